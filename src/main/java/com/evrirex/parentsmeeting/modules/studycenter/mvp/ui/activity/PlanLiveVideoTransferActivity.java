/*
 * A transparent, full-screen relay activity that opens a live lesson and then, when the user comes
 * back, sends them on to a course plan page. onCreate reads either a course extra or a live-notice
 * extra from JSON and passes it to openLiveVideo, which starts the live module. The activity stays
 * underneath while the live module runs. The first onResume only clears isFirst; a later resume
 * calls openActivityFromVideo, which posts messages, starts the plan page picked by
 * setUpTargetActivity and finishes. On one device model, finishing waits until onAttachedToWindow
 * has run, using the attached and isDelayFinish flags.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.business.JumpBll;
import com.evrirex.common.business.XesBusinessUtils;
import com.evrirex.common.msg.MsgCenterManager;
import com.evrirex.lib.analytics.umsagent.DeviceInfo;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.activity.MiddleSchoolPlanListActivity;
import com.evrirex.parentsmeeting.modules.studycenter.common.StudyCenterJumpHelper;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.CourseInfo;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.JsonParamAction;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.LiveNoticeEntity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.PromptEntity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.manager.MoudleActionMgr;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.GsonUtil;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.UIUtil;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.activity.ReadGameActivity;
import com.evrirex.parentsmeeting.modules.studycenter.v3.activity.StudyCenterPlanListActivityV3;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @describe 直播课中转页：首次进入打开直播，再次回到本页时跳转课程方案并关闭
 */
public class PlanLiveVideoTransferActivity extends XesBaseActivity {

