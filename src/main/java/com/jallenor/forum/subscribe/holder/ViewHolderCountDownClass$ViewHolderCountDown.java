/*
 * Holds the image views and three text views of a countdown list row. Its constructor has
 * ButterKnife fill them from an inflated row view.
 */
package com.jallenor.forum.subscribe.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallenor.forum.R;

public class ViewHolderCountDownClass$ViewHolderCountDown {
        @BindView(R.id.countDown_img)
        public ImageView countDownImg;
        @BindView(R.id.countdownbg_img)
        public ImageView countDownbgImg;
        @BindView(R.id.countDown_text_left)
        public TextView countDownTextLeft;
        @BindView(R.id.countDown_text_right)
        public TextView countDownTextRight;
        @BindView(R.id.countDown_text_count)
        public TextView countDownTextCount;
        public ViewHolderCountDownClass$ViewHolderCountDown (View itemView){
        // ButterKnife finds the class named after this one plus "_ViewBinding", which fills every
        // annotated field. The Unbinder it returns is not kept here.
        ButterKnife.bind(this, itemView);
        }
        }
