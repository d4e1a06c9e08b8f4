package com.platform.info.entity;

/**
 * Reply to a submitted work: state "1" = saved, waiting for review; "0" = failed.
 */
public class ElegantArticleBean {
    private String state;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
