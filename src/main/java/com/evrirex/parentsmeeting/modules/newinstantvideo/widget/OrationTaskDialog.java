/*
 * Shows an oration task in a full-screen dialog with a title, a scrollable description, an
 * optional tappable image and a record action. Callers either fill in the text directly through
 * the showDialog overloads, or call showLoading to open the dialog in a loading state and later
 * showData to put in a loaded OrationTaskTopic. The close and record buttons hand the task stored
 * by showData to the ClickCallback, so before showData they pass null. Close and the blank area
 * dismiss the dialog; the record button does not.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.widget;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.newinstantvideo.R;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationTaskTopic;
import com.evrirex.parentsmeeting.modules.newinstantvideo.listcomponent.callback.ClickCallback;
import com.evrirex.parentsmeeting.widget.PhotoDetailActivity;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dataload.DataLoadManager;

public class OrationTaskDialog extends OratorBuryBaseDialog {

    private ImageView ivImage;
    private ClickCallback clickCallback;
    private TextView tvTitle, tvDesc;
    private ImageView ivClose;
    private View viewRecord;
    private View viewBlank;
    private View viewRoot, viewContainer;
    private View view;
    /**
     * Set only by showData. The click handlers read it, and only the image handler checks it for
     * null.
     */
    private OrationTaskTopic task;
    private Animation enterAnim;
    private Animation exitAnim;
    private DataLoadEntity dataLoadEntity;

    public void setClickCallback(ClickCallback clickCallback) {
        this.clickCallback = clickCallback;
    }

    public OrationTaskDialog(Activity activity) {
        super(activity, activity.getApplication(), false);
    }

    @Override
    protected View initDialogLayout(int orientation) {
        view = View.inflate(mContext, R.layout.orator_layout_task_dialog, null);
        bindView();
        return view;
    }

    private void bindView() {
        viewRoot = view.findViewById(R.id.orator_layout_topic_dialog_root);
        viewContainer = view.findViewById(R.id.orator_layout_topic_dialog_container);
        tvDesc = view.findViewById(R.id.orator_layout_topic_dialog_topic_desc);
        tvDesc.setMovementMethod(ScrollingMovementMethod.getInstance());
        tvTitle = view.findViewById(R.id.orator_layout_topic_dialog_topic_title);
        ivClose = view.findViewById(R.id.orator_layout_topic_dialog_close);
        ivImage = view.findViewById(R.id.orator_layout_topic_dialog_topic_image);
        // The record view is made visible at bind time, whatever the layout says.
        viewRecord = view.findViewById(R.id.orator_layout_topic_dialog_action);
        viewRecord.setVisibility(View.VISIBLE);
        // Close reports to the callback first and then cancels. The record handler below only
        // reports and does not close, so the caller decides what happens next.
        ivClose.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (clickCallback != null) {
                    clickCallback.onClick(v, task);
                }
                cancelDialog();
            }
        });
        viewRecord.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (clickCallback != null) {
                    clickCallback.onClick(v, task);
                }
            }
        });
        ivImage.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // Opens the full-size image only when a task with a non-empty image URL has been
                // stored. Images set through showDialog leave the task unchanged, so tapping them
                // does nothing unless an earlier showData stored a task.
                if (task != null && task.getTopic() != null && !TextUtils.isEmpty(task.getTopic().getTask_url())) {
                    PhotoDetailActivity.openPhotoDetailActivity(mContext, task.getTopic().getTask_url());
                }
            }
        });
        viewBlank = view.findViewById(R.id.orator_layout_dialog_blank);
        // Tapping the blank area cancels without telling the callback.
        viewBlank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDialog();
            }
        });
        // The entity targets the root view's id, the same view that showLoading and showData pass
        // to DataLoadManager.
        dataLoadEntity = new DataLoadEntity(R.id.orator_layout_topic_dialog_root);
    }

    @Override
    protected void createDialog(View view, boolean fullScreen) {
        // Width and fill-height are set before super.createDialog so they are in place when it
        // runs. Afterwards the window is stretched to MATCH_PARENT in both directions, which needs
        // the mAlertDialog read after that call.
        mDialogWidth = 1.0f;
        mIsFillHeight = true;
        super.createDialog(view, fullScreen);
        Window window = mAlertDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.OratorBottomPopupStyle);
    }

    private void initStatusBar(Window window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //4.4
            if (XesBarUtils.MIUISetStatusBarLightMode(window, true)) {
                // MIUI has already applied the light status bar mode
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }

    public void showDialog(CharSequence title, CharSequence desc) {
        // Null or empty text becomes an empty string. This overload leaves the image's visibility
        // and the stored task as they were.
        tvTitle.setText(TextUtils.isEmpty(title) ? "" : title);
        tvDesc.setText(TextUtils.isEmpty(desc) ? "" : desc);
        showDialog();
    }

    public void showDialog(CharSequence title, CharSequence desc, String image, String bgAudio) {
        tvTitle.setText(TextUtils.isEmpty(title) ? "" : title);
        tvDesc.setText(TextUtils.isEmpty(desc) ? "" : desc);
        // A missing URL hides the image. A non-empty URL sets it back to VISIBLE.
        if (TextUtils.isEmpty(image)) {
            ivImage.setVisibility(View.GONE);
        } else {
            ivImage.setVisibility(View.VISIBLE);
            ImageLoader.with(mContext).load(image).into(ivImage);
        }
        showDialog();
    }

    @Override
    @Deprecated
    public void showDialog() {
        super.showDialog();
    }

    public void showLoading() {
        // The container goes INVISIBLE rather than GONE, so it keeps its space in the layout while
        // the root shows the loading state.
        DataLoadManager.newInstance().loadDataStyle(mContext, viewRoot, dataLoadEntity.beginLoading());
        viewContainer.setVisibility(View.INVISIBLE);
        showDialog();
    }

    public void showData(final OrationTaskTopic taskTopic) {
        task = taskTopic;
        // Assumes taskTopic, its task and its topic are all non-null. The title joins the plan
        // sort name and the plan name with no separator, so "Unit 3" and "Greeting" give "Unit
        // 3Greeting".
        DataLoadManager.newInstance().loadDataStyle(mContext, viewRoot, dataLoadEntity.webDataSuccess());
        tvTitle.setText(task.getTask().getPlanSortName() + taskTopic.getTask().getPlanName());
        tvDesc.setText(task.getTopic().getDescription());
        if (TextUtils.isEmpty(task.getTopic().getTask_url())) {
            ivImage.setVisibility(View.GONE);
        } else {
            ivImage.setVisibility(View.VISIBLE);
            ImageLoader.with(mContext).placeHolder(R.drawable.bg_image_default).load(task.getTopic().getTask_url()).into(ivImage);
        }
        viewContainer.setVisibility(View.VISIBLE);
        showDialog();
    }
}
