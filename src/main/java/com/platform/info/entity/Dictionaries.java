/*
 * Carries the dictionaries behind the type bars in one object: one member-level list and six type
 * lists, each made of (id, name) rows. The member levels use their own row class because they add
 * a checked flag. The six type lists share TypeBean, so one adapter or loop typed on TypeBean can
 * serve any of them. No member does more than hold or return its value.
 */
package com.platform.info.entity;

import java.util.List;

/**
 * Dictionaries of the type bars (member levels, article types, work types). The member levels carry
 * the checked state the level list shows.
 */
public class Dictionaries {
    /**
     * Each of these seven lists stays null until its setter is called, so a caller should check
     * for null before iterating.
     */
    private List<MemberLevelListBean> memberLevelList;
    private List<TypeBean> flagTypeList;
    private List<TypeBean> noticeTypeList;
    private List<TypeBean> dynamicsTypeList;
    private List<TypeBean> experienceTypeList;
    private List<TypeBean> policyTypeList;
    private List<TypeBean> elegantTypeList;

    public List<MemberLevelListBean> getMemberLevelList() {
        return memberLevelList;
    }

    public void setMemberLevelList(List<MemberLevelListBean> memberLevelList) {
        this.memberLevelList = memberLevelList;
    }

    public List<TypeBean> getFlagTypeList() {
        return flagTypeList;
    }

    public void setFlagTypeList(List<TypeBean> flagTypeList) {
        this.flagTypeList = flagTypeList;
    }

    public List<TypeBean> getNoticeTypeList() {
        return noticeTypeList;
    }

    public void setNoticeTypeList(List<TypeBean> noticeTypeList) {
        this.noticeTypeList = noticeTypeList;
    }

    public List<TypeBean> getDynamicsTypeList() {
        return dynamicsTypeList;
    }

    public void setDynamicsTypeList(List<TypeBean> dynamicsTypeList) {
        this.dynamicsTypeList = dynamicsTypeList;
    }

    public List<TypeBean> getExperienceTypeList() {
        return experienceTypeList;
    }

    public void setExperienceTypeList(List<TypeBean> experienceTypeList) {
        this.experienceTypeList = experienceTypeList;
    }

    public List<TypeBean> getPolicyTypeList() {
        return policyTypeList;
    }

    public void setPolicyTypeList(List<TypeBean> policyTypeList) {
        this.policyTypeList = policyTypeList;
    }

    public List<TypeBean> getElegantTypeList() {
        return elegantTypeList;
    }

    public void setElegantTypeList(List<TypeBean> elegantTypeList) {
        this.elegantTypeList = elegantTypeList;
    }

    public static class MemberLevelListBean {
        private String id;
        private String name;
        /**
         * A primitive boolean, so every new row starts unchecked. Nothing here limits how many
         * rows may be checked at once; a single-choice list has to enforce that itself.
         */
        private boolean checked;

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

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }

    /**
     * Has no checked flag, so a bar built from these rows must keep its selection elsewhere, for
     * example by copying id and name into an ArticleTyp, which adds one.
     */
    public static class TypeBean {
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
