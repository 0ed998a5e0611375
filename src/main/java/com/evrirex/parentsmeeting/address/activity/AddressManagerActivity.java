/*
 * Shows the user's shipping addresses and lets them add or edit one in AddressEditActivity, which
 * is always started for a result under request code 16. The list is fetched through
 * AddressManagerBll with a callback, and loading state is published as DataLoadEntity events. When
 * an "addressID" extra is present, tapping a row returns that address as JSON under
 * "addressEntity" and closes the screen. Editor results either trigger a reload or are forwarded
 * to the caller. finish() returns a replacement address, or a "delAction" of -1, when the caller's
 * selected address was deleted.
 */
package com.evrirex.parentsmeeting.address.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.util.StatusBarConfig;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.address.AddressManagerBll;
import com.evrirex.parentsmeeting.address.R;
import com.evrirex.parentsmeeting.address.activity.item.AddressManageritem;
import com.evrirex.parentsmeeting.address.entity.AddressEntity;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.widget.AppTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 地址管理界面
 */
public class AddressManagerActivity extends XesBaseActivity {
    View btnAddressAdd;
    ListView lvAddress;
    RelativeLayout rlAddress;
    /**
     * Replaced with a new list on every load rather than changed in place, so fillData must pass
     * each new list to the adapter.
     */
    List<AddressEntity> mAdressLst;
    /**
     * True only after the most recent load succeeded; onRestart uses it to choose between the list
     * and the empty view.
     */
    private boolean isGetDataSuccess;
    CommonAdapter addressAdapter;
    LinearLayout llAddressEmpty;
    Button btnAddAddress;
    DataLoadEntity mDataLoadEntity;
    /**
     * useType comes from the "useType" extra and defaults to 0; only the value 1 turns on the
     * result-forwarding path in onEditBack.
     */
    int request_code = 16, useType = 0;
    AddressManagerBll mAddressManagerBll;
    /**
     * selectId is the caller's current address id from "addressID". selectAddress stays empty
     * until an address is chosen or forwarded, and finish() checks it before supplying a
     * replacement.
     */
    String selectId,selectAddress="";
    /**
     * Set only when the editor reports deleting the address whose id equals selectId; only
     * finish() reads it.
     */
    boolean isDelSelect = false;
    /**
     * 从订单列表详情入口进来
     */
    private boolean isOrderListDetail;
    TextView mTipsTv;
    /**
     * Taken from the JSON extra, then sent with the page-view params and passed to the editor as
     * "helpCenterStatistics".
     */
    private String helpCenterSource;

    /**
     * Row views call back into the activity with one of the three type constants; only ITEM_EDIT
     * causes any action here.
     */
    public interface OnDefaultItemSelectImpl {

        int ITEM_DEL = 0;

        int ITEM_DEFAULT = 1;

        int ITEM_EDIT = 2;

