/*
 * Binds a horizontal carousel of service-benefit cards: onCreateView inflates the layout and sets
 * device-dependent padding, and onBindData builds a fresh ServiceBenefitAdapter, installs a layout
 * manager, a spacing decoration and, on phones, a scroll listener. On phones with three or more
 * items the listener resizes the card after the first visible one while the user drags. When
 * scrolling stops it snaps a card to the left edge and tells the adapter which position is
 * selected. The adapter field is shared with the position runnables in this package, so each bind
 * replaces what they refresh. onViewAttachedToWindow reports exposure events for the entity and
 * its header.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.servicebenefits;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.subject.entity.SubjectHeaderMsg;
import com.evrirex.parentsmeeting.modules.contentcenter.widget.SingleScrollLayoutManager;

import java.util.List;

/**
 * 商服权益
 */
public class ServiceBenefitsController extends TemplateController<ServiceBenefitsEntity> {
    /**
     * Creates a controller from the context only; the lifecycle owner is not passed on.
     */
    public static Factory FACTORY = new Factory<ServiceBenefitsController>() {
        @Override
        public ServiceBenefitsController get(Context context, LifecycleOwner lifecycleOwner) {
            return new ServiceBenefitsController(context);
        }
    };
    private RecyclerView recyclerView;
    /**
     * Kept so a rebind can detach the previous listener before adding a new one.
     */
    private RecyclerView.OnScrollListener scrollListener;
    /**
     * Package-visible so the position runnables can reach the adapter; replaced on every bind.
     */
    ServiceBenefitAdapter serviceBenefitAdapter;


    public ServiceBenefitsController(Context context) {
        super(context);
    }


    @Override
    public View onCreateView(final Context context, ViewGroup container) {
        // attachToRoot is false, so the caller adds the returned view to the container.
        View rootView = LayoutInflater.from(context).inflate(R.layout.content_template_service_benefits_layout, container, false);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        LinearLayout ll_layout = rootView.findViewById(R.id.ll_layout);
        //调整下 pad适配
        int bottom = XesDeviceInfoUtils.isPad(mContext) ? XesDensityUtils.dp2px(16) : XesDensityUtils.dp2px(12);
        // Pads get 24dp sides and a 16dp bottom; phones get 12dp sides and a 12dp bottom.
        int padding = XesDensityUtils.dp2px(XesDeviceInfoUtils.isPad(mContext) ? 24 : 12);
        ll_layout.setPadding(padding, 0, padding, bottom);
        return rootView;
    }

    @Override
    public void onBindData(View contentView, final ServiceBenefitsEntity data, int index) {
        // Delegates to the general overload below.
        onBindData(contentView, data, index, false);
    }

