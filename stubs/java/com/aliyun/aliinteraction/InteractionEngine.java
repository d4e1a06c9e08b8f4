// Stand-in for the Aliyun interaction SDK (com.aliyun.aliinteraction): the IM engine.
// Nothing leaves the machine: login asks the app's TokenAccessor for a token and accepts any non-empty
// one, groups live in this process, and a message sent to a group reaches the listener set for that
// group here. Every callback and listener runs on the main thread.
package com.aliyun.aliinteraction;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.dingpaas.base.DPSConnectionStatus;
import com.aliyun.aliinteraction.base.Callback;
import com.aliyun.aliinteraction.base.Error;
import com.aliyun.aliinteraction.listener.SimpleEngineListener;
import com.aliyun.aliinteraction.listener.SimpleMessageListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InteractionEngine {
    private static final InteractionEngine INSTANCE = new InteractionEngine();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<SimpleEngineListener> engineListeners = new ArrayList<>();
    private final Map<String, SimpleMessageListener> messageListeners = new HashMap<>();
    private final InteractionService interactionService = new InteractionService(this);

    private EngineConfig config;
    private DPSConnectionStatus status = DPSConnectionStatus.CS_UNCONNECTED;
    private String userId;
    private IToken token;
    private int loginAttempt;

    private InteractionEngine() {
    }

    public static InteractionEngine instance() {
        return INSTANCE;
    }

    public synchronized void init(EngineConfig config) {
        this.config = config;
    }

    public synchronized void register(SimpleEngineListener listener) {
        if (listener != null && !engineListeners.contains(listener)) {
            engineListeners.add(listener);
        }
    }

    /** Logs the user in with the token the configured TokenAccessor hands over; the first answer counts. */
    public void login(final String userId) {
        final TokenAccessor accessor;
        final int attempt;
        synchronized (this) {
            attempt = ++loginAttempt;
            this.userId = null;
            this.token = null;
            accessor = config == null ? null : config.tokenAccessor;
        }
        if (accessor == null || TextUtils.isEmpty(userId)) {
            setStatus(DPSConnectionStatus.CS_UNCONNECTED);
            return;
        }
        setStatus(DPSConnectionStatus.CS_CONNECTING);
        setStatus(DPSConnectionStatus.CS_CONNECTED);
        setStatus(DPSConnectionStatus.CS_AUTHING);
        accessor.getToken(userId, new Callback<IToken>() {
            private boolean answered;

            @Override
            public void onSuccess(IToken data) {
                synchronized (InteractionEngine.this) {
                    if (answered || attempt != loginAttempt) {
                        return;
                    }
                    answered = true;
                    if (data == null || TextUtils.isEmpty(data.getAccessToken())) {
                        setStatus(DPSConnectionStatus.CS_UNCONNECTED);
                        return;
                    }
                    InteractionEngine.this.userId = userId;
                    token = data;
                }
                setStatus(DPSConnectionStatus.CS_AUTHED);
            }

            @Override
            public void onError(Error error) {
                synchronized (InteractionEngine.this) {
                    if (answered || attempt != loginAttempt) {
                        return;
                    }
                    answered = true;
                }
                setStatus(DPSConnectionStatus.CS_UNCONNECTED);
            }
        });
    }

    public InteractionService getInteractionService() {
        return interactionService;
    }

    /** Sets the listener that gets the messages of one group, in place of the one set before. */
    public synchronized void setMessageListener(String groupId, SimpleMessageListener listener) {
        if (groupId == null) {
            return;
        }
        if (listener == null) {
            messageListeners.remove(groupId);
        } else {
            messageListeners.put(groupId, listener);
        }
    }

    synchronized String loggedInUser() {
        return status == DPSConnectionStatus.CS_AUTHED ? userId : null;
    }

    /** The listener of the group at the time of delivery. */
    synchronized SimpleMessageListener listenerOf(String groupId) {
        return messageListeners.get(groupId);
    }

    void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    <T> void succeed(final Callback<T> callback, final T data) {
        if (callback == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(data);
            }
        });
    }

    void fail(final Callback<?> callback, final String msg) {
        if (callback == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                callback.onError(new Error(msg));
            }
        });
    }

    private void setStatus(final DPSConnectionStatus newStatus) {
        final List<SimpleEngineListener> listeners;
        synchronized (this) {
            if (status == newStatus) {
                return;
            }
            status = newStatus;
            listeners = new ArrayList<>(engineListeners);
        }
        post(new Runnable() {
            @Override
            public void run() {
                for (SimpleEngineListener listener : listeners) {
                    listener.onConnectionStatusChanged(newStatus);
                }
            }
        });
    }
}
