/*
 * Chooses the sign-up button's status from an activity's details, paints the given TextView to
 * match, and returns the status to the caller.
 */
package com.jallenor.forum.activites.helper;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.widget.TextView;

import com.jallenor.forum.activites.bean.ActivitesDetailsBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The sign-up button of an activity: what it offers and how it looks. Status 1: sign up now
 * (theme colour); 2: the user has signed up and may cancel; 0: no sign-up (closed or over, grey).
 */
public class ActivitesSignUpHelper {

    private ActivitesSignUpHelper() {
    }

    public static int getSignUpStatus(ActivitesDetailsBean bean, TextView button, int themeColor) {
        ActivitesDetailsBean.InfoBean info = bean == null ? null : bean.getInfo();
        int status;
        String text;
        // A missing bean or info, or any activeIsEnter other than 1, closes sign-up first, even
        // for a user who has already signed up.
        if (info == null || info.getActiveIsEnter() != 1) {
            status = 0;
            text = "暂未开放报名";
        } else if (info.getIsSignUp() == 1) {
            status = 2;
            text = "取消报名";
        } else if (isOver(info.getActiveEndTime())) {
            status = 0;
            text = "活动已结束";
        } else {
            status = 1;
            text = "立即报名";
        }
        button.setText(text);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(8);
        // Status 2 draws a white body with a 2-pixel themed border and themed text; statuses 0 and
        // 1 use white text.
        background.setColor(status == 1 ? themeColor : status == 2 ? Color.WHITE : Color.LTGRAY);
        if (status == 2) {
            background.setStroke(2, themeColor);
        }
        button.setBackground(background);
        button.setTextColor(status == 2 ? themeColor : Color.WHITE);
        return status;
    }

    /**
     * An empty or unparsable end time counts as not over, which leaves sign-up open; the time is
     * read in the device's default time zone.
     */
    private static boolean isOver(String endTime) {
        if (TextUtils.isEmpty(endTime)) {
            return false;
        }
        try {
            Date end = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(endTime);
            return end != null && end.before(new Date());
        } catch (ParseException e) {
            return false;
        }
    }
}
