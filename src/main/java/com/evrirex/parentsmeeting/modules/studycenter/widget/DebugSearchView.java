/*
 * Provides a collapsible search field. Tapping the icon toggles the input and its divider, and
 * either a search action or clearing the field reports the text to an InputListener after one
 * second. The last searched text is stored through ShareDataManager and pre-filled at
 * construction. Pending reports share one Runnable that reads the text field when it runs, so each
 * new trigger cancels the previous one and only the latest value is delivered.
 */
package com.evrirex.parentsmeeting.modules.studycenter.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.parentsmeeting.modules.studycenter.R;

public class DebugSearchView extends FrameLayout {
    private Context context;
    private ImageView ivIcon;
    private View vLine;
    private EditText etContent;
    /**
     * Latest text to report; written by the search action and the clear handler, read by runnable
     * when it fires.
     */
    private String text;
    private InputListener listener;
    /**
     * Reads text at run time, not post time; if no listener is set at that moment, the report is
     * dropped.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onInputFinish(text);
            }
        }
    };
    /**
     * Loaded from storage at construction and not refreshed after later saves.
     */
    private String lastCourseInfo;
    private static final String SP_DEBUG_SAVE_COURSE_LAST_INFO = "sp_debug_save_course_last_info";

    public DebugSearchView(@NonNull Context context) {
        this(context, null);
    }

    public DebugSearchView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DebugSearchView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public DebugSearchView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        // initView must run first: the listeners in initEvent need the inflated views, and filling
        // in the field before the text watcher exists keeps the stored value from triggering a
        // report.
        initView();
        initEvent();
    }

    private void initView() {
        View view = inflate(context, R.layout.view_debug_search, this);
        ivIcon = view.findViewById(R.id.iv_icon);
        vLine = view.findViewById(R.id.v_line);
        etContent = view.findViewById(R.id.et_content);
        getCourseInfo();
    }

    private void initEvent() {
        ivIcon.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (etContent.getVisibility() == GONE) {
                    etContent.setVisibility(VISIBLE);
                    vLine.setVisibility(VISIBLE);
                } else {
                    etContent.setVisibility(GONE);
                    vLine.setVisibility(GONE);
                }
            }
        });
        etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search IME action reports; removing the pending callback first means
                // several searches within one second yield a single callback with the last text.
                // Returning false lets the editor keep its default handling of the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    text = v.getText().toString();
                    saveCourseInfo();
                    removeCallbacks(runnable);
                    postDelayed(runnable, 1000);
                }
                return false;
            }
        });
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only an emptied field reports, passing an empty string after the same one-second
                // delay; other edits wait for the search action.
                if (TextUtils.isEmpty(s)) {
                    DebugSearchView.this.text = "";
                    DebugSearchView.this.removeCallbacks(runnable);
                    DebugSearchView.this.postDelayed(runnable, 1000);
                }
            }
        });
    }

    private void saveCourseInfo() {
        // Skips the write when the text equals the value loaded at construction, for example when
        // the pre-filled text is searched again without edits.
        if (!TextUtils.equals(lastCourseInfo, text)) {
            ShareDataManager.getInstance().put(SP_DEBUG_SAVE_COURSE_LAST_INFO, text, 2);
        }
    }

    private void getCourseInfo() {
        // Gives an empty string when nothing has been saved yet.
        lastCourseInfo = ShareDataManager.getInstance().getString(SP_DEBUG_SAVE_COURSE_LAST_INFO, "", 2);
        etContent.setText(lastCourseInfo);
    }

    public void setInputListener(InputListener listener) {
        this.listener = listener;
    }

    public interface InputListener {
        void onInputFinish(String text);
    }
}
