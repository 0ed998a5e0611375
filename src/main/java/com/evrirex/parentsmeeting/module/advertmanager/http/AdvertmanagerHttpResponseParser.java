/*
 * Turns server responses for the advert module into entity objects. Advert payloads go to
 * AdvertDataParser, and inquiry-page payloads go to a fresh InquiryPageDataParser. The survey
 * payload is walked by hand into an AppAskEntity tree. Each response method first pulls the
 * JSONObject out of the ResponseEntity, then delegates or indexes it. The survey walk fills
 * Survey, Question, Option, OptionGroup, Text and Condition objects from the top down, appending
 * to the lists those objects return. Strict getters mark the keys a survey must have, and a
 * missing one makes the whole survey parse return null; optional keys fall back to defaults.
 */
package com.evrirex.parentsmeeting.module.advertmanager.http;

import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.http.HttpResponseParser;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.module.advertmanager.entity.AdvertEntity;
import com.evrirex.parentsmeeting.module.advertmanager.entity.AppAskEntity;
import com.evrirex.parentsmeeting.module.advertmanager.entity.BaseAdvertEntity;
import com.evrirex.parentsmeeting.module.advertmanager.entity.InquiryPageInfoEntity;
import com.evrirex.parentsmeeting.module.advertmanager.entity.InquiryPageReceiveEntity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：广告Response处理
 *
 */

public class AdvertmanagerHttpResponseParser extends HttpResponseParser {

    /**
     * Fills a new AdvertEntity in place from the whole response object and returns it; which
     * fields are read is left to AdvertDataParser.
     */
    public static AdvertEntity parserAdvert(ResponseEntity responseEntity) {
        JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
        AdvertEntity advertEntity = new AdvertEntity();
        AdvertDataParser.parserAdvert(jsonObject, advertEntity);
        return advertEntity;
    }

    /**
     * @param responseEntity
     * @param pageId         某页面的標識
     * @return
     */
    public static BaseAdvertEntity parserAdvert(ResponseEntity responseEntity, String pageId) {
        // Unlike the one-argument overload, this passes the pageId through, so AdvertDataParser
        // works on that page's data and returns whatever BaseAdvertEntity it builds.
        JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
        return AdvertDataParser.parserAdvert(jsonObject, pageId);
    }

