/*
 * Shows the picture-book categories as tabs over a ViewPager of book lists, with an expandable
 * indicator for picking a category. initData asks the presenter for the catalog. getCatalogSuccess
 * then either shows the no-permission page or builds the pager adapter from the returned
 * categories and moves to startPosition. EventBus events from other screens can hide the
 * indicator, switch to a category by id, or reload the current page, so the fragment registers in
 * initView and unregisters in onDestroy. Each onResume re-notifies the adapter, which makes the
 * attached pages reload.
 */
package com.evrirex.parentsmeeting.modules.englishbook.fragment;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.event.AppEvent;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.parentsmeeting.modules.englishbook.R;
import com.evrirex.parentsmeeting.modules.englishbook.activity.BookListActivity;
import com.evrirex.parentsmeeting.modules.englishbook.adapter.NiuJinPageAdapter;
import com.evrirex.parentsmeeting.modules.englishbook.base.BaseFragment;
import com.evrirex.parentsmeeting.modules.englishbook.contract.NiuJinFragmentContract;
import com.evrirex.parentsmeeting.modules.englishbook.entity.PicBookCatEntity;
import com.evrirex.parentsmeeting.modules.englishbook.entity.SubscribeEventBean;
import com.evrirex.parentsmeeting.modules.englishbook.presenter.NiuJinFragmentPresenter;
import com.evrirex.parentsmeeting.modules.englishbook.utils.EnglishBookBuryUtils;
import com.evrirex.parentsmeeting.modules.englishbook.widget.EnglishbookPagerSlidingTabStrip;
import com.evrirex.parentsmeeting.modules.englishbook.widget.ExpandIndicator;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NiuJinFragment extends BaseFragment implements NiuJinFragmentContract.View, View.OnClickListener, ExpandIndicator.ExpandIndicatorAnimationEndLisitener {

    private BookListActivity mActivity;
    private EnglishbookPagerSlidingTabStrip mPsTab;
    private ViewPager vpEnglishBook;
    private ExpandIndicator expandIndicator;
    private ImageView ibExpand;
    /**
     * Cleared when the indicator starts its show animation and set again in animationEnd, so taps
     * during the animation do not start another one.
     */
    private boolean expandClickable = true;
    private NiuJinPageAdapter myPagerAdapter;
    /**
     * 无权限时的缺省页
     */
    private RelativeLayout rlIncludeNoEnglish;
    /**
     * 缺省页的按钮
     */
    private Button btnFindCourse;
    private NiuJinFragmentPresenter mPresenter;
    /**
     * Set only once a non-empty catalog arrives; the event handler and the page-change analytics
     * both index into it.
     */
    private List<PicBookCatEntity.ListBean> catList;
    /**
     * 标记全局的状态页
     */
    private DataLoadEntity loadEntity;
    /**
     * Page selected right after the adapter is built; it only takes effect if set before the
     * catalog arrives.
     */
    private int startPosition = 0;

    @Override
    protected int getContentView() {
        return R.layout.fragment_az_englishbook;
    }


    @Override
    protected void initView(View view) {
        mActivity = (BookListActivity) getActivity();
        EventBus.getDefault().register(this);
        mPsTab = view.findViewById(R.id.pstab_catalog_indicator_englishbook);
        vpEnglishBook = view.findViewById(R.id.vp_english_book_list_englishbook);
        expandIndicator = view.findViewById(R.id.expand_indicator_englishbook);
        ibExpand = view.findViewById(R.id.ib_expand_englishbook);

        rlIncludeNoEnglish = view.findViewById(R.id.rl_noenglish_az_englishbook);
        btnFindCourse = view.findViewById(R.id.bt_noenglish_englishbook);
        loadEntity = new DataLoadEntity(R.id.rl_root_niujin_englishbook, 1)
                .setDataIsEmptyTip(R.string.data_is_empty_tip_englishbook);
        // ViewPager does not accept fewer than one offscreen page and falls back to one, so the
        // neighbours of the current page are still built.
        vpEnglishBook.setOffscreenPageLimit(0);
        initTabStrip();
    }


    @Override
    protected void initData() {
        mPresenter = new NiuJinFragmentPresenter(this);
        mPresenter.getCatalog(getActivity());
    }


    @Override
    protected void initListener() {
        ibExpand.setOnClickListener(this);
        btnFindCourse.setOnClickListener(this);
        expandIndicator.setExpandIndicatorAnimationEndLisitener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribe(SubscribeEventBean subscribeEventBean) {
        switch (subscribeEventBean.page) {
            case "NiuJinFragment":
                if ("hide_indicator".equals(subscribeEventBean.subject)) {
                    hideExpandIndicator();
                }
                break;

            case "AzAndNiuJinFragment":
                // Matches the event's category to a tab by catId, not by position; if no catalog
                // has loaded yet or no category matches, the current page stays.
                PicBookCatEntity.ListBean listBean = JSON.parseObject(subscribeEventBean.data, PicBookCatEntity.ListBean.class);
                if (catList == null) {
                    return;
                }
                for (int i = 0; i < catList.size(); i++) {
                    if (catList.get(i).catId==listBean.catId){
                        vpEnglishBook.setCurrentItem(i);
                        break;
                    }
                }
                break;
            case "AzFragment":
                // Only the page currently shown is refreshed here; the others reload when the
                // ViewPager re-creates them.
                if ("refresh".equals(subscribeEventBean.subject) && myPagerAdapter != null) {
                    //如果点击的是当前界面刷新当前界面的数据
                    myPagerAdapter.refreshBookList(vpEnglishBook.getCurrentItem());
                }
                break;
        }
    }

    private void initTabStrip() {

        int lineHeight= SizeUtils.Dp2Px(getActivity(),28);
        // The tab text width is given the same 28dp pixel value as the line height.
        int selectTextSize = lineHeight;
        mPsTab.setTextColor(Color.parseColor("#309FF8"));
        mPsTab.setTabTextWidth(selectTextSize);
        mPsTab.setIndicatorWidth(SizeUtils.Dp2Px(getActivity(), 15));
        mPsTab.setIndicatorHeight(SizeUtils.Dp2Px(getActivity(), 3));
        mPsTab.setShouldExpand(false);
    }


    @Override
    public void getCatalogSuccess(PicBookCatEntity picBookCatEntity) {
        // The indicator gets the categories before the permission check, so it is filled even when
        // the no-permission page ends up shown.
        if (picBookCatEntity.list != null&&picBookCatEntity.list.size()>0) {
            expandIndicator.initData(picBookCatEntity.list,4);
        }
        switch (picBookCatEntity.isReading) {
            case 0:
                //没有绘本权限
                mPsTab.setVisibility(View.GONE);
                vpEnglishBook.setVisibility(View.GONE);
                expandIndicator.setVisibility(View.GONE);
                ibExpand.setVisibility(View.GONE);
                rlIncludeNoEnglish.setVisibility(View.VISIBLE);
                // Returning here skips the adapter setup, so without permission no book pages are
                // created.
                return;
            case 1:
                //有绘本权限
                rlIncludeNoEnglish.setVisibility(View.GONE);
                mPsTab.setVisibility(View.VISIBLE);
                vpEnglishBook.setVisibility(View.VISIBLE);
                expandIndicator.setVisibility(View.VISIBLE);
                ibExpand.setVisibility(View.VISIBLE);
                break;
            // Any other isReading value leaves the views' visibility as it was and goes on to the
            // list handling below.
            default:
                break;
        }
        if (picBookCatEntity.list != null&&picBookCatEntity.list.size()>0) {
            catList=picBookCatEntity.list;
            mPsTab.setVisibility(View.VISIBLE);
            initPageAdapter();
        } else {
            // A missing or empty list posts the shared empty-data state instead of building pages.
            postDataLoadEvent(loadEntity.dataIsEmpty());
        }
    }


    private void initPageAdapter() {
        // A new adapter is built on each successful catalog load, replacing any earlier one.
        myPagerAdapter = new NiuJinPageAdapter(mActivity, catList);
        vpEnglishBook.setAdapter(myPagerAdapter);
        mPsTab.setViewPager(vpEnglishBook);

        // Each page selection collapses the expand indicator and logs an analytics click with the
        // selected category.
        mPsTab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                hideExpandIndicator();
                EnglishBookBuryUtils.click_08_28_006(getContext(),catList.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                int currentItem = vpEnglishBook.getCurrentItem();
            }
        });
        //移动到指定标签
        vpEnglishBook.setCurrentItem(startPosition);
    }

    @Override
    public void getCatalogFailure(String error) {

    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ib_expand_englishbook) {
            // The indicator is made visible on every tap, but its show animation only starts when
            // no earlier animation is still running.
            expandIndicator.setVisibility(View.VISIBLE);
            if (expandClickable) {
                expandClickable = false;
                expandIndicator.show(135, mPsTab.getSelectedWord());
            }
            EnglishBookBuryUtils.click_08_28_008(getContext(), 2);
        } else if (id == R.id.bt_noenglish_englishbook) {
            // Leaving the no-permission page closes the activity and posts a study-center event
            // for other screens to handle.
            getActivity().finish();
            EventBus.getDefault().post(new AppEvent.OnStudyCenterEvent());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void animationEnd(boolean expand) {
        expandClickable = true;
        // The button's selected state is set to the opposite of the reported expand flag.
        ibExpand.setSelected(!expand);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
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
        // Null until a catalog has loaded; after that, the notify makes the adapter re-create its
        // attached pages, which reloads them.
        if (myPagerAdapter != null) {
            myPagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * @return 返回当前页面
     */
    public int getCurrentItem() {
        // Returns 0 when the view has not been set up yet.
        if (vpEnglishBook != null) {
            return vpEnglishBook.getCurrentItem();
        } else {
            return 0;
        }
    }


    /**
     * @param startPosition 用于开始的时候设置预设的index
     */
    public void setStartPosition(int startPosition) {
        this.startPosition = startPosition;
    }
}
