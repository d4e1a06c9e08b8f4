// Stand-in for the Aliyun dingpaas IM layer (com.alibaba.dingpaas): a request to join a group.
package com.alibaba.dingpaas.interaction;

public class ImJoinGroupReq {
    public String groupId;
    public String userNick;
    /** A {@code BroadcastType} value: who is told of the join. */
    public int broadCastType;
    public boolean broadCastStatistics;
}
