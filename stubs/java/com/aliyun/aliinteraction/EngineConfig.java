// Stand-in for the Aliyun interaction SDK (com.aliyun.aliinteraction): what the engine is set up with.
package com.aliyun.aliinteraction;

public class EngineConfig {
    public String deviceId;
    public TokenAccessor tokenAccessor;
}
