package com.platform.info.entity;

/**
 * Body of a non-2xx reply (the server's error JSON).
 */
public class ErrorBody {
    private String message;
    private String exception;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getException() {
        return exception;
    }

    public void setException(String exception) {
        this.exception = exception;
    }
}
