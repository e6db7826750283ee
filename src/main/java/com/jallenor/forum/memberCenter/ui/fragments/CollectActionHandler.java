/*
 * Routes user actions on rows of the collection list. A long press opens a dialog, and the user's
 * choice goes to an OptionSelectListener that keeps this handler, the row's map, its position and
 * whether the row came from the local store. A tap reads the row's type, id, column, title, URL
 * and abstract, taking each from local or remote key names according to isLocal, then opens a
 * screen chosen by the type string. The fragment reference is the shared route to its context,
 * activity, data list and adapter.
 */
package com.jallenor.forum.memberCenter.ui.fragments;

import android.content.Intent;
import android.os.Bundle;

import com.founder.common.util.Logger;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.audio.ui.AudioDialogActivity;
import com.jallenor.forum.common.ColumnNavigator;
import com.jallenor.forum.common.MapUtils;
import com.jallenor.forum.digital.epaper.ui.EpaperNewsDetailService;
import com.jallenor.forum.memberCenter.adapter.CollectAdapter;
import com.jallenor.forum.newsdetail.ImageViewActivity;
import com.jallenor.forum.newsdetail.LinkAndAdvDetailService;
import com.jallenor.forum.newsdetail.NewsDetailService;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.videoPlayer.ui.VideoDetailsActivity;
import com.jallenor.forum.widget.materialdialogs.MaterialDialog;

import java.util.HashMap;

class CollectActionHandler implements CollectAdapter.ItemActionListener {
    /**
     * Owning fragment; OptionSelectListener and CollectActionCallback reach its list, adapter and
     * views through this field.
     */
    final MyCollectFragment fragment;

