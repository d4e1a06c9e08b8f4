// Stand-in for the Aliyun interaction SDK (com.aliyun.aliinteraction): the news that a user left a group.
package com.aliyun.aliinteraction.model;

public class LeaveGroupModel {
    public String groupId;
    public String userId;
    public String userNick;
    /** Members in the group after the leave. */
    public int onlineCount;

    @Override
    public String toString() {
        return "LeaveGroupModel{groupId='" + groupId + "', userId='" + userId + "', userNick='" + userNick
                + "', onlineCount=" + onlineCount + "}";
    }
}
