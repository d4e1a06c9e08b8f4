/*
 * Holds one page of records as four int paging counters and a list of nested ListBean entries,
 * each carrying one record's text fields. Both classes are plain mutable holders with a
 * no-argument constructor and one getter and one setter per field. They can be filled field by
 * field and then read back. No method checks or relates values to each other; for example, nothing
 * ties count or totalPage to the size of list. Only getAuthor replaces null with an empty string;
 * every other getter returns its field as stored, null included.
 */
package com.platform.info.entity;

import java.util.List;

public class BranchInfoBack {
    /**
     * Reads 0 until setCount is called, since int fields default to zero; pageNo, pageSize and
     * totalPage behave the same way.
     */
    private int count;
    private int pageNo;
    private int pageSize;
    private int totalPage;
    /**
     * Null until setList runs, so a page that was never given a list has no entries to iterate and
     * getList returns null.
     */
    private List<ListBean> list;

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

    /**
     * Returns the stored list itself rather than a copy, so changes made through the result are
     * seen by this object; callers must check for null.
     */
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

    /**
     * Keeps the caller's list by reference; later changes the caller makes to it show through
     * getList.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One record of the page. Every field is a String except zanAmount, which is an int. An unset
     * String field reads back as null, while an unset zanAmount reads back as 0.
     */
    public static class ListBean {
        /**
         * The four fields ending in State are independent strings; nothing in this class derives
         * one from another or limits them to a set of values.
         */
        private String articleCollectionState;
        private String articleReadState;
        private String articleSignState;
        private String articleZanState;
        private String author;
        /**
         * Held as text, unlike zanAmount, so any arithmetic on it needs parsing by the caller, and
         * a null or non-numeric value must be handled there.
         */
        private String commentAmount;
        private String content;
        private String contentType;
        /**
         * createDate, date, publishDate and updateDate are all plain strings; no parsing or format
         * check happens here, so ordering them as text is not ordering them by time.
         */
        private String createDate;
        private String date;
        private String firstType;
        private String id;
        private String isActivity;
        private String isCollect;
        private String isComment;
        /**
         * isDel and isDelete are two separate fields with separate accessors; setting one leaves
         * the other unchanged.
         */
        private String isDel;
        private String isDelete;
        private String isHot;
        private String isPush;
        private String isServer;
        private String isShare;
        private String isShowmember;
        private String isTop;
        private String link;
        private String listType;
        private String officeId;
        private String officeName;
        private String photoAppend;
        private String procInsId;
        private String publishDate;
        private String publishName;
        private String readIntegral;
        private String secondType;
        private String status;
        private String text;
        private String title;
        private String topSerial;
        private String updateDate;
        private String userHead;
        private String userId;
        private String userName;
        private String userPhoto;
        /**
         * The only numeric field in ListBean, defaulting to 0 when never set.
         */
        private int zanAmount;

        public String getArticleCollectionState() {
            return articleCollectionState;
        }

        public String getArticleReadState() {
            return articleReadState;
        }

        public String getArticleSignState() {
            return articleSignState;
        }

        public String getArticleZanState() {
            return articleZanState;
        }

        /**
         * Returns an empty string when author is null, so the result can be shown or concatenated
         * without a null check. For example, "By " + getAuthor() gives "By " rather than "By
         * null". No other getter in ListBean has this fallback.
         */
        public String getAuthor() {
            return author == null ? "" : author;
        }

        /**
         * May return null, unlike getAuthor, because no fallback is applied.
         */
        public String getCommentAmount() {
            return commentAmount;
        }

        public String getContent() {
            return content;
        }

