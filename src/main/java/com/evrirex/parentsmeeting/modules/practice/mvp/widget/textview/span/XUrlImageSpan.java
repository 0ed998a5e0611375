/*
 * Builds and keeps one inline picture for a single text entity inside an MTextView: for type 10 a
 * play or stop audio icon, otherwise a network image. The constructor reads the screen width,
 * derives a target size from the entity, scales a placeholder to that size, wraps it in an
 * anonymous MyImageSpan and then starts loading. Later results, a downloaded image or an audio
 * state change, are written to newDrawable, which the span's getDrawable prefers over the
 * placeholder, and the text view is invalidated to redraw. Taps arrive through imageClick and
 * either open a photo viewer or start playback through QuestionAudioBusiness.
 */
package com.evrirex.parentsmeeting.modules.practice.mvp.widget.textview.span;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evrirex.common.business.UserBll;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.utils.NetWorkHelper;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.activity.HomeWorkPaperTestAnswerActivity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.constant.HomeworkConfig;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.entity.MutuallyTextEntity;
import com.evrirex.parentsmeeting.modules.practice.mvp.widget.textview.MTextView;
import com.evrirex.parentsmeeting.widget.PhotoDetailActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class XUrlImageSpan {

    private MTextView tv;
    private int imgWidth;
    private int imgHeight;
    private MutuallyTextEntity mEntity;
    private String imageUrl;
    private Context mContext;
    /**
     * Number of failed loads so far; onFail retries while it is at most 3, so one image is retried
     * at most four times.
     */
    private int reLoadCount = 0;
    private Bitmap placeHolder;
    private DisplayMetrics displayMetrics;
    private int maxWidth;
    private MyImageSpan imageSpan;
    /**
     * Null until an image loads or an audio icon is drawn; every assignment is first passed
     * through zoom, so it always matches imgWidth x imgHeight.
     */
    private BitmapDrawable newDrawable;
    private boolean isPlaying;

    XUrlImageSpan(Context context, MutuallyTextEntity entity, MTextView tv, int position) {
        mEntity = entity;
        this.imageUrl = entity.getText();
        this.tv = tv;
        mContext = context;
        displayMetrics = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Widest picture allowed: screen width less 100 px and 36 dp of margin; e.g. a 1080 px
        // screen where 36 dp is 108 px gives 872.
        maxWidth = displayMetrics.widthPixels - 100 - SizeUtils.Dp2Px(mContext, 36.0F);
        // initData must run first, because loading scales every result to the imgWidth and
        // imgHeight it computes.
        initData();
        loadUrl();
    }

    private void initImageSpan() {
        imageSpan = new MyImageSpan(mContext, placeHolder,
                0, mEntity, imageClick) {
            @Override
            public Drawable getDrawable() {
                if(newDrawable!=null){
                    return newDrawable;
                }else{
                    return super.getDrawable();
                }
            }
        };
    }


    private void loadUrl() {
        // With no URL nothing loads, and the placeholder was never created either, since
        // setPlaceHolder skips empty URLs.
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        if (mEntity.getType() == 10) {
            setAudioData();
        } else {
            setImageData();
        }
    }

    private void initData() {
        // A zero height from the entity means no size was given: use one 16 sp line of text, or
        // 300 px when zoom is enabled.
        if (mEntity.getHeight() == 0) {
            imgHeight = getFontHeight(Sp2Px(mContext, 16));
            if (mEntity.isEnableZoom()) {
                imgHeight = 300;
            }
        } else {
            imgHeight = mEntity.getHeight();
        }

        if (mEntity.getWidth() == 0) {
            imgWidth = getFontWidth(Sp2Px(mContext, 16));
            if (mEntity.isEnableZoom()) {
                imgWidth = 400;
            } else {
                imgWidth = 80;
            }
        } else {
            imgWidth = mEntity.getWidth();
        }
        // Capping must happen before the placeholder is built, since zoom reads imgWidth and
        // imgHeight.
        getScaleWidth(imgWidth);
        setPlaceHolder();
        initImageSpan();
    }


    private void setPlaceHolder() {
        if (!TextUtils.isEmpty(imageUrl)) {
            placeHolder = getPlaceHolder();
        }
    }


    private Bitmap getPlaceHolder() {
        Bitmap bg = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.bg_homework_latex_default);
        return zoom(bg);
    }

    /**
     * 宽度超过最大宽度时限制为最大宽度
     */
    private void getScaleWidth(int entityWidth) {
        // A capped width scales the height with it, so zoom keeps the aspect ratio.
        if (entityWidth > maxWidth) {
            // e.g. an 800 x 400 entity with maxWidth 600 becomes 600 x 300; Math.max keeps the
            // height at least 1 px for very wide, flat images.
            imgHeight = Math.max(1, (imgHeight * maxWidth) / entityWidth);
            imgWidth = maxWidth;
        }
    }


    /**
     * Stretches the bitmap to exactly imgWidth x imgHeight with separate x and y factors and
     * filtering; e.g. 200 x 100 into 80 x 40 scales both axes by 0.4.
     */
    private Bitmap zoom(Bitmap bm) {
        int mBitmapWidth = bm.getWidth();
        int mBitmapHeight = bm.getHeight();
        int w = imgWidth;
        int h = imgHeight;
        Matrix matrix = new Matrix();
        float scaleW = (float) w / mBitmapWidth;
        float scaleH = (float) h / mBitmapHeight;
        matrix.postScale(scaleW, scaleH);
        return Bitmap.createBitmap(bm, 0, 0, mBitmapWidth,
                mBitmapHeight, matrix, true);
    }


    private int getFontHeight(float fontSize) {
        Paint paint = new Paint();
        paint.setTextSize(fontSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Ascent is negative, so descent minus ascent is the full line height; two pixels are
        // added as padding.
        return (int) Math.ceil(fm.descent - fm.ascent) + 2;
    }


    private int Sp2Px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Truncates toward zero; e.g. 16 sp with scaledDensity 2.0 gives 32 px.
        return (int) (spValue * fontScale);
    }

    private int getFontWidth(float fontSize) {
        Paint paint = new Paint();
        paint.setTextSize(fontSize);
        paint.getFontMetrics();
        // Returns the advance width of one fixed glyph at the given text size.
        return (int) paint.measureText("我");
    }

    public MyImageSpan getImageSpan() {
        return imageSpan;
    }

    private OnImageClick imageClick = new OnImageClick() {
        @Override
        public void onclick(int position) {
            imgClick(position);
        }
    };

    private void imgClick(int position) {
        if (TextUtils.isEmpty(mEntity.getText())) {
            return;
        }
        // Type 9 opens the full-screen viewer only when zoom is enabled; type 10 toggles audio;
        // any other type ignores the tap.
        if (mEntity.getType() == 9 && mEntity.isEnableZoom()) {
            PhotoDetailActivity.openPhotoDetailActivity(mContext, mEntity.getText());
        } else if (mEntity.getType() == 10) {
            playVoice(position);
        }
    }

    private void playVoice(int position) {
        // The play attempt is logged even when the network check below then stops it.
        postLogController(mEntity.getText());
        boolean isNetWorkOn = NetWorkHelper.isNetworkAvailable(mContext);
        // Offline playback is still allowed for local files.
        if (!isNetWorkOn && !mEntity.isLocal()) {
            XESToastUtils.showToast(mContext, "网络断开了哦，请链接到wifi或4G再尝试播放吧~");
            return;
        }
        // The result is not used: playback is requested right away whether or not the file is
        // already downloaded.
        audioPlayCheck();
        QuestionAudioBusiness.getInstance(mContext).playOrPauseAsync(mEntity.getText(), this, mEntity.isLocal(), mEntity.getSourceWhere());
    }

    private boolean audioPlayCheck() {
        // Returns true when the file is already downloaded. Otherwise it starts a download; its
        // callback never runs without a DataLoadEntity, so the caller streams the URL meanwhile.
        if (!QuestionAudioBusiness.getInstance(mContext).isDownLoad(mEntity.getText())) {
            QuestionAudioBusiness.getInstance(mContext).downloadVoiceFile(mEntity.getText(), null, audioDownLoad);
            return false;
        }
        return true;
    }

    private void setAudioData() {
        if (!mEntity.isLocal()) {
            // Remote audio is prefetched without a callback; the stop icon is then drawn as the
            // initial state.
            QuestionAudioBusiness.getInstance(mContext).downloadVoiceFile(mEntity.getText(), null, null);
        }
        onAudioStop();
    }

    private void setImageData() {
        // For supported domains the target size is put into the file name before the first
        // extension, with .jpg tried before .png; e.g. host/a.jpg?v=1 at 80 x 40 becomes
        // host/a_80x40.jpg?v=1.
        if (supportSpcial(imageUrl) && imgHeight > 0 && imgWidth > 0) {
            if (imageUrl.contains(".jpg")) {
                String[] split = imageUrl.split(Pattern.quote(".jpg"), 2);
                if (split.length > 1) {
                    imageUrl = String.format("%s_%sx%s.jpg%s", split[0], imgWidth, imgHeight, split[1]);
                } else {
                    // When nothing follows the extension, only the size suffix is added.
                    imageUrl = String.format("%s_%sx%s.jpg", split[0], imgWidth, imgHeight);
                }

            } else if (imageUrl.contains(".png")) {
                String[] split = imageUrl.split(Pattern.quote(".png"), 2);
                if (split.length > 1) {
                    imageUrl = String.format("%s_%sx%s.png%s", split[0], imgWidth, imgHeight, split[1]);
                } else {
                    imageUrl = String.format("%s_%sx%s.png", split[0], imgWidth, imgHeight);
                }
            }
        }
        ImageLoader.with(mContext)
                .load(imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.bg_homework_latex_default)
                .asBitmap(new SingleConfig.BitmapListener() {
                    @Override
                    public void onSuccess(Drawable drawable) {
                        // Only bitmap results are used; other drawable types leave the placeholder
                        // showing.
                        if (drawable instanceof BitmapDrawable) {
                            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                            Resources res = tv.getContext().getResources(); // 上下文资源
                            Bitmap bitmap = zoom(bitmapDrawable.getBitmap());
                            newDrawable = new BitmapDrawable(res, bitmap); // 将bitmap转换为BitmapDrawable
                            newDrawable.setBounds(0, 0, newDrawable.getIntrinsicWidth(), newDrawable.getIntrinsicHeight());
                            tv.invalidate(); // 更新视图
                            // The placeholder can be recycled because getDrawable now returns
                            // newDrawable instead.
                            if(placeHolder!=null) {
                                placeHolder.recycle();
                            }
                        }
                    }

                    @Override
                    public void onFail() {
                        if (reLoadCount <= 3) {
                            reLoadCount = reLoadCount + 1;
                            // Restoring the entity's original URL before reloading keeps
                            // setImageData from appending the size suffix a second time.
                            imageUrl = mEntity.getText();
                            loadUrl();
                        }
                    }
                });
    }

    private boolean supportSpcial(String str) {
        boolean isSupportSpcial = false;
        // True as soon as any configured domain occurs anywhere in the URL; an empty domain list
        // gives false.
        for (String url : HomeworkConfig.Support_Special_Pic_Domain) {
            isSupportSpcial = str.contains(url);
            if (isSupportSpcial) {
                break;
            }
        }
        return isSupportSpcial;
    }

    public void onAudioPlay() {
        Bitmap bitmap = zoom(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.bg_question_voice_play));
        newDrawable = new BitmapDrawable(mContext.getResources(), bitmap); // 将bitmap转换为BitmapDrawable
        newDrawable.setBounds(0, 0, newDrawable.getIntrinsicWidth(), newDrawable.getIntrinsicHeight());
        tv.invalidate(); // 更新视图
        // Read back through isPlaying, so it must change together with the icon.
        isPlaying = true;
    }

    public void onAudioStop() {
        // Source 0 always shows the stop icon; source 1 treats imageUrl as a file path and shows
        // the stop icon whether or not that file exists; sources 2, 3 and others leave the current
        // drawable unchanged.
        switch (mEntity.getSourceWhere()) {
            case 0: {
                Bitmap bitmap = zoom(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.bg_question_voice_stop));
                newDrawable = new BitmapDrawable(mContext.getResources(), bitmap); // 将bitmap转换为BitmapDrawable
                newDrawable.setBounds(0, 0, newDrawable.getIntrinsicWidth(), newDrawable.getIntrinsicHeight());
                tv.invalidate(); // 更新视图
                isPlaying = false;
                break;
            }
            case 1:
                File file = new File(imageUrl);
                if (!file.exists()) {
                    Bitmap bitmap = zoom(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.bg_question_voice_stop));
                    newDrawable = new BitmapDrawable(mContext.getResources(), bitmap); // 将bitmap转换为BitmapDrawable
                    newDrawable.setBounds(0, 0, newDrawable.getIntrinsicWidth(), newDrawable.getIntrinsicHeight());
                    tv.invalidate(); // 更新视图
                    isPlaying = false;
                } else {
                    Bitmap bitmap = zoom(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.bg_question_voice_stop));
                    newDrawable = new BitmapDrawable(mContext.getResources(), bitmap); // 将bitmap转换为BitmapDrawable
                    newDrawable.setBounds(0, 0, newDrawable.getIntrinsicWidth(), newDrawable.getIntrinsicHeight());
                    tv.invalidate(); // 更新视图
                    isPlaying = false;
                }
                break;
            case 2:
            case 3:
            default:
                break;
        }
    }

    /**
     * Gives every pixel the same alpha while keeping its RGB; number is a percentage, so 50
     * becomes alpha 127, and for values above 100 only the low eight bits survive the shift.
     */
    public static Bitmap getTransparentBitmap(Bitmap sourceImg, int number) {
        int[] argb = new int[sourceImg.getWidth() * sourceImg.getHeight()];
        sourceImg.getPixels(argb, 0, sourceImg.getWidth(), 0, 0, sourceImg.getWidth(), sourceImg.getHeight());// 获得图片的ARGB值
        number = number * 255 / 100;
        for (int i = 0; i < argb.length; i++) {
            argb[i] = (number << 24) | (argb[i] & 0x00FFFFFF);// 修改最高2位的值
        }
        sourceImg = Bitmap.createBitmap(argb, sourceImg.getWidth(), sourceImg.getHeight(), Bitmap.Config.ARGB_8888);
        return sourceImg;
    }

    private OnAudioDownLoad audioDownLoad = new OnAudioDownLoad() {
        // Starts playback once the download requested in audioPlayCheck has finished.
        @Override
        public void success() {
            QuestionAudioBusiness.getInstance(mContext).playOrPauseAsync(mEntity.getText(), XUrlImageSpan.this, mEntity.isLocal(), mEntity.getSourceWhere());
        }
    };

    public interface OnImageClick {
        void onclick(int position);
    }

    public interface OnAudioDownLoad {
        void success();
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    /**
     * Overwrites the file with the content in the platform default charset; a file that cannot be
     * opened returns silently, write errors are swallowed, and the stream is closed in finally.
     */
    public void writeFile(String path, String content) {
        File file = new File(path);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            return;
        }
        try {
            fos.write(content.getBytes());
        } catch (Exception e) {

        } finally {
            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    private void postLogController(String url) {
        Map<String, String> params = new HashMap<>();
        params.put("stuId", UserBll.getInstance().getMyUserInfoEntity().getStuId());
        params.put("userName", UserBll.getInstance().getMyUserInfoEntity().getUserName());
        params.put("voiceUrl",url);
        try {
            Activity activity = (Activity) mContext;
            // Homework id and current page are added only when the host is the homework answer
            // screen; a failure while reading them is printed, and the event is still sent.
            if(activity instanceof HomeWorkPaperTestAnswerActivity){
                HomeWorkPaperTestAnswerActivity workPaperTestAnswerActivity = (HomeWorkPaperTestAnswerActivity) activity;
                params.put("homeworkId",workPaperTestAnswerActivity.homeWorkId);
                params.put("currentPage",String.valueOf(workPaperTestAnswerActivity.getCurrentItemPage()));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        UmsAgentManager.umsAgentDebug(mContext, "homeworkpapertest_voice_url_original", params);
    }
}
