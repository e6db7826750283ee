/*
 * Gathers helpers the social pages share: it starts the user, post and image viewer activities,
 * fills a post card from a DynamicSocialListBean, opens the share dialog, and sends the delete,
 * block, unblock and category requests through HttpManager to the configured base URL. The class
 * has no fields. Requests that carry the user's id read it from the application's account on each
 * call, so a guest sends "". The follow helpers work as a set: getFollowAction picks the request
 * for the button, getNewRelateType works out the relation after it, and setFollowView shows that
 * relation.
 */
package com.jallenor.forum.socialHub;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.config.ServerConfig;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.http.base.client.HttpManager;
import com.jallenor.forum.memberCenter.beans.Account;
import com.jallenor.forum.socialHub.bean.CategoryBean;
import com.jallenor.forum.socialHub.bean.DynamicSocialListBean;
import com.jallenor.forum.topicPlus.adapter.DetailTopicImagesDiscussRVAdapter;
import com.jallenor.forum.topicPlus.ui.TopicDiscussImageShowActivity;
import com.jallenor.forum.util.DateUtils;
import com.jallenor.forum.widget.NewShareAlertDialogRecyclerview;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The social circle's shared work: the user pages, a post's detail page and its card, sharing,
 * deleting and blocking, and the follow relation. relateType is the relation to a user: "0" none,
 * "1" I follow them, "2" they follow me, "3" both.
 */
public class SocialHubNavigator {

