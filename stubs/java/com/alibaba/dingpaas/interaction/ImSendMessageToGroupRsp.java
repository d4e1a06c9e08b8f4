// Stand-in for the Aliyun dingpaas IM layer (com.alibaba.dingpaas): the answer to a sent group message.
package com.alibaba.dingpaas.interaction;

public class ImSendMessageToGroupRsp {
    public String messageId;

    public ImSendMessageToGroupRsp(String messageId) {
        this.messageId = messageId;
    }

    @Override
    public String toString() {
        return "ImSendMessageToGroupRsp{messageId='" + messageId + "'}";
    }
}
