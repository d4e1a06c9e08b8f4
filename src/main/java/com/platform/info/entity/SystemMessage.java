/*
 * Describes a paged list of messages plus a state string. Page carries the paging counters and the
 * item list, and SystemMessageItem carries the text fields of one message. Getters return "" or an
 * empty list for absent values, so display code can chain calls without null checks, but getPage
 * itself can still return null.
 */
package com.platform.info.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The Page and SystemMessageItem classes below are nested static classes, so they are built
 * without an outer SystemMessage instance.
 */
public class SystemMessage {
    private Page page;
    private String state;

    public Page getPage() {
        // There is no null fallback here, unlike the other getters, so callers must check the
        // result before calling Page methods.
        return page;
    }

    public String getState() {
        return state == null ? "" : state;
    }

    public void setPage(Page page) {
        this.page = page;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * All counters are plain ints, so any value that is never set reads as 0 rather than null; a
     * page number of 0 means the value was never set.
     */
    public static class Page {
        private int count;
        private List<SystemMessageItem> datas;
        /**
         * Paired with lastResult to give the span of records this page covers.
         */
        private int firstResult;
        private int lastResult;//最后一条记录位置
        /**
         * nextPage and upPage are stored exactly as set; nothing here keeps them in step with
         * pageNo or totalPage.
         */
        private int nextPage;
        private int pageNo;
        private int pageSize;
        private int totalPage;
        private int upPage;

        public int getCount() {
            return count;
        }

        public List<SystemMessageItem> getDatas() {
            // An unset list yields a new empty ArrayList on each call, so items added to that
            // returned list are not kept in the page.
            return datas == null ? new ArrayList<>() : datas;
        }

        public int getFirstResult() {
            return firstResult;
        }

        public int getLastResult() {
            return lastResult;
        }

        public int getNextPage() {
            return nextPage;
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

        public int getUpPage() {
            return upPage;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setDatas(List<SystemMessageItem> datas) {
            this.datas = datas;
        }

        public void setFirstResult(int firstResult) {
            this.firstResult = firstResult;
        }

        public void setLastResult(int lastResult) {
            this.lastResult = lastResult;
        }

        public void setNextPage(int nextPage) {
            this.nextPage = nextPage;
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

        public void setUpPage(int upPage) {
            this.upPage = upPage;
        }
    }

    /**
     * Every getter maps a null field to "", so unset text fields show as blank rather than
     * throwing.
     */
    public static class SystemMessageItem {
        private String content;
        private String createDate;
        private String date;
        private String id;
        /**
         * isDel and isRead are kept as strings, not booleans, so code that checks them must
         * compare string values.
         */
        private String isDel;
        private String isRead;
        private String title;
        private String type;
        /**
         * Dates are plain strings and are never parsed here; createDate, updateDate and date are
         * three independent fields.
         */
        private String updateDate;
        private String userId;

        public String getContent() {
            return content == null ? "" : content;
        }

        public String getCreateDate() {
            return createDate == null ? "" : createDate;
        }

        public String getDate() {
            return date == null ? "" : date;
        }

        public String getId() {
            return id == null ? "" : id;
        }

        public String getIsDel() {
            return isDel == null ? "" : isDel;
        }

        public String getIsRead() {
            return isRead == null ? "" : isRead;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public String getType() {
            return type == null ? "" : type;
        }

        public String getUpdateDate() {
            return updateDate == null ? "" : updateDate;
        }

        public String getUserId() {
            return userId == null ? "" : userId;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsDel(String isDel) {
            this.isDel = isDel;
        }

        public void setIsRead(String isRead) {
            this.isRead = isRead;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
