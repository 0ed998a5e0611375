/*
 * Renders an experience-course section: a header with an optional subtitle and a jump arrow, above
 * a grid of course items shown by an ExperienceAdapter, and drives video autoplay for those items.
 * onCreateView must run first, because it sets the view fields that onBindData and playVideo use.
 * onBindData stores the entity, sets up the grid and sets isHasVideo. The host's live-status
 * callback then goes through onLiveStatus into playVideo, which starts the video item that covers
 * most of the middle third of the screen. Detach and pause stop playback through the same adapter.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.experiencecourse;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.SectionBuryHelper;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TemplateUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.subject.entity.HeaderMsg;
import com.evrirex.ui.widget.GridSpacingItemDecoration;

import java.util.List;

/**
 * 体验课模板
 */

public class ExperienceCourseController extends TemplateController<ExperienceCourseEntity> {
    private RecyclerView recyclerView;
    private ImageView ivRightArrow;
    private TextView subTitleView;
    /**
     * Last bound entity; the arrow click listener and playVideo read it, so both always follow the
     * most recent bind.
     */
    private ExperienceCourseEntity entity;
    private ExperienceAdapter experienceAdapter;
    /**
     * Builds the controller from the context alone; the lifecycle owner passed in is not used.
     */
    public static Factory FACTORY = new Factory<ExperienceCourseController>() {
        @Override
        public ExperienceCourseController get(Context context, LifecycleOwner lifecycleOwner) {
            return new ExperienceCourseController(context);
        }
    };
    /**
     * Last value received in onLiveStatus; it is forwarded to the adapter before each play or
     * stop, and detach resets it to false.
     */
    private boolean livePlayStatus = false;
    /**
     * True when at least one bound item has a non-empty video URL; it gates playVideo,
     * isLiveCanPlay and getLiveViewLocationOnScreenY.
     */
    private boolean isHasVideo = false;

    public ExperienceCourseController(Context context) {
        super(context);
    }

