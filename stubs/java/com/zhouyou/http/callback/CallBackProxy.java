// A replacement for the EasyHttp library (com.zhouyou.http), written for this project: wraps a
// CallBack and names the envelope type T the response is parsed into.
package com.zhouyou.http.callback;

import com.zhouyou.http.model.ApiResult;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Abstract so that it is always created as an anonymous subclass, e.g.
 * {@code new CallBackProxy<HttpResult<Result>, Result>(back){}}: only then is T kept in the
 * class file, where getType() reads it.
 */
public abstract class CallBackProxy<T extends ApiResult<R>, R> {

    private final CallBack<R> callBack;

    public CallBackProxy(CallBack<R> callBack) {
        this.callBack = callBack;
    }

    public CallBack<R> getCallBack() {
        return callBack;
    }

    /**
     * The first type argument of the subclass's generic superclass, e.g. HttpResult<Result>.
     */
    public Type getType() {
        Type superclass = getClass().getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType)) {
            throw new IllegalStateException("CallBackProxy must be subclassed with its type arguments");
        }
        return ((ParameterizedType) superclass).getActualTypeArguments()[0];
    }
}
