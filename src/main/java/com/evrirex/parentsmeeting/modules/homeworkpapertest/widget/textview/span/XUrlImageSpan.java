/*
 * Builds a text span for one entry of a custom text view and then keeps its picture up to date:
 * either an image fetched from a URL, or a speaker icon for a voice entry. The constructor runs in
 * a fixed order: it measures the widest allowed size, fixes the span's pixel size, draws a
 * placeholder of that size, creates the span and only then starts loading. The span's getDrawable
 * returns newDrawable whenever it is set, so each load callback and audio-state method swaps in a
 * new drawable and calls tv.invalidate() to redraw. Taps reach imgClick through imageClick and
 * either open a full-screen photo viewer or play or pause the voice through QuestionAudioBusiness.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.textview.span;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.pad.WindowAdaptionUtil;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.utils.NetWorkHelper;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.activity.HomeWorkPaperTestAnswerActivity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.constant.HomeworkConfig;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.entity.MutuallyTextEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.textview.MTextView;
import com.evrirex.parentsmeeting.widget.PhotoDetailActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 带URL的ImageSpan
 *
 */

public class XUrlImageSpan {

    private Context mContext;
    private MyImageSpan imageSpan;
    private String imageUrl;
    /**
     * Drawable that replaces the placeholder; it stays null until a load succeeds, the load
     * finally fails or an audio state is applied.
     */
    private BitmapDrawable newDrawable;
    /**
     * Placeholder bitmap sized exactly imgWidth x imgHeight; it is recycled once a loaded or
     * fallback image replaces it.
     */
    private Bitmap placeHolder;
    private MTextView tv;
    private MutuallyTextEntity mEntity;

    /**
     * 量尺高度
     */
    private int imgHeight;

    /**
     * 量尺宽度
     */
    private int imgWidth;
    /**
     * Widest span in pixels; when it is zero or less, getScaleWidth leaves the size unchanged.
     */
    private int maxWidth;
    private DisplayMetrics displayMetrics;
    /**
     * Counts failed image loads that were retried; onFail stops retrying and shows the default
     * image once this passes 3.
     */
    private int reLoadCount = 0;
    private boolean isPlaying;
    /**
     * Handed to MyImageSpan so that a tap on the span is routed to imgClick.
     */
    private OnImageClick imageClick = new OnImageClick() {
        @Override
        public void onclick(int type) {
           imgClick(type);
        }
    };

    /**
     * Runs when a voice file started by audioPlayCheck finishes downloading, and then plays or
     * pauses that file with the same arguments as playVoice.
     */
    private OnAudioDownLoad audioDownLoad = new OnAudioDownLoad() {
        @Override
        public void success() {
            QuestionAudioBusiness.getInstance(mContext).playOrPauseAsync(
                    mEntity.getText(), XUrlImageSpan.this, mEntity.isLocal(),mEntity.getSourceWhere());
        }
    };

    private final boolean hasZoomIcon;

    XUrlImageSpan(Context context, MutuallyTextEntity entity, MTextView tv,int start) {
        this(context, entity, tv,start,false);
    }

    /**
     * maxWidth has to be known before initData so the size can be clamped, and initData has to
     * build imageSpan before loadUrl, because the load callbacks and audio methods only replace
     * the drawable that the span returns.
     */
    XUrlImageSpan(Context context, MutuallyTextEntity entity, MTextView tv, int start,boolean hasZoomIcon) {
        mEntity = entity;
        imageUrl = entity.getText();
        this.tv = tv;
        mContext = context;
        displayMetrics = new DisplayMetrics();
        this.hasZoomIcon = hasZoomIcon;
        getScaleMaxScreenWidth();
        // A positive limit set on the text view overrides the width derived from the screen.
        if (tv.getMaxImageWidthPx() > 0) {
            maxWidth = tv.getMaxImageWidthPx();
        }
        initData();
        loadUrl();
    }

    /**
     * 初始化
     */
    private void initImageSpan() {
        // Returning newDrawable once it exists lets later loads change what is drawn without
        // building a new span; before that, the placeholder passed here is shown.
        imageSpan = new MyImageSpan(mContext, placeHolder,0,mEntity,imageClick,hasZoomIcon) {
            @Override
            public Drawable getDrawable() {
                if (newDrawable != null) {
                    return newDrawable;
                } else {
                    return super.getDrawable();
                }
            }
        };
    }

