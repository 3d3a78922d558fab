/*
 * Callbacks that SubscriberExtra forwards: the start, each value, or a mapped error message.
 */
package com.brireria.ledclazz.http;

public interface SubscriberListener<T> {

    void onStart();

    void onSuccess(T t);

    void onFailure(String errorInfo);
}