    /**
     * Returns the raw JSON section stored under pageId, without mapping it to an entity.
     */
    public static JSONObject getAdvert(ResponseEntity responseEntity, String pageId) {
        JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
        try {
            // getJSONObject throws when the key is absent or its value is not an object; that
            // exception is printed, and the method falls through to return null.
            return jsonObject.getJSONObject(pageId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 问询页基础信息解析
     *
     * @param responseEntity
     * @return
     */
    public InquiryPageInfoEntity parserInquiryPageInfo(ResponseEntity responseEntity) {
        JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
        // A response without a JSON body yields null here, so callers must check before using the
        // info entity.
        if (jsonObject == null) {
            return null;
        }
        // A new parser is made per call; it has no instance state, only a static log tag.
        return new InquiryPageDataParser().parseInfo(jsonObject);
    }

    /**
     * 问询页跳转地址
     *
     * @param responseEntity
     * @return
     */
    public InquiryPageReceiveEntity parserInquiryPageReceive(ResponseEntity responseEntity) {
        JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
        // Same null rule as the info parse: no JSON body means no receive entity.
        if (jsonObject == null) {
            return null;
        }
        return new InquiryPageDataParser().parseReceive(jsonObject);
    }

    /**
     * Builds an AppAskEntity from the survey JSON. Any exception along the way is reported through
     * XrsCrashReport and turns the result into null, with no partial result; this includes a
     * required key missing from the survey, a question, an option or a group.
     */
    public AppAskEntity parseAppAsk(JSONObject obj) {
        try {
            AppAskEntity appAskEntity = new AppAskEntity();
            // sessionId and abTestTag are optional and become empty strings when absent.
            appAskEntity.setSessionId(obj.optString("sessionId"));
            appAskEntity.setAbTestTag(obj.optString("abTestTag"));

            AppAskEntity.Survey survey = new AppAskEntity.Survey();
            // The survey object is required, and so are its id, version, title, welcome, desc,
            // descImg and minStep; only sourceId may be missing.
            JSONObject surveyObj = obj.getJSONObject("survey");
            survey.setId(surveyObj.getString("id"));
            survey.setVersion(surveyObj.getString("version"));
            survey.setTitle(surveyObj.getString("title"));
            //欢迎页
            survey.setWelcome(surveyObj.getString("welcome"));
            survey.setDesc(surveyObj.getString("desc"));
            survey.setDescImg(surveyObj.getString("descImg"));
            survey.setSourceId(surveyObj.optString("sourceId"));
            survey.setMinStep(surveyObj.getInt("minStep"));
            // waitingPage comes from the survey and is filled in place. When the JSON has no
            // waitingPage, the survey keeps whatever object it already holds, untouched.
            AppAskEntity.WaitingPage waitingPage = survey.getWaitingPage();
            JSONObject waitingPageObj = surveyObj.optJSONObject("waitingPage");
            if (waitingPageObj != null) {
                waitingPage.setWaitingTip(waitingPageObj.optString("waitingTip"));
                waitingPage.setSelectedTip(waitingPageObj.optString("selectedTip"));
                // durationSecond defaults to 2 when the key is missing or not a number.
                waitingPage.setDurationSecond(waitingPageObj.optLong("durationSecond", 2));
            }
            ArrayList<AppAskEntity.Question> questions = survey.getQuestions();
            // questions is required; each element becomes one Question, appended in array order.
            JSONArray array = surveyObj.getJSONArray("questions");
            for (int i = 0; i < array.length(); i++) {
                JSONObject questionObj = array.getJSONObject(i);
                AppAskEntity.Question question = new AppAskEntity.Question();
                question.setId(questionObj.getString("id"));
                question.setText(questionObj.getString("text"));
                //文案列表
                JSONArray textsArray = questionObj.optJSONArray("texts");
                // texts are optional. parseTexts drops any single text entry that fails to parse
                // instead of failing the survey.
                if (null != textsArray) {
                    parseTexts(question, textsArray);
                }
                question.setType(questionObj.getString("type"));
                // required is kept as a string and defaults to "0". minChoices and maxChoices both
                // default to 1, so a question without them reads as min 1, max 1.
                question.setRequired(questionObj.optString("required", "0"));
                question.setSelectedText(questionObj.optString("selectedText"));
                question.setMinChoices(questionObj.optInt("minChoices",1));
                question.setMaxChoices(questionObj.optInt("maxChoices",1));
                // A question gets either flat options or grouped options, not both: when the JSON
                // has an options key, any optionGroups key is ignored.
                if (questionObj.has("options")) {
                    ArrayList<AppAskEntity.Option> options = question.getOptions();
                    JSONArray optionsArray = questionObj.getJSONArray("options");
                    for (int j = 0; j < optionsArray.length(); j++) {
                        JSONObject optionObj = optionsArray.getJSONObject(j);
                        AppAskEntity.Option option = new AppAskEntity.Option();
                        option.setId(optionObj.getString("id"));
                        option.setText(optionObj.getString("text"));
                        //关联实体id  如 gradeId=xxx
                        option.setEntityId(optionObj.optString("entityId"));
                        //实体类型  如grade
                        option.setEntityType(optionObj.optString("entityType"));

                        // Per-option conditions are optional. A JSONException inside this loop is
                        // swallowed: conditions parsed before the bad entry stay, later ones are
                        // skipped, and the option is still added.
                        JSONArray conditionsArray = optionObj.optJSONArray("conditions");
                        if (conditionsArray != null) {
                            try {
                                ArrayList<AppAskEntity.Condition> conditions = option.getConditions();

                                for (int k = 0; k < conditionsArray.length(); k++) {
                                    JSONObject conditionObj = conditionsArray.getJSONObject(k);
                                    AppAskEntity.Condition condition = new AppAskEntity.Condition();
                                    condition.setQuestionId(conditionObj.getString("questionId"));
                                    condition.setAnswerIdIn(conditionObj.getJSONArray("answerIdIn"));
                                    conditions.add(condition);
                                }
                            } catch (JSONException e) {
                            }
                        }
                        options.add(option);
                    }
                } else if (questionObj.has("optionGroups")) {
                    // Each group needs an id, a title and an options array. Every option inside a
                    // group is read with the same rules as the flat case, conditions included.
                    ArrayList<AppAskEntity.OptionGroup> optionGroups = question.getOptionGroups();
                    JSONArray optionGroupsArray = questionObj.getJSONArray("optionGroups");
                    for (int j = 0; j < optionGroupsArray.length(); j++) {
                        JSONObject optionGroupObj = optionGroupsArray.getJSONObject(j);
                        AppAskEntity.OptionGroup optionGroup = new AppAskEntity.OptionGroup();
                        optionGroup.setId(optionGroupObj.getString("id"));
                        optionGroup.setTitle(optionGroupObj.getString("title"));

                        ArrayList<AppAskEntity.Option> options = optionGroup.getOptions();
                        JSONArray optionsArray = optionGroupObj.getJSONArray("options");
                        for (int k = 0; k < optionsArray.length(); k++) {
                            JSONObject optionObj = optionsArray.getJSONObject(k);
                            AppAskEntity.Option option = new AppAskEntity.Option();
                            option.setId(optionObj.getString("id"));
                            option.setText(optionObj.getString("text"));
                            option.setEntityId(optionObj.optString("entityId"));
                            option.setEntityType(optionObj.optString("entityType"));

                            JSONArray conditionsArray = optionObj.optJSONArray("conditions");
                            if (conditionsArray != null) {
                                try {
                                    ArrayList<AppAskEntity.Condition> conditions = option.getConditions();

                                    for (int l = 0; l < conditionsArray.length(); l++) {
                                        JSONObject conditionObj = conditionsArray.getJSONObject(l);
                                        AppAskEntity.Condition condition = new AppAskEntity.Condition();
                                        condition.setQuestionId(conditionObj.getString("questionId"));
                                        condition.setAnswerIdIn(conditionObj.getJSONArray("answerIdIn"));
                                        conditions.add(condition);
                                    }
                                } catch (JSONException e) {
                                }
                            }
                            options.add(option);
                        }
                        optionGroups.add(optionGroup);
                    }
                }


                //总conditions数组
                JSONArray conditionsArray = questionObj.optJSONArray("conditions");
                // Question-level conditions are optional, but unlike option conditions they have
                // no local catch. A malformed entry here therefore ends the whole parse with null.
                if (conditionsArray != null) {
                    ArrayList<AppAskEntity.Condition> conditions = question.getConditions();
                    for (int j = 0; j < conditionsArray.length(); j++) {
                        AppAskEntity.Condition condition = new AppAskEntity.Condition();
                        JSONObject conditionsObj = conditionsArray.getJSONObject(j);
                        condition.setQuestionId(conditionsObj.getString("questionId"));
                        condition.setAnswerIdIn(conditionsObj.getJSONArray("answerIdIn"));
                        conditions.add(condition);
                    }
                }
                questions.add(question);
            }
            appAskEntity.setSurvey(survey);
            return appAskEntity;
        } catch (Exception e) {
            // The exception goes to the crash reporter instead of propagating, so callers see only
            // null.
            XrsCrashReport.postCatchedException(e);
            return null;
        }
    }

    /**
     * Parses each text entry in its own try, so one bad entry is skipped and the rest still load.
     * Example: with three entries where the second lacks conditions, the first and third are
     * appended to the question's texts.
     */
    private void parseTexts(AppAskEntity.Question question, JSONArray textsArray){
        for (int i = 0; i< textsArray.length(); i++){
            try {
                JSONObject textObj = textsArray.getJSONObject(i);
                AppAskEntity.Text text = new AppAskEntity.Text();
                text.setText(textObj.getString("text"));

                // conditions is required for a text. The text is appended only after all its
                // conditions parse, so a failure never leaves a half-built text in the list.
                JSONArray conditionsArray = textObj.getJSONArray("conditions");
                ArrayList<AppAskEntity.Condition> conditions = text.getConditions();

                for (int k = 0; k < conditionsArray.length(); k++) {
                    JSONObject conditionObj = conditionsArray.getJSONObject(k);
                    AppAskEntity.Condition condition = new AppAskEntity.Condition();
                    condition.setQuestionId(conditionObj.getString("questionId"));
                    condition.setAnswerIdIn(conditionObj.getJSONArray("answerIdIn"));
                    conditions.add(condition);
                }
                question.getTexts().add(text);
            } catch (Exception e){

            }
        }
    }

}
