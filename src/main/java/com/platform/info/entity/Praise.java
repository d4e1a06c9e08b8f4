/*
 * Holds four integers (comment, signup and zan amounts plus a state), each stored and returned
 * unchanged through getters and setters.
 */
package com.platform.info.entity;

public class Praise {

    /**
     * All four are primitive ints, so any value never set reads 0.
     */
    private int commentAmount;
    private int signupAmount;
    private int state;
    private int zanAmount;

    public int getCommentAmount() {
        return commentAmount;
    }

    public int getSignupAmount() {
        return signupAmount;
    }

    public int getState() {
        return state;
    }

    public int getZanAmount() {
        return zanAmount;
    }

    public void setCommentAmount(int commentAmount) {
        this.commentAmount = commentAmount;
    }

    public void setSignupAmount(int signupAmount) {
        this.signupAmount = signupAmount;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setZanAmount(int zanAmount) {
        this.zanAmount = zanAmount;
    }
}
