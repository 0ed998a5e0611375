/*
 * Shows the search history as two swipeable lists, "all" and "other", each a
 * PhotoSearchListFragment created with index 0 or 1. A management mode lets the user select and
 * delete records. The manage, back, tab and delete buttons change the shared currentItem and
 * selectMode state and call into whichever fragment is current. The fragments call back through
 * PSFragmentCallBackInterface to update the manage and delete buttons and to pass deletions on to
 * the other list. While selectMode is true, paging is locked and tab clicks are ignored, so the
 * fragment being managed stays current.
 */
package com.garrora.photo.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrora.photo.QZDataCollectionListener;
import com.garrora.photo.QZPhotoService;
import com.garrora.photo.R;
import com.garrora.photo.ui.adapter.FixedFragmentPagerAdapter;
import com.garrora.photo.ui.adapter.PhotoSearchListFragmentAdapter;
import com.garrora.photo.ui.fragment.PhotoSearchListFragment;
import com.garrora.photo.util.CommonUtil;
import com.garrora.photo.util.DrawableUtils;
import com.garrora.photo.util.NoScrollViewPager;
import com.garrora.photo.util.OnClickListener2;
import com.garrora.photo.util.status.StatusBarCompat;

import java.util.ArrayList;

/**
 * 搜题历史记录列表页
 */
public class PhotoSearchHistoryListActivity extends AppCompatActivity implements PhotoSearchListFragment.PSFragmentCallBackInterface{

    private NoScrollViewPager vp;
    private TextView deleteBtn;
    private RelativeLayout deleteArea;

    private ImageView backImg;
    private TextView backText;
    private RelativeLayout backBtn;
    private TextView manageBtn;
    private TextView allTab;
    private TextView otherTab;
    private View indicator;
    private View id_status;
    private String[] titles = new String[]{"全部", "其他"};

    FixedFragmentPagerAdapter mainPagerAdapter;
    private PhotoSearchListFragment allFragment;
    private PhotoSearchListFragment otherFragment;

