// Stand-in for the Aliyun interaction SDK (com.aliyun.aliinteraction): a message delivered to a group's listener.
package com.aliyun.aliinteraction.model;

public class Message<T> {
    public String messageId;
    public String groupId;
    public int type;
    public T data;
    public UserInfo senderInfo;

    public Message(String messageId, String groupId, int type, T data, UserInfo senderInfo) {
        this.messageId = messageId;
        this.groupId = groupId;
        this.type = type;
        this.data = data;
        this.senderInfo = senderInfo;
    }

    @Override
    public String toString() {
        return "Message{messageId='" + messageId + "', groupId='" + groupId + "', type=" + type
                + ", data=" + data + ", senderInfo=" + senderInfo + "}";
    }
}
