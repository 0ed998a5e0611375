/*
 * Comment input shown as a dialog over the web page. A host creates it with newInstance,
 * optionally with text to prefill, supplies the payload JSON through setJson and the length limit
 * through initApp, and must set a CommentCallBack before the send button is used. onCreateView
 * inflates the layout, initView fills the text or hint and the counter, and onClick wires the
 * listeners: a hidden keyboard or a tap on the empty area closes the dialog, and every edit
 * refreshes the counter and enables or disables sending. Every close goes through dismiss, which
 * first reports the unsent text.
 */
package com.evrirex.parentsmeeting.module.browser.fragment;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.module.browser.R;
import com.evrirex.parentsmeeting.module.browser.Utils.SoftKeyBoardListener;
import com.evrirex.parentsmeeting.module.browser.entity.CommentMessage;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * 评论输入框
 */

public class WriteCommentDialogFragment extends DialogFragment {
    private Logger logger = LoggerFactory.getLogger("WriteCommentDialogFragment");
    /**
     * Argument key for the text to prefill; only the one-argument newInstance sets it.
     */
    private static String KEY_DEFAULT_DATA = "KEY_DATA";
    private Activity mActivity;
    View rootView;
    View viewEmpty;
    EditText etWriteComment;
    TextView tvWriteCommentLast;
    TextView tvSendComment;
    private CommentCallBack commentCallBack;
    private String json;
    private String placeholder;
    /**
     * Maximum comment length, counted on trimmed text; 140 until initApp changes it.
     */
    private int size = 140;

    public WriteCommentDialogFragment() {
        logger.setLogMethod(false);
    }

    /**
     * Both factories attach an arguments bundle, which initView reads without a null check, so the
     * fragment is built through one of them.
     */
    public static WriteCommentDialogFragment newInstance() {
        WriteCommentDialogFragment fragment;
        fragment = new WriteCommentDialogFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public static WriteCommentDialogFragment newInstance(String value) {
        WriteCommentDialogFragment fragment;
        fragment = new WriteCommentDialogFragment();
        Bundle args = new Bundle();
        args.putString(KEY_DEFAULT_DATA, value);
        fragment.setArguments(args);
        return fragment;
    }

    // 此方法在onCreat方法之前被调用，返回上下文用于初始化
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host context to be an Activity; hideInput later uses mActivity to
        // reach the input method service.
        mActivity = (Activity) context;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (mActivity == null) {
            mActivity = getActivity();
        }

        // onActivityCreated runs after onCreateView, so the views that dismiss touches already
        // exist on this path.
        if (savedInstanceState != null) {
            // 重建时关闭输入框
            dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.write_dialog_fragment);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        // Adjust-resize shrinks the window above the soft keyboard so the input stays visible.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        rootView = inflater.inflate(R.layout.browser_fragment_write_comment, container, false);
        // initView must run before onClick, which attaches listeners to the views it looks up.
        initView();
        onClick();
        return rootView;
    }

    private void initView() {
        viewEmpty = rootView.findViewById(R.id.view_empty);
        etWriteComment = (EditText) rootView.findViewById(R.id.browser_et_write_comment);
        tvWriteCommentLast = (TextView) rootView.findViewById(R.id.browser_tv_write_comment_last);
        tvSendComment = (TextView) rootView.findViewById(R.id.browser_tv_send_comment);
        String cacheData = getArguments().getString(KEY_DEFAULT_DATA);
        // Prefilled text puts the cursor at its end and enables the send button at once; otherwise
        // a placeholder set earlier through setJson becomes the hint.
        if (!TextUtils.isEmpty(cacheData)) {
            etWriteComment.setText(cacheData);
            etWriteComment.setSelection(cacheData.length());
            setSendButton();
        } else if (placeholder != null) {
            etWriteComment.setHint(placeholder);
        }
        // The counter shows trimmed length against the limit, e.g. "  hi " with size 140 shows
        // 2/140.
        String commentStr = ("" + etWriteComment.getText()).trim();
        tvWriteCommentLast.setText(commentStr.length() + "/" + size);
    }

