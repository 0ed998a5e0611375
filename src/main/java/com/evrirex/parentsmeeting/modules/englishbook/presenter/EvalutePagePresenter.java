/*
 * Runs speech evaluation of one page: evalute cleans the page text, points the speech library at a
 * backup<page>.m recording file and starts it with this object as listener. onBeginOfSpeech and
 * onResult then update the view and post SubscribeEventBean events addressed to EvaluteFragment. A
 * score above 10 is stored by copying the backup recording to the final r<page>.m file, writing
 * the score into both the page list and the bookPages JSON, saving the book, and posting "update"
 * and "upload". bookEntity, pageIndex, subStrReplaceText and tempSaveAudioFile are set by evalute
 * and read by the callbacks, so evalute must run first.
 */
package com.evrirex.parentsmeeting.modules.englishbook.presenter;

import com.alibaba.fastjson.JSON;
import com.garrora.speech.delegate.EvaluatorDelegateListener;
import com.garrora.speech.delegate.ResultEntityDelegate;
import com.garrora.speech.delegate.SpeechManagerDelegate;
import com.garrora.speech.delegate.SpeechParam;
import com.evrirex.lib.framework.utils.CloseUtils;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.englishbook.config.EnglishBookConfig;
import com.evrirex.parentsmeeting.modules.englishbook.contract.EvalutePageContract;
import com.evrirex.parentsmeeting.modules.englishbook.database.EnglishBookDao;
import com.evrirex.parentsmeeting.modules.englishbook.entity.EnglishBookListEntity;
import com.evrirex.parentsmeeting.modules.englishbook.entity.PagerEntity;
import com.evrirex.parentsmeeting.modules.englishbook.entity.SubscribeEventBean;
import com.evrirex.parentsmeeting.modules.englishbook.fragment.EvaluteFragment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EvalutePagePresenter implements EvalutePageContract.Presenter, EvaluatorDelegateListener {
    Logger logger = LoggerFactory.getLogger(getClass().getSimpleName());
    private EvalutePageContract.View mView;
    private EnglishBookListEntity bookEntity;
    private int pageIndex;
    private String subStrReplaceText;
    /**
     * File the speech library records into; its content is copied to the final path only when the
     * score is kept.
     */
    private File tempSaveAudioFile;
    /**
     * Created once and reused by every later evalute call, so getEvaText returns the text of the
     * latest evaluation.
     */
    SpeechParam param;

    public EvalutePagePresenter(EvalutePageContract.View view) {
        this.mView = view;
    }

    SpeechManagerDelegate speechManagerDelegate;

    @Override
    public void evalute(SpeechManagerDelegate speechManagerDelegate, EnglishBookListEntity bookEntity, String mEvaluText, int pageIndex) {
        this.pageIndex = pageIndex;
        this.bookEntity = bookEntity;
        this.speechManagerDelegate = speechManagerDelegate;
        tempSaveAudioFile = getTempSaveAudioPath(bookEntity, pageIndex);
        // Posts renderView with value "2" to EvaluteFragment subscribers before the engine starts.
        EventBus.getDefault().post(new SubscribeEventBean(EvaluteFragment.class.getSimpleName(), "renderView", String.valueOf(2)));

        if (param == null) {
            param = new SpeechParam();
        }
        param.setBusinessType("Picture_book");
        param.setLocalPath(tempSaveAudioFile.getAbsolutePath());
        param.setEnglish(true);
        param.setMultRef(false);
        param.setLearning_stage("-1");
        param.setEarly_return_sec("90");
        param.setVad_pause_sec("3");
        param.setVad_max_sec("90");
        // Strips b, i and u tags before the text is cut, so recordLightIndex counts characters of
        // the untagged text.
        mEvaluText = mEvaluText.replaceAll("<b>", "");
        mEvaluText = mEvaluText.replaceAll("</b>", "");
        mEvaluText = mEvaluText.replaceAll("<i>", "");
        mEvaluText = mEvaluText.replaceAll("</i>", "");
        mEvaluText = mEvaluText.replaceAll("<u>", "");
        mEvaluText = mEvaluText.replaceAll("</u>", "");

        // stage1 and stage2 books evaluate the whole text. Other books evaluate only the prefix up
        // to the page's recordLightIndex, which must lie between 0 and the text's length.
        if ("stage1".equals(bookEntity.getLeapStage()) || "stage2".equals(bookEntity.getLeapStage())) {
            subStrReplaceText = mEvaluText;
            // Brackets and em dashes become spaces, the full-width comma becomes a plain comma and
            // the curly apostrophe becomes a straight one, so "Hi (Tom)—go" turns into "Hi  Tom
            // go".
            subStrReplaceText = subStrReplaceText.replaceAll("\\)", " ");
            subStrReplaceText = subStrReplaceText.replaceAll("\\(", " ");
            subStrReplaceText = subStrReplaceText.replaceAll("]", " ");
            subStrReplaceText = subStrReplaceText.replaceAll("\\[", " ");
            subStrReplaceText = subStrReplaceText.replaceAll("—", " ");
            subStrReplaceText = subStrReplaceText.replaceAll("，", ",");
            subStrReplaceText = subStrReplaceText.replaceAll("’", "'");


            param.setStrEvaluator(subStrReplaceText);
            speechManagerDelegate.startSpeechLib(param, this);
        } else {
            subStrReplaceText = mEvaluText.substring(0, bookEntity.getEnglishBookPagesEntityList().get(pageIndex).getRecordLightIndex()).toString();
            subStrReplaceText = subStrReplaceText.replaceAll("\\)", " ");
            subStrReplaceText = subStrReplaceText.replaceAll("\\(", " ");
            subStrReplaceText = subStrReplaceText.replaceAll("]", " ");
            subStrReplaceText = subStrReplaceText.replaceAll("\\[", " ");
            subStrReplaceText = subStrReplaceText.replaceAll("—", " ");
            subStrReplaceText = subStrReplaceText.replaceAll("，", ",");
            subStrReplaceText = subStrReplaceText.replaceAll("’", "'");

            param.setStrEvaluator(subStrReplaceText);
            speechManagerDelegate.startSpeechLib(param, this);
        }
    }

    @Override
    public void stopEvalute(SpeechManagerDelegate speechManagerDelegate) {
        if (speechManagerDelegate != null) {
            speechManagerDelegate.stop();
        }

    }

    private File getTempSaveAudioPath(EnglishBookListEntity bookEntity, int pageIndex) {
        return new File(new File(bookEntity.getLocalBookUrl() + EnglishBookConfig.MP3_PATH_DIR), "backup" + (pageIndex + 1) + ".m");
    }

    @Override
    public String getEvaText() {
        // Returns "" before the first evalute call.
        if (param != null) {
            return param.getStrEvaluator();
        }
        return "";
    }

    @Override
    public void onBeginOfSpeech() {
        if (mView == null) {
            return;
        }
        mView.speechBegin();
        // Texts of 176 characters or more also get a toast. Scrolling is switched off here and
        // switched back on in onResult.
        if (subStrReplaceText.length() >= 176) {
            mView.showToast("开始录音，请阅读文字高亮部分");
        }
        EventBus.getDefault().post(new SubscribeEventBean(EvaluteFragment.class.getSimpleName(), "enableScroll", "false"));
    }

    @Override
    public void onVolumeUpdate(int volume) {
    }

    @Override
    public void onResult(String result) {
        // Parsing and logging happen before the view check, but scrolling is re-enabled only while
        // a view is attached.
        ResultEntityDelegate resultEntity = JsonUtil.GsonToBean(result, ResultEntityDelegate.class);
        logger.i("onResult : " + result);
        if (mView == null) {
            return;
        }
        EventBus.getDefault().post(new SubscribeEventBean(EvaluteFragment.class.getSimpleName(), "enableScroll", "true"));
        // errorNo 1133 is handled as a refusal and stops processing.
        if (resultEntity.getErrorNo() == 1133) {
            mView.speechRefuse();
            mView.speechEnd();
            return;
        }
        // For status 0, scores of 10 or less are never stored: a score of exactly 1 is reported as
        // an error, and any other such score is shown through speechSuccess. Scores above 10 go
        // through updateLocalData. wordChangeColor runs for every status-0 result. Statuses other
        // than 0 and -100 change nothing but scrolling.
        if (resultEntity.getStatus() == 0) {
            mView.speechEnd();
            if (resultEntity.getScore() <= 10) {
                if (resultEntity.getScore() == 1) {
                    mView.speechEnd();
                    mView.speechError();

                } else {
                    mView.speechSuccess(resultEntity.getScore());
                }
            } else {
                updateLocalData(pageIndex, resultEntity.getScore(), resultEntity);
            }
            mView.wordChangeColor(resultEntity.getScore(), resultEntity);
        } else if (resultEntity.getStatus() == -100) {
            mView.speechEnd();
            mView.speechError();
        }
    }

    /**
     * Copies the file in 1 KB chunks and overwrites the destination. On error the destination is
     * deleted, so a failed copy leaves no final file.
     */
    private void copysdcardfile(String fromFile, String toFile) {
        FileInputStream fosfrom = null;
        OutputStream fosto = null;
        try {
            fosfrom = new FileInputStream(fromFile);
            fosto = new FileOutputStream(toFile);
            byte bt[] = new byte[1024];
            int c;
            // read returns -1 at end of stream, which ends the loop.
            while ((c = fosfrom.read(bt)) > 0) {
                fosto.write(bt, 0, c);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            new File(toFile).delete();
        } finally {
            CloseUtils.closeIO(fosfrom, fosto);
        }
    }

    @Override
    public String getFinalAudioPath() {
        // Same r<page>.m name that EvaluteFragmentPresenter.upload reads; bookEntity must already
        // be set by evalute.
        return new File(new File(bookEntity.getLocalBookUrl() + EnglishBookConfig.MP3_PATH_DIR), "r" + (pageIndex + 1) + ".m").getPath();
    }

    private void updateLocalData(int pagerIndex, int score, ResultEntityDelegate resultEntity) {
        // The stored bookPages JSON is parsed before the copy, so its entry can be updated in step
        // with the in-memory page list.
        List<PagerEntity> pagerEntityList = JSON.parseArray(bookEntity.getBookPages(), PagerEntity.class);
        // The recording is copied to its final path before the score is kept and the "upload"
        // event is posted below.
        copysdcardfile(tempSaveAudioFile.getAbsolutePath(), getFinalAudioPath());
        // If the copy left no final file, the view gets an error and neither the score nor the
        // book is saved.
        if (!new File(getFinalAudioPath()).exists()) {
            mView.speechError();
            return;
        }
        bookEntity.getEnglishBookPagesEntityList().get(pagerIndex).setTotalScore(score);
        mView.showScore(score);
        pagerEntityList.get(pagerIndex).totalScore = score;
        String pagerStr = JSON.toJSONString(pagerEntityList);
        bookEntity.setBookPages(pagerStr);
        // Records this page as the one to continue evaluation from when the book is saved.
        bookEntity.evaluteContinuePage = pagerIndex;
        EnglishBookDao.getInstance().saveEnglishBook(bookEntity);
        // "update" carries the whole book as JSON and is posted before "upload", which carries no
        // value.
        EventBus.getDefault().post(new SubscribeEventBean(EvaluteFragment.class.getSimpleName(), "update", JSON.toJSONString(bookEntity)));
        EventBus.getDefault().post(new SubscribeEventBean(EvaluteFragment.class.getSimpleName(), "upload", null));
        mView.speechSuccess(score);
    }

    /**
     * Not part of the contract interface. It nulls the view so later engine callbacks return
     * early.
     */
    public void onDestroy() {
        mView = null;
    }
}