        void onSelect(int type, AddressEntity entity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_address_manager);
        super.onCreate(savedInstanceState);
        // Matched by the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        // Must be created before initData, which uses it to request the list.
        mAddressManagerBll = new AddressManagerBll(mContext);
        initView();
        initData();
        initListener();
    }
    @Override
    public void onStatusBarConfig(StatusBarConfig statusBarConfig) {
        super.onStatusBarConfig(statusBarConfig);
        statusBarConfig.setEnableStatusBar(true);
        statusBarConfig.setStatusBarColor(R.color.COLOR_F7F7F8);
    }
    /**
     * Builds the title bar, binds views and reads the launch extras that shape the tips row and
     * the row views.
     */
    private void initView() {
        mTitleBar = new AppTitleBar(this,"收货地址");
        lvAddress = findViewById(R.id.lv_address_manager_list);
        btnAddAddress = findViewById(R.id.btn_address_manager_add);
        llAddressEmpty = findViewById(R.id.ll_address_manager_empty);
        rlAddress = findViewById(R.id.ll_address_manager_list);
        btnAddressAdd = findViewById(R.id.btn_address_manager_empty_add);
        mTipsTv = findViewById(R.id.address_manager_tips);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // The tips row appears only when "from" was stored as 88, either as an int or as a string.
                if (bundle.getInt("from") == 88 || "88".equals(bundle.getString("from"))) {
                    mTipsTv.setVisibility(View.VISIBLE);
                    mTipsTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("curPosition", 1);
                            EvriRexRouter.startModule(mContext, "/pcenter/expressQuery/xrsmodule", bundle);
                        }
                    });
                }
                // isOrderListDetail stays false when "fromType" is missing or empty; each row view
                // receives its value.
                String fromType = bundle.getString("fromType");
                if(!TextUtils.isEmpty(fromType)){
                    isOrderListDetail = fromType.equals("orderListDetail");
                }
            }

            //解析json参数
            parserJsonParams();

        }
    }
    /**
     * 解析json参数
     */
    private void parserJsonParams(){
        // Reads the JSON string in "extrakey_jsonparam". Malformed JSON is caught and printed,
        // which leaves helpCenterSource null; a missing key gives the empty string through
        // optString.
        Intent intent = getIntent();
        try {
            //helpCenterSource 取自 helpCenterStatistics
            if (intent.hasExtra("extrakey_jsonparam")) {
                String strJsonParam = intent.getStringExtra("extrakey_jsonparam");
                if (TextUtils.isEmpty(strJsonParam)) {
                    return;
                }
                JSONObject jsonParam = new JSONObject(strJsonParam);
                helpCenterSource = jsonParam.optString("helpCenterStatistics");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected Object getPvBuryParams() {
        // The map has a single key, and its value may be null when no JSON parameter was supplied.
        HashMap params = new HashMap();
        params.put("helpCenterSource",helpCenterSource);
        return params;
    }

    /**
     * 网络请求数据
     */
    AbstractBusinessDataCallBack callBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {
            // objData[0] is the status code; only on success is objData[1] read as the address
            // list. On failure an empty list is installed, so fillData still receives a non-null
            // list.
            if ((int) objData[0] == AddressManagerBll.dataType_success) {
                AddressManagerBll.postDataLoadEvent(loadEntity.webDataSuccess());
                mAdressLst = (List<AddressEntity>) objData[1];
                isGetDataSuccess = true;
                setAddressViewVisible(true);
            } else {
                AddressManagerBll.postDataLoadEvent(loadEntity.webDataError());
                isGetDataSuccess = false;
                setAddressViewVisible(false);
                mAdressLst = new ArrayList<>();
            }
            fillData();
        }
    };
    /**
     * Created again on every initData call, and the shared callback reports through whichever
     * instance is current.
     */
    private DataLoadEntity loadEntity;

    /**
     * Runs on creation, on retry and after editor results that need a reload. Each run posts
     * beginLoading and then requests the list. mDataLoadEntity is built only on the first run.
     */
    private void initData() {
        useType = getIntent().getIntExtra("useType", 0);
        if (mDataLoadEntity == null) {
            mDataLoadEntity = new DataLoadEntity(R.id.ll_address_manager_list, 1).setWebErrorTip(R.string.web_error_tip_study_center).setDataIsEmptyTip(R.string.mine_no_setted_address)
                    .setViewGroupAutoHide(true);
        }
        selectId = getIntent().getStringExtra("addressID");
        loadEntity = new DataLoadEntity(mContext);
        loadEntity.setLoadingTip(R.string.loading_tip_default);
        AddressManagerBll.postDataLoadEvent(loadEntity.beginLoading());
        mAddressManagerBll.getAddrList(callBack);
    }

    /**
     * The first call creates the adapter around the current list. Later calls go through
     * updateData, because the callback assigns a new list object on each load.
     */
    private void fillData() {
        if (mAdressLst == null) {
            mAdressLst = new ArrayList<>();
        }
        if (addressAdapter == null) {
            addressAdapter = new CommonAdapter<AddressEntity>(mAdressLst) {
                @Override
                public AdapterItemInterface<AddressEntity> getItemView(Object type) {
                    // The row count is read from mAdressLst at the moment each item view is
                    // created.
                    return new AddressManageritem(mContext, onDefaultItemSelect, isOrderListDetail, mAdressLst.size());
                }
            };
            lvAddress.setAdapter(addressAdapter);
        } else {
            addressAdapter.updateData(mAdressLst);
        }
    }

    /**
     * Both add buttons open the editor, but only the empty-state button also sends the XrsBury
     * click event. Row taps return an address only when selectId is non-empty, that is, when the
     * screen was opened to pick one.
     */
    private void initListener() {
        btnAddressAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XrsBury.clickBury(mContext.getResources().getString(R.string.me_click_05_03_005));
                UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.personal_1303004));
                startAddressEditActivity();
            }
        });
        btnAddAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.personal_1303004));
                startAddressEditActivity();
            }
        });

        if(!TextUtils.isEmpty(selectId)) {
            lvAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The position indexes mAdressLst directly, which depends on the adapter
                    // holding that same list.
                    selectAddress = JsonUtil.toJson(mAdressLst.get(position));
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("addressEntity", selectAddress);
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }
    }

    /**
     * Passing null for "addressEdit" gives the editor no existing entity. It shares the edit
     * path's request code, so its result also goes through onEditBack.
     */
    private void startAddressEditActivity() {
        Intent intent = new Intent(AddressManagerActivity.this, AddressEditActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("useType", useType);
        bundle.putString("helpCenterStatistics", helpCenterSource);
        bundle.putSerializable("addressEdit", null);
        intent.putExtras(bundle);
        startActivityForResult(intent, request_code);
    }

    /**
     * Keeps exactly one of the empty view and the list container visible.
     */
    private void setAddressViewVisible(boolean isHasAddrData) {
        if (isHasAddrData) {
            llAddressEmpty.setVisibility(View.GONE);
            rlAddress.setVisibility(View.VISIBLE);
        } else {
            llAddressEmpty.setVisibility(View.VISIBLE);
            rlAddress.setVisibility(View.GONE);
        }
    }

    private OnDefaultItemSelectImpl onDefaultItemSelect = new OnDefaultItemSelectImpl() {
        @Override
        public void onSelect(int type, final AddressEntity entity) {
            switch (type) {
                case OnDefaultItemSelectImpl.ITEM_EDIT:
                    // The entity is passed as a Serializable. Unlike the add path, this does not
                    // send helpCenterStatistics.
                    Intent intent = new Intent(mContext, AddressEditActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("useType", useType);
                    bundle.putSerializable("addressEdit", entity);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, request_code);
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * 重新请求接口
     */
    @Override
    protected void requestData() {
        // A retry re-runs all of initData, including re-reading the intent extras.
        super.requestData();
        initData();
    }

    /**
     *   选中地址被删除时返回新的地址
     */
    @Override
    public void finish() {
        // Applies only after the caller's selected address was deleted in the editor and no other
        // address has been picked since.
        if (isDelSelect && TextUtils.isEmpty(selectAddress)) {
            // Example: a reload after the deletion yields [A, B], so A's JSON goes back as
            // "addressEntity". An empty or null list sends "delAction" -1 instead. A row tap sets
            // selectAddress before calling finish, which skips this whole block.
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            if (mAdressLst != null && isDelSelect && mAdressLst.size() > 0 && TextUtils.isEmpty(selectAddress)) {
                selectAddress = JsonUtil.toJson(mAdressLst.get(0));
                bundle.putString("addressEntity", selectAddress);
            } else if (mAdressLst == null || mAdressLst.size() == 0) {
                bundle.putInt("delAction", -1);
            }
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }

    /**
     * Started without requesting a result, so any setResult made on selection reaches no caller.
     */
    public static void openAddressManagerActivity(Context activity, String id) {
        Intent intent = new Intent(activity, AddressManagerActivity.class);
        intent.putExtra("addressID", id);
        activity.startActivity(intent);
    }
    /**
     * "from" is stored as a String here, which is why initView also compares it as the string
     * "88".
     */
    public static void openAddressManagerActivityForResult(Activity activity, String id, String from, int request_code) {
        Intent intent = new Intent(activity, AddressManagerActivity.class);
        intent.putExtra("addressID", id);
        intent.putExtra("from", from);
        activity.startActivityForResult(intent,request_code);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //收货地址管理页pv
        XrsBury.pageStartBury(mContext.getResources().getString(R.string.me_pv_055));
    }

    @Override
    protected void onRestart() {
        // Restores visibility from the last completed load, before any reload started by an editor
        // result has finished.
        super.onRestart();
        //返回时重新设置地址是否为空的界面
        setAddressViewVisible(isGetDataSuccess);
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Ends the page-view measurement that onResume started.
        XrsBury.pageEndBury(mContext.getResources().getString(R.string.me_pv_055));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK under request code 16 is handled; a cancelled editor changes nothing.
        if (requestCode == request_code) {
            if (resultCode == RESULT_OK) {
                //编辑界面返回数据
                onEditBack(data);
            }
        }
    }

    /**
     *  编辑界面返回后的处理
     */
    private void onEditBack(Intent data) {
        // With useType 1, actionType -1 means a deletion. Deleting the address equal to selectId
        // marks isDelSelect and reloads, so finish can return a replacement. Any other deletion
        // only reloads. Any other action sets selectAddress from "addressEntity", forwards the
        // editor's data as this activity's result and closes. Null data or another useType always
        // reloads.
        boolean isDelAddress = false;    //删除地址
        if (data != null && useType==1) {
            int actionType = data.getIntExtra("actionType", 0);
            String delAddressId = data.getStringExtra("delAddressId");
            // String.valueOf on a null id yields "null", so a missing delAddressId can match only
            // a selectId of "null".
            if (-1 == actionType && TextUtils.equals(selectId, String.valueOf(delAddressId))) {
                isDelAddress = true;
            }

            if (isDelAddress) {
                isDelSelect = true;
                initData();
            }else if(-1 == actionType && !TextUtils.equals(selectId, String.valueOf(delAddressId))) {
                initData();
            }else {
                selectAddress = data.getStringExtra("addressEntity");
                setResult(RESULT_OK, data);
                finish();
            }
        }else {
            initData();
        }
    }

}
