/*
 * Records a spoken narration over a set of pictures and turns it into an uploaded video. A WAV
 * recorder writes the narration while background music plays, and each call to addCurrentPageTime
 * stores how long one picture was on screen. encodeVideo renders the pictures into a slideshow
 * using those durations; a pool thread then mixes in the voice track (optionally run through sox
 * first) and the background music. The result is joined between an opening and a closing clip,
 * which are transcoded first when their transcoded copies are missing, and the joined file goes to
 * cloud upload, with each stage reported through SynthesisVideoCallback. The flags isDestory and
 * isEncodingVideo are read across threads: one skips later stages after onDestory, the other
 * blocks a second encode while one is running.
 */
package com.evrirex.parentsmeeting.modules.chineseyoungguide.business;

import android.content.Context;
import android.text.TextUtils;

import com.hw.photomovie.PhotoMovie;
import com.hw.photomovie.PhotoMovieFactory;
import com.hw.photomovie.model.PhotoData;
import com.hw.photomovie.model.PhotoSource;
import com.hw.photomovie.model.SimplePhotoData;
import com.hw.photomovie.render.GLSurfaceMovieRenderer;
import com.hw.videoprocessor.VideoProcessor;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseBll;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.component.cloud.XesCloudUploadBusiness;
import com.evrirex.component.cloud.config.CloudDir;
import com.evrirex.component.cloud.entity.CloudUploadEntity;
import com.evrirex.component.cloud.entity.XesCloudResult;
import com.evrirex.component.cloud.listener.XesStsUploadListener;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.AudioPlayerManager;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.PlayerCallback;
import com.evrirex.parentsmeeting.modules.chineseyoungguide.audiorecorder.WavRecorder;
import com.evrirex.parentsmeeting.modules.chineseyoungguide.config.RecorderConfigure;
import com.evrirex.parentsmeeting.modules.chineseyoungguide.entity.ChineseGuideResultEntity;
import com.evrirex.parentsmeeting.modules.chineseyoungguide.entity.ChineseTaskDetailEntity;
import com.evrirex.parentsmeeting.modules.chineseyoungguide.http.ChineseGuideHttp;
import com.evrirex.parentsmeeting.modules.chineseyoungguide.interfaces.SynthesisVideoCallback;
import com.evrirex.parentsmeeting.modules.chineseyoungguide.utils.ChinesGuideLog;
import com.evrirex.parentsmeeting.modules.chineseyoungguide.utils.ChineseFileUtils;
import com.evrirex.parentsmeeting.modules.chineseyoungguide.utils.ChinessGuideUtils;
import com.evrirex.parentsmeeting.modules.chineseyoungguide.utils.Mp4ParseUtils;
import com.evrirex.parentsmeeting.modules.chineseyoungguide.utils.ThreadPool;
import com.xueersiwx.lib.sox.SoxUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import net.ypresto.androidtranscoder.MediaTranscoder;
import net.ypresto.androidtranscoder.format.MediaFormatStrategyPresets;

import record.GLMovieRecorder;

public class ChineseGuideRecordBll extends BaseBll {

    /**
     * Receives every recorder event forwarded by the wrapper callback built in startAudioRecord,
     * after this class has driven the background music for that event.
     */
    private WavRecorder.RecorderCallback mRecorderCallback;
    private SynthesisVideoCallback mSynthesisVideoCallback;

    /**
     * One entry per page; entry i supplies the picture shown for duration i in mCurrentPageTime,
     * resolved against mResPath.
     */
    public List<ChineseTaskDetailEntity.AttractionsBean> mImageList;
    /**
     * Path relative to mResPath, chosen by setBgMusic; it is trimmed when mixed into the video but
     * used untrimmed for live playback.
     */
    public String mBgMusicPath;
    public String mResPath;

    /**
     * Created lazily by the first startAudioRecord call and cleared by cleanStatu, so a non-null
     * value means a session is in progress.
     */
    public WavRecorder mAudioRecorder;

