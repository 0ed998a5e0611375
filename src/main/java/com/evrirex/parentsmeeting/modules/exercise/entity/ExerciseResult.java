/*
 * Holds one recognised exercise photo. It keeps the image paths, the server's status, pass code
 * and accuracy, the per-box marks in markArray and, in the daily layout, the questions in
 * arrQuestions, which point into markArray by index. parseDailyJson and parseFreeJson fill these
 * fields from two differently shaped server replies, and either one can replace markArray.
 * getShowScore turns the marks into a displayed score or a right-answer count, and recycle frees
 * each mark's images. The object can be passed as a Parcelable, whose write and read orders match
 * field for field.
 */
package com.evrirex.parentsmeeting.modules.exercise.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 识别结果
 */
public class ExerciseResult implements Parcelable {

    /**
     * 未过关
     */
    public static final int DISTINGUISH_NO_PASSCODE = -1;
    /**
     * 过关
     */
    public static final int DISTINGUISH_PASS = 1;
    /**
     * 没进行识别
     */
    public static final int NOT_DISTINGUISH = -2;
    /**
     * 图片在本地的路径
     */
    public String filepath;
    /**
     * 图片中题的位置及做题是否正确的标记
     */
    public String markpath;
    /**
     * 图片上传到网络上的路径
     */
    public String httppath;
    /**
     * 识别结果返回值状态
     */
    public int status;
    /**
     * 识别错误描述
     */
    public String errorMsg;
    /**
     * 识别返回的token
     */
    public String token;
    /**
     * 返回的口令
     */
    public String passCode;
    /**
     * 正确率
     */
    public float accuracy;
    /**
     * 识别到的题目区间标记数组
     */
    public MarkDataInfo[] markArray;
    /**
     * 该张试卷中的题目
     */
    public ArrayList<QuestionEntity> arrQuestions;

    /**
     * 旋转角度（度）
     */
    public int rotation;

    /**
     * 第一个错误题目的位置 "left,top"
     */
    public String firstErrorPos;

    /**
     * 视频和截图对应的信息
     * 格式为 "视频url,题目区左边,题目区下边"
     */
    public ArrayList<String> videoInfo;

    /**
     * 版本 1为 测评版本 0为做题
     */
    public int verExercise;

    /**
     * 做对题数
     */
    public int rightNum;

    /**
     * 是否有公式
     */
    public boolean haveEquation;

