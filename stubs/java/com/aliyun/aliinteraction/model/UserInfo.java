// Stand-in for the Aliyun interaction SDK (com.aliyun.aliinteraction): the sender of a group message.
package com.aliyun.aliinteraction.model;

public class UserInfo {
    public String userId;
    public String userNick;

    public UserInfo(String userId, String userNick) {
        this.userId = userId;
        this.userNick = userNick;
    }

    @Override
    public String toString() {
        return "UserInfo{userId='" + userId + "', userNick='" + userNick + "'}";
    }
}
