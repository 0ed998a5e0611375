/*
 * Holds one sub-answer of a question: result code, bounding box, recognized text, correctness
 * string, hint text and video link, plus index points set locally.
 */
package com.garrora.publish.course.bean;

import java.io.Serializable;
import java.util.List;

public class CorrectDataQueAswBean implements Serializable {
    private final String TAG = getClass().getSimpleName();
    public String result;
    public List<String> bbox;
    public String text; // 返回的识别结果
    public String correct; // 判断长度是否相等,text.length=correct.length
    public String hint_text; // 错误小题返回解析文字
    public String hint_url; // 错误小题返回解析视频地址
    private List<IndexInfo> aswIndexList;

    /**
     * Returns 0 when result is null or not numeric, after printing the stack trace.
     */
    public int getResult() {
        int res = 0;
        try {
            res = Integer.parseInt(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    public List<IndexInfo> getAswIndexList() {
        return aswIndexList;
    }

    public void setAswIndexList(List<IndexInfo> indexList) {
        aswIndexList = indexList;
    }
}
