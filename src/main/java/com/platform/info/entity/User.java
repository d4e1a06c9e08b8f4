/*
 * Holds a person's id, name and picture together with the office they belong to, nested as
 * OfficeBean. MyContribute rows and MyInfo's profile both point to it.
 */
package com.platform.info.entity;

/**
 * Author of a post or the account of a member (name, picture and organisation).
 */
public class User {
    private String id;
    private String name;
    private String photo;
    /**
     * May be null, so callers must check getOffice() before reading the office's id or name.
     */
    private OfficeBean office;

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

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public OfficeBean getOffice() {
        return office;
    }

    public void setOffice(OfficeBean office) {
        this.office = office;
    }

    public static class OfficeBean {
        private String id;
        private String name;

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
    }
}
