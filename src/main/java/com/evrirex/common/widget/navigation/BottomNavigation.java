/*
 * Horizontal LinearLayout of tab items that keeps exactly one item checked and turns item events
 * into index-based callbacks. Every added child is wired to one shared internal listener. When a
 * child reports checked, the bar unchecks the previously checked item and reports onChecked, or
 * reports onRechecked if the same item was already checked; tab clicks and clicked-only events are
 * forwarded with the child's index. Touches are hit-tested in screen coordinates with an optional
 * strip above each item, and the item hit on the down event receives the whole gesture.
 */
package com.evrirex.common.widget.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;

import java.util.List;
import java.util.Objects;

/**
 * 描述：bottomnavigation 布局
 * <p>
 * 子view必须实现IBaseBottomItem接口，点击和选中通过OnBottomItemCheckedListener反馈
 */
public class BottomNavigation extends LinearLayout {
    /**
     * 日志
     */
    private final Logger logger = LoggerFactory.getLogger(getClass().getSimpleName());
    /**
     * BottomItem item点击或选中监听
     */
    private OnBottomItemCheckedListener onBottomItemCheckedListener;
    /**
     * 当前选中的item view
     */
    private IBaseBottomItem checkedItem;

    /**
     * 子view的状态监听，包括点击，选中和点击可获取监听
     */
    private final OnChildCheckedListener onChildCheckedListener = new OnChildCheckedListener() {
        @Override
        public void onChecked(IBaseBottomItem checkedItem) {
            onChildChecked(checkedItem);
        }

        @Override
        public void onClickedOnly(IBaseBottomItem checkedItem) {
            if (onBottomItemCheckedListener != null) {
                onBottomItemCheckedListener.onClickedOnly(indexOfChild((View) checkedItem), checkedItem);
            }
        }

        @Override
        public void onTabClicked(IBaseBottomItem checkedItem) {
            if (onBottomItemCheckedListener != null) {
                onBottomItemCheckedListener.onTabClicked(indexOfChild((View) checkedItem), checkedItem);
            }
        }
    };
    /**
     * bottom item上方额外能点击的大小(dp)
     */
    private int canClickOutsideSize = 0;
    /**
     * 当前手势按下时命中的子view
     */
    private View touchTarget;

    public BottomNavigation(Context context) {
        this(context, null);
    }

    public BottomNavigation(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomNavigation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // ViewGroup's other addView overloads all end here, so any child that is not an
        // IBaseBottomItem is logged and dropped, including children inflated from XML. The
        // listener is attached before the child joins the layout.
        if (child instanceof IBaseBottomItem) {
            setupChild(child);
            super.addView(child, index, params);
        } else {
            logger.e("child view is not instanceof BaseBottomItem");
        }
    }

    private void setupChild(View child) {
        IBaseBottomItem baseBottomItem = (IBaseBottomItem) child;
        baseBottomItem.setOnChildCheckedListener(onChildCheckedListener);
    }

    private void onChildChecked(IBaseBottomItem checkedItem) {
        // Example with items A and B, A checked: tapping B calls B.setChecked(true), which lands
        // here, unchecks A and reports onChecked(1, B); tapping B again reports onRechecked(1, B).
        // Unchecking A does not re-enter here, because setChecked(false) never calls onChecked.
        if (Objects.equals(this.checkedItem, checkedItem)) {
            if (null != onBottomItemCheckedListener) {
                onBottomItemCheckedListener.onRechecked(indexOfChild((View) checkedItem), checkedItem);
            }
        } else {
            if (null != this.checkedItem) {
                this.checkedItem.setChecked(false);
            }

            this.checkedItem = checkedItem;

            if (null != onBottomItemCheckedListener) {
                onBottomItemCheckedListener.onChecked(indexOfChild((View) checkedItem), checkedItem);
            }
        }
    }

    /**
     * 设置bottom items
     */
    public void setBottomItems(List<IBaseBottomItem> tabs) {
        // A null list leaves the current children in place; an empty list clears the bar.
        if (tabs != null) {
            removeAllViews();
            for (IBaseBottomItem tab : tabs) {
                addView((View) tab);
            }
        }
    }

