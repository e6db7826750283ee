/*
 * Groups local images by folder: name, path, a cover image and the folder's images. equals
 * compares path and name, so two instances built separately for the same folder match.
 */
package com.jallenor.forum.socialHub.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ImageFolder implements Serializable {

    public String name;                 //当前文件夹的名字
    public String path;                 //当前文件夹的路径
    public ImageItem cover;             //当前文件夹需要要显示的缩略图
    public ArrayList<ImageItem> images; //当前文件夹下所有的图片集合

    //路径和名字都相同（忽略大小写），认为是同一个目录
    @Override
    public boolean equals(Object o) {
        // An argument of another type makes the cast throw; the catch then falls back to
        // Object.equals, which returns false for it.
        try {
            ImageFolder other = (ImageFolder) o;
            return this.path.equalsIgnoreCase(other.path) && this.name.equalsIgnoreCase(other.name);
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return super.equals(o);
    }
}
