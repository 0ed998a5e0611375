/*
 * Shows a full-screen loading panel while courseware downloads, with a looping Lottie animation, a
 * tip naming the kind of file in flight, a percentage text, a progress bar and a rotating line of
 * publicity text. initViews must run before the setters, because they read the views it looks up.
 * It also starts the animation and fills the texts using an empty URL and zero counts.
 * setDownloadTips picks its tip by looking up the URL's suffix in a map built from
 * SourcePriorityComparator's lists. startSlidePublicity and onDestroy share the publicityTask
 * subscription, which onDestroy disposes.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.liveprocess.downloadblock;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.collection.ArrayMap;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieImageAsset;
import com.evrirex.base.live.framework.plugin.pluginview.BaseLivePluginView;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LottieEffectInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class DownloadBlockLivePluginView extends BaseLivePluginView {
    /**
     * Indexed in step with MAP_TIPS_SUFFIXES, so the i-th suffix list maps to the i-th string
     * here.
     */
    private static final int[] ARRAY_TIPS_RESOURCE = new int[]{R.string.courseware_download_image, R.string
            .courseware_download_video, R.string.courseware_download_audio, R.string.courseware_download_resource};
    /**
     * Image, video and audio suffix lists, in the same order as ARRAY_TIPS_RESOURCE.
     */
    @SuppressWarnings("unchecked")
    private static final List<List<String>> MAP_TIPS_SUFFIXES = Arrays.asList(
            SourcePriorityComparator.SOURCE_IMG, SourcePriorityComparator.SOURCE_VIDEO,
            SourcePriorityComparator.SOURCE_AUDIO);
    private LottieAnimationView lavDownloadLoading;
    protected ProgressBar pgCourseProg;
    private TextView tvDownloadLoadingTip;
    private TextView tvTotalProgress;
    private ImageView liveBusinessDownloadLoadingBack;
    private ViewGroup rlDownloadRoot;
    private TextView tvPublicity;
    /**
     * Fallback lines for startSlidePublicity when the caller passes null or an empty array.
     */
    public static final String[] ARRAY_PUBLICITY = {
            "课上积极答题，在聊天区获得专属连对称号！",
            "参与课堂互动，可以获得能量哦～",
            "悄悄的告诉你，下课的时候老师会发送宝箱哦",
            "金币的用途多种多样，快去金币商城看看吧！",
            "成绩进步的小秘密：课上认真听讲哦~"};
    /**
     * Live subscription that cycles the publicity text; it stays null until startSlidePublicity
     * first runs.
     */
    private Disposable publicityTask;
    /**
     * Next position in the publicity array, read and advanced on each interval tick.
     */
    private int publicityIndex;
    /**
     * Maps a suffix to its tip string resource; built lazily on the first non-empty URL.
     */
    private ArrayMap<String, Integer> tipsResMap;

    public DownloadBlockLivePluginView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.livebusiness_download_loading;
    }

    @Override
    public void initViews() {
        liveBusinessDownloadLoadingBack = (ImageView) getInflateView().findViewById(R.id.live_business_download_loading_back);
        // Leaves the screen by finishing the host Activity; with a non-Activity context the button
        // does nothing.
        liveBusinessDownloadLoadingBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mContext instanceof Activity) {
                    ((Activity) mContext).finish();
                }
            }
        });
        pgCourseProg = (ProgressBar) getInflateView().findViewById(R.id.pg_download_loading);
        tvDownloadLoadingTip = (TextView) getInflateView().findViewById(R.id.tv_download_loading_tip);
        tvTotalProgress = (TextView) getInflateView().findViewById(R.id.tv_total_progress);
        lavDownloadLoading = (LottieAnimationView) getInflateView().findViewById(R.id.lav_download_loading);
        rlDownloadRoot = (ViewGroup) getInflateView().findViewById(R.id.rl_download_root);
        tvPublicity = (TextView) getInflateView().findViewById(R.id.tv_publicity);
        // Gives the tip and percentage real text ("0.00%" and the script tip) before the first
        // progress report.
        startDoLottie();
        setDownloadTips("", 0, 0, 0, 0);
    }

    public void setViewStatus(final int visibility) {
        rlDownloadRoot.setVisibility(visibility);
    }

    public void setTotalProgress(final int pro) {
        // Defers the write through post and checks the view for null when the runnable runs.
        post(new Runnable() {
            @Override
            public void run() {
                if (pgCourseProg != null) {
                    pgCourseProg.setProgress(pro);
                }
            }
        });
    }

    public void updateTextView(final String message) {
        post(new Runnable() {
            @Override
            public void run() {
                if (tvDownloadLoadingTip != null) {
                    tvDownloadLoadingTip.setText(message);
                }
            }
        });
    }

    /**
     * Loads the animation JSON from assets under the cache key "courseware_download". The delegate
     * serves each image the animation requests from the assets images folder. The animation loops
     * until onDestroy cancels it.
     */
    private void startDoLottie() {
        final LottieEffectInfo bubbleEffectInfo = new LottieEffectInfo(
                "live_business_courseware_downdload/images", "live_business_courseware_downdload/data.json");
        lavDownloadLoading.setAnimationFromJson(bubbleEffectInfo.getJsonStrFromAssets(mContext),
                "courseware_download");
        lavDownloadLoading.useHardwareAcceleration(true);
        ImageAssetDelegate imageAssetDelegate = new ImageAssetDelegate() {
            @Override
            public Bitmap fetchBitmap(LottieImageAsset asset) {
                String fileName = asset.getFileName();
                return bubbleEffectInfo.fetchBitmapFromAssets(lavDownloadLoading, fileName, asset.getId(),
                        asset.getWidth(), asset.getHeight(), mContext);
            }
        };
        lavDownloadLoading.setImageAssetDelegate(imageAssetDelegate);
        lavDownloadLoading.loop(true);
        lavDownloadLoading.playAnimation();
    }

    /**
     * Stops the animation and drops the reference, then disposes the publicity stream so it no
     * longer writes to tvPublicity.
     */
    public void onDestroy() {
        if (lavDownloadLoading != null) {
            lavDownloadLoading.cancelAnimation();
            lavDownloadLoading.destroyDrawingCache();
            lavDownloadLoading = null;
        }
        if (publicityTask != null) {
            publicityTask.dispose();
        }
    }

    public void startSlidePublicity(String[] publicityArray) {
        if (publicityArray == null || publicityArray.length == 0) {
            publicityArray = ARRAY_PUBLICITY;
        }
        // A second call while the stream is live is ignored, even with a different array; once
        // disposed, a new call starts afresh.
        if (publicityTask == null || publicityTask.isDisposed()) {
            final int publicityLen = publicityArray.length;
            // Random starting line; with 5 lines the index is 0 to 4.
            publicityIndex = (int) (Math.random() * publicityLen);
            final String[] finalPublicityArray = publicityArray;
            publicityTask =
                    Observable.interval(0, 3, TimeUnit.SECONDS)
                            .map(aLong -> {
                                int index = publicityIndex++;
                                String publicity = finalPublicityArray[index % publicityLen];
                                // wrap around before the index overflows
                                publicityIndex = publicityIndex >= Integer.MAX_VALUE ? 0 : publicityIndex;
                                return publicity;
                            })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<String>() {
                                @Override
                                public void accept(String s) throws Exception {
                                    tvPublicity.setText(s);
                                }
                            });
        }
    }

    /**
     * The tip is the URL's type string formatted with current, total and progress. totalProgress
     * shows with two decimals and is truncated for the bar, so 45.678 shows "45.68%" and the bar
     * gets 45.
     */
    public void setDownloadTips(String url, int current, int total, double progress, float totalProgress) {
        String downloadTip = getString(getTypeResByUrl(url), current, total, progress);
        tvDownloadLoadingTip.setText(downloadTip);
        String completed = String.format(Locale.getDefault(), "%.2f%%", totalProgress);
        tvTotalProgress.setText(completed);
        pgCourseProg.setProgress((int) totalProgress);
    }

    public void setCompletedState() {
        pgCourseProg.setProgress(100);
        tvTotalProgress.setText("100%");
        tvDownloadLoadingTip.setText(getString(R.string.courseware_download_completed));
    }

    @StringRes
    private int getTypeResByUrl(String downloadUrl) {
        // An empty or null URL falls back to the script tip.
        if (TextUtils.isEmpty(downloadUrl)) {
            return R.string.courseware_download_script;
        }
        if (tipsResMap == null) {
            tipsResMap = newResIdMap();
        }
        String suffix = getSuffix(downloadUrl);
        // Suffixes outside the image, video and audio lists, such as "zip", also get the script
        // tip.
        return tipsResMap.getOrDefault(suffix, R.string.courseware_download_script);
    }

    @NonNull
    private ArrayMap<String, Integer> newResIdMap() {
        ArrayMap<String, Integer> resIdMap = new ArrayMap<>();
        for (int i = 0; i < MAP_TIPS_SUFFIXES.size(); i++) {
            final int currentResId = ARRAY_TIPS_RESOURCE[i];
            for (String suffix : MAP_TIPS_SUFFIXES.get(i)) {
                resIdMap.put(suffix, currentResId);
            }
        }
        return resIdMap;
    }

    /**
     * Takes the text after the last dot, stopping at a later question mark: "a/b.mp4?t=1" gives
     * "mp4" and "a/b.png" gives "png". With no dot the start is 0, so the whole URL up to any '?'
     * comes back and matches no suffix.
     */
    private String getSuffix(String downloadUrl) {
        int beginIndex = downloadUrl.lastIndexOf(".");
        int endIndex = downloadUrl.lastIndexOf("?");
        if (endIndex > beginIndex) {
            return downloadUrl.substring(beginIndex + 1, endIndex);
        } else {
            return downloadUrl.substring(beginIndex + 1);
        }
    }

    /**
     * Formats the resource with args through the host context's resources.
     */
    private String getString(@StringRes int resId, Object... args) {
        return mContext.getResources().getString(resId, args);
    }
}
