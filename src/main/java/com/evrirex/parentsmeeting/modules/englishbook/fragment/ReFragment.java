package com.evrirex.parentsmeeting.modules.englishbook.fragment;

import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.evrirex.common.event.AppEvent;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.englishbook.R;
import com.evrirex.parentsmeeting.modules.englishbook.activity.BookListActivity;
import com.evrirex.parentsmeeting.modules.englishbook.adapter.RePageAdapter;
import com.evrirex.parentsmeeting.modules.englishbook.base.BaseFragment;
import com.evrirex.parentsmeeting.modules.englishbook.contract.ReFragmentContract;
import com.evrirex.parentsmeeting.modules.englishbook.entity.PicBookCatEntity;
import com.evrirex.parentsmeeting.modules.englishbook.entity.SubscribeEventBean;
import com.evrirex.parentsmeeting.modules.englishbook.presenter.ReFragmentPresneter;
import com.evrirex.parentsmeeting.modules.englishbook.utils.EnglishBookBuryUtil;
import com.evrirex.parentsmeeting.modules.englishbook.widget.EnglishbookPagerSlidingTabStrip;
import com.evrirex.parentsmeeting.modules.englishbook.widget.ExpandIndicator;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 书库的 RE 分类页：请求 RE 目录，每个分类一页（ReBookListPager），上面是分类页签条，
 * 右侧按钮展开全部分类（ExpandIndicator）；isReading 为 0 时显示未开通的缺省页
 */
