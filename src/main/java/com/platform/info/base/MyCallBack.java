package com.platform.info.base;

/**
 * Result callback that a caller hands to a presenter request.
 */
public interface MyCallBack<T> {

    void onSuccess(T data);

    void onFailure(T data);
}
