/*
 * Switches between two course tabs, each backed by a fragment placed in a single container.
 * onTabChanged restyles the two tab labels, toggles the grade selector and commits the transaction
 * built by doTabChanged. That transaction detaches the previous tab's fragment and then attaches
 * or creates the new one. Fragments are tagged with their tab constant so onCreate can find them
 * again after recreation, and the selected tab carries over through the saved "whichTab" value.
 */
package com.evrirex.parentsmeeting.modules.studycenter.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.lib.framework.utils.EventBusUtil;
import com.evrirex.lib.xesrouter.route.ReflexCenter;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.activity.fragment.MyCourseFragment;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.UIUtil;

public class AllCourseListActivity extends XesBaseActivity implements View.OnClickListener {

    private TextView myCourseView, localCourseView;

    private View mGradeNameGroup;

    /**
     * Updated at the end of every onTabChanged and written out in onSaveInstanceState.
     */
    private int mCurrentTab = MYCOURSE_TAB;

    /**
     * Tab to open at start: the "whichTab" extra, defaulting to MYCOURSE_TAB, replaced by the
     * saved value after recreation.
     */
    private int mWhichTab;

    /**
     * Maps a tab constant to its fragment; filled by the fragments restored in onCreate and by
     * createFragment.
     */
    private SparseArray<Fragment> mTabsToFragment = new SparseArray<>();

    private FragmentManager mFragmentManager;

    /**
     * Tab whose fragment is currently attached; 0 means none yet, so the first switch has nothing
     * to detach.
     */
    private int mLastTab;
    public static final int MYCOURSE_TAB = 100;
    public static final int LOCAL_TAB = 101;

    /**
     * Dims a pressed view to half opacity and restores it on release or cancel; returning false
     * lets the click listener still fire.
     */
    private View.OnTouchListener mBtnBackPressEffectListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    v.setAlpha(0.5f);
                    break;
                case MotionEvent.ACTION_UP:
                    v.setAlpha(1f);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    v.setAlpha(1f);
                    break;
            }
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_sc_course_list);
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mWhichTab = intent.getIntExtra("whichTab", MYCOURSE_TAB);
        if (savedInstanceState != null) {
            // After recreation, the saved tab takes precedence over the intent extra.
            mWhichTab = savedInstanceState.getInt("whichTab", mWhichTab);
        }
        EventBusUtil.register(this);
        mFragmentManager = getFragmentManager();
        // Restored fragments are found by the tags doTabChanged gives them, "100" and "101", so a
        // switch reattaches them rather than adding duplicates.
        for (int tab : new int[]{MYCOURSE_TAB, LOCAL_TAB}) {
            Fragment restored = mFragmentManager.findFragmentByTag(String.valueOf(tab));
            if (restored != null) {
                mTabsToFragment.put(tab, restored);
            }
        }
        initView();
    }

    private void initView() {
        View backImgbtn = findViewById(R.id.imgbtn_sc_course_title_bar_back);
        backImgbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AllCourseListActivity.this.finish();
            }
        });
        backImgbtn.setOnTouchListener(mBtnBackPressEffectListener);
        mGradeNameGroup = findViewById(R.id.rl_sc_course_grade_select_group);
        initTab();
    }

    private void initTab() {
        myCourseView = findViewById(R.id.tv_sc_course_my);
        myCourseView.setOnClickListener(this);
        localCourseView = findViewById(R.id.tv_sc_course_local);
        localCourseView.setOnClickListener(this);

        onTabChanged(mWhichTab);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_sc_course_my) {
            onTabChanged(MYCOURSE_TAB);
            XrsBury.clickBury(getString(R.string.study_click_03_04_001));
        } else if (id == R.id.tv_sc_course_local) {
            onTabChanged(LOCAL_TAB);
            XrsBury.clickBury(getString(R.string.study_click_03_03_004), "", "", "");
        }
    }

    private void onTabChanged(int currentTab) {
        Drawable drawable = UIUtil.getDrawable(R.drawable.ic_sc_select_title_selected);
        // setCompoundDrawables uses a drawable's bounds as given, so the bounds are set to its
        // intrinsic size first.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        if (currentTab == MYCOURSE_TAB) {
            myCourseView.setTextColor(UIUtil.getColor(R.color.COLOR_333333));
            // Style 1 is bold and 0 is normal: the selected label turns bold and darker with the
            // underline drawable, and the other turns normal, lighter and without it.
            myCourseView.setTypeface(Typeface.defaultFromStyle(1));
            myCourseView.setCompoundDrawables(null, null, null, drawable);

            localCourseView.setTextColor(UIUtil.getColor(R.color.COLOR_666666));
            localCourseView.setTypeface(Typeface.defaultFromStyle(0));
            localCourseView.setCompoundDrawables(null, null, null, null);
            // The grade selector is visible only on the my-course tab.
            mGradeNameGroup.setVisibility(View.VISIBLE);
        } else {
            localCourseView.setTextColor(UIUtil.getColor(R.color.COLOR_333333));
            localCourseView.setTypeface(Typeface.defaultFromStyle(1));
            localCourseView.setCompoundDrawables(null, null, null, drawable);

            myCourseView.setTextColor(UIUtil.getColor(R.color.COLOR_666666));
            myCourseView.setTypeface(Typeface.defaultFromStyle(0));
            myCourseView.setCompoundDrawables(null, null, null, null);

            mGradeNameGroup.setVisibility(View.GONE);
        }


        // doTabChanged returns null when the tab is unchanged, so selecting the current tab again
        // restyles the labels but commits nothing.
        FragmentTransaction ftr = doTabChanged(currentTab, null);
        if (ftr != null) {
            // commitAllowingStateLoss does not throw if the switch happens after state was saved.
            ftr.commitAllowingStateLoss();
        }

        mCurrentTab = currentTab;
    }


    private FragmentTransaction doTabChanged(int currentTab, FragmentTransaction ftd) {
        // For a tab that is already attached, the transaction passed in is returned untouched,
        // which is null from onTabChanged.
        if (mLastTab != currentTab) {
            if (ftd == null) {
                ftd = mFragmentManager.beginTransaction();
            }

            if (mLastTab != 0) {
                if (mTabsToFragment.get(mLastTab) != null) {
                    ftd.detach(mTabsToFragment.get(mLastTab));
                }
            }
            if (mTabsToFragment.get(currentTab) == null) {
                // On the first visit the new fragment is added with its tab number as tag, which
                // matches the lookup in onCreate.
                ftd.add(R.id.fl_sc_course_content, createFragment(currentTab), String.valueOf(currentTab));
            } else {
                // Later visits reattach the kept fragment, so its instance is reused.
                ftd.attach(mTabsToFragment.get(currentTab));
            }

            mLastTab = currentTab;
        }
        return ftd;
    }

    private Fragment createFragment(int currentTab) {
        Fragment fragment = null;
        if (MYCOURSE_TAB == currentTab) {
            fragment = new MyCourseFragment();
        } else if (LOCAL_TAB == currentTab) {
            // The local tab's fragment comes from a static method found by class name; for any
            // value other than the two tab constants the fragment stays null.
            fragment = (Fragment) ReflexCenter.invokeMethod("com.evrirex.parentsmeeting.modules.downLoad.DownLoadEnter",
                    "createFragment");
        }
        // Cached before it is added, so the next switch to this tab attaches it instead of
        // creating another.
        mTabsToFragment.put(currentTab, fragment);
        return fragment;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the tab on screen, which onCreate reads back.
        outState.putInt("whichTab", mCurrentTab);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

}
