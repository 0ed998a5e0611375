package com.evrirex.parentsmeeting.modules.personals.msg.biz.interaction.voicecard;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrirex.component.cloud.XesCloudUploadBusiness;
import com.evrirex.component.cloud.config.CloudDir;
import com.evrirex.component.cloud.entity.CloudUploadEntity;
import com.evrirex.component.cloud.entity.XesCloudResult;
import com.evrirex.component.cloud.listener.XesStsUploadListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.parentsmeeting.modules.personals.entity.msg.MsgItemEntity;
import com.evrirex.ui.dialog.BaseAlertDialog;

import java.util.UUID;

/**
 * 录音卡片：老师发来的卡片上学生按住录一段语音，松开后上传，上传成功把云端地址和时长（秒）交给
 * OnVoiceCardSendListener，由页面发出并关闭弹窗。上滑松开或录音太短不发送。
 */
public class MsgVoiceCardDialog extends BaseAlertDialog {

    private TextView tvRecord;
    private AudioRecordPlayer audioRecordPlayer;
    private OnVoiceCardSendListener onVoiceCardSendListener;
    private boolean discard;

    public static MsgVoiceCardDialog newInstance(Activity activity, MsgItemEntity msgItemEntity) {
        MsgVoiceCardDialog dialog = new MsgVoiceCardDialog(activity, activity.getApplication());
        dialog.init();
        return dialog;
    }

    private MsgVoiceCardDialog(Context context, Application application) {
        super(context, application, false);
    }

    @Override
    protected View initDialogLayout(int px) {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        int padding = XesDensityUtils.dp2px(24);
        root.setPadding(padding, padding, padding, padding);
        tvRecord = new TextView(mContext);
        tvRecord.setGravity(Gravity.CENTER);
        int size = XesDensityUtils.dp2px(120);
        root.addView(tvRecord, new LinearLayout.LayoutParams(size, size));
        return root;
    }

    private void init() {
        tvRecord.setText("按住 录音");
        audioRecordPlayer = new AudioRecordPlayer(mContext);
        audioRecordPlayer.setOnRecordListener(new AudioRecordPlayer.OnRecordListener() {
            @Override
            public void onStart(AudioRecordPlayer.RecordItem item) {
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onStop(AudioRecordPlayer.RecordItem item) {
                if (!discard) {
                    upload(item.voiceRecordPath, audioRecordPlayer.getRecordDuration());
                }
            }

            @Override
            public void onTimer(int timestamp) {
            }

            @Override
            public void onError(AudioRecordPlayer.RecordItem item) {
                tvRecord.setText("按住 录音");
            }
        });
        tvRecord.setOnTouchListener(new OnLongPressStatusListener(mContext, tvRecord) {
            @Override
            public void onTouchPressed() {
                discard = false;
                tvRecord.setText("松开 发送");
                audioRecordPlayer.startRecord();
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
                tvRecord.setText("按住 录音");
                if (resultCode == LONG_PRESSED_RESULT_CODE_OK) {
                    audioRecordPlayer.stopRecord();
                } else {
                    discard = true;
                    if (audioRecordPlayer.isRecording()) {
                        audioRecordPlayer.cancelRecord();
                    }
                    XesToastUtils.showToast(mContext, "录音时间太短");
                }
            }

            @Override
            public void onTouchCancel() {
                tvRecord.setText("按住 录音");
                discard = true;
                if (audioRecordPlayer.isRecording()) {
                    audioRecordPlayer.cancelRecord();
                }
            }
        });
        setDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (audioRecordPlayer != null) {
                    audioRecordPlayer.release();
                    audioRecordPlayer = null;
                }
            }
        });
    }

    private void upload(final String voicePath, final int duration) {
        CloudUploadEntity entity = new CloudUploadEntity();
        entity.setFileId(UUID.randomUUID().toString());
        entity.setCloudPath(CloudDir.IM_FILE);
        entity.setFilePath(voicePath);
        entity.setType(2);
        new XesCloudUploadBusiness(mContext).asyncUpload(entity, new XesStsUploadListener() {
            @Override
            public void onProgress(XesCloudResult result, int percent) {
            }

            @Override
            public void onSuccess(final XesCloudResult result) {
                AppMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (onVoiceCardSendListener != null) {
                            VoiceSendResult sendResult = new VoiceSendResult();
                            sendResult.httpPath = result.getHttpPath();
                            sendResult.duration = duration;
                            onVoiceCardSendListener.onSend(sendResult);
                        }
                    }
                });
            }

            @Override
            public void onError(XesCloudResult result) {
                AppMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        XesToastUtils.showToast(mContext, "录音上传失败，请重试");
                    }
                });
            }
        });
    }

    public void setOnVoiceCardSendListener(OnVoiceCardSendListener onVoiceCardSendListener) {
        this.onVoiceCardSendListener = onVoiceCardSendListener;
    }

    public interface OnVoiceCardSendListener {
        void onSend(VoiceSendResult result);
    }

    /**
     * 上传后的录音：云端地址与时长（秒）
     */
    public static class VoiceSendResult {
        public String httpPath;
        public int duration;
    }
}
