package com.jallenor.forum.comment.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.config.AppConfig;
import com.jallenor.forum.login.LoginDialog;
import com.jallenor.forum.memberCenter.beans.Account;
import com.jallenor.forum.util.StringUtils;

import java.util.HashMap;

/**
 * Opens the comment page of a piece of content from the pages that have no comment box of their
 * own, and builds the parameters of a comment sent from such a page.
 */
public class CommentActivityLauncher {

    /**
     * Opens CommentActivity for newsId (isInput opens the comment box at once). A guest is sent to
     * log in unless guests may comment, and an account without a phone to bind one when the
     * config requires it.
     */
    public static void launch(Activity activity, boolean isInput, ReaderApplication app, Context context, Account account,
                              int newsId, String title, String columnFullName, int articleType, int sourceType) {
        if (!AppConfig.isLogin && !app.configBean.DetailsSetting.isOpenNotLoggedInCommitComment) {
            new LoginDialog(activity, context, null);
            return;
        }
        if (account != null && account.getuType() > 0 && StringUtils.isEmpty(account.getMobile())
                && app.configBean.UserCenterSetting.isMustBingPhone) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isBingPhone", true);
            bundle.putBoolean("isChangePhone", false);
            new LoginDialog(activity, context, bundle, true);
            return;
        }
        Intent intent = new Intent(context, CommentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isInput", isInput);
        bundle.putInt("newsid", newsId);
        bundle.putString("topic", title);
        bundle.putInt("sourceType", sourceType);
        bundle.putInt("articleType", articleType);
        bundle.putString("columnFullName", columnFullName);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * The parameters of a comment on id: parentId is the comment answered (0 or less for none),
     * sourceType and articleType say what id is.
     */
    public static HashMap<String, String> buildCommentParams(Context context, int parentId, int id, String title, String content,
                                                             int sourceType, int articleType, String uid, String userName) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sid", "xgrb");
        map.put("rootID", String.valueOf(id));
        map.put("parentID", parentId > 0 ? String.valueOf(parentId) : "-1");
        map.put("sourceType", String.valueOf(sourceType));
        map.put("articleType", String.valueOf(articleType));
        map.put("topic", StringUtils.formatParam(title));
        map.put("content", content);
        map.put("userID", uid);
        map.put("userName", userName);
        return map;
    }
}
