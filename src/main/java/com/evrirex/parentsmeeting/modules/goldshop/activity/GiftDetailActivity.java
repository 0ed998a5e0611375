/*
 * Shows one gold-shop gift, lets the user pick a quantity and a delivery address, and submits the
 * exchange. onCreate reads the gift id and a gold amount from the intent and asks GoldShopBll for
 * the gift; shopGiftCallBack stores the result in mGiftEntity and fillData renders it. The count
 * buttons recompute the total through giftCountEdit and setTvPrice, which also sets enoughFlag and
 * the pay button colour. The pay button goes through giftPay, a confirm dialog and doGiftPay,
 * whose result reaches exChangeGiftCallBack. The address row opens an address manager for a result
 * that setAddressInfo writes back into mGiftEntity.
 */
package com.evrirex.parentsmeeting.modules.goldshop.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XesActivity;
import com.evrirex.common.route.EvriRexRouter;
import com.evrirex.common.toast.XesToast;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.goldshop.R;
import com.evrirex.parentsmeeting.modules.goldshop.business.GoldShopBll;
import com.evrirex.parentsmeeting.modules.goldshop.entity.AddressEntity;
import com.evrirex.parentsmeeting.modules.goldshop.entity.GiftEntity;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dialog.VerifyCancelAlertDialog;
import com.evrirex.ui.widget.AppTitleBar;

import org.greenrobot.eventbus.EventBus;

public class GiftDetailActivity extends XesActivity {
    ImageView ivDescription;
    TextView tvName;
    TextView tvDescription;
    TextView tvPrice;
    TextView tvPay;
    RelativeLayout rlAddressInfo;
    RelativeLayout rlAddressAdd;
    LinearLayout rlAddressDefault;
    private TextView tvAddressName;
    private TextView tvAddressPhone;
    private TextView tvAddressDetail;
    private View ivAddressIsDefault;
    RelativeLayout rlBottomInfo;
    ScrollView svGiftContent;

    TextView imgBtnGiftAdd;
    TextView imgBtnGiftReduce;
    TextView tvGiftCount;
    TextView tvGiftStock;
    TextView tvSinglePrice;

