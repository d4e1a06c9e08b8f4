// Stand-in for the Aliyun player SDK (com.aliyun.player): the kinds of info a player reports while it plays.
package com.aliyun.player.bean;

public enum InfoCode {
    /** The play position moved; the extra value is the position in ms. */
    CurrentPosition,
    /** The buffered position moved; the extra value is the buffered position in ms. */
    BufferedPosition
}
