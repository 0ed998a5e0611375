/*
 * Hosts the shopping-cart list as a single fragment. onCreate sets the layout and subscribes to
 * EventBus. initData gathers the "from" and "cartPreaction" values from intent extras or a JSON
 * parameter and passes them on as fragment arguments. onActivityResult forwards one request code
 * to that fragment, and resume and pause open and close a CPU, memory and frame-rate monitor under
 * a shared name.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.cart.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.evrirex.common.base.XrsBaseFragmentActivity;
import com.evrirex.common.base.XrsUiManagerInterface;
import com.evrirex.common.util.StatusBarConfig;
import com.evrirex.lib.framework.UIData;
import com.evrirex.lib.xesmonitor.XesMonitor;
import com.evrirex.lib.xesmonitor.XesMonitorConfig;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.biz.cart.fragment.CourseCartListFragment;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class CourseCartListActivity extends XrsBaseFragmentActivity {

    private static final String TAG = "CourseCart-Inflate";
    /**
     * Set in initData and used to forward activity results; it is null until then.
     */
    CourseCartListFragment courseCartListFragment;

    @Override
    protected XrsUiManagerInterface initUi() {
        return null;
    }

    @Override
    protected UIData initUIData() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart_list);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStatusBarConfig(StatusBarConfig statusBarConfig) {
        super.onStatusBarConfig(statusBarConfig);
        statusBarConfig.setEnableStatusBar(true);
        statusBarConfig.setFullScreenStable(true);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle bundle = null;
        Intent intent = getIntent();
        String from = null;
        String actionString = null;
        if (intent != null) {
            from = intent.getStringExtra("from");
            actionString = intent.getStringExtra("cartPreaction");
            // The JSON parameter is read only when "from" is missing or empty, and it then
            // replaces both values. optString gives "" for an absent key, so an extra
            // cartPreaction is overwritten, for example by "" when the JSON holds only "from".
            if (TextUtils.isEmpty(from)) {
                String jsonParam = getIntent().getStringExtra("extrakey_jsonparam");
                if (jsonParam != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(jsonParam);
                        from = jsonObject.optString("from");
                        actionString = jsonObject.optString("cartPreaction");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // When restoring, the saved-state bundle is reused as the argument bundle, so its earlier
        // keys travel to the fragment along with the new values.
        if (savedInstanceState != null) {
            bundle = savedInstanceState;
        } else {
            bundle = new Bundle();
        }
        // "from" is added only when non-null, but "cartPreaction" is always written, possibly as
        // null.
        if (from != null) {
            bundle.putString("from", from);
        }
        bundle.putString("cartPreaction", actionString);
        courseCartListFragment = new CourseCartListFragment();
        courseCartListFragment.setArguments(bundle);
        this.startFirstFragment(courseCartListFragment);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected boolean needAutoPvBury() {
        return false;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Started on every resume and ended under the same "shoppingCartList" key on pause, so
        // each visible period is measured separately.
        XesMonitor.startMonitor("shoppingCartList", new XesMonitorConfig().addCpu().addMem().addFps(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        XesMonitor.endMonitor("shoppingCartList", new XesMonitorConfig().addCpu().addMem().addFps(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for request code 10012 are forwarded to the cart fragment.
        if (requestCode == 10012) {
            if (courseCartListFragment != null) {
                courseCartListFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Launches with no extras, so initData leaves "from" unset and puts "cartPreaction" as null.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, CourseCartListActivity.class);
        context.startActivity(intent);
    }
}
