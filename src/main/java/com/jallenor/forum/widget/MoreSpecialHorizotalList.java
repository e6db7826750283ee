package com.jallenor.forum.widget;

import android.app.Activity;
import android.content.Context;

import com.jallenor.forum.audio.bean.AudioArticleBean;
import com.jallenor.forum.util.StringUtils;

import java.util.List;

/**
 * The "more specials" row of a news list: the same sideways list of special columns as
 * MoreTwoSpecialHorizotalList, opened from a list row, so it has no source title. The index comes
 * as text, as the list rows keep it.
 */
public class MoreSpecialHorizotalList extends MoreTwoSpecialHorizotalList {

    public MoreSpecialHorizotalList(Activity activity, Context context, String displayStyle, String title, String columnId,
                                    List<AudioArticleBean> articles, int layoutType, String labelText, String index) {
        super("", activity, context, displayStyle, title, columnId, articles, layoutType, labelText,
                StringUtils.isNumeric(index) ? Integer.parseInt(index) : 0);
    }
}
