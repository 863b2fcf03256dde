// A replacement for the EasyHttp library (com.zhouyou.http), written for this project: the
// JSON envelope {code, msg, data}; subclasses change isOk() or where the data sits.
package com.zhouyou.http.model;

public class ApiResult<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public boolean isOk() {
        return code == 0;
    }
}
