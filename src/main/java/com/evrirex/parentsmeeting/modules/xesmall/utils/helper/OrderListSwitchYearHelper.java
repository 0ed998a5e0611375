/*
 * Drives a year filter in a title bar: a text and arrow pair shows the chosen year, and tapping it
 * opens a blurred popup with a three-column grid of years. initSwitchHelper must run with a
 * non-empty list before taps do anything, because the click handler ignores taps while the year
 * list is empty. Picking a different cell stores its index in the shared item delegate, refreshes
 * the grid and notifies the listener. Dismissing the popup writes that index back to the title
 * text and rotates the arrow back. The arrow's Boolean tag holds whether it points up, and
 * release() clears the context so later taps return early.
 */
package com.evrirex.parentsmeeting.modules.xesmall.utils.helper;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.item.OrderListSwitchYearItem;
import com.evrirex.parentsmeeting.modules.xesmall.biz.order.list.OrderListActivity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderTypeEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.SwitchYearEntity;
import com.evrirex.parentsmeeting.widget.blurpopupwindow.BlurPopupWindow;
import com.evrirex.ui.adapter.RCommonAdapter;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 切换年份工具类
 */
public class OrderListSwitchYearHelper {

    /**
     * Weak so that this helper does not keep the Activity alive; every use checks get() for null
     * first.
     */
    private WeakReference<Context> mContext;
    private View                   mContentView;
    private View                   targetView;
    private TextView               mTvRight;
    private ImageView              mIvRightArrow;
    private Animation              mAn;
    private BlurPopupWindow        mBlurPopupWindow;
    private RCommonAdapter<SwitchYearEntity> mSwitchYearAdapter;
    private List<SwitchYearEntity> yearsSelect;
    /**
     * Shared holder of the selected grid index; it is read by the title text, the filter count and
     * the tracking calls, and it stays null until the first popup is built.
     */
    private OrderListSwitchYearItem mSwitchYearItem;
    /**
     * Guards initSwitchHelper so that only the first list is accepted and later calls are ignored.
     */
    private boolean                 isInit;
    private OnSwitchYearListener mOnSwitchYearListener;

    public OrderListSwitchYearHelper(Context context, View targetView, LinearLayout llRight) {
        mContext = new WeakReference<>(context);
        this.targetView = targetView;
        initView(llRight);
    }

    public void initSwitchHelper(List<SwitchYearEntity> years) {
        if (!isInit) {
            yearsSelect = years;
            // Shows the first year at once; this also makes the hidden arrow visible if the list
            // is not empty.
            setRightText(0);
            isInit = true;
        }
    }

