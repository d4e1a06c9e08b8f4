/*
 * Pairs a String imageList, returned as stored and possibly null, with a boolean checked flag that
 * is false until set.
 */
package com.platform.info.entity;

public class FeedBack {
    private String imageList;
    private boolean checked;

    public String getImageList() {
        return imageList;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setImageList(String imageList) {
        this.imageList = imageList;
    }
}
