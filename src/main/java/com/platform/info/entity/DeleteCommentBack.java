/*
 * Holds an int commentAmount, which defaults to 0, and a String state whose getter returns an
 * empty string instead of null.
 */
package com.platform.info.entity;

public class DeleteCommentBack {

    private int commentAmount;
    private String state;

    public int getCommentAmount() {
        return commentAmount;
    }

    public String getState() {
        return state == null ? "" : state;
    }

    public void setCommentAmount(int commentAmount) {
        this.commentAmount = commentAmount;
    }

    public void setState(String state) {
        this.state = state;
    }
}
