/*
 * Login-flow screen where the user picks a province and city, and that area is then saved to the
 * account. initView binds the views, and initData then starts a location attempt. With the
 * location permission granted and location enabled, the last location is looked up over the
 * network as a city. On success the finish button is enabled; any failure shows a prompt to choose
 * by hand. Tapping the area row opens a province list for result. The finish button sends the
 * picked or located area codes to the account API. On success it updates the local user info,
 * advances LoginProcessController and closes the screen.
 */
package com.evrirex.parentsmeeting.module.fusionlogin.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garrora.user.fusion.entity.TalAccErrorMsg;
import com.garrora.user.fusion.entity.TalAccReq;
import com.garrora.user.fusion.entity.TalAccResp;
import com.garrora.user.fusion.http.TalAccApiCallBack;
import com.garrora.user.fusion.manager.TalAccApiFactory;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.XrsBaseFragmentActivity;
import com.evrirex.common.base.XrsUiManagerInterface;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.entity.UserInfoEdit;
import com.evrirex.lib.framework.UIData;
import com.evrirex.lib.framework.utils.LocationUtils;
import com.evrirex.parentsmeeting.module.fusionlogin.R;
import com.evrirex.parentsmeeting.module.fusionlogin.business.AreaSelectBll;
import com.evrirex.parentsmeeting.module.fusionlogin.business.LoginProcessController;
import com.evrirex.parentsmeeting.module.fusionlogin.callback.LoginProcessCallback;
import com.evrirex.parentsmeeting.module.fusionlogin.entity.CityEntity;
import com.evrirex.parentsmeeting.module.fusionlogin.entity.LocationCityInfo;
import com.evrirex.parentsmeeting.module.fusionlogin.entity.ProcessEntity;
import com.evrirex.parentsmeeting.module.fusionlogin.utils.OtherUtils;
import com.evrirex.parentsmeeting.module.fusionlogin.widget.IntentUtils;
import com.evrirex.parentsmeeting.module.fusionlogin.widget.LogInTextView;
import com.evrirex.parentsmeeting.module.fusionlogin.widget.LoginTitleBar;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

@Deprecated
@Route(path = "/fusionlogin/setprovince")
public class SelectAreaActivity extends XrsBaseFragmentActivity implements EasyPermissions.PermissionCallbacks {
    /**
     * Public no-argument constructor, which Android needs to create the activity.
     */
    public SelectAreaActivity() {
    }

    /**
     * Request code passed to EasyPermissions; the permission callbacks below do not check it.
     */
    private static final int RC_LOCATION_PERM = 10009;
    private LogInTextView mFinishBtn;
    private TextView mLocationContentTv;
    private AreaSelectBll mAreaSelectBll;
    private LoginTitleBar mTitleBar;
    /**
     * Filled from the reverse-geocoded city on the first success only; a list result with a non-OK
     * result code also replaces it.
     */
    private CityEntity mLocationCityEntity;
    private ImageView mIvAddressIcon;
    private View mRlContentWrapper;
    /**
     * City returned by the province list; when set, the finish button uses it instead of the
     * located city.
     */
    private CityEntity mSelecteCity;
    /**
     * Only results with this request code are handled in onActivityResult.
     */
    private static final int CITY_LIST_REQUEST = 101;
    /**
     * Chooses the finish button label: true shows the process label or a confirm string, false
     * shows "下一步".
     */
    private boolean isLastPage;
    private DataLoadEntity mDataLoadEntityMain;
    private String mShowInfo;

    @Override
    protected void initView() {
        // getIntents must run before findviews, because findviews uses mShowInfo to set the button
        // label.
        setContentView(R.layout.activity_select_city);
        getIntents();
        findviews();
        mDataLoadEntityMain = new DataLoadEntity(mContext);
    }

