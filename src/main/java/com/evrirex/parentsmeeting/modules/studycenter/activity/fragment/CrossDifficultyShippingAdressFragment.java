/*
 * Shows the page that confirms moving a student from an old course to a new one across difficulty
 * levels. It holds both course cards and, when textbooks must be mailed, a shipping-address block.
 * initData reads the ids and a StuAdressEntity from the fragment arguments, then fills the cards
 * and the address block through updateStuAddressAndCourseInfo and renderView. The address manager
 * module is opened for a result; its reply comes back through updateAddress, which replaces addrId
 * and redraws the address. The title-bar right button opens a confirm dialog whose confirm button
 * sends the adjust request through the presenter, which answers through
 * getAdjustCourseSuccessResult or getAdjustCourseFailResult. The fragment registers with EventBus
 * in onCreate and unregisters in onDestroy.
 */
package com.evrirex.parentsmeeting.modules.studycenter.activity.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.event.AppEvent;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.route.ReflexCenter;
import com.evrirex.common.route.EvriRexRouter;
import com.evrirex.common.util.BusinessUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.lib.framework.utils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.framework.utils.string.StringUtils;
import com.evrirex.parentsmeeting.address.AddressManagerBll;
import com.evrirex.parentsmeeting.address.event.AddressEvent;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.activity.CrossDifficultyAdjustCourseActivity;
import com.evrirex.parentsmeeting.modules.studycenter.contract.CrossDifficultyShippingAddressFragmentContract;
import com.evrirex.parentsmeeting.modules.studycenter.entity.AdjustCourseResultEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.StuAdressEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.TeacherInfoEntity;
import com.evrirex.parentsmeeting.modules.studycenter.http.CourseHttpManager;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.custom.RealVericalImageSpanImageSpan;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.BuryUtil;
import com.evrirex.parentsmeeting.modules.studycenter.presenter.CrossDifficultyShippingAddressFragmentPresenter;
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
 * 填写收货地址页面
 */
public class CrossDifficultyShippingAdressFragment extends CrossDifficultyBaseFragment implements View.OnClickListener, CrossDifficultyShippingAddressFragmentContract.View {

    /**
     * Root layout whose id anchors the page-level PageDataLoadEntity built in initData and
     * getStuAddress.
     */
    private RelativeLayout rlRoot;
    /**
     * Title-bar back button; its click goes to the host activity's onBackPressed.
     */
    private TextView mTvPreView;

    /**
     * Title-bar right button that opens the confirm dialog for submitting the course change.
     */
    private TextView mTvNextView;

    /**
     * 调课加载Layout
     */
    private DataLoadView mDlvPageLoadView;

    /**
     * 收货地址信息View的inflaterView
     */
    private View mIncShippingAddress;

    /**
     * 旧课程信息的inflaterView: old course info
     */
    private View mIncOldCourse;
    /**
     * 新课程信息的inflaterView: new course info
     */
    private View mIncNewCourse;
    /**
     * Arguments bundle, kept so checkAjustCourseStatus can write extra keys into it and hand it to
     * the result fragment.
     */
    private Bundle bundle;

    /**
     * Created once in initData; sends the adjust request and reports back through the View methods
     * of this class.
     */
    private CrossDifficultyShippingAddressFragmentContract.Presenter mPresenter;

    /**
     * Created once in initData with the host activity; used for the address and course-change
     * requests and passed to the presenter.
     */
    private CourseHttpManager httpManager;
    /**
     * Address and course data, first taken from the arguments and replaced by the getStuAddress
     * response; renderView reads isSend, addrInfoDesc and stuAddInfo from it.
     */
    private StuAdressEntity stuAdressEntity;
    /**
     * 页面数据加载公共参数
     */
    private PageDataLoadEntity mPageDataLoadEntity;

    /**
     * 收货人
     */
    private TextView tvPeople;
    /**
     * 邮寄的教材：以及提交该教材的邮寄地址信息
     */
    private TextView mTvPostTextBook;
    /**
     * 邮寄地址相关信息
     */
    private RelativeLayout rlAddressDetail;
    /**
     * 添加地址
     */
    private View addAddress;
    /**
     * 省市区
     */
    private TextView mTvLargeScaleAddress;
    /**
     * 详细地址
     */
    private TextView mTvDetailAddress;

    /**
     * Sent in every request; the submit dialog turns null into an empty string, the other requests
     * send it as is.
     */
    private String ruleId;

    /**
     * Student-course id, sent under the key "stuCouId" in every request map built here.
     */
    private String stuCouId;
    /**
     * 用户的地址id
     */
    private String addrId;

