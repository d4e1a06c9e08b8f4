// Stand-in for the Aliyun dingpaas IM layer (com.alibaba.dingpaas): the answer to a leave.
package com.alibaba.dingpaas.interaction;

public class ImLeaveGroupRsp {
    public String groupId;

    public ImLeaveGroupRsp(String groupId) {
        this.groupId = groupId;
    }

    @Override
    public String toString() {
        return "ImLeaveGroupRsp{groupId='" + groupId + "'}";
    }
}
