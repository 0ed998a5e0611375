/*
 * Runs a dictation question page where the student answers by recording their voice and can attach
 * one photo, keeping both in the shared answer entity mAnswerEntity. initData relies on the views
 * that initView looks up, and on isShowContent already being set. Tapping start runs startRecord,
 * which records into recordFile through ExamWavRecorder; finishRecord then stores that path as the
 * single audio answer and reports the answer through mOnQuestionOperation.onAnswer. Playback goes
 * through the shared AudioPlayerManager, with the seek bar counted in whole seconds. Photos are
 * requested through the OnTakePicture listener and come back in onActivityResult; the lifecycle
 * callbacks pause or stop both the player and the recorder.
 */
package com.evrirex.parentsmeeting.module.examquestion.pager;

import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evrirex.common.permission.XesPermission;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.AudioPlayerManager;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.PlayerCallback;
import com.evrirex.parentsmeeting.module.examquestion.R;
import com.evrirex.parentsmeeting.module.examquestion.activity.ExamQuestionCaptureActivity;
import com.evrirex.parentsmeeting.module.examquestion.item.ExamNoteItem;
import com.evrirex.parentsmeeting.module.examquestion.listener.OnTakePicture;
import com.evrirex.parentsmeeting.module.examquestion.util.ExamUtil;
import com.evrirex.parentsmeeting.module.examquestion.widget.ExamWavRecorder;
import com.evrirex.parentsmeeting.share.business.practice.entity.TestInfo;
import com.evrirex.parentsmeeting.share.business.practice.entity.TestRecord;
import com.evrirex.ui.adapter.RCommonAdapter;
import com.evrirex.ui.dialog.VerifyCancelAlertDialog;

import java.io.File;
import java.util.List;

/**
 * 语音听写作答页面
 *
 */

public class ExamDictatePager extends BaseExamQuestionPager {


    /**
     * 录音控制布局
     */
    private FrameLayout flControl;
    /**
     * 录音时间显示
     */
    private LinearLayout llRecordTime;
    /**
     * 录音时间
     */
    private TextView tvRecordTime;
    /**
     * 暂停录音
     */
    private ImageView ivPauseRecord;
    /**
     * 开始录音
     */
    private TextView tvStartRecord;
    /**
     * 完成录音
     */
    private ImageView ivFinishRecord;
    /**
     * 播放当前语音
     */
    private RelativeLayout rlPlayAudio;
    /**
     * 播放语音
     */
    private ImageView ivStartPlay;
    /**
     * 播放当前时间
     */
    private TextView tvPlayCurTime;
    /**
     * 总时间
     */
    private TextView tvPlayTotalTime;
    /**
     * 拖动播放
     */
    private SeekBar sbarPlay;
    /**
     * 录音结果
     */
    private LinearLayout llResult;
    /**
     * 拍照
     */
    private ImageView ivTakePicture;
    /**
     * 图片列表
     */
    private RecyclerView rvPictures;
    /**
     * 录音文件
     */
    private File recordFile;
    /**
     * 录音最大时长 s
     */
    private int mMaxDuration;
    /**
     * 录音工具类
     */
    private ExamWavRecorder mRecorder;
    /**
     * Built over the student's image URL list; the code changes that list and then calls
     * notifyDataSetChanged so the row redraws.
     */
    private RCommonAdapter mAdapter;
    private String pictureFile;

    private TextView tvContent;

    /**
     * Set through setOnTakePicture; while it is null, tapping the camera button does nothing.
     */
    private OnTakePicture onTakePicture;
    /**
     * Chooses whether initContent shows the question stem on a light background or hides it over a
     * transparent one.
     */
    private boolean isShowContent;

    /**
     * Shortcut for the non-answer mode: isAnswer is false and there is no earlier test record.
     */
    public ExamDictatePager(Context context, List<TestInfo> questionList, boolean isShowContent) {
        this(context, questionList, false, null, isShowContent);
    }

    public ExamDictatePager(Context context, List<TestInfo> questionList, boolean isAnswer,
                            TestRecord testRecord, boolean isShowContent) {
        super(context, questionList, isAnswer, testRecord);
        // Has to be assigned before initData, because initContent reads it there.
        this.isShowContent = isShowContent;
        initData();
    }

