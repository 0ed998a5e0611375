/*
 * Shows an oration task in a full-screen dialog whose parts appear in a staggered sequence of
 * scale animations. showLoading hides the text block, background, record button, state flag and
 * close icon, and shows a loading state. showData then brings back the close icon, fills in the
 * text and starts four scale animations at 0, 84, 500 and 700 ms, and each animation makes its own
 * view visible when it begins. The close and record buttons hand the task stored by showData to
 * the ClickCallback, and cancelDialog drops any animation starts that are still pending.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.widget;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.parentsmeeting.modules.newinstantvideo.R;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationTaskTopic;
import com.evrirex.parentsmeeting.modules.newinstantvideo.listcomponent.callback.ClickCallback;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dataload.DataLoadManager;

public class OratorAnimTaskDialog extends OratorBuryBaseDialog {

    private ClickCallback clickCallback;
    private TextView tvTitle, tvDesc;
    private ImageView ivClose;
    private Button btnRecord;
    private View viewRoot;
    private OrationTaskTopic task;
    private DataLoadEntity dataLoadEntity;

    /**
     * Four separate instances, so each view gets its own animation state and its own listener.
     */
    private ScaleAnimation animTaskViewParent, animTaskTextContent, animTaskActionBtn, animTaskRecordState;
    private View taskViewParent, taskTextParent;
    private View taskRecordStateView;    //任务状态
    private View viewContentBg;

    public void setClickCallback(ClickCallback clickCallback) {
        this.clickCallback = clickCallback;
    }

    /**
     * Passes the activity's Application and false for the orientation flag, as OrationTaskDialog
     * does.
     */
    public OratorAnimTaskDialog(Activity activity) {
        super(activity, activity.getApplication(), false);
    }

    public OratorAnimTaskDialog(Context context, Application application, boolean isLand) {
        super(context, application, isLand);
    }

    @Override
    protected View initDialogLayout(int orientation) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.orator_layout_anim_task_dialog, null);

        bindView(view);
        initAnim();

        return view;
    }

    private void initAnim() {
        // All four load the same resource. The cast to ScaleAnimation requires that resource's
        // root to be a scale animation, or a ClassCastException is thrown.
        animTaskViewParent = (ScaleAnimation) AnimationUtils.loadAnimation(mContext, R.anim.orator_anim_task);
        animTaskTextContent = (ScaleAnimation) AnimationUtils.loadAnimation(mContext, R.anim.orator_anim_task);
        animTaskActionBtn = (ScaleAnimation) AnimationUtils.loadAnimation(mContext, R.anim.orator_anim_task);
        animTaskRecordState = (ScaleAnimation) AnimationUtils.loadAnimation(mContext, R.anim.orator_anim_task);
        animTaskViewParent.setInterpolator(new SpringScaleInterpolator(0.85f));
        animTaskTextContent.setInterpolator(new SpringScaleInterpolator(0.85f));
        animTaskActionBtn.setInterpolator(new SpringScaleInterpolator(0.85f));
        animTaskRecordState.setInterpolator(new SpringScaleInterpolator(0.85f));
        // Each listener makes its view visible when its animation starts, undoing the INVISIBLE
        // set by showLoading, so a view appears only as its scale-in begins.
        animTaskViewParent.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                viewContentBg.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        animTaskTextContent.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                taskTextParent.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        animTaskActionBtn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                btnRecord.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        animTaskRecordState.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                taskRecordStateView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

    }

    @Override
    protected void createDialog(View view, boolean fullScreen) {
        // Same sizing as OrationTaskDialog's createDialog, but no window animation style is set
        // here.
        mDialogWidth = 1.0f;
        mIsFillHeight = true;
        super.createDialog(view, fullScreen);
        Window window = mAlertDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

    }

    private void bindView(View view) {
        viewContentBg = view.findViewById(R.id.orator_task_dialog_content_bg);
        viewRoot = view.findViewById(R.id.orator_layout_anim_task_root);
        ivClose = view.findViewById(R.id.orator_task_dialog_close_iv);
        btnRecord = view.findViewById(R.id.orator_task_dialog_record_btn);
        tvTitle = view.findViewById(R.id.orator_task_dialog_task_title_tv);
        tvDesc = view.findViewById(R.id.orator_task_dialog_task_desc_tv);
        taskTextParent = view.findViewById(R.id.orator_task_dialog_task_text);
        taskRecordStateView = view.findViewById(R.id.orator_task_dialog_task_flag);
        // Tied to the root id, the view that DataLoadManager switches between the loading and
        // success states.
        dataLoadEntity = new DataLoadEntity(R.id.orator_layout_anim_task_root);
        tvDesc.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Close reports to the callback and then cancels. Record below only reports and leaves the
        // dialog open.
        ivClose.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (clickCallback != null) {
                    clickCallback.onClick(v, task);
                }
                cancelDialog();
            }
        });
        btnRecord.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (clickCallback != null) {
                    clickCallback.onClick(v, task);
                }
            }
        });
    }

    public void showLoading() {
        DataLoadManager.newInstance().loadDataStyle(mContext, viewRoot, dataLoadEntity.beginLoading());
        // INVISIBLE keeps these parts' layout space while they are hidden. The close icon uses
        // GONE and reappears in showData without any animation.
        taskTextParent.setVisibility(View.INVISIBLE);
        viewContentBg.setVisibility(View.INVISIBLE);
        btnRecord.setVisibility(View.INVISIBLE);
        taskRecordStateView.setVisibility(View.INVISIBLE);
        ivClose.setVisibility(View.GONE);
        showDialog();
    }

    /**
     * Unlike showLoading, this does not call showDialog, so it expects the dialog to be open
     * already. It also assumes taskTopic, its task and its topic are non-null, and the title joins
     * the plan sort name and plan name with no separator.
     */
    public void showData(final OrationTaskTopic taskTopic) {
        task = taskTopic;
        DataLoadManager.newInstance().loadDataStyle(mContext, viewRoot, dataLoadEntity.webDataSuccess());
        ivClose.setVisibility(View.VISIBLE);
        tvTitle.setText(task.getTask().getPlanSortName() + taskTopic.getTask().getPlanName());
        tvDesc.setText(task.getTopic().getDescription());
        // Timeline from this call: the text starts now, the background at 84 ms, the record button
        // at 500 ms and the state flag at 700 ms. Posting through viewRoot lets cancelDialog
        // remove the pending starts on the same view.
        taskTextParent.startAnimation(animTaskTextContent);
        viewRoot.postDelayed(runnableParent, 84);
        viewRoot.postDelayed(runnableAction, 500);
        viewRoot.postDelayed(runnableState, 700);
    }

    /**
     * These runnables are fields, so cancelDialog can pass the same instances to removeCallbacks.
     * They touch views only when they run, which is after bindView has set those views.
     */
    private Runnable runnableState = new Runnable() {
        @Override
        public void run() {
            taskRecordStateView.startAnimation(animTaskRecordState);
        }
    };

    private Runnable runnableAction = new Runnable() {
        @Override
        public void run() {
            btnRecord.startAnimation(animTaskActionBtn);
        }
    };

    private Runnable runnableParent = new Runnable() {
        @Override
        public void run() {
            viewContentBg.startAnimation(animTaskViewParent);
        }
    };

    @Override
    public void cancelDialog() {
        // Removing the pending starts before dismissing keeps a cancelled dialog from starting
        // animations and making views visible afterwards. An animation that is already running is
        // not stopped here.
        viewRoot.removeCallbacks(runnableAction);
        viewRoot.removeCallbacks(runnableState);
        viewRoot.removeCallbacks(runnableParent);
        super.cancelDialog();
    }
}
