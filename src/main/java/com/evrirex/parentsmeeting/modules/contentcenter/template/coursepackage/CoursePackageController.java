/*
 * Shows a course package entity as a horizontally paged card carousel that loops endlessly, with a
 * page indicator and exposure reporting. onCreateView inflates the layout and wires
 * CoursePackageItemAdapter and a page listener, and onBindData must run after it because it hands
 * the item list to that adapter and sets the indicator and the starting page. The bound entity,
 * the real item count and the last selected page are kept in fields. The page listener and
 * onViewAttachedToWindow read them to map the adapter's very large page index back onto a real
 * item.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.coursepackage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.BuryParameterBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateController;
import com.evrirex.parentsmeeting.modules.contentcenter.widget.ScrollViewPager;
import com.evrirex.parentsmeeting.modules.contentcenter.widget.ViewPagerIndicator;

import java.util.List;

/**
 * 课程包
 */
public class CoursePackageController extends TemplateController<CoursePackageEntity> {

    private static final String TAG = "CoursePackageController";
    private ScrollViewPager mViewPager;
    private ViewPagerIndicator mPagerIndicator;
    /**
     * Real number of items; the adapter reports far more pages than this, so every page index is
     * reduced modulo this value.
     */
    private int mPageSize;
    private CoursePackageItemAdapter mAdapter;
    /**
     * Last selected adapter page index, compared in onPageSelected so the page chosen by
     * onBindData is not reported twice.
     */
    private int mPosition;
    private Space mSpace;
    /**
     * Entity from the latest onBindData call, read by the page listener when reporting exposure.
     */
    private CoursePackageEntity CoursePackageEntity;

    /**
     * Builds a new controller for each request; the lifecycle owner is not used.
     */
    public static Factory FACTORY = new Factory<CoursePackageController>() {
        @Override
        public CoursePackageController get(Context context, LifecycleOwner lifecycle) {
            return new CoursePackageController(context);
        }
    };

    public CoursePackageController(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(Context context, ViewGroup viewGroup) {
        // Inflated without attaching to the parent; onBindData later casts this root to
        // LinearLayout.
        View inflate = LayoutInflater.from(context).inflate(R.layout.content_template_package, viewGroup, false);
        mViewPager = inflate.findViewById(R.id.vpPackage);
        mPagerIndicator = inflate.findViewById(R.id.indicator);
        mSpace = inflate.findViewById(R.id.space_bottom);

        mAdapter = new CoursePackageItemAdapter(mContext);
        mViewPager.setAdapter(mAdapter);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                Loger.d(TAG, "onPageSelected----" + position);
                if (mPagerIndicator != null && mPageSize > 0) {
                    // Pages repeat the items, so with 3 items page 1073741825 lights dot
                    // 1073741825 % 3 = 2.
                    mPagerIndicator.setPositionAndOffset(position % mPageSize, 0);
                }
                if (XesEmptyUtils.isNotEmpty(CoursePackageEntity.getItemList())) {
                    // The page selected by onBindData's setCurrentItem is skipped here, since
                    // mPosition already holds it. Exposure for the page shown on attach is
                    // reported in onViewAttachedToWindow.
                    if (position != mPosition) {
                        BuryParameterBean buryParameterBean = CoursePackageEntity.getItemList().get(position % mPageSize);
                        if (buryParameterBean.getShowId() != null) {
                            XrsBury.showBury4id(buryParameterBean.getShowId(), GSONUtil.GsonString(buryParameterBean.getShowParameter()));
                        }
                    }
                }
                // Updated even when nothing was reported, so the next selection is compared
                // against the page now shown.
                mPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        return inflate;
    }

    @Override
    public void onBindData(View contentView, CoursePackageEntity CoursePackageEntity, int position) {
        if (CoursePackageEntity == null) {
            return;
        }
        LinearLayout container = (LinearLayout) contentView;
        this.CoursePackageEntity = CoursePackageEntity;
        //轮播图数据,item点击数据,曝光数据

        List<CoursePackageEntity.ItemListBean> itemList = CoursePackageEntity.getItemList();
        //先计算长度
        mPageSize = XesEmptyUtils.size(itemList);
        // An empty list is passed on too, so no pages of the previous entity stay.
        mAdapter.setBannerItemList(itemList);
        // The type tag is only passed on when there is at least one card that can be clicked.
        if (mPageSize > 0) {
            mAdapter.setBuryTypeSpecial(CoursePackageEntity.getType());
        }
        // With a single item there is nothing to swipe to, so paging is disabled and the indicator
        // hidden.
        if (mPageSize > 1) {
            mViewPager.setScrollEnable(true);
            mPagerIndicator.setVisibility(View.VISIBLE);
            mPagerIndicator.setItemCount(mPageSize);
            // Starts near the middle of the adapter's range, on an index that is a multiple of
            // mPageSize, so the first item shows and the user can swipe both ways.
            mPosition = getStartItem(mPageSize);
            mViewPager.setCurrentItem(mPosition);
        } else {
            mPagerIndicator.setVisibility(View.GONE);
            mViewPager.setScrollEnable(false);
        }

    }

    /**
     * Returns the first index at or above Integer.MAX_VALUE / 2 (1073741823) that the given count
     * divides; for 3 that value already divides, and for 2 or 4 it steps once to 1073741824. The
     * parameter is the item count, not a position, and must be positive.
     */
    private int getStartItem(int position) {
        //从中间位置开始，取第一个能被真实数量整除的位置
        int firstPosition = (Integer.MAX_VALUE / 2);
        if (firstPosition % position == 0) {
            return firstPosition;
        } else {

            while (firstPosition % position != 0) {
                firstPosition++;
            }
        }
        return firstPosition;
    }

    /**
     * Reports exposure for the page currently shown when the card comes into view, reducing the
     * pager's current index modulo mPageSize to pick the item.
     */
    @Override
    public void onViewAttachedToWindow(CoursePackageEntity CoursePackageEntity, int position, int experimentId) {
        super.onViewAttachedToWindow(CoursePackageEntity, position, experimentId);
        if (XesEmptyUtils.isNotEmpty(CoursePackageEntity.getItemList())) {
            BuryParameterBean buryParameterBean = CoursePackageEntity.getItemList().get(mViewPager.getCurrentItem() % mPageSize);
            if (buryParameterBean.getShowId() != null) {
                XrsBury.showBury4id(buryParameterBean.getShowId(), GSONUtil.GsonString(buryParameterBean.getShowParameter()));
            }
        }
    }


}
