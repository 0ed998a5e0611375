package com.evrirex.unitybridge.bean;

/**
 * @Description:  unity返回给java的数据
 */

public class GameDataLoadBean {

    /**
     * isShowProgress : true
     * openDynamic : true
     * playHideAnim : true
     * playSound : true
     * isRead : true
     * cancelable : false
     * dismiss : true
     */

    public boolean isShowProgress;
    /**
     * Every flag defaults to false when missing from the JSON, whatever the sample above shows.
     */
    public boolean openDynamic;
    public boolean playHideAnim;
    public boolean playSound;
    public boolean isRead;
    public boolean cancelable;
    public boolean dismiss;

}
