/*
 * Entry points that open this mall module's screens. Two methods build intents for the caller to
 * start: the home screen is named by class string and course selection by class. The other
 * starters forward to each target activity's own launch method. IntentPlaybackVideo instead asks
 * CourseSelectBll for playback info, and addCartIds passes cart ids on to AddCartMemoryCheckUtil.
 */
package com.evrirex.parentsmeeting.modules.xesmall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoSectionEntity;
import com.evrirex.parentsmeeting.modules.xesmall.activity.CourseSelectActivity;
import com.evrirex.parentsmeeting.modules.xesmall.biz.cart.utils.AddCartMemoryCheckUtil;
import com.evrirex.parentsmeeting.modules.xesmall.biz.order.list.OrderListActivity;
import com.evrirex.parentsmeeting.modules.xesmall.biz.renew.RenewCenter4Activity;
import com.evrirex.parentsmeeting.modules.xesmall.biz.trade.OrderConfirmActivity;
import com.evrirex.parentsmeeting.modules.xesmall.business.CourseSelectBll;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.CourseDetailMallActivity;

import java.util.List;

public class XesMallEnter {

    /**
     * 开启商城首页
     */
    public static Intent getMallHomeActivityForIntent(Context mContext) {
        Intent intent = new Intent();
        // The home activity is set by its full class name string, so a wrong or moved name fails
        // only when the intent is started.
        intent.setClassName(mContext, "com.evrirex.parentsmeeting.module.home.HomeV2Activity");
        return intent;
    }

    /**
     * 开启选课页
     */
    public static Intent getCourseSelectActivityForIntent(Context mContext) {
        return new Intent(mContext, CourseSelectActivity.class);
    }

    /**
     * 打开课程详情页
     *
     * @param mContext
     * @param vCourseId
     * @param courseId
     * @param comboFrom
     * @param referer
     */
    public static void intentTo(Context mContext, String vCourseId, String courseId, String comboFrom,
                                String referer) {
        CourseDetailMallActivity.intentTo(mContext, vCourseId, courseId, comboFrom, referer);
    }


    /**
     * 打开我的订单
     *
     * @param fromContext
     */
    public static void openMyOrderActivity(Activity fromContext){
        OrderListActivity.intentTo(fromContext);
    }

    /**
     * 打开续购页面
     *
     * @param context
     * @param CourseId
     * @param StuCouId
     */
    public static void intentToContinueReportDetail(final Context context, final String CourseId, final
    String StuCouId) {
        // Only an Activity can start the renewal screen; with any other Context this method does
        // nothing.
        if (context instanceof Activity) {
            RenewCenter4Activity.start((Activity) context);
        }
    }
    public static void intentToOrderConfirmActivity(Context context,
                                                    String vCourseId, int subjectId, String walter){
        OrderConfirmActivity.openOrderConfirmActivity(context,vCourseId,subjectId,walter);
    }
    /**
     * 播放录屏
     */
    public static void IntentPlaybackVideo(Context mContext, String chapterId){
        // A new, empty VideoSectionEntity is handed to getPlaybackInfo with the chapter id. A new
        // CourseSelectBll is built on each call, and this method returns nothing.
        VideoSectionEntity videoSectionEntity = new VideoSectionEntity();
        CourseSelectBll bll = new CourseSelectBll(mContext);
        bll.getPlaybackInfo(videoSectionEntity,chapterId);
    }

    /**
     * 添加购物车记录
     * @param ids
     */
    public static void addCartIds(List<String> ids){
        // The whole list is passed through as one call.
        AddCartMemoryCheckUtil.addCartId(ids);
    }
}
