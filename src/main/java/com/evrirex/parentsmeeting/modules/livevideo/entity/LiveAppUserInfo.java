package com.evrirex.parentsmeeting.modules.livevideo.entity;

import android.text.TextUtils;

import com.evrirex.common.business.UserBll;
import com.evrirex.common.entity.MyUserInfoEntity;
import com.evrirex.common.sharedata.ShareDataManager;

/**
 * The signed-in student as the live room shows it: read from {@link UserBll}'s user info, with
 * the fallbacks the room uses for names.
 */
public class LiveAppUserInfo {
    /** Where UserBll.saveUserNameAudio keeps the recording of the student's English name. */
    private static final String SP_ENGLISH_NAME_AUDIO = "sp_user_english_name_audio_path";
    /** Where UserBll.setUserEnglishInfo keeps the sex chosen with the English name. */
    private static final String SP_USER_SEX_NEW = "user_sex_new";

    private static final LiveAppUserInfo instance = new LiveAppUserInfo();

    public static LiveAppUserInfo getInstance() {
        return instance;
    }

    private MyUserInfoEntity user() {
        return UserBll.getInstance().getMyUserInfoEntity();
    }

    public String getStuId() {
        return user().getStuId();
    }

    public String getName() {
        return user().getUserName();
    }

    public String getRealName() {
        return user().getRealName();
    }

    public String getNickName() {
        return user().getNickName();
    }

    public String getEnglishName() {
        return user().getEnglishName();
    }

    public String getHeadImg() {
        return user().getHeadImg();
    }

    public int getSex() {
        return user().getSex();
    }

    public String getPsimId() {
        return user().getPsimId();
    }

    public String getGradeCode() {
        return user().getGradeCode();
    }

    public String getTalToken() {
        return user().getTalToken();
    }

    /** Real name, else nickname, else user name. */
    public String getShowName() {
        if (!TextUtils.isEmpty(getRealName())) {
            return getRealName();
        } else if (!TextUtils.isEmpty(getNickName())) {
            return getNickName();
        }
        return getName();
    }

    /** The English name, else the shown name. */
    public String getEnglishNameProcess() {
        String englishName = getEnglishName();
        if (!TextUtils.isEmpty(englishName)) {
            return englishName;
        }
        return getShowName();
    }

    /** The sex chosen with the English name, else the account's. */
    public int getSexProcess() {
        return ShareDataManager.getInstance().getInt(SP_USER_SEX_NEW, getSex(), 1);
    }

    /** Path of the recorded English name, empty when there is none. */
    public String getEnglishNameAudio() {
        return ShareDataManager.getInstance().getString(SP_ENGLISH_NAME_AUDIO, "", 1);
    }
}