    /**
     * 获取展示的分数
     * 测评版且无口令时返回做对题数，否则返回按题目计算的分数
     */
    public int getShowScore() {
        // TextUtils.isEmpty treats null and "" alike, so in the evaluation version a pass code
        // that was never parsed also leads to getRightNum.
        if (verExercise != 1 || !TextUtils.isEmpty(passCode)) {
            // With no question grouping, the score comes from markArray alone, or from accuracy if
            // there are no marks either.
            if (arrQuestions == null || arrQuestions.size() <= 0) {
                if (null == markArray) {
                    // accuracy is a fraction, so 0.5 becomes 50; the cast truncates rather than
                    // rounds.
                    return (int) (accuracy * 100);
                } else {
                    int showScore = 0;
                    int totalNum = markArray.length;
                    int rightQuestionNum = 0;

                    // A mark counts as right when its server status is 1 or it carries
                    // reportError, unlike getRightNum, which ignores reportError.
                    for (MarkDataInfo m : markArray) {
                        //判题结果
                        if (m.status == 1 || m.reportError) {
                            rightQuestionNum++;
                        }
                    }
                    // The count is multiplied by 100 before the float division; for 2 right out of
                    // 3, rightRate is about 66.67.
                    float rightRate = rightQuestionNum * 100 / (float) totalNum;
                    showScore = (int) rightRate;
                    // Any fraction rounds up, so 66.67 shows as 67 while an exact 50.0 stays 50.
                    if (showScore != rightRate) {
                        ++showScore;
                    }

                    return showScore;
                }
            }

            // totalNum counts non-praticle questions and praticeNum the praticle ones, including
            // questions whose boxes were all dropped during parsing.
            int totalNum = 0;
            int praticeNum = 0;
            for (int i = 0; i < arrQuestions.size(); i++) {
                QuestionEntity q = arrQuestions.get(i);

                if (q.isPraticle())
                    praticeNum++;
                else
                    totalNum++;
            }

            // Each praticle question is worth a fixed 10 points and the rest of 100 is shared
            // among the others; with 1 praticle and 3 other questions, each other question is
            // worth (100 - 10) / 3 = 30.
            float perComplexValue = 100 - (10 * praticeNum);
            perComplexValue = perComplexValue / (float) totalNum;
            float perComplexPassValue = 10;

            float score = 0;
            for (int i = 0; i < arrQuestions.size(); i++) {
                QuestionEntity q = arrQuestions.get(i);

                // Questions without mark indices add nothing but were still counted when the
                // shares above were worked out.
                if (q.getArrMarks().size() == 0) {
                    continue;
                }

                if (!q.isPraticle()) {
                    // A question's value is split evenly over its marks, so a 30-point question
                    // with 2 marks gives 15 per correct or reported mark. The indices in
                    // getArrMarks are positions in markArray as built by parseDailyJson.
                    float t = perComplexValue / q.getArrMarks().size();
                    for (int j : q.getArrMarks()) {
                        if (markArray[j].isResultCorrect() || markArray[j].reportError) {
                            score += t;
                        }
                    }
                } else {
                    float t = perComplexPassValue / q.getArrMarks().size();
                    for (int j : q.getArrMarks()) {
                        if (markArray[j].isResultCorrect() || markArray[j].reportError) {
                            score += t;
                        }
                    }
                }
            }

            // Capped at 100 before rounding half up; 84.5 becomes 85 and 84.4 becomes 84.
            if (score >= 100) {
                return 100;
            }
            // 分数四舍五入
            return (int) (score + 0.5);
        } else {
            return getRightNum();
        }
    }

    /**
     * Counts marks whose isResultCorrect holds, and a null markArray gives 0; marks with
     * reportError are not counted here.
     */
    public int getRightNum() {
        int num = 0;
        if (null != markArray) {
            for (MarkDataInfo items : markArray) {
                if (items.isResultCorrect()) {
                    num++;
                }
            }
        }
        return num;
    }

    /**
     * Releases the images held by each mark; markArray itself is left in place, and a null
     * markArray makes this a no-op.
     */
    public void recycle() {
        if (markArray != null) {
            for (MarkDataInfo mi : markArray) {
                mi.freeImages();
            }
        }
    }

