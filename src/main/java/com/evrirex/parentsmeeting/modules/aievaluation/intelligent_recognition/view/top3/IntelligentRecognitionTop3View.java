/*
 * Shows a top-three ranking as a Lottie animation, then a three-second countdown, and then asks
 * the shared view model to close the page. The constructor inflates the layout, reads up to three
 * students from the entity and starts the animation, then wires the close button and a one-shot
 * layout listener that sizes the animation view. An image-asset delegate routes nine named
 * animation images to per-student text bitmaps for name and score and to the head images. Each
 * student's avatar is downloaded, cropped to a circle, scaled to the head asset's size and swapped
 * into the animation by layer id. When the animation ends, a main-thread countdown runs; its
 * subscription sits in a composite that onDestroy disposes, and both the countdown end and the
 * close button signal through the view model's isExist value.
 */
package com.evrirex.parentsmeeting.modules.aievaluation.intelligent_recognition.view.top3;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.arch.lifecycle.ViewModelProviders;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.AssertUtil;
import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieImageAsset;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.base.BasePager;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.util.FontCache;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.parentsmeeting.modules.aievaluation.R;
import com.evrirex.parentsmeeting.modules.aievaluation.intelligent_recognition.entity.IntelligentEvaluationTop3Entity;
import com.evrirex.parentsmeeting.modules.aievaluation.intelligent_recognition.rxutils.CommonRxObserver;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LottieEffectInfo;
import com.evrirex.parentsmeeting.modules.aievaluation.intelligent_recognition.view.IntelligentLifecycleObserver;
import com.evrirex.parentsmeeting.modules.aievaluation.intelligent_recognition.viewmodel.IntelligentRecognitionViewModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class IntelligentRecognitionTop3View extends BasePager<IntelligentEvaluationTop3Entity> implements IntelligentLifecycleObserver {
    private LottieAnimationView lottieAnimationView;
    private IntelligentRecognitionViewModel viewModel;

    /**
     * Holds layer ids whose avatar was installed by updateBitmap when no previous bitmap was
     * returned; the head lookup in the asset delegate checks this map by asset id.
     */
    private Map<String, Bitmap> headBitHashMap = new HashMap<>();
    /**
     * Starts at 33 dp in initData, then each setHead call overwrites it with the size of the head
     * asset it decodes; creatFireBitmap uses locals of the same names, not these fields.
     */
    private int width;
    private int height;
    private TextView tvCountDownTime;
    private ImageView ivClose;
    /**
     * The ticker emits 0, 1, 2, 3, showing 3s, 2s and 1s, and closes on the tick equal to this
     * value.
     */
    private final int countDownTime = 3;
    /**
     * Holds the countdown subscription so onDestroy can stop the ticker if the page goes away
     * before it closes itself.
     */
    private CompositeDisposable completableDispose = new CompositeDisposable();
    /**
     * These hold the first, second and third entries of the entity's list and stay null when the
     * list is shorter; a null student makes the delegate return null for that student's name,
     * score and head layers.
     */
    IntelligentEvaluationTop3Entity.Student student1 = null;
    IntelligentEvaluationTop3Entity.Student student2 = null;
    IntelligentEvaluationTop3Entity.Student student3 = null;
    private FragmentActivity mActivity;

    /**
     * The order matters: initView must set mView and the child views before initData starts the
     * animation on lottieAnimationView, and initListener attaches to mView and ivClose.
     */
    public IntelligentRecognitionTop3View(FragmentActivity activity, IntelligentEvaluationTop3Entity mEntity) {
        super(activity, mEntity, false);
        this.mActivity = activity;
        initView();
        initData();
        initListener();
    }

    @Override
    public void onCreate() {

    }

    @Override
    public View initView() {
        mView = View.inflate(mContext, R.layout.page_livevideo_intelligent_evaluation_top3, null);
        lottieAnimationView = mView.findViewById(R.id.lottie_livevideo_intelligent_evaluation_top3);
        tvCountDownTime = mView.findViewById(R.id.tv_livevideo_intelligent_recognition_top3_time_countdown);
        ivClose = mView.findViewById(R.id.iv_livevideo_intelligent_recognition_close);
        return mView;
    }

    @Override
    public void initListener() {
        super.initListener();
        // 点击直接关闭页面
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // This only signals the close; it does not dispose the countdown subscription,
                // which only onDestroy does.
                performExist();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        mView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Keeps the animation at the page's height and derives the width from a fixed
                // ratio, e.g. height 600 gives (int)(600 × 2.1653…) = 1299. Missing params are
                // replaced by MATCH_PARENT ones before both sizes are overwritten.
                int height = mView.getHeight();
                int width = (int) (height * 2.1653333333333333);
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) lottieAnimationView.getLayoutParams();
                if (layoutParams == null) {
                    layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
                layoutParams.height = height;
                layoutParams.width = width;
                logger.i("height:" + height + " width:" + width);
                lottieAnimationView.setLayoutParams(layoutParams);
                // Removing the listener makes the sizing run once, on the first layout change;
                // later resizes keep the first size.
                mView.removeOnLayoutChangeListener(this);
            }
        });
    }

    @Override
    public void initData() {
        // Clears students from an earlier call so performTop3Show sees only those of the current
        // entity.
        student1 = student2 = student3 = null;
        // The view model is scoped to the activity, so the close signal set here reaches any
        // observer of the same view model in that activity.
        viewModel = ViewModelProviders.of(mActivity).get(IntelligentRecognitionViewModel.class);
        width = SizeUtils.Dp2Px(mActivity, 33);
        height = SizeUtils.Dp2Px(mActivity, 33);

        performTop3Show();
    }

    private void scheduleCountDown() {
        if (tvCountDownTime != null && tvCountDownTime.getVisibility() != View.VISIBLE) {
            tvCountDownTime.setVisibility(View.VISIBLE);
            logger.i("tvCountDownTime setVisible");
        }
        if (ivClose != null && ivClose.getVisibility() != View.VISIBLE) {
            ivClose.setVisibility(View.VISIBLE);
        }

        // interval(0, 1 s) emits 0 at once and then once per second on the main thread, so onNext
        // can set the text directly.
        Observable.interval(0, 1, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).subscribe(new CommonRxObserver<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Adding the subscription to the composite lets onDestroy cancel the ticker.
                completableDispose.add(d);
            }

            @Override
            public void onNext(Long number) {
                super.onNext(number);
                logger.i("tvCountDownTime :" + (countDownTime - number) + "s");
                // Tick 3 is the fourth emission, three seconds after start; it stops the ticker
                // and closes without updating the text, so the last text shown is 1s.
                if (number == countDownTime) {//结束直接关闭页面
                    disposable.dispose();
                    performExist();
                    return;
                }
                tvCountDownTime.setText((countDownTime - number) + "s");
            }
        });
    }

    private void performExist() {
        // setValue must run on the main thread; both callers, the click listener and the
        // main-thread ticker, run there.
        viewModel.getIsExist().setValue(true);
    }


    private void performTop3Show() {
        // Falls back to a fresh lookup if initView did not set the field; without the view nothing
        // is animated and no avatars are loaded.
        if (lottieAnimationView == null) {
            lottieAnimationView = mView.findViewById(R.id.lottie_livevideo_intelligent_evaluation_top3);
            if (lottieAnimationView == null) {
                return;
            }
        }

        // Only the first three students are used; entries beyond index 2 are ignored.
        List<IntelligentEvaluationTop3Entity.Student> students = mEntity.getStudents();
        logger.i("mEntity.size():" + students.size());
        if (students.size() > 0) {
            student1 = students.get(0);
            logger.i("student1.score:" + student1.getScore() + " student1.name:" + student1.getName());
        }
        if (students.size() > 1) {
            student2 = students.get(1);
            logger.i("student2.score:" + student2.getScore() + " student2.name:" + student2.getName());
        }
        if (students.size() > 2) {
            student3 = students.get(2);
            logger.i("student3.score:" + student3.getScore() + " student3.name:" + student3.getName());
        }

        // Lottie calls this for each image asset it needs. Nine file names go to the three
        // students, one name, one score and one head image each; every other image is read from
        // the animation's asset folder.
        ImageAssetDelegate assetDelegate = new ImageAssetDelegate() {
            @Override
            public Bitmap fetchBitmap(LottieImageAsset asset) {
                String fileName = asset.getFileName();
                if ("img_11.png".equals(fileName)) {
                    return getBitmapFromName(asset, student3);
                } else if ("img_9.png".equals(fileName)) {
                    return getBitmapFromFileScore(asset, student3);
                } else if ("img_6.png".equals(fileName)) {
                    return getBitmapFromFileHead(asset, student3);
                } else if ("img_26.png".equals(fileName)) {
                    return getBitmapFromName(asset, student2);
                } else if ("img_21.png".equals(fileName)) {
                    return getBitmapFromFileScore(asset, student2);
                } else if ("img_24.png".equals(fileName)) {
                    return getBitmapFromFileHead(asset, student2);
                } else if ("img_31.png".equals(fileName)) {
                    return getBitmapFromName(asset, student1);
                } else if ("img_22.png".equals(fileName)) {
                    return getBitmapFromFileScore(asset, student1);
                } else if ("img_30.png".equals(fileName)) {
                    return getBitmapFromFileHead(asset, student1);
                } else {
                    LottieEffectInfo effectInfo = new LottieEffectInfo("intelligent_recognition_study_v2/english/get_score_top3/images",
                            "intelligent_recognition_study_v2/english/get_score_top3/data.json");
                    return effectInfo.fetchBitmapFromAssets(lottieAnimationView, asset.getFileName(), asset.getId(), asset.getWidth(), asset.getHeight(), mContext);
                }
            }
        };

        LottieEffectInfo effectInfo = new LottieEffectInfo("intelligent_recognition_study_v2/english/get_score_top3/images",
                "intelligent_recognition_study_v2/english/get_score_top3/data.json");
        lottieAnimationView.setAnimationFromJson(effectInfo.getJsonStrFromAssets(mContext),"ie_top3_view");
        lottieAnimationView.useHardwareAcceleration();
        lottieAnimationView.setImageAssetDelegate(assetDelegate);
        lottieAnimationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
        lottieAnimationView.playAnimation();
        // Registered after playAnimation; the countdown, which also makes the close button and
        // time text visible, starts only when the animation ends.
        lottieAnimationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                scheduleCountDown();
            }
        });
        // Avatars are requested after the animation starts; each download later replaces the named
        // layer's bitmap, so until then the head layer shows what the delegate returned.
        if (student3 != null) {
            setHead(student3.getAvatar_path(), "img_6.png", "image_6");
        }

        if (student2 != null) {
            setHead(student2.getAvatar_path(), "img_24.png", "image_24");
        }
        if (student1 != null) {
            setHead(student1.getAvatar_path(), "img_30.png", "image_30");
        }
    }

    /**
     * Draws the score followed by its suffix in yellow on a transparent bitmap the size of the
     * score asset.
     */
    private Bitmap getBitmapFromFileScore(LottieImageAsset asset, IntelligentEvaluationTop3Entity.Student student) {
        if (student != null) {
            return getBitmapFromFile(asset, student, student.getScore() + "分", Color.parseColor("#FFE376"), DrawType.Score);
        } else {
            return null;
        }
    }

    /**
     * Returns null when an avatar is already recorded for this asset id, otherwise the asset's
     * bitmap as Lottie holds it; no file is read here.
     */
    private Bitmap getBitmapFromFileHead(LottieImageAsset asset, IntelligentEvaluationTop3Entity.Student student) {
        if (student != null) {
            if (headBitHashMap != null) {
                Bitmap bitmap = headBitHashMap.get(asset.getId());
                if (bitmap != null) {
                    return null;
                }
            }
            return asset.getBitmap();
        } else {
            return null;
        }
    }

    private Bitmap getBitmapFromName(LottieImageAsset asset, IntelligentEvaluationTop3Entity.Student student) {
        if (student != null) {
            return getBitmapFromFile(asset, student, getEnglishName(student), Color.parseColor("#FFFFFF"), DrawType.Name);
        } else {
            return null;
        }
    }

    /**
     * Takes the first non-empty of English name, real name and nickname; if all three are empty it
     * returns the nickname as is, which may be empty or null.
     */
    private String getEnglishName(IntelligentEvaluationTop3Entity.Student student){
        if (student == null){
            return "";
        }

        String name = student.getEn_name();
        if (TextUtils.isEmpty(name)){
            name = student.getRealname();
        }

        if (TextUtils.isEmpty(name)){
            name = student.getNickname();
        }

        return name;
    }
    /**
     * The student is only null-checked here; the caller chooses the text and color.
     */
    private Bitmap getBitmapFromFile(LottieImageAsset asset, IntelligentEvaluationTop3Entity.Student student, String titleName, int textColor, DrawType drawType) {
        if (student != null) {
            return creatFireBitmap(titleName, asset.getFileName(), textColor, drawType);
        } else {
            return null;
        }
    }

    /**
     * updateBitmap swaps the bitmap of the layer with this id and returns the previous one; the
     * new bitmap is recorded in the map only when there was none. Failures are reported rather
     * than thrown, so a bad update does not stop the page.
     */
    private void uploadBitmap(String id, Bitmap resultBitmap) {
        try {
            Bitmap oldBitmap = lottieAnimationView.updateBitmap(id, resultBitmap);
            if (oldBitmap != null) {
                logger.d("startLottieAnimationOne:oldBitmap.isRecycled=" + oldBitmap.isRecycled());
            } else {
                headBitHashMap.put(id, resultBitmap);
                logger.d("startLottieAnimationOne:oldBitmap=null");
            }
        } catch (Exception e) {
            XrsCrashReport.postCatchedException(e);
        }
    }

    private void setHead(String headimgurl, String iconName, String lottieId) {
        try {
            // No download is started once the activity is finishing.
            if (mActivity != null && mActivity.isFinishing()) {
                return;
            }
            // The bundled head image is decoded only to learn the size the downloaded avatar must
            // be scaled to.
            InputStream ims = AssertUtil.open("intelligent_recognition_study_v2/english/get_score_top3/images/" + iconName);
            Bitmap headBitmapOrigin = BitmapFactory.decodeStream(ims);
            ims.close();
            if (headBitmapOrigin == null) {
                logger.w("bitmap is null");
                return;
            }
            width = headBitmapOrigin.getWidth();
            height = headBitmapOrigin.getHeight();

            logger.i("width:" + width + " height:" + height);
            // The loader crops the avatar to a circle before the callback, which then scales it to
            // the asset's exact size without filtering.
            ImageLoader.with(mContext)
                    .load(headimgurl)
                    .asCircle()
                    .asBitmap(new SingleConfig.BitmapListener() {
                        @Override
                        public void onSuccess(Drawable resource) {
                            Bitmap httpBitmap = getBitmap(resource, headimgurl);
                            final Bitmap bitmap = Bitmap.createScaledBitmap(httpBitmap, headBitmapOrigin.getWidth(), headBitmapOrigin.getHeight(), false);

                            // This comparison only logs; the fields may hold the size from a later
                            // setHead call, and no bitmap is recycled here.
                            if (httpBitmap.getWidth() != width || httpBitmap.getHeight() != height) {
                                logger.e("因为华为手机上面recycle bitmap在Fragment生命周期到达onDestroy()的时候会导致Glide崩溃，所以去掉recycle()");
                            }
                            // Without a composition there is no layer to update yet, so the update
                            // is posted to run after pending work on the view's thread.
                            if (lottieAnimationView.getComposition() != null) {
                                uploadBitmap(lottieId, bitmap);
                            } else {
                                if (mView != null) {
                                    mView.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            uploadBitmap(lottieId, bitmap);
                                        }
                                    });
                                }
                            }
                        }

                        // On failure nothing is replaced, and the head layer keeps the image the
                        // delegate supplied.
                        @Override
                        public void onFail() {

                        }
                    });

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the first frame of a GIF or the bitmap of a plain bitmap drawable; any other drawable
     * type yields null.
     */
    public Bitmap getBitmap(Drawable resource, String url) {
        Bitmap resultBitmap = null;
        if (resource instanceof GifDrawable) {
            GifDrawable gifDrawable = (GifDrawable) resource;
            resultBitmap = gifDrawable.getFirstFrame();
        } else if (resource instanceof BitmapDrawable) {
            resultBitmap = ((BitmapDrawable) resource).getBitmap();
        }
        return resultBitmap;
    }

    /**
     * Draws only the text onto a new transparent ARGB bitmap the size of the named asset; the
     * asset is read just for its size and then recycled. Text size equals the image height, and
     * for scores and names the baseline sits 1 dp above the bottom.
     */
    protected Bitmap creatFireBitmap(String text, String name, int textColor, DrawType drawType) {
        logger.i("IntelligentRecognitionTop3View:creatFireBitmap.text:" + text + " name" + name);
        try {
            String imgPath = "intelligent_recognition_study_v2/english/get_score_top3/images/" + name;
            InputStream ims = AssertUtil.open(imgPath);
            Bitmap srcBitmap = BitmapFactory.decodeStream(ims);
            ims.close();
            Bitmap resultBitmap = Bitmap
                    .createBitmap(srcBitmap.getWidth(),
                            srcBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(resultBitmap);

            int width = resultBitmap.getWidth();
            int height = srcBitmap.getHeight();

            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setTextSize(height);
            paint.setColor(textColor);
            Typeface typeface = FontCache.getTypeface(mContext, "fangzhengcuyuan.ttf");
            paint.setTypeface(typeface);
            int x = 0;
            int y = 0;
            logger.i("内容:" + text + " 长度:" + text.length());
            StringBuilder str = new StringBuilder(text);
            float measure = paint.measureText(str.toString());
            logger.i("measure:" + measure + " width:" + width);
            // Text that fits is centered: width 201 and measure 121 give x = (int)(100 − 60.5) =
            // 39, since width / 2 is integer division. Wider text starts at x = 0 and may run past
            // the right edge.
            if (drawType == DrawType.Score) {
                if (measure <= width) {
                    x = (int) (width / 2 - measure / 2);
                }
                y = height - SizeUtils.Dp2Px(mActivity, 1);
            } else if (drawType == DrawType.Name) {
                y = height - SizeUtils.Dp2Px(mActivity, 1);
                if (measure <= width) {
                    x = (int) (width / 2 - measure / 2);
                } else if (str.length() > 8) {
                    // A name wider than the image and longer than 8 characters is cut to its
                    // first 8 characters plus "..." and drawn from x = 0. Any exception here is
                    // caught below and the layer gets null.
                    str = new StringBuilder(str.substring(0, 8)).append("...");
                }
            } else {
                // Any other type puts the baseline on the bottom edge.
                y = srcBitmap.getHeight();
            }

            canvas.drawText(str.toString(), x, y, paint);
            // The source is no longer needed once its size is known, so its pixels are freed at
            // once.
            srcBitmap.recycle();
            return resultBitmap;
        } catch (Exception e) {
            logger.e("creatFireBitmap", e);
            return null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing the composite stops the countdown, so performExist is not reached from the
        // ticker after the page is destroyed.
        if (completableDispose != null && !completableDispose.isDisposed()) {
            completableDispose.dispose();
        }
    }

    /**
     * Selects where creatFireBitmap places the text baseline and whether it centers the text.
     */
    private enum DrawType {
        Name,
        Score,
        Head
    }
}
