/*
 * Plain data holder for one page of list rows: a header of count and paging numbers, followed by
 * ListBean rows. Neither class has logic beyond getters and setters. Both are mutable, and each
 * setter stores its value as given, with no checks.
 */
package com.platform.info.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of articles, activities, branches or collected items. Rows are Serializable so that
 * VideoPlayActivity can take one as its "bean" extra.
 */
public class ActivityRegister {
    /**
     * Paging numbers are primitive ints and stay 0 when never set, so 0 can't be told apart from
     * an absent value.
     */
    private int count;
    private int pageNo;
    private int pageSize;
    private int totalPage;
    /**
     * Null until setList is called.
     */
    private List<ListBean> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * May return null when no list was set; check before iterating.
     */
    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        // Stores the caller's list itself; no copy is made.
        this.list = list;
    }

    /**
     * Numbers the screens count with (zanAmount, studyProgress) are ints; commentAmount is a String,
     * as the server sends it. canCollect and canComment default to true when absent.
     */
    public static class ListBean implements Serializable {
        /**
         * Every field is a String, int or boolean, all Serializable, which lets a whole row travel
         * as an Intent extra. A field of a non-Serializable type would make writing that extra
         * fail.
         */
        private String id;
        private String title;
        private String content;
        private String text;
        private String name;
        private String officeName;
        private String author;
        private String publishName;
        private String publishDate;
        private String photoAppend;
        /**
         * listType, isActivity, articleReadState and status are kept as raw Strings; this class
         * maps none of them to a meaning.
         */
        private String listType;
        private String isActivity;
        private String articleReadState;
        /**
         * A count held as text; it can be null and needs parsing before arithmetic.
         */
        private String commentAmount;
        private String firstType;
        private String secondType;
        private String userHead;
        private String userName;
        private String userPhoto;
        private String link;
        private String status;
        private String teacher;
        private String videoUrl;
        /**
         * zanState and collectState are Strings, as in AchievementDetailBean, while the count
         * beside them is a primitive int rather than a nullable Integer.
         */
        private String zanState;
        private String collectState;
        /**
         * zanAmount and studyProgress stay 0 when never set.
         */
        private int zanAmount;
        private int studyProgress;
        /**
         * Only an explicit false, set by the reply or a caller, turns these off.
         */
        private boolean canCollect = true;
        private boolean canComment = true;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOfficeName() {
            return officeName;
        }

        public void setOfficeName(String officeName) {
            this.officeName = officeName;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getPublishName() {
            return publishName;
        }

        public void setPublishName(String publishName) {
            this.publishName = publishName;
        }

        public String getPublishDate() {
            return publishDate;
        }

        public void setPublishDate(String publishDate) {
            this.publishDate = publishDate;
        }

        public String getPhotoAppend() {
            return photoAppend;
        }

        public void setPhotoAppend(String photoAppend) {
            this.photoAppend = photoAppend;
        }

        public String getListType() {
            return listType;
        }

        public void setListType(String listType) {
            this.listType = listType;
        }

        public String getIsActivity() {
            return isActivity;
        }

        public void setIsActivity(String isActivity) {
            this.isActivity = isActivity;
        }

        public String getArticleReadState() {
            return articleReadState;
        }

        public void setArticleReadState(String articleReadState) {
            this.articleReadState = articleReadState;
        }

        public String getCommentAmount() {
            return commentAmount;
        }

        /**
         * Takes the count as text; nothing checks that it is numeric.
         */
        public void setCommentAmount(String commentAmount) {
            this.commentAmount = commentAmount;
        }

        public String getFirstType() {
            return firstType;
        }

        public void setFirstType(String firstType) {
            this.firstType = firstType;
        }

        public String getSecondType() {
            return secondType;
        }

        public void setSecondType(String secondType) {
            this.secondType = secondType;
        }

        public String getUserHead() {
            return userHead;
        }

        public void setUserHead(String userHead) {
            this.userHead = userHead;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserPhoto() {
            return userPhoto;
        }

        public void setUserPhoto(String userPhoto) {
            this.userPhoto = userPhoto;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getTeacher() {
            return teacher;
        }

        public void setTeacher(String teacher) {
            this.teacher = teacher;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        /**
         * Returns the raw state text, or null when it was never set.
         */
        public String getZanState() {
            return zanState;
        }

        public void setZanState(String zanState) {
            this.zanState = zanState;
        }

        public String getCollectState() {
            return collectState;
        }

        public void setCollectState(String collectState) {
            this.collectState = collectState;
        }

        /**
         * Returns 0 when never set, never null.
         */
        public int getZanAmount() {
            return zanAmount;
        }

        /**
         * Stored as given with no range check, so a negative count is kept.
         */
        public void setZanAmount(int zanAmount) {
            this.zanAmount = zanAmount;
        }

        public int getStudyProgress() {
            return studyProgress;
        }

        /**
         * Stored as given, without clamping to any range.
         */
        public void setStudyProgress(int studyProgress) {
            this.studyProgress = studyProgress;
        }

        public boolean isCanCollect() {
            return canCollect;
        }

        public void setCanCollect(boolean canCollect) {
            this.canCollect = canCollect;
        }

        /**
         * Returns true unless setCanComment(false) was called or the reply carried false.
         */
        public boolean isCanComment() {
            return canComment;
        }

        /**
         * Setting false is the only way the default of true is turned off.
         */
        public void setCanComment(boolean canComment) {
            this.canComment = canComment;
        }
    }
}
