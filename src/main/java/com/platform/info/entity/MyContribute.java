/*
 * Holds one page of a paged listing: count, pageNo, pageSize and totalPage describe the paging,
 * and list carries that page's rows as ListBean objects. Each row keeps its fields as strings,
 * including its date and both state flags, and links to a User for the author. The class only
 * stores values, so nothing here checks that the paging numbers agree with the size of list.
 */
package com.platform.info.entity;

import java.util.List;

/**
 * One page of the member's works (我的投稿).
 */
public class MyContribute {
    private int count;
    private int pageNo;
    private int pageSize;
    private int totalPage;
    /**
     * Not initialised, so this stays null until setList is called; readers must check for null
     * before iterating.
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

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * articleZanState and articleCollectionState are "1" when liked / collected.
     */
    public static class ListBean {
        private String id;
        private String title;
        private String content;
        private String date;
        /**
         * One unsplit string as received; any splitting into separate pictures is left to the code
         * that reads it.
         */
        private String photoAppend;
        /**
         * Both state flags are strings, so they must be compared with equals against "1";
         * comparing with == could fail even when the text matches.
         */
        private String articleZanState;
        private String articleCollectionState;
        /**
         * Nested author object, which may be null, so check it before reading its name, picture or
         * office.
         */
        private User user;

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

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getPhotoAppend() {
            return photoAppend;
        }

        public void setPhotoAppend(String photoAppend) {
            this.photoAppend = photoAppend;
        }

        public String getArticleZanState() {
            return articleZanState;
        }

        public void setArticleZanState(String articleZanState) {
            this.articleZanState = articleZanState;
        }

        public String getArticleCollectionState() {
            return articleCollectionState;
        }

        public void setArticleCollectionState(String articleCollectionState) {
            this.articleCollectionState = articleCollectionState;
        }

        public User getUser() {
            return user;
        }

        public void setUser(User user) {
            this.user = user;
        }
    }
}
