/*
 * Builds a horizontally paging course card from a CoursePagerEntity and keeps a page indicator in
 * step with the pager. onCreateView inflates the layout and wires the adapter and page listener.
 * onBindData then loads the item list and picks a start position deep in the int range when there
 * is more than one course. The listener maps each selected virtual position back to a course index
 * with a modulo. Attach and detach callbacks register and drop the listener while the view is on
 * screen.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.coursepager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateController;
import com.evrirex.parentsmeeting.modules.contentcenter.widget.MeasureHeightViewPager;
import com.evrirex.parentsmeeting.modules.contentcenter.widget.ViewPagerIndicator;
import com.evrirex.ui.entity.coursecard.CourseListItemEntity;

import java.util.List;

public class CoursePagerController extends TemplateController<CoursePagerEntity> {

    private static final String TAG = "CoursePagerController";

    /**
     * Creates a fresh controller for each request; the lifecycle owner is accepted but not used.
     */
    public static Factory FACTORY = new Factory<CoursePagerController>() {
        @Override
        public CoursePagerController get(Context context, LifecycleOwner lifecycleOwner) {
            return new CoursePagerController(context);
        }
    };

    private CoursePagerItemAdapter mAdapter;
    private MeasureHeightViewPager mViewPager;
    private ViewPagerIndicator mPagerIndicator;
    private Space mSpace;

    /**
     * mPosition holds the virtual pager position from the huge index range, not a course index.
     * mPageSize is the real course count and serves as the modulus.
     */
    private int mPosition = 0;
    private int mPageSize = 0;
    private CoursePagerEntity mEntity;

    public CoursePagerController(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout parameters and the template host
        // adds the view itself.
        View inflate = LayoutInflater.from(context).inflate(R.layout.content_template_course_pager, parent, false);
        mViewPager = inflate.findViewById(R.id.vpCourse);
        mPagerIndicator = inflate.findViewById(R.id.indicator);
        mSpace = inflate.findViewById(R.id.space_bottom);
        // The listener is registered here and again on each attach to the window.
        mAdapter = new CoursePagerItemAdapter(mContext);
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(mListener);
        return inflate;
    }

    @Override
    public void onBindData(View child, CoursePagerEntity entity, int index) {
        if (entity == null) {
            return;
        }
        // The entity is kept so the page listener can read its item list later.
        mEntity = entity;
        List<CourseListItemEntity> itemList = entity.getItemList();
        mPageSize = XesEmptyUtils.size(itemList);
        // With an empty list the adapter is given it too, so no old pages stay.
        mAdapter.setCourseItemList(itemList);
        // Only with two or more courses does the pager scroll and the indicator appear. For
        // example, with 3 courses the indicator gets 3 dots and the pager jumps to a start
        // position that is a multiple of 3, so page 0 shows first.
        if (mPageSize > 1) {
            mViewPager.setScrollEnable(true);
            mPagerIndicator.setVisibility(View.VISIBLE);
            mPagerIndicator.setItemCount(mPageSize);
            mPosition = getStartItem(mPageSize);
            mViewPager.setCurrentItem(mPosition);
        } else {
            /**
             * 只有一个的时候
             */
            mPagerIndicator.setVisibility(View.GONE);
            // With zero or one course the pager is locked and mPosition keeps its previous value.
            mViewPager.setScrollEnable(false);
        }
    }

    /**
     * First multiple of realCount from the middle of the int range, so the pager can scroll both ways.
     */
    private int getStartItem(int realCount) {
        // Start from Integer.MAX_VALUE / 2 = 1073741823 and step up to a multiple of realCount.
        // For 3 this value is already divisible and is returned at once. For 2 it is odd, so one
        // step gives 1073741824, and 1073741824 % 2 = 0 selects the first course.
        int i = (Integer.MAX_VALUE / 2);
        if (i % realCount == 0) {
            return i;
        } else {
            while (i % realCount != 0) {
                i++;
            }
        }
        return i;
    }


    ViewPager.OnPageChangeListener mListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // The mPageSize > 0 check prevents a modulo by zero. With 2 courses, position
            // 1073741825 maps to dot 1 with no offset.
            if (mPagerIndicator != null && mPageSize > 0) {
                mPagerIndicator.setPositionAndOffset(position % mPageSize, 0);
            }
            if (XesEmptyUtils.isNotEmpty(mEntity.getItemList())) {
                getStartItem(mPageSize);
            }

            // The raw virtual position is stored, not the reduced course index.
            mPosition = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    public void onViewAttachedToWindow(CoursePagerEntity entity, int index, int first) {
        super.onViewAttachedToWindow(entity, index, first);
        if (mViewPager != null) {
            // Removing before adding leaves exactly one registration of mListener, so
            // onPageSelected does not fire twice per page change.
            mViewPager.removeOnPageChangeListener(mListener);
            mViewPager.addOnPageChangeListener(mListener);
        }
    }

    @Override
    public void onViewDetachedFromWindow() {
        if (mViewPager != null) {
            // Drops the listener while the view is off screen so detached views stop updating the
            // indicator.
            mViewPager.removeOnPageChangeListener(mListener);
        }
        super.onViewDetachedFromWindow();
    }
}
