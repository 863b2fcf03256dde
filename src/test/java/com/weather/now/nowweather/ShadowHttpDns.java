package com.weather.now.nowweather;

import android.content.Context;

import com.alibaba.sdk.android.httpdns.HttpDnsService;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Stands in, under Robolectric, for the HTTPDNS client that the push SDK starts: the real one asks
 * a DNS server at a fixed outside IP address and reports to a statistics server, and no outside
 * server is to be reached here. Its service resolves no host (each call returns null), so
 * callers fall back to the system's DNS. Set for every test in robolectric.properties.
 */
@Implements(className = "com.alibaba.sdk.android.httpdns.HttpDns")
public class ShadowHttpDns {

    @Implementation
    protected static HttpDnsService getService(Context context, String accountId) {
        return (HttpDnsService) Proxy.newProxyInstance(HttpDnsService.class.getClassLoader(),
                new Class<?>[] {HttpDnsService.class}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        return null;
                    }
                });
    }
}
