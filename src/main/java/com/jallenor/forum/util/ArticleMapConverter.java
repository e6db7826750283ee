package com.jallenor.forum.util;

import com.jallenor.forum.common.MapUtils;

import java.util.HashMap;

/** A bean of a list as the row map the article screens take (its JSON keys as keys). */
public class ArticleMapConverter {

    public static <V> HashMap<String, V> toMap(Object bean) {
        return MapUtils.toMap(bean);
    }
}