    /**
     * Copied from the entity in initData and sent as a string at submit; it stays 0 when the
     * arguments carry no entity.
     */
    private int isSend;
    /**
     * 新课id
     */
    private String newCourseId;
    /**
     * 新班级id
     */
    private String newClassId;
    /**
     * 老课id
     */
    private String courseId;
    /**
     * Views of the old course card, each resolved inside the old-course include by
     * initOldCourseView.
     */
    private TextView mTvOldCourseName;
    private TextView mTvOldCourseTime;
    private LinearLayout mLlOldDifficulty;
    private LinearLayout mLlOldDifficultyStarContainer;
    private LinearLayout mLlOldTeacherInfoContainer;
    /**
     * Views of the new course card, resolved inside the new-course include by initNewCourseView
     * with the same ids as the old card.
     */
    private TextView mTvNewCourseName;
    private TextView mTvNewCourseTime;
    private LinearLayout mLlNewDifficulty;
    private LinearLayout mLlNewDifficultyStarContainer;
    private LinearLayout mLlNewTeacherInfoContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy; EventBus rejects a register call on a class with
        // no @Subscribe method, so onDelAddressEvent must keep its annotation.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView(View mView) {
        rlRoot = mView.findViewById(R.id.rl_root_shippingaddress_studycenter);
        mTvPreView = mView.findViewById(R.id.imgbtn_title_bar_back);
        mTvNextView = mView.findViewById(R.id.btn_title_bar_right);
        mIncShippingAddress = mView.findViewById(R.id.inc_course_shipping_address);
        tvPeople = mView.findViewById(R.id.tv_people_shippingaddress_studycenter);
        mTvPostTextBook = mView.findViewById(R.id.tv_shipping_address_post_textbook);
        //地址详细信息
        rlAddressDetail = mIncShippingAddress.findViewById(R.id.rl_shipping_address_detail_crossdifficulty_studycenter);
        addAddress = mIncShippingAddress.findViewById(R.id.rl_shipping_address_addressinfo_add);
        mTvLargeScaleAddress = mIncShippingAddress.findViewById(R.id.tv_large_scale_address_studycenter);
        mTvDetailAddress = mIncShippingAddress.findViewById(R.id.tv_address_detail_address_studycenter);
        // Both cards use one layout with the same ids, so each card's views are looked up inside
        // its own include.
        initOldCourseView(mView);
        initNewCourseView(mView);
        mDlvPageLoadView = mView.findViewById(R.id.dlv_adjust_course_difficulty_shiping_address_data_load);
    }

    @Override
    protected void initData() {
        // With no arguments no ids are set, isSend stays 0 and the course cards are never filled.
        bundle = this.getArguments();
        if (bundle != null) {
            stuCouId = bundle.getString("stuCouId");
            ruleId = bundle.getString("ruleId");
            newCourseId = bundle.getString("newCourseId");
            newClassId = bundle.getString("newClassId");
            courseId = bundle.getString("courseId");
            stuAdressEntity = (StuAdressEntity) bundle.getSerializable("stuAdressEntity");
            if (stuAdressEntity != null) {
                // isSend is copied only when an entity is present; otherwise it keeps its default
                // 0.
                isSend = stuAdressEntity.isSend;
            }
            // Called even when the entity is null; the method then shows the no-course-info error
            // in the loading overlay.
            updateStuAddressAndCourseInfo(stuAdressEntity);
        }
        // The null checks keep a repeated initData from replacing the loading entity, presenter
        // and HTTP manager already in use.
        if (mPageDataLoadEntity == null) {
            mPageDataLoadEntity = new PageDataLoadEntity(mView, rlRoot.getId(), 1)
                    .setWebErrorTip(R.string.web_error_tip_default)
                    .setDataIsEmptyTip(R.string.data_is_empty_tip_study_center)
                    .setOverrideBackgroundColor(R.color.COLOR_F9F9F9);
        }
        if (mPresenter == null) {
            mPresenter = new CrossDifficultyShippingAddressFragmentPresenter(this);
        }
        if (httpManager == null) {
            httpManager = new CourseHttpManager(mActivity);
        }
    }

    /**
     * Shows the overlay and consumes every touch (the listener returns true), so the page beneath
     * can't be tapped while the adjust request runs; stopLoading and setLoadingError swap in a
     * listener that returns false.
     */
    private void beginLoading() {
        mDlvPageLoadView.setShowLoadingBackground(true);
        mDlvPageLoadView.showLoadingView();
        mDlvPageLoadView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    /**
     * Hides the overlay and lets touches pass through again; both presenter callbacks call it
     * first.
     */
    private void stopLoading() {
        mDlvPageLoadView.hideLoadingView();
        mDlvPageLoadView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
    }

    /**
     * Puts msg in the overlay as its tip text and shows its error view; touches pass through to
     * the page.
     */
    private void setLoadingError(String msg) {
        mDlvPageLoadView.setDataIsEmptyTipResource(msg);
        mDlvPageLoadView.showErrorView(4, 2);
        mDlvPageLoadView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
    }

    @Override
    protected void initListener() {
        // Both address rows start on onClick of this class; refreshAdressView later gives the
        // detail row its own listener, which skips the XrsBury click event.
        rlAddressDetail.setOnClickListener(this);
        addAddress.setOnClickListener(this);
        mTvPreView.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                mActivity.onBackPressed();
            }
        });
        mTvNextView.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // Logs the submit click with the old and new course ids before the dialog is
                // built.
                BuryUtil.click(R.string.click_05_109_002, courseId, newCourseId);
                // A new dialog is built on each tap; it is final so its own button listeners can
                // close it.
                final ConfirmAlertDialog verifyCancelAlertDialog = new ConfirmAlertDialog(mContext, null, false, 2);
                verifyCancelAlertDialog.initInfo(ContextManager.getApplication().getResources().getString(R.string.studycenter_cross_difficulty_adjust_course_dialog_title)
                        , ContextManager.getApplication().getResources().getString(R.string.studycenter_cross_difficulty_adjust_course_dialog_content));
                verifyCancelAlertDialog.setVerifyShowText(ContextManager.getApplication().getResources().getString(R.string.studycenter_cross_difficulty_adjust_course_dialog_yes));
                verifyCancelAlertDialog.showDialog();
                verifyCancelAlertDialog.setVerifyBtnListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        // Null ids become empty strings so the map always holds these four keys;
                        // addrId is added only when non-empty. Example: isSend 1 with addrId "88"
                        // gives six entries, while isSend 0 with no address gives five.
                        Map<String, String> params = new HashMap<>(5);
                        params.put("stuCouId", stuCouId == null ? "" : stuCouId);
                        params.put("ruleId", ruleId == null ? "" : ruleId);
                        params.put("newCourseId", newCourseId == null ? "" : newCourseId);
                        params.put("newClassId", newClassId == null ? "" : newClassId);
                        if (!TextUtils.isEmpty(addrId)) {
                            params.put("addrId", addrId);
                        }
                        // isSend goes out as a decimal string, e.g. "1".
                        params.put("isSend", isSend + "");
                        // The overlay goes up before the request; it stays until a presenter
                        // callback calls stopLoading.
                        beginLoading();
                        mPresenter.requestAdjustCourse(httpManager, params, null);
                        // The dialog closes as soon as the request is sent; the result arrives
                        // later through the View callbacks.
                        verifyCancelAlertDialog.cancelDialog();
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
                verifyCancelAlertDialog.setCancelBtnListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        verifyCancelAlertDialog.cancelDialog();
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
                // Logs the dialog show event with the same two course ids.
                BuryUtil.show(R.string.show_05_109_003, courseId, newCourseId);
            }
        });
    }

    @Override
    protected int layoutId() {
        return R.layout.studycenter_fragment_corssdifficulty_shippingadress;
    }

    /**
     * Builds the address request with the raw ids; unlike the submit map, null values are put in
     * as they are.
     */
    private void getStuAddress() {
        HashMap<String, String> params = new HashMap<>(5);
        params.put("stuCouId", stuCouId);
        params.put("newCourseId", newCourseId);
        params.put("newClassId", newClassId);
        params.put("ruleId", ruleId);
        // Builds the page loading entity here as well when initData has not made one, then sets it
        // to loading before the request.
        if (mPageDataLoadEntity == null) {
            mPageDataLoadEntity = new PageDataLoadEntity(mView, rlRoot.getId(), 1)
                    .setWebErrorTip(R.string.web_error_tip_default)
                    .setDataIsEmptyTip(R.string.data_is_empty_tip_study_center)
                    .setOverrideBackgroundColor(R.color.COLOR_F9F9F9);
        }
        PageDataLoadManager.newInstance().loadDataStyle(mPageDataLoadEntity.beginLoading());
        httpManager.getStuAddress(params, new HttpCallBack(mPageDataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // The whole JSON object of the response is parsed into StuAdressEntity with
                // fastjson; renderView redraws only the address block, not the course cards.
                stuAdressEntity = JSON.parseObject(responseEntity.getJsonObject().toString(), StuAdressEntity.class);
                if (stuAdressEntity != null) {
                    renderView();
                }
            }

            // Failure and error cases go to the base callback, which holds the same page loading
            // entity.
            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
            }
        });

    }

    // 页面跳转
    private void intentToSelectAddr() {
        // Opens the address manager module for a result with request code 10, passing the current
        // addrId; the chosen address is expected back through updateAddress.
        Bundle extras = new Bundle();
        // 用户选择的地址id
        extras.putString("addressID", addrId);
        extras.putString("from", "orderList");
        extras.putInt("useType", 1);
        EvriRexRouter.startModuleForResult(mActivity, "/addressmanager/Manager/xrsmodule",
                null, 10, extras);
    }


    /**
     * 刷新展现收货地址
     */
    private void refreshAdressView(StuAdressEntity.StuAddInfoBean stuAddInfoBean) {
        // The filled address row and the add row are shown one at a time, here and in renderView.
        rlAddressDetail.setVisibility(View.VISIBLE);
        // Replaces the listener set in initListener with one that opens the address manager
        // without the XrsBury click event.
        rlAddressDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                intentToSelectAddr();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        addAddress.setVisibility(View.GONE);
        // Province, city and county are joined with single spaces.
        mTvLargeScaleAddress.setText(stuAddInfoBean.provinceName + " " + stuAddInfoBean.cityName + " " + stuAddInfoBean.countyName);
        mTvDetailAddress.setText(stuAddInfoBean.detail);
        // Receiver name and formatted phone are separated by two spaces.
        tvPeople.setText(stuAddInfoBean.name + "  " + StringUtils.getPhoneText(stuAddInfoBean.phone));
    }

    /**
     * 根据stuAdressEntity的内容初始化页面
     */
    private void renderView() {
        // The address block appears only when isSend is exactly 1; any other value hides the whole
        // block and leaves addrId untouched.
        if (stuAdressEntity != null && stuAdressEntity.isSend == 1) {//1:表示需要配送教材，否则不需要安排教材配送地址模块
            mIncShippingAddress.setVisibility(View.VISIBLE);
            mTvPostTextBook.setText(stuAdressEntity.addrInfoDesc);
            // With no saved address only the add row shows and addrId keeps its value, which is
            // null on a first render, so the submit omits addrId.
            if (stuAdressEntity.stuAddInfo == null || stuAdressEntity.stuAddInfo.isEmpty()) {
                rlAddressDetail.setVisibility(View.GONE);
                addAddress.setVisibility(View.VISIBLE);
            } else {
                // The first address in the list is taken as the default; its id becomes the addrId
                // sent at submit.
                StuAdressEntity.StuAddInfoBean stuAddressInfo = stuAdressEntity.stuAddInfo.get(0);
                addrId = stuAddressInfo.id;
                refreshAdressView(stuAddressInfo);
            }
        } else {
            mIncShippingAddress.setVisibility(View.GONE);
        }
    }

    /**
     * 格式化手机号
     *
     * @param phoneNumber
     * @return
     */
    private String formatPhoneNumber(String phoneNumber) {
        // Only an 11-character input gives output; any other length returns an empty string, and
        // null throws. A backspace character goes before index 3 and index 7, e.g. "12345678901"
        // becomes "123\b4567\b8901".
        StringBuilder sb = new StringBuilder();
        if (phoneNumber.length() == 11) {
            for (int i = 0; i < phoneNumber.length(); i++) {
                if (i == 3 || i == 7) {
                    sb.append("\b" + phoneNumber.charAt(i));
                } else {
                    sb.append(phoneNumber.charAt(i));
                }
            }
        }
        return sb.toString();
    }

    /**
     * 去调课
     */
    private void checkAjustCourseStatus() {
        // Builds the course-change map with the raw ids, adding addrId only when it is non-empty.
        Map<String, String> params = new HashMap<>();
        params.put("stuCouId", stuCouId);
        params.put("newCourseId", newCourseId);
        params.put("newClassId", newClassId);
        params.put("ruleId", ruleId);
        if (!TextUtils.isEmpty(addrId)) {
            params.put("addrId", addrId);
        }
        // The loading state is posted as an AppEvent.OnDataLoadingEvent on EventBus rather than
        // shown in this fragment's overlay; failures post the same event with the error message.
        final DataLoadEntity dataLoadEntity = new DataLoadEntity(mContext).setWebErrorTip(R.string.web_error_tip_default).
                setOverrideBackgroundColor();
        // The arguments bundle is reused: addrId and a fixed content text are written into it, and
        // the result fragment is started before the request is sent.
        final AdjustCourseResultFragment longShippingAddressFragment = fragment(AdjustCourseResultFragment.class, bundle);
        bundle.putString("addrId", addrId);
        bundle.putString("content", "调课成功了");
        startFragment(longShippingAddressFragment);
        EventBus.getDefault().post(new AppEvent.OnDataLoadingEvent(dataLoadEntity.beginLoading()));
        httpManager.getChangeStuCourseInfo(params, new HttpCallBack(dataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // On success a second result fragment gets the same bundle, now with content set
                // to the response JSON.
                AdjustCourseResultFragment honeycomb = fragment(AdjustCourseResultFragment.class, bundle);
                bundle.putString("addrId", addrId);
                bundle.putString("content", responseEntity.getJsonObject().toString());
                startFragment(honeycomb);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                EventBus.getDefault().post(new AppEvent.OnDataLoadingEvent(dataLoadEntity.webDataError(msg)));
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                EventBus.getDefault().post(new AppEvent.OnDataLoadingEvent(dataLoadEntity.webDataError(responseEntity.getErrorMsg())));
            }
        });

    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The detail row logs an XrsBury click before opening the address manager; the add row
        // opens it directly. The Sensors click is tracked for every id.
        int i = v.getId();
        if (i == R.id.rl_shipping_address_detail_crossdifficulty_studycenter) {
            XrsBury.click(mContext.getResources().getString(R.string.click_05_109_001));
            intentToSelectAddr();
        } else if (i == R.id.rl_shipping_address_addressinfo_add) {
            intentToSelectAddr();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    /**
     * Runs on the main thread for address-deletion events; its annotation keeps this class a valid
     * subscriber for the register call in onCreate.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDelAddressEvent(AddressEvent.OnDelAddressEvent event) {
        if (event.getType() == AddressManagerBll.dataType_success) {
        }
    }

    /**
     * 处理界面选择地址返回
     *
     * @param data
     */
    public void updateAddress(Intent data) {
        // A null intent leaves the current address and addrId unchanged.
        if (data == null) {
            return;
        }
        String addressEntity = data.getExtras().getString("addressEntity");
        // 解析选择后回调
        pareseAddressInfo(addressEntity);
    }

    /**
     * 解析选择地址之后的回调
     *
     * @param addressEntity
     */
    private void pareseAddressInfo(String addressEntity) {
        // 解析回调的实体  拼装页面
        try {
            // Copies the address manager's JSON keys into a bean, mapping townName to countyName
            // and addressDetail to detail; addrId is replaced before the view is redrawn.
            StuAdressEntity.StuAddInfoBean stuAddressInfo = new StuAdressEntity.StuAddInfoBean();
            JSONObject parseObject = JSONObject.parseObject(addressEntity);
            addrId = parseObject.getString("addressId");
            stuAddressInfo.name = parseObject.getString("name");
            stuAddressInfo.phone = parseObject.getString("phone");
            stuAddressInfo.provinceName = parseObject.getString("provinceName");
            stuAddressInfo.cityName = parseObject.getString("cityName");
            stuAddressInfo.countyName = parseObject.getString("townName");
            stuAddressInfo.detail = parseObject.getString("addressDetail");
            refreshAdressView(stuAddressInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page-view start and end for this class are logged in onResume and onPause, so the two
        // always pair up.
        XrsBury.onFragmentPvStart(CrossDifficultyShippingAdressFragment.class);
    }

    @Override
    public void onPause() {
        super.onPause();
        XrsBury.onFragmentPvEnd(CrossDifficultyShippingAdressFragment.class);
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy, balancing the register in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void updateStuAddressAndCourseInfo(StuAdressEntity stuAdressEntity) {
        // Needs the entity and both of its course parts; if any is missing, the overlay shows the
        // no-course-info error and nothing is drawn, including the address block. Otherwise both
        // cards and the address block are redrawn from the given entity.
        if (stuAdressEntity == null || stuAdressEntity.stuCouInfo == null || stuAdressEntity.courseInfo == null) {
            setLoadingError(ContextManager.getApplication().getResources().getString(R.string.studycenter_cross_difficulty_no_course_info));
            return;
        }
        updateOldCourseView(stuAdressEntity.stuCouInfo);
        updateNewCourseView(stuAdressEntity.courseInfo);
        renderView();
    }

    /**
     * 初始化老课信息
     *
     * @param mView
     */
    private void initOldCourseView(View mView) {
        mIncOldCourse = mView.findViewById(R.id.inc_old_course);
        ViewGroup mLlCourseInfoCardInner = mIncOldCourse.findViewById(R.id.ll_course_info_card_inner);
        //更改布局
        ViewGroup.MarginLayoutParams mLp = (ViewGroup.MarginLayoutParams) mLlCourseInfoCardInner.getLayoutParams();
        mLp.topMargin = SizeUtils.Dp2Px(mContext, 8);
        mLlCourseInfoCardInner.setLayoutParams(mLp);
        mLlCourseInfoCardInner.setBackground(getResources().getDrawable(R.drawable.shape_corners_4dp_solid_f5f6fa));

        mTvOldCourseName = mIncOldCourse.findViewById(R.id.tv_study_center_english_select_plan_name);
        mTvOldCourseTime = mIncOldCourse.findViewById(R.id.tv_study_center_english_select_plan_time);
        mLlOldDifficulty = mIncOldCourse.findViewById(R.id.ll_course_info_difficult);
        mLlOldDifficultyStarContainer = mIncOldCourse.findViewById(R.id.ll_difficult_star_container);
        mLlOldTeacherInfoContainer = mIncOldCourse.findViewById(R.id.ll_teacher_info_container);
        // The logo label is shown on both cards; only the new card's text is replaced, with the
        // new-course string.
        TextView mTvStudyCenterEnglishSelectCourseLogo = mIncOldCourse.findViewById(R.id.tv_study_center_english_select_course_logo);
        mTvStudyCenterEnglishSelectCourseLogo.setVisibility(View.VISIBLE);
    }


    /**
     * 初始化新课信息
     *
     * @param mView
     */
    private void initNewCourseView(View mView) {
        mIncNewCourse = mView.findViewById(R.id.inc_new_course);
        mTvNewCourseName = mIncNewCourse.findViewById(R.id.tv_study_center_english_select_plan_name);
        mTvNewCourseTime = mIncNewCourse.findViewById(R.id.tv_study_center_english_select_plan_time);
        mLlNewDifficulty = mIncNewCourse.findViewById(R.id.ll_course_info_difficult);
        mLlNewDifficultyStarContainer = mIncNewCourse.findViewById(R.id.ll_difficult_star_container);
        mLlNewTeacherInfoContainer = mIncNewCourse.findViewById(R.id.ll_teacher_info_container);
        TextView mTvStudyCenterEnglishSelectCourseLogo = mIncNewCourse.findViewById(R.id.tv_study_center_english_select_course_logo);
        mTvStudyCenterEnglishSelectCourseLogo.setVisibility(View.VISIBLE);
        mTvStudyCenterEnglishSelectCourseLogo.setText(ContextManager.getApplication().getResources().getString(R.string.studycenter_cross_difficulty_new_course));
    }

    /**
     * 刷新老课程信息
     *
     * @param stuCouInfo
     */
    private void updateOldCourseView(StuAdressEntity.StuCouInfoBean stuCouInfo) {
        if (stuCouInfo == null) {
            return;
        }
        //subjectName
        setCourseName(mTvOldCourseName, stuCouInfo.subjectName, stuCouInfo.courseName);
        setCourseTime(mTvOldCourseTime, stuCouInfo.schooltimeName, stuCouInfo.planNum);
        //难度描述
        if (stuCouInfo.difficultyAlias > 0) {
            mLlOldDifficulty.setVisibility(View.VISIBLE);
            mLlOldDifficultyStarContainer.removeAllViews();
            for (int i = 0; i < stuCouInfo.difficultyAlias; i++) {
                ImageView imageView = new ImageView(mContext);
                imageView.setImageResource(R.drawable.icon_studycenter_difficulty_star);
                ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(SizeUtils.Dp2Px(mContext, 12), SizeUtils.Dp2Px(mContext, 12));
                layoutParams.rightMargin = SizeUtils.Dp2Px(mContext, 2);
                mLlOldDifficultyStarContainer.addView(imageView, layoutParams);
            }
        } else {
            mLlOldDifficulty.setVisibility(View.GONE);
        }
        //老师信息
        mLlOldTeacherInfoContainer.removeAllViews();
        int teacherListCount = stuCouInfo.teacherListCount;
        List<TeacherInfoEntity> teacherEntities = stuCouInfo.teacherEntities;
        List<TeacherInfoEntity> foreignEntities = stuCouInfo.foreignEntities;
        List<TeacherInfoEntity> counselorEntities = stuCouInfo.counselorEntities;
        boolean hasTeacher = (stuCouInfo.teacherEntities != null && stuCouInfo.teacherEntities.size() > 0);
        boolean hasForeignTeacher = (stuCouInfo.foreignEntities != null && stuCouInfo.foreignEntities.size() > 0);
        // A group gets left margin 12 only when an earlier group has entries. Example: no main
        // teachers but some foreign teachers gives foreign 0 and counselor 12; with neither,
        // counselors get 0.
        int foreignTeacherLeftMargin = hasTeacher ? 12 : 0;
        int counselorTeacherLeftMargin = !hasTeacher && !hasForeignTeacher ? 0 : 12;
        TeacherInfoEntity.updateTeacherInfoView(1, mLlOldTeacherInfoContainer, 0, teacherEntities, teacherListCount);
        TeacherInfoEntity.updateTeacherInfoView(1, mLlOldTeacherInfoContainer, foreignTeacherLeftMargin, foreignEntities, teacherListCount);
        TeacherInfoEntity.updateTeacherInfoView(2, mLlOldTeacherInfoContainer, counselorTeacherLeftMargin, counselorEntities, teacherListCount);
    }

    /**
     * 刷新新课信息
     *
     * @param stuCouInfo
     */
    private void updateNewCourseView(StuAdressEntity.CourseInfoBean stuCouInfo) {
        // Follows updateOldCourseView for a CourseInfoBean, whose lesson count field is planNums
        // instead of planNum; the star and teacher rules are the same.
        if (stuCouInfo == null) {
            return;
        }
        //subjectName
        setCourseName(mTvNewCourseName, stuCouInfo.subjectName, stuCouInfo.courseName);
        setCourseTime(mTvNewCourseTime, stuCouInfo.schooltimeName, stuCouInfo.planNums);
        //难度描述
        if (stuCouInfo.difficultyAlias > 0) {
            mLlNewDifficulty.setVisibility(View.VISIBLE);
            mLlNewDifficultyStarContainer.removeAllViews();
            for (int i = 0; i < stuCouInfo.difficultyAlias; i++) {
                ImageView imageView = new ImageView(mContext);
                imageView.setImageResource(R.drawable.icon_studycenter_difficulty_star);
                ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(SizeUtils.Dp2Px(mContext, 12), SizeUtils.Dp2Px(mContext, 12));
                layoutParams.rightMargin = SizeUtils.Dp2Px(mContext, 2);
                mLlNewDifficultyStarContainer.addView(imageView, layoutParams);
            }
        } else {
            mLlNewDifficulty.setVisibility(View.GONE);
        }
        //老师信息
        mLlNewTeacherInfoContainer.removeAllViews();
        int teacherListCount = stuCouInfo.teacherListCount;
        List<TeacherInfoEntity> teacherEntities = stuCouInfo.teacherEntities;
        List<TeacherInfoEntity> foreignEntities = stuCouInfo.foreignEntities;
        List<TeacherInfoEntity> counselorEntities = stuCouInfo.counselorEntities;
        boolean hasTeacher = (stuCouInfo.teacherEntities != null && stuCouInfo.teacherEntities.size() > 0);
        boolean hasForeignTeacher = (stuCouInfo.foreignEntities != null && stuCouInfo.foreignEntities.size() > 0);
        // Same margin rule as the old card: 12 only when a group before it has entries.
        int foreignTeacherLeftMargin = hasTeacher ? 12 : 0;
        int counselorTeacherLeftMargin = !hasTeacher && !hasForeignTeacher ? 0 : 12;
        TeacherInfoEntity.updateTeacherInfoView(1, mLlNewTeacherInfoContainer, 0, teacherEntities, teacherListCount);
        TeacherInfoEntity.updateTeacherInfoView(1, mLlNewTeacherInfoContainer, foreignTeacherLeftMargin, foreignEntities, teacherListCount);
        TeacherInfoEntity.updateTeacherInfoView(2, mLlNewTeacherInfoContainer, counselorTeacherLeftMargin, counselorEntities, teacherListCount);
    }

    /**
     * 设置课程名称，带XK标题
     *
     * @param textView
     * @param subjectName
     * @param courseName
     */
    private void setCourseName(TextView textView, String subjectName, String courseName) {
        // With a non-empty subjectName, the text "xk " gets an image span over its first two
        // characters, so the drawn subject tag replaces them and the trailing space stays as a
        // gap. Both color arguments are the same value. With an empty subject, only the course
        // name is shown.
        SpannableStringBuilder appendContent = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(subjectName)) {
            Drawable drawableXK = BusinessUtils.createLineDrawable(subjectName,
                    Color.parseColor("#EB002A"), Color.parseColor("#EB002A"));
            RealVericalImageSpanImageSpan imageSpanSubjectKL =
                    new RealVericalImageSpanImageSpan(drawableXK);
            SpannableString spannableContentSubjectKL = new SpannableString("xk ");
            spannableContentSubjectKL.setSpan(imageSpanSubjectKL, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            appendContent.append(spannableContentSubjectKL);
        }
        appendContent.append(courseName);
        textView.setText(appendContent);
    }

    private void setCourseTime(TextView textView, String timeContent, String planCount) {
        // An empty time hides the view even when a lesson count exists. Otherwise a non-blank
        // count is appended, e.g. time " Sat 9:00 " with count "12" gives "Sat 9:00 · 共12讲"; a
        // blank count shows the untrimmed time alone.
        if (TextUtils.isEmpty(timeContent)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(planCount) || TextUtils.isEmpty(planCount.trim())) {
                textView.setText(timeContent);
            } else {
                textView.setText(timeContent.trim() + " ·" + " 共" + planCount.trim() + "讲");
            }
        }
    }

    @Override
    public void getAdjustCourseSuccessResult(AdjustCourseResultEntity adjustCourseResultEntity) {
        // The overlay is released whatever the result. Status 1 opens the result page; any other
        // status shows the server message in a toast and logs a show event.
        stopLoading();
        if (adjustCourseResultEntity.getStatus() == 1) {
            Class fragmentClass = AdjustCourseResultFragment.class;
            Bundle args = new Bundle();
            // The fragment is built from the empty args bundle; resultEntity is written into that
            // bundle before startFragment.
            AdjustCourseResultFragment adjustCourseResultFragment = (AdjustCourseResultFragment) fragment(fragmentClass, args);
            adjustCourseResultFragment.setCenterViewDesc(ContextManager.getApplication().getResources().getString(R.string.studycenter_cross_difficulty_look_new_course));
            // comeType is read once from the host, which must be
            // CrossDifficultyAdjustCourseActivity or the cast fails. For the finish button, 1
            // opens the home course tab, 2 reopens the adjust activity with stuCouId, ruleId and
            // true, and any other value finishes the activity.
            final int comeType = ((CrossDifficultyAdjustCourseActivity) getActivity()).getComeType();
            adjustCourseResultFragment.setFinishViewOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    if (comeType == 1) {
                        gotoStudyCenterCourseTab();
                    } else if (comeType == 2) {
                        CrossDifficultyAdjustCourseActivity.goToCrossDifficultyAdjustCourseActivity(CrossDifficultyShippingAdressFragment.this.mActivity, stuCouId, ruleId, true);
                    } else {
                        CrossDifficultyShippingAdressFragment.this.mActivity.finish();
                    }
                    BuryUtil.click(R.string.click_05_108_001, courseId, newCourseId);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            adjustCourseResultFragment.setCenterViewOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    gotoStudyCenterCourseTab();
                    BuryUtil.click(R.string.click_05_108_002, courseId, newCourseId);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            // Marks the entity with type 3 and both course ids before the result page reads it.
            adjustCourseResultEntity.type = 3;
            adjustCourseResultEntity.oldCourseId = courseId;
            adjustCourseResultEntity.newCourseId = newCourseId;
            args.putSerializable("resultEntity", adjustCourseResultEntity);
            startFragment(adjustCourseResultFragment);
        } else {
            XESToastUtils.showToast(mContext, adjustCourseResultEntity.getMsg());
            BuryUtil.show(R.string.show_05_109_004, adjustCourseResultEntity.getMsg());
        }
    }

    /**
     * 跳转到首页学习中心的课程tab
     */
    private void gotoStudyCenterCourseTab() {
        // The home tab tag is read by reflection from a class-name string rather than a
        // compile-time reference; the bundle asks for the "course" tab.
        String HomeActivity_TAB_TAG_STUDY = ReflexCenter.getStaticStringField("com.evrirex.parentsmeeting.module.home.HomeActivity", "TAB_TAG_STUDY");
        Bundle mBundle = new Bundle();
        mBundle.putString("currentTab", "course");
        mBundle.putString("tabTip", HomeActivity_TAB_TAG_STUDY);
        EvriRexRouter.startModule(mContext, "/home/Home", mBundle);
    }

    @Override
    public void getAdjustCourseFailResult(String msg) {
        // Releases the overlay, shows msg in a toast and logs the same show event as a status
        // other than 1.
        stopLoading();
        XESToastUtils.showToast(mContext, msg);
        BuryUtil.show(R.string.show_05_109_004, msg);
    }
}
