/*
 * Drives a form where a reader enters or edits one shipping address and saves it through
 * ReaderAddressAddPresenter. On create, the activity reads a "code" value from the intent's JSON
 * extra and asks the presenter for saved addresses. The load callback fills the form from the
 * first saved entry, can lock the form, and then loads the province/city/town tree. A three-wheel
 * picker cascades province to city to town, and its confirm button copies the choice into
 * mAddressEntity. Saving validates every field first, and leaving with unsaved changes asks for
 * confirmation.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.reader;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.parentsmeeting.address.AddressManagerBll;
import com.evrirex.parentsmeeting.address.entity.AddressEntity;
import com.evrirex.parentsmeeting.address.entity.CityEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dataload.DataLoadView;
import com.evrirex.ui.dialog.VerifyCancelAlertDialog;
import com.evrirex.ui.widget.AppTitleBar;
import com.evrirex.ui.widget.loopview.LoopView;
import com.evrirex.ui.widget.loopview.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * The presenter reports load and save results back through the onLoadData... and onSave...
 * callbacks of ReaderAddressAddView.
 */
public class ReaderAddressAddActivity extends XesBaseActivity implements ReaderAddressAddView {

    /** 选择城市的请求码 */
    int request_code_selectcity = 15;

    TextView tvPhoneNum;
    RelativeLayout rlCitySelect;
    EditText etName;
    EditText etPhone;
    TextView tvCity;
    EditText etAddressDetail;
    TextView btnSaveAddress;
    DataLoadView mLoadView;
    VerifyCancelAlertDialog verifyDialog;

    /**
     * 收货人信息
     */
    AddressEntity mAddressEntity = new AddressEntity();
    /**
     * 是否修改过
     */
    boolean isModify = false;
    /**
     * 连点判定
     */
    private static long lastClickTime;