    GoldShopBll mGoldShopBll;
    GiftEntity mGiftEntity;
    /**
     * Loading state for the exchange request, created lazily in doGiftPay and reused on later
     * submits; mDataLoadEntity serves the gift-detail load instead.
     */
    DataLoadEntity loadEntity;
    /**
     * Filled from the gift's address in giftPay just before the confirm dialog, so the dialog's
     * confirm handler submits the address chosen at that moment.
     */
    String addressId = "";
    /**
     * Request code for the address manager; onActivityResult handles only results with this code.
     */
    int REQUEST_CODE = 11;
    DataLoadEntity mDataLoadEntity;
    /**
     * Gold amount from the intent that checkSaleStatus compares the total price against; it
     * defaults to 0 when the extra is missing.
     */
    int totalNum = 0;
//    兑换总额
    private int mTotalPrice;
//    兑换件数
    private int mTotalCount;
//    是否可以点击兑换按钮
    boolean enoughFlag = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_detail);
        // Paired with the unregister in onDestroy so the activity is not left on the bus after it
        // is destroyed.
        EventBus.getDefault().register(this);
        initView();
        // Runs after initView because the gift callback fills the views found there.
        initData();
        initListener();
    }

    private void initView(){
        mTitleBar = new AppTitleBar(this, "礼品详情");
        ivDescription = (ImageView) findViewById(R.id.iv_gift_detail_description);
        tvName = (TextView) findViewById(R.id.tv_gift_detail_name);
        tvDescription = (TextView) findViewById(R.id.tv_gift_detail_gift_description);
        tvPrice = (TextView) findViewById(R.id.tv_gift_detail_gift_price);
        tvPay = (TextView) findViewById(R.id.tv_gift_detail_gift_pay);
        rlAddressInfo = (RelativeLayout) findViewById(R.id.rl_gift_detail_address_info);
        rlAddressAdd = (RelativeLayout) findViewById(R.id.rl_gift_detail_address_add);
        rlAddressDefault = (LinearLayout) findViewById(R.id.rl_gift_detail_address_default);
        tvAddressName = (TextView) findViewById(R.id.tv_gift_detail_address_default_name);
        tvAddressPhone = (TextView) findViewById(R.id.tv_gift_detail_address_default_phone);
        tvAddressDetail = (TextView) findViewById(R.id.iv_gift_detail_address_default_detail);
        ivAddressIsDefault = findViewById(R.id.iv_gift_detail_address_default_icon);
        rlBottomInfo = (RelativeLayout) findViewById(R.id.rl_gift_detail_bottom);
        svGiftContent = (ScrollView) findViewById(R.id.sv_gift_detail_content);
        imgBtnGiftAdd = (TextView) findViewById(R.id.imgBtn_gift_detail_gift_add);
        imgBtnGiftReduce = (TextView) findViewById(R.id.imgBtn_gift_detail_gift_reduce);
        tvGiftCount = (TextView) findViewById(R.id.tv_gift_detail_gift_count);
        tvGiftStock = (TextView) findViewById(R.id.tv_gift_detail_gift_stock);
        tvSinglePrice = (TextView) findViewById(R.id.tv_gift_detail_gift_single_price);
    }

    private void initData(){

        mGoldShopBll = new GoldShopBll(mContext);
        // These extra keys match those written by openActivity.
        String giftId = getIntent().getStringExtra("giftId");
        totalNum = getIntent().getIntExtra("totalNum", 0);

        // The loading entity is built once and targets the content layout, so load, error and
        // empty tips appear over that area.
        if (mDataLoadEntity == null) {
            mDataLoadEntity = new DataLoadEntity(R.id.rl_gift_detail_content, 1).setWebErrorTip(R.string.web_error_tip_study_center)
                    .setDataIsEmptyTip(R.string.data_is_empty_tip_study_center);
        }
        GoldShopBll.postDataLoadEvent(mDataLoadEntity.beginLoading());
        // The request result arrives in shopGiftCallBack, which is the only place mGiftEntity is
        // set from the server; every other method assumes it is non-null.
        mGoldShopBll.getGiftDetail(giftId, mDataLoadEntity, shopGiftCallBack);
    }

    private void fillData(){
        // Bottom bar and content only become visible once data has arrived, so nothing half-filled
        // shows while loading.
        rlBottomInfo.setVisibility(View.VISIBLE);
        svGiftContent.setVisibility(View.VISIBLE);

        tvName.setText(mGiftEntity.getName());
        setStock();
        tvDescription.setText(Html.fromHtml(mGiftEntity.getDescription()));
        ImageLoader.with(mContext).load(mGiftEntity.getBigImage()).placeHolder(R.drawable.bg_gold_shop_gift_default).error(R.drawable.bg_gold_shop_gift_default).into(ivDescription);
        setSaleStatus();
        // setTvPrice also writes its result into tvPrice, which the next call overwrites with the
        // total line.
        tvSinglePrice.setText(setTvPrice(mGiftEntity.getPrice(),"兑换单价：",false));

        // With bold set, this also runs checkSaleStatus, which recolours tvPay by sale status and
        // affordability, keeping it grey when setSaleStatus chose grey just above.
        tvPrice.setText(setTvPrice(mGiftEntity.getPrice(),"兑换总额：",true));

        // Runs last so the address block reflects the gift's current address entity.
        setAddress();
    }

    private void setStock(){
        // Stock comes as a string and is parsed here; any value of 0 or less, such as "0" or "-1",
        // shows the sold-out text instead of a count.
        int stock = Integer.valueOf(mGiftEntity.getStock());
        if (stock >0){
            tvGiftStock.setText("库存还剩" + mGiftEntity.getStock() + "套");
        }else{
            tvGiftStock.setText("已售罄");
        }
    }

    private void setSaleStatus(){
        // A sale status of "1" is treated as on sale and gets the red button; any other value,
        // including null, gets grey.
        if ("1".equals(mGiftEntity.getSaleStatus())) {
            tvPay.setBackgroundColor(getResources().getColor(R.color.COLOR_FF4343));
        } else {
            tvPay.setBackgroundColor(getResources().getColor(R.color.grey));
        }
        tvPay.setText(mGiftEntity.getSaleStatusText());
    }

