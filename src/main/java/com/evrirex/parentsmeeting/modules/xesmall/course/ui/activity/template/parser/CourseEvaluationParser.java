/*
 * Turns a course-detail evaluation section JSON into a CourseEvaluationEntity. parse reads only
 * the first element of itemList, takes that entry's tracking ids and maps, builds the review list
 * from itemMsg.evaluation.list through parseEvaluationItemList, then fills header and footer
 * fields when those objects exist. parseEvaluationItemList hands nested arrays to parseImageList
 * and parseTagList, and parseTagList is also reused for the header tags. The map parameter of the
 * two-argument parse is ignored.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.parser;

import android.text.TextUtils;

import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.base.TemplateDataParser;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.CourseEvaluationEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 课程详情-评论解析器
 */
public class CourseEvaluationParser implements TemplateDataParser<CourseEvaluationEntity> {

    @Override
    public CourseEvaluationEntity parse(JSONObject rootJsonObject, Map<String, Object> param) {
        return parse(rootJsonObject);
    }

    @Override
    public CourseEvaluationEntity parse(JSONObject rootJsonObject) {
        if (rootJsonObject == null) return null;

        //先解析itemList
        JSONArray itemListArray = rootJsonObject.optJSONArray("itemList");
        // Any break in the chain itemList[0].itemMsg.evaluation returns null, so a section without
        // its evaluation object produces no entity at all, even when header and footer are
        // present.
        if (itemListArray == null || itemListArray.length() == 0) return null;
        JSONObject itemListObject = itemListArray.optJSONObject(0);
        if (itemListObject == null) return null;
        //解析模块数据
        JSONObject itemEntityObject = itemListObject.optJSONObject("itemMsg");
        if (itemEntityObject == null) return null;
        JSONObject evaluationObject = itemEntityObject.optJSONObject("evaluation");
        if (evaluationObject == null) return null;

        CourseEvaluationEntity evaluationEntity = new CourseEvaluationEntity();
        // optString yields an empty string for an absent key, so missing ids become "" rather than
        // null.
        evaluationEntity.setClickId(itemListObject.optString("clickId"));
        evaluationEntity.setShowId(itemListObject.optString("showId"));
        // All three conversions run before any setter. If any of them throws, none of the three
        // maps is set, the exception is swallowed, and parsing continues with the reviews.
        try {
            Map<String, Object> sectionPublicBuryParams = GSONUtil.GsonToMapsObj(itemListObject.optString("public"));
            Map<String, Object> sectionClickBuryParams = GSONUtil.GsonToMapsObj(itemListObject.optString("click"));
            Map<String, Object> sectionShowBuryParams = GSONUtil.GsonToMapsObj(itemListObject.optString("show"));
            evaluationEntity.setSectionPublicParams(sectionPublicBuryParams);
            evaluationEntity.setClickParams(sectionClickBuryParams);
            evaluationEntity.setShowParams(sectionShowBuryParams);
        } catch (Exception exception) {
        }
        //解析评教
        evaluationEntity.setEvaluationItemList(parseEvaluationItemList(evaluationObject.optJSONArray("list")));
        //判断第一条评论是否带图片
        if (XesEmptyUtils.isNotEmpty(evaluationEntity.getEvaluateItemList())
                && evaluationEntity.getEvaluateItemList().get(0) != null
                && XesEmptyUtils.isNotEmpty(evaluationEntity.getEvaluateItemList().get(0).getThumbnailList())) {
            // The flag is 1 only when the first review carries thumbnails. For example, a first
            // review with thumbnailList ["a.jpg"] gives 1, while thumbnails only on the second
            // review still give 0.
            evaluationEntity.setIsHavePicture(1);
        } else {
            evaluationEntity.setIsHavePicture(0);
        }

        //解析header
        JSONObject headerObject = rootJsonObject.optJSONObject("headerMsg");
        if (headerObject != null) {
            evaluationEntity.setTitle(headerObject.optString("title"));
            // The evaluation rate text is read from the header's jumpBtnTitle key.
            evaluationEntity.setEvaluationRate(headerObject.optString("jumpBtnTitle"));
            evaluationEntity.setEvaluateTag(parseTagList(headerObject.optJSONArray("evaluateTag")));
            //解析查看更多评论的跳转协议
            JSONObject jumpMsgObject = headerObject.optJSONObject("jumpMsg");
            // Without jumpMsg the more-reviews link is left unset.
            if (jumpMsgObject != null) {
                evaluationEntity.setMoreEvaluation(jumpMsgObject.optString("jumpUrl"));
            }
        }


        //解析footer
        JSONObject footerObject = rootJsonObject.optJSONObject("footerMsg");
        // The footer is optional; without it the footer title and both footer tracking ids stay
        // unset.
        if (footerObject != null) {
            evaluationEntity.setFooterTitle(footerObject.optString("title"));
            evaluationEntity.setFooterClickBuryId(footerObject.optString("clickId"));
            evaluationEntity.setFooterShowBuryId(footerObject.optString("showId"));
        }
        return evaluationEntity;

    }

