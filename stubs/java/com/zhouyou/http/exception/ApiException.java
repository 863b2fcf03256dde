// A replacement for the EasyHttp library (com.zhouyou.http), written for this project: a failed
// request, with the server's message and code (-1 when no answer could be read).
package com.zhouyou.http.exception;

public class ApiException extends Exception {

    private final int code;

    public ApiException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
