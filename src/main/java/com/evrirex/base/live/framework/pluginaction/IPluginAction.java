/*
 * Contract for a named plugin action that takes a data bundle and returns one.
 */
package com.evrirex.base.live.framework.pluginaction;

public interface IPluginAction {

    /**
     *   返回传入的是什么，自行处理即可
     * @return
     */
    PluginActionData onAction(PluginActionData actionData);

    /**
     * 返回：这个事件对应的名字
     * @return
     */
    String getActionName();

}
