/*
 * Login credentials plus a timestamp and a signature field.
 */
package com.brireria.ledclazz.bean.request;

import java.io.Serializable;

/************************************
 * @描述 登陆请求参数类
 ***********************************/
public class LoginRequest implements Serializable {

    /**
     * 手机号码
     * 密码
     */
    public String username;
    public String password;
    /**
     * timestamp is captured when the object is constructed, not when it is sent, so reusing an old
     * instance sends its creation time.
     */
    public long timestamp = System.currentTimeMillis();
    public String sign;

}
