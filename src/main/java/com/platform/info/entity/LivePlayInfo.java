/*
 * Holds the playback details for one live session, including an IM group id and a list of typed
 * stream addresses, and implements Serializable so it can be written with Java serialization.
 * Every String getter swaps null for "", and getLiveUrls swaps a null list for a new empty one.
 */
package com.platform.info.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LivePlayInfo implements Serializable {

    private String duration;
    private String id;
    /**
     * Primitive long, so it reads 0 when never set.
     */
    private long startTime;
    private String teacher;
    private String title;
    private String summary;
    private String imGroupId;
    private String mediaUrl;
    private String status;
    /**
     * While this is null, getLiveUrls returns a fresh ArrayList on each call, so items added to
     * that result are not kept; call setLiveUrls to store a list.
     */
    private List<LiveUrls> liveUrls;


    /**
     * Declared without static, so each instance is tied to an enclosing LivePlayInfo: it is
     * created as outer.new LiveUrls(), and serializing it also writes that outer object.
     */
    public class LiveUrls implements Serializable {
        private String type;
        private String url;

        public String getType() {
            return type == null ? "" : type;
        }

        public String getUrl() {
            return url == null ? "" : url;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }


    public String getDuration() {
        return duration == null ? "" : duration;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public String getImGroupId() {
        return imGroupId == null ? "" : imGroupId;
    }

    public List<LiveUrls> getLiveUrls() {
        return liveUrls == null ? new ArrayList<>() : liveUrls;
    }

    public String getMediaUrl() {
        return mediaUrl == null ? "" : mediaUrl;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getStatus() {
        return status == null ? "" : status;
    }

    public String getSummary() {
        return summary == null ? "" : summary;
    }

    public String getTeacher() {
        return teacher == null ? "" : teacher;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImGroupId(String imGroupId) {
        this.imGroupId = imGroupId;
    }

    public void setLiveUrls(List<LiveUrls> liveUrls) {
        this.liveUrls = liveUrls;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStatus(String status) {
        this.status = status;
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
}
