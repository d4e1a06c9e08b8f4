// Stand-in for the Aliyun dingpaas IM layer (com.alibaba.dingpaas): the answer to a join.
package com.alibaba.dingpaas.interaction;

public class ImJoinGroupRsp {
    public String groupId;
    /** Members in the group after the join. */
    public int onlineCount;

    public ImJoinGroupRsp(String groupId, int onlineCount) {
        this.groupId = groupId;
        this.onlineCount = onlineCount;
    }

    @Override
    public String toString() {
        return "ImJoinGroupRsp{groupId='" + groupId + "', onlineCount=" + onlineCount + "}";
    }
}
