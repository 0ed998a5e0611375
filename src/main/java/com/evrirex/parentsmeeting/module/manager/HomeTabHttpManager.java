/*
 * Builds and posts the requests for home tab configuration. getTabsInfo sends an empty body to the
 * mall host. getTabsNewInfo assembles grade, province, user id and a cached user type, adding each
 * only when non-empty, and always adds a needIsActive flag. getHomeUserType reads that user type
 * from shared data under a key scoped to the logged-in student id. It yields an empty string when
 * logged out or when nothing is stored. Responses go straight to the caller's HttpCallBack without
 * processing here.
 */
package com.evrirex.parentsmeeting.module.manager;

import android.content.Context;
import android.text.TextUtils;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.business.grade.XesGradeUtils;
import com.evrirex.common.business.province.XesProvinceUtils;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.entity.MyUserInfoEntity;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.common.sharedata.ShareDataManager;

public class HomeTabHttpManager extends BaseHttpBusiness {
    private Context mContext;

    public HomeTabHttpManager(Context context) {
        super(context);
        this.mContext = context;
    }

    public String getHomeUserType(){
        if (!AppBll.getInstance().isAlreadyLogin()){
            return "";
        }
        // The key is the fixed prefix plus the student id, so student 123 reads
        // sp_nine_home_user_type123 and accounts on one device do not share the value; the user
        // entity is dereferenced without a null check once logged in.
        String key = "sp_nine_home_user_type" + UserBll.getInstance().getMyUserInfoEntity().getStuId();
        String type=ShareDataManager.getInstance().getString(key,
                "",2);
        if (!TextUtils.isEmpty(type)){
            return type;
        }
        return "";
    }

    /**
     * 获取首页tab的信息
     */
    public void getTabsInfo(HttpCallBack httpCallBack) {
        String url = AppConfig.HTTP_HOST_MALL + "/home/tab";
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        sendPost(url, httpRequestParams, httpCallBack);
    }



    /**
     * 获取新 首页tab的信息
     */
    public void getTabsNewInfo(Boolean needIsActive, HttpCallBack httpCallBack) {
        String url = AppConfig.HOST_MAIN_STANDARD + "/ads/app/tab";
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        String grade = XesGradeUtils.getSelectGradeId();
        if (!TextUtils.isEmpty(grade)) {
            httpRequestParams.addBodyParam("gradeId", grade);
        }
        String province = XesProvinceUtils.getSelectProvinceId();
        if (!TextUtils.isEmpty(province)) {
            httpRequestParams.addBodyParam("provinceId", province);
        }
        // The user id comes from the user entity only when one exists; with no entity or an empty
        // id the userId parameter is omitted.
        MyUserInfoEntity myUserInfoEntity=UserBll.getInstance().getMyUserInfoEntity();
        String userId="";
        if (myUserInfoEntity!=null) {
            userId=myUserInfoEntity.getStuId();
        }

        if (!TextUtils.isEmpty(userId)) {
            httpRequestParams.addBodyParam("userId", userId);
        }
        String  type=getHomeUserType();
        if (!TextUtils.isEmpty(type)) {
            httpRequestParams.addBodyParam("userType", type);
        }
        // needIsActive is a boxed Boolean that is unboxed here, so null throws; true sends "1" and
        // false sends "0".
        httpRequestParams.addBodyParam("needIsActive", needIsActive?"1":"0");
        sendPost(url, httpRequestParams, httpCallBack);
    }
}
