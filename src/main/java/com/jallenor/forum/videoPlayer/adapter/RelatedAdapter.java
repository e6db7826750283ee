/*
 * Lists related videos as title and publish-time rows, reusing row views through a holder stored
 * in each view's tag. A row tap reports its position and entity to the listener set by
 * setOnRelatedItemClickListener, if one is set.
 */
package com.jallenor.forum.videoPlayer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallenor.forum.R;
import com.jallenor.forum.videoPlayer.bean.VideoDetailResponse;
import com.jallenor.forum.widget.TypefaceTextView;

import java.util.List;

public class RelatedAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held as given. It may be null, in which case getCount reports zero rows.
     */
    private List<VideoDetailResponse.RelatedEntity> relatedList;
    private RelatedItemClickListener listener;
    public RelatedAdapter(Context con,List<VideoDetailResponse.RelatedEntity> list){
        this.context=con;
        this.relatedList=list;
    }

    public void setOnRelatedItemClickListener(RelatedItemClickListener listener){
        this.listener=listener;
    }

    @Override
    public int getCount() {
        return relatedList == null ? 0 : relatedList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the entity itself; item ids are simply the positions.
        return relatedList.get(position);
    }

    @Override
    public long getItemId(int position) {
       return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means a fresh row: it is inflated against the parent without
        // attaching, and its holder is stored as the tag. Recycled rows read that holder back, so
        // every row passed in here must have been created by this method.
        if (convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.item_related_layout, parent,false);
            holder=new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder= (ViewHolder) convertView.getTag();
        }
        final VideoDetailResponse.RelatedEntity relatedEntity=relatedList.get(position);
        holder.related_title.setText(relatedEntity.getTitle());
        holder.related_time.setText(relatedEntity.getpublishTime());
        // The click listener is replaced on every bind, so a recycled row reports the position and
        // entity of its current item, not of the one it first showed.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.onRelatedClick(position,relatedEntity);
                }
            }
        });
        return convertView;
    }

    /**
     * Both fields are filled by the generated binding when ButterKnife.bind runs in the
     * constructor.
     */
    static class ViewHolder {
        @BindView(R.id.related_title)
        TypefaceTextView related_title;
        @BindView(R.id.related_time)
        TypefaceTextView related_time;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface RelatedItemClickListener{
        void onRelatedClick(int position,VideoDetailResponse.RelatedEntity item);
    }
}
