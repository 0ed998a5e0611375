/*
 * Holds the integer codes and relative storage paths used by the share page and its helpers: share
 * scenes, content types, result codes and grid target types.
 */
package com.evrirex.lib.share;

import java.io.File;

/**
 * The SHARESCENE values are each a distinct single bit, so several fit in one int, for example
 * SHARESCENE_WECHAT | SHARESCENE_QQ = 0x0005. The SHARE and TYPE values are plain sequential
 * numbers and can't be combined that way. In XesShareActivity, TYPE_QQ and TYPE_QZONE keep the
 * page open after a click, and SHARE_BIGIMAGE makes it load an image first.
 */
public class XesShareConfig {

    //分享到微信好友
    public static final int SHARESCENE_WECHAT = 0x0001;
    //分享到微信朋友圈
    public static final int SHARESCENE_MOMENTS = 0x0002;
    //分享到QQ
    public static final int SHARESCENE_QQ = 0x0004;
    //分享到QQ空间
    public static final int SHARESCENE_QZONE = 0x0008;
    //分享到webview
    public static final int SHARESCENE_WEBVIEW = 0x0010;
    //保存图片
    public static final int SHARESCENE_SAVE_PICTURE = 0x0020;
    //生成名片
    public static final int SHARESCENE_CREATE_BUSINESS_CARD = 0x0040;
    //保存二维码
    public static final int SHARESCENE_DOWNLOAD_BUSINESS_CARD = 0x0080;
    //分享到外部app
    public static final int SHARESCENE_OPEN_WITH_EXTRACT_APP = 0x0100;
    //关闭全部页面
    public static final int SHARESCENE_BROWSER_CLOSE = 0x0200;
    //刷新
    public static final int SHARESCENE_BROWSER_REFRESH = 0x0400;
    //抖音分享
    public static final int SHARESCENE_DOUYIN = 0x0800;
    //小红书笔记分享
    public static final int SHARESCENE_XHS_NOTE = 0x1000;

    //native分享
    //分享链接
    public static final int SHARE_WEBVIEW = 0x01;
    //分享大图
    public static final int SHARE_BIGIMAGE = 0x02;
    //分享微信小程序
    public static final int SHARE_WXMINI = 0x03;
    //分享名片
    public static final int SHARE_BUSINESS_CARD = 0x04;
    //分享大图（通用）
    public static final int SHARE_BIGIMAGE_COMM = 0x05;
    //分享小视频(本地地址)
    public static final int SHARE_BUSINESS_VIDEO = 0x06;
    //分享图片和视频
    public static final int SHARE_BUSINESS_IMAGE_VIDEO = 0x07;
    //分享小文件
    public static final int SHARE_BUSINESS_FILE = 0x08;

    /**
     * Result codes; the QQ listener in XesShareActivity passes these same numbers, 1, 2 and 3, to
     * XesShareBll.onDestroy.
     */
    public static final int SHARE_SUCCESS = 0x01;

    public static final int SHARE_CANCEL = 0x02;

    public static final int SHARE_ERROR = 0x03;

    //分享微信好友
    public static final int TYPE_WECHAT = 0x01;
    //分享微信朋友圈
    public static final int TYPE_MOMENTS = 0X02;
    //复制
    public static final int TYPE_PASTE = 0X03;
    //分享QQ
    public static final int TYPE_QQ = 0X04;
    //分享到QQ空间
    public static final int TYPE_QZONE = 0X05;
    //保存本地
    public static final int TYPE_SAVE_PICTURE = 0X06;
    //生成名片
    public static final int TYPE_CREATE_BUSINESS_CARD = 0X07;
    //保存二维码
    public static final int TYPE_SAVE_BUSINESS_CARD = 0X08;
    //跳转到外部app
    public static final int TYPE_OPEN_WITH_EXTRACT_APP = 0X09;
    //刷新当前页面
    public static final int TYPE_BROWSER_REFRESH = 0X0A;
    //关闭全部页面
    public static final int TYPE_BROWSER_CLOSE = 0X0B;
    //分享到抖音
    public static final int TYPE_SHARE_DOUYIN = 0X0C;
    //分享小红书笔记
    public static final int TYPE_SHARE_XHS_NOTE = 0X0D;


    /**
     * A relative path ending in a separator; XesShareActivity passes it to
     * createOrExistsSDCardDirForFile and saves downloaded share images there.
     */
    public static final String IMAGE_SAVE_DIR = "parentsmeeting" + File.separator + "save_images" +
            File.separator;
    /**
     * Built the same way as IMAGE_SAVE_DIR, but naming a cache_images folder.
     */
    public static final String IMAGE_CACHE_DIR = "parentsmeeting" + File.separator + "cache_images" +
            File.separator;


}
