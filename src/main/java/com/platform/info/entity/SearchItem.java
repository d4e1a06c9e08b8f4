/*
 * Represents one search result row for an adapter from the com.chad.library
 * BaseRecyclerViewAdapterHelper library, which calls getItemType through the MultiItemEntity
 * interface to choose how each row is laid out. The row type comes from parsing the string field
 * firstType as an integer, and the public int constants name some of those values. Every other
 * field is a plain value set and read through setters and getters. All of them are strings except
 * zanAmount, an int, and user, a User.
 */
package com.platform.info.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SearchItem implements MultiItemEntity {

    /**
     * Fields are stored exactly as set, and no getter substitutes an empty string for null, so any
     * of these strings may come back null.
     */
    private String address;
    private String articleCollectionState;
    private String articleReadState;
    private String articleSignState;
    private String articleZanState;
    /**
     * commentAmount is a String while zanAmount is an int, so the two counts cannot be added or
     * compared directly without parsing.
     */
    private String commentAmount;
    private String content;

    /**
     * contentType and listType are plain strings; getItemType does not read them and depends only
     * on firstType.
     */
    private String contentType;
    private String county;
    private String createDate;
    private String date;

    /**
     * getItemType reads firstType, so it must hold text that Integer.valueOf can parse, such as
     * "3". No method in this class reads secondType beyond its getter.
     */
    private String firstType;
    private String id;
    private String introduce;
    /**
     * The is-prefixed fields are strings rather than booleans; this class attaches no meaning to
     * their values and never checks them.
     */
    private String isActivity;
    private String isCollect;
    private String isComment;
    private String isDel;
    private String isDelete;
    private String isHot;
    private String isPush;
    private String isServer;
    private String isShare;
    private String isShowmember;
    private String isSlef;
    private String isTop;
    private String link;
    private String listType;
    private String name;
    private String officeId;
    private String officeName;
    private String photoAppend;
    private String procInsId;
    private String publishDate;
    private String publishName;
    private String readIntegral;
    private String secondType;
    private String status;

    private String text;
    private String title;
    private String topSerial;
    private String updateDate;
    /**
     * Nested User object held by reference.
     */
    private User user;

    private String userHead;
    private String userId;
    private String userName;
    private String userPhoto;
    /**
     * The only primitive field, 0 when never set.
     */
    private int zanAmount;

    /**
     * Named values that getItemType can return. They are not consecutive: 5 is declared after 6,
     * and 8 and 9 have no constant here.
     */
    public static final int QIZHIZAIXIAN = 1;
    public static final int TONGZHIGONGGAO = 2;
    public static final int JINGYANJIAOLIU = 3;
    public static final int JINSHUIDANGJIAN = 4;
    public static final int JINSHUIDONGTAI = 6;
    public static final int JINSHUIFENGHUA = 5;
    public static final int JIANGKANGYANGSHENG = 7;
    public static final int JIUYIZHINAN = 10;

    /**
     * Follows 10, the highest of the values above.
     */
    public static final int YANGLAOFUWU = 11; //养老服务

    public String getAddress() {
        return address;
    }

    public String getArticleCollectionState() {
        return articleCollectionState;
    }

    public String getArticleReadState() {
        return articleReadState;
    }

    public String getArticleSignState() {
        return articleSignState;
    }

    public String getArticleZanState() {
        return articleZanState;
    }

    public String getCommentAmount() {
        return commentAmount;
    }

    public String getContent() {
        return content;
    }

    public String getContentType() {
        return contentType;
    }

    public String getCounty() {
        return county;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getDate() {
        return date;
    }

    public String getFirstType() {
        return firstType;
    }

    public String getId() {
        return id;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getIsActivity() {
        return isActivity;
    }

    public String getIsCollect() {
        return isCollect;
    }

    public String getIsComment() {
        return isComment;
    }

    public String getIsDel() {
        return isDel;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public String getIsHot() {
        return isHot;
    }

    public String getIsPush() {
        return isPush;
    }

    public String getIsServer() {
        return isServer;
    }

    public String getIsShare() {
        return isShare;
    }

    public String getIsShowmember() {
        return isShowmember;
    }

    public String getIsSlef() {
        return isSlef;
    }

    public String getIsTop() {
        return isTop;
    }

    public String getLink() {
        return link;
    }

    public String getListType() {
        return listType;
    }

    public String getName() {
        return name;
    }

    public String getOfficeId() {
        return officeId;
    }

    public String getOfficeName() {
        return officeName;
    }

    public String getPhotoAppend() {
        return photoAppend;
    }

    public String getProcInsId() {
        return procInsId;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public String getPublishName() {
        return publishName;
    }

    public String getReadIntegral() {
        return readIntegral;
    }

    public String getSecondType() {
        return secondType;
    }

    public String getStatus() {
        return status;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public String getTopSerial() {
        return topSerial;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    /**
     * Returns the stored User without copying, so changes made through it show up in this item.
     */
    public User getUser() {
        return user;
    }

    public String getUserHead() {
        return userHead;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public int getZanAmount() {
        return zanAmount;
    }

    /**
     * Setters keep the value as passed, null included, with no trimming or validation.
     */
    public void setAddress(String address) {
        this.address = address;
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

    public void setCommentAmount(String commentAmount) {
        this.commentAmount = commentAmount;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Setting firstType changes what getItemType returns for this row.
     */
    public void setFirstType(String firstType) {
        this.firstType = firstType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setIsActivity(String isActivity) {
        this.isActivity = isActivity;
    }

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

    public void setIsHot(String isHot) {
        this.isHot = isHot;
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

    public void setIsSlef(String isSlef) {
        this.isSlef = isSlef;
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

    public void setName(String name) {
        this.name = name;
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

    public void setReadIntegral(String readIntegral) {
        this.readIntegral = readIntegral;
    }

    public void setSecondType(String secondType) {
        this.secondType = secondType;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setText(String text) {
        this.text = text;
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

    public void setUser(User user) {
        this.user = user;
    }

    public void setUserHead(String userHead) {
        this.userHead = userHead;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public void setZanAmount(int zanAmount) {
        this.zanAmount = zanAmount;
    }

    /**
     * Parses firstType on every call. For example, "6" gives 6, the JINSHUIDONGTAI value, and "11"
     * gives YANGLAOFUWU. A null firstType, or text such as "abc" or "6 ", makes Integer.valueOf
     * throw NumberFormatException, which escapes to the caller. The Integer result is unboxed to
     * the int return type.
     */
    @Override
    public int getItemType() {
        return Integer.valueOf(firstType);
    }
}
