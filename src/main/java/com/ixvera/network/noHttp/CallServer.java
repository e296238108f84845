/*
 * Singleton dispatcher between ProRequest and the UI. add records a pending Call, optionally shows
 * the loading dialog, runs the HTTP task on a daemon thread pool, and posts the body back to the
 * main looper. deliver runs there: it ends the Call unless cancelBySign already removed it, then
 * turns the JSON into onSuccess or onFail.
 */
package com.ixvera.network.noHttp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.ixvera.base.utils.ProgressUtils;
import com.ixvera.network.noHttp.bean.BaseResponse;
import com.ixvera.network.noHttp.core.ICallback;
import com.ixvera.network.noHttp.core.NetworkInterceptor;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs requests on worker threads and hands their replies to the callbacks on the main thread.
 * A request stays pending until delivered; cancelBySign drops the pending ones of a sign.
 */
public class CallServer {

    private static final CallServer instance = new CallServer();

    /**
     * Cached pool: one thread per concurrent request, reused when idle; the threads are daemons,
     * so they do not keep the process alive.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "CallServer");
        thread.setDaemon(true);
        return thread;
    });
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();
    // Requests sent and not yet delivered or cancelled; touched on the main thread only.
    private final List<Call> pending = new ArrayList<>();
    private NetworkInterceptor interceptor;

    public static CallServer getRequestInstance() {
        return instance;
    }

    public void setInterceptor(NetworkInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    public boolean hasPending() {
        return !pending.isEmpty();
    }

    /**
     * Runs http (which returns the reply body) on a worker thread; showLoading keeps the
     * loading dialog up until the reply is delivered.
     */
    public <T> void add(Context sign, boolean showLoading, Callable<String> http, ICallback<T> callback) {
        // add must be called on the main thread, since pending is only touched there.
        Call call = new Call(sign, showLoading);
        pending.add(call);
        if (showLoading) {
            ProgressUtils.showDialog(sign, "");
        }
        executor.execute(() -> {
            String body = null;
            try {
                body = http.call();
            } catch (Exception e) {
                // body stays null: a transport error
            }
            // Copied into an effectively final local so the posted lambda can capture it.
            String reply = body;
            handler.post(() -> deliver(call, reply, callback));
        });
    }

    public void cancelBySign(Object sign) {
        for (Iterator<Call> it = pending.iterator(); it.hasNext(); ) {
            Call call = it.next();
            // Matches by identity, so only calls added with this exact object are dropped; their
            // replies still arrive later and are discarded in deliver.
            if (call.sign == sign) {
                it.remove();
                if (call.loading) {
                    ProgressUtils.dissDialog();
                }
            }
        }
    }

    private <T> void deliver(Call call, String body, ICallback<T> callback) {
        // Runs before the pending check, so the interceptor sees every received body, cancelled
        // calls included.
        if (body != null && interceptor != null) {
            interceptor.interceptor(body);
        }
        if (!pending.remove(call)) {
            return;
        }
        if (call.loading) {
            ProgressUtils.dissDialog();
        }
        if (body == null) {
            callback.onFail(-1, "网络连接失败");
            return;
        }
        BaseResponse base;
        T data = null;
        try {
            // Parsed first as BaseResponse to read code, and into T only when code is 1. A body
            // that is not JSON, or that parses to null, throws here and ends in the -2 branch.
            base = gson.fromJson(body, BaseResponse.class);
            if (base.code == 1) {
                data = gson.fromJson(body, typeOf(callback));
            }
        } catch (RuntimeException e) {
            callback.onFail(-2, "数据解析失败");
            return;
        }
        if (base.code == 1) {
            callback.onSuccess(data);
        } else {
            callback.onFail(base.code, base.msg);
        }
    }

    // The T of the callback's ICallback<T>.
    private static Type typeOf(ICallback<?> callback) {
        // Finds T only on a class that implements ICallback<T> directly, such as an anonymous new
        // ICallback<MyBaseResponse<Object>>() {}, which yields MyBaseResponse<Object>; a subclass
        // of such a class falls back to BaseResponse.
        for (Type type : callback.getClass().getGenericInterfaces()) {
            if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == ICallback.class) {
                return ((ParameterizedType) type).getActualTypeArguments()[0];
            }
        }
        return BaseResponse.class;
    }

    private static class Call {
        final Object sign;
        final boolean loading;

        Call(Object sign, boolean loading) {
            this.sign = sign;
            this.loading = loading;
        }
    }
}
