/*
 * Shows a main recommended course with two selectable lists below it, extension courses and union
 * courses, and keeps four id lists in step with each item's checked flag. onCreate finds the
 * views, wires the listeners, then reads the intent and calls getPageData; its callback calls
 * fillData, which builds the adapters and seeds the lists from the items the server marks as
 * checked. Every toggle, whether a row, a header or the select-all icon, changes the lists and the
 * item flags, refreshes both adapters and calls getTotalPrice, whose result only redraws the price
 * footer. Sign-up sends the total id list and the class id list to checkSelectedCourse, which
 * either shows a server popup or opens order confirmation with the returned course/class pair. A
 * union course can only be chosen while the extension course whose id equals its unionCourseId is
 * checked.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.util.StatusBarConfig;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.item.ExpandCourseItem;
import com.evrirex.parentsmeeting.modules.xesmall.activity.item.UnionCourseItem;
import com.evrirex.parentsmeeting.modules.xesmall.biz.trade.OrderConfirmActivity;
import com.evrirex.parentsmeeting.modules.xesmall.business.RecommendDiscountBll;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CheckSelectedCourseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.RecommendDiscountEntity;
import com.evrirex.parentsmeeting.modules.xesmall.widget.CenterAlignImageSpan;
import com.evrirex.parentsmeeting.modules.xesmall.utils.DrawUtil;
import com.evrirex.ui.adapter.RCommonAdapter;
import com.evrirex.ui.dataload.DataLoadView;
import com.evrirex.ui.dialog.ConfirmAlertDialog;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

/**
 * 推荐组合课
 */
public class RecommendDiscountActivity extends XesBaseActivity {
    //配搭套餐
    private static final String RECOMMEND_DISCOUNT_SOURCE = "6";

    /**
     * One overlay serves three states: an opaque full-page loader before the first data, a
     * see-through loader during later requests, and an error view with retry.
     */
    private DataLoadView mDataLoadView;
    /**
     * Hidden when the server sends no extension banner or a banner with an empty title.
     */
    private RelativeLayout mRlExpandCourseBanner;
    private TextView mTvExpandDiscountHint;
    private View mRlExpandCourseContainer;
    /**
     * Select-all toggle for extension courses; its icon follows isCheckAllChecked, and a header
     * row of the extension list triggers it through performClick.
     */
    private ImageView mIvSelectExtendCourse;
    private RecyclerView mExpandCourseRv;
    /**
     * Hidden when the union title and the union subtitle are both empty.
     */
    private RelativeLayout mRlUnionCourseBanner;
    private TextView mTvUnionTitle;
    private TextView mTvUnionSubTitle;
    /**
     * Hidden when the server's union course list is null or empty, so the union adapter is never
     * built in that case.
     */
    private LinearLayout mUnionCourseContainer;
    private RecyclerView mUnionCourseRv;
    /**
     * Shows the server's tips text and is hidden when that text is empty.
     */
    private TextView mTvChangeCourseHint;
    /**
     * LinearLayout，有优惠时总价和优惠价呈现上下排列
     */
    private LinearLayout mLlTwoPrice;
    /**
     * Used only in the two-line layout, when the promotion amount is not zero.
     */
    private TextView mTvTotalPrice;
    /**
     * Holds the text built by prefixing the promotion amount with "已优惠￥".
     */
    private TextView mTvDiscountPrice;
    /**
     * TextView单行总价，无优惠时仅呈现一行即可
     */
    private TextView mTvSinglePrice;
    /**
     * Sign-up button: it logs the current selection, may show the single-course dialog, then runs
     * the selection check.
     */
    private TextView mTvSiginUp;

    /**
     * 主推荐课名称
     */
    private TextView mTvMainCourseName;
    /**
     * 主推荐课时间
     */
    private TextView mTvMainCourseTime;
    /**
     * 主推荐课老师名称
     */
    private TextView mTvTeacherName;
    /**
     * 主推荐课价格
     */
    private TextView mTvMainCourePrice;
    /**
     * 页面返回按钮
     */
    private TextView mTvBack;

    /**
     * Both adapters are created lazily by fillData the first time their list has items, and are
     * refreshed with updateData after that; until then they are null, which is why the toggle code
     * checks them.
     */
    private RCommonAdapter mExpandCourseAdapter;
    private RCommonAdapter mUnionCourseAdapter;

    /**
     * 选中的拓展课ID列表
     */
    private List<String> mChoosedExpandCourseList = new LinkedList<>();
    /**
     * 选中的组合课ID列表
     */
    private List<String> mChoosedUnionCourseList = new LinkedList<>();

    /**
     * 选中课程的班级ID列表
     */
    private List<String> mChooseClassIdList = new LinkedList<>();

    /**
     * 总的选中课程，包括拓展课和组合课
     */
    private List<String> mChoosedTotalCourseIdList = new LinkedList<>();
    /**
     * Replaced by reference in fillData with the list from the server entity, so the flags toggled
     * here are set on the entity's own items.
     */
    private List<RecommendDiscountEntity.ExpandCourseItem> mExpandCourseItemList = new ArrayList<>();
    private List<RecommendDiscountEntity.UnionCourseItem> mUnionCourseItemList = new ArrayList<>();


    /**
     * Created once in initData; the page-data request, the price request and the selection check
     * all go through this instance.
     */
    private RecommendDiscountBll mRecommendDiscountBll;
    /**
     * Set only when the page data loads successfully; price responses are not stored here, so the
     * single-course dialog always uses the content from the page-data response.
     */
    private RecommendDiscountEntity mRecommendDiscountEntity;

