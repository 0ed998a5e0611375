/*
 * Turns the JSON bodies returned by the module's endpoints into entities. Each parser reads fields
 * with opt getters, so a missing key gives 0, an empty string or null instead of an exception. The
 * grade and checkpoint parsers append to a list the caller passes in and return either the
 * selected grade or a medal total. parserTestInfo builds the question list. For each question it
 * runs parserTestStem to split the stem around its blank or fraction marker and setAnswer to
 * flatten the LaTeX answer, then pads the list with empty entries at both ends.
 */
package com.evrirex.parentsmeeting.modules.quickhandwriting.http;

import android.text.TextUtils;

import com.evrirex.common.http.HttpResponseParser;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.quickhandwriting.config.QuickHandWritingConfig;
import com.evrirex.parentsmeeting.modules.quickhandwriting.entity.CheckpointEntity;
import com.evrirex.parentsmeeting.modules.quickhandwriting.entity.GradeEntity;
import com.evrirex.parentsmeeting.modules.quickhandwriting.entity.QuickQuestionEntity;
import com.evrirex.parentsmeeting.modules.quickhandwriting.entity.RecordAnswer;
import com.evrirex.parentsmeeting.modules.quickhandwriting.entity.SubmitInfoEntity;
import com.evrirex.parentsmeeting.modules.quickhandwriting.util.QuickUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class QuickHandWritingHttpResponseParser extends HttpResponseParser {
    /**
     * 解析年级列表
     */
    public GradeEntity parserGradeList(ResponseEntity responseEntity, List<GradeEntity> gradeEntityList, String historyGradeId, int flag) throws Exception {
        // The result is the grade matching both historyGradeId and flag, otherwise a default pick,
        // or null when gradeList is missing or empty.
        GradeEntity historyGradeEntity = null;
        JSONObject json = (JSONObject) responseEntity.getJsonObject();
        /*年级列表*/
        JSONArray gradeListArray = json.optJSONArray("gradeList");
        if (gradeListArray != null && gradeListArray.length() > 0) {
            for (int i = 0; i < gradeListArray.length(); i++) {
                JSONObject gradeListObject = gradeListArray.optJSONObject(i);
                GradeEntity gradeEntity = new GradeEntity();
                gradeEntity.setGradeId(gradeListObject.optString("gradeId"));
                gradeEntity.setFlag(gradeListObject.optInt("flag"));
                gradeEntity.setName(gradeListObject.optString("gradeName"));
                gradeEntityList.add(gradeEntity);
                // Matches on id and flag together; if several entries match, each is marked
                // selected and the last one is returned.
                if (TextUtils.equals(gradeEntity.getGradeId(), historyGradeId) && flag == gradeEntity.getFlag()) {
                    gradeEntity.setSelect(true);
                    historyGradeEntity = gradeEntity;
                }
            }
            /*如果没有历史记录*/
            if (historyGradeEntity == null && gradeEntityList.size() > 0) {
                /*7年级以上默认选取倒数第二个，其他的默认选取第一个*/
                if (Integer.valueOf(historyGradeId) > 7 && gradeEntityList.size() > 2) {
                    // Reached when historyGradeId parses to an integer above 7 and the list holds
                    // more than two entries. It picks the second-to-last entry, index 3 of 5, for
                    // example. Sizes count any entries the list held before this call.
                    historyGradeEntity = gradeEntityList.get(gradeEntityList.size() - 2);
                    gradeEntityList.get(gradeEntityList.size() - 2).setSelect(true);
                } else {
                    historyGradeEntity = gradeEntityList.get(0);
                    gradeEntityList.get(0).setSelect(true);
                }
            }
        }
        // historyGradeId must parse as an integer when nothing matched, or Integer.valueOf throws.
        return historyGradeEntity;
    }

    /**
     * 解析训练场,游戏模式拿到的通过次数
     */
    public RecordAnswer parserOralInfo(ResponseEntity responseEntity) throws Exception {
        // A RecordAnswer always comes back; a null body or a missing object leaves passNumber or
        // maxTotal at 0.
        RecordAnswer recordAnswer = new RecordAnswer();
        JSONObject json = (JSONObject) responseEntity.getJsonObject();
        if (json != null) {
            if (json.optJSONObject("gameModel") != null) {
                int nowgameId = json.optJSONObject("gameModel").optInt("nowgameId");
                recordAnswer.setPassNumber(nowgameId);
            }
            if (json.optJSONObject("trainModel") != null) {
                int highTestNum = json.optJSONObject("trainModel").optInt("highTestNum");
                recordAnswer.setMaxTotal(highTestNum);
            }
        }
        return recordAnswer;
    }

    /**
     * 解析游戏关卡列表
     */
    public int parserCheckpointInfo(ResponseEntity responseEntity, int passNumber, List<CheckpointEntity> checkpointEntityList) throws Exception {

        JSONObject json = (JSONObject) responseEntity.getJsonObject();
        // Unlike parserGradeList, this adds no check of its own and passes the body straight to
        // parserPointInfo.
        return parserPointInfo(json, passNumber, checkpointEntityList);
    }

    /**
     * 解析关卡列表，返回奖章总数
     */
    public int parserPointInfo(JSONObject json, int passNumber, List<CheckpointEntity> checkpointEntityList) {
        /*关卡列表*/
        JSONArray gameModelListArray = json.optJSONArray("gameModelList");
        // Running total of medalNum across all checkpoints; it stays 0 when the array is missing
        // or empty.
        int medalNumber = 0;
        if (gameModelListArray != null && gameModelListArray.length() > 0) {
            /*倒序遍历接口返回的列表*/
            for (int i = gameModelListArray.length() - 1; i >= 0; i--) {
                // The loop runs from last to first, so server order 1, 2, 3 is appended as 3, 2, 1
                // after any entries already in the list.
                JSONObject gameModelListObject = gameModelListArray.optJSONObject(i);
                CheckpointEntity checkpointEntity = new CheckpointEntity();
                checkpointEntity.setCheckpointId(gameModelListObject.optInt("gameId"));
                /*已通过的关卡解锁*/
                if (checkpointEntity.getCheckpointId() <= passNumber) {
                    // With passNumber 2, ids 1 and 2 unlock and id 3 stays locked; with passNumber
                    // 0, every positive id stays locked.
                    checkpointEntity.setLock(false);
                } else {
                    checkpointEntity.setLock(true);
                }
                checkpointEntity.setCheckpointName(gameModelListObject.optString("gameName"));
                checkpointEntity.setOneMedal(gameModelListObject.optInt("oneMedal"));
                checkpointEntity.setTwoMedal(gameModelListObject.optInt("twoMedal"));
                checkpointEntity.setThreeMedal(gameModelListObject.optInt("threeMedal"));
                checkpointEntity.setKnowledgeIds(gameModelListObject.optString("knowledgeIds"));
                /*得几枚奖章*/
                checkpointEntity.setMedalNumber(gameModelListObject.optInt("medalNum"));
                // The description is filled from gameName, the same field as the name.
                checkpointEntity.setDescription(gameModelListObject.optString("gameName"));
                checkpointEntity.setRightNum(gameModelListObject.optInt("rightNum"));
                /*奖章总和*/
                medalNumber += gameModelListObject.optInt("medalNum");
                checkpointEntityList.add(checkpointEntity);
            }
        }
        return medalNumber;
    }

    /**
     * 解析题目信息
     */
    public List<QuickQuestionEntity> parserTestInfo(ResponseEntity responseEntity) throws Exception {
        // With a missing or empty testList, the result is an empty list with no padding.
        List<QuickQuestionEntity> questionEntityList = new ArrayList<>();
        JSONObject json = (JSONObject) responseEntity.getJsonObject();
        /*测试列表*/
        JSONArray testListArray = json.optJSONArray("testList");
        if (testListArray != null && testListArray.length() > 0) {
            for (int i = 0; i < testListArray.length(); i++) {
                JSONObject testListObject = testListArray.optJSONObject(i);
                QuickQuestionEntity questionEntity = new QuickQuestionEntity();
                questionEntity.setQuestionId(testListObject.optString("id"));
                questionEntity.setStem(testListObject.optString("stem"));
                /*答案*/
                JSONArray answerArray = testListObject.optJSONArray("answer");
                /*解析题干*/
                parserTestStem(questionEntity);
                // The stem is parsed before the answer, and only the first element of the answer
                // array is kept and then flattened.
                if (answerArray != null && answerArray.length() > 0) {
                    questionEntity.setRightAnswer(answerArray.optString(0));
                    setAnswer(questionEntity);
                }
                // Positions refer to the server order before padding, so these two questions end
                // up at indexes 1 and 2 once the leading blank is inserted.
                if (i == 0) {
                    questionEntity.setPositionType(QuickHandWritingConfig.POSITION_MIDDLE);
                }
                if (i == 1) {
                    questionEntity.setPositionType(QuickHandWritingConfig.POSITION_AFTER);
                    /*开启动画*/
                    questionEntity.setAnimateEnable(true);
                }
                questionEntityList.add(questionEntity);
            }
            /*首尾各加一个空白题目*/
            if (questionEntityList.size() > 0) {
                // n questions become n + 2 entries, with empty entities at index 0 and index n +
                // 1.
                questionEntityList.add(0, new QuickQuestionEntity());
                questionEntityList.add(new QuickQuestionEntity());
            }
        }
        return questionEntityList;
    }

    /**
     * 去除答案中的LATEX格式，分数转为 a/b 形式
     */
    private void setAnswer(QuickQuestionEntity questionEntity) {
        if (!TextUtils.isEmpty(questionEntity.getRightAnswer())) {
            // Trace for \frac{3}{4}: removing the backslash gives frac{3}{4}, removing frac{ gives
            // 3}{4}, turning }{ into a slash gives 3/4}, and removing } gives 3/4. }{ must be
            // replaced before lone braces are removed.
            questionEntity.setRightAnswer(questionEntity.getRightAnswer().replace("\\", "").replace("frac{", "").replace("}{", "/").replace("}", ""));
        }
    }

    /**
     * 解析题干成实体类
     */
    private void parserTestStem(QuickQuestionEntity questionEntity) {
        String stem = questionEntity.getStem();
        // A null or empty stem leaves every split field null and both types 0.
        if (TextUtils.isEmpty(stem)) {
            return;
        }
        if (!stem.contains(QuickHandWritingConfig.STEM_SPLIT_FRACTION)) {
            // Every bare {} becomes the {{}} marker unless the stem already contains {{}}; a{}b,
            // for example, becomes a{{}}b.
            stem = stem.replace("{}", QuickHandWritingConfig.STEM_SPLIT_FRACTION);
        }
        // The normalised stem is saved before the branches edit it, so the stored stem keeps any
        // $$ that the Chinese branch removes.
        questionEntity.setStem(stem);
        /*判断是否含有中文*/
        if (QuickUtils.isContainChinese(stem)) {
            // Chinese stems lose their $$ delimiters, and their pieces stay plain text without the
            // FONT wrapping.
            stem = stem.replace("$$", "");
            questionEntity.setQuestionType(QuickHandWritingConfig.ANSWER_CHINESE);
            /*根据空白的类型确定为前，中间，后*/
            String[] stemArray = stem.split(QuickHandWritingConfig.STEM_SPLIT);
            /*前*/
            if (stem.startsWith(QuickHandWritingConfig.STEM_CONTAINS)) {
                // startsWith is checked first, so a stem that both starts and ends with the marker
                // counts as BLANK_PRE.
                questionEntity.setBlankType(QuickHandWritingConfig.BLANK_PRE);
            } else if (stem.endsWith(QuickHandWritingConfig.STEM_CONTAINS)) {
                /*后*/
                questionEntity.setBlankType(QuickHandWritingConfig.BLANK_AFTER);
            } else {
                /*中间*/
                questionEntity.setBlankType(QuickHandWritingConfig.BLANK_MIDDLE);
            }
            // split drops trailing empty strings: 3+[blank=8]=5 gives 3+ and =5, [blank=8]+2 gives
            // an empty first piece and +2, and 3+[blank=8] gives only 3+.
            if (stemArray.length > 0) {
                questionEntity.setPreStem(stemArray[0]);
            }
            if (stemArray.length > 1) {
                // Only the first two pieces are stored; text after a second marker is not kept.
                questionEntity.setAfterStem(stemArray[1]);
            }
            /*判断是否包含空白关键词*/
        } else if (stem.contains(QuickHandWritingConfig.STEM_CONTAINS)) {
            String[] stemArray = stem.split(QuickHandWritingConfig.STEM_SPLIT);
            /*根据空白的类型确定为前，中间，后*/
            if (stem.startsWith(QuickHandWritingConfig.STEM_CONTAINS)) {
                questionEntity.setBlankType(QuickHandWritingConfig.BLANK_PRE);
            } else if (stem.endsWith(QuickHandWritingConfig.STEM_CONTAINS)) {
                /*后*/
                questionEntity.setBlankType(QuickHandWritingConfig.BLANK_AFTER);
            } else {
                /*中间*/
                questionEntity.setBlankType(QuickHandWritingConfig.BLANK_MIDDLE);
            }
            if (stemArray.length > 0) {
                // Each piece is wrapped, so 3+ becomes \mathsf{3+}\ and an empty leading piece
                // becomes \mathsf{}\. This branch leaves questionType at 0.
                questionEntity.setPreStem(QuickHandWritingConfig.FONT_PRE + stemArray[0] + QuickHandWritingConfig.FONT_END);
            }
            if (stemArray.length > 1) {
                questionEntity.setAfterStem(QuickHandWritingConfig.FONT_PRE + stemArray[1] + QuickHandWritingConfig.FONT_END);
            }
            /*判断是否包含分割关键词*/
        } else if (stem.contains(QuickHandWritingConfig.STEM_SPLIT_FRACTION)) {
            questionEntity.setQuestionType(QuickHandWritingConfig.ANSWER_FRACTION);
            // Relies on SPLIT_STR being present in the stem, because its index is the cut point.
            int indexOf = stem.indexOf(QuickHandWritingConfig.SPLIT_STR);
            // For 1+\frac{{}}{{}}, the index is 2, so preStem becomes \mathsf{1+$$}\ and afterStem
            // becomes \mathsf{$$\frac{{}}{{}}}\.
            questionEntity.setPreStem(QuickHandWritingConfig.FONT_PRE + stem.substring(0, indexOf) + "$$" + QuickHandWritingConfig.FONT_END);
            questionEntity.setAfterStem(QuickHandWritingConfig.FONT_PRE + "$$" + stem.substring(indexOf, stem.length()) + QuickHandWritingConfig.FONT_END);
        } else {
            // A stem with no Chinese text and no marker is kept whole in preStem; afterStem stays
            // null and both types stay 0.
            questionEntity.setPreStem(stem);
        }
    }

    /**
     * 解析提交考试结果
     */
    public SubmitInfoEntity parserSubmitInfo(ResponseEntity responseEntity) throws Exception {
        SubmitInfoEntity submitInfoEntity = new SubmitInfoEntity();
        JSONObject json = (JSONObject) responseEntity.getJsonObject();
        // A missing nowGameId gives 0 through the explicit fallback.
        submitInfoEntity.setNowGameId(json.optInt("nowGameId", 0));
        /*地址*/
        submitInfoEntity.setShareUrl(json.optString("H5share"));
        /*第一行标题*/
        submitInfoEntity.setShareTitle(json.optString("firstTitle"));
        /*第二行标题*/
        submitInfoEntity.setShareSubTitle(json.optString("secondTitle"));
        /*结果内容*/
        submitInfoEntity.setResultTitle(json.optInt("msg"));
        /*关卡ID*/
        submitInfoEntity.setCheckpointId(json.optInt("gameId"));
        submitInfoEntity.setScaleMsg(json.optString("scaleMsg"));
        // A non-null entity always comes back; absent string fields become empty strings.
        return submitInfoEntity;
    }
}