    /**
     * 初始化选择视图
     */
    private void initView(LinearLayout llRight) {
        mTvRight = llRight.findViewById(R.id.tv_title_bar_right);
        mIvRightArrow = llRight.findViewById(R.id.iv_title_bar_right_arrow);
        // Kept invisible until setRightText succeeds, so the arrow appears only once a year can be
        // shown.
        mIvRightArrow.setVisibility(View.INVISIBLE);
        llRight.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (mIvRightArrow != null && !XesEmptyUtils.isEmpty(yearsSelect)) {
                    // A first tap finds no tag, so it is seeded with false; showSelectYearDialog
                    // casts the tag to boolean and would fail on null.
                    if (mIvRightArrow.getTag() == null) {
                        mIvRightArrow.setTag(false);
                    }
                    showSelectYearDialog();
                }
            }
        });
    }

    /**
     * 获取当前选择的类型数目
     */
    public int getCurrentFilterNum() {
        // Falls back to 1 before any popup has been opened, because the selection holder is
        // created lazily in initAdapter.
        if (mSwitchYearItem == null || XesEmptyUtils.isEmpty(yearsSelect)) {
            return 1;
        }

        int index = mSwitchYearItem.getSelectIndex();
        // With three years, an index of 3 or -1 also yields the fallback 1 instead of throwing.
        if (index < 0 || index > yearsSelect.size() - 1) {
            return 1;
        }

        return yearsSelect.get(index).getFilterNum();
    }

    /**
     * 年份选择
     */
    private void showSelectYearDialog() {
        if (mContext == null || mContext.get() == null) {
            return;
        }

        // Flips the tag: false turns into true, so the arrow rotates from 0 to 180 degrees while
        // the popup is open.
        processAnimatorArrow(!((boolean) mIvRightArrow.getTag()));

        // The adapter and selection holder are built once and keep the list reference held at that
        // time; only the content view is rebuilt on each show.
        if (mSwitchYearAdapter == null) {
            initAdapter();
        }

        createContentView();

        // Tracking runs only when the host is OrderListActivity; it reports the current tab type
        // and the selected filter number through XrsBury, then a show event.
        if (mContext != null && mContext.get() != null &&
                (mContext.get() instanceof OrderListActivity)) {

            OrderTypeEntity currentTab = ((OrderListActivity) mContext.get()).getCurrentTab();
            if (currentTab != null && !XesEmptyUtils.isEmpty(yearsSelect)) {
                int index = mSwitchYearItem.getSelectIndex();
                if (index >= 0 && index < yearsSelect.size()) {
                    SwitchYearEntity fliterEntity = yearsSelect.get(index);
                    XrsBury.clickBury(mContext.get().getString(R.string.click_05_08_011),
                            String.valueOf(currentTab.getType()),
                            String.valueOf(fliterEntity.getFilterNum()));
                    XrsBury.showBury(mContext.get().getString(R.string.show_05_08_010));
                }
            }
        }

        if (mContext == null || mContext.get() == null) {
            return;
        }
        RelativeLayout.LayoutParams llpLay = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout
                .LayoutParams.WRAP_CONTENT);

        mBlurPopupWindow = new BlurPopupWindow.Builder((Activity) (mContext.get()))
                .setOnPopupDismissListener(new BlurPopupWindow.OnPopupDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Takes the stored selection, so a tap on an item is reflected in the
                        // title text once the popup closes.
                        if (mSwitchYearItem != null) {
                            setRightText(mSwitchYearItem.getSelectIndex());
                        }
                        // The tag is true while the popup is open, so this turns the arrow back
                        // from 180 to 0 degrees.
                        processAnimatorArrow(!(boolean) mIvRightArrow.getTag());
                    }
                })
                .setAlphaColor(ContextCompat.getColor(mContext.get(), R.color.COLOR_80000000))
                .setOusideEnable(false)
                .setShowAtLocationType(3, XesDensityUtils.dp2px(50))
                .setContentView(mContentView)
                .setLayoutParams(llpLay)
                .show(targetView);
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        // Both the adapter and the delegate share one yearsSelect list, so positions from clicks
        // index straight into it.
        mSwitchYearAdapter = new RCommonAdapter<>(mContext.get(), yearsSelect);
        mSwitchYearItem = new OrderListSwitchYearItem(mContext.get());
        mSwitchYearAdapter.addItemViewDelegate(mSwitchYearItem);
        mSwitchYearAdapter.setOnItemClickListener(new RCommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Closes the popup before the selection is handled; the dismiss callback then
                // updates the title text and the arrow.
                if (mBlurPopupWindow != null) {
                    mBlurPopupWindow.dismiss();
                }

                if (mContext != null && mContext.get() != null &&
                        (mContext.get() instanceof OrderListActivity)) {

                    OrderTypeEntity currentTab = ((OrderListActivity) mContext.get())
                            .getCurrentTab();
                    if (currentTab != null && !XesEmptyUtils.isEmpty(yearsSelect)) {
                        SwitchYearEntity fliterEntity = yearsSelect.get(position);
                        XrsBury.clickBury(mContext.get().getString(R.string.click_05_08_007),
                                String.valueOf(currentTab.getType()),
                                String.valueOf(fliterEntity.getFilterNum()));
                    }
                }

                // Tapping the year already selected only closes the popup; it does no refresh and
                // sends no listener call.
                if (mSwitchYearItem != null && mSwitchYearItem.getSelectIndex() != position) {
                    mSwitchYearItem.setSelectIndex(position);
                    // Full refresh so that the delegate redraws both the old and the new selected
                    // cells.
                    mSwitchYearAdapter.notifyDataSetChanged();
                    if (mOnSwitchYearListener != null) {
                        mOnSwitchYearListener.onSelectYear(yearsSelect.get(position));
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * 创建本地选择视图
     */
    private void createContentView() {
        // Inflated fresh on each show and passed no parent, because BlurPopupWindow is given its
        // own layout params.
        mContentView = LayoutInflater.from(mContext.get()).inflate(R.layout
                .layout_order_list_switch_year, null);
        RecyclerView rv = mContentView.findViewById(R.id.rv_switch_year);
        // Three years per row; for example, seven years fill three rows.
        rv.setLayoutManager(new GridLayoutManager(mContext.get(), 3));
        rv.setAdapter(mSwitchYearAdapter);
    }

    /**
     * 设置日期
     */
    private void setRightText(int position) {
        // Out-of-range positions leave the text and the arrow unchanged; with three years,
        // position 3 returns here.
        if (XesEmptyUtils.isEmpty(yearsSelect) || position < 0 || position > yearsSelect.size()
                - 1) {
            return;
        }

        if (mIvRightArrow != null) {
            if (mIvRightArrow.getVisibility() != View.VISIBLE) {
                mIvRightArrow.setVisibility(View.VISIBLE);
            }
        }
        mTvRight.setText(yearsSelect.get(position).getDisplayName());
    }

    /**
     * 箭头选择时动画
     */
    private void processAnimatorArrow(boolean up) {
        // The tag stores the direction being animated to, and the click and dismiss handlers read
        // it to pick the next turn.
        mIvRightArrow.setTag(up);
        int fromDegrees;
        int toDegrees;
        if (up) {
            fromDegrees = 0;
            toDegrees = 180;
        } else {
            fromDegrees = 180;
            toDegrees = 0;
        }
        mAn = new RotateAnimation(fromDegrees, toDegrees, Animation
                .RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mAn.setDuration(300);
        // Keeps the arrow at its end angle after the 300 ms rotation, since the view itself is
        // never rotated.
        mAn.setFillAfter(true);
        mIvRightArrow.startAnimation(mAn);
    }

    /**
     * After this, showSelectYearDialog exits at its first check because the weak reference is
     * cleared, and no listener is called.
     */
    public void release() {
        if (mAn != null) {
            mAn.cancel();
        }
        if (mIvRightArrow != null && mIvRightArrow.getAnimation() != null) {
            // Cancels any animation still attached to the view, which may differ from mAn.
            mIvRightArrow.getAnimation().cancel();
        }
        mBlurPopupWindow = null;
        mOnSwitchYearListener = null;
        if (mContext != null) {
            mContext.clear();
        }
    }

    public void setOnSwitchYearListener(OnSwitchYearListener onSwitchYearListener) {
        this.mOnSwitchYearListener = onSwitchYearListener;
    }

    /**
     * Receives the year the user newly picked in the popup grid.
     */
    public interface OnSwitchYearListener {

        void onSelectYear(SwitchYearEntity entity);
    }

    /**
     * Declares the same getCurrentTab() signature that this helper calls on OrderListActivity.
     */
    public interface onUpdateCurrentTabListener {

        OrderTypeEntity getCurrentTab();
    }

}
