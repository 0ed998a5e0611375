/*
 * Turns the server's JSON responses for the English morning-reading module into entity objects:
 * the home page, the reading page's materials and questions, the reading result page, and the
 * recitation list, help, listening and result pages. Each public parser takes the JSONObject held
 * by a ResponseEntity and copies fields by key into a new entity. It uses org.json's opt getters,
 * so a missing key becomes "" or 0 instead of an error. englishReadPageResultInfoParser passes
 * each answer's "detail" text to wordTestJsonArray to get per-word scores.
 * englishReadPageInfoParser lets exceptions reach the caller; every other method catches any
 * exception thrown inside its try block and returns what it built up to that point, which can be
 * null or partly filled. The class keeps no state between calls.
 */
package com.evrirex.parentsmeeting.modules.englishmorningread.http;

import com.evrirex.common.http.HttpResponseParser;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.parentsmeeting.modules.englishmorningread.config.EngMorReadConstant;
import com.evrirex.parentsmeeting.modules.englishmorningread.entity.CommentInfo;
import com.evrirex.parentsmeeting.modules.englishmorningread.entity.EngMorReadHearEntity;
import com.evrirex.parentsmeeting.modules.englishmorningread.entity.EnglishReadListEntity;
import com.evrirex.parentsmeeting.modules.englishmorningread.entity.EnglishReadPagerInfoEntity;
import com.evrirex.parentsmeeting.modules.englishmorningread.entity.EnglishReadRctEntity;
import com.evrirex.parentsmeeting.modules.englishmorningread.entity.EnglishReadRctHelpEntity;
import com.evrirex.parentsmeeting.modules.englishmorningread.entity.EnglishReadRctListEntity;
import com.evrirex.parentsmeeting.modules.englishmorningread.entity.EnglishReadRctResultPagerInfoEntity;
import com.evrirex.parentsmeeting.modules.englishmorningread.entity.FollowReadTaskEntity;
import com.evrirex.parentsmeeting.modules.englishmorningread.entity.MaterialInfoEntity;
import com.evrirex.parentsmeeting.modules.englishmorningread.entity.SyncDataInfo;
import com.evrirex.parentsmeeting.modules.englishmorningread.entity.TestWordEntity;
import com.evrirex.parentsmeeting.modules.englishmorningread.entity.VideoEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 解析晨读相关的数据
 */
public class EnglishMorningReadHttpParser extends HttpResponseParser {

    /**
     * 晨读 首页
     */
    public EnglishReadListEntity englishReadListParser(ResponseEntity responseEntity) {
        List<String> canlendarList = new ArrayList<String>();
        // The cast is outside the try, so a payload that is not a JSONObject throws
        // ClassCastException to the caller.
        JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
        EnglishReadListEntity engishReadListEntity = null;
        try {
            // A null payload throws here, before the entity is created, so the method then returns
            // null.
            EngMorReadConstant.logger.i("jsonObject = " + jsonObject.toString());
            engishReadListEntity = new EnglishReadListEntity();
            engishReadListEntity.setStuName(jsonObject.optString("stuName"));
            engishReadListEntity.setStuHeader(jsonObject.optString("avatar"));
            engishReadListEntity.setImg(jsonObject.optString("img"));
            engishReadListEntity.setTaskId(jsonObject.optString("taskId"));
            engishReadListEntity.setHasRctList(jsonObject.optInt("hasRctList"));
            engishReadListEntity.setTextId(jsonObject.optString("textId"));
            // If "tasks" is missing, optJSONObject returns null and the next line throws; the
            // catch then returns the entity with only the six fields above filled.
            JSONObject tasksJobj = jsonObject.optJSONObject("tasks");
            FollowReadTaskEntity followReadTaskEntity = new FollowReadTaskEntity();
            followReadTaskEntity.setListeningShow(tasksJobj.optInt("listeningShow"));
            followReadTaskEntity.setRepeatShow(tasksJobj.optInt("repeatShow"));
            followReadTaskEntity.setRctShow(tasksJobj.optInt("rctShow"));
            engishReadListEntity.setmFollowReadTaskEntity(followReadTaskEntity);
            // The same holds for "results": without it, the fields after the task flags stay
            // unset.
            JSONObject finishTips = jsonObject.optJSONObject("results");
            engishReadListEntity.setListeningTime(finishTips.optString("listening"));
            engishReadListEntity.setRepeatTime(finishTips.optString("repeat"));
            engishReadListEntity.setTotalRepeat(finishTips.optInt("totalRepeat"));
            engishReadListEntity.setRctTime(finishTips.optString("recitation"));
            engishReadListEntity.setSign(jsonObject.optInt("sign"));
            engishReadListEntity.setStar(jsonObject.optInt("star"));
            engishReadListEntity.setUnitName(jsonObject.optString("unitName"));
            engishReadListEntity.setPlanName(jsonObject.optString("planName"));
            engishReadListEntity.setIsForign(jsonObject.optInt("isForeign"));
            engishReadListEntity.setIsForeignName(jsonObject.optString("isForeignName"));
            // The status comes from the "rptStatus" key, not from "status" as in the result-page
            // parser.
            engishReadListEntity.setStatus(jsonObject.optInt("rptStatus"));
            engishReadListEntity.setStatusName(jsonObject.optString("statusName"));

            //签到日历
            JSONArray calendarJsonArray = jsonObject.optJSONArray("signCalendar");
            // setCalendarList is only reached when "signCalendar" has at least one entry, so an
            // absent or empty array leaves the entity's calendar untouched; optString turns a
            // non-string entry into its string form.
            if (calendarJsonArray != null && calendarJsonArray.length() > 0) {
                for (int i = 0; i < calendarJsonArray.length(); i++) {
                    canlendarList.add(calendarJsonArray.optString(i));
                    engishReadListEntity.setCalendarList(canlendarList);
                }
            }

            engishReadListEntity.setDynamicImg(jsonObject.optString("dynamicImg"));
            engishReadListEntity.setCalendarTip(jsonObject.optString("tips"));

        } catch (Exception e) {
        }

        // Null is returned only when the failure happens before the entity is constructed;
        // otherwise the entity may be partly filled.
        return engishReadListEntity;
    }

