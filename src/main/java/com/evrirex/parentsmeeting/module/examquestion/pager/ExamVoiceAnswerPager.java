package com.evrirex.parentsmeeting.module.examquestion.pager;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrora.speech.speechrecognizer.EvaluatorListener;
import com.garrora.speech.speechrecognizer.PhoneScore;
import com.garrora.speech.speechrecognizer.ResultEntity;
import com.garrora.speech.speechrecognizer.SpeechParamEntity;
import com.garrora.speech.utils.SpeechUtils;
import com.evrirex.parentsmeeting.module.examquestion.R;
import com.evrirex.parentsmeeting.module.examquestion.config.ExamConfig;
import com.evrirex.parentsmeeting.module.examquestion.util.ExamUtil;
import com.evrirex.parentsmeeting.share.business.practice.entity.AudioAnswer;
import com.evrirex.parentsmeeting.share.business.practice.entity.TestInfo;
import com.evrirex.parentsmeeting.share.business.practice.entity.TestRecord;
import com.evrirex.parentsmeeting.widget.VolumeWaveView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 语音作答：盖在题目上，录下学生说的答案，用题目的语音答案（audioAnswer，各选项的内容为参考文本）评测，
 * 识别出的答案写进作答记录后以“完成”关闭；点关闭按钮为手动作答。
 * 选项题（type "1"）要正好说中一个选项，否则请学生再说一遍；填空题按每个空的得分取参考内容。
 */
public class ExamVoiceAnswerPager extends BaseExamQuestionPager {

    private TextView tvTip;
    private TextView tvFinish;
    private ImageView ivClose;
    private VolumeWaveView vwvWave;
    private SpeechUtils mIse;
    private File saveFile;
    private boolean isRecording;
    /** 已关闭或销毁后，评测结果不再处理 */
    private boolean isEnd;

