/*
 * Draws a row of page dots for a CtInfiniteViewPager. An inner FrameLayout holds one unselected
 * dot per real adapter page, and a single selected view, added on top of it inside this layout, is
 * moved by its left margin to cover the current page's dot. setViewPager stores the pager,
 * registers a data-set observer and builds the dots. refreshIndicator runs again on window attach
 * and on each adapter change, resizing the row to the real page count. A page-change listener,
 * registered once, hides the dot under the selected view and shifts the selected view; subclasses
 * supply both kinds of dot view.
 */
package com.evrirex.parentsmeeting.modules.creative.newdiscover.widget.viewpager;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.evrirex.parentsmeeting.modules.creative.R;
import com.evrirex.parentsmeeting.modules.creative.common.utils.CtContextUtil;
import com.evrirex.parentsmeeting.modules.creative.common.utils.CtScreenUtils;

public abstract class InfiniteViewPagerIndicator extends FrameLayout {
    /**
     * 承载未选中指示点的容器
     */
    private FrameLayout frameLayout;
    /**
     * ViewPager
     */
    private CtInfiniteViewPager infiniteViewPager;
    /**
     * 当 ViewPager 中的的 item 切换时获取切换信息
     */
    private ViewPager.OnPageChangeListener pageChangedListener;
    /**
     * 当前选中的控件
     */
    private View selectView;

    /**
     * Sizes in px read from XML attributes; when the view is built without attributes they all
     * stay 0, so the container and every dot get zero size.
     */
    private int indicatorWidth;
    private int indicatorHeight;
    private int selectIndicatorWidth;
    private int selectIndicatorHeight;
    private int indicatorMargin;


    /**
     * Margins for the selected view, derived in the constructor from the dot sizes so that it sits
     * centred over a dot and shares the dots' bottom edge.
     */
    private int selectMarginHorizontal;
    private int selectMarginBottom;
    private int selectMarginTop;


    public InfiniteViewPagerIndicator(Context context) {
        this(context, null);
    }


    public InfiniteViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray a = context.getTheme().
                    obtainStyledAttributes(attrs, R.styleable.CtInfinitePagerViewIndicator, 0, 0);
            // A 6dp default is used for every size and margin attribute that is not set.
            int defPadding = CtScreenUtils.dpToPxInt(CtContextUtil.getContext(), 6);

            indicatorWidth = (int) a.getDimension(R.styleable.CtInfinitePagerViewIndicator_indicatorWidth, defPadding);
            indicatorHeight = (int) a.getDimension(R.styleable.CtInfinitePagerViewIndicator_indicatorHeight, defPadding);
            selectIndicatorWidth = (int) a.getDimension(R.styleable.CtInfinitePagerViewIndicator_indicatorHeight, defPadding);
            selectIndicatorHeight = (int) a.getDimension(R.styleable.CtInfinitePagerViewIndicator_indicatorHeight, defPadding);

            indicatorMargin = (int) a.getDimension(R.styleable.CtInfinitePagerViewIndicator_indicatorMargin, defPadding);
            // Shrinks the side margin by half the width difference so the selected view keeps the
            // dots' horizontal stride: 12 px dots, a 16 px selected view and a 6 px margin give 6
            // - 2 = 4.
            selectMarginHorizontal = (int) (indicatorMargin - (selectIndicatorWidth - indicatorWidth) / 2F);
            selectMarginBottom = indicatorMargin;
            // Puts the selected view's bottom edge at indicatorMargin + indicatorHeight, the same
            // bottom edge as the unselected dots.
            selectMarginTop = indicatorMargin + indicatorHeight - selectIndicatorHeight;

