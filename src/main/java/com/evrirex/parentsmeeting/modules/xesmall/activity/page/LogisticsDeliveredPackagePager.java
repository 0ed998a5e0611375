/*
 * Shows one shipped package of an order as a single list that mixes three kinds of rows: an
 * optional status card, one row per product, and one express card that holds the carrier name and
 * a nested tracking timeline. initData flattens the package entity into mDataList in that order,
 * putting the delivery address first in the trace list so it becomes the top timeline step.
 * fillData binds mDataList to a CommonAdapter whose getItemViewType picks a row class from each
 * element's class. The constructor always runs initData but binds only when isFirstPage is true;
 * other pages stay unbound until initPageData is called. Each timeline row styles itself by its
 * position and by the trace count it was given.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.page;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.common.base.BasePager;
import com.evrirex.lib.framework.utils.ListUtil;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.item.LogisticsProductListItem;
import com.evrirex.parentsmeeting.modules.xesmall.entity.LogisticsExpressEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.LogisticsPackageEntity;
import com.evrirex.parentsmeeting.modules.xesmall.widget.LinearLayoutForListView;
import com.evrirex.lib.frameutils.image.configfile.TextGradientDrawable;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;
import com.evrirex.ui.smartrefresh.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 已发出单个物流详情
 */

public class LogisticsDeliveredPackagePager extends BasePager<LogisticsPackageEntity> {

    /**
     * Flattened, mixed-type rows for the outer list: at most one PromiseInfoEntity, then
     * ProductInfoEntity items, then at most one LogisticsExpressEntity.
     */
    private List<Object> mDataList;
    private ListView lvLogistics;
    private CommonAdapter commonAdapter;
    /**
     * Passed to every LogisticsProductListItem when getItemView builds one, so a new value reaches
     * only product rows built after setDeliveredType is called.
     */
    private int deliveredType;

    /**
     * Row type keys returned by getItemViewType and switched on in getItemView; both methods must
     * use the same three values.
     */
    final int ITEM_PRODUCT = 0;
    final int ITEM_EXPRESS = 1;
    final int ITEM_PROMISE = 3;

    LogisticsPackageEntity logisticsEntity;
    private RelativeLayout rlContent;
    boolean mIsFirstPage;
    private String orderNum;

    /**
     * initData runs before any binding, so mDataList is already filled when the first page creates
     * its adapter.
     */
    public LogisticsDeliveredPackagePager(Context context, LogisticsPackageEntity entity,String orderNum, boolean isFirstPage) {
        super(context);
        mDataList = new ArrayList<>();
        logisticsEntity = entity;
        mIsFirstPage = isFirstPage;
        this.orderNum=orderNum;
        initData();
        // Pages that are not first keep their data unbound here; initPageData binds them later.
        if (isFirstPage) {
            initPageData();
        }

    }

    @Override
    public View initView() {

        mView = LayoutInflater.from(mContext).inflate(R.layout.pager_logistics_package, null);
        rlContent = (RelativeLayout) mView.findViewById(R.id.rl_page_logistics_package_information_content);
        lvLogistics = (ListView) mView.findViewById(R.id.lv_page_logistics_package_information);
        return mView;
    }

