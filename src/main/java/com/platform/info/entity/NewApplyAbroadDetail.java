/*
 * Holds one application record as a mutable bean. The outer class carries one set of string
 * fields, a nested Detail object and a list of ManTogetherBean entries, and Detail carries a
 * second, larger set of string fields. Each value is stored unchanged by its setter, null
 * included, and returned by its getter. String getters never return null: a null field reads back
 * as the empty string, so callers cannot tell an unset field from one set to "". The two
 * exceptions are getDetail, which can return null, and getTogetherList, which falls back to an
 * empty list.
 */
package com.platform.info.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no constructor, so the implicit no-argument one leaves every field null until a setter runs.
 * Each string getter then reports "".
 */
public class NewApplyAbroadDetail {

    private String birthday;
    private String content;
    private String date;
    /**
     * Kept as text like every other field here. Nothing parses or validates it, so a caller
     * needing a number must parse it and first handle the empty string returned when unset.
     */
    private String days;
    private String dept;
    /**
     * Unlike the string fields, this has no fallback. getDetail returns null until setDetail
     * receives a non-null object, so callers must check before reading its fields.
     */
    private Detail detail;
    private String holidayType;
    private String id;
    private String leaveReason;
    private String leaveType;
    private String mobile;
    /**
     * Independent of Detail.politicalOutlook; no code here copies one into the other.
     */
    private String politicCountenance;
    private String post;
    private String region;
    private String relationship;
    private String relatives;
    private String relativesJob;
    private String school;
    private String signAppend;
    private String status;
    private String statusName;
    /**
     * May stay null; getTogetherList decides what callers see in that case.
     */
    private List<ManTogetherBean> togetherList;

