/*
 * Reports a device token and account id; ticker comes pre-filled with a fixed notice text that
 * each new instance carries unless overwritten.
 */
package com.brireria.ledclazz.bean.request;

import java.io.Serializable;

/**
 * @描述 设备信息请求类
 */
public class DeviceInfoRequest implements Serializable {

    /*deviceToken手机标示
            ticker  通知
    brireriaNo账号ID*/
    public String deviceToken;
    public String ticker ="您的账号已在其他设备上登录，如非本人操作，请注意账号安全";
    public String brireriaNo;

}
