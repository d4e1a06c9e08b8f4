/*
 * Holds one page of messages: count, pageNo, pageSize and totalPage give the paging, and list
 * holds the rows. Each ListBean keeps a message's text, date and pictures next to its reply text,
 * reply date and a state string, all as strings. Nothing here splits photoAppend or checks the
 * paging numbers; that is left to the code that reads the page.
 */
package com.platform.info.entity;

import java.util.List;

/**
 * One page of the member's guest book messages with the replies.
 */
public class leaveMessage {
    private int count;
    private int pageNo;
    private int pageSize;
    private int totalPage;
    /**
     * Not initialised, so this stays null until setList is called; check it before iterating.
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
     * photoAppend holds the pictures' addresses, separated by "|" or ",".
     */
    public static class ListBean {
        private String id;
        private String content;
        private String date;
        /**
         * Kept unsplit, so a reader has to split on both separators to get every picture.
         */
        private String photoAppend;
        private String replyContent;
        private String replyDate;
        private String state;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public String getReplyContent() {
            return replyContent;
        }

        public void setReplyContent(String replyContent) {
            this.replyContent = replyContent;
        }

        public String getReplyDate() {
            return replyDate;
        }

        public void setReplyDate(String replyDate) {
            this.replyDate = replyDate;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }
    }
}
