/*
 * Carries the fields of one transaction record, such as the leave dates, reason and type, status,
 * personal and relative details, and a signature attachment, all as strings. Getters treat null in
 * two ways: birthday, holidayType, leaveEndDate, leaveReason, mobile, politicCountenance,
 * relationship, relatives, relativesJob and school return "" for null, while every other getter
 * returns its field as is, so those can be null.
 */
package com.platform.info.entity;

public class TransactionDetails {
    private String birthday; //生日
    private String content; //内容
    private String date;
    /**
     * days is a string, so any arithmetic on it needs parsing by the caller.
     */
    private String days;
    private String dept; //部门
    private String holidayType;
    private String id;
    /**
     * Read through getLeaveDate, which does not replace null, unlike getLeaveEndDate; a record
     * with neither date set gives null for the start but "" for the end.
     */
    private String leaveDate; //请假时间  开始时间
    private String leaveEndDate; //请假结束时间
    private String leaveReason; //请假理由
    private String leaveType; //请假类型
    private String mobile;
    private String politicCountenance; //政治面貌
    private String post; //岗位
    private String region; //籍贯
    private String relationship;
    private String relatives; //亲属
    private String relativesJob; //亲属工作
    private String school; //毕业学校
    /**
     * Stored and returned as a plain string with no null fallback.
     */
    private String signAppend; //签字附件
    /**
     * status and statusName are independent strings; nothing here keeps the name in step with the
     * code.
     */
    private String status; //状态码
    private String statusName; //状态名称

    public String getBirthday() {
        return birthday == null ? "" : birthday;
    }

    public String getContent() {
        // content, date, days, dept, id, leaveDate, leaveType, post, region, signAppend, status
        // and statusName are all returned raw and may be null.
        return content;
    }

    public String getDate() {
        return date;
    }

    public String getDays() {
        return days;
    }

    public String getDept() {
        return dept;
    }

    public String getHolidayType() {
        // Here, and for the other getters with the same ternary, an unset field reads as "" so it
        // can go straight into a text view.
        return holidayType == null ? "" : holidayType;
    }

    public String getId() {
        return id;
    }

    public String getLeaveDate() {
        return leaveDate;
    }

    public String getLeaveEndDate() {
        return leaveEndDate == null ? "" : leaveEndDate;
    }

    public String getLeaveReason() {
        return leaveReason == null ? "" : leaveReason;
    }

    public String getLeaveType() {
        return leaveType;
    }

    public String getMobile() {
        return mobile == null ? "" : mobile;
    }

    public String getPoliticCountenance() {
        return politicCountenance == null ? "" : politicCountenance;
    }

    public String getPost() {
        return post;
    }

    public String getRegion() {
        return region;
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
        return signAppend;
    }

    public String getStatus() {
        // Returned raw, so comparing with status.equals(...) throws when the field was never set;
        // comparing from a constant avoids that.
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDate(String date) {
        this.date = date;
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

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }
}
