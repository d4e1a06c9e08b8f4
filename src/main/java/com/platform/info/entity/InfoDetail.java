/*
 * Holds the detail view of one article: an ArticleBean with the article's own fields, plus counts
 * and state strings kept beside it on the outer object. Values enter only through the setters and
 * leave through the getters, and no method reads or combines another field. Every String getter
 * here, in both classes, swaps a null field for "", so callers see missing and empty text the same
 * way, while the setters store whatever they are given, null included. The int fields read 0 until
 * set, so an unset count cannot be told apart from a real 0.
 */
package com.platform.info.entity;

public class InfoDetail{

    /**
     * Nested article record. getArticle returns it as stored, so it is null until setArticle runs
     * and callers must check it before reading through it.
     */
    private ArticleBean article;
    /**
     * Stored as given; getUserPhoto returns "" in place of null, so an empty result may mean
     * either no value or an empty one.
     */
    private String userPhoto;
    private String text;
    /**
     * Kept apart from ArticleBean.commentAmount; nothing here copies one into the other, so the
     * two can hold different numbers if they are filled from different places.
     */
    private int commentAmount;
    /**
     * signUpCount and signupAmount below are two separate fields whose names differ only in case
     * and wording; each has its own getter and setter, and setting one leaves the other at its old
     * value, 0 by default.
     */
    private int signUpCount;
    private int signupAmount;
    /**
     * A bare int with no meaning applied in this class; it reads 0 when never set.
     */
    private int code;
    /**
     * Held as a bare int with no unit or conversion applied here; any conversion is up to the
     * caller.
     */
    private int keepTime;
    /**
     * The four state fields are free-form Strings, not booleans. Their getters return "" for null,
     * so a check such as getArticleReadState().equals(x) never throws, but it also cannot tell a
     * missing state from an empty one.
     */
    private String articleCollectionState;
    private String articleReadState;
    private String articleZanState;
    private String articleSignState;

    public ArticleBean getArticle() {
        return article;
    }

    public String getArticleCollectionState() {
        return articleCollectionState == null ? "" : articleCollectionState;
    }

    public String getArticleReadState() {
        return articleReadState == null ? "" : articleReadState;
    }

    public String getArticleSignState() {
        return articleSignState == null ? "" : articleSignState;
    }

    public String getArticleZanState() {
        return articleZanState == null ? "" : articleZanState;
    }

    public int getCode() {
        return code;
    }

    public int getCommentAmount() {
        return commentAmount;
    }

    public int getKeepTime() {
        return keepTime;
    }

    public int getSignUpCount() {
        return signUpCount;
    }

    public int getSignupAmount() {
        return signupAmount;
    }

    public String getText() {
        return text == null ? "" : text;
    }

    public String getUserPhoto() {
        return userPhoto == null ? "" : userPhoto;
    }

    public void setArticle(ArticleBean article) {
        this.article = article;
    }

    public void setArticleCollectionState(String articleCollectionState) {
        this.articleCollectionState = articleCollectionState;
    }

    public void setArticleReadState(String articleReadState) {
        this.articleReadState = articleReadState;
    }

    public void setArticleSignState(String articleSignState) {
        this.articleSignState = articleSignState;
    }