    /**
     * 获取数据
     */
    @Override
    public void initData() {
        super.initData();
        initContent();
        initStatus();
        initAnswer();
        // The adapter is created only after initAnswer, because it needs the student's image list
        // from mAnswerEntity.
        mAdapter = new RCommonAdapter<String>(mContext, mAnswerEntity.getStuAnswer().getImgUrl());
        // Uses the type of the first question, so the question list must not be empty.
        ExamNoteItem item = new ExamNoteItem(mContext, mQuestionList.get(0).getType());
        item.setOnDeleteClickListener(new ExamNoteItem.onDeleteClickListener() {
            @Override
            public void onDeleteClick(int position) {
                UmsAgentManager.umsAgentCustomerBusiness(mContext,
                        mContext.getResources().getString(R.string.homeworkpapertest_11054023));
                // Nothing is removed here; deleteImage removes the photo only after the user
                // confirms.
                deleteImage(position);
            }
        });
        mAdapter.addItemViewDelegate(item);
        // Photos are laid out in one horizontal row.
        LinearLayoutManager llm = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        rvPictures.setLayoutManager(llm);
        rvPictures.setAdapter(mAdapter);
    }

    /**
     * 初始化视图
     */
    @Override
    public View initView() {
        // Only looks up views and binds the listeners that do not change. The start button's
        // listener is bound later in initStatus and replaced after a recording stops.
        mView = View.inflate(mContext, R.layout.pager_exam_dictate, null);
        flControl = mView.findViewById(R.id.fl_exam_dictate_control);
        llRecordTime = mView.findViewById(R.id.ll_exam_dictate_time);
        tvRecordTime = mView.findViewById(R.id.tv_exam_dictate_record_time);
        tvContent = mView.findViewById(R.id.tv_exam_dictate_content);
        ivPauseRecord = mView.findViewById(R.id.iv_exam_dictate_record_pause);
        tvStartRecord = mView.findViewById(R.id.tv_exam_dictate_start_record);
        ivFinishRecord = mView.findViewById(R.id.iv_exam_dictate_finish_record);
        ivFinishRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmsAgentManager.umsAgentCustomerBusiness(mContext,
                        mContext.getResources().getString(R.string.homeworkpapertest_11054020));
                // The same finishRecord path also runs when the five-minute limit is reached in
                // onTimeUpdate.
                finishRecord();
            }
        });

        rlPlayAudio = mView.findViewById(R.id.rl_exam_dictate_play_audio);
        ivStartPlay = mView.findViewById(R.id.iv_exam_dictate_start_play);
        llResult = mView.findViewById(R.id.ll_exam_dictate_result);
        ivTakePicture = mView.findViewById(R.id.iv_exam_dictate_take_picture);
        ivTakePicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmsAgentManager.umsAgentCustomerBusiness(mContext,
                        mContext.getResources().getString(R.string.homeworkpapertest_11054022));
                takePicture();
            }
        });
        ivStartPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playAudio();
            }
        });
        sbarPlay = mView.findViewById(R.id.sbar_exam_dictate_play_audio);
        setSeekListener();
        tvPlayCurTime = mView.findViewById(R.id.tv_exam_dictate_play_cur_time);
        tvPlayTotalTime = mView.findViewById(R.id.tv_exam_dictate_play_total_time);
        rvPictures = mView.findViewById(R.id.rv_pager_dictate_picture);
        ivPauseRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A single button both pauses and resumes. Any exception from the recorder,
                // including one raised while mRecorder is still null because recording has not
                // started, is printed and then dropped.
                try {
                    if (mRecorder.isPause()) {
                        mRecorder.reStart();
                    } else {
                        // The analytics event is logged only when pausing, not when resuming.
                        UmsAgentManager.umsAgentCustomerBusiness(mContext,
                                mContext.getResources().getString(R.string.homeworkpapertest_11054019));
                        mRecorder.pause();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return mView;
    }

    /**
     * 初始化题干
     */
    private void initContent() {
        // Reads only the first stem entry of the first question.
        if (isShowContent) {
            mView.setBackgroundColor(mContext.getResources().getColor(R.color.COLOR_F9F9F9));
            tvContent.setVisibility(View.VISIBLE);
            // This requires a non-empty stem.
            tvContent.setText(mQuestionList.get(0).getStem().get(0).getContent().getContent());
        } else {
            mView.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
            tvContent.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 删除图片
     */
    private void deleteImage(final int position) {
        // Deletion happens only in the confirm button's listener, so cancelling leaves the list
        // unchanged.
        VerifyCancelAlertDialog dialog = new VerifyCancelAlertDialog(mContext, ContextManager.getApplication(), false, 1);
        dialog.initInfo("确定要删除图片吗？")
                .setVerifyBtnListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes by adapter position and redraws. pictureNumChange(false) shows
                        // the camera button again, because adding a photo in onActivityResult hid
                        // it.
                        mAnswerEntity.getStuAnswer().getImgUrl().remove(position);
                        mAdapter.notifyDataSetChanged();
                        pictureNumChange(false);
                    }
                });
        dialog.showDialog();
    }

    /**
     * 图片数量改变
     */
    private void pictureNumChange(boolean have) {
        // have is true when a photo exists, and then the camera button is hidden, so the flow
        // allows one photo at a time.
        if (!have) {
            ivTakePicture.setVisibility(View.VISIBLE);
        } else {
            ivTakePicture.setVisibility(View.GONE);
        }
        // Every change to the photos is reported to the question listener right away.
        mOnQuestionOperation.onAnswer(mAnswerEntity);
    }

    /**
     * 完成录音
     */
    private void finishRecord() {
        // Stops the recorder, shows the result panel and keeps exactly one audio entry: the path
        // is added when the list is empty and replaces index 0 otherwise.
        mRecorder.stop();
        llResult.setVisibility(View.VISIBLE);
        if (mAnswerEntity.getStuAnswer().getAudioUrl().size() == 0) {
            mAnswerEntity.getStuAnswer().getAudioUrl().add(recordFile.getPath());
        } else {
            mAnswerEntity.getStuAnswer().getAudioUrl().set(0, recordFile.getPath());
        }
        tvPlayCurTime.setText("00:00");
        // The duration of the stored file is read and passed to formatTime, the same way the
        // second counts are passed elsewhere. The seek bar's maximum is not set here; it is set
        // once playback reports onGetMaxDuration.
        mMaxDuration = ExamUtil.getRingDuring(mAnswerEntity.getStuAnswer().getAudioUrl().get(0));
        tvPlayTotalTime.setText(ExamUtil.formatTime(mMaxDuration));
        // Reported after the audio path is stored, so the listener sees the finished recording.
        mOnQuestionOperation.onAnswer(mAnswerEntity);
    }

    /**
     * 设置拍照监听
     */
    public void setOnTakePicture(OnTakePicture onTakePicture) {
        this.onTakePicture = onTakePicture;
    }

    /**
     * 开始录音
     */
    private void startRecord() {
        // 202: 录音权限, 205: 存储权限
        boolean permission = XesPermission.checkPermissionNoAlert(mContext, new int[]{202, 205});
        if (!permission) {
            XESToastUtils.showToast(mContext, "请检查录音及存储权限");
            return;
        }
        // Creates a new recorder each time, writing to whatever recordFile initStatus picked.
        // Because the redo handlers call initStatus before clearAnswer, recordFile there still
        // holds the earlier recording's path, so the new recording targets that same file.
        mRecorder = new ExamWavRecorder(recordFile);
        mRecorder.setRecorderCallback(new ExamWavRecorder.RecorderCallback() {
            @Override
            public void onTimeUpdate(final long time) {
                // onTimeUpdate and onStop post their view work through mHandler, while onPause,
                // onRestart and onStart change views directly.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The recorder reports milliseconds and the label shows whole seconds. For
                        // example, time 125400 gives 125, shown as 02:05 next to the fixed 05:00
                        // limit. The recording finishes itself once the whole-second count reaches
                        // 300 while it is still recording.
                        tvRecordTime.setText(ExamUtil.formatTime((int) time / 1000) + "/05:00");
                        // The cast applies before the division, so time is narrowed to int first.
                        // The isRecording check stops finishRecord from running again on updates
                        // that arrive after the recorder has stopped.
                        if ((int) time / 1000 >= 300 && mRecorder != null && mRecorder.isRecording()) {
                            finishRecord();
                        }
                    }
                });
            }

            @Override
            public void onPause() {
                // The pause button's icon is switched by the recorder's own pause and restart
                // callbacks, not by the click handler.
                ivPauseRecord.setImageResource(R.drawable.exam_resume_dictate);
            }

            @Override
            public void onRestart() {
                ivPauseRecord.setImageResource(R.drawable.exam_pause_dictate);
            }

            @Override
            public void onStart() {
                llRecordTime.setVisibility(View.VISIBLE);
                tvStartRecord.setVisibility(View.GONE);
                flControl.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStop() {
                // After a stop, the start button becomes a redo button that resets the view and
                // then empties both the audio and image lists.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        flControl.setVisibility(View.GONE);
                        tvStartRecord.setVisibility(View.VISIBLE);
                        tvStartRecord.setText("重新作答");
                        tvStartRecord.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UmsAgentManager.umsAgentCustomerBusiness(mContext,
                                        mContext.getResources().getString(R.string.homeworkpapertest_11054024));
                                initStatus();
                                clearAnswer();
                            }
                        });
                    }
                });

            }
        });
        try {
            // The time label is reset only if start does not throw. A failure is only logged,
            // leaving the start button as it was.
            mRecorder.start();
            tvRecordTime.setText("00:00/05:00");
        } catch (Exception e) {
            logger.i("record fail:" + e.getMessage());
        }
    }

    /**
     * 清空答案
     */
    private void clearAnswer() {
        // Empties both answer lists. After clearing, pictureNumChange gets false, so the camera
        // button is shown again.
        mAnswerEntity.getStuAnswer().getAudioUrl().clear();
        mAnswerEntity.getStuAnswer().getImgUrl().clear();
        // Guarded because mAdapter may not exist yet when this runs.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        pictureNumChange(mAnswerEntity.getStuAnswer().getImgUrl().size() >= 1);
        if (mOnQuestionOperation != null) {
            mOnQuestionOperation.onAnswer(mAnswerEntity);
        }
    }

    /**
     * 录音初始化
     */
    private void initStatus() {
        // Puts the page back in its before-recording state. Both initData and the redo handlers
        // call it, and each call rebinds the start button to startRecord.
        tvStartRecord.setText("语音答题");
        llResult.setVisibility(View.GONE);
        flControl.setVisibility(View.GONE);
        // An existing answer keeps its recorded file. Otherwise a new name is built from the
        // current time, such as dictate_<millis>.wav, in the folder ExamUtil gives for "dictate".
        if (mAnswerEntity != null && mAnswerEntity.getStuAnswer() != null && mAnswerEntity.getStuAnswer().getAudioUrl().size() > 0) {
            recordFile = new File(mAnswerEntity.getStuAnswer().getAudioUrl().get(0));
        } else {
            recordFile = new File(ExamUtil.getFileParent(mContext, "dictate"),
                    "dictate_" + System.currentTimeMillis() + ".wav");
        }
        pictureFile = "";
        ivTakePicture.setImageResource(R.drawable.exam_dictate_take_picture);
        tvStartRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmsAgentManager.umsAgentCustomerBusiness(mContext,
                        mContext.getResources().getString(R.string.homeworkpapertest_11054018));
                startRecord();
            }
        });
    }

    /**
     * 播放录音
     */
    private void playAudio() {
        // Each tap passes the path and a new callback to the shared player. The analytics event is
        // skipped when the player's state is 4.
        if (recordFile != null) {
            if (AudioPlayerManager.get(mContext).getState() != 4) {
                UmsAgentManager.umsAgentCustomerBusiness(mContext,
                        mContext.getResources().getString(R.string.homeworkpapertest_11054021));
            }
            AudioPlayerManager.get(mContext).start(recordFile.getPath(), new PlayerCallback() {
                @Override
                public void onCompletion(Object msg, AudioPlayerManager audioPlayerManager) {
                    // When playback completes, the bar goes back to zero and the icon to play. The
                    // time label is not reset here.
                    sbarPlay.setProgress(0);
                    ivStartPlay.setImageResource(R.drawable.exam_start_play_audio);
                }

                @Override
                public void onPlaying(Object msg, AudioPlayerManager audioPlayerManager) {
                    super.onPlaying(msg, audioPlayerManager);
                    ivStartPlay.setImageResource(R.drawable.exam_pause_play_audio);
                }

                @Override
                public void onPause(Object msg, AudioPlayerManager audioPlayerManager) {
                    super.onPause(msg, audioPlayerManager);
                    ivStartPlay.setImageResource(R.drawable.exam_start_play_audio);
                }

                @Override
                public void onGetMaxDuration(final int duration) {
                    super.onGetMaxDuration(duration);
                    // The player reports milliseconds, and the bar works in seconds. For example,
                    // 125400 gives 125, which becomes both the label and the bar's maximum.
                    mMaxDuration = duration / 1000;
                    tvPlayTotalTime.setText(ExamUtil.formatTime(mMaxDuration));
                    sbarPlay.setMax(mMaxDuration);
                }

                @Override
                public void onProgress(int progress, Object msg, AudioPlayerManager audioPlayerManager) {
                    super.onProgress(progress, msg, audioPlayerManager);
                    // Progress is converted the same way, so 42900 ms moves the bar to 42 and the
                    // label shows 00:42.
                    tvPlayCurTime.setText(ExamUtil.formatTime(progress / 1000));
                    sbarPlay.setProgress(progress / 1000);
                }

            });
        }
    }

    /**
     * 拖动进度条
     */
    private void setSeekListener() {
        // The bar is in seconds, so a user drag to 42 seeks to 42000 ms.
        sbarPlay.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    AudioPlayerManager.get(mContext).seekTo(progress * 1000);
                    // In any state other than 4 or 5, the start position is also set, so that the
                    // next start begins at the dragged point.
                    if (AudioPlayerManager.get(mContext).getState() != 4 &&
                            AudioPlayerManager.get(mContext).getState() != 5) {
                        AudioPlayerManager.get(mContext).setStartPosition(progress * 1000);
                    }
                }
                // Runs for every change, including those made in code, and treats progress as
                // seconds.
                tvPlayCurTime.setText(ExamUtil.formatTime(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Dragging pauses the player only when its state is 4. Releasing calls start(null)
                // only when the state is 5, which resumes without giving a new path.
                if (AudioPlayerManager.get(mContext).getState() == 4) {
                    AudioPlayerManager.get(mContext).pause();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (AudioPlayerManager.get(mContext).getState() == 5) {
                    AudioPlayerManager.get(mContext).start(null);
                }
            }
        });
    }

    /**
     * 拍照
     */
    private void takePicture() {
        // Only asks the host to capture a photo; the result arrives later in onActivityResult.
        if (onTakePicture != null) {
            onTakePicture.onTakePicture();
        }
    }

    /**
     * 拍照回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on the capture request with its success code, and expects data to carry a
        // "path" extra.
        if (requestCode == ExamQuestionCaptureActivity.REQUEST_CODE && resultCode == ExamQuestionCaptureActivity
                .RESULT_SUCESS) {
            String path = data.getStringExtra("path");
            // Rejects an empty path, a missing file, or a file under 1024 bytes. For example, an
            // 800-byte image shows the retry toast and is not added.
            if (TextUtils.isEmpty(path) || !new File(path).exists() || new File(path).length() < 1024) {
                XESToastUtils.showToast(mContext, "图片出了点异常，请重新拍照或选择图片");
                return;
            }
            mAnswerEntity.getStuAnswer().getImgUrl().add(path);
            // Hides the camera button and reports the answer. Then the adapter redraws if it has
            // been created.
            pictureNumChange(true);
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 展示答案
     */
    @Override
    public void showAnswer() {
        // Review mode: shows the saved recording with a redo button. Unlike the redo after a stop,
        // this one logs no analytics.
        flControl.setVisibility(View.GONE);
        tvStartRecord.setText("重新答题");
        tvStartRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initStatus();
                clearAnswer();
            }
        });
        llResult.setVisibility(View.VISIBLE);
        tvPlayCurTime.setText("00:00");
        // Needs at least one stored audio URL, because index 0 is read without a check.
        mMaxDuration = ExamUtil.getRingDuring(mAnswerEntity.getStuAnswer().getAudioUrl().get(0));
        tvPlayTotalTime.setText(ExamUtil.formatTime(mMaxDuration));
        // Unlike finishRecord, this sets the seek bar's maximum at once from the stored file's
        // duration.
        sbarPlay.setMax(mMaxDuration);
        pictureNumChange(mAnswerEntity.getStuAnswer().getImgUrl().size() >= 1);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the page pauses playback and pauses an active recording, so that it can be
        // resumed later.
        AudioPlayerManager.get(mContext).pause();
        if (mRecorder != null && mRecorder.isRecording()) {
            mRecorder.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroying the page stops the player and stops any recording still in progress.
        AudioPlayerManager.get(mContext).stop();
        if (mRecorder != null && mRecorder.isRecording()) {
            mRecorder.stop();
        }
    }

    @Override
    public void onHide() {
        // Hiding the page acts like onPause: playback and an active recording are paused, not
        // stopped.
        super.onHide();
        AudioPlayerManager.get(mContext).pause();
        if (mRecorder != null && mRecorder.isRecording()) {
            mRecorder.pause();
        }
    }
}