    /**
     * Index of the shown page, either 0 or 1; getCurrentFragment maps 0 to allFragment and any
     * other value to otherFragment.
     */
    private int currentItem = 0;
    /**
     * True between a manage click and leaveSelectMode; the manage click sets it before
     * enterSelectMode runs.
     */
    private boolean selectMode = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.psdk_search_history_activity);
        StatusBarCompat.transparent(this);
        StatusBarCompat.setIconMode(this,true);
        // initView must run first because setDeleteBtnBackground reads deleteBtn, which initView
        // looks up.
        initView();
        setDeleteBtnBackground();
        // The listener is optional, so the page-show event is only sent when one has been set.
        if (null != QZPhotoService.getInstance().dataCollectionListener){
            QZPhotoService.getInstance().dataCollectionListener.onPageShow(QZDataCollectionListener.QZModule.HISTORY_LIST);
        }

    }

    protected void initView() {
        vp = (NoScrollViewPager) findViewById(R.id.viewpager);
        deleteBtn = (TextView) findViewById(R.id.delete_btn);
        deleteArea = (RelativeLayout) findViewById(R.id.delete_area);
        backBtn = (RelativeLayout) findViewById(R.id.back);
        manageBtn = (TextView) findViewById(R.id.manage);
        backImg = (ImageView) findViewById(R.id.back_img);
        backText = (TextView) findViewById(R.id.back_text);
        allTab = (TextView) findViewById(R.id.tab_all);
        otherTab = (TextView) findViewById(R.id.tab_other);
        indicator = findViewById(R.id.indicator);
        id_status = findViewById(R.id.id_status);
        if (QZPhotoService.isYellow()){
            indicator.setBackground(DrawableUtils.getSelector(
                    DrawableUtils.getDrawable(getResources().getColor(R.color.home_main_color), 2),
                    DrawableUtils.getDrawable(getResources().getColor(R.color.home_main_color), 2)));
        }else {
            indicator.setBackground(DrawableUtils.getSelector(
                    DrawableUtils.getDrawable(getResources().getColor(R.color.net_result_color), 2),
                    DrawableUtils.getDrawable(getResources().getColor(R.color.net_result_color), 2)));
        }

        mainPagerAdapter = new FixedFragmentPagerAdapter(getSupportFragmentManager());
        mainPagerAdapter.setTitles(titles);

        // Keeps the neighbouring page alive; with two pages both fragments stay created and can
        // call back at any time, which is why the callbacks check which fragment is current.
        vp.setOffscreenPageLimit(1);
        vp.setNoScroll(false);

        allFragment = PhotoSearchListFragment.create(0);
        otherFragment = PhotoSearchListFragment.create(1);
        // Both fragments report to this activity; without the callback the buttons would never
        // learn about selections, records or deletions.
        allFragment.callback = this;
        otherFragment.callback = this;

        mainPagerAdapter.setFragmentList(allFragment,otherFragment);

        vp.setAdapter(mainPagerAdapter);

        // The status bar was made transparent in onCreate, so this spacer view is sized to the
        // status bar height to keep the header clear of it.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) id_status.getLayoutParams();
        layoutParams.height = CommonUtil.getStatusBarHeight(this);
        id_status.setLayoutParams(layoutParams);
        // 监听翻页
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A page change during select mode is not recorded, so currentItem keeps pointing
                // at the fragment whose records are selected.
                if (!selectMode){
                    currentItem = position;
                    changePanel(currentItem);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        backBtn.setOnClickListener(new OnClickListener2() {
            @Override
            public void onClick2(View v) {
                // In select mode the back button only leaves that mode; outside it, the button
                // closes the page.
                if (selectMode){
                    leaveSelectMode();
                }else {
                    finish();
                }
            }
        });

        manageBtn.setOnClickListener(new OnClickListener2() {
            @Override
            public void onClick2(View v) {
                // The first click enters select mode; later clicks toggle select-all until
                // leaveSelectMode resets the text to "管理".
                if (!selectMode) {
                    selectMode = true;
                    enterSelectMode();
                } else {
                    selectOrDeselectAll();
                }
            }
        });

        allTab.setOnClickListener(new OnClickListener2() {
            @Override
            public void onClick2(View v) {
                clickTab(0);
            }
        });

        otherTab.setOnClickListener(new OnClickListener2() {
            @Override
            public void onClick2(View v) {
                clickTab(1);
            }
        });

        deleteBtn.setOnClickListener(new OnClickListener2() {
            @Override
            public void onClick2(View v) {
                // Deletion is done by the current fragment, which then reports back through
                // deleteIds and deleteSuccess or deleteAll.
                getCurrentFragment().deleteSelectedRecords();
            }
        });

        // The manage button starts disabled until the visible fragment reports that it has
        // records.
        refreshManageButton(false);
    }

    /**
     * Picks the fill colour from the theme (isYellow) and from deleteBtn's enabled state, using
     * the same drawable for both selector states; it must be called again after every setEnabled
     * change, because the background does not follow that state by itself.
     */
    private void setDeleteBtnBackground() {
        if (QZPhotoService.isYellow()){
            deleteBtn.setBackground(DrawableUtils.getSelector(
                    DrawableUtils.getDrawable(getResources().getColor(
                            deleteBtn.isEnabled()?R.color.home_main_color:R.color.home_second_color),
                            18),
                    DrawableUtils.getDrawable(getResources().getColor(
                            deleteBtn.isEnabled()?R.color.home_main_color:R.color.home_second_color),
                            18)));
        }else {
            deleteBtn.setBackground(DrawableUtils.getSelector(
                    DrawableUtils.getDrawable(getResources().getColor(
                            deleteBtn.isEnabled()?R.color.net_result_color:R.color.net_home_second),
                            18),
                    DrawableUtils.getDrawable(getResources().getColor(
                            deleteBtn.isEnabled()?R.color.net_result_color:R.color.net_home_second),
                            18)));
        }
    }

    private void clickTab(int index){
        if (selectMode){
            return;
        }
        // currentItem is updated before setCurrentItem, so the listener's onPageSelected sees the
        // same index and only repeats changePanel.
        if (currentItem != index){
            currentItem = index;
            changePanel(currentItem);
            vp.setCurrentItem(currentItem, true);
        }
    }

    private void changePanel(int position) {

        // Slides the indicator under the chosen tab by copying that tab's left margin, then
        // highlights the chosen tab's text colour.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) indicator.getLayoutParams();
        if (position == 0){
            layoutParams.leftMargin = ((RelativeLayout.LayoutParams)allTab.getLayoutParams()).leftMargin;
            allTab.setTextColor(Color.parseColor("#303233"));
            otherTab.setTextColor(Color.parseColor("#999999"));
        } else {
            layoutParams.leftMargin = ((RelativeLayout.LayoutParams)otherTab.getLayoutParams()).leftMargin;
            indicator.setLayoutParams(layoutParams);
            allTab.setTextColor(Color.parseColor("#999999"));
            otherTab.setTextColor(Color.parseColor("#303233"));
        }
        indicator.setLayoutParams(layoutParams);
        // Re-evaluates the manage button for the newly shown list.
        refreshManageState();
    }

    private void enterSelectMode(){
        vp.setNoScroll(true);
        manageBtn.setText("全选");
        backImg.setVisibility(View.GONE);
        backText.setVisibility(View.VISIBLE);
        deleteArea.setVisibility(View.VISIBLE);
        getCurrentFragment().setSelectMode(true);
        // Pull-to-refresh is turned off while records are being selected and turned back on in
        // leaveSelectMode.
        getCurrentFragment().allowPullToRefresh(false);
        if (QZPhotoService.isYellow()){
            manageBtn.setTextColor(getResources().getColor(R.color.home_main_color));
        }
    }

    private void selectOrDeselectAll(){
        // The button text is the only record of the toggle state: "全选" means select everything
        // now. For example, with the text "全选", the call selects all, enables delete and changes
        // the text to "取消全选". The text must therefore stay in sync through enterSelectMode,
        // isSelectAll and leaveSelectMode.
        boolean selectAll = "全选".equals(manageBtn.getText());
        getCurrentFragment().selectAll(selectAll);
        deleteBtn.setEnabled(selectAll);
        manageBtn.setText(selectAll?"取消全选":"全选");
        setDeleteBtnBackground();
        if (QZPhotoService.isYellow()){
            manageBtn.setTextColor(getResources().getColor(R.color.home_main_color));
        }
    }

    private void leaveSelectMode(){
        vp.setNoScroll(false);
        // selectMode is cleared before refreshManageState runs, so that call uses the current
        // fragment's hasData instead of forcing the button on.
        selectMode = false;
        manageBtn.setText("管理");
        backImg.setVisibility(View.VISIBLE);
        backText.setVisibility(View.GONE);
        getCurrentFragment().setSelectMode(false);
        allFragment.setSelectMode(false);
        deleteArea.setVisibility(View.GONE);
        // Delete is disabled on exit so the next session starts with nothing selected.
        deleteBtn.setEnabled(false);

        setDeleteBtnBackground();
        refreshManageState();
        getCurrentFragment().allowPullToRefresh(true);
    }

    private PhotoSearchListFragment getCurrentFragment(){
        if (currentItem==0){
            return allFragment;
        }
        return otherFragment;
    }

    @Override
    public void isSelectAll(PhotoSearchListFragment fragment, boolean isSelectAll) {
        // Called by a fragment when its selection changes; delete stays enabled as long as
        // fragment.isSelectOne() is true, even when not everything is selected.
        manageBtn.setText(isSelectAll?"取消全选":"全选");
        deleteBtn.setEnabled(fragment.isSelectOne());
        setDeleteBtnBackground();
        if (QZPhotoService.isYellow()){
            manageBtn.setTextColor(getResources().getColor(R.color.home_main_color));
        }
    }

    @Override
    public void refreshManageState(PhotoSearchListFragment fragment, boolean hasRecords) {
        // Only the visible fragment may change the manage button. For example, otherFragment
        // reporting records while currentItem is 0 is ignored.
        if (currentItem==0 && fragment==allFragment){
            refreshManageButton(hasRecords);
        }else if (currentItem==1 && fragment==otherFragment){
            refreshManageButton(hasRecords);
        }
    }

    @Override
    public void deleteIds(PhotoSearchListFragment fragment, ArrayList<String> ids) {
        // Records deleted in one list are also removed from the other list through
        // deleteLocalWithIds, so the two tabs stay consistent.
        PhotoSearchListFragment fragmentToDelete = (fragment==allFragment)?otherFragment:allFragment;
        fragmentToDelete.deleteLocalWithIds(ids);
    }

    @Override
    public void deleteAll() {
        leaveSelectMode();
        // Runs after leaveSelectMode so that the manage button is disabled, overriding whatever
        // hasData gave inside leaveSelectMode.
        refreshManageButton(false);
    }

    @Override
    public void deleteSuccess() {
        leaveSelectMode();
    }

    private void refreshManageState(){
        // In select mode the button stays enabled so select-all and cancel remain reachable;
        // otherwise it follows whether the current list has data.
        if (selectMode){                        // 在选择或全选状态
            refreshManageButton(true);
        }else {                                 // 普通状态
            refreshManageButton(getCurrentFragment().hasData());
        }
    }

    private void refreshManageButton(boolean clickable){
        manageBtn.setEnabled(clickable);
        manageBtn.setTextColor(Color.parseColor(clickable?"#262626":"#bbbbbb"));
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            // The hardware back key clears the adapter's static selectMode flag, then hands the
            // event to the default handling.
            PhotoSearchListFragmentAdapter.selectMode = false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
