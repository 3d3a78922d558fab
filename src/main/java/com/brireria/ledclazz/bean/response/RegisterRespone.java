package com.brireria.ledclazz.bean.response;

import java.io.Serializable;

/**
 * @描述 注册信息
 */
public class RegisterRespone implements Serializable {
}