    /** Opens a user's page in the social circle (listType 4 is the user's own posts). */
    public static void openUserHomePage(Context context, String uid, int listType, int flag) {
        Intent intent = new Intent(context, SocialUserActivity.class);
        intent.putExtra("originUid", uid);
        intent.putExtra("listType", listType);
        // Starting an activity from a non-Activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK, or Android refuses the start.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The logged-in user's id, or "" for a guest. */
    public String getUserId() {
        Account account = ReaderApplication.getInstace().getAccountInfo();
        // With no account the result is "", which isCurrentUser treats as matching nobody.
        return account == null ? "" : String.valueOf(account.getUid());
    }

    public boolean isCurrentUser(String uid) {
        String me = getUserId();
        // An empty id never matches, so a guest is never taken for the owner, even when uid is
        // also empty.
        return !TextUtils.isEmpty(me) && me.equals(uid);
    }

    /** Opens a post's detail page, with the comment box open when toComment. */
    public void openDynamicDetail(Context context, DynamicSocialListBean bean, boolean toComment) {
        Intent intent = new Intent(context, SocialDynamicActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("id", bean.id);
        // The whole bean travels as a Serializable alongside its id.
        bundle.putSerializable("header", bean);
        bundle.putBoolean("isInput", toComment);
        intent.putExtras(bundle);
        // Unlike openUserHomePage, no NEW_TASK flag is added here for non-Activity contexts.
        context.startActivity(intent);
    }

    public void shareDynamic(Context context, String title, String imageUrl, String id, String link, String content) {
        // With no link, builds one from the base URL and the post id; for example, id "42" gives
        // base + "/social_detail?newsid=42".
        String shareLink = TextUtils.isEmpty(link) ? ServerConfig.getInstance().getBaseUrl() + "/social_detail?newsid=" + id : link;
        NewShareAlertDialogRecyclerview dialog = new NewShareAlertDialogRecyclerview(context, title, -1, "", content, "0", "-1",
                imageUrl, shareLink, id, id, null, null);
        // With a non-Activity context the dialog is built but never shown.
        if (context instanceof Activity) {
            dialog.showShareDialog((Activity) context, false, 12);
            dialog.showDialog();
        }
    }

    /**
     * Fills a post's card: author, circle, text, time, likes and comments, and its pictures or video.
     * On a user's own page (onUserPage) the author's name is left out, on a circle's page
     * (onCirclePage) the circle's name; the post page passes false for both.
     */
    public void bindItemView(boolean onUserPage, boolean onCirclePage, final DynamicSocialListBean bean, final Context context,
                             ImageView headerImg, TextView authorTv, int themeColor, TextView contentTv, TextView titleTv,
                             boolean hidePublishDate, TextView timeTv, TextView praiseTv, ImageView praiseIv, boolean discussClosed,
                             View commentLayout, TextView commentTv, LinearLayout videoLayout, ImageView singleImage,
                             RecyclerView imageGrid, boolean gray, ImageView videoCover, ImageView playIcon,
                             TextView categoryTv, TextView takePhotoTimeTv, TextView areaTv, TextView takePhotoPositionTv,
                             TextView gpsPositionTv) {
        // With no userInfo, the author name and avatar views are left holding whatever they showed
        // before.
        DynamicSocialListBean.userInfoBean user = bean.userInfo;
        if (user != null) {
            authorTv.setText(user.nickName);
            authorTv.setVisibility(onUserPage ? View.GONE : View.VISIBLE);
            if (!TextUtils.isEmpty(user.avatar)) {
                Glide.with(context).load(user.avatar).placeholder(R.drawable.sub_normal_icon11).into(headerImg);
            } else {
                headerImg.setImageResource(R.drawable.sub_normal_icon11);
            }
        }
        contentTv.setText(bean.content);
        // titleTv may be null and is then skipped; a post with no circleInfo gets a blank circle
        // name.
        if (titleTv != null) {
            titleTv.setText(bean.circleInfo == null ? "" : bean.circleInfo.title);
            titleTv.setTextColor(themeColor);
            titleTv.setVisibility(onCirclePage ? View.GONE : View.VISIBLE);
        }
        timeTv.setVisibility(hidePublishDate ? View.GONE : View.VISIBLE);
        // An empty creatTime leaves the time blank instead of passing it to the formatter.
        timeTv.setText(TextUtils.isEmpty(bean.creatTime) ? "" : DateUtils.formatDate(bean.creatTime));
        // Missing like and comment counts both show as "0".
        praiseTv.setText(TextUtils.isEmpty(bean.countPraise) ? "0" : bean.countPraise);
        praiseIv.setImageResource("1".equals(bean.isPraise) ? R.drawable.new_small_dianzan_sel_icon : R.drawable.new_small_dianzan_nor_icon);
        commentLayout.setVisibility(discussClosed ? View.GONE : View.VISIBLE);
        commentTv.setText(TextUtils.isEmpty(bean.countDiscuss) ? "0" : bean.countDiscuss);
        // Each optional line hides itself when its text is null or empty, and null views are
        // skipped.
        setOptionalText(categoryTv, bean.categoryName);
        setOptionalText(takePhotoTimeTv, bean.takePhotoTime);
        setOptionalText(areaTv, bean.areaName);
        setOptionalText(takePhotoPositionTv, bean.takePhotoPosition);
        setOptionalText(gpsPositionTv, bean.gpsPosition);

        // All three media views are hidden first so a reused card drops the earlier post's media;
        // at most one of them is shown again below.
        singleImage.setVisibility(View.GONE);
        imageGrid.setVisibility(View.GONE);
        videoLayout.setVisibility(View.GONE);
        DynamicSocialListBean.attachementsBean attachments = bean.attachements;
        if (attachments == null) {
            return;
        }
        // Video comes first: a post with a video url and images shows only the video cover.
        if (attachments.videoInfo != null && !TextUtils.isEmpty(attachments.videoInfo.url)) {
            videoLayout.setVisibility(View.VISIBLE);
            playIcon.setVisibility(View.VISIBLE);
            Glide.with(context).load(attachments.videoInfo.cover).placeholder(R.drawable.holder_169).into(videoCover);
        } else if (attachments.images != null && attachments.images.size() == 1) {
            singleImage.setVisibility(View.VISIBLE);
            Glide.with(context).load(attachments.images.get(0).url).placeholder(R.drawable.holder_43).into(singleImage);
            singleImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showImages(context, bean, 0);
                }
            });
        } else if (attachments.images != null && attachments.images.size() > 1) {
            ArrayList<String> urls = new ArrayList<>();
            for (DynamicSocialListBean.imagesBean image : attachments.images) {
                urls.add(image.url);
            }
            imageGrid.setVisibility(View.VISIBLE);
            imageGrid.setLayoutManager(new GridLayoutManager(context, 3));
            DetailTopicImagesDiscussRVAdapter adapter = new DetailTopicImagesDiscussRVAdapter(context, urls,
                    context.getResources().getDisplayMetrics().widthPixels, 15);
            adapter.setOnItemClickListener(new DetailTopicImagesDiscussRVAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    showImages(context, bean, position);
                }
            });
            imageGrid.setAdapter(adapter);
        }
        // Saturation 0 turns the single image and the video cover grey; the grid's cells are not
        // filtered here.
        if (gray) {
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0);
            singleImage.setColorFilter(new ColorMatrixColorFilter(matrix));
            videoCover.setColorFilter(new ColorMatrixColorFilter(matrix));
        }
    }

    private static void setOptionalText(TextView view, String text) {
        if (view == null) {
            return;
        }
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        view.setText(text);
    }

    private static void showImages(Context context, DynamicSocialListBean bean, int position) {
        ArrayList<String> urls = new ArrayList<>();
        // Rebuilds the url list from the bean at tap time, and position indexes into it (0 for the
        // single image).
        for (DynamicSocialListBean.imagesBean image : bean.attachements.images) {
            urls.add(image.url);
        }
        Intent intent = new Intent(context, TopicDiscussImageShowActivity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("topic_discuss_images_list", urls);
        bundle.putInt("current_image_positon", position);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /** A post's review state: "1" published, "0" under review, anything else rejected. */
    public void setStatusText(Context context, TextView view, String status) {
        if ("1".equals(status)) {
            view.setText("已发布");
            view.setTextColor(context.getResources().getColor(R.color.text_color_999));
        } else if ("0".equals(status)) {
            view.setText("审核中");
            view.setTextColor(context.getResources().getColor(R.color.jhd_theme_blue));
        } else {
            view.setText("未通过");
            view.setTextColor(context.getResources().getColor(R.color.theme_color));
        }
    }

    /** Deletes the user's own circle (isSocial) or post. */
    public void deleteDynamic(Context context, boolean isSocial, String id, ResponseCallback<String> callback) {
        // The server tells the two apart by type: "social" for a circle and "dynamic" for a post.
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", getUserId());
        params.put("id", id);
        params.put("type", isSocial ? "social" : "dynamic");
        // The raw response string goes to the callback unparsed.
        HttpManager.getInstance().post(ServerConfig.getInstance().getBaseUrl() + "/api/social/delete", params, callback);
    }

    public void deleteNotice(Context context, String userId, String noticeId, ResponseCallback<String> callback) {
        HashMap<String, String> params = new HashMap<>();
        // Unlike the other requests, the uid here comes from the caller and not from the account.
        params.put("uid", userId);
        params.put("noticeID", noticeId);
        HttpManager.getInstance().post(ServerConfig.getInstance().getBaseUrl() + "/api/social/deleteNotice", params, callback);
    }

    /** Blocks a user ("拉黑"): their posts and comments are no longer shown to the logged-in user. */
    public void blockUser(String targetUid, String action, ResponseCallback<String> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", getUserId());
        params.put("targetUid", targetUid);
        params.put("action", action);
        HttpManager.getInstance().post(ServerConfig.getInstance().getBaseUrl() + "/api/social/blockUser", params, callback);
    }

    /** Unblocks a user ("-1" all); the callback gets the answer's message, on success or refusal. */
    public void cancelBlock(String targetUid, String renderType, final ResponseCallback<String> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", getUserId());
        params.put("targetUid", targetUid);
        params.put("renderType", renderType);
        HttpManager.getInstance().post(ServerConfig.getInstance().getBaseUrl() + "/api/social/cancelBlock", params,
                new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        JSONObject json;
                        try {
                            // A null or non-JSON body is reported as a failure with an empty
                            // message.
                            json = new JSONObject(result);
                        } catch (JSONException | NullPointerException e) {
                            callback.onFail("");
                            return;
                        }
                        // A missing "success" reads as false, so the msg then goes to onFail.
                        if (json.optBoolean("success")) {
                            callback.onSuccess(json.optString("msg"));
                        } else {
                            callback.onFail(json.optString("msg"));
                        }
                    }

                    @Override
                    public void onFail(String error) {
                        // Transport failures reach the caller as onFail with "", and the error
                        // text is dropped.
                        callback.onFail("");
                    }
                });
    }

    /** The categories (type 1) or cities (type 2) of a circle. */
    public void loadCategories(String socialId, int type, final ResponseCallback<ArrayList<CategoryBean>> callback) {
        // socialId is put into the query string as it stands.
        HttpManager.getInstance().get(ServerConfig.getInstance().getBaseUrl() + "/api/social/categories?socialId=" + socialId + "&type=" + type,
                new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        ArrayList<CategoryBean> list = null;
                        try {
                            // Any parse exception leaves list null, which is then treated as a
                            // failure.
                            list = CategoryBean.arrayListFromData(result);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (list == null) {
                            // Both failure paths call onFailure with an empty list, never null,
                            // and never call onFail.
                            callback.onFailure(new ArrayList<CategoryBean>());
                        } else {
                            callback.onSuccess(list);
                        }
                    }

                    @Override
                    public void onFail(String error) {
                        callback.onFailure(new ArrayList<CategoryBean>());
                    }
                });
    }

    /** The post's pictures as the server takes them: [{"url","width","height"}], sizes "w#h". */
    public String buildAttachments(ArrayList<String> imageUrls, ArrayList<String> sizes) {
        JSONArray images = new JSONArray();
        try {
            for (int i = 0; i < imageUrls.size(); i++) {
                JSONObject image = new JSONObject();
                image.put("url", imageUrls.get(i));
                // When sizes is missing, shorter than the urls, or null at i, both width and
                // height are "0". Example: "640#480" gives width "640" and height "480", while
                // "640" alone gives height "0". Both are stored as strings.
                String[] size = sizes != null && i < sizes.size() && sizes.get(i) != null ? sizes.get(i).split("#") : new String[0];
                image.put("width", size.length > 0 ? size[0] : "0");
                image.put("height", size.length > 1 ? size[1] : "0");
                images.put(image);
            }
            // Example result: {"images":[{"url":"a","width":"640","height":"480"}]}; an empty url
            // list gives {"images":[]}.
            return new JSONObject().put("images", images).toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /** The follow button: follow when there is no relation or they follow me, else unfollow. */
    public String getFollowAction(String relateType) {
        // Example: "2" (they follow me) gives "follow", and "3" gives "unfollow".
        return "1".equals(relateType) || "3".equals(relateType) ? "unfollow" : "follow";
    }

    /**
     * The relation after a follow or unfollow: the server's answer when it gives one
     * ({"relateType"}), else the old relation with "me following" turned over.
     */
    public String getNewRelateType(String relateType, boolean isEachFollow, String result) {
        try {
            JSONObject json = new JSONObject(result);
            // A JSON answer that carries relateType is returned as is, and the old relation is
            // ignored.
            if (json.has("relateType")) {
                return json.optString("relateType");
            }
        } catch (JSONException | NullPointerException e) {
            // a plain-text answer: worked out below
        }
        // After an unfollow: "1" becomes "0" and "3" becomes "2".
        if ("1".equals(relateType)) {
            return "0";
        }
        if ("3".equals(relateType)) {
            return "2";
        }
        // After a follow, "2" or isEachFollow becomes mutual "3", otherwise "1". Example:
        // relateType "0", isEachFollow false and a plain body "ok" give "1".
        if ("2".equals(relateType) || isEachFollow) {
            return "3";
        }
        return "1";
    }

    public void setFollowView(Context context, String relateType, TextView view) {
        // "2" (only they follow me) gets the same follow label as "0".
        if ("3".equals(relateType)) {
            view.setText("互相关注");
        } else if ("1".equals(relateType)) {
            view.setText(context.getResources().getString(R.string.topic_followed));
        } else {
            view.setText("+" + context.getResources().getString(R.string.topic_follow));
        }
    }
}
