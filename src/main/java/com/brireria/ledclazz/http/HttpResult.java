package com.brireria.ledclazz.http;

/**
 * Envelope of every ApiService reply: {"errCode":int,"errMsg":"...","resultData":T}.
 * errCode 100 means the session has expired (see BasePresenter.checkResult).
 */
public class HttpResult<T> {

    private int errCode;

    private String errMsg;

    private T resultData;

    public int getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public T getResultData() {
        return resultData;
    }
}
