/*
 * Drives the special-training course section and adds a header title and a countdown to the base
 * section behaviour. onBindData shows the title and then either a fixed day text from secTitle or
 * a live countdown. The live countdown stores its end time in the entity's custom bean, so binding
 * the same entity again keeps the same deadline. One CountDownTimer per controller ticks every
 * second and moves the deadline forward by the cycle length once it passes. The timer is stopped
 * and restarted from onPause/onResume and from window detach/attach. isSubject selects the subject
 * layout and makes the child cards use their subject style.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.stcourser;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.home.base.card.BaseSectionCardController;
import com.evrirex.parentsmeeting.modules.contentcenter.home.base.section.BaseItemListTemplateEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateController;
import com.evrirex.parentsmeeting.modules.contentcenter.widget.CountDownView;

import java.lang.ref.WeakReference;

/**
 * 家长中心首页
 *
 */
public class SpecialTrainingCourseSectionController extends BaseSectionCardController<SpecialTrainingCourseSectionEntity, SpecialTrainingCourseCardController> {

    public static TemplateController.Factory<SpecialTrainingCourseSectionController> FACTORY = new TemplateController.Factory<SpecialTrainingCourseSectionController>() {
        @Override
        public SpecialTrainingCourseSectionController get(Context context, LifecycleOwner lifecycle) {
            return new SpecialTrainingCourseSectionController(context);
        }
    };

    private TextView headerTv;
    private CountDownView countdownView ;
    /**
     * Null whenever no live countdown is bound, in which case the pause and resume helpers do
     * nothing.
     */
    private CountDownTimer countDownTimer;

    /**
     * Stays false when the one-argument constructor is used.
     */
    private boolean isSubject = false ;

    public SpecialTrainingCourseSectionController(Context context) {
        super(context);
    }

    public SpecialTrainingCourseSectionController(Context context, boolean isSubject) {
        super(context);
        this.isSubject = isSubject ;
    }

    @Override
    public int getSectionLayout() {
        if (isSubject) {
            return R.layout.content_template_section_sepcial_training_subject;
        }
        return R.layout.content_template_section_sepcial_training;
    }

    @Override
    public void onViewCreated(View itemView) {
        headerTv = itemView.findViewById(R.id.tv_title);
        // The header views are looked up once and reused on every bind.
        countdownView = itemView.findViewById(R.id.cv_countdown );
    }

    @Override
    public void onBindData(View sectionContentView, SpecialTrainingCourseSectionEntity syncClassSectionEntity, int pageStatus) {
        super.onBindData(sectionContentView, syncClassSectionEntity, pageStatus);
        if (syncClassSectionEntity == null) {
            return;
        }

        // 当前页面复用了，所以需要先暂停上一次的倒计时
        if (countDownTimer != null) {
            pauseCountDownTimer();
            // Clearing the field matters because startCountDownTimer only creates a timer when it
            // is null. Otherwise the old timer, which holds the previous entity, would simply be
            // restarted.
            countDownTimer = null ;
        }

        BaseItemListTemplateEntity.HeaderMsg headerMsg = syncClassSectionEntity.getHeaderMsg();
        // A missing header or empty title hides both the title and the countdown and leaves no
        // timer running.
        if (headerMsg == null || TextUtils.isEmpty( headerMsg.getTitle()) ) {
            headerTv.setVisibility(View.GONE );
            countdownView.setVisibility( View.GONE ) ;
            return;
        }

        headerTv.setVisibility(View.VISIBLE);
        headerTv.setText( headerMsg.getTitle() ) ;

        // secTitle takes precedence: when it is non-empty it is shown as the day text and no timer
        // is started.
        if (!TextUtils.isEmpty( headerMsg.getSecTitle() )) {
            countdownView.setVisibility( View.VISIBLE );
            countdownView.setCountDownDay( headerMsg.getSecTitle() );
        } else if (TextUtils.isEmpty( headerMsg.getSurplusTime())|| TextUtils.isEmpty( headerMsg.getCycleTime())) {
            countdownView.setVisibility( View.GONE ) ;
        } else {
            try {
                // The times are strings of seconds. Any exception, whether from a non-numeric
                // value or a missing custom bean, hides the countdown.
                long cycleSecond = Long.parseLong( headerMsg.getCycleTime() ) ;
                // The end time is set only while it is not yet positive, so later binds keep the
                // first deadline. For example, a surplus of "90" at current time T ms gives an end
                // of T + 90000.
                if (syncClassSectionEntity.getCustomBean().getEndTime() <= 0) {
                    long leftSecond = Long.parseLong( headerMsg.getSurplusTime() ) ;
                    long finalEndTime = System.currentTimeMillis() + leftSecond * 1000 ;
                    syncClassSectionEntity.getCustomBean().setEndTime( finalEndTime );
                }
                countdownView.setVisibility( View.VISIBLE );
                startCountDownTimer(cycleSecond, syncClassSectionEntity);
            } catch (Exception e) {
                countdownView.setVisibility( View.GONE );
            }
        }
    }

