/*
 * Feeds a RecyclerView from the template entities in mDataList and decides which live card plays
 * once scrolling stops. Template 805 gets its own view type for each position, and
 * getTemplateIdByType maps those types back to 805 so the base class can build its controller.
 * Scroll callbacks arrive through IOnScrollListener: onScroll passes a cached list rectangle to
 * the visible section cards, and onScrollStatus runs homeAutoPlay when the list is idle.
 * homeAutoPlay starts at most one visible live controller and sends a stop status to the other
 * visible positions. refreshLiveStatusById updates matching live items in place and redraws their
 * rows.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.lib.frameutils.network.XesNetworkUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.home.base.card.BaseSectionCardController;
import com.evrirex.parentsmeeting.modules.contentcenter.home.bean.LiveStatusBean;
import com.evrirex.parentsmeeting.modules.contentcenter.home.feed.IFooterStatusBean;
import com.evrirex.parentsmeeting.modules.contentcenter.home.feed.IOnScrollListener;
import com.evrirex.parentsmeeting.modules.contentcenter.template.adapter.MultiFooterHolder;
import com.evrirex.parentsmeeting.modules.contentcenter.template.adapter.MultiTemplateRefreshAdapter;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.live.LiveEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.utils.ContextUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeListAdapter extends MultiTemplateRefreshAdapter implements IOnScrollListener{

    public static final int WHAT_CLICK_LIVE_FOR_PLAYING = 101;
    /**
     * Global visible rectangle of the list. It is filled on the first onScroll call and reused for
     * every later call, so it holds the list's bounds at that moment only.
     */
    private Rect rect =null;

    /**
     * Returns the adapter's own list field, so changes made through it reach the adapter without
     * any notify call.
     */
    public List<TemplateEntity> getTemplateEntities() {
        return mDataList;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any exception from the base binding is printed and swallowed, so one item that fails to
        // bind does not stop the rest of the list from binding.
        try {
            super.onBindViewHolder(holder, position);
        } catch (Exception e) {
        e.printStackTrace();
    }
    }

    @Override
    public int getItemViewType(int position) {
        // mDataList is indexed without the header rows, but the encoded type below uses the full
        // adapter position. Example: position 2 gives -(3 * 100000 + 805) = -300805.
        TemplateEntity template = mDataList.get(position - getHeadersCount());
        //模板805按位置生成各自的viewType
        if (template != null && template.getTemplateId() == 805) {
            return -((position + 1) * 100000 + 805);
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    protected int getTemplateIdByType(int viewType) {
        // Only types below -100000 can be encoded ones, and the smallest, for position 0, is
        // -100805. Example: -300805 as text ends with "0805", so 805 is returned. Any other type
        // goes to the base mapping.
        if (viewType < -100000) {
            //从按位置生成的viewType中还原模板805
            String string = String.valueOf(viewType);
            if (string.endsWith("0805")) {
                return 805;
            }
        }
        return super.getTemplateIdByType(viewType);
    }

    @Override
    public MultiFooterHolder createFooter(ViewGroup parent) {
        MultiFooterHolder.ConfigBean configBean = new MultiFooterHolder.ConfigBean();
        configBean.setNoMoreText("﹣ 我有止境，学无止境哦 ﹣");
        return new MultiFooterHolder(parent.getContext(), parent, configBean) {

            @Override
            public void initData(IFooterStatusBean bean) {
                ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                //没有数据时高度填充父布局，有数据时包裹内容
                if (bean.getStatus() == 0 && HomeListAdapter.this.getItemCount() == 1) {
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                } else {
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }

                itemView.setLayoutParams(layoutParams);


                // Only status 2 gets the COLOR_F7F7F8 background. Every other status clears it, so
                // a recycled footer does not keep the colour.
                if (bean.getStatus() == 2) {
                    itemView.setBackgroundResource(R.color.COLOR_F7F7F8);
                } else {
                    itemView.setBackground(null);
                }
            }
        };
    }



    /**
     * Marks live items whose id matches with business type "99" and sets the bean's text as their
     * feed tag. The "99" test reads the bean, not the item, so a bean of any other type changes
     * nothing. The inner break stops at the first match in each entity, but the outer loop goes
     * on, so every LiveEntity that holds the id is updated and redrawn by its index in mDataList.
     */
    public void refreshLiveStatusById(String itemId, LiveStatusBean liveStatusBean) {
        List<TemplateEntity> templateEntityList = mDataList;
        for (int i = 0; i < templateEntityList.size(); i++) {
            TemplateEntity data = templateEntityList.get(i);
            if (data instanceof LiveEntity) {
                LiveEntity model = (LiveEntity) data;
                if (model.getItemList() == null || model.getItemList().size() <= 0) {
                    continue;
                }
                for (LiveEntity.ItemListBean itemListBean : model.getItemList()) {
                    if (TextUtils.equals(itemId, itemListBean.getItemMsg().getItemId()) &&
                            "99".equals(liveStatusBean.getBusinessType())) {
                        itemListBean.getItemMsg().setBusinessType("99");
                        itemListBean.getItemMsg().getContentMsg().setFeedTag(liveStatusBean.getTxt());
                        notifyItemChanged(i);
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onScrollStatus(boolean bScrollDown, int firstVisibleItem, int lastVisibleItem, int scrollState) {
        // 0 is RecyclerView's idle state, so auto-play runs only when the list comes to rest and
        // not on every scroll frame.
        if (scrollState == 0) {
            homeAutoPlay();
        }
    }

    /**
     * 当前位置的可见控制器是否可以播放直播
     * */
    private boolean isLiveCanPlay(int templateId, int position) {
        TemplateController visibleController = getVisibleController().get(position);
        if (visibleController != null) {
            return visibleController.isLiveCanPlay();
        }

        return false;
    }

    @Override
    public void onScroll(RecyclerView recyclerView, int dx, int dy) {
        if(rect==null){
            rect=new Rect();
            recyclerView.getGlobalVisibleRect(rect);
        }
        SparseArray<TemplateController> mVisibility = getVisibleController();
        if(mVisibility == null || mVisibility.size() == 0) return;
        for (int i = 0; i < mVisibility.size(); i++) {
            try {
                // Each controller is fetched by its key. The per-controller try block keeps one
                // failing card from blocking the rest.
                TemplateController controller = mVisibility.get(mVisibility.keyAt(i));
                if(controller instanceof BaseSectionCardController){
                    ((BaseSectionCardController)controller).onPositionChanged(rect);
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }

    }

    /**
     * Works in three steps: scan the visible range, choose at most one live controller to start,
     * then send a stop status to every other visible position. Positions here are used as
     * mDataList indices directly.
     */
    public void homeAutoPlay() {
        if (mRecyclerView != null) {
            RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                int firstComPositions = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                int lastComPositions = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                int firstPosition1 = linearLayoutManager.findFirstVisibleItemPosition();
                int lastPosition1 = linearLayoutManager.findLastVisibleItemPosition();
                // A negative first or last position means no rows are laid out, so there is
                // nothing to play or stop.
                if (firstPosition1 < 0 || lastPosition1 < 0) {
                    return;
                }
                // After the scan, stopPosition holds the live position allowed to play, or else the
                // last live-template position in the visible range. That position is excluded from
                // the stop pass below even when nothing was started.
                int stopPosition = -1;
                boolean canPlay = false;
                List<TemplateController> liveControllers = new ArrayList<>();
                List<Integer> liveControllerPositions = new ArrayList<>();
                // Controllers that can play now and positions with a live template id are gathered
                // separately, and the two sets can differ.
                for (int position = firstPosition1; position <= lastPosition1; position++) {
                    if (position < 0 || position >= mDataList.size()) {
                        continue;
                    }
                    int templateId = mDataList.get(position).getTemplateId();
                    if (isLiveCanPlay(templateId, position)) {
                        liveControllers.add(getVisibleController().get(position));
                        liveControllerPositions.add(position);
                    }

                    if (isLive(templateId)) {
                        //非Wi-Fi网络下只有第一个直播可以自动播放
                        if (!XesNetworkUtils.isWifiDataEnable(ContextUtil.getContext())) {
                            // The first live entity is searched over the whole of mDataList, not
                            // just the visible range. So off Wi-Fi, a visible live card is chosen
                            // only if no live card comes before it anywhere in the list.
                            int liveIndex = -1;
                            for (int i = 0; i < mDataList.size(); i++) {
                                if (isLive(mDataList.get(i).getTemplateId())) {
                                    liveIndex = i;
                                    break;
                                }
                            }
                            if (position == liveIndex){
                                canPlay = true;
                                stopPosition = position;
                            } else if (!canPlay) {
                                stopPosition = position;
                            }
                        } else {
                            // On Wi-Fi every live template qualifies, so stopPosition ends at the
                            // last live position in the range.
                            canPlay = true;
                            stopPosition = position;
                        }
                    }
                }

                // Middle third of the screen height. On a 1800 px screen the band runs from 600 to
                // 1200.
                int positionY = (int) (XesScreenUtils.getScreenHeight() * 1f / 3);
                int positionY1 = (int) (XesScreenUtils.getScreenHeight() * 2f / 3);
                if (liveControllers.size() > 0 && liveControllerPositions.size() > 0) {
                    int maxArea = 0, maxAreaIndex = -1;
                    for (int i = 0; i < liveControllers.size(); i++) {
                        TemplateController controller = liveControllers.get(i);
                        Rect rect = controller.getLiveViewLocationOnScreenY();
                        //直播画面位于屏幕中间三分之一区域内或完全覆盖该区域
                        if ((rect.top >= positionY && rect.bottom <= positionY1)
                                || (rect.top <= positionY && rect.bottom >= positionY1)) {
                            stopPosition = liveControllerPositions.get(i);
                            TemplateController visibleController = liveControllers.get(i);
                            if (visibleController != null) {
                                visibleController.onLiveStatus(true, stopPosition);
                            }
                            // A card that meets the band rule wins outright. Clearing maxAreaIndex
                            // keeps the overlap fallback below from starting a second card.
                            maxAreaIndex = -1;
                            break;
                        }
                        // Otherwise the overlap with the band is measured. A view crossing the top
                        // edge scores bottom - 600, and one crossing the bottom edge scores 1200 -
                        // top. Example: 400..900 scores 300 and 1000..1500 scores 200, so the
                        // first is chosen. On a tie the earlier card is kept.
                        if (rect.top <= positionY && rect.bottom > positionY && rect.bottom <= positionY1) {
                            if ((rect.bottom - positionY) > maxArea) {
                                maxArea = rect.bottom - positionY;
                                maxAreaIndex = i;
                            }
                        } else if (rect.top >= positionY && rect.top < positionY1 && rect.bottom >= positionY1) {
                            if (positionY1 - rect.top > maxArea) {
                                maxArea = positionY1 - rect.top;
                                maxAreaIndex = i;
                            }
                        }
                    }

                    // Runs only when no card met the band rule and at least one overlapped the
                    // band. A card that does not touch the band is never started, and stopPosition
                    // keeps the value from the scan.
                    if (maxArea > 0 && maxAreaIndex > -1) {
                        stopPosition = liveControllerPositions.get(maxAreaIndex);
                        TemplateController visibleController = getVisibleController().get(stopPosition);
                        if (visibleController != null) {
                            visibleController.onLiveStatus(true, stopPosition);
                        }
                    }
                } else if (canPlay) {
                    TemplateController visibleController = getVisibleController().get(stopPosition);
                    if (visibleController != null) {
                        visibleController.onLiveStatus(true, stopPosition);
                    }
                }
                // The visible range is read again for the stop pass. Every visible position except
                // stopPosition is told to stop, including positions that were never started.
                int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
                int lastPosition = linearLayoutManager.findLastVisibleItemPosition();
                for (int position = firstPosition; position <= lastPosition; position++) {
                    //松开停留的时候需要把其他直播的视频静音
                    if (position >= 0 && position < mDataList.size() && position != stopPosition) {
                        TemplateController templateController = getVisibleController().get(position);
                        if (templateController != null) {
                            templateController.onLiveStatus(false, position);
                        }
                    }
                }
                Loger.i("RecycleViewRefreshManager_onScrollStatus", "滑动停止" + stopPosition);
            }
        }
    }

    /**
     * Template ids 10002 and 10003 are the ones treated as live when choosing stopPosition and
     * applying the network rule.
     */
    private boolean isLive(int templateId) {
        return templateId == 10002 || templateId == 10003;
    }

    /**
     * dp to pixels for the cards of this list.
     */
    public static int dp2px(Context context, float dpValue) {
        return XesDensityUtils.dp2px(context, dpValue);
    }
}
