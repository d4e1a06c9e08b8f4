/*
 * Holds desc and state Strings; each getter returns an empty string when its field is null.
 */
package com.platform.info.entity;

public class GetCodeBack {
    private String desc;
    private String state;

    public String getDesc() {
        return desc == null ? "" : desc;
    }

    public String getState() {
        return state == null ? "" : state;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setState(String state) {
        this.state = state;
    }
}
