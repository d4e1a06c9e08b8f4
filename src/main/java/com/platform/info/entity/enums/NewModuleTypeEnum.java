/*
 * Four module kinds, each pairing a code string with a Chinese display label. The getters map null
 * to "".
 */
package com.platform.info.entity.enums;

public enum NewModuleTypeEnum {
    LIVE("LIVE", "直播"),
    REPLAY("REPLAY", "回放"),
    RECORD("RECORD", "录播"),
    WORKS("WORKS", "成果");
    private String name;
    private String desc;

    NewModuleTypeEnum(String name, String desc) {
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
     * Enum constants are single shared instances, so a setter call changes name or desc for every
     * holder of that constant for the rest of the process.
     */
    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setName(String name) {
        this.name = name;
    }
}