        public String getContentType() {
            return contentType;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getDate() {
            return date;
        }

        public String getFirstType() {
            return firstType;
        }

        public String getId() {
            return id;
        }

        public String getIsActivity() {
            return isActivity;
        }

        public String getIsCollect() {
            return isCollect;
        }

        public String getIsComment() {
            return isComment;
        }

        public String getIsDel() {
            return isDel;
        }

        public String getIsDelete() {
            return isDelete;
        }

        public String getIsHot() {
            return isHot;
        }

        public String getIsPush() {
            return isPush;
        }

        public String getIsServer() {
            return isServer;
        }

        public String getIsShare() {
            return isShare;
        }

        public String getIsShowmember() {
            return isShowmember;
        }

        public String getIsTop() {
            return isTop;
        }

        public String getLink() {
            return link;
        }

        public String getListType() {
            return listType;
        }

        public String getOfficeId() {
            return officeId;
        }

        public String getOfficeName() {
            return officeName;
        }

        public String getPhotoAppend() {
            return photoAppend;
        }

        public String getProcInsId() {
            return procInsId;
        }

        public String getPublishDate() {
            return publishDate;
        }

        public String getPublishName() {
            return publishName;
        }

        public String getReadIntegral() {
            return readIntegral;
        }

        public String getSecondType() {
            return secondType;
        }

        public String getStatus() {
            return status;
        }

        public String getText() {
            return text;
        }

        public String getTitle() {
            return title;
        }

        public String getTopSerial() {
            return topSerial;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public String getUserHead() {
            return userHead;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserPhoto() {
            return userPhoto;
        }

        /**
         * Returns 0 rather than null when never set, as an int cannot hold null.
         */
        public int getZanAmount() {
            return zanAmount;
        }

        public void setArticleCollectionState(String articleCollectionState) {
            this.articleCollectionState = articleCollectionState;
        }

        public void setArticleReadState(String articleReadState) {
            this.articleReadState = articleReadState;
        }

        public void setArticleSignState(String articleSignState) {
            this.articleSignState = articleSignState;
        }

        public void setArticleZanState(String articleZanState) {
            this.articleZanState = articleZanState;
        }

        /**
         * Stores null as given; the empty-string substitution happens only when getAuthor reads
         * the field, so the field itself can still be null.
         */
        public void setAuthor(String author) {
            this.author = author;
        }

        public void setCommentAmount(String commentAmount) {
            this.commentAmount = commentAmount;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setContentType(String contentType) {
            this.contentType = contentType;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setFirstType(String firstType) {
            this.firstType = firstType;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsActivity(String isActivity) {
            this.isActivity = isActivity;
        }

        public void setIsCollect(String isCollect) {
            this.isCollect = isCollect;
        }

        public void setIsComment(String isComment) {
            this.isComment = isComment;
        }

        public void setIsDel(String isDel) {
            this.isDel = isDel;
        }

        public void setIsDelete(String isDelete) {
            this.isDelete = isDelete;
        }

        public void setIsHot(String isHot) {
            this.isHot = isHot;
        }

        public void setIsPush(String isPush) {
            this.isPush = isPush;
        }

        public void setIsServer(String isServer) {
            this.isServer = isServer;
        }

        public void setIsShare(String isShare) {
            this.isShare = isShare;
        }

        public void setIsShowmember(String isShowmember) {
            this.isShowmember = isShowmember;
        }

        public void setIsTop(String isTop) {
            this.isTop = isTop;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setListType(String listType) {
            this.listType = listType;
        }

        public void setOfficeId(String officeId) {
            this.officeId = officeId;
        }

        public void setOfficeName(String officeName) {
            this.officeName = officeName;
        }

        public void setPhotoAppend(String photoAppend) {
            this.photoAppend = photoAppend;
        }

        public void setProcInsId(String procInsId) {
            this.procInsId = procInsId;
        }

        public void setPublishDate(String publishDate) {
            this.publishDate = publishDate;
        }

        public void setPublishName(String publishName) {
            this.publishName = publishName;
        }

        public void setReadIntegral(String readIntegral) {
            this.readIntegral = readIntegral;
        }

        public void setSecondType(String secondType) {
            this.secondType = secondType;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTopSerial(String topSerial) {
            this.topSerial = topSerial;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }

        public void setUserHead(String userHead) {
            this.userHead = userHead;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setUserPhoto(String userPhoto) {
            this.userPhoto = userPhoto;
        }

        /**
         * Accepts any int, negatives included; no range is enforced.
         */
        public void setZanAmount(int zanAmount) {
            this.zanAmount = zanAmount;
        }
    }


}