    /**
     * 日常识别解析JSON
     */
    public void parseDailyJson(JSONObject jsonObject) throws Exception {
        // token, status, errorMsg and verExercise are stored before the status check, so a failed
        // recognition still keeps them.
        this.token = jsonObject.optString("token");
        //状态返回值
        this.status = jsonObject.optInt("status");
        //错误描述
        this.errorMsg = jsonObject.optString("errorMsg");

        this.verExercise = jsonObject.optInt("verExercise");

        //识别成功后才进行解析
        if (status != 1 && status != ExerciseResult.NOT_DISTINGUISH && status != ExerciseResult.DISTINGUISH_NO_PASSCODE) {
            // Only statuses 1, NOT_DISTINGUISH and DISTINGUISH_NO_PASSCODE go on to parse; any
            // other leaves markArray, arrQuestions and the score fields as they were.
            return;
        }

        JSONObject ocrResultJson = jsonObject.optJSONObject("ocrResult");
        if (ocrResultJson == null) {
            // Without ocrResult the call ends here, again leaving the mark and question fields
            // untouched.
            return;
        }

        rightNum = ocrResultJson.optInt("rightNum");
        //返回口令
        passCode = ocrResultJson.optString("passCode");

        //正确率
        accuracy = (float) ocrResultJson.optDouble("accuracy");

        // Collects every kept mark in one flat list; its size at any moment is the markArray index
        // the next mark will get.
        ArrayList<MarkDataInfo> arrMarkInfo = new ArrayList<>();

        //testid 参数
        JSONObject testIdJson = ocrResultJson.optJSONObject("testId");

        JSONObject statusesJson = ocrResultJson.optJSONObject("regStatuses");

        // The keys "poblems", "poblemKinds" and "symbolSovers" are read as spelled, so the reply
        // has to use the same spellings.
        JSONObject problemsJson = ocrResultJson.optJSONObject("poblems");

        //识别结果
        JSONObject regAnswersJson = ocrResultJson.optJSONObject("regAnswers");

        JSONObject normalAnsJson = ocrResultJson.optJSONObject("normalAns");

        //每一小题的视频url
        JSONObject audioIdJson = ocrResultJson.optJSONObject("audioId");

        //类型
        JSONObject typeJson = ocrResultJson.optJSONObject("poblemKinds");
        JSONObject posJson;


        JSONObject errJson = ocrResultJson.optJSONObject("errors");

        //是否调用表达式引擎
        JSONObject symbolSouversJson = ocrResultJson.optJSONObject("symbolSovers");

        // Two reply layouts: with positions, questions and their marks are built question by
        // question; without, marks are laid out one per test_id key and no questions are built.
        if (ocrResultJson.has("positions")) {
            posJson = ocrResultJson.optJSONObject("positions");
            int regArrLength = posJson.length();

            // One question per pos key, read as pos0, pos1 and so on, so the keys must run without
            // gaps up to the object's length minus one or getJSONArray throws.
            arrQuestions = new ArrayList<>(regArrLength);
            for (int i = 0; i < regArrLength; i++) {
                QuestionEntity question = new QuestionEntity();
                // Any audio id other than the string "0" makes the question praticle, which
                // getShowScore weights at a fixed 10 points.
                question.setPraticle(!"0".equals(audioIdJson.optString("audio_id" + i)));
                // The question is added before its box is checked, so a dropped box leaves a
                // question with no marks.
                arrQuestions.add(question);

                JSONArray olePos = posJson.getJSONArray("pos" + i);
                // A flat array of numbers is one box [left, top, width, height]; an array of
                // arrays holds several child boxes of one question.
                if (olePos.get(0) instanceof Integer)//复合题目
                {
                    MarkDataInfo mark = new MarkDataInfo();
                    mark.left = olePos.optInt(0);
                    mark.top = olePos.optInt(1);
                    mark.width = olePos.optInt(2);
                    mark.height = olePos.optInt(3);
                    // A box at 0,0 sized 1 by 1 is dropped and takes no index.
                    if (mark.left == 0 && mark.top == 0 && mark.width == 1 && mark.height == 1) {
                        continue;
                    }
                    // The index is taken before arrMarkInfo.add at the end of this branch, so it
                    // equals this mark's future position in markArray.
                    question.getArrMarks().add(arrMarkInfo.size());
                    mark.testId = testIdJson.optInt("test_id" + i);
                    //后台识别状态
                    if (statusesJson != null) {
                        mark.status = statusesJson.optInt("status" + i);
                    }
                    mark.latex = problemsJson.optString("problem" + i);
                    mark.normalAns = normalAnsJson.optString("nor_ans" + i);
                    mark.regAnswers = regAnswersJson.optString("ans" + i);
                    mark.videoUrl = audioIdJson.optString("audio_id" + i);

                    mark.topicType = typeJson.optInt("problem_kind" + i);
                    int symbolSover = symbolSouversJson.optInt("symbol_solver" + i);
                    mark.symbolSovers = symbolSover == 1;
                    if (mark.topicType == 1) {
                        haveEquation = true;
                    }

                    // getJSONArray throws if error i is absent, and the exception leaves the
                    // method through its throws clause before markArray is replaced.
                    JSONArray errarry = errJson.getJSONArray("error" + i);
                    if ((errarry != null) && (errarry.length() >= 0)) {
                        List<MarkErrorInfo> markError = new ArrayList<>();
                        for (int index = 0; index < errarry.length(); index++) {
                            JSONObject jsonObject2 = (JSONObject) errarry.get(index);
                            MarkErrorInfo markerror = new MarkErrorInfo();
                            markerror.setErrorType(jsonObject2.optInt("error_type"));
                            markerror.setErrorLine(jsonObject2.optInt("error_line"));
                            markerror.setErrorText(jsonObject2.optString("error_text"));
                            markerror.setErrorTip(jsonObject2.optString("error_tip"));
                            markError.add(markerror);
                        }
                        mark.setErrorInfos(markError);
                    }

                    // firstErrorPos records "left,top" of the first mark in parse order whose
                    // status is 0; later marks never change it.
                    if (firstErrorPos == null) {
                        if (mark.status == 0) {
                            firstErrorPos = mark.left + "," + mark.top;
                        }
                    }
                    arrMarkInfo.add(mark);

                } else if (olePos.get(0) instanceof JSONArray)//多答案填空或给空题目
                {
                    // The children's answers arrive as one comma-separated string and are matched
                    // to children by position j; missing entries become empty strings.
                    String strAnwsers[] = regAnswersJson.optString("ans" + i).split(",");
                    String strNorAnwsers[] = normalAnsJson.optString("nor_ans" + i).split(",");

                    String videoUrl = audioIdJson.optString("audio_id" + i);

                    // Status defaults to 0 without regStatuses; otherwise it is either one Integer
                    // shared by all children or a JSONArray with one entry per child.
                    Object sta = 0;
                    if (statusesJson != null) {
                        sta = statusesJson.get("status" + i);
                    }

                    ArrayList<MarkDataInfo> arrChildrenMarkInfo = new ArrayList<>();

                    for (int j = 0; j < olePos.length(); j++) {
                        JSONArray child = olePos.getJSONArray(j);

                        MarkDataInfo mark = new MarkDataInfo();
                        mark.left = child.optInt(0);
                        mark.top = child.optInt(1);
                        mark.width = child.optInt(2);
                        mark.height = child.optInt(3);
                        if (mark.left == 0 && mark.top == 0 && mark.width == 1 && mark.height == 1) {
                            continue;
                        }

                        // Children join arrMarkInfo only after this loop, so the index adds the
                        // children kept so far to the marks already in the flat list.
                        question.getArrMarks().add(arrMarkInfo.size() + arrChildrenMarkInfo.size());

                        mark.testId = testIdJson.optInt("test_id" + i);
                        //后台识别状态
                        if (sta instanceof Integer) {
                            mark.status = (Integer) sta;
                        } else if (sta instanceof JSONArray) {
                            JSONArray staReal = (JSONArray) sta;
                            // j counts every box, dropped ones included, so status, answers and
                            // normal answers stay aligned with the original box order.
                            mark.status = staReal.optInt(j);
                        }

                        // Every child gets this same fixed latex string instead of problem i.
                        mark.latex = "[blank=8]";


                        if (strNorAnwsers.length > j) {
                            mark.normalAns = strNorAnwsers[j];
                        } else {
                            mark.normalAns = "";
                        }

                        if (strAnwsers.length > j) {
                            mark.regAnswers = "" + strAnwsers[j];
                        } else {
                            mark.regAnswers = "";
                        }

                        // Same first-error rule as for single boxes, so the order of questions and
                        // children decides which box is recorded.
                        if (firstErrorPos == null) {
                            if (mark.status == 0) {
                                firstErrorPos = mark.left + "," + mark.top;
                            }
                        }

                        arrChildrenMarkInfo.add(mark);
                    }

                    // A video goes to at most one child: the lowest on the page (largest top),
                    // with ties going to the leftmost. For tops 10, 40, 40 and lefts 5, 30, 12 the
                    // third child wins. Because maxTop starts at 0, a child at top 0 with left 0
                    // or more is never picked, so if every child is like that no video is
                    // attached.
                    if (!TextUtils.isEmpty(videoUrl) && !videoUrl.equals("0")) {
                        int maxTop = 0;
                        int maxLeft = 0;
                        int videoMarkIndex = -1;
                        for (int j = 0; j < arrChildrenMarkInfo.size(); j++) {
                            if (arrChildrenMarkInfo.get(j).top > maxTop) {
                                videoMarkIndex = j;
                                maxTop = arrChildrenMarkInfo.get(j).top;
                                maxLeft = arrChildrenMarkInfo.get(j).left;
                            } else if (arrChildrenMarkInfo.get(j).top == maxTop) {
                                if (arrChildrenMarkInfo.get(j).left < maxLeft) {
                                    videoMarkIndex = j;
                                    maxLeft = arrChildrenMarkInfo.get(j).left;
                                }
                            }
                        }

                        if (videoMarkIndex != -1) {
                            arrChildrenMarkInfo.get(videoMarkIndex).videoUrl = videoUrl;

                            if (videoInfo == null) {
                                videoInfo = new ArrayList<>();
                            }

                            // Each entry is "url,left,bottom", where bottom is top plus height of
                            // the chosen child; left 12, top 40 and height 20 give "url,12,60".
                            videoInfo.add(String.format("%s,%d,%d", videoUrl, arrChildrenMarkInfo.get(videoMarkIndex).left, arrChildrenMarkInfo.get(videoMarkIndex).top + arrChildrenMarkInfo.get(videoMarkIndex).height));
                        }
                    }

                    arrMarkInfo.addAll(arrChildrenMarkInfo);
                }
            }

            // markArray is replaced by the flat list, so the indices stored in the questions point
            // into it.
            markArray = new MarkDataInfo[arrMarkInfo.size()];
            arrMarkInfo.toArray(markArray);

        } else {

            // In this layout markArray has one mark per test_id key and every later object fills
            // it by the same index i. getJSONObject, getInt and getString throw if ocrResult,
            // testId, poblems, normalAns or a numbered key is missing. arrQuestions is not
            // touched, so getShowScore uses markArray alone while it is null or empty.
            JSONObject testIdArr = jsonObject.getJSONObject("ocrResult").getJSONObject("testId");
            int dt = testIdArr.length();

            markArray = new MarkDataInfo[dt];
            for (int i = 0; i < dt; i++) {
                String strKey = "test_id" + i;
                MarkDataInfo mark = new MarkDataInfo();
                mark.testId = testIdArr.getInt(strKey);
                markArray[i] = mark;
            }

            if (jsonObject.getJSONObject("ocrResult").has("positions")) {
                JSONObject ja = jsonObject.getJSONObject("ocrResult").getJSONObject("positions");

                dt = ja.length();
                for (int i = 0; i < dt; i++) {
                    JSONArray olePos = ja.getJSONArray("pos" + i);
                    markArray[i].left = olePos.getInt(0);
                    markArray[i].top = olePos.getInt(1);
                    markArray[i].width = olePos.getInt(2);
                    markArray[i].height = olePos.getInt(3);
                }
            }


            // regStatuses, audioId and regAnswers are optional in this layout, unlike poblems and
            // normalAns.
            if (jsonObject.getJSONObject("ocrResult").has("regStatuses")) {
                JSONObject ja = jsonObject.getJSONObject("ocrResult").getJSONObject("regStatuses");

                dt = ja.length();
                for (int i = 0; i < dt; i++) {
                    markArray[i].status = ja.getInt("status" + i);

                }
            }


            if (jsonObject.getJSONObject("ocrResult").has("audioId")) {
                JSONObject ja = jsonObject.getJSONObject("ocrResult").getJSONObject("audioId");
                if (ja != null) {
                    dt = ja.length();
                    for (int i = 0; i < dt; i++) {
                        markArray[i].videoUrl = ja.optString("audio_id" + i);
                    }
                }
            }

            JSONObject posObj = jsonObject.getJSONObject("ocrResult").getJSONObject("poblems");
            dt = posObj.length();
            for (int i = 0; i < dt; i++) {
                markArray[i].latex = posObj.getString("problem" + i);
            }

            JSONObject norAns = jsonObject.getJSONObject("ocrResult").getJSONObject("normalAns");
            dt = norAns.length();
            for (int i = 0; i < dt; i++) {
                markArray[i].normalAns = "" + norAns.getString("nor_ans" + i);
            }

            if (jsonObject.getJSONObject("ocrResult").has("regAnswers")) {
                JSONObject regAns = jsonObject.getJSONObject("ocrResult").getJSONObject("regAnswers");
                dt = regAns.length();
                for (int i = 0; i < dt; i++) {
                    markArray[i].regAnswers = "" + regAns.getString("ans" + i);
                }
            }
        }
    }

