/*
 * Runs a screen that creates or edits one delivery address, with name, phone, region and detail
 * fields, a default-address toggle and a three-level province, city and town picker overlay. The
 * intent's serialized AddressEntity sets the mode. Without it the screen starts from a new, empty
 * entity with isModify already true. With it the saved values fill the form and a delete action
 * appears in the title bar. Region data arrives asynchronously from AddressManagerBll in
 * initAreaData, and the picker wheels read the lists that callback fills. Picker confirmation, the
 * default toggle and saving all write into the shared mAddressEntity, which save validates, sends
 * and returns to the caller as JSON, while delete returns the removed id instead.
 */
package com.evrirex.parentsmeeting.address.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.util.StatusBarConfig;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.parentsmeeting.address.AddressManagerBll;
import com.evrirex.parentsmeeting.address.R;
import com.evrirex.parentsmeeting.address.entity.AddressEntity;
import com.evrirex.parentsmeeting.address.entity.CityEntity;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dialog.VerifyCancelAlertDialog;
import com.evrirex.ui.toast.XesToast;
import com.evrirex.ui.widget.AppTitleBar;
import com.evrirex.ui.widget.loopview.LoopView;
import com.evrirex.ui.widget.loopview.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * 新增，编辑收件人地址页 包括设置默认，地址编辑，选择城市
 */
public class AddressEditActivity extends XesBaseActivity {
    // 快速点击判断
    private static long lastClickTime;
    /**
     * Request code compared in onActivityResult; results arriving under any other code are ignored
     * there.
     */
    int request_code_selectcity = 15;
    TextView btnSaveAddress;
    EditText etName, etPhone, etAddressDetail;
    TextView tvPhoneNum, tvCity;
    ImageView ivSetDefault;
    RelativeLayout rlCitySelect;
    AddressEntity mAddressEntity;
    AddressManagerBll mAddressManagerBll;
    /**
     * In add mode this starts true. In edit mode it starts false until isEditModify finds a
     * difference. Nothing resets it, so from then on the back handlers treat the form as changed.
     */
    boolean isModify = false;
    /**
     * Read from the "useType" extra; the value 1 only relabels the save button.
     */
    int useType = 0;
    /**
     * Source marker from the intent: "1" or "2" make the save click report sourceFrom=customer,
     * and any other value, null included, reports default.
     */
    private String helpCenterStatistics;
    private LoopView lpvProvince;
    private LoopView lpvCity;
    private LoopView lpvTown;
    private DataLoadEntity mLoadEntity;
    /**
     * Province tree filled by initAreaData. Each province's child list holds its cities and each
     * city's child list its towns. mCityLst and mTownLst hold the children of the currently
     * selected wheel entries and are replaced on every cascade.
     */
    private ArrayList<CityEntity> mProvinceLst;
    private ArrayList<CityEntity> mCityLst;
    private ArrayList<CityEntity> mTownLst;

    /**
     * Display names kept index-aligned with the entity lists and fed to the wheels, so one wheel
     * position indexes both.
     */
    private ArrayList<String> mProvinceNames;
    private ArrayList<String> mCityNames;
    private ArrayList<String> mTownNames;

    private TextView tvAreaSelectCancel;
    private TextView tvAreaSelectConfirm;
    private LinearLayout llAreaSelect;

