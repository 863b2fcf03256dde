// A replacement for the EasyHttp library (com.zhouyou.http), written for this project: a
// CallBack whose onStart does nothing.
package com.zhouyou.http.callback;

public abstract class SimpleCallBack<T> extends CallBack<T> {

    @Override
    public void onStart() {
    }
}
