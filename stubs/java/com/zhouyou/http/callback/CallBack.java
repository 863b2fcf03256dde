// A replacement for the EasyHttp library (com.zhouyou.http), written for this project: the
// callback of a request; onStart runs on the calling thread, the others on the main thread.
package com.zhouyou.http.callback;

import com.zhouyou.http.exception.ApiException;

public abstract class CallBack<T> {

    public abstract void onStart();

    public abstract void onError(ApiException e);

    public abstract void onSuccess(T t);
}
