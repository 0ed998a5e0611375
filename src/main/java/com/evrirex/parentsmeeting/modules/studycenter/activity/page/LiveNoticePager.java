/*
 * Binds one LiveNoticeEntity to a class-notice card with a subject label, title, time range,
 * status text, a main button, an optional left button and a close icon. The constructor stores the
 * root layout, entity and position and runs initData, which fills the views, sizes the main button
 * and attaches the click handlers. The main button opens PlanLiveVideoTransferActivity with the
 * entity as JSON, and a second later it asks for the study tab. The left button runs the entity's
 * Action, and the close icon plays a zoom-out on the root. These paths report back through
 * NoticePagerListener.clickOver and send analytics events; the close and left-button clicks also
 * post messages to the "STUDYCENTER" channel of MsgCenterManager.
 */
package com.evrirex.parentsmeeting.modules.studycenter.activity.page;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.common.base.BasePager;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.entity.MyUserInfoEntity;
import com.evrirex.common.event.AppEvent;
import com.evrirex.common.msg.MsgCenterManager;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.activity.LiveNoticeActivity;
import com.evrirex.parentsmeeting.modules.studycenter.common.StudyCenterMemConfig;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.Action;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.LiveNoticeEntity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.manager.MoudleActionMgr;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.activity.PlanLiveVideoTransferActivity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.ActivityUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LiveNoticePager extends BasePager<LiveNoticeEntity> {
    /**
     * Outer layout that finishLiveNoticePage animates; it is passed in and is not part of the
     * inflated card.
     */
    RelativeLayout liveNoticeRoot;
    TextView tv_live_stuats;
    TextView tv_subject;
    TextView tv_title;
    TextView tv_data;
    TextView tv_go_study;
    LiveNoticeEntity liveNoticeEntity;
    ImageView rl_close;
    TextView tvGoRole;
    /**
     * Position of this notice, sent with the close analytics event.
     */
    int mCurrentItem;
    private NoticePagerListener noticePagerListener;


    public LiveNoticePager(Context context, RelativeLayout liveNoticeRoot, LiveNoticeEntity liveNoticeEntity, int mCurrentItem, NoticePagerListener noticePagerListener) {
        super(context);
        mContext = context;
        this.liveNoticeRoot = liveNoticeRoot;
        this.liveNoticeEntity = liveNoticeEntity;
        this.mCurrentItem = mCurrentItem;
        initData();
        LiveNoticeActivity.logger.i("LiveNoticePager init2");
        // Assigned after initData, which works because the click and animation handlers read this
        // field only when they fire.
        this.noticePagerListener = noticePagerListener;
    }

    @Override
    public View initView() {
        LiveNoticeActivity.logger.i("LiveNoticePager initView");
        // initData reads the views found here, so it depends on this having run first.
        mView = View.inflate(mContext, R.layout.item_start_center_bottom, null);
        tv_live_stuats = mView.findViewById(R.id.tv_live_stuats);
        tv_subject = mView.findViewById(R.id.tv_subject);
        tv_title = mView.findViewById(R.id.tv_title);
        tv_data = mView.findViewById(R.id.tv_data);
        tv_go_study = mView.findViewById(R.id.tv_go_study);
        tvGoRole = mView.findViewById(R.id.tv_go_role);
        rl_close = mView.findViewById(R.id.iv_close);
        return mView;
    }

    @Override
    public void initData() {
            LiveNoticeActivity.logger.i("LiveNoticePager initData");
            tv_subject.setText(liveNoticeEntity.getSubjectName());
            // Falls back to the default label when no hint is given; the shown text is the label,
            // a full-width colon, then start and end times joined by a dash.
            String dataTip = TextUtils.isEmpty(liveNoticeEntity.getHintText()) ? "上课时间" : liveNoticeEntity.getHintText();
            tv_data.setText(dataTip + String.format("：%s-%s", liveNoticeEntity.getStartTime(), liveNoticeEntity.getEndTime()));
            // The title's first line is indented to leave room for the subject label; see
            // getSpannableString.
            tv_title.setText(getSpannableString(liveNoticeEntity.getSubjectName(), liveNoticeEntity.getPlanName()));
            tv_live_stuats.setText(liveNoticeEntity.getDesc());


            boolean hasLeftButton = false;
            final String leftButtonText = liveNoticeEntity.getLeftButtonText();
            final Action leftAction = liveNoticeEntity.getLeftAction();
            // The left button is shown only when both its text and its action exist; if either is
            // missing, it is hidden and the main button is made wider.
            if (!TextUtils.isEmpty(leftButtonText) && leftAction != null) {
                hasLeftButton = true;
            }

             final String buttonText = liveNoticeEntity.getButtonText();
            // Without button text, the main button keeps the text it has from the layout.
            if (!TextUtils.isEmpty(liveNoticeEntity.getButtonText())) {
                tv_go_study.setText(liveNoticeEntity.getButtonText());
            }

            if (hasLeftButton) {
                tvGoRole.setVisibility(View.VISIBLE);
                tvGoRole.setText(leftButtonText);
                tvGoRole.setOnClickListener(new OnUnDoubleClickListener() {
                    @Override
                    public void onUnDoubleClick(View v) {
                        // Starting the action needs an Activity, so from any other context the
                        // click does nothing.
                        if (mContext instanceof Activity) {
                            MoudleActionMgr.start(leftAction, (Activity) mContext, null);
                            if (noticePagerListener != null) {
                                noticePagerListener.clickOver();
                            }
                            //关闭弹窗
                            Message message = Message.obtain();
                            message.what = 1006;
                            MsgCenterManager.getInstance().postMsg("STUDYCENTER", message);
                            try {
                                MyUserInfoEntity myUserInfoEntity = UserBll.getInstance().getMyUserInfoEntity();
                                // Role defaults to 1 when no user info is loaded; the analytics
                                // map stores it as a string.
                                int roleId = 1;
                                if (myUserInfoEntity != null) {
                                    roleId = myUserInfoEntity.getRole();
                                }
                                Map map = new HashMap<>();
                                map.put("course_id", liveNoticeEntity.getCourseId());
                                map.put("plan_id", liveNoticeEntity.getPlanId());
                                map.put("subject_id", liveNoticeEntity.getSubjectId());
                                map.put("stu_mode", roleId + "");
                                map.put("btn_name", leftButtonText);
                                BuryUtil.click4("click_08_49_001", map);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            } else {
                tvGoRole.setVisibility(View.GONE);
            }


            ViewGroup.LayoutParams params = tv_go_study.getLayoutParams();
            final int dp44Height = XesDensityUtils.dp2px(44);
            // The main button is 126dp wide next to the left button and 200dp alone, and always
            // 44dp high; new params are created only if the view has none.
            int _176width = XesDensityUtils.dp2px(hasLeftButton ? 126 : 200);
            if (params == null) {
                params = new ViewGroup.LayoutParams(_176width, dp44Height);
            } else {
                params.width = _176width;
                params.height = dp44Height;
            }
            tv_go_study.setLayoutParams(params);


            rl_close.setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {
                    // Marks the notice as closed and posts message 1005 carrying eTime minus
                    // sTime, before starting the zoom-out.
                    StudyCenterMemConfig.setCloseClassNotice(true);
                    Message message = Message.obtain();
                    message.what = 1005;
                    message.obj = liveNoticeEntity.geteTime() - liveNoticeEntity.getsTime();
                    MsgCenterManager.getInstance().postMsg("STUDYCENTER", message);
                    finishLiveNoticePage(true);
                    BuryUtil.click(R.string.click_03_86_002, mCurrentItem, liveNoticeEntity.getTrackType(), liveNoticeEntity.getCourseId());
                }
            });

            tv_go_study.setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {
                    if (noticePagerListener != null) {
                        noticePagerListener.clickOver();
                    }
                    // The jump and the tab switch happen only while the context is still active;
                    // the listener call and the analytics run either way.
                    if (ActivityUtils.isActiveted(mContext)) {
                        jumpLiveVideo(liveNoticeEntity);
                        // The study tab event is posted one second later on the main thread, after
                        // the transfer activity has been started.
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                EventBus.getDefault().post(new AppEvent.OnHomeActivitySelectTabEvent("study"));
                            }
                        }, 1000);

                    }
                    BuryUtil.click(R.string.click_08_49_001, liveNoticeEntity.getCourseId(), liveNoticeEntity.getPlanId(),
                            liveNoticeEntity.getSubjectId(), UserBll.getInstance().getMyUserInfoEntity().getRole(), buttonText);
                }
            });

            // The main button pulses, and one show analytics event is sent each time initData
            // binds the card.
            Animation breath_quick = AnimationUtils.loadAnimation(mContext, R.animator.studycenter_view_breath_quick);
            tv_go_study.startAnimation(breath_quick);

            BuryUtil.show(R.string.show_08_49_001,liveNoticeEntity.getCourseId(), liveNoticeEntity.getPlanId(),
                    liveNoticeEntity.getSubjectId(),UserBll.getInstance().getMyUserInfoEntity().getRole());
    }


    private void jumpLiveVideo(LiveNoticeEntity liveNoticeEntity) {
        if (mContext != null) {
            // The whole entity travels as a JSON string under the liveNoticeEntity extra; nothing
            // starts if the context is null.
            String json = JsonUtil.objectToJson(liveNoticeEntity);
            Intent intent = new Intent();
            intent.setClass(mContext, PlanLiveVideoTransferActivity.class);
            intent.putExtra("liveNoticeEntity", json);
            mContext.startActivity(intent);
        }
    }

    private SpannableString getSpannableString(String subjectName, String title) {
        SpannableString ss = new SpannableString(title);
        float subjectSize = mContext.getResources().getDimension(R.dimen.size_small);
        // Each subject character is counted as one text-size wide, plus a 10dp gap; e.g. 2
        // characters at 36px plus 10dp as 30px give 102px. The span indents only the first line,
        // since the second margin is 0.
        int startPadding = (int) (subjectName.length() * subjectSize + XesDensityUtils.dp2px(10));
        ss.setSpan(new LeadingMarginSpan.Standard(startPadding, 0), 0, title.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return ss;
    }


    /**
     * 摧毁动画缩小
     */
    public void finishLiveNoticePage(final boolean isClose) {
        Animation zoom_out = AnimationUtils.loadAnimation(mContext, R.animator.studycenter_zoom_out);
        // The listener is set right after the animation starts, before any frame has run, so the
        // end callback still fires.
        liveNoticeRoot.startAnimation(zoom_out);
        LiveNoticeActivity.logger.i("LiveNoticePager finishLiveNoticePage");
        zoom_out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (AppConfig.DEBUG) {
                    LiveNoticeActivity.logger.i("context name is " + mContext.getClass().getSimpleName());
                }
                if (noticePagerListener != null) {
                    noticePagerListener.clickOver();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Callback to the owner, called on a left-button or main-button click and at the end of the
     * zoom-out.
     */
    public interface NoticePagerListener {
        void clickOver();
    }
}
