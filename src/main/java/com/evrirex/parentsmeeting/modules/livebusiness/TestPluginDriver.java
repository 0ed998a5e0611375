/*
 * Registers, from its constructor, a plugin action named "aaa" on the live room provider; the
 * action writes isRunning = true into whatever data it receives and returns that data. Each
 * incoming message makes the driver run the action through the provider and read the flag back,
 * discarding the result. onDestroy does nothing.
 */
package com.evrirex.parentsmeeting.modules.livebusiness;

import android.os.Bundle;

import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;
import com.evrirex.base.live.framework.plugin.BaseLivePluginDriver;
import com.evrirex.base.live.framework.pluginaction.IPluginAction;
import com.evrirex.base.live.framework.pluginaction.PluginActionData;

public class TestPluginDriver extends BaseLivePluginDriver {


    public TestPluginDriver(ILiveRoomProvider mLiveRoomProvider, Bundle mReusableArguments) {
        super(mLiveRoomProvider, mReusableArguments);
        mLiveRoomProvider.registerPluginAction(new IPluginAction() {
            @Override
            public PluginActionData onAction(PluginActionData pluginActionData) {
                //标记插件运行状态
                pluginActionData.putBoolean("isRunning",true);
                return pluginActionData;
            }

            @Override
            public String getActionName() {
                return "aaa";
            }
        });
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onMessage(String ircTypeKey, String message) {
        //查询运行状态
        mLiveRoomProvider.doPluginAction(PluginActionData.obtainData("aaa")).getBoolean("isRunning");
    }
}
