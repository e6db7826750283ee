/*
 * Binds a list of file paths or URLs to grid tiles for one attachment kind, fixed at construction.
 * The list is held by reference, not copied, so getCount and getView follow its current contents.
 * The add tile is recognised only by the "camera_default" value, and removal is passed back to the
 * form by kind with the tile's position.
 */
package com.jallenor.forum.political.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jallenor.forum.R;
import com.jallenor.forum.political.ui.AskQuestionFragment;

import java.io.File;
import java.util.ArrayList;

/**
 * The attachments of the ask form (问政): pictures (type 1), video (2) or sound (3). Each tile shows
 * the file with a remove mark, which takes it off the form; the trailing "camera_default" entry is
 * the add tile.
 */
public class MediaGridAdapter extends BaseAdapter {

    /**
     * Values for the type argument. On removal, any type other than 1 or 2 goes to removeAudio.
     */
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_AUDIO = 3;

    private final Context context;
    private final ArrayList<String> paths;
    private final AskQuestionFragment form;
    private final int type;

    public MediaGridAdapter(Context context, ArrayList<String> paths, AskQuestionFragment form, int type) {
        this.context = context;
        this.paths = paths;
        this.form = form;
        this.type = type;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift when an earlier entry is removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Views are recycled, so each visibility, text and image below is set on every call
        // instead of being assumed from inflation.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.media_grid_item, parent, false);
        }
        String path = paths.get(position);
        ImageView image = convertView.findViewById(R.id.media_grid_image);
        TextView add = convertView.findViewById(R.id.media_grid_add);
        TextView remove = convertView.findViewById(R.id.media_grid_delete);
        boolean addTile = "camera_default".equals(path);
        add.setVisibility(addTile ? View.VISIBLE : View.GONE);
        remove.setVisibility(addTile ? View.GONE : View.VISIBLE);
        if (addTile) {
            image.setImageDrawable(null);
        } else if (type == TYPE_AUDIO && !path.toLowerCase().matches(".*\\.(jpg|jpeg|png|webp)$")) {
            // A sound has no picture: its file name stands in.
            image.setImageDrawable(null);
            // For a sound path that is not an image file, the add label shows the file name:
            // /sdcard/rec/a.mp3 shows "a.mp3". A sound entry named .png falls through to Glide.
            add.setVisibility(View.VISIBLE);
            add.setText(new File(path).getName());
        } else {
            // Paths starting with "http" are loaded as URL strings, and anything else as a local
            // File.
            Glide.with(context).load(path.startsWith("http") ? path : new File(path)).into(image);
        }
        if (addTile) {
            // Restores "+" on a recycled tile that last showed a sound's file name.
            add.setText("+");
        }
        // A new listener is set on each bind with the current position, so a recycled tile removes
        // the entry it now shows.
        remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == TYPE_IMAGE) {
                    form.removeImage(position);
                } else if (type == TYPE_VIDEO) {
                    form.removeVideo(position);
                } else {
                    form.removeAudio(position);
                }
            }
        });
        return convertView;
    }
}
