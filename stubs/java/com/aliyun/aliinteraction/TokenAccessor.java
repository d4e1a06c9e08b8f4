// Stand-in for the Aliyun interaction SDK (com.aliyun.aliinteraction): where the engine asks the app for a user's IM token.
package com.aliyun.aliinteraction;

import com.aliyun.aliinteraction.base.Callback;

public interface TokenAccessor {
    void getToken(String userId, Callback<IToken> callback);
}