    /**
     * 获取晨读音频,和题目等信息
     */
    public EnglishReadPagerInfoEntity englishReadPageInfoParser(ResponseEntity responseEntity) throws Exception {
        // There is no try block here, so a null payload or a non-object element in "taskInfo"
        // throws to the caller, who must handle the declared Exception.
        JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
        List<MaterialInfoEntity> materialInfoEntities = new ArrayList<MaterialInfoEntity>();
        EnglishReadPagerInfoEntity englishReadPagerInfoEntity = new EnglishReadPagerInfoEntity();
        // "syncInfo" is optional and is mapped as a whole through JsonUtil; when it is absent, the
        // sync info is left unset.
        JSONObject syncObject = jsonObject.optJSONObject("syncInfo");
        if (syncObject != null) {
            SyncDataInfo syncDataInfo = JsonUtil.getEntityFromJson(syncObject.toString(), SyncDataInfo.class);
            englishReadPagerInfoEntity.setSyncInfo(syncDataInfo);
        }
        // One flat list collects, for each task in server order, an optional material entry
        // followed by that task's question entries; for example, tasks [{materialId "7", testLists
        // [a, b]}] yield [material 7, a, b].
        JSONArray jsonArray = jsonObject.optJSONArray("taskInfo");
        if (jsonArray != null && jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                MaterialInfoEntity materialInfoEntity = new MaterialInfoEntity();
                // A materialId of "0" adds no material entry, but that task's questions are still
                // added below and carry materialId "0"; a missing materialId reads as "", which is
                // not "0", so an entry is still added.
                if (!obj.optString("materialId").equals("0")) {
                    materialInfoEntity.setMaterialId(obj.optString("materialId"));
                    materialInfoEntity.setType(obj.optInt("type"));
                    materialInfoEntity.setStem(obj.optString("stem"));
                    materialInfoEntity.setAudioUrl(obj.optString("audio"));
                    materialInfoEntities.add(materialInfoEntity);
                }
                //试题问题集合
                JSONArray answerJsonArray = obj.optJSONArray("testLists");
                if (answerJsonArray != null && answerJsonArray.length() > 0) {
                    for (int j = 0; j < answerJsonArray.length(); j++) {
                        JSONObject answerObj = answerJsonArray.getJSONObject(j);
                        // Each question becomes its own MaterialInfoEntity and carries the parent
                        // task's materialId, which ties it to that task's material.
                        MaterialInfoEntity answerMask = new MaterialInfoEntity();
                        answerMask.setMaterialId(obj.optString("materialId"));
                        answerMask.setTestId(answerObj.optString("testId"));
                        answerMask.setImg(answerObj.optString("img"));
                        answerMask.setStem(answerObj.optString("stem"));
                        answerMask.setAnalytic(answerObj.optString("analytic"));
                        answerMask.setSequence(answerObj.optString("sequence"));
                        // The answer is lower-cased here, so the space test below and any later
                        // comparison see lower-case text; a missing answer becomes "".
                        answerMask.setAnswer(answerObj.optString("answer").toLowerCase());
                        answerMask.setIsHaveVideo(answerObj.optInt("isHaveVideo"));
                        // The optional video is mapped as a whole through JsonUtil.jsonToObject;
                        // without it, the video entity stays unset even if isHaveVideo is
                        // non-zero.
                        JSONObject videoJobj = answerObj.optJSONObject("video");
                        if (videoJobj != null) {
                            VideoEntity videoEntity = JsonUtil.jsonToObject(videoJobj.toString(), VideoEntity.class);
                            answerMask.setVideoEntity(videoEntity);
                        }
                        logger.d("晨读跟读数据类型:" + answerObj.optInt("type"));
                        // For type 4, a stem containing "//" gives type 0; otherwise an answer
                        // with no space gives 0 and one with a space gives 3. For example, stem
                        // "Read it" with answer "good morning" gives 3, and with answer "apple"
                        // gives 0.
                        if (4 == answerObj.optInt("type")) {
                            logger.w("晨读老数据类型");
                            // 老数据类型按题干和答案内容重新判定类型
                            String stemString = answerMask.getStem();
                            if (stemString.contains("//")) {
                                answerMask.setType(0);
                            } else {
                                if ((!answerMask.getAnswer().contains(" "))) {
                                    answerMask.setType(0);
                                } else {
                                    answerMask.setType(3);
                                }
                            }
                        } else {
                            // Any other type value is stored as received, including 0 when the key
                            // is missing.
                            answerMask.setType(answerObj.optInt("type"));
                        }
                        answerMask.setAudioUrl(answerObj.optString("audio"));
                        materialInfoEntities.add(answerMask);
                    }
                }
                // The same list object is set again on each task pass, so the entity always holds
                // every entry gathered so far; when "taskInfo" is absent or empty the list is
                // never set.
                englishReadPagerInfoEntity.setMaterialInfoEntityList(materialInfoEntities);
            }
        }
        return englishReadPagerInfoEntity;
    }


    /**
     * 获取晨读结果页面的数据
     */
    public EnglishReadPagerInfoEntity englishReadPageResultInfoParser(ResponseEntity responseEntity) {
        JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
        List<MaterialInfoEntity> materialInfoEntities = new ArrayList<MaterialInfoEntity>();
        List<String> canlendarList = new ArrayList<String>();
        EnglishReadPagerInfoEntity englishReadPagerInfoEntity = null;
        try {
            // The entity is created first, so a null payload throws on the next line and an empty
            // entity is returned instead of null.
            englishReadPagerInfoEntity = new EnglishReadPagerInfoEntity();
            JSONObject syncObject = jsonObject.optJSONObject("commentInfo");
            if (syncObject != null) {
                // "commentInfo" is optional and mapped as a whole through JsonUtil; when it is
                // absent, the comment info stays unset.
                CommentInfo commentInfo = JsonUtil.getEntityFromJson(syncObject.toString(), CommentInfo.class);
                englishReadPagerInfoEntity.setCommentInfo(commentInfo);
            }
            englishReadPagerInfoEntity.setStuName(jsonObject.optString("stuName"));
            // The student image comes from the "img" key.
            englishReadPagerInfoEntity.setStuImg(jsonObject.optString("img"));
            englishReadPagerInfoEntity.setRepeat(jsonObject.optString("repeat"));
            EngMorReadConstant.logger.i("StarNum:" + jsonObject.optInt("star"));
            englishReadPagerInfoEntity.setStarNum(jsonObject.optInt("star"));
            englishReadPagerInfoEntity.setEndSubmitTime(jsonObject.optString("endSubmitTime"));
            englishReadPagerInfoEntity.setShareTitle(jsonObject.optString("title"));
            englishReadPagerInfoEntity.setShareDescirbe(jsonObject.optString("describe"));
            englishReadPagerInfoEntity.setShareUrl(jsonObject.optString("shareUrl"));

            englishReadPagerInfoEntity.setCouSign(jsonObject.optString("couSign"));
            englishReadPagerInfoEntity.setSignTip(jsonObject.optString("signTip"));
            englishReadPagerInfoEntity.setCouSpeakTime(jsonObject.optString("couSpeakTime"));
            // Here the status is read from "status", while the home-page parser reads "rptStatus".
            englishReadPagerInfoEntity.setStatus(jsonObject.optInt("status"));

            // As on the home page, the calendar list is attached only when "signCalendar" has at
            // least one entry.
            JSONArray jsonArray = jsonObject.optJSONArray("signCalendar");
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    canlendarList.add(jsonArray.optString(i));
                    englishReadPagerInfoEntity.setCanlendarList(canlendarList);
                }
            }
            //试题问题集合
            JSONArray answerJsonArray = jsonObject.optJSONArray("answerLogs");
            if (answerJsonArray != null && answerJsonArray.length() > 0) {
                for (int j = 0; j < answerJsonArray.length(); j++) {
                    // getJSONObject throws on a non-object element and the catch ends parsing; the
                    // answers added before it stay, because the list is set on the entity after
                    // each add.
                    JSONObject answerObj = answerJsonArray.getJSONObject(j);
                    MaterialInfoEntity answerMask = new MaterialInfoEntity();
                    answerMask.setTestId(answerObj.optString("testId"));
                    answerMask.setScore(answerObj.optInt("score"));
                    EngMorReadConstant.logger.i("print_topScore_get_from_server = " + answerObj.optInt("score"));
                    answerMask.setStem(answerObj.optString("stem"));
                    answerMask.setAnalytic(answerObj.optString("analytic"));
                    // The recording URL from the "url" key is stored as the local audio URL.
                    answerMask.setLocalAudioUrl(answerObj.optString("url"));

                    answerMask.setDetail(answerObj.optString("detail"));
                    List<TestWordEntity> testEntities;
                    // "detail" is kept as raw text and also parsed into per-word scores; text that
                    // is not a JSON array of objects gives an empty or shortened word list, never
                    // null.
                    testEntities = wordTestJsonArray(answerMask.getDetail());
                    answerMask.setLstPhonemeScore(testEntities);
                    materialInfoEntities.add(answerMask);
                    englishReadPagerInfoEntity.setMaterialInfoEntityList(materialInfoEntities);
                }

            }
        } catch (Exception e) {

        }
        return englishReadPagerInfoEntity;
    }


    /**
     * 逐个单词解析方法
     */
    public List<TestWordEntity> wordTestJsonArray(String object) {
        // The method always returns this list, never null, even when parsing fails.
        List<TestWordEntity> wordTestList = new ArrayList<TestWordEntity>();
        try {
            // Text that is not a JSON array, including an empty string, throws here, and the empty
            // list is returned.
            JSONArray jsonArray = new JSONArray(object);
            for (int i = 0; i < jsonArray.length(); i++) {
                // A non-object element stops the loop, and the words parsed before it stay; for
                // example, [{"word":"hi","score":80},5] yields a single entry, hi with score 80.
                JSONObject wordJson = jsonArray.getJSONObject(i);
                TestWordEntity testWordEntity = new TestWordEntity();
                testWordEntity.setScore(wordJson.optInt("score"));
                testWordEntity.setWord(wordJson.optString("word"));
                wordTestList.add(testWordEntity);
            }
        } catch (Exception e) {
        }

        return wordTestList;
    }

    /**
     * 背诵列表接口
     */
    public EnglishReadRctListEntity englishReadRctListParser(ResponseEntity responseEntity) {
        List<EnglishReadRctEntity> englishReadRctEntities = new ArrayList<>();
        JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
        EnglishReadRctListEntity englishReadRctListEntity = null;
        try {
            englishReadRctListEntity = new EnglishReadRctListEntity();
            englishReadRctEntities = new ArrayList<>();
            JSONArray jsonArray = jsonObject.optJSONArray("list");
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    EnglishReadRctEntity englishReadRctEntity = new EnglishReadRctEntity();
                    // optJSONObject returns null for a non-object element, so the next line throws
                    // and the catch skips setting the item list.
                    JSONObject itemJson = jsonArray.optJSONObject(i);
                    englishReadRctEntity.setId(itemJson.optString("id"));
                    englishReadRctEntity.setTitle(itemJson.optString("title"));
                    englishReadRctEntity.setExcerpt(itemJson.optString("excerpt"));
                    englishReadRctEntity.setScore(itemJson.optInt("score"));
                    englishReadRctEntity.setStatus(itemJson.optInt("status"));
                    englishReadRctEntity.setImage(itemJson.optString("image"));
                    englishReadRctEntities.add(englishReadRctEntity);


                }
            }
            // The list is set only after the loop, so a failure inside the loop leaves the entity
            // with no item list; an absent or empty "list" still sets an empty list.
            englishReadRctListEntity.setEnglishReadRctEntities(englishReadRctEntities);
        } catch (Exception e) {

        }
        return englishReadRctListEntity;
    }

    /**
     * 获取背诵
     */
    public EnglishReadRctHelpEntity englishReadRctHelpParser(ResponseEntity responseEntity) {
        List<String> englishReadRctEntities = new ArrayList<>();
        JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
        EnglishReadRctHelpEntity engishReadRctHelpEntity = null;
        try {
            engishReadRctHelpEntity = new EnglishReadRctHelpEntity();
            List<String> imageUrls = new ArrayList<>();
            engishReadRctHelpEntity.setTaskId(jsonObject.optString("taskId"));
            engishReadRctHelpEntity.setTextId(jsonObject.optString("textId"));
            engishReadRctHelpEntity.setTitle(jsonObject.optString("title"));
            engishReadRctHelpEntity.setBody(jsonObject.optString("body"));
            engishReadRctHelpEntity.setOriginalBody(jsonObject.optString("originalBody"));
            engishReadRctHelpEntity.setAudio(jsonObject.optString("audio"));
            // hasFrame is read as an int and is 0 when the key is missing.
            engishReadRctHelpEntity.setHasFrame(jsonObject.optInt("hasFrame"));
            JSONArray array = jsonObject.optJSONArray("images");
            // A missing "images" array leaves the image list empty.
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    // A non-string element is skipped, and the other images are kept.
                    Object image = array.opt(i);
                    if (image instanceof String) {
                        imageUrls.add((String) image);
                    }
                }
            }
            // The image list is always set, possibly empty, unless an earlier line has thrown.
            engishReadRctHelpEntity.setmImageUrls(imageUrls);

        } catch (Exception e) {
            // A failure is logged with its message, and the partly filled entity is returned; null
            // is returned only if the failure came before construction.
            EngMorReadConstant.logger.i("背诵帮助数据解析失败 = " + e.getMessage());
        }
        return engishReadRctHelpEntity;
    }

    /**
     * 获取听读数据
     */
    public EngMorReadHearEntity englishReadRctHearParser(ResponseEntity responseEntity) {
        List<String> englishReadRctEntities = new ArrayList<>();
        JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
        EngMorReadHearEntity engishReadHearEntity = null;
        try {
            // The entity is built before any field is read, so even a null payload returns an
            // entity, with all fields unset.
            engishReadHearEntity = new EngMorReadHearEntity();
            List<String> imageUrls = new ArrayList<>();
            engishReadHearEntity.setTaskId(jsonObject.optString("taskId"));
            engishReadHearEntity.setTitle(jsonObject.optString("title"));
            engishReadHearEntity.setBody(jsonObject.optString("body"));
            engishReadHearEntity.setAudio(jsonObject.optString("audio"));
            engishReadHearEntity.setAnalytic(jsonObject.optString("analytic"));

        } catch (Exception e) {

        }
        return engishReadHearEntity;
    }

    /**
     * 获取背诵结果页面
     */
    public EnglishReadRctResultPagerInfoEntity englishReadRctResultParser(ResponseEntity responseEntity) {
        JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
        EnglishReadRctResultPagerInfoEntity engishReadRctHelpEntity = null;
        try {
            // The payload is logged before the entity is created, so a null payload makes the
            // method return null.
            EngMorReadConstant.logger.i("背诵结果页返回数据 jsonObject = " + jsonObject.toString());
            engishReadRctHelpEntity = new EnglishReadRctResultPagerInfoEntity();
            engishReadRctHelpEntity.setStuName(jsonObject.optString("stuName"));
            engishReadRctHelpEntity.setAvatar(jsonObject.optString("avatar"));
            engishReadRctHelpEntity.setTitle(jsonObject.optString("title"));
            engishReadRctHelpEntity.setWordsNum(jsonObject.optInt("wordsNum"));
            // The score is read as a string, while wordsNum is read as an int (0 when missing).
            engishReadRctHelpEntity.setScore(jsonObject.optString("score"));
            engishReadRctHelpEntity.setSpeakTime(jsonObject.optString("speakTime"));
            engishReadRctHelpEntity.setHints(jsonObject.optString("hints"));
            engishReadRctHelpEntity.setAudio(jsonObject.optString("audio"));
            engishReadRctHelpEntity.setImg(jsonObject.optString("img"));
            // If "share" is missing, the next line throws; the message is logged, and the entity
            // keeps every field above but gets no share data.
            JSONObject share = jsonObject.optJSONObject("share");
            engishReadRctHelpEntity.setDecTitle(share.optString("title"));
            engishReadRctHelpEntity.setDesc(share.optString("desc"));
            engishReadRctHelpEntity.setUrl(share.optString("url"));
        } catch (Exception e) {
            EngMorReadConstant.logger.i("背诵结果页数据解析失败 = " + e.getMessage());
        }
        return engishReadRctHelpEntity;
    }

}
