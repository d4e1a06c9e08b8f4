/*
 * Holds one page of comments for any commented item: count, pageNo, pageSize and totalPage place
 * the page among all comments, and commentList carries its rows. Every member is a plain field
 * with a getter and setter, so nothing checks that the numbers agree with the list. For example,
 * nothing stops commentList from holding more rows than pageSize, or pageNo from exceeding
 * totalPage.
 */
package com.platform.info.entity;

import java.util.List;

/**
 * One page of comments of an article, a video or a work; count is the total number of comments.
 */
public class Comment {
    private int count;
    private int pageNo;
    private int pageSize;
    private int totalPage;
    /**
     * Stays null until setCommentList is called, so readers should check for null as well as for
     * an empty list.
     */
    private List<CommentListBean> commentList;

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

    public List<CommentListBean> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<CommentListBean> commentList) {
        this.commentList = commentList;
    }

    /**
     * commentZanState is "1" when the member has liked the comment.
     */
    public static class CommentListBean {
        private String id;
        private String userId;
        private String userName;
        private String userPhoto;
        private String content;
        private String publishDate;
        /**
         * Kept as a String rather than a boolean, so a liked check compares with "1"; null and
         * every other value fail that check.
         */
        private String commentZanState;
        /**
         * An int, so an unset value reads as 0. Nothing here ties it to commentZanState, so code
         * that changes one after a like or unlike must change the other to match.
         */
        private int zanAmount;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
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

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getPublishDate() {
            return publishDate;
        }

        public void setPublishDate(String publishDate) {
            this.publishDate = publishDate;
        }

        public String getCommentZanState() {
            return commentZanState;
        }

        public void setCommentZanState(String commentZanState) {
            this.commentZanState = commentZanState;
        }

        public int getZanAmount() {
            return zanAmount;
        }

        public void setZanAmount(int zanAmount) {
            this.zanAmount = zanAmount;
        }
    }
}
