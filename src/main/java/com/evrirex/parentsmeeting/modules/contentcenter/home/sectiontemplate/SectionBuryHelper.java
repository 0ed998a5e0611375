/*
 * Sends show and click tracking events through XrsBury, either from a BuryParameterBean or from an
 * explicit id and parameter map. Every show overload funnels into pushShow and every click
 * overload into pushClick. Those two split the id on commas and fire one event per non-empty id,
 * all with the same map. reportBury is separate: it builds a playback map with times divided by
 * 1000 and a ratio, adds the entity's public parameters, and sends the result as a JSON string
 * under a fixed show id.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate;

import android.text.TextUtils;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.BuryParameterBean;

import java.util.HashMap;
import java.util.Map;

public class SectionBuryHelper {
    public static final String SPLIT_STR = ",";
    /**
     * Copies public parameters first and show parameters second into a new map, so a show value
     * replaces a public value with the same key. A null entity sends nothing, and the entity's own
     * maps are not modified.
     */
    public static void show(BuryParameterBean entity){
        Map<String,Object> map = new HashMap<>();
        if(entity!=null){
            if(entity.getPublicParameter()!=null){
                map.putAll(entity.getPublicParameter());
            }
            if(entity.getShowParameter()!=null){
                map.putAll(entity.getShowParameter());
            }
            pushShow(entity.getShowId(),map);
        }
    }
    //此处会修改参数请注意清理BuryParameterBean map集合之前的index值
    public static void show(BuryParameterBean entity, int lastVisiblePosition, int mRows) {
        // The index is one plus the integer quotient: lastVisiblePosition 7 with mRows 3 gives 1 +
        // 2 = 3, and position 0 gives 1. An mRows of 0 with a nonzero position throws
        // ArithmeticException. Unlike the first overload, public parameters are not added here.
        int index = lastVisiblePosition == 0 ? 1 : 1 + (lastVisiblePosition / mRows);
        entity.getShowParameter().put("index",""+index);
        pushShow(entity.getShowId(),entity.getShowParameter());
    }
    /**
     * Sends only the entity's show parameters under the given id, with no public parameters
     * merged; the entity must not be null.
     */
    public static void show(String showId,BuryParameterBean entity){
        pushShow(showId,entity.getShowParameter());
    }
    public static void show(String showId, Map<String, Object> paramsMap) {
        pushShow(showId,paramsMap);
    }
    /**
     * Uses the same merge order as show(BuryParameterBean): public parameters then click
     * parameters, with click values winning on shared keys.
     */
    public static void click(BuryParameterBean entity){
        Map<String,Object> map = new HashMap<>();
        if(entity!=null){
            if(entity.getPublicParameter()!=null){
                map.putAll(entity.getPublicParameter());
            }
            if(entity.getClickParameter()!=null){
                map.putAll(entity.getClickParameter());
            }
            pushClick(entity.getClickId(),map);
        }
    }
    public static void click(String clickId,BuryParameterBean entity){
        pushClick(clickId,entity.getClickParameter());
    }
    public static void click(String clickId, Map<String, Object> paramsMap) {
        pushClick(clickId,paramsMap);
    }

    /**
     * 如果多个埋点使用","分割
     * @param clickId
     * @param paramsMap
     */
    private static void pushClick(String clickId, Map<String, Object> paramsMap) {
        // A null or empty id ends here, so no event is sent.
        if(TextUtils.isEmpty(clickId)) {
            return;
        }
        if(!TextUtils.isEmpty(clickId)){
            // For "a,,b" the split yields "a", "" and "b"; the empty piece is skipped, and "a" and
            // "b" each receive the same map object.
            String[]idArray = clickId.split(SPLIT_STR);
            for (String cid : idArray) {
                if(!TextUtils.isEmpty(cid)){
                    XrsBury.clickBury4id(cid, paramsMap);
                }
            }

        }
    }
    /**
     * 如果多个埋点使用","分割
     * @param showId
     * @param paramsMap
     */
    private static void pushShow(String showId, Map<String, Object> paramsMap) {
        if(TextUtils.isEmpty(showId)) {
            return;
        }
        if(!TextUtils.isEmpty(showId)){
            String[]idArray = showId.split(SPLIT_STR);
            for (String sid : idArray) {
                if(!TextUtils.isEmpty(sid)){
                    XrsBury.showBury4id(sid, paramsMap);
                }
            }
        }
    }

    /**
     * 播放上报埋点
     * @param entity
     * @param watchTime
     * @param totalTiem
     */
    public static void reportBury(BuryParameterBean entity, long watchTime, long totalTiem) {
        HashMap<String, Object> map = new HashMap<>();
        // Both times use integer division by 1000, so 2500 becomes 2, while the ratio below uses
        // the undivided values.
        map.put("watch_time",watchTime / 1000);
        map.put("total_time", totalTiem / 1000);
        // With watchTime 30000 and totalTiem 60000 the ratio is 0.5. If either is 0, an integer 0
        // is stored instead, so a zero total never produces Infinity or NaN.
        if (watchTime != 0 && totalTiem != 0) {
            map.put("radio",(float) watchTime / (float) totalTiem);
        } else {
            map.put("radio",0);
        }
        // Public parameters go in last, so a public key named watch_time, total_time or radio
        // replaces the computed value.
        if (entity != null && entity.getPublicParameter() != null) {
            map.putAll(entity.getPublicParameter());
        }
        XrsBury.showBury4id("play_4e6Q6r0n", JsonUtil.toJson(map));
    }
}
