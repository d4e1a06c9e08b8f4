/*
 * Two-string message of a type and an id, both set through the constructor; the getters return ""
 * for null.
 */
package com.platform.info.entity.other;

public class LeaveClassEventBusBean {
    private String type;

    private String id;
    /**
     * The argument order is type first, then id; swapping them compiles without error because both
     * are Strings.
     */
    public LeaveClassEventBusBean(String type, String id){
        this.type = type;
        this.id = id;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public String getType() {
        return type == null ? "" : type;
    }
    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }
}
