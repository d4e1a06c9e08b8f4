// Stand-in for the Aliyun dingpaas IM layer (com.alibaba.dingpaas): the IM connection's status.
package com.alibaba.dingpaas.base;

public enum DPSConnectionStatus {
    CS_UNCONNECTED,
    CS_CONNECTING,
    CS_CONNECTED,
    CS_AUTHING,
    CS_AUTHED
}
