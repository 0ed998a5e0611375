/*
 * Shows the unshipped part of an order's logistics. The order number comes from the arguments,
 * where a non-empty "orderNumber" inside the "extrakey_jsonparam" JSON replaces the plain
 * "orderNum" extra. OrderDetailBll is then asked for the order's packages, and on success only the
 * first package is shown. Its send address, its products and a fixed tip string are collected into
 * one mixed list. A CommonAdapter then picks a row view for each entry by its class. setData
 * writes into the ListView that initView looks up.
 */
package com.evrirex.parentsmeeting.modules.xesmall.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XrsBaseFragment;
import com.evrirex.common.base.XrsUiManagerInterface;
import com.evrirex.lib.framework.utils.ListUtil;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.item.LogisticsAddressListItem;
import com.evrirex.parentsmeeting.modules.xesmall.activity.item.LogisticsProductListItem;
import com.evrirex.parentsmeeting.modules.xesmall.business.OrderDetailBll;
import com.evrirex.parentsmeeting.modules.xesmall.entity.LogisticsPackageEntity;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.xutils.common.util.DensityUtil;

/**
 * 未发货
 */
public class LogisticsUnDeliveredFragment extends XrsBaseFragment {

    /**
     * Looked up in initView; setData calls setAdapter on it, so it must be set by the time the
     * package callback runs.
     */
    private ListView mListView;
    private OrderDetailBll orderDetailBll;

    /**
     * Rows in display order: address, then products, then the tip string. It is never cleared, so
     * each setData call appends to what is already there.
     */
    private List<Object> mDataList = new ArrayList<>();

    /**
     * Taken from the "orderNum" extra and possibly replaced by the JSON parameter; stays null when
     * the fragment has no arguments.
     */
    private String orderNum;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_logistics_undelivered, container, false);
    }

    @Override
    public void initView() {
        mListView = (ListView) mView.findViewById(R.id.lv_undelivered_list);

    }

    @Override
    public void initData(Bundle bundle) {
        Bundle extras = getArguments();
        if (extras != null) {
            orderNum = extras.getString("orderNum");
            // Runs after the plain extra is read, so a non-empty JSON order number wins over it.
            parserJsonParams(extras);
        }

        orderDetailBll = new OrderDetailBll(getContext());

        // The request uses orderNum as resolved above, even when it is null, and results arrive
        // through the callback below.
        orderDetailBll.getOrderPackages(orderNum, 2, new DataLoadEntity(R.id.rl_logistics_undelivered_container, 4), new AbstractBusinessDataCallBack() {

            @Override
            public void onDataSucess(Object... objData) {

                // The first callback argument is cast to the package list. ListUtil.size guards
                // against an empty result, and only the first package is displayed.
                List<LogisticsPackageEntity> entityList = (List<LogisticsPackageEntity>) objData[0];
                if (ListUtil.size(entityList) > 0) {
                    setData(entityList.get(0));
                }
            }
        });
    }

    /**
     * A missing key, an empty JSON string or an empty "orderNumber" leaves orderNum unchanged.
     * Malformed JSON is caught and printed, which also keeps the earlier value.
     */
    private void parserJsonParams(Bundle extras) {
        try {
            if (extras.containsKey("extrakey_jsonparam")) {
                String json = extras.getString("extrakey_jsonparam");
                if (TextUtils.isEmpty(json)) {
                    return;
                }
                JSONObject jsonObject = new JSONObject(json);

                String orderNumber = jsonObject.optString("orderNumber");
                if (!TextUtils.isEmpty(orderNumber)) {
                    orderNum = orderNumber;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An address plus two products gives four rows: address, product, product, tip. A package with
     * neither still shows the tip row alone.
     */
    public void setData(LogisticsPackageEntity logisticsPackageEntity) {
        //区域
        if (logisticsPackageEntity.getSendAddress() != null) {
            mDataList.add(logisticsPackageEntity.getSendAddress());
        }
        //产品
        if (logisticsPackageEntity.getProductInfo() != null) {
            for (LogisticsPackageEntity.ProductInfoEntity productInfoEntity : logisticsPackageEntity.getProductInfo()) {
                mDataList.add(productInfoEntity);
            }
        }
        //提示
        mDataList.add("配套教辅预计开课前7天左右陆续发货 请您耐心等待");

        mListView.setAdapter(new CommonAdapter<Object>(mDataList, 3) {
            @Override
            public AdapterItemInterface<Object> getItemView(Object type) {
                // The value comes from getItemViewType below, so it is always a boxed 0, 1 or 2.
                int itemType = (int) type;
                if (itemType == 0) {
                    // Product rows get the order number and the "unshipped" label.
                    return new LogisticsProductListItem(orderNum, "unshipped", -1);
                } else if (itemType == 1) {
                    return new LogisticsAddressListItem();
                } else {
                    return new TextTipsAdapterItemInterface();
                }
            }

            @Override
            public Object getItemViewType(Object o) {
                // These codes must match the branches in getItemView. Anything that is neither a
                // product nor an address, here only the tip string, gets 2.
                if (o instanceof LogisticsPackageEntity.ProductInfoEntity) {
                    return 0;
                } else if (o instanceof LogisticsPackageEntity.SendAddressEntity) {
                    return 1;
                } else {
                    return 2;
                }
            }
        });
    }

    @Override
    public XrsUiManagerInterface initUi() {
        return null;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Renders the tip string row, styling the shared item_simple_text layout in code.
     */
    class TextTipsAdapterItemInterface implements AdapterItemInterface<Object> {
        private TextView textView;

        @Override
        public int getLayoutResId() {
            return R.layout.item_simple_text;
        }

        @Override
        public void initViews(View rootView) {
            textView = (TextView) rootView.findViewById(R.id.tv_text);
            // The cast assumes the parent of tv_text in that layout is a LinearLayout; any other
            // parent throws ClassCastException.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
            layoutParams.topMargin = DensityUtil.dip2px(21f);
            layoutParams.bottomMargin = DensityUtil.dip2px(32f);
            textView.setLayoutParams(layoutParams);
            textView.setPadding(DensityUtil.dip2px(70f), 0, DensityUtil.dip2px(70f), 0);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(14f);
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.COLOR_ADB4BE));
        }

        @Override
        public void updateViews(Object data, int position, Object objTag) {
            // The cast holds because only the tip String is mapped to this row type.
            textView.setText((String) data);
        }

        @Override
        public void bindListener() {

        }
    }
}
