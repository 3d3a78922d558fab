/*
 * Adapts OkHttp's raw callback for UI code. Failures and responses arrive on an OkHttp worker
 * thread, and the results are re-posted to the main looper before onError or responeResult run.
 * The response body is read fully as text, logged, and then either parsed with Gson into the class
 * given at construction or handed over as the raw string.
 */
package com.brireria.ledclazz.http;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import com.google.gson.Gson;

import java.io.IOException;

public abstract class OkHttpCallback<T> implements Callback {

    final Gson gson = new Gson();
    Class<T> clazz;
    private Handler mHandler = null;

    public OkHttpCallback(Class<T> clazz) {
        this.clazz = clazz;
        // The handler is bound to the main looper, so both abstract callbacks run on the UI
        // thread.
        mHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
        try {
            if (e != null && e.getMessage() != null) {
                Log.e("请求异常:", e.getMessage());
            }
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    onError("当前网络不可用");
                }
            });
        } catch (Exception e1) {
            e1.printStackTrace();
        } finally {
            if (call != null && !call.isCanceled()) {
                call.cancel();
            }
        }

    }

    @Override
    public void onResponse(final Call call, Response response) throws IOException {
        // The body is read here, before posting, which keeps the network read off the main thread.
        final String json = response.body().string();
        if (json != null) {
            Log.e("服务器返回json", json);
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (clazz != null) {
                        //直接解析成JavaBean
                        T t = gson.fromJson(json, clazz);
                        responeResult(t);

                    } else {
                        //直接返回json字符串
                        responeResult((T) json);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    onError("json解析异常");
                } finally {
                    if (call != null && !call.isCanceled()) {
                        call.cancel();
                    }
                }

            }
        });

    }

    public abstract void onError(String errorMsg);

    public abstract void responeResult(T responeBean);
}
