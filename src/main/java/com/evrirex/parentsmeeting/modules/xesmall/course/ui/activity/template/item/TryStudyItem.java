/*
 * Shows the free-trial entry of a course introduction and plays trial videos. convert binds a
 * TryStudyEntity, and setAudition hides the entry when there are no trials; otherwise it shows the
 * entry and preloads the first trial's image, keeping the outcome in isAuditionImgLoaded. A tap
 * either plays a single trial directly or opens an AuditionsDialog to pick one. playAudition then
 * starts the player with the video URL, a title and the course id. The bury methods send events
 * only when an id and the course's public parameters are both present, and they merge those public
 * parameters with the entity's own.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.item;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.parentsmeeting.module.videoplayer.media.AppAloneVideoActivity;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.CourseDetailMallEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.introduction.IntroductionItemBaseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.introduction.TryBean;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.introduction.TryStudyEntity;
import com.evrirex.parentsmeeting.modules.xesmall.dialog.AuditionsDialog;
import com.evrirex.ui.adapter.ViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 免费试听
 */
public class TryStudyItem extends CourseInstructBaseItem {

    private Context mContext;
    private BaseApplication mBaseApplication;
    //试听图片是否加载完成
    private boolean isAuditionImgLoaded;
    /**
     * Clickable trial entry; its visibility follows whether the bound entity has any trials.
     */
    private View cl_try;
    private CourseDetailMallEntity mCourseDetailMallEntity;
    /**
     * Public tracking parameters read once in the constructor; every event sent here starts from a
     * copy of them.
     */
    private Map<String, Object> outPublicParams;
    /**
     * Entity from the most recent convert, read later by the click and tracking callbacks.
     */
    IntroductionItemBaseEntity mCourseDescriptionEntity;

    public TryStudyItem(Context mContext, CourseDetailMallEntity courseDetailMallEntity) {
        this.mContext = mContext;
        this.mBaseApplication = BaseApplication.getInstance();
        this.mCourseDetailMallEntity = courseDetailMallEntity;
        // courseDetailMallEntity must be non-null here, and its course message is read again when
        // a trial is played.
        this.outPublicParams = courseDetailMallEntity.getOutPublicBuryParam();
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_course_detail_try_study;
    }

    @Override
    public boolean isShowView(IntroductionItemBaseEntity entity, int position) {

        // Only entities with construct type 12 use this item.
        return entity.getConstructType() == 12;
    }


    @Override
    public void initView(ViewHolder holder, int position) {
        cl_try = holder.getConvertView().findViewById(R.id.cl_try);
    }

    /**
     * 试听列表
     *
     * @param auditionList
     */
    private void showAuditionDialog(List<TryBean> auditionList) {

        // A null or empty list, or one with several entries, goes to the dialog instead.
        if (auditionList != null && auditionList.size() == 1) {
            //只有一个课程试听直接跳播放页
            playAudition(auditionList.get(0));
        } else {

            new AuditionsDialog(mContext, mBaseApplication, false, auditionList, new AuditionsDialog.OnAuditionItemClickListener() {
                @Override
                public void onAuditionItemClick(TryBean auditionEntity) {
                    playAudition(auditionEntity);
                    buryClickAuditionItem(auditionEntity);
                }
            }).showDialog();
            // The list show event is sent right after the dialog is shown, using the entity saved
            // by convert.
            buryShowAuditionList(mCourseDescriptionEntity);
        }
    }

    /**
     * 播放试听
     *
     * @param itemEntity
     */
    private void playAudition(TryBean itemEntity) {
        //试听
        if (TextUtils.isEmpty(itemEntity.getUrl())) {
            // With no URL, only a toast is shown and nothing is played.
            XesToastUtils.showToast("老师还未录制试听课程哦！");
            return;
        }
        // The flag tracks the first trial's image, while the image URL passed is that of the trial
        // being played.
        String imgUrl = isAuditionImgLoaded ? itemEntity.getImgUrl() : "";
        AppAloneVideoActivity.openPlayerFromCourseDetail(mContext,itemEntity.getUrl(), true, "免费试听", imgUrl,  mCourseDetailMallEntity.getCourseMsg().getCourseId());

    }