    private LinearLayout llAreaSelect;
    private LoopView lpvProvince, lpvCity, lpvTown;
    private TextView tvAreaSelectCancel, tvAreaSelectConfirm;
    /**
     * Each list lines up with the names list below it, so wheel item i always means element i
     * here; showCity and showTown replace the city and town lists whenever the parent wheel
     * changes.
     */
    private ArrayList<CityEntity> mProvinceLst, mCityLst, mTownLst;
    private ArrayList<String> mProvinceNames, mCityNames, mTownNames;
    /**
     * False until the user scrolls a wheel. While false, each wheel that is rebuilt preselects the
     * saved name; once true, rebuilding a child wheel no longer jumps back to the saved value.
     */
    private boolean hasMove;
    private DataLoadEntity mLoadEntity;
    AddressManagerBll mAddressManagerBll;
    /**
     * Indexes of the saved province and city in the loaded tree. Each falls back to 0 when the
     * name is not found.
     */
    private int selectProviceIndex, selectCityIndx;
    /**
     * Read from the intent JSON and passed unchanged to every address request and to the save
     * call. It stays null when the extra is absent.
     */
    private String code;
    private ReaderAddressAddPresenter mPresenter;
    /**
     * The last load result. saveStuAddress uses it to decide whether an address already existed.
     */
    private ReaderAddressAddEntity mAddEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_reader_address_add);
        super.onCreate(savedInstanceState);
        // Handed to getDefaultCityList in initAreaData.
        mLoadEntity = new DataLoadEntity(this);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        XesBarUtils.setLightStatusBar(this, true);
        View tilte = findViewById(R.id.ll_reader_address_add_title);

        // The title bar grows by the status bar height and is padded by the same amount, so its
        // content sits below the light status bar without shrinking.
        int statusBarHeight = XesBarUtils.getStatusBarHeight(this);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tilte.getLayoutParams();
        layoutParams.height += statusBarHeight;
        tilte.setPadding(0, statusBarHeight, 0, 0);
        tilte.setLayoutParams(layoutParams);

        rlCitySelect = (RelativeLayout) findViewById(R.id.rl_reader_address_add_city);
        tvCity = (TextView) findViewById(R.id.tv_reader_address_add_city);
        etName = (EditText) findViewById(R.id.et_reader_address_add_name);
        etPhone = (EditText) findViewById(R.id.et_reader_address_add_phone);
        tvPhoneNum = (TextView) findViewById(R.id.tv_reader_address_add_phone_num);
        etAddressDetail = (EditText) findViewById(R.id.et_reader_address_add_detail);
        btnSaveAddress = (TextView) findViewById(R.id.btn_reader_address_add_save);

        llAreaSelect = (LinearLayout) findViewById(R.id.ll_reader_address_add_select);
        tvAreaSelectCancel = (TextView) findViewById(R.id.tv_reader_address_add_cancel);
        tvAreaSelectConfirm = (TextView) findViewById(R.id.tv_reader_address_add_confirm);
        lpvProvince = (LoopView) findViewById(R.id.lpv_reader_address_add_select_province);
        lpvCity = (LoopView) findViewById(R.id.lpv_reader_address_add_select_city);
        lpvTown = (LoopView) findViewById(R.id.lpv_reader_address_add_select_town);

        mLoadView = (DataLoadView) findViewById(R.id.content_reader_address_loadingView);
        mLoadView.setShowLoadingBackground(false);
        lpvProvince.setNotLoop();
        lpvCity.setNotLoop();
        lpvTown.setNotLoop();
    }

    private void initData() {
        mPresenter = new ReaderAddressAddPresenter(mContext);
        mPresenter.attachView(this);
        // The load view's error state is tappable, and a tap repeats the same address request.
        mLoadView.setOnClickListener(new DataLoadView.OnClickLoadListener() {
            @Override
            public void onClick(View v) {
                mPresenter.requestAddress(code, true);
            }
        });
        mProvinceLst = new ArrayList<CityEntity>();
        mCityLst = new ArrayList<CityEntity>();
        mTownLst = new ArrayList<CityEntity>();
        mProvinceNames = new ArrayList<String>();
        mCityNames = new ArrayList<String>();
        mTownNames = new ArrayList<String>();
        mAddressManagerBll = new AddressManagerBll(mContext);
        mTitleBar = new AppTitleBar(this, "收货地址");
        btnSaveAddress.setText("保存并使用");
        mTitleBar.setHideBottomLine();
        // Must run before the request below, because the request reads code.
        parseH5Param();
        mPresenter.requestAddress(code, true);
    }

    private void initListener() {
        // 返回
        mTitleBar.setOnBtnBackListener(new AppTitleBar.OnBackForActivityImpl() {
            @Override
            public void onBack() {
                onBackPressed();
            }
        });
        /** 选择地址城市 */
        rlCitySelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps that come within two seconds of the last accepted tap.
                if (!isFastDoubleClick()) {
                    // Records an analytics event keyed by a string resource, as the other field
                    // listeners below do.
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.personal_1304003), new Object[]{});
                    showAreaSelect();
                }
            }
        });
        mContext.getResources().getColor(R.color.white);
        /** 保存 */
        btnSaveAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.personal_1304005), new Object[]{});
                saveStuAddress();
            }
        });
        llAreaSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                // The region tree has not loaded, so there is nothing to pick and the panel just
                // closes.
                if (XesEmptyUtils.isEmpty(mProvinceLst)) {
                    hideAreaSelect();
                    return;
                }
                // Wheel positions index straight into the parallel entity lists. This stays
                // consistent because showCity and showTown rebuilt mCityLst and mTownLst for the
                // current parent selection.
                mAddressEntity.setProvinceName(lpvProvince.getSelectText());
                mAddressEntity.setProvinceId(mProvinceLst.get(lpvProvince.getSelectedItem()).getId());
                mAddressEntity.setProvinceAreaCode(mProvinceLst.get(lpvProvince.getSelectedItem()).getAreacode());
                mAddressEntity.setCityName(lpvCity.getSelectText());
                mAddressEntity.setCityId(mCityLst.get(lpvCity.getSelectedItem()).getId());
                mAddressEntity.setCityAreaCode(mCityLst.get(lpvCity.getSelectedItem()).getAreacode());
                mAddressEntity.setTownName(lpvTown.getSelectText());
                mAddressEntity.setTownId(mTownLst.get(lpvTown.getSelectedItem()).getId());
                mAddressEntity.setTownAreaCode(mTownLst.get(lpvTown.getSelectedItem()).getAreacode());
                // Only the entity changes here and not the wheels, because hideAreaSelect resets
                // the wheels to position 0.
                tvCity.setText(mAddressEntity.getCityAddress());
                hideAreaSelect();
            }
        });

        etName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.personal_1304001), new Object[]{});
            }
        });
        etPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.personal_1304002), new Object[]{});
            }
        });
        etAddressDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.personal_1304004), new Object[]{});
            }
        });

        tvPhoneNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swaps the read-only number for an empty editable field. The user must type the
                // full number again, and chkStuAddress then checks it.
                tvPhoneNum.setVisibility(View.GONE);
                etPhone.setVisibility(View.VISIBLE);
                etPhone.setText("");
                etPhone.requestFocus();
            }
        });
    }

    private void parseH5Param() {

        // The extra holds a JSON string, and only its "code" key is read.
        String jsonParam = getIntent().getStringExtra("extrakey_jsonparam");
        if (!TextUtils.isEmpty(jsonParam)) {
            JSONObject mJsonObject;
            try {
                mJsonObject = new JSONObject(jsonParam);
                // optString gives an empty string, not an exception, when the key is missing.
                code = mJsonObject.optString("code");
            } catch (Exception e) {
                e.printStackTrace();
                // Malformed JSON closes the screen instead of loading without a code.
                finish();
            }
        }
    }

    /**
     * 展示加载的页面
     */
    @Override
    public void showLoading() {
        if (mLoadView != null)
            mLoadView.showLoadingView();
    }

    @Override
    public void hideLoading() {
        if (mLoadView != null)
            mLoadView.hideLoadingView();
    }

    /**
     * 防止连点
     *
     * @return 两秒内重复点击时为 true
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        // The window is 2000 ms and excludes 0, so a tap in the same millisecond passes. A
        // rejected tap does not move lastClickTime. Example: taps at 10000, 11500 and 12100 give
        // false, true and false.
        if ((0 < (time - lastClickTime) && (time - lastClickTime) < 2000)) {
            return true;
        } else {
            lastClickTime = time;
        }
        return false;
    }

    /**
     * 保存学生收货地址
     */
    private void saveStuAddress() {
        // All values are taken from the views only after every check passes, and the name is
        // stored trimmed.
        if (chkStuAddress()) {
            mAddressEntity.setName(etName.getText().toString().trim());
            mAddressEntity.setPhone(etPhone.getText().toString());
            mAddressEntity.setAddressDetail(etAddressDetail.getText().toString());
            DataLoadEntity dataEntity = new DataLoadEntity(mContext);
            dataEntity.setLoadingTip(R.string.loading_tip_default);
            // Shows a loading state through the address module's event before the request is sent.
            AddressManagerBll.postDataLoadEvent(dataEntity.beginLoading());
            // "1" when the load returned at least one saved address, otherwise "0", which includes
            // a failed load where mAddEntity is still null.
            String has_address_flag = (mAddEntity != null && XesEmptyUtils.isNotEmpty(mAddEntity.getList())) ? "1" : "0";
            mPresenter.saveAddress("", mAddressEntity.getName(), mAddressEntity.getPhone(), mAddressEntity.getProvinceId(),
                    mAddressEntity.getCityId(), mAddressEntity.getTownId(), mAddressEntity.getAddressDetail(),
                    code, has_address_flag, true);
        }
    }

    @Override
    public void onBackPressed() {
        // isModify is sticky: it is set true on a first-time entry, or once a difference has been
        // found, and is never reset here.
        if (!isModify) {
            isEditModify();
        }
        // Even with changes, the dialog appears only if some field is non-empty. Clearing every
        // field therefore lets back exit silently.
        if (isModify && isShowDialog()) {
            showWarning();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 检查是否可以保存地址
     *
     * @return true可以保存，false，不可保存
     */
    private boolean chkStuAddress() {
        boolean isCanSave = false;
        String phone = etPhone.getText().toString();
        // 地址
        if (TextUtils.isEmpty(etName.getText().toString())) {
            XesToastUtils.showToast(mContext, "请填写收货人姓名");
        } else if (etName.getText().toString().length() > 6) {
            XesToastUtils.showToast(mContext, "收货人姓名不能超过6位");
        } else if (!checkUserName(etName.getText().toString())) {
            XesToastUtils.showToast(mContext, "收货人特殊符号仅支持&-,()（）.及文字中间的空格");
        } else if (TextUtils.isEmpty(phone)) {
            XesToastUtils.showToast(mContext, "请填写手机号");
        } else if (!phone.substring(0, 1).equals("1") || phone.length() != 11) {
            XesToastUtils.showToast(mContext, "请输入11位的手机号");
        } else if (TextUtils.isEmpty(tvCity.getText().toString())) {
            XesToastUtils.showToast(mContext, "请选择所在地区");
        } else if (TextUtils.isEmpty(etAddressDetail.getText().toString()) || etAddressDetail.getText().toString().equals("详细地址")) {
            XesToastUtils.showToast(mContext, "请输入详细地址");
        } else if (etAddressDetail.getText().toString().length() > 100) {
            XesToastUtils.showToast(mContext, "收货地址长度不能超过100位");
        } else {
            isCanSave = true;
        }

        return isCanSave;
    }

    /**
     * 支持-&,()（）中文数字英文及空格，以pattern.matches()方法得到的值为准
     *
     * @param strUserName 收货人姓名
     * @return 只含支持的字符时为 true
     */
    private boolean checkUserName(String strUserName) {
        // A name made only of spaces is rejected here, even though the empty check in
        // chkStuAddress let it through.
        if (TextUtils.isEmpty(strUserName.trim())) {
            return false;
        } else {
            // The class is negated, so one character matches only when it falls outside the
            // allowed set: ASCII letters and digits, & - . ( ) , full-width parentheses, space and
            // the CJK ideograph range. The parentheses around the set are literal members of it.
            String mid = "[^(a-zA-Z0-9&\\-.(),（） \\u4e00-\\u9fa5)]";
            Pattern pattern = Pattern.compile(mid);
            boolean isSupport = true;
            String[] strArray = new String[strUserName.length()];
            for (int i = 0; i < strUserName.length(); i++) {
                strArray[i] = String.valueOf(strUserName.charAt(i));
                // Each character is tested on its own, and the first one outside the set ends the
                // loop. Example: "A#" fails on '#'.
                if (pattern.matcher(strArray[i]).matches()) {
                    isSupport = false;
                    break;
                }
            }
            return isSupport;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == request_code_selectcity && resultCode == RESULT_OK) {
            // Only ids and names are copied from the returned entity, so area codes keep their
            // earlier values.
            AddressEntity addressEntity = (AddressEntity) data.getExtras().getSerializable("citySelect");
            tvCity.setText(addressEntity.getCityAddress());
            mAddressEntity.setProvinceId(addressEntity.getProvinceId());
            mAddressEntity.setProvinceName(addressEntity.getProvinceName());
            mAddressEntity.setCityId(addressEntity.getCityId());
            mAddressEntity.setCityName(addressEntity.getCityName());
            mAddressEntity.setTownId(addressEntity.getTownId());
            mAddressEntity.setTownName(addressEntity.getTownName());
        }
    }

    private void showAreaSelect() {
        hideSoftInput();
        // Reset so that opening the panel starts from the saved province, city and town.
        hasMove = false;
        llAreaSelect.setVisibility(View.VISIBLE);
        showProvince();
    }

    private void hideSoftInput() {
        // 隐藏软键盘
        InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the city row's window token to close the keyboard before the panel covers the form.
        inputMethodManager.hideSoftInputFromWindow(rlCitySelect.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void initAreaData() {
        mAddressManagerBll.getDefaultCityList(mLoadEntity, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                // The callback replaces the province list, while mProvinceNames is appended to, so
                // a second successful load would double the names.
                mProvinceLst = (ArrayList<CityEntity>) objData[0];
                for (CityEntity cityEntity : mProvinceLst) {
                    mProvinceNames.add(cityEntity.getName());
                }
                // Finds the saved province and city so their area codes can be stored before the
                // user opens the picker. Unknown or null names fall to entry 0.
                selectProviceIndex = getIndex(mProvinceNames, mAddressEntity.getProvinceName());
                mCityLst = (ArrayList<CityEntity>) mProvinceLst.get(selectProviceIndex).getChildLst();
                mCityNames.clear();
                for (CityEntity cityEntity : mCityLst) {
                    mCityNames.add(cityEntity.getName());
                }
                selectCityIndx = getIndex(mCityNames, mAddressEntity.getCityName());
                mAddressEntity.setProvinceAreaCode(mProvinceLst.get(selectProviceIndex).getAreacode());
                mAddressEntity.setCityAreaCode(mCityLst.get(selectCityIndx).getAreacode());
            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                XesToastUtils.showToast(ReaderAddressAddActivity.this, failMsg);
            }
        });
    }

    private void showProvince() {
        // Does nothing until initAreaData has filled the names, so tapping the city row early
        // opens an empty panel.
        if (mProvinceNames != null && mProvinceNames.size() > 0) {
            lpvProvince.setItems(mProvinceNames);
            if (!hasMove) {
                int sel = getIndex(mProvinceNames, mAddressEntity.getProvinceName());
                lpvProvince.setCurrentPosition(sel);
            }
            // Cascades downward from whatever the province wheel now shows.
            showCity(lpvProvince.getSelectedItem());

            lpvProvince.setListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    hasMove = true;
                    // Picking a province rebuilds the city wheel, and through it the town wheel,
                    // for the new province.
                    showCity(index);
                }
            });
        }
    }

    private void showCity(int index) {
        if (mProvinceLst != null && mProvinceLst.size() > 0) {
            // The city list is replaced from the chosen province's children, and the names are
            // cleared first so they stay parallel with it.
            mCityLst = (ArrayList<CityEntity>) mProvinceLst.get(index).getChildLst();
            mCityNames.clear();
            for (CityEntity cityEntity : mCityLst) {
                mCityNames.add(cityEntity.getName());
            }
            lpvCity.setItems(mCityNames);
            // Before any scroll, the wheel jumps to the saved city; after a scroll, it keeps the
            // position that setItems left.
            if (!hasMove) {
                getIndex(mCityNames, mAddressEntity.getCityName());
                int sel = getIndex(mCityNames, mAddressEntity.getCityName());
                lpvCity.setCurrentPosition(sel);
            }

            lpvCity.setListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    hasMove = true;
                    showTown(index);
                }
            });
            // Runs after the listener is set so the town wheel always matches the city now shown.
            showTown(lpvCity.getSelectedItem());
        }
    }

    private void showTown(int index) {
        // Assumes mCityLst holds the cities of the currently chosen province, which showCity
        // guarantees before calling this.
        mTownLst = (ArrayList<CityEntity>) mCityLst.get(index).getChildLst();
        mTownNames.clear();
        for (CityEntity cityEntity : mTownLst) {
            mTownNames.add(cityEntity.getName());
        }
        lpvTown.setItems(mTownNames);
        if (!hasMove) {
            int sel = getIndex(mTownNames, mAddressEntity.getTownName());
            lpvTown.setCurrentPosition(sel);
        }

        // A town change has no child to rebuild; it only stops later rebuilds from restoring saved
        // names.
        lpvTown.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                hasMove = true;
            }
        });
    }

    private int getIndex(ArrayList<String> nameList, String name) {
        // Returns the first exact match. A null name or a missing one returns 0, so the wheel
        // falls back to its first item.
        for (int i = 0; i < nameList.size(); i++) {
            if (nameList.get(i).equals(name)) {
                return i;
            }
        }
        return 0;
    }

    private void hideAreaSelect() {
        // The wheels are reset on close, and the next open reselects positions from the saved
        // names in mAddressEntity.
        lpvProvince.setCurrentPosition(0);
        lpvCity.setCurrentPosition(0);
        lpvTown.setCurrentPosition(0);
        llAreaSelect.setVisibility(View.GONE);
        hasMove = false;
    }

    /**
     * 展示警告弹框
     */
    private void showWarning() {
        // The dialog is built once and reused, and its confirm button closes the screen without
        // saving.
        if (verifyDialog == null) {
            verifyDialog = new VerifyCancelAlertDialog(mContext, ContextManager.getApplication(), false, 1);
            verifyDialog.setVerifyBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            verifyDialog.initInfo("修改的信息还未保存，确定现在返回？");
        }
        // Prevents a second show when back is pressed while the dialog is already up.
        if (!verifyDialog.isDialogShow()) {
            verifyDialog.showDialog();
        }
    }

    @Override
    public void onLoadDataSucceed(ReaderAddressAddEntity entity) {
        if (mLoadView != null) {
            mLoadView.hideLoadingView();
            mLoadView.hideErrorView();
        }
        findViewById(R.id.sv_reader_address_content).setVisibility(View.VISIBLE);
        btnSaveAddress.setVisibility(View.VISIBLE);
        mAddEntity = entity;
        // With no saved address the form starts blank, and isModify is set true so that any typed
        // field triggers the leave warning.
        if (entity == null || XesEmptyUtils.isEmpty(entity.getList())) {
            // 第一次填写收货地址
            isModify = true;
        } else {
            isModify = false;
            // Only the first saved address is shown. The form and mAddressEntity both start from
            // it, so isEditModify can compare them later.
            ReaderAddressAddEntity.AddressInfoBean addressInfoBean = entity.getList().get(0);
            mAddressEntity.setName(addressInfoBean.name);
            mAddressEntity.setPhone(addressInfoBean.phone);
            mAddressEntity.setPhoneCode(addressInfoBean.phone_code);
            mAddressEntity.setProvinceName(addressInfoBean.province_name);
            mAddressEntity.setProvinceId(addressInfoBean.province_id);
            mAddressEntity.setCityId(addressInfoBean.city_id);
            mAddressEntity.setCityName(addressInfoBean.city_name);
            mAddressEntity.setTownId(addressInfoBean.county_id);
            mAddressEntity.setTownName(addressInfoBean.county_name);
            mAddressEntity.setAddressDetail(addressInfoBean.detail);

            etName.setText(mAddressEntity.getName());
            if (!TextUtils.isEmpty(mAddressEntity.getName())) {
                etName.setSelection(mAddressEntity.getName().length());
            }
            etPhone.setText(mAddressEntity.getPhone());
            tvPhoneNum.setText(mAddressEntity.getPhone());
            // The stored phone stays in etPhone, which is hidden, so validation passes unless the
            // user taps tvPhoneNum to retype.
            etPhone.setVisibility(View.INVISIBLE);
            etAddressDetail.setText(mAddressEntity.getAddressDetail());
            tvCity.setText(mAddressEntity.getCityAddress());
            // 为 "0" 时不允许编辑
            if (TextUtils.equals(addressInfoBean.is_editable, "0")) {
                btnSaveAddress.setVisibility(View.GONE);
                etName.setEnabled(false);
                etPhone.setEnabled(false);
                etAddressDetail.setEnabled(false);
                rlCitySelect.setClickable(false);
                tvPhoneNum.setClickable(false);
            }
        }

        // Runs on every successful load so the picker and area codes follow the address just
        // shown.
        initAreaData();
    }

    @Override
    public void onLoadDataFailure(String msg) {
        if (mLoadView != null) {
            mLoadView.setWebErrorTipResource(msg);
            // The error view from here is the one whose tap repeats the request set up in
            // initData.
            mLoadView.showErrorView(1, 1);
        }
        hideSoftInput();
    }

    @Override
    public void onSaveSucceed() {
        XesToastUtils.showToast("保存成功");
        // The screen closes only after the presenter reports a successful save; on failure the
        // form stays open with its message.
        finish();
    }

    @Override
    public void onSaveFail(String msg) {
        XesToastUtils.showToast(msg);
    }

    @Override
    protected void onDestroy() {
        // Detaches the view before the activity is torn down.
        mPresenter.detachView();
        super.onDestroy();
    }

    /**
     * 是否显示dialog
     *
     * @return 任一输入项不为空时为 true
     */
    private boolean isShowDialog() {
        // True as soon as any of the four fields holds text.
        if (!TextUtils.isEmpty(etName.getText().toString())) {
            return true;
        }
        String phone = etPhone.getText().toString();
        if (!TextUtils.isEmpty(phone)) {
            return true;
        }

        if (!TextUtils.isEmpty(tvCity.getText().toString())) {
            return true;
        }
        if (!TextUtils.isEmpty(etAddressDetail.getText())) {
            return true;
        }

        return false;
    }

    /**
     * 编辑地址是否修改过
     *
     * @return isModify
     */
    private boolean isEditModify() {

        // These are the values loaded from the server or chosen in the picker; the name, phone and
        // detail are overwritten by saveStuAddress only after validation.
        String name = mAddressEntity.getName();
        String phone = mAddressEntity.getPhone();
        String address = mAddressEntity.getAddressDetail();
        String cityAddress = mAddressEntity.getCityAddress();

        String nameEt = etName.getText().toString();
        String phoneEt = etPhone.getText().toString();
        String addressEt = etAddressDetail.getText().toString();
        String cityAddressEt = tvCity.getText().toString();

        // A field counts as changed only when its saved value is non-empty and differs. Example:
        // saved name "Li" and typed "Wang" give true, while an empty saved name never counts.
        if (!TextUtils.isEmpty(name) && !name.equals(nameEt)) {
            isModify = true;
            return isModify;
        }
        if (!TextUtils.isEmpty(phone) && !phone.equals(phoneEt)) {
            isModify = true;
            return isModify;
        }
        if (!TextUtils.isEmpty(address) && !address.equals(addressEt)) {
            isModify = true;
            return isModify;
        }
        if (!TextUtils.isEmpty(cityAddress) && !cityAddress.equals(cityAddressEt)) {
            isModify = true;
            return isModify;
        }
        // Returns the existing flag, so an earlier true is kept.
        return isModify;
    }


}
