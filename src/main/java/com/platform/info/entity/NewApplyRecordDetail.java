/*
 * Wraps one nested LeaveFilings object made of string fields that are set and read through plain
 * accessors. The outer getter returns its stored reference and can give null, while every
 * LeaveFilings getter turns a null field into the empty string. Setters store what they are given,
 * without checks or copies, so the caller and this object share the same LeaveFilings instance.
 */
package com.platform.info.entity;

public class NewApplyRecordDetail {

    /**
     * Starts as null, since the class has no constructor and nothing creates a default
     * LeaveFilings.
     */
    private LeaveFilings filingDetail;

    /**
     * Has no fallback object: until setFilingDetail is called with a non-null value, this returns
     * null, so callers must check before reading fields.
     */
    public LeaveFilings getFilingDetail() {
        return filingDetail;
    }

    /**
     * Keeps the passed reference. Edits made later through either reference are visible through
     * both, and passing null makes getFilingDetail return null again.
     */
    public void setFilingDetail(LeaveFilings filingDetail) {
        this.filingDetail = filingDetail;
    }

    /**
     * Static nested class, so it can be built and filled without an outer instance and then
     * attached with setFilingDetail.
     */
    public static class LeaveFilings {
        private String backTimeAndUpDetail;
        private String detailAppend;
        private String id;
        /**
         * isNotice, isSign, isSlef and isUrge are strings, not booleans. An unset flag reads as
         * "", so a test for one specific value must also account for the empty string.
         */
        private String isNotice;
        private String isSign;
        private String isSlef;
        private String isUrge;
        /**
         * Separate from id; no code here checks that it refers to any existing record.
         */
        private String noteApplyId;
        private String otherRemark;
        private String outCardNoDetail;
        private String outDescription;
        /**
         * A single text value. No code here splits it or parses a time out of it.
         */
        private String outReasonAndTime;
        private String outUnitName;
        private String remark;
        private String reportWay;
        private String signAppend;
        private String status;

        public String getBackTimeAndUpDetail() {
            // Same null-to-empty rule for every getter in this class. The stored field stays null,
            // and only the returned value is replaced by "".
            return backTimeAndUpDetail == null ? "" : backTimeAndUpDetail;
        }

        public String getDetailAppend() {
            return detailAppend == null ? "" : detailAppend;
        }

        public String getId() {
            return id == null ? "" : id;
        }

        public String getIsNotice() {
            return isNotice == null ? "" : isNotice;
        }

        public String getIsSign() {
            return isSign == null ? "" : isSign;
        }

        public String getIsSlef() {
            return isSlef == null ? "" : isSlef;
        }

        public String getIsUrge() {
            return isUrge == null ? "" : isUrge;
        }

        public String getNoteApplyId() {
            return noteApplyId == null ? "" : noteApplyId;
        }

        public String getOtherRemark() {
            return otherRemark == null ? "" : otherRemark;
        }

        public String getOutCardNoDetail() {
            return outCardNoDetail == null ? "" : outCardNoDetail;
        }

        public String getOutDescription() {
            return outDescription == null ? "" : outDescription;
        }

        public String getOutReasonAndTime() {
            return outReasonAndTime == null ? "" : outReasonAndTime;
        }

        public String getOutUnitName() {
            return outUnitName == null ? "" : outUnitName;
        }

        public String getRemark() {
            return remark == null ? "" : remark;
        }

        public String getReportWay() {
            return reportWay == null ? "" : reportWay;
        }

        public String getSignAppend() {
            return signAppend == null ? "" : signAppend;
        }

        public String getStatus() {
            return status == null ? "" : status;
        }

        /**
         * Setters assign without trimming or validation, and null is accepted and later read back
         * as "".
         */
        public void setBackTimeAndUpDetail(String backTimeAndUpDetail) {
            this.backTimeAndUpDetail = backTimeAndUpDetail;
        }

        public void setDetailAppend(String detailAppend) {
            this.detailAppend = detailAppend;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsNotice(String isNotice) {
            this.isNotice = isNotice;
        }

        public void setIsSign(String isSign) {
            this.isSign = isSign;
        }

        public void setIsSlef(String isSlef) {
            this.isSlef = isSlef;
        }

        public void setIsUrge(String isUrge) {
            this.isUrge = isUrge;
        }

        public void setNoteApplyId(String noteApplyId) {
            this.noteApplyId = noteApplyId;
        }

        public void setOtherRemark(String otherRemark) {
            this.otherRemark = otherRemark;
        }

        public void setOutCardNoDetail(String outCardNoDetail) {
            this.outCardNoDetail = outCardNoDetail;
        }

        public void setOutDescription(String outDescription) {
            this.outDescription = outDescription;
        }

        public void setOutReasonAndTime(String outReasonAndTime) {
            this.outReasonAndTime = outReasonAndTime;
        }

        public void setOutUnitName(String outUnitName) {
            this.outUnitName = outUnitName;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setReportWay(String reportWay) {
            this.reportWay = reportWay;
        }

        public void setSignAppend(String signAppend) {
            this.signAppend = signAppend;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
