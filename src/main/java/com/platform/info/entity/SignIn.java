/*
 * Holds a member's points summary: today's and total figures as strings, plus a list of tasks,
 * each with a name, a description, a state string and a value.
 */
package com.platform.info.entity;

import java.util.List;

/**
 * Points (积分) of the member: today's and total, and the tasks that earn them.
 */
public class SignIn {
    private String toDayIntegral;
    private String totalIntegral;
    /**
     * Not initialised, so this stays null until setList is called; check it before iterating.
     */
    private List<ListBean> list;

    public String getToDayIntegral() {
        return toDayIntegral;
    }

    public void setToDayIntegral(String toDayIntegral) {
        this.toDayIntegral = toDayIntegral;
    }

    public String getTotalIntegral() {
        return totalIntegral;
    }

    public void setTotalIntegral(String totalIntegral) {
        this.totalIntegral = totalIntegral;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * state "1" = done, "0" = open (value points to earn).
     */
    public static class ListBean {
        private String name;
        private String content;
        private String state;
        /**
         * A string, so it must be parsed before any arithmetic, and a parse would fail on empty or
         * non-numeric text.
         */
        private String value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
