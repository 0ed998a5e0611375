/*
 * Static helpers that parse JSON asset files into configuration lists, drop duplicates between two
 * lists, and create process callbacks from class names by reflection.
 */
package com.evrirex.base.live.framework.plugin.pluginconfige;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.evrirex.base.live.framework.interfaces.ILiveProcessCallBack;
import com.evrirex.common.util.GsonUtils;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

public class PluginConfHelp {

    public static List<PluginConfData> parsePluginConf(Context context, String filePatch) {
        // The anonymous TypeToken keeps the generic element type so Gson builds PluginConfData
        // items rather than maps.
        return GsonUtils.fromJson(PluginConfUtils.loadAssetsString(context, filePatch), new TypeToken<List<PluginConfData>>() {
        }.getType());
    }

    public static List<PluginConfData> removeRepeatModuleById(List<PluginConfData> publicConfData, List<PluginConfData> pluginConfData){
        if(pluginConfData != null){
            // Removes in place each public entry that PluginConfData.equals finds in the plugin
            // list, and returns that same list object.
            for(int i = 0; i < publicConfData.size(); i++){
                if(pluginConfData.contains(publicConfData.get(i))){
                    publicConfData.remove(i);
                    // Stepping back keeps the index on the element that shifted down: for [A, B,
                    // C] with B duplicated, i resets to 0, so C at index 1 is checked next.
                    i--;
                }
            }
        }
        return publicConfData;
    }

    public static List<String> parseProcessConf(Context context, String filePatch) {
        return GsonUtils.fromJson(PluginConfUtils.loadAssetsString(context, filePatch), new TypeToken<List<String>>() {
        }.getType());
    }

    public static ILiveProcessCallBack loadProcessCallback(String processCallbackPatch) {
        ILiveProcessCallBack processCallback = null;
        try {
            // Needs a public no-argument constructor; the listed reflective failures return null,
            // but a class that is not an ILiveProcessCallBack throws ClassCastException to the
            // caller.
            processCallback = (ILiveProcessCallBack) Class.forName(processCallbackPatch).getConstructor().newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return processCallback;
    }

    public static String parsePluginDefaultConf(Context context){
        return PluginConfUtils.loadAssetsString(context,"plugin_default_config.json");
    }
}
