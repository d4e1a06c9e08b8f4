/*
 * Holds one page of results as four int paging counters and a list of ListBean entries. Only the
 * nested ListBean implements Parcelable. Single entries can therefore be written into an Android
 * Parcel and rebuilt through CREATOR, but the outer page object cannot. ListBean's writeToParcel
 * and its Parcel constructor must handle the same thirteen fields in the same order, because
 * Parcel strings are read back by position, not by name.
 */
package com.platform.info.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * // 健身菜谱
 */
public class FitnessRegimen {

    private int count;
    private int pageNo;
    private int pageSize;
    private int totalPage;
    /**
     * Null until setList is called; getList returns this reference unchanged, so callers must
     * check for null.
     */
    private List<ListBean> list;

    public int getCount() {
        return count;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Has two constructors: a public empty one for filling through setters, and a protected one
     * that rebuilds an entry from a Parcel and is reached only through CREATOR.
     */
    public static class ListBean implements Parcelable {
        private String id;
        private String isTop;
        private String listType;
        private String photoAppend;
        private String title;
        private String commentAmount;
        private String isActivity;
        private String articleReadState;
        private String publishName;
        private String publishDate;
        private String text;
        private String isHot;
        private String link;

        /**
         * Leaves every field null so the entry can be filled through the setters.
         */
        public ListBean() {
        }

        public String getArticleReadState() {
            return articleReadState;
        }

        public String getCommentAmount() {
            return commentAmount;
        }

        public String getId() {
            return id;
        }

        public String getIsActivity() {
            return isActivity;
        }

        public String getIsHot() {
            return isHot;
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

        public String getPhotoAppend() {
            return photoAppend;
        }

        public String getPublishDate() {
            return publishDate;
        }

        public String getPublishName() {
            return publishName;
        }

        public String getText() {
            return text;
        }

        public String getTitle() {
            return title;
        }

        public void setArticleReadState(String articleReadState) {
            this.articleReadState = articleReadState;
        }

        public void setCommentAmount(String commentAmount) {
            this.commentAmount = commentAmount;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsActivity(String isActivity) {
            this.isActivity = isActivity;
        }

        public void setIsHot(String isHot) {
            this.isHot = isHot;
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

        public void setPhotoAppend(String photoAppend) {
            this.photoAppend = photoAppend;
        }

        public void setPublishDate(String publishDate) {
            this.publishDate = publishDate;
        }

        public void setPublishName(String publishName) {
            this.publishName = publishName;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public int describeContents() {
            // Returns 0 because writeToParcel writes only strings and no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order of these writes defines the Parcel layout, from publishName first to isHot
            // last; flags is not consulted. A new field needs a write here and a read at the same
            // position in the Parcel constructor. Inserting it in the middle of only one of them
            // shifts every later value; for example, title would be read into link's place and
            // listType into title's.
            dest.writeString(this.publishName);
            dest.writeString(this.publishDate);
            dest.writeString(this.link);
            dest.writeString(this.title);
            dest.writeString(this.listType);
            dest.writeString(this.articleReadState);
            dest.writeString(this.isTop);
            dest.writeString(this.photoAppend);
            dest.writeString(this.isActivity);
            dest.writeString(this.id);
            dest.writeString(this.text);
            dest.writeString(this.commentAmount);
            dest.writeString(this.isHot);
        }

        /**
         * Reads the strings in exactly the order writeToParcel wrote them; writeString and
         * readString both carry null, so a null field comes back as null.
         */
        protected ListBean(Parcel in) {
            this.publishName = in.readString();
            this.publishDate = in.readString();
            this.link = in.readString();
            this.title = in.readString();
            this.listType = in.readString();
            this.articleReadState = in.readString();
            this.isTop = in.readString();
            this.photoAppend = in.readString();
            this.isActivity = in.readString();
            this.id = in.readString();
            this.text = in.readString();
            this.commentAmount = in.readString();
            this.isHot = in.readString();
        }

        /**
         * Android uses this when unmarshalling. createFromParcel delegates to the protected
         * constructor, and newArray returns an array of the requested size whose slots are all
         * null.
         */
        public static final Parcelable.Creator<ListBean> CREATOR = new Parcelable.Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel source) {
                return new ListBean(source);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };
    }
}