    public void onBindData(View contentView, TemplateEntity tempEntity,
            int index, boolean lastItem) {
        // A null entity leaves the view as it was, including any earlier adapter.
        if (tempEntity == null) {
            return;
        }
        final ServiceBenefitsEntity data = (ServiceBenefitsEntity) tempEntity;
        // A new adapter is made for every bind, keyed by the template id, and replaces the
        // previous one.
        serviceBenefitAdapter = new ServiceBenefitAdapter(mContext, data.getTemplateId());
        recyclerView.setAdapter(serviceBenefitAdapter);
        List itemList = data.getItemList();
        int indexPosition = 0;
        int starPosition = 0;
        if (XesEmptyUtils.isNotEmpty(itemList)) {
            //当小于或等于2条数据时，不需要初始化选择中间位置
            if (itemList.size() > 2) {
                // Picks a start position near 5000 by subtracting 10000 % size: 3 items give 5000
                // - 1 = 4999, 4 items give 5000, and 7 items give 5000 - 4 = 4996. Lists of one or
                // two items keep 0.
                starPosition = 5000 - (10000 % itemList.size());
            }
            if (itemList.size() < 3) {
                // With fewer than three items nothing snaps or resizes, so a single refresh is
                // posted to run after the current layout pass.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        serviceBenefitAdapter.notifyDataSetChanged();
                    }
                });
            }
            recyclerView.setVisibility(View.VISIBLE);
            // A new manager is created on every bind, so the scroll position starts fresh each
            // time.
            LinearLayoutManager layoutManager = new SingleScrollLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
            recyclerView.setLayoutManager(layoutManager);
            // Clears decorations from earlier binds so the spacing is not added twice.
            while (recyclerView.getItemDecorationCount() > 0) {
                recyclerView.removeItemDecorationAt(0);
            }
            // Likewise drops the previous bind's listener, whose captured list and widths belong
            // to the old data.
            if (scrollListener != null) {
                recyclerView.removeOnScrollListener(scrollListener);
                scrollListener = null;
            }
            // Gap in dp after each card: 16 on pads, 9 on phones.
            int space = XesDeviceInfoUtils.isPad(mContext) ? 16 : 9;
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    int itemPosition = parent.getChildAdapterPosition(view);
                    outRect.top = 0;
                    outRect.left = 0;
                    // No trailing gap after the position equal to the data list's last index.
                    if (itemPosition == itemList.size() - 1) {
                        outRect.right = 0;
                    } else {
                        outRect.right = XesDensityUtils.dp2px(mContext, space);
                    }
                    outRect.bottom = 0;
                }
            });
            //设置初始化进来时的选中位置
            serviceBenefitAdapter.setIndexPosition(XesDeviceInfoUtils.isPad(mContext) ? indexPosition : starPosition);
            serviceBenefitAdapter.setServiceBenefitsEntity(data);
            serviceBenefitAdapter.setItemListBean(itemList);
            //重设下 转圈卡片宽度
            if (!XesDeviceInfoUtils.isPad(mContext)) {
                //当小于或等于2条数据时，不需要初始滚动位置
                if (itemList.size() > 2) {
                    // Scrolls so the start position is shown, matching the index selected above.
                    layoutManager.scrollToPosition(starPosition);
                }
                // Card sizes come from the screen width. With a 1080px screen at density 3, 33dp
                // is 99px, so cardWidth is 981 and defaultWidth (the wide card) is 490.
                // defaultLeftWidth (the narrow card) is (490 - 27) / 2 = 231, and diffWith is (490
                // - 231) / 490 ≈ 0.53, the width gained per pixel the first card moves off-screen.
                int cardWidth = XesScreenUtils.getScreenWidth();
                int moveWidth = XesDensityUtils.dp2px(mContext, 33);
                cardWidth = cardWidth - moveWidth;
                int defaultWidth = cardWidth / 2;
                int defaultLeftWidth = (defaultWidth - XesDensityUtils.dp2px(mContext, 9)) / 2;
                final float diffWith = (defaultWidth - defaultLeftWidth) * 1.0f / defaultWidth;
                scrollListener = new RecyclerView.OnScrollListener() {
                    // Last drag direction: true when content moved left (dx > 0); it decides which
                    // card to snap to.
                    boolean isLeft = false;

                    // True when the next idle state should snap; cleared after a snap so the idle
                    // state that ends the snap scroll itself is not handled again.
                    boolean isScrollStart = true;

                    // Position to select once the snap finishes; read by the delayed runnables.
                    int firstVisibleItemPosition = 0;

                    // Time of the last snap, used to ignore idle states within 80ms of it.
                    long scrollEndTime = 0;

                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            //当小于3条数据时，不需要左右滑动滚动
                            if (itemList.size() < 3) {
                                return;
                            }
                            //滚动终止,处理终止时的机制
                            if (isScrollStart && (System.currentTimeMillis() - scrollEndTime >= 80)) {
                                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                                //获得屏幕中第一个可见的Item的position
                                int currentFirstPosition = layoutManager.findFirstVisibleItemPosition();
                                //获取当前中间 item
                                int nextFirstVisibleItemPosition = currentFirstPosition + 1;
                                View firstView = recyclerView.getLayoutManager().findViewByPosition(currentFirstPosition);
                                View nextFirstView = recyclerView.getLayoutManager().findViewByPosition(nextFirstVisibleItemPosition);
                                if (firstView != null) {
                                    // Both branches snap the same way: after a leftward drag the
                                    // next card is scrolled to the left edge and selected,
                                    // otherwise the first visible card is realigned and kept.
                                    if (firstView.getLeft() < 0) {
                                        isScrollStart = false;
                                        firstVisibleItemPosition = currentFirstPosition;
                                        scrollEndTime = System.currentTimeMillis();
                                        //再往左滚动，则第二个卡片变大
                                        if (isLeft) {
                                            firstVisibleItemPosition = nextFirstVisibleItemPosition;
                                            // Scrolling by the view's left offset moves it flush
                                            // with the left edge in 50ms.
                                            recyclerView.smoothScrollBy(nextFirstView.getLeft(), 0, new LinearInterpolator(), 50);
                                        } else {//否则，则第一个卡片变大
                                            recyclerView.smoothScrollBy(firstView.getLeft(), 0, new LinearInterpolator(), 50);
                                        }
                                        // Selection is applied after a 50ms delay, matching the
                                        // snap duration, so the adapter redraw lands once the card
                                        // is in place.
                                        AppMainHandler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                serviceBenefitAdapter.setIndexPosition(firstVisibleItemPosition);
                                                serviceBenefitAdapter.notifyDataSetChanged();
                                            }
                                        }, 50);
                                    } else {
                                        isScrollStart = false;
                                        firstVisibleItemPosition = currentFirstPosition;
                                        scrollEndTime = System.currentTimeMillis();
                                        if (isLeft) {
                                            firstVisibleItemPosition = nextFirstVisibleItemPosition;
                                            recyclerView.smoothScrollBy(nextFirstView.getLeft(), 0, new LinearInterpolator(), 50);
                                        } else {
                                            recyclerView.smoothScrollBy(firstView.getLeft(), 0, new LinearInterpolator(), 50);
                                        }
                                        AppMainHandler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                serviceBenefitAdapter.setIndexPosition(firstVisibleItemPosition);
                                                serviceBenefitAdapter.notifyDataSetChanged();
                                            }
                                        }, 50);
                                    }

                                }
                            } else {//主动触发的滚动，则 isScrollStart = true;
                                isScrollStart = true;
                            }
                        }
                    }

                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        //当小于3条数据时，不需要左右滑动滚动
                        if (itemList.size() < 3) {
                            return;
                        }
                        // Positive dx means content moving left, toward later cards; zero leaves
                        // the last direction unchanged.
                        if (dx > 0) {//布局显示的是向左滑动
                            isLeft = true;
                        } else if (dx < 0) {
                            isLeft = false;
                        }
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        //获得屏幕中第一个可见的Item的position
                        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                        View firstView = recyclerView.getLayoutManager().findViewByPosition(firstVisibleItemPosition);
                        View nextFirstView = recyclerView.getLayoutManager().findViewByPosition(firstVisibleItemPosition + 1);
                        if (firstView != null) {
                            // First card exactly aligned: the card after it is reset to the
                            // narrow, collapsed form with 7dp padding, icon and button hidden and
                            // arrow shown.
                            if (firstView.getLeft() == 0) {//中间的卡片恢复为对齐的状态
                                if (nextFirstView != null) {
                                    View clPatentLayout = nextFirstView.findViewById(R.id.cl_parent_layout);
                                    if (clPatentLayout != null) {
                                        View clContentLayout = nextFirstView.findViewById(R.id.cl_content_layout);
                                        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) clPatentLayout.getLayoutParams();
                                        layoutParams.width = defaultLeftWidth;
                                        int padding = XesDensityUtils.dp2px(mContext, 7);
                                        clContentLayout.setPadding(padding, 0, padding, 0);
                                        clPatentLayout.setLayoutParams(layoutParams);
                                        View ivCourseIcon = nextFirstView.findViewById(R.id.iv_course_icon);
                                        ivCourseIcon.setVisibility(View.GONE);
                                        View tvBtn = nextFirstView.findViewById(R.id.tv_btn);
                                        tvBtn.setVisibility(View.GONE);
                                        tvBtn.setAlpha(1f);
                                        View tvRightArrow = nextFirstView.findViewById(R.id.tv_right_arrow);
                                        tvRightArrow.setAlpha(1f);
                                        tvRightArrow.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else if (firstView.getLeft() < 0) {//向左滑动
                                if (nextFirstView != null) {
                                    View clPatentLayout = nextFirstView.findViewById(R.id.cl_parent_layout);
                                    if (clPatentLayout != null) {
                                        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) clPatentLayout.getLayoutParams();
                                        // With the widths above, a first card at left -100 gives
                                        // width 231 + (int)(100 × 0.53) = 283 and alpha (283 -
                                        // 231) / 259 ≈ 0.2, so the icon stays hidden and the arrow
                                        // shows at 0.8. At left -490 the width reaches 490 and
                                        // alpha reaches 1.
                                        layoutParams.width = defaultLeftWidth + (int) (Math.abs(firstView.getLeft()) * diffWith);
                                        float alpha = (layoutParams.width - defaultLeftWidth) * 1.0f / (defaultWidth - defaultLeftWidth);
                                        clPatentLayout.setLayoutParams(layoutParams);

                                        View ivCourseIcon = nextFirstView.findViewById(R.id.iv_course_icon);
                                        // Past 40% of the growth the icon appears, while the
                                        // button fades in across the whole range.
                                        ivCourseIcon.setVisibility(alpha >= 0.4f ? View.VISIBLE : View.GONE);
                                        View tvBtn = nextFirstView.findViewById(R.id.tv_btn);
                                        tvBtn.setVisibility(View.VISIBLE);
                                        tvBtn.setAlpha(alpha);

                                        //右箭头
                                        View tvRightArrow = nextFirstView.findViewById(R.id.tv_right_arrow);
                                        // Below 0.4 the arrow fades out as the card grows; at or
                                        // above 0.4 it is hidden.
                                        if (alpha < 0.4f) {
                                            tvRightArrow.setVisibility(View.VISIBLE);
                                            tvRightArrow.setAlpha(1 - alpha);
                                        } else {
                                            tvRightArrow.setVisibility(View.GONE);
                                            tvRightArrow.setAlpha(1 - alpha);
                                        }
                                    }
                                }
                            } else {//向右滑动或者放开手指后，归位中
                                // First card moved right of the edge: the next card is held
                                // collapsed, the same reset as the aligned case.
                                if (nextFirstView != null) {
                                    View clPatentLayout = nextFirstView.findViewById(R.id.cl_parent_layout);
                                    if (clPatentLayout != null) {
                                        View clContentLayout = nextFirstView.findViewById(R.id.cl_content_layout);
                                        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) clPatentLayout.getLayoutParams();
                                        layoutParams.width = defaultLeftWidth;
                                        int padding = XesDensityUtils.dp2px(mContext, 7);
                                        clContentLayout.setPadding(padding, 0, padding, 0);
                                        clPatentLayout.setLayoutParams(layoutParams);
                                        View ivCourseIcon = nextFirstView.findViewById(R.id.iv_course_icon);
                                        ivCourseIcon.setVisibility(View.GONE);
                                        View tvBtn = nextFirstView.findViewById(R.id.tv_btn);
                                        tvBtn.setVisibility(View.GONE);
                                        tvBtn.setAlpha(1f);
                                        View tvRightArrow = nextFirstView.findViewById(R.id.tv_right_arrow);
                                        tvRightArrow.setAlpha(1f);
                                        tvRightArrow.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }
                    }
                };
                recyclerView.addOnScrollListener(scrollListener);
            }
        } else {
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Sets a horizontal LinearLayoutManager on the list.
     */
    private void addGridLayoutManager(final int space, final int column) {
        new GridLayoutManager(mContext, column);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
    }

    private void addLinearLayoutManager() {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Acts only when there is no manager or a grid manager; an existing linear manager keeps
        // its decorations.
        if (layoutManager == null || layoutManager instanceof GridLayoutManager) {
            layoutManager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
            recyclerView.setLayoutManager(layoutManager);
            int decorationCount = recyclerView.getItemDecorationCount();
            for (int i = 0; i < decorationCount; i++) {
                recyclerView.removeItemDecorationAt(i);
            }
            // Divider decoration whose offsets come from its drawable, except that the last
            // adapter item gets none.
            DividerItemDecoration decoration = new DividerItemDecoration(mContext, DividerItemDecoration.HORIZONTAL) {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    // Compares against the adapter's item count from the state, not the data list
                    // size used in the bind decoration.
                    if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
                        outRect.setEmpty();
                    } else {
                        super.getItemOffsets(outRect, view, parent, state);
                    }
                }
            };
            decoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.shape_divider_w_8dp));
            recyclerView.addItemDecoration(decoration);
        }
    }

    @Override
    public void onViewAttachedToWindow(ServiceBenefitsEntity data, int index, int viewType) {
        super.onViewAttachedToWindow(data, index, viewType);
        // View type 3 reports no exposure; otherwise the entity's showId is reported with its show
        // parameters serialized to JSON.
        if (data.getShowId() != null && viewType != 3) {
            //曝光仅通过透传参数中的showId和showParameter 组装埋点数据
            XrsBury.showBury4id(data.getShowId(), GSONUtil.GsonString(data.getShowParameter()));
        }
        // The header, when present, gets its own exposure event with its own id and parameters.
        if (viewType != 3 && data.getHeaderMsg() != null) {
            SubjectHeaderMsg headerMsg = data.getHeaderMsg();
            XrsBury.showBury4id(headerMsg.getShowId(), GSONUtil.GsonString(headerMsg.getShowParameter()));
        }
    }
}
