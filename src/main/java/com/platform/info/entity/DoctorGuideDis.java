/*
 * Wraps the detail of one hospital or pension service provider in a single info object. Callers
 * reach every field through getInfo(), which stays null until setInfo is called, so they must
 * check it first.
 */
package com.platform.info.entity;

/**
 * Detail of a hospital or a pension service provider.
 */
public class DoctorGuideDis {
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    /**
     * city holds the registration platform's web address; content is HTML.
     */
    public static class InfoBean {
        /**
         * All five fields are Strings, and each stays null until set. tel is kept as text, so
         * leading zeros and separators are preserved as given.
         */
        private String tel;
        private String link;
        private String content;
        private String city;
        private String introduce;

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }
    }
}
