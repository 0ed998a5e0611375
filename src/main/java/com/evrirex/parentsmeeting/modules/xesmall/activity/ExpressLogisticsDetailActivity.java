/*
 * Shows the shipment tracking of one order. start() puts the order number, page type and course id
 * into an Intent, and onCreate binds the views, shows a loading view and reads those extras before
 * it asks OrderDetailBll for the logistics detail. On success the loading view is hidden and
 * fillData shows one of two things: a trace list built by a CommonAdapter of
 * ExpressLogisticsTraceItem rows, with the delivery address put in as the top row, or an
 * empty-state hint. On failure an error view appears, and tapping its centre area sends the
 * request again. onResume and onPause send page start and end tracking events, keyed by the page
 * name that pageType maps to and by the course id.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XesActivity;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.BarUtils;
import com.evrirex.lib.framework.utils.listener.OnUnDoubleClickListener;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.business.OrderDetailBll;
import com.evrirex.parentsmeeting.modules.xesmall.entity.ExpressLogisticDetailEntity;
import com.evrirex.parentsmeeting.modules.xesmall.utils.BuryUtil;
import com.evrirex.parentsmeeting.modules.xesmall.widget.LinearLayoutForListView;
import com.evrirex.lib.frameutils.image.configfile.TextGradientDrawable;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;
import com.evrirex.ui.dataload.DataLoadView;
import com.evrirex.ui.smartrefresh.util.DensityUtil;

import java.util.List;

/**
 * 物流快递详细信息界面
 */
public class ExpressLogisticsDetailActivity extends XesActivity {
    //返回图
    private TextView mTvBack;
    //title的整体背景布局
    private RelativeLayout mRlTopContainer;
    //订单物流信息承诺送达container
    private LinearLayout mLlPromiseInfoContainer;
    //订单物流状态介绍
    private TextView mTvExpressStateDesc;
    //订单物流信息承诺送达的时间
    private TextView mTvExpressPromisedTime;
    //订单物流信息状态更新时间信息
    private TextView mTvExpressStatusChangedTime;
    //物流轨迹跟踪列表的整体布局
    private LinearLayout mLlTraceContainer;
    //快递状态(没有数据)提示
    private TextView mTvEmptyDataHint;
    //快递状态(没有数据)布局
    private RelativeLayout mRlEmptyLogisticsInfoHint;
    //快递公司的名称和编号的展示
    private TextView mTvCompanyName;
    //快递跟踪轨迹列表使用自定义的listview
    private LinearLayoutForListView mLlflvExpressTrace;

    //异常加载动画提示
    private DataLoadView mDataLoadView;

    //网络请求和解析服务类
    private OrderDetailBll mOrderDetailBll;
    //课程ID
    private String courseId;

    /**
     * 传递的订单号
     */
    private String orderNum;

