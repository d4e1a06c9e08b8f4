/*
 * Models a paged response read by Gson: page numbers and counts, a page title and type, collect
 * and zan flags, and a list of ListDTO items. Gson fills the fields by name, using the
 * @SerializedName key where one is present and the field name otherwise. Most getters return
 * fields unchanged, while getType on the outer class and several string getters on ListDTO turn
 * null into an empty string. ListDTO implements java.io.Serializable; the outer class does not.
 */
package com.platform.info.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RecordClassListBean {

    /**
     * Primitive booleans, so they stay false when the JSON has no canCollect or canComment key.
     */
    private boolean canCollect;
    private boolean canComment;
    private String collectState;
    /**
     * The paging numbers are Integer, so a key missing from the JSON leaves them null. Unboxing
     * the result of getCount, getPageNo, getPageSize or getTotalPage into an int would then throw
     * NullPointerException, so callers must check for null first.
     */
    @SerializedName("count")
    private Integer count;
    @SerializedName("pageNo")
    private Integer pageNo;
    @SerializedName("pageSize")
    private Integer pageSize;
    private String title;
    @SerializedName("totalPage")
    private Integer totalPage;
    @SerializedName("type")
    private String type;
    /**
     * Also boxed and null when absent, so the same null check applies before unboxing.
     */
    private Integer zanAmount;
    private String zanState;
    @SerializedName("list")
    private List<ListDTO> list;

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

    public String getCollectState() {
        return collectState;
    }

    public void setCollectState(String collectState) {
        this.collectState = collectState;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Integer getPageNo() {
        return pageNo;
    }

    public void setPageNo(Integer pageNo) {
        this.pageNo = pageNo;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(Integer totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * Returns an empty string for a null type, so callers can compare it with equals without a
     * null check.
     */
    public String getType() {
        return type == null ? "" : type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getZanAmount() {
        return zanAmount;
    }

    public void setZanAmount(Integer zanAmount) {
        this.zanAmount = zanAmount;
    }

    public String getZanState() {
        return zanState;
    }

    public void setZanState(String zanState) {
        this.zanState = zanState;
    }

    /**
     * Returns the list Gson built, as the same reference without copying; it is null when the JSON
     * had no list key.
     */
    public List<ListDTO> getList() {
        return list;
    }

    public void setList(List<ListDTO> list) {
        this.list = list;
    }

    /**
     * One entry of the list. Gson builds it through its implicit no-argument constructor, so the
     * initial true values of isCanCollect and isCanComment remain unless the JSON carries those
     * exact keys.
     */
    public static class ListDTO implements Serializable {

        @SerializedName("avatar")
        private String avatar;
        @SerializedName("coverUrl")
        private String coverUrl;
        @SerializedName("creator")
        private String creator;
        @SerializedName("id")
        private String id;
        @SerializedName("mediaUrl")
        private String mediaUrl;
        @SerializedName("numOfMessage")
        private String numOfMessage;
        @SerializedName("numOfZan")
        private String numOfZan;
        @SerializedName("publishDate")
        private String publishDate;
        @SerializedName("summary")
        private String summary;
        @SerializedName("title")
        private String title;
        @SerializedName("type")
        private String type;
        @SerializedName("zanState")
        private String zanState;
        @SerializedName("collectState")
        private String collectState;

        /**
         * Because the fields carry the is prefix, Gson's default naming reads them from the keys
         * isCanCollect and isCanComment, not canCollect; the accessors drop the prefix.
         */
        private boolean isCanCollect=true;
        private boolean isCanComment=true;
        /**
         * Boxed, so a missing studyProgress stays null rather than 0.
         */
        @SerializedName("studyProgress")
        private Integer studyProgress;

        public Integer getStudyProgress() {
            return studyProgress;
        }

        public void setStudyProgress(Integer studyProgress) {
            this.studyProgress = studyProgress;
        }

        /**
         * The getters for avatar, coverUrl, creator, zanState, numOfZan and collectState return an
         * empty string for null. The getters for id, mediaUrl, numOfMessage, publishDate, summary,
         * title and type return the raw field, which may be null.
         */
        public String getAvatar() {
            return avatar==null?"":avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getCoverUrl() {
            return coverUrl==null?"":coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public String getCreator() {
            return creator==null?"":creator;
        }

        public void setCreator(String creator) {
            this.creator = creator;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMediaUrl() {
            return mediaUrl;
        }

        public void setMediaUrl(String mediaUrl) {
            this.mediaUrl = mediaUrl;
        }

        public String getNumOfMessage() {
            return numOfMessage;
        }

        public void setNumOfMessage(String numOfMessage) {
            this.numOfMessage = numOfMessage;
        }

        public String getPublishDate() {
            return publishDate;
        }

        public void setPublishDate(String publishDate) {
            this.publishDate = publishDate;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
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


        public String getZanState() {
            return zanState==null?"":zanState;
        }

        public void setZanState(String zanState) {
            this.zanState = zanState;
        }


        /**
         * Stored as text, so a missing count comes back as an empty string rather than "0".
         */
        public String getNumOfZan() {
            return numOfZan==null?"":numOfZan;
        }

        public void setNumOfZan(String numOfZan) {
            this.numOfZan = numOfZan;
        }

        public String getCollectState() {
            return collectState==null?"":collectState;
        }

        public void setCollectState(String collectState) {
            this.collectState = collectState;
        }

        public boolean isCanCollect() {
            return isCanCollect;
        }

        /**
         * These setters keep the outer class's names but write the is-prefixed fields.
         */
        public void setCanCollect(boolean canCollect) {
            isCanCollect = canCollect;
        }

        public boolean isCanComment() {
            return isCanComment;
        }

        public void setCanComment(boolean canComment) {
            isCanComment = canComment;
        }
    }
}
