/*
 * Declares the server's HTTP endpoints for Retrofit. HttpService builds the implementation, so
 * each call here becomes a POST against the configured base URL, with the argument serialized to
 * JSON by the Gson converter. Every method returns a cold RxJava Observable of HttpResult wrapping
 * the decoded payload, so no request is sent until something subscribes. Some calls take typed
 * request beans and others take loose HashMap bodies, whose keys must match what the server
 * expects.
 */
package com.brireria.ledclazz.http;

import rx.Observable;

import com.brireria.ledclazz.bean.UserInfoBean;
import com.brireria.ledclazz.bean.request.AdvRequest;
import com.brireria.ledclazz.bean.request.CategoryRequest;
import com.brireria.ledclazz.bean.request.CloseOrderRequest;
import com.brireria.ledclazz.bean.request.CommentRequest;
import com.brireria.ledclazz.bean.request.CommitOrderRequest;
import com.brireria.ledclazz.bean.request.CourseListRequest;
import com.brireria.ledclazz.bean.request.CoursePermissCodeRequest;
import com.brireria.ledclazz.bean.request.DeviceInfoRequest;
import com.brireria.ledclazz.bean.request.HomePageRequest;
import com.brireria.ledclazz.bean.request.LoginRequest;
import com.brireria.ledclazz.bean.request.MsgListRequest;
import com.brireria.ledclazz.bean.request.PayOrderRequest;
import com.brireria.ledclazz.bean.response.AdvRespone;
import com.brireria.ledclazz.bean.response.ApkVersionRespone;
import com.brireria.ledclazz.bean.response.BalanceBean;
import com.brireria.ledclazz.bean.response.CategoryClazzRespone;
import com.brireria.ledclazz.bean.response.CommentRespone;
import com.brireria.ledclazz.bean.response.CommitOrderRespone;
import com.brireria.ledclazz.bean.response.CourseCategoryRespone;
import com.brireria.ledclazz.bean.response.CourseDetailInfoRespone;
import com.brireria.ledclazz.bean.response.HomePageRespone;
import com.brireria.ledclazz.bean.response.LoginResponse;
import com.brireria.ledclazz.bean.response.MsgDetailRespone;
import com.brireria.ledclazz.bean.response.MsgListRespone;
import com.brireria.ledclazz.bean.response.MyClazzRespone;
import com.brireria.ledclazz.bean.response.OrderInfoRespone;
import com.brireria.ledclazz.bean.response.OrderListRespone;
import com.brireria.ledclazz.bean.response.RegisterRespone;
import com.brireria.ledclazz.bean.response.SendCodeRespone;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiService {

    /**
     * Paths have no leading slash, so Retrofit resolves them relative to the base URL, which must
     * end with a slash.
     */
    @POST("app/login")
    Observable<HttpResult<LoginResponse>> login(@Body LoginRequest request);

    /**
     * The phone send, email send and verify endpoints all take free-form maps, and the email and
     * verify calls decode their payload as LoginResponse.
     */
    @POST("common/phone/send")
    Observable<HttpResult<SendCodeRespone>> sendCode(@Body HashMap<String, Object> params);

    @POST("common/email/send")
    Observable<HttpResult<LoginResponse>> sendEmail(@Body HashMap<String, Object> params);

    @POST("common/phone/verify")
    Observable<HttpResult<LoginResponse>> vertifyCode(@Body HashMap<String, Object> params);

    /**
     * The payload is a JSON array, so it is decoded straight into a list of categories.
     */
    @POST("app/course/category/list")
    Observable<HttpResult<List<CourseCategoryRespone>>> getCourseCategory(@Body CourseListRequest request);

    @POST("app/course/list")
    Observable<HttpResult<CategoryClazzRespone>> getCategoryLists(@Body CategoryRequest request);

    @POST("app/user/course/list")
    Observable<HttpResult<MyClazzRespone>> getMyClazzLists(@Body HashMap<String, Object> params);

    @POST("app/course/view")
    Observable<HttpResult<CourseDetailInfoRespone>> getClazzDetailInfo(@Body HashMap<String, Object> params);

    @POST("app/user/course/view")
    Observable<HttpResult<CourseDetailInfoRespone>> getMyClazzDetailInfo(@Body HashMap<String, Object> params);

    /**
     * This path has a different prefix from the app/ paths, but it is still resolved against the
     * same base URL.
     */
    @POST("vendor-community-api/questions/list")
    Observable<HttpResult<CommentRespone>> getCourseComment(@Body CommentRequest request);

    @POST("app/zone/list")
    Observable<HttpResult<HomePageRespone>> getHomePage(@Body HomePageRequest request);

    @POST("app/adv/list")
    Observable<HttpResult<List<AdvRespone>>> getADVList(@Body AdvRequest request);

    @POST("app/user/msg/list")
    Observable<HttpResult<MsgListRespone>> getMsgList(@Body MsgListRequest request);

    @POST("app/user/msg/view")
    Observable<HttpResult<MsgDetailRespone>> getMsgDetail(@Body HashMap<String, Object> params);

    @POST("app/user/order/list")
    Observable<HttpResult<OrderListRespone>> getOrderLists(@Body HashMap<String, Object> params);

    @POST("app/user/order/view")
    Observable<HttpResult<OrderInfoRespone>> getOrderDetailInfo(@Body HashMap<String, Object> params);

    /**
     * Takes a request bean and decodes the payload as a plain Integer, as the device-info and
     * feedback saves also do.
     */
    @POST("app/user/order/close")
    Observable<HttpResult<Integer>> closeOrder(@Body CloseOrderRequest request);

    @POST("app/user/order/pay")
    Observable<HttpResult<CommitOrderRespone>> commitOrder(@Body CommitOrderRequest request);

    /**
     * Shares the CommitOrderRespone payload with commitOrder, but posts a PayOrderRequest to the
     * continue path instead.
     */
    @POST("app/user/order/pay/continue")
    Observable<HttpResult<CommitOrderRespone>> orderSign(@Body PayOrderRequest request);

    /**
     * getUserCoin and getUserInfo post to the same path and differ only in the bean Gson decodes
     * the response into, so each call reads just the fields its own bean declares.
     */
    @POST("app/user/info/view")
    Observable<HttpResult<BalanceBean>> getUserCoin(@Body HashMap<String, Object> params);

    @POST("app/user/info/view")
    Observable<HttpResult<UserInfoBean>> getUserInfo(@Body HashMap<String, Object> params);

    @POST("app/user/course/code")
    Observable<HttpResult<String>> getPermissCode(@Body CoursePermissCodeRequest request);

    /**
     * Has no parameters, so Retrofit sends a POST with an empty body.
     */
    @POST("app/version")
    Observable<HttpResult<ApkVersionRespone>> updateApk();



    @POST("app/user/device/info/save")
    Observable<HttpResult<Integer>> saveDeviceInfo(@Body DeviceInfoRequest request);

    /**
     * Registration, like most account calls here, sends a loose map whose keys the caller must
     * supply.
     */
    @POST("app/register")
    Observable<HttpResult<RegisterRespone>> register(@Body HashMap<String, Object> params);

    @POST("app/user/feedback/save")
    Observable<HttpResult<Integer>> saveFeedback(@Body HashMap<String, Object> params);


}