    /**
     * 解析评教信息列表
     *
     * @param evaluateItemArray
     * @return
     */
    private List<CourseEvaluationEntity.EvaluationItem> parseEvaluationItemList(JSONArray evaluateItemArray) {
        // Returns null, not an empty list, for a missing or empty array. Elements that are not
        // objects are skipped, so the list can be shorter than the array.
        if (evaluateItemArray == null || evaluateItemArray.length() == 0) return null;
        int length = evaluateItemArray.length();
        List<CourseEvaluationEntity.EvaluationItem> evaluationItemList = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            JSONObject itemObject = evaluateItemArray.optJSONObject(i);
            if (itemObject == null) continue;
            CourseEvaluationEntity.EvaluationItem evaluationItem = new CourseEvaluationEntity.EvaluationItem();
            //名字
            evaluationItem.setName(itemObject.optString("name"));
            //头像
            evaluationItem.setAvatar(itemObject.optString("avatar"));
            //评论内容
            evaluationItem.setContent(itemObject.optString("content"));
            //评论的时间
            evaluationItem.setTime(itemObject.optString("time"));
            //解析评论类型
            evaluationItem.setEvaluateType(itemObject.optInt("evaluateType"));

            //解析图片列表
            evaluationItem.setImgList(parseImageList(itemObject.optJSONArray("imgList")));

            //解析照片
            evaluationItem.setThumbnailList(parseImageList(itemObject.optJSONArray("thumbnailList")));
            //副标题
            evaluationItem.setSubTitle(itemObject.optString("subTitle"));

            //解析评论的标签
            evaluationItem.setEvaluateTag(parseTagList(itemObject.optJSONArray("evaluateTag")));
            //解析主标题列表
            evaluationItem.setMainTitleList(parseTagList(itemObject.optJSONArray("mainTitle")));
            evaluationItemList.add(evaluationItem);
        }
        return evaluationItemList;
    }

    /**
     * 解析评论Item的标签
     *
     * @param tagArray
     * @return
     */
    private List<CourseEvaluationEntity.Tag> parseTagList(JSONArray tagArray) {
        // Follows the same contract as the review list: null for missing or empty input, with
        // non-object entries skipped. A missing type becomes 0 through optInt.
        if (tagArray == null || tagArray.length() == 0) return null;
        int length = tagArray.length();
        List<CourseEvaluationEntity.Tag> tagList = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            JSONObject tagObject = tagArray.optJSONObject(i);
            if (tagObject == null) continue;
            CourseEvaluationEntity.Tag tag = new CourseEvaluationEntity.Tag();
            tag.setName(tagObject.optString("name"));
            tag.setType(tagObject.optInt("type"));
            tag.setJumpUrl(tagObject.optString("jumpUrl"));
            tagList.add(tag);
        }
        return tagList;
    }

    /**
     * 解析评论照片
     *
     * @param imgArray
     * @return
     */
    private List<String> parseImageList(JSONArray imgArray) {
        // Returns null for a missing or empty array. Blank entries are dropped, so an array of
        // only empty strings gives an empty list rather than null; for example ["a.jpg", "",
        // "b.jpg"] yields two URLs.
        if (imgArray == null || imgArray.length() == 0) return null;
        int length = imgArray.length();
        List<String> imgList = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            String imgUrl = imgArray.optString(i);
            if (!TextUtils.isEmpty(imgUrl)) imgList.add(imgUrl);
        }
        return imgList;
    }
}
