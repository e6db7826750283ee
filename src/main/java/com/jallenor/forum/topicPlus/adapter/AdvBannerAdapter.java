/*
 * Shows each ad of a topic's banner as a full-size, center-cropped ImageView built in code, loaded
 * with Glide from the ad's image URL. The placeholder picture shows while loading and stands in
 * when an ad has no URL. The click handler is attached at each bind and reads the listener only at
 * tap time, so setOnItemClickListener may be called after the banner is filled.
 */
package com.jallenor.forum.topicPlus.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jallenor.forum.R;
import com.jallenor.forum.adv.bean.ColumenAdvBean;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * The ad banner of a topic's page: one picture per ad; a tap hands the ad to the listener.
 */
public class AdvBannerAdapter extends BannerAdapter<ColumenAdvBean.ListBean, AdvBannerAdapter.Holder> {

    public interface ItemClickListener {
        void onItemClick(ColumenAdvBean.ListBean listBean);
    }

    private final Context context;
    private ItemClickListener listener;

    public AdvBannerAdapter(Context context, List<ColumenAdvBean.ListBean> advs) {
        super(advs);
        this.context = context;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateHolder(ViewGroup parent, int viewType) {
        // No layout is inflated; the image fills the banner page it is put in.
        ImageView image = new ImageView(parent.getContext());
        image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new Holder(image);
    }

    @Override
    public void onBindView(Holder holder, final ColumenAdvBean.ListBean adv, int position, int size) {
        ImageView image = (ImageView) holder.itemView;
        // A null or empty URL sets the placeholder directly, so a reused view does not keep the
        // previous ad's picture.
        if (!TextUtils.isEmpty(adv.getImgUrl())) {
            Glide.with(context).load(adv.getImgUrl()).placeholder(R.drawable.holder_169).into(image);
        } else {
            image.setImageResource(R.drawable.holder_169);
        }
        // The listener field is read when the tap happens, so a null listener makes taps do
        // nothing.
        image.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(adv);
            }
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(ImageView view) {
            super(view);
        }
    }
}
