package com.evrirex.parentsmeeting.modules.livevideo.entity;

/**
 * 直播间要加载的一个业务：业务类的全名（运行时反射创建），以及它对应的插件 id（不带 id 时为 0）。
 */
public class BllConfigEntity {
    public String className;
    public int pluginId;

    public BllConfigEntity(String className) {
        this.className = className;
    }

    public BllConfigEntity(String className, int pluginId) {
        this.className = className;
        this.pluginId = pluginId;
    }
}