    @Override
    public void convert(ViewHolder holder, final IntroductionItemBaseEntity introductionItemBaseEntity, int position) {
        // The cast assumes a TryStudyEntity, which matches the construct type accepted by
        // isShowView.
        final TryStudyEntity courseDescriptionEntity = (TryStudyEntity) introductionItemBaseEntity;
        // Saved so the click callbacks and tracking see the entity from the latest bind.
        mCourseDescriptionEntity = courseDescriptionEntity;
        setAudition(courseDescriptionEntity);
        cl_try.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // Reads the trial list at click time, from the entity captured in this bind.
                showAuditionDialog(courseDescriptionEntity.getAuditionInfos());
                buryClickAudition(mCourseDescriptionEntity);
            }
        });
        buryInstructItemShow(introductionItemBaseEntity);
    }

    /**
     * Sends the entry click event; the entity's click parameters are added after the public ones,
     * so on a shared key the entity value wins.
     */
    protected void buryClickAudition(IntroductionItemBaseEntity introductionItemBaseEntity) {
        String clickId = introductionItemBaseEntity.getClickId();
        Map<String, Object> clickBuryParams;
        // No event at all when the click id is empty or there are no public parameters.
        if (!TextUtils.isEmpty(clickId) && !XesEmptyUtils.isEmpty(outPublicParams)) {
            clickBuryParams = new HashMap<String, Object>();
            clickBuryParams.putAll(outPublicParams);
            if (!XesEmptyUtils.isEmpty(introductionItemBaseEntity.getClickBuryParams())) {
                clickBuryParams.putAll(introductionItemBaseEntity.getClickBuryParams());
            }
            XrsBury.clickBury4id(clickId, GSONUtil.GsonString(clickBuryParams));
        }
    }


    /**
     * Click event for a chosen trial, sent under the module's click id with the trial's id under
     * "video_ids"; that put runs after the public parameters, so it replaces any public value
     * under the same key.
     */
    protected void buryClickAuditionItem(TryBean auditionEntity) {
        // Nothing is sent before convert has stored an entity.
        if (mCourseDescriptionEntity == null) {
            return;
        }
        String clickId = mCourseDescriptionEntity.getClickId();
        Map<String, Object> clickBuryParams;
        if (!TextUtils.isEmpty(clickId) && !XesEmptyUtils.isEmpty(outPublicParams)) {
            clickBuryParams = new HashMap<String, Object>();
            clickBuryParams.putAll(outPublicParams);
            clickBuryParams.put("video_ids", auditionEntity.getId());
            XrsBury.clickBury4id(clickId, GSONUtil.GsonString(clickBuryParams));
        }
    }

    /**
     * Show event for the trial list, built like the entry click event but from the show id and
     * show parameters.
     */
    protected void buryShowAuditionList(IntroductionItemBaseEntity introductionItemBaseEntity) {
        if (introductionItemBaseEntity == null) {
            return;
        }
        String showId = introductionItemBaseEntity.getShowId();
        Map<String, Object> showBuryParams;
        if (!TextUtils.isEmpty(showId) && !XesEmptyUtils.isEmpty(outPublicParams)) {
            showBuryParams = new HashMap<String, Object>();
            showBuryParams.putAll(outPublicParams);
            if (!XesEmptyUtils.isEmpty(introductionItemBaseEntity.getShowBuryParams())) {
                showBuryParams.putAll(introductionItemBaseEntity.getShowBuryParams());
            }
            XrsBury.showBury4id(showId, GSONUtil.GsonString(showBuryParams));
        }
    }

    /**
     * 设置试听
     */
    private void setAudition(TryStudyEntity courseDescriptionEntity) {
        //显示
        if (XesEmptyUtils.isNotEmpty(courseDescriptionEntity.getAuditionInfos())) {
            List<TryBean> auditionEntitys = courseDescriptionEntity.getAuditionInfos();
            // The entry is visible only when the list holds at least one trial.
            if (auditionEntitys == null || auditionEntitys.size() == 0) {
                cl_try.setVisibility(View.GONE);
            } else {
                initAuditionImg(auditionEntitys);
                cl_try.setVisibility(View.VISIBLE);
            }
        } else {
            cl_try.setVisibility(View.GONE);
        }
    }

    private void initAuditionImg(List<TryBean> auditionEntitys) {
        //预加载第一个试听的图片，加载成功后作为播放页封面
        if (auditionEntitys.get(0) == null) {
            // A null first trial skips the preload and leaves the loaded flag unchanged.
            return;
        }
        // The load is asynchronous, so a tap that comes before a callback sees the flag's earlier
        // value.
        ImageLoader.with(mContext)
                .load(auditionEntitys.get(0).getImgUrl())
                .asBitmap(new SingleConfig.BitmapListener() {
                    @Override
                    public void onSuccess(Drawable resource) {
                        // Written only from these callbacks; until one arrives the flag stays
                        // false or keeps the last result.
                        isAuditionImgLoaded = true;
                    }

                    @Override
                    public void onFail() {
                        isAuditionImgLoaded = false;
                    }
                });
    }
}