    //自由练习解析JSON
    public void parseFreeJson(JSONObject jsonObject, int imageWidth, int imageHeight) {
        // Any exception is printed and swallowed. Fields set before it keep their values, and
        // markArray is set to null.
        try {
            // Unlike parseDailyJson, status does not gate parsing: marks are built whenever
            // regResult has entries.
            this.status = jsonObject.optInt("status");
            this.errorMsg = jsonObject.optString("errorMsg");
            JSONArray array = jsonObject.optJSONArray("regResult");

            // Server boxes are measured on the server's image size, and these scales map them to
            // the caller's image; a server width of 540 and an imageWidth of 1080 give 2, so left
            // 100 becomes 200.
            float widthScale = (float) imageWidth / (float) jsonObject.optInt("width");
            float heightScale = (float) imageHeight / (float) jsonObject.optInt("height");

            // angle is in radians and becomes whole degrees by truncation; 1.5708 gives 90.
            rotation = (int) ((jsonObject.optDouble("angle") * 180) / Math.PI);

            // An absent or empty regResult leaves markArray as it was before the call.
            if (array != null && array.length() > 0) {
                markArray = new MarkDataInfo[array.length()];

                for (int i = 0; i < markArray.length; i++) {
                    JSONObject itemsObject = array.optJSONObject(i);
                    markArray[i] = new MarkDataInfo();

                    // judge is stored as the mark's status; this path builds no questions and sets
                    // no firstErrorPos.
                    markArray[i].status = itemsObject.optInt("judge");
                    int symbolSover = itemsObject.optInt("symbol_solver");
                    markArray[i].symbolSovers = symbolSover == 1;

                    JSONArray positionItems = itemsObject.optJSONArray("pos");

                    // Here pos is ordered top, left, height, width, unlike the left, top, width,
                    // height boxes of parseDailyJson; each value is scaled and truncated to int.
                    markArray[i].top = (int) (positionItems.optInt(0) * heightScale);
                    markArray[i].left = (int) (positionItems.optInt(1) * widthScale);
                    markArray[i].height = (int) (positionItems.optInt(2) * heightScale);
                    markArray[i].width = (int) (positionItems.optInt(3) * widthScale);
                    //识别结果
                    markArray[i].regAnswers = normalRegStr(itemsObject.optString("text"));
                    markArray[i].topicType = itemsObject.optInt("type");
                    if (markArray[i].topicType == 1) {
                        haveEquation = true;
                    }
                    // A missing "errors" array leaves the mark without error infos.
                    JSONArray errarry = itemsObject.optJSONArray("errors");
                    if ((errarry != null) && (errarry.length() >= 0)) {
                        List<MarkErrorInfo> markError = new ArrayList<>();
                        for (int index = 0; index < errarry.length(); index++) {
                            JSONObject jsonObject2 = (JSONObject) errarry.get(index);
                            MarkErrorInfo markerror = new MarkErrorInfo();
                            markerror.setErrorType(jsonObject2.optInt("error_type"));
                            markerror.setErrorLine(jsonObject2.optInt("error_line"));
                            markerror.setErrorText(jsonObject2.optString("error_text"));
                            markerror.setErrorTip(jsonObject2.optString("error_tip"));
                            markError.add(markerror);
                        }
                        markArray[i].setErrorInfos(markError);
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            markArray = null;
        }
    }

    /**
     * Escapes percent signs only when the first one sits after index 0 and is not already preceded
     * by a backslash; then every % is replaced. 50% becomes 50\%, while %5 and \%x% come back
     * unchanged. null and empty give "".
     */
    private String normalRegStr(String regStr) {
        if (regStr == null || TextUtils.isEmpty(regStr)) {
            return "";
        } else {
            int index = regStr.indexOf("%");

            if (index > 0 && regStr.charAt(index - 1) != '\\') {
                regStr = regStr.replace("%", "\\%");
                return regStr;
            } else {
                return regStr;
            }
        }

    }

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public String getMarkpath() {
        return markpath;
    }

    public void setMarkpath(String markpath) {
        this.markpath = markpath;
    }

    public String getHttppath() {
        return httppath;
    }

    public void setHttppath(String httppath) {
        this.httppath = httppath;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPassCode() {
        return passCode;
    }

    public void setPassCode(String passCode) {
        this.passCode = passCode;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public MarkDataInfo[] getMarkArray() {
        return markArray;
    }

    public void setMarkArray(MarkDataInfo[] markArray) {
        this.markArray = markArray;
    }

    public ArrayList<QuestionEntity> getArrQuestions() {
        return arrQuestions;
    }

    public void setArrQuestions(ArrayList<QuestionEntity> arrQuestions) {
        this.arrQuestions = arrQuestions;
    }

    public int getRotation() {
        return rotation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public String getFirstErrorPos() {
        return firstErrorPos;
    }

    public void setFirstErrorPos(String firstErrorPos) {
        this.firstErrorPos = firstErrorPos;
    }

    public ArrayList<String> getVideoInfo() {
        return videoInfo;
    }

    public void setVideoInfo(ArrayList<String> videoInfo) {
        this.videoInfo = videoInfo;
    }

    public ExerciseResult() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in a fixed order that the Parcel constructor reads back one for one,
        // so adding or moving a field means changing both in step.
        dest.writeString(this.filepath);
        dest.writeString(this.markpath);
        dest.writeString(this.httppath);
        dest.writeInt(this.status);
        dest.writeString(this.errorMsg);
        dest.writeString(this.token);
        dest.writeString(this.passCode);
        dest.writeFloat(this.accuracy);
        // markArray is written with writeTypedArray and read back through MarkDataInfo.CREATOR;
        // arrQuestions goes through writeList, so each QuestionEntity must itself be writable to a
        // Parcel.
        dest.writeTypedArray(this.markArray, flags);
        dest.writeList(this.arrQuestions);
        dest.writeInt(this.rotation);
        dest.writeString(this.firstErrorPos);
        dest.writeStringList(this.videoInfo);
        dest.writeInt(this.verExercise);
        dest.writeInt(this.rightNum);
        // The boolean is stored as byte 1 or 0 and read back as true for any non-zero byte.
        dest.writeByte(this.haveEquation ? (byte) 1 : (byte) 0);
    }

    protected ExerciseResult(Parcel in) {
        this.filepath = in.readString();
        this.markpath = in.readString();
        this.httppath = in.readString();
        this.status = in.readInt();
        this.errorMsg = in.readString();
        this.token = in.readString();
        this.passCode = in.readString();
        this.accuracy = in.readFloat();
        this.markArray = in.createTypedArray(MarkDataInfo.CREATOR);
        // readList fills an existing list, so one is created first; QuestionEntity's class loader
        // is used to rebuild its entries.
        this.arrQuestions = new ArrayList<QuestionEntity>();
        in.readList(this.arrQuestions, QuestionEntity.class.getClassLoader());
        this.rotation = in.readInt();
        this.firstErrorPos = in.readString();
        this.videoInfo = in.createStringArrayList();
        this.verExercise = in.readInt();
        this.rightNum = in.readInt();
        this.haveEquation = in.readByte() != 0;
    }

    /**
     * CREATOR is the static field Android looks up to rebuild an ExerciseResult, or an array of
     * them, from a Parcel.
     */
    public static final Creator<ExerciseResult> CREATOR = new Creator<ExerciseResult>() {
        @Override
        public ExerciseResult createFromParcel(Parcel source) {
            return new ExerciseResult(source);
        }

        @Override
        public ExerciseResult[] newArray(int size) {
            return new ExerciseResult[size];
        }
    };
}
