/*
 * Stand-in for the Aliyun RTS SDK's native library (libRtsSDK.so), which LivePlayActivity loads with
 * System.loadLibrary("RtsSDK"). The SDK is not served here and the player stand-in
 * (stubs/java/com/aliyun/player) plays nothing natively, so this library does nothing: it only lets
 * the load succeed. scripts/aapt.sh compiles it with gcc into <build dir>/native/libRtsSDK.so.
 */
void rts_sdk_stand_in(void) {
}
