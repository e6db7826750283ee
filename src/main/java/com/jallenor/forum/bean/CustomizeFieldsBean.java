package com.jallenor.forum.bean;

import java.io.Serializable;

/**
 * One extra field an editor added to an article (a label and its text), shown under the title.
 */
public class CustomizeFieldsBean implements Serializable {

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