    /**
     * Parsed from the "courseInfo" extra. When that extra is non-empty, mLiveNoticeEntity is not
     * parsed, so at most one of these two fields is set.
     */
    private CourseInfo mCourseInfo;
    private LiveNoticeEntity mLiveNoticeEntity;
    private final String TAG = "PlanLiveVideoTransferActivityLog";
    /**
     * Stays true through the first onResume, which follows onCreate; after that, every resume
     * counts as a return from the live page.
     */
    private boolean isFirst = true;
    /**
     * Set only in onCreate, after the first routing attempt, by comparing the device name to a
     * single model string.
     */
    private boolean isCrash = false;
    /**
     * Set when finish has to be put off until the window is attached; onAttachedToWindow reads it
     * and clears it.
     */
    private boolean isDelayFinish = false;
    private boolean attached = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        XesBusinessUtils.setSteep(this, true);
        LinearLayout linearLayout = new LinearLayout(this);
        // -1 by -1 is MATCH_PARENT in both directions, so the transparent layout covers the whole
        // screen and can catch taps.
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        linearLayout.setBackgroundColor(UIUtil.getColor(R.color.transparent));
        setContentView(linearLayout);
        Intent intent = getIntent();
        String courseInfo1 = intent.getStringExtra("courseInfo");
        String liveNoticeEntity1 = intent.getStringExtra("liveNoticeEntity");
        // The course extra wins over the live-notice extra; if both are empty, both fields stay
        // null and openLiveVideo returns false.
        if (!TextUtils.isEmpty(courseInfo1)) {
            mCourseInfo = JsonUtil.getEntityFromJson(courseInfo1, CourseInfo.class);
        } else if (!TextUtils.isEmpty(liveNoticeEntity1)) {
            mLiveNoticeEntity = JsonUtil.getEntityFromJson(liveNoticeEntity1, LiveNoticeEntity.class);
        }
        // A tap anywhere on the transparent layer closes the relay.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // If nothing could be launched, routing happens at once instead of waiting for a return
        // from the live page.
        if (openLiveVideo() && isFirst) {
            //第一次进入跳转播放器
        } else {
            openActivityFromVideo();
        }
        isCrash = "E3 21A900".equals(DeviceInfo.getDeviceName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isFirst is cleared only after this check, so the resume right after onCreate never
        // routes.
        if (!isFirst) {//第二次进入，关闭播放器，跳转方案
            openActivityFromVideo();
        }
        isFirst = false;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        XrsCrashReport.d(TAG, "onAttachedToWindow:isDelayFinish=" + isDelayFinish);
        // Completes a finish that openActivityFromVideo put off because the window was not yet
        // attached.
        if (isDelayFinish) {
            isDelayFinish = false;
            finish();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        XrsCrashReport.d(mTAG, "onConfigurationChanged:newConfig1=" + newConfig);
        super.onConfigurationChanged(newConfig);

        XrsCrashReport.d(mTAG, "onConfigurationChanged:newConfig2=" + newConfig);
    }

    @Override
    public void finish() {
        // Removes every child of the decor view before the real finish and logs how many there
        // were; a missing window or a decor that is not a ViewGroup skips straight to
        // super.finish.
        if (getWindow() != null) {
            View decorView = getWindow().getDecorView();
            if (decorView instanceof ViewGroup) {
                final ViewGroup rootView = (ViewGroup) decorView;
                int childCount = rootView.getChildCount();
                XrsCrashReport.d(mTAG, "call_finish:childCount=" + childCount);
                rootView.removeAllViews();
            }

        }
        super.finish();
    }

    @Override
    public boolean isPadAlwaysFullScreen() {
        // The pad-orientation hook below is left empty, so the base class does not change this
        // activity's orientation on pads.
        return true;
    }

    @Override
    public void setPadOrientationIfNeed() {
    }

    /**
     * 打开直播，没有可用数据时返回 false
     */
    private boolean openLiveVideo() {
        // Returning false makes onCreate route right away through openActivityFromVideo.
        if (mCourseInfo == null && mLiveNoticeEntity == null) {
            return false;
        }
        // A course with no prompt returns false, since the plan id, term id and action all come
        // from the prompt.
        if (mCourseInfo != null) {
            PromptEntity promptEntity = mCourseInfo.getPrompt();
            if (promptEntity == null) {
                return false;
            }
            JsonParamAction jsonParamAction = new JsonParamAction();
            jsonParamAction.setPlanId(promptEntity.getPlanId());
            jsonParamAction.setCourseId(mCourseInfo.getCourseId());
            jsonParamAction.setStuCouId(mCourseInfo.getStuCouId());
            jsonParamAction.setClassId(mCourseInfo.getClassId());
            jsonParamAction.setTermId(promptEntity.getTermId());
            jsonParamAction.setStime(mCourseInfo.getStime());
            List<String> teacherIds = mCourseInfo.getTeaIds();
            // Only the first teacher id is sent; a null or empty list leaves teacherId unset.
            if (teacherIds != null && teacherIds.size() > 0) {
                jsonParamAction.setTeacherId(teacherIds.get(0));
            }
            jsonParamAction.setCourseName(mCourseInfo.getCourseName());
            jsonParamAction.setSubjectId(mCourseInfo.getSubjectId());
            jsonParamAction.setPlanVersion(promptEntity.getPlanVersion());
            jsonParamAction.setType(mCourseInfo.getType());
            jsonParamAction.setStatus(promptEntity.getType());
            jsonParamAction.setRstatus(promptEntity.getRstatus());
            // The parameters are serialized with Gson and passed as a string, with the prompt's
            // action, to MoudleActionMgr.
            String paramsStr = GsonUtil.getGson().toJson(jsonParamAction);
            MoudleActionMgr.start(promptEntity.getAction(), this, paramsStr);
            // For version 2 in portrait, this activity requests landscape; in landscape, or for
            // any other version, the orientation is left alone.
            if (mCourseInfo.getVersion() == 2
                    && Integer.valueOf(getResources().getConfiguration().orientation) == Configuration.ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } else {
            if (mLiveNoticeEntity == null) {
                return false;
            }
            // A missing action or empty target skips the launch but still returns true, so the
            // activity waits for a resume instead of routing at once.
            if (mLiveNoticeEntity.getAction() != null && !TextUtils.isEmpty(mLiveNoticeEntity.getAction().getTarget())) {
                Uri uri = Uri.parse(mLiveNoticeEntity.getAction().getTarget());
                JumpBll.getInstance(PlanLiveVideoTransferActivity.this).startMoudle(uri);
            }
            if (mLiveNoticeEntity.getVersion() == 2
                    && Integer.valueOf(getResources().getConfiguration().orientation) == Configuration.ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
        return true;
    }

    /**
     * 关闭播放器
     * 跳转课程方案
     */
    private void openActivityFromVideo() {
        // When the flag is false, nothing happens: no message, no navigation and no finish.
        if (!isTargetResReady) {
            return;
        }
        // Both branches post the same EventBus message, with what set to 1003, before navigating.
        if (mCourseInfo != null && mCourseInfo.getPrompt() != null) {
            Message msgMessageEvent = Message.obtain();
            msgMessageEvent.what = 1003;

            EventBus.getDefault().post(msgMessageEvent);

            // A planListAction takes priority over the prompt action and over the Bundle fallback.
            if (mCourseInfo.getPlanListAction() != null) {
                StudyCenterJumpHelper.startActivity(PlanLiveVideoTransferActivity.this, mCourseInfo.getPlanListAction());
            } else {
                // An act of "4" with a non-empty url opens that url through JumpBll; any other
                // act, or an empty url, falls through to the explicit-activity Bundle.
                if (mCourseInfo.getPrompt().getAction() != null &&
                        "4".equals(mCourseInfo.getPrompt().getAction().getAct())
                        && !TextUtils.isEmpty(mCourseInfo.getPrompt().getAction().getUrl())) {
                    Uri uri = Uri.parse(mCourseInfo.getPrompt().getAction().getUrl());
                    JumpBll.getInstance(PlanLiveVideoTransferActivity.this).startMoudle(uri);
                } else {
                    // Here stuCouId comes from getRetStuCouId, not from the getStuCouId value used
                    // for the live parameters.
                    Bundle bundle = new Bundle();
                    bundle.putString("stuCouId", mCourseInfo.getRetStuCouId());
                    bundle.putString("planId", mCourseInfo.getPrompt().getPlanId());
                    bundle.putString("code", mCourseInfo.getType());
                    bundle.putString("subjectId", mCourseInfo.getSubjectId());
                    bundle.putString("courseId", mCourseInfo.getCourseId());
                    Intent intent = new Intent();
                    setUpTargetActivity(mCourseInfo.getCenterVersion(), mCourseInfo.getVersion(), intent);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            }
        } else if (mLiveNoticeEntity != null) {
            Message msgMessageEvent = Message.obtain();
            msgMessageEvent.what = 1003;
            EventBus.getDefault().post(msgMessageEvent);

            // mCourseInfo is null whenever this branch is reached from onCreate's parsing, so in
            // practice the url or Bundle path below runs.
            if (mCourseInfo != null && mCourseInfo.getPlanListAction() != null) {
                StudyCenterJumpHelper.startActivity(PlanLiveVideoTransferActivity.this, mCourseInfo.getPlanListAction());
            } else {
                if (mLiveNoticeEntity.getAction() != null &&
                        !TextUtils.isEmpty(mLiveNoticeEntity.getAction().getUrl())) {
                    Uri uri = Uri.parse(mLiveNoticeEntity.getAction().getUrl());
                    JumpBll.getInstance(PlanLiveVideoTransferActivity.this).startMoudle(uri);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("stuCouId", mLiveNoticeEntity.getStuCouId());
                    bundle.putString("planId", mLiveNoticeEntity.getPlanId());
                    bundle.putString("code", mLiveNoticeEntity.getLiveType());
                    bundle.putString("courseId", mLiveNoticeEntity.getCourseId());
                    bundle.putString("subjectId", mLiveNoticeEntity.getSubjectId());
                    Intent intent = new Intent();
                    setUpTargetActivity(mLiveNoticeEntity.getCenterVersion(), mLiveNoticeEntity.getVersion(), intent);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            }
        }
        // Runs after every completed routing attempt, even when neither entity is set and no page
        // was started.
        sendMsgRefreshData();
        XrsCrashReport.d(TAG, "openActivityFromVideo:isCrash=" + isCrash + ",attached=" + attached);
        if (isCrash && !attached) {//E3 21A900 机型上 onAttachedToWindow 尚未回调时，延迟到回调后再关闭
            isDelayFinish = true;
            return;
        }
        // Otherwise the relay closes at once, leaving the started page on top.
        finish();
    }

    /**
     * 按 centerVersion 和 version 设置要跳转的页面
     */
    private void setUpTargetActivity(int centerVersion, int version, Intent intent) {
        // Example: centerVersion 1 with version 1 falls to the default,
        // StudyCenterPlanListActivityV3; centerVersion 0 with version 1 picks PlanActivityV2.
        if (centerVersion == 1) {
            switch (version) {
                case 3:
                    intent.setClass(mContext, MiddleSchoolPlanListActivity.class);
                    break;
                case 2:
                    intent.setClass(mContext, ReadGameActivity.class);
                    break;
                default:
                    intent.setClass(mContext, StudyCenterPlanListActivityV3.class);
                    break;
            }
        } else {
            // Versions 3 and 2 map to the same pages under either centerVersion; the two branches
            // differ only for version 1 and the default.
            switch (version) {
                case 3:
                    intent.setClass(mContext, MiddleSchoolPlanListActivity.class);
                    break;
                case 2:
                    intent.setClass(mContext, ReadGameActivity.class);
                    break;
                case 1:
                    intent.setClass(mContext, PlanActivityV2.class);
                    break;
                default:
                    intent.setClass(mContext, PlanDetailActivityV2.class);
                    break;
            }
        }

    }


    /**
     * Sends message 1000 to the "STUDYCENTER" channel of MsgCenterManager, separate from the
     * EventBus post.
     */
    private void sendMsgRefreshData() {
        Message msg = Message.obtain();
        msg.what = 1000;
        MsgCenterManager.getInstance().postMsg("STUDYCENTER", msg);
    }
}
