/*
 * Version-check reply: latest version as an int, APK address, release notes, and a Y/N force flag
 * kept as text.
 */
package com.brireria.ledclazz.bean.response;

import java.io.Serializable;

/**
 * @描述 版本检查的响应类
 */
public class ApkVersionRespone implements Serializable {
    /**
     * version 最新版本号
     * downloadUrl 安装包地址
     * remark 更新说明
     * isForceUpdate 是否强制更新 Y/N
     */
    private int version;
    private String downloadUrl;
    private String remark;
    private String isForceUpdate;

    /**
     * An int, so it can be compared numerically with an installed version number.
     */
    public int getVersion() {
        return version;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getRemark() {
        return remark;
    }

    public String getIsForceUpdate() {
        return isForceUpdate;
    }
}
