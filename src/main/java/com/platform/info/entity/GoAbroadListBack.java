/*
 * Holds one page of records as four int paging counters and a list of ListBean entries. Each entry
 * may reference a LeaveFilings object and a list of ManTogetherBean items. ListBean getters
 * substitute defaults for null: an empty string for each String field and a new empty ArrayList
 * for togetherList. getLeaveFilings and the outer getList are the exceptions and return their
 * fields as stored.
 */
package com.platform.info.entity;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

public class GoAbroadListBack {

    private int count;
    private int pageNo;
    private int pageSize;
    private int totalPage;
    /**
     * Null until setList; getList returns it unchanged, so callers must check for null before
     * iterating.
     */
    private List<ListBean> list;

    public GoAbroadListBack() {
    }

    public int getCount() {
        return count;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    protected GoAbroadListBack(Parcel in) {
    }

    public static class ListBean {

        private String id;
        private String date;
        private String region;
        private String days;
        private String startTime;
        private String endTime;
        private String leaveType;
        private String decryptionFlag;
        private String filingStatus;
        private String dept;
        private String status;
        private String statusName;
        /**
         * Unlike the String fields, this field gets no replacement for null; getLeaveFilings
         * returns null when it was never set.
         */
        private LeaveFilings leaveFilings;
        private String authType;
        private List<ManTogetherBean> togetherList;
        private String submitTime;

        public String getAuthType() {
            // Gives an empty string in place of null, the same fallback used by every String
            // getter in ListBean.
            return authType == null ? "" : authType;
        }

        public String getDate() {
            return date == null ? "" : date;
        }

        public String getDays() {
            return days == null ? "" : days;
        }

        public String getDecryptionFlag() {
            return decryptionFlag == null ? "" : decryptionFlag;
        }

        public String getDept() {
            return dept == null ? "" : dept;
        }

        public String getEndTime() {
            return endTime == null ? "" : endTime;
        }

        public String getFilingStatus() {
            return filingStatus == null ? "" : filingStatus;
        }

        public String getId() {
            return id == null ? "" : id;
        }

        /**
         * May return null, so callers must check before calling getId on the result.
         */
        public LeaveFilings getLeaveFilings() {
            return leaveFilings;
        }

        public String getLeaveType() {
            return leaveType == null ? "" : leaveType;
        }

        public String getRegion() {
            return region == null ? "" : region;
        }

        public String getStartTime() {
            return startTime == null ? "" : startTime;
        }

        public String getStatus() {
            return status == null ? "" : status;
        }

        public String getStatusName() {
            return statusName == null ? "" : statusName;
        }

        /**
         * When togetherList is null, returns a fresh empty ArrayList on each call. That list is
         * not stored, so items added to it are lost and the field stays null. A non-null list is
         * returned by reference, and edits to it persist.
         */
        public List<ManTogetherBean> getTogetherList() {
            return togetherList == null ? new ArrayList<>() : togetherList;
        }

        public void setAuthType(String authType) {
            this.authType = authType;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setDays(String days) {
            this.days = days;
        }

        public void setDecryptionFlag(String decryptionFlag) {
            this.decryptionFlag = decryptionFlag;
        }

        public void setDept(String dept) {
            this.dept = dept;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setFilingStatus(String filingStatus) {
            this.filingStatus = filingStatus;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLeaveFilings(LeaveFilings leaveFilings) {
            this.leaveFilings = leaveFilings;
        }

        public void setLeaveType(String leaveType) {
            this.leaveType = leaveType;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

        /**
         * Null is allowed here; getTogetherList then returns a new empty list rather than null.
         */
        public void setTogetherList(List<ManTogetherBean> togetherList) {
            this.togetherList = togetherList;
        }

        /**
         * Returns an empty string when submitTime is unset, matching the other String getters.
         */
        public String getSubmitTime() {
            return submitTime == null ? "" : submitTime;
        }

        public void setSubmitTime(String submitTime) {
            this.submitTime = submitTime;
        }
    }

    /**
     * Holds only an id, whose getter returns an empty string in place of null.
     */
    public static class LeaveFilings {
        private String id;

        public String getId() {
            return id == null ? "" : id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

}
