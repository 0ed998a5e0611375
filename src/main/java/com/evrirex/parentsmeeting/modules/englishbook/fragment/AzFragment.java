/*
 * Hosts the A–Z catalog screen: it asks the presenter for catalogs, then shows either a no-course
 * panel or a tab strip and ViewPager with one page per catalog. An expandable catalog grid with a
 * shadow layer and a rotating arrow button lets the user jump between catalogs. expandClickable
 * blocks taps until the grid's animation-end callback runs. EventBus events from the pagers and
 * from other screens refresh the current page, request the catalogs again, collapse the grid or
 * jump to a catalog by id. The fragment registers with EventBus in initView and unregisters in
 * onDestroy.
 */
package com.evrirex.parentsmeeting.modules.englishbook.fragment;

import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.nineoldandroids.animation.ObjectAnimator;
import com.evrirex.common.event.AppEvent;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.englishbook.R;
import com.evrirex.parentsmeeting.modules.englishbook.activity.BookListActivity;
import com.evrirex.parentsmeeting.modules.englishbook.adapter.AzPageAdapter;
import com.evrirex.parentsmeeting.modules.englishbook.base.BaseFragment;
import com.evrirex.parentsmeeting.modules.englishbook.contract.AzFragmentContract;
import com.evrirex.parentsmeeting.modules.englishbook.entity.PicBookCatEntity;
import com.evrirex.parentsmeeting.modules.englishbook.entity.SubscribeEventBean;
import com.evrirex.parentsmeeting.modules.englishbook.presenter.AzFragmentPresneter;
import com.evrirex.parentsmeeting.modules.englishbook.utils.EnglishBookBuryUtil;
import com.evrirex.parentsmeeting.modules.englishbook.widget.EnglishbookPagerSlidingTabStrip;
import com.evrirex.parentsmeeting.modules.englishbook.widget.ExpandIndicator;
import com.evrirex.parentsmeeting.modules.englishbook.widget.ShadowLayer;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AzFragment extends BaseFragment implements AzFragmentContract.View, View.OnClickListener, ExpandIndicator.ExpandIndicatorAnimationEndLisitener, ViewPager.OnPageChangeListener {

    private EnglishbookPagerSlidingTabStrip mPsTab;
    private ExpandIndicator expandIndicator;
    private ImageView ibExpand;
    private RelativeLayout rlIncludeNoEnglish;
    private Button btnFindCourse;
    /**
     * False from a tap on the expand button until animationEnd, so taps made during the animation
     * are ignored.
     */
    private boolean expandClickable = true;
    private AzFragmentPresneter mPresenter;
    private ViewPager viewPager;
    private AzPageAdapter pagerAdapter;
    private boolean isShadowLayerShow = false;           // 阴影层ExpandIndicator下面的阴影层

    private ShadowLayer shadowLayer;
    private DataLoadEntity loadEntity;
    /**
     * Set only from a non-empty catalog response, and its indexes match the ViewPager positions
     * used by onPageSelected and by the catalog-jump event.
     */
    private List<PicBookCatEntity.ListBean> catList;

    /**
     * Page shown once the adapter is created; it has to be set through setStartPosition before the
     * catalog response arrives.
     */
    private int startPosition = 0;

    @Override
    protected int getContentView() {
        return R.layout.fragment_az_englishbook;
    }

    @Override
    protected void initView(View viewRoot) {
        EventBus.getDefault().register(this);
        mPsTab = viewRoot.findViewById(R.id.pstab_catalog_indicator_englishbook);
        viewPager = viewRoot.findViewById(R.id.vp_english_book_list_englishbook);
        expandIndicator = viewRoot.findViewById(R.id.expand_indicator_englishbook);
        ibExpand = viewRoot.findViewById(R.id.ib_expand_englishbook);

        // 用于处理未开通A-Z课程情况
        rlIncludeNoEnglish = viewRoot.findViewById(R.id.rl_noenglish_az_englishbook);
        btnFindCourse = viewRoot.findViewById(R.id.bt_noenglish_englishbook);
        // Empty-state layout for the root view, used when the catalog list comes back empty.
        loadEntity = new DataLoadEntity(R.id.rl_root_az_englishbook, 1).setDataIsEmptyTip(R.string.data_is_empty_tip_englishbook);
        shadowLayer = viewRoot.findViewById(R.id.az_shadow_layer_englishbook);
        // 处理TabStrip
        initTabStrip();
    }

    @Override
    protected void initListener() {
        ibExpand.setOnClickListener(this);
        btnFindCourse.setOnClickListener(this);
        expandIndicator.setExpandIndicatorAnimationEndLisitener(this);
        shadowLayer.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mPresenter = new AzFragmentPresneter(this);
        mPresenter.getEnglishBookCatalogs(getActivity());
    }

    @Override
    protected void lazyLoad() {
    }

    private void initTabStrip() {
        Display display = getActivity().getWindow().getWindowManager().getDefaultDisplay();
        int screenWidth = display.getWidth();
        int padinLeft = XesDensityUtils.dp2px(26);
        // Eight tabs share the screen width minus a 26dp left padding. Example: a 1080px screen
        // with 78px padding gives (1080 - 78) / 8 = 125px after integer division, and the scroll
        // offset is one tab width.
        int tabwidth = (screenWidth - padinLeft) / 8;
        mPsTab.setTabTextWidth(tabwidth);
        mPsTab.setScrollOffset(tabwidth);


    }

    @Override
    public void getPicBookCatalogSuccess(PicBookCatEntity picBookCatEntity) {
        // The grid is filled with eight columns before isReading is checked, so it gets its data
        // even when it is then hidden.
        if (picBookCatEntity.list != null && picBookCatEntity.list.size() > 0)
            expandIndicator.initData(picBookCatEntity.list, 8);
        // isReading 0 shows only the no-course panel and stops here. Values other than 0 and 1
        // change no visibility and go on to the catalog handling below.
        if (picBookCatEntity.isReading == 0) {
            mPsTab.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            expandIndicator.setVisibility(View.GONE);
            ibExpand.setVisibility(View.GONE);
            rlIncludeNoEnglish.setVisibility(View.VISIBLE);
            return;
        } else if (picBookCatEntity.isReading == 1) {
            rlIncludeNoEnglish.setVisibility(View.GONE);
            mPsTab.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.VISIBLE);
            expandIndicator.setVisibility(View.VISIBLE);
            ibExpand.setVisibility(View.VISIBLE);
        }

        // A non-empty catalog builds the pages, and an empty one shows the empty layout instead.
        if (picBookCatEntity.list != null && picBookCatEntity.list.size() > 0) {
            catList = picBookCatEntity.list;
            mPsTab.setVisibility(View.VISIBLE);
            initPageAdapter();
        } else {
            postDataLoadEvent(loadEntity.dataIsEmpty());
        }

    }

    @Override
    public void getPicBookCatalogFailure() {

    }

    private void initPageAdapter() {
        // The cast requires the hosting activity to be a BookListActivity.
        pagerAdapter = new AzPageAdapter((BookListActivity) getActivity(), catList);
        // 设置adapter
        viewPager.setAdapter(pagerAdapter);
        // 因为PagerSlidingTabStrip控件是需要有了ViewPage才能使用的，所以他的相关附加运行代码必须在ViewPage的adapter设置之后设置，否则会出现各种找不到（需要的数据其实还没设置，就用了）。
        mPsTab.setViewPager(viewPager);
        // The tab strip forwards page changes to this fragment's onPageSelected.
        mPsTab.setOnPageChangeListener(this);
        // 设置当前显示的viewpager哪个Index（注意一定要有Adapter才能设置Index）,默认0
        viewPager.setCurrentItem(startPosition);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ib_expand_englishbook) {
            expandIndicator.setVisibility(View.VISIBLE);
            if (expandClickable) {
                expandClickable = false;
                //现在是列，后续可以扩展为几行几列 根据不用屏幕适配
                int exItemNum = expandIndicator.getexpandIndicatorRow(ExpandIndicator.COLUMN_NUM_8);
                if (exItemNum >= 8) {
                    expandIndicator.show(280, mPsTab.getSelectedWord());
                } else {
                    expandIndicator.show(exItemNum * 35, mPsTab.getSelectedWord());
                }
                // Each accepted tap toggles the shadow layer.
                if (!isShadowLayerShow) {
                    showShadowLayer(true);
                } else {
                    showShadowLayer(false);
                }
                // Unselected rotates the arrow from 0° to 180°, and selected rotates it from 180°
                // to 360°. The selected flag is updated later in animationEnd.
                if (!ibExpand.isSelected()) {
                    final ObjectAnimator animator = ObjectAnimator.ofFloat(ibExpand, "rotation", 0f, 180f);
                    animator.setDuration(200);
                    animator.start();
                } else {
                    final ObjectAnimator animator = ObjectAnimator.ofFloat(ibExpand, "rotation", 180f, 360f);
                    animator.setDuration(200);
                    animator.start();
                }

            }
            // The click is reported on every tap, even when expandClickable ignores it.
            EnglishBookBuryUtil.click_08_28_008(getContext(), 1);
        } else if (id == R.id.bt_noenglish_englishbook) {
            // 跳转课程中心
            getActivity().finish();
            EventBus.getDefault().post(new AppEvent.OnStudyCenterEvent());
        } else if (id == R.id.az_shadow_layer_englishbook) {
            hideExpandIndicator();
        }
    }

    private void showShadowLayer(boolean show) {
        if (show) {
            shadowLayer.setVisibility(View.VISIBLE);
            isShadowLayerShow = true;
        } else {
            shadowLayer.setVisibility(View.INVISIBLE);
            isShadowLayerShow = false;
        }
    }

    @Override
    public void animationEnd(boolean isShow) {
        expandClickable = true;
        // Taps are accepted again, and the arrow's selected state is stored as the inverse of
        // isShow; tap and hide use it to pick the rotation direction.
        ibExpand.setSelected(!isShow);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribe(final SubscribeEventBean bus) {
        // page names the target screen and subject names the action.
        switch (bus.page) {
            case "AzFragment":
                if ("refresh".equals(bus.subject)) {
                    // Refreshes only the page that is currently visible.
                    pagerAdapter.refreshBookList(viewPager.getCurrentItem());
                } else if ("refreshAll".equals(bus.subject)) {
                    // 重新请求对应分类的所有绘本
                    initData();
                } else if ("hide_indicator".equals(bus.subject)) {
                    hideExpandIndicator();
                }
                break;
            case "AzAndNiuJinFragment":
                // The event data is JSON for one catalog entry. A linear search by catId selects
                // its tab and hides the shadow layer, and no match leaves the page unchanged.
                PicBookCatEntity.ListBean bean = JSON.parseObject(bus.data, PicBookCatEntity.ListBean.class);
                for (int i = 0; i < catList.size(); i++) {
                    if (catList.get(i).catId == bean.catId) {
                        viewPager.setCurrentItem(i);
                        showShadowLayer(false);
                        break;
                    }
                }
                break;

        }
    }


    /**
     * This method will be invoked when a new page becomes selected. Animation is not
     * necessarily complete.
     *
     * @param position Position index of the new selected page.
     */
    @Override
    public void onPageSelected(int position) {
        // Every page switch collapses the grid and reports the newly selected catalog.
        hideExpandIndicator();
        EnglishBookBuryUtil.click_08_28_005(getContext(), catList.get(position));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

        viewPager.getCurrentItem();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void hideExpandIndicator() {
        // Does nothing until the grid view is bound. The arrow rotates back only when it is
        // selected, and the shadow layer is always hidden.
        if (expandIndicator != null) {
            expandIndicator.hide();
            if (ibExpand.isSelected()) {
                ibExpand.setSelected(false);
                final ObjectAnimator animator = ObjectAnimator.ofFloat(ibExpand, "rotation", 180f, 360f);
                animator.setDuration(200);
                animator.start();
            }
            showShadowLayer(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pagerAdapter != null) {
            // Pages are refreshed each time the fragment resumes, once the adapter exists.
            pagerAdapter.notifyDataSetChanged();
        }
    }

    public int getCurrentItem() {
        // Returns 0 until the ViewPager is bound.
        if (viewPager != null) {
            return viewPager.getCurrentItem();
        }
        return 0;
    }

    public void setStartPosition(int startPosition) {
        this.startPosition = startPosition;
    }
}