    /**
     * 设置bottom item 选择
     *
     * @param itemIndex 位置
     */
    public void setCheckedItemByIndex(int itemIndex) {
        // getChildAt returns null for an out-of-range index, so such an index does nothing.
        // Checking goes through setChecked, so a type 1 item becomes a clicked-only report instead
        // of a selection.
        IBaseBottomItem checkedItem = (IBaseBottomItem) getChildAt(itemIndex);
        if (checkedItem != null) {
            checkedItem.setChecked(true);
        }
    }

    /**
     * 设置bottom item key 选择
     *
     * @param key bottom item key
     */
    public void setCheckedItemByKey(int key) {
        // Only the first child whose entity has the key is checked; children without an entity are
        // skipped.
        for (int i = 0; i < getChildCount(); i++) {
            IBaseBottomItem checkedItem = (IBaseBottomItem) getChildAt(i);
            if (checkedItem == null || checkedItem.getEntity() == null) {
                continue;
            }
            if (checkedItem.getEntity().getKey() == key) {
                checkedItem.setChecked(true);
                break;
            }
        }
    }

    /**
     * 返回当前选中的对象
     */
    public IBaseBottomItem getCheckedItem() {
        return checkedItem;
    }

    /**
     * 返回当前选中对象的索引
     */
    public int getCheckedItemIndex() {
        // Returns -1 while no item has been checked, since no child matches null.
        return indexOfChild((View) checkedItem);
    }

    /**
     * 设置点击监听
     */
    public void setOnBottomItemCheckedListener(OnBottomItemCheckedListener onBottomItemCheckedListener) {
        this.onBottomItemCheckedListener = onBottomItemCheckedListener;
    }

    /**
     * 设置当前bottom item外外部能点击的大小
     *
     * @param dp 单位
     */
    public void setCanClickOutsideSize(int dp) {
        // Kept in dp and converted to pixels on each hit test.
        canClickOutsideSize = dp;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Raw screen coordinates are used so a touch above the bar still finds a child. The child
        // found at the down event receives the rest of the gesture.
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            touchTarget = checkChildTouch(event.getRawX(), event.getRawY());
        }
        View view = touchTarget;
        // The stored target is cleared on up or cancel, but the local copy still delivers that
        // final event to the child.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touchTarget = null;
        }
        if (view != null) {
            // The event is moved to the child's centre so the child sees it inside its bounds even
            // when the finger is in the strip above it.
            event.setLocation(view.getWidth() / (float) 2, view.getHeight() / (float) 2);
            return view.dispatchTouchEvent(event);
        }
        return super.dispatchTouchEvent(event);
    }

    private View checkChildTouch(float x, float y) {
        int[] location = new int[2];
        for (int index = 0; index < getChildCount(); index++) {
            View view = getChildAt(index);
            if (view == null || view.getVisibility() != VISIBLE) {
                continue;
            }
            view.getLocationOnScreen(location);
            int size = XesDensityUtils.dp2px(canClickOutsideSize);
            // A hit needs x within the child's left and right edges and y between (top minus the
            // extra strip) and the bottom. If dp2px gives 30 px and the child's top is at 2000, y
            // = 1975 hits but y = 1970 does not, because the upper test is strict. Visible
            // children are tried left to right, and the first match wins.
            if (x >= location[0] && y > location[1] - size && x <= location[0] + view.getWidth() && y <= location[1] + view.getHeight()) {
                return view;
            }
        }
        return null;
    }

    /**
     * A single click reports onTabClicked first, then one of onChecked, onRechecked or
     * onClickedOnly. The index is the child's position in the bar.
     */
    public interface OnBottomItemCheckedListener {
        /**
         * 选中
         */
        void onChecked(int index, IBaseBottomItem checkedItem);

        /**
         * 重复点击
         */
        void onRechecked(int index, IBaseBottomItem checkedItem);

        /**
         * 只点击，不选中
         */
        void onClickedOnly(int index, IBaseBottomItem checkedItem);

        /**
         * 返回tab点击下标和根view
         */
        void onTabClicked(int index, IBaseBottomItem view);
    }
}
