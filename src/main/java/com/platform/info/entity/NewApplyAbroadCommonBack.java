package com.platform.info.entity;

/**
 * Reply of the application requests: state "1" = done.
 */
public class NewApplyAbroadCommonBack {
    private String state;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
