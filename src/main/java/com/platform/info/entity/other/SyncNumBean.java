/*
 * Holds a snapshot of one item's comment count, like count and the praised and collected flags,
 * keyed by id. Numeric and boolean fields default to 0 and false, and getId returns "" for null.
 */
package com.platform.info.entity.other;

public class SyncNumBean {
    private String id;
    private int commentNum;
    /**
     * The flags use the names isPraised and isCollected, while their accessors are
     * isPraised()/setPraised() and isCollected()/setCollected().
     */
    private boolean isPraised;
    private boolean isCollected;
    private int praiseNum;

    public int getCommentNum() {
        return commentNum;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public boolean isCollected() {
        return isCollected;
    }

    public boolean isPraised() {
        return isPraised;
    }

    public void setCollected(boolean collected) {
        // Assigns the field directly because the parameter name differs from the field name, so no
        // this qualifier is needed.
        isCollected = collected;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public void setPraised(boolean praised) {
        isPraised = praised;
    }
}
