/*
 * Gathers the current user's ids, tokens, profile fields, app version and network host into one
 * serializable object. The no-argument and single-argument constructors fill these through
 * initData from the user manager, the stage registry and app utilities. The three-argument
 * constructor sets only the image, QR code and question index and leaves the rest null or zero.
 * The sdk fields use header-style JSON keys through SerializedName.
 */
package com.garrora.publish.common.bean;

import com.google.gson.annotations.SerializedName;
import com.garrora.publish.common.cache.BookUserManager;
import com.garrora.publish.framework.hostAbility.BookStageManager;
import com.garrora.publish.framework.hostAbility.stage.IPBStageNet;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.AppUtils;

import java.io.Serializable;

public class WebGetDataBean implements Serializable {

    public String img_url;
    public String qr_code;
    public String questionIndex;
    public String token;
    public String service_version;         // 字段    服务版本
    public String service_version_name;    // 字段    版本号
    public String nry_question_id;//点题答案页打开  解析结果页需要该值
    public String user_id;
    public String tal_id;
    public int height;
    public String zhifubao;
    public String weChat;
    public String user_name;
    public String user_avatar;
    public String grade_id;
    public String grade_name;
    // 网络配置中的 host
    @SerializedName("Sdk-Name")
    public String sdk_name;
    /**
     * sdk_user_id and sdk_tal_id hold the same values as user_id and tal_id, under different JSON
     * keys.
     */
    @SerializedName("User-Id")
    public String sdk_user_id;
    @SerializedName("Tal-Id")
    public String sdk_tal_id;
    @SerializedName("User-Type")
    public String user_type;
    /**
     * Set in initData to 1 when the user is not a tourist and 0 when they are; it stays 0 when
     * that method was not run.
     */
    public int loginStatus;

    public WebGetDataBean() {
        initData();
    }

    /**
     * Does not call initData, so tokens, user ids, version and login status stay unset.
     */
    public WebGetDataBean(String img_url, String qr_code, String questionIndex) {
        this.img_url = img_url;
        this.qr_code = qr_code;
        this.questionIndex = questionIndex;
    }

    /**
     * Sets the question id first, then fills the remaining fields through initData.
     */
    public WebGetDataBean(String nry_question_id) {
        this.nry_question_id = nry_question_id;
        initData();
    }

    @Override
    public String toString() {
        return "WebGetDataBean{" +
                "img_url='" + img_url + '\'' +
                ", qr_code='" + qr_code + '\'' +
                ", questionIndex='" + questionIndex + '\'' +
                ", token='" + token + '\'' +
                ", service_version='" + service_version + '\'' +
                ", service_version_name='" + service_version_name + '\'' +
                ", nry_question_id='" + nry_question_id + '\'' +
                ", user_id='" + user_id + '\'' +
                ", tal_id='" + tal_id + '\'' +
                ", height=" + height +
                ", zhifubao='" + zhifubao + '\'' +
                ", weChat='" + weChat + '\'' +
                ", user_name='" + user_name + '\'' +
                ", user_avatar='" + user_avatar + '\'' +
                ", grade_id='" + grade_id + '\'' +
                ", grade_name='" + grade_name + '\'' +
                ", sdk_name='" + sdk_name + '\'' +
                ", sdk_user_id='" + sdk_user_id + '\'' +
                ", sdk_tal_id='" + sdk_tal_id + '\'' +
                ", user_type='" + user_type + '\'' +
                ", loginStatus=" + loginStatus +
                '}';
    }

    private void initData() {
        // 初始化 IPBStageNet
        IPBStageNet stage = BookStageManager.INSTANCE.getStage(IPBStageNet.class);
        // The host and service version are copied only when the stage and its network config
        // exist; otherwise they stay null.
        if (stage != null && stage.getNetWorkConfig() != null) {
            sdk_name = stage.getNetWorkConfig().getAppHost();
            service_version = stage.getNetWorkConfig().getServiceVersionValue();
        }
        // Each value is read from the user manager at construction, so a later login change is not
        // reflected in this object.
        sdk_user_id = BookUserManager.getInstance().getUserid();
        sdk_tal_id = BookUserManager.getInstance().getTalID();
        user_type = BookUserManager.getInstance().getUserType();
        service_version_name = AppUtils.getVersionNameNoV();
        token = BookUserManager.getInstance().getToken();
        user_id = BookUserManager.getInstance().getUserid();
        tal_id = BookUserManager.getInstance().getTalID();
        loginStatus = BookUserManager.getInstance().isTourist() ? 0 : 1;
        // The four profile fields come from the current user info returned by the manager, which
        // is fetched again for each field.
        user_name = BookUserManager.getInstance().getCurrentUserInfo().getNickname();
        user_avatar = BookUserManager.getInstance().getCurrentUserInfo().getAvatarUrl();
        grade_id = BookUserManager.getInstance().getCurrentUserInfo().getGradeId();
        grade_name = BookUserManager.getInstance().getCurrentUserInfo().getGradeName();
        // 日志中不输出 token
        BookLogger.i("loginUserIdEvent", "initdata user_id=" + user_id + ", tal_id=" + tal_id + ", user_type=" + user_type);
        BookLogger.i("loginUserIdEvent", user_id + "--" + loginStatus + "--" + tal_id);
    }
}