    @Override
    public void initData() {

        // Clearing first means a rebuild replaces the rows rather than appending to them.
        mDataList.clear();
         LogisticsPackageEntity.PromiseInfoEntity promiseInfoEntity=logisticsEntity.getPromiseInfoEntity();
        if(logisticsEntity.getPromiseInfoEntity()!=null){
            String promise=promiseInfoEntity.getPromise();
            String info =promiseInfoEntity.getInfo();
            String date =promiseInfoEntity.getDate();
            // The status card is added if any one of the three texts is non-empty; for example, a
            // card with only a date still gets a row.
            if(!TextUtils.isEmpty(promise)||(!TextUtils.isEmpty(info))||(!TextUtils.isEmpty(date))){
                mDataList.add(logisticsEntity.getPromiseInfoEntity());
            }
        }
        // Products keep their entity order and come after the status card.
        if(logisticsEntity.getProductInfo()!=null&&!logisticsEntity.getProductInfo().isEmpty()){
            mDataList.addAll(logisticsEntity.getProductInfo());
        }
        LogisticsExpressEntity logisticsExpressEntity = logisticsEntity.getLogisticsExpressEntity();
        List<LogisticsExpressEntity.TraceEntity> traceEntities=logisticsEntity.getTraceEntities();
        // The address row is added only when both a send address and a trace list exist; with a
        // null trace list there is no timeline to extend.
        if(logisticsEntity!=null&&logisticsEntity.getSendAddress()!=null){
            LogisticsPackageEntity.SendAddressEntity sendAddressEntity = logisticsEntity.getSendAddress();
            if(traceEntities!=null){
                LogisticsExpressEntity.TraceEntity traceEntity=new LogisticsExpressEntity.TraceEntity();
                // The address parts are joined with no separators, in the order province, city,
                // region, street address.
                traceEntity.setContent("收货地址："+sendAddressEntity.getProvince()+sendAddressEntity.getCity()+sendAddressEntity.getRegion()+sendAddressEntity.getAddress());
                // A null time leaves this row's time view empty, because setText(null) on a
                // TextView shows no text.
                traceEntity.setTime(null);
                // Index 0 makes the address the top timeline step, which LogisticsExpressTraceItem
                // draws with the large red circle.
                traceEntities.add(0,traceEntity);
            }
        }
        // The express card is added only when at least one trace exists, counting the address row
        // added above.
        if(traceEntities!=null&&!traceEntities.isEmpty()){
            logisticsExpressEntity.setTrace(traceEntities);
            mDataList.add(logisticsExpressEntity);
        }

    }

    public void initPageData() {
        fillData();
    }

    public int getDeliveredType() {
        return deliveredType;
    }

    public void setDeliveredType(int deliveredType) {
        this.deliveredType = deliveredType;
    }