    private XesCloudUploadBusiness uploadBusiness;
    private ChineseGuideHttp http;
    /**
     * Set by onDestory; encodeVideo, mergeVideo and uploadVideo return early once it is true, and
     * several callbacks are suppressed.
     */
    public boolean isDestory = false;
    /**
     * When true, the narration goes through SoxUtils into TMPE_AUDIO_SOX_PATH and that file is
     * mixed instead of the raw recording.
     */
    public boolean isReverberation = false;
    /**
     * Set at the start of encodeVideo and cleared on the failure paths and in onDestory; while
     * true, encodeVideo ignores further calls.
     */
    public boolean isEncodingVideo = false;
    /**
     * Reset to zero at the start of each encodeVideo call.
     */
    public int merageCount = 0;

    /**
     * Passed as the first argument of onRecordProgress for slideshow rendering progress.
     */
    public static final int PROGRESS_TYPE_PROCESS = 1;

    public static final int PROGRESS_TYPE_MERAGE = 2;

    /**
     * Created with a count of 2 in prepareMerage, one count per clip; each transcode listener
     * counts down on completion, cancel or failure, so the waiting thread resumes whatever the
     * outcome.
     */
    private CountDownLatch mCountDownLatch = null;

    public ChineseGuideRecordBll(Context context) {
        super(context);
        http = new ChineseGuideHttp(context);
    }

    /**
     * Works as a toggle: the first call creates a recorder writing to TEMP_AUDIO_PATH and starts
     * it, and later calls pause a running recorder or resume a paused one.
     */
    public void startAudioRecord() {
        ChinesGuideLog.log("startAudioRecord！！！！");
        if (mAudioRecorder == null) {
            mAudioRecorder = new WavRecorder(new File(RecorderConfigure.TEMP_AUDIO_PATH));
            mAudioRecorder.setRecorderCallback(new WavRecorder.RecorderCallback() {
                @Override
                public void onStart() {
                    if (mRecorderCallback != null) {
                        mRecorderCallback.onStart();
                    }
                    // Background music starts only when ChinessGuideUtils.haseHeadSet returns
                    // true; the played file is mResPath joined with mBgMusicPath.
                    if (ChinessGuideUtils.haseHeadSet(mContext)) {
                        AudioPlayerManager.get(mContext).start(mResPath + File.separator + mBgMusicPath, new PlayerCallback() {
                            @Override
                            public void onCompletion(Object item, AudioPlayerManager manager) {
                            }
                        });
                    }
                }

                @Override
                public void onStop() {
                    if (mRecorderCallback != null) {
                        mRecorderCallback.onStop();
                    }
                    // The player is stopped or paused with the recorder whether or not the headset
                    // check passed.
                    AudioPlayerManager.get(mContext).stop();
                }

                @Override
                public void onPause() {
                    if (mRecorderCallback != null) {
                        mRecorderCallback.onPause();
                    }
                    AudioPlayerManager.get(mContext).pause();
                }

                @Override
                public void onRestart() {
                    if (mRecorderCallback != null) {
                        mRecorderCallback.onRestart();
                    }
                    // Resumes playback under the same check used when it started, so music never
                    // resumes in a case where it was never started.
                    if (ChinessGuideUtils.haseHeadSet(mContext)) {
                        AudioPlayerManager.get(mContext).start();
                    }
                }

                @Override
                public void onTimeUpdate(long time) {
                    if (mRecorderCallback != null) {
                        mRecorderCallback.onTimeUpdate(time);
                    }
                }
            });
            // On IOException the recorder is dropped, so the next call builds a fresh one instead
            // of toggling pause on a recorder that never started.
            try {
                mAudioRecorder.start();
            } catch (IOException e) {
                e.printStackTrace();
                mAudioRecorder = null;
            }
        } else {
            if (!mAudioRecorder.isPause()) {
                mAudioRecorder.pause();
            } else {
                mAudioRecorder.reStart();
            }
        }
    }

    /**
     * Stores the last page's duration before stopping, because addCurrentPageTime returns early
     * once the recorder no longer reports recording.
     */
    public void stopAudioRecord() {
        if (mAudioRecorder != null) {
            addCurrentPageTime();
            mAudioRecorder.stop();
        }
    }

    public void pauseAudioRecord() {
        if (mAudioRecorder != null) {
            mAudioRecorder.pause();
        }
    }

