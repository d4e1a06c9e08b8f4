package com.platform.info.entity;

/**
 * A member in the party positions list.
 */
public class MemberInfo extends ItemSort {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
