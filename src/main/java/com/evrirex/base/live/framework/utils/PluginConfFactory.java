/*
 * Maps an integer template id to a plugin configuration file and, separately, to a sub-layout
 * resource id. createPluginConfData picks a JSON file name with a switch and logs the choice. It
 * then prepends jsonVersion to the name and hands the combined string to
 * PluginConfHelp.parsePluginConf. getSubLayoutId chooses a layout with its own switch, so an id
 * can have a dedicated config but the default layout, or the reverse: 2 only has a config entry,
 * while 14 and 16 only have a layout entry. Both methods are static and share no state.
 */
package com.evrirex.base.live.framework.utils;

import android.content.Context;

import com.evrirex.base.live.framework.plugin.pluginconfige.PluginConfData;
import com.evrirex.base.live.framework.plugin.pluginconfige.PluginConfHelp;
import com.evrirex.base.liveframework.R;

import java.util.List;

public class PluginConfFactory {
    private static final String TAG = "PluginConfFactory";

    /**
     * jsonVersion is joined to the file name with no separator, so the caller must include any
     * trailing path separator itself; a null jsonVersion becomes the literal text "null" by Java
     * string concatenation.
     */
    public static List<PluginConfData> createPluginConfData(Context context, int artsTemplateId, String jsonVersion) {
        // This default file is used for id 1 and for every id not listed below, for example 3 or
        // 16.
        String path = "大班三分屏配置.json";
        switch (artsTemplateId) {
            case 1:
                break;
            case 2:
                path = "全身直播配置.json";
                break;
            case 6:
                path = "半身直播配置.json";
                break;
            case 45:
                path = "灵动课堂录直播配置.json";
                break;
            // Ids 11 and 15 share one configuration file, as do 38 and 39 further down.
            case 11:
            case 15:
                path = "3v3小组课配置.json";
                break;
            case 17:
                path = "小学新录播三分屏配置.json";
                break;
            case 18:
                path = "小学新录播半身配置.json";
                break;
            case 19:
                path = "新录直播配置.json";
                break;
            case 54:
                path = "一起看直播间配置.json";
                break;
            case 22:
                path = "纯录播half配置.json";
                break;
            case 23:
                path = "纯录播3div配置.json";
                break;
            case 24:
                path = "纯录播yw配置.json";
                break;

            case 35:
                path = "小班18人直播.json";
                break;

            case 39:
            case 38:
                path = "新素养课4b3直播配置.json";
                break;
            case 40:
                path = "新录播配置.json";
                break;
            case 50:
                path = "竖屏直播配置.json";
                break;
            case 10001:
                path = "三分屏统一回放插件配置.json";
                break;
            case 10002:
                path = "半身统一回放插件配置.json";
                break;
            case 51:
                path = "讲座三分屏配置.json";
                break;
            case 8:
                path = "英语1v2小组课配置.json";
                break;
            case 9:
                path = "老直播小班体验课.json";
                break;
            default:
                break;
        }
        LiveFrameworkLog.log(TAG, "根据pattern加载插件配置：" + artsTemplateId + ":" + path);
        // Whatever PluginConfHelp returns for a missing or malformed file is passed straight back,
        // since nothing here checks the result.
        return PluginConfHelp.parsePluginConf(context, jsonVersion + path);
    }

    public static int getSubLayoutId(int artsTemplateId) {
        // layout_liveroom_div3 is the fallback, so the cases for 50, 51, 53 and 54, which assign
        // it again, end up where any unlisted id would.
        int layoutId = R.layout.layout_liveroom_div3;
        switch (artsTemplateId) {
            case 6://半身直播
            case 10002:
            case 11:
            case 45:
                layoutId = R.layout.layout_liveroom_divfull;
                break;
            case 38:
            case 39:
                layoutId = R.layout.layout_liveroom_newmod_quality_phone;
                break;
            case 16://vipclass
            case 14:
                layoutId = R.layout.layout_liveroom_1v6_phone;
                break;
            // Ids 40 and 15 resolve to the same full layout as 6, 10002, 11 and 45.
            case 40:
                layoutId = R.layout.layout_liveroom_divfull;
                break;
            case 15:
                layoutId = R.layout.layout_liveroom_divfull;
                break;
            case 32:
            case 33:
                layoutId = R.layout.layout_liveroom_quality_phone;
                break;
            case 53:
            case 51:
            case 54:
                layoutId = R.layout.layout_liveroom_div3;
                break;
            case 10001: // 三分屏统一回放视频角插件
                layoutId =  R.layout.layout_liveroom_newmod_quality_phone;
                break;
            case 50://竖屏直播
                layoutId = R.layout.layout_liveroom_div3;
                break;
            default:
                break;
        }
        return layoutId;
    }
}
