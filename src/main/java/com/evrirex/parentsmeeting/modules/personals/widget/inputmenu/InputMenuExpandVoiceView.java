package com.evrirex.parentsmeeting.modules.personals.widget.inputmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evrirex.component.cloud.XesCloudUploadBusiness;
import com.evrirex.component.cloud.config.CloudDir;
import com.evrirex.component.cloud.entity.CloudUploadEntity;
import com.evrirex.component.cloud.entity.XesCloudResult;
import com.evrirex.component.cloud.listener.XesStsUploadListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.parentsmeeting.modules.personals.msg.biz.interaction.voicecard.AudioRecordPlayer;
import com.evrirex.parentsmeeting.modules.personals.msg.biz.interaction.voicecard.OnLongPressStatusListener;

import java.util.UUID;

/**
 * 输入栏的语音面板：按住录音，上滑松开取消，松开发送。录音短于 InputMenu 的最短时长不发送，
 * 到最长时长自动结束。InputMenu 要求上传时先把录音传到云端，发送的是云端地址。
 */
public class InputMenuExpandVoiceView extends FrameLayout {

    private TextView tvRecord;
    private AudioRecordPlayer audioRecordPlayer;
    private InputMenu inputMenu;
    private OnInputMenuVoiceListener onInputMenuVoiceListener;
    /**
     * 松开手指时是否作废本段录音（时间太短或上滑取消）
     */
    private boolean discard;

    public InputMenuExpandVoiceView(Context context) {
        this(context, null);
    }

    public InputMenuExpandVoiceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InputMenuExpandVoiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        tvRecord = new TextView(context);
        tvRecord.setGravity(Gravity.CENTER);
        tvRecord.setText("按住 说话");
        int size = XesDensityUtils.dp2px(120);
        addView(tvRecord, new LayoutParams(size, size, Gravity.CENTER));

        audioRecordPlayer = new AudioRecordPlayer(context);
        audioRecordPlayer.setOnRecordListener(new AudioRecordPlayer.OnRecordListener() {
            @Override
            public void onStart(AudioRecordPlayer.RecordItem item) {
            }

            @Override
            public void onCancel() {
                if (onInputMenuVoiceListener != null) {
                    onInputMenuVoiceListener.onVoiceCancel();
                }
            }

            @Override
            public void onStop(AudioRecordPlayer.RecordItem item) {
                onRecordStop(item.voiceRecordPath, audioRecordPlayer.getRecordDuration());
            }

            @Override
            public void onTimer(int timestamp) {
                if (inputMenu != null && timestamp >= inputMenu.getVoiceLenghtMax()) {
                    audioRecordPlayer.stopRecord();
                }
            }

            @Override
            public void onError(AudioRecordPlayer.RecordItem item) {
                resetText();
                if (onInputMenuVoiceListener != null) {
                    onInputMenuVoiceListener.onVoiceCancel();
                }
            }
        });

        tvRecord.setOnTouchListener(new OnLongPressStatusListener(context, tvRecord) {
            @Override
            public void onTouchPressed() {
                discard = false;
                tvRecord.setText("松开 发送");
                audioRecordPlayer.startRecord();
                if (onInputMenuVoiceListener != null) {
                    onInputMenuVoiceListener.onVoiceStart();
                }
            }

            @Override
            public void onTouchPressing() {
                tvRecord.setText("松开 发送");
            }

            @Override
            public void onTouchPreCancel() {
                tvRecord.setText("松开手指，取消发送");
            }

            @Override
            public void onTouchFinish(int resultCode) {
                resetText();
                if (resultCode == LONG_PRESSED_RESULT_CODE_OK) {
                    audioRecordPlayer.stopRecord();
                } else {
                    discard = true;
                    if (audioRecordPlayer.isRecording()) {
                        audioRecordPlayer.cancelRecord();
                    }
                    XesToastUtils.showToast(getContext(), "说话时间太短");
                }
            }

            @Override
            public void onTouchCancel() {
                resetText();
                discard = true;
                if (audioRecordPlayer.isRecording()) {
                    audioRecordPlayer.cancelRecord();
                }
            }
        });
    }

    private void resetText() {
        tvRecord.setText("按住 说话");
    }

    private void onRecordStop(final String voicePath, final int duration) {
        resetText();
        if (discard) {
            return;
        }
        int minLength = inputMenu != null ? inputMenu.getVoiceLenghtMin() : 1;
        if (duration < minLength) {
            XesToastUtils.showToast(getContext(), "说话时间太短");
            if (onInputMenuVoiceListener != null) {
                onInputMenuVoiceListener.onVoiceCancel();
            }
            return;
        }
        if (onInputMenuVoiceListener != null) {
            onInputMenuVoiceListener.onVoiceComplete(voicePath);
        }
        if (inputMenu != null && inputMenu.isVoiceOssUpload()) {
            upload(voicePath, duration);
        } else if (onInputMenuVoiceListener != null) {
            onInputMenuVoiceListener.onVoiceSend(voicePath, duration, voicePath);
        }
    }

    private void upload(final String voicePath, final int duration) {
        CloudUploadEntity entity = new CloudUploadEntity();
        entity.setFileId(UUID.randomUUID().toString());
        entity.setCloudPath(CloudDir.IM_FILE);
        entity.setFilePath(voicePath);
        entity.setType(2);
        new XesCloudUploadBusiness(getContext()).asyncUpload(entity, new XesStsUploadListener() {
            @Override
            public void onProgress(XesCloudResult result, int percent) {
            }

            @Override
            public void onSuccess(final XesCloudResult result) {
                AppMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (onInputMenuVoiceListener != null) {
                            onInputMenuVoiceListener.onVoiceSend(result.getHttpPath(), duration, voicePath);
                        }
                    }
                });
            }

            @Override
            public void onError(XesCloudResult result) {
                AppMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        XesToastUtils.showToast(getContext(), "语音发送失败，请重试");
                    }
                });
            }
        });
    }

    public void setInputMenu(InputMenu inputMenu) {
        this.inputMenu = inputMenu;
    }

    public void setOnInputMenuVoiceListener(OnInputMenuVoiceListener onInputMenuVoiceListener) {
        this.onInputMenuVoiceListener = onInputMenuVoiceListener;
    }

    public void onDestroy() {
        if (audioRecordPlayer != null) {
            audioRecordPlayer.release();
            audioRecordPlayer = null;
        }
    }

    public interface OnInputMenuVoiceListener {
        void onVoiceSend(String audioUrl, int second, String file);

        void onVoiceStart();

        void onVoiceComplete(String audioUrl);

        void onVoiceCancel();

        void switchVoice(boolean isEnglish);
    }
}
