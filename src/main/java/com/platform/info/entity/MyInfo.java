/*
 * Holds a member's own profile. The top level keeps the head picture and the phone fields, while
 * the rest of the profile sits in the nested ExtendsBean, which Gson maps from the JSON key named
 * in @SerializedName. ExtendsBean in turn links to a User for the account's id, name, picture and
 * office. All values are kept as strings, so fields such as birthday are stored exactly as sent
 * and are not parsed here.
 */
package com.platform.info.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The member's own information; the JSON key "extends" is a Java keyword, hence extendsX.
 */
public class MyInfo {
    private String photoHead;
    private String mobile;
    private String tel;
    /**
     * Without this annotation Gson would look for a key named extendsX, find none and leave the
     * whole nested profile null.
     */
    @SerializedName("extends")
    private ExtendsBean extendsX;

    public String getPhotoHead() {
        return photoHead;
    }

    public void setPhotoHead(String photoHead) {
        this.photoHead = photoHead;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public ExtendsBean getExtendsX() {
        return extendsX;
    }

    public void setExtendsX(ExtendsBean extendsX) {
        this.extendsX = extendsX;
    }

    public static class ExtendsBean {
        private String name;
        private String sex;
        /**
         * Kept as the raw string from the reply; any date parsing or formatting is up to the
         * screen that shows it.
         */
        private String birthday;
        private String card;
        private String political1;
        private String medical;
        private String deptname;
        private String provincecity;
        private String address;
        /**
         * The account linked to this profile; it may be null, so check before reading its fields.
         */
        private User user;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getCard() {
            return card;
        }

        public void setCard(String card) {
            this.card = card;
        }

        public String getPolitical1() {
            return political1;
        }

        public void setPolitical1(String political1) {
            this.political1 = political1;
        }

        public String getMedical() {
            return medical;
        }

        public void setMedical(String medical) {
            this.medical = medical;
        }

        public String getDeptname() {
            return deptname;
        }

        public void setDeptname(String deptname) {
            this.deptname = deptname;
        }

        public String getProvincecity() {
            return provincecity;
        }

        public void setProvincecity(String provincecity) {
            this.provincecity = provincecity;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public User getUser() {
            return user;
        }

        public void setUser(User user) {
            this.user = user;
        }
    }
}
