/*
 * Lets the user edit a composition title and body received through intent extras, then submits it
 * for correction in two chained network requests. open() writes every identifier under its own
 * extra key, and onCreate reads the same keys back with empty-string defaults. Pressing post shows
 * an overlay, hides the button and calls sendCorrection. On success that passes the returned id to
 * saveCorrection, which posts a refresh event, opens the report viewer and finishes; either
 * failure restores the button and shows the error dialog. A global layout listener keeps the
 * scroll view's bottom padding clear of the post button and scrolls the cursor back into view.
 */
package com.evrirex.parentsmeeting.modules.iwriter.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Layout;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XesActivity;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.event.AppEvent;
import com.evrirex.lib.framework.utils.DeviceUtils;
import com.evrirex.parentsmeeting.modules.iwriter.R;
import com.evrirex.parentsmeeting.modules.iwriter.business.WriterBusiness;
import com.evrirex.parentsmeeting.modules.iwriter.widget.ScanEffectView;
import com.evrirex.parentsmeeting.modules.iwriter.widget.WidgetFunction;
import com.evrirex.ui.dialog.VerifyCancelAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * 作文纠错编辑页面
 */
public class WriterEditorActivity extends XesActivity implements View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener {
    private WriterBusiness writerBusiness;
    private FrameLayout rootLayout;
    private ScrollView scrollView;
    private EditText textCaption;
    private EditText textContent;
    private Button backButton;
    private Button postButton;
    private FrameLayout editorFloat;
    private ScanEffectView scannerView;
    /**
     * Bottom padding of the scroll view as inflated from the layout; onGlobalLayout falls back to
     * it whenever the post button no longer reaches into the scroll area.
     */
    private int savedPadding;
    private String topic;
    private String planId;
    private String courseId;
    private String stuCourseId;
    private String compositionId;
    private String reviewer;
    private String topicTitle;
    /**
     * Set in onDestroy and checked first by every network callback, so responses that arrive late
     * never touch the views or dialogs of a destroyed activity.
     */
    private boolean isFinished;
    /**
     * confirmDialog asks before leaving the editor; verifyDialog shows the failure message from
     * either request.
     */
    private VerifyCancelAlertDialog confirmDialog;
    private VerifyCancelAlertDialog verifyDialog;

    /**
     * The title and text extras become the initial editor contents; the other extras are only
     * passed on to the two requests and to the viewer.
     */
    public static void open(Activity activity, String topic, String topicTitle, String planId, String courseId,
                            String stuCourseId, String compositionId, String reviewer, String title, String text) {
        Intent intent = new Intent(activity, WriterEditorActivity.class);
        intent.putExtra("topic", topic);
        intent.putExtra("planId", planId);
        intent.putExtra("courseId", courseId);
        intent.putExtra("stuCourseId", stuCourseId);
        intent.putExtra("compositionId", compositionId);
        intent.putExtra("reviewer", reviewer);
        intent.putExtra("title", title);
        intent.putExtra("text", text);
        intent.putExtra("topicTitle", topicTitle);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_writer_editor);

        writerBusiness = new WriterBusiness(this);

        verifyDialog = new VerifyCancelAlertDialog(WriterEditorActivity.this, getApplication(), false, 3);

        rootLayout = (FrameLayout) findViewById(R.id.iwriter_rootLayout);
        scrollView = (ScrollView) findViewById(R.id.iwriter_scrollView);
        textCaption = (EditText) findViewById(R.id.ev_iwriter_textCaption);
        textContent = (EditText) findViewById(R.id.ev_iwriter_textContent);
        backButton = (Button) findViewById(R.id.bt_iwriter_backButton);
        postButton = (Button) findViewById(R.id.bt_iwriter_postButton);
        editorFloat = (FrameLayout) findViewById(R.id.fr_iwriter_editorFloat);
        scannerView = (ScanEffectView) findViewById(R.id.sv_iwriter_scannerView);

        // The overlay is only made visible while a submission is pending (see onClick) and hidden
        // again when a request fails.
        WidgetFunction.blockTouchEvent(editorFloat);

        // Read before any layout pass adds extra padding, so the original value can be restored
        // later.
        savedPadding = scrollView.getPaddingBottom();

        postButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        // Runs after every layout of the window, so padding and scroll position follow any resize,
        // including one caused by the soft keyboard.
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(this);

        Bundle bundle = getIntent().getExtras();
        // Missing keys fall back to empty strings; with no extras at all these fields stay null.
        if (bundle != null) {
            topic = bundle.getString("topic", "");
            planId = bundle.getString("planId", "");
            courseId = bundle.getString("courseId", "");
            stuCourseId = bundle.getString("stuCourseId", "");
            compositionId = bundle.getString("compositionId", "");
            reviewer = bundle.getString("reviewer", "");

            String title = bundle.getString("title", "");
            String text = bundle.getString("text", "");
            topicTitle = bundle.getString("topicTitle", "");
            textCaption.setText(title);
            textContent.setText(text);

            // INVISIBLE hides an empty caption but keeps its space, so the content field does not
            // move up.
            if (TextUtils.isEmpty(title)) {
                textCaption.setVisibility(View.INVISIBLE);
            }
        }

