/*
 * Holds one page of comment messages: count, pageNo, pageSize and totalPage place the page in the
 * full set, and list carries its rows. Every member only stores or returns a value, so nothing
 * checks that the paging numbers agree with the rows, and list stays null until set.
 */
package com.platform.info.entity;

import java.util.List;

/**
 * One page of comment messages (others' comments on the member's posts).
 */
public class Message {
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
        /**
         * All five fields are Strings, and the only constructor is the implicit default one, so a
         * row gets its values only through setters or by its fields being written directly.
         */
        private String id;
        private String content;
        /**
         * Kept as text, so sorting or formatting by time requires parsing it first.
         */
        private String createDate;
        private String memberName;
        private String memberPhoto;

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

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getMemberName() {
            return memberName;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }

        public String getMemberPhoto() {
            return memberPhoto;
        }

        public void setMemberPhoto(String memberPhoto) {
            this.memberPhoto = memberPhoto;
        }
    }
}
