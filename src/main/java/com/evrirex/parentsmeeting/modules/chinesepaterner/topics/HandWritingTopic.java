/*
 * Runs a handwriting question for a single character: onCreate takes the first character of the
 * first text stem and of the first text answer, and parses that character's stroke data; if any of
 * the three is missing, the page skips to the next question. showTopicInfo puts a writing board on
 * screen, and when the child finishes writing, callOcrRequest sends the strokes for recognition.
 * The result, or a retry after a failure, leads to onTessResult, which stores and reports the
 * answer, plays feedback audio and then calls showAnalytics. showAnalytics replaces the board with
 * a stroke view that marks the reported stroke, and the understand button moves on to the next
 * question.
 */
package com.evrirex.parentsmeeting.modules.chinesepaterner.topics;

import android.view.View;
import android.widget.Button;

import com.synevex.bury.Bury;
import com.evrirex.common.business.UserBll;
import com.evrirex.parentsmeeting.modules.chinesepaterner.R;
import com.evrirex.parentsmeeting.modules.chinesepaterner.business.OcrRequestBuilder;
import com.evrirex.parentsmeeting.modules.chinesepaterner.business.OcrRequestListener;
import com.evrirex.parentsmeeting.modules.chinesepaterner.business.OcrRequestResult;
import com.evrirex.parentsmeeting.modules.chinesepaterner.library.ErrorRetryEntity;
import com.evrirex.parentsmeeting.modules.chinesepaterner.library.ErrorRetryListener;
import com.evrirex.parentsmeeting.modules.chinesepaterner.library.SoundPlayListener;
import com.evrirex.parentsmeeting.modules.chinesepaterner.object.BootResource;
import com.evrirex.parentsmeeting.modules.chinesepaterner.object.TopicDataInfo;
import com.evrirex.parentsmeeting.modules.chinesepaterner.object.TopicTypeInfo;
import com.evrirex.parentsmeeting.modules.chinesepaterner.pager.TopicPageView;
import com.evrirex.parentsmeeting.modules.chinesepaterner.pager.ViewLayoutFlag;
import com.evrirex.ui.widget.chinese.FontStrokeView;
import com.evrirex.ui.widget.chinese.HandWriteView;
import com.evrirex.ui.widget.chinese.font.FontParser;
import com.evrirex.ui.widget.chinese.font.FontStroke;
import com.evrirex.ui.widget.chinese.font.PathData;

import java.util.List;

import org.json.JSONArray;

/**
 * 描述: 手写
 */

public class HandWritingTopic extends TopicPageView {

    /**
     * Only the first character of the stem text and of the answer text is kept, so a longer string
     * is cut to one character.
     */
    private String fontString, rightAnswer;

    /**
     * Stays null when no stroke data exists for fontString or parsing throws; onCreate then skips
     * the question instead of showing it.
     */
    private List<FontStroke> strokeList;

    private HandWriteView handWriteView;

    private ErrorRetryEntity retryEntity;

    /**
     * The recognizer's errorStroke minus one; showAnalytics hands it to FontStrokeView alongside
     * strokeList.
     */
    private int errorStroke;

    /**
     * Set from the recognition status in onTessResult; isFontRight decides the stroke colour in
     * showAnalytics.
     */
    private boolean isFontRight, isTessRight;

