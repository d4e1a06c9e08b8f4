package com.platform.info.entity;

import java.util.List;

/**
 * Types for the application forms. ListBean is also used on its own as a (name, id) choice in
 * selection dialogs.
 */
public class ArticleType {
    private List<ListBean> noteApplyTypeList;

    public List<ListBean> getNoteApplyTypeList() {
        return noteApplyTypeList;
    }

    public void setNoteApplyTypeList(List<ListBean> noteApplyTypeList) {
        this.noteApplyTypeList = noteApplyTypeList;
    }

    public static class ListBean {
        private String name;
        private String id;

        public ListBean() {
        }

        public ListBean(String name, String id) {
            this.name = name;
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
