package com.jallenor.forum.user.view;

import com.jallenor.forum.memberCenter.beans.Account;

/**
 * Gets the account after it changed (null when the change failed).
 */
public interface UserInfoCallback {

    void loginComplete(Account account, boolean isError);
}
