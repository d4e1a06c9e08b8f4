/*
 * Pairs an image's path and url with an upload flag; all three are set in the one constructor and
 * can be changed later through setters.
 */
package com.platform.info.entity;

public class RecordImageBean {

    private String path;
    private String url;
    private boolean isUpload;

    public RecordImageBean(String path, String url, boolean isUpload) {
        this.path = path;
        this.url = url;
        this.isUpload = isUpload;
    }

    /**
     * Both string getters return an empty string in place of null.
     */
    public String getPath() {
        return path==null?"":path;
    }

    public String getUrl() {
        return url==null?"":url;
    }

    public boolean isUpload() {
        return isUpload;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setUpload(boolean upload) {
        isUpload = upload;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
