/*
 * Login reply holding the token, account name and account number. By the field comment, an empty
 * token means the user is not logged in.
 */
package com.brireria.ledclazz.bean.response;

import java.io.Serializable;

/**
 * @描述 登录的响应类
 */
public class LoginResponse implements Serializable {
    /**
     * token 登录令牌, 为空表示未登录
     * username 账号
     * brireriaNo 账号ID
     */
    private String token;
    private String username;
    private String brireriaNo;

    public String getToken() {
        return token;
    }

    public String getUsername() {
        return username;
    }

    public String getBrireriaNo() {
        return brireriaNo;
    }
}
