/*
 * Runs one reading exercise: it loads a passage from the server, shows each Chinese character with
 * its pinyin, records and scores the child reading it aloud, shows a star rating and reward
 * animation, and lets the child replay, re-record or submit. The constructor inflates and binds
 * the view and starts the material request; initData's callback pairs characters with pinyin and
 * fills FlashPinyinTextView. Tapping the microphone calls startAiSpeech, whose callbacks start the
 * one-second timer, record the volume and switch the screen to the result panel. The mutable
 * fields aiSpeechWorking, playStatus, mDisposable and volume are shared between the click handler,
 * the speech callbacks and the timer. EventBus lifecycle and screen events pause or resume the
 * shared AudioPlayerManager, and releaseOption tears everything down.
 */
package com.evrirex.parentsmeeting.modules.readpartner.option.read;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.garrora.speech.delegate.PhoneScoreDelegate;
import com.garrora.speech.delegate.ResultEntityDelegate;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.common.util.GsonUtils;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.log.XesLog;
import com.evrirex.lib.xespermission.XesPermission;
import com.evrirex.parentsmeeting.libpag.XesPAGFile;
import com.evrirex.parentsmeeting.libpag.XesPAGView;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.AudioPlayerManager;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.PlayerCallback;
import com.evrirex.parentsmeeting.module.browser.entity.ReadPartnerH5Event;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.newgroupclass.flashmoment.entity.WrongWord;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.newgroupclass.flashmoment.view.FlashPinyinTextView;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.newgroupclass.newreadtogether.ReadTogConst;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.newgroupclass.newreadtogether.entity.PingYinSplitTempEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.util.LiveActivityPermissionCallback;
import com.evrirex.parentsmeeting.modules.livebusiness.utils.ViewScaleUtil;
import com.evrirex.parentsmeeting.modules.readpartner.IReadProvide;
import com.evrirex.parentsmeeting.modules.readpartner.R;
import com.evrirex.parentsmeeting.modules.readpartner.data.HonourData;
import com.evrirex.parentsmeeting.modules.readpartner.data.ReadPartnerData;
import com.evrirex.parentsmeeting.modules.readpartner.event.LifecycleEvent;
import com.evrirex.parentsmeeting.modules.readpartner.event.ScreenEvent;
import com.evrirex.parentsmeeting.modules.readpartner.option.base.BaseOption;
import com.evrirex.parentsmeeting.modules.readpartner.option.base.OptionHttpManager;
import com.evrirex.parentsmeeting.modules.readpartner.option.event.ReadFinishEvent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReadOption extends BaseOption implements View.OnClickListener {

    /**
     * Root of the exercise layout; getView inflates it lazily and releaseOption detaches it and
     * sets it back to null.
     */
    private View readView;
    /**
     * Java's \p{Punct} covers ASCII punctuation only, and String.matches needs the whole string to
     * match, so only one ASCII symbol passes; full-width Chinese marks such as "，" do not.
     */
    private static final String REGEX_PUNCTUATION = "[\\p{Punct}]";
    /**
     * Shows the merged characters with pinyin above them and colours the words a result marks as
     * wrong.
     */
    private FlashPinyinTextView flashPinyinTextView;
    /**
     * Animated microphone button; its click listener drives start and stop of recording.
     */
    private XesPAGView pagReadRecorder;
    /**
     * Static microphone image, hidden once speech begins.
     */
    private ImageView ivReadRecorder;
    /**
     * Full Hanzi text of the passage, passed to the speech facade as the reference text; it stays
     * null until the material request succeeds.
     */
    private String fullContext;
    //点录音图片
    private XesPAGView pagReadRecorderBg;
    //倒计时
    private CircularProgressIndicator progressIndicator;
    /**
     * Speech facade created in initView and recreated by startAiSpeech if null; its output file is
     * the recording that is replayed and timed.
     */
    private AIReadSpeechFacade aiSpeechFacade ;
    /**
     * Holds a status from AIReadSpeechFacade.AiReadSpeechStatue: PREPAREING when a start is
     * requested, WORKING once speech begins, STOP after a result, error, manual stop or timeout;
     * onClick reads it to choose between starting and stopping.
     */
    private int aiSpeechWorking;
    // 自动完成时间
    private int counter;
    /**
     * Microphone area, height-adapted in initView.
     */
    private View clRecordRoot;
    /**
     * Counts consecutive timer ticks whose volume is 20 or lower; any louder tick resets it to 0.
     */
    private int silentCounter;
    // ai识别音量大小
    private int volume;
    //最大录音时长（秒）
    private int maxDownTownTimer = 2 * 60;
    // 识别结果音符等相关布局
    private ConstraintLayout speechResultRoot;
    /**
     * Shows the recording length as mm:ss, filled by showFinishStatue.
     */
    private TextView tvPlayRecording;
    private ImageView ivTitle;
    /**
     * Holds the three result stars; shown only when the award animation ends.
     */
    private LinearLayout starRoot;
    private ImageView starFirst;
    private ImageView starSecond;
    private ImageView starThird;
    /**
     * Play/stop icon for the recording; swapped between a static drawable and a frame animation.
     */
    private ImageView ivPlayRecording;
    /**
     * Frame animation built in onPreparing each time playback starts, and stopped whenever
     * playback stops or completes.
     */
    private AnimationDrawable animationDrawable;
    /**
     * First-use hand hint over the microphone; played by checkFirstReadTip and hidden on the first
     * microphone tap.
     */
    private XesPAGView handPagView;
    // 是否播放音频
    private boolean playStatus = false;
    /**
     * Reward animation; while it is visible, microphone taps and re-record requests are ignored.
     */
    private LottieAnimationView awardLottie;
    /**
     * Created in initData and reused by readSubmit, so submit depends on initData having run.
     */
    private OptionHttpManager httpManager;
    /**
     * Subscription of the one-second recording timer; disposed() disposes it and clears it so a
     * stale timer never keeps ticking.
     */
    private Disposable mDisposable;
    /**
     * Kept as a field but created and released inside each getAudioDuration call.
     */
    private MediaMetadataRetriever retriever;
    /**
     * 10 * 1000 = 10000, used both as the progress maximum and as the animator's end value and
     * duration in milliseconds, so the ring fills from 0 to full over 10 seconds.
     */
    private static final int MAX_DOWN_TOWN_TIMER = 10 * 1000;
    /**
     * Per-word scores from the last successful result; showRecorderStatue uses it to clear the
     * wrong-word marks before a re-record.
     */
    private List<PhoneScoreDelegate> phonemeScore;




    /**
     * Binding and the material request happen only if a view could be obtained; the isRegistered
     * check keeps a second registration of the same instance from making EventBus throw.
     */
    public ReadOption(IReadProvide provide, ReadPartnerData.ChapterItem taskItem) {
        super(provide, taskItem);
        readView = getView();
        if(readView != null){
            initView();
            initData();
        }

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }


    }

    /**
     * Inflates view_read without a parent and caches it, so repeated calls return the same view
     * until releaseOption clears the field.
     */
    @Override
    public View getView() {
        if (readView == null) {
            readView = View.inflate(getProvide().getContext(), R.layout.view_read,null);
        }
        return readView;
    }

    /**
     * Looks up every widget, sets the progress maximum before any progress is written, creates the
     * speech facade, loads the looping microphone animation and applies ViewScaleUtil.adaptHeight
     * to the main panels.
     */
    private void initView() {
        flashPinyinTextView = readView.findViewById(R.id.fbv_flash_moment);
        progressIndicator = readView.findViewById(R.id.progress);
        progressIndicator.setMax(MAX_DOWN_TOWN_TIMER);
        speechResultRoot = readView.findViewById(R.id.speech_result_root);
        tvPlayRecording = readView.findViewById(R.id.tv_play_recording);
        initPinyinTextView();

        ivReadRecorder = readView.findViewById(R.id.iv_read_recorder);
        pagReadRecorder = readView.findViewById(R.id.pag_read_recorder);
        pagReadRecorder.setOnClickListener(this);
        pagReadRecorderBg = readView.findViewById(R.id.pag_read_recorder_bg);
        clRecordRoot = readView.findViewById(R.id.cl_record_root);
        handPagView = readView.findViewById(R.id.pag_read_recorder_tip);
        ivTitle = readView.findViewById(R.id.iv_title);
        starRoot = readView.findViewById(R.id.star_root);
        starFirst = readView.findViewById(R.id.star_first);
        starSecond = readView.findViewById(R.id.star_second);
        starThird = readView.findViewById(R.id.star_third);
        LinearLayout llPlayRecording = readView.findViewById(R.id.ll_play_recording);
        llPlayRecording.setOnClickListener(this);
        ivPlayRecording = readView.findViewById(R.id.iv_play_recording);
        View llReRecording = readView.findViewById(R.id.ll_re_recording);
        llReRecording.setOnClickListener(this);
        View llSubmitRecording = readView.findViewById(R.id.ll_submit_recording);
        llSubmitRecording.setOnClickListener(this);
        awardLottie = readView.findViewById(R.id.lottie_animation_award);
        aiSpeechFacade = new AIReadSpeechFacade(getProvide().getContext(),"",true);
        pagReadRecorder.setComposition(XesPAGFile.Load(getProvide().getContext().getAssets(), "read_option/maikefeng_hautong.pag"));
        pagReadRecorder.setRepeatCount(-1);
        ViewScaleUtil.adaptHeight(getProvide().getContext(), clRecordRoot);
        ViewScaleUtil.adaptHeight(getProvide().getContext(), speechResultRoot);
        ViewScaleUtil.adaptHeight(getProvide().getContext(), readView.findViewById(R.id.iv_title_bg));
        ViewScaleUtil.adaptHeight(getProvide().getContext(), ivTitle);
        ViewScaleUtil.adaptHeight(getProvide().getContext(), starRoot);
        ViewScaleUtil.adaptHeight(getProvide().getContext(), readView.findViewById(R.id.content_bg));
    }

    /**
     * Requests the passage for the current task; when plan info is missing, the request goes out
     * without plan, preview or cube ids.
     */
    private void initData() {

        httpManager = new OptionHttpManager(getProvide().getContext());
        ReadMaterialRequestEntry requestEntry = new ReadMaterialRequestEntry();
        ReadPartnerData infoData = getProvide().getReadData();
        if(infoData.getPlanInfo() != null){
            int planId = infoData.getPlanInfo().getPlanId();
            int previewPlanId = infoData.getPlanInfo().getPreviewPlanId();
            requestEntry.setPlanId(planId);
            requestEntry.setPreviewPlanId(previewPlanId);
            // The cube id comes from the task at getCurrentIndex, so that index must be inside
            // getTaskList.
            requestEntry.setCubeId(String.valueOf(infoData.getTaskList().get(infoData.getCurrentIndex()).getTaskId()));
        }

        httpManager.getReadMaterial(requestEntry, new HttpCallBack() {

            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {

                // The response fixes the recording limit, the optional intro audio and the text
                // before anything is drawn.
                ReadMaterialEntry readMaterialEntry = GsonUtils.fromJson(responseEntity.getJsonObject().toString(), ReadMaterialEntry.class);
                // Overrides the 120-second default; the timer compares its tick count with this
                // value.
                maxDownTownTimer = readMaterialEntry.getReadingReply().getRecordMaxDuration();
                String bootstrapAudio = readMaterialEntry.getReadingReply().getBootstrapAudio();
                if(!TextUtils.isEmpty(bootstrapAudio)){
                    AudioPlayerManager.get(getProvide().getContext()).start(bootstrapAudio);
                }

                // Runs before the empty-content check, so the hint can appear even when no text is
                // shown.
                checkFirstReadTip();

                fullContext = readMaterialEntry.getReadingReply().getContentHanZi();
                List<String> contentPinYinList ;
                String contentPinYin = readMaterialEntry.getReadingReply().getContentPinYin();
                // Pinyin arrives as one string with single spaces between syllables; a null or
                // empty string gives an empty list.
                if(contentPinYin == null || TextUtils.isEmpty(contentPinYin)){
                    contentPinYinList = new ArrayList<>();
                }else {
                    // Wrapped in an ArrayList because the loop below inserts into it, which the
                    // fixed-size list from Arrays.asList would not allow.
                    contentPinYinList = new ArrayList<>(Arrays.asList(contentPinYin.split(" ")));
                }
                // 如果这里拿汉字解析没有
                List<String> contentHanZiList = readMaterialEntry.getReadingReply().getContentHanZiArr();
                // A null character list is treated as empty.
                if(contentHanZiList == null){
                    contentHanZiList = new ArrayList<>();
                }
                // With neither characters nor pinyin, the view stays blank and the H5 event is not
                // posted.
                if(contentHanZiList.isEmpty() && contentPinYinList.isEmpty()){
                    return;
                }
                // parseDefault also adds items to contentHanZiList itself, so that list no longer
                // matches the server's copy.
                List<String> mergedList = parseDefault(contentHanZiList);
                List<PingYinSplitTempEntity> pinyinWords = new ArrayList<>();
               // More pinyin than character items: pairs by index and gives the extra syllables an
               // empty character.
               if(mergedList.size() < contentPinYinList.size()){
                   for (int i = 0; i < contentPinYinList.size(); i++) {
                       if(i < mergedList.size()){
                           pinyinWords.add(new PingYinSplitTempEntity(mergedList.get(i),contentPinYinList.get(i),0));
                       }else {
                           pinyinWords.add(new PingYinSplitTempEntity("",contentPinYinList.get(i),0));
                       }
                   }
                }else {
                   // Otherwise pairs by index; trailing character items with no syllable left get
                   // empty pinyin.
                   for (int i = 0; i < mergedList.size(); i++) {
                       if(i < contentPinYinList.size()){
                           // Each space, newline or other isPunctuation item gets a " " syllable
                           // inserted at its own index, shifting the later syllables right so they
                           // stay with their characters. Example: items [" "," ","我","们，"] and
                           // pinyin ["wo","men"] become [" "," ","wo","men"], pairing 我 with wo
                           // and 们， with men.
                           if(isPunctuation(mergedList.get(i))){
                               contentPinYinList.add(i," ");
                           }
                           pinyinWords.add(new PingYinSplitTempEntity(mergedList.get(i),contentPinYinList.get(i),0));
                       }else {
                           pinyinWords.add(new PingYinSplitTempEntity(mergedList.get(i),"",0));
                       }
                   }
               }
               // If setPinyinText throws, the error is logged and the H5 event is not posted.
               try {
                   flashPinyinTextView.setPinyinText(pinyinWords,2);
                   EventBus.getDefault().post(new ReadPartnerH5Event(3,null));
               }catch (Exception e){
                   Log.e("ReadOption",e.toString());
               }


            }
        });


    }

    /**
     * 把连续的汉字及其后紧跟的符号合并为一项，空格和换行单独成项
     */
    private List<String> parseDefault(List<String> chineseCharacterList) {
        // Each item of the result is a single Han character plus any non-space symbols that follow
        // it; spaces and newlines are items of their own. Example: ["我","们","，","好"] becomes ["
        // "," ","我","们，","好"].
        List<String> mergedList = new ArrayList<>();
        StringBuilder chineseBuilder = new StringBuilder();
        // Two leading spaces are added to the caller's list, giving the first line two blank
        // items.
        chineseCharacterList.add(0, " ");
        chineseCharacterList.add(0, " ");
        // After each newline two spaces are inserted, so every following line also starts with two
        // blank items; the loop reads the growing size, and the inserted spaces are never
        // newlines, so it ends. Example: ["a","\n","b"] becomes [" "," ","a","\n"," "," ","b"].
        for (int i = 0; i < chineseCharacterList.size(); i++) {
            if(TextUtils.equals(chineseCharacterList.get(i),"\n")){
                chineseCharacterList.add(i + 1, " ");
                chineseCharacterList.add(i + 1, " ");
            }
        }
        for (String word : chineseCharacterList) {
            // Matches one character in the CJK range U+4E00 to U+9FA5; a new Han character first
            // flushes the pending item, so each item holds at most one Han character.
            if (word.matches("[\u4e00-\u9fa5]")) {
                if (chineseBuilder.length() > 0) {
                    mergedList.add(chineseBuilder.toString());
                    chineseBuilder = new StringBuilder();
                }
                chineseBuilder.append(word);
            } else {
                // Spaces and newlines end the pending item and are added on their own.
                if(TextUtils.equals("\n",word) || TextUtils.equals(" ",word)){
                    if (chineseBuilder.length() > 0) {
                        mergedList.add(chineseBuilder.toString());
                        chineseBuilder = new StringBuilder();
                    }
                    mergedList.add(word);
                }else {
                    // Other symbols are appended to the pending character, or added alone when
                    // nothing is pending.
                    if (chineseBuilder.length() > 0) {
                        chineseBuilder.append(word);
                    } else {
                        if (!word.equals(chineseCharacterList.get(0))) {
                            mergedList.add(word);
                        }
                    }
                }
            }
        }

        // Flushes the last pending character.
        if (chineseBuilder.length() > 0) {
            mergedList.add(chineseBuilder.toString());
        }

        return mergedList;
    }

    /**
     * The flag is written before the hint plays, so the hint is shown only while that stored flag
     * is still false.
     */
    private void checkFirstReadTip() {
        boolean readHandGuide = ShareDataManager.getInstance().getBoolean("flag_read_hand_guide", false, 2);
        if(!readHandGuide){

            ShareDataManager.getInstance().put("flag_read_hand_guide", true, 2);

            handPagView.setComposition(XesPAGFile.Load(getProvide().getContext().getAssets(), "read_option/hand_pag.pag"));
            handPagView.setRepeatCount(-1);
            handPagView.play();

        }
    }


    /**
     * Sets up scrolling, colours, sizes and the pinyin font of the text view; text and pinyin are
     * 1.5 times larger on tablets.
     */
    private void initPinyinTextView() {
        ScrollView contentScrollContainer = readView.findViewById(R.id.content_scroll_container);
        flashPinyinTextView.setParentScrollView(contentScrollContainer);
        flashPinyinTextView.setRollColor(Color.parseColor("#0FC9A3"));
        flashPinyinTextView.setScrollLine(3);
        float scaleFactor = XesDeviceInfoUtils.isPad(getProvide().getContext()) ? 1.5f : 1f;
        flashPinyinTextView.setTextSize((int) (XesDensityUtils.dp2px(ReadTogConst.DEFAULT_TEXT_SIZE) * scaleFactor));
        flashPinyinTextView.setPinyinTextSize((int) (XesDensityUtils.dp2px(ReadTogConst.DEFAULT_PY_TEXT_SIZE) * scaleFactor));
        flashPinyinTextView.setPinyinTextSpacing(6);

        flashPinyinTextView.setPinyinColor(Color.parseColor("#AA4411"));
        flashPinyinTextView.setTextColor(Color.parseColor("#AA4411"));
        flashPinyinTextView.setGridText(false);
        flashPinyinTextView.setBlankHeight(XesDensityUtils.dp2px(13.0f));
        flashPinyinTextView.setPinYinTypeface(Typeface.createFromAsset(getProvide().getContext().getAssets(), "fonts/RJPINYIN.TTF"));
        flashPinyinTextView.setShowType(1);

        // Posting defers the read until the container has been laid out, so the reported width and
        // height are measured values rather than 0.
        contentScrollContainer.post(new Runnable() {
            @Override
            public void run() {
                Map<String,String> datas = new HashMap<>();
                datas.put("height",String.valueOf(contentScrollContainer.getHeight()));
                datas.put("width",String.valueOf(contentScrollContainer.getWidth()));
                datas.put("screenWidth",String.valueOf(XesScreenUtils.getScreenWidth()));
                datas.put("screenHeight",String.valueOf(XesScreenUtils.getScreenHeight()));
                UmsAgentManager.umsAgentDebug(getProvide().getContext(),"readpartner_tag",datas);
            }
        });

    }

    /**
     * Restarts the recording timer: disposing first leaves a single interval running, and the
     * counters and progress start from 0.
     */
    private void startTimer() {
        disposed();
        counter = 0;
        silentCounter = 0;
        progressIndicator.setProgress(0);

        // The interval emits its first tick after one second and is observed on the main thread,
        // so onNext can touch views and toast.
        Observable
                .interval(1,  TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    // Keeps the subscription so disposed() can stop it.
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    // Runs once per second and combines silence detection, the progress ring and
                    // the hard recording limit.
                    @Override
                    public void onNext(Long aLong) {
                        // 本地判断音量大小
                        if(volume <= 20){
                            // volume is the last value from onVolumeUpdate.
                            silentCounter += 1;
                        }else {
                            silentCounter = 0;
                        }
                        // The toast fires only on the tick where the count reaches exactly 5, so a
                        // long quiet stretch toasts once until loud input resets the count.
                        // Example: seven quiet seconds give one toast at the fifth.
                        if(silentCounter == 5){
                            XesToastUtils.showToast("请大声朗读哦");
                        }
                        counter += 1;
                        // Starts the 10-second fill ten seconds before the limit. Example: a
                        // 120-second limit starts it at tick 110 and it fills at about tick 120. A
                        // limit of 10 or less is never matched, since counter is at least 1 here.
                        if(counter == maxDownTownTimer -10){
                            if(progressIndicator != null){
                                setProgressSmooth(progressIndicator);
                            }
                        }

                        // At the limit the speech session is stopped and the state set to STOP;
                        // this branch does not change the visible screen.
                        if(counter>=maxDownTownTimer){
                            disposed();
                            silentCounter = 0;
                            if(aiSpeechFacade != null){
                                aiSpeechFacade.stopSpeech();
                                aiSpeechWorking = AIReadSpeechFacade.AiReadSpeechStatue.STATUE_STOP.getStatue();
                            }


                        }
                    }

                    // An error or completion of the interval only clears the subscription.
                    @Override
                    public void onError(Throwable e) {
                        disposed();
                    }

                    @Override
                    public void onComplete() {
                        disposed();
                    }
                });

    }

    /**
     * Animates the bar from 0 to 10000 over 10000 ms, matching the maximum set in initView.
     */
    public void setProgressSmooth(ProgressBar progressBar){
        ValueAnimator animator = ValueAnimator.ofInt(0, MAX_DOWN_TOWN_TIMER);
        animator.setDuration(MAX_DOWN_TOWN_TIMER);
        animator.addUpdateListener(animation -> {
            int val = (int) animation.getAnimatedValue();
            progressBar.setProgress(val);
        });
        animator.start();
    }


    /**
     * Returns the file's duration in milliseconds from its metadata, or 0 when the key is missing,
     * not all digits, or reading it throws.
     */
    public long getAudioDuration(String filePath){

        long duration = 0;
        try {
            retriever = new MediaMetadataRetriever();
            retriever.setDataSource(filePath);
            String durationStr = retriever.extractMetadata( MediaMetadataRetriever.METADATA_KEY_DURATION);
            if(durationStr != null && TextUtils.isDigitsOnly(durationStr)){
                duration = Long.parseLong(durationStr);
            }
        }catch (Exception e){
            Log.e("ReadOption",e.toString());
        }finally{
            // The retriever is released in every case, including after a failed setDataSource.
            if(retriever != null){
                try {
                    retriever.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return duration;
    }

    /**
     * Re-record path: returns early while the reward animation is still visible, then resets
     * stars, progress and panels, clears the wrong-word marks and starts a new speech session.
     */
    private void showRecorderStatue() {
        if(awardLottie.getVisibility() == View.VISIBLE){
            return;
        }
        pagReadRecorder.setVisibility(View.INVISIBLE);
        pagReadRecorderBg.setVisibility(View.INVISIBLE);
        progressIndicator.setVisibility(View.VISIBLE);
        speechResultRoot.setVisibility(View.INVISIBLE);
        ivTitle.setVisibility(View.VISIBLE);
        starRoot.setVisibility(View.INVISIBLE);
        starFirst.setSelected(false);
        starSecond.setSelected(false);
        starThird.setSelected(false);
        progressIndicator.setProgress(0);
        // Sends every previously scored word as not wrong and restores the original colours,
        // undoing the result colouring from startAiSpeech.
        if(flashPinyinTextView != null && phonemeScore != null){
            List<WrongWord> wrongWords = new ArrayList<>();
            for (PhoneScoreDelegate phoneScoreDelegate : phonemeScore) {
                String word = phoneScoreDelegate.getWord();
                wrongWords.add(new WrongWord(word,false));
            }
            flashPinyinTextView.setPinyinColor(Color.parseColor("#AA4411"));
            flashPinyinTextView.setTextColor(Color.parseColor("#AA4411"));
            flashPinyinTextView.showWrongAnswer(wrongWords);
        }
        startAiSpeech();
    }

    /**
     * 展示作答结束界面
     */
    private void showFinishStatue() {
        // Hides the recording controls and shows the result panel with play, re-record and submit.
        ivReadRecorder.setVisibility(View.INVISIBLE);
        pagReadRecorder.setVisibility(View.INVISIBLE);
        pagReadRecorderBg.setVisibility(View.INVISIBLE);
        progressIndicator.setVisibility(View.INVISIBLE);
        speechResultRoot.setVisibility(View.VISIBLE);
        // The length label is updated only when the recording file exists; otherwise it keeps its
        // previous text.
        if(aiSpeechFacade.getOutputFile() != null && aiSpeechFacade.getOutputFile().exists()){

            long duration = getAudioDuration(aiSpeechFacade.getOutputFile().getAbsolutePath());
            tvPlayRecording.setText(millisToString(duration));
        }

    }


    /**
     * Adds millis to the epoch and formats it in UTC, so the local time-zone offset does not shift
     * the value. Example: 75000 gives "01:15"; minutes wrap at 60, so 3723000 (1 h 2 min 3 s)
     * gives "02:03".
     */
    public static String millisToString(long millis) {
        Date date = new Date(0);
        long newTime = date.getTime() + millis;
        date.setTime(newTime);
        SimpleDateFormat formatter = new SimpleDateFormat("mm:ss",Locale.getDefault());
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        return formatter.format(date);
    }

    /**
     * Safe to call repeatedly; the field is null after the first call.
     */
    private void disposed() {
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }


    /**
     * True for a single ASCII punctuation mark, a newline, a single space, or a string made only
     * of digits or only of ASCII letters; a merged item like "们，" is false.
     */
    public static boolean isPunctuation(String str) {
        return str.matches(REGEX_PUNCTUATION) || TextUtils.equals(str,"\n") || str.matches("[0-9]+") || TextUtils.equals(str," ") || str.matches("[a-zA-Z]+");
    }



    /**
     * Stops the timer and speech, detaches the view from the content parent and releases the
     * shared audio player; clearing readView means a later getView inflates a new layout.
     */
    @Override
    public void releaseOption() {
        super.releaseOption();
        disposed();
        if(aiSpeechFacade != null){
            aiSpeechFacade.stopSpeech();
        }
        if(readView != null){
            getProvide().getContentParent().removeView(readView);
            readView = null;
        }
        AudioPlayerManager.get(getProvide().getContext()).pause();
        AudioPlayerManager.get(getProvide().getContext()).stop();
        AudioPlayerManager.get(getProvide().getContext()).release();
    }

    /**
     * Handles the microphone, re-record, play and submit buttons; other ids are ignored.
     */
    @Override
    public void onClick(View v) {
        // The first microphone tap also removes the hand hint, even if the tap is then ignored.
        if(v.getId() == R.id.pag_read_recorder){
            handPagView.stop();
            handPagView.setVisibility(View.INVISIBLE);
            // While the result panel or the reward animation is showing, the microphone does
            // nothing; a new take goes through re-record.
            if (speechResultRoot.getVisibility() == View.VISIBLE || awardLottie.getVisibility() == View.VISIBLE) {
                return;
            }
            // Stops and releases any intro or result audio before recording.
            AudioPlayerManager.get(getProvide().getContext()).pause();
            AudioPlayerManager.get(getProvide().getContext()).stop();
            AudioPlayerManager.get(getProvide().getContext()).release();
            // Starts from idle or stopped; WORKING stops; a tap while PREPAREING matches no branch
            // and is ignored.
            if(aiSpeechWorking == AIReadSpeechFacade.AiReadSpeechStatue.STATUE_IDLE.getStatue() || aiSpeechWorking == AIReadSpeechFacade.AiReadSpeechStatue.STATUE_STOP.getStatue()){
                // Without the audio permission it asks for it and starts only on grant; a denial
                // leaves the screen as it is.
                if(!XesPermission.hasSelfPermission(getProvide().getContext(),"android.permission.RECORD_AUDIO")){
                    XesPermission.checkPermissionNoAlert(getProvide().getContext(),
                            new LiveActivityPermissionCallback() {
                                @Override
                                public void onGuarantee(String permission, int position) {
                                    startAiSpeech();
                                }

                                @Override
                                public void onDeny(String permission, int position) {}
                                @Override
                                public void onFinish() {}
                            }, new int[]{202});
                }else {
                    startAiSpeech();
                }
            }else if(aiSpeechWorking == AIReadSpeechFacade.AiReadSpeechStatue.STATUE_WORKING.getStatue()){
                // Manual stop: the result panel is shown at once and the timer disposed.
                aiSpeechFacade.stopSpeech();
                aiSpeechWorking = AIReadSpeechFacade.AiReadSpeechStatue.STATUE_STOP.getStatue();
                showFinishStatue();
                disposed();
            }
        }else if(v.getId() == R.id.ll_re_recording){
            // Stops any running playback and restores the play icon before resetting for a new
            // take.
            if(playStatus){
                playStatus = false;
                AudioPlayerManager.get(getProvide().getContext()).stop();
                if(animationDrawable != null){
                    animationDrawable.stop();
                }
                ivPlayRecording.setImageDrawable(ContextCompat.getDrawable(getProvide().getContext(),R.drawable.read_play));
            }
            showRecorderStatue();

        }else if(v.getId() == R.id.ll_play_recording){
            // Acts as a toggle on playStatus: a second tap stops playback and restores the icon.
            if(playStatus){
                playStatus = false;
                AudioPlayerManager.get(getProvide().getContext()).stop();
                if(animationDrawable != null){
                    animationDrawable.stop();
                }
                ivPlayRecording.setImageDrawable(ContextCompat.getDrawable(getProvide().getContext(),R.drawable.read_play));
            }else {
                playStatus = true;
                File outputFile = aiSpeechFacade.getOutputFile();
                // Plays only a recording file that exists and is not empty; otherwise it shows a
                // toast.
                if(outputFile != null && outputFile.exists() && outputFile.length()>0){
                    AudioPlayerManager.get(getProvide().getContext()).setDataSource(null);
                    AudioPlayerManager.get(getProvide().getContext()).start(outputFile.getAbsolutePath(), new PlayerCallback() {
                        @Override
                        public void onCompletion(Object dataSource, AudioPlayerManager playerManager) {
                            playStatus = false;
                            if(animationDrawable != null){
                                animationDrawable.stop();
                            }
                            ivPlayRecording.setImageDrawable(ContextCompat.getDrawable(getProvide().getContext(),R.drawable.read_play));
                        }

                        @Override
                        public void onPreparing(Object dataSource, AudioPlayerManager audioPlayerManager) {
                            super.onPreparing(dataSource, audioPlayerManager);
                            // Builds a looping three-frame animation at 300 ms per frame while the
                            // file prepares, so the icon animates during playback.
                            animationDrawable = new AnimationDrawable();
                            int[] imagePlays = {R.drawable.read_play_frame1, R.drawable.read_play_frame2, R.drawable.read_play};
                            for (int imagePlay : imagePlays) {
                                Drawable frame = ContextCompat.getDrawable(getProvide().getContext(), imagePlay);
                                if (frame != null) {
                                    animationDrawable.addFrame(frame, 300);
                                }
                            }
                            animationDrawable.setOneShot(false);
                            ivPlayRecording.setImageDrawable(animationDrawable);
                            animationDrawable.start();
                        }

                        @Override
                        public void onPlaying(Object dataSource, AudioPlayerManager playerManager) {
                            super.onPlaying(dataSource, playerManager);
                        }
                    });
                }else {
                    XesToastUtils.showToast("没有本地录音文件");
                }
            }




        }else {
            // Submit sends the task result to the server; it does not check that a recording was
            // made.
            if(v.getId() == R.id.ll_submit_recording){
                //submit
                readSubmit();
            }
        }
    }

    /**
     * Starts a speech evaluation against fullContext and wires its callbacks to the timer, the
     * result UI and aiSpeechWorking.
     */
    private void startAiSpeech() {
        aiSpeechWorking = AIReadSpeechFacade.AiReadSpeechStatue.STATUE_PREPAREING.getStatue();
        // Recreates the facade if it is missing.
        if(aiSpeechFacade == null){
            aiSpeechFacade = new AIReadSpeechFacade(getProvide().getContext(),"",true);
        }
        aiSpeechFacade.startSpeechLib(fullContext, new AIReadSpeechFacade.OnAISpeechCallback() {
            @Override
            public void onResult(int status, ResultEntityDelegate result) {
                // Status 0 carries a scored result: its integrity value, cast to int, picks the
                // stars and reward animation.
                if (status == 0) {
                    int totalScore = (int) result.getIntegrity();
                    updateResultUi(totalScore);
                    phonemeScore = result.getLstPhonemeScore();
                    List<WrongWord> wrongWords = new ArrayList<>();
                    // Each word scoring 0 to 40 inclusive is marked wrong; higher scores, and any
                    // negative score, are not.
                    for (PhoneScoreDelegate phoneScoreDelegate : phonemeScore) {
                        String word = phoneScoreDelegate.getWord();
                        int score = phoneScoreDelegate.getScore();
                        if(score >= 0 && score <= 40){
                            wrongWords.add(new WrongWord(word,true));
                        }else {
                            wrongWords.add(new WrongWord(word,false));
                        }
                    }
                    flashPinyinTextView.setTextColor(Color.parseColor("#FF00CF82"));
                    flashPinyinTextView.setPinyinColor(Color.parseColor("#FF00CF82"));
                    flashPinyinTextView.setWordColor(Color.GRAY);
                    flashPinyinTextView.showWrongAnswer(wrongWords);
                    // 无需继续，停止会话
                    disposed();
                    // The timer is disposed before the panel switch so it cannot stop the session
                    // a second time.
                    showFinishStatue();

                    aiSpeechWorking = AIReadSpeechFacade.AiReadSpeechStatue.STATUE_STOP.getStatue();
                }else if(status == -100){
                    // Status -100 shows the one-star result with score 0 and the finish panel;
                    // aiSpeechWorking is left unchanged here. Any other status matches no branch
                    // and is ignored.
                    updateResultUi(0);
                    disposed();
                    showFinishStatue();
                }
            }

            @Override
            public void onBeginOfSpeech() {
                // The timer starts only when the facade reports speech has begun, not when
                // startAiSpeech is called.
                aiSpeechWorking = AIReadSpeechFacade.AiReadSpeechStatue.STATUE_WORKING.getStatue();
                startTimer();
                ivReadRecorder.setVisibility(View.INVISIBLE);
                pagReadRecorder.setVisibility(View.VISIBLE);
                pagReadRecorderBg.setVisibility(View.VISIBLE);
                pagReadRecorder.play();
                // The bottom animation is reloaded on every take and loops with the microphone.
                pagReadRecorderBg.setComposition(XesPAGFile.Load(getProvide().getContext().getAssets(), "read_option/wxlive_recordclass_maikefeng_bottom_shape.pag"));
                pagReadRecorderBg.setRepeatCount(-1);
                pagReadRecorderBg.play();
            }

            @Override
            public void onVolumeUpdate(int volume) {
                XesLog.d("Speech WebSocketManager", "speech volume is " + volume);
                // Stored for the timer's silence check.
                ReadOption.this.volume = volume;
            }

            // Any error shows a retry toast, stops the timer and moves to the finish panel, where
            // the child can replay, re-record or submit.
            @Override
            public void onError(int errId) {
                XesToastUtils.showToast("哪里出了问题，请重试");
                aiSpeechWorking = AIReadSpeechFacade.AiReadSpeechStatue.STATUE_STOP.getStatue();
                disposed();
                showFinishStatue();
            }
        });



    }

    /**
     * Stars follow the score: 40 or less gives one, 41 to 70 two, above 70 three. Example: 65
     * selects the first two. The reward animation and the result sound then start.
     */
    private void updateResultUi(int totalScore) {
        if(totalScore <= 40){
            starFirst.setSelected(true);
            starSecond.setSelected(false);
            starThird.setSelected(false);
        }else if(totalScore <= 70){
            starFirst.setSelected(true);
            starSecond.setSelected(true);
            starThird.setSelected(false);
        }else {
            starFirst.setSelected(true);
            starSecond.setSelected(true);
            starThird.setSelected(true);
        }
        awardLottie.setVisibility(View.VISIBLE);
        playAudio();
        initLottieView(totalScore);
    }

    /**
     * 获取Lottie动画
     */
    private void initLottieView(int totalScore) {
        // Uses the same 40 and 70 thresholds as updateResultUi to pick the one, two or three star
        // animation.
        String award_json_path;
        if (totalScore <= 40) {
            award_json_path = "read_option/award/json/reading_feedback_1stare_Lottie.json";
        } else if (totalScore <= 70) {
            award_json_path = "read_option/award/json/reading_feedback_2stare_Lottie.json";
        } else {
            award_json_path = "read_option/award/json/reading_feedback_3stare_Lottie.json";
        }
        awardLottie.setAnimation(award_json_path);
        awardLottie.setImageAssetsFolder("read_option/award/images");
        // Listeners are cleared first, so re-records do not stack end handlers on the same view.
        awardLottie.removeAllAnimatorListeners();
        awardLottie.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            // When the reward ends, the stars replace the title and the award view is hidden,
            // which lets re-record and the microphone respond again.
            @Override
            public void onAnimationEnd(Animator animation) {
                ivTitle.setVisibility(View.INVISIBLE);
                starRoot.setVisibility(View.VISIBLE);
                awardLottie.setVisibility(View.GONE);
                awardLottie.cancelAnimation();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        awardLottie.playAnimation();
    }


    /**
     * Submits the current task; with no read data it does nothing.
     */
    private void readSubmit() {
        ReadPartnerData readPartnerData = getProvide().getReadData();
        if(readPartnerData == null){
            return;
        }
        ReadPartnerData.ChapterItem taskItem = readPartnerData.getTaskList().get(readPartnerData.getCurrentIndex());
        ReadSubmitRequestEntry submitRequestEntry = new ReadSubmitRequestEntry();
        ReadSubmitRequestEntry.TaskSubmitRequest submitRequest = new ReadSubmitRequestEntry.TaskSubmitRequest();
        // Plan fields are set only when plan info exists; task id and type are always sent.
        if(readPartnerData.getPlanInfo() != null){
            submitRequestEntry.setPlanId(readPartnerData.getPlanInfo().getPlanId());
            submitRequestEntry.setStuCouId(readPartnerData.getPlanInfo().getStuCouId());
            submitRequestEntry.setCourseId(readPartnerData.getPlanInfo().getCourseId());
            submitRequest.setPreviewPlanId(readPartnerData.getPlanInfo().getPreviewPlanId());
            submitRequest.setGame(readPartnerData.getPlanInfo().isGame());
        }
        submitRequest.setTaskId(taskItem.getTaskId());
        submitRequest.setTaskType(taskItem.getTaskType());
        submitRequestEntry.setSubmitRequest(submitRequest);

        // Only success is handled here; the result is passed on through EventBus.
        httpManager.submitReadMaterial(submitRequestEntry, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {

                ReadSubmitEntry readSubmitEntry = GsonUtils.fromJson(responseEntity.getJsonObject().toString(), ReadSubmitEntry.class);

                // The repeat flag and honour list from the response go into a ReadFinishEvent.
                int isRepeat =  readSubmitEntry.getSubmitResult().getIsRepeat();
                List<HonourData> honorList = readSubmitEntry.getSubmitResult().getHonorList();
                ReadFinishEvent event = new ReadFinishEvent(honorList);
                event.setIsRepeat(isRepeat);
                EventBus.getDefault().post(event);

            }
        });
    }

    /**
     * Stops current audio and plays the bundled result sound; exceptions are reported to the crash
     * reporter, not thrown.
     */
    public void playAudio() {
        try {
            AudioPlayerManager.get(getProvide().getContext()).stop();
            AudioPlayerManager.get(getProvide().getContext()).setDataSource(null);
            // An android.resource URI made of the package name and the raw resource id addresses
            // the sound inside the app package.
            String str = "android.resource://" + ContextManager.getApplication().getPackageName() + "/" + R.raw.mo3_reading_result;
            Uri uri =Uri.parse(str);
            AudioPlayerManager.get(ContextManager.getApplication()).start(uri);
        }catch (Exception e){
            XrsCrashReport.postCatchedException(e);
        }
    }

    /**
     * Keeps playback in step with the host lifecycle: resumes paused audio on start and pauses
     * playing audio on pause.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLifeEvent(LifecycleEvent event) {
        // The state is read before the switch, so only a player already paused or playing is
        // touched.
        int state = AudioPlayerManager.get(getProvide().getContext()).getState();
        switch (event.getState()){
            case LIFE_STATUE_START:
                // 5: 暂停中
                if(state == 5){
                    AudioPlayerManager.get(getProvide().getContext()).resume();
                }
                break;
            case LIFE_STATUE_PAUSE:
                // 4: 播放中
                if(state == 4){
                    AudioPlayerManager.get(getProvide().getContext()).pause();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Same pause and resume rule as onLifeEvent, driven by the screen turning on or off.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScreenEvent(ScreenEvent event) {
        int state = AudioPlayerManager.get(getProvide().getContext()).getState();
        if (event.isScreenOn()) {
            if (state == 5) {
                AudioPlayerManager.get(getProvide().getContext()).resume();
            }
        } else {
            if (state == 4) {
                AudioPlayerManager.get(getProvide().getContext()).pause();
            }
        }
    }
}