public class ReFragment extends BaseFragment implements ReFragmentContract.View, View.OnClickListener,
        ExpandIndicator.ExpandIndicatorAnimationEndLisitener, ViewPager.OnPageChangeListener {

    private EnglishbookPagerSlidingTabStrip mPsTab;
    private ViewPager viewPager;
    private ExpandIndicator expandIndicator;
    private ImageView ibExpand;
    private RelativeLayout rlIncludeNoEnglish;
    private Button btnFindCourse;
    private boolean expandClickable = true;
    private ReFragmentPresneter mPresenter;
    private RePageAdapter pagerAdapter;
    private DataLoadEntity loadEntity;
    private List<PicBookCatEntity.ListBean> catList;
    private int startPosition = 0;

    @Override
    protected int getContentView() {
        return R.layout.fragment_az_englishbook;
    }

    @Override
    protected void initView(View viewRoot) {
        // Paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        mPsTab = viewRoot.findViewById(R.id.pstab_catalog_indicator_englishbook);
        viewPager = viewRoot.findViewById(R.id.vp_english_book_list_englishbook);
        expandIndicator = viewRoot.findViewById(R.id.expand_indicator_englishbook);
        ibExpand = viewRoot.findViewById(R.id.ib_expand_englishbook);
        rlIncludeNoEnglish = viewRoot.findViewById(R.id.rl_noenglish_az_englishbook);
        btnFindCourse = viewRoot.findViewById(R.id.bt_noenglish_englishbook);
        loadEntity = new DataLoadEntity(R.id.rl_root_az_englishbook, 1).setDataIsEmptyTip(R.string.data_is_empty_tip_englishbook);
        initTabStrip();
    }

    @Override
    protected void initListener() {
        ibExpand.setOnClickListener(this);
        btnFindCourse.setOnClickListener(this);
        expandIndicator.setExpandIndicatorAnimationEndLisitener(this);
    }

    @Override
    protected void initData() {
        mPresenter = new ReFragmentPresneter(this);
        mPresenter.getCatalog(getActivity());
    }

    @Override
    protected void lazyLoad() {
    }

    private void initTabStrip() {
        Display display = getActivity().getWindow().getWindowManager().getDefaultDisplay();
        int screenWidth = display.getWidth();
        int padinLeft = XesDensityUtils.dp2px(26);
        // Four tabs share the width minus 26dp, as the expand panel shows 4 columns here.
        int tabwidth = (screenWidth - padinLeft) / 4;
        mPsTab.setTabTextWidth(tabwidth);
        mPsTab.setScrollOffset(tabwidth);
    }

    @Override
    public void getCatalogSuccess(PicBookCatEntity entity) {
        if (entity == null) {
            postDataLoadEvent(loadEntity.dataIsEmpty());
            return;
        }
        if (entity.list != null && entity.list.size() > 0) {
            expandIndicator.initData(entity.list, ExpandIndicator.COLUMN_NUM_4);
        }
        if (entity.isReading == 0) {
            mPsTab.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            expandIndicator.setVisibility(View.GONE);
            ibExpand.setVisibility(View.GONE);
            rlIncludeNoEnglish.setVisibility(View.VISIBLE);
            return;
        } else if (entity.isReading == 1) {
            rlIncludeNoEnglish.setVisibility(View.GONE);
            mPsTab.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.VISIBLE);
            expandIndicator.setVisibility(View.VISIBLE);
            ibExpand.setVisibility(View.VISIBLE);
        }
        if (entity.list != null && entity.list.size() > 0) {
            catList = entity.list;
            mPsTab.setVisibility(View.VISIBLE);
            initPageAdapter();
        } else {
            postDataLoadEvent(loadEntity.dataIsEmpty());
        }
    }

    @Override
    public void getCatalogFailure(String msg) {
        postDataLoadEvent(loadEntity.webDataError(msg));
    }

    private void initPageAdapter() {
        pagerAdapter = new RePageAdapter((BookListActivity) getActivity(), catList);
        viewPager.setAdapter(pagerAdapter);
        // The tab strip needs the adapter already set on the pager.
        mPsTab.setViewPager(viewPager);
        mPsTab.setOnPageChangeListener(this);
        if (startPosition < catList.size()) {
            viewPager.setCurrentItem(startPosition);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ib_expand_englishbook) {
            expandIndicator.setVisibility(View.VISIBLE);
            if (expandClickable) {
                expandClickable = false;
                int rows = expandIndicator.getexpandIndicatorRow(ExpandIndicator.COLUMN_NUM_4);
                // 35dp a row, at most 8 rows.
                expandIndicator.show(Math.min(rows, 8) * 35, mPsTab.getSelectedWord());
            }
            EnglishBookBuryUtil.click_08_28_008(getContext(), 2);
        } else if (id == R.id.bt_noenglish_englishbook) {
            // 跳转课程中心
            getActivity().finish();
            EventBus.getDefault().post(new AppEvent.OnStudyCenterEvent());
        }
    }

    @Override
    public void animationEnd(boolean isShow) {
        expandClickable = true;
        ibExpand.setSelected(!isShow);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribe(SubscribeEventBean bus) {
        if (bus == null || bus.page == null) {
            return;
        }
        switch (bus.page) {
            case "ReFragment":
                if ("hide_indicator".equals(bus.subject)) {
                    hideExpandIndicator();
                } else if ("refresh".equals(bus.subject) && pagerAdapter != null) {
                    pagerAdapter.refreshBookList(viewPager.getCurrentItem());
                }
                break;
            case "AzAndNiuJinFragment":
                // Only this page's own categories are matched; events for another page's list
                // find no catId here.
                if (catList == null || !isVisible()) {
                    return;
                }
                PicBookCatEntity.ListBean bean = JSON.parseObject(bus.data, PicBookCatEntity.ListBean.class);
                for (int i = 0; i < catList.size(); i++) {
                    if (catList.get(i).catId == bean.catId) {
                        viewPager.setCurrentItem(i);
                        break;
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageSelected(int position) {
        hideExpandIndicator();
        EnglishBookBuryUtil.click_08_28_006(getContext(), catList.get(position));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public void hideExpandIndicator() {
        if (expandIndicator != null) {
            expandIndicator.hide();
            ibExpand.setSelected(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pagerAdapter != null) {
            // Rebuilds the attached pages so they reload when the screen returns.
            pagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public int getCurrentItem() {
        if (viewPager != null) {
            return viewPager.getCurrentItem();
        }
        return 0;
    }

    public void setStartPosition(int startPosition) {
        this.startPosition = startPosition;
    }
}
