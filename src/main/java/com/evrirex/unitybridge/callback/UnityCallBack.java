/*
 * Defines a base class of no-op hooks. Every method has an empty body, so a subclass overrides
 * only the events it cares about and the rest are ignored. Nine hooks share the (srtId, type, msg)
 * signature, while download and resource-import status arrive as typed bean objects instead.
 */
package com.evrirex.unitybridge.callback;

import com.evrirex.unitybridge.bean.DownloadStatusBean;
import com.evrirex.unitybridge.bean.ResourceImporterStatusBean;

public abstract class UnityCallBack {
    /**
     * 场景初始化完成
     */
    public void didLoadComplete(int srtId, String type, String msg) {

    }

    /**
     * 进入互动场景 // 开始游戏
     */
    public void start(int srtId, String type, String msg) {

    }

    /**
     * UI Bridge Message From Native
     */
    public void commonBridgeUnity(int srtId, String type, String msg) {

    }

    /**
     * native call message
     */
    public void nativeCallUnity(int srtId, String type, String msg) {

    }

    /**
     * unity gamePlayer退出
     */
    public void closeUnity(int srtId, String type, String msg) {

    }


    /**
     * Like the hooks around it, the default does nothing with its three arguments and stays silent
     * unless a subclass overrides it.
     */
    public void closeUnityStart(int srtId, String type, String msg) {

    }

    /**
     * 华佗日志
     */
    public void updateHuatuoLog(int srtId, String type, String msg) {

    }

    /**
     * kibana日志
     */
    public void updateKibanaLog(int srtId, String type, String msg) {

    }

    /**
     * scheme跳转逻辑
     */
    public void scheme(int srtId, String type, String msg) {

    }

    /**
     * unity 资源下载状态
     */
    public void updateDownloadStatus(DownloadStatusBean statusBean) {
    }


    /**
     * 下载文件导入状态
     */
    public void unityResimporterStatus(ResourceImporterStatusBean statusBean) {
    }


}
