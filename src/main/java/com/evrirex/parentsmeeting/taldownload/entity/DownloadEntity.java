package com.evrirex.parentsmeeting.taldownload.entity;

import com.garrora.publish.taldownload.utils.MD5Utils;

/**
 * 单个文件的下载实体
 */
public class DownloadEntity extends AbsEntity {

    //服务器返回的Content-MD5
    private String serviceMd5;
    //Content-Disposition（BASE64）
    private String disposition;
    //是否重定向
    private boolean isRedirect;
    //重定向后的地址
    private String redirectUrl;

    /**
     * 当前地址的MD5，用于查找分片记录
     */
    public String getUrlMd5() {
        return MD5Utils.md5(getUrl());
    }

    public String getServiceMd5() {
        return serviceMd5;
    }

    public void setServiceMd5(String serviceMd5) {
        this.serviceMd5 = serviceMd5;
    }

    public String getDisposition() {
        return disposition;
    }

    public void setDisposition(String disposition) {
        this.disposition = disposition;
    }

    public boolean isRedirect() {
        return isRedirect;
    }

    public void setRedirect(boolean redirect) {
        isRedirect = redirect;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }
}
