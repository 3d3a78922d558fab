/*
 * Bridges an RxJava subscription to the simpler SubscriberListener. The start and each emitted
 * value are forwarded, and any error is reduced to one of a fixed set of message strings, chosen
 * by exception type, before onFailure is called. After completion or an error the subscriber
 * unsubscribes itself.
 */
package com.brireria.ledclazz.http;

import com.orhanobut.logger.Logger;

import rx.Subscriber;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import org.json.JSONException;

import retrofit2.adapter.rxjava.HttpException;

public class SubscriberExtra<T> extends Subscriber<T> {

    private final SubscriberListener listener;
    public final static String ServiceException = "访问错误HTTP-404";
    private final String SocketTimeoutException = "请求超时";
    private final String ConnectException = "网络中断";
    private final String JsonparseException = "json解析异常";
    private final String UnKnownException = "未知错误";


    public SubscriberExtra(SubscriberListener<T> listener) {
        this.listener = listener;
    }

    @Override
    public void onStart() {
        if (listener != null) {
            listener.onStart();
        }

    }


    @Override
    public void onCompleted() {
        if (!isUnsubscribed()) {
            unsubscribe();
        }
    }

    @Override
    public void onError(Throwable e) {
        if (e != null && e.getMessage() != null) {
            Logger.d("访问错误-onError：" + e.getMessage());
        }
        String errorInfo;
        // In the instanceof checks these names resolve to the exception classes, while the
        // assignments read the String fields of the same name. HttpException, which Retrofit
        // raises for a non-2xx status, is checked first.
        if (e instanceof HttpException) {
            errorInfo = ServiceException;
        } else if (e instanceof SocketTimeoutException) {
            errorInfo = SocketTimeoutException;
        } else if (e instanceof ConnectException) {
            errorInfo = ConnectException;
        } else if (e instanceof JsonParseException || e instanceof JSONException) {
            errorInfo = JsonparseException;
        } else {
            errorInfo = UnKnownException;
            Logger.d("未知错误");
        }

        if (listener != null) {
            listener.onFailure(errorInfo);
        }
        if (!isUnsubscribed()) {
            unsubscribe();
        }

    }


    @Override
    public void onNext(T t) {
        // Called once for each emitted value; for a Retrofit call that is a single HttpResult.
        if (listener != null) {
            listener.onSuccess(t);
        }
    }

}
