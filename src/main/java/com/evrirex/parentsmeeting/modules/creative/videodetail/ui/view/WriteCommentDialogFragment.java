/*
 * Runs a bottom comment-entry dialog that counts trimmed characters against a limit (default 140)
 * and sends the text, with the raw JSON given to setJson, to the callback set through
 * setCommentCallBack. The host configures it through setJson, initApp and setCommentCallBack
 * before or after the view exists; fields hold these values and the bundle does not. The view
 * setup in onCreateView wires the listeners, and the text watcher turns the send button on or off.
 * Every close goes through dismiss, which posts an EventBus Message with what = 201.
 */
package com.evrirex.parentsmeeting.modules.creative.videodetail.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.module.browser.Utils.SoftKeyBoardListener;
import com.evrirex.parentsmeeting.module.browser.entity.CommentMessage;
import com.evrirex.parentsmeeting.module.browser.fragment.CommentCallBack;
import com.evrirex.parentsmeeting.modules.creative.R;
import com.evrirex.parentsmeeting.modules.creative.videodetail.vmode.CtDetailLog;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description 写评论的dialog
 */

public class WriteCommentDialogFragment extends DialogFragment{


    /**
     * View references are filled in initView. They stay null until onCreateView runs, which is why
     * setJson and initApp check etWriteComment before touching the UI.
     */
    View viewEmpty;
    View rootView;
    EditText etWriteComment;
    TextView tvWriteCommentLast;
    TextView tvSendComment;

    /**
     * Raw JSON from setJson. It is forwarded unchanged in the CommentMessage on send, and its
     * "used"."placeholder" field becomes the input hint.
     */
    private String json;
    private FragmentActivity mActivity;
    private CommentCallBack commentCallBack;
    private Logger logger = LoggerFactory.getLogger("WriteCommentDialogFragment");

    public WriteCommentDialogFragment(){
        logger.setLogMethod(false);
    }

    /**
     * The arguments bundle stays empty, and all configuration arrives through the public setters
     * afterwards.
     */
    public static WriteCommentDialogFragment newInstance() {
        WriteCommentDialogFragment fragment = new WriteCommentDialogFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must be a FragmentActivity, or this cast throws ClassCastException.
        // hideInput later relies on mActivity.
        mActivity = (FragmentActivity) context;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (mActivity == null) {
            mActivity = getActivity();
        }
        // Configuration lives only in fields and is not in the arguments bundle. A dialog
        // recreated from saved state would have no json, size or callback, so it closes at once.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.write_dialog_fragment);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ADJUST_RESIZE shrinks the dialog window above the keyboard instead of letting the
        // keyboard cover the input row.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        rootView =  inflater.inflate(R.layout.browser_fragment_write_comment, container, false);
        // initView must run before onClick, because the listeners attach to the views it looks up.
        initView();
        onClick();
        return rootView;
    }

    private void initView(){
        viewEmpty = rootView.findViewById(R.id.view_empty);
        etWriteComment = rootView.findViewById(R.id.browser_et_write_comment);
        tvWriteCommentLast = rootView.findViewById(R.id.browser_tv_write_comment_last);
        tvSendComment = rootView.findViewById(R.id.browser_tv_send_comment);
        if (placeholder!=null) {
            etWriteComment.setHint(placeholder);
        }
        String s = ("" + etWriteComment.getText()).trim();
        // Initial counter, for example "0/140" for an empty field with the default limit.
        tvWriteCommentLast.setText(s.length()+"/"+size);
    }

