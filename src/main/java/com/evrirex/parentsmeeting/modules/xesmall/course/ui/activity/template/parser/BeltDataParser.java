/*
 * Builds a BeltEntity from the belt module JSON by walking every entry of itemList and turning
 * each itemMsg into one item bean according to its construct type. Type 1 is the belt body, 2 is
 * price and 3 is coupon, and each is deserialized from its own sub-object with GSON. Beans keep
 * the order of the JSON entries, and entries with other types, no itemMsg or a missing sub-object
 * are skipped. The result is null when nothing was parsed; otherwise it also carries the belt
 * entry's show id and the module's public tracking parameters.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.parser;

import android.text.TextUtils;

import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.base.TemplateDataParser;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.BeltEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.BeltEntity.BeltBodyEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.BeltEntity.CouponEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.BeltEntity.ItemBeanEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.BeltEntity.PriceEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class BeltDataParser implements TemplateDataParser<BeltEntity> {

    @Override
    public BeltEntity parse(JSONObject dataJson){
        // Delegates with no parameters; the two-argument form does not read the map either.
        return parse(dataJson, null);
    }

    @Override
    public BeltEntity parse(JSONObject dataJson, Map<String, Object> param){
        if (dataJson == null) {
            return null;
        }
        JSONArray itemList = dataJson.optJSONArray("itemList");

        if (itemList == null || itemList.length() == 0) {
            return null;
        }
        int size = itemList.length();
        BeltEntity beltEntity = new BeltEntity();
        ArrayList<ItemBeanEntity> itemBeans = new ArrayList<>();
        JSONObject itemJsonObject;
        JSONObject itemMsg;
        for (int i = 0; i < size; i++) {

            itemJsonObject = itemList.optJSONObject(i);
            // A bad entry is skipped rather than ending the parse.
            if (itemJsonObject == null || itemJsonObject.optJSONObject("itemMsg") == null){
                continue;
            }

            itemMsg = itemJsonObject.optJSONObject("itemMsg");
            // A missing constructType reads as 0 and matches no branch.
            int constructType = itemMsg.optInt("constructType");
            if (constructType == 1) {
                parseBeltBodyEntity(itemJsonObject, itemMsg, itemBeans);
                //曝光id
                if (itemJsonObject.has("showId")){
                    // Read from the entry, not from itemMsg, and set even when the belt sub-object
                    // was missing; with several belt entries the last one wins.
                    beltEntity.setShowId(itemJsonObject.optString("showId"));
                }
            }else if (constructType == 3) {
                //优惠券
                parseCouponEntity(itemMsg, itemBeans);
            }else if (constructType == 2) {
                //价格
                parsePriceEntity(itemMsg, itemBeans);
            }
        }
        // For example, an itemList whose only entry is a coupon without couponModule yields null
        // rather than an empty belt.
        if (XesEmptyUtils.isEmpty(itemBeans)){
            return null;
        }
        beltEntity.setItemList(itemBeans);
        //公共埋点
        if (!TextUtils.isEmpty(dataJson.optString("public"))) {
            // The public parameters arrive as a JSON string and are parsed into a map.
            beltEntity.setPublicBuryParams(GSONUtil.GsonToMaps(dataJson.optString("public")));
        }
        return beltEntity;

    }


    private void parseBeltBodyEntity(JSONObject itemJsonObject, JSONObject itemMsg, List<ItemBeanEntity> itemBeans) {
        JSONObject jsonObject = itemMsg.optJSONObject("belt");
        if (jsonObject == null){
            return;
        }

        // The sub-object is serialized back to text so GSON can map it onto the bean class.
        BeltBodyEntity beltBodyEntity = GSONUtil.GsonToBean(jsonObject.toString(), BeltBodyEntity.class);
        itemBeans.add(beltBodyEntity);
    }

    private void parseCouponEntity(JSONObject jsonObject, List<ItemBeanEntity> itemBeans) {
        JSONObject couponModule = jsonObject.optJSONObject("couponModule");
        if (couponModule == null){
            return;
        }
        CouponEntity couponEntity = GSONUtil.GsonToBean(couponModule.toString(), CouponEntity.class);
        itemBeans.add(couponEntity);
    }

    private void parsePriceEntity(JSONObject jsonObject, List<ItemBeanEntity> itemBeans) {
        JSONObject beltPrice = jsonObject.optJSONObject("beltPrice");
        if (beltPrice == null){
            return;
        }
        PriceEntity priceEntity = GSONUtil.GsonToBean(beltPrice.toString(), PriceEntity.class);
        itemBeans.add(priceEntity);

    }
}
