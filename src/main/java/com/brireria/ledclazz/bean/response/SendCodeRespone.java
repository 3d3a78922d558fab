/*
 * Reply to an SMS code request, carrying the code that was sent, as text.
 */
package com.brireria.ledclazz.bean.response;

import java.io.Serializable;

/**
 * @描述 发送短信验证码的响应类
 */
public class SendCodeRespone implements Serializable {
    /**
     * smsCode 发出的验证码
     */
    private String smsCode;

    public String getSmsCode() {
        return smsCode;
    }
}
