// Stand-in for the Aliyun interaction SDK (com.aliyun.aliinteraction): engine events, each doing nothing unless overridden.
package com.aliyun.aliinteraction.listener;

import com.alibaba.dingpaas.base.DPSConnectionStatus;

public class SimpleEngineListener {
    public void onConnectionStatusChanged(DPSConnectionStatus status) {
    }
}
