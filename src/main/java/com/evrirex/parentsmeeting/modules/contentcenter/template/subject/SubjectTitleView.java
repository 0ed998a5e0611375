/*
 * Renders a subject section header and can be bound in two ways: plain title strings, or a
 * SubjectHeaderMsg whose type picks the layout. Type "1" adds a second title, "2" adds a
 * countdown, "3" shows a subtitle that opens the header's jump link, and any other type shows only
 * the title. The countdown is a one-second CountDownTimer that compares the clock with an absolute
 * end time. It is stopped and restarted by the host's onPause/onResume and by window attach and
 * detach. A red point for templates 204–206 is shown from CourseCardUtil and hidden by a matching
 * CourseCardRedPointEvent, received only while the view is attached.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.subject;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.framework.AppConfig;
import com.evrirex.lib.framework.utils.EventBusUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.JumpMsgBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TemplateUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.template.subject.entity.SubjectHeaderMsg;
import com.evrirex.parentsmeeting.modules.contentcenter.utils.CourseCardRedPointEvent;
import com.evrirex.parentsmeeting.modules.contentcenter.utils.CourseCardUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.widget.CountDownView;

import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SubjectTitleView extends LinearLayout {
    private View mView;
    private Context mContext;
    private TextView tvTitle; //标题
    private TextView tvSubTitle; //副标题
    private TextView tvSecondTitle; //第二副标题
    private CountDownView countDownView;//倒计时组件
    private CountDownTimer countDownTimer;//倒计时回调
    /**
     * Used only by the string-based setData, and only if set before that call; the
     * SubjectHeaderMsg binding installs its own listener instead.
     */
    private OnUnDoubleClickListener onSubTitleClickListener;
    /**
     * Last header passed to setData(SubjectHeaderMsg), even when it is null. The red point logic
     * and the event handler read it.
     */
    private SubjectHeaderMsg titleEntity;
    private ConstraintLayout clContent;
    private ImageView redPoint;

    public SubjectTitleView(Context context) {
        this(context, null);
    }

    public SubjectTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubjectTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;

        initView();
    }

    private void initView() {
        mView = LayoutInflater.from(mContext).inflate(R.layout.content_template_subject_title_view, this);
        tvTitle = mView.findViewById(R.id.tv_title);
        tvSubTitle = mView.findViewById(R.id.tv_sub_title);
        tvSecondTitle = mView.findViewById(R.id.tv_second_title);
        countDownView = mView.findViewById(R.id.cv_countdown);
        clContent = mView.findViewById(R.id.cl_title_content);
        redPoint = mView.findViewById(R.id.tv_red_point);
    }

    /**
     * An empty title hides the whole view and leaves everything else as it was. Otherwise any
     * running countdown is cancelled and its view hidden. Empty second titles and subtitles become
     * INVISIBLE, not GONE, so they keep their layout space.
     */
    public void setData(String title, String secondTitle, String subtitle) {
        if (TextUtils.isEmpty(title)) {
            mView.setVisibility(GONE);
            return;
        }
        mView.setVisibility(VISIBLE);

        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        countDownView.setVisibility(GONE);
        tvTitle.setVisibility(VISIBLE);
        tvTitle.setText(title);
        if (!TextUtils.isEmpty(secondTitle)) {
            tvSecondTitle.setVisibility(VISIBLE);
            tvSecondTitle.setText(secondTitle);
        } else {
            tvSecondTitle.setVisibility(INVISIBLE);
        }
        if (!TextUtils.isEmpty(subtitle)) {
            tvSubTitle.setText(subtitle);
            tvSubTitle.setVisibility(VISIBLE);
        } else {
            tvSubTitle.setVisibility(INVISIBLE);
        }
        // With no listener set, whatever listener the subtitle already had stays attached.
        if (onSubTitleClickListener != null) {
            tvSubTitle.setOnClickListener(onSubTitleClickListener);
        }
    }

    public void setTitleTextColor(int color) {
        if (tvTitle != null) {
            tvTitle.setTextColor(color);
        }
    }

    public void setData(final SubjectHeaderMsg headerMsg) {
        titleEntity = headerMsg;
        // A null header or item message returns before any UI change, so the previous content
        // stays on screen (titleEntity has already been replaced).
        if (headerMsg == null) {
            return;
        }
        SubjectHeaderMsg.ItemMsg itemMsg = headerMsg.getItemMsg();
        if (itemMsg == null) {
            return;
        }
        // The old timer is cancelled and dropped so that startCountDownTimer builds a new one
        // around the new end time. A kept timer would still count toward the old end.
        if (countDownTimer != null) {
            pauseCountDownTimer();
            countDownTimer = null;
        }
        // A null or empty type is treated as "0", which falls into the title-only default case.
        setTitleViewUI(TextUtils.isEmpty(headerMsg.getType()) ? "0" : headerMsg.getType(), itemMsg);
        //点击标题
        final JumpMsgBean jumpMsg = titleEntity.getJumpMsg();
        // The listener is replaced on every bind. The header and jumpMsg are both fixed at bind time.
        tvSubTitle.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
            @Override
            public void onUnDoubleClick(View v) {
                if (null != jumpMsg)
                    TemplateUtil.jumpScheme((Activity) mContext, jumpMsg);

                //有埋点
                if (headerMsg.getClickId() != null) {
                    // Public parameters are merged into the click parameter map in place before
                    // that map is serialized to JSON for the click event.
                    if (headerMsg.getPublicParameter() != null && headerMsg.getClickParameter() != null)
                        headerMsg.getClickParameter().putAll(headerMsg.getPublicParameter());

                    XrsBury.clickBury4id(headerMsg.getClickId(), GSONUtil.GsonString(headerMsg.getClickParameter()));
                }
            }
        });
    }

    /**
     * 根据label配置类型设置view样式
     *
     * @param type
     * @param itemMsg
     */
    private void setTitleViewUI(String type, SubjectHeaderMsg.ItemMsg itemMsg) {
        // All optional views are reset first, so rebinding with a different type does not leave
        // the previous type's views showing.
        tvSecondTitle.setVisibility(INVISIBLE);
        tvSubTitle.setVisibility(INVISIBLE);
        countDownView.setVisibility(GONE);
        switch (type) {
            case "2":
                TemplateUtil.setTextInfo(tvTitle, itemMsg.getTitle());
                if (itemMsg.getSubTitle() != null) {
                    SubjectHeaderMsg.SubTitleBean timeBean = itemMsg.getSubTitle();
                    // A day plus suffix gives a static day display and takes priority. Otherwise
                    // surplusTime is read as seconds left: "90" gives an end time of now + 90,000
                    // ms. A non-numeric value makes Long.parseLong throw NumberFormatException.
                    if (!TextUtils.isEmpty(timeBean.getDay()) && !TextUtils.isEmpty(timeBean.getSuffix())) {
                        countDownView.setVisibility(VISIBLE);
                        countDownView.setSubjectCountDay(timeBean.getDay(), timeBean.getSuffix(), timeBean.getText());
                    } else if (!TextUtils.isEmpty(timeBean.getSurplusTime())) {
                        countDownView.setVisibility(VISIBLE);
                        long endTime = Long.parseLong(timeBean.getSurplusTime());
                        startCountDownTimer(System.currentTimeMillis() + (1000 * endTime));
                    }
                }
                break;
            case "1":
                TemplateUtil.setTextInfo(tvTitle, itemMsg.getTitle());
                // Type "1" uses the second-title slot, while type "3" below uses the subtitle
                // slot, which carries the jump click listener.
                if (itemMsg.getSubTitle() != null && !TextUtils.isEmpty(itemMsg.getSubTitle().getText())) {
                    tvSecondTitle.setVisibility(VISIBLE);
                    TemplateUtil.setTextInfo(tvSecondTitle, itemMsg.getSubTitle());
                } else {
                    tvSecondTitle.setVisibility(INVISIBLE);
                }
                break;
            case "3":
                TemplateUtil.setTextInfo(tvTitle, itemMsg.getTitle());
                if (itemMsg.getSubTitle() != null && !TextUtils.isEmpty(itemMsg.getSubTitle().getText())) {
                    tvSubTitle.setVisibility(VISIBLE);
                    TemplateUtil.setTextInfo(tvSubTitle, itemMsg.getSubTitle());
                }
                break;
            default:
                TemplateUtil.setTextInfo(tvTitle, itemMsg.getTitle());
                break;
        }
        setUpRedPoint();
    }

    /**
     * 设置红点
     */
    private void setUpRedPoint() {
        if (titleEntity != null && titleEntity.getItemMsg() != null) {
            // Requires the public parameter map to contain "template_id". Quotes are stripped
            // before parsing, so a stored value of "\"205\"" becomes 205.
            switch (Integer.parseInt(titleEntity.getPublicParameter().get("template_id").toString().replace("\"", ""))) {
                // 这些模板显示更新红点
                case 204:
                case 205:
                case 206:
                    // The point's visibility depends on this column's id and its last update time,
                    // as judged by CourseCardUtil.
                    boolean isShowRed = CourseCardUtil.INSTANCE.isShowRedPoint(titleEntity.getColumnId(), titleEntity.getItemMsg().getLastUpdateTime());
                    redPoint.setVisibility(isShowRed ? VISIBLE : GONE);
                    break;
                default:
                    redPoint.setVisibility(GONE);
                    break;
            }
        } else {
            redPoint.setVisibility(GONE);
        }
    }

    /**
     * 开始倒计时
     *
     * @param endTimeTamp 结束时间戳
     */

    private void startCountDownTimer(final long endTimeTamp) {
        int countDownInterval = 1000;

        // An existing timer is reused. A total of Long.MAX_VALUE means the timer never finishes by
        // itself; onTick cancels it once the wall clock passes the end time, so onFinish has
        // nothing to do.
        if (null == countDownTimer) {
            countDownTimer = new CountDownTimer(Long.MAX_VALUE, countDownInterval) {
                @Override
                public void onTick(long l) {
                    long totalCurrentTime = System.currentTimeMillis();
                    if (totalCurrentTime > endTimeTamp) {
                        pauseCountDownTimer();
                    } else {
                        // Only the absolute end timestamp is passed on each tick; the view works
                        // out the remaining time from it.
                        countDownView.setCountDownEndTime(endTimeTamp);
                    }
                }

                @Override
                public void onFinish() {
                }
            };

        }
        resumeCountDownTimer();
    }

    /**
     * Because the end time is absolute, restarting the timer from scratch shows the correct
     * remaining time.
     */
    private void resumeCountDownTimer() {
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }

    /**
     * Cancelling keeps the timer object, so a later resume can start it again with the same end
     * time.
     */
    private void pauseCountDownTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Host callback: stops ticking while the screen is paused.
     */
    public void onPause() {
        pauseCountDownTimer();
    }

    /**
     * Host callback: restarts the existing timer, if there is one, after the screen resumes.
     */
    public void onResume() {
        resumeCountDownTimer();
    }

    public void setOnSubTitleClickListener(OnUnDoubleClickListener onSubTitleClickListener) {
        this.onSubTitleClickListener = onSubTitleClickListener;
    }

    /**
     * 设置底部间距
     *
     * @param margin
     */
    public void setBottomMargin(int margin) {
        if (clContent == null) {
            return;
        }
        // The cast requires clContent's layout params to be LinearLayout.LayoutParams. The margin
        // is given in dp and stored in pixels.
        LayoutParams lp = (LayoutParams) clContent.getLayoutParams();
        lp.bottomMargin = XesDensityUtils.dp2px(margin);
        clContent.setLayoutParams(lp);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The view is registered only while attached, so detached headers get no red-point events.
        // Cancelling and then starting restarts a kept timer, so ticking resumes after
        // reattachment.
        EventBusUtil.register(this);
        pauseCountDownTimer();
        resumeCountDownTimer();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusUtil.unregister(this);
        pauseCountDownTimer();
    }

    /**
     * Delivered on the main thread because it changes view visibility. Objects.equals tolerates
     * null column ids on either side.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void hideRedPoint(CourseCardRedPointEvent event) {
        if (redPoint != null && titleEntity != null && Objects.equals(event.getColumnId(), titleEntity.getColumnId())) {
            redPoint.setVisibility(GONE);
        }
    }
}
