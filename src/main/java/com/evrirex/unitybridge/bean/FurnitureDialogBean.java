package com.evrirex.unitybridge.bean;

/**
 * @Description:  家具弹窗json模型

 */

public class FurnitureDialogBean {

    /**
     * iconFlyX : -103.0
     * stageFurniture1 :
     * stageFurniture2 :
     * isLive : true
     * hideFurnitureLook: 是否隐藏宠物悬浮规则
     */

    public String scheme;
    /**
     * iconFlyX may be negative, as in the sample -103.0. The stageFurniture strings may be empty.
     */
    public float iconFlyX;
    public String stageFurniture1;
    public String stageFurniture2;
    public boolean isLive;
    public boolean hideFurnitureLook;

}
