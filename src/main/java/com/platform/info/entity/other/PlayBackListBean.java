/*
 * Maps a paged playback list response through Gson. Each SerializedName key matches its field
 * name, so a field can be renamed without changing the JSON key as long as the annotation stays.
 * The outer class holds the paging counters, collect and like flags and the title, and list holds
 * one ListDTO per entry. Null handling differs by getter: outer getters return fields raw, while
 * some ListDTO getters turn null into "".
 */
package com.platform.info.entity.other;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PlayBackListBean {

    /**
     * A primitive boolean, so when the key is absent the field stays at Java's default of false.
     */
    @SerializedName("canCollect")
    private boolean canCollect;
    @SerializedName("canComment")
    private boolean canComment;
    @SerializedName("collectState")
    private String collectState;
    /**
     * The counters are Integer wrappers, so they stay null when the key is absent, and unboxing
     * them into an int then throws NullPointerException.
     */
    @SerializedName("count")
    private Integer count;
    @SerializedName("pageNo")
    private Integer pageNo;
    @SerializedName("pageSize")
    private Integer pageSize;
    @SerializedName("title")
    private String title;
    @SerializedName("totalPage")
    private Integer totalPage;
    @SerializedName("zanAmount")
    private Integer zanAmount;
    /**
     * zanState and collectState are strings whose values are passed through without checking.
     */
    @SerializedName("zanState")
    private String zanState;
    /**
     * Can be null when the response has no list key; getList does not replace it with an empty
     * list.
     */
    @SerializedName("list")
    private List<ListDTO> list;

    public boolean isCanCollect() {
        return canCollect;
    }

    public boolean isCanComment() {
        return canComment;
    }

    public String getCollectState() {
        return collectState;
    }

    public Integer getCount() {
        return count;
    }

    public Integer getPageNo() {
        return pageNo;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public String getTitle() {
        return title;
    }

    public Integer getTotalPage() {
        return totalPage;
    }

    public Integer getZanAmount() {
        return zanAmount;
    }

    public String getZanState() {
        return zanState;
    }

    public List<ListDTO> getList() {
        return list;
    }

    public void setCanCollect(boolean canCollect) {
        this.canCollect = canCollect;
    }

    public void setCanComment(boolean canComment) {
        this.canComment = canComment;
    }

    public void setCollectState(String collectState) {
        this.collectState = collectState;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setPageNo(Integer pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalPage(Integer totalPage) {
        this.totalPage = totalPage;
    }

    public void setZanAmount(Integer zanAmount) {
        this.zanAmount = zanAmount;
    }

    public void setZanState(String zanState) {
        this.zanState = zanState;
    }

    public void setList(List<ListDTO> list) {
        this.list = list;
    }

    /**
     * Implements Serializable so a single entry can be put in a Bundle or Intent; every field is a
     * String or Integer, both of which are serializable.
     */
    public static class ListDTO implements Serializable {

        @SerializedName("collectState")
        private String collectState;
        @SerializedName("coverUrl")
        private String coverUrl;
        @SerializedName("creator")
        private String creator;
        @SerializedName("creatorHead")
        private String creatorHead;
        @SerializedName("id")
        private String id;
        @SerializedName("mediaUrl")
        private String mediaUrl;
        /**
         * numOfMessage and numOfZan are strings, so counting code must parse them.
         */
        @SerializedName("numOfMessage")
        private String numOfMessage;
        @SerializedName("numOfZan")
        private String numOfZan;
        @SerializedName("playbackStatus")
        private String playbackStatus;
        @SerializedName("publishDate")
        private String publishDate;
        /**
         * Integer rather than int, so a missing progress value comes back as null, not 0.
         */
        @SerializedName("studyProgress")
        private Integer studyProgress;
        @SerializedName("summary")
        private String summary;
        @SerializedName("teacher")
        private String teacher;
        @SerializedName("title")
        private String title;
        @SerializedName("type")
        private String type;
        @SerializedName("zanState")
        private String zanState;

        /**
         * collectState, coverUrl, creatorHead, numOfZan, playbackStatus and zanState return "" for
         * null; the remaining getters return their fields raw and may give null.
         */
        public String getCollectState() {
            return collectState == null ? "" : collectState;
        }

        public String getCoverUrl() {
            return coverUrl == null ? "" : coverUrl;
        }

        public String getCreator() {
            // Returned raw, so creator is null when the key was missing.
            return creator;
        }

        public String getCreatorHead() {
            return creatorHead == null ? "" : creatorHead;
        }

        public String getId() {
            return id;
        }

        public String getMediaUrl() {
            // mediaUrl has no null fallback, so a player fed this value must handle null.
            return mediaUrl;
        }

        public String getNumOfMessage() {
            return numOfMessage;
        }

        public String getNumOfZan() {
            return numOfZan == null ? "" : numOfZan;
        }

        public String getPlaybackStatus() {
            return playbackStatus == null ? "" : playbackStatus;
        }

        public String getPublishDate() {
            return publishDate;
        }

        public Integer getStudyProgress() {
            // May return null; assigning it to an int unboxes it and throws when the value is
            // absent.
            return studyProgress;
        }

        public String getSummary() {
            return summary;
        }

        public String getTeacher() {
            return teacher;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getZanState() {
            return zanState == null ? "" : zanState;
        }

        public void setCollectState(String collectState) {
            this.collectState = collectState;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public void setCreator(String creator) {
            this.creator = creator;
        }

        public void setCreatorHead(String creatorHead) {
            this.creatorHead = creatorHead;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMediaUrl(String mediaUrl) {
            this.mediaUrl = mediaUrl;
        }

        public void setNumOfMessage(String numOfMessage) {
            this.numOfMessage = numOfMessage;
        }

        public void setNumOfZan(String numOfZan) {
            this.numOfZan = numOfZan;
        }

        public void setPlaybackStatus(String playbackStatus) {
            this.playbackStatus = playbackStatus;
        }

        public void setPublishDate(String publishDate) {
            this.publishDate = publishDate;
        }

        public void setStudyProgress(Integer studyProgress) {
            this.studyProgress = studyProgress;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public void setTeacher(String teacher) {
            this.teacher = teacher;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setZanState(String zanState) {
            this.zanState = zanState;
        }
    }
}