    /**
     * Positions of the saved province and city, resolved once in initAreaData to look up their
     * area codes.
     */
    private int selectProviceIndex;
    private int selectCityIndx;
    /**
     * False while the wheels should snap to the names saved in mAddressEntity. Any user scroll
     * sets it true so later cascades leave the wheels alone, and showAreaSelect and hideAreaSelect
     * clear it.
     */
    private boolean hasMove;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_address_edit);
        super.onCreate(savedInstanceState);
        // 注册EventBus
        EventBus.getDefault().register(this);
        // Loading state handed to the region-list request in initAreaData.
        mLoadEntity = new DataLoadEntity(this);

        // Order matters: initData reads the views found by initView and creates mTitleBar, which
        // initListener then attaches listeners to.
        initView();
        initData();
        initListener();
    }

    private void initView() {
        rlCitySelect = (RelativeLayout) findViewById(R.id.rl_address_edit_city);
        tvCity = (TextView) findViewById(R.id.tv_address_edit_city);
        etName = (EditText) findViewById(R.id.et_address_edit_name);
        etPhone = (EditText) findViewById(R.id.et_address_edit_phone);
        tvPhoneNum = (TextView) findViewById(R.id.tv_address_edit_phone_num);
        etAddressDetail = (EditText) findViewById(R.id.et_address_edit_addressdetail);
        btnSaveAddress = (TextView) findViewById(R.id.btn_address_edit_save);
        ivSetDefault = (ImageView) findViewById(R.id.iv_address_set_default);

        llAreaSelect = (LinearLayout)findViewById(R.id.ll_address_edit_area_select);
        tvAreaSelectCancel = (TextView)findViewById(R.id.tv_address_edit_cancel);
        tvAreaSelectConfirm = (TextView)findViewById(R.id.tv_address_edit_confirm);
        lpvProvince = (LoopView)findViewById(R.id.lpv_address_edit_select_province);
        lpvCity = (LoopView)findViewById(R.id.lpv_address_edit_select_city);
        lpvTown = (LoopView)findViewById(R.id.lpv_address_edit_select_town);

        // Province, city and town wheels stop at their ends instead of wrapping around.
        lpvProvince.setNotLoop();
        lpvCity.setNotLoop();
        lpvTown.setNotLoop();
    }

    @Override
    public void onStatusBarConfig(StatusBarConfig statusBarConfig) {
        super.onStatusBarConfig(statusBarConfig);
        statusBarConfig.setEnableStatusBar(true);
        statusBarConfig.setStatusBarColor(R.color.COLOR_F7F7F8);
    }

    private void initData() {
        mProvinceLst = new ArrayList<>();
        mCityLst = new ArrayList<>();
        mTownLst = new ArrayList<>();
        mProvinceNames = new ArrayList<>();
        mCityNames = new ArrayList<>();
        mTownNames = new ArrayList<>();

        mAddressManagerBll = new AddressManagerBll(mContext);

        // An entity serialized under "addressEdit" selects edit mode; without it the screen adds a
        // new address.
        mAddressEntity = (AddressEntity) getIntent().getSerializableExtra("addressEdit");
        useType = this.getIntent().getIntExtra("useType", 0);
        // 从帮助中心跳转过来的 添加统计
        helpCenterStatistics = this.getIntent().getStringExtra("helpCenterStatistics");
        // 此为添加地址进入
        if (mAddressEntity == null) {
            mAddressEntity = new AddressEntity();
            isModify = true;
            mTitleBar = new AppTitleBar(this, "添加收货地址");
            // Add mode has no saved number to show, so only the phone input is visible.
            tvPhoneNum.setVisibility(View.GONE);
        } else {// 此为修改、查询进入

            isModify = false;
            mTitleBar = new AppTitleBar(this, "编辑收货地址");
            // 右上角的"删除" 设置监听
            mTitleBar.setOnBtnRightListener(new AppTitleBar.OnRightClickImpl() {
                @Override
                public void onRightClick() {
                    XrsBury.clickBury(mContext.getResources().getString(R.string.me_click_05_03_004));
                    delAddress();
                }
            });
            mTitleBar.setBtnRightText("删除");
            mTitleBar.setRightTextColor(getResources().getColor(R.color.COLOR_333333));
            mTitleBar.setBtnRightTextSize(15);
            // Fill the form from the saved entity; the cursor moves to the end of the name so
            // typing appends.
            etName.setText(mAddressEntity.getName());
            if (!TextUtils.isEmpty(mAddressEntity.getName())) {
                etName.setSelection(mAddressEntity.getName().length());
            }
            etPhone.setText(mAddressEntity.getPhone());
            tvPhoneNum.setText(mAddressEntity.getPhone());
            // 显示手机号文本，隐藏手机号输入框
            etPhone.setVisibility(View.INVISIBLE);
            etAddressDetail.setText(mAddressEntity.getAddressDetail());
            tvCity.setText(mAddressEntity.getCityAddress());
            tvPhoneNum.setVisibility(View.VISIBLE);
            // Draws the toggle to match the saved default flag.
            setDefaultAddress();

        }
        if (1 == useType) {
            btnSaveAddress.setText("保存并使用");
        }
        mTitleBar.setHideBottomLine();

        // Runs in both modes. In edit mode its callback finds the saved province and city, and in
        // add mode every lookup falls back to index 0.
        initAreaData();
    }

    private void initListener() {
        mTitleBar.setOnBtnBackListener(new AppTitleBar.OnBackForActivityImpl() {
            @Override
            public void onBack() {
                // Edit mode only: compare the form with the saved entity to decide whether it
                // counts as changed.
                if (!isModify) {
                    isEditModify();
                }
                // A changed form with any non-empty field asks for confirmation before leaving;
                // otherwise the page just closes.
                if (isModify && isShowDialog()) {
                    showWarning();
                } else {
                    finish();
                }
            }
        });
        // 点击所在地区
        rlCitySelect.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The shared 2-second guard keeps a double tap from opening the picker twice.
                if (!isFastDoubleClick()) {
                    UmsAgentManager.umsAgentCustomerBusiness(mContext,getResources().getString(R.string.personal_1304003));
                    showAreaSelect();
                }

            }
        });

        mContext.getResources().getColor(R.color.white);

        // 保存地址点击保存按钮
        btnSaveAddress.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                UmsAgentManager.umsAgentCustomerBusiness(mContext,getResources().getString(R.string.personal_1304005));
                // Validation and the request happen inside saveStuAddress. The analytics event
                // below is sent on every tap, whether or not validation passed.
                saveStuAddress();
                HashMap<String, String> mHashMap = new HashMap<>();
                if ("1".equals(helpCenterStatistics) || "2".equals(helpCenterStatistics)) {
                    mHashMap.put("sourceFrom", "customer");
                } else {
                    mHashMap.put("sourceFrom", "default");
                }
                XrsBury.clickBury4id("click_05_29_019", mHashMap);
            }
        });

        // 点击set default时
        ivSetDefault.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                XrsBury.clickBury(getResources().getString(R.string.me_click_05_03_002));
                exchangeDefaultAddress();
            }
        });

        /**
         * 地址选择地区确定 取消控件
         */
        llAreaSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 背景区域的点击，返回也取消
                hideAreaSelect();
            }
        });
        tvAreaSelectCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideAreaSelect();
            }
        });
        tvAreaSelectConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no regions loaded there is nothing to read, so the overlay closes and the
                // entity stays unchanged.
                if (mProvinceLst.isEmpty() || mCityLst.isEmpty()) {
                    hideAreaSelect();
                    return;
                }
                // The selected wheel position indexes both the names list and the entity list,
                // giving the display name together with the matching CityEntity's id and area
                // code.
                mAddressEntity.setProvinceName(lpvProvince.getSelectText());
                mAddressEntity.setProvinceId(mProvinceLst.get(lpvProvince.getSelectedItem()).getId());
                mAddressEntity.setProvinceAreaCode(mProvinceLst.get(lpvProvince.getSelectedItem()).getAreacode());

                mAddressEntity.setCityName(lpvCity.getSelectText());
                mAddressEntity.setCityId(mCityLst.get(lpvCity.getSelectedItem()).getId());
                mAddressEntity.setCityAreaCode(mCityLst.get(lpvCity.getSelectedItem()).getAreacode());

                // A city with no towns leaves the town empty.
                CityEntity town = mTownLst.isEmpty() ? new CityEntity() : mTownLst.get(lpvTown.getSelectedItem());
                mAddressEntity.setTownName(lpvTown.getSelectText());
                mAddressEntity.setTownId(town.getId());
                mAddressEntity.setTownAreaCode(town.getAreacode());
                // The region label is rebuilt from the updated entity; chkStuAddress later
                // requires this label to be non-empty.
                tvCity.setText(mAddressEntity.getCityAddress());

                // Closing resets the wheels and hasMove, so the next opening snaps to the values
                // just confirmed.
                hideAreaSelect();
            }
        });

        /***************************** 添加统计 *******************************/
        // 点击姓名
        etName.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                UmsAgentManager.umsAgentCustomerBusiness(mContext,getResources().getString(R.string.personal_1304001));
            }
        });

        // 点击手机号码
        etPhone.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                UmsAgentManager.umsAgentCustomerBusiness(mContext,getResources().getString(R.string.personal_1304002));
            }
        });
        etAddressDetail.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                UmsAgentManager.umsAgentCustomerBusiness(mContext,getResources().getString(R.string.personal_1304004));
            }
        });
        tvPhoneNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Editing the phone starts from an empty input rather than the saved number, so
                // all 11 digits must be entered again.
                tvPhoneNum.setVisibility(View.GONE);
                etPhone.setVisibility(View.VISIBLE);
                etPhone.setText("");
                etPhone.requestFocus();
            }
        });
    }

    /**
     * 设置默认地址
     */
    private void setDefaultAddress() {
        Drawable drawable;
        // The icon follows the flag already held in the entity.
        if (mAddressEntity.isDefault()) {
            mAddressEntity.setDefault(true);
            drawable = mContext.getResources().getDrawable(R.drawable.icon_address_button_setting_on);
        } else {
            drawable = mContext.getResources().getDrawable(R.drawable.icon_address_button_setting_off);
            mAddressEntity.setDefault(false);
        }
        ivSetDefault.setBackgroundDrawable(drawable);
    }

    /**
     * 改变状态
     */
    private void exchangeDefaultAddress() {
        Drawable drawable;
        // Flips the flag in mAddressEntity and the icon together; the flag reaches the server only
        // when the address is saved.
        if (mAddressEntity.isDefault()) {
            drawable = mContext.getResources().getDrawable(R.drawable.icon_address_button_setting_off);
            mAddressEntity.setDefault(false);

        } else {
            mAddressEntity.setDefault(true);
            drawable = mContext.getResources().getDrawable(R.drawable.icon_address_button_setting_on);
        }
        ivSetDefault.setBackgroundDrawable(drawable);
    }

    /**
     * 删除收获地址
     */
    private void delAddress() {

        // The delete request runs only from the dialog's verify button.
        VerifyCancelAlertDialog dialog = new VerifyCancelAlertDialog(mContext, ContextManager.getApplication(), false,
                1);
        dialog.setVerifyBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataLoadEntity mEntity = new DataLoadEntity(mContext);
                mEntity.setLoadingTip(R.string.loading_tip_default);
                // The loading indicator is started through an event before the request, and the
                // request receives the same loading entity.
                AddressManagerBll.postDataLoadEvent(mEntity.beginLoading());
                mAddressManagerBll.delStuAddress(mEntity, mAddressEntity.getAddressId(), delAddressCallBack);
            }
        });
        dialog.initInfo("确定要删除地址吗？");
        dialog.showDialog();

    }

    /**
     * On success the caller receives the removed address id with actionType -1, and the page
     * closes.
     */
    AbstractBusinessDataCallBack delAddressCallBack = new AbstractBusinessDataCallBack() {

        @Override
        public void onDataSucess(Object... objData) {
            Intent resIntent = new Intent();
            Bundle vBundle = new Bundle();
            vBundle.putString("delAddressId", mAddressEntity.getAddressId());
            vBundle.putInt("actionType", -1);
            resIntent.putExtras(vBundle);
            setResult(RESULT_OK, resIntent);
            finish();
        }

    };

    /**
     * @desc 避免快速点击
     */
    public static boolean isFastDoubleClick() {
        // The timestamp is static, so every instance and caller shares one 2-second window. It
        // moves only on accepted clicks. If a click is accepted at 10000 ms, a tap at 11500 is
        // rejected (difference 1500) and one at 12100 is accepted (difference 2100). The first
        // call sees a large difference and is accepted, and so is a zero or negative difference,
        // such as after the clock moves back.
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 2000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 保存收货地址
     */
    private void saveStuAddress() {

        // Nothing is sent unless every field passes; chkStuAddress shows the toast for the first
        // failing field.
        if (chkStuAddress()) {
            // Only the name is trimmed; phone and detail are stored as typed.
            mAddressEntity.setName(etName.getText().toString().trim());
            mAddressEntity.setPhone(etPhone.getText().toString());
            mAddressEntity.setAddressDetail(etAddressDetail.getText().toString());
            DataLoadEntity mEntity = new DataLoadEntity(mContext);
            mEntity.setLoadingTip(R.string.loading_tip_default);
            AddressManagerBll.postDataLoadEvent(mEntity.beginLoading());
            mAddressManagerBll.saveStuAddress(mEntity, mAddressEntity, new AbstractBusinessDataCallBack() {

                @Override
                public void onDataSucess(Object... objData) {
                    // The callback receives a result code first and, on success, the saved entity
                    // second. Any other code neither closes the page nor shows anything.
                    int code = (int) objData[0];
                    if (code == AddressManagerBll.dataType_success ) {
                        AddressEntity mAddressEntity = (AddressEntity) objData[1];
                        Intent resIntent = new Intent();
                        Bundle vBundle = new Bundle();
                        // The caller gets the entity returned by the request, not the form's copy,
                        // as JSON under "addressEntity".
                        String addressEntity = JsonUtil.toJson(mAddressEntity);
                        vBundle.putString("addressEntity", addressEntity);
                        resIntent.putExtras(vBundle);
                        setResult(RESULT_OK, resIntent);
                        finish();
                    }
                }

                @Override
                public void onDataFail(int errStatus, String failMsg) {
                    super.onDataFail(errStatus, failMsg);
                    // On failure the page stays open and shows the returned message, so the user
                    // can retry.
                    new XesToast(AddressEditActivity.this).show(failMsg);
                }
            });
        }

    }

    /**
     * Compares each saved value with the current input, skips fields whose saved value is empty,
     * and stops at the first difference. For example, saved name "Li" with input "Lin" sets
     * isModify, while a saved empty detail never counts, whatever was typed. The flag is only ever
     * set here, so the result stays true once any earlier call found a change.
     */
    private boolean isEditModify() {
        String name = mAddressEntity.getName();
        String phone = mAddressEntity.getPhone();
        String detail = mAddressEntity.getAddressDetail();
        String address = mAddressEntity.getCityAddress();

        String inputName = etName.getText().toString();
        String inputPhone = etPhone.getText().toString();
        String inputDetail = etAddressDetail.getText().toString();
        // tvCity shows the last confirmed region, so a picker confirmation counts as a change when
        // its text differs from the saved one.
        String inputAddress = tvCity.getText().toString();

        if (!TextUtils.isEmpty(name) && !name.equals(inputName)) {
            isModify = true;
        } else if (!TextUtils.isEmpty(phone) && !phone.equals(inputPhone)) {
            isModify = true;
        } else if (!TextUtils.isEmpty(detail) && !detail.equals(inputDetail)) {
            isModify = true;
        } else if (!TextUtils.isEmpty(address) && !address.equals(inputAddress)) {
            isModify = true;
        }
        return isModify;

    }

    /**
     * 校验收货地址
     */
    private boolean chkStuAddress() {
        // Checks run in order, and the first failure shows its toast and returns false. The name
        // must be present, at most 6 characters and use only allowed characters. The phone must be
        // present, start with "1" and be exactly 11 characters. A region must be chosen. The
        // detail must be present, not the literal placeholder text, and at most 100 characters.
        // The empty-phone check must come before substring(0, 1), which throws on an empty string.
        String phone = etPhone.getText().toString();
        if (TextUtils.isEmpty(etName.getText().toString())) {
            XesToastUtils.showToast("请填写收货人姓名");
        } else if (etName.getText().toString().length() > 6) {
            XesToastUtils.showToast("收货人姓名不能超过6位");
        } else if (!checkUserName(etName.getText().toString())) {
            XesToastUtils.showToast("收货人特殊符号仅支持&-,()（）.及文字中间的空格");
        } else if (TextUtils.isEmpty(phone)) {
            XesToastUtils.showToast("请填写手机号");
        } else if (!phone.substring(0, 1).equals("1") || phone.length() != 11) {
            XesToastUtils.showToast("请输入11位的手机号");
        } else if (TextUtils.isEmpty(tvCity.getText().toString())) {
            XesToastUtils.showToast("请选择所在地区");
        } else if (TextUtils.isEmpty(etAddressDetail.getText().toString())
                || etAddressDetail.getText().toString().equals("详细地址")) {
            XesToastUtils.showToast("请输入详细地址");
        } else if (etAddressDetail.getText().toString().length() > 100) {
            XesToastUtils.showToast("收货地址长度不能超过100位");
        } else {
            return true;
        }
        return false;
    }

    /**
     * Blank or whitespace-only names are rejected before the character scan.
     */
    private boolean checkUserName(String username) {
        if (TextUtils.isEmpty(username.trim())) {
            return false;
        }
        Pattern reg = Pattern.compile("[^(a-zA-Z0-9&\\-.(),（） \\u4e00-\\u9fa5)]");

        for (int i = 0; i < username.length(); i++) {
            Matcher mat = reg.matcher(String.valueOf(username.charAt(i)));
            if (mat.matches()) {
                return false;
            }
        }

        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Copies only the province, city and town ids and names from the "citySelect" entity into
        // this screen's entity; area codes are not carried over.
        if (requestCode == request_code_selectcity && resultCode == RESULT_OK) {
            Bundle extsBundle = data.getExtras();
            AddressEntity mAddressEntity = (AddressEntity) extsBundle.getSerializable("citySelect");
            tvCity.setText(mAddressEntity.getCityAddress());
            this.mAddressEntity.setProvinceId(mAddressEntity.getProvinceId());
            this.mAddressEntity.setProvinceName(mAddressEntity.getProvinceName());
            this.mAddressEntity.setCityId(mAddressEntity.getCityId());
            this.mAddressEntity.setCityName(mAddressEntity.getCityName());
            this.mAddressEntity.setTownId(mAddressEntity.getTownId());
            this.mAddressEntity.setTownName(mAddressEntity.getTownName());

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the destroyed activity is no longer held as
        // a subscriber.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 打开收货地址编辑界面
     */
    public static void openAddressEditActivity(Context mContext) {
        // Starts with no extras, so the screen opens in add mode. It is not started for a result,
        // so the saved address does not come back to this caller.
        Intent mIntent = new Intent(mContext, AddressEditActivity.class);
        mContext.startActivity(mIntent);
    }

    private void showAreaSelect() {
        // The keyboard is hidden first so it does not cover the picker overlay.
        InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(rlCitySelect.getWindowToken(), 0); //强制隐藏键盘

        // Clearing hasMove makes this opening snap to the entity's saved region.
        hasMove = false;
        llAreaSelect.setVisibility(View.VISIBLE);
        // 刷新列表
        showProvince();

    }

    /**
     * Loads the whole region tree through mLoadEntity. getIndex falls back to 0 for an unknown or
     * null name. So in add mode the first province and its first city are chosen, and their area
     * codes are written into the entity before the user picks anything.
     */
    private void initAreaData(){
        mAddressManagerBll.getDefaultCityList(mLoadEntity, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                mProvinceLst = (ArrayList<CityEntity>) objData[0];
                for(CityEntity entity : mProvinceLst){
                    mProvinceNames.add(entity.getName());
                }
                selectProviceIndex = getIndex(mProvinceNames, mAddressEntity.getProvinceName());
                // The matched province's cities are loaded so the saved city's index, and from it
                // the city area code, can be resolved.
                mCityLst = (ArrayList<CityEntity>)mProvinceLst.get(selectProviceIndex).getChildLst();
                mCityNames.clear();
                for(CityEntity entity : mCityLst){
                    mCityNames.add(entity.getName());
                }
                selectCityIndx = getIndex(mCityNames, mAddressEntity.getCityName());
                mAddressEntity.setProvinceAreaCode(mProvinceLst.get(selectProviceIndex).getAreacode());
                mAddressEntity.setCityAreaCode(mCityLst.get(selectCityIndx).getAreacode());

            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                XesToastUtils.showToast(failMsg);
            }
        });

    }

    private void showProvince(){

        // Before initAreaData's callback the names list is empty, so the overlay appears with
        // unfilled wheels and no listeners.
        if(mProvinceNames != null && mProvinceNames.size() >0){
            lpvProvince.setItems(mProvinceNames);

            if(!hasMove){
                // Only while the user has not scrolled: put the province wheel on the saved
                // province.
                lpvProvince.setCurrentPosition(getIndex(mProvinceNames, mAddressEntity.getProvinceName()));
            }
            // Cascades downward: the selected province fills the city wheel, which in turn fills
            // the town wheel.
            showCity(lpvProvince.getSelectedItem());

            // A province scroll sets hasMove, so the new province's cities are not snapped to the
            // saved city name.
            lpvProvince.setListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(final int index) {
                    hasMove = true;
                    showCity(index);
                }
            });

        }

    }
    private void showCity(int index){
        if(mProvinceLst != null && mProvinceLst.size() > 0){
            // Replaces mCityLst with the chosen province's children and keeps it index-aligned
            // with mCityNames for the confirm button.
            mCityLst = (ArrayList<CityEntity>)mProvinceLst.get(index).getChildLst();
            mCityNames.clear();
            for(CityEntity entity : mCityLst){
                mCityNames.add(entity.getName());
            }
            lpvCity.setItems(mCityNames);

            if(!hasMove){
                int selectIndex = getIndex(mCityNames,mAddressEntity.getCityName());
                lpvCity.setCurrentPosition(getIndex(mCityNames, mAddressEntity.getCityName()));
            }
            lpvCity.setListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(final int index) {
                    hasMove = true;
                    showTown(index);
                }
            });

            // Fills the towns from whatever position the city wheel holds after its items were
            // replaced.
            showTown(lpvCity.getSelectedItem());
        }


    }

    private void showTown(int index){
        // mTownLst stays index-aligned with the town wheel, so confirm can read the selected
        // town's id and area code.
        mTownLst = (ArrayList<CityEntity>)mCityLst.get(index).getChildLst();
        mTownNames.clear();
        for(CityEntity entity: mTownLst){
            mTownNames.add(entity.getName());
        }
        lpvTown.setItems(mTownNames);

        if(!hasMove){
            int selectIndex = getIndex(mTownNames,mAddressEntity.getTownName());
            lpvTown.setCurrentPosition(selectIndex);
        }
        lpvTown.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(final int index) {
                // Only records that the user scrolled; the town wheel has no level below it to
                // refresh.
                hasMove = true;
            }
        });
    }

    /**
     * Returns the first exact match, else 0. For ["A","B","C"], "B" gives 1, while "Z" or null
     * gives 0, so a missing name selects the first entry.
     */
    private int getIndex(ArrayList<String> lst, String town){
        int index = 0;
        for(int i=0; i < lst.size(); i++){
            if(lst.get(i).equals(town)){
                index = i;
                break;
            }
        }

        return index;
    }

    /**
     * 隐藏地址选择器
     */
    private void hideAreaSelect(){
        // Wheels return to the top and hasMove is cleared on both confirm and cancel; the next
        // opening positions them again from mAddressEntity.
        lpvProvince.setCurrentPosition(0);
        lpvCity.setCurrentPosition(0);
        lpvTown.setCurrentPosition(0);
        llAreaSelect.setVisibility(View.GONE);
        hasMove = false;
    }

    /**
     * 是否有修改数据
     */
    private boolean isShowDialog(){
        // True when any field is non-empty, without comparing against saved values. Together with
        // isModify it decides whether leaving needs confirmation, and an empty form never warns.
        String name,phone,address,detailAddress;
        name = etName.getText().toString();
        phone = etPhone.getText().toString();
        address = tvCity.getText().toString();
        detailAddress = etAddressDetail.getText().toString();
        if(!TextUtils.isEmpty(name)){
            return true;
        }else if(!TextUtils.isEmpty(phone)){
            return true;
        }else if(!TextUtils.isEmpty(address)){
            return true;
        }else if(!TextUtils.isEmpty(detailAddress)){
            return true;
        }else {
            return false;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Same check as the title-bar back button, so the hardware back key and the title back
        // button behave alike.
        if (!isModify) {
            isEditModify();
        }

        // The warning consumes the key; otherwise the event goes to super.onKeyDown.
        if (isModify && keyCode == KeyEvent.KEYCODE_BACK) {
            //判断是否有数据
            if((isShowDialog())){
                showWarning();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Leaving happens only through the verify button; nothing is saved on the way out.
     */
    private void showWarning(){
        VerifyCancelAlertDialog dialog = new VerifyCancelAlertDialog(mContext, ContextManager.getApplication(), false,
                1);
        dialog.setVerifyBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        dialog.initInfo("修改的信息还未保存，确定现在返回？");
        dialog.showDialog();
    }

}