    public ExperienceCourseController(Context context, boolean isSubject) {
        super(context);
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.content_template_experience_course, parent, false);
        LinearLayout llParentLayout = view.findViewById(R.id.ll_parent_layout);
        LinearLayout llTitleLayout = view.findViewById(R.id.ll_title_layout);
        recyclerView = view.findViewById(R.id.recyclerView);
        subTitleView = view.findViewById(R.id.subTitleView);
        ivRightArrow = view.findViewById(R.id.iv_right_arrow);
        // Outer margins: on a pad, 24dp on the sides and 16dp at the bottom; on a phone, 12dp on
        // both.
        int dp16, dp12;
        if (XesDeviceInfoUtils.isPad(context)) {
            dp16 = XesDensityUtils.dp2px(24);
            dp12 = XesDensityUtils.dp2px(16);
        } else {
            dp16 = XesDensityUtils.dp2px(12);
            dp12 = XesDensityUtils.dp2px(12);
        }
        // Margins are applied only when the inflated root already has layout params from the
        // parent.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) llParentLayout.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.setMargins(dp16, 0, dp16, dp12);
            llParentLayout.setLayoutParams(layoutParams);
        }
        // dp16 is reused for the inner padding: 16dp sides on a pad, 12dp on a phone, with 16dp
        // top and bottom on both.
        dp16 = XesDeviceInfoUtils.isPad(context) ? XesDensityUtils.dp2px(16) : XesDensityUtils.dp2px(12);
        llParentLayout.setPadding(
                dp16, XesDensityUtils.dp2px(16),
                dp16, XesDensityUtils.dp2px(16));

        // Only the bottom padding of the title row is set, 16dp on a pad and 15dp on a phone, to
        // space it from the grid.
        llTitleLayout.setPadding(0,
                0, 0, XesDeviceInfoUtils.isPad(context) ? XesDensityUtils.dp2px(16) : XesDensityUtils.dp2px(15));
        return view;
    }

    /**
     * A null entity returns at once and leaves the views showing the previous bind.
     */
    public void onBindData(View view, TemplateEntity tempEntity, int position, boolean isGroupLast) {
        if (tempEntity == null) {
            return;
        }
        entity = (ExperienceCourseEntity) tempEntity;
        // Without a header both the subtitle and the arrow are hidden; with one, each is shown
        // only when its own field is non-empty.
        if (entity.getHeaderMsg() != null) {
            if (!TextUtils.isEmpty(entity.getHeaderMsg().getTitle())) {
                subTitleView.setVisibility(View.VISIBLE);
                subTitleView.setText(entity.getHeaderMsg().getTitle());
            } else {
                subTitleView.setVisibility(View.GONE);
            }

            // The arrow image is loaded only when a URL is given; otherwise the view keeps its
            // current image.
            if (!TextUtils.isEmpty(entity.getHeaderMsg().getMoreArrow())) {
                ImageLoader.with(mContext).load(entity.getHeaderMsg().getMoreArrow()).into(ivRightArrow);
            }

            if (!TextUtils.isEmpty(entity.getHeaderMsg().getJumpUrl())) {
                ivRightArrow.setVisibility(View.VISIBLE);
                ivRightArrow.setOnClickListener(new OnUnDoubleClickListener() {
                    @Override
                    public void onUnDoubleClick(View v) {
                        // The cast requires mContext to be an Activity; the click both jumps and
                        // reports the header click.
                        TemplateUtil.jumpScheme((Activity) mContext, entity.getHeaderMsg().getJumpUrl());
                        SectionBuryHelper.click(entity.getHeaderMsg());
                    }
                });
            } else {
                ivRightArrow.setVisibility(View.GONE);
            }
        } else {
            subTitleView.setVisibility(View.GONE);
            ivRightArrow.setVisibility(View.GONE);
        }
        // The adapter is created once, with the template id of the first bound entity, and later
        // binds reuse it.
        if (experienceAdapter == null) {
            experienceAdapter = new ExperienceAdapter(mContext, entity.getTemplateId());
            recyclerView.setAdapter(experienceAdapter);
        }


        List<ExperienceCourseEntity.ItemListBean> itemList = entity.getItemList();
        if (XesEmptyUtils.isNotEmpty(itemList)) {
            recyclerView.setVisibility(View.VISIBLE);
            // The grid is rebuilt on every bind: a pad gets 4 columns with 16dp horizontal
            // spacing, a phone 2 columns with 8dp, and both get 16dp vertical spacing.
            addGridLayoutManager(XesDeviceInfoUtils.isPad(mContext) ? XesDensityUtils.dp2px(16) : XesDensityUtils.dp2px(8), XesDensityUtils.dp2px(16), XesDeviceInfoUtils.isPad(mContext) ? 4 : 2);

            experienceAdapter.setData(itemList);
            experienceAdapter.setExperienceCourseEntity(entity);
            experienceAdapter.setParentPosition(position);
            // Reset before the scan so that a rebind with no video items clears the flag; the scan
            // stops at the first item that has a video URL.
            isHasVideo = false;
            for (ExperienceCourseEntity.ItemListBean data : itemList) {
                if (!TextUtils.isEmpty(data.getItemMsg().getVideoUrl())) {
                    isHasVideo = true;
                    break;
                }
            }

        } else {
            recyclerView.setVisibility(View.GONE);
            isHasVideo = false;
        }
    }


    /**
     * A new GridLayoutManager replaces the old one, and earlier item decorations are removed
     * before a single GridSpacingItemDecoration with the same column count is added.
     */
    private void addGridLayoutManager(int spacing, int spacingY, int column) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, column);
        recyclerView.setLayoutManager(gridLayoutManager);
        int i = 0;
        while (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(i);
            i++;
        }
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(column, spacing, spacingY, false));
    }

    @Override
    public void onBindData(View view, ExperienceCourseEntity entity, int position) {
        // The typed entry point delegates to the general bind, with isGroupLast set to false.
        onBindData(view, entity, position, false);
    }

    @Override
    public void onViewAttachedToWindow(ExperienceCourseEntity templateEntity, int position, int autoPlayViewStatus) {
        // Exposure events are skipped when autoPlayViewStatus is 3. The section event also needs a
        // showId, while the header event is sent whenever a header exists.
        super.onViewAttachedToWindow(templateEntity, position, autoPlayViewStatus);
        ExperienceCourseEntity entity = templateEntity;
        if (entity.getShowId() != null) {
            if (autoPlayViewStatus != 3) {
                XrsBury.showBury4id(entity.getShowId(), GSONUtil.GsonString(entity.getShowParameter()));
            }
        }
        if (autoPlayViewStatus != 3) {
            if (entity.getHeaderMsg() != null) {
                HeaderMsg headerMsg = entity.getHeaderMsg();
                XrsBury.showBury4id(headerMsg.getShowId(), GSONUtil.GsonString(headerMsg.getShowParameter()));
            }

        }
    }

    @Override
    public void onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow();
        // Clears the live flag on the adapter too, then calls stopPlayVideo(true).
        livePlayStatus = false;
        if (experienceAdapter != null) {
            experienceAdapter.setLivePlayStatus(false);
            experienceAdapter.stopPlayVideo(true);
        }
    }

    @Override
    public boolean isSupportAutoPlay() {
        // Always true, so the host treats this template as an autoplay candidate.
        return true;
    }

    /**
     * Does nothing when no item has a video or when the grid is hidden. A false argument only
     * calls stopPlayVideo(false); a true argument picks the best visible video item.
     */
    private void playVideo(boolean isPlay) {
        if (!isHasVideo) {
            return;
        }
        if (experienceAdapter != null && recyclerView != null && recyclerView.getVisibility() == View.VISIBLE) {
            experienceAdapter.setLivePlayStatus(livePlayStatus);
            if (!isPlay) {
                experienceAdapter.stopPlayVideo(false);
                return;
            }
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // GridLayoutManager extends LinearLayoutManager, so the grid set in onBindData passes
            // this check.
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                linearLayoutManager.findLastCompletelyVisibleItemPosition();
                int firstItem = linearLayoutManager.findFirstVisibleItemPosition();
                int lastItem = linearLayoutManager.findLastVisibleItemPosition();

                // Negative positions mean no child is laid out yet.
                if (firstItem < 0 || lastItem < 0) {
                    return;
                }

                // 可视区域上下边界
                int screenHeight = (int) (XesScreenUtils.getScreenHeight() * 1.0f / 3);
                int screenHeight2 = (int) (XesScreenUtils.getScreenHeight() * 1.0f * 2 / 3);

                int maxVisibleHeight = 0; // 记录最大可见高度
                View maxVisibleView = null; // 记录可见高度最大的View
                int maxVisibleIndex = -1; // 记录可见高度最大的View的位置


                // Items outside the list or without a video URL are skipped, so only video items
                // can win.
                for (int i = firstItem; i <= lastItem; i++) {
                    if (i < 0 || i >= entity.getItemList().size()) {
                        continue;
                    }
                    if (TextUtils.isEmpty(entity.getItemList().get(i).getItemMsg().getVideoUrl())) {
                        continue;
                    }
                    View view = linearLayoutManager.findViewByPosition(i);
                    if (view != null) {
                        int[] location = new int[2];
                        view.getLocationOnScreen(location);
                        Rect rect = new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());

                        // With a band of 600 to 1200, a view from 700 to 1100 lies inside it, and
                        // a view from 500 to 1300 covers it; both score the full band height of
                        // 600 and end the search.
                        if (rect.top >= screenHeight && rect.bottom <= screenHeight2 || rect.top <= screenHeight && rect.bottom >= screenHeight2) {
                            maxVisibleHeight = screenHeight2 - screenHeight;
                            maxVisibleView = view;
                            maxVisibleIndex = i;
                            break; // 已经找到完全可见的View，直接跳出循环
                        } else if (rect.top <= screenHeight && rect.bottom > screenHeight && rect.bottom <= screenHeight2) {
                            int visibleHeight = rect.bottom - screenHeight;
                            if (visibleHeight > maxVisibleHeight) {
                                maxVisibleHeight = visibleHeight;
                                maxVisibleView = view;
                                maxVisibleIndex = i;
                            }
                        } else if (rect.top >= screenHeight && rect.top < screenHeight2 && rect.bottom >= screenHeight2) {
                            int visibleHeight = screenHeight2 - rect.top;
                            if (visibleHeight > maxVisibleHeight) {
                                maxVisibleHeight = visibleHeight;
                                maxVisibleView = view;
                                maxVisibleIndex = i;
                            }
                        }
                    }
                }

                // When no video item reaches the band, the live flag is cleared and playback is
                // stopped with true.
                if (maxVisibleHeight > 0 && maxVisibleIndex > -1 && maxVisibleView != null) {
                    experienceAdapter.startPlayVideo(maxVisibleView, maxVisibleIndex);
                } else {
                    experienceAdapter.setLivePlayStatus(false);
                    experienceAdapter.stopPlayVideo(true);
                }
            }
        }
    }

    @Override
    public void onLiveStatus(boolean livePlayStatus, int audioCompleteItem) {
        // Stored before the call so that playVideo forwards the new value to the adapter.
        this.livePlayStatus = livePlayStatus;
        playVideo(livePlayStatus);
    }

    @Override
    public boolean isLiveCanPlay() {
        // The host may play only when the bound items include a video.
        return isHasVideo;
    }

    @Override
    public Rect getLiveViewLocationOnScreenY() {

        if (recyclerView != null && isHasVideo) {
            int[] location = new int[2];
            recyclerView.getLocationOnScreen(location);
            return new Rect(location[0], location[1], location[0] + recyclerView.getWidth(), location[1] + recyclerView.getHeight());
        } else {
            return super.getLiveViewLocationOnScreenY();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    boolean isPause = false;

    @Override
    public void onPause() {
        super.onPause();
        isPause = true;
        if (livePlayStatus && experienceAdapter != null) {
            experienceAdapter.resetPlayIndex();
            experienceAdapter.stopPlayVideo(true);
        }
    }
}