    /**
     * Read from the "pageType" extra, with 0 as the default when the extra is absent. It is used
     * only through getPageName for tracking, and 0 or any unmapped value falls to the default page
     * name.
     */
    private int pageType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initView runs, because every findViewById call there needs
        // it and would otherwise return null.
        setContentView(R.layout.activity_express_logistics_detail);
        super.onCreate(savedInstanceState);
        // initView must come first: the status bar setup, initListener and beginLoading all use
        // the fields it fills. beginLoading comes before initData so the loading view is already
        // showing when the request is sent.
        initView();
        //设置半透明状态栏和状态栏文字黑色
        BarUtils.setTransparentForImageView(ExpressLogisticsDetailActivity.this, mRlTopContainer);
        BarUtils.StatusBarLightMode(ExpressLogisticsDetailActivity.this);
        initListener();
        beginLoading();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // pageType and courseId were read in onCreate, which runs before the first onResume, so
        // the event uses the values from the Intent.
        BuryUtil.pageStartBury(R.string.pv_05_86,getPageName(pageType),courseId);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the page event opened in onResume, using the same resource id, page name and
        // course id so the two events pair up.
        BuryUtil.pageEndBury(R.string.pv_05_86,getPageName(pageType),courseId);

    }

    /**
     * 初始化页面
     */
    private void initView() {
        // Every view the other methods use is looked up here once, so this must run after
        // setContentView and before any method that touches these fields.
        mRlTopContainer = (RelativeLayout) findViewById(R.id.rl_app_title_main);
        mTvBack = findViewById(R.id.tv_title_bar_back);
        mLlPromiseInfoContainer = (LinearLayout) findViewById(R.id.ll_package_logistics_promise_info);
        mTvExpressPromisedTime = (TextView) findViewById(R.id.tv_logistics_package_promised_time);
        mTvExpressStateDesc = (TextView) findViewById(R.id.tv_logistics_package_status_info_desc);
        mTvExpressStatusChangedTime = (TextView) findViewById(R.id.tv_logistics_package_status_changed_time);
        mLlTraceContainer = (LinearLayout) findViewById(R.id.ll_express_trace_container);
        mRlEmptyLogisticsInfoHint = (RelativeLayout) findViewById(R.id.rl_empty_logistics_data_hint);
        mTvCompanyName = (TextView) findViewById(R.id.tv_express_company_name);
        mLlflvExpressTrace = (LinearLayoutForListView) findViewById(R.id.llflv_express_trace);
        mTvEmptyDataHint = (TextView) findViewById(R.id.tv_empty_data_hint);
        mDataLoadView = (DataLoadView) findViewById(R.id.dlv_express_logistics_detail_loading_view);
    }

    private void initListener() {
        // The back control only finishes the activity and keeps no other state.
        mTvBack.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        // The business object is created only if it is missing, so calling initData again would
        // reuse the existing one.
        if (null == mOrderDetailBll) {
            mOrderDetailBll = new OrderDetailBll(mContext);
        }
        // If there is no Intent, orderNum and courseId stay null and pageType stays 0, and the
        // request below is still sent with a null order number.
        if (null != getIntent()) {
            orderNum = getIntent().getStringExtra("orderNum");
            pageType = getIntent().getIntExtra("pageType", 0);
            courseId = getIntent().getStringExtra("courseId");
        }
        //网络请求加载订单物流信息
        getExpressLogisticData();
    }

    /**
     * 获取物流信息的网络请求
     */
    private void getExpressLogisticData() {
        //网络请求物流信息
        mOrderDetailBll.getExpressLogisticDetailInfo(orderNum, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objects) {
                // The loading view is hidden first, then objects[0] is cast to the entity. The
                // callback is expected to put the parsed detail in the first slot.
                stopLoading();
                //返回物流信息数据
                ExpressLogisticDetailEntity expressLogisticInfoEntity = (ExpressLogisticDetailEntity) objects[0];
                //设置页面数据
                fillData(expressLogisticInfoEntity);
            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                // The base class handles the failure first. Then the server message is shown on
                // the error view, which offers a retry.
                super.onDataFail(errStatus, failMsg);
                setLoadingError(failMsg);
            }
        });
    }

    /**
     * Builds the header "快递： " + company name + " ", then each tracking number followed by a
     * space. For example, company "A" with numbers ["1","2"] gives "快递： A 1 2 ". If the list is
     * null or empty, a resource string is appended in place of the numbers.
     */
    private StringBuilder getExpressCompanyName(ExpressLogisticDetailEntity expressLogisticInfoEntity) {
        StringBuilder sbCompanyNameAndTrackingNum = new StringBuilder();
        sbCompanyNameAndTrackingNum.append("快递： ");
        sbCompanyNameAndTrackingNum.append(expressLogisticInfoEntity.getExpressCompanyName());
        sbCompanyNameAndTrackingNum.append(" ");
        List<String> expressNumbers = expressLogisticInfoEntity.getExpressNumList();
        if (null != expressNumbers && expressNumbers.size() > 0) {
            for (int index = 0; index < expressNumbers.size(); index++) {
                String expressNum = expressNumbers.get(index);
                sbCompanyNameAndTrackingNum.append(expressNum);
                sbCompanyNameAndTrackingNum.append(" ");
            }
        } else {
            sbCompanyNameAndTrackingNum.append(ContextManager.getApplication().getResources().getString(R.string.xesmall_less_express_company_info));
        }
        return sbCompanyNameAndTrackingNum;
    }

    /**
     * 填充数据
     *
     * @param expressLogisticInfoEntity
     */
    private void fillData(ExpressLogisticDetailEntity expressLogisticInfoEntity) {
        // The list branch runs only when the trace list is non-null and non-empty. Element 0 is
        // treated as the newest trace and feeds the summary fields at the top.
        if (expressLogisticInfoEntity.getTraceItemEntityList() != null && expressLogisticInfoEntity.getTraceItemEntityList().size() > 0) {
            ExpressLogisticDetailEntity.TraceItemEntity lastItem = expressLogisticInfoEntity.getTraceItemEntityList().get(0);
            //先填充最新物流信息
            setText(mTvExpressPromisedTime, expressLogisticInfoEntity.getPromiseMsg());
            setText(mTvExpressStateDesc, lastItem.getOperateInfo());
            setText(mTvExpressStatusChangedTime, lastItem.getOperateTime());
            //快递公司名称和快递单号
            setText(mTvCompanyName, getExpressCompanyName(expressLogisticInfoEntity).toString());

            List<ExpressLogisticDetailEntity.TraceItemEntity> expressTraceEntities = expressLogisticInfoEntity.getTraceItemEntityList();
            ExpressLogisticDetailEntity.DetailAddress detailAddress = expressLogisticInfoEntity.getDetailAddress();
            // When an address is present, an extra row is inserted at index 0 of the list given to
            // the adapter. Its time is null, so its time view hides in updateViews, and it carries
            // the delivery status so row 0 can choose between a red and a grey badge.
            if (null!=expressTraceEntities&&null!=detailAddress){
                //收货地址作为第一条轨迹展示
                ExpressLogisticDetailEntity.TraceItemEntity traceItemEntity = new ExpressLogisticDetailEntity.TraceItemEntity();
                String address = "收货地址：" + detailAddress.getProvinceName() + detailAddress.getCityName() + detailAddress.getCountyName() + detailAddress.getDetailAddress();
                traceItemEntity.setOperateInfo(address);
                traceItemEntity.setOperateTime(null);
                int expressStatus = expressLogisticInfoEntity.getDeliveryStatus();
                traceItemEntity.setExpressStatus(expressStatus);
                expressTraceEntities.add(0,traceItemEntity);
            }
            // The count is read again through the getter after the insert. Each row uses it as its
            // size to find the last position, so it must equal the length of the list given to the
            // adapter, or the bottom line is hidden on the wrong row.
            int expressTraceCount = expressLogisticInfoEntity.getTraceItemEntityList().size();
            // getItemView makes a new row holder each time it is called, and each holder gets the
            // same count.
            mLlflvExpressTrace.setAdapter(new CommonAdapter<ExpressLogisticDetailEntity.TraceItemEntity>(expressTraceEntities) {
                @Override
                public AdapterItemInterface<ExpressLogisticDetailEntity.TraceItemEntity> getItemView(Object type) {
                    return new ExpressLogisticsTraceItem(expressTraceCount);
                }
            });

            // All three visibilities are set explicitly here: summary and trace shown, empty hint
            // hidden.
            mLlPromiseInfoContainer.setVisibility(View.VISIBLE);
            mLlTraceContainer.setVisibility(View.VISIBLE);
            mRlEmptyLogisticsInfoHint.setVisibility(View.GONE);
        } else {
            // No trace data. When the delivery status is 1, the promise message stays and a fixed
            // status text is shown with no time. The promise container's visibility is not changed
            // on this path.
            if (expressLogisticInfoEntity.getDeliveryStatus() == 1) {
                //未发货且无物流信息
                setText(mTvExpressPromisedTime, expressLogisticInfoEntity.getPromiseMsg());
                setText(mTvExpressStateDesc, ContextManager.getApplication().getResources().getString(R.string.xesmall_express_unsend_and_less_info));
                setText(mTvExpressStatusChangedTime, null);
                mLlTraceContainer.setVisibility(View.GONE);
            } else {
                // For any other status the summary and trace areas are both hidden, and only the
                // empty hint below is shown, with its own text.
                mLlPromiseInfoContainer.setVisibility(View.GONE);
                mLlTraceContainer.setVisibility(View.GONE);
                //快递无轨迹信息
                mTvEmptyDataHint.setText(ContextManager.getApplication().getResources().getString(R.string.xesmall_less_express_info));
            }

            //展示无物流信息提示
            mRlEmptyLogisticsInfoHint.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 开启网络加载的动画展示
     */
    private void beginLoading() {
        // The loading view gets a white background and its own loading background is turned off
        // before it starts. This also runs on every retry from the error view.
        mDataLoadView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        mDataLoadView.setShowLoadingBackground(false);
        mDataLoadView.showLoadingView();
    }

    /**
     * 停止网络加载动画态
     */
    private void stopLoading() {
        // Called only on success; the failure path switches the same view to its error state.
        mDataLoadView.hideLoadingView();
    }

    /**
     * 展示加载失败页面，点击后重新加载
     *
     * @param errorMsg
     */
    private void setLoadingError(String errorMsg) {
        // The server message becomes the tip text on the error view.
        mDataLoadView.setDataIsEmptyTipResource(errorMsg);
        mDataLoadView.showErrorView(4, 2);
        // The centre area is looked up inside the DataLoadView after the error view is shown. A
        // tap restarts the loading view and repeats the request, and each failure sets a new
        // listener on it.
        RelativeLayout rl_error_center_main = (RelativeLayout) mDataLoadView.findViewById(R.id.rl_error_center_main);
        rl_error_center_main.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                beginLoading();
                getExpressLogisticData();
            }
        });

    }

    /**
     * Null or empty content sets the view to GONE. Any other content makes it visible and sets it
     * as the text.
     */
    private void setText(TextView textView, String content) {
        if (!TextUtils.isEmpty(content)) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(content);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    //快递跟踪轨迹自定义适配item
    private static class ExpressLogisticsTraceItem implements AdapterItemInterface<ExpressLogisticDetailEntity.TraceItemEntity> {

        //展示发生时间
        private TextView tvExpressTraceTime;
        //展示发生时间所引起的变化内容
        private TextView tvExpressTraceContent;

        //连接圆圈的顶部线条，第一条数据隐藏
        private View viewTopLine;
        //连接圆圈的底部线条，最后一条数据隐藏
        private View viewBottomLine;

        //最上面一个文字红色
        private GradientDrawable bigRedCircle;
        //最上面一个文字灰色
        private GradientDrawable bigGreyCircle;
        //中间等级的红色
        private GradientDrawable middleCircle;
        //较小的灰色
        private GradientDrawable grayCircle;
        //圆圈图片
        private ImageView ivRedDot;

        /**
         * The number of rows in the list, set once in the constructor. updateViews compares each
         * position with size - 1 to find the last row.
         */
        private int size;

        /**
         * size is fixed for the life of this row holder, so it matches the list only as long as
         * that list does not change length.
         */
        public ExpressLogisticsTraceItem(int size) {
            this.size = size;
        }

        @Override
        public int getLayoutResId() {
            return R.layout.item_logistics_express_trace;
        }

        @Override
        public void initViews(View parent) {
            // Runs once per row view. The four badge drawables are built here and shared across
            // the later updateViews calls for that view.
            tvExpressTraceTime = parent.findViewById(R.id.tv_express_trace_time);
            tvExpressTraceContent = parent.findViewById(R.id.tv_express_trace_content);
            viewTopLine = parent.findViewById(R.id.view_divider_top);
            viewBottomLine = parent.findViewById(R.id.view_divider_bottom);
            ivRedDot = parent.findViewById(R.id.iv_express_trace_red_dot);

            // The 18dp red badge drawn with "收" in 9dp white text. A TextGradientDrawable is used
            // so text can be drawn inside the oval.
            bigRedCircle = new TextGradientDrawable();
            bigRedCircle.setColor(ContextCompat.getColor(parent.getContext(), R.color.COLOR_EB002A));
            bigRedCircle.setShape(GradientDrawable.OVAL);
            bigRedCircle.setSize(DensityUtil.dp2px(18), DensityUtil.dp2px(18));
            ((TextGradientDrawable) bigRedCircle).setDrawText("收");
            ((TextGradientDrawable) bigRedCircle).setDrawTextColor(ContextCompat.getColor(parent.getContext(), R.color.white));
            ((TextGradientDrawable) bigRedCircle).setDrawTextSize(DensityUtil.dp2px(9));
            // Same as the red badge but grey, for row 0 when its status is not 9.
            bigGreyCircle = new TextGradientDrawable();
            bigGreyCircle.setColor(ContextCompat.getColor(parent.getContext(), R.color.COLOR_ADB4BE));
            bigGreyCircle.setShape(GradientDrawable.OVAL);
            bigGreyCircle.setSize(DensityUtil.dp2px(18), DensityUtil.dp2px(18));
            ((TextGradientDrawable) bigGreyCircle).setDrawText("收");
            ((TextGradientDrawable) bigGreyCircle).setDrawTextColor(ContextCompat.getColor(parent.getContext(), R.color.white));
            ((TextGradientDrawable) bigGreyCircle).setDrawTextSize(DensityUtil.dp2px(9));

            // A plain 10dp red dot, used only at position 1.
            middleCircle = new GradientDrawable();
            middleCircle.setColor(ContextCompat.getColor(parent.getContext(), R.color.COLOR_EB002A));
            middleCircle.setShape(GradientDrawable.OVAL);
            middleCircle.setSize(DensityUtil.dp2px(10), DensityUtil.dp2px(10));
            // A plain 6dp grey dot, used for position 2 and after.
            grayCircle = new GradientDrawable();
            grayCircle.setColor(Color.parseColor("#D6D9DE"));
            grayCircle.setShape(GradientDrawable.OVAL);
            grayCircle.setSize(DensityUtil.dp2px(6), DensityUtil.dp2px(6));
        }

        @Override
        public void updateViews(ExpressLogisticDetailEntity.TraceItemEntity expressTraceEntity, int position, Object o) {
            //展示时间和轨迹状态内容描述
            if (!TextUtils.isEmpty(expressTraceEntity.getOperateTime())) {
                tvExpressTraceTime.setVisibility(View.VISIBLE);
                tvExpressTraceTime.setText(expressTraceEntity.getOperateTime());
            } else {
                tvExpressTraceTime.setVisibility(View.GONE);
            }
            tvExpressTraceTime.setText(expressTraceEntity.getOperateTime());
            tvExpressTraceContent.setText(expressTraceEntity.getOperateInfo());
            // INVISIBLE, not GONE, so the first row keeps the line's space and its badge stays
            // aligned with the rows below.
            if (position == 0) {
                //第一条数据不需要显示顶部线条
                viewTopLine.setVisibility(View.INVISIBLE);
            } else {
                viewTopLine.setVisibility(View.VISIBLE);
            }

            // The last row hides its bottom line. For example, with size 5 that is position 4, and
            // with size 1 the only row hides both lines.
            if (position == size - 1) {
                //最后一条数据不需要显示底部线条
                viewBottomLine.setVisibility(View.INVISIBLE);
            } else {
                viewBottomLine.setVisibility(View.VISIBLE);
            }

            //分割最新轨迹信息信息和历史轨迹信息的等级，
            if (position == 0) {
                //第一条轨迹按状态展示红色或灰色的“收”字圆章
                if (expressTraceEntity.getExpressStatus() == 9) {
                    // Row 0 always gets the large "收" badge: red when the entry's express status
                    // is 9, grey for any other status.
                    ivRedDot.setImageDrawable(bigRedCircle);
                } else {
                    ivRedDot.setImageDrawable(bigGreyCircle);
                }
            } else {
                // Position 1 gets the 10dp red dot and every later row gets the 6dp grey dot, so
                // the badge shrinks from the newest entries to the older ones.
                if (position == 1) {
                    ivRedDot.setImageDrawable(middleCircle);
                } else {
                    ivRedDot.setImageDrawable(grayCircle);
                }
            }

            //文字描述颜色变化
            if (position>1) {
                // Rows 2 and after get grey text, while rows 0 and 1 get dark text. Both branches
                // set both colours, so a reused row view never keeps the colour from a previous
                // position.
                tvExpressTraceContent.setTextColor(ContextCompat.getColor(tvExpressTraceContent.getContext(), R.color.COLOR_ADB4BE));
                tvExpressTraceTime.setTextColor(ContextCompat.getColor(tvExpressTraceContent.getContext(), R.color.COLOR_ADB4BE));
            } else {
                tvExpressTraceContent.setTextColor(ContextCompat.getColor(tvExpressTraceContent.getContext(), R.color.COLOR_212831));
                tvExpressTraceTime.setTextColor(ContextCompat.getColor(tvExpressTraceContent.getContext(), R.color.COLOR_212831));
            }
        }

        /**
         * The rows have no click handling.
         */
        @Override
        public void bindListener() {

        }
    }

    /**
     * The extra keys written here must match the keys initData reads. A missing or mismatched key
     * leaves the matching field null or 0.
     */
    public static void start(Context context, String orderNum, int pageType, String courseId) {
        Intent intent = new Intent(context, ExpressLogisticsDetailActivity.class);
        intent.putExtra("orderNum", orderNum);
        intent.putExtra("pageType", pageType);
        intent.putExtra("courseId", courseId);
        context.startActivity(intent);
    }

    /**
     * Maps page types 1, 2 and 3 to their tracking names. Any other value, including the default
     * 0, returns "yiqianshou".
     */
    private String getPageName(int pageType){
        switch (pageType){
            case 1:
                return "quanbu";
            case 2:
                return "daifahuo";
            case 3:
                return "daishouhuo";
            default:
                return "yiqianshou";
        }
    }
}
