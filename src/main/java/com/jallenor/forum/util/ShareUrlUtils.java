package com.jallenor.forum.util;

import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.common.UserSession;
import com.jallenor.forum.memberCenter.beans.Account;

/**
 * Addresses of the pages a reader shares.
 */
public class ShareUrlUtils {

    /** The invite page with the reader's invite code and count; a visitor's has an empty code. */
    public static String getShareInviteUrl() {
        Account account = ReaderApplication.getInstace().getAccountInfo();
        return account == null ? UserSession.buildInviteUrl("", 0)
                : UserSession.buildInviteUrl(account.inviteCode, account.getInviteNum());
    }
}
