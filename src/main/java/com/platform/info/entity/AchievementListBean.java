/*
 * Plain holder for one page of works: paging numbers plus the rows, with a getter and setter per
 * field and no logic.
 */
package com.platform.info.entity;

import java.util.List;

/**
 * One page of works (作品).
 */
public class AchievementListBean {
    /**
     * The paging numbers are primitive ints, so a value that is never set stays 0, the same as a
     * real zero.
     */
    private int count;
    private int pageNo;
    private int pageSize;
    private int totalPage;
    /**
     * Null until set, so an absent list and an empty page are different cases for callers.
     */
    private List<ListDTO> list;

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

    public List<ListDTO> getList() {
        return list;
    }

    /**
     * Keeps the given list reference; no copy is made.
     */
    public void setList(List<ListDTO> list) {
        this.list = list;
    }

    /**
     * One row of the page. It has fewer fields than AchievementDetailBean and no entries of its
     * own.
     */
    public static class ListDTO {
        private String id;
        private String title;
        private String type;
        private String creator;
        private String mediaUrl;
        private String publishDate;
        /**
         * commentAmount is a String here, unlike the Integer count in AchievementDetailBean, so it
         * needs parsing before any arithmetic.
         */
        private String commentAmount;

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

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getCreator() {
            return creator;
        }

        public void setCreator(String creator) {
            this.creator = creator;
        }

        public String getMediaUrl() {
            return mediaUrl;
        }

        public void setMediaUrl(String mediaUrl) {
            this.mediaUrl = mediaUrl;
        }

        public String getPublishDate() {
            return publishDate;
        }

        public void setPublishDate(String publishDate) {
            this.publishDate = publishDate;
        }

        public String getCommentAmount() {
            return commentAmount;
        }

        public void setCommentAmount(String commentAmount) {
            this.commentAmount = commentAmount;
        }
    }
}
