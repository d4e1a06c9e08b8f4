/*
 * Holds one page of live-chat messages as plain data: count, pageNo, pageSize and totalPage place
 * the page within the whole history, and list carries its rows. Every member only stores or
 * returns its own field, so nothing here sorts, checks or trims the rows; their order is the order
 * in which the list was filled.
 */
package com.platform.info.entity;

import java.util.List;

/**
 * One page of live-chat messages, oldest first as the server sends them.
 */
public class ChatBack {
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

    /**
     * data is the message text, sender the nickname; tId is the message time the next (older) page
     * is requested from.
     */
    public static class ListBean {
        private String data;
        private String senderId;
        private String sender;
        /**
         * Kept as a String, so a caller that compares or orders times must parse it first.
         */
        private String tId;

        public ListBean() {
        }

        /**
         * Leaves tId null, so a row built here cannot anchor the request for the next older page
         * until settId is called.
         */
        public ListBean(String data, String senderId, String sender) {
            this.data = data;
            this.senderId = senderId;
            this.sender = sender;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

        public String getSenderId() {
            return senderId;
        }

        public void setSenderId(String senderId) {
            this.senderId = senderId;
        }

        public String getSender() {
            return sender;
        }

        public void setSender(String sender) {
            this.sender = sender;
        }

        /**
         * The lower-case t in gettId and settId comes from applying bean naming to a field called
         * tId.
         */
        public String gettId() {
            return tId;
        }

        public void settId(String tId) {
            this.tId = tId;
        }
    }
}
