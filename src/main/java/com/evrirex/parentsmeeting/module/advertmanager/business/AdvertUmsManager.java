/*
 * Reports advert events to two analytics channels. The entity-based umsAgent first sends the whole
 * entity as JSON through the String overload, which posts a parameter map through UmsAgent. It
 * then sends a show or click record through XrsBury. umsAgentOperating sends only the XrsBury
 * record, using a different pair of resource keys. In every method only the exposure event name is
 * tested, so every other name takes the click path, including close, nodisplay and any unknown
 * string.
 */
package com.evrirex.parentsmeeting.module.advertmanager.business;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.business.AppBll;
import com.evrirex.lib.analytics.umsagent.UmsAgent;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.parentsmeeting.module.advertmanager.R;
import com.evrirex.parentsmeeting.module.advertmanager.entity.AdvertUmsEntity;

import java.util.HashMap;
import java.util.Map;

public class AdvertUmsManager {

    /**
     * Of these event names only EXPOSURE is compared in this class; CLICK, CLOSE and NODISPLAY are
     * all routed the same way.
     */
    public static final String ADVERTMANAGER_EVENT_NAME_CLICK = "click";

    public static final String ADVERTMANAGER_EVENT_NAME_CLOSE = "close";

    public static final String ADVERTMANAGER_EVENT_NAME_EXPOSURE = "exposure";

    public static final String ADVERTMANAGER_EVENT_NAME_NODISPLAY = "nodisplay";

    /**
     * Requires a non-null umsEntity, and its order and material_id strings must parse as integers.
     * Otherwise Integer.valueOf throws NumberFormatException, which is not caught here. By then
     * the UmsAgent record has already been sent.
     */
    public static void umsAgent(Context context, String event_name, AdvertUmsEntity umsEntity) {
        // The UmsAgent record is always sent first, for every event name, before the XrsBury
        // branch below.
        umsAgent(context, event_name, JSON.toJSONString(umsEntity));


        // For example, "close" falls to the else branch and is sent through clickBury with "close"
        // as its event name.
        if(ADVERTMANAGER_EVENT_NAME_EXPOSURE.equals(event_name)) {
            XrsBury.showBury(context.getResources().getString(R.string.advertisement_show_06_01_001),
                    JsonUtil.toJson(umsEntity.getDnf()),
                    JsonUtil.toJson(umsEntity.getExtra()),
                    event_name,
                    Integer.valueOf(umsEntity.getOrder()),
                    umsEntity.getAd_id(),
                    Integer.valueOf(umsEntity.getMaterial_id()),
                    umsEntity.getIs_full_screen() + "",
                    umsEntity.getAdslot_id() + ""
            );
        } else {
            XrsBury.clickBury(context.getResources().getString(R.string.advertisement_click_06_01_001),
                    JsonUtil.toJson(umsEntity.getDnf()),
                    JsonUtil.toJson(umsEntity.getExtra()),
                    event_name,
                    Integer.valueOf(umsEntity.getOrder()),
                    umsEntity.getAd_id(),
                    Integer.valueOf(umsEntity.getMaterial_id()),
                    umsEntity.getIs_full_screen() + "",
                    umsEntity.getAdslot_id() + ""
            );

        }
    }

    /**
     * UMS统计
     */
    public static void umsAgent(Context context, String event_name,String advertisementInfo) {
        // Any exception while building the map or sending it is printed and swallowed, so callers
        // never see a failure from this channel. A null app info entity when reading the UUID is
        // one such exception.
        try {
            Map<String, String> map = new HashMap<>();
            map.put("type", "1");
            map.put("log_from", "advert");
            map.put("device_id", AppBll.getInstance().getAppInfoEntity().getAppUUID());
            map.put("client_type", "android");
            map.put("event_name", event_name);
            map.put("advert_info", advertisementInfo);

            // Exposure goes to "a.gif" and every other event to "b.gif". Both use the same
            // business id, and the map contents are identical.
            if(ADVERTMANAGER_EVENT_NAME_EXPOSURE.equals(event_name)) {
                UmsAgent.onOtherBusiness(context, "1305801", "a.gif", map);
            } else {
                UmsAgent.onOtherBusiness(context, "1305801", "b.gif", map);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Mirrors the entity overload without the UmsAgent record, using the 06_02 resource strings
     * instead of 06_01. A null entity returns silently. A non-numeric order or material_id still
     * throws.
     */
    public static void umsAgentOperating(Context context, String event_name, AdvertUmsEntity umsEntity) {
        if(umsEntity == null) {return;}

        if(ADVERTMANAGER_EVENT_NAME_EXPOSURE.equals(event_name)) {
            XrsBury.showBury(context.getResources().getString(R.string.advertisement_show_06_02_001),
                    JsonUtil.toJson(umsEntity.getDnf()),
                    JsonUtil.toJson(umsEntity.getExtra()),
                    event_name,
                    Integer.valueOf(umsEntity.getOrder()),
                    umsEntity.getAd_id(),
                    Integer.valueOf(umsEntity.getMaterial_id()),
                    umsEntity.getIs_full_screen() + "",
                    umsEntity.getAdslot_id() + ""
            );
        } else {
            XrsBury.clickBury(context.getResources().getString(R.string.advertisement_click_06_02_001),
                    JsonUtil.toJson(umsEntity.getDnf()),
                    JsonUtil.toJson(umsEntity.getExtra()),
                    event_name,
                    Integer.valueOf(umsEntity.getOrder()),
                    umsEntity.getAd_id(),
                    Integer.valueOf(umsEntity.getMaterial_id()),
                    umsEntity.getIs_full_screen() + "",
                    umsEntity.getAdslot_id() + ""
            );
        }
    }
}
