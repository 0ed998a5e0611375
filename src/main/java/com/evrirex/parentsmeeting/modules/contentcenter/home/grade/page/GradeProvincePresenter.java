/*
 * Presenter for a grade and province picker: it loads the grade list for a province, tracks the
 * user's chosen grade and province, and saves them either locally or to the account. The
 * constructor fetches grades for the default province, then posts a message through a main-looper
 * Handler that loads the province list and yields a province. A province arriving from that path
 * or from onProvinceSelect becomes mSelectedPE and triggers a grade-list refetch for it. Saving
 * takes a local path for guests, and for logged-in users a chain of remote area edit, account
 * grade list fetch and remote grade edit. onDestroy clears the view and handler, and every
 * callback checks for null first.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.grade.page;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.garrora.user.fusion.entity.TalAccErrorMsg;
import com.garrora.user.fusion.entity.TalAccReq;
import com.garrora.user.fusion.entity.TalAccResp;
import com.garrora.user.fusion.http.TalAccApiCallBack;
import com.garrora.user.fusion.manager.TalAccApiFactory;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.business.grade.XesGradeUtils;
import com.evrirex.common.business.province.ProvinceEntity;
import com.evrirex.common.business.province.XesProvinceUtils;
import com.evrirex.common.entity.UserInfoEdit;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.login.LoginTalAccUtils;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.contentcommon.entity.HighSchoolAppEntity;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.frameutils.string.XesStringUtils;
import com.evrirex.lib.framework.config.AppBaseInfo;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.module.advertmanager.business.UserGiftBusiness;
import com.evrirex.parentsmeeting.modules.contentcenter.home.HomeHttpManager;
import com.evrirex.parentsmeeting.modules.contentcenter.home.bean.AccountGradeBean;
import com.evrirex.parentsmeeting.modules.contentcenter.home.bean.AccountGradeItemBean;
import com.evrirex.parentsmeeting.modules.contentcenter.home.bean.AccountSelectedGradeBean;
import com.evrirex.parentsmeeting.modules.contentcenter.home.bean.AreaBean;
import com.evrirex.parentsmeeting.modules.contentcenter.home.bean.GradeBean;
import com.evrirex.parentsmeeting.modules.contentcenter.home.bean.GradeLevelBean;
import com.evrirex.parentsmeeting.modules.contentcenter.home.bean.GradeListBean;
import com.evrirex.parentsmeeting.modules.contentcenter.home.bean.ProvinceListBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

public class GradeProvincePresenter implements IGradeProvince.Presenter {

    /**
     * Id of the nationwide entity built by getDefaultProvinceEntity; saveLoginAreaInfo compares
     * against the same literal to decide whether to look up a real area.
     */
    private static final String DEFAULT_PROVINCE_ID = "100";

    /**
     * Handler message codes; both location codes carry a ProvinceEntity in obj, and the failure
     * code also tells the view that location failed.
     */
    private static final int MSG_LOCATION = 101;
    private static final int MSG_LOCATION_FAILED = 102;
    private static final int MSG_PERMISSION_FINISH = 103;

    /**
     * Intent extra key whose value is a ProvinceEntity serialized as JSON, read back by
     * parseProvinceIntent.
     */
    public static final String KEY_SELECTED_PROVINCE_STRING = "selectedProvinceString";
    private Logger logger = LoggerFactory.getLogger(getClass().getSimpleName());
    private IGradeProvince.View mView;
    /**
     * Last grade chosen by the user or flagged selected by the server; null until either happens.
     */
    private GradeBean mSelectedGrade;

    /**
     * Null means no province has been chosen yet, which also lets a late location result apply;
     * getSelectedProvince substitutes the nationwide default while it is null.
     */
    private ProvinceEntity mSelectedPE;

    private HomeHttpManager homeHttpManager;

    private IGradeProvince.OnGradeSelectListener mSelectListener;

    private GradeListBean mGradeListBean;

    private Handler mHandler;

    private boolean mIsLocationAllowed;

    private ShareDataManager mShareDataManager;

    /**
     * The view must also be a Context, since it is cast for HomeHttpManager and later for
     * UserGiftBusiness and asset reads.
     */
    GradeProvincePresenter(IGradeProvince.View view) {
        mView = view;
        homeHttpManager = new HomeHttpManager((Context) view);

        mSelectListener = new IGradeProvince.OnGradeSelectListener() {
            @Override
            public void onGradeSelect(GradeBean gradeBean) {
                // Grades flagged to jump do not change the selection; they request the high-school
                // dialog data instead.
                if (gradeBean.isShouldJump()) {
                    getHighSchoolAppInfo(gradeBean.getId() + "");
                } else {
                    selectGrade(gradeBean);
                }
            }
        };
        mHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                switch (message.what) {
                    case MSG_LOCATION:
                    case MSG_LOCATION_FAILED:
                        // A location result is applied only while no province is set, so a
                        // province the user already picked is not overwritten by a slower lookup.
                        if (message.obj != null && mSelectedPE == null) {
                            updateSelectedPE((ProvinceEntity) message.obj, message.what == MSG_LOCATION_FAILED);
                        }
                        return true;
                    case MSG_PERMISSION_FINISH:
                        getProvinceList();
                        return true;
                    default:
                        return false;
                }
            }
        });
        mShareDataManager = ShareDataManager.getInstance();
        // Grades are first loaded for the nationwide id with no grade id, before any province is
        // known.
        getGradeList("", DEFAULT_PROVINCE_ID);
        // Queues the province lookup on the main looper instead of running it inside the
        // constructor.
        checkPermission();
    }

    @Override
    public void getGradeList(final String gradeId, String provinceId) {
        if (homeHttpManager == null) {
            return;
        }
        // On success the response is parsed, mSelectedGrade is updated, and only then is the view
        // notified, so getSelectedGrade already reflects the new list when the view reads it.
        homeHttpManager.getAppHomeGrade(gradeId, provinceId, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                try {
                    mGradeListBean = JsonUtil.jsonToObject(responseEntity.getJsonObject().toString(), GradeListBean.class);
                    updateSelectedGradeFromNet();
                    if (mView != null) {
                        mView.onGradeListSuccess(mGradeListBean);
                    }
                } catch (Exception e) {
                    logger.e(e);
                    if (mView != null) {
                        mView.onGradeListFailed();
                    }
                }
            }

            @Override
            public void onPmFailure(Throwable throwable, String s) {
                if (mView != null) {
                    mView.onGradeListFailed();
                }
            }
        });
    }

    @Override
    public IGradeProvince.OnGradeSelectListener getSelectListener() {
        return mSelectListener;
    }

    @Override
    public void onProvinceSelect(Intent data) {
        ProvinceEntity pe = parseProvinceIntent(data);
        if (pe != null) {
            updateSelectedPE(pe, false);
        }
    }

    @Override
    public ProvinceEntity getSelectedProvince() {
        return mSelectedPE == null ? getDefaultProvinceEntity() : mSelectedPE;
    }

    @Override
    public GradeBean getSelectedGrade() {
        return mSelectedGrade == null ? null : mSelectedGrade;
    }

    @Override
    public void saveJumpSelectInfo() {
        if (mShareDataManager != null) {
            ProvinceEntity pe = getDefaultProvinceEntity();
            if (pe != null) {
                XesProvinceUtils.saveXesSelectProvinceId(pe.getId());
                XesProvinceUtils.saveXesSelectProvinceEntity(JsonUtil.toJson(pe));
            }
            GradeBean gradeBean = getDefaultGrade();
            if (gradeBean != null) {
                XesGradeUtils.saveXesSelectGradId(String.valueOf(gradeBean.getId()));
            }
        }
        if (mView != null) {
            mView.onSaveSuccess();
        }
    }

    @Override
    public void pendingUserGift() {
        if (mView != null) {
            new UserGiftBusiness((Context) mView).pendingUserGift(new Runnable() {
                @Override
                public void run() {
                    if (mView != null) {
                        mView.onPendingGiftFinish();
                    }
                }
            });
        }
    }

    @Override
    public boolean saveSelectInfo() {
        if (AppBll.getInstance().isAlreadyLogin()) {
            saveLoginAreaInfo();
        } else {
            if (mShareDataManager != null) {
                ProvinceEntity provinceEntity = getSelectedProvince();
                if (provinceEntity != null) {
                    XesProvinceUtils.saveXesSelectProvinceEntity(JsonUtil.toJson(provinceEntity));
                    XesProvinceUtils.saveXesSelectProvinceId(provinceEntity.getId());
                }
                GradeBean gradeBean = getSelectedGrade();
                if (gradeBean != null) {
                    XesGradeUtils.saveXesSelectGradId(String.valueOf(gradeBean.getId()));
                }
                if (mView != null) {
                    mView.onSaveSuccess();
                }
                return true;
            } else {
                if (mView != null) {
                    mView.onSaveFailure();
                }
                // The manager is fetched again so a later call can take the local save path.
                mShareDataManager = ShareDataManager.getInstance();
            }
        }
        return false;
    }

    @Override
    public void checkPermission() {
        // Sending the message is skipped after onDestroy, which sets mHandler to null.
        if (mHandler != null) {
            mHandler.sendEmptyMessage(MSG_PERMISSION_FINISH);
        }
    }

    /**
     * Takes the first child flagged selected, scanning levels in order; when no child is flagged,
     * mSelectedGrade keeps its previous value.
     */
    private void updateSelectedGradeFromNet() {
        if (mGradeListBean != null) {
            for (GradeLevelBean gradeLevelBean : mGradeListBean.getGrades()) {
                for (GradeBean gradeBean : gradeLevelBean.getChildren()) {
                    if (gradeBean.isSelected()) {
                        mSelectedGrade = gradeBean;
                        return;
                    }
                }
            }
        }
    }

    /**
     * Stores the province and refetches grades for it, passing the current grade id so the server
     * can mark it; for example a grade with id 8 and province "P" becomes getGradeList("8", "P"),
     * and with no grade the id is an empty string.
     */
    private void updateSelectedPE(ProvinceEntity pe, boolean locationFailure) {
        mSelectedPE = pe;
        String gradeId = "";
        if (mSelectedGrade != null) {
            gradeId = "" + mSelectedGrade.getId();
        }
        if (pe != null) {
            getGradeList(gradeId, pe.getId());
            if (mView != null) {
                mView.updateProvince(pe.getAlias(), locationFailure);
            }
        }
    }

    /**
     * Marks exactly the children whose id and lid both match the chosen bean and clears the rest,
     * then hands the same mutated list back to the view to redraw.
     */
    private void selectGrade(GradeBean gradeBean) {
        if (gradeBean != null && mGradeListBean != null) {
            mSelectedGrade = gradeBean;
            for (GradeLevelBean gradeLevelBean : mGradeListBean.getGrades()) {
                for (GradeBean bean : gradeLevelBean.getChildren()) {
                    if (bean == null) {
                        continue;
                    }
                    // Both id and lid are compared, so beans sharing an id under different levels
                    // stay unselected.
                    if (bean.getId() == gradeBean.getId() && bean.getLid() == gradeBean.getLid()) {
                        bean.setSelected(true);
                    } else {
                        bean.setSelected(false);
                    }
                }
            }
            if (mView != null) {
                mView.onGradeListSuccess(mGradeListBean);
            }
        }
    }

    private void getProvinceList() {
        if (mIsLocationAllowed) {
            if (mView != null) {
                mView.updateProvince("正在定位", true);
            }
        }
        if (homeHttpManager == null) {
            return;
        }
        // The province list is fetched first and then handed to getGpsLocation; a network failure
        // falls straight back to the nationwide entity.
        homeHttpManager.getProvinceList(new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                ProvinceListBean provinceListBean = JsonUtil.jsonToObject(responseEntity.getJsonObject().toString(), ProvinceListBean.class);
                getGpsLocation(provinceListBean);
            }

            @Override
            public void onPmFailure(Throwable throwable, String s) {
                Message msg = new Message();
                msg.what = MSG_LOCATION_FAILED;
                msg.obj = getDefaultProvinceEntity();
                if (mHandler != null) {
                    mHandler.sendMessage(msg);
                }
            }
        });
    }

    private void getGpsLocation(final ProvinceListBean proList) {
        final Context context = (Context) mView;
        // Runs on a worker thread and reports back only through a message to the main-looper
        // handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = MSG_LOCATION;
                if (msg.obj == null) {
                    msg.what = MSG_LOCATION_FAILED;
                    msg.obj = getDefaultProvinceEntity();
                }
                // mHandler is read once into a local so it cannot become null between the check
                // and the send if onDestroy runs on the main thread meanwhile.
                Handler handler = mHandler;
                if (handler != null) {
                    handler.sendMessage(msg);
                }
            }
        }).start();
    }

    /**
     * Matches by exact equality of the address admin area against each province name and returns
     * the first hit, or null when any input is missing or nothing matches.
     */
    private ProvinceEntity getLocationProvince(ProvinceListBean proList, Address address) {
        if (proList != null && proList.getProvinceList() != null
                && address != null && address.getAdminArea() != null) {
            for (ProvinceEntity pe : proList.getProvinceList()) {
                if (address.getAdminArea().equals(pe.getName())) {
                    return pe;
                }
            }
        }
        return null;
    }

    /**
     * 保存登录后用户的归属地选项
     */
    private void saveLoginAreaInfo() {
        // Defaults are kept unless the selected province is found in the bundled area list and has
        // at least one city.
        AreaBean areaBeanProvince = getDefaultAreaProvince();
        AreaBean areaBeanCity = getDefaultAreaCity();
        ProvinceEntity selectProvinceEntity = getSelectedProvince();
        // The nationwide entity has no area entry, so the lookup is skipped and the defaults are
        // sent.
        if (!"100".equals(selectProvinceEntity.getId())) {
            List<AreaBean> areaBeanList = getAreaList();
            for (AreaBean areaBean : areaBeanList) {
                if (selectProvinceEntity.getId().equals(areaBean.getId())) {
                    if (!XesEmptyUtils.isEmpty(areaBean.getList())) {
                        areaBeanProvince = areaBean;
                        // Only the first city of the matched province is used.
                        areaBeanCity = areaBean.getList().get(0);
                    }
                    break;
                }
            }
        }
        // Final copies are needed because the anonymous callback below reads them.
        final AreaBean finalAreaProvince = areaBeanProvince;
        final AreaBean finalAreaCity = areaBeanCity;
        LoginTalAccUtils.initTalAccSDK();
        TalAccReq.EditUserInfoReq req = new TalAccReq.EditUserInfoReq();
        req.province = areaBeanProvince.getAreacode();
        req.city = areaBeanCity.getAreacode();
        // On success the local user info is updated, and the grade save chain starts with the
        // returned modify_time; an error reports failure and the grade step never runs.
        TalAccApiFactory.getTalAccRequestApi().editUserInfo(req, new TalAccApiCallBack<TalAccResp.StringResp>() {
            @Override
            public void onSuccess(TalAccResp.StringResp stringResp) {
                UserInfoEdit.edit(UserBll.getInstance().getMyUserInfoEntity())
                        .setAreaName(finalAreaProvince.getName())
                        .setAreaCode(finalAreaProvince.getId())
                        .setCityName(finalAreaCity.getName())
                        .setCityCode(finalAreaCity.getId())
                        .commit();
                getLoginGradeList(stringResp.modify_time + "");
            }

            @Override
            public void onError(TalAccErrorMsg resp) {
                logger.e(resp.getMsg());
                if (mView != null) {
                    mView.onSaveFailure();
                }
            }
        });
    }

    /**
     * 获取登录后可选择的年级列表
     */
    private void getLoginGradeList(String modify_time) {
        if (homeHttpManager == null) {
            return;
        }
        // Every outcome ends in saveLoginGradeInfo: a parse error or network failure passes null,
        // which makes it fall back to the default login grade.
        homeHttpManager.getAccountGradeList(modify_time, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                List<AccountGradeItemBean> gradeItemBeanList = null;
                try {
                    AccountGradeBean bean = JsonUtil.jsonToObject(responseEntity.getJsonObject().toString(), AccountGradeBean.class);
                    if (bean.getGradeList() != null) {
                        gradeItemBeanList = bean.getGradeList();
                    }
                } catch (Exception e) {
                    logger.e(e);
                }
                saveLoginGradeInfo(gradeItemBeanList);
            }

            @Override
            public void onPmFailure(Throwable throwable, String s) {
                logger.e(s);
                saveLoginGradeInfo(null);
            }
        });
    }

    /**
     * 获取对应的年级年份item
     */
    private AccountSelectedGradeBean getSelectedLoginGrade(List<AccountGradeItemBean> gradeList) {

        // Returns the first account grade whose id equals the selected grade's id, searching
        // groups in order; with a null list, no selected grade or no match it returns
        // getDefaultLoginGrade. For example a selected grade with id 8 matches a child with id 8
        // in any group.
        AccountSelectedGradeBean resultSelectedGradeItem = null;
        AccountSelectedGradeBean selectedGradeItem = getDefaultLoginGrade();
        GradeBean gradeBean = getSelectedGrade();
        if (gradeList == null) {
            return selectedGradeItem;
        }
        for (AccountGradeItemBean gradeItemBean : gradeList) {
            if (gradeItemBean != null && gradeItemBean.getChild() != null) {
                for (AccountSelectedGradeBean selectedGrade : gradeItemBean.getChild()) {
                    if (selectedGrade != null) {
                        if (gradeBean != null && gradeBean.getId() == selectedGrade.getId()) {
                            resultSelectedGradeItem = selectedGrade;
                            break;
                        }
                    }
                }
                // Checked after each group so the first match stops the outer scan as well.
                if (resultSelectedGradeItem != null) {
                    return resultSelectedGradeItem;
                }
            }
        }
        resultSelectedGradeItem = selectedGradeItem;
        return resultSelectedGradeItem;
    }

    /**
     * 保存登录后用户的年级选择
     */
    private void saveLoginGradeInfo(List<AccountGradeItemBean> gradeList) {
        // Sends only the school year remotely; the local user info gets grade code, name and
        // school year only after the remote edit succeeds, and only then is the view told the
        // whole save succeeded.
        LoginTalAccUtils.initTalAccSDK();
        final AccountSelectedGradeBean grade = getSelectedLoginGrade(gradeList);
        TalAccReq.EditUserInfoReq req = new TalAccReq.EditUserInfoReq();
        req.school_year = grade.getSchool_year() + "";
        TalAccApiFactory.getTalAccRequestApi().editUserInfo(req, new TalAccApiCallBack<TalAccResp.StringResp>() {
            @Override
            public void onSuccess(TalAccResp.StringResp stringResp) {
                UserInfoEdit.edit(UserBll.getInstance().getMyUserInfoEntity())
                        .setGradeCode(grade.getId() + "")
                        .setGradeName(grade.getName())
                        .setSchoolYear(grade.getSchool_year()+"")
                        .commit();
                if (mView != null) {
                    mView.onSaveSuccess();
                }
            }

            @Override
            public void onError(TalAccErrorMsg resp) {
                logger.e(resp.getMsg());
                if (mView != null) {
                    mView.onSaveFailure();
                }
            }
        });
    }

    /**
     * 获得省份列表
     */
    private List<AreaBean> getAreaList() {
        // Reads area_data.json from the app assets; a parse failure returns an empty list, so the
        // lookup loop in saveLoginAreaInfo runs zero times and defaults stay.
        String area_data = XesStringUtils.getStringFromAssets((Context) mView, "area_data.json");
        List<AreaBean> areaBeanList = new ArrayList<>();
        try {
            areaBeanList = JsonUtil.jsonToList(area_data, AreaBean.class);
        } catch (Exception e) {
            logger.e(e);
        }
        return areaBeanList;
    }

    /**
     * Builds a new nationwide entity on each call; it stands for "no province chosen" in both
     * getSelectedProvince and the failed location path.
     */
    private ProvinceEntity getDefaultProvinceEntity() {
        ProvinceEntity pe = new ProvinceEntity();
        pe.setAlias("全国");
        pe.setName("全国");
        pe.setId(DEFAULT_PROVINCE_ID);
        pe.setProvince_id("000000");
        pe.setPronunciation(" ");
        return pe;
    }

    /**
     * 获取默认选中的年级
     */
    private GradeBean getDefaultGrade() {
        // The server default is used only when present with a positive id; otherwise a grade is
        // built locally with values chosen by AppBaseInfo.isHighSchoolApp.
        if (mGradeListBean != null && mGradeListBean.getDefaultGrade() != null && mGradeListBean.getDefaultGrade().getId() > 0) {
            return mGradeListBean.getDefaultGrade();
        }
        GradeBean gradeBean = new GradeBean();
        gradeBean.setId(AppBaseInfo.isHighSchoolApp()?11:8);
        gradeBean.setLid(AppBaseInfo.isHighSchoolApp()?13:10);
        gradeBean.setOrder(AppBaseInfo.isHighSchoolApp()?130:100);
        gradeBean.setLegoType("lego_grade_ids");
        gradeBean.setLevel(1);
        gradeBean.setDivisionId(AppBaseInfo.isHighSchoolApp()?4:3);
        gradeBean.setDivisionName(AppBaseInfo.isHighSchoolApp() ? "高中" : "初中");
        gradeBean.setSimilarId(AppBaseInfo.isHighSchoolApp()?11:8);
        gradeBean.setName(AppBaseInfo.isHighSchoolApp()?"高一":"初一");
        return gradeBean;
    }

    /**
     * 获取默认选中的归属地省份
     */
    private AreaBean getDefaultAreaProvince() {
        // Fallback province sent by saveLoginAreaInfo when no matching area with cities is found.
        AreaBean areaBeanProvince = new AreaBean();
        areaBeanProvince.setId("1");
        areaBeanProvince.setAreacode("110000");
        areaBeanProvince.setName("北京市");
        areaBeanProvince.setPinyin("beijingshi");
        return areaBeanProvince;
    }

    /**
     * 获取默认选中的归属地城市
     */
    private AreaBean getDefaultAreaCity() {
        // Fallback city paired with the default province above.
        AreaBean areaBeanCity = new AreaBean();
        areaBeanCity.setId("1");
        areaBeanCity.setAreacode("110100");
        areaBeanCity.setName("市辖区");
        areaBeanCity.setPinyin("shixiaqu");
        return areaBeanCity;
    }

    /**
     * 获取登录账号关联可选择的年级
     */
    private AccountSelectedGradeBean getDefaultLoginGrade() {
        AccountSelectedGradeBean gradeBean = new AccountSelectedGradeBean();
        Calendar calendar = Calendar.getInstance();
        // The school year is the current calendar year minus 7, so a device clock in year Y
        // produces Y - 7.
        int year = calendar.get(Calendar.YEAR) - 7;
        gradeBean.setId(8);
        gradeBean.setName("初一");
        gradeBean.setEname("Grade 7");
        gradeBean.setAlias("chu1");
        gradeBean.setSchool_year(year);
        return gradeBean;
    }

    private ProvinceEntity parseProvinceIntent(Intent data) {
        // Any exception, including a null Intent, is logged and turns into null, which
        // onProvinceSelect ignores.
        try {
            return JsonUtil.jsonToObject(data.getStringExtra(KEY_SELECTED_PROVINCE_STRING), ProvinceEntity.class);
        } catch (Exception e) {
            logger.e(e);
            return null;
        }
    }

    @Override
    public void onDestroy() {
        // Nulling the view turns every pending callback into a no-op; queued handler messages are
        // removed before the handler is dropped so none are delivered afterwards.
        mView = null;
        mHandler.removeMessages(MSG_PERMISSION_FINISH);
        mHandler.removeMessages(MSG_LOCATION);
        mHandler.removeMessages(MSG_LOCATION_FAILED);
        mHandler = null;
        homeHttpManager = null;
        mSelectListener = null;
    }

    @Override
    public void getHighSchoolAppInfo(final String gradeId) {
        // After onDestroy homeHttpManager is null and nothing is requested or reported.
        if (homeHttpManager == null) {
            return;
        }
        if (mView != null) {
            // The view is told before the request so it can show progress; the grade id is passed
            // back with the result so the view knows which grade triggered it.
            mView.onHighSchoolStart();
        }
        homeHttpManager.getHighSchoolDialogInfo(gradeId, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                HighSchoolAppEntity appEntity = JsonUtil.jsonToObject(responseEntity.getJsonObject().toString(), HighSchoolAppEntity.class);
                if (mView != null) {
                    mView.onHighSchoolSuccess(appEntity, gradeId);
                }
            }

            @Override
            public void onPmFailure(Throwable throwable, String s) {
                if (mView != null) {
                    mView.onHighSchoolFail();
                }
            }
        });
    }
}
