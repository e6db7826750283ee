/*
 * Serializable holder for a generic ArrayList, so a list is stored as one object.
 */
package com.jallenor.forum.core.cache;

import java.io.Serializable;
import java.util.ArrayList;

public class ACacheArrayList<T> implements Serializable {

    public ArrayList<T> list;
}