    private void startCountDownTimer(final long cycleTime,  final SpecialTrainingCourseSectionEntity syncClassSectionEntity) {
        if(countDownTimer == null) {
            // A weak reference keeps the running timer from holding the view. Once the view is
            // gone, the next tick cancels the timer.
            final WeakReference<CountDownView> countDownViewRef = new WeakReference<>(countdownView) ;
            // A total of Long.MAX_VALUE with a 1000 ms interval makes the timer tick every second
            // with no practical end, which is why onFinish is empty.
            countDownTimer = new CountDownTimer(Long.MAX_VALUE, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    long endTime = syncClassSectionEntity.getCustomBean().getEndTime() ;
                    // After the deadline passes, a new one is set a full cycle ahead. For example,
                    // a cycle of 3600 gives now + 3600000 ms.
                    if(System.currentTimeMillis() > endTime) {
                        endTime = System.currentTimeMillis() + cycleTime * 1000;
                        syncClassSectionEntity.getCustomBean().setEndTime( endTime );
                    }
                    CountDownView countDownView = countDownViewRef.get();
                    if(countDownView != null) {
                        countDownView.setCountDownEndTime(endTime);
                    } else {
                        cancel();
                    }
                }

                @Override
                public void onFinish() {

                }
            };
        }
        // start() is used both for a new timer and to restart one that was cancelled.
        resumeCountDownTimer();
    }

    private void resumeCountDownTimer() {
        if(countDownTimer!=null){
            countDownTimer.start();
        }
    }

    private void pauseCountDownTimer() {
        if(countDownTimer != null) {
            // Cancelling only stops the ticks. The end time stays in the entity, so a restart
            // continues toward the same deadline.
            countDownTimer.cancel();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseCountDownTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts ticking when the page resumes, but only if a live countdown is bound.
        resumeCountDownTimer();
    }

    @Override
    public void onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow();
        if(countDownTimer!=null){
            // Stops ticking while the section is off screen.
            pauseCountDownTimer();
        }
    }

    @Override
    public void onViewAttachedToWindow(SpecialTrainingCourseSectionEntity specialTrainingCourseSectionEntity, int position, int pageStatus) {
        super.onViewAttachedToWindow(specialTrainingCourseSectionEntity, position, pageStatus);
        // Restarts ticking when the section comes back into view, again only if a timer exists.
        resumeCountDownTimer();
    }

    @Override
    public SpecialTrainingCourseCardController createChildController(int type) {
        if (isSubject) {
            // Passes the subject flag on so that each card uses the radius-12 image style.
            return new SpecialTrainingCourseCardController(mContext, true) ;
        }
        return new SpecialTrainingCourseCardController(mContext);
    }

    @Override
    public View createChildDivideView() {
        if(!isNeedItemDivider()){
            return null ;
        }
        ImageView mImageView = new ImageView(mContext);
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, XesDensityUtils.dp2px(0.5f));
        mImageView.setLayoutParams(layoutParams);
        // A plain color fill with no side inset, 0.5dp tall across the full width.
        mImageView.setBackgroundColor(mContext.getResources().getColor(R.color.COLOR_1A999999, null));
        return mImageView;
    }

    @Override
    public boolean isNeedItemDivider() {
        return true;
    }

    @Override
    public boolean isSupportAutoPlay() {
        return true;
    }

    @Override
    public int getAutoPlayType() {
        return 2;
    }

}
