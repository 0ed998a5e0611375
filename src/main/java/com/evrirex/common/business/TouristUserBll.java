package com.evrirex.common.business;

import com.evrirex.common.business.grade.XesGradeUtils;

/**
 * 游客（未登录）与登录用户共用的首页年级：登录时取登录用户选的年级，未登录时取游客选的年级，
 * 都没有时依次退回资料年级、网络默认年级和固定默认年级（见 XesGradeUtils.getSelectGradeId）。
 */
public class TouristUserBll {

    //获取主页初始化年级id
    public static String getHomePageInitGradleId() {
        return XesGradeUtils.getSelectGradeId();
    }
}
