/*
 * Shows one picture for the user to confirm and reports the choice back to the activity that
 * started this one. The intent's data URI is preferred, and the "path" extra is turned into a file
 * URI only when there is no data. OnClick ends the screen with either OK plus the picture or a
 * cancel.
 */
package com.jallenor.forum.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.jallenor.forum.R;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Shows a picked picture (the intent's data, or its "path" extra) for confirmation: OK returns
 * it to the caller, cancel returns nothing.
 */
public class SelectPictureActivity extends AppCompatActivity {

    TextView selectedImgCancel;
    TextView selectedImgOk;
    ImageView imgSelectedImage;

    private Unbinder unbinder;
    private Uri picture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_picture);
        unbinder = ButterKnife.bind(this);
        // A data URI takes precedence. The "path" extra is used only when the intent has no data.
        picture = getIntent().getData();
        String path = getIntent().getStringExtra("path");
        if (picture == null && path != null) {
            picture = Uri.fromFile(new java.io.File(path));
        }
        // With neither a data URI nor a path there is nothing to show, and the screen can then
        // only be cancelled.
        if (picture != null) {
            Glide.with(this).load(picture).into(imgSelectedImage);
        }
    }

    /**
     * Only the OK view with a picture present returns RESULT_OK. Any other view, and OK without a
     * picture, ends in RESULT_CANCELED. The result carries both the URI and its path component.
     */
    public void OnClick(View view) {
        if (view.getId() == R.id.selected_img_ok && picture != null) {
            Intent result = new Intent();
            result.setData(picture);
            result.putExtra("path", picture.getPath());
            setResult(RESULT_OK, result);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // Releases the ButterKnife binding before the activity is torn down.
        unbinder.unbind();
        super.onDestroy();
    }
}
