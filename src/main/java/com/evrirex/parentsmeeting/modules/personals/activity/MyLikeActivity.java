/*
 * Shows the user's liked items in a ViewPager of MyLikeFragment pages and runs an edit mode in
 * which items can be checked and deleted. The title bar's right button switches mEditStatus
 * between 0 and 1, tells the current page through LikeSelect, and shows or hides the bottom delete
 * bar. The select-all and delete buttons ask MyLikeListChecker, keyed by the current page, for its
 * checked list. Pages report back through the shared selectUpdate callback, which is given to each
 * page whether it is new or restored by tag after recreation. Time on screen is sent as a
 * page-view event in onDestroy.
 */
package com.evrirex.parentsmeeting.modules.personals.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evrirex.common.base.XrsBaseFragmentActivity;
import com.evrirex.common.base.XrsUiManagerInterface;
import com.evrirex.common.business.XesBusinessUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.framework.UIData;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.business.LikeSelect;
import com.evrirex.parentsmeeting.modules.personals.business.MyLikeListChecker;
import com.evrirex.parentsmeeting.modules.personals.business.SelectUpdate;
import com.evrirex.parentsmeeting.modules.personals.config.BuryConstants;
import com.evrirex.parentsmeeting.modules.personals.entity.MyLikeEntity;
import com.evrirex.ui.dialog.ConfirmAlertDialog;
import com.evrirex.ui.widget.AppTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.DensityUtil;

/**
 * 功能：我的喜欢页面
 */
public class MyLikeActivity extends XrsBaseFragmentActivity {
    /**
     * Created in setTitleBar; onEmpty also uses it to reset the right button text to "编辑".
     */
    AppTitleBar appTitleBar;