    /**
     * 包含正价课的query参数
     */
    private static final int WITH_COURSE_INFO = 1;
    /**
     * 不包含正价课的query参数
     */
    private static final int WITH_NO_COURSE_INFO = 0;

    /**
     * 主推荐课程id
     */
    private String mMainCourseId = "";
    /**
     * 年级ID
     */
    private String gradeId = "";
    /**
     * 主推荐课程班级id
     */
    private String classId = "";
    /**
     * 学科Id
     */
    private String subjectId = "";

    private String courseIds;
    /**
     * Read from the intent and passed unchanged to the order confirmation builder.
     */
    private String whereFrom;
    /**
     * Passed unchanged to the order confirmation builder.
     */
    private String productType;
    /**
     * Passed unchanged to the order confirmation builder.
     */
    private String courseType;
    /**
     * 课程id/班级id组合，传给创单页面
     */
    private String mCourseClassPair;
    /**
     * 页面进入来源
     */
    private String source = "";
    /**
     * 拓展课ID埋点字符串
     */
    private String mTotalExpandCourseId = "";
    /**
     * 组合课ID埋点字符串
     */
    private String mTotalUnionCourseId = "";

    /**
     * 拓展课全选
     */
    private boolean isCheckAllChecked = false;


    /**
     * The order matters: initView must fill the view fields before initListener attaches listeners
     * to them, and initData starts the request whose callback writes into those views.
     */
    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_recommend_discount);

        initView();
        initListener();
        initData();
    }

    /**
     * Starts the page-view event with the fields as they stand; before the first load the
     * extension and union id strings are still empty, and subjectId is also empty.
     */
    @Override
    public void onResume() {
        super.onResume();
        XrsBury.pageStartBury(mContext.getResources().getString(R.string.pv_02_87),  getNotNullString(mMainCourseId), getNotNullString(mTotalExpandCourseId), getNotNullString(mTotalUnionCourseId), getNotNullString(gradeId), getNotNullString(subjectId));
    }

    /**
     * Ends the page-view event with the field values at pause time, which may differ from those
     * sent at resume if the page loaded in between.
     */
    @Override
    public void onPause() {
        super.onPause();
        XrsBury.pageEndBury(mContext.getResources().getString(R.string.pv_02_87), getNotNullString(mMainCourseId), getNotNullString(mTotalExpandCourseId), getNotNullString(mTotalUnionCourseId), getNotNullString(gradeId), getNotNullString(subjectId));
    }

    /**
     * Plain view lookups; every later method assumes these fields are non-null, so this must run
     * first.
     */
    private void initView() {
        mTvBack = findViewById(R.id.tv_title_bar_back);
        mTvMainCourseName = findViewById(R.id.tv_main_course_name);
        mTvMainCourseTime = findViewById(R.id.tv_main_course_time);
        mTvTeacherName = findViewById(R.id.tv_main_course_teacher_name);
        mTvMainCourePrice = findViewById(R.id.tv_main_course_price);
        mRlExpandCourseBanner = findViewById(R.id.rl_expand_course_banner);
        mTvExpandDiscountHint = findViewById(R.id.tv_expand_course_discount_hint);
        mRlExpandCourseContainer = findViewById(R.id.rl_extend_course_container);
        mIvSelectExtendCourse = findViewById(R.id.iv_select_extend_course);
        mExpandCourseRv = findViewById(R.id.rv_extend_course);
        mUnionCourseContainer = findViewById(R.id.ll_union_course_container);
        mUnionCourseRv = findViewById(R.id.rv_union_course);
        mRlUnionCourseBanner = findViewById(R.id.rl_union_course_banner);
        mTvUnionTitle = findViewById(R.id.tv_union_title);
        mTvUnionSubTitle = findViewById(R.id.tv_union_sub_title);
        mTvChangeCourseHint = findViewById(R.id.tv_bottom_change_course_hint);
        mLlTwoPrice = findViewById(R.id.ll_two_course_price);
        mTvTotalPrice = findViewById(R.id.tv_total_price);
        mTvDiscountPrice = findViewById(R.id.tv_discount_price);
        mTvSinglePrice = findViewById(R.id.tv_single_total_price);
        mTvSiginUp = findViewById(R.id.tv_sigin_up);
        mDataLoadView = findViewById(R.id.dlv_recommend_dicount_loading_view);
    }

    /**
     * Turns on a white status bar for this page on top of the base configuration.
     */
    @Override
    public void onStatusBarConfig(StatusBarConfig config) {
        super.onStatusBarConfig(config);
        config.setEnableStatusBar(true);
        config.setStatusBarColor(R.color.COLOR_FFFFFF);
    }

    /**
     * getStringExtra returns null for a missing extra, so when the page is opened without these
     * extras the fields hold null; the analytics calls wrap them in getNotNullString.
     */
    private void initData() {
        Intent intent = getIntent();
        if (null != intent) {
            mMainCourseId = intent.getStringExtra("courseId");
            gradeId = intent.getStringExtra("gradeId");
            courseIds = intent.getStringExtra("courseIds");
            whereFrom = intent.getStringExtra("whereFrom");
            productType = intent.getStringExtra("productType");
            courseType = intent.getStringExtra("courseType");
            source = intent.getStringExtra("source");
        }

        // The null check keeps a single business object for the life of the activity.
        if (null == mRecommendDiscountBll) {
            mRecommendDiscountBll = new RecommendDiscountBll(this);
        }
        //页面初始化
        beginLoading();
        //获取页面信息
        getPageData();
    }

    /**
     * Wires the back button, the select-all toggle and the sign-up button; each handler works on
     * the shared id lists and item flags.
     */
    private void initListener() {
        mTvBack.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                RecommendDiscountActivity.this.finish();
            }
        });

        //全选的点击事件
        mIvSelectExtendCourse.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // The flag is flipped first so that the icon and the branch below both use the new
                // state.
                isCheckAllChecked = !isCheckAllChecked;
                setCheckImageViewStatus(isCheckAllChecked);

                if (isCheckAllChecked) {
                    // Select-all rebuilds the expand id list from scratch but appends only the
                    // courses not yet checked to the total and class lists. Each expand course's
                    // dependent union courses become selectable, but none is checked.
                    mChoosedExpandCourseList.clear();
                    for (int i = 0; i < mExpandCourseItemList.size(); i++) {
                        //选中了拓展课，则将拓展课ID添加到已选中列表
                        String expandCourseId = mExpandCourseItemList.get(i).getCourseId();
                        mChoosedExpandCourseList.add(expandCourseId);

                        // Courses that are already checked are already in the total and class
                        // lists, so adding them again would create duplicates; the expand list was
                        // just cleared, so it is refilled for every item.
                        if (mExpandCourseItemList.get(i).getChecked() != 1) {
                            mChoosedTotalCourseIdList.add(expandCourseId);

                            //选中了拓展课，则将拓展课的班级ID也一并添加进班级列表
                            mChooseClassIdList.add(mExpandCourseItemList.get(i).getClassId());
                        }
                        mExpandCourseItemList.get(i).setChecked(1);

                        //判断拓展课选中后，组合课的可选状态
                        for (int j = 0; j < mUnionCourseItemList.size(); j++) {
                            if (mUnionCourseItemList.get(j).getUnionCourseId().equals(mExpandCourseItemList.get(i).getCourseId())) {
                                mUnionCourseItemList.get(j).setEnable(true);
                            }
                        }
                    }
                } else {
                    // Deselect-all works per extension course: it first unchecks, disables and
                    // removes every dependent union course, then removes the extension course
                    // itself from the total and class lists.
                    for (int i = 0; i < mExpandCourseItemList.size(); i++) {
                        String expandId = mExpandCourseItemList.get(i).getCourseId();

                        //将与本拓展课相关的组合课数据置为未选中状态，组合课ID从已选择列表里移除
                        for (int j = 0; j < mUnionCourseItemList.size(); j++) {
                            if (mUnionCourseItemList.get(j).getUnionCourseId().equals(expandId)) {
                                mUnionCourseItemList.get(j).setChecked(0);
                                mUnionCourseItemList.get(j).setEnable(false);
                                String unionCourseId = mUnionCourseItemList.get(j).getCourseId();
                                // List.remove(Object) drops only the first equal entry, so if two
                                // selected courses share a class id, one copy stays in the class
                                // list.
                                mChoosedUnionCourseList.remove(unionCourseId);

                                mChoosedTotalCourseIdList.remove(unionCourseId);
                                mChooseClassIdList.remove(mUnionCourseItemList.get(j).getClassId());
                            }
                        }

                        //拓展课未选中状态下移除该课程ID
                        mChoosedTotalCourseIdList.remove(expandId);
                        mChooseClassIdList.remove(mExpandCourseItemList.get(i).getClassId());
                        mExpandCourseItemList.get(i).setChecked(0);
                    }
                    // Cleared after the loop, because the loop reads only the items and not this
                    // list.
                    mChoosedExpandCourseList.clear();
                }

                // The adapters are null when their list was empty at load time, so they are
                // refreshed only if they exist.
                if (null != mUnionCourseAdapter) {
                    mUnionCourseAdapter.updateData(mUnionCourseItemList);
                }
                if (null != mExpandCourseAdapter) {
                    mExpandCourseAdapter.updateData(mExpandCourseItemList);
                }

                //若选择状态发生改变，请求总金额接口
                getTotalPrice();
            }
        });

        //立即报名
        mTvSiginUp.setOnClickListener(new OnUnDoubleClickListener() {
            // Logs the entry source, the main course id and the comma-joined selected extension
            // and union ids before any branch runs.
            @Override
            public void onUnDoubleClick(View v) {
                //点击埋点
                XrsBury.clickBury(mContext.getResources().getString(R.string.click_02_87_003),
                        getNotNullString(source),//进入方式
                        getNotNullString(mMainCourseId),//主推荐课程ID
                        getCourseIdFromList(mChoosedExpandCourseList),//选中拓展课ID列表
                        getCourseIdFromList(mChoosedUnionCourseList));//选中组合课id


                // Branches: with nothing selected the check runs at once; with exactly one
                // extension course selected and a server dialog present, the dialog asks first;
                // every other case, such as two extension courses, goes straight to the check.
                if (mChoosedExpandCourseList.isEmpty() && mChoosedTotalCourseIdList.isEmpty()) {
                    //未选中拓展课或组合课，则直接检查已选课程
                    checkSelectedCourse();
                } else if (mChoosedExpandCourseList.size() == 1 && mRecommendDiscountEntity.getSingleCourseDialogEntity() != null) {
                    //仅选中1门拓展课，则弹出中性弹窗提醒
                    RecommendDiscountEntity.SingleCourseDialogEntity singleCourseDialogEntity = mRecommendDiscountEntity.getSingleCourseDialogEntity();
                    ConfirmAlertDialog verifyAlertDialog = new ConfirmAlertDialog(mContext, null, false, 1);
                    verifyAlertDialog.initInfo(singleCourseDialogEntity.getContent(), 0x7);
                    verifyAlertDialog.setVerifyShowText(singleCourseDialogEntity.getRightButtonText());
                    verifyAlertDialog.setCancelShowText(singleCourseDialogEntity.getLeftButtonText());

                    // The right (verify) button only closes the dialog and leaves the user on the
                    // page to change the selection.
                    verifyAlertDialog.setVerifyBtnListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            verifyAlertDialog.cancelDialog();
                        }
                    });
                    // The left (cancel) button closes the dialog and continues to the selection
                    // check.
                    verifyAlertDialog.setCancelBtnListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            verifyAlertDialog.cancelDialog();
                            checkSelectedCourse();
                        }
                    });
                    verifyAlertDialog.showDialog();
                } else {
                    checkSelectedCourse();
                }
            }
        });
    }

    /**
     * 检查已选课程
     */
    private void checkSelectedCourse() {
        // Sends the main course and class ids together with the total id list and class id list;
        // the see-through loader stays up until the callback hides it.
        beginLoadingWithBackground();
        mRecommendDiscountBll.checkSelectedCourse(mMainCourseId, mChoosedTotalCourseIdList, classId, mChooseClassIdList, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                stopLoading();
                CheckSelectedCourseEntity checkSelectedCourseEntity = (CheckSelectedCourseEntity) objData[0];
                // Stored before the popup decision so that gotoOrderConfirmActivity can read it
                // when no popup is shown.
                mCourseClassPair = checkSelectedCourseEntity.getCourseClassIdPair();
                if (checkSelectedCourseEntity.getCoursePopUp() != null) {
                    //若接口中course_popup参数不为空，则显示弹窗
                    ConfirmAlertDialog verifyAlertDialog = new ConfirmAlertDialog(mContext, null, false, 4);
                    CheckSelectedCourseEntity.CoursePopUp coursePopUp = checkSelectedCourseEntity.getCoursePopUp();
                    verifyAlertDialog.initInfo(coursePopUp.getTitle(), coursePopUp.getContent());
                    verifyAlertDialog.setVerifyShowText(coursePopUp.getDescription());
                    // A popup type of 1 closes this page when its button is tapped; any other type
                    // only dismisses the popup, so the user stays here and order confirmation is
                    // not opened.
                    final int closeType = coursePopUp.getType();
                    verifyAlertDialog.setVerifyBtnListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            verifyAlertDialog.cancelDialog();
                            if (closeType == 1) {
                                RecommendDiscountActivity.this.finish();
                            }
                        }
                    });
                    verifyAlertDialog.showDialog();
                } else {
                    gotoOrderConfirmActivity();
                }
            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                super.onDataFail(errStatus, failMsg);
                stopLoading();
                XesToastUtils.showToast(failMsg);
            }
        });

    }

    /**
     * 获取页面数据
     */
    private void getPageData() {
        // Passes WITH_COURSE_INFO (1) to ask for main-course data as well; on the first call the
        // id lists are empty and classId is "", and the same holds on a retry after a failure.
        mRecommendDiscountBll.getRecommendDiscountInfo(mMainCourseId, mChoosedTotalCourseIdList, classId, WITH_COURSE_INFO, mChooseClassIdList, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                stopLoading();
                RecommendDiscountEntity recommendDiscountEntity = (RecommendDiscountEntity) objData[0];
                mRecommendDiscountEntity = recommendDiscountEntity;
                // These overwrite the intent's gradeId and the empty subjectId and classId;
                // classId is then sent with every price and check request.
                gradeId = recommendDiscountEntity.getMainCourseEntity().getGradeId();
                subjectId = recommendDiscountEntity.getMainCourseEntity().getSubjectId();
                classId = recommendDiscountEntity.getMainCourseEntity().getClassId();
                // Joins the ids of all offered courses, checked or not, into comma-separated
                // strings used only for the page-view events.
                mTotalExpandCourseId = getExpandCourseIdFromList(recommendDiscountEntity.getExpandCourseItemList());//获取拓展课id
                mTotalUnionCourseId = getUnionCourseIdFromList(recommendDiscountEntity.getUnionCourseItemList());//获取组合课id
                fillData(recommendDiscountEntity);
            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                super.onDataFail(errStatus, failMsg);
                // A failed load replaces the page with the error view, whose center area retries
                // the whole load.
                setLoadingError(failMsg);
            }
        });
    }

    /**
     * 获取总金额
     */
    private void getTotalPrice() {
        beginLoadingWithBackground();
        // Passes WITH_NO_COURSE_INFO (0); the response only redraws the price, and the item lists
        // are not rebuilt from it.
        mRecommendDiscountBll.getTotalPrice(mMainCourseId, mChoosedTotalCourseIdList, classId, WITH_NO_COURSE_INFO, mChooseClassIdList, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                stopLoading();
                RecommendDiscountEntity recommendDiscountEntity = (RecommendDiscountEntity) objData[0];
                updatePrice(recommendDiscountEntity);
            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                super.onDataFail(errStatus, failMsg);
                // On failure the footer keeps the previous price while the selection has already
                // changed on screen.
                stopLoading();
                XesToastUtils.showToast(failMsg);
            }
        });
    }


    /**
     * 更新主推荐课信息
     *
     * @param mainCourseEntity 主推荐课实体类
     */
    private void updateMainCourseInfo(RecommendDiscountEntity.MainCourseEntity mainCourseEntity) {
        // Each text field is hidden when its value is empty; the subject badge is built separately
        // by setCourseName.
        setViewText(mTvTeacherName, mainCourseEntity.getTeacherText());
        setCourseName(mTvMainCourseName, mainCourseEntity.getSubject(), mainCourseEntity.getTitle());
        mTvMainCourseTime.setText(mainCourseEntity.getSchoolTime());
        // setViewText sets the same text again and also hides the view when the time is empty.
        setViewText(mTvMainCourseTime, mainCourseEntity.getSchoolTime());
        // The "￥" prefix makes the string non-empty, so the price view is always shown.
        String price = "￥" + mainCourseEntity.getPrice();
        setViewText(mTvMainCourePrice, price);
    }

    /**
     * 更新组合课banner
     *
     * @param entity 实体类
     */
    private void updateUnionCourseBanner(RecommendDiscountEntity entity) {
        // The banner stays when either text is present; each TextView is then hidden on its own if
        // its text is empty.
        if (!TextUtils.isEmpty(entity.getUnionTitle()) ||
                !TextUtils.isEmpty(entity.getUnionSubTitle())) {
            setViewText(mTvUnionTitle, entity.getUnionTitle());
            setViewText(mTvUnionSubTitle, entity.getUnionSubTitle());
        } else {
            mRlUnionCourseBanner.setVisibility(View.GONE);
        }
    }

    /**
     * 更新底部更换课程的提示
     *
     * @param recommendDiscountEntity 实体类
     */
    private void updateChangeCourseHint(RecommendDiscountEntity recommendDiscountEntity) {
        String tips = recommendDiscountEntity.getTips();
        setViewText(mTvChangeCourseHint, tips);
    }

    /**
     * Builds "合计￥" in dark gray followed by the total in red; for example, a total of "99" with a
     * promotion of 0 shows the single line "合计￥99", while a promotion of 20 switches to the
     * two-line layout with "已优惠￥20" below.
     */
    private void updatePrice(RecommendDiscountEntity recommendDiscountEntity) {
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.COLOR_212831));
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(mContext.getResources().getColor(R.color.COLOR_FF5E50));
        String title = "合计￥";
        SpannableString spannableTitle = new SpannableString(title);
        // Inclusive-inclusive spans keep the color on text inserted at either edge of the span.
        spannableTitle.setSpan(foregroundColorSpan, 0, title.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        String price1 = recommendDiscountEntity.getTotalPrice();
        SpannableString spannableString = new SpannableString(price1);
        spannableString.setSpan(colorSpan1, 0, price1.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(spannableTitle);
        builder.append(spannableString);
        // Only one of the two price layouts is visible at a time, chosen by whether the promotion
        // amount is zero.
        if (recommendDiscountEntity.getTotalPromotionPrice() == 0) {
            mLlTwoPrice.setVisibility(View.GONE);
            mTvSinglePrice.setVisibility(View.VISIBLE);
            mTvSinglePrice.setText(builder);


        } else {
            mLlTwoPrice.setVisibility(View.VISIBLE);
            mTvSinglePrice.setVisibility(View.GONE);
            mTvTotalPrice.setText(builder);
            String s1 = "已优惠￥" + recommendDiscountEntity.getTotalPromotionPrice();
            mTvDiscountPrice.setText(s1);
        }
    }


    /**
     * Replaces each "<keyword>" placeholder, in order, with the next keyword, then colors only the
     * first occurrence of the first keyword; for example, "Save <keyword> on <keyword>" with
     * keywords "30" and "2 courses" becomes "Save 30 on 2 courses" with "30" highlighted.
     */
    private void updateExpandCourseBanner(RecommendDiscountEntity entity) {
        RecommendDiscountEntity.ExpandBanner expandBanner = entity.getExpandBanner();

        if (expandBanner != null && !TextUtils.isEmpty(expandBanner.getTitle())) {
            // With no keywords the title is shown as it is, placeholders included.
            if (entity.getExpandBanner().getKeywordList() == null || entity.getExpandBanner().getKeywordList().size() < 1) {
                mTvExpandDiscountHint.setText(entity.getExpandBanner().getTitle());
            } else {
                String originStr = expandBanner.getTitle();
                for (int i = 0; i < entity.getExpandBanner().getKeywordList().size(); i++) {
                    originStr = originStr.replaceFirst("<keyword>", entity.getExpandBanner().getKeywordList().get(i));
                }
                //添加关键字高亮样式
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(originStr);
                int keyWordColor = Color.parseColor("#eb002a");
                ForegroundColorSpan keyWordSpan = new ForegroundColorSpan(keyWordColor);
                String keyWordStr = entity.getExpandBanner().getKeywordList().get(0);
                // indexOf finds the first match anywhere in the final text, which can come before
                // the placeholder position if the same characters appear earlier in the title.
                if (!TextUtils.isEmpty(keyWordStr) && originStr.indexOf(keyWordStr) >= 0) {
                    int startIndex = originStr.indexOf(keyWordStr);
                    spannableStringBuilder.setSpan(keyWordSpan, startIndex, (startIndex + keyWordStr.length()), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }
                mTvExpandDiscountHint.setText(spannableStringBuilder);

            }
        } else {
            mRlExpandCourseBanner.setVisibility(View.GONE);
        }
    }

    /**
     * 填充拓展课RecyclerView
     */
    private void updateExpandCourseAdapter() {
        // On the first call the adapter is bound to the current list and attached to the
        // RecyclerView; later calls only pass the new list to updateData.
        if (mExpandCourseAdapter == null) {
            mExpandCourseAdapter = new RCommonAdapter<RecommendDiscountEntity.ExpandCourseItem>(mContext, mExpandCourseItemList) {
                @Override
                public void itemBuryShow(int position) {
                    super.itemBuryShow(position);
                    // Logs an exposure event for each shown row with the row's course id, followed
                    // by the main course id, grade and subject.
                    XrsBury.showBury(mContext.getResources().getString(R.string.show_02_87_001), getNotNullString(mExpandCourseItemList.get(position).getCourseId()), getNotNullString(mMainCourseId), getNotNullString(gradeId), getNotNullString(subjectId));
                }
            };

            mExpandCourseAdapter.addItemViewDelegate(new ExpandCourseItem(mContext, expandCourseSelect));
            mExpandCourseRv.setLayoutManager(new LinearLayoutManager(mContext));
            // With nested scrolling off, the list does not take part in a parent's nested
            // scrolling.
            mExpandCourseRv.setNestedScrollingEnabled(false);
            mExpandCourseRv.setAdapter(mExpandCourseAdapter);
        } else {
            mExpandCourseAdapter.updateData(mExpandCourseItemList);
        }
    }

    private void updateUnionCourseAdapter() {
        // Mirrors the extension adapter: it is created on the first call, and later calls refresh
        // it with updateData.
        if (mUnionCourseAdapter == null) {
            mUnionCourseAdapter = new RCommonAdapter<RecommendDiscountEntity.UnionCourseItem>(mContext, mUnionCourseItemList) {
                @Override
                public void itemBuryShow(int position) {
                    super.itemBuryShow(position);
                    // The argument order differs from the extension event: here the main course id
                    // comes before the row's course id.
                    XrsBury.showBury(mContext.getResources().getString(R.string.show_02_87_002), getNotNullString(mMainCourseId), getNotNullString(mUnionCourseItemList.get(position).getCourseId()), getNotNullString(gradeId), getNotNullString(subjectId));
                }
            };

            mUnionCourseAdapter.addItemViewDelegate(new UnionCourseItem(mContext, unionCourseSelect));
            mUnionCourseRv.setLayoutManager(new LinearLayoutManager(mContext));
            mUnionCourseRv.setNestedScrollingEnabled(false);
            mUnionCourseRv.setAdapter(mUnionCourseAdapter);
        } else {
            mUnionCourseAdapter.updateData(mUnionCourseItemList);
        }
    }

    /**
     * Runs after each successful page-data load; it fills the main course and banners, rebuilds
     * the selection from the server's checked flags, then draws the price.
     */
    private void fillData(RecommendDiscountEntity recommendDiscountEntity) {
        //更新主推荐课信息
        updateMainCourseInfo(recommendDiscountEntity.getMainCourseEntity());
        //更新拓展课banner信息
        updateExpandCourseBanner(recommendDiscountEntity);

        /**
         * 清空所有list，去除上一次选中的状态
         */
        if (null != mExpandCourseItemList) {
            // The old list object is emptied before the field is pointed at the server's new list.
            mExpandCourseItemList.clear();
        }
        if (null != mChoosedTotalCourseIdList) {
            mChoosedTotalCourseIdList.clear();
        }
        if (null != mChooseClassIdList) {
            mChooseClassIdList.clear();
        }

        //更新拓展课列表
        mExpandCourseItemList = recommendDiscountEntity.getExpandCourseItemList();
        // A value of 1 shows the select-all icon already checked; the item flags themselves still
        // come only from the server.
        if (recommendDiscountEntity.getExpandCheckAll() == 1) {
            //若全选按钮可选择，则显示
            mIvSelectExtendCourse.setVisibility(View.VISIBLE);
            setCheckImageViewStatus(true);
            isCheckAllChecked = true;
        } else {
            //否则，不显示全选按钮，且页面全选状态为false
            mIvSelectExtendCourse.setVisibility(View.GONE);
            isCheckAllChecked = false;
        }

        if (mExpandCourseItemList != null && mExpandCourseItemList.size() > 0) {
            int size = mExpandCourseItemList.size();
            //若其中存在默认选择的拓展课，则添加到已选择列表，并等待创单接口
            for (int i = 0; i < size; i++) {
                // Only items the server marks as checked go into the lists, so the first price
                // shown matches the default selection.
                if (mExpandCourseItemList.get(i).getChecked() == 1) {
                    mChoosedExpandCourseList.add(mExpandCourseItemList.get(i).getCourseId());
                    mChoosedTotalCourseIdList.add(mExpandCourseItemList.get(i).getCourseId());
                    mChooseClassIdList.add(mExpandCourseItemList.get(i).getClassId());
                }
            }

            updateExpandCourseAdapter();
            mRlExpandCourseContainer.setVisibility(View.VISIBLE);
        } else {
            mRlExpandCourseContainer.setVisibility(View.GONE);
        }
        //更新组合课列表
        mUnionCourseItemList = recommendDiscountEntity.getUnionCourseItemList();
        // Default-checked union courses are added the same way as extension courses; their enable
        // state is taken as the server sent it.
        if (mUnionCourseItemList != null && mUnionCourseItemList.size() > 0) {
            int size = mUnionCourseItemList.size();
            //若其中存在默认选择的组合课，则添加到已选择列表，并等待创单接口
            for (int i = 0; i < size; i++) {
                if (mUnionCourseItemList.get(i).getChecked() == 1) {
                    mChoosedUnionCourseList.add(mUnionCourseItemList.get(i).getCourseId());
                    mChoosedTotalCourseIdList.add(mUnionCourseItemList.get(i).getCourseId());
                    mChooseClassIdList.add(mUnionCourseItemList.get(i).getClassId());
                }
            }

            updateUnionCourseAdapter();
            mUnionCourseContainer.setVisibility(View.VISIBLE);
        } else {
            mUnionCourseContainer.setVisibility(View.GONE);
        }
        //更新组合课banner信息
        updateUnionCourseBanner(recommendDiscountEntity);

        // Tips text is shown or hidden through setViewText.
        updateChangeCourseHint(recommendDiscountEntity);

        //更新金额信息
        updatePrice(recommendDiscountEntity);
    }

    /**
     * 设置标题学科标签显示
     *
     * @param tv          标题TextView
     * @param subjectName 学科名
     * @param courseName  课程名
     */
    private void setCourseName(TextView tv, String subjectName, String courseName) {
        // When a subject is present, a placeholder "xk " is prepended and its first two characters
        // are drawn as a centered badge image holding the subject text; the trailing space
        // separates the badge from the title.
        SpannableStringBuilder spannableStringBuilder=new SpannableStringBuilder();
        if(!TextUtils.isEmpty(subjectName)){
            Drawable drawable= DrawUtil.create(subjectName,R.color.COLOR_5E617C,R.color.COLOR_FFFFFF);
            CenterAlignImageSpan span=new CenterAlignImageSpan(drawable);
            SpannableString spannableString=new SpannableString("xk ");
            // The span covers indexes 0 to 2, so only the two placeholder characters are replaced
            // by the image and the space stays visible.
            spannableString.setSpan(span,0,2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(spannableString);
        }

        spannableStringBuilder.append(courseName);
        tv.setText(spannableStringBuilder);
    }

    /**
     * 设置文本
     *
     * @param tv   TextView
     * @param text 文本
     */
    private void setViewText(TextView tv, String text) {
        // Shared visibility rule for optional text: null or "" hides the view, and any other value
        // sets it and makes the view visible again.
        if (TextUtils.isEmpty(text)) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setText(text);
            tv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 使用DataLoadView显示加载页面
     */
    private void beginLoading() {
        // The opaque white background covers the empty page until the first data arrives.
        mDataLoadView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        mDataLoadView.setShowLoadingBackground(false);
        mDataLoadView.showLoadingView();
    }

    /**
     * 使用透明背景显示加载页面，请求接口中使用
     */
    private void beginLoadingWithBackground() {
        // The see-through background keeps the loaded content visible behind the loader during
        // price and check requests.
        mDataLoadView.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
        mDataLoadView.setShowLoadingBackground(true);
        mDataLoadView.showLoadingView();
    }

    private void stopLoading() {
        mDataLoadView.hideLoadingView();
    }


    private void setLoadingError(String errorTextTipResource) {
        // The server message becomes the error tip; clicking the error center shows the full-page
        // loader again and repeats getPageData.
        mDataLoadView.setDataIsEmptyTipResource(errorTextTipResource);
        mDataLoadView.showErrorView(4, 2);
        RelativeLayout rl = mDataLoadView.findViewById(R.id.rl_error_center_main);
        // Each failure sets a new listener, which replaces the one set before.
        rl.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                beginLoading();
                getPageData();
            }
        });
    }

    /**
     * 跳转创单页面
     */
    private void gotoOrderConfirmActivity() {
        // Sends the course/class pair from the last successful check together with the fields from
        // the intent and the fixed recommend-discount source; this page is not finished, so going
        // back returns here.
        JSONObject jsonObject = new OrderConfirmActivity.Builder()
                .setCourseIds(mCourseClassPair)
                .setProductType(productType)
                .setWhereFrom(whereFrom)
                .setCourseType(courseType)
                .setSource(RECOMMEND_DISCOUNT_SOURCE)
                .build();
        OrderConfirmActivity.start(mContext, jsonObject);
    }

    /**
     * 课程ID字符串拼接
     */
    private String getCourseIdFromList(List<String> list) {
        // Joins ids with commas; for example, ["a","b"] gives "a,b", and a null or empty list
        // gives "".
        if (list == null || list.isEmpty()) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            if (i != 0) {
                stringBuilder.append(",");
            }
            stringBuilder.append(list.get(i));
        }
        String str = stringBuilder.toString();
        if (!TextUtils.isEmpty(str)) {
            return str;
        }
        return "";
    }

    /**
     * Same comma join over each extension item's course id; it is used for the page-view events.
     */
    private String getExpandCourseIdFromList(List<RecommendDiscountEntity.ExpandCourseItem> list) {
        if (list == null || list.isEmpty()) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            if (i != 0) {
                stringBuilder.append(",");
            }
            stringBuilder.append(list.get(i).getCourseId());
        }
        String str = stringBuilder.toString();
        if (!TextUtils.isEmpty(str)) {
            return str;
        }
        return "";
    }

    /**
     * Same comma join over each union item's course id; it is used for the page-view events.
     */
    private String getUnionCourseIdFromList(List<RecommendDiscountEntity.UnionCourseItem> list) {
        if (list == null || list.isEmpty()) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            if (i != 0) {
                stringBuilder.append(",");
            }
            stringBuilder.append(list.get(i).getCourseId());
        }
        String str = stringBuilder.toString();
        if (!TextUtils.isEmpty(str)) {
            return str;
        }
        return "";
    }

    /**
     * 判断非空
     */
    private String getNotNullString(String input) {
        // Maps both null and "" to "", so the analytics calls never receive null.
        if (TextUtils.isEmpty(input)) {
            return "";
        }
        return input;
    }

    /**
     * 拓展课选中回调
     */
    ExpandCourseItem.OnExpandCourseSelect expandCourseSelect = new ExpandCourseItem.OnExpandCourseSelect() {
        // isHeader routes to performClick on the select-all icon, so a header tap and an icon tap
        // share one code path; any other tap toggles the item at that position.
        @Override
        public void onSelect(int position, boolean isHeader) {
            if (isHeader) {
                mIvSelectExtendCourse.performClick();
            } else {
                RecommendDiscountEntity.ExpandCourseItem bean = mExpandCourseItemList.get(position);
                // The flag is read before any change, so it decides both the branch and the final
                // flip below.
                boolean checked = bean.getChecked() == 1;
                String courseId = mExpandCourseItemList.get(position).getCourseId();
                // Unchecking an extension course also unchecks, disables and removes every union
                // course that depends on it, keeping the rule that a union course needs its
                // extension course.
                if (checked) {
                    //当前是选中状态，将其取消选中
                    //从选中拓展课ID列表中移除
                    mChoosedExpandCourseList.remove(courseId);
                    mChoosedTotalCourseIdList.remove(courseId);
                    mChooseClassIdList.remove(mExpandCourseItemList.get(position).getClassId());
                    //与该拓展课相关的组合课在移除选择后要置为false且不可选
                    for (int i = 0; i < mUnionCourseItemList.size(); i++) {
                        if (mUnionCourseItemList.get(i).getUnionCourseId().equals(mExpandCourseItemList.get(position).getCourseId())) {
                            mUnionCourseItemList.get(i).setChecked(0);
                            mUnionCourseItemList.get(i).setEnable(false);
                            mChoosedUnionCourseList.remove(mUnionCourseItemList.get(i).getCourseId());
                            mChoosedTotalCourseIdList.remove(mUnionCourseItemList.get(i).getCourseId());
                            mChooseClassIdList.remove(mUnionCourseItemList.get(i).getClassId());
                        }
                    }
                } else {
                    //当前是未选中状态，将其设置为选中
                    //加入到“已选中拓展课课程ID列表”中
                    mChoosedExpandCourseList.add(courseId);
                    mChoosedTotalCourseIdList.add(courseId);
                    mChooseClassIdList.add(mExpandCourseItemList.get(position).getClassId());

                    //选中某个拓展课后，需要检测哪个组合课的unionCourseId等于该拓展课，则将该组合课置为可用状态enable=true，可以被选中
                    for (int i = 0; i < mUnionCourseItemList.size(); i++) {
                        if (mUnionCourseItemList.get(i).getUnionCourseId().equals(mExpandCourseItemList.get(position).getCourseId())) {
                            mUnionCourseItemList.get(i).setEnable(true);
                        }
                    }
                }

                if (mUnionCourseAdapter != null) {
                    mUnionCourseAdapter.updateData(mUnionCourseItemList);
                }
                //将拓展课状态置反
                bean.setChecked(checked ? 0 : 1);
                mExpandCourseAdapter.updateData(mExpandCourseItemList);

                //若选择状态发生改变，请求总金额接口
                getTotalPrice();
            }
        }
    };

    /**
     * 组合课选中回调
     */
    public UnionCourseItem.OnUnionCourseSelect unionCourseSelect = new UnionCourseItem.OnUnionCourseSelect() {
        @Override
        public void onSelect(int position) {
            // Toggles one union course: its id and class id are added or removed, the flag is
            // flipped, the row is refreshed and the price is requested again.
            RecommendDiscountEntity.UnionCourseItem bean = mUnionCourseItemList.get(position);
            boolean checked = bean.getChecked() == 1;

            String courseId = mUnionCourseItemList.get(position).getCourseId();
            if (checked) {
                //当前是选中状态，将其取消选中
                //从选中组合课ID列表中移除
                mChoosedUnionCourseList.remove(courseId);
                mChoosedTotalCourseIdList.remove(courseId);
                mChooseClassIdList.remove(mUnionCourseItemList.get(position).getClassId());

            } else {
                //当前是未选中状态，将其设置为选中
                //加入到“已选中组合课课程ID列表”中
                mChoosedUnionCourseList.add(courseId);
                mChoosedTotalCourseIdList.add(courseId);
                mChooseClassIdList.add(mUnionCourseItemList.get(position).getClassId());
            }
            bean.setChecked(checked ? 0 : 1);
            mUnionCourseAdapter.updateData(mUnionCourseItemList);

            //若选择状态发生改变，请求总金额接口
            getTotalPrice();
        }
    };

    /**
     * 启动页面，参数缺失时使用默认值
     */
    public static void start(Context context, JSONObject paramsJson) {
        // Missing JSON keys become "" except source, which defaults to "1"; a null paramsJson puts
        // no extras at all, so initData then reads null values.
        Intent intent = new Intent();
        if (paramsJson != null) {
            intent.putExtra("courseId", paramsJson.optString("courseId", ""));
            intent.putExtra("gradeId", paramsJson.optString("gradeId", ""));
            intent.putExtra("courseIds", paramsJson.optString("courseIds", ""));
            intent.putExtra("whereFrom", paramsJson.optString("whereFrom", ""));
            intent.putExtra("productType", paramsJson.optString("productType", ""));
            intent.putExtra("courseType", paramsJson.optString("courseType", ""));
            intent.putExtra("source", paramsJson.optString("source", "1"));
        }

        intent.setClass(context, RecommendDiscountActivity.class);
        context.startActivity(intent);
    }

    /**
     * 设置ImageView显示
     *
     * @param isChecked checkImageView的选中状态
     */
    private void setCheckImageViewStatus(boolean isChecked) {

        if (mIvSelectExtendCourse != null) {
            // Picks the selected or normal icon; the null check lets this run even before initView
            // has set the field.
            Drawable drawable = mContext.getDrawable(isChecked ?
                    R.drawable.xesmall_coursedetails_tanceng_icon_selected :
                    R.drawable.xesmall_coursedetails_tanceng_icon_normal);
            mIvSelectExtendCourse.setImageDrawable(drawable);
        }
    }


}
