/*
 * Holds the members of one member level as a list of (id, name, tel) rows. It has no paging
 * fields, and the list stays null until setInfo is called.
 */
package com.platform.info.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Members of a member level (the address book).
 */
public class MemberInfoList {
    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    public static class InfoBean {
        private String id;
        /**
         * Gson reads the JSON key "name" into nameX, so the Java field name can differ from the
         * key. Callers read the value through getNameX().
         */
        @SerializedName("name")
        private String nameX;
        private String tel;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNameX() {
            return nameX;
        }

        public void setNameX(String nameX) {
            this.nameX = nameX;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }
    }
}
