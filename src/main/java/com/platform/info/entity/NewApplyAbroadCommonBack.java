package com.platform.info.entity;

/**
 * Reply of the application requests: state "1" = done; desc is the server's message.
 */
public class NewApplyAbroadCommonBack {
    private String state;
    private String desc;
    private String id;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
