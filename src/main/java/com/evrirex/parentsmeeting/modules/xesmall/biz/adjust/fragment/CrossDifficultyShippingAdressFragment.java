/*
 * Runs the shipping-address step of a cross-difficulty course adjustment: it draws the old and new
 * course cards and the optional textbook address from a StuAdressEntity found in the fragment
 * arguments, then submits the adjustment. initView must run before initData, because initData
 * reads rlRoot and fills the card views that initView looked up. Address picking opens the address
 * manager module, and the chosen address comes back as an Intent for updateAddress, which updates
 * addrId. Confirming the dialog sends the request through the presenter behind a touch-blocking
 * loading overlay. The presenter then calls getAdjustCourseSuccessResult or
 * getAdjustCourseFailResult, which remove the overlay and either open a result fragment or show a
 * toast.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.adjust.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.event.AppEvent;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.common.util.BusinessUtils;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesStringUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.xesrouter.route.ReflexCenter;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.address.AddressManagerBll;
import com.evrirex.parentsmeeting.address.event.AddressEvent;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.biz.adjust.CrossDifficultyAdjustCourseActivity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.custom.RealVericalImageSpanImageSpan;
import com.evrirex.parentsmeeting.modules.xesmall.biz.adjust.SCUtils;
import com.evrirex.parentsmeeting.modules.studycenter.contract.CrossDifficultyShippingAddressFragmentContract;
import com.evrirex.parentsmeeting.modules.xesmall.biz.adjust.business.presenter.CrossDifficultyShippingAddressFragmentPresenter;
import com.evrirex.parentsmeeting.modules.studycenter.entity.AdjustCourseResultEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.StuAdressEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.TeacherInfoEntity;
import com.evrirex.parentsmeeting.modules.studycenter.http.CourseHttpManager;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dataload.DataLoadView;
import com.evrirex.ui.dataload.PageDataLoadEntity;
import com.evrirex.ui.dataload.PageDataLoadManager;
import com.evrirex.ui.dialog.ConfirmAlertDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 跨难度调课填写收货地址Fragment
 */
