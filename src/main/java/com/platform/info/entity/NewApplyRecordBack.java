/*
 * Wraps a single state string; its getter reports an unset or null value as "".
 */
package com.platform.info.entity;

public class NewApplyRecordBack {

    private String state;

    public String getState() {
        return state == null ? "" : state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
