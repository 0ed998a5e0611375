/*
 * Turns recommend-discount JSON replies into entities. parserRecommendDiscountData reads the
 * totals, the main course, the expand banner, the expand courses and the pop-up. It also gathers
 * every bundled "union" course, from the main course and from each expand course, into one flat
 * list, using parseUnionCourseArray for each array. parserTotalPriceInfo reads only the two price
 * fields, and parserCheckCourseInfo reads the result of the selection check. Each public method
 * returns null when the ResponseEntity or its JSON object is null, and each casts getJsonObject to
 * JSONObject.
 */
package com.evrirex.parentsmeeting.modules.xesmall.http;

import com.evrirex.common.http.HttpResponseParser;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CheckSelectedCourseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.RecommendDiscountEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecommendDiscountResponseParser extends HttpResponseParser{

    /**
     * Missing scalar fields fall back to the opt defaults, "" or 0. Missing nested objects or
     * arrays just leave the matching entity property unset, so callers must expect a null main
     * course, banner, expand list or pop-up.
     */
    public RecommendDiscountEntity parserRecommendDiscountData(ResponseEntity objResponseEntity){
        RecommendDiscountEntity recommendDiscountEntity = new RecommendDiscountEntity();
        if(objResponseEntity != null){
            JSONObject jsonObject = (JSONObject) objResponseEntity.getJsonObject();
            if(jsonObject != null){
                // The flat list keeps a fixed order: the main course's union items first, then
                // each expand course's items in array order. For example, a main course with 2
                // union items, expand course A with 1 and expand course B with 2 gives 5 entries
                // in that order.
                List<RecommendDiscountEntity.UnionCourseItem> totalUnionCourseItemList = new ArrayList<>();
                recommendDiscountEntity.setTotalPrice(jsonObject.optString("totalPrice"));
                recommendDiscountEntity.setTotalPromotionPrice(jsonObject.optInt("totalPromotionPrice"));
                recommendDiscountEntity.setUnionTitle(jsonObject.optString("unionTitle"));
                recommendDiscountEntity.setUnionSubTitle(jsonObject.optString("unionSubTitle"));
                // expandCheckAll must be stored before the expand-course loop, because each item's
                // checkAll flag is computed from it.
                recommendDiscountEntity.setExpandCheckAll(jsonObject.optInt("expandCheckAll"));
                recommendDiscountEntity.setExpandCheckNum(jsonObject.optInt("expandCheckNum"));
                recommendDiscountEntity.setTips(jsonObject.optString("tips"));
                JSONObject mMainCourseObj = jsonObject.optJSONObject("mainCourseInfo");
                if( mMainCourseObj != null){
                    RecommendDiscountEntity.MainCourseEntity mainCourseEntity = new RecommendDiscountEntity.MainCourseEntity();
                    mainCourseEntity.setPrice(mMainCourseObj.optString("price"));
                    mainCourseEntity.setTitle(mMainCourseObj.optString("title"));
                    mainCourseEntity.setSubject(mMainCourseObj.optString("subject"));
                    mainCourseEntity.setSchoolTime(mMainCourseObj.optString("schoolTime"));
                    mainCourseEntity.setTerm(mMainCourseObj.optString("term"));
                    mainCourseEntity.setTeacherText(mMainCourseObj.optString("teacherText"));
                    mainCourseEntity.setCourseId(mMainCourseObj.optString("courseId"));
                    mainCourseEntity.setClassId(mMainCourseObj.optString("classId"));
                    mainCourseEntity.setGradeId(mMainCourseObj.optString("gradeId"));
                    JSONArray mUnionCourseArray = mMainCourseObj.optJSONArray("unionCourses");
                    // Union items under the main course are always enabled, and their union course
                    // id is the fixed string passed here, not the main course's courseId.
                    List<RecommendDiscountEntity.UnionCourseItem> mainUnionCourseItemList = parseUnionCourseArray(mUnionCourseArray, "-10", true);
                    if(mainUnionCourseItemList != null && mainUnionCourseItemList.size() > 0){
                        totalUnionCourseItemList.addAll(mainUnionCourseItemList);
                    }
                    recommendDiscountEntity.setMainCourseEntity(mainCourseEntity);
                }
                JSONObject expandBannerObj = jsonObject.optJSONObject("expandBanner");
                if(expandBannerObj != null){
                    RecommendDiscountEntity.ExpandBanner expandBannerData = new RecommendDiscountEntity.ExpandBanner();
                    expandBannerData.setTitle(expandBannerObj.optString("title"));
                    JSONArray keywordsArray = expandBannerObj.optJSONArray("keywords");
                    // Keywords are copied in order; an absent or empty keyword array leaves the
                    // banner's keyword list unset.
                    if(keywordsArray != null && keywordsArray.length() > 0){
                        int keywordsArrayLength = keywordsArray.length();
                        List<String> keyWordList = new ArrayList<>();
                        for(int i = 0; i < keywordsArrayLength; i++){
                            String keywordItem = keywordsArray.optString(i);
                            keyWordList.add(keywordItem);
                        }
                        expandBannerData.setKeywordList(keyWordList);
                    }
                    recommendDiscountEntity.setExpandBanner(expandBannerData);
                }
                JSONArray expandCourseArray = jsonObject.optJSONArray("expandCourses");
                // Entries in expandCourses that are not JSON objects are skipped, so the resulting
                // list can be shorter than the array.
                if(expandCourseArray != null && expandCourseArray.length() > 0){
                    int expandCoursesArrayLength = expandCourseArray.length();
                    List<RecommendDiscountEntity.ExpandCourseItem> expandCourseItemList = new ArrayList<>();
                    for(int i = 0; i < expandCoursesArrayLength; i++){
                        JSONObject expandCourseItemObj = expandCourseArray.optJSONObject(i);
                        if(expandCourseItemObj != null){
                            RecommendDiscountEntity.ExpandCourseItem expandCourseItem = new RecommendDiscountEntity.ExpandCourseItem();
                            expandCourseItem.setSubject(expandCourseItemObj.optString("subject"));
                            expandCourseItem.setPrice(expandCourseItemObj.optString("price"));
                            expandCourseItem.setTerm(expandCourseItemObj.optString("term"));
                            expandCourseItem.setTitle(expandCourseItemObj.optString("title"));
                            expandCourseItem.setCourseId(expandCourseItemObj.optString("courseId"));
                            expandCourseItem.setClassId(expandCourseItemObj.optString("classId"));
                            expandCourseItem.setChecked(expandCourseItemObj.optInt("checked"));
                            // Each item gets checkAll true only when the reply's expandCheckAll is
                            // exactly 1.
                            expandCourseItem.setCheckAll(recommendDiscountEntity.getExpandCheckAll() == 1);
                            JSONArray unionCourseItemArray = expandCourseItemObj.optJSONArray("unionCourses");
                            // An expand course's union items are enabled only when that course's
                            // own checked value is 1, and each item records this course's courseId
                            // as its union course id. In the earlier example, A's item is enabled
                            // if A is checked, while B's two items are disabled if B is unchecked.
                            List<RecommendDiscountEntity.UnionCourseItem> expandUnionCourseItemList = parseUnionCourseArray(unionCourseItemArray, expandCourseItem.getCourseId(), expandCourseItem.getChecked() == 1);
                            if(expandUnionCourseItemList != null && expandUnionCourseItemList.size() > 0){
                                totalUnionCourseItemList.addAll(expandUnionCourseItemList);
                            }
                            // This can store null when the course has no union courses, because
                            // parseUnionCourseArray returns null for an absent or empty array.
                            expandCourseItem.setUnionCourseItemList(expandUnionCourseItemList);
                            expandCourseItemList.add(expandCourseItem);
                        }
                    }
                    recommendDiscountEntity.setExpandCourseItemList(expandCourseItemList);
                }
                // The flat list is always set, even when empty, unlike the per-course lists.
                recommendDiscountEntity.setUnionCourseItemList(totalUnionCourseItemList);
                JSONObject dialogObject = jsonObject.optJSONObject("popUp");
                // The pop-up entity is created only when a "popUp" object exists; its three texts
                // default to "".
                if(dialogObject != null){
                    RecommendDiscountEntity.SingleCourseDialogEntity singleCourseDialogEntity = new RecommendDiscountEntity.SingleCourseDialogEntity();
                    singleCourseDialogEntity.setContent(dialogObject.optString("content"));
                    singleCourseDialogEntity.setLeftButtonText(dialogObject.optString("leftButtonText"));
                    singleCourseDialogEntity.setRightButtonText(dialogObject.optString("rightButtonText"));
                    recommendDiscountEntity.setSingleCourseDialogEntity(singleCourseDialogEntity);
                }
            }else{
                // A null JSON object gives null, not an empty entity, the same as a null response.
                recommendDiscountEntity = null;
            }
        }else{
            recommendDiscountEntity = null;
        }
        return recommendDiscountEntity;
    }

    /**
     * Returns null for a null or empty array and skips entries that are not objects. Every item it
     * builds gets the same isEnable value and the same union course id, which come from the
     * caller.
     */
    private List<RecommendDiscountEntity.UnionCourseItem> parseUnionCourseArray(JSONArray itemCourseArray
            , String mainCourseId, boolean isEnable){
        if(itemCourseArray != null && itemCourseArray.length() > 0){
            int itemCourseArrayLength = itemCourseArray.length();
            List<RecommendDiscountEntity.UnionCourseItem> unionCourseItemList = new ArrayList<>();
            for(int i = 0; i < itemCourseArrayLength; i++){
                JSONObject itemCourseObj = itemCourseArray.optJSONObject(i);
                if(itemCourseObj != null){
                    RecommendDiscountEntity.UnionCourseItem unionCourseItem = new RecommendDiscountEntity.UnionCourseItem();
                    unionCourseItem.setTitle(itemCourseObj.optString("title"));
                    unionCourseItem.setSubject(itemCourseObj.optString("subject"));
                    unionCourseItem.setPrice(itemCourseObj.optString("price"));
                    unionCourseItem.setTerm(itemCourseObj.optString("term"));
                    unionCourseItem.setChecked(itemCourseObj.optInt("checked"));
                    unionCourseItem.setEnable(isEnable);
                    unionCourseItem.setCourseId(itemCourseObj.optString("courseId"));
                    unionCourseItem.setClassId(itemCourseObj.optString("classId"));
                    unionCourseItem.setUnionCourseId(mainCourseId);
                    unionCourseItemList.add(unionCourseItem);
                }
            }
            return unionCourseItemList;
        }
        return null;
    }

    /**
     * totalPrice is read with getString, which throws when the key is missing, so a reply without
     * it returns null. A missing totalPromotionPrice just becomes 0.
     */
    public RecommendDiscountEntity parserTotalPriceInfo(ResponseEntity objResponseEntity){
        if(objResponseEntity != null){
            JSONObject jsonObject = (JSONObject) objResponseEntity.getJsonObject();
            if(jsonObject != null){
                RecommendDiscountEntity recommendDiscountEntity = new RecommendDiscountEntity();
                try {
                    recommendDiscountEntity.setTotalPrice(jsonObject.getString("totalPrice"));
                    recommendDiscountEntity.setTotalPromotionPrice(jsonObject.optInt("totalPromotionPrice"));
                    return recommendDiscountEntity;
                }catch (JSONException jsonException){
                    return null;
                }
            }
        }
        return null;
    }

    public CheckSelectedCourseEntity parserCheckCourseInfo(ResponseEntity objResponseEntity){
        if(objResponseEntity != null){
            JSONObject jsonObject = (JSONObject) objResponseEntity.getJsonObject();
            if(jsonObject != null){
                CheckSelectedCourseEntity checkSelectedCourseEntity = new CheckSelectedCourseEntity();
                // courseIdClassIds is copied as one string, defaulting to "".
                checkSelectedCourseEntity.setCourseClassIdPair(jsonObject.optString("courseIdClassIds"));
                JSONObject popUpObject = jsonObject.optJSONObject("popUp");
                if(popUpObject != null){
                    CheckSelectedCourseEntity.CoursePopUp coursePopUp = new CheckSelectedCourseEntity.CoursePopUp();
                    // The pop-up is attached only when content, title, description and type are
                    // all present, since each get call throws on a missing key. If any is missing,
                    // the exception is swallowed and the entity is still returned without a
                    // pop-up.
                    try {
                        coursePopUp.setContent(popUpObject.getString("content"));
                        coursePopUp.setTitle(popUpObject.getString("title"));
                        coursePopUp.setDescription(popUpObject.getString("description"));
                        coursePopUp.setType(popUpObject.getInt("type"));
                        checkSelectedCourseEntity.setCoursePopUp(coursePopUp);
                    }catch (JSONException jsonException){
                    }
                }
                return checkSelectedCourseEntity;
            }
        }

        return null;
    }
}