    /**
     * Clears the page durations, the time mark and the recorder, and releases the player, so the
     * next startAudioRecord begins a new session from zero.
     */
    public void cleanStatu() {
        mCurrentPageTime = null;
        if (mAudioRecorder != null) {
            mAudioRecorder.stop();
            ChinesGuideLog.log("退出 停止录制线程");
        }
        mAudioRecorder = null;
        mLastCurrentPageTime = 0;
        AudioPlayerManager.get(mContext).release();
    }

    /**
     * Durations in the recorder's time units, one per page in page order; created by
     * addCurrentPageTime and set back to null after a successful render.
     */
    public List<Integer> mCurrentPageTime;
    /**
     * Recorder time at the previous page mark; each new entry is the difference from it.
     */
    public long mLastCurrentPageTime;

    /**
     * Requires mAudioRecorder to be non-null. Example: marks at recorder times 4000 and 9500 add
     * entries 4000 and 5500, leaving mLastCurrentPageTime at 9500.
     */
    public void addCurrentPageTime() {
        if (!mAudioRecorder.isRecording()) {
            return;
        }
        if (mCurrentPageTime == null) {
            mCurrentPageTime = new ArrayList<>();
        }
        long currentTime = mAudioRecorder.getRecorderTime();
        // The difference is narrowed to int because PhotoData show times take an int.
        int time = (int) (currentTime - mLastCurrentPageTime);
        mCurrentPageTime.add(time);
        mLastCurrentPageTime = currentTime;
        ChinesGuideLog.log("CurrentPageTime  :" + currentTime);
        ChinesGuideLog.log("CurrentPageTime  time :" + time);
    }

    /**
     * Requires mCurrentPageTime to be non-null. Only pages with both a duration and a picture are
     * used: with 3 durations and 5 pictures, 3 paths are built, and with 5 durations and 3
     * pictures, also 3.
     */
    public void encodeVideo() {
        if (isDestory) {
            return;
        }
        if (isEncodingVideo) {
            return;
        }
        merageCount = 0;
        isEncodingVideo = true;
        ChinesGuideLog.log("encodeVideo");
        List<String> resPath = new ArrayList<>();
        for (int i = 0; i < mCurrentPageTime.size(); i++) {
            if (i < mImageList.size()) {
                String picName = mImageList.get(i).getPic_name();
                // Only non-empty names are trimmed; an empty or null name is still appended, so
                // the path ends with the separator or with the text "null".
                if (!TextUtils.isEmpty(picName)) {
                    picName = picName.trim();
                }
                resPath.add(mResPath + File.separator + picName);
            }
        }
        PhotoSource photoSource = createPhotoSource(resPath);
        saveVideo(photoSource);
    }

    /**
     * Pairs url i with duration i and stops at the shorter of the two lists, so the source never
     * holds a picture without a show time.
     */
    public PhotoSource createPhotoSource(List<String> urls) {
        List<PhotoData> photoDatas = new ArrayList<>();
        for (int i = 0; i < mCurrentPageTime.size(); i++) {
            if (i < urls.size()) {
                String url = urls.get(i);
                PhotoData photoData = new SimplePhotoData(mContext, url, 2);
                photoData.setmShowTime(mCurrentPageTime.get(i));
                photoDatas.add(photoData);
            }
        }
        return new PhotoSource(photoDatas);
    }

