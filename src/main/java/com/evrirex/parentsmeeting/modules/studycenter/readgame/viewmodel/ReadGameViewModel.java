/*
 * Backs the reading-game screen by fetching remote configuration, pet details and guide-commit
 * results through the ReadGameHttpManager singleton and publishing each result through
 * MutableLiveData. parseBundle fills one shared ReadGameBundleBean from the launch Bundle and the
 * intent's JSON extra, then stores several ids in ShareDataManager. handleLoadingEffect reads the
 * subject id back from that store, so parseBundle has to run before getAppJson succeeds for the
 * loading config to be saved. The remaining helpers style views from the last app config held in
 * appJsonBeanLiveData, or from remote images loaded with ImageLoader or Glide, and fall back to
 * local resources when there is no config, no URL or a failed load.
 */
package com.evrirex.parentsmeeting.modules.studycenter.readgame.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.evrirex.common.logerhelper.matrix.MemoryManager;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.contentbase.viewmodel.BaseViewModel;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.utils.DeviceUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.GsonUtil;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.bean.AppJsonBean;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.bean.GuideCommitBean;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.bean.PetDetailBean;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.bean.ReadGameBundleBean;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.callback.ReadGameHttpCallBack;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.entity.PetViewModelEntity;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.http.ReadGameHttpManager;
import com.evrirex.unitybridge.bean.LoadingConfig;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

import org.json.JSONObject;

public class ReadGameViewModel extends BaseViewModel {

    public MutableLiveData<PetViewModelEntity> petController = new MutableLiveData<>();
    /**
     * Shared across calls: every getPetDetail call posts into this same instance and returns it,
     * so observers see the latest response from any request.
     */
    public MutableLiveData<PetDetailBean.PetDetailResp> petDetailLiveData = new MutableLiveData<>();
    public MutableLiveData<ReadGameBundleBean> readGameBundleBeanLiveData = new MutableLiveData<>();
    public MutableLiveData<AppJsonBean> appJsonBeanLiveData = new MutableLiveData<>();
    /**
     * One instance that parseBundle updates in place and then publishes through
     * readGameBundleBeanLiveData.
     */
    public ReadGameBundleBean readGameBundleBean = new ReadGameBundleBean();
    public int currentPageIndex = 0;

    /**
     * Gates every placeholder fallback below except in dynamicBackgroundImg; it returns true here,
     * so those fallbacks are applied.
     */
    public boolean showPreviewPlaceholder() {
        return true;
    }

    public ReadGameViewModel(Application application) {
        super(application);
    }

    /**
     * Returns the shared appJsonBeanLiveData, the same object that getCodeColor, getTaskTitle and
     * dynamicResourceCardColor read, so their results depend on the last value posted here.
     */
    public MutableLiveData<AppJsonBean> getAppJson(String subjectId) {
        ReadGameHttpManager.getInstance().getAppJson(subjectId, new ReadGameHttpCallBack() {
            @Override
            public void onDataSuccess(Object data) {
                AppJsonBean appJsonBean = (AppJsonBean) data;
                // Failure posts a fresh AppJsonBean without setting this flag to true, so
                // observers use isSuceess to tell a real config from that empty one.
                appJsonBean.isSuceess = true;
                // The loading config is saved before setValue, so it is already stored when
                // observers react to the new config.
                handleLoadingEffect(appJsonBean.loadingConfig);
                appJsonBeanLiveData.setValue(appJsonBean);
            }

            @Override
            public void onFail(String errorMsg) {
                // Observers get an empty bean instead of null on failure, which lets the getter
                // chains in this class fall through to their defaults.
                appJsonBeanLiveData.setValue(new AppJsonBean());
            }
        });
        return appJsonBeanLiveData;
    }

    private void handleLoadingEffect(LoadingConfig loadingConfig) {
        // Reads the subject id that parseBundle stored; 0 is both the default and the value
        // treated as unset, so nothing is saved before parseBundle has stored an id.
        int subjectId = ShareDataManager.getInstance().getInt("readGameSubjectId", 0, 2);
        if (loadingConfig != null && subjectId != 0) {
            // One entry per subject, e.g. subject id 3 gives the key "loadingEffect_3", holding
            // the config as JSON.
            ShareDataManager.getInstance().put("loadingEffect_" + subjectId, GsonUtil.toJson(loadingConfig), 2, true);
        }
    }