    CollectActionHandler(MyCollectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemLongClick(int position, HashMap<String, String> itemData, boolean isLocal) {

        // The dialog items come from the mycollect_values array. The listener is built on each
        // press, so it captures the position and row as they were at the time of that press.
        new MaterialDialog.Builder(this.fragment.context)
                .title(this.fragment.getResources().getString(R.string.setting_collect))
                .items(R.array.mycollect_values)
                .itemsCallback(new OptionSelectListener(CollectActionHandler.this, isLocal, itemData, position))
                .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                .show();

    }

    @Override
    public void onItemClick(int position, HashMap<String, String> item, boolean isLocal) {
        String articletype;

        // Local rows use the keys written by MyCollectFragment.getCollectList, such as datatype,
        // theNewsID and theParentColumnId, and remote rows use the server keys, such as
        // articleType, fileID and columnID. For example, a local row with datatype 99 and
        // theNewsID 123 gives articletype "99" and fileid "123".
        articletype = isLocal?
                MapUtils.getString(item, "datatype"):
                MapUtils.getString(item, "articleType");

        String fileid = isLocal? MapUtils.getString(item, "theNewsID") :
                MapUtils.getString(item, "fileID");

        String parentColumnId = isLocal ?
                MapUtils.getString(item, "theParentColumnId") :
                MapUtils.getString(item, "columnID");

        String thetitle = isLocal?
                MapUtils.getString(item, "theTitle") :
                MapUtils.getString(item, "title");

        String articleurl = isLocal?
                MapUtils.getString(item, "theContentUrl") :
                MapUtils.getString(item, "contentUrl");

        // Both of these values end up as column_id. Local rows read columnId here but
        // theParentColumnId above, while remote rows read columnID for both.
        String columnURL = isLocal?
                MapUtils.getString(item, "columnId") :
                MapUtils.getString(item, "columnID");
        String zhaiyao = isLocal?
                MapUtils.getString(item, "content") :
                MapUtils.getString(item, "abstract");
        // Type 1 opens the image viewer and returns early. A blank fileid becomes news_id 0, and
        // column_id is parsed from parentColumnId as given.
        if ("1".equals(articletype)) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            Logger.d(fragment.tag, "\u70b9\u51fb\u67e5\u770b\u67d0\u4e00\u4e2a\u56fe\u7247");
            String map = StringUtils.isBlank(fileid) ? "0" : fileid;
            bundle.putInt("news_id", Integer.parseInt(map));
            bundle.putInt("column_id", Integer.parseInt(parentColumnId));
            intent.putExtras(bundle);
            intent.setClass(fragment.context, ImageViewActivity.class);
            this.fragment.activity.startActivity(intent);
            return;
        }

        // Types 8 and 4 both open the link detail screen, passing the type string, the title and
        // the id, with a blank id sent as 0.
        if ("8".equals(articletype) || "4".equals(articletype)) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("article_type", articletype);
            bundle.putString("news_title", thetitle);
            String newsId = StringUtils.isBlank(fileid) ? "0" : fileid;
            bundle.putInt("news_id", Integer.parseInt(newsId));
            intent.putExtras(bundle);
            intent.setClass(fragment.context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
            fragment.activity.startActivity(intent);
        } else if ("99".equals(articletype)) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();

            bundle.putString("article_type", "99");
            bundle.putString("news_title", thetitle);
            bundle.putString("column_url", articleurl);
            if (!StringUtils.isEmpty(columnURL)) {
                bundle.putInt("column_id", Integer.parseInt(columnURL));
            }
            fileid = StringUtils.isBlank(fileid) ? "0" : fileid;

            bundle.putInt("news_id", Integer.parseInt(fileid));
            intent.putExtras(bundle);
            intent.setClass(fragment.context, EpaperNewsDetailService.EpapaerNewsDetailActivity.class);
            fragment.activity.startActivity(intent);
        } else if (("71".equals(articletype) || "2".equals(articletype)) && fragment.readApp.configBean.DetailsSetting.isUseNewOriginalVideDetails) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            fileid = StringUtils.isBlank(fileid) ? "0" : fileid;//没有获取到fileid的作保护
            bundle.putInt("news_id", Integer.parseInt(fileid));
            if (!StringUtils.isEmpty(columnURL)) {
                bundle.putInt("column_id", Integer.valueOf(columnURL));
            }
            bundle.putString("article_type", articletype);
            bundle.putString("news_title", thetitle);
            bundle.putString("currentPos", "0");
            intent.putExtras(bundle);
            intent.setClass(fragment.context, VideoDetailsActivity.class);
            fragment.activity.startActivity(intent);
        } else if ("16".equals(articletype)) {
            String picUrl = MapUtils.getString(item, "sharePic");
            Integer id = Integer.valueOf(StringUtils.isBlank(fileid) ? "0" : fileid);

            // Share mode 1 is passed as 0 and any other mode as 1; the static shareMode is set
            // through MyCollectFragment.setShareMode. The abstract goes in as zhaiyao, and -1 and
            // false are fixed arguments.
            ColumnNavigator.openPicShareNews(fragment.context, picUrl, id, MyCollectFragment.shareMode == 1 ? 0 : 1, thetitle, zhaiyao, -1, false);

        } else if ("3".equals(articletype)) {
            ColumnNavigator.openTopicNews(fragment.context, item);
        } else if ("6".equals(articletype)) {
            ColumnNavigator.openLiveNews(fragment.context, item, null);
        } else if ("20".equals(articletype)) {
            // fileid follows isLocal like the keys above. A local row has no activeListType, so -1
            // (not passed) lets the activity page take the type from its details.
            ColumnNavigator.openActivityNews(fragment.context, fileid, StringUtils.isBlank(item.get("activeListType")) ? -1 : Integer.valueOf(item.get("activeListType")), fileid, "0", "", "", null);
        } else if ("21".equals(articletype)) {
            ColumnNavigator.openQuestionNews(fragment.context, item,null );
        } else if ("22".equalsIgnoreCase(articletype)) {
            // 打开播放器
            Intent intent = new Intent(fragment.activity, AudioDialogActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("isLinkInto", true);
            bundle.putString("columnID", item.get("originColumnID") + "");
            bundle.putInt("playingID", Integer.parseInt(StringUtils.isBlank(fileid) ? "0" : fileid));
            bundle.putBoolean("showLoading", true);
            intent.putExtras(bundle);
            fragment.activity.startActivity(intent);
        } else if ("6".equals(articletype)) {
            ColumnNavigator.openLiveNews(fragment.context, item, null);
        } else {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("news_title", thetitle);
            String map = StringUtils.isBlank(fileid) ? "0" : fileid;
            bundle.putInt("news_id", Integer.parseInt(map));
            bundle.putString("column_url", articleurl);
            intent.putExtras(bundle);
            intent.setClass(fragment.context, NewsDetailService.NewsDetailActivity.class);
            fragment.activity.startActivity(intent);
        }
    }
}