    /**
     * Renders the slideshow into a new file from initVideoFile, configured at 1280 by 720 with a
     * rate argument of 1280*720*4 = 3,686,400. Rendering is asynchronous: the listener's
     * onRecordFinish continues the pipeline, and the audio stages run on a ThreadPool task.
     */
    public void saveVideo(PhotoSource photoSource) {
        ChinesGuideLog.upLog(mContext, "开始 图片合成视频");
        //创建视频录制器
        GLMovieRecorder mGLMovieRecoder = new GLMovieRecorder();
        final File recorderfile = ChineseFileUtils.initVideoFile();
        //设置输出视频参数
        mGLMovieRecoder.configOutput(1280, 720, 1280 * 720 * 4, 25, 1, recorderfile.getAbsolutePath());
        //创建电子相册生成器
        PhotoMovie photoMovie = PhotoMovieFactory.generatePhotoMovie(photoSource, PhotoMovieFactory.PhotoMovieType.HORIZONTAL_TRANS);
        //创建渲染器
        GLSurfaceMovieRenderer glSurfaceMovieRenderer = new GLSurfaceMovieRenderer();
        //设置电子相册生成器
        glSurfaceMovieRenderer.setPhotoMovie(photoMovie);
        //设置视频录制器的数据源
        mGLMovieRecoder.setDataSource(glSurfaceMovieRenderer);

        // Fired before rendering starts, so the UI hears of the start before any progress update.
        if (mSynthesisVideoCallback != null) {
            mSynthesisVideoCallback.onSynthesisStarted();
        }
        mGLMovieRecoder.startRecord(new GLMovieRecorder.OnRecordListener() {
            @Override
            public void onRecordFinish(boolean success) {
                // Clearing isEncodingVideo lets encodeVideo be called again after a render
                // failure; the error callback is suppressed once destroyed.
                if (!success) {
                    ChinesGuideLog.upLog(mContext, "图片合成视频 失败");
                    ChinesGuideLog.log("图片合成视频 失败");
                    isEncodingVideo = false;
                    if (mSynthesisVideoCallback != null && !isDestory) {
                        mSynthesisVideoCallback.onSynthesisError();
                    }
                    return;
                }
                ChinesGuideLog.upLog(mContext, "图片合成视频 成功");
                ChinesGuideLog.log("图片合成视频 成功");

                // Durations are dropped once rendered, so the next session collects a fresh list.
                mCurrentPageTime = null;
                // A one-element array lets the Runnable replace the current output file, since a
                // captured local must stay effectively final.
                final File[] outputVideoFile = {recorderfile};
                ThreadPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        SoxUtils soxUtils = new SoxUtils();
                        // A reverb failure ends the whole pipeline with an error, because the mix
                        // would otherwise read a sox output that was never written.
                        if (isReverberation) {
                            try {
                                ChinesGuideLog.upLog(mContext, "开始混响 ");
                                ChinesGuideLog.log("开始混响");
                                soxUtils.soxAudio(RecorderConfigure.TEMP_AUDIO_PATH, RecorderConfigure.TMPE_AUDIO_SOX_PATH);
                            } catch (Exception e) {
                                ChinesGuideLog.upLog(mContext, "混响失败 ");
                                ChinesGuideLog.log("混响失败");
                                if (mSynthesisVideoCallback != null && !isDestory) {
                                    isEncodingVideo = false;
                                    mSynthesisVideoCallback.onSynthesisError();
                                }
                                return;
                            }
                        }
                        try {
                            ChinesGuideLog.upLog(mContext, "开始添加人声 ");
                            ChinesGuideLog.log("开始添加人声");
                            // Unlike the reverb and music steps, a failed voice mix does not
                            // abort: the pipeline goes on with the silent slideshow file.
                            outputVideoFile[0] = addRecorderAudio(outputVideoFile[0], isReverberation ? RecorderConfigure.TMPE_AUDIO_SOX_PATH : RecorderConfigure.TEMP_AUDIO_PATH);
                        } catch (Exception e) {
                            ChinesGuideLog.upLog(mContext, "人声混音失败: " + e);
                            ChinesGuideLog.log("添加录音失败 :" + e.getMessage());
                            ChinesGuideLog.log("addRecorderAudio");
                            outputVideoFile[0] = recorderfile;
                        }
                        try {
                            ChinesGuideLog.upLog(mContext, "开始添加背景音乐 ");
                            ChinesGuideLog.log("开始添加背景音乐");
                            // Mixes music into whichever file the voice step left; a null
                            // mBgMusicPath throws a NullPointerException here, which the catch
                            // turns into the error path.
                            outputVideoFile[0] = mixAudio(outputVideoFile[0], mResPath + File.separator + mBgMusicPath.trim());
                        } catch (Exception e) {
                            ChinesGuideLog.upLog(mContext, "背景音乐添加失败 " + e);
                            e.printStackTrace();
                            ChinesGuideLog.log("背景音乐添加失败 :" + e.getMessage());
                            ChinesGuideLog.log("mixAudio");
                            if (mSynthesisVideoCallback != null && !isDestory) {
                                isEncodingVideo = false;
                                mSynthesisVideoCallback.onSynthesisError();
                            }
                            return;
                        }
                        ChinesGuideLog.log("混音完成");
                        // Reached only when the music mix succeeded; joining continues on this
                        // pool thread or on a new one.
                        prepareMerage(outputVideoFile[0]);

                    }
                });
            }

