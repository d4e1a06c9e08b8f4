/*
 * Holds a single tvsize String, returned as stored and null until set.
 */
package com.platform.info.entity;

public class FontSizeBean {
    private String tvsize;

    public String getTvsize() {
        return tvsize;
    }

    public void setTvsize(String tvsize) {
        this.tvsize = tvsize;
    }
}
