/*
 * Bundles what a video screen needs: type, status, id, media URL, cover, title, teacher, avatar,
 * introduction, praise and collect flags, counts and study progress. The constructor sets the
 * content fields, while the permission flags keep their field defaults until setters change them.
 * Every string getter returns "" for null.
 */
package com.platform.info.entity.other;

public class VideoPlayInfo {
    private String type;
    private String status;
    private String id;
    private String mediaUrl;
    private String cover;
    private String title;
    private String teacher;
    private String avatar;
    private String introduce;
    private boolean isPraised;
    private boolean isCollected;
    /**
     * Defaults to true so collecting stays allowed unless setCanCollect(false) is called.
     */
    private boolean isCanCollect = true;
    private boolean isCanComment = true;//默认可以评论
    /**
     * Not set by the constructor, so progress syncing stays off until
     * setCanSyncStydyProgress(true) is called.
     */
    private boolean canSyncStydyProgress = false;//默认不可以同步进度
    private int praiseNum;
    private int commentNum;
    /**
     * A primitive int, so a progress value that was never given reads as 0.
     */
    private int studyProgress;

    /**
     * Takes fourteen positional arguments, nine of them Strings in a row; passing two Strings in
     * the wrong order compiles without error and silently swaps values such as cover and mediaUrl.
     */
    public VideoPlayInfo(String type,String status,String id,String mediaUrl,String cover,String title,String teacher,String avatar,String introduce,boolean isPraised,
                         boolean isCollected,int praiseNum,int commentNum,int studyProgress
    ){
        this.type = type;
        this.status = status;
        this.id = id;
        this.mediaUrl = mediaUrl;
        this.cover = cover;
        this.title = title;
        this.teacher = teacher;
        this.avatar = avatar;
        this.introduce = introduce;
        this.isPraised = isPraised;
        this.isCollected = isCollected;
        this.praiseNum = praiseNum;
        this.commentNum = commentNum;
        this.studyProgress = studyProgress;
    }

    public String getAvatar() {
        return avatar == null ? "" : avatar;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public String getCover() {
        return cover == null ? "" : cover;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public String getIntroduce() {
        return introduce == null ? "" : introduce;
    }

    public String getMediaUrl() {
        return mediaUrl == null ? "" : mediaUrl;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public String getStatus() {
        return status == null ? "" : status;
    }

    public int getStudyProgress() {
        return studyProgress;
    }

    public String getTeacher() {
        return teacher == null ? "" : teacher;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public boolean isCanCollect() {
        return isCanCollect;
    }

    public boolean isCanComment() {
        return isCanComment;
    }

    /**
     * The method name keeps the field's spelling, so callers must use isCanSyncStydyProgress
     * exactly.
     */
    public boolean isCanSyncStydyProgress() {
        return canSyncStydyProgress;
    }

    public boolean isCollected() {
        return isCollected;
    }

    public boolean isPraised() {
        return isPraised;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCanCollect(boolean canCollect) {
        // The parameter is canCollect while the field is isCanCollect, so the plain assignment is
        // unambiguous.
        isCanCollect = canCollect;
    }

    public void setCanComment(boolean canComment) {
        isCanComment = canComment;
    }

    public void setCanSyncStydyProgress(boolean canSyncStydyProgress) {
        this.canSyncStydyProgress = canSyncStydyProgress;
    }

    public void setCollected(boolean collected) {
        isCollected = collected;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public void setPraised(boolean praised) {
        isPraised = praised;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStudyProgress(int studyProgress) {
        this.studyProgress = studyProgress;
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
}
