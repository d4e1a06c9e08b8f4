/*
 * Two replay states, each pairing a code string with a Chinese display label. Getters map null to
 * "".
 */
package com.platform.info.entity.enums;

public enum ReplayStateEnum {
    GENERATING("GENERATING", "回放生成中"),
    DONE("DONE", "回放生成完成");
    private String name;
    private String desc;

    ReplayStateEnum(String name, String desc) {
        this.name = name;
        this.desc = desc;
    }

    public String getDesc() {
        return desc == null ? "" : desc;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    /**
     * The setters change the shared constant itself, so an update is seen everywhere the constant
     * is used.
     */
    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setName(String name) {
        this.name = name;
    }
}