//    检测是否可以点击兑换按钮
    private void checkSaleStatus(String price){
        int PriceNum = 0;
        if(!TextUtils.isEmpty(price)){
            PriceNum = Integer.valueOf(price);
        }

        if (PriceNum <= totalNum) {
            enoughFlag = true;
            tvPay.setBackgroundColor(getResources().getColor("1".equals(mGiftEntity.getSaleStatus()) ? R.color.COLOR_FF4343 : R.color.grey));
        } else {
            enoughFlag = false;
            tvPay.setBackgroundColor(getResources().getColor(R.color.grey));
        }
    }

    /**
     * Builds "prefix + price + 金币" with the price in red and the unit in dark grey. When price is
     * empty it returns an empty builder and skips everything, including checkSaleStatus, so
     * enoughFlag keeps its previous value, which starts as false.
     */
    private SpannableStringBuilder setTvPrice(String price,String prefix,boolean bold){
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(price)){
            builder.append(prefix);
            SpannableString priceColor = new SpannableString(price);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.COLOR_FF4343));
            if(bold){
                // Only the total line gets the enlarged 25dp price and the affordability check;
                // the unit-price line passes false and leaves enoughFlag untouched.
                priceColor.setSpan(new AbsoluteSizeSpan(25,true),0,price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                checkSaleStatus(price);
            }
            priceColor.setSpan(foregroundColorSpan, 0, price.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            ForegroundColorSpan goldSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.COLOR_333333));
            builder.append(priceColor);
            SpannableString gold = new SpannableString("金币");
            gold.setSpan(goldSpan, 0, gold.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append(gold);

            // The builder is written into tvPrice here as well as being returned, whichever view
            // the caller sets it on.
            tvPrice.setText(builder);
        }
        return builder;
    }

    private void setAddress() {
        AddressEntity addressEntity = mGiftEntity.getAddressEntity();
        // The address container is always shown; only one of its two inner panes, add or existing
        // address, is visible at a time.
        rlAddressInfo.setVisibility(View.VISIBLE);
        if (addressEntity != null) {
            rlAddressAdd.setVisibility(View.GONE);
            rlAddressDefault.setVisibility(View.VISIBLE);
            tvAddressName.setText(addressEntity.getName());
            tvAddressPhone.setText(addressEntity.getPhone());
            tvAddressDetail.setText(addressEntity.getFullAddress());
            // The default marker appears only when the entity reports itself as the default
            // address.
            ivAddressIsDefault.setVisibility(addressEntity.isDefault() ? View.VISIBLE : View.GONE);
        } else {
            rlAddressAdd.setVisibility(View.VISIBLE);
            rlAddressDefault.setVisibility(View.GONE);
        }
    }

    private void initListener() {
        imgBtnGiftAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmsAgentManager.umsAgentCustomerBusiness(mContext,getResources().getString(R.string.personal_1314001));
                // Flag 1 adds one item and any other flag removes one; see giftCountEdit.
                giftCountEdit(1);
            }
        });

        imgBtnGiftReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmsAgentManager.umsAgentCustomerBusiness(mContext,getResources().getString(R.string.personal_1314001));
                giftCountEdit(0);
            }
        });

        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // enoughFlag is set only by checkSaleStatus, so before a total is computed the
                // button just shows the toast.
                if(!enoughFlag){
                    new XesToast(GiftDetailActivity.this).show("当前金币量不足");
                }else{
                    // mTotalCount and mTotalPrice stay 0 until giftCountEdit first runs, so this
                    // event reports 0 for both if the count was never changed.
                    XrsBury.clickBury(mContext.getResources().getString(R.string.me_click_05_06_001), mGiftEntity.getId(), "" + mTotalCount, "" + mTotalPrice, "" + totalNum);

                    UmsAgentManager.umsAgentCustomerBusiness(mContext,getResources().getString(R.string.personal_1314003));
                    giftPay();
                }
            }
        });

        rlAddressInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XrsBury.clickBury(mContext.getResources().getString(R.string.me_click_05_06_002));
                UmsAgentManager.umsAgentCustomerBusiness(mContext,getResources().getString(R.string.personal_1314002));
                openAddressManager();
            }
        });
    }

    AbstractBusinessDataCallBack shopGiftCallBack = new AbstractBusinessDataCallBack() {

        @Override
        public void onDataSucess(Object... objects) {
            // The business layer is expected to hand back the GiftEntity as the first argument;
            // fillData then renders every section from it.
            mGiftEntity = (GiftEntity) objects[0];
            fillData();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    AbstractBusinessDataCallBack exChangeGiftCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objects) {
            // On success the first argument is the server's message string; it is shown, the
            // exchange records screen opens and this screen closes.
            String str = (String)objects[0];
            new XesToast(GiftDetailActivity.this).show(str);
            ExchangeRecordActivity.openActivity(mContext);
            finish();
        }

        @Override
        public void onDataFail(int errStatus, String failMsg) {
            super.onDataFail(errStatus, failMsg);
            // Base handling runs first, then the failure message from the request is shown; the
            // screen stays open so the user can retry.
            new XesToast(GiftDetailActivity.this).show(failMsg);
        }
    };

    private void giftPay() {
        // Returns silently when the gift is not on sale, even though enoughFlag may be true.
        if (!"1".equals(mGiftEntity.getSaleStatus())) {
            return;
        }
        // An exchange needs a saved address with a non-empty id; a missing entity or a blank id
        // both stop here with a toast.
        if(mGiftEntity.getAddressEntity() == null || TextUtils.isEmpty(mGiftEntity.getAddressEntity().getAddressId())){
            new XesToast(this).show("请选择一个收获地址");
            return;
        }
        addressId = mGiftEntity.getAddressEntity().getAddressId();


        final VerifyCancelAlertDialog dialog = new VerifyCancelAlertDialog(mContext,mBaseApplication,false, 1);
        dialog.initInfo("确定兑换该礼品吗？");
        dialog.showDialog();
        XrsBury.showBury(mContext.getResources().getString(R.string.me_show_05_06_001),mGiftEntity.getId());
        // The request is sent only if the user confirms; cancelling the dialog sends nothing.
        dialog.setVerifyBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doGiftPay(addressId);
            }
        });

    }

    /**
     * The parameter shadows the addressId field; the value passed in is the one captured in
     * giftPay.
     */
    private void doGiftPay(String addressId) {
        if (loadEntity == null) {
            loadEntity = new DataLoadEntity(mContext);
            loadEntity.setLoadingTip(R.string.loading_tip_default);
        }
        GoldShopBll.postDataLoadEvent(loadEntity.beginLoading());
        // The quantity sent is the text currently shown in tvGiftCount, so the count view is the
        // source of truth for the order size.
        mGoldShopBll.exChangeGift(mGiftEntity.getId(), tvGiftCount.getText().toString(), addressId, loadEntity, exChangeGiftCallBack);
        XrsBury.clickBury(mContext.getResources().getString(R.string.me_click_05_06_003), mGiftEntity.getId(), "" + mTotalCount, "" + mTotalPrice, "" + totalNum, addressId);

    }

    private void onExchangeSuccess(){
        final VerifyCancelAlertDialog dialog = new VerifyCancelAlertDialog(mContext,mBaseApplication,false, 1);
        dialog.initInfo("太棒啦，礼品已兑换成功！");
        dialog.setCancelShowText("取消");
        dialog.setVerifyShowText("继续兑换");
        dialog.showDialog();
        dialog.setVerifyBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        dialog.setCancelBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Reads the unit price and the shown count, with 1 as the count when its text is empty.
     * Example: price "50", shown count 2, flag 1 gives count 3; if stock is 5 the count becomes 3
     * and the total 150. With flag 0 and count 1 it stays 1, so the count never drops below 1.
     */
    private void giftCountEdit(int flag){
        int price = 0;
        if(!TextUtils.isEmpty(mGiftEntity.getPrice())){
            price = Integer.valueOf(mGiftEntity.getPrice());
        }
        int countNum = 1;
        if(!TextUtils.isEmpty(tvGiftCount.getText())){
            countNum = Integer.valueOf(tvGiftCount.getText().toString());
        }
        if(flag == 1){
            countNum = countNum + 1;
            // If the raised count exceeds stock, the method returns before updating the view or
            // totals, so the shown count keeps its old value.
            if (checkCount(countNum)) {
                return;
            }
        }else{
            if(countNum > 1){
                countNum = countNum - 1;
            }else{
                countNum = 1;
            }
        }
        tvGiftCount.setText(""+countNum);
        mTotalPrice = price * countNum;
        mTotalCount = countNum;
        // Recomputes the total line, which also rechecks affordability and recolours the pay
        // button.
        tvPrice.setText(setTvPrice(""+mTotalPrice,"兑换总额：",true));

    }

    /**
     * Returns true when the requested count is above stock and shows a toast. Example: stock "2"
     * with count 3 gives 2 < 3, so it returns true; with count 2 it returns false.
     */
    private boolean checkCount(int countNum){
        boolean flag = false;
        int stockCount = Integer.valueOf(mGiftEntity.getStock());
        if (stockCount < countNum) {
            flag = true;
            new XesToast(this).show("库存不足了哦");
        }
        return flag;
    }
    /**
     * Starter for this screen; the extras it writes are the keys initData reads.
     */
    public static void openActivity(Context context,int totalNum,String giftId){
        Intent intent = new Intent();
        intent.putExtra("totalNum",totalNum);
        intent.putExtra("giftId",giftId);
        intent.setClass(context,GiftDetailActivity.class);
        context.startActivity(intent);
    }

    public void openAddressManager() {
        Bundle bundle = new Bundle();
        // Sends "0" as the address id when the gift has no address, otherwise the current id, so
        // the manager can mark the selected entry.
        bundle.putString("addressID", mGiftEntity.getAddressEntity() == null ? "0" : mGiftEntity.getAddressEntity().getAddressId());
        bundle.putBoolean("showHint", false);
        bundle.putInt("useType", 1);
        EvriRexRouter.startModuleForResult(this,"/addressmanager/Manager/xrsmodule",null,REQUEST_CODE,bundle);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and other request codes are ignored, leaving the current address as it
        // is.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            setAddressInfo(data);
        }
    }

    private void setAddressInfo(Intent data) {
        if (null == data) {
            return;
        }
        // The chosen address comes back as a JSON string under "addressEntity"; an empty string
        // leaves the gift's address unchanged.
        String jsonString = data.getExtras().getString("addressEntity");
        if (!TextUtils.isEmpty(jsonString)) {
            AddressEntity addressEntity = JSON.parseObject(jsonString, new TypeReference<AddressEntity>() {
            });
            // Replacing the gift's address entity is what giftPay later reads, so a newly picked
            // address is the one used for the exchange.
            mGiftEntity.setAddressEntity(addressEntity);
            setAddress();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
