/*
 * Renders one logistics package as a single list whose rows can be a status/promise row, product
 * rows and one express row with its tracking trace. initData flattens the package entity into
 * mDataList in that order, and fillData binds the list to a CommonAdapter. The adapter turns each
 * object's class into a type code and turns each code into one of the item classes. The list is
 * built in the constructor, while the list view is filled only for the first page or later through
 * initPageData. The express row nests its own adapter over the trace list, and each trace item
 * styles its dot, lines and colors by its position.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.express;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evrirex.common.base.BasePager;
import com.evrirex.lib.frameutils.image.configfile.TextGradientDrawable;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.item.LogisticsProductListItem;
import com.evrirex.parentsmeeting.modules.xesmall.entity.LogisticsExpressEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.LogisticsPackageEntity;
import com.evrirex.parentsmeeting.modules.xesmall.widget.LinearLayoutForListView;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

public class LogisticsDeliveredPackagePager extends BasePager<LogisticsPackageEntity> {
    private RelativeLayout rlContent;
    private ListView lvLogistics;
    private CommonAdapter commonAdapter;
    /**
     * Row type codes returned by getItemViewType; getItemView maps any code other than
     * ITEM_PRODUCT or ITEM_PROMISE to the express item.
     */
    private static int ITEM_PRODUCT = 0;
    private static final int ITEM_EXPRESS = 1;
    private static final int ITEM_PROMISE = 3;
    private LogisticsPackageEntity logisticsEntity;
    /**
     * Holds the rows in display order: at most one promise row, then the product rows, then at
     * most one express row.
     */
    private List<Object> mDataList = new ArrayList<>();
    boolean mIsFirstPage;
    private String orderNum;

    //已发货和待发货物流信息
    /**
     * 1: 已发货包裹
     * 2：待发货包裹
     */
    private int deliveredType;

    /**
     * Rows are computed right away, but the list view is bound only for the first page; other
     * pages stay empty until initPageData is called.
     */
    public LogisticsDeliveredPackagePager(Context context, LogisticsPackageEntity logisticsEntity,
                                          String orderNum, boolean isFistPager, int type) {
        super(context);
        this.logisticsEntity = logisticsEntity;
        this.mIsFirstPage = isFistPager;
        this.orderNum = orderNum;
        this.deliveredType = type;
        initData();
        if (isFistPager) {
            initPageData();
        }
    }

    @Override
    public View initView() {
        mView = LayoutInflater.from(mContext).inflate(R.layout.pager_logistics_package, null);
        rlContent = mView.findViewById(R.id.rl_page_logistics_package_information_content);
        lvLogistics = mView.findViewById(R.id.lv_page_logistics_package_information);
        return mView;
    }

    @Override
    public void initData() {
        // Clearing first keeps a repeat call from doubling the promise and product rows.
        mDataList.clear();
        LogisticsPackageEntity.PromiseInfoEntity promiseInfoEntity = logisticsEntity.getPromiseInfoEntity();
        if (logisticsEntity.getPromiseInfoEntity() != null) {
            // For packages still to be sent, the delivery address takes the place of the server's
            // info text. A fresh entity is built here, so the original promise entity is left
            // untouched and its date is blanked out.
            if (deliveredType == LogisticsDeliveredFragment.TYPE_DELIVERED_TO_SEND) {
                LogisticsPackageEntity.SendAddressEntity sendAddress = logisticsEntity.getSendAddress();
                String promise = promiseInfoEntity.getPromise();
                // The address is name and phone, then a line break, then province, city, region
                // and street run together. With no address entity it is an empty string.
                String address = sendAddress == null ? "" : sendAddress.getName() + sendAddress.getPhone() + "\n"
                        + sendAddress.getProvince() + sendAddress.getCity() + sendAddress.getRegion() + sendAddress.getAddress();
                String info = "收货信息：" + address;
                LogisticsPackageEntity.PromiseInfoEntity promiseInfo = new LogisticsPackageEntity.PromiseInfoEntity();
                promiseInfo.setPromise(promiseInfoEntity.getPromise());
                promiseInfo.setInfo(info);
                promiseInfo.setDate("");
                // The info text always begins with the receiving label and so is never empty; the
                // check therefore tests the raw address and the promise instead, and the row is
                // dropped when both are blank.
                if (!TextUtils.isEmpty(promise) || !TextUtils.isEmpty(address.trim())) {
                    mDataList.add(promiseInfo);
                }
            } else {
                String promise = promiseInfoEntity.getPromise();
                String info = promiseInfoEntity.getInfo();
                String date = promiseInfoEntity.getDate();
                // For sent packages, the server's promise entity is shown as-is, as long as at
                // least one of its three fields has text.
                if (!TextUtils.isEmpty(promise) || !TextUtils.isEmpty(info) || !TextUtils.isEmpty(date)) {
                    mDataList.add(logisticsEntity.getPromiseInfoEntity());
                }
            }
        }
        if (logisticsEntity.getProductInfo() != null && !logisticsEntity.getProductInfo().isEmpty()) {
            mDataList.addAll(logisticsEntity.getProductInfo());
        }
        LogisticsExpressEntity logisticsExpressEntity = logisticsEntity.getLogisticsExpressEntity();
        List<LogisticsExpressEntity.TraceEntity> traceEntities = logisticsEntity.getTraceEntities();
        // Puts a synthetic "收货地址" entry with no time at the head of the trace list, so it renders
        // at position 0 with the big "收" dot. It is added only when a trace list exists, even an
        // empty one, and that list then gains an entry and becomes non-empty.
        if (logisticsEntity.getSendAddress() != null) {
            LogisticsPackageEntity.SendAddressEntity sendAddress = logisticsEntity.getSendAddress();
            if (traceEntities != null) {
                LogisticsExpressEntity.TraceEntity traceEntity = new LogisticsExpressEntity.TraceEntity();
                String address = "收货地址：" + sendAddress.getProvince() + sendAddress.getCity() + sendAddress.getRegion() + sendAddress.getAddress();
                traceEntity.setContent(address);
                traceEntity.setTime(null);
                traceEntities.add(0, traceEntity);
            }
        }
        // The express row is added only when there is at least one trace entry, counting the
        // address entry added above.
        if (traceEntities != null && !traceEntities.isEmpty()) {
            logisticsExpressEntity.setTrace(traceEntities);
            mDataList.add(logisticsExpressEntity);
        }
    }

    public void initPageData() {
        // Public entry point used by the fragment's page listener and by the constructor for the
        // first page.
        fillData();
    }

    public int getDeliveredType() {
        return deliveredType;
    }

    public void setDeliveredType(int deliveredType) {
        this.deliveredType = deliveredType;
    }

    private void fillData() {
        if (logisticsEntity == null) {
            return;
        }
        // The adapter is created once and bound to mDataList; later calls only hand the same list
        // back through updateData, so rows rebuilt by initData are shown again without a new
        // adapter.
        if (commonAdapter == null) {
            commonAdapter = new CommonAdapter<Object>(mDataList, 3) {
                @Override
                public AdapterItemInterface<Object> getItemView(Object type) {
                    // The type value here is the Integer returned by getItemViewType below,
                    // unboxed for comparison.
                    int itemType = (int) type;
                    if (itemType == ITEM_PRODUCT) {
                        return new LogisticsProductListItem(orderNum, "unshipped", deliveredType);
                    } else if (itemType == ITEM_PROMISE) {
                        return new LogisticsPromiseItem();
                    }
                    return new LogisticsExpressItem();
                }

                @Override
                public Object getItemViewType(Object o) {
                    // Classification goes by runtime class: product and promise entities get their
                    // own codes, and everything else, in practice the LogisticsExpressEntity,
                    // becomes ITEM_EXPRESS.
                    if (o instanceof LogisticsPackageEntity.ProductInfoEntity) {
                        return ITEM_PRODUCT;
                    } else if (o instanceof LogisticsPackageEntity.PromiseInfoEntity) {
                        return ITEM_PROMISE;
                    } else {
                        return ITEM_EXPRESS;
                    }
                }
            };
            lvLogistics.setAdapter(commonAdapter);
        } else {
            commonAdapter.updateData(mDataList);

        }
    }

    /**
     * Renders the status row: an optional sign, a description that is always visible, and an
     * optional time.
     */
    private static class LogisticsPromiseItem implements AdapterItemInterface<Object> {
        private TextView tvSign, tvDesc, tvTime;
        private LinearLayout llStatus;

        @Override
        public int getLayoutResId() {
            return R.layout.item_logistics_promise;
        }

        @Override
        public void initViews(View root) {
            tvSign = root.findViewById(R.id.tv_page_logistics_package_status_info_sign);
            tvDesc = root.findViewById(R.id.tv_page_logistics_package_status_info_desc);
            tvTime = root.findViewById(R.id.tv_page_logistics_package_status_info_time);
            llStatus = root.findViewById(R.id.ll_page_logistics_package_status_info);
        }

        @Override
        public void updateViews(Object object, int pos, Object objTag) {
            LogisticsPackageEntity.PromiseInfoEntity promiseInfoEntity = (LogisticsPackageEntity.PromiseInfoEntity) object;
            String sign = promiseInfoEntity.getPromise();
            String desc = promiseInfoEntity.getInfo();
            String time = promiseInfoEntity.getDate();
            // Each field's branch sets both visibility and text, and the description also sets its
            // color, so what the row shows depends only on the entity being bound.
            if (TextUtils.isEmpty(sign)) {
                tvSign.setVisibility(View.GONE);
            } else {
                tvSign.setText(sign);
                tvSign.setVisibility(View.VISIBLE);
            }
            // An empty description is not hidden; it shows the "暂无物流信息" placeholder in a lighter
            // color instead.
            if (TextUtils.isEmpty(desc)) {
                tvDesc.setVisibility(View.VISIBLE);
                tvDesc.setText("暂无物流信息");
                tvDesc.setTextColor(llStatus.getResources().getColor(R.color.COLOR_ADB4BE));
            } else {
                tvDesc.setTextColor(llStatus.getResources().getColor(R.color.COLOR_212831));
                tvDesc.setText(desc);
                tvDesc.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(time)) {
                tvTime.setVisibility(View.GONE);
            } else {
                tvTime.setText(time);
                tvTime.setVisibility(View.VISIBLE);
            }

        }

        @Override
        public void bindListener() {

        }
    }

    /**
     * Renders the carrier header and a nested trace list that is built from the entity's trace
     * entries on every bind.
     */
    private static class LogisticsExpressItem implements AdapterItemInterface<Object> {
        private TextView tvExpressName;
        private LinearLayoutForListView llExpressTrace;

        @Override
        public int getLayoutResId() {
            return R.layout.item_logistics_express;
        }

        @Override
        public void initViews(View root) {
            tvExpressName = root.findViewById(R.id.tv_express_name);
            llExpressTrace = root.findViewById(R.id.ll_express_trace);
        }

        @Override
        public void updateViews(Object logisticsExpressEntity, int pos, Object objTag) {
            LogisticsExpressEntity logisticsExpressEntity1 = ((LogisticsExpressEntity) logisticsExpressEntity);
            // Header text is the "快递：" label, the carrier name, two spaces and the tracking
            // number.
            tvExpressName.setText("快递：" + logisticsExpressEntity1.getLogisticsName() + "  " + logisticsExpressEntity1.getLogisticsNo());
            llExpressTrace.setAdapter(new CommonAdapter<LogisticsExpressEntity.TraceEntity>(logisticsExpressEntity1.getTrace()) {
                @Override
                public AdapterItemInterface<LogisticsExpressEntity.TraceEntity> getItemView(Object type) {
                    // Each trace item is given the list length so it can recognize the last
                    // position and hide its bottom connector line.
                    return new LogisticsExpressTraceItem(XesEmptyUtils.size(logisticsExpressEntity1.getTrace()));
                }
            });
        }

        @Override
        public void bindListener() {

        }
    }

    /**
     * Draws one trace step as a timeline node with connector lines above and below, a dot, a time
     * and a content text.
     */
    private static class LogisticsExpressTraceItem implements AdapterItemInterface<LogisticsExpressEntity.TraceEntity> {
        private TextView tvExpressTraceTime, tvExpressTraceContent;
        private View viewTopLine, viewBottomLine;
        private ImageView ivRedDot;
        private GradientDrawable bigCircle, middleCircle, grayCircle;
        private int size;

        public LogisticsExpressTraceItem(int size) {
            this.size = size;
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
            // Three dots are built once per item view: an 18dp red circle labelled "收" in white
            // 9dp text, a 10dp red circle and a 6dp gray circle.
            bigCircle = new TextGradientDrawable();
            bigCircle.setColor(ContextCompat.getColor(root.getContext(), R.color.COLOR_FF5E50));
            bigCircle.setShape(GradientDrawable.OVAL);
            bigCircle.setSize(XesDensityUtils.dp2px(18), XesDensityUtils.dp2px(18));
            ((TextGradientDrawable) bigCircle).setDrawText("收");
            ((TextGradientDrawable) bigCircle).setDrawTextColor(ContextCompat.getColor(root.getContext(), R.color.white));
            ((TextGradientDrawable) bigCircle).setDrawTextSize(XesDensityUtils.dp2px(9));
            middleCircle = new GradientDrawable();
            middleCircle.setColor(ContextCompat.getColor(root.getContext(), R.color.COLOR_FF5E50));
            middleCircle.setShape(GradientDrawable.OVAL);
            middleCircle.setSize(XesDensityUtils.dp2px(10), XesDensityUtils.dp2px(10));
            grayCircle = new GradientDrawable();
            grayCircle.setColor(Color.parseColor("#D6D9DE"));
            grayCircle.setShape(GradientDrawable.OVAL);
            grayCircle.setSize(XesDensityUtils.dp2px(6), XesDensityUtils.dp2px(6));
        }

        @Override
        public void updateViews(LogisticsExpressEntity.TraceEntity traceEntity, int pos, Object objTag) {
            // The synthetic address entry has a null time, which leaves the time text empty.
            tvExpressTraceTime.setText(traceEntity.getTime());
            tvExpressTraceContent.setText(traceEntity.getContent());
            // The top connector is hidden on the first step and the bottom one on the last; a
            // single-entry trace (size 1) hides both, leaving a lone dot.
            if (pos == 0) {
                viewTopLine.setVisibility(View.INVISIBLE);
            } else {
                viewTopLine.setVisibility(View.VISIBLE);
            }
            if (pos == size - 1) {
                viewBottomLine.setVisibility(View.INVISIBLE);
            } else {
                viewBottomLine.setVisibility(View.VISIBLE);
            }
            // The dot size steps down by position: index 0 gets the labelled big circle, index 1
            // the middle red one, and index 2 onward the small gray one.
            if (pos == 0) {
                ivRedDot.setImageDrawable(bigCircle);
            } else if (pos == 1) {
                ivRedDot.setImageDrawable(middleCircle);
            } else {
                ivRedDot.setImageDrawable(grayCircle);
            }
            // The first two steps keep dark content text, and their time uses a mid tone; from
            // index 2 on, both texts turn light gray. For example, with four entries, positions 2
            // and 3 are gray and position 3 also has no bottom line.
            if (pos > 1) {
                tvExpressTraceContent.setTextColor(ContextCompat.getColor(tvExpressTraceContent.getContext(), R.color.COLOR_ADB4BE));
                tvExpressTraceTime.setTextColor(ContextCompat.getColor(tvExpressTraceContent.getContext(), R.color.COLOR_ADB4BE));
            } else {
                tvExpressTraceContent.setTextColor(ContextCompat.getColor(tvExpressTraceContent.getContext(), R.color.COLOR_212831));
                tvExpressTraceTime.setTextColor(ContextCompat.getColor(tvExpressTraceContent.getContext(), R.color.COLOR_858C96));
            }

        }

        @Override
        public void bindListener() {

        }
    }
}