    /**
     * 列表当前状态
     */
    private int mEditStatus = 0; //  当前编辑状态 0 未编辑  1 编辑中
    private ViewGroup mBottomLayout;
    private TextView mDeleteSelectAllTv;
    private ViewGroup mBottomDeleteLayout;
    private TextView mTvDeleteSelected;
    /**
     * Its current item index chooses which entry of list getCurrent returns.
     */
    ViewPager vp_mine2_mylike_pager;
    /**
     * Elapsed-realtime milliseconds taken at the end of onCreate; onDestroy subtracts it, e.g.
     * start 10000 and destroy at 25500 reports "15500".
     */
    private long start;
    /**
     * Pages in pager order; FragmentPager holds this same list object, so an index here equals a
     * pager position.
     */
    private ArrayList<MyLikeFragment> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mylike_list);
        XesBusinessUtils.setSteep(this, true);
        vp_mine2_mylike_pager = findViewById(R.id.vp_mine2_mylike_pager);
        mTvDeleteSelected = (TextView) findViewById(R.id.tv_cart_list_delete);
        mDeleteSelectAllTv = (TextView) findViewById(R.id.tv_select_all_delete);
        mBottomDeleteLayout = (ViewGroup) findViewById(R.id.rl_course_cart_bottom_delete);
        // After recreation the FragmentManager has already restored the pages, so they are looked
        // up by the adapter's tag instead of being created again, and each is given this
        // activity's callback.
        if (savedInstanceState != null) {
            // Defaults to 1, the single page created below when nothing was saved.
            int fraglist = savedInstanceState.getInt("fraglist", 1);
            for (int i = 0; i < fraglist; i++) {
                MyLikeFragment fragment = (MyLikeFragment) getSupportFragmentManager().findFragmentByTag(makeFragmentName(R.id.vp_mine2_mylike_pager, i));
                logger.d("onCreate:fragmentByTag=" + fragment);
                if (fragment != null) {
                    fragment.setSelectUpdate(selectUpdate);
                    list.add(fragment);
                }
            }
        }
        // Covers a first launch and a restore where no tagged page was found, so the pager always
        // has at least one page and getCurrent's list.get stays in range.
        if (list.isEmpty()) {
            MyLikeFragment fragment = new MyLikeFragment();
            list.add(fragment);
        }
        vp_mine2_mylike_pager.setAdapter(new FragmentPager(getSupportFragmentManager(), list));
        setTitleBar();
        setListener();
        start = SystemClock.elapsedRealtime();
    }


    /**
     * Rebuilds the tag FragmentPagerAdapter gives its pages, "android:switcher:" plus container id
     * plus ":" plus the item id, which by default is the position; position 0 gives
     * "android:switcher:<id>:0". It must keep matching the adapter or restored pages are not
     * found.
     */
    private String makeFragmentName(int viewId, long index) {
        return "android:switcher:" + viewId + ":" + index;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saved so onCreate knows how many tags to look up after recreation.
        outState.putInt("fraglist", list.size());
        super.onSaveInstanceState(outState);
    }

    /**
     * Base-class hooks left empty; all view setup happens in onCreate.
     */
    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected UIData initUIData() {
        return null;
    }

    @Override
    protected XrsUiManagerInterface initUi() {
        return null;
    }

    /**
     * 设置监听事件
     */
    private void setListener() {
        mDeleteSelectAllTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // getToggleCheckList computes the checked list that toggling "all" would produce,
                // updateCheckedList stores it and returns the new state, then the page redraws and
                // both bottom buttons follow that result. The key 1 is the same one used for every
                // checker call in this class.
                LikeSelect fragment = getCurrent();
                MyLikeListChecker.CheckerResult resultBeans = MyLikeListChecker.getInstance(fragment).getToggleCheckList(1);
                MyLikeListChecker.CheckerResult result = MyLikeListChecker.getInstance(fragment).updateCheckedList(1, resultBeans.checkList);
                fragment.onSelectAll(resultBeans.checkList);
                updateEditSelectAllTvStatus(result);
                updateDeleteTvStatus(result.checkList);
            }
        });
        mTvDeleteSelected.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Reads the checked items of the visible page only; other pages' checks are not
                // included.
                LikeSelect fragment = getCurrent();
                List<MyLikeEntity> selectedCart = MyLikeListChecker.getInstance(fragment).getCheckedList(1);
                //如果没有选中任何内容，不能执行删除
                if (XesEmptyUtils.size(selectedCart) <= 0) {
                    return;
                }
                deleteCourseListAction(selectedCart, fragment);
            }
        });
    }

    /**
     * 删除课程的对话框
     *
     * @param cartCourseEntities 选中要删除的列表
     */
    private void deleteCourseListAction(final List<MyLikeEntity> cartCourseEntities, final LikeSelect likeSelect) {
        // Checked again here so the dialog never opens with an empty list.
        int size = XesEmptyUtils.size(cartCourseEntities);
        if (size <= 0) {
            return;
        }
        // The count goes into the question, e.g. 3 items gives "确认删除3条喜欢的内容吗？".
        String msg = "确认删除" + size + "条喜欢的内容吗？";
        final ConfirmAlertDialog confirmAlertDialog = new ConfirmAlertDialog(mContext, ((XrsBaseFragmentActivity) mContext).getApplication(), false, 1);
        confirmAlertDialog.initInfo(msg);
        confirmAlertDialog.setVerifyShowText("删除");
        confirmAlertDialog.setCancelShowText("取消");
        confirmAlertDialog.showDialog(false, false);

        // Only the confirm button removes anything; cancelling leaves the checked list as it was.
        confirmAlertDialog.setVerifyBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                likeSelect.removeCartCourses(cartCourseEntities, true);
            }
        });
    }


    /**
     * Null or empty shows a dimmed plain "删除"; otherwise the count is appended, e.g. two checked
     * items give "删除 (2)".
     */
    public void updateDeleteTvStatus(List<MyLikeEntity> result) {
        if (result == null || result.isEmpty()) {
            mTvDeleteSelected.setText("删除");
            mTvDeleteSelected.setAlpha(0.4f);
            mTvDeleteSelected.setTextColor(getResources().getColor(R.color.COLOR_9EA1AC));
            mTvDeleteSelected.setBackgroundResource(R.drawable.shape_person_mylike_delete_disable);

        } else {
            int deleteSize = result.size();
            mTvDeleteSelected.setText("删除 (" + deleteSize + ")");
            mTvDeleteSelected.setAlpha(1f);
            mTvDeleteSelected.setTextColor(getResources().getColor(R.color.COLOR_5B6169));
            mTvDeleteSelected.setBackgroundResource(R.drawable.shape_person_mylike_delete_enable);
        }

    }

    /**
     * Only state 1 shows the checked icon; any other state shows the normal one.
     */
    public void updateEditSelectAllTvStatus(MyLikeListChecker.CheckerResult result) {
        if (result.state == 1) {
            mDeleteSelectAllTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mylike_check_selected, 0, 0, 0);
        } else {
            mDeleteSelectAllTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mylike_check_normal, 0, 0, 0);
        }
    }

    /**
     * Empty, although selectUpdate forwards page calls to it.
     */
    public void updateSelectAllTvStatus(MyLikeListChecker.CheckerResult result) {

    }

    /**
     * The single callback every page gets; most methods just forward to the activity so the bottom
     * bar and title button stay in step with the page.
     */
    private SelectUpdate selectUpdate = new SelectUpdate() {

        @Override
        public void setEnabled(boolean enabled) {
        }

        @Override
        public void disableEdit(boolean disable) {
            // Changes only the text color of the title's right button, grey when disable is true.
            TextView rightImg = (TextView) findViewById(R.id.btn_title_bar_right);
            if (disable) {
                rightImg.setTextColor(Color.GRAY);
            } else {
                rightImg.setTextColor(getResources().getColor(R.color.COLOR_333333));
            }

        }

        @Override
        public void onDelete() {
            // Runs whatever click handling is attached to the right button, as if the user tapped
            // it.
            TextView rightImg = (TextView) findViewById(R.id.btn_title_bar_right);
            rightImg.performClick();
        }

        @Override
        public void updateDeleteTvStatus(List<MyLikeEntity> checkedList) {
            MyLikeActivity.this.updateDeleteTvStatus(checkedList);
        }

        @Override
        public void updateEditSelectAllTvStatus(MyLikeListChecker.CheckerResult checkerResult) {
            MyLikeActivity.this.updateEditSelectAllTvStatus(checkerResult);
        }

        @Override
        public void updateSelectAllTvStatus(MyLikeListChecker.CheckerResult checkerResult) {
            MyLikeActivity.this.updateSelectAllTvStatus(checkerResult);
        }

        @Override
        public void onEmpty() {
            // A page that became empty makes the activity reset its edit state.
            MyLikeActivity.this.onEmpty();

        }
    };

    /**
     * Hands out the instances already in list instead of creating new ones.
     */
    class FragmentPager extends FragmentPagerAdapter {
        ArrayList<MyLikeFragment> list;

        public FragmentPager(@NonNull FragmentManager fm, ArrayList<MyLikeFragment> list) {
            super(fm);
            this.list = list;
        }


        @Override
        public Fragment getItem(int position) {
            // The adapter calls this only for a position with no fragment under its tag, so the
            // prepared instance from list is returned with its callback and a "type" argument
            // equal to its position.
            MyLikeFragment myLikeFragment = list.get(position);
            myLikeFragment.setSelectUpdate(selectUpdate);
            Bundle bundle = new Bundle();
            bundle.putInt("type", position);
            myLikeFragment.setArguments(bundle);
            return myLikeFragment;
        }

        @Override
        public int getCount() {
            return list.size();
        }
    }


    /**
     * 设置titile
     */

    private void setTitleBar() {
        appTitleBar = new AppTitleBar(this);
        appTitleBar.setTitle("我的喜欢");
        // A tap does nothing on an empty page; otherwise it moves from 0 to 1 or from 1 to 0 and
        // then updates the bottom bar.
        appTitleBar.setOnBtnRightListener(new AppTitleBar.OnRightClickImpl() {
            @Override
            public void onRightClick() {
                LikeSelect likeSelect = getCurrent();
                if (likeSelect.isEmpty()) {
                    return;
                }
                if (mEditStatus == 0) {
                    likeSelect.onEdit(true);
                    mEditStatus = 1;
                    appTitleBar.setBtnRightText("取消");
                    // Entering edit mode clears the checked list, so each session starts with
                    // nothing checked, before the click is logged.
                    MyLikeListChecker.getInstance(likeSelect).updateCheckedList(1, null);
                    BuryConstants.PersonalsLog.click_05_88_002();
                } else if (mEditStatus == 1) {
                    mEditStatus = 0;
                    appTitleBar.setBtnRightText("编辑");
                    likeSelect.onEdit(false);
                }
                // Runs after both transitions so the bottom bar always matches mEditStatus.
                onEditStatusChanged(mEditStatus);
            }
        });
        appTitleBar.setOnBtnBackListener(new AppTitleBar.OnBackForActivityImpl() {
            @Override
            public void onBack() {
                finish();
                BuryConstants.PersonalsLog.click_05_88_003();
            }
        });
        appTitleBar.setBtnRightText("编辑");
        appTitleBar.setBtnRightTextSize(14);
        ((TextView) findViewById(R.id.tv_title_bar_content))
                .setTextColor(ContextCompat.getColor(mContext, R.color.COLOR_212831));
        ((TextView) findViewById(R.id.btn_title_bar_right))
                .setTextColor(ContextCompat.getColor(mContext, R.color.COLOR_212831));
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) findViewById(R.id.btn_title_bar_right).getLayoutParams();
        // 16 dp turned into pixels for the right button's margin.
        layoutParams.rightMargin = DensityUtil.dip2px(16);
        findViewById(R.id.btn_title_bar_right).setVisibility(View.VISIBLE);

    }

    /**
     * 获取当前选中的页面
     */
    private LikeSelect getCurrent() {
        LikeSelect likeSelect;
        // Uses the pager's index straight into list, which holds because list and the adapter
        // share the same order.
        int currentItem = vp_mine2_mylike_pager.getCurrentItem();
        likeSelect = list.get(currentItem);
        return likeSelect;
    }

    private void onEditStatusChanged(int status) {
        LikeSelect fragment = getCurrent();
        //编辑状态
        if (status == 1) {
            mBottomDeleteLayout.setVisibility(View.VISIBLE);
            fragment.onEditStatusChanged(status);
            updateEditSelectAllTvStatus(MyLikeListChecker.getInstance(fragment).getCurrentResult(1));
            updateDeleteTvStatus(MyLikeListChecker.getInstance(fragment).getCheckedList(1));
        } else {
            //非编辑状态，隐藏底部菜单
            mBottomDeleteLayout.setVisibility(View.GONE);
            fragment.onEditStatusChanged(status);
        }
    }

    /**
     * Forces the non-edit state and hides the bottom bar, with no check of the current status.
     */
    public void onEmpty() {
        mEditStatus = 0;
        appTitleBar.setBtnRightText("编辑");
        onEditStatusChanged(mEditStatus);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sends the duration in milliseconds as a string.
        BuryConstants.PersonalsLog.pv_05_88("" + (SystemClock.elapsedRealtime() - start));
    }
}
