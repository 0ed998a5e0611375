/*
 * Shows the service item of card type "1" as an auto-looping image carousel with a circle
 * indicator, clipped to rounded corners. bindData picks the first type-"1" item from the section,
 * hands its main image list to LooperView, and shows the indicator only when there are two or more
 * images. A TimerViewPager advances the pages. Looping starts on attach, on resume or when a swipe
 * goes idle, and stops on detach, on pause or while the user drags. Starting also needs
 * setAutoLoopEnable(true) from the caller, because that flag starts false. Each selected page
 * calls showLog, which tags the card's show parameters with page and lifecycle state from the
 * owner set by setLifecycleOwner.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.servecontent;

import android.content.Context;
import android.graphics.Outline;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.frameutils.view.XesViewUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.home.banner.TimerViewPager;
import com.evrirex.parentsmeeting.modules.contentcenter.home.banner.looper.LooperView;
import com.evrirex.parentsmeeting.modules.contentcenter.home.base.section.BaseItemListTemplateEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.famousteacher.TeacherAndCourseSectionEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.SectionBuryHelper;
import com.evrirex.ui.widget.circleindicator.LooperCircleIndicator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeServeLiveCardView extends ConstraintLayout{
    private LooperView looperView;
    private LooperCircleIndicator indicator;
    /**
     * Advances the looper pager every 5000 ms. initView creates it while autoLoop still holds its
     * initial true, so every instance has one.
     */
    private TimerViewPager handler;
    private LifecycleOwner mLifecycleOwner;
    /**
     * The last section given to bindData with a non-empty item list; showLog reads it again to
     * find the card for the selected position.
     */
    TeacherAndCourseSectionEntity columnNormalEntity;
    /**
     * bindData sets this from the image count, true for two or more. It gates the attach, detach
     * and scroll handlers, but not onPause or onResume.
     */
    private boolean autoLoop = true;

    public HomeServeLiveCardView(Context context) {
        this(context, null);
    }

    public HomeServeLiveCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeServeLiveCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.content_center_template_home_serve_left_view, this);
        looperView = view.findViewById(R.id.lv_live_view);
        indicator = view.findViewById(R.id.ci_live_indicator);
        looperView.setClipToOutline(true);

        // The radius is kept in dp and converted to pixels inside getOutline, so the outline
        // always uses the view's current width and height.
        int roundCornerDp = looperView.getResources().getInteger(R.integer.home_corner_8);

        // With setClipToOutline above, this clips every carousel page to a rounded rectangle.
        looperView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                int dp2px = XesDensityUtils.dp2px(roundCornerDp);
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), dp2px);
            }
        });

        if (autoLoop) {
            handler = new TimerViewPager(looperView, 5000);
        }

        looperView.setLooperListener(looperListener);
    }

    public void bindData(TeacherAndCourseSectionEntity sectionEntity) {
        // A null section or an empty item list returns here, so the view and the stored section
        // keep their previous state.
        if (sectionEntity == null || XesEmptyUtils.isEmpty(sectionEntity.getItemList())) {
            return;
        }

        this.columnNormalEntity = sectionEntity;

        List<BaseItemListTemplateEntity.ItemListBean<TeacherAndCourseSectionEntity.ItemMsg>> itemList = sectionEntity.getItemList();
        BaseItemListTemplateEntity.ItemListBean<TeacherAndCourseSectionEntity.ItemMsg> bean = getEntity(itemList);
        if (bean == null) {
            return;
        }

        TeacherAndCourseSectionEntity.ItemMsg itemMsg = bean.getItemMsg();
        if (itemMsg == null ||XesEmptyUtils.isEmpty(itemMsg.getMainImgList())) {
            return;
        }

        // LooperView gets the whole bean and its image list; HomeLiveLoopHolder builds each page.
        looperView.updateData(bean, itemMsg.getMainImgList(), new HomeLiveLoopHolder(getContext()));
        //个数大于1的情况下才显示轮播指示器
        if (XesEmptyUtils.size(itemMsg.getMainImgList()) > 1) {
            // Because this runs on every bind, loop control follows the latest data: one image
            // hides the indicator and turns off attach-, detach- and scroll-driven looping.
            autoLoop = true;
            indicator.setVisibility(VISIBLE);
            indicator.setViewPager(looperView.getViewPager(), itemMsg.getMainImgList());
            // The indicator starts on the first dot to match the pager's first page.
            indicator.initSelectedView(0);
        } else {
            autoLoop = false;
            indicator.setVisibility(GONE);
        }
    }

    /**
     * Returns the first item whose serve card type is "1", or null when none matches. Later
     * matches and items without an item message are ignored.
     */
    private BaseItemListTemplateEntity.ItemListBean<TeacherAndCourseSectionEntity.ItemMsg> getEntity(List<BaseItemListTemplateEntity.ItemListBean<TeacherAndCourseSectionEntity.ItemMsg>> list) {
        for (int i = 0; i < list.size(); i++) {
            BaseItemListTemplateEntity.ItemListBean<TeacherAndCourseSectionEntity.ItemMsg> bean = list.get(i);
            if (bean.getItemMsg() != null && TextUtils.equals("1", bean.getItemMsg().getServeColumnCardType())) {
                return bean;
            }
        }

        return null;
    }

    private void startLoop() {
        // Both checks are needed. handler is always created, but isAutoLoopEnable starts false, so
        // nothing loops until setAutoLoopEnable(true) is called.
        if (handler != null && isAutoLoopEnable) {
            handler.startLoop();
        }
    }

    private void stopLoop() {
        if (handler != null) {
            handler.stopLoop();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoLoop) {
            // With zero or one real page the timer is stopped instead of started.
            if (looperView.getRealTotalCount() > 1) {
                startLoop();
            } else {
                stopLoop();
            }
        }
    }

    /**
     * Field initializers run before the constructor body, so this listener is already set when
     * initView registers it.
     */
    LooperView.ILooperListener looperListener = new LooperView.ILooperListener() {
        @Override
        public void onSelected(int position, int total) {

            // A page selection is logged unless the owner's page status is 3.
            if (XesViewUtils.getPageStatus(mLifecycleOwner) != 3){
                showLog(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (autoLoop) {
                // 0: scroll idle
                if (state != 0) {
                    // Any non-idle state, such as a drag, pauses the timer so the page is not
                    // moved under the user's finger. Idle restarts it, subject to the checks in
                    // startLoop.
                    stopLoop();
                } else {
                    startLoop();
                }
            }

        }
    };

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (autoLoop) {
            stopLoop();
        }
    }

    /**
     * A caller-controlled switch that only startLoop reads; it defaults to false.
     */
    private boolean isAutoLoopEnable = false;
    /**
     * onPause and onResume do not check autoLoop; only handler and isAutoLoopEnable decide whether
     * the timer runs.
     */
    public void onPause() {
        stopLoop();
    }

    public void onResume() {
        startLoop();
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        this.mLifecycleOwner = lifecycleOwner;
    }

    public void setAutoLoopEnable(boolean autoLoopEnable) {
        isAutoLoopEnable = autoLoopEnable;
    }

    /**
     * Finds the type-"1" card again from the stored section and reports the image at realPosition.
     * A position at or past the image count reports nothing.
     */
    public void showLog(int realPosition) {
        if (columnNormalEntity != null) {
            List<BaseItemListTemplateEntity.ItemListBean<TeacherAndCourseSectionEntity.ItemMsg>> itemList = columnNormalEntity.getItemList();
            if (itemList != null) {
                if (!itemList.isEmpty()) {
                    BaseItemListTemplateEntity.ItemListBean<TeacherAndCourseSectionEntity.ItemMsg> bean = getEntity(itemList);
                    if (bean != null && XesEmptyUtils.size(bean.getItemMsg().getMainImgList()) > realPosition) {
                        TeacherAndCourseSectionEntity.ServiceCard serviceCard = bean.getItemMsg().getMainImgList().get(realPosition);
                        Map<String, Object> map = new HashMap<>();//传参
                        map.put("top_page", XesViewUtils.getPageStatus(mLifecycleOwner));
                        // When there is no owner or lifecycle, life_cycle falls back to the string
                        // "zero".
                        map.put("life_cycle", mLifecycleOwner != null && mLifecycleOwner.getLifecycle() != null
                                ? mLifecycleOwner.getLifecycle().getCurrentState(): "zero");
                        map.put("current_time", System.currentTimeMillis());
                        map.put("cur_position", realPosition);

                        // The extra keys are merged into the card's own show parameters before
                        // SectionBuryHelper.show; if the card has none, it is reported without
                        // them.
                        if (serviceCard.getShowParameter() != null) {
                            serviceCard.getShowParameter().putAll(map);
                        }

                        SectionBuryHelper.show(bean.getShowId(), serviceCard);
                    }
                }
            }
        }
    }
}
