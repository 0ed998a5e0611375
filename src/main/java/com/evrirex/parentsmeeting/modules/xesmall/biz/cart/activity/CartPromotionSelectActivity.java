/*
 * Hosts one of five shopping-cart promotion pages, chosen by a page type index. The type comes
 * from the "pager_type" intent extra, or from the "extrakey_jsonparam" JSON string when one is
 * given. initView stores the type and sets the layout and title. initData then instantiates the
 * matching fragment by class name and hands it the intent extras. start builds the launching
 * intent, and onActivityResult forwards one request code to the hosted fragment.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.cart.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.evrirex.common.base.XrsBaseFragmentActivity;
import com.evrirex.common.base.XrsUiManagerInterface;
import com.evrirex.common.util.StatusBarConfig;
import com.evrirex.lib.framework.UIData;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartCourseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartPromotionInfoEntity;
import com.evrirex.parentsmeeting.modules.xesmall.biz.cart.fragment.AdditionalPromotionFragment;
import com.evrirex.parentsmeeting.modules.xesmall.biz.cart.fragment.CommonPromotionFragment;
import com.evrirex.parentsmeeting.modules.xesmall.biz.cart.fragment.MultiSubjectPromotionFragment;
import com.evrirex.parentsmeeting.modules.xesmall.biz.cart.fragment.ReductionPromotionFragment;
import com.evrirex.parentsmeeting.modules.xesmall.biz.cart.fragment.UnionPromotionFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购物车所有促销活动活动容器页
 * <p>
 * 查看更多促销落地页
 * 滚动的促销活动落地页
 *
 */
public class CartPromotionSelectActivity extends XrsBaseFragmentActivity {
    /**
     * Extra keys used by start; the hosted fragment is given the whole extras bundle as its
     * arguments, so values stored under these keys reach it there.
     */
    public static final String INTENT_KEY_PROMOTION_INFO = "promotion_info";
    public static final String INTENT_KEY_CART_CHECKED_COURSE_LIST = "cart_checked_course_list";
    public static final String INTENT_KEY_MAIN_COURSE = "main_course";

    /**
     * Page type values double as indexes into sTitles and sFragmentNames, so both arrays must keep
     * this order and a type must stay within 0 to 4.
     */
    public static final int PAGER_TYPE_ADDITIONAL = 0;//换购
    public static final int PAGER_TYPE_REDUCTION = 1;//满减活动
    public static final int PAGER_TYPE_UNION = 2;//联报
    public static final int PAGER_TYPE_MULTI_SUBJECT = 3;//多科优惠
    public static final int PAGER_TYPE_COMMON = 4;//相似课程推荐

    private static String[] sTitles = new String[]{"换购", "满减活动", "联报", "多科优惠", "相似课程推荐"};
    /**
     * Fragment class names listed in the same order as the type constants; setFragment
     * instantiates by name, so adding a page type means extending both arrays.
     */
    private static String[] sFragmentNames = new String[]{AdditionalPromotionFragment.class.getName(), ReductionPromotionFragment.class.getName(), UnionPromotionFragment.class.getName(), MultiSubjectPromotionFragment.class.getName(), CommonPromotionFragment.class.getName()};

    private int mPagerType;
    private Fragment mFragment;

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
    protected XrsUiManagerInterface initUi() {
        return null;
    }

    @Override
    protected UIData initUIData() {
        return null;
    }

    @Override
    protected void initView() {
        // The default 0 selects the exchange page when no type extra is present.
        mPagerType = getIntent().getIntExtra("pager_type", 0);
        String jsonParam = getIntent().getStringExtra("extrakey_jsonparam");
        // A JSON parameter overrides the extra. If it lacks "pager_type", optInt yields 0, so an
        // extra of 2 with JSON "{}" ends as 0. A malformed string is logged and the extra's value
        // is kept.
        if (!TextUtils.isEmpty(jsonParam)) {
            try {
                JSONObject object = new JSONObject(jsonParam);
                mPagerType = object.optInt("pager_type");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        setTitle();
    }

    @Override
    public void onStatusBarConfig(StatusBarConfig statusBarConfig) {
        super.onStatusBarConfig(statusBarConfig);
        statusBarConfig.setEnableStatusBar(true);
        statusBarConfig.setStatusBarColor(R.color.COLOR_FFFFFF);
    }

    private void setTitle() {
        try {
            // Sets the layout and the title picked by mPagerType, so type 1 gives "满减活动"; any
            // exception here is printed rather than thrown.
            setContentViewAndTitle(R.layout.activity_cart_promotion_select, sTitles[mPagerType], ContextCompat.getColor(this, R.color.COLOR_FFFFFF));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setFragment(Bundle bundle) {
        try {
            Fragment fragment = Fragment.instantiate(this, sFragmentNames[mPagerType]);
            Intent intent = getIntent();
            Bundle bundle1 = null;
            // Intent extras win over the saved state. When the activity is launched through start,
            // the extras always hold at least "pager_type", so savedInstanceState is used only
            // when the activity is opened with no extras.
            if (intent != null && intent.getExtras() != null) {
                bundle1 = intent.getExtras();
            } else {
                bundle1 = bundle;
            }
            fragment.setArguments(bundle1);
            this.startFirstFragment(fragment);
            // Kept so onActivityResult can forward results; it stays null if instantiation threw.
            mFragment = fragment;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10012 is passed on to the fragment; other codes stop at the base
        // class.
        if (requestCode == 10012) {
            Fragment fragment = mFragment;
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The saved state serves only as a fallback argument bundle for the fragment.
        setFragment(savedInstanceState);
    }

    public static void start(Context context, int type, CartPromotionInfoEntity promotionInfoEntity, CartCourseEntity mainCourseEntity, ArrayList<CartCourseEntity> cartCourseEntities) {
        Intent intent = new Intent();
        intent.setClass(context, CartPromotionSelectActivity.class);
        // Stored under the raw key that initView reads back, not under a named constant.
        intent.putExtra("pager_type", type);
        // Null entities are left out rather than stored, so their keys are absent from the
        // fragment's arguments.
        if (mainCourseEntity != null) {
            intent.putExtra(INTENT_KEY_MAIN_COURSE, mainCourseEntity);
        }
        if (promotionInfoEntity != null) {
            intent.putExtra(INTENT_KEY_PROMOTION_INFO, promotionInfoEntity);
        }
        if (cartCourseEntities != null) {
            intent.putExtra(INTENT_KEY_CART_CHECKED_COURSE_LIST, cartCourseEntities);
        }
        context.startActivity(intent);
    }
}
