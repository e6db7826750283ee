/*
 * Sends or deletes a comment by POST and turns the server's JSON answer into a callback. Both
 * paths first copy the caller's untyped map into a String-to-String map. A comment then gains
 * articleID and uid copies of rootID and userID when it lacks them. Its outcome reaches the
 * CommentView2 given to the constructor; a delete's outcome is posted on the default EventBus as a
 * CommentDeleteMsg carrying the deleted comment's id.
 */
package com.jallenor.forum.commit.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jallenor.forum.comment.bean.CommentDeleteMsg;
import com.jallenor.forum.comment.view.CommentView2;
import com.jallenor.forum.config.ServerConfig;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.http.base.client.HttpManager;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

/**
 * Sends a comment (commitComment) or deletes one (deleteComment). The comment map holds what the
 * comment box collected (rootID, parentID, content, sourceType, uid, userName ...). The result of
 * a comment goes to the view; the result of a delete is posted as a CommentDeleteMsg.
 */
public class CommitCommentPresenter {

    private final Context context;
    private final CommentView2 view;

    public CommitCommentPresenter(CommentView2 view) {
        this(null, view);
    }

    public CommitCommentPresenter(Context context, CommentView2 view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Keys and values become text through String.valueOf and null values become "", so {rootID=42,
     * content=null} gives {"rootID":"42","content":""}. A null map gives an empty map.
     */
    private static HashMap<String, String> strings(HashMap map) {
        HashMap<String, String> params = new HashMap<>();
        if (map != null) {
            for (Object key : map.keySet()) {
                Object value = map.get(key);
                params.put(String.valueOf(key), value == null ? "" : String.valueOf(value));
            }
        }
        return params;
    }

    public void commitComment(HashMap commentMap) {
        HashMap<String, String> params = strings(commentMap);
        // The comment box names the article rootID and the writer userID.
        if (!params.containsKey("articleID") && params.containsKey("rootID")) {
            params.put("articleID", params.get("rootID"));
        }
        if (!params.containsKey("uid") && params.containsKey("userID")) {
            params.put("uid", params.get("userID"));
        }
        HttpManager.getInstance().post(ServerConfig.getInstance().getBaseUrl() + "/api/submitComment", params, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String json) {
                JSONObject answer;
                try {
                    // fastjson throws on text that is not a JSON object; that case is folded into
                    // null and reported as a failure below.
                    answer = JSON.parseObject(json);
                } catch (Exception e) {
                    answer = null;
                }
                if (view == null) {
                    return;
                }
                if (answer == null) {
                    view.isCommitCommentSucess("", "", false, -1);
                    return;
                }
                // getBooleanValue reads a missing success as false. A missing status becomes -1,
                // so the view can tell "unknown" apart from 0.
                view.isCommitCommentSucess(answer.getString("msg"), answer.getString("commentID"),
                        answer.getBooleanValue("success"), answer.containsKey("status") ? answer.getIntValue("status") : -1);
            }

            @Override
            public void onFail(String error) {
                if (view != null) {
                    // The transport's error text takes the place of the server's message.
                    view.isCommitCommentSucess(error, "", false, -1);
                }
            }
        });
    }

    public void deleteComment(HashMap deleteMap) {
        // Held final because both callbacks read commentID from it after the request ends.
        final HashMap<String, String> params = strings(deleteMap);
        HttpManager.getInstance().post(ServerConfig.getInstance().getBaseUrl() + "/api/deleteComment", params, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String json) {
                JSONObject answer;
                try {
                    answer = JSON.parseObject(json);
                } catch (Exception e) {
                    answer = null;
                }
                // An unreadable answer counts as a failed delete.
                boolean success = answer != null && answer.getBooleanValue("success");
                String msg = answer == null ? "" : answer.getString("msg");
                // Posted whether or not any page is listening, so subscribers match the result by
                // comment id.
                EventBus.getDefault().post(new CommentDeleteMsg(success, msg, commentId(params)));
            }

            @Override
            public void onFail(String error) {
                EventBus.getDefault().post(new CommentDeleteMsg(false, error, commentId(params)));
            }
        });
    }

    /**
     * A missing or non-numeric commentID gives -1, because Integer.parseInt throws on null and on
     * "abc"; "17" gives 17.
     */
    private static int commentId(HashMap<String, String> params) {
        try {
            return Integer.parseInt(params.get("commentID"));
        } catch (Exception e) {
            return -1;
        }
    }
}