            a.recycle();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Rebuilding on attach lets an indicator that was given its pager before being attached,
        // or before the adapter was set, still show its dots.
        refreshIndicator();
    }

    /**
     * 刷新和初始化Indicator
     */
    private void refreshIndicator() {
        if (infiniteViewPager == null || infiniteViewPager.getAdapter() == null) {
            return;
        }
        // The adapter must be an InfinitePagerAdapter or the cast fails; the dot count is its real
        // page count, not the pager's item count.
        final int childCount = ((InfinitePagerAdapter) infiniteViewPager.getAdapter()).getRealCount();
        // Each dot takes its width plus a margin on both sides: 3 pages with 6 px dots and 6 px
        // margins give a row 54 px wide and 18 px tall.
        int width = (indicatorWidth + indicatorMargin * 2) * childCount;
        int height = indicatorHeight + indicatorMargin * 2;

        // The container is created once, and later refreshes resize it to the current count.
        if (frameLayout == null) {
            // Clears this layout before adding the container, so the container is the first child
            // and the selected view, added later, draws above it.
            removeAllViews();
            LayoutParams layoutParams = new LayoutParams(
                    width,
                    height

            );
            frameLayout = new FrameLayout(getContext());
            addView(frameLayout, layoutParams);
        } else {
            frameLayout.getLayoutParams().width = width;
            frameLayout.requestLayout();
        }
        final int frameLayoutChildCount = frameLayout.getChildCount();
        if (frameLayoutChildCount < childCount) {
            /*小于当前的childCount*/
            int count = childCount - frameLayoutChildCount;
            // New dots continue where the existing ones end: with 2 dots already placed, the third
            // starts at margin + 2 * (width + 2 * margin).
            int startWidth = indicatorMargin + frameLayoutChildCount * (indicatorWidth + indicatorMargin * 2);
            for (int i = 0; i < count; i++) { //动态追加子布局到 frameLayout 上
                View childView = buildUnSelectedIndicatorItemView();
                FrameLayout.LayoutParams childParam = new FrameLayout.LayoutParams(
                        indicatorWidth,
                        indicatorHeight
                );

                childParam.setMargins(startWidth, indicatorMargin, indicatorMargin, indicatorMargin);
                frameLayout.addView(childView, childParam);
                startWidth += (indicatorWidth + indicatorMargin * 2);
            }
        } else {
            // Surplus dots are removed from the end, so the remaining ones keep their left
            // margins.
            int count = frameLayoutChildCount - childCount;
            for (int i = 0; i < count; i++) {
                frameLayout.removeViewAt(frameLayout.getChildCount() - 1);
            }
        }
        // The selected view is built and placed once, at the pager's current item; later refreshes
        // leave it where it is until a page is selected.
        if (selectView == null) {
            selectView = buildSelectedIndicatorItemView();
            int selectPosition = infiniteViewPager.getCurrentItem();
            FrameLayout.LayoutParams selectParam = new FrameLayout.LayoutParams(
                    selectIndicatorWidth,
                    selectIndicatorHeight
            );
            selectParam.setMargins(
                    getSelectMarginLeftByPosition(selectPosition),
                    selectMarginTop,
                    selectMarginHorizontal,
                    selectMarginBottom
            );
            addView(selectView, selectParam);
        }
        // The listener is created and attached only once, so repeated refreshes do not stack
        // listeners on the pager.
        if (pageChangedListener == null) {

            pageChangedListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // The pager position is converted through the adapter before it indexes the
                    // dots and sets the margin.
                    position = ((InfinitePagerAdapter) infiniteViewPager.getAdapter()).realPositionToVirtual(position);
                    for (int i = 0; i < frameLayout.getChildCount(); i++) {
                        View child = frameLayout.getChildAt(i);
                        if (i == position) {
                            // INVISIBLE rather than GONE keeps the hidden dot's space, so the row
                            // does not shift while the selected view covers it.
                            child.setVisibility(View.INVISIBLE);
                        } else {
                            child.setVisibility(View.VISIBLE);
                        }
                    }
                    FrameLayout.LayoutParams selectParams = (LayoutParams) selectView.getLayoutParams();
                    selectParams.setMargins(
                            getSelectMarginLeftByPosition(position),
                            selectMarginTop,
                            selectMarginHorizontal,
                            selectMarginBottom
                    );
                    selectView.requestLayout();
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            };
            infiniteViewPager.addOnPageChangeListener(pageChangedListener);
        }
    }

    /**
     * 返回选中点的左边距
     *
     * @param position 当前指示的位置
     * @return 当前选中点的左边距
     */
    private int getSelectMarginLeftByPosition(int position) {
        // Uses the dots' stride when the width difference is even, because selectIndicatorWidth +
        // 2 * selectMarginHorizontal then equals indicatorWidth + 2 * indicatorMargin: position 2
        // with a 16 px selected view and a 4 px side margin gives 4 + 2 * 24 = 52, centred over
        // the 12 px dot that starts at 54.
        return selectMarginHorizontal + position * (selectIndicatorWidth + 2 * selectMarginHorizontal);
    }


    private void setUpViewPager() {
        // The observer is registered only if the adapter is already set; in that case adapter
        // changes refresh the dots without waiting for the next attach.
        if (infiniteViewPager.getAdapter() != null) {
            infiniteViewPager.getAdapter().registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    super.onChanged();
                    // Rebuilds the dots whenever the adapter reports a data change, so the dot
                    // count follows the real page count.
                    refreshIndicator();
                }
            });
        }
    }

    /**
     * 构建选中状态的指示器视图
     */
    abstract protected View buildSelectedIndicatorItemView();

    /**
     * 构建未选中状态的指示器视图
     */

    abstract protected View buildUnSelectedIndicatorItemView();



    /**
     * Stores the pager and wires it up; the adapter should already be set, because both the
     * observer and the first build need it.
     */
    public void setViewPager(CtInfiniteViewPager infiniteViewPager){
        this.infiniteViewPager = infiniteViewPager;
        setUpViewPager();
        refreshIndicator();

    }
}
