/*
 * Creates a plugin driver by reflection from the class name held in a PluginConfData. It calls
 * that class's public (ILiveRoomProvider, Bundle) constructor and passes a Bundle holding the
 * optional init string and the config itself. Each checked reflection failure is rethrown as an
 * unchecked PluginLoadException, so callers need no try/catch. The two-argument overload loads
 * with no init data.
 */
package com.evrirex.base.live.framework.plugin;

import android.os.Bundle;
import android.text.TextUtils;

import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;
import com.evrirex.base.live.framework.plugin.pluginconfige.PluginConfData;
import com.evrirex.lib.log.XesLog;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class PluginLoadHelper {

    private static final String TAG = "PluginLoadHelper";

    public static BaseLivePluginDriver loadPlugin(ILiveRoomProvider liveRoomProvider, PluginConfData pluginConfData, String initModuleProperty) {
        Class<?> c = null;
        try {
            XesLog.dt(TAG, pluginConfData.getClassName() + "开始反射加载插件");
            c = Class.forName(pluginConfData.getClassName());
            XesLog.dt(TAG, "反射加载插件：" + pluginConfData.getClassName());
            // getConstructor matches only a public constructor with exactly these two parameter
            // types, otherwise NoSuchMethodException.
            Constructor<?> constructor = c.getConstructor(ILiveRoomProvider.class, Bundle.class);

            Bundle bundle = new Bundle();

            // A null or empty init string leaves the "initModuleData" key out of the Bundle
            // entirely.
            if (!TextUtils.isEmpty(initModuleProperty)) {

                bundle.putString("initModuleData", initModuleProperty);

            }
            if (pluginConfData != null) {
                bundle.putSerializable("pluginConfData", pluginConfData);

            }

            // A class that is not a BaseLivePluginDriver fails this cast with a
            // ClassCastException, which none of the catch clauses handle.
            return (BaseLivePluginDriver) constructor.newInstance(liveRoomProvider, bundle);
        } catch (ClassNotFoundException e) {
            throwLoadException(e);
        } catch (NoSuchMethodException e) {
            throwLoadException(e);
        } catch (IllegalAccessException e) {
            throwLoadException(e);
        } catch (InstantiationException e) {
            throwLoadException(e);
        } catch (InvocationTargetException e) {
            // Wraps any exception thrown inside the driver's constructor; that exception is the
            // cause whose trace ends up in the message.
            throwLoadException(e);
        }
        // Reached only syntactically, because every catch branch throws; Java still requires a
        // return here.
        return null;
    }

    /**
     * Rethrows a reflection failure as a PluginLoadException, prepending the cause's stack trace to the message.
     */
    private static void throwLoadException(Exception e) {
        String message = e.getMessage();
        // For an InvocationTargetException the own message is often null, giving a message like
        // the cause's trace followed by "\nnull".
        if (e.getCause() != null) {
            StringWriter writer = new StringWriter();
            PrintWriter printWriter = new PrintWriter(writer);
            e.getCause().printStackTrace(printWriter);
            message = writer.toString() + "\n" + e.getMessage();
        }
        throw new PluginLoadException(message);
    }

    /**
     * Same as the three-argument form with no init string, so the Bundle carries only the config.
     */
    public static BaseLivePluginDriver loadPlugin(ILiveRoomProvider liveRoomProvider, PluginConfData pluginConfData) {
        return loadPlugin(liveRoomProvider, pluginConfData, null);
    }
}
