/*
 * Binds one task to a map row. updateViews loads the task's background image sized to the screen
 * width, then places the flag label and its shine animation at the bottom right or bottom left
 * depending on the row. It sets the flag's look and click action from the task status. Status 1
 * opens the video screen with an empty address, status 2 plays the shine and opens either the
 * task's video or the record screen, and status 3 only says which lesson to finish first. Taps on
 * statuses 1 and 2 write the task's ids and title into the StuCourseInfo shared with the map
 * screen before opening anything.
 */
package com.evrirex.parentsmeeting.modules.chineseyoungguide.activity.item;
import com.airbnb.lottie.compat.LottieCompat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.permission.XesPermission;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.utils.ScreenUtils;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.parentsmeeting.modules.chineseyoungguide.R;
import com.evrirex.parentsmeeting.modules.chineseyoungguide.activity.ChineseGuideVideoActivity;
import com.evrirex.parentsmeeting.modules.chineseyoungguide.activity.ChineseRecordActivity;
import com.evrirex.parentsmeeting.modules.chineseyoungguide.entity.ChineseMapTaskEntity;
import com.evrirex.parentsmeeting.modules.chineseyoungguide.entity.StuCourseInfo;
import com.evrirex.parentsmeeting.modules.chineseyoungguide.utils.ChinessGuideUtils;
import com.evrirex.ui.adapter.AdapterItemInterface;

/**
 * 汉语新知地图任务列表的ListItem
 */
public class ChineseGuideTaskItem implements AdapterItemInterface<ChineseMapTaskEntity> {
    private ImageView ivBg;
    private TextView tvFlag;
    private LottieAnimationView animationView;

    private Context mContext;
    /**
     * Three dp values from the map load: the flag's left, right and bottom margins, which the
     * shine reuses with offsets.
     */
    private int[] flagParam;
    /**
     * Total task count, combined with the position to alternate rows between sides.
     */
    private int size;
    /**
     * Same object the map screen holds; click handlers change it before passing it on.
     */
    private StuCourseInfo stuCourseInfo;

    public ChineseGuideTaskItem(Context context, int[] param, int count, StuCourseInfo info) {
        mContext = context;
        flagParam = param;
        size = count;
        stuCourseInfo = info;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_chinese_guide_task;
    }

    @Override
    public void initViews(View root) {
        ivBg = root.findViewById(R.id.iv_chinese_guide_map_task_bg);
        tvFlag = root.findViewById(R.id.iv_chinese_guide_map_task_flag);
        animationView = root.findViewById(R.id.lav_chinese_map_flag_shine);
    }

    @Override
    public void bindListener() {

    }

