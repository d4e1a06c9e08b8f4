// Stand-in for the Aliyun dingpaas IM layer (com.alibaba.dingpaas): a request to leave a group.
package com.alibaba.dingpaas.interaction;

public class ImLeaveGroupReq {
    public String groupId;
    /** A {@code BroadcastType} value: who is told of the leave. */
    public int broadCastType;
}
