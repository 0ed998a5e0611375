package com.evrirex.parentsmeeting.modules.chinesepreview.mvp.http;

import android.content.Context;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseHttpBusiness;

/**
 * 非课中预习业务
 */
public class ChinesePreviewHttp extends BaseHttpBusiness {

    /**
     * Hands the context to BaseHttpBusiness. This class keeps no state of its own.
     */
    public ChinesePreviewHttp(Context context) {
        super(context);
    }

    /**
     * 获取预习状态
     * @param stuCourse
     * @param callBack
     */
    public void requestStatus(String stuCourse, AbstractBusinessDataCallBack callBack){
        //TODO SURPORT ME
    }
    /**
     * 获取课程信息
     * @param stuCourse
     * @param callBack
     */
    public void requestTotalInfo(String stuCourse,AbstractBusinessDataCallBack callBack){
        //TODO SURPORT ME
    }
    /**
     * 提交答案
     * @param stuCourse
     * @param callBack
     */
    public void submitAnswer(String stuCourse, AbstractBusinessDataCallBack callBack){
        //TODO SURPORT ME
    }
}
