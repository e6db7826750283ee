package com.jallenor.forum.home.model;

import java.io.Serializable;

/**
 * A class of tip-offs, such as a topic the reader files a submission under.
 */
public class TipOffClassBean implements Serializable {
    public int id;
    public String name;
}
