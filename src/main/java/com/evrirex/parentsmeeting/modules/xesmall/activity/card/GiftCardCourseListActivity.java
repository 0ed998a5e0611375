/*
 * Shows the courses linked to one gift card and lets the user pick which ones to redeem. intentTo
 * packs the branch id, card id, course category and allowed count into the Intent. onCreate builds
 * the views and wires the listeners, then initData reads those extras and asks GiftCardBll for the
 * course list; its callback fills allCourseEntities, the joined courseIds string and the adapter.
 * Selected courses live in selectedCourseList, which every row receives and the exchange button
 * reads. Both the button and a row tap open GiftCardExchangeCourseActivity for a result, and a
 * RESULT_OK from it closes this page.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.card;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XesActivity;
import com.evrirex.lib.framework.utils.ListUtil;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.item.CourseLiveSynchronizationMultiSelectItem;
import com.evrirex.parentsmeeting.modules.xesmall.activity.item.RecordCourseListMultiSelectItem;
import com.evrirex.parentsmeeting.modules.xesmall.business.GiftCardBll;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseGiftCardParamsEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseMallEntity;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;
import com.evrirex.ui.widget.AppTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 礼品卡下课程列表
 */
public class GiftCardCourseListActivity extends XesActivity {
    /**完善信息请求的code*/
    public static final int REQCODE_FORWARD_GIFTCARD_DETAIL_SUCC = 2;
    /**兑换跳转code*/
    public static final int REQCODE_FORWARD_GIFTCARD_EXCHANGE_SUCC = 3;

    /**
     * 礼品卡所关联的所有课程
     */
    private List<CourseMallEntity> allCourseEntities = new ArrayList<>();
    /**
     * 已选中要兑换的课程
     */
    private List<CourseMallEntity> selectedCourseList = new ArrayList<>();
    /**
     * 课程列表
     */
    private ListView lvCourse;
    /**
     * 立即兑换按钮
     */
    private TextView tvExchange;
    /**
     * 礼品卡业务类
     */
    private GiftCardBll giftCardBll;
    /**
     * 课程适配器
     */
    private CommonAdapter<CourseMallEntity> courseMallEntityCommonAdapter;
    /**
     * 礼品卡可兑换的课程数目
     */
    private int canExchangeCount = 0;

