/*
 * Wraps a ViewPager with a row of dot views and a "current/total" counter beneath it in one
 * RelativeLayout. setAdapter builds one dot per page and highlights the current one; the
 * page-change listener then moves the highlight, updates the counter and forwards the position to
 * OnPageSelectedListener. Touch interception and handling are handed entirely to a DetailCallback.
 * The height getters add the indicator strip (22dp with several items, 8dp otherwise) to the pager
 * height. setData, setOnPageSelectedListener and setDetailCallback must be called before the user
 * swipes or touches, because those paths dereference the stored list and callbacks.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.community.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.community.callback.DetailCallback;
import com.evrirex.parentsmeeting.modules.contentcenter.community.entity.CommunityWorkDetailEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.utils.DensityUtil;

import java.util.List;

public class RotationViewPager extends RelativeLayout {

    private ViewPager vpContent;
    private TextView tvCount;
    private LinearLayout llReadPoint;
    private Context context;
    /**
     * The dot currently drawn as selected; set in setAdapter and swapped on each page change.
     */
    private View redPoint;
    /**
     * Gives the total shown in the counter after a page change and decides the indicator height;
     * setAdapter uses the adapter count instead.
     */
    private List<CommunityWorkDetailEntity.CntEntity> cntEntityList;
    private DetailCallback detailCallback;
    private OnPageSelectedListener onPageSelectedListener;


    public RotationViewPager(Context context) {
        this(context, null);
    }

    public RotationViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        inflate(context, R.layout.view_pager_rotation, this);
        vpContent = findViewById(R.id.vp_content);
        tvCount = findViewById(R.id.tv_count);
        llReadPoint = findViewById(R.id.ll_red_point);

        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                onPageSelectedListener.onPageSelected(position);
                // The old dot is reset before redPoint is reassigned; reversing these steps would
                // leave the previous dot highlighted.
                redPoint.setBackgroundResource(R.drawable.shape_circle_1a000000);
                redPoint = llReadPoint.getChildAt(position);
                redPoint.setBackgroundResource(R.drawable.shape_circle_fff93834);
                // Positions are zero-based, so the first of three pages reads "1/3".
                tvCount.setText((position+1) + "/" + cntEntityList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void setData(List<CommunityWorkDetailEntity.CntEntity> cntList) {
        this.cntEntityList = cntList;
    }

    public void setAdapter(PagerAdapter adapter) {
        vpContent.setAdapter(adapter);
        // Clearing first keeps repeated setAdapter calls from stacking extra dots.
        llReadPoint.removeAllViews();
        //多于1张图片展示红点和数字
        if (adapter.getCount() > 1) {
            llReadPoint.setVisibility(VISIBLE);
            tvCount.setVisibility(VISIBLE);
            tvCount.setText( vpContent.getCurrentItem() + 1 + "/" + adapter.getCount());

            for (int i = 0; i < adapter.getCount(); i++) {
                View view = new View(context);
                view.setBackgroundResource(R.drawable.shape_circle_1a000000);
                // Each dot is a 6dp square with 2.5dp of space on its left and right.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp2px(6), dp2px(6));
                params.setMargins(dp2px(2.5f), dp2px(0), dp2px(2.5f), dp2px(0));
                view.setLayoutParams(params);
                llReadPoint.addView(view);
            }
            // Highlights the dot at the pager's current item, which need not be 0 if the pager
            // kept its position.
            redPoint = llReadPoint.getChildAt(vpContent.getCurrentItem());
            redPoint.setBackgroundResource(R.drawable.shape_circle_fff93834);
        }
    }

    private int dp2px(float dp){
        // Adding 0.5 before truncation rounds to the nearest pixel: 2.5dp at density 3 gives 7.5 +
        // 0.5 = 8 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 设置轮播图的高度
     * @param height
     */
    public void setViewPagerHeight(int height) {
        ViewGroup.LayoutParams layoutParams = vpContent.getLayoutParams();
        layoutParams.height = height;
        vpContent.setLayoutParams(layoutParams);
    }

    public int getViewPagerHeight() {
        return vpContent.getLayoutParams().height;
    }

    public int getAllHeight() {
        // Reads cntEntityList without a null check, unlike getHeightWithoutViewPager; at density 2
        // with a 600px pager and several items this returns 600 + 44 = 644.
        return getViewPagerHeight() + dp2px(cntEntityList.size() > 1 ? 22 : 8);
    }

    public int getHeightWithoutViewPager() {
        // Before setData is called, the compact 8dp strip is assumed.
        if (cntEntityList == null) {
            return dp2px(8);
        }
        //只有1张图片时压缩控件大小
        return cntEntityList.size() > 1 ? dp2px(22) : dp2px(8);
    }

    public void setDetailCallback(DetailCallback detailCallback) {
        this.detailCallback = detailCallback;
    }

    public void setOnPageSelectedListener(OnPageSelectedListener onPageSelectedListener) {
        this.onPageSelectedListener = onPageSelectedListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return detailCallback.interceptTouchEventToScrollView(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return detailCallback.onTouchEventToScrollView(ev);
    }

    public int getCurrentPage() {
        return vpContent.getCurrentItem();
    }

    /**
     * 控制图片轮播页面指示器的动画
     * @param isDown
     */
    public void isTvCountUp(boolean isDown) {
        // true slides the counter up by 42dp over 300ms; false slides it from -42dp back to 0.
        if (isDown) {
            //隐藏
            ObjectAnimator animator = ObjectAnimator.ofFloat(tvCount, "translationY", 0, -DensityUtil.dp2px(context, 42));
            animator.setDuration(300);
            animator.start();
        } else {
            tvCount.setTranslationY(0);
            //显示
            ObjectAnimator animator = ObjectAnimator.ofFloat(tvCount, "translationY", -DensityUtil.dp2px(context, 42), 0);
            animator.setDuration(300);
            animator.start();
        }
    }

    public interface OnPageSelectedListener{
        void onPageSelected(int position);
    }
}
