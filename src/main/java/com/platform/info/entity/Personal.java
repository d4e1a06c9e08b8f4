/*
 * Holds a profile summary: name, head photo, state and phone as strings, plus several integer
 * counters. Each value is read and written through plain getters and setters with no checks.
 */
package com.platform.info.entity;

public class Personal {

    private String name;
    private String photoHead;
    private String state;
    /**
     * An int rather than a boolean; this class gives its values no meaning and stores whatever
     * number is set, 0 by default.
     */
    private int islook;
    private String phone;

    /**
     * The counters are primitive ints, so a count that was never set reads 0 and cannot be told
     * apart from a real zero.
     */
    private int applySum;
    private int collectSum;
    private int leaveMessageSum;
    private int postSum;
    private int signSum;
    private int unMessageSum;

    public int getApplySum() {
        return applySum;
    }

    public int getCollectSum() {
        return collectSum;
    }

    public int getIslook() {
        return islook;
    }

    public int getLeaveMessageSum() {
        return leaveMessageSum;
    }

    /**
     * The string getters return the raw field, so name, phone, photoHead and state may be null.
     */
    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhotoHead() {
        return photoHead;
    }

    public int getPostSum() {
        return postSum;
    }

    public int getSignSum() {
        return signSum;
    }

    public String getState() {
        return state;
    }

    public int getUnMessageSum() {
        return unMessageSum;
    }

    public void setApplySum(int applySum) {
        this.applySum = applySum;
    }

    public void setCollectSum(int collectSum) {
        this.collectSum = collectSum;
    }

    public void setIslook(int islook) {
        this.islook = islook;
    }

    public void setLeaveMessageSum(int leaveMessageSum) {
        this.leaveMessageSum = leaveMessageSum;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhotoHead(String photoHead) {
        this.photoHead = photoHead;
    }

    public void setPostSum(int postSum) {
        this.postSum = postSum;
    }

    public void setSignSum(int signSum) {
        this.signSum = signSum;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setUnMessageSum(int unMessageSum) {
        this.unMessageSum = unMessageSum;
    }
}
