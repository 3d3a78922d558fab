/*
 * Paging query for an account's messages; brireriaNo starts null and both paging ints start at 0,
 * and each keeps those defaults unless assigned.
 */
package com.brireria.ledclazz.bean.request;

import java.io.Serializable;

/************************************
 * @描述 我的消息请求参数类
 ***********************************/
public class MsgListRequest implements Serializable {
    //pageSize 每页条数
    //pageCurrent 当前页
    //brireriaNo 账号ID
    public String brireriaNo;
    public int pageSize;
    public int pageCurrent;
}
