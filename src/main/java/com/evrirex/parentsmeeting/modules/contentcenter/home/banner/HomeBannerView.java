/*
 * Shows a looping image banner with a circle indicator and rounded corners. bindData sizes the
 * pager from the first item's width and height, fills LooperView through HomeLooperViewHolder, and
 * shows the indicator only when there is more than one item. Auto-play runs through a
 * TimerViewPager. Attach-time and drag-driven start and stop are gated by autoLoop, which bindData
 * sets from the item count, while pause, resume and detach drive the timer directly. Each page
 * selection logs an impression for that item.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.banner;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesConvertUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.frameutils.view.XesViewUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.home.banner.looper.LooperView;
import com.evrirex.parentsmeeting.modules.contentcenter.template.column.ColumnNormalEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.column.NormalEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.column.NormalItemList;
import com.evrirex.parentsmeeting.modules.contentcenter.template.live.HomeListBuryHelper;
import com.evrirex.ui.widget.circleindicator.LooperCircleIndicator;

import java.util.List;

public class HomeBannerView extends ConstraintLayout {
    private LooperView looperVpBanner;
    private LooperCircleIndicator indicator;
    private TimerViewPager handler;
    private LifecycleOwner mLifecycleOwner;
    /**
     * Holds the last entity bound; showLog reads its items for impressions.
     */
    ColumnNormalEntity columnNormalEntity;
    /**
     * It is true before any bind, so initView creates the timer. bindData then sets it from
     * whether there is more than one item, and the scroll listener and onAttachedToWindow touch
     * the timer only while it is true.
     */
    private boolean autoLoop = true;
    LooperView.ILooperListener looperListener = new LooperView.ILooperListener() {
        @Override
        public void onSelected(int position, int total) {
            // Impressions are skipped while the page status is 3, the same check the controller
            // makes in onResume.
            if (XesViewUtils.getPageStatus(mLifecycleOwner) != 3) {
                showLog(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (autoLoop) {
                if (state != 0) {
                    //说明即将切换页面,关闭轮播
                    stopLoop();
                } else {
                    startLoop();
                }
            }
        }
    };
    /**
     * The controller sets this before binding, and onAttachedToWindow starts the timer only when
     * it is true.
     */
    private boolean isAutoLoopEnable = false;

    public HomeBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public HomeBannerView(Context context) {
        this(context, null);
    }

    public HomeBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView(final Context context) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.content_home_banner, this);
        looperVpBanner = inflate.findViewById(R.id.looper_vp_banner_dismiss);
        indicator = inflate.findViewById(R.id.looper_indicator);
        looperVpBanner.setClipToOutline(true);
        // The radius is read in dp from an integer resource and converted to pixels each time the
        // outline is computed, so the outline follows the view's current width and height.
        final int roundCornnerDp = looperVpBanner.getResources().getInteger(R.integer.home_corner_16);
        looperVpBanner.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                int roundCornnerPx = XesDensityUtils.dp2px(roundCornnerDp);
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), roundCornnerPx);
            }
        });
        // autoLoop still holds its initial true here, because field initializers run before the
        // constructor body, so every instance gets a timer.
        if (autoLoop) {
            handler = new TimerViewPager(looperVpBanner);
        }
        looperVpBanner.setLooperListener(looperListener);
    }

    public void bindData(ColumnNormalEntity data) {
        if (data == null) {
            return;
        }
        this.columnNormalEntity = data;
        // Only a positive size leads to the get(0) call below.
        int size = XesEmptyUtils.size(data.getItemList());
        if (size > 0) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) looperVpBanner.getLayoutParams();
            NormalItemList normalItemList = data.getItemList().get(0);
            NormalEntity itemMsg = normalItemList.getItemMsg();
            // The ratio comes from the first item only and is applied only when both parsed sizes
            // are positive. For example, width 750 and height 300 give "H,750:300", so a pager 360
            // px wide gets a height of 144 px.
            if (itemMsg != null && XesConvertUtils.parseInteger(itemMsg.getWidth()) > 0 && XesConvertUtils.parseInteger(itemMsg.getHeight()) > 0) {
                //使用这个api去设置。第一个参数是固定写死的，后面的参数就是image节点下面返回的宽高等参数了
                layoutParams.dimensionRatio = "H," + itemMsg.getWidth() + ":" + itemMsg.getHeight();
                looperVpBanner.setLayoutParams(layoutParams);
            }
        }
        // Pages are refreshed before the indicator is wired, and the indicator then starts on its
        // first dot.
        looperVpBanner.updateData(data, data.getItemList(), new HomeLooperViewHolder(getContext()));
        if (size > 1) {
            autoLoop = true;
            indicator.setVisibility(View.VISIBLE);
            indicator.setViewPager(looperVpBanner.getViewPager(), data.getItemList());
            indicator.initSelectedView(0);
        } else {
            // With one item or none, scroll and attach events no longer drive the timer, and the
            // indicator is removed from layout.
            autoLoop = false;
            indicator.setVisibility(View.GONE);
        }
    }

    private void startLoop() {
        if (handler != null) {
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
            // The page count is read from the pager rather than from the bound list, and both
            // conditions must hold or the timer is stopped.
            if (looperVpBanner.getRealTotalCount() > 1 && isAutoLoopEnable) {
                startLoop();
            } else {
                stopLoop();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the timer whatever autoLoop holds.
        stopLoop();
    }

    public void onPause() {
        stopLoop();
    }

    public void onResume() {
        // Starts the timer without checking autoLoop or the item count.
        startLoop();
    }

    public void showLog(int realPosition) {
        // realPosition must be below the item count; larger positions log nothing.
        if (columnNormalEntity != null && columnNormalEntity.getItemList() != null && columnNormalEntity.getItemList().size() > realPosition) {
            NormalItemList itemList;
            itemList = columnNormalEntity.getItemList().get(realPosition);
            List<NormalItemList> itemListsList = columnNormalEntity.getItemList();
            itemList.setClickId(itemListsList.get(realPosition).getClickId());
            itemList.setShowId(itemListsList.get(realPosition).getShowId());
            // Reports the item's show id together with the entity and the item to
            // HomeListBuryHelper.showCard.
            HomeListBuryHelper.showCard(itemListsList.get(realPosition).getShowId(), columnNormalEntity, itemList);
        }
    }

    public void setLifecycleOwner(LifecycleOwner owner) {
        this.mLifecycleOwner = owner;
    }

    public void setAutoLoopEnable(boolean isAutoLoopEnable) {
        this.isAutoLoopEnable = isAutoLoopEnable;
    }
}
