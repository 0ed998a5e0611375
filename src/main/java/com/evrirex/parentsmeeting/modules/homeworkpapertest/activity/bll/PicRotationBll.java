/*
 * Sends an image path to the rotation-angle detection endpoint as a POST body field and passes the
 * server reply to the caller's callback; the class keeps no state of its own.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.activity.bll;

import android.content.Context;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.constant.HomeworkConfig;

/**
 * 图片旋转角度检测的Bll，请求接口判断图片的旋转角度。
 */

public class PicRotationBll extends BaseHttpBusiness{
    public PicRotationBll(Context context) {
        super(context);
    }

    /**
     * The path is sent unchanged as the "imageUrl" body parameter, with no local check for null or
     * empty input.
     */
    public void rotationPic(String imagePath,HttpCallBack requestCallBack){

        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("imageUrl",imagePath);
        sendPost(HomeworkConfig.URL_ROTATION_ANGLE_DETECT,params,requestCallBack);
    }

}
