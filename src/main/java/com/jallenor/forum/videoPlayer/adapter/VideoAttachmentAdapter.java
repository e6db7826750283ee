/*
 * Lists a video's attachments as titled rows with a download icon and opens an attachment when its
 * row is tapped. A flag fixed at construction disables downloads: it hides the icon and turns taps
 * into a toast. With downloads enabled, electronic-book URLs open in the in-app link detail
 * activity, empty URLs do nothing, and other URLs go to an external viewer only if their
 * normalized form passes the browser check.
 */
package com.jallenor.forum.videoPlayer.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.newsdetail.LinkAndAdvDetailService;
import com.jallenor.forum.newsdetail.bean.NewsDetailResponse;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.common.UrlUtils;
import com.jallenor.forum.widget.TypefaceTextView;

import java.util.List;

public class VideoAttachmentAdapter extends BaseAdapter {
    private Context context;
    private List<NewsDetailResponse.WidgetsBean.ArrayBean> attachments;
    /**
     * Only the constructor assigns it, so icon visibility and tap handling agree for every row.
     */
    private boolean downloadDisabled=false;
    public VideoAttachmentAdapter(Context context, List<NewsDetailResponse.WidgetsBean.ArrayBean> attachments,boolean isDisable){
        this.context=context;
        this.attachments=attachments;
        this.downloadDisabled=isDisable;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows instead of failing.
        return attachments == null ? 0 : attachments.size();
    }

    @Override
    public Object getItem(int position) {
        return attachments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // The row layout follows the olderVersion flag at the moment a row is first inflated.
            // Recycled rows keep whichever layout they were created with.
            convertView = LayoutInflater.from(context).inflate( ReaderApplication.getInstace().olderVersion ?R.layout.item_video_attachment_layout_older:R.layout.item_video_attachment_layout, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final NewsDetailResponse.WidgetsBean.ArrayBean attachment = attachments.get(position);
        holder.title.setText(attachment.title);
        // Set on every bind because a recycled row keeps the icon state of its previous item.
        holder.download_icon.setVisibility(downloadDisabled?View.GONE:View.VISIBLE);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!downloadDisabled) {
                    // The url is read at tap time from the attachment captured when this row was
                    // last bound.
                    final String pdfUrl = attachment.url;
                    // Electronic-book URLs are checked first, so such a URL never reaches the
                    // external viewer. The activity receives the URL under "newsLink" with
                    // "isFxElecBookUrl" set to true.
                    if (StringUtils.isElecBookUrl(pdfUrl)) {
                        Bundle extras = new Bundle();
                        Intent i = new Intent();
                        extras.putBoolean("isFxElecBookUrl", true);
                        extras.putString("newsLink", pdfUrl);
                        i.setClass(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                        i.putExtras(extras);
                        context.startActivity(i);
                    } else if (StringUtils.isNull(pdfUrl)) {

                    } else {
                        // Only URLs that pass isBrowserUrl after normalizing go to an external
                        // ACTION_VIEW. The Uri itself is parsed from the normalized URL.
                        if (UrlUtils.isBrowserUrl(UrlUtils.normalizeUrl(pdfUrl))) {
                            Uri uri = Uri.parse(UrlUtils.normalizeUrl(pdfUrl));
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            context.startActivity(intent);
                        }
                    }
                }else{
                    // With downloads disabled, a tap only shows a toast message.
                    ToastUtils.show("没有下载权限");
                }
            }
        });
        return convertView;
    }

    /**
     * Fields are filled by the generated binding during ButterKnife.bind.
     */
    static class ViewHolder {
        @BindView(R.id.title)
        TypefaceTextView title;
        @BindView(R.id.download_icon)
        ImageView download_icon;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
