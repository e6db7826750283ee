package com.jallenor.forum.socialHub.bean;

import java.io.Serializable;

/**
 * One picture of a folder on the device: its name and path. Two items with the same path are the
 * same picture.
 */
public class ImageItem implements Serializable {

    public String name;
    public String path;

    @Override
    public boolean equals(Object o) {
        return o instanceof ImageItem && path != null && path.equalsIgnoreCase(((ImageItem) o).path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.toLowerCase().hashCode();
    }
}