    /**
     * Unlike getGuideCommit, this reuses the field LiveData, and a failure posts an empty response
     * object rather than null.
     */
    public MutableLiveData<PetDetailBean.PetDetailResp> getPetDetail(PetDetailBean.PetDetailReq req) {
        ReadGameHttpManager.getInstance().getPetDetail(req, new ReadGameHttpCallBack() {
            @Override
            public void onDataSuccess(Object data) {
                petDetailLiveData.setValue((PetDetailBean.PetDetailResp) data);
            }

            @Override
            public void onFail(String errorMsg) {
                petDetailLiveData.setValue(new PetDetailBean.PetDetailResp());
            }
        });
        return petDetailLiveData;
    }

    public MutableLiveData<GuideCommitBean.GuideCommitResp> getGuideCommit(GuideCommitBean.GuideCommitReq req) {
        // A new LiveData for each call, so each caller only observes its own request.
        final MutableLiveData<GuideCommitBean.GuideCommitResp> guideCommitRespLiveData = new MutableLiveData<>();
        ReadGameHttpManager.getInstance().getGuideCommit(req, new ReadGameHttpCallBack() {
            @Override
            public void onDataSuccess(Object data) {
                guideCommitRespLiveData.setValue((GuideCommitBean.GuideCommitResp) data);
            }

            @Override
            public void onFail(String errorMsg) {
                // Failure is reported as null, so observers must null-check before using the
                // response.
                guideCommitRespLiveData.setValue(null);
            }
        });
        return guideCommitRespLiveData;
    }

    /**
     * Despite the getAppJson name, this overload sends a guide-commit request and behaves exactly
     * like getGuideCommit, including null on failure.
     */
    public MutableLiveData<GuideCommitBean.GuideCommitResp> getAppJson(GuideCommitBean.GuideCommitReq req) {
        final MutableLiveData<GuideCommitBean.GuideCommitResp> guideCommitRespLiveData = new MutableLiveData<>();
        ReadGameHttpManager.getInstance().getGuideCommit(req, new ReadGameHttpCallBack() {
            @Override
            public void onDataSuccess(Object data) {
                guideCommitRespLiveData.setValue((GuideCommitBean.GuideCommitResp) data);
            }

            @Override
            public void onFail(String errorMsg) {
                guideCommitRespLiveData.setValue(null);
            }
        });
        return guideCommitRespLiveData;
    }