    public ExamVoiceAnswerPager(Context context, List<TestInfo> questionList, boolean isShowAnswer, TestRecord answerEntity) {
        super(context, questionList, isShowAnswer, answerEntity);
    }

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.exam_pager_voice_answer, null);
        tvTip = view.findViewById(R.id.tv_exam_voice_answer_tip);
        tvFinish = view.findViewById(R.id.tv_exam_voice_answer_finish);
        ivClose = view.findViewById(R.id.iv_exam_voice_answer_close);
        vwvWave = view.findViewById(R.id.vwv_exam_voice_answer_wave);
        vwvWave.setColors(new int[]{Color.parseColor("#EC5156"), Color.parseColor("#80EC5156"),
                Color.parseColor("#4cEC5156"), Color.parseColor("#1aEC5156")});
        tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 录音中点击为说完了，交给评测出结果；否则重新开始录音
                if (isRecording) {
                    if (mIse != null) {
                        mIse.stop();
                    }
                } else {
                    setAudioRequest();
                }
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close(OnCloseListener.manual);
            }
        });
        return view;
    }

    /**
     * 开始录音评测
     */
    public void setAudioRequest() {
        if (isEnd) {
            return;
        }
        AudioAnswer audioAnswer = mQuestionList.get(0).getAudioAnswer();
        if (mIse == null) {
            mIse = SpeechUtils.getInstance(mContext.getApplicationContext());
            mIse.prepar();
        }
        File saveDir = ExamUtil.geCacheFile(mContext, ExamConfig.SPEECH_FILE_DIR);
        saveFile = new File(saveDir, "voiceanswer" + System.currentTimeMillis() + ".mp3");
        SpeechParamEntity param = new SpeechParamEntity();
        param.setRecogType(3);
        param.setStrEvaluator(getAssessRef(audioAnswer));
        param.setLocalSavePath(saveFile.getPath());
        param.setMultRef(true);
        isRecording = true;
        tvTip.setText("请说出你的答案");
        tvFinish.setText("说完了");
        vwvWave.setVisibility(View.VISIBLE);
        vwvWave.start();
        mIse.startRecog(param, new EvaluatorListener() {
            @Override
            public void onBeginOfSpeech() {
                logger.d("onBeginOfSpeech");
            }

            @Override
            public void onResult(ResultEntity result) {
                if (isEnd) {
                    return;
                }
                if (result.getStatus() == 0) {
                    stopRecordView();
                    onEvaluatorSuccess(result);
                } else if (result.getStatus() == -100) {
                    stopRecordView();
                    logger.i("voice answer error:" + result.getErrorNo());
                    tvTip.setText("没有听清，请再说一遍");
                }
            }

            @Override
            public void onVolumeUpdate(int volume) {
                vwvWave.setVolume(volume * 3);
            }
        });
    }

    private void stopRecordView() {
        isRecording = false;
        vwvWave.stop();
        vwvWave.setVisibility(View.INVISIBLE);
        tvFinish.setText("重新作答");
    }

    /**
     * 评测的参考文本：语音答案的 json（type、answer、各选项的 content）
     */
    private String getAssessRef(AudioAnswer audioAnswer) {
        JSONObject ref = new JSONObject();
        if (audioAnswer == null) {
            return ref.toString();
        }
        try {
            ref.put("type", audioAnswer.getType());
            JSONArray answer = new JSONArray();
            if (audioAnswer.getAnswer() != null) {
                for (String a : audioAnswer.getAnswer()) {
                    answer.put(a);
                }
            }
            ref.put("answer", answer);
            JSONArray options = new JSONArray();
            if (audioAnswer.getOptions() != null) {
                for (AudioAnswer.Option option : audioAnswer.getOptions()) {
                    JSONObject item = new JSONObject();
                    JSONArray content = new JSONArray();
                    if (option.getContent() != null) {
                        for (String c : option.getContent()) {
                            content.put(c);
                        }
                    }
                    item.put("content", content);
                    options.put(item);
                }
            }
            ref.put("options", options);
        } catch (JSONException e) {
            logger.e("getAssessRef", e);
        }
        return ref.toString();
    }

    private void onEvaluatorSuccess(ResultEntity result) {
        AudioAnswer audioAnswer = mQuestionList.get(0).getAudioAnswer();
        List<PhoneScore> scores = result.getLstPhonemeScore();
        List<AudioAnswer.Option> options = audioAnswer == null ? null : audioAnswer.getOptions();
        List<String> userAnswer = new ArrayList<>();
        if (audioAnswer != null && "1".equals(audioAnswer.getType())) {
            // 选项题：得分为 1 的选项即说中的选项，正好一个才算作答
            int count = 0;
            int start = -1;
            for (int i = 0; scores != null && i < scores.size(); i++) {
                if (scores.get(i).getScore() == 1) {
                    if (start == -1) {
                        start = i;
                    }
                    count++;
                }
            }
            if (count != 1 || options == null || start >= options.size()) {
                tvTip.setText("认真些，再来一次吧");
                return;
            }
            userAnswer.add(getOptionContent(options.get(start)));
        } else if (options != null) {
            // 填空题：每个空得分大于 0 时取这个空的参考内容，否则为空
            for (int i = 0; i < options.size(); i++) {
                boolean said = scores != null && scores.size() > i && scores.get(i).getScore() > 0;
                userAnswer.add(said ? getOptionContent(options.get(i)) : "");
            }
        }
        initAnswer();
        mAnswerEntity.getStuAnswer().setContent(TextUtils.join(",", userAnswer));
        if (saveFile != null && saveFile.exists()) {
            mAnswerEntity.getStuAnswer().getAudioUrl().add(saveFile.getPath());
        }
        mAnswerEntity.setResult(checkVoiceAnswer(userAnswer) ? "0" : "1");
        if (mOnQuestionOperation != null) {
            mOnQuestionOperation.onAnswer(mAnswerEntity);
        }
        close(OnCloseListener.finish);
    }

    private String getOptionContent(AudioAnswer.Option option) {
        if (option.getContent() == null || option.getContent().isEmpty()) {
            return "";
        }
        return option.getContent().get(0);
    }

    /**
     * 与课件题的语音答案判断相同：type "1" 对照 answer，其他对照各选项的第一项内容；没有标准答案的位置算对
     */
    private boolean checkVoiceAnswer(List<String> userAnswer) {
        if (userAnswer.isEmpty()) {
            return false;
        }
        AudioAnswer audioAnswer = mQuestionList.get(0).getAudioAnswer();
        if (audioAnswer == null) {
            return true;
        }
        for (int i = 0; i < userAnswer.size(); i++) {
            String answer = null;
            if ("1".equals(audioAnswer.getType())) {
                if (audioAnswer.getAnswer() != null && audioAnswer.getAnswer().size() > i) {
                    answer = audioAnswer.getAnswer().get(i);
                }
            } else if (audioAnswer.getOptions() != null && audioAnswer.getOptions().size() > i) {
                answer = getOptionContent(audioAnswer.getOptions().get(i));
            }
            if (TextUtils.isEmpty(answer)) {
                continue;
            }
            if (!TextUtils.equals(answer, userAnswer.get(i))) {
                return false;
            }
        }
        return true;
    }

    private void close(int type) {
        isEnd = true;
        if (mIse != null && isRecording) {
            mIse.cancel();
        }
        stopRecordView();
        if (mOnCloseListener != null) {
            mOnCloseListener.onClose(type);
        }
    }

    public boolean isRecording() {
        return isRecording;
    }

    @Override
    public void showAnswer() {
        if (mAnswerEntity != null && mAnswerEntity.getStuAnswer() != null) {
            tvTip.setText(mAnswerEntity.getStuAnswer().getContent());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isEnd = true;
        if (mIse != null && isRecording) {
            mIse.cancel();
        }
        isRecording = false;
        vwvWave.stop();
    }
}
