/*
 * A full-width dialog where the user types a comment on a course and sends it. The text watcher
 * enables the send button when the input is non-empty and disables it when it is empty.
 * setSendButton subscribes to send clicks, and the first accepted click disables the button and
 * passes the text to WriteCommentViewModel. The ViewModel's result either enables sending again
 * (on failure) or shows its toast and closes the dialog (on success). The dialog also closes when
 * the soft keyboard hides or the blank area is tapped, and every dismiss posts a Message with what
 * set to 201 on the default EventBus.
 */
package com.evrirex.parentsmeeting.modules.comment.ui.fragment;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import android.content.Context;
import androidx.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.jakewharton.rxbinding2.view.RxView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.parentsmeeting.modules.comment.R;
import com.evrirex.parentsmeeting.modules.comment.databinding.FragmentWriteCommentBinding;
import com.evrirex.parentsmeeting.modules.comment.entity.WriteComment;
import com.evrirex.parentsmeeting.modules.comment.utils.ContextUtil;
import com.evrirex.contentcommon.Utils.SoftKeyBoardListener;
import com.evrirex.parentsmeeting.modules.comment.vmode.WriteCommentViewModel;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 输入评论界面
 */
public class WriteCommentDialogFragment extends DialogFragment {
    private FragmentWriteCommentBinding mBinding;
    /**
     * Kept from onAttach so hideInput can reach the input method service.
     */
    private FragmentActivity mActivity;
    private WriteCommentViewModel mWriteCommentViewModel;
    public static final String COURSE_ID = "course_id";
    public static final String COURSE_TYPE = "course_type";

    public static WriteCommentDialogFragment newInstance(String courseId, String courseType) {
        WriteCommentDialogFragment writeCommentDialogFragment = new WriteCommentDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(COURSE_ID, courseId);
        bundle.putString(COURSE_TYPE, courseType);
        writeCommentDialogFragment.setArguments(bundle);
        return writeCommentDialogFragment;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a FragmentActivity; any other context throws ClassCastException here.
        mActivity = (FragmentActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.dialog_fragment);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ADJUST_RESIZE shrinks the dialog window above the keyboard, so the input row stays
        // visible.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_write_comment, container, false);
        // Listeners are attached before the ViewModel is set up, on the freshly inflated binding.
        onClick();
        initOthers();
        return mBinding.getRoot();
    }

    private void initOthers() {
        mWriteCommentViewModel = ViewModelProviders.of(this).get(WriteCommentViewModel.class);
        // The observer is registered before the arguments are handed over, so the course id and
        // type are set before any send can happen.
        mWriteCommentViewModel.getWriteCommentLiveData().observe(this, new Observer<WriteComment>() {
            @Override
            public void onChanged(@Nullable WriteComment writeComment) {
                if (writeComment.isFail()) {//评论失败
                    // On failure the send button is enabled again, so the same text can be resent.
                    setSendButton();
                } else {//提交成功
                    hideInput();
                    XESToastUtils.showToast(writeComment.getToast());
                    // Clearing the text fires afterTextChanged with an empty value, which resets
                    // the send button before the dialog closes.
                    mBinding.etWriteComment.setText("");
                    dismiss();
                }
            }
        });
        mWriteCommentViewModel.getArguments(getArguments());
    }

    private void onClick() {
        //监听软键盘中隐藏键盘
        SoftKeyBoardListener.setListener(mBinding.getRoot(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {
                // Closing the keyboard closes the dialog too, so the dialog never stays open
                // without the keyboard.
                dismiss();
            }
        });
        //点击空视图
        RxView.clicks(mBinding.viewEmpty)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        //隐藏软件盘，dismiss界面
                        hideInput();
                        dismiss();

                    }
                });
        //输入框监听
        mBinding.etWriteComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A single line uses the rounded background; text that wraps gets the other shape.
                if (mBinding.etWriteComment.getLineCount() > 1) {
                    mBinding.etWriteComment.setBackgroundResource(R.drawable.shape_corners_solid_f9f9fc);
                } else {
                    mBinding.etWriteComment.setBackgroundResource(R.drawable.shape_corners_20_solid_f9f9fc);
                }
                if (s.length() > 0) {//有东西，显示阴影
                    // A 10 dp shadow marks the button as active; setSendButton subscribes again on
                    // every non-empty change, and each RxView.clicks subscription sets its own
                    // listener on the view, replacing the previous one.
                    mBinding.sdlSendComment.setmShadowLimit(SizeUtils.Dp2Px(ContextUtil.getContext(), 10));
                    setSendButton();
                } else {//无东西，无阴影
                    mBinding.sdlSendComment.setmShadowLimit(0);
                    mBinding.tvSendComment.setBackgroundResource(R.drawable.shape_corners_solid_80ff5e50);
                    // Removing the click listener detaches the send subscription, so an empty
                    // comment can't be sent.
                    mBinding.tvSendComment.setOnClickListener(null);
                }
            }
        });
    }

    private void setSendButton() {
        mBinding.tvSendComment.setBackgroundResource(R.drawable.shape_corners_solid_ff5e50);

        RxView
                .clicks(mBinding.tvSendComment)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        // The listener is dropped before the request, so further taps do nothing
                        // until a failure calls setSendButton again.
                        mBinding.tvSendComment.setOnClickListener(null);
                        mBinding.tvSendComment.setBackgroundResource(R.drawable.shape_corners_solid_80ff5e50);

                        // Sends the raw text as typed; any checks on it are left to the ViewModel.
                        mWriteCommentViewModel.getVMWriteComment(mBinding.etWriteComment.getText().toString());
                    }
                });
    }

    /**
     * 隐藏软件盘
     */
    private void hideInput() {
        ((InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(mBinding.viewEmpty.getWindowToken(), 0);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Message.obtain takes a Message from the shared pool. The post comes after super.dismiss,
        // on every path that closes the dialog.
        Message message = Message.obtain();
        message.what = 201;
        EventBus.getDefault().post(message);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each lifecycle override below calls the superclass first and then passes the same event
        // to the analytics auto-track helper.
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

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

}
