// Stand-in for the Aliyun dingpaas IM layer (com.alibaba.dingpaas): a message to send to a group.
package com.alibaba.dingpaas.interaction;

public class ImSendMessageToGroupReq {
    public String groupId;
    /** The app's own message type. */
    public int type;
    public String data;
    public boolean skipAudit;
    public boolean skipMuteCheck;
}
