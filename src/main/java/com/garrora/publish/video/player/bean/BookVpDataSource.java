/*
 * Describes one video to play: an address whose meaning depends on the URL_TYPE constants, a
 * Context, a module tag, optional request headers, a user trace id and four Aliyun playback
 * fields. Construction sets the address, type and context. Headers, trace id and the Aliyun fields
 * start null and are filled by setters or by initAliyunData.
 */
package com.garrora.publish.video.player.bean;

import android.content.Context;

import java.io.Serializable;
import java.util.HashMap;

public class BookVpDataSource implements Serializable {
    /**
     * url类型
     */
    public static final int URL_TYPE_URL = 0;

    /**
     * fid类型
     */
    public static final int URL_TYPE_FID = 1;

    /**
     * 阿里云VidAuth类型
     */
    public static final int URL_TYPE_ALI_VID_AUTH = 2;

    /**
     * 阿里云源播类型
     */
    public static final int URL_TYPE_ALI_URL_SOURCE = 3;

    /**
     * An annotation type used only as a holder for int constants; MAX_SIZE is 2, matching the two
     * module values declared here.
     */
    public @interface Module {
        int MAX_SIZE = 2;
        /**
         * 学习模块
         */
        int STUDY_MODULE = 0;
        /**
         * vip模块
         */
        int VIP_MODULE = 1;
    }

    //单次视频的播放地址
    private String url;

    private Context context;

    //url 类型
    private int urlType;

    //module类型
    private int module = 0;

    /************阿里云数据传输结构类型***************/
    private String playAuth;
    private String playRegion;
    private String playDomain;
    private String vodDefinition;
    /************阿里云数据传输结构类型***************/

    //获取视频的heads参数
    private HashMap<String, String> heads;

    //用户的track_id
    private String userTraceId;

    /**
     * 构造dataSource
     */
    public BookVpDataSource(Context context, String url, int urlType) {
        // The module keeps its initial value 0, which is STUDY_MODULE.
        this.url = url;
        this.context = context;
        this.urlType = urlType;
    }


    /**
     * 构造dataSource
     */
    public BookVpDataSource(Context context, String url, int urlType, int module) {
        // Same as the three-argument form but also sets the module; the value is not checked
        // against Module.MAX_SIZE.
        this.url = url;
        this.context = context;
        this.urlType = urlType;
        this.module = module;
    }

    public HashMap<String, String> getHeads() {
        return heads;
    }

    public void setHeads(HashMap<String, String> heads) {
        this.heads = heads;
    }

    /**
     * Sets all four Aliyun fields at once; each field also has its own setter, so a later setter
     * call replaces the value given here.
     */
    public void initAliyunData(String playAuth, String playRegion, String playDomain, String vodDefinition) {
        this.playAuth = playAuth;
        this.playRegion = playRegion;
        this.playDomain = playDomain;
        this.vodDefinition = vodDefinition;
    }

    /**
     * Only URL_TYPE_FID returns true; the other three types and any unknown value return false.
     */
    public boolean isFidPlayUrl() {
        return urlType == URL_TYPE_FID;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Context getContext() {
        return context;
    }

    public String getUserTraceId() {
        return userTraceId;
    }

    public void setUserTraceId(String userTraceId) {
        this.userTraceId = userTraceId;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public int getUrlType() {
        return urlType;
    }

    /**
     * Changing the type after construction also changes what isFidPlayUrl reports.
     */
    public void setUrlType(int urlType) {
        this.urlType = urlType;
    }

    public void setModule(int module) {
        this.module = module;
    }

    public int getModule() {
        return module;
    }

    public String getPlayAuth() {
        return playAuth;
    }

    public void setPlayAuth(String playAuth) {
        this.playAuth = playAuth;
    }

    public String getPlayRegion() {
        return playRegion;
    }

    public void setPlayRegion(String playRegion) {
        this.playRegion = playRegion;
    }

    public String getPlayDomain() {
        return playDomain;
    }

    public void setPlayDomain(String playDomain) {
        this.playDomain = playDomain;
    }

    public String getVodDefinition() {
        return vodDefinition;
    }

    public void setVodDefinition(String vodDefinition) {
        this.vodDefinition = vodDefinition;
    }
}
