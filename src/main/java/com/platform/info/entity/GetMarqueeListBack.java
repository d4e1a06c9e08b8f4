/*
 * Holds the marquee headlines as a list of (id, title, firstType) rows. The class has no paging
 * fields, and every member only stores or returns its value.
 */
package com.platform.info.entity;

import java.util.List;

/**
 * Headlines of the home marquee.
 */
public class GetMarqueeListBack {
    private List<ListBean> list;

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
         * A String, so any grouping or branching by type compares text rather than numbers.
         */
        private String firstType;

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

        public String getFirstType() {
            return firstType;
        }

        public void setFirstType(String firstType) {
            this.firstType = firstType;
        }
    }
}
