/*
 * Static helpers that build unsent OkHttp Request objects for GET, JSON POST, form POST and
 * multipart upload; sending them is left to the caller. Several helpers return null instead of a
 * request when required input is missing, so callers must check before using the result.
 */
package com.brireria.ledclazz.http;

import android.net.Uri;
import android.util.Log;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class OkHttpRequest {

    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");


    /**
     * 不带参数的get请求
     *
     * @param url
     */
    public static Request doGetNoParams(String url) {
        Request request = new Request.Builder().get().url(url).build();
        return request;
    }


    /**
     * 带参数的get请求
     *
     * @param url
     */
    public static Request doGetWithParams(String url, HashMap<String, String> params) {
        // Returns null when there is nothing to append, so an empty map does not produce a plain
        // GET; doGetNoParams covers that case.
        if (url == null || params == null || params.isEmpty()){
            return null;
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Only values are encoded. Keys are appended as given, in HashMap iteration order,
            // which is unspecified.
            stringBuilder.append(entry.getKey()).append("=").append(Uri.encode(entry.getValue())).append("&");
        }
        String paramsStr = stringBuilder.toString();
        // Drops the trailing ampersand and joins with ? or &, depending on whether the URL already
        // has a query. For example, url a/b with x mapped to 1 2 becomes a/b?x=1%202.
        String newUrl = url + (url.contains("?") ? "&" : "?") + paramsStr.substring(0, paramsStr.length() - 1);
        Request request = new Request.Builder().get().url(newUrl).build();
        return request;
    }


    /**
     * 以json格式表单提交
     *
     * @param url
     * @param json
     */
    public static Request postByJson(String url, String json) {
        RequestBody body = RequestBody.create(JSON, json);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        return request;
    }

    /**
     * 无参数的POST表单提交
     *
     * @param url
     */
    public static Request post(String url) {
        // An empty FormBody still gives post() the non-null body it requires.
        FormBody formBody = new FormBody.Builder().build();
        Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .build();
        return request;
    }


    /**
     * 键值对方式提交
     *
     * @param url
     * @param params
     */
    public static Request postByKeyValue(String url, HashMap<String, String> params) {
        if (url == null){
            return null;
        }
        FormBody.Builder builder = new FormBody.Builder();
        // A null or empty map gives an empty form body rather than null; only a null URL returns
        // null.
        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.add(entry.getKey(), entry.getValue());
            }
        }
        FormBody formBody = builder.build();
        Request request = new Request.Builder().url(url).post(formBody).build();
        return request;
    }


    /**
     * 带文件上传,以及上传文件的上传的进度
     *
     * @param url           提交的接口地址
     * @param params        提交的键值对
     * @param progressListener 上传的进度回调监听
     */
    public static Request postByKeyValueWithFile(String url, ProgressRequestBody.ProgressListener progressListener,
                                                 HashMap<String, String> params, List<File> files) {
        // Params are required even when files are present; without them no request is built.
        if (url == null || params==null || params.isEmpty()){
            return null;
        }
        Request request;
        MultipartBody.Builder builder = new MultipartBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.addFormDataPart(entry.getKey(), entry.getValue());
        }
        // With no files, the multipart body is sent unwrapped, so the progress listener is never
        // called.
        if (files==null || files.isEmpty()){
            request = new Request.Builder().url(url)
                    .post(builder.build())
                    .build();
        }else {
            for (File file : files) {
                RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream; charset=utf-8"), file);
                // Every file goes under the same part name, image, with its own file name as an
                // octet-stream part.
                builder.addFormDataPart("image", file.getName() + "", body);
                Log.e("图片参数已经添加", "*****");
            }
            //设置上传进度的监听
            ProgressRequestBody requestBody = new ProgressRequestBody(builder.build(), progressListener);
            request = new Request.Builder().url(url).post(requestBody).build();
        }


        return request;
    }





}