    public String getBirthday() {
        // Same null-to-empty rule as every String getter in this file. A stored null reads back as
        // "", but the field itself stays null and is not rewritten.
        return birthday == null ? "" : birthday;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public String getDate() {
        return date == null ? "" : date;
    }

    public String getDays() {
        return days == null ? "" : days;
    }

    public String getDept() {
        return dept == null ? "" : dept;
    }

    /**
     * Returns the stored reference, so changes made through the returned Detail change this
     * record's Detail too.
     */
    public Detail getDetail() {
        return detail;
    }

    public String getHolidayType() {
        return holidayType == null ? "" : holidayType;
    }

    public String getId() {
        return id == null ? "" : id;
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

    public String getStatus() {
        return status == null ? "" : status;
    }

    public String getStatusName() {
        return statusName == null ? "" : statusName;
    }

    /**
     * When the field is null, this builds a new empty ArrayList on every call without storing it.
     * Items added to that list are therefore not kept, and two calls return different objects.
     * Once a list has been set, the stored list itself is returned, and changes to it change this
     * record.
     */
    public List<ManTogetherBean> getTogetherList() {
        return togetherList == null ? new ArrayList<>() : togetherList;
    }

    /**
     * Setters store the argument as given, with no trimming or validation. Passing null resets the
     * field, so its getter returns "" again.
     */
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

    /**
     * The reference is kept, not copied. Later edits to the passed object show up through
     * getDetail, and passing null makes getDetail return null.
     */
    public void setDetail(Detail detail) {
        this.detail = detail;
    }

    public void setHolidayType(String holidayType) {
        this.holidayType = holidayType;
    }

    public void setId(String id) {
        this.id = id;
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

    /**
     * Stored by reference, not copied. Passing null makes getTogetherList fall back to a fresh,
     * unstored empty list on each call.
     */
    public void setTogetherList(List<ManTogetherBean> togetherList) {
        this.togetherList = togetherList;
    }

    /**
     * Static nested class, so a Detail can be created and filled on its own, then attached with
     * setDetail; it holds no link back to an outer record. Its birthday, id and leaveType fields
     * are separate from the outer class's fields of the same names, and nothing keeps them in
     * step.
     */
    public static class Detail {
        private String authType;
        private String authTypeRemark;
        private String birthday;
        private String classifiedLevel;
        private String classifiedPosition;
        /**
         * createDate and updateDate are plain text. Nothing here fills them in or updates them
         * when a setter runs.
         */
        private String createDate;
        private String decryptionFlag;
        /**
         * Planned and real start and end times are separate text fields. No code here parses,
         * orders or compares them, so a start later than its end is not rejected.
         */
        private String endTime;
        private String gaPassportNo;
        private String gender;
        private String id;
        private String idcard;
        /**
         * isSlef, newRecord and decryptionFlag are strings, not booleans. An unset flag reads as
         * "", so code testing for a particular value must also handle the empty string.
         */
        private String isSlef;
        private String leaveType;
        private String leaveTypeRemark;
        private String name;
        private String newRecord;
        /**
         * Kept apart from id. Nothing here checks that it matches the id of any other object.
         */
        private String noteApplyId;
        private String officePhone;
        private String outReason;
        private String phone;
        private String placeToGo;
        private String politicalOutlook;
        private String positionLevel;
        private String privatePassportNo;
        private String realEndTime;
        private String realPlaceToGo;
        private String realStartTime;
        private String residentAddress;
        private String retiredTime;
        private String startTime;
        /**
         * Text like the rest. Any count stored here must be parsed by the caller, and "" is
         * returned when unset.
         */
        private String timesOut;
        private String twPassportNo;
        private String unitPosition;
        private String updateDate;

        public String getAuthType() {
            // Every Detail getter follows the outer class's rule: null becomes "", and the field
            // itself stays null.
            return authType == null ? "" : authType;
        }

        public String getAuthTypeRemark() {
            return authTypeRemark == null ? "" : authTypeRemark;
        }

        public String getBirthday() {
            return birthday == null ? "" : birthday;
        }

        public String getClassifiedLevel() {
            return classifiedLevel == null ? "" : classifiedLevel;
        }

        public String getClassifiedPosition() {
            return classifiedPosition == null ? "" : classifiedPosition;
        }

        public String getCreateDate() {
            return createDate == null ? "" : createDate;
        }

        public String getDecryptionFlag() {
            return decryptionFlag == null ? "" : decryptionFlag;
        }

        public String getEndTime() {
            return endTime == null ? "" : endTime;
        }

        public String getGaPassportNo() {
            return gaPassportNo == null ? "" : gaPassportNo;
        }

        public String getGender() {
            return gender == null ? "" : gender;
        }

        public String getId() {
            return id == null ? "" : id;
        }

        public String getIdcard() {
            return idcard == null ? "" : idcard;
        }

        public String getIsSlef() {
            return isSlef == null ? "" : isSlef;
        }

        public String getLeaveType() {
            return leaveType == null ? "" : leaveType;
        }

        public String getLeaveTypeRemark() {
            return leaveTypeRemark == null ? "" : leaveTypeRemark;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public String getNewRecord() {
            return newRecord == null ? "" : newRecord;
        }

        public String getNoteApplyId() {
            return noteApplyId == null ? "" : noteApplyId;
        }

        public String getOfficePhone() {
            return officePhone == null ? "" : officePhone;
        }

        public String getOutReason() {
            return outReason == null ? "" : outReason;
        }

        public String getPhone() {
            return phone == null ? "" : phone;
        }

        public String getPlaceToGo() {
            return placeToGo == null ? "" : placeToGo;
        }

        public String getPoliticalOutlook() {
            return politicalOutlook == null ? "" : politicalOutlook;
        }

        public String getPositionLevel() {
            return positionLevel == null ? "" : positionLevel;
        }

        public String getPrivatePassportNo() {
            return privatePassportNo == null ? "" : privatePassportNo;
        }

        public String getRealEndTime() {
            return realEndTime == null ? "" : realEndTime;
        }

        public String getRealPlaceToGo() {
            return realPlaceToGo == null ? "" : realPlaceToGo;
        }

        public String getRealStartTime() {
            return realStartTime == null ? "" : realStartTime;
        }

        public String getResidentAddress() {
            return residentAddress == null ? "" : residentAddress;
        }

        public String getRetiredTime() {
            return retiredTime == null ? "" : retiredTime;
        }

        public String getStartTime() {
            return startTime == null ? "" : startTime;
        }

        public String getTimesOut() {
            return timesOut == null ? "" : timesOut;
        }

        public String getTwPassportNo() {
            return twPassportNo == null ? "" : twPassportNo;
        }

        public String getUnitPosition() {
            return unitPosition == null ? "" : unitPosition;
        }

        public String getUpdateDate() {
            return updateDate == null ? "" : updateDate;
        }

        /**
         * Detail setters store values unchanged. Null is accepted and later reads back as ""
         * through the matching getter.
         */
        public void setAuthType(String authType) {
            this.authType = authType;
        }

        public void setAuthTypeRemark(String authTypeRemark) {
            this.authTypeRemark = authTypeRemark;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setClassifiedLevel(String classifiedLevel) {
            this.classifiedLevel = classifiedLevel;
        }

        public void setClassifiedPosition(String classifiedPosition) {
            this.classifiedPosition = classifiedPosition;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setDecryptionFlag(String decryptionFlag) {
            this.decryptionFlag = decryptionFlag;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setGaPassportNo(String gaPassportNo) {
            this.gaPassportNo = gaPassportNo;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIdcard(String idcard) {
            this.idcard = idcard;
        }

        public void setIsSlef(String isSlef) {
            this.isSlef = isSlef;
        }

        public void setLeaveType(String leaveType) {
            this.leaveType = leaveType;
        }

        public void setLeaveTypeRemark(String leaveTypeRemark) {
            this.leaveTypeRemark = leaveTypeRemark;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNewRecord(String newRecord) {
            this.newRecord = newRecord;
        }

        public void setNoteApplyId(String noteApplyId) {
            this.noteApplyId = noteApplyId;
        }

        public void setOfficePhone(String officePhone) {
            this.officePhone = officePhone;
        }

        public void setOutReason(String outReason) {
            this.outReason = outReason;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setPlaceToGo(String placeToGo) {
            this.placeToGo = placeToGo;
        }

        public void setPoliticalOutlook(String politicalOutlook) {
            this.politicalOutlook = politicalOutlook;
        }

        public void setPositionLevel(String positionLevel) {
            this.positionLevel = positionLevel;
        }

        public void setPrivatePassportNo(String privatePassportNo) {
            this.privatePassportNo = privatePassportNo;
        }

        public void setRealEndTime(String realEndTime) {
            this.realEndTime = realEndTime;
        }

        public void setRealPlaceToGo(String realPlaceToGo) {
            this.realPlaceToGo = realPlaceToGo;
        }

        public void setRealStartTime(String realStartTime) {
            this.realStartTime = realStartTime;
        }

        public void setResidentAddress(String residentAddress) {
            this.residentAddress = residentAddress;
        }

        public void setRetiredTime(String retiredTime) {
            this.retiredTime = retiredTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setTimesOut(String timesOut) {
            this.timesOut = timesOut;
        }

        public void setTwPassportNo(String twPassportNo) {
            this.twPassportNo = twPassportNo;
        }

        public void setUnitPosition(String unitPosition) {
            this.unitPosition = unitPosition;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }
    }
}
