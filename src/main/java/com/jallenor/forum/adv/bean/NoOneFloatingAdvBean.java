/*
 * Serializable carrier of a parent column ID and one boolean flag.
 */
package com.jallenor.forum.adv.bean;

import java.io.Serializable;

public class NoOneFloatingAdvBean implements Serializable {

    String parentCid;

    boolean isVs;

    public String getParentCid() {
        return parentCid;
    }

    public NoOneFloatingAdvBean(boolean isVs) {
        this.isVs = isVs;
    }

    public void setParentCid(String parentCid) {
        this.parentCid = parentCid;
    }

    /**
     * Writes the same isVs flag as setVs, so the two setters are interchangeable.
     */
    public void setStart(boolean vs) {
        isVs = vs;
    }

    public boolean isVs() {
        return isVs;
    }

    public void setVs(boolean vs) {
        isVs = vs;
    }
}
