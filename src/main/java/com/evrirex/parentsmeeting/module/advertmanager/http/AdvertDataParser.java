/*
 * Converts ad-service JSON into ad entities. The keyed parserAdvert overload dispatches on the
 * slot key to parserSFAdvert, which reads only the first advert. The AdvertEntity overload reads
 * every advert into a detail list. Both write targeting data into the entity's AdvertUmsEntity,
 * then call parse2AdvertDetailEntity per advert, which also writes the full-screen flag back into
 * that same record. Failures are reported to MobAgent and return false rather than throwing.
 */
package com.evrirex.parentsmeeting.module.advertmanager.http;

import android.text.TextUtils;

import com.evrirex.common.logerhelper.MobAgent;
import com.evrirex.parentsmeeting.module.advertmanager.entity.AdvertDetailEntity;
import com.evrirex.parentsmeeting.module.advertmanager.entity.AdvertEntity;
import com.evrirex.parentsmeeting.module.advertmanager.entity.AdvertNineCourserEntity;
import com.evrirex.parentsmeeting.module.advertmanager.entity.BaseAdvertEntity;
import com.evrirex.parentsmeeting.module.advertmanager.entity.SFAdvertEntity;
import com.evrirex.parentsmeeting.module.advertmanager.entity.SecondFloorEntity;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdvertDataParser {
    private static final String TAG = "AdvertDataParser";

    /**
     * The key both picks the case and names the child object that is read. Only "3" is handled.
     * Any other key, a missing or non-object child (JSONException, printed), or a false result
     * from parserSFAdvert returns null.
     */
    public static BaseAdvertEntity parserAdvert(JSONObject jsonObject, String s) {
        try {
            switch (s) {
                case "3":
                    SFAdvertEntity advertEntity = new SFAdvertEntity();
                    if (parserSFAdvert(jsonObject.getJSONObject(s), advertEntity)) {
                        return advertEntity;
                    }
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the child object under the key, or null after printing the stack trace when the key
     * is missing or not an object.
     */
    public static JSONObject getAdvert(JSONObject jsonObject, String s) {
        try {
            return jsonObject.getJSONObject(s);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The opt* reads return "" or 0 for absent keys, so missing scalar fields never throw. For
     * types "1" and "6" the content object is required, and for "6" so is its data array. The
     * exception raised without them reaches the caller's catch.
     */
    public static void parse2AdvertDetailEntity(@Nonnull BaseAdvertEntity advertEntity,
                                                @Nonnull JSONObject jsonObject, @Nonnull AdvertDetailEntity entity) {
        entity.setId(jsonObject.optString("id"));
        entity.setType(jsonObject.optString("type"));
        entity.setStartTime(jsonObject.optString("start_time"));
        entity.setEndTime(jsonObject.optString("end_time"));
        entity.setUpdateTime(jsonObject.optString("updated_at"));
        entity.setPositionId(jsonObject.optInt("order"));
        if ("1".equals(entity.getType())) {
            JSONObject content = jsonObject.optJSONObject("content");
            entity.setImageId(content.optInt("id"));
            if (TextUtils.isEmpty(content.optString("scheme"))) {
                entity.setActionUrl(content.optString("url"));
            } else {
                entity.setActionUrl(content.optString("scheme").trim());
            }
            entity.setImageUrl(content.optString("img_url"));
            entity.setTitle(content.optString("title"));
            entity.setWidth(content.optInt("width", 0));
            entity.setHeight(content.optInt("height", 0));
            entity.setClickText(content.optString("button"));
        } else if ("6".equals(entity.getType())) {
            JSONObject content = jsonObject.optJSONObject("content");
            entity.setStat(content.optBoolean("stat"));
            JSONArray array = content.optJSONArray("data");
            // An empty data array leaves the item list unset on the entity.
            int length = array.length();
            if (length > 0) {
                List<AdvertNineCourserEntity> list = new ArrayList<>(length);
                for (int i = 0; i < length; i++) {
                    JSONObject courserObj = array.optJSONObject(i);
                    AdvertNineCourserEntity nineCourserEntity = new AdvertNineCourserEntity();
                    nineCourserEntity.setCourse_id(courserObj.optString("course_id"));
                    nineCourserEntity.setCourse_name(courserObj.optString("course_name"));
                    nineCourserEntity.setSchooltime_name(courserObj.optString("schooltime_name"));
                    nineCourserEntity.setSubject_name(courserObj.optString("subject_name"));
                    nineCourserEntity.setTeacher_name(courserObj.optString("teacher_name"));
                    nineCourserEntity.setCourseUrl(courserObj.optString("courseUrl"));
                    // The logistics block is optional. When present, its numeric code is stored as
                    // text, so a missing code becomes "0".
                    JSONObject jsonObject1 = courserObj.optJSONObject("logisticis");
                    if (jsonObject1 != null) {
                        nineCourserEntity.setStatus(jsonObject1.optInt("code") + "");
                        nineCourserEntity.setOrder_Id(jsonObject1.optString("order_Id"));
                        nineCourserEntity.setStatus_text(jsonObject1.optString("status_text"));
                        nineCourserEntity.setInfo(jsonObject1.optString("info"));
                        nineCourserEntity.setLogisticisUrl(jsonObject1.optString("logisticisUrl"));
                    }
                    list.add(nineCourserEntity);
                }
                entity.setItemEntities(list);
            }
        }
        // A missing is_full_screen gives 0 and a missing count_down gives 3.
        entity.setFullscreen(jsonObject.optInt("is_full_screen", 0));
        entity.setCount_down(jsonObject.optInt("count_down", 3));
        // The jump type is set only when an ad_extra object exists; otherwise the entity keeps its
        // previous value.
        JSONObject advert_extra = jsonObject.optJSONObject("ad_extra");
        if (advert_extra != null) {
            entity.setJumpType(advert_extra.optInt("jump_type"));
        }


        JSONObject log_msg = jsonObject.optJSONObject("log_msg");
        if (log_msg != null) {
            entity.setClickId(log_msg.optString("clickId"));
            entity.setShowId(log_msg.optString("showId"));
            entity.setClickBusinessInfo(log_msg.optString("clickBusinessInfo"));
            entity.setShowBusinessInfo(log_msg.optString("showBusinessInfo"));
        }
        // This writes into the shared UMS record of the parent entity. In the list parser every
        // advert overwrites it, so the last advert's flag wins, while ad_id and material_id come
        // from the first.
        advertEntity.getAdvertUmsEntity().setIs_full_screen(entity.getFullscreen());
    }

    public static boolean parserSFAdvert(JSONObject jsonObject, SFAdvertEntity entity) {
        try {
            // optString returns a JSON object's text, so an object-valued dnf is kept as a string
            // here and also read as an object for grade and slot below.
            entity.getAdvertUmsEntity().setDnf(jsonObject.optString("dnf"));
            entity.getAdvertUmsEntity().setExtra(jsonObject.optString("extra"));

            JSONObject dnf = jsonObject.optJSONObject("dnf");
            if (dnf != null) {
                entity.getAdvertUmsEntity().setGrade_id(dnf.optInt("grade"));
                entity.getAdvertUmsEntity().setAdslot_id(dnf.optInt("adslot_id"));
            }

            // Only the first advert is parsed. If adverts are missing or empty, the method still
            // returns true with only targeting data set.
            JSONArray array = jsonObject.optJSONArray("adverts");
            if (array != null && array.length() > 0) {
                JSONObject advertObj = array.getJSONObject(0);
                AdvertDetailEntity detailEntity = new AdvertDetailEntity();
                parse2AdvertDetailEntity(entity, advertObj, detailEntity);
                entity.getAdvertUmsEntity().setAd_id(detailEntity.getId());
                // The int image id is turned to text and parsed back by setMaterial_id, so an id
                // of 0 stores 0.
                entity.getAdvertUmsEntity().setMaterial_id(String.valueOf(detailEntity.getImageId()));
                // Second-floor data is filled only when both sub_content and content exist. An
                // existing SecondFloorEntity is reused and updated in place, so fields that are
                // skipped below keep earlier values.
                if (advertObj.has("sub_content") && advertObj.has("content")) {
                    JSONObject subConent = advertObj.optJSONObject("sub_content");
                    if (entity.getSecondFloorEntity() == null) {
                        entity.setSecondFloorEntity(new SecondFloorEntity());
                    }
                    entity.getSecondFloorEntity().imgUrl = subConent.optString("img_url");

                    if (subConent.has("extend")) {
                        JSONObject extend = subConent.optJSONObject("extend");
                        // display changes only when extend is an object holding that key.
                        if (extend != null && extend.has("display")) {
                            entity.getSecondFloorEntity().display = extend.optBoolean("display");
                        }
                    }


                    JSONObject advertObjContent = advertObj.optJSONObject("content");
                    entity.getSecondFloorEntity().floorImgUrl = advertObjContent.optString("img_url");
                    entity.getSecondFloorEntity().floorScheme = advertObjContent.optString("scheme");
                    entity.getSecondFloorEntity().url = advertObjContent.optString("url");

                    // cardName and floorDisplay are overwritten only when their keys exist.
                    if (advertObj.has("card_name")) {
                        entity.getSecondFloorEntity().cardName = advertObj.optString("card_name");
                    }

                    if (advertObj.has("ad_extra")) {
                        JSONObject ad_extra = advertObj.optJSONObject("ad_extra");
                        entity.getSecondFloorEntity().floorDisplay = ad_extra.optString("second_floor_display");
                    }

                }
            }
            return true;
        } catch (Exception e) {
            // Any exception, including a null-object dereference, ends here: it is reported and
            // the method returns false.
            MobAgent.httpResponseParserError(TAG, "parserAdvert", e.getMessage());
        }
        return false;
    }

    public static boolean parserAdvert(JSONObject jsonObject, AdvertEntity entity) {
        try {
            entity.getAdvertUmsEntity().setDnf(jsonObject.optString("dnf"));
            entity.getAdvertUmsEntity().setExtra(jsonObject.optString("extra"));

            JSONObject dnf = jsonObject.optJSONObject("dnf");
            if (dnf != null) {
                entity.getAdvertUmsEntity().setGrade_id(dnf.optInt("grade"));
                entity.getAdvertUmsEntity().setAdslot_id(dnf.optInt("adslot_id"));
            }


            JSONArray array = jsonObject.optJSONArray("adverts");
            if (array != null && array.length() > 0) {
                int length = array.length();
                List<AdvertDetailEntity> list = new ArrayList<>(length);
                for (int i = 0; i < length; i++) {
                    JSONObject advertObj = array.getJSONObject(i);
                    AdvertDetailEntity detailEntity = new AdvertDetailEntity();
                    parse2AdvertDetailEntity(entity, advertObj, detailEntity);
                    // Only the first advert supplies the ad id and material id for reporting.
                    if (i == 0) {
                        entity.getAdvertUmsEntity().setAd_id(detailEntity.getId());
                        entity.getAdvertUmsEntity().setMaterial_id(String.valueOf(detailEntity.getImageId()));
                    }
                    list.add(detailEntity);
                }
                entity.setDetailList(list.isEmpty() ? null : list);
            }
            return true;
        } catch (Exception e) {
            MobAgent.httpResponseParserError(TAG, "parserAdvert", e.getMessage());
        }
        return false;
    }
}
