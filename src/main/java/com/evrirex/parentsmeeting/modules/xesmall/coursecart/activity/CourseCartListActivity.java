/*
 * Routed screen that shows the course cart by hosting a single CourseCartListFragment. initData
 * works out the entry source "from", first as a plain string extra and otherwise from a JSON
 * string extra, and passes it to the fragment inside its arguments bundle. Results for the
 * exam-page request code are forwarded to that fragment. The nested LayoutId class supplies the
 * same layout resource that onCreate sets.
 */
package com.evrirex.parentsmeeting.modules.xesmall.coursecart.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evrirex.common.acc.annotation.DataAccelerated;
import com.evrirex.common.acc.annotation.InflateAccelerated;
import com.evrirex.common.acc.inflate.LayoutIdWrapper;
import com.evrirex.common.base.XrsBaseFragmentActivity;
import com.evrirex.common.base.XrsUiManagerInterface;
import com.evrirex.lib.framework.UIData;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.CartConfig;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.fragment.CourseCartListFragment;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/mall/shoppingCartList/xrsmodule")
@InflateAccelerated(enable = false, layoutIdWrapper = CourseCartListActivity.LayoutId.class)
@DataAccelerated(host = "https://api.evrirex.com/trade/ShoppingCart/App/ShoppingCart/getCartList", skipKeys = {"from"})
public class CourseCartListActivity extends XrsBaseFragmentActivity {
    private static final String TAG = "CourseCart-Inflate";

    @Override
    protected UIData initUIData() {
        return null;
    }

    @Override
    protected XrsUiManagerInterface initUi() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart_list);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {

    }

    // Assigned in initData and null until then, which is why onActivityResult checks it before
    // forwarding.
    CourseCartListFragment courseCartListFragment;

    @Override
    protected void initData(Bundle savedInstanceState) {
        String from = null;
        Intent intent = getIntent();
        if (intent != null) {
            from = intent.getStringExtra("from");
            // Fallback for launches that pass their parameters as one JSON string: for
            // {"from":"3"} the source becomes "3". optString yields an empty string when the key
            // is missing, and that empty value is still stored below because only null is skipped.
            if (TextUtils.isEmpty(from)) {
                String extrakey_jsonparam = getIntent().getStringExtra("extrakey_jsonparam");
                if (extrakey_jsonparam != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(extrakey_jsonparam);
                        from = jsonObject.optString("from");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // The saved-state bundle is reused as the fragment's arguments, so any restored keys
        // travel along with "from"; a fresh bundle is created on first launch.
        if (savedInstanceState == null) {
            savedInstanceState = new Bundle();
        }
        if (from != null) {
            savedInstanceState.putString("from", from);
        }
        courseCartListFragment = new CourseCartListFragment();
        courseCartListFragment.setArguments(savedInstanceState);
        startFirstFragment(courseCartListFragment);
    }

    // Launches with no extras, so the fragment's arguments carry no "from" key.
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, CourseCartListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CartConfig.REQUEST_CODE_EXAM_URL && courseCartListFragment != null) {
            courseCartListFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    // Wraps the same layout id that onCreate sets, for the inflate-acceleration annotation on this
    // class.
    public static class LayoutId extends LayoutIdWrapper {
        @Override
        public int getLayoutId() {
            return R.layout.activity_cart_list;
        }
    }
}
