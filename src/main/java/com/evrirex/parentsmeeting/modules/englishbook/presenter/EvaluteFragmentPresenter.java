/*
 * Backs the book-reading evaluation screen: it plays page audio through the shared
 * AudioPlayerManager and passes player events to the view, reads per-page scores of a book loaded
 * from EnglishBookDao, and sends results to the server. upload reports one page's score and
 * recording length, and goResultPage reports the whole book with summed speaking time and an
 * average score. Both add course fields only when the arguments' isFromStudy flag is set. The
 * MediaPlayer passed in is used only to measure recording durations and is reset before each use.
 * mView is the only state: destroy clears it, and every callback checks it before calling the
 * view.
 */
package com.evrirex.parentsmeeting.modules.englishbook.presenter;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;

import com.evrirex.common.business.UserBll;
import com.evrirex.common.event.AppEvent;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.AudioPlayerManager;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.PlayerCallback;
import com.evrirex.parentsmeeting.modules.englishbook.R;
import com.evrirex.parentsmeeting.modules.englishbook.apis.EnglishBookApiAlls;
import com.evrirex.parentsmeeting.modules.englishbook.config.EnglishBookConfig;
import com.evrirex.parentsmeeting.modules.englishbook.contract.EvaluteFragmentContract;
import com.evrirex.parentsmeeting.modules.englishbook.database.EnglishBookDao;
import com.evrirex.parentsmeeting.modules.englishbook.entity.EnglishBookListEntity;
import com.evrirex.parentsmeeting.modules.englishbook.entity.EnglishBookPagesEntity;
import com.evrirex.parentsmeeting.modules.englishbook.utils.BookParserUtil;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class EvaluteFragmentPresenter implements EvaluteFragmentContract.Presenter, EnglishBookApiAlls.ResponseListener {

    /**
     * Set at construction and nulled by destroy, so audio or HTTP callbacks that arrive after the
     * screen is gone skip the view.
     */
    private EvaluteFragmentContract.View mView;

    public EvaluteFragmentPresenter(EvaluteFragmentContract.View view) {
        mView = view;
    }

    @Override
    public void playAudio(Context context, final int mType, final String audioPath) {
        // If the manager's state is 4 and it already holds this same path, the player is released
        // and its data source cleared instead of starting again. Any other case starts the path
        // with a fresh callback.
        if (AudioPlayerManager.get(ContextManager.getApplication()).getState() == 4
                && AudioPlayerManager.get(ContextManager.getApplication()).getDataSource().equals(audioPath)
        ) {
            AudioPlayerManager.get(ContextManager.getApplication()).release();
            AudioPlayerManager.get(ContextManager.getApplication()).resetDataResource();
        } else {
            // Each callback captures audioPath, so the view is told which clip an event belongs to
            // even when the player's data source has since changed.
            AudioPlayerManager.get(ContextManager.getApplication()).start(audioPath, 100, new PlayerCallback() {

                @Override
                public void onGetMaxDuration(int duration) {
                    super.onGetMaxDuration(duration);
                    if (mView != null) {
                        mView.getMaxDuration(duration);
                    }
                }

                @Override
                public void onProgress(int progress, Object dataSource, AudioPlayerManager audioPlayerManager) {
                    super.onProgress(progress, dataSource, audioPlayerManager);
                    // Progress is forwarded only for type 1; all other events reach the view
                    // whatever the type.
                    if (mType == 1) {
                        if (mView != null) {
                            mView.onPlayProgress(progress);
                        }
                    }
                }

                @Override
                public void onCompletion(Object dataSource, AudioPlayerManager audioPlayerManager) {
                    if (mView != null) {
                        mView.onPlayCompleted(audioPath);
                    }
                }

                @Override
                public void onPause(Object dataSource, AudioPlayerManager audioPlayerManager) {
                    super.onPause(dataSource, audioPlayerManager);
                    if (mView != null) {
                        mView.onPlayPause(audioPath);
                    }
                }

                @Override
                public void onStop(Object dataSource, AudioPlayerManager audioPlayerManager) {
                    super.onStop(dataSource, audioPlayerManager);
                    if (mView != null) {
                        mView.onPlayStop(audioPath);
                    }
                }

                @Override
                public void onError(String error, Object dataSource, AudioPlayerManager audioPlayerManager) {
                    super.onError(error, dataSource, audioPlayerManager);
                    if (mView != null) {
                        mView.onPlayError();
                    }
                }

                @Override
                public void onPlaying(Object dataSource, AudioPlayerManager audioPlayerManager) {
                    super.onPlaying(dataSource, audioPlayerManager);
                    if (mView != null) {
                        mView.onPlaying(audioPath);
                    }
                }
            });
        }
    }

    @Override
    public void stop(Context context) {
        AudioPlayerManager.get(ContextManager.getApplication()).stop();
    }

    @Override
    public void release(Context context) {
        AudioPlayerManager.get(ContextManager.getApplication()).release();
    }

    @Override
    public void upload(Context context, MediaPlayer mediaPlayer, Bundle arguments, String shelfId, int pageIndex) {
        if (mediaPlayer == null) {
            return;
        }
        EnglishBookListEntity bookEntity = EnglishBookDao.getInstance().findEnglishBook(shelfId);
        if (bookEntity == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        boolean isFromStudy = arguments.getBoolean("isFromStudy");
        String stuCourseId = arguments.getString("stuCourseId");
        String courseId = arguments.getString("courseId");
        String chapterId = arguments.getString("chapterId");
        // Course, plan and student ids are added only for the study flow; otherwise only the book
        // fields below are sent.
        if (isFromStudy) {
            params.put("stuCourseId", stuCourseId);
            params.put("courseId", courseId);
            params.put("planId", chapterId);
            params.put("stuId", UserBll.getInstance().getMyUserInfoEntity().getStuId());
        }
        params.put("bookId", shelfId);
        params.put("page", pageIndex + 1);
        params.put("pageCount", bookEntity.getEnglishBookPagesEntityList().size());
        File file = new File(voicePath(bookEntity.getLocalBookUrl(), pageIndex));
        // A missing recording counts as 0 ms. The duration is then rounded up to whole seconds, so
        // 1200 ms becomes speakTime 2 and 0 ms stays 0.
        int timeCount = file.exists() ? getAudioDuration(mediaPlayer, voicePath(bookEntity.getLocalBookUrl(), pageIndex)) : 0;
        params.put("speakTime", (int) Math.ceil(timeCount / 1000.0));
        params.put("score", bookEntity.getEnglishBookPagesEntityList().get(pageIndex).getTotalScore());
        // This presenter is registered as the response listener, but its success, failure and
        // error methods are empty, so upload responses never reach the view.
        EnglishBookApiAlls.getInstance(context).setResponseListener(this);
        EnglishBookApiAlls.getInstance(context).couldUpload(params, voicePath(bookEntity.getLocalBookUrl(), pageIndex), isFromStudy);
    }

    private String voicePath(String localBookUrl, int pageIndex) {
        // Builds <localBookUrl><MP3_PATH_DIR>/r<page>.m with a 1-based page, e.g. index 2 gives
        // r3.m. EvalutePagePresenter.getFinalAudioPath writes its recordings to this same name.
        return new File(new File(localBookUrl + EnglishBookConfig.MP3_PATH_DIR), "r" + (pageIndex + 1) + ".m").getPath();
    }

    private int getAudioDuration(MediaPlayer mediaPlayer, String filePath) {
        // reset returns the player to its idle state, which MediaPlayer requires before
        // setDataSource can be called again. The result is in milliseconds, or 0 when the file is
        // missing or preparing it throws IOException.
        mediaPlayer.reset();
        int duration = 0;
        if (filePath != null && new File(filePath).exists()) {
            try {
                mediaPlayer.setDataSource(filePath);
                mediaPlayer.prepare();
                duration = mediaPlayer.getDuration();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return duration;
    }

    @Override
    public boolean checkAllEvaluted(String shelfId) {
        EnglishBookListEntity bookEntity = EnglishBookDao.getInstance().findEnglishBook(shelfId);
        if (bookEntity == null) {
            return true;
        }
        int allIndex = bookEntity.getEnglishBookPagesEntityList().size();
        for (int i = 0; i < allIndex; i++) {
            if (bookEntity.getEnglishBookPagesEntityList().get(i).getTotalScore() <= 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int getUnreadCount(String shelfId) {
        EnglishBookListEntity bookEntity = EnglishBookDao.getInstance().findEnglishBook(shelfId);
        if (bookEntity == null) {
            return 0;
        }
        int unreadNum = 0;
        int allIndex = bookEntity.getEnglishBookPagesEntityList().size();
        for (int i = 0; i < allIndex; i++) {
            if (bookEntity.getEnglishBookPagesEntityList().get(i).getTotalScore() <= 0) {
                unreadNum += 1;
            }
        }
        return unreadNum;
    }


    @Override
    public void goResultPage(Context context, MediaPlayer mediaPlayer, Bundle arguments, String shelfId, int allIndex) {
        Map<String, Object> params = new HashMap<>();
        boolean isFromStudy = arguments.getBoolean("isFromStudy");
        if (isFromStudy) {
            String stuCourseId = arguments.getString("stuCourseId");
            String courseId = arguments.getString("courseId");
            String chapterId = arguments.getString("chapterId");
            params.put("stuCourseId", stuCourseId);
            params.put("courseId", courseId);
            params.put("planId", chapterId);
            params.put("stuId", UserBll.getInstance().getMyUserInfoEntity().getStuId());
        }
        params.put("bookId", shelfId);
        params.put("pageCount", allIndex);
        long timeCount = getSpeakTime(context, mediaPlayer, shelfId);
        if (timeCount < 0) {
            params.put("speakTime", 0);
        } else {
            params.put("speakTime", timeCount);
        }
        params.put("score", getAvgScore(shelfId));
        icSpeechEvaluation(context, params, isFromStudy);
    }

    /**
     * 获取音频总时长
     *
     * @return 秒，向上取整
     */
    private int getSpeakTime(Context context, MediaPlayer mediaPlayer, String shelfId) {
        // Sums the durations in milliseconds of every page recording that exists, taking each path
        // from EnglishBookApiAlls.getAudioPathFinal. A page that throws IOException is skipped and
        // the loop goes on.
        EnglishBookListEntity bookEntity = EnglishBookDao.getInstance().findEnglishBook(shelfId);
        if (bookEntity == null) {
            return 0;
        }
        int time = 0;
        int allIndex = bookEntity.getEnglishBookPagesEntityList().size();
        for (int i = 0; i < allIndex; i++) {
            try {
                File file = new File(EnglishBookApiAlls.getInstance(context).getAudioPathFinal(bookEntity.getLocalBookUrl(), i));
                if (file.exists()) {
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(file.getAbsolutePath());
                    mediaPlayer.prepare();
                    time += mediaPlayer.getDuration();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Rounds the total up to whole seconds: 2500 ms gives 3 and 3000 ms gives 3.
        time = time % 1000 != 0 ? (time / 1000 + 1) : (time / 1000);
        return time;
    }

    private int getAvgScore(String shelfId) {
        // Adds the scores of all pages and divides by the number of scored pages, with a floor of
        // 1 to avoid dividing by zero, then rounds up. For example, scores 80, 91 and 0 give a
        // total of 171, 2 scored pages and ceil(85.5) = 86.
        EnglishBookListEntity bookEntity = EnglishBookDao.getInstance().findEnglishBook(shelfId);
        if (bookEntity == null) {
            return 0;
        }
        int totalSocre = 0;
        int unreadNum = getUnreadCount(shelfId);
        int allIndex = bookEntity.getEnglishBookPagesEntityList().size();
        for (int i = 0; i < allIndex; i++) {
            totalSocre += bookEntity.getEnglishBookPagesEntityList().get(i).getTotalScore();
        }
        int readNum = allIndex - unreadNum;
        if (readNum <= 0) {
            readNum = 1;
        }
        totalSocre = (int) Math.ceil((float) totalSocre / readNum);
        return totalSocre;
    }

    private void icSpeechEvaluation(Context context, Map<String, Object> params, boolean isFromStudy) {
        DataLoadEntity loadingEntity = new DataLoadEntity(context).setWebErrorTip(R.string.web_error_tip_homework)
                .setOverrideBackgroundColor();
        // The loading event is posted before the request starts, and the callback ends it.
        EventBus.getDefault().post(new AppEvent.OnDataLoadingEvent(loadingEntity.beginLoading()));
        // HttpCallBack receives the loading entity. The error and failure paths call super before
        // telling the view, and the success path calls the view directly.
        EnglishBookApiAlls.getInstance(context).picSpeechEvaluation(params, isFromStudy, new HttpCallBack(loadingEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                if (mView != null) {
                    mView.icSpeechEvaluationSuccess();
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                if (mView != null) {
                    mView.icSpeechEvaluationFailure(responseEntity.getErrorMsg());
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                super.onFailure(call, e);
                if (mView != null) {
                    mView.icSpeechEvaluationFailure(e.getMessage());
                }
            }
        });
    }


    @Override
    public void success(String action, Object entity) {

    }

    @Override
    public void failure(String action, Object entity) {

    }

    @Override
    public void error(String action, Object entity) {

    }


    @Override
    public void initPagerData(EnglishBookListEntity entity) {
        // Page data already present is kept. A null or empty list is built by BookParserUtil.
        if (entity.getEnglishBookPagesEntityList() != null && entity.getEnglishBookPagesEntityList().size() > 0) {
            return;
        }
        BookParserUtil.initEnglishBookPageData(entity);
    }

    @Override
    public void parseResource(EnglishBookListEntity entity) {
        String localBookUrl = entity.getLocalBookUrl();
        String lrcPath = localBookUrl + File.separator + "lrc.json";
        // stage1 and stage2 books, and books without lrc.json, use the parser that takes no lyric
        // file. Otherwise lrc.json is read as UTF-8 and parsed into the page list.
        if (entity.getLeapStage() != null && ("stage1".equals(entity.getLeapStage()) || "stage2".equals(entity.getLeapStage()))
                || !new File(lrcPath).exists()) {
            BookParserUtil.englishbookNolRcParser(localBookUrl, entity.getEnglishBookPagesEntityList());
        } else if (new File(lrcPath).exists()) {
            String lrcText = XesFileUtils.readFile2String(lrcPath, "UTF-8");
            BookParserUtil.englishBookParser(lrcText, localBookUrl, entity.getEnglishBookPagesEntityList());
        }
    }

    @Override
    public void destroy() {
        mView = null;
    }
}
