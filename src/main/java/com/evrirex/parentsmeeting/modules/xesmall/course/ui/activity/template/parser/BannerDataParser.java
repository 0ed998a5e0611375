/*
 * Turns the banner module's JSON into a BannerEntity for the course detail header. Only the first
 * entry of itemList is read. Its itemMsg supplies a background image, an optional teacher tag, the
 * banner images and videos, and a barrage list with its show tracking. Each banner item gets the
 * shared background URL and teacher tag along with its own tracking ids and parameters. A null
 * root, an empty itemList or a first entry without itemMsg gives null, while an exception during
 * parsing returns the entity with whatever was set before it.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.parser;

import android.text.TextUtils;

import com.evrirex.common.util.GSONUtil;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.base.TemplateDataParser;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.BannerEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.BannerEntity.BannerItemEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.BannerEntity.BarrageEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.BannerEntity.TeacherTag;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class BannerDataParser implements TemplateDataParser<BannerEntity> {

    @Override
    public BannerEntity parse(JSONObject tJsonObject)  {
        // Created before the checks so the catch block can return it partly filled.
        BannerEntity bannerEntity = new BannerEntity();
        if (tJsonObject == null) {
            return null;
        }
        try {
            JSONArray itemList = tJsonObject.optJSONArray("itemList");
            if (itemList == null || itemList.length() == 0) {
                return null;
            }

            JSONObject itemJsonObject = itemList.optJSONObject(0);
            if (itemJsonObject == null || itemJsonObject.optJSONObject("itemMsg") == null) {
                return null;
            }

            // Cannot fail here, because the check above made sure itemMsg is an object.
            JSONObject itemMsg = itemJsonObject.getJSONObject("itemMsg");

            String bgImageUrl = itemMsg.optString("bgImageUrl");

            List<BannerItemEntity> list = new ArrayList<>();

            JSONObject teacherTagObj = itemMsg.optJSONObject("teacherTag");
            // Always created, even when the JSON has no teacherTag, so every banner gets a
            // non-null tag; the same instance is shared by all banners.
            TeacherTag teacherTag = new TeacherTag();
            if (teacherTagObj != null) {
                teacherTag.setTeacherName(teacherTagObj.optString("teacherName"));
                JSONArray tagListArr = teacherTagObj.optJSONArray("tagList");
                // tagList stays unset when the array is missing or empty.
                if (tagListArr != null && tagListArr.length() > 0) {
                    int tagListLength = tagListArr.length();
                    List<String> tagList = new ArrayList<>();
                    for (int j = 0; j < tagListLength; j++) {
                        String tag = tagListArr.optString(j);
                        tagList.add(tag);
                    }
                    teacherTag.setTagList(tagList);
                }
            }

            String teacherTagShowId = itemMsg.optString("teacherTagShowId");
            Map<String, Object> teacherTagShow = null;
            // The teacher tag show parameters are parsed only from a non-empty string; otherwise
            // they stay null.
            if (!TextUtils.isEmpty(itemMsg.optString("teacherTagShow"))) {
                teacherTagShow = GSONUtil.GsonToMapsObj(itemMsg.optString("teacherTagShow"));
            }

            JSONArray bannerImgList = itemMsg.optJSONArray("bannerImgList");
            if (bannerImgList != null && bannerImgList.length() > 0) {
                int bannerImgListLength = bannerImgList.length();
                for (int i = 0; i < bannerImgListLength; i++) {
                    // Entries that are not objects are skipped.
                    JSONObject bannerItem = bannerImgList.optJSONObject(i);
                    if (bannerItem != null) {
                        BannerItemEntity banner = new BannerItemEntity();
                        // A missing type reads as 0, which is neither a teacher picture nor a
                        // video.
                        final int type = bannerItem.optInt("type");
                        banner.setImgType(type);
                        //1：老师图，3：视频
                        if (type == 1) {
                            // A single teacher picture anywhere in the list marks the whole banner
                            // as having a header teacher.
                            bannerEntity.setHaveHeaderTeacher(true);
                        } else if (type == 3) {
                            // For a video, imgUrl serves both as its preview and, below, as the
                            // item image.
                            banner.setVideo(true);
                            banner.setVideoUrl(bannerItem.optString("videoUrl"));
                            //视频预览图
                            banner.setVideoPreviewImg(bannerItem.optString("imgUrl"));
                        }
                        banner.setImgUrl(bannerItem.optString("imgUrl"));
                        banner.setBgImageUrl(bgImageUrl);
                        banner.setTeacherTag(teacherTag);
                        banner.setClickId(bannerItem.optString("clickId"));
                        banner.setShowId(bannerItem.optString("showId"));
                        // Click and show parameters arrive as JSON strings and become maps only
                        // when non-empty.
                        if (!TextUtils.isEmpty(bannerItem.optString("click"))) {
                            banner.setClickParams(GSONUtil.GsonToMapsObj(bannerItem.optString("click")));
                        }

                        if (!TextUtils.isEmpty(bannerItem.optString("show"))) {
                            banner.setShowParams(GSONUtil.GsonToMapsObj(bannerItem.optString("show")));
                        }

                        // The id and the parsed map must both exist, so an id without parameters
                        // is not attached.
                        if (!TextUtils.isEmpty(teacherTagShowId) && teacherTagShow != null) {
                            banner.setTeacherTagShowId(teacherTagShowId);
                            banner.setTeacherTagShowParams(teacherTagShow);
                        }

                        list.add(banner);
                    }
                }
            }

            // Set even when empty, so a banner with no images gives an empty list rather than
            // null.
            bannerEntity.setBannerItemList(list);
            // A missing id is stored as an empty string by optString.
            bannerEntity.setBarrageShowId(itemMsg.optString("barrageShowId"));
            if (!TextUtils.isEmpty(itemMsg.optString("barrageShow"))) {
                bannerEntity.setBarrageShowParams(GSONUtil.GsonToMapsObj(itemMsg.optString("barrageShow")));
            }
            JSONArray barrageList = itemMsg.optJSONArray("barrageList");
            if (barrageList != null && barrageList.length() > 0) {
                int barrageListSize = barrageList.length();
                List<BarrageEntity> barrageEntities = new ArrayList<>();
                // Any exception in this loop falls to the catch, which returns the entity with its
                // banners already set but no barrage list.
                for (int s = 0; s < barrageListSize; s++) {
                    JSONObject barrageItemJSONObject = barrageList.optJSONObject(s);
                    BarrageEntity barrageEntity = new BarrageEntity();
                    barrageEntity.setContent(barrageItemJSONObject.optString("content"));
                    barrageEntity.setIconUrl(barrageItemJSONObject.optString("iconUrl"));
                    barrageEntities.add(barrageEntity);
                }
                bannerEntity.setBarrageList(barrageEntities);
            }
            return bannerEntity;
        } catch (Exception e) {
            // 解析异常时返回已解析的部分
        }
        // Reached only after an exception; the caller then gets the partial entity, not null.
        return bannerEntity;
    }


    @Override
    public BannerEntity parse(JSONObject tJsonObject, Map<String, Object> param) {
        // The extra parameter map is not used.
        return parse(tJsonObject);
    }
}
