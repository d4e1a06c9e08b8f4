// Stand-in for the Aliyun interaction SDK (com.aliyun.aliinteraction): the answer of an asynchronous IM call.
package com.aliyun.aliinteraction.base;

public interface Callback<T> {
    void onSuccess(T data);

    void onError(Error error);
}