            @Override
            public void onRecordProgress(int currentTime, int totalTime) {
                if (mSynthesisVideoCallback != null) {
                    mSynthesisVideoCallback.onRecordProgress(PROGRESS_TYPE_PROCESS, currentTime, totalTime);
                }
            }
        });
    }

    /**
     * Runs the full pipeline on four pictures from fixed paths, shown for 1000, 2000, 3000 and
     * 4000 units, without needing recorded page durations.
     */
    public void testPhoto() {
        List<PhotoData> photoDatas = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            String url = "/sdcard/bitmap/" + (i + 1) + ".jpg";
            PhotoData photoData = new SimplePhotoData(mContext, url, 2);
            photoData.setmShowTime((i + 1) * 1000);
            photoDatas.add(photoData);
        }

        saveVideo(new PhotoSource(photoDatas));

    }

    /**
     * Mixes the audio file into the video and returns a new file from initVideoFile, leaving the
     * input untouched; it passes 0 and 100 where mixAudio passes 100 and 10.
     */
    public File addRecorderAudio(File outputVideoFile, String audioPath) throws IOException {
        File audioMixVideoFile = ChineseFileUtils.initVideoFile();
        VideoProcessor.mixAudioTrack(mContext, outputVideoFile.getAbsolutePath(), audioPath, audioMixVideoFile.getAbsolutePath(),
                null, null, 0, 100, 1.0f, 1.0f);
        return audioMixVideoFile;
    }

    /**
     * Same mixing call as addRecorderAudio but with 100 and 10 for the two numeric arguments,
     * applied to the background music file.
     */
    public File mixAudio(File outputVideoFile, String bgAudioPath) throws IOException {
        File audioMixVideoFile = ChineseFileUtils.initVideoFile();
        VideoProcessor.mixAudioTrack(mContext, outputVideoFile.getAbsolutePath(), bgAudioPath, audioMixVideoFile.getAbsolutePath(),
                null, null, 100, 10, 1.0f, 1.0f);
        return audioMixVideoFile;
    }

    /**
     * If both transcoded clips already exist, joining happens at once on the calling thread.
     * Otherwise a new pool task starts both transcodes and blocks on the latch until each has
     * reported once.
     */
    private void prepareMerage(final File outputVideoFile) {
        ChinesGuideLog.upLog(mContext, "开始 进行视频拼接 ");
        ChinesGuideLog.log("开始 进行视频拼接 ");
        if (checkFirstAndEndVideo()) {
            ChinesGuideLog.upLog(mContext, "不需要转码 直接进行视频拼接 ");
            ChinesGuideLog.log(" 不需要转码 直接进行视频拼接 ");
            mergeVideo(outputVideoFile.getAbsolutePath());
        } else {
            ChinesGuideLog.upLog(mContext, "需要转码后  再进行视频拼接 ");
            ChinesGuideLog.log(" 需要转码后  再进行视频拼接 ");
            ThreadPool.execute(new Runnable() {
                @Override
                public void run() {

                    // The latch is created before transcoderVideo so the listeners find it
                    // non-null when they count down.
                    mCountDownLatch = new CountDownLatch(2);

                    transcoderVideo();

                    try {
                        ChinesGuideLog.upLog(mContext, "线程等待，等待线程转码");
                        ChinesGuideLog.log("线程等待，等待线程转码");
                        mCountDownLatch.await();
                    } catch (InterruptedException e) {
                        ChinesGuideLog.upLog(mContext, "线程等待，出现错误！" + e.getMessage());
                        ChinesGuideLog.log("线程等待，出现错误！" + e.getMessage());
                        e.printStackTrace();
                    }
                    // Joining runs once the latch reaches zero, or after an interrupted wait,
                    // whatever the transcode outcome.
                    mergeVideo(outputVideoFile.getAbsolutePath());
                }
            });
        }
    }

    /**
     * Stores one entry picked by the index from ChinessGuideUtils.getRandom(strings.size()).
     */
    public void setBgMusic(List<String> strings) {
        mBgMusicPath = strings.get(ChinessGuideUtils.getRandom(strings.size()));
    }

    public void setRecorderCallback(WavRecorder.RecorderCallback callback) {
        this.mRecorderCallback = callback;
    }

    public void setSynthesisVideoCallback(SynthesisVideoCallback callback) {
        this.mSynthesisVideoCallback = callback;
    }

    /**
     * Joins three fixed files and uploads the result through realMergeVideo, bypassing rendering
     * and the destroyed check in mergeVideo.
     */
    public void testMergeVideo() {
        List<String> videoPathList = new ArrayList<String>();
        videoPathList.add("/sdcard/test3.mp4");
        videoPathList.add("/sdcard/test5.mp4");
        videoPathList.add("/sdcard/test4.mp4");
        realMergeVideo(videoPathList);
    }

    /**
     * True only when both transcoded clips exist on disk; decides in prepareMerage and
     * transcoderVideo whether transcoding is needed.
     */
    public boolean checkFirstAndEndVideo() {
        if (!new File(ChineseFileUtils.CHINESE_GUIDE_FIRST_VIDEO_TRANSCODER_PATH).exists()) {
            return false;
        }
        if (!new File(ChineseFileUtils.CHINESE_GUIDE_END_VIDEO_TRANSCODER_PATH).exists()) {
            return false;
        }
        return true;
    }

    /**
     * Joins in the order opening clip, recorded video, closing clip, always taking the transcoded
     * copies of the two clips.
     */
    public void mergeVideo(String videoPath) {
        if (isDestory) {
            return;
        }
        List<String> videoList = buildMergeVideoList(ChineseFileUtils.CHINESE_GUIDE_FIRST_VIDEO_TRANSCODER_PATH, videoPath,
                ChineseFileUtils.CHINESE_GUIDE_END_VIDEO_TRANSCODER_PATH);
        realMergeVideo(videoList);
    }

    public List<String> buildMergeVideoList(String firstVide, String recordVideo, String endVideo) {
        List<String> videoPathList = new ArrayList<>();
        videoPathList.add(firstVide);
        videoPathList.add(recordVideo);
        videoPathList.add(endVideo);
        return videoPathList;
    }

    /**
     * Joins into a new file from initVideoFile on a pool thread, and uploads from that same thread
     * on success. An IOException clears isEncodingVideo and reports onSynthesisError even after
     * destroy.
     */
    public void realMergeVideo(final List<String> videoPathList) {
        final File file = ChineseFileUtils.initVideoFile();
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    ChinesGuideLog.log("开始视频拼接");
                    Mp4ParseUtils.appendMp4List(videoPathList, file.getAbsolutePath());
                    ChinesGuideLog.log("视频拼接完成");
                    uploadVideo(file.getAbsolutePath());
                } catch (IOException e) {
                    e.printStackTrace();
                    isEncodingVideo = false;
                    if (mSynthesisVideoCallback != null) {
                        mSynthesisVideoCallback.onSynthesisError();
                    }
                }
            }
        });
    }

    /**
     * After destroy, the success callback is suppressed, but error and progress callbacks still
     * fire.
     */
    public void uploadVideo(final String filePath) {
        if (isDestory) {
            return;
        }
        ChinesGuideLog.log("upload start");
        ChinesGuideLog.upLog(mContext, "开始上传视频");

        realUploadVideo(filePath, new XesStsUploadListener() {
            @Override
            public void onSuccess(XesCloudResult result) {
                ChinesGuideLog.log("upload success");
                ChinesGuideLog.upLog(mContext, "上传视频成功");
                if (mSynthesisVideoCallback != null && !isDestory) {
                    mSynthesisVideoCallback.onUploadFinish(result.getHttpPath(), filePath);
                }
            }

            @Override
            public void onError(XesCloudResult result) {
                ChinesGuideLog.log("upload error");
                ChinesGuideLog.upLog(mContext, "上传视频失败");
                if (mSynthesisVideoCallback != null) {
                    mSynthesisVideoCallback.onUploadError(filePath);
                }
            }

            @Override
            public void onProgress(XesCloudResult result, int currentSize) {
                ChinesGuideLog.log("upload " + currentSize);
                if (mSynthesisVideoCallback != null) {
                    mSynthesisVideoCallback.onUploadProgress(currentSize);
                }
            }
        });
    }

    /**
     * Uploads the given file again without re-rendering or re-joining, so it needs the path handed
     * out by onUploadError.
     */
    public void retryUpload(String path) {
        uploadVideo(path);
    }

    /**
     * Forwards to ChineseGuideHttp; both server errors and request failures reach onDataFail with
     * code 0, carrying the server's error message or the failure message.
     */
    public void commitResult(String lessonId, String fileName, String audioPath, String videoUrl, ChineseGuideResultEntity lastResult, final AbstractBusinessDataCallBack callBack) {
        ChinesGuideLog.log("commit start");
        http.commitResult(lessonId, fileName, audioPath, videoUrl, lastResult, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                ChinesGuideLog.log("commit success");
                callBack.onDataSucess();
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                ChinesGuideLog.log("commit error");
                callBack.onDataFail(0, responseEntity.getErrorMsg());
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                ChinesGuideLog.log("commit fail");
                callBack.onDataFail(0, msg);
            }
        });
    }

    /**
     * The upload business is created once with the application context and reused, and
     * onUploadStated fires before asyncUpload so it precedes any progress callback.
     */
    public void realUploadVideo(String filePath, XesStsUploadListener callBack) {
        if (uploadBusiness == null) {
            uploadBusiness = new XesCloudUploadBusiness(ContextManager.getApplication());
        }
        if (mSynthesisVideoCallback != null) {
            mSynthesisVideoCallback.onUploadStated();
        }
        CloudUploadEntity cloudUploadEntity = new CloudUploadEntity();
        cloudUploadEntity.setFilePath(filePath);
        cloudUploadEntity.setCloudPath(CloudDir.CHINESE_GUIDE);
        cloudUploadEntity.setType(2);
        uploadBusiness.asyncUpload(cloudUploadEntity, callBack);
    }

    /**
     * Uses the 720p preset with video rate 1280*720*4 = 3,686,400, audio rate 128*1000 = 128,000
     * and 2. An IOException is routed to the listener's onTranscodeFailed, so the latch is still
     * counted down when transcoding cannot start.
     */
    private void trancodeVide(String videoPath, String targetPath, MediaTranscoder.Listener listener) {
        try {
            MediaTranscoder.getInstance().transcodeVideo(
                    videoPath,
                    targetPath,
                    MediaFormatStrategyPresets.createAndroid720pStrategy(1280 * 720 * 4, 128 * 1000, 2),
                    listener
            );
        } catch (IOException e) {
            e.printStackTrace();
            listener.onTranscodeFailed(e);
        }
    }

    /**
     * False when there is no recorder or it is paused; otherwise it reports the recorder's own
     * recording state.
     */
    public boolean isRecording() {
        if (mAudioRecorder == null) return false;
        if (mAudioRecorder.isPause()) {
            return false;
        }
        return mAudioRecorder.isRecording() && !mAudioRecorder.isPause();
    }

    /**
     * Controls the shared player directly, independent of the recorder state.
     */
    public void pauseAudioPlayer() {
        AudioPlayerManager.get(mContext).pause();
    }

    public void startAudioPlayer() {
        AudioPlayerManager.get(mContext).start();
    }

    /**
     * cleanStatu runs first, stopping the recorder and releasing the player; pool tasks already
     * running still reach checks of isDestory in mergeVideo and uploadVideo.
     */
    public void onDestory() {
        cleanStatu();
        isDestory = true;
        if (isEncodingVideo) {
            isEncodingVideo = false;
        }
    }

    /**
     * When either transcoded clip is missing, both clips are transcoded again from their source
     * paths, so each run counts the latch down exactly twice. On cancel or failure the listeners
     * delete the partial target, so checkFirstAndEndVideo will not accept it on a later run.
     */
    public void transcoderVideo() {
        if (!checkFirstAndEndVideo()) {
            ChinesGuideLog.log("开始进行片头转码");
            trancodeVide(ChineseFileUtils.CHINESE_GUIDE_FIRST_VIDEO_PATH, ChineseFileUtils.CHINESE_GUIDE_FIRST_VIDEO_TRANSCODER_PATH,
                    new MediaTranscoder.Listener() {
                        @Override
                        public void onTranscodeProgress(double progress) {
                            ChinesGuideLog.log("片头视频转码进度:" + progress);
                        }

                        @Override
                        public void onTranscodeCompleted() {
                            ChinesGuideLog.log("片头转码成功");
                            ChinesGuideLog.upLog(mContext, "片头转码成功");
                            // The latch exists only once prepareMerage has created it, so a direct
                            // call to this method skips the countdown.
                            if (mCountDownLatch != null) {
                                mCountDownLatch.countDown();
                            }

                        }

                        @Override
                        public void onTranscodeCanceled() {
                            ChinesGuideLog.log("片头转码失败");
                            ChinesGuideLog.upLog(mContext, "片头转码失败");
                            File delete = new File(ChineseFileUtils.CHINESE_GUIDE_FIRST_VIDEO_TRANSCODER_PATH);
                            // Deleting the incomplete output keeps checkFirstAndEndVideo from
                            // treating a broken file as a finished transcode.
                            if (delete.exists()) {
                                delete.delete();
                            }
                            if (mCountDownLatch != null) {
                                mCountDownLatch.countDown();
                            }
                        }

                        @Override
                        public void onTranscodeFailed(Exception exception) {
                            ChinesGuideLog.upLog(mContext, "片头转码失败" + exception.getMessage());
                            ChinesGuideLog.log("片头转码失败" + exception.getMessage());
                            File delete = new File(ChineseFileUtils.CHINESE_GUIDE_FIRST_VIDEO_TRANSCODER_PATH);
                            if (delete.exists()) {
                                delete.delete();
                            }
                            if (mCountDownLatch != null) {
                                mCountDownLatch.countDown();
                            }
                        }
                    }
            );
            trancodeVide(ChineseFileUtils.CHINESE_GUIDE_END_VIDEO_PATH, ChineseFileUtils.CHINESE_GUIDE_END_VIDEO_TRANSCODER_PATH,
                    new MediaTranscoder.Listener() {
                        @Override
                        public void onTranscodeProgress(double progress) {
                            ChinesGuideLog.log("片尾视频转码进度:" + progress);
                        }

                        @Override
                        public void onTranscodeCompleted() {
                            ChinesGuideLog.log("片尾转码成功");
                            ChinesGuideLog.upLog(mContext, "片尾转码成功");
                            // Same countdown as the opening clip's listener; the latch reaches
                            // zero only after both clips have reported.
                            if (mCountDownLatch != null) {
                                mCountDownLatch.countDown();
                            }
                        }

                        @Override
                        public void onTranscodeCanceled() {
                            ChinesGuideLog.upLog(mContext, "片尾转码失败");
                            ChinesGuideLog.log("片尾转码失败");
                            File delete = new File(ChineseFileUtils.CHINESE_GUIDE_END_VIDEO_TRANSCODER_PATH);
                            if (delete.exists()) {
                                delete.delete();
                            }
                            if (mCountDownLatch != null) {
                                mCountDownLatch.countDown();
                            }
                        }

                        @Override
                        public void onTranscodeFailed(Exception exception) {
                            ChinesGuideLog.upLog(mContext, "片尾转码失败" + exception.getMessage());
                            ChinesGuideLog.log("片尾转码失败" + exception.getMessage());
                            // The closing clip's partial output is removed for the same reason as
                            // the opening clip's.
                            File delete = new File(ChineseFileUtils.CHINESE_GUIDE_END_VIDEO_TRANSCODER_PATH);
                            if (delete.exists()) {
                                delete.delete();
                            }
                            if (mCountDownLatch != null) {
                                mCountDownLatch.countDown();
                            }
                        }
                    }
            );
        }
        // Cleared on every call, whether or not any transcoding was started.
        ChineseFileUtils.shouldTrancode = false;
    }
}
