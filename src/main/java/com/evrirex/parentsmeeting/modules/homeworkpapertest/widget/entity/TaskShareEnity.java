/*
 * Serializable holder for a task's share flags and agreement name, description and link. The
 * @SerializedName keys are snake_case names used when Gson maps JSON onto the fields.
 * parseShareEnityData instead reads camelCase keys through org.json, so the two paths expect
 * differently named keys.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.entity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.json.JSONObject;

public class TaskShareEnity implements Serializable {

    @SerializedName("is_task_support_share")
    private int isTaskSupportShare;
    
    @SerializedName("is_stu_agree_share")
    private int isStuAgreeShare;
    
    @SerializedName("agreement_desc")
    private String agreementDesc;
    
    @SerializedName("agreement_name")
    private String agreementName;
    
    @SerializedName("agreement_url")
    private String agreementUrl;

    public int getIsTaskSupportShare() {
        return isTaskSupportShare;
    }

    public void setIsTaskSupportShare(int isTaskSupportShare) {
        this.isTaskSupportShare = isTaskSupportShare;
    }

    public int getIsStuAgreeShare() {
        return isStuAgreeShare;
    }

    public void setIsStuAgreeShare(int isStuAgreeShare) {
        this.isStuAgreeShare = isStuAgreeShare;
    }

    public String getAgreementDesc() {
        return agreementDesc;
    }

    public void setAgreementDesc(String agreementDesc) {
        this.agreementDesc = agreementDesc;
    }

    public String getAgreementName() {
        return agreementName;
    }

    public void setAgreementName(String agreementName) {
        this.agreementName = agreementName;
    }

    public String getAgreementUrl() {
        return agreementUrl;
    }

    public void setAgreementUrl(String agreementUrl) {
        this.agreementUrl = agreementUrl;
    }

    /**
     * Always returns a non-null entity. Null or empty data, or text that is not a JSON object,
     * leaves the defaults: 0 for both flags and null for the strings. A missing key yields 0 from
     * optInt or an empty string from optString.
     */
    public static TaskShareEnity parseShareEnityData(String data) {
        TaskShareEnity shareEnity = new TaskShareEnity();
        try {
            if (!TextUtils.isEmpty(data)) {
                JSONObject jsonObject = new JSONObject(data);
                // The opt getters do not throw on missing keys, so only the JSONObject constructor
                // above can end parsing early, before any field is set.
                shareEnity.setIsTaskSupportShare(jsonObject.optInt("isTaskSupportShare"));
                shareEnity.setIsStuAgreeShare(jsonObject.optInt("isStuAgreeShare"));
                shareEnity.setAgreementDesc(jsonObject.optString("agreementDesc"));
                shareEnity.setAgreementName(jsonObject.optString("agreementName"));
                shareEnity.setAgreementUrl(jsonObject.optString("agreementUrl"));
                // Returns the same instance as the fallback return below; the early return only
                // skips the catch path.
                return shareEnity;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return shareEnity;
    }
}
