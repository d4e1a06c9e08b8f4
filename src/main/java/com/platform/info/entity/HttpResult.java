package com.platform.info.entity;

/**
 * Body of every reply: code 0 = success (data holds the entity), 200 = not authorized, 300 = invalid
 * parameters, anything else = an error whose text is message.
 */
public class HttpResult<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
