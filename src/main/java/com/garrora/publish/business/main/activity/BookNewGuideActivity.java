/*
 * Runs a three-page swipeable onboarding guide built from inflated layouts and routes onward when
 * it closes. Routing data comes from the launching intent in onPrepareIntent. The pages are built
 * before the adapter and click handlers that use them. Both the skip button and the last page's
 * button tell the presenter the guide was shown and then call finish. The overridden finish
 * navigates through ARouter to the page named in the intent, or to the main activity by default,
 * unless the intent supplied a task code above -1.
 */
package com.garrora.publish.business.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.publish.business.main.R;
import com.garrora.publish.business.main.adapter.BookNewGuideViewPagerAdapter;
import com.garrora.publish.business.main.contact.BookNewGuideContract;
import com.garrora.publish.business.main.track.MainTrack;
import com.garrora.publish.common.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 新手引导页
 */
@Deprecated
public class BookNewGuideActivity extends BaseActivity<BookNewGuideActivityPresenter> implements BookNewGuideContract.View {

    /**
     * 新手引导页滑页
     */
    private ViewPager newGuideViewPager;
    /**
     * 新手引导页的页面集合
     */
    private List<View> newGuideViewList;
    /**
     * 跳过
     */
    private TextView newGuideSkip;
    /**
     * viewPager 当前页
     */
    private int viewPagerPosition = 1;

    /**
     * 是否要跳转下一页
     */
    private int mContinueJumpNextTaskCode = -1;
    private String mContinueJumpNextPage;

    /**
     * 跳转需要传递的参数
     */
    private Bundle mExtras;

    @Override
    protected void onPrepareIntent(Intent intent) {
        super.onPrepareIntent(intent);
        if (intent != null) {
            // Without the extra, the code stays -1, which lets finish navigate onward.
            mContinueJumpNextTaskCode = intent.getIntExtra("CONTINUE_JUMP_NEXT_TASK", -1);
            mContinueJumpNextPage = intent.getStringExtra("CONTINUE_JUMP_NEXT_PAGE");
            // The whole extras bundle, including the two routing keys, is forwarded to the next
            // page.
            mExtras = intent.getExtras();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.main_new_guide;
    }

    @Override
    protected BookNewGuideActivityPresenter getPresenter() {
        return new BookNewGuideActivityPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //新手引导页包含所有子页面 PV
        MainTrack.pvNewguideBlankBlankTrack();
    }

    @Override
    protected void onViewCreate() {
        super.onViewCreate();
        // Order matters: initView fills newGuideViewList, and both later steps read it.
        initView();
        initViewPagerAdapter();
        initClickEvent();
    }

    /**
     * 点击事件
     */
    private void initClickEvent() {
        newGuideSkip = findViewById(R.id.new_guide_skip);
        newGuideSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.uploadHaveShownNewGuide();
                // 新手引导页浏览页关闭点击 click  用户关闭了当前新手引导页
                MainTrack.pvNewGuideBlankCloseTrack(String.valueOf(viewPagerPosition));
                finish();
            }
        });

        // 设置ViewPager中最后一屏的时候点击事件
        if (null != newGuideViewList && newGuideViewList.size() > 0) {
            // The last page must contain new_guide_fourth_experience_now, or this lookup returns
            // null and setting the listener throws. Unlike skip, this path records no close event.
            newGuideViewList.get(newGuideViewList.size() - 1).findViewById(R.id.new_guide_fourth_experience_now).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mPresenter.uploadHaveShownNewGuide();
                    finish();
                }
            });
        }
    }


    /**
     * 初始化ViewPager的适配器
     */
    private void initViewPagerAdapter() {
        BookNewGuideViewPagerAdapter viewPagerAdapter = new BookNewGuideViewPagerAdapter(newGuideViewList);
        newGuideViewPager.setAdapter(viewPagerAdapter);
    }

    /**
     * 初始化ViewPager的View
     */
    private void initView() {
        newGuideViewPager = findViewById(R.id.new_guide_view_pager);
        newGuideViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Stored 1-based for tracking: position 2 becomes 3. The field starts at 1 to
                // stand for the first page.
                viewPagerPosition = position + 1;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        newGuideViewList = new ArrayList<>();
        // List order is page order. The last entry is the page that initClickEvent searches for
        // the final button.
        newGuideViewList.add(getView(R.layout.main_new_guide_first));
        newGuideViewList.add(getView(R.layout.main_new_guide_second));
        newGuideViewList.add(getView(R.layout.main_new_guide_fourth));
    }

    private View getView(int layout) {
        return LayoutInflater.from(this).inflate(layout, null);
    }


    @Override
    public void finish() {
        //跳转下一页
        if (mContinueJumpNextTaskCode <= -1) {
            if (!TextUtils.isEmpty(mContinueJumpNextPage)) {
                ARouter.getInstance().build(mContinueJumpNextPage).with(mExtras)
                        .navigation();
            } else {
                ARouter.getInstance().build("/app/MainActivity").with(mExtras)
                        .navigation();
            }

        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Clears the page views before super.onDestroy; this is the same list that was passed to
        // the adapter.
        if (newGuideViewList != null) {
            newGuideViewList.clear();
        }
        super.onDestroy();
    }
}
