/*
 * Hosts the address screen, which is built in Flutter. When the view is created it reads the
 * "source" extra and puts a FlutterAddressFragment into the content container. It then records a
 * page-show event and installs an AddressFlutterStrategy as the shared FlutterBridge strategy.
 * Back presses made while the Flutter side reports the "addAddress" page go to Flutter instead of
 * closing the activity. Destroying the activity records the matching page-exit event with the same
 * source.
 */
package com.garrora.publish.business.main.activity.address;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.garrora.publish.business.main.R;
import com.garrora.publish.common.base.BaseActivity;
import com.garrora.publish.common.base.BasePresenter;
import com.garrora.publish.common.track.FlutterTrackUtil;
import com.garrora.publish.flutter.bridge.FlutterBridge;
import com.garrora.publish.flutter.bridge.strategy.AddressFlutterStrategy;
import com.garrora.publish.flutter.bridge.strategy.CommonFlutterStrategy;

public class FlutterAddressActivity extends BaseActivity {
    private AddressFlutterStrategy addressFlutterStrategy;
    private String source;

    @Override
    protected int getLayout() {
        return R.layout.main_address_activity;
    }

    @Override
    protected void onViewCreate() {
        super.onViewCreate();
        source = getIntent().getStringExtra("source");

        FlutterAddressFragment flutterAddressFragment = new FlutterAddressFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.flContent, flutterAddressFragment);
        transaction.commit();
        FlutterTrackUtil.flutterPageShow(source);
        addressFlutterStrategy = new AddressFlutterStrategy();
        // The bridge singleton holds a single strategy field, so this assignment replaces any
        // strategy another Flutter screen set before.
        FlutterBridge.getInstance().flutterStrategy = addressFlutterStrategy;
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }


    @Override
    public void onBackPressed() {
        // On the add-address page, back is sent to Flutter as shopAddress/addAddressBack so
        // Flutter handles it there; on any other page the normal back handling closes the
        // activity.
        if (FlutterBridge.getInstance() != null && CommonFlutterStrategy.currentPageName.equals("addAddress")) {
            FlutterBridge.getInstance().fire("shopAddress", "addAddressBack", "");
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Reuses the source read in onViewCreate so the exit event pairs with the show event; it
        // is null if the intent had no such extra.
        FlutterTrackUtil.flutterPageExit(source);

    }
}
