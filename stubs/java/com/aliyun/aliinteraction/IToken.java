// Stand-in for the Aliyun interaction SDK (com.aliyun.aliinteraction): the IM tokens a login uses.
package com.aliyun.aliinteraction;

public interface IToken {
    String getAccessToken();

    String getRefreshToken();
}
