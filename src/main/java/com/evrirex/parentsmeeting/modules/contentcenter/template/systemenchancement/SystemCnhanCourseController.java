/*
 * Renders one template section of course items: a header row with an optional title and an arrow
 * that opens a link, above a RecyclerView laid out as one vertical column on phones and a
 * two-column grid on tablets. onCreateView inflates the layout, finds the views and sets
 * device-dependent margins and padding; onBindData must run after it because it writes to those
 * views. onBindData fills the header, creates the adapter once, rebuilds the layout manager and
 * records whether any item has a video URL. The host drives playback through onLiveStatus, which
 * stores the play flag and asks playVideo to start the item that best fills the middle third of
 * the screen; detach and pause stop playback through the adapter. Show events are reported on
 * attach unless the page status is 3.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.systemenchancement;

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

public class SystemCnhanCourseController extends TemplateController<SystemCnhanCourseEntity> {

    /**
     * The template system uses this factory to build controllers; the lifecycle owner it receives
     * is not passed on.
     */
    public static Factory FACTORY = new Factory<SystemCnhanCourseController>() {
        @Override
        public SystemCnhanCourseController get(Context context, LifecycleOwner lifecycleOwner) {
            return new SystemCnhanCourseController(context);
        }
    };

    private ImageView ivRightArrow;
    private TextView subTitleView;
    private RecyclerView recyclerView;
    /**
     * Created on the first bind that has items and reused by later binds, so its template id comes
     * from the first entity bound this way.
     */
    private SystemCnhanAdapter hotSpecialAdapter;
    // ======== 视频播放相关字段 ========

    private boolean livePlayStatus = false;

    /**
     * Set true in onBindData once any item has a non-empty video URL, and cleared there before
     * each scan. playVideo, isLiveCanPlay and getLiveViewLocationOnScreenY all depend on it.
     */
    private boolean isHasVideo = false;
    boolean isPause = false;
    /**
     * Last entity bound. playVideo reads its item list to find which visible positions carry a
     * video, and the arrow's click listener reads it at click time, so a rebind changes what a
     * later click opens.
     */
    private SystemCnhanCourseEntity entity;

    public SystemCnhanCourseController(Context context) {
        super(context);
    }

    public SystemCnhanCourseController(Context context, boolean isSubject) {
        super(context);
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        // Passing the parent without attaching lets the inflated root take layout params from that
        // parent while the caller adds the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.content_template_system_cnhan_course, parent, false);
        LinearLayout parentLayout = view.findViewById(R.id.ll_parent_layout);
        LinearLayout llTitleLayout = view.findViewById(R.id.ll_title_layout);
        recyclerView = view.findViewById(R.id.recyclerView);
        ivRightArrow = view.findViewById(R.id.iv_right_arrow);
        subTitleView = view.findViewById(R.id.subTitleView);
        /* 其他布局样式 */
        int margin;
        // Tablets get 24dp side margins and a 16dp bottom margin; phones get 12dp for both.
        if (XesDeviceInfoUtils.isPad(context)) {
            margin = XesDensityUtils.dp2px(24);
        } else {
            margin = XesDensityUtils.dp2px(12);
        }
        int bottomMargin = XesDeviceInfoUtils.isPad(context) ? XesDensityUtils.dp2px(16) : XesDensityUtils.dp2px(12);
        // The cast assumes these params are RecyclerView.LayoutParams; margins are applied only
        // when params exist.
        RecyclerView.LayoutParams parentLayoutParams = (RecyclerView.LayoutParams) parentLayout.getLayoutParams();
        if (parentLayoutParams != null) {
            parentLayoutParams.setMargins(margin, 0, margin, bottomMargin);
            parentLayout.setLayoutParams(parentLayoutParams);
        }
        int padding;
        if (XesDeviceInfoUtils.isPad(context)) {
            padding = XesDensityUtils.dp2px(16);
        } else {
            padding = XesDensityUtils.dp2px(12);
        }
        // Vertical padding is 16dp on every device, and horizontal padding is 16dp on tablets and
        // 12dp on phones.
        parentLayout.setPadding(padding, XesDensityUtils.dp2px(16), padding, XesDensityUtils.dp2px(16));
        // Only tablets add a 16dp gap below the title row.
        if (XesDeviceInfoUtils.isPad(context)) {
            llTitleLayout.setPadding(0, 0, 0, XesDensityUtils.dp2px(16));
        }
        return view;
    }

    /**
     * A null entity returns at once and leaves every view as the previous bind set it. The cast
     * assumes the entity is of this section's type.
     */
    public void onBindData(View convertView, TemplateEntity entity, int position, boolean isLastGroup) {
        if (entity == null) {
            return;
        }
        this.entity = (SystemCnhanCourseEntity) entity;
        // Without a header both the title and the arrow are hidden.
        if (this.entity.getHeaderMsg() != null) {
            if (!TextUtils.isEmpty(this.entity.getHeaderMsg().getTitle())) {
                subTitleView.setVisibility(View.VISIBLE);
                subTitleView.setText(this.entity.getHeaderMsg().getTitle());
            } else {
                subTitleView.setVisibility(View.GONE);
            }
            // The arrow image is loaded only when a URL is given; otherwise the image already in
            // the view stays.
            if (!TextUtils.isEmpty(this.entity.getHeaderMsg().getMoreArrow())) {
                ImageLoader.with(mContext).load(this.entity.getHeaderMsg().getMoreArrow()).into(ivRightArrow);
            }
            if (!TextUtils.isEmpty(this.entity.getHeaderMsg().getJumpUrl())) {
                ivRightArrow.setVisibility(View.VISIBLE);
                ivRightArrow.setOnClickListener(new OnUnDoubleClickListener() {
                    @Override
                    public void onUnDoubleClick(View v) {
                        // The cast requires mContext to be an Activity.
                        TemplateUtil.jumpScheme((Activity) mContext, SystemCnhanCourseController.this.entity.getHeaderMsg().getJumpUrl());
                        SectionBuryHelper.click(SystemCnhanCourseController.this.entity.getHeaderMsg());
                    }
                });
            } else {
                ivRightArrow.setVisibility(View.GONE);
            }
        } else {
            subTitleView.setVisibility(View.GONE);
            ivRightArrow.setVisibility(View.GONE);
        }
        List<SystemCnhanCourseEntity.ItemListBean> itemList = this.entity.getItemList();
        // A null or empty list hides the RecyclerView and clears the video flag, so later playback
        // calls return at once.
        if (!XesEmptyUtils.isNotEmpty(itemList)) {
            recyclerView.setVisibility(View.GONE);
            isHasVideo = false;
            return;
        }
        if (hotSpecialAdapter == null) {
            hotSpecialAdapter = new SystemCnhanAdapter(mContext, this.entity.getTemplateId());
            recyclerView.setAdapter(hotSpecialAdapter);
        }
        recyclerView.setVisibility(View.VISIBLE);
        // Tablets get two columns with 16dp spacing. Phones get one column, where only the 16dp
        // top gap is applied and the 8dp value is not used.
        int space = XesDeviceInfoUtils.isPad(mContext) ? XesDensityUtils.dp2px(16) : XesDensityUtils.dp2px(8);
        int line = XesDeviceInfoUtils.isPad(mContext) ? 2 : 1;
        // The layout manager and item decorations are replaced on every bind.
        addGridLayoutManager(space, XesDensityUtils.dp2px(16), line);
        hotSpecialAdapter.setData(itemList);
        hotSpecialAdapter.setSystemCnhanCourseEntity(this.entity);
        hotSpecialAdapter.setParentPosition(position);
        // The flag is reset before the scan so a rebind without videos turns it off. The loop
        // stops at the first item whose video URL is non-empty and expects each item to have item
        // data.
        isHasVideo = false;
        for (SystemCnhanCourseEntity.ItemListBean item : itemList) {
            if (!TextUtils.isEmpty(item.getItemMsg().getVideoUrl())) {
                isHasVideo = true;
                break;
            }
        }
    }

    @Override
    public void onBindData(View convertView, SystemCnhanCourseEntity entity, int position) {
        this.onBindData(convertView, entity, position, false);
    }

    /**
     * With more than one column it sets a GridLayoutManager and a GridSpacingItemDecoration built
     * from the column count, the spacing and the top gap. Otherwise it sets a vertical
     * LinearLayoutManager whose decoration gives each item the top gap and zero on the other
     * sides. On a phone, for example, every row sits 16dp below the one above it.
     */
    private void addGridLayoutManager(int dp, int dpHead, int line) {
        int index = 0;
        if (line > 1) {
            GridLayoutManager manager = new GridLayoutManager(mContext, line);
            recyclerView.setLayoutManager(manager);
            int gridIndex = 0;
            while (recyclerView.getItemDecorationCount() > 0) {
                recyclerView.removeItemDecorationAt(gridIndex);
                gridIndex++;
            }
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(line, dp, dpHead, false));
        } else {
            LinearLayoutManager manager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(manager);
            while (recyclerView.getItemDecorationCount() > 0) {
                recyclerView.removeItemDecorationAt(index);
                index++;
            }
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

                    ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();

                    // Every item gets the same top offset, the first included.
                    outRect.top = dpHead;
                    outRect.left = 0;
                    outRect.right = 0;
                    outRect.bottom = 0;
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(SystemCnhanCourseEntity systemCnhanCourseEntity, int position, int pageStatus) {
        super.onViewAttachedToWindow(systemCnhanCourseEntity, position, pageStatus);
        // The section's show event needs a show id, while the header's event needs only a header.
        // Both send their show parameters serialised as JSON.
        if (systemCnhanCourseEntity.getShowId() != null && pageStatus != 3) {
            XrsBury.showBury4id(systemCnhanCourseEntity.getShowId(), GSONUtil.GsonString(systemCnhanCourseEntity.getShowParameter()));
        }
        if (pageStatus != 3) {
            if (systemCnhanCourseEntity.getHeaderMsg() != null) {
                HeaderMsg headerMsg = systemCnhanCourseEntity.getHeaderMsg();
                XrsBury.showBury4id(headerMsg.getShowId(), GSONUtil.GsonString(headerMsg.getShowParameter()));
            }
        }
    }

    /**
     * 播放或者停止相关课程的视频， 根据点前播放的条件和位置，去找到响应的视频
     */
    private void playVideo(boolean isLivePlayStatus) {
        //没有播放视频时
        if (!isHasVideo) {
            // Without a video in the bound items there is nothing to start or stop.
            return;
        }
        // Nothing happens until a bind has created the adapter and the list is visible.
        if (hotSpecialAdapter == null || recyclerView == null || recyclerView.getVisibility() != View.VISIBLE) {
            return;
        }
        // The adapter gets the stored flag before it is told to start or stop.
        hotSpecialAdapter.setLivePlayStatus(livePlayStatus);
        if(!isLivePlayStatus){
            // 不播放
            hotSpecialAdapter.stopPlayVideo(false);
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so the tablet grid takes this path as
        // well.
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            // 获取第一个完全显示的item位置
            int firstCompletelyVisibleItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
            // 获取最后一个完全显示的item位置
            int lastCompletelyVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();

            // 获取第一个可见的item位置
            int firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            // 获取最后一个可见的item位置
            int lastItemPosition = linearLayoutManager.findLastVisibleItemPosition();
            int maxHeight = 0;
            int index = -1;
            View viewPlay = null;
            // Visible positions are -1 when no item is laid out, and then the adapter is neither
            // started nor stopped.
            if (firstItemPosition >= 0 && lastItemPosition >= 0) {
                // The target band is the middle third of the screen; a screen 1800px high gives
                // topY 600 and bottomY 1200.
                int topY = (int) (XesScreenUtils.getScreenHeight() * 1.0f / 3);
                int bottomY = (int) (XesScreenUtils.getScreenHeight() * 1.0f * 2 / 3);
                for (int i = firstItemPosition; i <= lastItemPosition; i++) {
                    // Adapter positions are treated as indices into the bound item list, and
                    // positions outside it are skipped.
                    if (i >= 0 && i < entity.getItemList().size()) {
                        if (!TextUtils.isEmpty(entity.getItemList().get(i).getItemMsg().getVideoUrl())) {
                            View view = linearLayoutManager.findViewByPosition(i);
                            if (view != null) {
                                int[] location = new int[2];
                                view.getLocationOnScreen(location);
                                Rect itemRect = new Rect(location[0], location[1],
                                        location[0] + view.getWidth(), location[1] + view.getHeight());
                                // An item lying inside the band, or covering all of it, wins at
                                // once with the full band height as its score. The scan stops at
                                // the first such item in position order.
                                if ((itemRect.top >= topY && itemRect.bottom <= bottomY) || (itemRect.top <= topY && itemRect.bottom >= bottomY)) {
                                    // 话题在大框内，或者包含大框
                                    maxHeight = bottomY - topY;
                                    index = i;
                                    viewPlay = view;
                                    break;
                                } else {
                                    // An item crossing the band's top edge scores its part below
                                    // topY. With the 600–1200 band, an item from 400 to 900 scores
                                    // 300.
                                    if (itemRect.top <= topY && itemRect.bottom > topY && itemRect.bottom <= bottomY) {
                                        int areaHeight = itemRect.bottom - topY;
                                        if (areaHeight > maxHeight) {
                                            maxHeight = areaHeight;
                                            index = i;
                                            viewPlay = view;
                                        }
                                    } else if (itemRect.top >= topY && itemRect.top < bottomY && itemRect.bottom >= bottomY) {
                                        int areaHeight = bottomY - itemRect.top;
                                        if (areaHeight > maxHeight) {
                                            maxHeight = areaHeight;
                                            index = i;
                                            viewPlay = view;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // No candidate, or a zero score, means the adapter is told to stop instead of
                // start.
                if(maxHeight <= 0 || index <= -1 || viewPlay == null){
                    index = -1;
                    viewPlay = null;
                }
                if (index > -1 && viewPlay != null) {
                    hotSpecialAdapter.startPlayVideo(viewPlay, index);
                }else {
                    hotSpecialAdapter.stopPlayVideo(true);
                }
            }
        }
    }

    @Override
    public void onLiveStatus(boolean isPlayVideo, int uiScreenStatus) {
        // The flag is stored first because playVideo passes the stored value to the adapter.
        this.livePlayStatus = isPlayVideo;
        this.playVideo(isPlayVideo);
    }

    @Override
    public boolean isLiveCanPlay() {
        // This reports true whenever the last bind found a video, whether or not that item is on
        // screen.
        return isHasVideo;
    }

    @Override
    public Rect getLiveViewLocationOnScreenY() {
        // The bounds are those of the whole RecyclerView, not of one item; without a video the
        // superclass answer is returned.
        if(recyclerView != null && isHasVideo){
            int[] location = new int[2];
            recyclerView.getLocationOnScreen(location);
            return new Rect(location[0], location[1],
                    location[0] + recyclerView.getWidth(), location[1] + recyclerView.getHeight());
        }
        return super.getLiveViewLocationOnScreenY();
    }

    @Override
    public void onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow();
        // Clearing the flag means a reattached section stays stopped until the next onLiveStatus
        // call.
        livePlayStatus = false;
        if(hotSpecialAdapter != null){
            hotSpecialAdapter.setLivePlayStatus(livePlayStatus);
            hotSpecialAdapter.stopPlayVideo(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        isPause = true;
        // Playback is stopped only if the last request was to play; livePlayStatus itself stays
        // unchanged here.
        if (livePlayStatus) {
            if(hotSpecialAdapter != null) {
                hotSpecialAdapter.stopPlayVideo(true);
            }
        }
    }

    @Override
    public boolean isSupportAutoPlay() {
        // This returns true even when no item has a video; isLiveCanPlay reports that case
        // separately.
        return true;
    }
}