    public HandWritingTopic(List<TopicTypeInfo> typeInfos, int groupIndex, int TopicIndex, String title, boolean
            refresh) {
        super(typeInfos, groupIndex, TopicIndex, title, refresh);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        //取出字体和答案
        for (TopicDataInfo.Value value: mTopicData.stems) {
            if ("text".equals(value.type)) {
                fontString = value.content.substring(0, 1);
                break;
            }
        }

        for (TopicDataInfo.Value value: mTopicData.answers) {
            if ("text".equals(value.type)) {
                rightAnswer = value.content.substring(0, 1);
                break;
            }
        }

        //收集字体信息
        String fontsStroke = mTopicData.queryFontStrokes(fontString);
        if (null != fontsStroke) {
            try {
                strokeList = FontParser.getFontStrokes(fontsStroke);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Skipping goes through the topic controller, so no views are added for a question that
        // can't be drawn.
        if (null == fontString || null == rightAnswer || null == strokeList) {
            getTopicControler().showNextTopic();
        } else {
            showTopicInfo();
        }
    }

    @Override
    protected void onFinish() {
        super.onFinish();
    }

    protected void showTopicInfo() {
        handWriteView = (HandWriteView) addComponent(R.layout.topic_handwrite_content, ViewLayoutFlag.FLAG_BOARD_LARGE);
        handWriteView.setOnWriteListener(new HandWriteView.SimpleListener() {
            @Override
            public void onHandWriteFinish() {
                // Recognition starts only when the view reports the writing as finished, not on
                // every stroke.
                callOcrRequest();
            }
        });
        handWriteView.setFontStrokes(strokeList);
        String audio = mTopicData.getStemAudioUrl();
        BootResource resource = getBootResource();
        // The stem audio and the matching action play only if the file was already downloaded;
        // otherwise the board appears silently.
        if (resource.hasDownload(audio)) {
            playSoundFile(resource.getTopicAudio(audio), null);
            getUnityControler().doUnityAction("A_YW_DOG_ZKZB2");
        }
    }

    protected void callOcrRequest() {
        List<PathData> pathDatas = handWriteView.getPathDatas();
        int strokeNum =  pathDatas.size();
        // Nothing is sent for an empty board, and writing stays enabled so the child can still
        // write.
        if (strokeNum < 1) {

            return;
        }

        // Writing is locked before the request so the strokes sent can't change while it is
        // pending. No branch shown unlocks it, so a retry sends the same strokes again.
        handWriteView.setAllowHandWrite(false);
        JSONArray pathObjectArray = new JSONArray();
        // Each stroke becomes one flat array of truncated integer pairs. A stroke through (10.7,
        // 20.2) and (11.0, 21.9) gives [10,20,11,21], and the whole board becomes an array of such
        // arrays.
        for (int i=0; i<strokeNum; i++) {
            PathData stroke = pathDatas.get(i);
            int pointsNum = stroke.length();
            JSONArray pointArray = new JSONArray();
            for (int j=0; j<pointsNum; j++) {
                int px = (int)stroke.x(j);
                int py = (int)stroke.y(j);
                pointArray.put(px);
                pointArray.put(py);
            }
            pathObjectArray.put(pointArray);
        }
        String points = pathObjectArray.toString();
        String rightWord = rightAnswer;
        // The request id joins the student id and the current time in milliseconds, so two
        // requests from one student differ unless they fall in the same millisecond.
        String mp3id = UserBll.getInstance().getMyUserInfoEntity().getStuId() + "_" + System.currentTimeMillis();
        // The measured board size goes with the points, which are in the view's own pixel
        // coordinates.
        int width = handWriteView.getMeasuredWidth();
        int height = handWriteView.getMeasuredHeight();
        OcrRequestBuilder builder = new OcrRequestBuilder(rightWord, mp3id, 1, width, height, points);
        builder.execute(new OcrRequestListener() {
            @Override
            public void onRequestFailure() {
                onOcrFailure();
            }

            @Override
            public void onRequestSuccess(OcrRequestResult result) {
                onTessResult(result);
            }
        });
    }

    protected void onOcrFailure() {
        // A failure that arrives after the page has finished is ignored, so no retry UI is added
        // to a closed page.
        if (isFinish()) {
            return;
        }

        // The retry entity is made once and reused on every failure. Its listener is reset each
        // time and re-sends the current board strokes.
        if (null == retryEntity) {
            retryEntity = new ErrorRetryEntity(getRetryRoot(), 0);
        }
        retryEntity.setRetryListener(new ErrorRetryListener() {
            @Override
            public void onRetry() {
                callOcrRequest();
            }
        });
        retryEntity.showErrorRetry();
    }

    protected void onTessResult(OcrRequestResult result) {
        String fontText = result.fontText;
        isFontRight = false;
        isTessRight = false;
        // Status 1 sets both flags, -1 sets only isFontRight, and any other status leaves both
        // false. Only isTessRight is stored as the answer's correctness.
        if (result.status == 1) {
            isTessRight = true;
            isFontRight = true;
        } else if (result.status == -1) {
            isFontRight = true;
        }
        //设置结果
        mTopicData.setTessAnswer(fontText, rightAnswer, result.norScore, isTessRight);

        //提交结果
        if (isLastTopic()) {
            Bury.click(getResources().getString(R.string.find_click_04_03_003));
            saveUserAnswer();
        } else {
            Bury.click(getResources().getString(R.string.find_click_04_03_002));
        }
        errorStroke = result.errorStroke - 1;
        String tessAudio = mTopicData.getTessAnswer().isRight? "DDL.mp3": "DCL.mp3";
        // The analysis screen is shown only once the feedback sound has finished, so it never
        // overlaps the sound.
        playSoundFile(getBootResource().getUnityAudio(tessAudio), new SoundPlayListener() {
            @Override
            public void onSoundFinish() {
                showAnalytics();
            }
        });
        getUnityControler().doUnityAction(mTopicData.getTessAnswer().isRight? "A_YW_DOG_DQ2": "A_YW_DOG_SWQ2");
    }

    protected void showAnalytics() {
        getUnityControler().doUnityAction("A_YW_DOG_XKXZ");
        String answerAudio = mTopicData.getTessAnswer().isRight? "ZYXZQ.mp3": "ZYXCW.mp3";
        playSoundFile(getBootResource().getUnityAudio(answerAudio), null);
        // Removes the writing board before adding the analysis layout to the same board area.
        clearComponent();
        View contentView = addComponent(R.layout.topic_handwrite_analytics, ViewLayoutFlag.FLAG_BOARD_LARGE);
        FontStrokeView strokeView = contentView.findViewById(R.id.sv_chvs_fontStrokeView);
        strokeView.setFontStrokes(strokeList, errorStroke);
        if (!isFontRight) {
            // Changes the stroke view's colour when recognition did not report the character as
            // correctly formed.
            strokeView.setRightColor(0xffea575d);
        }
        Button btUnderstand = (Button) addComponent(R.layout.topic_understand_button, ViewLayoutFlag.FLAG_BOTTOM);
        btUnderstand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onUnderstand(view);
            }
        });
        // Turns off refresh once the analysis is showing.
        allowRefresh = false;
    }

    protected void onUnderstand(View view) {
        // Taps are ignored while a submission is in progress.
        if (isSubmiting()) {
            return;
        }
        Bury.click(getResources().getString(R.string.find_click_04_03_004));
        // After the final question it moves on at once. Elsewhere it disables the button first, so
        // a second tap during the closing sound can't advance twice.
        if (isLastGroup() && isLastTopic()) {
            getTopicControler().showNextTopic();
            view.setEnabled(false);
        } else {
            view.setEnabled(false);
            getUnityControler().doUnityAction("A_YW_DOG_SSBQ2");
            String unityAudio = mTopicData.getTessAnswer().isRight? "ZCM.mp3": "XHL.mp3";
            playSoundFile(getBootResource().getUnityAudio(unityAudio), new SoundPlayListener() {
                @Override
                public void onSoundFinish() {
                    getTopicControler().showNextTopic();
                }
            });

        }
    }

}