        confirmDialog = new VerifyCancelAlertDialog(this, getApplication(), false, 1);
    }

    @Override
    protected void onDestroy() {
        // Set before super so that any callback firing from here on returns immediately.
        isFinished = true;
        super.onDestroy();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bt_iwriter_backButton) {
            onBackPressed();
        } else if (id == R.id.bt_iwriter_postButton) {
            // The overlay stays up and the button gone until a failure callback restores them or
            // the activity finishes.
            editorFloat.setVisibility(View.VISIBLE);
            postButton.setVisibility(View.GONE);
            sendCorrection();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Example with 10dp = 30px: postButton top 1500, scroll view bottom 1800 → padding 1800 − 1500
     * + 30 = 330. With measured height 1800 and top padding 0 the visible height is 1800 − 0 − 330
     * = 1470. A cursor line ending at 1600 with scrollY 0 lies 130px below that, so the view
     * scrolls by 130.
     */
    public void onGlobalLayout() {
        int bottom = postButton.getTop();
        int height = scrollView.getBottom();
        int padding = savedPadding;
        if (bottom < height) {
            padding = height - bottom + getResources().getDimensionPixelSize(R.dimen.iwriter_10dp);
        }
        // Only acts when the padding actually changes; setPadding requests another layout, and
        // this check stops the listener from reapplying it on every pass.
        if (scrollView.getPaddingBottom() != padding) {
            int measure = scrollView.getMeasuredHeight();
            int top = scrollView.getPaddingTop();
            int left = scrollView.getPaddingLeft();
            int right = scrollView.getPaddingRight();
            scrollView.setPadding(left, top, right, padding);
            int point = textContent.getTop() + getCursorBottom(textContent);
            // measure was read before setPadding, so the visible height is taken from the
            // pre-change measurement minus the new padding.
            height = measure - top - padding;
            int current = point - scrollView.getScrollY();
            if (current > height) {
                current = current - height;
                scrollView.smoothScrollBy(0, current);
            }
        }
    }

    /**
     * Returns the bottom of the line holding the selection start, in the text layout's own
     * coordinates, or -1 when the text has no selection.
     */
    public int getCursorBottom(EditText editText) {
        int cursor = Selection.getSelectionStart(editText.getText());
        Layout layout = editText.getLayout();
        if (cursor >= 0) {
            int line = layout.getLineForOffset(cursor);
            return layout.getLineBottom(line);
        }
        return -1;
    }

    public void sendCorrection() {
        String title = textCaption.getText().toString().trim();
        String text = textContent.getText().toString().trim();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        // The task number joins stuCourseId with a 14-digit local timestamp in year, month, day,
        // hour, minute, second order, so two sends within the same second share a number.
        String taskNo = "Android_" + stuCourseId + "_" + format.format(System.currentTimeMillis());
        String deviceCd = DeviceUtils.getDeviceId();
        String studentId = UserBll.getInstance().getMyUserInfoEntity().getStuId();
        AbstractBusinessDataCallBack callBack = new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                if (isFinished) {
                    return;
                }
                // The first result element is taken as the correction id and passed straight on,
                // so saveCorrection is only ever reached after this request succeeds.
                String correctionId = (String) objData[0];
                saveCorrection(correctionId);
            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                if (isFinished) {
                    return;
                }
                editorFloat.setVisibility(View.GONE);
                postButton.setVisibility(View.VISIBLE);

                verifyDialog.initInfo(failMsg);
                verifyDialog.showDialog();
            }
        };
        writerBusiness.sendCorrection(taskNo, studentId, deviceCd, topicTitle, title, text, reviewer, topic, callBack);
    }

    /**
     * Records the correction id against this course, plan and composition. On success it posts a
     * chapter-info refresh event keyed by courseId and planId, opens the report for the same
     * identifiers and closes the editor.
     */
    public void saveCorrection(String correctionId) {
        AbstractBusinessDataCallBack callBack = new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                if (isFinished) {
                    return;
                }
                AppEvent.OnCourseChapterInfoRefreshEvent event = new AppEvent.OnCourseChapterInfoRefreshEvent(courseId, planId);
                EventBus.getDefault().post(event);
                WriterViewerActivity.open(WriterEditorActivity.this, planId, courseId, stuCourseId, compositionId);
                finish();
            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                if (isFinished) {
                    return;
                }
                editorFloat.setVisibility(View.GONE);
                postButton.setVisibility(View.VISIBLE);

                verifyDialog.initInfo(failMsg);
                verifyDialog.showDialog();
            }
        };
        writerBusiness.saveCorrection(courseId, planId, stuCourseId, correctionId, compositionId, callBack);
    }

    /**
     * Also used by the back button. The listener is set anew on each call, and finish is only
     * called from the dialog's verify button.
     */
    public void onBackPressed() {
        confirmDialog.initInfo(getString(R.string.iwriter_lable_exiteditor));
        confirmDialog.setVerifyBtnListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        confirmDialog.showDialog();
    }
}
