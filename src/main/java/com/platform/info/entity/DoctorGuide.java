/*
 * Holds one page of hospitals or pension service providers: the paging numbers place the page in
 * the full list, and list carries its rows. Each row can travel between screens as a Parcelable.
 * writeToParcel writes its six strings in a fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order. The page object itself is not Parcelable,
 * so only single rows can be passed this way.
 */
package com.platform.info.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One page of hospitals (就医指南) or pension service providers (养老服务). Rows are Parcelable
 * so that the detail screens can take one as an extra.
 */
public class DoctorGuide {
    private int count;
    private int pageNo;
    private int pageSize;
    private int totalPage;
    private List<ListBean> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Parcelable {
        private String id;
        private String name;
        private String county;
        private String introduce;
        private String address;
        private String photoAppend;

        /**
         * Used when rows are built and filled through the setters; the Parcel constructor is the
         * other way in and is reached only through CREATOR.
         */
        public ListBean() {
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCounty() {
            return county;
        }

        public void setCounty(String county) {
            this.county = county;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getPhotoAppend() {
            return photoAppend;
        }

        public void setPhotoAppend(String photoAppend) {
            this.photoAppend = photoAppend;
        }

        /**
         * Reads the fields in exactly the order writeToParcel writes them: id, name, county,
         * introduce, address, photoAppend. A new field must go at the same position in both
         * methods; otherwise every later field lands in the wrong slot.
         */
        protected ListBean(Parcel in) {
            id = in.readString();
            name = in.readString();
            county = in.readString();
            introduce = in.readString();
            address = in.readString();
            photoAppend = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Parcel.writeString accepts null and readString returns it as null, so unset fields
            // survive the round trip unchanged.
            dest.writeString(id);
            dest.writeString(name);
            dest.writeString(county);
            dest.writeString(introduce);
            dest.writeString(address);
            dest.writeString(photoAppend);
        }

        @Override
        public int describeContents() {
            // 0 because the row holds only strings and no file descriptors.
            return 0;
        }

        /**
         * The platform looks this field up by name when unparceling, so it must stay public,
         * static, final and named CREATOR.
         */
        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel in) {
                return new ListBean(in);
            }

            @Override
            public ListBean[] newArray(int size) {
                // Used when a typed array of rows is unparceled, to allocate an array of the
                // requested size.
                return new ListBean[size];
            }
        };
    }
}
