/*
 * Shows the logistics details of one order: the shipping company and its tracking numbers, the
 * latest status, and a vertical timeline of trace rows with the recipient's address placed at the
 * top. The order number and an origin code come from the launch Intent. A JSON
 * "extrakey_jsonparam" extra can override both. onCreate looks up the views, shows the loading
 * view, then asks OrderDetailBll for the data; a success hides the loader and hands the entity to
 * fillData, and a failure shows an error view that retries on click. ExpressLogisticsTraceItem
 * draws each timeline row, using the row position and the total row count to choose its dot,
 * connector lines and text color. Page-view tracking starts in onResume and ends in onPause, with
 * the origin code and, for express inquiry, the order fields.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.express;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.lib.frameutils.image.configfile.TextGradientDrawable;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.xesrouter.route.StartPath;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.business.OrderDetailBll;
import com.evrirex.parentsmeeting.modules.xesmall.entity.ExpressLogisticDetailEntity;
import com.evrirex.parentsmeeting.modules.xesmall.widget.LinearLayoutForListView;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;
import com.evrirex.ui.dataload.DataLoadView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ExpressLogisticsDetailActivity extends XesBaseActivity {
    //需要检测页面的类型 快递查询
    public static final int FROM_EXPRESS_INQUERY = 0;
    //需要检测页面的类型 金币商城
    public static final int FROM_GOLD_COIN_MALL = 1;

    private TextView mTvBack;
    private LinearLayout mLlPromiseInfoContainer;
    // 承诺信息
    private TextView mTvExpressPromisedTime;
    // 物流动态
    private TextView mTvExpressStateDesc;
    // 物流状态改变时间
    private TextView mTvExpressStatusChangedTime;

    private LinearLayout mLlTraceContainer;
    private TextView mTvCompanyName;
    private LinearLayoutForListView mLlflvExpressTrace;

    private RelativeLayout mRlTopContainer;
    private OrderDetailBll mOrderDetailBll;
    private ImageView ivCustomer;//物流客服
    /**
     * Set in fillData from the loaded entity and opened by the customer-service icon; it stays
     * null until data arrives.
     */
    private String customUrl;

    private RelativeLayout mRlEmptyLogisticsInfoHint;
    private TextView mTvEmptyDataHint;
    private String origin;

    //加载数据控件
    private DataLoadView mDataLoadView;

    private String courseId;
    private String orderNum;
    private String deliveryStatusDesc;
    /**
     * Origin code; only FROM_EXPRESS_INQUERY adds the course and status fields to the page-view
     * event in onPause.
     */
    private int from;
    private int pageType;

    /**
     * The extra keys written here are the ones initData reads back.
     */
    public static void start(Context mContext, String orderNum, String deliveryStatusDesc, String courseId, String origin, int from) {
        Intent intent = new Intent(mContext, ExpressLogisticsDetailActivity.class);
        intent.putExtra("orderNum", orderNum);
        intent.putExtra("deliveryStatusDesc", deliveryStatusDesc);
        intent.putExtra("courseId", courseId);
        intent.putExtra("origin", origin);
        intent.putExtra("from", from);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_express_logistics_detail);
        super.onCreate(savedInstanceState);
        // initView must run first, because the status-bar call, the listeners and the loader all
        // use the views it looks up.
        initView();
        //修改状态栏的颜色
        XesBarUtils.setTransparentForImageView(this, mRlTopContainer);
        XesBarUtils.StatusBarLightMode(this);
        initListener();
        // The loading view is shown before initData starts the request, so it is visible while the
        // callback is pending.
        beginLoading();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        XrsBury.onFragmentPvStart(ExpressLogisticsDetailActivity.class);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("from", from);
            // This also matches when no origin extra was passed, since 0 is the default; each null
            // field is sent as an empty string.
            if (from == FROM_EXPRESS_INQUERY) {//Id只有快递查询才有
                jsonObject.put("bg_type", getNotNullString(deliveryStatusDesc));
                jsonObject.put("course_id", getNotNullString(courseId));
                jsonObject.put("origin", getNotNullString(origin));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XrsBury.onFragmentPvEnd(ExpressLogisticsDetailActivity.class, jsonObject);
    }

    private void initView() {
        mRlTopContainer = findViewById(R.id.rl_app_title_main);
        mTvBack = findViewById(R.id.tv_title_bar_back);
        mLlPromiseInfoContainer = findViewById(R.id.ll_package_logistics_promise_info);

        mTvExpressPromisedTime = findViewById(R.id.tv_logistics_package_promised_time);

        mTvExpressStateDesc = findViewById(R.id.tv_logistics_package_status_info_desc);

        mTvExpressStatusChangedTime = findViewById(R.id.tv_logistics_package_status_changed_time);
        mLlTraceContainer = findViewById(R.id.ll_express_trace_container);
        mRlEmptyLogisticsInfoHint = findViewById(R.id.rl_empty_logistics_data_hint);

        mTvCompanyName = (TextView) findViewById(R.id.tv_express_company_name);
        mLlflvExpressTrace = (LinearLayoutForListView) findViewById(R.id.llflv_express_trace);
        mTvEmptyDataHint = findViewById(R.id.tv_empty_data_hint);
        mDataLoadView = findViewById(R.id.dlv_express_logistics_detail_loading_view);
        ivCustomer = findViewById(R.id.iv_express_customer);

    }

    private void initListener() {
        mTvBack.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                finish();
            }
        });
        ivCustomer.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                StartPath.start(ExpressLogisticsDetailActivity.this, customUrl);
                BuryUtil.click4("click_05_92_002");
            }
        });
    }

    /**
     * Intent extras fill the request fields, then the JSON parameter, if present and non-empty,
     * overrides orderNum and from. The fetch always runs, even after a parse error.
     */
    private void initData() {
        if (mOrderDetailBll == null) {
            mOrderDetailBll = new OrderDetailBll(mContext);
        }
        if (getIntent() != null) {
            orderNum = getIntent().getStringExtra("orderNum");
            deliveryStatusDesc = getIntent().getStringExtra("deliveryStatusDesc");
            courseId = getIntent().getStringExtra("courseId");
            origin = getIntent().getStringExtra("origin");
            from = getIntent().getIntExtra("from", 0);

            String jsonparam = getIntent().getStringExtra("extrakey_jsonparam");
            if (!TextUtils.isEmpty(jsonparam)) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonparam);
                    // optString gives "" when the key is absent, so a JSON parameter without
                    // orderNum replaces the Intent's order number with an empty one.
                    orderNum = jsonObject.optString("orderNum");
                    from = jsonObject.optInt("from", 0);
                } catch (Exception e) {
                    XesToastUtils.showToast("条件错误");
                }
            }
        }
        getExpressLogisticData();
    }

    /**
     * 获取快递物流详情信息
     */
    private void getExpressLogisticData() {
        // The callback touches views directly: the success path removes the loader before filling
        // data, and the failure path turns the same view into a retryable error.
        mOrderDetailBll.getExpressLogisticDetailInfo(orderNum, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                stopLoading();
                // The entity is expected as the first callback argument.
                ExpressLogisticDetailEntity expressLogisticDetailEntity = (ExpressLogisticDetailEntity) objData[0];
                fillData(expressLogisticDetailEntity);
            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                super.onDataFail(errStatus, failMsg);
                setLoadingError(failMsg);
            }
        });
    }

    /**
     * Joins the company name and every tracking number, each followed by a space. For company "X"
     * and numbers ["A1", "B2"] the result is "快递： X A1 B2 ". With a null or empty list, the string
     * resource for missing company info follows the name instead.
     */
    private StringBuilder getExpressCompanyName(ExpressLogisticDetailEntity expressLogisticDetailEntity) {
        StringBuilder sb = new StringBuilder();
        sb.append("快递： ");
        sb.append(expressLogisticDetailEntity.getExpressCompanyName());
        sb.append(" ");

        List<String> expressCompNumList = expressLogisticDetailEntity.getExpressNumList();
        if (expressCompNumList != null && expressCompNumList.size() > 0) {
            for (int i = 0; i < expressCompNumList.size(); i++) {
                sb.append(expressCompNumList.get(i));
                sb.append(" ");
            }
        } else {
            sb.append(ContextManager.getApplication().getResources().getString(R.string.xesmall_less_express_company_info));
        }
        return sb;
    }

    /**
     * Presents the recipient as a timeline row: two lines (name and phone, then province, city,
     * county and street joined without separators). Returns null when the entity has no address,
     * which callers use to decide whether a timeline can be shown at all.
     */
    private ExpressLogisticDetailEntity.TraceItemEntity getDetailAddress(ExpressLogisticDetailEntity expressLogisticDetailEntity) {
        //使用轨迹条目实体来表示收货人信息
        ExpressLogisticDetailEntity.DetailAddress detailAddress = expressLogisticDetailEntity.getDetailAddress();
        if (detailAddress != null) {
            StringBuilder sb;
            ExpressLogisticDetailEntity.TraceItemEntity abstractTagEntity = new ExpressLogisticDetailEntity.TraceItemEntity();
            String detailAddressContent = detailAddress.getProvinceName() +
                    detailAddress.getCityName() +
                    detailAddress.getCountyName() +
                    detailAddress.getDetailAddress();

            sb = new StringBuilder();
            sb.append("收货信息：");
            sb.append(detailAddress.getRecipientName());
            sb.append(" ");
            sb.append(detailAddress.getRecipientPhoneNumber());
            sb.append("\n");
            sb.append(detailAddressContent);
            abstractTagEntity.setOperateInfo(sb.toString());

            // A null time makes ExpressLogisticsTraceItem hide the time text for this row.
            abstractTagEntity.setOperateTime(null);

            // Carries the delivery status so the first-row dot can be red (status 9) or grey.
            abstractTagEntity.setExpressStatus(expressLogisticDetailEntity.getDeliveryStatus());
            return abstractTagEntity;
        } else {
            return null;
        }

    }

    /**
     * 填充界面数据
     *
     * @param expressLogisticDetailEntity
     */
    private void fillData(ExpressLogisticDetailEntity expressLogisticDetailEntity) {
        customUrl = expressLogisticDetailEntity.getCustomUrl();
        // The icon is shown only when a customer-service link came back.
        ivCustomer.setVisibility(TextUtils.isEmpty(customUrl) ? View.GONE : View.VISIBLE);
        //快递公司信息
        StringBuilder sb = getExpressCompanyName(expressLogisticDetailEntity);
        setText(mTvCompanyName, sb.toString());

        //收货地址信息
        ExpressLogisticDetailEntity.TraceItemEntity detailAddressTag = getDetailAddress(expressLogisticDetailEntity);
        if (expressLogisticDetailEntity.getTraceItemEntityList() != null
                && expressLogisticDetailEntity.getTraceItemEntityList().size() > 0) {
            //更新物流信息
            ExpressLogisticDetailEntity.TraceItemEntity logisticInfoBean = expressLogisticDetailEntity.getTraceItemEntityList().get(0);
            //承诺信息描述
            setText(mTvExpressPromisedTime, expressLogisticDetailEntity.getPromiseMsg());
            setText(mTvExpressStateDesc, logisticInfoBean.getOperateInfo());
            setText(mTvExpressStatusChangedTime, logisticInfoBean.getOperateTime());

            List<ExpressLogisticDetailEntity.TraceItemEntity> traceItemEntityList = expressLogisticDetailEntity.getTraceItemEntityList();
            if (traceItemEntityList != null && detailAddressTag != null) {
                // Inserts into the entity's own list, so the adapter and the length below both
                // include the address row.
                traceItemEntityList.add(0, detailAddressTag);
            }
            // Measured after the insert. With three trace items and an address the length is 4, so
            // the row at position 3 is treated as last and loses its bottom connector.
            int length = expressLogisticDetailEntity.getTraceItemEntityList().size();//得到列表的长度
            mLlflvExpressTrace.setAdapter(new CommonAdapter<ExpressLogisticDetailEntity.TraceItemEntity>(traceItemEntityList) {
                @Override
                public AdapterItemInterface<ExpressLogisticDetailEntity.TraceItemEntity> getItemView(Object type) {

                    return new ExpressLogisticsTraceItem(length);
                }
            });
            mLlPromiseInfoContainer.setVisibility(View.VISIBLE);
            mLlTraceContainer.setVisibility(View.VISIBLE);
            mRlEmptyLogisticsInfoHint.setVisibility(View.GONE);
        } else {
            //物流列表为空
            if (expressLogisticDetailEntity.getDeliveryStatus() == 1) {//待发货
                //承诺信息描述
                setText(mTvExpressPromisedTime, expressLogisticDetailEntity.getPromiseMsg());
                setText(mTvExpressStateDesc, ContextManager.getApplication().getResources().getString(R.string.xesmall_express_unsend_and_less_info));
                setText(mTvExpressStatusChangedTime, null);
                mLlPromiseInfoContainer.setVisibility(View.VISIBLE);
            } else {
                mLlPromiseInfoContainer.setVisibility(View.GONE);
            }
            if (detailAddressTag != null) {
                List<ExpressLogisticDetailEntity.TraceItemEntity> traceItemEntityList1 = new ArrayList<>();
                traceItemEntityList1.add(0, detailAddressTag);
                ExpressLogisticDetailEntity.TraceItemEntity listLogisticsInfoBean = new ExpressLogisticDetailEntity.TraceItemEntity();
                listLogisticsInfoBean.setOperateInfo(ContextManager.getApplication().getResources().getString(R.string.xesmall_express_unsend_and_less_info));
                // An empty time hides the time view on this placeholder row.
                listLogisticsInfoBean.setOperateTime("");
                traceItemEntityList1.add(1, listLogisticsInfoBean);
                mLlflvExpressTrace.setAdapter(new CommonAdapter<ExpressLogisticDetailEntity.TraceItemEntity>(traceItemEntityList1) {
                    @Override
                    public AdapterItemInterface<ExpressLogisticDetailEntity.TraceItemEntity> getItemView(Object type) {

                        // Fixed at 2 to match the two-row list built just above.
                        return new ExpressLogisticsTraceItem(2);
                    }
                });
                mLlTraceContainer.setVisibility(View.VISIBLE);
                mRlEmptyLogisticsInfoHint.setVisibility(View.GONE);
            } else {
                mLlTraceContainer.setVisibility(View.GONE);
                mTvEmptyDataHint.setText(ContextManager.getApplication().getResources().getString(R.string.xesmall_less_express_info));
                mRlEmptyLogisticsInfoHint.setVisibility(View.VISIBLE);
            }
        }
    }

    //加载物流数据
    private void beginLoading() {
        // The loader is given a white background and has its own loading background turned off.
        mDataLoadView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        mDataLoadView.setShowLoadingBackground(false);
        mDataLoadView.showLoadingView();
    }

    /**
     * 停止加载数据
     */
    private void stopLoading() {
        mDataLoadView.hideLoadingView();
    }

    /**
     * Shows the failure message in the error view and makes its center area retry: the loader
     * comes back and the same request is sent again. Each failure sets a new listener, replacing
     * the earlier one.
     */
    private void setLoadingError(String message) {
        mDataLoadView.setDataIsEmptyTipResource(message);
        mDataLoadView.showErrorView(4, 2);
        RelativeLayout errorViewMain = mDataLoadView.findViewById(R.id.rl_error_center_main);
        errorViewMain.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                beginLoading();
                getExpressLogisticData();
            }
        });
    }

    /**
     * Null or empty content hides the view instead of showing blank text, so callers can pass
     * optional fields directly.
     */
    private void setText(TextView textView, String content) {
        if (TextUtils.isEmpty(content)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(content);
        }
    }

    //物流详情
    private static class ExpressLogisticsTraceItem implements AdapterItemInterface<ExpressLogisticDetailEntity.TraceItemEntity> {
        private TextView tvExpressTraceTime;
        private TextView tvExpressTraceContent;
        private View viewTopLine;
        private View viewBottomLine;
        private ImageView ivRedDot;
        /**
         * Four dot drawables are built per row view: an 18dp red and an 18dp grey circle, both
         * with the text "收" in white at 9dp, a 10dp red circle, and a 6dp light-grey circle.
         */
        private GradientDrawable bigRedCircle;
        private GradientDrawable bigGreyCircle;
        private GradientDrawable middleCircle;
        private GradientDrawable grayCircle;
        private int size;

        public ExpressLogisticsTraceItem(int length) {
            this.size = length;
        }

        @Override
        public int getLayoutResId() {
            return R.layout.item_logistics_express_trace;
        }

        @Override
        public void initViews(View root) {
            tvExpressTraceTime = root.findViewById(R.id.tv_express_trace_time);
            tvExpressTraceContent = root.findViewById(R.id.tv_express_trace_content);
            viewTopLine = root.findViewById(R.id.view_divider_top);
            viewBottomLine = root.findViewById(R.id.view_divider_bottom);
            ivRedDot = root.findViewById(R.id.iv_express_trace_red_dot);

            // Held as a GradientDrawable but created as a TextGradientDrawable, which makes the
            // casts below valid.
            bigRedCircle = new TextGradientDrawable();
            bigRedCircle.setColor(ContextCompat.getColor(root.getContext(), R.color.COLOR_EB002A));
            // 设置形状为圆形
            bigRedCircle.setShape(GradientDrawable.OVAL);
            // 设置大小
            bigRedCircle.setSize(XesDensityUtils.dp2px(18), XesDensityUtils.dp2px(18));
            ((TextGradientDrawable) bigRedCircle).setDrawText("收");
            ((TextGradientDrawable) bigRedCircle).setDrawTextColor(ContextCompat.getColor(root.getContext(), R.color.white));
            ((TextGradientDrawable) bigRedCircle).setDrawTextSize(XesDensityUtils.dp2px(9));


            bigGreyCircle = new TextGradientDrawable();
            bigGreyCircle.setColor(ContextCompat.getColor(root.getContext(), R.color.COLOR_ADB4BE));
            // 设置形状为圆形
            bigGreyCircle.setShape(GradientDrawable.OVAL);
            // 设置大小
            bigGreyCircle.setSize(XesDensityUtils.dp2px(18), XesDensityUtils.dp2px(18));
            ((TextGradientDrawable) bigGreyCircle).setDrawText("收");
            ((TextGradientDrawable) bigGreyCircle).setDrawTextColor(ContextCompat.getColor(root.getContext(), R.color.white));
            ((TextGradientDrawable) bigGreyCircle).setDrawTextSize(XesDensityUtils.dp2px(9));


            middleCircle = new GradientDrawable();
            middleCircle.setColor(ContextCompat.getColor(root.getContext(), R.color.COLOR_EB002A));
            // 设置形状为圆形
            middleCircle.setShape(GradientDrawable.OVAL);
            // 设置大小
            middleCircle.setSize(XesDensityUtils.dp2px(10), XesDensityUtils.dp2px(10));

            grayCircle = new GradientDrawable();
            // 设置颜色
            grayCircle.setColor(Color.parseColor("#D6D9DE"));
            // 设置形状为圆形
            grayCircle.setShape(GradientDrawable.OVAL);
            // 设置大小
            grayCircle.setSize(XesDensityUtils.dp2px(6), XesDensityUtils.dp2px(6));
        }

        @Override
        public void updateViews(ExpressLogisticDetailEntity.TraceItemEntity entity, int position, Object objTag) {
            // A row without a time, such as the address row, collapses its time line.
            if (!TextUtils.isEmpty(entity.getOperateTime())) {
                tvExpressTraceTime.setVisibility(View.VISIBLE);
                tvExpressTraceTime.setText(entity.getOperateTime());
            } else {
                tvExpressTraceTime.setVisibility(View.GONE);
            }

            tvExpressTraceTime.setText(entity.getOperateTime());
            tvExpressTraceContent.setText(entity.getOperateInfo());
            // The first row has no connector above it and the last has none below, so the line
            // stops at both ends of the timeline.
            if (position == 0) {//第一个时候
                viewTopLine.setVisibility(View.INVISIBLE);
            } else {
                viewTopLine.setVisibility(View.VISIBLE);
            }
            if (position == size - 1) {//最后一个的时候
                viewBottomLine.setVisibility(View.INVISIBLE);
            } else {
                viewBottomLine.setVisibility(View.VISIBLE);
            }

            // Dot size falls with age: row 0 gets a large "收" badge (red only when its status is
            // 9), row 1 a medium red dot, and every later row a small grey one.
            if (position == 0) {//第一个点
                if (entity.getExpressStatus() == 9) {
                    ivRedDot.setImageDrawable(bigRedCircle);
                } else {
                    ivRedDot.setImageDrawable(bigGreyCircle);
                }
            } else if (position == 1) {//第二个点
                ivRedDot.setImageDrawable(middleCircle);
            } else {//后面的点
                ivRedDot.setImageDrawable(grayCircle);
            }

            // Rows 0 and 1 keep the dark text color and older rows are greyed. Both branches set
            // the color explicitly, so neither state depends on an earlier call.
            if (position > 1) {
                tvExpressTraceContent.setTextColor(
                        ContextCompat.getColor(tvExpressTraceContent.getContext(), R.color.COLOR_ADB4BE));
                tvExpressTraceTime.setTextColor(
                        ContextCompat.getColor(tvExpressTraceContent.getContext(), R.color.COLOR_ADB4BE));
            } else {
                tvExpressTraceContent.setTextColor(
                        ContextCompat.getColor(tvExpressTraceContent.getContext(), R.color.COLOR_212831));
                tvExpressTraceTime.setTextColor(
                        ContextCompat.getColor(tvExpressTraceContent.getContext(), R.color.COLOR_212831));
            }
        }

        @Override
        public void bindListener() {

        }
    }

    //将null转换成空
    private String getNotNullString(String value) {
        if (!TextUtils.isEmpty(value)) {
            return value;
        } else {
            return "";
        }
    }
}
