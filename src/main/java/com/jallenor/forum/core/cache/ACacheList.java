/*
 * Serializable holder for a generic List, so a list is stored as one object.
 */
package com.jallenor.forum.core.cache;

import java.io.Serializable;
import java.util.List;

public class ACacheList<T> implements Serializable {

    public List<T> list;
}
