/*
 * Runs one handwriting question for a single Chinese character. bindData takes the stroke data and
 * answer text from the first topic resource, and onShow plays the prompt audio while the child
 * writes in a HandWriteView. When writing finishes, the drawn paths go to an OCR request. The
 * result sets the grading fields, is submitted through the topic controller, and on success the
 * page hides the writing area and shows stroke analysis. A failed OCR request opens a retry dialog
 * that either re-sends the same strokes or clears the canvas for a new attempt.
 */
package com.evrirex.parentsmeeting.modules.chinesepreview.mvp.view.page;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.evrirex.common.business.UserBll;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.AudioPlayerManager;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.PlayerCallback;
import com.evrirex.parentsmeeting.modules.chinesepreview.R;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.TopicContent;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.TopicResource;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.TopicSubmitData;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.TopicSubmitResult;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.view.ChiPreviewContainer;
import com.evrirex.parentsmeeting.modules.chinesepaterner.business.OcrRequestBuilder;
import com.evrirex.parentsmeeting.modules.chinesepaterner.business.OcrRequestListener;
import com.evrirex.parentsmeeting.modules.chinesepaterner.business.OcrRequestResult;
import com.evrirex.parentsmeeting.modules.chinesepreview.widget.ChiPreviewDialog;
import com.evrirex.ui.widget.chinese.FontStrokeView;
import com.evrirex.ui.widget.chinese.HandWriteView;
import com.evrirex.ui.widget.chinese.font.FontParser;
import com.evrirex.ui.widget.chinese.font.FontStroke;
import com.evrirex.ui.widget.chinese.font.PathData;
import com.evrirex.ui.widget.unity.UnityControlerPreview;

import java.util.List;

import org.json.JSONArray;

public class QuestionWritingTopic extends BaseTopicPage {
    /**
     * Root of the analysis layout, looked up on the first showAnalysisContent call and reused on
     * later calls.
     */
    private ViewGroup viewRootAnalysis;
    /**
     * 笔画数据是否正确
     */
    private boolean fontRight;
    /**
     * 笔顺总分
     */
    private int saveScore;
    /**
     * 错误笔画
     */
    private int errorStroke;
    /**
     * OCR识别结果是否正确
     */
    private boolean tessRight;
    /**
     * 笔画数据
     */
    private String fontString;
    /**
     * 正确答案
     */
    private String rightAnswer;
    private HandWriteView handWriteView;
    /**
     * 笔画数据
     */
    private List<FontStroke> strokeList;
    /**
     * Last OCR result, stored by questionResult just before submitAnswer, which sends its response
     * field as the answer.
     */
    private OcrRequestResult mResultEntity;

    public QuestionWritingTopic(Context context, ChiPreviewContainer viewContainer, TopicContent dataInfo, UnityControlerPreview unityController, TopicController topicController) {
        super(context, viewContainer, dataInfo, unityController, topicController);
        // The audio player is taken from the shared manager here, so onShow and questionAnalysis
        // can start clips on it.
        mAudioPlayerManager = AudioPlayerManager.get(mContext);
    }

    @Override
    protected View initView() {
        View view = mViewContainer.inflateComponent(mViewContainer.getFlMainContent(), R.layout.layout_question_writing);
        // bindData runs before bindView, so it only fills strokeList and rightAnswer; onShow
        // passes them to the view later.
        bindData();
        bindView(view);
        return view;
    }

    private void bindView(View view) {
        handWriteView = view.findViewById(R.id.chipv_question_write_handwriting);
        handWriteView.setOnWriteListener(new OnWriteListenerImpl());
        // The delay is handed to HandWriteView, whose finish callback (OnWriteListenerImpl) starts
        // the OCR request.
        handWriteView.setDelayTime(2000);
    }

