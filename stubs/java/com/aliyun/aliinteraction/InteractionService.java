// Stand-in for the Aliyun interaction SDK (com.aliyun.aliinteraction): the IM group calls of the engine.
// Groups and their members live in this process; nothing leaves the machine.
package com.aliyun.aliinteraction;

import android.text.TextUtils;

import com.alibaba.dingpaas.interaction.ImJoinGroupReq;
import com.alibaba.dingpaas.interaction.ImJoinGroupRsp;
import com.alibaba.dingpaas.interaction.ImLeaveGroupReq;
import com.alibaba.dingpaas.interaction.ImLeaveGroupRsp;
import com.alibaba.dingpaas.interaction.ImSendMessageToGroupReq;
import com.alibaba.dingpaas.interaction.ImSendMessageToGroupRsp;
import com.aliyun.aliinteraction.base.Callback;
import com.aliyun.aliinteraction.enums.BroadcastType;
import com.aliyun.aliinteraction.listener.SimpleMessageListener;
import com.aliyun.aliinteraction.model.JoinGroupModel;
import com.aliyun.aliinteraction.model.LeaveGroupModel;
import com.aliyun.aliinteraction.model.Message;
import com.aliyun.aliinteraction.model.UserInfo;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class InteractionService {
    /** Message types of the engine's own join and leave notices (the app's own types are 10001 and up). */
    static final int TYPE_JOIN_GROUP = 1;
    static final int TYPE_LEAVE_GROUP = 2;

    private final InteractionEngine engine;
    /** groupId -> (userId -> nick) of the members in this process. */
    private final Map<String, Map<String, String>> groups = new HashMap<>();

    InteractionService(InteractionEngine engine) {
        this.engine = engine;
    }

    public void joinGroup(ImJoinGroupReq req, Callback<ImJoinGroupRsp> callback) {
        String userId = caller(req == null ? null : req.groupId, callback);
        if (userId == null) {
            return;
        }
        int count;
        synchronized (groups) {
            Map<String, String> members = groups.get(req.groupId);
            if (members == null) {
                members = new LinkedHashMap<>();
                groups.put(req.groupId, members);
            }
            members.put(userId, req.userNick);
            count = members.size();
        }
        engine.succeed(callback, new ImJoinGroupRsp(req.groupId, count));
        if (req.broadCastType == BroadcastType.ALL.getValue()) {
            JoinGroupModel model = new JoinGroupModel();
            model.groupId = req.groupId;
            model.userId = userId;
            model.userNick = req.userNick;
            model.onlineCount = count;
            final Message<JoinGroupModel> message = new Message<>(newId(), req.groupId, TYPE_JOIN_GROUP, model,
                    new UserInfo(userId, req.userNick));
            deliver(req.groupId, listener -> listener.onJoinGroup(message));
        }
    }

    public void leaveGroup(ImLeaveGroupReq req, Callback<ImLeaveGroupRsp> callback) {
        String userId = caller(req == null ? null : req.groupId, callback);
        if (userId == null) {
            return;
        }
        String nick;
        int count;
        synchronized (groups) {
            Map<String, String> members = groups.get(req.groupId);
            if (members == null || !members.containsKey(userId)) {
                engine.fail(callback, "未加入群组 " + req.groupId);
                return;
            }
            nick = members.remove(userId);
            count = members.size();
            if (members.isEmpty()) {
                groups.remove(req.groupId);
            }
        }
        engine.succeed(callback, new ImLeaveGroupRsp(req.groupId));
        if (req.broadCastType == BroadcastType.ALL.getValue()) {
            LeaveGroupModel model = new LeaveGroupModel();
            model.groupId = req.groupId;
            model.userId = userId;
            model.userNick = nick;
            model.onlineCount = count;
            final Message<LeaveGroupModel> message = new Message<>(newId(), req.groupId, TYPE_LEAVE_GROUP, model,
                    new UserInfo(userId, nick));
            deliver(req.groupId, listener -> listener.onLeaveGroup(message));
        }
    }

    public void sendMessageToGroup(ImSendMessageToGroupReq req, Callback<ImSendMessageToGroupRsp> callback) {
        String userId = caller(req == null ? null : req.groupId, callback);
        if (userId == null) {
            return;
        }
        String nick;
        synchronized (groups) {
            Map<String, String> members = groups.get(req.groupId);
            if (members == null || !members.containsKey(userId)) {
                engine.fail(callback, "未加入群组 " + req.groupId);
                return;
            }
            nick = members.get(userId);
        }
        String messageId = newId();
        final Message<String> message = new Message<>(messageId, req.groupId, req.type, req.data, new UserInfo(userId, nick));
        engine.succeed(callback, new ImSendMessageToGroupRsp(messageId));
        deliver(req.groupId, listener -> listener.onCustomMessageReceived(message));
    }

    /**
     * A message that someone else sends to the group (another member's chat, or the live platform's
     * notices of a class's state and statistics), as the IM server pushes it: it reaches the group's
     * listener here while this process's user is in the group, and nobody otherwise.
     */
    public void deliverFromOthers(String groupId, int type, String data, UserInfo sender) {
        String userId = engine.loggedInUser();
        synchronized (groups) {
            Map<String, String> members = groups.get(groupId);
            if (userId == null || members == null || !members.containsKey(userId)) {
                return;
            }
        }
        final Message<String> message = new Message<>(newId(), groupId, type, data, sender);
        deliver(groupId, listener -> listener.onCustomMessageReceived(message));
    }

    /** The logged-in user asking about that group, or null after failing the callback. */
    private String caller(String groupId, Callback<?> callback) {
        String userId = engine.loggedInUser();
        if (userId == null) {
            engine.fail(callback, "未登录");
        } else if (TextUtils.isEmpty(groupId)) {
            engine.fail(callback, "群组id为空");
            return null;
        }
        return userId;
    }

    private interface Delivery {
        void to(SimpleMessageListener listener);
    }

    /** Hands a message to the group's listener on the main thread, looked up when it is delivered. */
    private void deliver(final String groupId, final Delivery delivery) {
        engine.post(() -> {
            SimpleMessageListener listener = engine.listenerOf(groupId);
            if (listener != null) {
                delivery.to(listener);
            }
        });
    }

    private static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
