// Stand-in for the Aliyun interaction SDK (com.aliyun.aliinteraction): the error an IM call reports.
package com.aliyun.aliinteraction.base;

public class Error {
    public final String msg;

    public Error(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "Error{msg='" + msg + "'}";
    }
}
