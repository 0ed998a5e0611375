package com.evrirex.unitybridge.bean;

public class PermissionBean {

    /**
     * message : 当前无法获得xxx权限
     * description : 打开设置 可开启
     * authorStatus : 4
     * permissionType : 0
     * actionType : 0
     */

    public String message;
    public String description;
    /**
     * Integer codes, as in the sample above: authorStatus 4, the others 0.
     */
    public int authorStatus;
    public int permissionType;
    public int actionType;

}
