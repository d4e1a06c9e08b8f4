/*
 * Holds one page of the member's articles and activities: the paging numbers place the page in the
 * whole set, and list carries its rows. Every row field can be read through a getter. All of them
 * except text can also be written through a setter. text has only a getter, so the only way to set
 * it is to write the field directly, for example by reflection.
 */
package com.platform.info.entity;

import java.util.List;

/**
 * One page of the member's articles and activities.
 */
public class MyArticle {
    private int count;
    private int pageNo;
    private int pageSize;
    private int totalPage;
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

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String id;
        private String title;
        /**
         * Kept as text, so code that branches on it compares strings.
         */
        private String listType;
        private String photoAppend;
        private String publishName;
        private String publishDate;
        /**
         * A String rather than a number, so it must be parsed before any arithmetic, such as
         * adding one after a new comment.
         */
        private String commentAmount;
        /**
         * The article's text (a healthy-life article is shown and read aloud from it).
         */
        private String text;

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

        public String getListType() {
            return listType;
        }

        public void setListType(String listType) {
            this.listType = listType;
        }

        public String getPhotoAppend() {
            return photoAppend;
        }

        public void setPhotoAppend(String photoAppend) {
            this.photoAppend = photoAppend;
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

        public String getCommentAmount() {
            return commentAmount;
        }

        public void setCommentAmount(String commentAmount) {
            this.commentAmount = commentAmount;
        }

        /**
         * Returns null unless the field has been written directly, since text has no setter.
         */
        public String getText() {
            return text;
        }
    }
}