    /**
     * 填充数据
     */
    private void fillData() {
         // With no entity there is nothing to show, so no adapter is created.
         if(logisticsEntity==null){
             return;
         }
        if (commonAdapter == null) {
            // The first call creates the adapter and attaches it to lvLogistics; later calls reuse
            // it and only pass it the refreshed list.
            commonAdapter = new CommonAdapter<Object>(mDataList, 3) {
                @Override
                public AdapterItemInterface<Object> getItemView(Object type) {
                    // type is the value returned by getItemViewType below, so the cast to int
                    // always gets one of the ITEM constants.
                    int itemType = (int) type;
                    switch (itemType) {

                        case ITEM_PRODUCT:
                            return new LogisticsProductListItem(orderNum, "unshipped",deliveredType);
                        case ITEM_PROMISE:
                            return new LogisticsPromiseItem();
                        case ITEM_EXPRESS:
                        // Any element that is neither a product nor a status card, and any unknown
                        // type, falls through to the express row.
                        default:
                            return new LogisticsExpressItem();
                    }
                }
                @Override
                public Object getItemViewType(Object o) {
                    // Rows are classified by the runtime class of each mDataList element.
                    if (o instanceof LogisticsPackageEntity.ProductInfoEntity) {
                        return ITEM_PRODUCT;
                    }else if(o instanceof LogisticsPackageEntity.PromiseInfoEntity){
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
     * 快递名称及物流轨迹
     */
    private static class LogisticsExpressItem implements AdapterItemInterface<Object> {

        /**
         * Renders the express card: a carrier heading, plus a nested list with one
         * LogisticsExpressTraceItem per trace entry.
         */
        private TextView tvExpressName;
        private LinearLayoutForListView llExpressTrace;


        @Override
        public int getLayoutResId() {
            return R.layout.item_logistics_express;
        }

        @Override
        public void initViews(View rootView) {

            tvExpressName = rootView.findViewById(R.id.tv_express_name);
            llExpressTrace = rootView.findViewById(R.id.ll_express_trace);
        }

        @Override
        public void updateViews(Object object, int position, Object objectType) {
            LogisticsExpressEntity logisticsExpressEntity = (LogisticsExpressEntity) object;

            // The carrier name and tracking number are joined with two spaces after a fixed label.
            tvExpressName.setText("快递："+logisticsExpressEntity.getLogisticsName()+"  "+ logisticsExpressEntity.getLogisticsNo() );
            // A new inner adapter is built on every bind, so a reused card always shows the
            // current entity's traces.
            llExpressTrace.setAdapter(new CommonAdapter<LogisticsExpressEntity.TraceEntity>(logisticsExpressEntity.getTrace()) {
                @Override
                public AdapterItemInterface<LogisticsExpressEntity.TraceEntity> getItemView(Object type) {
                    // Each trace row gets the total trace count so it can tell whether it is the
                    // last step.
                    return new LogisticsExpressTraceItem(ListUtil.size(logisticsExpressEntity.getTrace()));
                }
            });
        }

        @Override
        public void bindListener() {

        }
    }

    /**
     * One step of the tracking timeline; its connector lines, dot and text colors depend on its
     * position among size steps.
     */
    private static class LogisticsExpressTraceItem implements AdapterItemInterface<LogisticsExpressEntity.TraceEntity> {

        private TextView tvExpressTraceContent;
        private TextView tvExpressTraceTime;
        private View viewTopLine;
        private View viewBottomLine;
        private ImageView ivRedDot;

        private GradientDrawable bigCircle;
        private GradientDrawable middleCircle;
        private GradientDrawable grayCircle;
        /**
         * Total number of steps in the timeline, fixed at construction; used to hide the bottom
         * connector on the last row.
         */
        private int size;

        public LogisticsExpressTraceItem(int size) {
            this.size = size;
        }

        @Override
        public int getLayoutResId() {
            return R.layout.item_logistics_express_trace;
        }

        @Override
        public void initViews(View rootView) {

            tvExpressTraceTime = rootView.findViewById(R.id.tv_express_trace_time);
            tvExpressTraceContent = rootView.findViewById(R.id.tv_express_trace_content);
            viewTopLine = rootView.findViewById(R.id.view_divider_top);
            viewBottomLine = rootView.findViewById(R.id.view_divider_bottom);
            ivRedDot = rootView.findViewById(R.id.iv_express_trace_red_dot);

            // Top-step marker: an 18dp red circle drawn with a white 9dp character, built once per
            // inflated row and reused on every bind.
            bigCircle = new TextGradientDrawable();
            bigCircle.setColor(ContextCompat.getColor(rootView.getContext(), R.color.COLOR_FF5E50));
            bigCircle.setShape(GradientDrawable.OVAL);
            bigCircle.setSize(DensityUtil.dp2px(18), DensityUtil.dp2px(18));
            ((TextGradientDrawable) bigCircle).setDrawText("收");
            ((TextGradientDrawable) bigCircle).setDrawTextColor(ContextCompat.getColor(rootView.getContext(), R.color.white));
            ((TextGradientDrawable) bigCircle).setDrawTextSize(DensityUtil.dp2px(9));
            // Second-step marker: a plain 10dp red circle.
            middleCircle = new GradientDrawable();
            middleCircle.setColor(ContextCompat.getColor(rootView.getContext(), R.color.COLOR_FF5E50));
            middleCircle.setShape(GradientDrawable.OVAL);
            middleCircle.setSize(DensityUtil.dp2px(10), DensityUtil.dp2px(10));
            // Marker for every later step: a 6dp gray circle.
            grayCircle = new GradientDrawable();
            grayCircle.setColor(Color.parseColor("#D6D9DE"));
            grayCircle.setShape(GradientDrawable.OVAL);
            grayCircle.setSize(DensityUtil.dp2px(6), DensityUtil.dp2px(6));
        }


        @Override
        public void updateViews(LogisticsExpressEntity.TraceEntity object, int position, Object objectType) {

            tvExpressTraceTime.setText(object.getTime());
            tvExpressTraceContent.setText(object.getContent());
            // The first step has no step above it, so its top connector is hidden; INVISIBLE keeps
            // its space so the dots stay aligned.
            if (position == 0) {
                viewTopLine.setVisibility(View.INVISIBLE);
            } else {
                viewTopLine.setVisibility(View.VISIBLE);
            }
            // The last step hides its bottom connector; for example, with size 4, position 3 shows
            // only a top line.
            if (position == size - 1) {
                viewBottomLine.setVisibility(View.INVISIBLE);
            } else {
                viewBottomLine.setVisibility(View.VISIBLE);
            }
            // Positions 0 and 1 get the two red markers and every later step gets the gray one.
            if (position == 0) {
                ivRedDot.setImageDrawable(bigCircle);
            } else if (position == 1) {
                ivRedDot.setImageDrawable(middleCircle);
            } else {
                ivRedDot.setImageDrawable(grayCircle);
            }
            // The two newest steps keep dark text and all older steps are grayed; each branch sets
            // both colors so a reused row never keeps the previous row's colors.
            if (position > 1) {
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
    /**
     * 物流包裹状态
     */
    private static class LogisticsPromiseItem implements AdapterItemInterface<Object> {

        /**
         * Renders the status card: a sign text, a description and a time, each shown or hidden
         * from its own field.
         */
        private TextView tvSign;
        private TextView tvDesc;
        private TextView tvTime;
        private LinearLayout llStatus;

        @Override
        public int getLayoutResId() {
            return R.layout.item_logistics_promise;
        }

        @Override
        public void initViews(View rootView) {

            tvSign = rootView.findViewById(R.id.tv_page_logistics_package_status_info_sign);
            tvDesc = rootView.findViewById(R.id.tv_page_logistics_package_status_info_desc);
            tvTime = rootView.findViewById(R.id.tv_page_logistics_package_status_info_time);
            llStatus = rootView.findViewById(R.id.ll_page_logistics_package_status_info);
        }

        @Override
        public void updateViews(Object object, int position, Object objectType) {

            // Only PromiseInfoEntity elements are routed to this item, so the cast matches what
            // getItemViewType assigns.
            LogisticsPackageEntity.PromiseInfoEntity promiseInfoEntity = (LogisticsPackageEntity.PromiseInfoEntity) object;
            String promise=promiseInfoEntity.getPromise();
            String info=promiseInfoEntity.getInfo();
            String date=promiseInfoEntity.getDate();
            // A missing sign text removes its view entirely, with GONE rather than INVISIBLE.
            if(TextUtils.isEmpty(promise)){
                tvSign.setVisibility(View.GONE);
            } else {
                tvSign.setText(promise);
                tvSign.setVisibility(View.VISIBLE);
            }

            // The description is never hidden; an empty value is replaced by a gray placeholder
            // message, and a real value is shown in dark text.
            if (TextUtils.isEmpty(info)) {
                tvDesc.setVisibility(View.VISIBLE);
                tvDesc.setText("暂无物流信息");
                tvDesc.setTextColor(llStatus.getResources().getColor(R.color.COLOR_ADB4BE));
            } else {
                tvDesc.setTextColor(llStatus.getResources().getColor(R.color.COLOR_212831));
                tvDesc.setText(info);
                tvDesc.setVisibility(View.VISIBLE);
            }

            // The time line appears only when a date is present.
            if (!TextUtils.isEmpty(date)) {
                tvTime.setText(date);
                tvTime.setVisibility(View.VISIBLE);
            } else {
                tvTime.setVisibility(View.GONE);
            }
        }

        @Override
        public void bindListener() {

        }
    }





}
