/*
 * Holds one parsed survey and answers questions about it for the ask UI: which questions and
 * options show, which text each question uses, and what was chosen. parseAppAsk must succeed
 * first, because every other method reads appAskEntity without a null check. Conditions are
 * checked only against questions before a given index, through findQuestion, allOptions and
 * checkOption, using the options' select flags set by OptionItem. getJsonArray turns each
 * question's picks into id arrays sent by inquiryStep for one question or by inquiryAnswer for all
 * non-skipped ones. getParam builds the event params, which include an order counter advanced by
 * addOrder.
 */
package com.evrirex.parentsmeeting.module.advertmanager.bll;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.log.XesLog;
import com.evrirex.parentsmeeting.module.advertmanager.R;
import com.evrirex.parentsmeeting.module.advertmanager.entity.AppAskEntity;
import com.evrirex.parentsmeeting.module.advertmanager.http.AdvertmanagerHttpManager;
import com.evrirex.parentsmeeting.module.advertmanager.http.AdvertmanagerHttpResponseParser;
import com.evrirex.ui.widget.CenterAlignImageSpan;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppAskBll {
    private String TAG = "AppAskBll";
    private AppAskEntity appAskEntity;
    private AdvertmanagerHttpManager advertmanagerHttpManager;
    /**
     * Read once in the constructor, so every param map from this instance carries the student id
     * that was current at construction.
     */
    private String stuId;
    /**
     * Used only by filterOptions and isGrade; getQstText and checkQuestion take their index as an
     * argument. setQuesIndex must be called before filterOptions or isGrade for the current
     * question.
     */
    private int quesIndex = 0;
    private int order = 0;

    public AppAskBll(Context mContext) {
        this.advertmanagerHttpManager = new AdvertmanagerHttpManager(mContext);
        stuId = UserBll.getInstance().getMyUserInfoEntity().getStuId();
    }

    /**
     * Any exception, whether from malformed JSON or from the parser, is posted to XrsCrashReport
     * and null is returned. If the JSON itself is malformed, the field keeps the survey parsed
     * earlier.
     */
    public AppAskEntity parseAppAsk(String result) {
        AdvertmanagerHttpResponseParser httpResponseParser = new AdvertmanagerHttpResponseParser();
        try {
            JSONObject responseEntity = new JSONObject(result);
            appAskEntity = httpResponseParser.parseAppAsk(responseEntity);
            return appAskEntity;
        } catch (Exception e) {
            XrsCrashReport.postCatchedException(e);
        }
        return null;
    }

    public void setQuesIndex(int quesIndex) {
        this.quesIndex = quesIndex;
    }

    /**
     * Sends one object per non-skipped question, each holding questionId and answerIds, in survey
     * order. callBack runs only on success; the error and failure paths only call super, so the
     * caller is not notified then.
     */
    public void inquiryAnswer(AbstractBusinessDataCallBack callBack) {
        ArrayList<AppAskEntity.Question> questions = appAskEntity.getSurvey().getQuestions();
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < questions.size(); i++) {
            AppAskEntity.Question question = questions.get(i);
            if (!question.isSkip()) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("questionId", question.getId());
                    jsonObject.put("answerIds", getJsonArray(question));
                } catch (JSONException e) {
                }
                jsonArray.put(jsonObject);
            }
        }
        String ansData = jsonArray.toString();
        advertmanagerHttpManager.inquiryAnswer(appAskEntity.getSessionId(), ansData, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                JSONObject responseEntityJson = (JSONObject) responseEntity.getJsonObject();
                callBack.onDataSucess(responseEntityJson);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
            }
        });
    }

    /**
     * Sends the answers of the single question just answered as one JSON object rather than an
     * array. As with inquiryAnswer, callBack runs only on success.
     */
    public void inquiryStep(AppAskEntity.Question questionOld, AbstractBusinessDataCallBack callBack) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("questionId", questionOld.getId());
            jsonObject.put("answerIds", getJsonArray(questionOld));
        } catch (JSONException e) {
        }
        String ansData = jsonObject.toString();
        advertmanagerHttpManager.inquiryStep(appAskEntity.getSessionId(), ansData, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                JSONObject responseEntityJson = (JSONObject) responseEntity.getJsonObject();
                callBack.onDataSucess(responseEntityJson);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
            }
        });
    }

    /**
     * 拼装问卷结果
     */
    public SpannableStringBuilder getRes() {
        // One bitmap drawable is shared by every separator in the result, and its bounds are set
        // to its intrinsic size so the image spans can draw it.
        Context mContext = ContextManager.getContext();
        Resources mResources = mContext.getResources();
        Bitmap bitmap = BitmapFactory.decodeResource(mResources, R.drawable.advert_app_ask_res_line);
        BitmapDrawable mBitmapDrawable = new BitmapDrawable(mResources, bitmap);
        SpannableStringBuilder resBuilder = new SpannableStringBuilder();
        ArrayList<AppAskEntity.Question> questions = appAskEntity.getSurvey().getQuestions();
        ArrayList<AppAskEntity.Question> questionsSkip = new ArrayList<>();
        // Skipped questions are only logged and left out, so they produce neither text nor a
        // separator.
        for (int i = 0; i < questions.size(); i++) {
            AppAskEntity.Question question = questions.get(i);
            if (!question.isSkip()) {
                questionsSkip.add(question);
            } else {
                XesLog.dt(TAG, "showRes:i=" + i + ",id=" + question.getId());
            }
        }
        for (int i = 0; i < questionsSkip.size(); i++) {
            AppAskEntity.Question question = questionsSkip.get(i);
            ArrayList<AppAskEntity.Option> options = question.getOptions();
            ArrayList<AppAskEntity.Option> selOptions = new ArrayList<>();
            // Plain options are used when the question has any; option groups are read only when
            // the plain list is empty.
            if (!options.isEmpty()) {
                for (int j = 0; j < options.size(); j++) {
                    AppAskEntity.Option option = options.get(j);
                    if (option.isSelect()) {
                        selOptions.add(option);
                    }
                }
            } else {
                ArrayList<AppAskEntity.OptionGroup> optionGroups = question.getOptionGroups();
                if (!optionGroups.isEmpty()) {
                    for (int k = 0; k < optionGroups.size(); k++) {
                        AppAskEntity.OptionGroup optionGroup = optionGroups.get(k);
                        ArrayList<AppAskEntity.Option> options1 = optionGroup.getOptions();
                        for (int l = 0; l < options1.size(); l++) {
                            AppAskEntity.Option option1 = options1.get(l);
                            if (option1.isSelect()) {
                                selOptions.add(option1);
                            }
                        }
                    }
                }
            }
            // Picked options are joined with a middle dot in list order, not in the order they
            // were picked. For example, picks x and y of one question followed by pick z of the
            // next give "x·y | z", with the image drawn over the bar. A question with no picks
            // adds no text but still gets its separator.
            for (int j = 0; j < selOptions.size(); j++) {
                AppAskEntity.Option option = selOptions.get(j);
                ForegroundColorSpan spanText = new ForegroundColorSpan(Color.parseColor("#333333"));
                String optionText = option.getText();
                if (j != selOptions.size() - 1) {
                    optionText += "·";
                }
                SpannableStringBuilder builderText = new SpannableStringBuilder(optionText);
                builderText.setSpan(spanText, 0, optionText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                resBuilder.append(builderText);
            }
            if (i != questionsSkip.size() - 1) {
                CenterAlignImageSpan imgSpan = new CenterAlignImageSpan(mBitmapDrawable);
                SpannableStringBuilder builder = new SpannableStringBuilder(" | ");
                // The image span covers only the bar at index 1, so the spaces on both sides stay
                // as padding around the image.
                builder.setSpan(imgSpan, 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mBitmapDrawable.setBounds(0, 0, mBitmapDrawable.getIntrinsicWidth(), mBitmapDrawable.getIntrinsicHeight());
                resBuilder.append(builder);
            }
        }
        XesLog.dt(TAG, "showRes:resBuilder=" + resBuilder);
        return resBuilder;
    }

    /**
     * Plain-option picks are sorted by getSelIndex before their ids are emitted. For example, a
     * picked with selIndex 2 and c picked with selIndex 1 give ["c","a"]. Grouped picks are not
     * sorted and come out in group order, then option order.
     */
    public JSONArray getJsonArray(AppAskEntity.Question questionOld) {
        JSONArray jsonArray = new JSONArray();
        ArrayList<AppAskEntity.Option> options = questionOld.getOptions();
        if (!options.isEmpty()) {
            ArrayList<AppAskEntity.Option> selectOInqptions = new ArrayList<>();
            for (int i = 0; i < options.size(); i++) {
                AppAskEntity.Option option = options.get(i);
                if (option.isSelect()) {
                    selectOInqptions.add(option);
                }
            }
            sortSelect(selectOInqptions);
            for (int i = 0; i < selectOInqptions.size(); i++) {
                AppAskEntity.Option option = selectOInqptions.get(i);
                jsonArray.put(option.getId());
            }
        } else {
            ArrayList<AppAskEntity.OptionGroup> optionGroups = questionOld.getOptionGroups();
            for (int j = 0; j < optionGroups.size(); j++) {
                AppAskEntity.OptionGroup optionGroup = optionGroups.get(j);
                ArrayList<AppAskEntity.Option> options1 = optionGroup.getOptions();
                for (int k = 0; k < options1.size(); k++) {
                    AppAskEntity.Option option = options1.get(k);
                    if (option.isSelect()) {
                        jsonArray.put(option.getId());
                    }
                }
            }
        }
        return jsonArray;
    }

    /**
     * 题目文案：满足前面题目的作答条件时取对应文案，否则取默认文案
     */
    public String getQstText(AppAskEntity.Question question, int quesIndex) {
        // Texts are tried in order, and the first one with any single matching condition wins;
        // unlike checkQuestion, a match here does not need every condition. With no texts, or none
        // matching, the question's default text is returned.
        ArrayList<AppAskEntity.Text> texts = question.getTexts();
        if (texts != null) {
            ArrayList<AppAskEntity.Question> questions = appAskEntity.getSurvey().getQuestions();
            for (int i = 0; i < texts.size(); i++) {
                AppAskEntity.Text text = texts.get(i);
                ArrayList<AppAskEntity.Condition> conditions = text.getConditions();
                for (int j = 0; j < conditions.size(); j++) {
                    AppAskEntity.Condition condition = conditions.get(j);
                    AppAskEntity.Question question1 = findQuestion(condition.getQuestionId(), questions, quesIndex);
                    if (question1 != null) {
                        JSONArray answerIdIn = condition.getAnswerIdIn();
                        if (answerIdIn != null) {
                            ArrayList<AppAskEntity.Option> options = allOptions(question1);
                            if (checkOption(answerIdIn, options)) {
                                return text.getText();
                            }
                        }
                    }
                }
            }
        }
        return question.getText();
    }

    /**
     * Merges plain options and every group's options into one new list, so a condition can refer
     * to an option in either place.
     */
    private ArrayList<AppAskEntity.Option> allOptions(AppAskEntity.Question question1) {
        ArrayList<AppAskEntity.Option> options1 = new ArrayList<>();
        options1.addAll(question1.getOptions());
        ArrayList<AppAskEntity.OptionGroup> optionGroups1 = question1.getOptionGroups();
        for (int j = 0; j < optionGroups1.size(); j++) {
            AppAskEntity.OptionGroup option = optionGroups1.get(j);
            options1.addAll(option.getOptions());
        }
        return options1;
    }

    /**
     * True when there are no conditions, otherwise only when every condition matches. A condition
     * whose question is not before quesIndex, or whose answerIdIn is null, counts as unmet. For
     * example, with two conditions of which one matches, inCount is 1 and the result is false.
     */
    public boolean checkQuestion(AppAskEntity.Question question, int quesIndex) {
        ArrayList<AppAskEntity.Condition> conditions = question.getConditions();
        int conditionCount = conditions.size();
        if (conditionCount > 0) {
            ArrayList<AppAskEntity.Question> questions = appAskEntity.getSurvey().getQuestions();
            boolean select = false;
            int inCount = 0;
            for (int i = 0; i < conditionCount; i++) {
                AppAskEntity.Condition condition = conditions.get(i);
                AppAskEntity.Question question1 = findQuestion(condition.getQuestionId(), questions, quesIndex);
                if (question1 != null) {
                    JSONArray answerIdIn = condition.getAnswerIdIn();
                    if (answerIdIn != null) {
                        ArrayList<AppAskEntity.Option> options = allOptions(question1);
                        select = checkOption(answerIdIn, options);
                        if (select) {
                            inCount++;
                        }
                    }
                }
            }
            select = inCount == conditionCount;
            XesLog.dt(TAG, "checkQuestion:id=" + question.getId() + ",check=" + select);
            return select;
        } else {
            return true;
        }
    }

    /**
     * True as soon as any id in answerIdIn belongs to a selected option, so the ids act as an
     * any-of set. An id that cannot be read as a string counts as not matched.
     */
    private boolean checkOption(JSONArray answerIdIn, ArrayList<AppAskEntity.Option> options) {
        for (int k = 0; k < answerIdIn.length(); k++) {
            boolean select = false;
            try {
                String s = answerIdIn.getString(k);
                for (int l = 0; l < options.size(); l++) {
                    AppAskEntity.Option option1 = options.get(l);
                    if (TextUtils.equals(option1.getId(), s) && option1.isSelect()) {
                        select = true;
                        break;
                    }
                }
            } catch (JSONException e) {
            }
            XesLog.dt(TAG, "checkQuestion:select=" + select + ",answerIdIn=" + answerIdIn);
            if (select) {
                return true;
            }
        }
        return false;
    }

    /**
     * Searches only indices 0 to quesIndex - 1, so a condition can refer only to earlier
     * questions. With quesIndex 0 the result is always null.
     */
    private AppAskEntity.Question findQuestion(String questionId, ArrayList<AppAskEntity.Question> questions, int quesIndex) {
        for (int i = 0; i < quesIndex; i++) {
            AppAskEntity.Question question = questions.get(i);
            if (TextUtils.equals(question.getId(), questionId)) {
                return question;
            }
        }
        return null;
    }

    /**
     * Works on a copy, so the caller's list is unchanged. An option is removed unless all of its
     * conditions match, checked against questions before the quesIndex field. Options without
     * conditions are always kept.
     */
    public ArrayList<AppAskEntity.Option> filterOptions(ArrayList<AppAskEntity.Option> options) {
        ArrayList<AppAskEntity.Option> newOptions = new ArrayList<>(options);
        ArrayList<AppAskEntity.Question> questions = appAskEntity.getSurvey().getQuestions();
        int optionCount = newOptions.size();
        for (int i = 0; i < optionCount; i++) {
            AppAskEntity.Option option = newOptions.get(i);
            ArrayList<AppAskEntity.Condition> conditions = option.getConditions();
            int conditionCount = conditions.size();
            if (conditionCount > 0) {
                int inCount = 0;
                for (int j = 0; j < conditions.size(); j++) {
                    AppAskEntity.Condition condition = conditions.get(j);
                    String questionId = condition.getQuestionId();
                    JSONArray answerIdIn = condition.getAnswerIdIn();
                    AppAskEntity.Question question = findQuestion(questionId, questions, quesIndex);
                    if (question != null && answerIdIn != null) {
                        ArrayList<AppAskEntity.Option> options1 = allOptions(question);
                        boolean check = checkOption(answerIdIn, options1);
                        if (check) {
                            inCount++;
                        }
                    }
                }
                // After a removal the next option shifts into index i, so i and the loop bound are
                // both decreased. For example, with [A, B, C] and B failing, B is removed at 1, i
                // goes back to 0, and the next pass checks C at 1.
                if (inCount < conditionCount) {
                    newOptions.remove(i);
                    i--;
                    optionCount--;
                }
            }
        }
        return newOptions;
    }

    /**
     * Sorts in place in ascending getSelIndex order; options with equal indexes keep their
     * relative order because Collections.sort is stable.
     */
    public void sortSelect(ArrayList<AppAskEntity.Option> selectOptions) {
        Collections.sort(selectOptions, new Comparator<AppAskEntity.Option>() {
            @Override
            public int compare(AppAskEntity.Option option, AppAskEntity.Option t1) {
                return option.getSelIndex() - t1.getSelIndex();
            }
        });
    }

    public Object getPvBuryParams() {
        return getParam(new HashMap<>());
    }

    /**
     * Survey, session, student, order, source, version and A/B tag are written first, and the
     * caller's entries are added last. A caller key with the same name therefore replaces the
     * built-in value.
     */
    public Map<String, Object> getParam(Map<String, Object> param) {
        Map<String, Object> jsonObject = new HashMap<>();
        jsonObject.put("surveyId", appAskEntity.getSurvey().getId());
        jsonObject.put("sessionId", appAskEntity.getSessionId());
        jsonObject.put("stuId", stuId);
        jsonObject.put("order", order);
        jsonObject.put("sourceId", appAskEntity.getSurvey().getSourceId());
        jsonObject.put("surveyVersion", appAskEntity.getSurvey().getVersion());
        jsonObject.put("abTestTag", appAskEntity.getAbTestTag());
        jsonObject.putAll(param);
        return jsonObject;
    }

    public String getParamJson(Map<String, Object> param) {
        return JsonUtil.toJson(getParam(param));
    }

    /**
     * Looks only at the option groups of the question at the quesIndex field, never its plain
     * options, and returns true on the first option whose entity type is "grade". quesIndex must
     * be a valid question index, or the list lookup throws.
     */
    public boolean isGrade() {
        AppAskEntity.Question question = appAskEntity.getSurvey().getQuestions().get(quesIndex);
        ArrayList<AppAskEntity.OptionGroup> optionGroups = question.getOptionGroups();
        for (int i = 0; i < optionGroups.size(); i++) {
            AppAskEntity.OptionGroup optionGroup = optionGroups.get(i);
            ArrayList<AppAskEntity.Option> options = optionGroup.getOptions();
            for (int j = 0; j < options.size(); j++) {
                AppAskEntity.Option option = options.get(j);
                if ("grade".equals(option.getEntityType())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Each call advances the order value included in every later param map built by getParam.
     */
    public void addOrder() {
        this.order = this.order + 1;
    }
}