    private void onClick() {
        SoftKeyBoardListener.setListener(rootView, new SoftKeyBoardListener
                .OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
            }

            @Override
            public void keyBoardHide(int height) {
                dismiss();
            }
        });
        viewEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                hideInput();
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        etWriteComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // dismiss clears the text and so fires this watcher; the guard stops it once the
                // fragment is no longer attached, where getResources below would fail.
                if (!isAdded()) return;
                etWriteComment.setBackgroundResource(R.drawable.browser_shape_corners_4_solid_f9f9fc);
                String commentStr = ("" + s).trim();
                // Over the limit only the count is colored: 145 characters with size 140 shows
                // 145/140 with the span covering the three digits of 145.
                if (commentStr.length() > size) {
                    SpannableStringBuilder spannableStringBuilder = new
                            SpannableStringBuilder(commentStr.length() + "/" + size);
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R
                            .color.COLOR_EB002A));
                    spannableStringBuilder.setSpan(colorSpan, 0, ("" + commentStr.length()).length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    tvWriteCommentLast.setText(spannableStringBuilder);
                } else {
                    tvWriteCommentLast.setText(commentStr.length() + "/" + size);
                }
                // Whitespace-only text counts as empty; the button is dimmed and loses its click
                // listener so nothing can be sent.
                if (commentStr.length() > 0) {
                    setSendButton();
                } else {
                    tvSendComment.setBackgroundResource(R.drawable.browser_shape_corners_solid_66eb002a);
                    tvSendComment.setOnClickListener(null);
                }
            }
        });
    }

    private void setSendButton() {
        tvSendComment.setBackgroundResource(R.drawable.browser_shape_corners_solid_ffeb002a);
        tvSendComment.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                hideInput();
                // This limit check uses the trimmed length, like the counter above.
                String commentStr = "" + etWriteComment.getText();
                if (commentStr.trim().length() > size) {
                    CommentMessage commentMessage = new CommentMessage();
                    // The prompt travels in content, which onWriteMessageTooLength receives as the
                    // text to show; the dialog is not dismissed on this path.
                    commentMessage.content = "最多只能输入" + size + "字";
                    commentCallBack.onWriteMessageTooLength(commentMessage);
                } else {
                    // The listener is removed and the button dimmed before the callback runs, so a
                    // second tap cannot send the same comment twice.
                    tvSendComment.setOnClickListener(null);
                    tvSendComment.setBackgroundResource(R.drawable.browser_shape_corners_solid_66eb002a);
                    CommentMessage commentMessage = new CommentMessage();
                    commentMessage.json = json;
                    // send_comment gets the untrimmed text even though the length check used the
                    // trimmed form.
                    commentMessage.send_comment = commentStr;
                    commentCallBack.onWriteMessage(commentMessage);
                    // Clearing first means dismiss reports an empty string to
                    // onDissmissCacheMessage after a successful send.
                    etWriteComment.setText("");
                    dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void setCommentCallBack(CommentCallBack commentCallBack) {
        this.commentCallBack = commentCallBack;
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        // This hook and those in onHiddenChanged, onViewCreated and setUserVisibleHint only
        // forward the lifecycle event to the SensorsData helper after the normal behaviour.
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    private void hideInput() {
        // Uses the window token of viewEmpty, so the view must already be created.
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(viewEmpty.getWindowToken(), 0);
        }
    }

    /**
     * Stores the payload later sent with the comment and derives the hint from used.placeholder;
     * optString yields an empty string for a missing key, which becomes null so no hint shows. If
     * the view does not exist yet, initView applies the placeholder when it is built. A JSON
     * without a used object leaves the placeholder null but still keeps the string.
     */
    public void setJson(String json) {
        placeholder = null;
        this.json = json;
        if (json != null) {
            try {
                JSONObject object = new JSONObject(json);
                placeholder = object.getJSONObject("used").optString("placeholder");
                if (placeholder != null && placeholder.length() == 0) {
                    placeholder = null;
                }
                if (etWriteComment != null) {
                    etWriteComment.setHint(placeholder);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Changes the limit and, if the view already exists, redraws the counter at once; otherwise
     * initView picks up the new size.
     */
    public void initApp(int size) {
        this.size = size;
        if (etWriteComment != null) {
            String commentStr = ("" + etWriteComment.getText()).trim();
            tvWriteCommentLast.setText(commentStr.length() + "/" + size);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void dismiss() {
        // The trimmed text goes to the callback before the field is cleared; in the other order
        // the callback would always receive an empty string.
        if (commentCallBack != null) {
            commentCallBack.onDissmissCacheMessage(etWriteComment.getText().toString().trim());
        }
        etWriteComment.setText("");
        // Allowing state loss lets the dialog close even after the host has saved its state, as on
        // the recreation path of onActivityCreated.
        super.dismissAllowingStateLoss();
        // A Message with what 201 is posted on the default EventBus after every close, whichever
        // path triggered it.
        Message message = Message.obtain();
        message.what = 201;
        EventBus.getDefault().post(message);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
