/*
 * Lets the user pick courses from an order for a same-class transfer, a cross-difficulty
 * adjustment or a drop. The intent extra "type" picks the mode, 1, 2 or 3, and defaults to 1.
 * onCreate reads the intent and builds the views, then asks OrderDetailBll to load entries. The
 * callback stores the list and fillData builds the adapter and sets the Next button state. Taps
 * toggle isChecked on the shared list: types 1 and 2 allow one choice, while type 3 allows several
 * and bundles linked items. The Next button reads those flags and opens the screen for the mode.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.order.refund.select;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.DropCourseActivity;
import com.evrirex.parentsmeeting.modules.xesmall.activity.adapter.DropCourseListAdapter;
import com.evrirex.parentsmeeting.modules.xesmall.biz.adjust.AdjustSameOutlineCourseActivity;
import com.evrirex.parentsmeeting.modules.xesmall.biz.adjust.CrossDifficultyAdjustCourseActivity;
import com.evrirex.parentsmeeting.modules.xesmall.business.OrderDetailBll;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderChooseDropCourseEntity;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.widget.AppTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderChooseDropCourseActivity extends XesBaseActivity {
    private TextView tvNext;
    private RecyclerView rcvCourseList;
    /**
     * Drives both the selection rules in fillData and which screen Next opens; values outside 1–3
     * make Next do nothing after validation.
     */
    private int type;//咨询类型 1.同培训班转班；2.跨难度调班；3.退课
    /**
     * Fixed at 100 and passed both to the load request and to the drop screen.
     */
    private int chatType = 100;
    private DataLoadEntity dataLoadEntity;
    private OrderDetailBll mOrderDetailBll;
    /**
     * Shared by the adapter, the tap handler and the Next button; the checked state lives on these
     * entries, so all three see the same selection. Stays null until the callback fires.
     */
    private List<OrderChooseDropCourseEntity> orderChooseDropCourseEntities;
    private DropCourseListAdapter dropCourseListAdapter;
    private String stuProductIds;
    private String orderNum;
    private String courseIds;

    AbstractBusinessDataCallBack dataCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {
            // Expects the list as the second element of objData; a different type there throws
            // ClassCastException on this line.
            orderChooseDropCourseEntities = (List<OrderChooseDropCourseEntity>) objData[1];
            fillData();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_choose_drop_course);
        // Paired with the unregister in onDestroy; the two must stay balanced.
        EventBus.getDefault().register(this);
        type = getIntent().getIntExtra("type", 1);
        orderNum = getIntent().getStringExtra("orderNum");
        // initView must run before initData, because the load callback leads into fillData, which
        // uses tvNext and rcvCourseList.
        initView();
        initData();
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        tvNext = findViewById(R.id.acty_order_choose_drop_course_tv_next);
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before data arrives, or with an empty list, a tap does nothing, not even
                // tracking.
                if (orderChooseDropCourseEntities == null || orderChooseDropCourseEntities.size() == 0) {
                    return;
                }
                XrsBury.clickBury(mContext.getResources().getString(R.string.mall_click_05_15_002), "course", orderNum, courseIds);
                List<Integer> selectedItems = new ArrayList<>();
                // Collects checked ids with a trailing comma, e.g. ids 11 and 23 give "11,23," and
                // the trim below yields "11,23".
                StringBuffer selectedProductIds = new StringBuffer();
                for (int i = 0; i < orderChooseDropCourseEntities.size(); i++) {
                    if (orderChooseDropCourseEntities.get(i).isChecked) {
                        selectedItems.add(i);
                        selectedProductIds.append(orderChooseDropCourseEntities.get(i).productInfo.stuProductId + ",");
                    }
                }
                String selectedIds = selectedProductIds.toString();
                // With nothing checked there is no comma, so the string stays empty and the size
                // check below shows a toast.
                if (selectedIds.lastIndexOf(",") >= 0) {
                    selectedIds = selectedIds.substring(0, selectedIds.lastIndexOf(","));
                }

                if (selectedItems.size() == 0) {
                    XesToastUtils.showToast(mContext, "请选择课程");
                    return;
                }
                // A single selection flagged isReturnOthers == 1 is refused, because that entry
                // may only go together with others.
                if (selectedItems.size() == 1 && orderChooseDropCourseEntities.get(selectedItems.get(0)).isReturnOthers == 1) {
                    XesToastUtils.showToast(mContext, "课程" + orderChooseDropCourseEntities.get(selectedItems.get(0)).productInfo.productName + "不可单独退");
                    return;
                }
                // Types 1 and 2 act on the first checked entry only; type 3 passes the whole
                // joined id string instead.
                int selectedPosition = selectedItems.get(0);
                String stuProId = orderChooseDropCourseEntities.get(selectedPosition).productInfo.stuProductId + "";
                switch (type) {
                    case 1:
                        AdjustSameOutlineCourseActivity.intentTo(OrderChooseDropCourseActivity.this, stuProId);
                        break;
                    case 2:
                        CrossDifficultyAdjustCourseActivity.openDifficultyCrossableCourseListFromXesmall(OrderChooseDropCourseActivity.this, false, orderChooseDropCourseEntities.get(selectedPosition).ruleId + "", stuProId);
                        break;
                    case 3:
                        DropCourseActivity.openDropJustCourseActivity(OrderChooseDropCourseActivity.this, selectedIds, chatType, orderNum, courseIds);
                        break;
                }
            }
        });
        rcvCourseList = findViewById(R.id.acy_order_choose_drop_course_rcy);
        rcvCourseList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Item offsets are raw pixels: 25 on the left and right, 7 on the top and bottom.
                int space = 25;
                outRect.left = space;
                outRect.top = 7;
                outRect.right = space;
                outRect.bottom = 7;
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rcvCourseList.setLayoutManager(manager);
    }

    /**
     * Greys the button only when no entry has canChoice == 1; e.g. canChoice values 0, 2, 1 leave
     * one choosable entry, so it stays enabled. A null or empty list also enables it.
     */
    private void initNextBt() {
        //判断所有订单中的课程是否存在可退的商品，如果没有，则bt置灰，颜色FFDDDDDD
        List<OrderChooseDropCourseEntity> unKouTuiOrderChooseDropCourseEntities = new ArrayList<>();
        if (orderChooseDropCourseEntities != null && orderChooseDropCourseEntities.size() > 0) {
            for (OrderChooseDropCourseEntity OrderChooseDropCourseEntity : orderChooseDropCourseEntities) {
                if (OrderChooseDropCourseEntity.canChoice != 1) {
                    unKouTuiOrderChooseDropCourseEntities.add(OrderChooseDropCourseEntity);
                }
            }
            if (unKouTuiOrderChooseDropCourseEntities.size() == orderChooseDropCourseEntities.size()) {
                unableNextBt();
            } else {
                enableNextBt();
            }
        } else {
            enableNextBt();
        }
    }

    private void unableNextBt() {
        tvNext.setEnabled(false);
        tvNext.setBackgroundResource(R.drawable.shape_icon_dddddd_solid_corner_xesmall);
    }

    private void enableNextBt() {
        tvNext.setEnabled(true);
        tvNext.setBackgroundResource(R.drawable.shape_icon_ff5e50_solid_corner_xesmall);
    }

    private void initData() {
        // mTitleBar is inherited from the base activity.
        mTitleBar = new AppTitleBar(this, "选择课程");
        stuProductIds = getIntent().getStringExtra("stuProductIds");
        courseIds = getIntent().getStringExtra("courseids");
        // Created once per activity instance and reused by later loads.
        if(dataLoadEntity == null){
            dataLoadEntity = new DataLoadEntity(R.id.rl_acty_order_choose_drop_course_content, 1)
                    .setWebErrorTip(R.string.web_error_tip_study_center)
                    .setDataIsEmptyTip(R.string.data_is_empty_tip_study_center);
        }
        mOrderDetailBll = new OrderDetailBll(mContext);
        // Results come back through dataCallBack, which is the only place the course list is
        // assigned.
        mOrderDetailBll.getStuOrderCouInfos(chatType, type, stuProductIds, dataLoadEntity, dataCallBack);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Same event id and arguments as the start event in onResume, so each visible period is
        // closed out.
        XrsBury.pageEndBury(mContext.getResources().getString(R.string.mall_pv_081), "course",  orderNum, courseIds);
    }

    @Override
    protected void onResume() {
        super.onResume();
        XrsBury.pageStartBury(mContext.getResources().getString(R.string.mall_pv_081), "course",  orderNum, courseIds);
    }

    private void initListener() {
    }

    @Override
    public void finish() {
        super.finish();
        // Replaces the default close animation with a slide toward the bottom and no enter
        // animation.
        overridePendingTransition(0, R.anim.slide_out_to_bottom);
    }

    private void fillData() {
        initNextBt();
        dropCourseListAdapter = new DropCourseListAdapter(mContext, orderChooseDropCourseEntities, type);
        dropCourseListAdapter.setOnItemClickListener(new DropCourseListAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int position, CheckedTextView ctx,int canChoice, int canRefund) {
                // Types 1 and 2: only entries with canChoice == 1 respond, and clearing the others
                // keeps at most one checked. E.g. with item 2 checked, tapping item 4 checks 4 and
                // clears 2; tapping 4 again leaves none.
                if(type != 3){
                    if(canChoice != 1){
                        return;
                    }
                    boolean isCheck = !ctx.isChecked();
                    orderChooseDropCourseEntities.get(position).isChecked = isCheck;
                    unCheckedOtherItem(position);
                    dropCourseListAdapter.notifyDataSetChanged();
                }
                else{
                    // Type 3 gates on canRefund rather than canChoice.
                    if(canRefund != 1){
                        return;
                    }
                    boolean isCheck = !ctx.isChecked();
                    // An entry already checked means this tap would uncheck it. Unchecking an
                    // entry with isReturnOthers == 0 is refused while any checked entry has
                    // isReturnOthers == 1.
                    if(orderChooseDropCourseEntities.get(position).isChecked){
                        if(orderChooseDropCourseEntities.get(position).isReturnOthers == 0){
                            for(int i = 0; i < orderChooseDropCourseEntities.size(); i++){
                                if(orderChooseDropCourseEntities.get(i).isChecked){
                                    if(orderChooseDropCourseEntities.get(i).isReturnOthers == 1){
                                        XesToastUtils.showToast(mContext, "抱歉，您不能单独退该商品~");
                                        return;
                                    }
                                }
                            }
                        }
                    }
                    orderChooseDropCourseEntities.get(position).isChecked = isCheck;
                    // Checking an entry with isReturnOthers == 1 also checks every entry whose
                    // canChoice is 1, so bundled items are selected together.
                    if(orderChooseDropCourseEntities.get(position).isChecked){
                        if(orderChooseDropCourseEntities.get(position).isReturnOthers == 1){
                            checkedOtherItem();
                        }
                    }
                    // A full refresh is needed because one tap may have changed many rows.
                    dropCourseListAdapter.notifyDataSetChanged();
                }

            }
        });
        rcvCourseList.setAdapter(dropCourseListAdapter);
    }

    /**
     * Clears every flag except the one at pos, which keeps whatever the caller just set.
     */
    private void unCheckedOtherItem(int pos) {
        for(int i = 0; i < orderChooseDropCourseEntities.size(); i++){
            if(i != pos){
                orderChooseDropCourseEntities.get(i).isChecked = false;
            }
        }
    }

    /**
     * Selects by canChoice == 1, not canRefund, and never unchecks anything.
     */
    private void checkedOtherItem(){
        for(int i = 0; i < orderChooseDropCourseEntities.size(); i++){
            if(orderChooseDropCourseEntities.get(i).canChoice == 1){
                orderChooseDropCourseEntities.get(i).isChecked = true;
            }
        }
    }
}
