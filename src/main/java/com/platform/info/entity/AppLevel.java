package com.platform.info.entity;

/**
 * Version check reply: state 0 = up to date, 1 = update offered, 2 = update required; link is the
 * package to download and content the release notes.
 */
public class AppLevel {
    private int state;
    private String content;
    private String link;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
