/*
 * Models one page of results: paging numbers plus a list of ListBean records, each record a set of
 * text fields. Both the page and each record implement Android's Parcelable, so they can be placed
 * in an Intent or Bundle. ListBean writes its twenty-three strings in one fixed order and rebuilds
 * itself by reading them back in that same order, so the write and read sequences must change
 * together. Callers build objects through the no-argument constructors and setters. Some string
 * fields are read through getters that turn null into an empty string.
 */
package com.platform.info.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OnlineDeal implements Parcelable {
    /**
     * Paging values are plain ints, so a page whose values were never set reads 0 rather than
     * null.
     */
    private int count;
    /**
     * Stays null until setList is called, and getList returns this same list reference rather than
     * a copy.
     */
    private List<ListBean> list;
    private int pageNo;
    private int pageSize;
    private int totalPage;

    /**
     * Leaves every field at its default (ints 0, list null), to be filled afterwards through the
     * setters.
     */
    public OnlineDeal() {

    }

    public int getCount() {
        return count;
    }

    public List<ListBean> getList() {
        return list;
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

    public void setCount(int count) {
        this.count = count;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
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


    protected OnlineDeal(Parcel in) {

    }

    /**
     * Android looks up this public static field named CREATOR to rebuild an OnlineDeal from a
     * Parcel. createFromParcel passes the parcel to the protected constructor above.
     */
    public static final Creator<OnlineDeal> CREATOR = new Creator<OnlineDeal>() {
        @Override
        public OnlineDeal createFromParcel(Parcel source) {
            return new OnlineDeal(source);
        }

        @Override
        public OnlineDeal[] newArray(int size) {
            // Called when Android needs a typed array of this class, for example while
            // unparcelling an array; every slot starts out null.
            return new OnlineDeal[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * Returning 0 declares that the flattened form carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * One record of the page, flattened into and rebuilt from a Parcel one field at a time.
     */
    public static class ListBean implements Parcelable {

        /**
         * Creates an empty record with every string null, which callers then fill through the
         * setters.
         */
        public ListBean() {

        }

        /**
         * Every field is a String, even ones such as days and birthday, so nothing here parses or
         * checks a format; whatever text is set is stored and parcelled as is.
         */
        private String date;
        private String days;
        private String dept;
        private String post;
        private String id;
        private String leaveDate;
        private String leaveEndDate;
        private String leaveType;
        private String region;
        private String status;
        private String statusName;
        private String signAppend;
        private String policitalStatus;
        private String birthday;
        private String phone;
        private String holidayType;
        private String relationship;
        private String relatives;
        private String job;
        private String school;
        private String leaveOtherReason;
        private String link;
        private String title;


        /**
         * Returns an empty string instead of null, so callers can display or compare the value
         * without a null check. The getters for holidayType, job, leaveEndDate, leaveOtherReason,
         * phone, policitalStatus, relationship, relatives and school follow the same rule.
         */
        public String getBirthday() {
            return birthday == null ? "" : birthday;

        }

        /**
         * This getter, like those for days, dept, id, leaveDate, leaveType, link, post, region,
         * signAppend, status, statusName and title, returns the raw field, which may be null.
         */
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
            return holidayType == null ? "" : holidayType;
        }

        public String getId() {
            return id;
        }

        public String getJob() {
            return job == null ? "" : job;
        }

        public String getLeaveDate() {
            return leaveDate;
        }

        public String getLeaveEndDate() {
            return leaveEndDate == null ? "" : leaveEndDate;
        }

        public String getLeaveOtherReason() {
            return leaveOtherReason == null ? "" : leaveOtherReason;
        }

        public String getLeaveType() {
            return leaveType;
        }

        public String getLink() {
            return link;
        }

        public String getPhone() {
            return phone == null ? "" : phone;
        }

        public String getPolicitalStatus() {
            return policitalStatus == null ? "" : policitalStatus;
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

        public String getSchool() {
            return school == null ? "" : school;
        }

        public String getSignAppend() {
            return signAppend;
        }

        public String getStatus() {
            return status;
        }

        public String getStatusName() {
            return statusName;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Setters store the value as given, null included; the getters above decide whether a null
         * comes back as null or as an empty string.
         */
        public void setBirthday(String birthday) {
            this.birthday = birthday;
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

        public void setJob(String job) {
            this.job = job;
        }

        public void setLeaveDate(String leaveDate) {
            this.leaveDate = leaveDate;
        }

        public void setLeaveEndDate(String leaveEndDate) {
            this.leaveEndDate = leaveEndDate;
        }

        public void setLeaveOtherReason(String leaveOtherReason) {
            this.leaveOtherReason = leaveOtherReason;
        }

        public void setLeaveType(String leaveType) {
            this.leaveType = leaveType;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setPolicitalStatus(String policitalStatus) {
            this.policitalStatus = policitalStatus;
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

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * 0 means the parcelled record holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the 23 strings in a fixed order that the Parcel constructor below reads back one
         * for one. Adding, removing or reordering a field here without the same change there
         * shifts every later value into the wrong field. writeString accepts null, so unset fields
         * travel as null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(date);
            dest.writeString(days);
            dest.writeString(dept);
            dest.writeString(post);
            dest.writeString(this.id);
            dest.writeString(this.leaveDate);
            dest.writeString(this.leaveEndDate);
            dest.writeString(this.leaveType);
            dest.writeString(this.region);
            dest.writeString(status);
            dest.writeString(statusName);
            dest.writeString(signAppend);
            dest.writeString(policitalStatus);
            dest.writeString(birthday);
            dest.writeString(phone);
            dest.writeString(holidayType);
            dest.writeString(relationship);
            dest.writeString(relatives);
            dest.writeString(job);
            dest.writeString(school);
            dest.writeString(leaveOtherReason);
            dest.writeString(link);
            dest.writeString(title);
        }

        /**
         * Reads the strings in exactly the order writeToParcel wrote them. A null written there
         * comes back as null here, and the getters apply their null-to-empty rule later.
         */
        protected ListBean(Parcel in) {
            this.date = in.readString();
            this.days = in.readString();
            this.dept = in.readString();
            this.post = in.readString();
            this.id = in.readString();
            this.leaveDate = in.readString();
            this.leaveEndDate = in.readString();
            this.leaveType = in.readString();
            this.region = in.readString();
            this.status = in.readString();
            this.statusName = in.readString();
            this.signAppend = in.readString();
            this.policitalStatus = in.readString();
            this.birthday = in.readString();
            this.phone = in.readString();
            this.holidayType = in.readString();
            this.relationship = in.readString();
            this.relatives = in.readString();
            this.job = in.readString();
            this.school = in.readString();
            this.leaveOtherReason = in.readString();
            this.link = in.readString();
            this.title = in.readString();
        }

        /**
         * Public static CREATOR that Android uses to rebuild ListBean objects, including when a
         * List<ListBean> is read back from a parcel using this creator.
         */
        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel source) {
                return new ListBean(source);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };
    }
}
