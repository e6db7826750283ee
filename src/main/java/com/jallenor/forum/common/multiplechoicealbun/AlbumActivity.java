/*
 * Shows the device's pictures in a grid and lets the user toggle a selection capped at max.
 * onCreate reads the incoming selection and cap, fills pictures from MediaStore, then wires the
 * grid. Each tap changes chosen, after which the adapter redraws the tints and updateDone
 * refreshes the counter. The done button returns chosen; back finishes without setting a result.
 */
package com.jallenor.forum.common.multiplechoicealbun;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;

import java.util.ArrayList;

/**
 * Picks several pictures from the device's album: the pictures already chosen ("dataList") come
 * checked, at most "selectedImgNum" can be; "完成" answers with the chosen paths under "dataList".
 */
public class AlbumActivity extends AppCompatActivity {

    private final ArrayList<String> pictures = new ArrayList<>();
    private ArrayList<String> chosen = new ArrayList<>();
    private int max = 9;
    private TextView doneTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            ArrayList<String> given = extras.getStringArrayList("dataList");
            if (given != null) {
                chosen = new ArrayList<>(given);
                // The add-button marker is dropped so it neither counts toward the cap nor comes
                // back in the result.
                chosen.remove("show_add_new_image_btn");
            }
            // Defaults to 9. A given list longer than max is kept, but then pictures can only be
            // removed until the count is below max again.
            max = extras.getInt("selectedImgNum", 9);
        }
        doneTv = findViewById(R.id.album_done_tv);
        doneTv.setOnClickListener(v -> finishWithResult());
        findViewById(R.id.album_back_tv).setOnClickListener(v -> finish());
        // Runs before setAdapter because nothing calls notifyDataSetChanged after loading, so the
        // grid's first layout must already see every path.
        loadPictures();
        final GridView grid = findViewById(R.id.album_grid);
        final BaseAdapter adapter = new PictureAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> {
            String path = pictures.get(position);
            // Tapping a chosen path always frees it. An unchosen one is added only below the cap:
            // with max 9 and 9 chosen, a new tap only shows the toast.
            if (chosen.contains(path)) {
                chosen.remove(path);
            } else if (chosen.size() < max) {
                chosen.add(path);
            } else {
                ToastUtils.show("最多选择" + max + "张图片");
            }
            adapter.notifyDataSetChanged();
            updateDone();
        });
        updateDone();
    }

    /** The device's pictures, newest first. */
    private void loadPictures() {
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            // The null check covers a query that returns no cursor, which leaves the grid empty.
            while (cursor != null && cursor.moveToNext()) {
                pictures.add(cursor.getString(0));
            }
        } catch (SecurityException e) {
            // Without read permission the toast is shown and pictures stays empty.
            ToastUtils.show(getString(R.string.activits_open_file_write_camera_permission_toast));
        }
    }

    private void updateDone() {
        doneTv.setText("完成(" + chosen.size() + "/" + max + ")");
    }

    private void finishWithResult() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("dataList", chosen);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    private class PictureAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return pictures.size();
        }

        @Override
        public Object getItem(int position) {
            return pictures.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(AlbumActivity.this);
            // Four cells per row; before the grid is laid out its width is 0, which gives 0-sized
            // cells.
            int size = parent.getWidth() / 4;
            image.setLayoutParams(new AbsListView.LayoutParams(size, size));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            String path = pictures.get(position);
            Glide.with(AlbumActivity.this).load(path).into(image);
            // Setting TRANSPARENT on unchosen cells matters because a recycled ImageView may still
            // carry the blue tint of the picture it showed before.
            image.setColorFilter(chosen.contains(path) ? Color.argb(110, 0, 120, 255) : Color.TRANSPARENT);
            return image;
        }
    }
}
