/*
 * Shows the courses of one order so the user can pick which to adjust, upgrade or drop, and then
 * opens the matching next screen. onCreate reads the mode and order number, initView builds the
 * next button and the list, and initData requests the course list through OrderDetailBll. The
 * callback stores the result and fillData binds it to the adapter. The list's click handler
 * changes the isChecked flags on that shared list, and the next button later reads those same
 * flags to decide what to open.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XesActivity;
import com.evrirex.common.route.ReflexCenter;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.adapter.DropCourseListAdapter;
import com.evrirex.parentsmeeting.modules.xesmall.business.OrderDetailBll;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderChooseDropCourseEntity;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.widget.AppTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择退课或调班的课程
 */

public class OrderChooseDropCourseActivity extends XesActivity {

    private RecyclerView rcvCourseList;
    private DropCourseListAdapter dropCourseListAdapter;
    private String stuProductIds;
    private String courseIds;
    private int type;  //1 课程调班    2 升级班    3 退课
    private DataLoadEntity dataLoadEntity;
    private OrderDetailBll mOrderDetailBll;
    private TextView tvNext;
    /**
     * Null until the data callback runs. Its isChecked flags are the only record of the user's
     * selection, shared by the adapter, the item click handler and the next button.
     */
    private List<OrderChooseDropCourseEntity> orderChooseDropCourseEntities;
    private String orderNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_choose_drop_course);
        EventBus.getDefault().register(this);
        // When the extra is missing the mode falls back to 1, so the screen behaves as class
        // adjustment.
        type = getIntent().getIntExtra("type", 1);
        orderNum = getIntent().getStringExtra("orderNum");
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
        tvNext = (TextView) findViewById(R.id.acty_order_choose_drop_course_tv_next);
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Before data has arrived, or when the order has no courses, a click is only
                // reported to tracking and does nothing else.
                if(orderChooseDropCourseEntities == null || orderChooseDropCourseEntities.size() == 0){
                   SensorsDataAutoTrackHelper.trackViewOnClick(v);
                   return;
                }
                XrsBury.clickBury(mContext.getResources().getString(R.string.mall_click_05_15_002),"course"
                        ,orderNum,courseIds);
                List<Integer> checkedNums = new ArrayList<>();
                StringBuffer stringBuffer = new StringBuffer();
                // Collects the checked indices and joins their stuProductIds with commas. For
                // example, checked ids 11 and 12 give "11,12,", and the trailing comma is then cut
                // to give "11,12". This local variable hides the field that holds the ids from the
                // intent.
                for (int i = 0; i < orderChooseDropCourseEntities.size(); i++) {
                    if(orderChooseDropCourseEntities.get(i).isChecked){
                        checkedNums.add(i);
                        stringBuffer.append(orderChooseDropCourseEntities.get(i).productInfo.stuProductId+",");
                    }
                }
                String  stuProductIds  = stringBuffer.toString();
                if(stuProductIds.lastIndexOf(",") >= 0){
                    stuProductIds = stuProductIds.substring(0, stuProductIds.lastIndexOf(","));
                }

                if(checkedNums == null || checkedNums.size() == 0){
                    XESToastUtils.showToast(mContext,"请选择课程");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                // A lone selection whose isReturnOthers is 1 is refused, because such a course
                // cannot be handled on its own.
                if(checkedNums.size() == 1 && orderChooseDropCourseEntities.get(checkedNums.get(0)).isReturnOthers == 1){
                    XESToastUtils.showToast(mContext,"课程"+orderChooseDropCourseEntities.get(checkedNums.get(0)).productInfo.productName+"不可单独退");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                // Modes 1 and 2 use only the first checked index; in those modes the list handler
                // keeps at most one item checked. Mode 3 passes every checked id as one joined
                // string.
                int numChecked= checkedNums.get(0);

                String id = orderChooseDropCourseEntities.get(numChecked).productInfo.stuProductId + "";
                switch (type){
                    case 1:
                        // 调班
                        ReflexCenter.invokeMethodWithParams("com.evrirex.parentsmeeting.modules.studycenter.activity.AdjustSameOutlineCourseActivity",
                                "intentTo",new Class[]{Activity.class,String.class}, OrderChooseDropCourseActivity.this, id);
                        break;
                    case 2:
                        // 升级班
                        ReflexCenter.invokeMethodWithParams("com.evrirex.parentsmeeting.modules.studycenter.activity.CrossDifficultyAdjustCourseActivity",
                                "openDifficultyCrossableCourseListFromXesmall",new Class[]{Context.class,boolean.class,String.class,String.class},
                                OrderChooseDropCourseActivity.this,false, orderChooseDropCourseEntities.get(numChecked).ruleId+""
                                , id);
                        break;
                    case 3:
                        // 退课
                        DropCourseActivity.openDropJustCourseActivity(OrderChooseDropCourseActivity.this, stuProductIds,100,orderNum,courseIds);
                        break;
                }
                // Every exit from this handler reports the click to the tracking helper before
                // returning.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        rcvCourseList = (RecyclerView) findViewById(R.id.acy_order_choose_drop_course_rcy);
        rcvCourseList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Each row gets 25 on the left and right and 7 on the top and bottom, in raw
                // pixels.
                outRect.left = 25;
                outRect.top = 7;
                outRect.right = 25;
                outRect.bottom = 7;
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcvCourseList.setLayoutManager(linearLayoutManager);
    }

    /**
     * The button is disabled only when the list is non-empty and no entity has canChoice 1; a null
     * or empty list leaves it enabled. For example, entities with canChoice 0, 0 and 1 give a
     * tempList of 2, which differs from 3, so the button stays enabled.
     */
    private void initNextBt() {
        List<OrderChooseDropCourseEntity> tempList = new ArrayList<>();
        if (orderChooseDropCourseEntities == null || orderChooseDropCourseEntities.size() <= 0) {
            enableNextBt();
        } else {
            for (OrderChooseDropCourseEntity entity : orderChooseDropCourseEntities) {
                if (entity.canChoice != 1) {
                    tempList.add(entity);
                }
            }
            if (tempList.size() == orderChooseDropCourseEntities.size()) {
                unableNextBt();
            } else {
                enableNextBt();
            }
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
        mTitleBar = new AppTitleBar(this, "选择课程");

        // 以,分割的多个 id
        stuProductIds = getIntent().getStringExtra("stuProductIds");
        // 课程ids
        courseIds = getIntent().getStringExtra("courseids");

        if(dataLoadEntity == null){
            // Built only once, with the content container id and the tips shown on network error
            // or empty data; the request uses it for its load states.
            dataLoadEntity = new DataLoadEntity(R.id.rl_acty_order_choose_drop_course_content,
                    1).setWebErrorTip(R.string.web_error_tip_study_center)
                    .setDataIsEmptyTip(R.string.data_is_empty_tip_study_center);
        }
        mOrderDetailBll = new OrderDetailBll(mContext);
        // Sends the mode and the comma-separated stuProductIds from the intent; the result comes
        // back through dataCallBack, which then fills the list.
        mOrderDetailBll.getStuOrderCouInfos(100,type, stuProductIds, dataLoadEntity, dataCallBack);
    }

    /**
     * Ends the page analytics view that onResume started, tagged with the order number and course
     * ids.
     */
    protected void onPause() {
        super.onPause();
        XrsBury.pageEndBury(mContext.getResources().getString(R.string.mall_pv_081),"course"
                ,orderNum,courseIds);
    }

    /**
     * Starts the page analytics view on each resume, so every visible stretch is paired with the
     * end recorded in onPause.
     */
    protected void onResume() {
        super.onResume();
        XrsBury.pageStartBury(mContext.getResources().getString(R.string.mall_pv_081),"course"
                ,orderNum,courseIds);
    }

    @Override
    public void finish() {
        super.finish();
        // The screen closes with a slide-down animation instead of the default transition.
        overridePendingTransition(0, R.anim.slide_out_to_bottom);
    }

    private void initListener() {
    }


    /**
     * Takes the course list from the second element of the callback arguments, using an unchecked
     * cast, and rebuilds the list view.
     */
    AbstractBusinessDataCallBack dataCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objects) {
            orderChooseDropCourseEntities = (List<OrderChooseDropCourseEntity>) objects[1];
            fillData();
        }
    };

    /**
     * Each call creates a new adapter over the current list, so a repeated load replaces the old
     * binding rather than updating it.
     */
    private void fillData() {
        initNextBt();
        dropCourseListAdapter = new DropCourseListAdapter(mContext, orderChooseDropCourseEntities, type);
        dropCourseListAdapter.setOnItemClickListener(new DropCourseListAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position, CheckedTextView checkedTextView, int receType, int type) {
              // The listener's type parameter hides the activity field, so the screen mode is read
              // through the qualified this.
              if(OrderChooseDropCourseActivity.this.type != 3){
                  //调班、升级班
                  if(receType ==1){
                      // In adjust and upgrade modes only receType 1 toggles an item. The tapped
                      // item is flipped and all others are cleared, so at most one stays checked;
                      // tapping the checked item leaves none.
                      boolean checked = !checkedTextView.isChecked();
                      orderChooseDropCourseEntities.get(position).isChecked = checked;
                      unCheckedOtherItem(position);
                      dropCourseListAdapter.notifyDataSetChanged();
                  }
                  return;
              }
                //退课
                if(type == 1){
                    // In drop mode only an item callback of type 1 changes the selection.
                    boolean isChecked = !checkedTextView.isChecked();
                    // Unchecking an item whose isReturnOthers is 0 is blocked while any checked
                    // item has isReturnOthers 1, since that course must be dropped together with
                    // the others.
                    if(orderChooseDropCourseEntities.get(position).isChecked && orderChooseDropCourseEntities.get(position).isReturnOthers == 0){
                        for (int i = 0; i < orderChooseDropCourseEntities.size(); i++) {
                            if(orderChooseDropCourseEntities.get(i).isChecked && orderChooseDropCourseEntities.get(i).isReturnOthers == 1){
                                XESToastUtils.showToast(mContext,"抱歉，您不能单独退该商品~");
                                return;
                            }
                        }
                    }
                    orderChooseDropCourseEntities.get(position).isChecked = isChecked;
                    // Checking an isReturnOthers 1 item also checks every item with canChoice 1.
                    // For example, with canChoice values 1, 0 and 1, the first and third items end
                    // up checked.
                    if(orderChooseDropCourseEntities.get(position).isChecked && orderChooseDropCourseEntities.get(position).isReturnOthers == 1){
                        checkedOtherItem();
                    }
                    dropCourseListAdapter.notifyDataSetChanged();
                }
            }

        });
        rcvCourseList.setAdapter(dropCourseListAdapter);
    }

    /**
     * Clears every item except position and leaves position as it is, which enforces single
     * selection.
     */
    private void unCheckedOtherItem(int position) {
        for (int i = 0; i < orderChooseDropCourseEntities.size(); i++) {
            if(i != position){
                orderChooseDropCourseEntities.get(i).isChecked = false;
            }
        }
    }

    /**
     * Marks every choosable item as checked; items with canChoice other than 1 keep their current
     * flag.
     */
    private void checkedOtherItem() {
        for (int i = 0; i < orderChooseDropCourseEntities.size(); i++) {
            if(orderChooseDropCourseEntities.get(i).canChoice == 1){
                orderChooseDropCourseEntities.get(i).isChecked = true;
            }
        }
    }
}
