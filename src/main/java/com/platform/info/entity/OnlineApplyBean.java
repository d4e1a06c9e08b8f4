/*
 * Carries the string fields of one leave application as a flat, mutable bean with a setter and a
 * getter for each field. Every getter maps a null field to the empty string, so reading never
 * yields null but cannot show whether a field was ever set. Setters store the argument unchanged.
 * The class holds no nested objects, and nothing here parses a field, checks it or derives it from
 * another.
 */
package com.platform.info.entity;

public class OnlineApplyBean {

    private String birthday;
    /**
     * Text, not a number. Nothing here checks it against leaveDate and leaveEndDate, so the three
     * values can disagree.
     */
    private String days;//请假天数
    private String dept;
    private String holidayType;
    private String id;
    /**
     * leaveDate and leaveEndDate are plain strings. No code here parses or orders them, so an end
     * date before its start is stored as given.
     */
    private String leaveDate;
    private String leaveEndDate;
    private String leaveReason;
    private String leaveType;
    private String mobile;
    private String politicCountenance;
    private String post;
    private String region;
    private String relationship;
    private String relatives;
    private String relativesJob;
    private String school;
    private String signAppend;
    /**
     * submitType and type are independent strings. Nothing here limits them to a fixed set of
     * values or sets one from the other.
     */
    private String submitType;
    private String type;

    public String getBirthday() {
        // Same rule for every getter in this class: null is returned as "", and the field itself
        // stays null.
        return birthday == null ? "" : birthday;
    }

    /**
     * Returns "" when unset, so code parsing the result as a number must handle the empty string
     * before parsing.
     */
    public String getDays() {
        return days == null ? "" : days;
    }

    public String getDept() {
        return dept == null ? "" : dept;
    }

    public String getHolidayType() {
        return holidayType == null ? "" : holidayType;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public String getLeaveDate() {
        return leaveDate == null ? "" : leaveDate;
    }

    public String getLeaveEndDate() {
        return leaveEndDate == null ? "" : leaveEndDate;
    }

    public String getLeaveReason() {
        return leaveReason == null ? "" : leaveReason;
    }

    public String getLeaveType() {
        return leaveType == null ? "" : leaveType;
    }

    public String getMobile() {
        return mobile == null ? "" : mobile;
    }

    public String getPoliticCountenance() {
        return politicCountenance == null ? "" : politicCountenance;
    }

    public String getPost() {
        return post == null ? "" : post;
    }

    public String getRegion() {
        return region == null ? "" : region;
    }

    public String getRelationship() {
        return relationship == null ? "" : relationship;
    }

    public String getRelatives() {
        return relatives == null ? "" : relatives;
    }

    public String getRelativesJob() {
        return relativesJob == null ? "" : relativesJob;
    }

    public String getSchool() {
        return school == null ? "" : school;
    }

    public String getSignAppend() {
        return signAppend == null ? "" : signAppend;
    }

    public String getSubmitType() {
        return submitType == null ? "" : submitType;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    /**
     * Setters store the value as passed, with no trimming or validation. Passing null clears the
     * field, and its getter then returns "".
     */
    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public void setDept(String dept) {
        this.dept = dept;
    }

    public void setHolidayType(String holidayType) {
        this.holidayType = holidayType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLeaveDate(String leaveDate) {
        this.leaveDate = leaveDate;
    }

    public void setLeaveEndDate(String leaveEndDate) {
        this.leaveEndDate = leaveEndDate;
    }

    public void setLeaveReason(String leaveReason) {
        this.leaveReason = leaveReason;
    }

    public void setLeaveType(String leaveType) {
        this.leaveType = leaveType;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPoliticCountenance(String politicCountenance) {
        this.politicCountenance = politicCountenance;
    }

    public void setPost(String post) {
        this.post = post;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setRelationship(String relationship) {
        this.relationship = relationship;
    }

    public void setRelatives(String relatives) {
        this.relatives = relatives;
    }

    public void setRelativesJob(String relativesJob) {
        this.relativesJob = relativesJob;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public void setSignAppend(String signAppend) {
        this.signAppend = signAppend;
    }

    public void setSubmitType(String submitType) {
        this.submitType = submitType;
    }

    public void setType(String type) {
        this.type = type;
    }
}
