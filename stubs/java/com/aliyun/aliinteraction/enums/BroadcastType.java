// Stand-in for the Aliyun interaction SDK (com.aliyun.aliinteraction): who hears that a user joined or left a group.
package com.aliyun.aliinteraction.enums;

public enum BroadcastType {
    /** Nobody is told. */
    NONE(0),
    /** Everyone in the group is told. */
    ALL(2);

    private final int value;

    BroadcastType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
