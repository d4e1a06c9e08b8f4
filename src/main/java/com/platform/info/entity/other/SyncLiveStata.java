package com.platform.info.entity.other;

/**
 * Event that tells the live list a live's state changed.
 */
public class SyncLiveStata {
    private String id;
    private String state;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