    private void onClick(){

        // Hiding the keyboard closes the dialog, so the dialog never stays open without the
        // keyboard.
        SoftKeyBoardListener.setListener(rootView,new SoftKeyBoardListener.OnSoftKeyBoardChangeListener(){

            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {
                dismiss();
            }
        });

        // throttleFirst keeps only the first tap in each 500 ms window, so a burst of taps does
        // not dismiss repeatedly.
        RxView.clicks(viewEmpty)//点击空白处关闭️EditDialog
                .throttleFirst(500,TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        hideInput();
                        dismiss();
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
                // The watcher can fire after the fragment is detached. getResources below would
                // throw then, so the update is skipped.
                if(!isAdded()){
                    return;
                }
                etWriteComment.setBackgroundResource(R.drawable.browser_shape_corners_4_solid_f9f9fc);
                String s1 = ("" + s).trim();
                // Over the limit, only the count part turns red. With size 140 and 145 trimmed
                // characters, the text is "145/140" and span 0..3 covers "145".
                if (s1.length()>size) {
                    SpannableStringBuilder spannableString = new SpannableStringBuilder(s1.length()+"/"+size);
                    spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.COLOR_EB002A)),
                            0,
                            (""+s1.length()).length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvWriteCommentLast.setText(spannableString);
                } else {
                    tvWriteCommentLast.setText(s1.length()+"/"+size);
                }
                // RxView.clicks installs the view's single OnClickListener. Each call to
                // setSendButton re-subscribes and replaces the previous listener, and
                // setOnClickListener(null) removes it, so empty text leaves the dimmed button
                // inert.
                if (s1.length()>0) {
                    setSendButton();
                } else {
                    tvSendComment.setBackgroundResource(R.drawable.browser_shape_corners_solid_66eb002a);
                    tvSendComment.setOnClickListener(null);
                }
            }
        });
    }

    private void setSendButton(){
        tvSendComment.setBackgroundResource(R.drawable.browser_shape_corners_solid_ffeb002a);
        RxView.clicks(tvSendComment)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        String sendContent = (""+etWriteComment.getText()).trim();
                        // Like the counter, this check counts the trimmed text, surrounding
                        // whitespace excluded.
                        if (sendContent.length()>size) {
                            // Over-length text is reported through onWriteMessageTooLength with a
                            // limit message, and the dialog stays open for editing.
                            CommentMessage message = new CommentMessage();
                            message.content = "最多只能输入" + size + "字" ;
                            commentCallBack.onWriteMessageTooLength(message);
                            return;
                        }
                        // The listener is removed before the callback runs, so a tap after the 500
                        // ms throttle window cannot send the same comment twice.
                        tvSendComment.setOnClickListener(null);
                        tvSendComment.setBackgroundResource(R.drawable.browser_shape_corners_solid_66eb002a);
                        CommentMessage message = new CommentMessage();
                        message.json = json;
                        message.send_comment = sendContent;
                        commentCallBack.onWriteMessage(message);
                        hideInput();
                        // Clearing the text fires afterTextChanged while the fragment is still
                        // added, which dims the button again before the dialog closes.
                        etWriteComment.setText("");
                        dismiss();
                        CtDetailLog.getInstance(getActivity()).click_12_03_016();

                    }
                });
    }

    public void setCommentCallBack(CommentCallBack commentCallBack) {
        this.commentCallBack = commentCallBack;
    }

    private void hideInput(){
        // Uses the activity captured in onAttach or onActivityCreated, and the window token of the
        // dialog's own view.
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(viewEmpty.getWindowToken(), 0);
    }

    /**
     * Hint taken from the JSON. Null means the layout's own hint is kept, and initView applies it
     * when setJson ran before the view existed.
     */
    private String placeholder;

    public void setJson(String json) {
        // Reset first, so a JSON without the field, or a null JSON, does not leave a stale hint
        // from an earlier call.
        placeholder = null;
        this.json = json;
        if(json!=null){
            try {
                // getJSONObject throws when "used" is missing, leaving placeholder null and an
                // existing view's hint unchanged. optString gives "" for a missing key, and the
                // next check turns that into null.
                placeholder = new JSONObject(json).getJSONObject("used").optString("placeholder");
                if(placeholder!=null && placeholder.length()==0){
                    placeholder = null;
                }
                if(etWriteComment!=null) {
                    etWriteComment.setHint(placeholder);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Maximum trimmed length for a comment, used by both the counter and the send check.
     */
    private int size = 140;

    /**
     * Updates the limit and, once the view exists, redraws the counter at once, for example
     * "12/200" after initApp(200).
     */
    public void initApp(int size){
        this.size = size;
        logger.d("initView:size="+size);
        if (etWriteComment != null) {
            String s = ("" + etWriteComment.getText()).trim();
            tvWriteCommentLast.setText(s.length()+"/"+size);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void dismiss() {
        XrsCrashReport.d("WriteCommentDialogFragment","dismiss");
        // Allowing state loss lets dismiss run after state is saved, as in the restore path in
        // onActivityCreated or a keyboard-hide callback.
        super.dismissAllowingStateLoss();
        // Every dismissal, whatever triggered it, posts this Message to the default EventBus for
        // any subscriber.
        Message message = Message.obtain();
        message.what = 201;
        EventBus.getDefault().post(message);
    }

    /**
     * This hook and the ones below call super first, then report the lifecycle change to the
     * Sensors Data auto-track helper.
     */
    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }
}
