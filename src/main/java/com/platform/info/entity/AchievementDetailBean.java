/*
 * Plain holder for the reply that describes one work and its entries. It has no logic: each field
 * has a getter and setter, and the object is mutable, so callers can change counts or states in
 * place. Counts are boxed, so null marks a value that was never set.
 */
package com.platform.info.entity;

import java.util.List;

/**
 * Detail of one work (作品) with its items. numOfZan is an Integer and may be null; canCollect and
 * canComment default to true when the reply leaves them out.
 */
public class AchievementDetailBean {
    private String title;
    private String summary;
    private String mediaUrl;
    private String avatar;
    private String creator;
    /**
     * collectState and zanState are kept as the Strings the server sends; this class does not
     * interpret them.
     */
    private String collectState;
    private String zanState;
    /**
     * Both counts can be null. Unboxing one into an int throws NullPointerException, so check it
     * before arithmetic or display.
     */
    private Integer numOfZan;
    private Integer commentAmount;
    /**
     * With a default of true, only an explicit false turns collecting or commenting off.
     */
    private boolean canCollect = true;
    private boolean canComment = true;
    /**
     * Null when the reply has no items; callers that iterate must check.
     */
    private List<ItemsDTO> items;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getCollectState() {
        return collectState;
    }

    public void setCollectState(String collectState) {
        this.collectState = collectState;
    }

    public String getZanState() {
        return zanState;
    }

    public void setZanState(String zanState) {
        this.zanState = zanState;
    }

    /**
     * Returns the boxed value unchanged, null included.
     */
    public Integer getNumOfZan() {
        return numOfZan;
    }

    /**
     * Accepts null, which clears the count rather than setting it to zero.
     */
    public void setNumOfZan(Integer numOfZan) {
        this.numOfZan = numOfZan;
    }

    public Integer getCommentAmount() {
        return commentAmount;
    }

    public void setCommentAmount(Integer commentAmount) {
        this.commentAmount = commentAmount;
    }

    public boolean isCanCollect() {
        return canCollect;
    }

    public void setCanCollect(boolean canCollect) {
        this.canCollect = canCollect;
    }

    public boolean isCanComment() {
        return canComment;
    }

    public void setCanComment(boolean canComment) {
        this.canComment = canComment;
    }

    public List<ItemsDTO> getItems() {
        return items;
    }

    /**
     * Stores the list reference itself, so later changes to the caller's list show through.
     */
    public void setItems(List<ItemsDTO> items) {
        this.items = items;
    }

    /**
     * One entry of a work. isShow is view state only (whether the entry is expanded).
     */
    public static class ItemsDTO {
        private String id;
        private String type;
        private String name;
        private String header;
        private String author;
        private String avatar;
        private String publishDate;
        /**
         * numOfMessage and mediaList stay null when the reply leaves them out.
         */
        private Integer numOfMessage;
        private List<String> mediaList;
        /**
         * Public and without accessors. It starts false, so an entry begins collapsed, and
         * changing it only alters this object in memory.
         */
        public boolean isShow;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getHeader() {
            return header;
        }

        public void setHeader(String header) {
            this.header = header;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getPublishDate() {
            return publishDate;
        }

        public void setPublishDate(String publishDate) {
            this.publishDate = publishDate;
        }

        /**
         * Returns null rather than 0 when the value is absent.
         */
        public Integer getNumOfMessage() {
            return numOfMessage;
        }

        public void setNumOfMessage(Integer numOfMessage) {
            this.numOfMessage = numOfMessage;
        }

        public List<String> getMediaList() {
            return mediaList;
        }

        /**
         * Keeps the given list reference; no copy is made.
         */
        public void setMediaList(List<String> mediaList) {
            this.mediaList = mediaList;
        }
    }
}
