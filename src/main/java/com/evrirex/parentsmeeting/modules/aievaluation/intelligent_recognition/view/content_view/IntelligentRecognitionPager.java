package com.evrirex.parentsmeeting.modules.aievaluation.intelligent_recognition.view.content_view;

import android.Manifest;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.garrora.speech.speechrecognizer.EvaluatorListener;
import com.garrora.speech.speechrecognizer.ResultEntity;
import com.garrora.speech.speechrecognizer.SpeechParamEntity;
import com.garrora.speech.utils.SpeechUtils;
import com.evrirex.common.permission.PermissionCallback;
import com.evrirex.common.permission.XesPermission;
import com.evrirex.parentsmeeting.modules.aievaluation.intelligent_recognition.entity.IEResult;
import com.evrirex.parentsmeeting.modules.aievaluation.intelligent_recognition.presenter.IntelligentRecognitionPresenter;
import com.evrirex.parentsmeeting.modules.aievaluation.intelligent_recognition.viewmodel.IntelligentRecognitionViewModel;
import com.evrirex.parentsmeeting.modules.livevideo.util.LiveCacheFile;

import java.io.File;

/**
 * The read-aloud page: the material's text on the blackboard, read by the student into the
 * speech engine while the wave follows the voice; the score shows with a word for it and is sent
 * on. A silent reading shows the silent tip, a lost connection (or no material) the no-network
 * view, which asks again when tapped; without the microphone the setting tip opens the app's
 * settings.
 */
public class IntelligentRecognitionPager extends BaseInflateIntelligentRecognitionPager {
    private final IntelligentRecognitionPresenter presenter;
    private SpeechUtils mSpeechUtils;
    private String mText;

    public IntelligentRecognitionPager(FragmentActivity activity, IntelligentRecognitionPresenter presenter) {
        super(activity);
        this.mActivity = activity;
        this.presenter = presenter;
        this.mPresenter = presenter;
        this.viewModel = ViewModelProviders.of(activity).get(IntelligentRecognitionViewModel.class);
    }

    @Override
    public void initData() {
        groupScore.setVisibility(View.GONE);
        groupEndTip.setVisibility(View.GONE);
        noNetWorkLayout.setVisibility(View.GONE);
        silentLayout.setVisibility(View.GONE);
        settingViewGroup.setVisibility(View.GONE);
        readyGoLottieView.setVisibility(View.GONE);
        viewModel.getIeResultData().observe(mActivity, new Observer<IEResult>() {
            @Override
            public void onChanged(@Nullable IEResult result) {
                mText = result.getAnswer();
                tvContent.setText(mText);
                startSpeech();
            }
        });
        loadMaterial();
    }

    private void loadMaterial() {
        presenter.getMaterial(new Runnable() {
            @Override
            public void run() {
                noNetWorkLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();
        noNetWorkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noNetWorkLayout.setVisibility(View.GONE);
                if (mText == null) {
                    loadMaterial();
                } else {
                    startSpeech();
                }
            }
        });
        silentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                silentLayout.setVisibility(View.GONE);
                startSpeech();
            }
        });
        ivSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", mActivity.getPackageName(), null)));
            }
        });
    }

    /** The blackboard fades in. */
    @Override
    protected void performOpenViewStart() {
        ivBlackBoard.setAlpha(0f);
        ivBlackBoard.animate().alpha(1f).setDuration(300).start();
    }

    private void startSpeech() {
        if (!XesPermission.hasSelfPermission(mActivity, Manifest.permission.RECORD_AUDIO)) {
            settingViewGroup.setVisibility(View.VISIBLE);
            XesPermission.checkPermission(mActivity, new PermissionCallback() {
                @Override
                public void onFinish() {
                }

                @Override
                public void onDeny(String permission, int position) {
                }

                @Override
                public void onGuarantee(String permission, int position) {
                    settingViewGroup.setVisibility(View.GONE);
                    startSpeech();
                }
            }, new int[]{202});
            return;
        }
        if (mSpeechUtils == null) {
            mSpeechUtils = SpeechUtils.getInstance(mActivity);
        }
        SpeechParamEntity param = new SpeechParamEntity();
        param.setLang(1);
        param.setStrEvaluator(mText);
        File dir = LiveCacheFile.geCacheFile(mActivity, "intelligent_recognition");
        dir.mkdirs();
        param.setLocalSavePath(new File(dir, "read" + System.currentTimeMillis() + ".mp3").getPath());
        param.setLiveId(viewModel.getRecordData().getLiveId());
        waveView.setVisibility(View.VISIBLE);
        waveView.initialize();
        mSpeechUtils.startRecog(param, new EvaluatorListener() {
            @Override
            public void onBeginOfSpeech() {
            }

            @Override
            public void onResult(final ResultEntity result) {
                mView.post(new Runnable() {
                    @Override
                    public void run() {
                        onSpeechResult(result);
                    }
                });
            }

            @Override
            public void onVolumeUpdate(int volume) {
                waveView.setWaveAmplitude(Math.max(0.5f, volume / 30f));
            }
        });
    }

    private void onSpeechResult(ResultEntity result) {
        if (result.getStatus() == 0) {
            waveView.stop();
            int score = result.getScore();
            tvLayoutScore.setText(String.valueOf(score));
            tvLayoutScoreWord.setText(score >= 80 ? "Excellent" : score >= 60 ? "Good" : "Try again");
            groupScore.setVisibility(View.VISIBLE);
            viewModel.getIsSpeechFinish().setValue(true);
            presenter.submitScore(score);
        } else if (result.getStatus() == -100) {
            waveView.stop();
            // 1302: the voice was too quiet; the other errors are the connection's.
            if (result.getErrorNo() == 1302) {
                silentLayout.setVisibility(View.VISIBLE);
            } else {
                noNetWorkLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        compositeDisposable.clear();
        if (mSpeechUtils != null) {
            mSpeechUtils.cancel();
        }
    }
}
