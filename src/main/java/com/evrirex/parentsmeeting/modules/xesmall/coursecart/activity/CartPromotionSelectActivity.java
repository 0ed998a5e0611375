/*
 * Hosts one of three promotion-selection screens, chosen by the integer pager_type extra, where 0,
 * 1 or 2 indexes both the title array and the fragment class array. initView reads the type and
 * sets the layout and title. initData then builds that fragment by class name and hands it the
 * launching intent's extras as arguments, so setFragment depends on mPagerType already being set.
 * The static start method is the entry point that packs the type, selected promotion, main course
 * and checked course list into the intent. Exam-page results that come back to the activity are
 * passed on to the hosted fragment.
 */
package com.evrirex.parentsmeeting.modules.xesmall.coursecart.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;

import com.evrirex.common.base.XrsBaseFragmentActivity;
import com.evrirex.common.base.XrsUiManagerInterface;
import com.evrirex.lib.framework.UIData;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.CartConfig;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartCourseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartPromotionInfoEntity;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.fragment.AdditionalPromotionFragment;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.fragment.ReductionPromotionFragment;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.fragment.UnionPromotionFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class CartPromotionSelectActivity extends XrsBaseFragmentActivity {

    /**
     * 获取Intent
     * key:pager_type
     * 类型:int
     * 值:
     * 0. 换购
     * 1. 满减
     * 2. 联报
     * key:promotion_info
     * 类型：CartPromotionInfoEntity
     * 值：选中的促销信息
     * key:main_course
     * 类型：CartCourseEntity
     * 值：购物车主课程
     * key:cart_checked_course_list
     * 类型：ArrayList<CartCourseEntity>
     * 值：已选中的课程列表
     */

    public static final String INTENT_KEY_PROMOTION_INFO = "promotion_info";
    public static final String INTENT_KEY_MAIN_COURSE = "main_course";
    public static final String INTENT_KEY_CART_CHECKED_COURSE_LIST = "cart_checked_course_list";

    /**
     * Valid pager_type values; each one indexes sTitles and sFragmentNames, so the two arrays must
     * stay in this order.
     */
    public static final int PAGER_TYPE_ADDITIONAL = 0;
    public static final int PAGER_TYPE_REDUCTION = 1;
    public static final int PAGER_TYPE_UNION = 2;

    private int mPagerType;

    /**
     * Set only after the fragment has started; it stays null if instantiation threw, and then exam
     * results are not forwarded.
     */
    private Fragment mFragment;


    private static String[] sTitles =
            {"换购",
                    "满减活动",
                    "联报"};

    private static String[] sFragmentNames =
            {AdditionalPromotionFragment.class.getName(),
                    ReductionPromotionFragment.class.getName(),
                    UnionPromotionFragment.class.getName()};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected UIData initUIData() {
        return null;
    }

    @Override
    protected XrsUiManagerInterface initUi() {
        return null;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // Defaults to the first type, index 0, when the extra is absent.
        mPagerType = intent.getIntExtra("pager_type", 0);
        setTitle();

    }

    private void setTitle() {
        // A pager_type outside 0..2 makes the array lookup throw; the exception is caught and
        // printed, so neither the content view nor the title is set.
        try {
            setContentViewAndTitle(R.layout.activity_cart_promotion_select, sTitles[mPagerType]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setFragment(Bundle savedInstanceState) {
        try {
            Fragment fragment = Fragment.instantiate(this, sFragmentNames[mPagerType]);
            Intent intent = getIntent();
            // Intent extras take priority as the fragment's arguments; savedInstanceState is used
            // only when the intent carries no extras.
            Bundle bundle = (intent != null) ? intent.getExtras() : null;
            fragment.setArguments((bundle != null) ? bundle : savedInstanceState);
            startFirstFragment(fragment);
            mFragment = fragment;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for the exam-page request code are forwarded; results for any other request
        // code stop at the activity.
        if (requestCode == CartConfig.REQUEST_CODE_EXAM_URL) {
            if (mFragment != null) {
                mFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setFragment(savedInstanceState);
    }

    /**
     * Always sets pager_type, but adds each of the other three extras only when it is non-null, so
     * the fragment can receive any subset of them.
     */
    public static void start(Context context, int pagerType, CartPromotionInfoEntity promotionInfo,
                             CartCourseEntity mainCourse,
                             ArrayList<CartCourseEntity> checkedCourseList) {
        Intent intent = new Intent();
        intent.setClass(context, CartPromotionSelectActivity.class);
        intent.putExtra("pager_type", pagerType);
        if (mainCourse != null) {
            intent.putExtra("main_course", mainCourse);
        }
        if (promotionInfo != null) {
            intent.putExtra(INTENT_KEY_PROMOTION_INFO, promotionInfo);
        }
        if (checkedCourseList != null) {
            intent.putExtra(INTENT_KEY_CART_CHECKED_COURSE_LIST, checkedCourseList);
        }
        context.startActivity(intent);
    }
}