    private void loadUrl() {
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }

        // 类型10为语音
        if (mEntity.getType() == 10) {
            setAudioData();
        } else {
            setImageData();
        }
    }

    private void initData() {
        //如果没有传高度，则和文本字体大小一样
        if (0 == mEntity.getHeight()) {
            // With no height given, the span is one line of 16sp text tall: ceil(descent - ascent)
            // + 2 pixels at that text size.
            imgHeight = getFontHeight(Sp2Px(mContext, 16));
            if (mEntity.isEnableZoom()) {
                // Entries that can be zoomed get a larger default box of 400 x 300 pixels instead
                // of a text-sized one.
                imgHeight = 300;
            }
        } else {
            imgHeight = mEntity.getHeight();
        }

        //如果没有传宽度，则会根据字体大小固定显示
        if (0 == mEntity.getWidth()) {
            imgWidth = getFontWidth(Sp2Px(mContext, 16));
            if (mEntity.isEnableZoom()) {
                imgWidth = 400;
            } else {
                imgWidth = 80;
            }
        } else {
            imgWidth = mEntity.getWidth();
        }

        // Clamping has to happen before the placeholder and the span are given their size, since
        // both read the final imgWidth and imgHeight.
        getScaleWidth(imgWidth);

        setPlaceHolder();
        //初始化ImageSpan
        initImageSpan();
        // The span gets the same clamped size that zoom() later uses to scale every bitmap.
        imageSpan.imgHeight = imgHeight;
        imageSpan.imgWidth = imgWidth;
    }

    /**
     * 设置占位图
     */
    private void setPlaceHolder() {
        if (!TextUtils.isEmpty(imageUrl)) {
            placeHolder = getPlaceHolder();
        }
    }

    /**
     * 获取占位图
     */
    private Bitmap getPlaceHolder() {
        Bitmap holderBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.bg_homework_latex_default);
        return getRealPlaceHolder(holderBitmap);
    }

    /**
     * 获取自定义尺寸的占位图
     */
    private Bitmap getRealPlaceHolder(Bitmap bitmap) {
        // Shrinks the placeholder artwork to half size and centres it on a transparent bitmap of
        // the span's size, so the artwork does not stretch.
        int holderBitmapWidth = bitmap.getWidth();
        int holderBitmapHeight = bitmap.getHeight();
        int bitmapWidth = imgWidth;
        int bitmapHeight = imgHeight;

        int newWidth = bitmapWidth;
        int newHeight = bitmapHeight;

        //缩小量
        float scaleWidht = ((float) 1) / 2;
        float scaleHeight = ((float) 1) / 2;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidht, scaleHeight);
        Bitmap resizeBitmap = Bitmap.createBitmap(bitmap, 0, 0,
                holderBitmapWidth, holderBitmapHeight, matrix, true);
        Bitmap backgroundBitmap = null;

        if (newWidth > 0 && newHeight > 0) {
            backgroundBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(backgroundBitmap);
            // Worked example: 200x100 artwork for a 400x300 span becomes 100x50 and is drawn at
            // ((400-100)/2, (300-50)/2) = (150, 125).
            canvas.drawBitmap(resizeBitmap, (newWidth - holderBitmapWidth / 2) / 2, (newHeight - holderBitmapHeight / 2) / 2, null);
            canvas.save();
            canvas.restore();
        } else {
            // If either span size is zero or less, no canvas can be made, so the half-size artwork
            // itself becomes the placeholder.
            backgroundBitmap = resizeBitmap;
        }

        // The decoded source is always recycled; the half-size copy is recycled only when it was
        // drawn onto the new canvas rather than returned.
        bitmap.recycle();
        if (resizeBitmap != backgroundBitmap) {
            resizeBitmap.recycle();
        }
        return backgroundBitmap;
    }

    /**
     * 获取缩放比例宽度
     */
    private void getScaleWidth(int imgWidth) {
        if (maxWidth <= 0) {
            return;
        }
        if (imgWidth > maxWidth) {
            // Keeps the aspect ratio while capping the width, using integer division: 800x400 with
            // maxWidth 600 becomes 600x(400*600/800) = 600x300.
            imgHeight = (imgHeight * maxWidth) / imgWidth;
            this.imgWidth = maxWidth;
        }
    }

    /**
     * 获取屏幕宽度
     */
    private void getScaleMaxScreenWidth() {
        //屏幕宽度
        if (mContext == null) {
            return;
        }
        ((Activity) mContext).getWindowManager()
                .getDefaultDisplay().getMetrics(displayMetrics);
        // Screen width minus 100 px and 36dp; for example, 1080 px at density 3 gives 1080 - 100 -
        // 108 = 872.
        maxWidth = displayMetrics.widthPixels - 100- XesDensityUtils.dp2px(36);

        // On a pad layout the content area, less 46dp, is used instead of the full screen width.
        if (mContext instanceof XesBaseActivity && WindowAdaptionUtil.getPadAdapterRules().isSupportPad((XesBaseActivity) mContext)) {
            maxWidth = ((XesBaseActivity) mContext).getContentAreaWidth()- XesDensityUtils.dp2px(46);
        }
    }

    /**
     * 处理图片及占位图
     */
    private Bitmap zoom(Bitmap bitmap) {
        // 图片宽度、高度
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // The two axes are scaled separately, so the result is exactly imgWidth x imgHeight even
        // when the aspect ratio changes; for example, 200x100 into 80x40 scales both axes by 0.4.
        float scaleW = (float) imgWidth / w;
        float scaleH = (float) imgHeight / h;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleW, scaleH);
        return Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
    }

    private int getFontHeight(float fontSize) {
        Paint paint = new Paint();
        paint.setTextSize(fontSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (int) Math.ceil(fm.descent - fm.ascent)+2;
    }

    private int Sp2Px(Context context, float spValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Converts sp to pixels with the font scale and truncates the result; for example, 16sp at
        // scaledDensity 3.0 gives 48 px.
        return (int) (spValue * fontScale);
    }

    private int getFontWidth(float fontSize) {
        Paint paint = new Paint();
        paint.setTextSize(fontSize);
        paint.getFontMetrics();
        // Width of one CJK character at the given text size.
        return (int) paint.measureText("我");
    }

    public MyImageSpan getImageSpan() {
        return imageSpan;
    }

    private void imgClick(int type) {
        if (TextUtils.isEmpty(mEntity.getText())) {
            return;
        }
        // 类型9为图片，类型10为语音
        if (mEntity.getType() == 9 && mEntity.isEnableZoom()) {
            PhotoDetailActivity.openPhotoDetailActivity(mContext, mEntity.getText(), Color.BLACK,true);
        } else if (mEntity.getType() == 10) {
            playVoice(type);
        }
    }

    private void playVoice(int type) {
        // The analytics event is sent on every tap, before the network check, so taps made while
        // offline are logged as well.
        postLogController(mEntity.getText());
        if (mEntity.isLocal() || NetWorkHelper.isNetworkAvailable(mContext)) {
            // If the file is not cached yet, this starts a download whose completion also triggers
            // playback; the next line starts playback right away either way.
            audioPlayCheck();
            QuestionAudioBusiness.getInstance(mContext).playOrPauseAsync(mEntity.getText(), this, mEntity.isLocal(),mEntity.getSourceWhere());
        } else {
            // Voice entries that are remote need a network; without one, only a toast is shown and
            // nothing plays.
            XesToastUtils.showToast("网络断开了哦，请链接到wifi或4G再尝试播放吧~");
        }
    }

    private boolean audioPlayCheck() {
        // When the file is not downloaded yet, the download is started. Its callback never runs
        // without a DataLoadEntity, so the caller streams the URL meanwhile.
        if (!QuestionAudioBusiness.getInstance(mContext).isDownLoad(mEntity.getText())) {
            QuestionAudioBusiness.getInstance(mContext).downloadVoiceFile(mEntity.getText(), null, audioDownLoad);
            return false;
        }
        return true;
    }

    private void setAudioData() {
        // Remote voice files are fetched ahead of time with no callback, so a later tap can find
        // them already downloaded.
        if (!mEntity.isLocal()) {
            //下载
            QuestionAudioBusiness.getInstance(mContext).downloadVoiceFile(mEntity.getText(), null, null);
        }
        // Shows the idle speaker icon at once, because loadUrl never fetches an image for voice
        // entries.
        onAudioStop();
    }

    /**
     * 加载网络下载
     */
    private void setImageData() {
        // For listed image hosts, the span's pixel size goes into the file name just before the
        // first ".jpg" or ".png", and any query after it is kept: ".../a.jpg?x=1" at 400x300
        // becomes ".../a_400x300.jpg?x=1".
        if (supportSpcial(imageUrl) && imgHeight > 0 && imgWidth > 0) {
            if (imageUrl.contains(".jpg")) {
                String[] split = imageUrl.split(Pattern.quote(".jpg"), 2);
                if (split.length > 1) {
                    imageUrl = String.format("%s_%sx%s.jpg%s", split[0], imgWidth, imgHeight, split[1]);
                } else {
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

        // The fetch is asynchronous; until a callback sets newDrawable, the span keeps drawing the
        // placeholder.
        ImageLoader.with(mContext).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.bg_homework_latex_default).asBitmap(new SingleConfig.BitmapListener() {
            @Override
            public void onSuccess(Drawable drawable) {
                if (drawable instanceof BitmapDrawable) {
                    BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                    Resources resources = tv.getContext().getResources();
                    // The fetched bitmap is scaled to the span's fixed size, so the text layout
                    // worked out for the placeholder stays valid.
                    Bitmap bitmap = zoom(bitmapDrawable.getBitmap());
                    newDrawable = new BitmapDrawable(resources, bitmap);
                    newDrawable.setBounds(0, 0, newDrawable.getIntrinsicWidth(),
                            newDrawable.getIntrinsicHeight());

                    tv.invalidate();
                    if (null != placeHolder) {
                        placeHolder.recycle();
                    }
                }
            }

            @Override
            public void onFail() {
                // Failures with counts 0 to 3 each trigger a retry, so the URL is tried 5 times
                // before the default image is used.
                if (reLoadCount <= 3) {
                    reLoadCount++;
                    // The original text is restored before loadUrl runs, so setImageData adds the
                    // size suffix once again instead of stacking a second one.
                    imageUrl = mEntity.getText();
                    loadUrl();
                } else {
                    //获取资源图片
                    Resources res = mContext.getResources();
                    // After the last failed attempt, the default latex artwork, stretched to the
                    // span size, takes the place of the placeholder.
                    BitmapDrawable bitmapDrawable = (BitmapDrawable) res.getDrawable(R.drawable.bg_homework_latex_default);
                    Resources resources = tv.getContext().getResources();
                    Bitmap bitmap = zoom(bitmapDrawable.getBitmap());
                    newDrawable = new BitmapDrawable(resources, bitmap);
                    newDrawable.setBounds(0, 0, newDrawable.getIntrinsicWidth(),
                            newDrawable.getIntrinsicHeight());

                    tv.invalidate();
                    if (null != placeHolder) {
                        placeHolder.recycle();
                    }
                }
            }
        });

    }

    private boolean supportSpcial(String imageUrl) {
        // A match is any substring match anywhere in the URL, not only in the host part.
        for (String aSupport_Special_Pic_Domain : HomeworkConfig.Support_Special_Pic_Domain) {
            if (imageUrl.contains(aSupport_Special_Pic_Domain)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Public, since this object is handed to QuestionAudioBusiness.playOrPauseAsync; it shows the
     * playing icon and marks the state as playing.
     */
    public void onAudioPlay() {
        Bitmap bitmap=BitmapFactory.decodeResource(mContext.getResources(), R.drawable.homeworkpapertest_task_finish_icon_normal);
        Bitmap resizeBitmap = zoom(bitmap);
        newDrawable = new BitmapDrawable(mContext.getResources(), resizeBitmap);
        newDrawable.setBounds(0, 0, newDrawable.getIntrinsicWidth(), newDrawable.getIntrinsicHeight());
        tv.invalidate();
        isPlaying = true;
    }

    public void onAudioStop() {
        // For source 0 and source 1 the idle icon is shown and isPlaying is cleared, and both
        // branches of the file check for source 1 show the same icon; any other source leaves the
        // drawable and isPlaying unchanged.
        switch (mEntity.getSourceWhere()){
            case 0:
                Bitmap bitmap=BitmapFactory.decodeResource(mContext.getResources(), R.drawable.homeworkpapertest_task_mine_icon_nor);
                Bitmap resizeBitmap = zoom(bitmap);
                newDrawable = new BitmapDrawable(mContext.getResources(), resizeBitmap);
                newDrawable.setBounds(0, 0, newDrawable.getIntrinsicWidth(), newDrawable.getIntrinsicHeight());
                tv.invalidate();
                isPlaying = false;
                break;
            case 1:
                File file = new File(imageUrl);
                if (!file.exists()) {
                    Bitmap bitmap1=BitmapFactory.decodeResource(mContext.getResources(), R.drawable.homeworkpapertest_task_mine_icon_nor);
                    Bitmap resizeBitmap1 = zoom(bitmap1);
                    newDrawable = new BitmapDrawable(mContext.getResources(), resizeBitmap1);
                    newDrawable.setBounds(0, 0, newDrawable.getIntrinsicWidth(), newDrawable.getIntrinsicHeight());
                    tv.invalidate();
                    isPlaying = false;
                }else {

                    Bitmap bitmap2=BitmapFactory.decodeResource(mContext.getResources(), R.drawable.homeworkpapertest_task_mine_icon_nor);
                    Bitmap resizeBitmap2 = zoom(bitmap2);
                    newDrawable = new BitmapDrawable(mContext.getResources(), resizeBitmap2);
                    newDrawable.setBounds(0, 0, newDrawable.getIntrinsicWidth(), newDrawable.getIntrinsicHeight());
                    tv.invalidate();
                    isPlaying = false;
                }
                break;
            default:
                break;
        }
    }


    public interface OnImageClick {
        void onclick(int type);
    }

    public static Bitmap getTransparentBitmap(Bitmap sourceImg, int number) {
        int[] argb = new int[sourceImg.getWidth() * sourceImg.getHeight()];
        sourceImg.getPixels(argb, 0, sourceImg.getWidth(), 0, 0, sourceImg.getWidth(), sourceImg.getHeight());
        // Turns a percentage into an alpha value in 0..255 with integer maths; for example, 50
        // gives 50*255/100 = 127. Inputs are expected to be in 0..100.
        number = number * 255 / 100;
        for (int i = 0; i < argb.length; i++) {
            // Each pixel keeps its RGB and gets the same alpha, so the source's own transparency
            // is thrown away; the result is a new bitmap and the source is left as it was.
            argb[i] = (number << 24) | (argb[i] & 0x00FFFFFF);
        }
        sourceImg = Bitmap.createBitmap(argb, sourceImg.getWidth(), sourceImg.getHeight(), Bitmap.Config.ARGB_8888);
        return sourceImg;

    }

    public boolean isPlaying() {
        return isPlaying;
    }


    public interface OnAudioDownLoad {
        void success();
    }

    /**
     * Overwrites fileName with the bytes of len; a file that cannot be opened makes the method
     * return quietly, and write errors are ignored.
     */
    public void writeFile(String fileName, String len) {

        File file = new File(fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            return;
        }
        try {
            // getBytes() uses the platform default charset.
            fos.write(len.getBytes());
        } catch (Exception e){
            // 写入失败时忽略
        } finally {
            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void postLogController(String voiceUrl) {
        Map<String, String> argsMap = new HashMap<>();
        // The student id and user name come from the signed-in user; these two values and the
        // voice URL are always sent.
        argsMap.put("stuId", UserBll.getInstance().getMyUserInfoEntity().getStuId());
        argsMap.put("userName", UserBll.getInstance().getMyUserInfoEntity().getUserName());
        argsMap.put("voiceUrl", voiceUrl);
        try {
            //当前activity
            Activity activity = (Activity) mContext;
            if (activity instanceof HomeWorkPaperTestAnswerActivity) {
                HomeWorkPaperTestAnswerActivity answerActivity = ((HomeWorkPaperTestAnswerActivity) activity);

                String homeworkParams = answerActivity.homeWorkId;
                argsMap.put("homeworkId", homeworkParams);
                argsMap.put("currentPage",String.valueOf(answerActivity.getCurrentItemPage()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String umsType = "homeworkpapertest_voice_url_original";
        // The event is sent under a fixed type name together with whichever fields were collected
        // above.
        UmsAgentManager.umsAgentDebug(mContext, umsType, argsMap);
    }
}
