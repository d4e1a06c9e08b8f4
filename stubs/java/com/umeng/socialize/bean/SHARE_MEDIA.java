// Stand-in for the Umeng share SDK (com.umeng.socialize): the share platforms the app offers.
package com.umeng.socialize.bean;

/**
 * A share platform. Each one names the package of the app that would receive the share.
 */
public enum SHARE_MEDIA {
    WEIXIN("com.tencent.mm", "微信"),
    WEIXIN_CIRCLE("com.tencent.mm", "朋友圈"),
    SINA("com.sina.weibo", "新浪微博"),
    QQ("com.tencent.mobileqq", "QQ");

    private final String targetPackage;
    private final String label;

    SHARE_MEDIA(String targetPackage, String label) {
        this.targetPackage = targetPackage;
        this.label = label;
    }

    /** Package name of the app that handles this platform. */
    public String getTargetPackage() {
        return targetPackage;
    }

    @Override
    public String toString() {
        return label;
    }
}