    @Override
    public void updateViews(final ChineseMapTaskEntity task, final int position, Object objects) {
        //设置大背景
        final Object bgTag = task.getBgpic();
        // Tagging the view with the address lets the async callbacks drop results that arrive
        // after this view was rebound to another task; the check compares references.
        ivBg.setTag(R.id.iv_chinese_guide_map_task_bg, bgTag);
        ImageLoader.with(mContext).load(task.getBgpic()).placeHolder(R.drawable.bg_default_image)
                .asBitmap(new SingleConfig.BitmapListener() {
                    @Override
                    public void onSuccess(Drawable drawable) {
                        if (ivBg.getTag(R.id.iv_chinese_guide_map_task_bg) != bgTag) {
                            return;
                        }
                        float height;
                        float scale;
                        float width;
                        // The image is stretched to screen width and keeps its aspect ratio, with
                        // scale holding its intrinsic width: a 750x1334 image on a 1080-wide
                        // screen gives 1080*1334/750 = 1920.96, cut to 1920 px.
                        width = ScreenUtils.getScreenWidth();
                        height = drawable.getIntrinsicHeight();
                        scale = (float) drawable.getIntrinsicWidth();
                        float realHeight = width * height / scale;
                        FrameLayout.LayoutParams defaultLayout = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) realHeight);
                        ivBg.setLayoutParams(defaultLayout);
                        ivBg.setBackgroundDrawable(drawable);
                    }

                    @Override
                    public void onFail() {
                        // Falls back to the default image only if the view is still bound to this
                        // task.
                        if (ivBg.getTag(R.id.iv_chinese_guide_map_task_bg) == bgTag) {
                            ivBg.setBackgroundResource(R.drawable.bg_default_image);
                        }
                    }
                });
        // The flag is 93 x 79 dp with its margins taken from flagParam.
        FrameLayout.LayoutParams defaultLayout = new FrameLayout.LayoutParams(SizeUtils.Dp2Px(mContext, 93), SizeUtils.Dp2Px(mContext, 79));
        defaultLayout.setMargins(SizeUtils.Dp2Px(mContext, flagParam[0]), 0, SizeUtils.Dp2Px(mContext, flagParam[1]), SizeUtils.Dp2Px(mContext, flagParam[2]));
        // Rows alternate by distance from the end: with size 5, position 0 gives 5 % 2 = 1, right,
        // and position 1 gives 4 % 2 = 0, left, so the last row is always on the right.
        defaultLayout.gravity = (size - position) % 2 == 1 ? Gravity.RIGHT | Gravity.BOTTOM : Gravity.LEFT | Gravity.BOTTOM;
        // The shine is 148 x 108 dp and surrounds the flag; its margins are the flag's shifted by
        // -20 left, -35 right and -10 bottom, so flagParam {30, 40, 50} gives 10, 5 and 40 dp.
        FrameLayout.LayoutParams shineLayout = new FrameLayout.LayoutParams(SizeUtils.Dp2Px(mContext, 148), SizeUtils.Dp2Px(mContext, 108));
        //改变参数可以调整动画的位置
        shineLayout.setMargins(SizeUtils.Dp2Px(mContext, flagParam[0] - 20), 0, SizeUtils.Dp2Px(mContext, flagParam[1] - 20 - 15), SizeUtils.Dp2Px(mContext, flagParam[2] - 20 + 10));
        // Uses the same side rule as the flag so the shine stays over it.
        shineLayout.gravity = (size - position) % 2 == 1 ? Gravity.RIGHT | Gravity.BOTTOM : Gravity.LEFT | Gravity.BOTTOM;
        tvFlag.setLayoutParams(defaultLayout);
        animationView.setLayoutParams(shineLayout);
        // Names longer than three characters break into lines at each space; shorter ones are
        // shown as they are.
        if (task.getName().length() > 3) {
            tvFlag.setText(task.getName().replace(" ", "\n"));
        } else {
            tvFlag.setText(task.getName());
        }
        // Reset before the switch because row views are reused, and only status 2 turns the shine
        // back on.
        animationView.cancelAnimation();
        animationView.setVisibility(View.GONE);
        switch (task.getStatus()) {
            case 1:
                //已学习
                tvFlag.setBackgroundResource(R.drawable.menu02_tab_pic_btn_pressed_over);
                tvFlag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // Without the checked permission, the tap stops with a toast asking the
                        // user to enable storage permission.
                        if (!XesPermission.checkPermissionNoAlert(mContext, new int[]{205})) {
                            XESToastUtils.showToast(mContext, "请开启存储权限");
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            return;
                        }
                        UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.sc_11035001), task.getOrigin_plan_id(), task.getStatus(), stuCourseInfo.getCourseId());
                        // Spaces are removed for the title, whereas the flag label turns them into
                        // line breaks.
                        stuCourseInfo.setTitle(task.getName().replace(" ", ""));
                        stuCourseInfo.setPlanId("" + task.getOrigin_plan_id());
                        stuCourseInfo.setTaskId(task.getTask_id());
                        stuCourseInfo.setCourseId(task.getCourse_id());
                        ChineseGuideVideoActivity.open(mContext, "", "", stuCourseInfo, 0, 2);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                break;
            case 2:
                //进行中
                animationView.setVisibility(View.VISIBLE);
                startAnim();
                tvFlag.setBackgroundResource(R.drawable.menu02_tab_pic_btn_pressed);
                tvFlag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.sc_11035001), task.getOrigin_plan_id(), task.getStatus(), stuCourseInfo.getCourseId());
                        stuCourseInfo.setTitle(task.getName().replace(" ", ""));
                        stuCourseInfo.setPlanId("" + task.getOrigin_plan_id());
                        stuCourseInfo.setTaskId(task.getTask_id());
                        stuCourseInfo.setCourseId(task.getCourse_id());
                        // While the shared flag is unset, a tap on any in-progress task opens that
                        // task's video and sets the flag; afterwards, including once the map's
                        // example button has set it, taps open the record screen.
                        if (!ShareDataManager.getInstance().getBoolean("sp_chinese_guide_has_enter_record", false, ShareDataManager.SHAREDATA_USER)) {
                            UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.sc_11035002));
                            ChineseGuideVideoActivity.open(mContext, task.getVideoUrl(), "", stuCourseInfo, 0, 1);
                            ShareDataManager.getInstance().put("sp_chinese_guide_has_enter_record", true, ShareDataManager.SHAREDATA_USER);
                        } else {
                            ChineseRecordActivity.open(mContext, stuCourseInfo);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                break;
            case 3:
                //未解锁
                tvFlag.setBackgroundResource(R.drawable.menu02_tab_pic_btn_disable);
                tvFlag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.sc_11035001), task.getOrigin_plan_id(), task.getStatus(), stuCourseInfo.getCourseId());
                        // sort_flag is parsed as an integer and turned into a Chinese numeral for
                        // the toast naming the lesson to finish first.
                        XESToastUtils.showToast(mContext, "上完第" + ChinessGuideUtils.numberToChinese(Integer.parseInt(task.getSort_flag())) + "讲课，才能打开哦");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * 动画开始
     */
    public void startAnim() {
        // Guarded because startAnim is public and may be called before initViews has found the
        // view.
        if (animationView != null) {
            LottieCompat.setCompatName(animationView, "chinese_guide_shine");// 图片播放动画 本地文件夹名称
            // Repeats 10000 times after the first play; cancelAnimation in updateViews stops it
            // when the row is rebound.
            animationView.setRepeatCount(10000);
            animationView.playAnimation();
        }
    }
}