    private void bindData() {
        // With no resources, strokeList and rightAnswer stay null; onShow checks the same
        // condition and moves to the next topic.
        if (mDataInfo.getTopicResource().size() == 0) {
            return;
        }

        // The first resource's stroke content is serialized to JSON so FontParser can turn it into
        // FontStroke objects.
        String content = JsonUtil.toJson(mDataInfo.getTopicResource().get(0).getStrokesContent());
        UmsAgentManager.umsAgentDebug(mContext, "PreviewWritingTag=", content);
        if (content != null) {
            try {
                strokeList = FontParser.getFontStrokes(content);
            } catch (Exception e) {
                // A parse failure leaves strokeList null, and the check below then skips the
                // question.
                e.printStackTrace();
            }
        }

        rightAnswer = mDataInfo.getTopicResource().get(0).getText();
        // The question cannot be graded without both the expected text and its strokes, so the
        // controller advances to the next topic.
        if (rightAnswer == null || strokeList == null) {
            mTopicController.next();
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        if (mDataInfo.getTopicResource().size() == 0) {
            mTopicController.next();
            return;
        }
        mViewContainer.addMainScreenComponent(mView);
        handWriteView.setFontStrokes(strokeList);
        // Uses the first resource's audio URL when it is non-empty, and otherwise falls back to
        // the local clip registered under "BHTJSY".
        String currentAudioPath = XesEmptyUtils.isNotEmpty(mDataInfo.getTopicResource()) && !TextUtils.isEmpty(mDataInfo.getTopicResource().get(0).getAudioUrl()) ? mDataInfo.getTopicResource().get(0).getAudioUrl() : mLocalResMap.getAudioPath("BHTJSY");
        mAudioPlayerManager.start(currentAudioPath, new PlayerCallback() {
            @Override
            public void onError(String error, Object dataSource, AudioPlayerManager player) {
                mUnityController.playAction("A_YW_DOG_XKXZ");
            }

            @Override
            public void onPlaying(Object dataSource, AudioPlayerManager player) {
                mUnityController.playAction("onTheMouth", true);
            }

            @Override
            public void onCompletion(Object dataSource, AudioPlayerManager player) {
                mUnityController.playAction("A_YW_DOG_XKXZ");
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mViewContainer.removeComponent(mView);
    }


    private void questionResult(OcrRequestResult resultEntity) {
        // Both flags are reset each time, so any status other than 1 or -1 grades as wrong on both
        // counts.
        fontRight = false;
        tessRight = false;
        //status  1:正确 -1:笔画数据正确OCR结果错误
        if (resultEntity.status == 1) {
            fontRight = true;
            tessRight = true;
        } else if (resultEntity.status == -1) {
            fontRight = true;
        }
        saveScore = resultEntity.norScore;
        // The reported error stroke is shifted down by one before FontStrokeView gets it. For
        // example, errorStroke 3 from the result becomes 2.
        errorStroke = resultEntity.errorStroke - 1;
        mResultEntity = resultEntity;
        submitAnswer();
    }

    private void questionAnalysis(TopicSubmitResult data) {
        String type = data.getStatus();
        String key;
        // Only the status string "15" selects the "BHTZQ" clip; any other status, including null,
        // plays "BHTCW".
        if ("15".equals(type)) {
            key = "BHTZQ";
        } else {
            key = "BHTCW";
        }
        mAudioPlayerManager.start(mLocalResMap.getAudioPath(key), new PlayerCallback() {
            @Override
            public void onPlaying(Object dataSource, AudioPlayerManager player) {
                super.onPlaying(dataSource, player);
                mUnityController.playAction("A_YW_DOG_XKXZ");
            }

            @Override
            public void onCompletion(Object dataSource, AudioPlayerManager player) {
                mUnityController.playDefault();
            }
        });
        // The writing canvas is hidden before the analysis and control views are shown, so the two
        // never appear together.
        showQuestionContent(false);
        showAnalysisContent();
        showControlInterface();
    }

    private void showQuestionContent(boolean isShow) {
        handWriteView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    private void showAnalysisContent() {
        if (viewRootAnalysis == null) {
            viewRootAnalysis = mView.findViewById(R.id.layout_question_writing_analysis_root);
        }
        viewRootAnalysis.setVisibility(View.VISIBLE);
        FontStrokeView fontStrokeView = mView.findViewById(R.id.sv_chipv_fontStrokeView);
        fontStrokeView.setFontStrokes(strokeList, errorStroke);
        // The right-stroke colour is overridden only when the stroke data was judged wrong.
        if (!fontRight) {
            fontStrokeView.setRightColor(0xFFEA575D);
        }
    }

    private void callOcrRequest() {
        // The retry dialog can call this after the page is destroyed, so a destroyed page sends
        // nothing.
        if (isDestroyed) {
            return;
        }
        List<PathData> pathDatas = handWriteView.getPathDatas();
        // No strokes drawn means there is nothing to recognise, so no request is sent and writing
        // stays enabled.
        if (pathDatas.size() < 1) {
            return;
        }
        mTopicController.showLoading(true);
        // Writing stays disabled during the request. Only the retry dialog's cancel button turns
        // it back on.
        handWriteView.setAllowHandWrite(false);
        // 每一笔为一个数组：[x1,y1,x2,y2,...]
        JSONArray jsonArray = new JSONArray();
        // Each stroke becomes its own array of truncated coordinates. Two strokes with points
        // (10.7,20.2),(11,22) and (5,5) give [[10,20,11,22],[5,5]].
        for (int i = 0; i < pathDatas.size(); i++) {
            PathData pathData = pathDatas.get(i);
            int xyLength = pathData.length();
            JSONArray jsonArrayInf = new JSONArray();
            for (int j = 0; j < xyLength; j++) {
                int mX = (int) pathData.x(j);
                int mY = (int) pathData.y(j);
                jsonArrayInf.put(mX);
                jsonArrayInf.put(mY);
            }
            jsonArray.put(jsonArrayInf);
        }
        String strokes = jsonArray.toString();
        String answer = rightAnswer;
        // The sample id joins the student id and the current time in milliseconds with an
        // underscore, so each attempt gets a distinct id.
        String sampleId = UserBll.getInstance().getMyUserInfoEntity().getStuId() + "_" + System.currentTimeMillis();
        // The measured canvas size goes with the strokes, giving the coordinates their frame of
        // reference.
        int canvasWidth = handWriteView.getMeasuredWidth();
        int canvasHeight = handWriteView.getMeasuredHeight();
        OcrRequestBuilder ocrRequestBuilder = new OcrRequestBuilder(answer, sampleId, 1, canvasWidth, canvasHeight, strokes);
        ocrRequestBuilder.execute(new OcrRequestListener() {
            @Override
            public void onRequestFailure() {
                mTopicController.showLoading(false);
                // The loading indicator is hidden before the retry dialog opens, so the two do not
                // overlap.
                retryOrcRequest();
            }

            @Override
            public void onRequestSuccess(OcrRequestResult result) {
                mTopicController.showLoading(false);
                questionResult(result);
            }
        });
    }

    private void retryOrcRequest() {
        ChiPreviewDialog cncView = new ChiPreviewDialog(mContext, 1);
        cncView.initInfo(mContext.getResources().getString(R.string.chipv_submit_error_text));
        cncView.setVerifyBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry sends the same paths again, because they were neither cleared nor made
                // editable.
                callOcrRequest();
            }
        });
        cncView.setCancelBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel discards the current attempt so the child can write the character again.
                handWriteView.clearPaths();
                handWriteView.setAllowHandWrite(true);
            }
        });
        cncView.setCancelDrawable(R.drawable.selector_chi_preview_cancel);
        cncView.setVerifyDrawable(R.drawable.selector_chi_preview_retry);
        cncView.showDialog();
    }

    private void submitAnswer() {
        // An OCR reply can arrive after the page is destroyed, so submitting stops there.
        if (isDestroyed) {
            return;
        }
        mUnityController.playDefault();
        TopicSubmitData answer = new TopicSubmitData();
        //upload answer
        answer.setAnswer(mResultEntity.response);
        answer.setTestId(mDataInfo.getId());
        // The step is sent as a string made from the topic's step value.
        answer.setStep(mDataInfo.getStep() + "");
        answer.setSource(mDataInfo.getSource());
        answer.setQuestionType(mDataInfo.getQuestionType());
        mTopicController.submitAnswer(0, answer, new TopicSubmitCallback() {
            @Override
            public void onSuccess(TopicSubmitResult data) {
                // The submit reply can also arrive after destruction; the analysis is shown only
                // while the page is alive.
                if (isDestroyed) {
                    return;
                }
                questionAnalysis(data);
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }


    /**
     * Connects the end of handwriting to callOcrRequest; each finished write triggers one
     * recognition attempt.
     */
    public class OnWriteListenerImpl extends HandWriteView.SimpleListener {
        @Override
        public void onHandWriteFinish() {
            callOcrRequest();
        }
    }
}