public class CrossDifficultyShippingAdressFragment extends CrossDifficultyBaseFragment implements View.OnClickListener,
        CrossDifficultyShippingAddressFragmentContract.View {
    /**
     * Its id is handed to PageDataLoadEntity as the container id for page-level load and error
     * states.
     */
    private RelativeLayout rlRoot;
    private TextView mTvPreView;   //返回
    private TextView mTvNextView;  //下一步

    //填写收货地址布局
    private View mIncShippingAddress;
    private TextView mTvPostTextBook; //是否给学生邮寄教材
    private View addAddress; //添加地址
    private RelativeLayout rlAddressDetail;
    private TextView mTvLargeScaleAddress; //省市县信息，中号字体
    private TextView mTvDetailAddress; //详细地址描述

    /**
     * Created lazily in initData. getStuAddress and checkAjustCourseStatus use it directly, and
     * the adjust request passes it to the presenter.
     */
    private CourseHttpManager httpManager;

    /**
     * Holds the fragment arguments. checkAjustCourseStatus reuses this same Bundle for the result
     * fragment and writes addrId and content into it.
     */
    private Bundle bundle;
    //调课传递过来的参数
    private String stuCouId; // 学生订单 Id
    private String newCourseId;
    private String newClassId;
    private String ruleId;
    private String courseId;
    /**
     * Address id sent with the adjust request. It comes from the first address in renderView or
     * from a picked address in pareseAddressInfo, and it is sent only when non-empty.
     */
    private String addrId;
    /**
     * Copied from stuAdressEntity.isSend in initData. If the arguments carry no entity it stays 0,
     * and it is always sent as a string.
     */
    private int isSend;//是否邮寄教材  1 邮寄
    /**
     * Comes from the arguments and is replaced when getStuAddress succeeds. renderView reads
     * isSend and stuAddInfo from it.
     */
    private StuAdressEntity stuAdressEntity;

    //页面加载过程中的故障页面呈现
    private PageDataLoadEntity mPageDataLoadEntity;
    /**
     * Receives the adjust request and reports back through the two contract callbacks at the end
     * of this class.
     */
    private CrossDifficultyShippingAddressFragmentContract.Presenter mPresenter;
    /**
     * Full-page overlay shared by beginLoading, stopLoading and setLoadingError, which also swap
     * its touch listener.
     */
    private DataLoadView mDlvPageLoadView;// 故障页面

    private View mIncOldCourse;//旧课 信息视图 inc_old_course
    private TextView mTvOldCourseName; //旧课程名称
    private TextView mTvOldCourseTime;  //旧课程上课时间

    private LinearLayout mLlOldDifficulty; //旧课 难度系数 ll_course_info_difficult
    private LinearLayout mLlOldDifficultyStarContainer; //旧课 难度系数容器 ll_difficult_star_container
    private LinearLayout mLlOldTeacherInfoContainer; //旧课 老师信息容器 ll_teacher_info_container

    private View mIncNewCourse;//新课 信息视图 inc_new_course
    private TextView mTvNewCourseName; //新课程名称
    private TextView mTvNewCourseTime;  //新课程上课时间

    private LinearLayout mLlNewDifficulty; //新课 难度系数 ll_course_info_difficult
    private LinearLayout mLlNewDifficultyStarContainer; //新课 难度系数容器 ll_difficult_star_container
    private LinearLayout mLlNewTeacherInfoContainer; //新课 老师信息容器 ll_teacher_info_container

    /**
     * Shows the recipient name and the formatted phone of the displayed address.
     */
    private TextView tvPeople; //收货信息


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onDelAddressEvent receives events for
        // the whole fragment lifetime.
        EventBus.getDefault().register(this);
    }


    @Override
    protected void initView(View view) {
        rlRoot = ((RelativeLayout) view.findViewById(R.id.rl_root_shippingaddress_studycenter));
        mTvPreView = (TextView) view.findViewById(R.id.imgbtn_title_bar_back);
        mTvNextView = (TextView) view.findViewById(R.id.btn_title_bar_right);

        //填写收货地址布局
        mIncShippingAddress = view.findViewById(R.id.inc_course_shipping_address);
        tvPeople = (TextView) view.findViewById(R.id.tv_people_shippingaddress_studycenter);
        mTvPostTextBook = (TextView) view.findViewById(R.id.tv_shipping_address_post_textbook);
        rlAddressDetail = ((RelativeLayout) mIncShippingAddress.findViewById(R.id.rl_shipping_address_detail_crossdifficulty_studycenter));
        addAddress = mIncShippingAddress.findViewById(R.id.rl_shipping_address_addressinfo_add);
        mTvLargeScaleAddress = ((TextView) mIncShippingAddress.findViewById(R.id.tv_large_scale_address_studycenter));
        mTvDetailAddress = ((TextView) mIncShippingAddress.findViewById(R.id.tv_address_detail_address_studycenter));

        initOldCourseView(view); //初始旧课程View
        initNewCourseView(view); //初始新课程View

        // Must be assigned before any path reaches beginLoading, stopLoading or setLoadingError;
        // updateStuAddressAndCourseInfo, called from initData, can already call setLoadingError.
        mDlvPageLoadView = (DataLoadView) view.findViewById(R.id.dlv_adjust_course_difficulty_shiping_address_data_load);
    }

    @Override
    protected void initData() {
        bundle = getArguments();
        if (bundle != null) {
            stuCouId = bundle.getString("stuCouId");
            ruleId = bundle.getString("ruleId");
            newCourseId = bundle.getString("newCourseId");
            newClassId = bundle.getString("newClassId");
            courseId = bundle.getString("courseId");
            // If the key is absent or the arguments lack it, this is null, and
            // updateStuAddressAndCourseInfo shows the no-course-info error.
            stuAdressEntity = (StuAdressEntity) bundle.getSerializable("stuAdressEntity");
            if (stuAdressEntity != null) {
                isSend = stuAdressEntity.isSend;
            }
            // Runs only when arguments exist. With null arguments no card is filled and no error
            // overlay appears.
            updateStuAddressAndCourseInfo(stuAdressEntity); //配置页面显示内容
        }
        //初始页面故障原因
        if (mPageDataLoadEntity == null) {
            mPageDataLoadEntity = new PageDataLoadEntity(mView, rlRoot.getId(), 1)
                    .setWebErrorTip(R.string.web_error_tip_default)
                    .setDataIsEmptyTip(R.string.data_is_empty_tip_study_center)
                    .setOverrideBackgroundColor(R.color.COLOR_F9F9F9);
        }
        if (null == mPresenter) {
            mPresenter = new CrossDifficultyShippingAddressFragmentPresenter(this);
        }
        if (httpManager == null) {
            // Built with the hosting activity, so initData has to run after the fragment is
            // attached for mActivity to be usable here.
            httpManager = new CourseHttpManager(mActivity);
        }
    }

    //开始加载
    private void beginLoading() {
        mDlvPageLoadView.setShowLoadingBackground(true);
        mDlvPageLoadView.showLoadingView();
        // Returning true consumes every touch on the overlay, so nothing beneath it can be tapped
        // while the adjust request is pending.
        mDlvPageLoadView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
    }

    //停止加载
    private void stopLoading() {
        mDlvPageLoadView.hideLoadingView();
        // Returning false lets touches fall through again once the request has answered.
        mDlvPageLoadView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return false;
            }
        });
    }

    //加载异常时显示错误问题
    private void setLoadingError(String errorTip) {
        mDlvPageLoadView.setDataIsEmptyTipResource(errorTip);
        // After the tip text is set, the overlay switches to its error view. Its touch listener
        // passes touches through, so the page stays usable.
        mDlvPageLoadView.showErrorView(4, 2);
        mDlvPageLoadView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return false;
            }
        });
    }


    @Override
    protected void initListener() {
        // This listener goes through onClick, which logs a bury click before picking an address.
        // refreshAdressView later replaces it with a listener that only opens the picker.
        rlAddressDetail.setOnClickListener(this);
        addAddress.setOnClickListener(this);
        // OnUnDoubleClickListener filters rapid repeat taps, so back and next fire once per tap
        // burst.
        mTvPreView.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View view) {
                mActivity.onBackPressed();
            }
        });

        mTvNextView.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View view) {
                // Logs the next-step click with both course ids before the confirm dialog appears.
                BuryUtil.click(R.string.click_05_109_002, courseId, newCourseId,
                        SCUtils.getSourceFrom());
                final ConfirmAlertDialog verifyCancelAlertDialog =
                        new ConfirmAlertDialog(mContext, null, false, 2);
                verifyCancelAlertDialog.initInfo(ContextManager.getApplication().getResources().getString(R.string.mall_cross_difficulty_adjust_course_dialog_title),
                        ContextManager.getApplication().getResources().getString(R.string.mall_cross_difficulty_adjust_course_dialog_content));
                verifyCancelAlertDialog.setVerifyShowText(ContextManager.getApplication().getResources().getString(R.string.mall_cross_difficulty_adjust_course_dialog_yes));
                verifyCancelAlertDialog.showDialog();
                verifyCancelAlertDialog.setVerifyBtnListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Null ids are sent as empty strings so every key is present. addrId is
                        // added only when non-empty, and isSend is stringified, for example 1
                        // becomes "1".
                        Map<String, String> params = new HashMap<>(5);
                        params.put("stuCouId", stuCouId == null ? "" : stuCouId);
                        params.put("ruleId", ruleId == null ? "" : ruleId);
                        params.put("newCourseId", newCourseId == null ? "" : newCourseId);
                        params.put("newClassId", newClassId == null ? "" : newClassId);
                        if (!TextUtils.isEmpty(addrId)) {
                            params.put("addrId", addrId);
                        }
                        params.put("isSend", isSend + "");
                        // The overlay goes up before the request. Both presenter callbacks call
                        // stopLoading, so whichever one arrives clears it.
                        beginLoading();
                        //发起调课请求
                        mPresenter.requestAdjustCourse(httpManager, params, null);
                        // The dialog is dismissed right after the request is issued, so the
                        // overlay alone shows progress.
                        verifyCancelAlertDialog.cancelDialog();
                    }
                });
                verifyCancelAlertDialog.setCancelBtnListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        verifyCancelAlertDialog.cancelDialog();
                    }
                });
                // Logs the dialog exposure after showDialog, once per tap on next.
                BuryUtil.show(R.string.show_05_109_003, courseId, newCourseId);
            }
        });

    }


    @Override
    protected int layoutId() {
        return R.layout.mall_fragment_corssdifficulty_shippingadress;
    }

    /**
     * Fetches the address entity with page-level loading. On success it replaces stuAdressEntity
     * and rerenders only the address section, not the course cards. Unlike the adjust request,
     * null ids are put into the map as null.
     */
    private void getStuAddress() {
        HashMap<String, String> params = new HashMap<String, String>(5);
        params.put("stuCouId", stuCouId);
        params.put("newCourseId", newCourseId);
        params.put("newClassId", newClassId);
        params.put("ruleId", ruleId);
        // Builds the load entity if initData has not, because HttpCallBack is constructed with it
        // on the next lines.
        if (null == mPageDataLoadEntity) {
            mPageDataLoadEntity = new PageDataLoadEntity(mView, rlRoot.getId(), 1)
                    .setWebErrorTip(R.string.web_error_tip_default)
                    .setDataIsEmptyTip(R.string.data_is_empty_tip_study_center)
                    .setOverrideBackgroundColor(R.color.COLOR_F9F9F9);
        }
        PageDataLoadManager.newInstance().loadDataStyle(mPageDataLoadEntity.beginLoading());
        httpManager.getStuAddress(params, new HttpCallBack(mPageDataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // Parses the whole response JSON object into StuAdressEntity. renderView runs only
                // if parsing produced an object.
                stuAdressEntity = JSON.parseObject(responseEntity.getJsonObject().toString(), StuAdressEntity.class);
                if (null != stuAdressEntity) {
                    renderView();
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                // Failure and error are left to HttpCallBack, which was given mPageDataLoadEntity
                // for its error display.
                super.onPmFailure(error, msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);

            }

        });
    }

    /**
     * Passes the current addrId so the picker can preselect it, with request code 10 and useType
     * 1. The picked address is expected back in an Intent whose "addressEntity" string
     * updateAddress parses.
     */
    private void intentToSelectAddr() {
        Bundle bundle = new Bundle();
        bundle.putString("addressID", addrId);
        bundle.putString("from", "orderList");
        bundle.putInt("useType", 1);
        EvriRexRouter.startModuleForResult(mActivity, "/addressmanager/Manager/xrsmodule",
                null, 10, bundle);
    }

    /**
     * 更新页面显示地址信息
     */
    private void refreshAdressView(StuAdressEntity.StuAddInfoBean stuAddInfo) {
        // Showing an address hides the add row. The listener set here overwrites the one from
        // initListener for every later tap.
        rlAddressDetail.setVisibility(View.VISIBLE);
        rlAddressDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intentToSelectAddr();
            }
        });

        addAddress.setVisibility(View.GONE);
        // Province, city and county are joined with single spaces, so "A", "B", "C" display as "A
        // B C". A null field prints as "null" through string concatenation.
        mTvLargeScaleAddress.setText(stuAddInfo.provinceName + " " + stuAddInfo.cityName + " " + stuAddInfo.countyName);
        mTvDetailAddress.setText(stuAddInfo.detail);
        // The name and the phone, formatted by XesStringUtils.getPhoneText, are separated by two
        // spaces.
        tvPeople.setText(stuAddInfo.name + "  " + XesStringUtils.getPhoneText(stuAddInfo.phone));
    }


    private void renderView() {
        // The section is shown only when isSend equals 1. Any other value, or a null entity, hides
        // the whole address block.
        if (null != stuAdressEntity && stuAdressEntity.isSend == 1) {
            mIncShippingAddress.setVisibility(View.VISIBLE);
            //是否给学生邮寄教材
            mTvPostTextBook.setText(stuAdressEntity.addrInfoDesc);
            //地址详情
            if (stuAdressEntity.stuAddInfo != null && !stuAdressEntity.stuAddInfo.isEmpty()) {
                // Only the first address in the list is used, and its id becomes addrId for the
                // request.
                StuAdressEntity.StuAddInfoBean info = stuAdressEntity.stuAddInfo.get(0);
                addrId = info.id;
                refreshAdressView(info);
            } else {
                // With no saved address, only the add row is visible and addrId keeps its earlier
                // value.
                rlAddressDetail.setVisibility(View.GONE);
                addAddress.setVisibility(View.VISIBLE);
            }
        } else {
            mIncShippingAddress.setVisibility(View.GONE);
        }

    }

    //11位手机号按 3-4-4 分段
    private String formatPhoneNumber(String phoneNum) {
        StringBuilder builder = new StringBuilder();
        if (phoneNum.length() == 11) {
            for (int i = 0; i < phoneNum.length(); i++) {
                if (i == 3 || i == 7) {
                    builder.append("\b");
                }
                builder.append(phoneNum.charAt(i));
            }
        }
        return builder.toString();
    }

    //查询调课结果并跳转结果页
    private void checkAjustCourseStatus() {
        Map<String, String> params = new HashMap<>();
        params.put("stuCouId", stuCouId);
        params.put("newCourseId", newCourseId);
        params.put("newClassId", newClassId);
        params.put("ruleId", ruleId);
        if (!TextUtils.isEmpty(addrId)) {
            params.put("addrId", addrId);
        }
        // The loading and error states here go over EventBus rather than through mDlvPageLoadView.
        final DataLoadEntity dataLoadEntity = new DataLoadEntity(mContext).setWebErrorTip(R.string.web_error_tip_default)
                .setOverrideBackgroundColor();
        AdjustCourseResultFragment resultFragment = fragment(AdjustCourseResultFragment.class, bundle);
        // These puts go into the shared argument Bundle after it was handed to fragment().
        bundle.putString("addrId", addrId);
        bundle.putString("content", "调课成功了");
        startFragment(resultFragment);
        EventBus.getDefault().post(new AppEvent.OnDataLoadingEvent(dataLoadEntity.beginLoading()));
        httpManager.getChangeStuCourseInfo(params, new HttpCallBack(dataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                AdjustCourseResultFragment successFragment = fragment(AdjustCourseResultFragment.class, bundle);
                bundle.putString("addrId", addrId);
                bundle.putString("content", responseEntity.getJsonObject().toString());
                startFragment(successFragment);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                EventBus.getDefault().post(new AppEvent.OnDataLoadingEvent(dataLoadEntity.webDataError(msg)));
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                EventBus.getDefault()
                        .post(new AppEvent.OnDataLoadingEvent(dataLoadEntity.webDataError(responseEntity.getErrorMsg())));
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Both address rows open the picker, but only the detail row logs a bury click first.
        int v_id = v.getId();
        if (v_id == R.id.rl_shipping_address_detail_crossdifficulty_studycenter) {
            // 点击事件
            XrsBury.click(mContext.getResources().getString(R.string.click_05_109_001));
            intentToSelectAddr();
        } else if (v_id == R.id.rl_shipping_address_addressinfo_add) { // 点击事件
            intentToSelectAddr();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDelAddressEvent(AddressEvent.OnDelAddressEvent onDelAddressEvent) {
        int type = onDelAddressEvent.getType();
        if (type == AddressManagerBll.dataType_success) {

        }
    }

    /**
     * 活动返回地址数据
     */
    public void updateAddress(Intent data) {
        // A null Intent, for example when the picker returns nothing, leaves the current address
        // and addrId unchanged.
        if (data == null) {
            return;
        }
        Bundle bundle = data.getExtras();
        String addressStr = bundle.getString("addressEntity");
        pareseAddressInfo(addressStr);
    }

    //解析地址信息
    private void pareseAddressInfo(String addressStr) {
        try {
            // Maps the picker JSON keys onto the bean: townName goes to countyName and
            // addressDetail goes to detail. addrId is set from addressId before the view refresh.
            StuAdressEntity.StuAddInfoBean info = new StuAdressEntity.StuAddInfoBean();
            JSONObject json = JSONObject.parseObject(addressStr);
            addrId = json.getString("addressId");
            info.name = json.getString("name");
            info.phone = json.getString("phone");
            info.provinceName = json.getString("provinceName");
            info.cityName = json.getString("cityName");
            info.countyName = json.getString("townName");
            info.detail = json.getString("addressDetail");
            refreshAdressView(info);
        } catch (Exception e) {
            // Any exception in the block is caught and printed. refreshAdressView runs only if
            // every earlier step succeeded.
            e.printStackTrace();
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        // Page-view start and end for this fragment class are paired across onResume and onPause.
        XrsBury.onFragmentPvStart(CrossDifficultyShippingAdressFragment.class);
    }

    @Override
    public void onPause() {
        super.onPause();
        XrsBury.onFragmentPvEnd(CrossDifficultyShippingAdressFragment.class);
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy, so no event arrives once teardown has begun.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    //更新展示地址信息及课程信息
    public void updateStuAddressAndCourseInfo(StuAdressEntity stuAdressEntity) {

        // Both the old-course and new-course infos are needed. If either is missing, the overlay
        // shows the no-course-info tip instead of the cards.
        if (stuAdressEntity == null || stuAdressEntity.stuCouInfo == null
                || stuAdressEntity.courseInfo == null) {
            setLoadingError(ContextManager.getApplication().getResources()
                    .getString(R.string.mall_cross_difficulty_no_course_info));
        } else {
            updateOldCourseView(stuAdressEntity.stuCouInfo);
            updateNewCourseView(stuAdressEntity.courseInfo);
            renderView();
        }
    }

    //初始旧课程信息
    private void initOldCourseView(View view) {
        mIncOldCourse = view.findViewById(R.id.inc_old_course);

        ViewGroup mLlOldCourseInner = mIncOldCourse.findViewById(R.id.ll_course_info_card_inner);
        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) mLlOldCourseInner.getLayoutParams();
        // Only the old card's inner layout gets an 8dp top margin and a rounded background. The
        // new card keeps its layout defaults.
        marginParams.topMargin = XesDensityUtils.dp2px(8);
        mLlOldCourseInner.setLayoutParams(marginParams);

        Drawable mShapeCorners4dpF5f6fa = getResources().getDrawable(R.drawable.shape_corners_4dp_solid_f5f6fa);
        mLlOldCourseInner.setBackground(mShapeCorners4dpF5f6fa);

        mTvOldCourseName = (TextView) mIncOldCourse.findViewById(R.id.tv_study_center_english_select_plan_name);
        mTvOldCourseTime = (TextView) mIncOldCourse.findViewById(R.id.tv_study_center_english_select_plan_time);
        mLlOldDifficulty = (LinearLayout) mIncOldCourse.findViewById(R.id.ll_course_info_difficult);
        mLlOldDifficultyStarContainer = (LinearLayout) mIncOldCourse.findViewById(R.id.ll_difficult_star_container);
        mLlOldTeacherInfoContainer = (LinearLayout) mIncOldCourse.findViewById(R.id.ll_teacher_info_container);

        TextView tvOldCourseLogo = (TextView) mIncOldCourse.findViewById(R.id.tv_study_center_english_select_course_logo);
        tvOldCourseLogo.setVisibility(View.VISIBLE);
    }

    //初始新课程信息
    private void initNewCourseView(View view) {
        mIncNewCourse = view.findViewById(R.id.inc_new_course);

        mTvNewCourseName = (TextView) mIncNewCourse.findViewById(R.id.tv_study_center_english_select_plan_name);
        mTvNewCourseTime = (TextView) mIncNewCourse.findViewById(R.id.tv_study_center_english_select_plan_time);
        mLlNewDifficulty = (LinearLayout) mIncNewCourse.findViewById(R.id.ll_course_info_difficult);
        mLlNewDifficultyStarContainer = (LinearLayout) mIncNewCourse.findViewById(R.id.ll_difficult_star_container);
        mLlNewTeacherInfoContainer = (LinearLayout) mIncNewCourse.findViewById(R.id.ll_teacher_info_container);

        TextView mTvNewCourseLogo = (TextView) mIncNewCourse.findViewById(R.id.tv_study_center_english_select_course_logo);
        mTvNewCourseLogo.setVisibility(View.VISIBLE);
        // The logo label is shown on both cards, but only the new card overrides its text.
        mTvNewCourseLogo.setText(ContextManager.getApplication().getResources()
                .getString(R.string.mall_cross_difficulty_new_course));
    }


    //更新旧课程信息
    private void updateOldCourseView(StuAdressEntity.StuCouInfoBean stuCouInfo) {
        if (stuCouInfo == null) {
            return;
        }
        setCourseName(mTvOldCourseName, stuCouInfo.subjectName, stuCouInfo.courseName);
        // The old course uses the planNum field, while updateNewCourseView reads planNums.
        setCourseTime(mTvOldCourseTime, stuCouInfo.schooltimeName, stuCouInfo.planNum);

        // One 12dp star per difficulty step, each with a 2dp right margin, so difficultyAlias 3
        // draws three stars. The container is cleared first so rerendering does not stack stars,
        // and 0 or less hides the row.
        if (stuCouInfo.difficultyAlias > 0) {
            mLlOldDifficulty.setVisibility(View.VISIBLE);
            mLlOldDifficultyStarContainer.removeAllViews();
            for (int i = 0; i < stuCouInfo.difficultyAlias; i++) {
                ImageView iv = new ImageView(mContext);
                iv.setImageResource(R.drawable.icon_mall_difficulty_star);
                ViewGroup.MarginLayoutParams mp = new ViewGroup.MarginLayoutParams(XesDensityUtils.dp2px(12),
                        XesDensityUtils.dp2px(12));
                mp.rightMargin = XesDensityUtils.dp2px(2);
                mLlOldDifficultyStarContainer.addView(iv, mp);
            }
        } else {
            mLlOldDifficulty.setVisibility(View.GONE);
        }

        // Cleared once, then filled by three calls in order: teachers, foreigners, counselors.
        mLlOldTeacherInfoContainer.removeAllViews();
        int teacherListCount = stuCouInfo.teacherListCount;
        List<TeacherInfoEntity> teacherList = stuCouInfo.teacherEntities;
        List<TeacherInfoEntity> foreignerList = stuCouInfo.foreignEntities;
        List<TeacherInfoEntity> counselorList = stuCouInfo.counselorEntities;

        // Flags feed the third argument of the later calls. With no teachers but some foreigners,
        // the foreigner call gets 0 and the counselor call gets 12. With both lists empty, the
        // counselor call gets 0.
        int isNoTeacher = stuCouInfo.teacherEntities == null || stuCouInfo.teacherEntities.size() <= 0 ? 1 : 0;
        int isNoForeigner = stuCouInfo.foreignEntities == null || stuCouInfo.foreignEntities.size() <= 0 ? 1 : 0;
        int foreignHasTeacher = isNoTeacher == 1 ? 0 : 1;
        int noCounselor = isNoTeacher == 1 && isNoForeigner == 1 ? 1 : 0;

        TeacherInfoEntity.updateTeacherInfoView(1, mLlOldTeacherInfoContainer, 0, teacherList, teacherListCount);
        TeacherInfoEntity.updateTeacherInfoView(1, mLlOldTeacherInfoContainer, foreignHasTeacher == 1 ? 12 : 0, foreignerList, teacherListCount);
        TeacherInfoEntity.updateTeacherInfoView(2, mLlOldTeacherInfoContainer, noCounselor == 1 ? 0 : 12, counselorList, teacherListCount);
    }

    //更新新课程信息
    private void updateNewCourseView(StuAdressEntity.CourseInfoBean course) {
        // Mirrors updateOldCourseView for the new course, writing into the mLlNew containers.
        if (course == null) {
            return;
        }
        setCourseName(mTvNewCourseName, course.subjectName, course.courseName);
        setCourseTime(mTvNewCourseTime, course.schooltimeName, course.planNums);

        if (course.difficultyAlias > 0) {
            mLlNewDifficulty.setVisibility(View.VISIBLE);
            mLlNewDifficultyStarContainer.removeAllViews();
            for (int i = 0; i < course.difficultyAlias; i++) {
                ImageView iv = new ImageView(mContext);
                iv.setImageResource(R.drawable.icon_mall_difficulty_star);
                ViewGroup.MarginLayoutParams mp = new ViewGroup.MarginLayoutParams(XesDensityUtils.dp2px(12),
                        XesDensityUtils.dp2px(12));
                mp.rightMargin = XesDensityUtils.dp2px(2);
                mLlNewDifficultyStarContainer.addView(iv, mp);
            }
        } else {
            mLlNewDifficulty.setVisibility(View.GONE);
        }

        // Cleared before the same three-group fill, so repeated updates do not append duplicate
        // teacher rows.
        mLlNewTeacherInfoContainer.removeAllViews();
        int teacherListCount = course.teacherListCount;
        List<TeacherInfoEntity> teacherList = course.teacherEntities;
        List<TeacherInfoEntity> foreignerList = course.foreignEntities;
        List<TeacherInfoEntity> counselorList = course.counselorEntities;

        int isNoTeacher = course.teacherEntities == null || course.teacherEntities.size() <= 0 ? 1 : 0;
        int isNoForeigner = course.foreignEntities == null || course.foreignEntities.size() <= 0 ? 1 : 0;
        int foreignHasTeacher = isNoTeacher == 1 ? 0 : 1;
        int noCounselor = isNoTeacher == 1 && isNoForeigner == 1 ? 1 : 0;

        TeacherInfoEntity.updateTeacherInfoView(1, mLlNewTeacherInfoContainer, 0, teacherList, teacherListCount);
        TeacherInfoEntity.updateTeacherInfoView(1, mLlNewTeacherInfoContainer, foreignHasTeacher == 1 ? 12 : 0, foreignerList, teacherListCount);
        TeacherInfoEntity.updateTeacherInfoView(2, mLlNewTeacherInfoContainer, noCounselor == 1 ? 0 : 12, counselorList, teacherListCount);
    }


    /**
     * With a non-empty courseType, the text is "xk " plus courseName, and its first two characters
     * are drawn as the subject drawable. The trailing space separates the tag from the name. With
     * an empty type only the name is set.
     */
    private void setCourseName(TextView tvName, String courseType, String courseName) {
        SpannableStringBuilder mSpanBuilder = new SpannableStringBuilder();
        //前置学科标签
        if (!TextUtils.isEmpty(courseType)) {
            Drawable drawable = BusinessUtils.createLineDrawable(courseType,
                    Color.parseColor("#EB002A"), Color.parseColor("#EB002A"));

            RealVericalImageSpanImageSpan realVericalImageSpanImageSpan = new RealVericalImageSpanImageSpan(drawable);
            String courseTypeX = "xk ";
            SpannableString courseTypeSpan = new SpannableString(courseTypeX);
            // Span range 0 to 2 covers exactly the two placeholder letters. Exclusive-exclusive
            // keeps text added at either edge from joining the span.
            courseTypeSpan.setSpan(realVericalImageSpanImageSpan, 0, 2,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mSpanBuilder.append(courseTypeSpan);
        }
        //课程名称
        mSpanBuilder.append(courseName);
        tvName.setText(mSpanBuilder);
    }

    private void setCourseTime(TextView tvTime, String schoolTimeName, String planNums) {
        // An empty time name hides the row entirely, whatever planNums holds.
        if (TextUtils.isEmpty(schoolTimeName)) {
            tvTime.setVisibility(View.GONE);
        } else {
            tvTime.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(planNums) || TextUtils.isEmpty(planNums.trim())) {
                tvTime.setText(schoolTimeName);
            } else {
                // Both parts are trimmed, so "Sat 9:00 " with " 12 " shows "Sat 9:00 · 共12讲". A
                // blank planNums shows the time name untrimmed.
                tvTime.setText(schoolTimeName.trim() + " · 共" + planNums.trim() + "讲");
            }
        }
    }


    //从接口中获取到的数据
    @Override
    public void getAdjustCourseSuccessResult(final AdjustCourseResultEntity adjustCourseResultEntity) {
        // The overlay is cleared before branching, so it goes away for every status.
        stopLoading();

        // Only status 1 counts as success. Every other status toasts the server message and logs
        // it.
        if (adjustCourseResultEntity.getStatus() == 1) {
            Bundle args = new Bundle();
            AdjustCourseResultFragment adjustCourseResultFragment =
                    fragment(AdjustCourseResultFragment.class, args);
            adjustCourseResultFragment.setCenterViewDesc(ContextManager.getApplication().getResources()
                    .getString(R.string.mall_cross_difficulty_look_new_course));
            // The host must be CrossDifficultyAdjustCourseActivity for this cast. Its comeType
            // decides where the finish button leads.
            CrossDifficultyAdjustCourseActivity activity = (CrossDifficultyAdjustCourseActivity) getActivity();
            final int comeType = activity.getComeType();
            adjustCourseResultFragment.setFinishViewOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both buttons post the refresh message before navigating. Finish goes to the
                    // study tab for comeType 1, reopens the adjust activity with stuCouId, ruleId
                    // and true for 2, and otherwise closes the activity.
                    refreshStudyCenterCourseList();
                    if (comeType == 1) {
                        gotoStudyCenterCourseTab();
                    } else if (comeType == 2) {
                        CrossDifficultyAdjustCourseActivity.goToCrossDifficultyAdjustCourseActivity(mActivity,
                                stuCouId, ruleId, true);
                    } else {
                        mActivity.finish();
                    }

                    BuryUtil.click(R.string.click_05_108_001, courseId, newCourseId);
                }
            });
            adjustCourseResultFragment.setCenterViewOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    refreshStudyCenterCourseList();
                    gotoStudyCenterCourseTab();
                    BuryUtil.click(R.string.click_05_108_002, courseId, newCourseId);
                }
            });
            // The entity is tagged with type 3 and both course ids before it is stored in args
            // under "resultEntity" for the result fragment.
            adjustCourseResultEntity.type = 3;
            adjustCourseResultEntity.oldCourseId = courseId;
            adjustCourseResultEntity.newCourseId = newCourseId;
            args.putSerializable("resultEntity", adjustCourseResultEntity);
            startFragment(adjustCourseResultFragment);
        } else {
            XesToastUtils.showToast(mContext, adjustCourseResultEntity.getMsg());
            BuryUtil.show(R.string.show_05_109_004, adjustCourseResultEntity.getMsg());
        }

    }

    //发通知 专业学习课程列表刷新数据
    private void refreshStudyCenterCourseList() {
        // Message.obtain takes a pooled Message. Posting it on EventBus reaches subscribers of
        // Message, which tell refreshes apart by what = 1002.
        Message message = Message.obtain();
        message.what = 1002;
        EventBus.getDefault().post(message);
    }

    //跳转到学习中心课程页
    private void gotoStudyCenterCourseTab() {
        // Reads the static String field TAB_TAG_STUDY of the home activity by reflection, so no
        // compile-time reference to that class is needed. It is passed as tabTip together with
        // currentTab "course".
        String evrirex = ReflexCenter.getStaticStringField("com.evrirex.parentsmeeting.module.home.HomeActivity",
                "TAB_TAG_STUDY");
        Bundle b = new Bundle();
        b.putString("currentTab", "course");
        b.putString("tabTip", evrirex);
        EvriRexRouter.startModule(mContext, "/home/Home", b);
    }

    @Override
    public void getAdjustCourseFailResult(String message) {
        // Clears the overlay, toasts the failure text and logs the same text under the show event
        // used for status failures.
        stopLoading();
        XesToastUtils.showToast(mContext, message);
        BuryUtil.show(R.string.show_05_109_004, message);
    }
}
