/*
 * Serializable carrier of a single boolean flag set in the constructor.
 */
package com.jallenor.forum.adv.bean;

import java.io.Serializable;

public class UpdateAdvBean implements Serializable {

    boolean isVs;

    public UpdateAdvBean(boolean isVs) {
        this.isVs = isVs;
    }

    /**
     * Same effect as setVs.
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
