// Stand-in for the Aliyun interaction SDK (com.aliyun.aliinteraction): a group's messages, each doing nothing unless overridden.
package com.aliyun.aliinteraction.listener;

import com.aliyun.aliinteraction.model.JoinGroupModel;
import com.aliyun.aliinteraction.model.LeaveGroupModel;
import com.aliyun.aliinteraction.model.Message;

public class SimpleMessageListener {
    public void onCustomMessageReceived(Message<String> message) {
    }

    public void onJoinGroup(Message<JoinGroupModel> message) {
    }

    public void onLeaveGroup(Message<LeaveGroupModel> message) {
    }
}
