/*
 * Holds one question of a correction result: ids, result code, recognized text, its sub-answers,
 * bounding box, QR code, and support and judging flags, plus index points set locally.
 */
package com.garrora.publish.course.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CorrectDataQueBean implements Serializable {
    private final String TAG = getClass().getSimpleName();
    @SerializedName(value = "nry_question_id")
    private String nryQuestionId;
    /**
     * Gson reads either ques_id or question_id into this field and writes it back as ques_id.
     */
    @SerializedName(alternate = "question_id", value = "ques_id")
    public String ques_id;
    public String ans_result; // ？？？6:已批改|已作答 7:未作答 null:未答(暂时不批) 1正确|2错误|4 存疑|5未识
    public String text; // 大题的识别结果
    public List<CorrectDataQueAswBean> answers; // 小题数据
    private List<IndexInfo> questionIndexList;
    public List<String> bbox;
    public int is_knowledge_point;
    public String qr_code;
    public String supported_type; // 支持批改模式
    //    0-无批改
//    1-纯大题拍批(万能批)
//    2-纯小题拍批
//    3-综合拍批(区域选择)
//    4-综合拍批(默认)
    public String judge_souce;//题目判断来源 1客户端判断 2 服务端判断
    public String user_has_answer;// 是否已作答 0 已作答 ，1 未作答

    public String getNryQuestionId() {
        return nryQuestionId;
    }

    public List<IndexInfo> getQuestionIndexList() {
        return questionIndexList;
    }

    public void setQuestionIndexList(List<IndexInfo> indexList) {
        questionIndexList = indexList;
    }

    /**
     * True only when qr_code is non-null and non-empty.
     */
    public boolean isShowBoard() {
        boolean b = false;
        if (!TextUtils.isEmpty(qr_code)) {
            b = true;
        }
        return b;

    }
}
