/*
 * Dialog for typing and sending a comment on a course. It shows the keyboard on open and closes
 * when the keyboard hides or the empty area is tapped. onCreateView wires the listeners and then
 * creates the view model, which receives the course id and type and reports each send result
 * through LiveData. On failure the send button is re-armed. On success the keyboard is hidden, a
 * toast is shown, the input is cleared and the dialog is dismissed.
 */
package com.evrirex.contentcommon.comment.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.jakewharton.rxbinding2.view.RxView;
import com.evrirex.contentcommon.R;
import com.evrirex.contentcommon.Utils.SoftKeyBoardListener;
import com.evrirex.contentcommon.comment.dialog.entity.WriteComment;
import com.evrirex.contentcommon.comment.dialog.viewmodel.WriteCommentViewModel;
import com.evrirex.contentcommon.databinding.FragmentWriteCommentBinding;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.framework.utils.KeyboardUtils;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * @describe: 评论输入框ui处理，键盘监听
 */
public class BoardCommentDialog extends DialogFragment {


    private FragmentWriteCommentBinding mBinding;
    private WriteCommentViewModel mWriteCommentViewModel;

    private FragmentActivity mActivity;

    /**
     * Limits dismiss to one run, and one posted event, per view creation; onCreateView resets it
     * to false.
     */
    private boolean mDismissed;

    public static final String COURSE_ID = "course_id";
    public static final String COURSE_TYPE = "course_type";

    public static BoardCommentDialog newInstance(String courseId, String courseType) {
        BoardCommentDialog fragment = new BoardCommentDialog();
        Bundle args = new Bundle();
        args.putString(COURSE_ID, courseId);
        args.putString(COURSE_TYPE, courseType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a FragmentActivity, or this cast throws. Its window and input method
        // service are used for the keyboard handling below.
        mActivity = (FragmentActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialog_fragment);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The dialog window is resized when the soft keyboard appears, keeping the input above it.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mDismissed = false;
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_write_comment, container, false);

        // Listeners are wired before the view model exists. The send button only calls into the
        // view model after text has been typed and setSendButton has armed it.
        onClick();
        initOthers();
        return mBinding.getRoot();
    }

    private void initOthers() {
        try {
            // NewInstanceFactory builds a new view model each time the view is created, rather
            // than reusing a stored instance.
            ViewModelProvider.NewInstanceFactory factory = new ViewModelProvider.NewInstanceFactory();
            mWriteCommentViewModel = factory.create(WriteCommentViewModel.class);

            // The observer is bound to the view's lifecycle, so results stop being delivered once
            // the view is destroyed.
            mWriteCommentViewModel.getWriteCommentLiveData().observe(getViewLifecycleOwner(), new Observer<WriteComment>() {
                @Override
                public void onChanged(WriteComment writeComment) {
                    if (writeComment.isFail()) {
                        // A failed send restores the active send button so the user can retry.
                        setSendButton();
                    } else {
                        hideInput();
                        XesToastUtils.showToast(writeComment.getToast());
                        mBinding.etWriteComment.setText("");
                        dismiss();
                    }
                }
            });
            mWriteCommentViewModel.getArguments(getArguments());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onClick() {
        SoftKeyBoardListener.setListener(mActivity.getWindow().getDecorView(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {
                // Any hiding of the keyboard, including by the back key, closes the dialog. The
                // guard in dismiss absorbs repeated callbacks.
                dismiss();
            }
        });

        // 键盘弹出
        AppMainHandler.postDelayed(() -> {
            // The keyboard is requested after a 300 ms delay on the main thread, not during view
            // creation.
            KeyboardUtils.showSoftInput(mBinding.etWriteComment);

        }, 300);
        //点击外部关闭弹窗, 关掉键盘
        RxView.clicks(mBinding.viewEmpty).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Taps on the empty area are throttled to one per 500 ms. The keyboard is hidden
                // before the dialog closes.
                hideInput();
                dismiss();
            }
        });

        // 评论输入监听
        mBinding.etWriteComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //评论输入超过一行改变样式
                if (mBinding.etWriteComment.getLineCount() > 1) {
                    // Multi-line input switches to one rounded background, and a single line
                    // restores the other.
                    mBinding.etWriteComment.setBackgroundResource(R.drawable.shape_corners_solid_f9f9fc);
                } else {
                    mBinding.etWriteComment.setBackgroundResource(R.drawable.shape_corners_20_solid_f9f9fc);
                }

                if (s.length() > 0) { //评论不为空
                    // Non-empty text gives the send button a 10dp shadow and arms it. Empty text
                    // removes the shadow, dims the button and clears its click listener, which
                    // also cuts off the Rx click subscription.
                    mBinding.sdlSendComment.setmShadowLimit(XesDensityUtils.dp2px(10));
                    setSendButton();

                } else {
                    mBinding.sdlSendComment.setmShadowLimit(0);
                    mBinding.tvSendComment.setBackgroundResource(R.drawable.shape_corners_solid_80ff5e50);
                    mBinding.tvSendComment.setOnClickListener(null);
                }
            }
        });
    }

    private void setSendButton() {
        mBinding.tvSendComment.setBackgroundResource(R.drawable.shape_corners_solid_ff5e50);
        // Each call subscribes again. RxView installs its own click listener on the button,
        // replacing any earlier one, so only the latest subscription receives taps, throttled to
        // one per 500 ms.
        RxView.clicks(mBinding.tvSendComment).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {

                // The button is disarmed and dimmed before the request is sent, so a second tap
                // cannot send again while the request is in flight. The observer re-arms it on
                // failure.
                mBinding.tvSendComment.setOnClickListener(null);
                mBinding.tvSendComment.setBackgroundResource(R.drawable.shape_corners_solid_80ff5e50);

                mWriteCommentViewModel.getVMWriteComment(mBinding.etWriteComment.getText().toString());
            }
        });
    }

    // 隐藏键盘
    private void hideInput() {
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden using the empty-area view's window token, so that view must still
        // be attached.
        imm.hideSoftInputFromWindow(mBinding.viewEmpty.getWindowToken(), 0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void dismiss() {
        // Returning early stops the dialog from closing and posting its event twice when several
        // paths fire: keyboard hide, outside tap and successful send.
        if (mDismissed) {
            return;
        }
        mDismissed = true;
        super.dismiss();
        // The first dismissal, by any path, posts a Message with what 201 on the default EventBus.
        Message message = Message.obtain();
        message.what = 201;
        EventBus.getDefault().post(message);
    }

}
