/*
 * Previews one chosen picture or video thumbnail and lets the user close it or ask for its
 * removal. onCreate reads the position, media type, thumbnail path and video path from the
 * launching intent. delete returns the position and type with RESULT_OK so the caller can drop the
 * item. Tapping the image opens a video in an external player, and every exit passes through
 * finish, which plays the slide-out animation.
 */
package com.jallenor.forum.common.multiplechoicealbun;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.jallenor.forum.R;
import com.jallenor.forum.util.BitmapUtils;
import com.jallenor.forum.util.StringUtils;

public class ImageDelActivity extends AppCompatActivity {

    private ImageView imageShow;
    private ImageView imageShowVideoFlag;
    String type;

    private int position;

    /**
     * Sends back the position (-1 if the launcher gave none) and mediaType. type is added only
     * when it equals "video", so the caller can recognise video removals by its presence.
     */
    public void delete() {
        Intent intent = new Intent();
        intent.putExtra("position", position);
        intent.putExtra("mediaType", mediaType);
        if (type != null && type.equals("video")) {
            intent.putExtra("type", type);
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish, so the slide-out animation applies to every exit, including
        // delete and the close button.
        overridePendingTransition(0, R.anim.slide_right_out);
    }

    private String mediaType;
    private String videoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(R.anim.slide_right_in, 0);

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.item_img_del);

        String path = "";
        try {
            Intent intent = getIntent();
            // -1 is the default when no position was passed.
            position = intent.getIntExtra("position", -1);
            videoPath = intent.getStringExtra("videoPath");
            mediaType = intent.getStringExtra("mediaType");
            path = intent.getStringExtra("path");
            type = intent.getStringExtra( "type" );
        } catch (Exception e) {
            e.printStackTrace();
        }

        imageShow = (ImageView) findViewById(R.id.image_show);
        // A mediaType of "video" shows the play flag over the thumbnail; any other value hides it.
        if (mediaType.equals("video")) {
            imageShowVideoFlag = (ImageView) findViewById(R.id.image_show_video_flag);
            imageShowVideoFlag.setVisibility(View.VISIBLE);
        } else {
            imageShowVideoFlag = (ImageView) findViewById(R.id.image_show_video_flag);
            imageShowVideoFlag.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(path)) {
            // Paths starting with "http", which also covers "https", load remotely through Glide;
            // anything else is decoded as a local file.
            if (path.startsWith("http") || path.startsWith("https")) {
                Glide.with(this).load(path).into(imageShow);
            } else {
                Bitmap bitmap = BitmapUtils.decodeBitmap(path);
                imageShow.setImageBitmap(bitmap);
            }
        }

        imageShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaType.equals("video")) {
                    //打开系统播放器播放视频
                    if (!StringUtils.isEmpty(videoPath)) {
                        // An empty videoPath makes the tap do nothing. If no installed app can
                        // play the URI, the exception is caught and the tap is ignored.
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(Uri.parse(videoPath), "video/*");
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {

                        }
                    }
                }
            }
        });

        // 关闭
        findViewById(R.id.group_photo_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 删除
        findViewById(R.id.group_photo_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete();
            }
        });
    }
}