    /**
     * 礼品卡id
     */
    private String giftCardId;
    /**
     * 兑换的礼品卡下的课程类型；
     * 若是录播，则是1，直播是8
     */
    private int exchangeCourseType;
    /**
     * 礼品卡关联的所有课程id，英文逗号拼接
     */
    private String courseIds;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_card_course_list);
        // initView must run first, because initEvent and initData both dereference the tvExchange
        // and lvCourse views it looks up.
        initView();
        initEvent();
        initData();
    }

    private void initView() {
        mTitleBar = new AppTitleBar(this, "可兑换课程");
        lvCourse = findViewById(R.id.ptrlv_gift_card_course_list);
        tvExchange = findViewById(R.id.tv_gift_card_course_exchange);
    }

    private void initData() {
        // The extras use the keys written in intentTo. productCategory defaults to 1, which is
        // treated as recorded, and canExchangeCount defaults to 0 when the caller omits them.
        String cardBranchId = getIntent().getStringExtra("cardBranchId");
        giftCardId = getIntent().getStringExtra("giftCardId");
        exchangeCourseType  = getIntent().getIntExtra("productCategory", 1);
        canExchangeCount = getIntent().getIntExtra("canExchangeCount", 0);
        giftCardBll = new GiftCardBll(this);
        // The result arrives later through dataCallBack. Until then allCourseEntities stays empty
        // and courseIds stays null.
        getGiftCardCourseList(cardBranchId, giftCardId);
        if(!isLive()){
            // 录播显示立即兑换按钮
            tvExchange.setVisibility(View.VISIBLE);
            // Recorded cards get an 8 dp gap between rows, converted to pixels. Live cards keep
            // the default divider, and the button keeps whatever visibility the layout gives it.
            lvCourse.setDividerHeight(SizeUtils.Dp2Px(this, 8));
        }

    }

    private boolean isLive(){
        // Only category 8 counts as live; any other value, including the default 1, is handled as
        // recorded.
        return exchangeCourseType == 8;
    }

    private void initEvent() {

        // This pairs with the unregister in onDestroy, so the default bus drops its reference to
        // this activity when it is destroyed.
        EventBus.getDefault().register(this);

        tvExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 录播立即兑换
                if (selectedCourseList != null && !selectedCourseList.isEmpty()) {
                    // 将选择兑换的课程转换为实体跳转信息进行兑换操作
                    ArrayList<CourseGiftCardParamsEntity> courseGiftCardParamsEntityList = new ArrayList<>();
                    // This builder is local to the click and shadows the courseIds field, so the
                    // full card id list used for page tracking is not overwritten.
                    StringBuilder courseIds = new StringBuilder();
                    // Each selected course is reduced to a params entity with class id, course id,
                    // course type and gift card id. The whole list goes to the exchange page in
                    // one launch.
                    for (CourseMallEntity courseMallEntity : selectedCourseList) {
                        // 转换为兑换跳转需要的类型
                        CourseGiftCardParamsEntity courseGiftCardParamsEntity = new CourseGiftCardParamsEntity();
                        courseGiftCardParamsEntity.setClassId(courseMallEntity.getClassID());
                        courseGiftCardParamsEntity.setCourseId(courseMallEntity.getCourseID());
                        courseGiftCardParamsEntity.setCourseType(courseMallEntity.getCourseType());
                        courseGiftCardParamsEntity.setGiftCardId(courseMallEntity.getGiftCardId());
                        courseGiftCardParamsEntityList.add(courseGiftCardParamsEntity);
                        // Each id is followed by a comma, so ids 11 and 12 give "11,12,". The
                        // deleteCharAt below drops the last character, leaving "11,12". This
                        // branch only runs with a non-empty list, so there is always a comma to
                        // remove.
                        courseIds.append(courseMallEntity.getCourseID());
                        courseIds.append(",");
                    }
                    // 选中课程埋点
                    XrsBury.clickBury(
                            mContext.getResources().getString(R.string.me_click_05_16_001),
                            giftCardId,
                            courseIds.deleteCharAt(courseIds.length() - 1).toString()
                    );

                    // 兑换课程跳转
                    GiftCardExchangeCourseActivity.intentTo(GiftCardCourseListActivity.this, courseGiftCardParamsEntityList,
                            REQCODE_FORWARD_GIFTCARD_EXCHANGE_SUCC);
                } else {
                    // Nothing is launched when no course is selected; the user is only told to
                    // choose one first.
                    XESToastUtils.showToast(GiftCardCourseListActivity.this, "请先选择要兑换的课程");
                }
            }
        });
        lvCourse.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row taps bypass the selection list and redeem just the tapped course, in live
                // and recorded mode alike. The size check ignores taps before the data loads or at
                // positions past the loaded list.
                if (allCourseEntities != null && allCourseEntities.size() > position) {
                    // 课程跳转进行兑换；直接点击列表内课程，也进行兑换
                    CourseMallEntity courseMallEntity = allCourseEntities.get(position);
                    ArrayList<CourseGiftCardParamsEntity> courseGiftCardParamsEntityList = new ArrayList<>();

                    // 转换为兑换跳转需要的类型
                    CourseGiftCardParamsEntity courseGiftCardParamsEntity = new CourseGiftCardParamsEntity();
                    courseGiftCardParamsEntity.setClassId(courseMallEntity.getClassID());
                    courseGiftCardParamsEntity.setCourseId(courseMallEntity.getCourseID());
                    courseGiftCardParamsEntity.setCourseType(courseMallEntity.getCourseType());
                    courseGiftCardParamsEntity.setGiftCardId(courseMallEntity.getGiftCardId());
                    courseGiftCardParamsEntityList.add(courseGiftCardParamsEntity);
                    // 兑换课程跳转
                    GiftCardExchangeCourseActivity.intentTo(GiftCardCourseListActivity.this, courseGiftCardParamsEntityList,
                            REQCODE_FORWARD_GIFTCARD_EXCHANGE_SUCC);

                }
            }
        });
    }

    private void getGiftCardCourseList(String cardBranchId, String giftCardId) {
        // The callback is the dataCallBack field, whose initializer runs when the activity is
        // constructed, so it is already set when onCreate reaches this call.
        giftCardBll.getGiftCardCourseList(cardBranchId, giftCardId, dataCallBack);

    }

    private AbstractBusinessDataCallBack dataCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... args) {
            // The first argument replaces the empty initial list, so the row click check and the
            // adapter both see the loaded data from here on.
            allCourseEntities = (List<CourseMallEntity>) args[0];
            // 拼接埋点所需的课程id
            if (ListUtil.isNotEmpty(allCourseEntities)) {
                StringBuilder courseIds = new StringBuilder();
                for (int i = 0; i < allCourseEntities.size(); i++) {
                    // A comma is added before every element except the first, so three courses
                    // give "11,12,13" with no trailing comma. When the list check fails, the field
                    // keeps its previous value, which is null on the first load.
                    if (i != 0) {
                        courseIds.append(",");
                    }
                    courseIds.append(allCourseEntities.get(i).getCourseID());
                }
                GiftCardCourseListActivity.this.courseIds = courseIds.toString();
            }

            // A new adapter is built on each success and set on the list, replacing any earlier
            // one. The view type is each course's own type value.
            courseMallEntityCommonAdapter = new CommonAdapter<CourseMallEntity>(allCourseEntities, 3) {
                @Override
                public Object getItemViewType(CourseMallEntity courseMallEntity) {
                    int courseType = courseMallEntity.getCourseType();
                    return courseType;
                }

                @Override
                public AdapterItemInterface getItemView(Object type) {
                    // The type argument is ignored, so every row type gets the same item class.
                    // Each row shares the same selectedCourseList and allowed count, so a choice
                    // made in any row lands in the one list the exchange button reads.
                    CourseLiveSynchronizationMultiSelectItem courseLiveSynchronizationMultiSelectItem = new CourseLiveSynchronizationMultiSelectItem(GiftCardCourseListActivity.this,
                            selectedCourseList, canExchangeCount);
                    courseLiveSynchronizationMultiSelectItem.setPriceViewGone();
                    // 是否显示选择框
                    courseLiveSynchronizationMultiSelectItem.setIsShowCheckBox(!isLive());
                    // Every row registers the same observer, so a selection change in any row
                    // recolours the button and refreshes all rows.
                    courseLiveSynchronizationMultiSelectItem.registerSelectObserver(onMultiSelectLisenter);
                    return courseLiveSynchronizationMultiSelectItem;
                }
            };
            lvCourse.setAdapter(courseMallEntityCommonAdapter);
        }
    };

    private RecordCourseListMultiSelectItem.OnMultiSelectLisenter onMultiSelectLisenter = new RecordCourseListMultiSelectItem.OnMultiSelectLisenter() {
        @Override
        public void onSelectChange() {
            // 选中数目发生变更
            if (selectedCourseList == null || selectedCourseList.isEmpty()) {
                // 选中课程为空改变按钮背景色
                tvExchange.setBackgroundColor(getColorLow(R.color.COLOR_DCDCDC));
            } else {
                // Red marks a non-empty selection. The grey case above only changes the colour;
                // taps are still handled, and the empty check in the click listener rejects them.
                tvExchange.setBackgroundColor(getColorLow(R.color.COLOR_F13232));
            }
            // 刷新adapter
            if (courseMallEntityCommonAdapter != null) {
                // Redrawing rebinds the visible rows against the changed selection list. The null
                // check covers a change that arrives before the data callback has built the
                // adapter.
                courseMallEntityCommonAdapter.notifyDataSetChanged();
            }
        }
    };

    private int getColorLow(int resId) {
        // Reads the colour through the activity's Resources, with no theme applied.
        return this.getResources().getColor(resId);
    }

    public static void intentTo(Activity activity, String cardBranchId, String giftCardId, int exchangeCourseType,
                                 int canExchangeCount, int requestCode) {
        Intent intent = new Intent(activity, GiftCardCourseListActivity.class);
        // These keys must match the ones read in initData; exchangeCourseType is stored under
        // productCategory.
        intent.putExtra("cardBranchId", cardBranchId);
        intent.putExtra("giftCardId", giftCardId);
        intent.putExtra("canExchangeCount", canExchangeCount);
        intent.putExtra("productCategory", exchangeCourseType);
        // The page is started for a result, so the caller learns when it closes with RESULT_OK
        // after a redemption.
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 当兑换成功时，以成功结果退出页面
        if (requestCode == REQCODE_FORWARD_GIFTCARD_EXCHANGE_SUCC && resultCode == RESULT_OK) {
            // Only a RESULT_OK from the exchange launch closes this page. A cancel or any other
            // request code leaves the list open for another choice.
            finish(RESULT_OK);
        }
    }


    @Override
    protected void onResume() {
        // Page start tracking sends the card id and the joined id string. Before the course list
        // loads, courseIds is still null.
        super.onResume();
        // 页面展示（进入）
        XrsBury.pageStartBury(
                mContext.getResources().getString(R.string.me_pv_064),
                giftCardId,
                courseIds
        );
    }

    @Override
    protected void onPause() {
        // The end event carries the same page key and values as the start event in onResume, so
        // the two can be paired.
        super.onPause();
        // 页面隐藏
        XrsBury.pageEndBury(
                mContext.getResources().getString(R.string.me_pv_064),
                giftCardId,
                courseIds
        );
    }

    @Override
    protected void onDestroy() {
        // Unregistering here balances the register in initEvent.
        super.onDestroy();
        // eventBus反注册
        EventBus.getDefault().unregister(this);
    }
}
