/*
 * Describes one page of a live class list for Gson: a paging header of boxed counts, and the
 * page's rows as ListDTO entries. Each field carries a @SerializedName equal to its own name, so a
 * field can be renamed in Java without changing the JSON key it is read from. Getters return
 * fields unchanged, null included.
 */
package com.platform.info.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LiveClassListBean {

    /**
     * count : 1
     * list : [{"duration":"00:01:10","id":"63dfce3a89ca4af790f299531cb99a29","startTime":0,"teacher":"主播1","title":"标题简介","summary":"标题简介","mediaUrl":"","status":"2"}]
     * pageNo : 1
     * pageSize : 10
     * totalPage : 1
     */

    @SerializedName("count")
    private Integer count;
    @SerializedName("pageNo")
    private Integer pageNo;
    @SerializedName("pageSize")
    private Integer pageSize;
    @SerializedName("totalPage")
    private Integer totalPage;
    @SerializedName("list")
    private List<ListDTO> list;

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

    public Integer getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(Integer totalPage) {
        this.totalPage = totalPage;
    }

    public List<ListDTO> getList() {
        return list;
    }

    public void setList(List<ListDTO> list) {
        this.list = list;
    }

    public static class ListDTO {
        /**
         * duration : 00:01:10
         * id : 63dfce3a89ca4af790f299531cb99a29
         * startTime :
         * teacher : 主播1
         * title : 标题简介
         * summary : 标题简介
         * mediaUrl :
         * status : 2
         */

        @SerializedName("duration")
        private String duration;
        @SerializedName("id")
        private String id;
        /**
         * Boxed Long with no unit applied here; it stays null when absent, whereas LivePlayInfo
         * keeps its startTime as a primitive that reads 0.
         */
        @SerializedName("startTime")
        private Long startTime;
        @SerializedName("teacher")
        private String teacher;
        @SerializedName("title")
        private String title;
        @SerializedName("summary")
        private String summary;
        @SerializedName("mediaUrl")
        private String mediaUrl;
        /**
         * The state is a String, so test it with "2".equals(getStatus()), which stays false rather
         * than throwing when the value is null.
         */
        @SerializedName("status")
        private String status;//0未开播、1正在直播、2直播结束

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public Long getStartTime() {
            return startTime;
        }

        public void setStartTime(Long startTime) {
            this.startTime = startTime;
        }

        public String getTeacher() {
            return teacher;
        }

        public void setTeacher(String teacher) {
            this.teacher = teacher;
        }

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

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
