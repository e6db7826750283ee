package com.jallenor.forum.member.view;

import com.jallenor.forum.account.view.LoginView;
import com.jallenor.forum.memberCenter.beans.Account;

/**
 * The register / reset-password / bind-phone screen. It logs in too once registered, so it is a
 * {@link LoginView}. Each method gets whether the request reached the server and its answer.
 */
public interface RegisterView extends LoginView {

    void loadvalidateCode(boolean success, String validateCode);

    void loadVoiceCode(boolean success, String validateCode);

    void registComplete(boolean success, Account regist, String msg);

    void registInvitedCode(boolean success, String answer);

    void forgetPwd(boolean success, String data);

    void modifyInfo(String answer);
}
