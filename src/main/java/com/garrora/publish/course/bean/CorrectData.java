/*
 * Holds a homework correction result read with Gson: the question list, the homework image with
 * its size, and a separate dictation image with its own questions. The homework size comes from
 * the img_width and img_height strings. The dictation size is read from the maliangW and maliangH
 * query parameters of ans_img_url and cached in fields. Each support flag needs both the server
 * value "1" and a usable image. getTrueAnsImageUrl rewrites ansImgUrl, so size reads must come
 * before it.
 */
package com.garrora.publish.course.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CorrectData implements Serializable {
    private List<CorrectDataQueBean> questions;
    @SerializedName(value = "img_width")
    private String imageWidth;
    @SerializedName(value = "img_height")
    private String imageHeight;
    @SerializedName(value = "img_url")
    private String imgUrl;// 作业图片地址
    @SerializedName(value = "ans_img_url")
    private String ansImgUrl;// 听写图片地址
    @SerializedName(value = "ans_img_questions")
    private List<CorrectDataQueBean> ansImageQuestion;// 听写题目
    @SerializedName(value = "support_paipi")
    private String supportPaiPi;// 大题批改返回 支持拍批模式
    @SerializedName(value = "support_ans_img")
    private String supportAnsImg;// 听写返回 支持拍批模式
    private String filePath;// 批改保存到本地路径
    public SearchPageInfo search_page_info;//二次搜目情况
    private int ansImageWith = 1;// 听写题目宽度
    private int ansImageHeight = 1;// 听写题目高度
    public List<CorrectDataQueBean> filterQuestions;

    /**
     * On the first call, builds a new list holding the same question objects as questions (empty
     * if questions is null or empty) and caches it. Later changes to questions are not reflected.
     */
    public List<CorrectDataQueBean> getFilterQuestions() {
        if (null == filterQuestions){
            List<CorrectDataQueBean> queBean = new ArrayList<>();
            if (null != getQuestions() && !getQuestions().isEmpty()){
                for (CorrectDataQueBean que: getQuestions()) {
                    queBean.add(que);
                }
            }
            filterQuestions = queBean;
        }
        return filterQuestions;
    }

    /**
     * True when the image for the given kind is unusable. A side of 1 counts as missing because
     * the getters fall back to 1. For example, img_width "800" with img_height "" gives a height
     * of 1, so type 1 is illegal.
     */
    private boolean checkUrlIllegal(int type) { // 1大题 2小题，其他类型视为不合法
        boolean b = false;
        if (type == 1) {
            if (TextUtils.isEmpty(getImgUrl())
                    || getImageWidth() <= 1
                    || getImageHeight() <= 1) {
                b = true;
            }
        } else if (type == 2) {
            if (TextUtils.isEmpty(getAnsImgUrl())
                    || getAnsImageWith() <= 1
                    || getAnsImageHeight() <= 1) {
                b = true;
            }
        } else {
            b = true;
        }
        return b;
    }

    /**
     * Returns 1 when img_width is null, empty or not an integer; getImageHeight follows the same
     * rule.
     */
    public int getImageWidth() {
        int width = 1;
        try {
            if (!TextUtils.isEmpty(imageWidth)) {
                width = Integer.parseInt(imageWidth);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return width;
    }

    public int getImageHeight() {
        int width = 1;
        try {
            if (!TextUtils.isEmpty(imageHeight)) {
                width = Integer.parseInt(imageHeight);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return width;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getAnsImgUrl() {
        return ansImgUrl;
    }

    /**
     * Cuts the query off ansImgUrl and stores the result back in the field. The cut happens only
     * when '?' comes after the first character and is not the last: "a.png?maliangW=640" becomes
     * "a.png", while "a.png?" stays as it is.
     */
    public String getTrueAnsImageUrl() {
        if (!TextUtils.isEmpty(ansImgUrl)) {
            int intPos = ansImgUrl.lastIndexOf("?");
            if (intPos > 0) {
                int intNextPos = intPos + 1;
                if (intNextPos < ansImgUrl.length()) {
                    ansImgUrl = ansImgUrl.substring(0, intPos);//去掉?
                }
            }
        }
        return ansImgUrl;
    }

    /**
     * Caches each successful parse of maliangW in ansImageWith; a missing or non-numeric value
     * returns the last cached value, which starts at 1. For example,
     * "...?maliangW=640&maliangH=480" gives 640.
     */
    public int getAnsImageWith() {
        try {
            if (!TextUtils.isEmpty(ansImgUrl)) {
                String value = getValueByName(ansImgUrl, "maliangW");
                if (!TextUtils.isEmpty(value)) {
                    ansImageWith = Integer.parseInt(value);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ansImageWith;
    }

    public int getAnsImageHeight() {
        try {
            if (!TextUtils.isEmpty(ansImgUrl)) {
                String value = getValueByName(ansImgUrl, "maliangH");
                if (!TextUtils.isEmpty(value)) {
                    ansImageHeight = Integer.parseInt(value);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ansImageHeight;
    }

    public List<CorrectDataQueBean> getAnsImageQuestion() {
        return ansImageQuestion;
    }

    public void setAnsImageQuestion(List<CorrectDataQueBean> ansImageQuestion) {
        this.ansImageQuestion = ansImageQuestion;
    }

    /**
     * Takes the text after the last '?', splits it on '&', and returns the first pair whose text
     * contains name, with "name=" removed. Returns "" when nothing follows '?' or no pair matches.
     * For example, name "maliangH" on "x?maliangW=640&maliangH=480" gives "480".
     */
    private String getValueByName(String raw, String name) {
        String result = "";
        int index = raw.lastIndexOf("?");
        if (index >= 0 && index + 1 < raw.length()) {
            String temp = raw.substring(index + 1);
            if (!TextUtils.isEmpty(temp)) {
                String[] data = temp.split("&");
                if (null != data && data.length > 0) {
                    for (String info : data) {
                        if (info.contains(name)) {
                            result = info.replace(name + "=", "");
                            break;
                        }
                    }
                }
            }
        }
        return result;
    }

    public List<CorrectDataQueBean> getQuestions() {
        return questions;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setSupportPaiPi(String supportPaiPi) {
        this.supportPaiPi = supportPaiPi;
    }

    public void setSupportAnsImg(String supportAnsImg) {
        this.supportAnsImg = supportAnsImg;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public boolean isSupportPaiPi() {
        return TextUtils.equals("1", supportPaiPi) && !checkUrlIllegal(1);
    }

    /**
     * If getTrueAnsImageUrl ran before any size read, the sizes stay at 1 and this returns false.
     */
    public boolean isSupportAnsImg() {
        return TextUtils.equals("1", supportAnsImg) && !checkUrlIllegal(2);
    }

    public static class SearchPageInfo implements Serializable {
        public int book_id;
        public String book_name;
    }
}
