/*
 * Shows a non-cancelable error dialog for the AI assessment. On creation it loads its layout,
 * wires both buttons and starts a raw audio clip, whose play id dismiss later uses to stop it.
 * setType chooses between the AI_FAIL and AI_NO_CACHE messages and must be called before show. A
 * button click reports left or right to the optional listener and then always dismisses.
 */
package com.garrora.publish.monkeybook.assess.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import com.garrora.publish.common.dialog.BaseCommonActionListener;
import com.garrora.publish.common.dialog.BaseDialog;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.monkeybook.R;
import com.garrora.publish.monkeybook.common.audio.player.AudioPlayerListen;
import com.garrora.publish.monkeybook.common.audio.player.AudioPlayerManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CourseAiErrorDialog extends BaseDialog implements View.OnClickListener {


    /**
     * ai 失败
     */
    public static final int AI_FAIL = 1;
    /**
     * ai 没有缓存
     */
    public static final int AI_NO_CACHE = 2;

    /**
     * Restricts setType and mCurrentType to the two error constants at compile time; nothing is
     * kept at run time.
     */
    @IntDef({AI_FAIL, AI_NO_CACHE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ErrorType {

    }

    private static final String TAG = "CourseAiErrorDialog";

    private TextView mTvTitleMsg;
    private TextView mBtnCancel;
    private TextView mBtnOk;
    private BaseCommonActionListener mListener;
    @ErrorType
    private int mCurrentType = AI_FAIL;

    public CourseAiErrorDialog(@NonNull Context context) {
        super(context);
    }

    public CourseAiErrorDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }


    private void initView() {
        // Neither back press nor an outside touch closes the dialog, so only the two buttons
        // dismiss it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.mk_scene_error_dialog);
        mTvTitleMsg = findViewById(R.id.title_msg);
        mBtnCancel = findViewById(R.id.btn_cancel);
        mBtnOk = findViewById(R.id.btn_ok);
        mBtnCancel.setOnClickListener(this);
        mBtnOk.setOnClickListener(this);
        // Playback starts as soon as the dialog is created; the returned id is stored so dismiss
        // can stop this clip.
        mMp3PlayId = AudioPlayerManager.getInstance().playRaw(R.raw.mk_hmk_initsdk_error, new AudioPlayerListen() {
            @Override
            public void onStart() {

            }

            @Override
            public void onStop(String dataKey) {

            }

            @Override
            public void onError(String dataKey, String errorMsg) {
                BookLogger.e(TAG, "ai sdk init 音频播放失败");
            }
        });
    }

    public void setListener(BaseCommonActionListener listener) {
        mListener = listener;
    }

    public void setType(@ErrorType int type) {
        mCurrentType = type;
    }

    @Override
    public void show() {
        // Dialog.show runs onCreate on first display, so mTvTitleMsg only exists after super.show;
        // for AI_FAIL the layout's own title text stays.
        super.show();
        if (mCurrentType == AI_NO_CACHE) {
            mTvTitleMsg.setText("————需要清理内存后，再重进课堂————");
        }
    }

    private String mMp3PlayId;

    @Override
    public void dismiss() {
        super.dismiss();
        AudioPlayerManager.getInstance().stopWithId(mMp3PlayId);
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        if (v.getId() == R.id.btn_cancel) {
            if (mListener != null) {
                mListener.onClickLeft(this);
            }
        } else if (v.getId() == R.id.btn_ok) {
            if (mListener != null) {
                mListener.onClickRight(this);
            }
        }
        // Runs for either button, whether or not a listener is set.
        dismiss();
    }
}
