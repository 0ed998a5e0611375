package com.evrirex.parentsmeeting.modules.liverecord.entity;

/**
 * cocos 课件的切页信息（evoke_info）：互动 id、分段 id、题目 id、分类和 cocos id；
 * 由 json 解析得到，切页时原样转成 json 发回课件。
 */
public class CocosPaginationBean {
    private String interactionId;
    private String partId;
    private String questionId;
    private String category;
    private String cocosId;

    public String getInteractionId() {
        return interactionId;
    }

    public void setInteractionId(String interactionId) {
        this.interactionId = interactionId;
    }

    public String getPartId() {
        return partId;
    }

    public void setPartId(String partId) {
        this.partId = partId;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    /** Several question ids at once (the test page switch); kept as one text, comma separated. */
    public void setQuestionId(java.util.List<String> questionIds) {
        this.questionId = android.text.TextUtils.join(",", questionIds);
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCocosId() {
        return cocosId;
    }

    public void setCocosId(String cocosId) {
        this.cocosId = cocosId;
    }
}
