/*
 * Loads the tracking history of one shipment and shows it in a list. The shipment is identified by
 * the source code, company and tracking number of the LogisticsEntity passed in. initPageData
 * requests the history through OrderDetailBll only while no result is held. The callback stores
 * the result, and fillData binds it to an adapter whose rows are either a header or a tracking
 * step, chosen by each entry's item type.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.page;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BasePager;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.item.LogisticsInformationHeaderItem;
import com.evrirex.parentsmeeting.modules.xesmall.activity.item.LogisticsInformationItem;
import com.evrirex.parentsmeeting.modules.xesmall.business.CourseSearchBll;
import com.evrirex.parentsmeeting.modules.xesmall.business.OrderDetailBll;
import com.evrirex.parentsmeeting.modules.xesmall.entity.GradeEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.LogisticsDetailEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.LogisticsEntity;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;
import com.evrirex.ui.dataload.PageDataLoadEntity;

/**
 * Description: 物流详情页
 * <p>
 * Use:
 */
public class LogisticsPackagePager extends BasePager<GradeEntity> {

    /**
     * Row types returned by getItemViewType: entries with item type 1 map to the header, and all
     * others map to a body row.
     */
    final int ITEM_HEADER = 0;
    final int ITEM_BODY = 1;
    CommonAdapter mLogisticsAdapter;
    /**
     * The fetched result. It is separate from logisticsEntity, which only supplies the query keys
     * and the tracking number shown in the header.
     */
    LogisticsEntity mLogisticsEntity;
    CourseSearchBll mCourseSearchBll;
    ListView lvLogistics;
    PageDataLoadEntity mDataLoadEntity;
    RelativeLayout rlContent;
    //关键字
    String keyWord;
    OrderDetailBll orderDetailBll;
    LogisticsEntity logisticsEntity;

    boolean mIsFirstPage;

    /**
     * Only a pager flagged as first loads at once; any other pager waits for initPageData to be
     * called later.
     */
    public LogisticsPackagePager(Context context, LogisticsEntity logisticsEntity, boolean isFirstPage) {
        super(context);
        this.logisticsEntity = logisticsEntity;
        mIsFirstPage = isFirstPage;
        initData();
        if (isFirstPage) {
            initPageData();
        }
    }

    @Override
    public View initView() {
        mView = LayoutInflater.from(mContext).inflate(
                R.layout.pager_logistics_package, null);
        rlContent = mView.findViewById(R.id.rl_page_logistics_package_information_content);
        lvLogistics = mView.findViewById(R.id.lv_page_logistics_package_information);
        return mView;
    }

    @Override
    public void initData() {
        orderDetailBll = new OrderDetailBll(mContext);
        if (mDataLoadEntity == null) {
            // The list stays hidden until data arrives, while mDataLoadEntity shows loading, empty
            // or error states in rlContent.
            lvLogistics.setVisibility(View.GONE);
            mDataLoadEntity = new PageDataLoadEntity(mView, rlContent.getId(), 1)
                    .setWebErrorTip(R.string.web_error_tip_default)
                    .setDataIsEmptyTip("暂无物流信息");
        }
    }

    /**
     * 初始化数据
     */
    public void initPageData() {
        // After one successful load, mLogisticsEntity is set and later calls do nothing.
        if (mLogisticsEntity == null) {
            orderDetailBll.getLogisticsInformation(logisticsEntity.getSourceCode(),
                    logisticsEntity.getLogisticsCompany(), logisticsEntity.getLogisticsNo(), mDataLoadEntity, callBack);
        }
    }

    AbstractBusinessDataCallBack callBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {
            // Shows the list, stores the response held in objData[0] and binds it.
            lvLogistics.setVisibility(View.VISIBLE);
            mLogisticsEntity = (LogisticsEntity) objData[0];
            fillData();
        }

        @Override
        public void onDataFail(int errStatus, String failMsg) {
            super.onDataFail(errStatus, failMsg);
        }
    };

    private void fillData() {
        if (mLogisticsAdapter == null) {
            mLogisticsAdapter = new CommonAdapter<LogisticsDetailEntity>(mLogisticsEntity.getLogisticsDetailList(), 3) {

                @Override
                public AdapterItemInterface<LogisticsDetailEntity> getItemView(Object o) {
                    if ((int) o == ITEM_HEADER) {
                        // The header row combines the fetched status and send info with the
                        // tracking number from the passed entity.
                        return new LogisticsInformationHeaderItem(mContext, mLogisticsEntity.getStatus(),
                                logisticsEntity.getLogisticsNo(), mLogisticsEntity.getSendGoods());
                    } else {
                        return new LogisticsInformationItem(mContext);
                    }
                }

                /**
                 * 根据数据返回itemType
                 */
                @Override
                public Object getItemViewType(LogisticsDetailEntity logisticsDetailEntity) {
                    if (logisticsDetailEntity.getItemType() == 1) {
                        return ITEM_HEADER;
                    } else {
                        return ITEM_BODY;
                    }
                }
            };
            lvLogistics.setAdapter(mLogisticsAdapter);
        } else {
            // Later calls reuse the adapter and only swap in the new detail list.
            mLogisticsAdapter.updateData(mLogisticsEntity.getLogisticsDetailList());
        }

    }
}