    public void setArticleZanState(String articleZanState) {
        this.articleZanState = articleZanState;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCommentAmount(int commentAmount) {
        this.commentAmount = commentAmount;
    }

    public void setKeepTime(int keepTime) {
        this.keepTime = keepTime;
    }

    public void setSignUpCount(int signUpCount) {
        this.signUpCount = signUpCount;
    }

    public void setSignupAmount(int signupAmount) {
        this.signupAmount = signupAmount;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    /**
     * The article itself, with flags kept as the raw strings that were set. Only isCollect,
     * isComment and isShare turn a flag into a boolean, and isNewRecord is the only field stored
     * as a real boolean.
     */
    public static class ArticleBean {
        /**
         * activityEndDate :
         * activityStartDate :
         * author :
         * commentAmount : //评论数
         * content : //文章内容（富文本）
         * createDate :
         * date :
         * firstType : //一级节点
         * id : //文章id
         * isActivity : //是否是活动（1：是，0：否）
         * isDelete : //是否删除（Y：是，N：否）
         * isNewRecord : false
         * isPublish : //是否发布（Y：是，N：否）
         * isPush : //是否推送（Y：是，N：否）
         * isComment : //是否开启评论
         * isCollect : //是否开启收藏
         * isShare : //是否开启分享
         * isServer :  //是否启用（Y：是，N：否）
         * isShowmember : //是否显示人员（Y：是，N：否）
         * isTop : //是否置顶（true：置顶）
         * link :  //连接地址
         * listType : //填写方式
         * officeId :
         * officeName :
         * photoAppend : preview/app/information/article/60f0871371c9d553049bb071/1773153909622097902.webp,
         * preview/app/information/article/60f0871371c9d553049bb071/1773153942787240000.jpg
         * procInsId :
         * publishDate :
         * publishName : 消息发布
         * readIntegral :
         * secondType :
         * signUpCount : //报名数
         * signupEndDate :
         * signupStartDate :
         * status :
         * title : //标题
         * topSerial : //置顶序号
         * updateDate :
         * userId :
         * userName :
         * zanAmount : //点赞数
         */

        private String activityEndDate;
        private String activityStartDate;
        private String author;
        /**
         * int, so a value that was never set reads as 0.
         */
        private int commentAmount;
        private String content;
        /**
         * All the date fields in this bean are plain Strings with no format check or parsing, so
         * comparing two of them orders by text, not by time.
         */
        private String createDate;
        private String date;
        private String firstType;
        private String id;
        private String isActivity;
        /**
         * isDelete and isDel (at the end of the field list) are separate fields with separate
         * getters; nothing links them, so setting one leaves the other unchanged.
         */
        private String isDelete;
        private boolean isNewRecord;
        private String isPublish;
        private String isPush;
        private String isComment;
        private String isCollect;
        private String isShare;
        private String isServer;
        private String isShowmember;
        /**
         * Stored as a String, so even the value true from the field list arrives as text; compare
         * it with equals rather than treating it as a boolean.
         */
        private String isTop;
        private String link;
        private String listType;
        private String officeId;
        private String officeName;
        /**
         * One String that may carry several paths; the sample in the field list joins two with a
         * comma, and nothing in this class splits them.
         */
        private String photoAppend;
        private String procInsId;
        private String publishDate;
        private String publishName;
        private int readIntegral;
        /**
         * Declared as Object, so it takes any value given to the setter and getSecondType returns
         * it untouched, null included, unlike the String getters; callers must check its type
         * before casting.
         */
        private Object secondType;
        private int signUpCount;
        private String signupEndDate;
        private String signupStartDate;
        private String status;
        private String title;
        /**
         * Held as a String, so ordering by it compares text: "10" sorts before "9" unless the
         * caller parses it first.
         */
        private String topSerial;
        private String updateDate;
        private String userId;
        private String userName;
        /**
         * int, 0 until set.
         */
        private int zanAmount;
        private String contentType;
        private String isDel;

        public String getActivityEndDate() {
            return activityEndDate == null ? "" : activityEndDate;
        }

        public String getActivityStartDate() {
            return activityStartDate == null ? "" : activityStartDate;
        }

        public String getAuthor() {
            return author == null ? "" : author;
        }

        public int getCommentAmount() {
            return commentAmount;
        }

        public String getContent() {
            return content == null ? "" : content;
        }

        public String getContentType() {
            return contentType == null ? "" : contentType;
        }

        public String getCreateDate() {
            return createDate == null ? "" : createDate;
        }

        public String getDate() {
            return date == null ? "" : date;
        }

        public String getFirstType() {
            return firstType == null ? "" : firstType;
        }

        public String getId() {
            return id == null ? "" : id;
        }

        /**
         * Returns the raw flag text, not a boolean; with the field null the result is "", which
         * matches no flag value.
         */
        public String getIsActivity() {
            return isActivity == null ? "" : isActivity;
        }

        public String getIsDel() {
            return isDel == null ? "" : isDel;
        }

        public String getIsDelete() {
            return isDelete == null ? "" : isDelete;
        }

        public String getIsPublish() {
            return isPublish == null ? "" : isPublish;
        }

        public String getIsPush() {
            return isPush == null ? "" : isPush;
        }

        public String getIsServer() {
            return isServer == null ? "" : isServer;
        }

        public String getIsShowmember() {
            return isShowmember == null ? "" : isShowmember;
        }

        public String getIsTop() {
            return isTop == null ? "" : isTop;
        }

        public String getLink() {
            return link == null ? "" : link;
        }

        public String getListType() {
            return listType == null ? "" : listType;
        }

        public String getOfficeId() {
            return officeId == null ? "" : officeId;
        }

        public String getOfficeName() {
            return officeName == null ? "" : officeName;
        }

        public String getPhotoAppend() {
            return photoAppend == null ? "" : photoAppend;
        }

        public String getProcInsId() {
            return procInsId == null ? "" : procInsId;
        }

        public String getPublishDate() {
            return publishDate == null ? "" : publishDate;
        }

        public String getPublishName() {
            return publishName == null ? "" : publishName;
        }

        public int getReadIntegral() {
            return readIntegral;
        }

        /**
         * The one non-primitive getter without a null replacement.
         */
        public Object getSecondType() {
            return secondType;
        }

        public int getSignUpCount() {
            return signUpCount;
        }

        public String getSignupEndDate() {
            return signupEndDate == null ? "" : signupEndDate;
        }

        public String getSignupStartDate() {
            return signupStartDate == null ? "" : signupStartDate;
        }

        public String getStatus() {
            return status == null ? "" : status;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public String getTopSerial() {
            return topSerial == null ? "" : topSerial;
        }

        public String getUpdateDate() {
            return updateDate == null ? "" : updateDate;
        }

        public String getUserId() {
            return userId == null ? "" : userId;
        }

        public String getUserName() {
            return userName == null ? "" : userName;
        }

        public int getZanAmount() {
            return zanAmount;
        }

        /**
         * True only when the stored text is exactly "1": null, "0", "Y", "true" or " 1" all give
         * false, since String.equals compares case and spaces exactly. Calling equals on the
         * literal means a null field cannot throw.
         */
        public boolean isCollect() {
            return "1".equals(isCollect);
        }

        /**
         * Same exact-"1" test as isCollect, applied to the comment flag.
         */
        public boolean isComment() {
            return "1".equals(isComment);
        }

        /**
         * Unlike the three checks above, this returns a stored boolean that defaults to false.
         */
        public boolean isNewRecord() {
            return isNewRecord;
        }

        /**
         * Same exact-"1" test as isCollect, applied to the share flag.
         */
        public boolean isShare() {
            return "1".equals(isShare);
        }

        public void setActivityEndDate(String activityEndDate) {
            this.activityEndDate = activityEndDate;
        }

        public void setActivityStartDate(String activityStartDate) {
            this.activityStartDate = activityStartDate;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public void setCommentAmount(int commentAmount) {
            this.commentAmount = commentAmount;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setContentType(String contentType) {
            this.contentType = contentType;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setFirstType(String firstType) {
            this.firstType = firstType;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsActivity(String isActivity) {
            this.isActivity = isActivity;
        }

        /**
         * Takes the raw text; only "1" later reads as true through isCollect, so passing "Y" here
         * makes isCollect return false.
         */
        public void setIsCollect(String isCollect) {
            this.isCollect = isCollect;
        }

        public void setIsComment(String isComment) {
            this.isComment = isComment;
        }

        public void setIsDel(String isDel) {
            this.isDel = isDel;
        }

        public void setIsDelete(String isDelete) {
            this.isDelete = isDelete;
        }

        public void setIsPublish(String isPublish) {
            this.isPublish = isPublish;
        }

        public void setIsPush(String isPush) {
            this.isPush = isPush;
        }

        public void setIsServer(String isServer) {
            this.isServer = isServer;
        }

        public void setIsShare(String isShare) {
            this.isShare = isShare;
        }

        public void setIsShowmember(String isShowmember) {
            this.isShowmember = isShowmember;
        }

        public void setIsTop(String isTop) {
            this.isTop = isTop;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setListType(String listType) {
            this.listType = listType;
        }

        /**
         * Named setNewRecord rather than setIsNewRecord, so it pairs with isNewRecord under the
         * JavaBeans naming rule for a boolean property.
         */
        public void setNewRecord(boolean newRecord) {
            isNewRecord = newRecord;
        }

        public void setOfficeId(String officeId) {
            this.officeId = officeId;
        }

        public void setOfficeName(String officeName) {
            this.officeName = officeName;
        }

        public void setPhotoAppend(String photoAppend) {
            this.photoAppend = photoAppend;
        }

        public void setProcInsId(String procInsId) {
            this.procInsId = procInsId;
        }

        public void setPublishDate(String publishDate) {
            this.publishDate = publishDate;
        }

        public void setPublishName(String publishName) {
            this.publishName = publishName;
        }

        public void setReadIntegral(int readIntegral) {
            this.readIntegral = readIntegral;
        }

        /**
         * Accepts any object, with no type check, and the same reference comes back from
         * getSecondType.
         */
        public void setSecondType(Object secondType) {
            this.secondType = secondType;
        }

        public void setSignUpCount(int signUpCount) {
            this.signUpCount = signUpCount;
        }

        public void setSignupEndDate(String signupEndDate) {
            this.signupEndDate = signupEndDate;
        }

        public void setSignupStartDate(String signupStartDate) {
            this.signupStartDate = signupStartDate;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTopSerial(String topSerial) {
            this.topSerial = topSerial;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setZanAmount(int zanAmount) {
            this.zanAmount = zanAmount;
        }
    }
}