    @Override
    protected void onResume() {
        super.onResume();
        {
            XrsBury.pageStartBury(mContext.getResources().getString(R.string.fusionlogin_pv_082));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        {
            XrsBury.pageEndBury(mContext.getResources().getString(R.string.fusionlogin_pv_082));
        }

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mAreaSelectBll = new AreaSelectBll(this);
        // The location chain uses mAreaSelectBll, so it must exist first. checkRequestPermissions
        // also writes to views bound in findviews, so this step relies on initView having run.
        checkRequestPermissions();
    }


    private void getIntents() {
        Intent intent = getIntent();
        if (intent != null) {
            isLastPage = intent.getBooleanExtra("isLastPage", false);
        }
        // The process entity may be null; mShowInfo then stays null and the label falls back to
        // the resource string.
        ProcessEntity entity = LoginProcessController.
                getInstance().getmProcessEntity();
        if (entity != null) {
            mShowInfo = entity.showInfo;
        }
    }

    @Override
    protected UIData initUIData() {
        return null;
    }

    @Override
    protected XrsUiManagerInterface initUi() {
        return null;
    }

    private void findviews() {

        mTitleBar = (LoginTitleBar) findViewById(R.id.select_city_title_bar);
        mTitleBar.setLoginTitle(getString(R.string.text_select_city_title));
        mLocationContentTv = (TextView) findViewById(R.id.select_city_location_content_tv);
        mFinishBtn = (LogInTextView) findViewById(R.id.select_city_finish_btn);
        // Stays disabled until locationSuccess or onSelectResult runs. Both of those first leave a
        // non-null city in a field the click handler reads.
        mFinishBtn.setEnabled(false);
        mFinishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A city picked from the list wins over the located one. For example, located
                // Beijing plus picked Shanghai sends Shanghai.
                editArea(mSelecteCity == null ? mLocationCityEntity : mSelecteCity);
            }
        });
        // Reads the same extra as getIntents again, with the same result.
        Intent intent = getIntent();
        if (intent != null) {
            isLastPage = intent.getBooleanExtra("isLastPage", false);
        }

        if (isLastPage) {
            mFinishBtn.setText(!TextUtils.isEmpty(mShowInfo) ? mShowInfo : getResources().
                    getString(R.string.text_sure_fusion));
        } else {
            mFinishBtn.setText("下一步");
        }

        mIvAddressIcon = (ImageView) findViewById(R.id.select_city_location_icon);
        // The icon stays selected while no city is shown; locationSuccess and onSelectResult clear
        // it, and locationFailed sets it again.
        mIvAddressIcon.setSelected(true);
        mRlContentWrapper = findViewById(R.id.rl_select_city_wrapper);
        mRlContentWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.intentToProvinceList(SelectAreaActivity.this, CITY_LIST_REQUEST, mLocationCityEntity);
            }
        });
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * 动态权限检查
     */
    private void checkRequestPermissions() {
        OtherUtils.log("checkRequestPermissions ");
        // Grey placeholder shown while the lookup runs; the success and failure paths switch to
        // dark text.
        mLocationContentTv.setText(getString(R.string.string_dh_location_loading));
        mLocationContentTv.setTextColor(Color.parseColor("#ADB4BE"));
        // Below API 23, or when device location is off, no lookup is tried, and the screen goes
        // straight to manual selection.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (LocationUtils.isLocationEnabled(mContext)) {
                if (!EasyPermissions.hasPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION};
                    // Empty rationale text. The answer comes back through
                    // onRequestPermissionsResult, which forwards it to onPermissionsGranted or
                    // onPermissionsDenied.
                    EasyPermissions.requestPermissions(this, "", RC_LOCATION_PERM, perms);
                } else {//已经获取到权限
                    initLocation();
                }
            } else {
                locationFailed();
            }
        } else {
            locationFailed();
        }
    }

    /**
     * 初始化定位
     */
    private void initLocation() {
        // May return null, and then the failure path runs.
        Location location = LocationUtils.beginLocatioon(mContext);//获取经纬度，无论失败与成功
        if (location != null) {
            getCityInfoByNet(location.getLatitude(), location.getLongitude());
        } else {
            locationFailed();
        }
    }


    /**
     * Asynchronous; the UI changes only inside the callbacks.
     */
    private void getCityInfoByNet(double latitude, double longtitude) {
        mAreaSelectBll.getCityByLocation(latitude, longtitude, new LoginProcessCallback<LocationCityInfo, String>() {
            @Override
            public void onSuccess(LocationCityInfo data) {
                // Both city and province must be non-empty. A response with a province but an
                // empty city counts as a failure.
                if (data != null && (!TextUtils.isEmpty(data.getCity()) && (!TextUtils.isEmpty(data.getProvince())))) {
                    locationSuccess(data);
                } else {
                    locationFailed();
                }
                OtherUtils.log("getCityInfoByNet onSuccess ");
            }

            @Override
            public void onFailure(String error) {
                OtherUtils.log("getCityInfoByNet onFailure ");
                locationFailed();
            }
        });
    }

    /**
     * 根据经纬度成功，更新UI
     *
     * @param data
     */
    private void locationSuccess(LocationCityInfo data) {
        OtherUtils.log("locationSuccess ");
        mFinishBtn.setEnabled(true);
        String city = data.getCity();
        mLocationContentTv.setText(city);
        mLocationContentTv.setTextColor(Color.parseColor("#212831"));
        mIvAddressIcon.setSelected(false);
        // Runs only when no city is set yet, so it never overwrites one that came from the list.
        // Area codes (getProvinceId and getCityId) go to the request fields. The Wx ids go to the
        // id fields that are later stored in local user info.
        if (mLocationCityEntity == null) {
            mLocationCityEntity = new CityEntity();
            mLocationCityEntity.setProvinceName(data.getProvince());
            mLocationCityEntity.setProvinceAreacode(data.getProvinceId());
            mLocationCityEntity.setProvinceId(data.getWxProvinceId());
            mLocationCityEntity.setCityName(data.getCity());
            mLocationCityEntity.setCityAreacode(data.getCityId());
            mLocationCityEntity.setCityId(data.getWxCityId());
        }
    }

    /**
     * Only updates the UI; onActivityResult has already stored the entity.
     */
    private void onSelectResult(CityEntity selectCityEntity) {
        OtherUtils.log("onSelectResult ");
        mLocationContentTv.setText(selectCityEntity.getCityName());
        mLocationContentTv.setTextColor(Color.parseColor("#212831"));
        mIvAddressIcon.setSelected(false);
        mFinishBtn.setEnabled(true);
    }

    /**
     * 根据经纬度失败，更新UI
     */
    private void locationFailed() {
        OtherUtils.log("locationFailed ");
        mLocationContentTv.setText(R.string.text_hande_select_city);
        mLocationContentTv.setTextColor(Color.parseColor("#212831"));
        // Disables the button so it cannot submit; a list pick enables it again.
        mFinishBtn.setEnabled(false);
        mIvAddressIcon.setSelected(true);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Permission granted: the location lookup starts now.
        initLocation();
        OtherUtils.log("onPermissionsGranted ");
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        OtherUtils.log("onPermissionsDenied ");
        locationFailed();
    }

    /**
     * Empty body that does not call super, so the back key does not close this screen.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        OtherUtils.log("onRequestPermissionsResult ");
        // The EasyPermissions call below dispatches the result to onPermissionsGranted or
        // onPermissionsDenied.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent, such as after a cancel, is ignored.
        if (requestCode == CITY_LIST_REQUEST && data != null) {
            CityEntity selectCityEntity = (CityEntity) data.getSerializableExtra("cityResult");
            if (selectCityEntity == null) {
                return;
            }
            mSelecteCity = selectCityEntity;
            // A non-OK result code with a city also replaces the located entity. Since
            // mSelecteCity is set either way, the finish button submits this pick in both cases.
            if (resultCode != RESULT_OK) {
                mLocationCityEntity = selectCityEntity;
            }
            onSelectResult(selectCityEntity);
        }
    }

    /**
     * Only area codes go into the request. The county is added only when isDirTown is true.
     */
    private void editArea(final CityEntity selectedArea) {
        TalAccReq.EditUserInfoReq req = new TalAccReq.EditUserInfoReq();
        req.province = selectedArea.getProvinceAreacode();
        req.city = selectedArea.getCityAreacode();
        if (selectedArea.isDirTown()) {
            req.county = selectedArea.getTownAreacode();
        }
        {
            XrsBury.clickBury(getResources().getString(R.string.fusionlogin_click_01_11_001),
                    UserBll.getInstance().getMyUserInfoEntity().getMobile(), selectedArea.getCityAreacode(),
                    UserBll.getInstance().getMyUserInfoEntity().getGradeCode());
        }
        {
            // Shows loading; both API callbacks end it again with webDataSuccess.
            postDataLoadEvent(mDataLoadEntityMain.beginLoading());
        }
        TalAccApiFactory.getTalAccRequestApi().editUserInfo(req, new TalAccApiCallBack<TalAccResp.StringResp>() {
            @Override
            public void onSuccess(TalAccResp.StringResp resp) {
                if (selectedArea != null) {
                    // Writes the names and ids (not the area codes) into the cached user info.
                    UserInfoEdit.edit(UserBll.getInstance().getMyUserInfoEntity())
                            .setAreaName(selectedArea.getProvinceName()).setAreaCode(selectedArea.getProvinceId())
                            .setCityName(selectedArea.getCityName()).setCityCode(selectedArea.getCityId())
                            .commit();
                }
                {
                    postDataLoadEvent(mDataLoadEntityMain.webDataSuccess());
                }
                // The flow advances only after a successful save.
                doSuccess();
            }

            @Override
            public void onError(TalAccErrorMsg errorMsg) {
                {
                    // On error, loading ends and the screen stays open with the button enabled, so
                    // the user can submit again.
                    postDataLoadEvent(mDataLoadEntityMain.webDataSuccess());
                }
            }
        });
    }

    private void doSuccess() {
        // Moves the login process on to its next step before this screen closes.
        LoginProcessController.getInstance().next();
        finish();
    }
}