    /**
     * The bundle must be non-null: setReadGameBeanValue picks its source by testing the Bundle,
     * and a null Bundle would send it to the null JSON argument here.
     */
    public void parseBundle(Activity activity, Bundle bundle) {
        setReadGameBeanValue(readGameBundleBean, bundle, null);
        // When the intent carries this JSON extra, the second setReadGameBeanValue call overwrites
        // every field set from the Bundle, including with "" or 0 for keys the JSON lacks.
        String jsonparam = activity.getIntent().getStringExtra("extrakey_jsonparam");
        if (!TextUtils.isEmpty(jsonparam)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonparam);
                setReadGameBeanValue(readGameBundleBean, null, jsonObject);
            } catch (Exception e) {
                // A malformed JSON string finishes the activity, but the method keeps running and
                // still stores and publishes the Bundle values.
                activity.finish();
            }
        }
        // The course id is stored only when present, so an earlier stored value survives a launch
        // without one.
        if (!TextUtils.isEmpty(readGameBundleBean.courseId)) {
            ShareDataManager.getInstance().put("readGameCourseId", readGameBundleBean.courseId, 2, true);
        }
        if (!TextUtils.isEmpty(readGameBundleBean.subjectId)) {
            // Integer.parseInt is not guarded, so a non-numeric subjectId throws here; "12" is
            // stored as 12, which handleLoadingEffect later reads.
            ShareDataManager.getInstance().put("readGameSubjectId", Integer.parseInt(readGameBundleBean.subjectId), 2, true);
        }

        // Unlike the two ids above, stuCouId is stored even when it is null or empty.
        ShareDataManager.getInstance().put("readGameStuCouId", readGameBundleBean.stuCouId, 2, true);
        // Published last, after all writes, so observers receive the fully populated bean.
        readGameBundleBeanLiveData.setValue(readGameBundleBean);
    }

    /**
     * Each field comes from the Bundle when one is given and from the JSON otherwise. Missing
     * string keys differ by source: Bundle.getString gives null, while optString gives "". Missing
     * int keys give 0 from both. The "code" key fills courseType.
     */
    public void setReadGameBeanValue(ReadGameBundleBean readGameBundleBean, Bundle data, JSONObject jsonObject) {
        readGameBundleBean.courseType = data != null ? data.getString("code") : jsonObject.optString("code");
        readGameBundleBean.stuCouId = data != null ? data.getString("stuCouId") : jsonObject.optString("stuCouId");
        readGameBundleBean.subjectId = data != null ? data.getString("subjectId") : jsonObject.optString("subjectId");
        readGameBundleBean.couStatus = data != null ? data.getString("couStatus") : jsonObject.optString("couStatus");
        readGameBundleBean.courseId = data != null ? data.getString("courseId") : jsonObject.optString("courseId");
        readGameBundleBean.hideOther = data != null ? data.getInt("hideOther", 0) : jsonObject.optInt("hideOther", 0);
        readGameBundleBean.bookId = data != null ? data.getInt("bookId", 0) : jsonObject.optInt("bookId", 0);
        readGameBundleBean.gameMode = data != null ? data.getInt("gameMode", 0) : jsonObject.optInt("gameMode", 0);
        readGameBundleBean.planId = data != null ? data.getString("planId") : jsonObject.optString("planId");
        readGameBundleBean.from = data != null ? data.getString("from") : jsonObject.optString("from");
    }

    /**
     * Only warns: the toast is the sole effect, and the caller continues whatever the free space.
     */
    public void checkMemory() {
        long[] sdCardMemory = MemoryManager.getSDCardMemory();
        // 可用空间换算为 MB
        if (sdCardMemory[1] / 1024 / 1024 < 500) {
            // Shown below 500 MB, e.g. 400 × 1024 × 1024 bytes reduces to 400 and triggers the
            // toast.
            XesToastUtils.showToast("当前手机可用内存不足，为了更好体验建议你清理手机内存");
        }
    }

    /**
     * Linear search of the cached config's otherTasks; each code goes through String.valueOf
     * before the comparison, so numeric codes match their decimal text, and the first match wins.
     */
    public String getCodeColor(String code) {
        if (appJsonBeanLiveData.getValue() != null && appJsonBeanLiveData.getValue().listConfig != null && appJsonBeanLiveData.getValue().listConfig.otherTasks != null && appJsonBeanLiveData.getValue().listConfig.otherTasks.size() > 0) {
            for (int i = 0; i < appJsonBeanLiveData.getValue().listConfig.otherTasks.size(); i++) {
                if (String.valueOf(appJsonBeanLiveData.getValue().listConfig.otherTasks.get(i).code).equals(code)) {
                    return appJsonBeanLiveData.getValue().listConfig.otherTasks.get(i).color;
                }
            }
        }
        // Returned when no config is cached, the list is empty or no code matches.
        return "#339CF30A";
    }

    /**
     * Never returns null: it returns the first non-null title whose type matches, or else a new
     * empty TaskTitle, so callers' null checks always pass.
     */
    public AppJsonBean.TaskTitle getTaskTitle(int type) {
        if (appJsonBeanLiveData.getValue() != null && appJsonBeanLiveData.getValue().listConfig != null && appJsonBeanLiveData.getValue().listConfig.tasks != null
                && appJsonBeanLiveData.getValue().listConfig.tasks.taskTitle != null && appJsonBeanLiveData.getValue().listConfig.tasks.taskTitle.size() > 0) {
            List<AppJsonBean.TaskTitle> taskTitle = appJsonBeanLiveData.getValue().listConfig.tasks.taskTitle;
            for (AppJsonBean.TaskTitle title : taskTitle) {
                if (title != null && title.type == type) {
                    return title;
                }
            }
        }

        return new AppJsonBean.TaskTitle();
    }

    /**
     * 设置动态背景
     *
     * @param mContext
     * @param type
     * @param imageTitle
     * @param defaultImg
     */
    public void setTitleIcon(Context mContext, int type, final ImageView imageTitle, int defaultImg, int defaultImgPad) {
        AppJsonBean.TaskTitle taskTitle = getTaskTitle(type);
        if (taskTitle != null) {
            String cardTitleIcon = taskTitle.cardTitleIcon;
            // On tablets both the icon URL and the fallback resource switch to their pad variants
            // together.
            if (DeviceUtils.isTablet(mContext)) {
                cardTitleIcon = taskTitle.cardTitleIconPad;
                defaultImg = defaultImgPad;
            }
            if (!TextUtils.isEmpty(cardTitleIcon)) {
                // The copy is needed because defaultImg is reassigned above, so it is not
                // effectively final and cannot be captured by the listener.
                int finalDefaultImg = defaultImg;
                // Asynchronous: the background changes when the load completes, possibly after
                // this method returns.
                ImageLoader.with(mContext).load(cardTitleIcon).diskCacheStrategy(DiskCacheStrategy.ALL).asBitmap(new SingleConfig.BitmapListener() {
                    @Override
                    public void onSuccess(Drawable drawable) {
                        imageTitle.setBackground(drawable);
                    }

                    @Override
                    public void onFail() {
                        if (showPreviewPlaceholder()) {
                            imageTitle.setBackgroundResource(finalDefaultImg);
                        }
                    }
                });
            } else {
                if (showPreviewPlaceholder()) {
                    imageTitle.setBackgroundResource(defaultImg);
                }
            }
        }
    }

    /**
     * 设置动态点九背景
     *
     * @param mContext
     * @param type
     * @param imageTitle
     * @param defaultImg
     */
    public void setTitleIconPoint9(Context mContext, int type, final ImageView imageTitle, int defaultImg, int defaultImgPad) {
        AppJsonBean.TaskTitle taskTitle = getTaskTitle(type);
        if (taskTitle != null) {
            String cardTitleIcon = taskTitle.cardTitleIcon;
            if (DeviceUtils.isTablet(mContext)) {
                cardTitleIcon = taskTitle.cardTitleIconPad;
                defaultImg = defaultImgPad;
            }
            if (!TextUtils.isEmpty(cardTitleIcon)) {
                try {
                    int finalDefaultImg = defaultImg;
                    // preload() starts the request without a view target, and all view updates
                    // happen in the listener.
                    Glide.with(mContext).asFile().load(cardTitleIcon).addListener(new RequestListener<File>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                            if (showPreviewPlaceholder()) {
                                imageTitle.setBackgroundResource(finalDefaultImg);
                            }
                            // Returning false lets Glide continue its normal failure handling
                            // after the placeholder is set.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                            try (FileInputStream fileInputStream = new FileInputStream(resource)) {
                                // If decoding yields null, the next call throws, the catch below
                                // prints it, and the background is left unchanged with no
                                // fallback.
                                Bitmap bitmap = BitmapFactory.decodeStream(fileInputStream);
                                byte[] chunk = bitmap.getNinePatchChunk();
                                // A valid chunk gives a stretchable NinePatchDrawable; any other
                                // image is set as a plain BitmapDrawable.
                                if (NinePatch.isNinePatchChunk(chunk)) {
                                    // The empty Rect gives the drawable zero padding.
                                    NinePatchDrawable patchy = new NinePatchDrawable(bitmap, chunk, new Rect(),
                                            null);
                                    imageTitle.setBackground(patchy);
                                } else {
                                    BitmapDrawable m = new BitmapDrawable(bitmap);
                                    imageTitle.setBackground(m);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Returning true marks the resource as handled by this listener.
                            return true;
                        }
                    }).preload();
                } catch (Exception e) {
                    if (showPreviewPlaceholder()) {
                        imageTitle.setBackgroundResource(defaultImg);
                    }
                }
            } else {
                if (showPreviewPlaceholder()) {
                    imageTitle.setBackgroundResource(defaultImg);
                }
            }
        }
    }

    /**
     * 设置动态点九背景
     *
     * @param mContext
     * @param titleIcon
     * @param imageTitle
     * @param defaultImg
     */
    public void setTitleIconPoint9(Context mContext, String titleIcon, final View imageTitle, int defaultImg) {
        if (!TextUtils.isEmpty(titleIcon)) {
            try {
                int finalDefaultImg = defaultImg;
                Glide.with(mContext).asFile().load(titleIcon).addListener(new RequestListener<File>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                        if (showPreviewPlaceholder()) {
                            imageTitle.setBackgroundResource(finalDefaultImg);
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                        try (FileInputStream fileInputStream = new FileInputStream(resource)) {
                            Bitmap bitmap = BitmapFactory.decodeStream(fileInputStream);
                            byte[] chunk = bitmap.getNinePatchChunk();
                            if (NinePatch.isNinePatchChunk(chunk)) {
                                NinePatchDrawable patchy = new NinePatchDrawable(bitmap, chunk, new Rect(),
                                        null);
                                imageTitle.setBackground(patchy);
                            } else {
                                BitmapDrawable m = new BitmapDrawable(bitmap);
                                imageTitle.setBackground(m);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    }
                }).preload();
            } catch (Exception e) {
                if (showPreviewPlaceholder()) {
                    imageTitle.setBackgroundResource(defaultImg);
                }
            }
        } else {
            if (showPreviewPlaceholder()) {
                imageTitle.setBackgroundResource(defaultImg);
            }
        }
    }

    /**
     * 设置动态背景
     *
     * @param mContext
     * @param url
     * @param view
     * @param defaultImg
     */
    public void dynamicResourceBgImg(Context mContext, String url, final View view, int defaultImg) {
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.with(mContext).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).asBitmap(new SingleConfig.BitmapListener() {
                @Override
                public void onSuccess(Drawable drawable) {
                    if (drawable != null) {
                        view.setBackground(drawable);
                    } else {

                        if (showPreviewPlaceholder()) {
                            view.setBackgroundResource(defaultImg);
                        }
                    }
                }

                @Override
                public void onFail() {
                    if (showPreviewPlaceholder()) {
                        view.setBackgroundResource(defaultImg);
                    }
                }
            });
        } else {
            if (showPreviewPlaceholder()) {
                view.setBackgroundResource(defaultImg);
            }
        }
    }

    /**
     * 设置动态背景
     *
     * @param mContext
     * @param url
     * @param view
     * @param defaultImg
     */
    public void dynamicBackgroundImg(Context mContext, String url, final View view, int defaultImg) {
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.with(mContext).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).asBitmap(new SingleConfig.BitmapListener() {
                @Override
                public void onSuccess(Drawable drawable) {
                    if (drawable != null) {
                        view.setBackground(drawable);
                    } else {
                        view.setBackgroundResource(defaultImg);
                    }
                }

                @Override
                public void onFail() {
                    view.setBackgroundResource(defaultImg);
                }
            });
        } else {
            view.setBackgroundResource(defaultImg);
        }
    }

    /**
     * 设置动态图
     *
     * @param mContext
     * @param url
     * @param imageView
     * @param defaultImg
     */
    public void dynamicResourceImg(Context mContext, String url, final ImageView imageView, int defaultImg) {
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.with(mContext)
                    .load(url)
                    .placeHolder(showPreviewPlaceholder() ? defaultImg : 0)
                    .error(showPreviewPlaceholder() ? defaultImg : 0)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
        } else {
            if (showPreviewPlaceholder()) {
                imageView.setImageResource(defaultImg);
            }
        }
    }

    /**
     * A null view or empty color does nothing. Color.parseColor accepts forms such as #RRGGBB,
     * #AARRGGBB or a known color name and throws otherwise, which the catch absorbs, leaving the
     * old color.
     */
    public void dynamicResourceTextColor(String color, TextView textView) {
        if (textView != null && !TextUtils.isEmpty(color)) {
            try {
                // 解析颜色值
                int parsedColor = Color.parseColor(color);

                // 设置文本颜色
                textView.setTextColor(parsedColor);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 动态修改色值
     *
     * @param clBg
     */
    public void dynamicResourceCardColor(ConstraintLayout clBg) {
        if (clBg != null) {
            if (appJsonBeanLiveData != null && appJsonBeanLiveData.getValue() != null && appJsonBeanLiveData.getValue().listConfig != null
                    && !TextUtils.isEmpty(appJsonBeanLiveData.getValue().listConfig.cardColor)) {
                try {
                    // 解析颜色值
                    int parsedColor = Color.parseColor(appJsonBeanLiveData.getValue().listConfig.cardColor);

                    // 设置背景颜色
                    clBg.setBackgroundColor(parsedColor);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     *
     * @param colorCode 16进制颜色码 例如 #FFFFFF
     * @param layout 设置的控件
     */
    public void dynamicResourceRadiusColor(String colorCode, View layout) {
        if (layout != null && !TextUtils.isEmpty(colorCode)) {
            try {
                GradientDrawable drawable = new GradientDrawable();
                drawable.setCornerRadius(XesDensityUtils.dp2px(30));
                drawable.setColor(Color.parseColor(colorCode));
                layout.setBackground(drawable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
