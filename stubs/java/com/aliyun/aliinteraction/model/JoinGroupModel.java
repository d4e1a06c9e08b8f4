// Stand-in for the Aliyun interaction SDK (com.aliyun.aliinteraction): the news that a user joined a group.
package com.aliyun.aliinteraction.model;

public class JoinGroupModel {
    public String groupId;
    public String userId;
    public String userNick;
    /** Members in the group after the join. */
    public int onlineCount;

    @Override
    public String toString() {
        return "JoinGroupModel{groupId='" + groupId + "', userId='" + userId + "', userNick='" + userNick
                + "', onlineCount=" + onlineCount + "}";
    }
}
