/*
 * Business logic for the personal-center screens: most public methods start one asynchronous
 * request and pass the outcome to an AbstractBusinessDataCallBack, usually after turning the
 * response into an entity with PersonalHttpResponseParser, Gson or JsonUtil. Plain requests go
 * through PersonalHttpManager with an HttpCallBack, often bound to a DataLoadEntity or
 * PageDataLoadEntity whose beginLoading, webDataSuccess, dataIsEmpty or webDataError states are
 * posted to drive the loading view. Profile edits instead go through the TalAcc SDK, and
 * LoginTalAccUtils.initTalAccSDK is called before each one. Some results also leave by other
 * routes: edit successes post PersonalsEvent events on EventBus, the gold total is stored in
 * PersonCacheData and broadcast, grade lists are saved through UserBll, and the notice list is
 * cached in ShareDataManager. The city list is read from a downloaded area file or, if that is
 * missing, from the bundled asset.
 */
package com.evrirex.parentsmeeting.modules.personals.business;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.garrora.user.fusion.entity.TalAccErrorMsg;
import com.garrora.user.fusion.entity.TalAccReq;
import com.garrora.user.fusion.entity.TalAccResp;
import com.garrora.user.fusion.http.TalAccApiCallBack;
import com.garrora.user.fusion.manager.TalAccApiFactory;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseBll;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.business.sharebusiness.http.downloadAppfile.entity.DownLoadFileInfo;
import com.evrirex.common.event.AppEvent;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.login.LoginTalAccUtils;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.common.toast.entity.NewTaskSnackbarEntity;
import com.evrirex.common.util.LoadFileCallBack;
import com.evrirex.common.util.LoadFileUtils;
import com.evrirex.contentcommon.entity.HighSchoolAppEntity;
import com.evrirex.lib.frameutils.file.XesFilePathProvider;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.utils.CloseUtils;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.framework.utils.XSAsykTask;
import com.evrirex.parentsmeeting.modules.personals.activity.event.PersonalsEvent;
import com.evrirex.parentsmeeting.modules.personals.entity.AboutIllegalEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.CityEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.CouponEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.CustomServiceUrlEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.DeleteAccountContentEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.DeleteAccountCoursesStatisticEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.DeleteAccountReasonEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.DeleteAccountSwitchStatusEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.GradeInfo;
import com.evrirex.parentsmeeting.modules.personals.entity.HelpCenterEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.HelpCenterNotificationsEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.MyBalanceEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.MyBalanceTotalEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.MyGoldTotalEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.gold.GoldShopEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.gold.MyGoldCoinEntity;
import com.evrirex.parentsmeeting.modules.personals.data.PersonCacheData;
import com.evrirex.parentsmeeting.modules.personals.entity.MyUdcEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.StuNumberAndPassShowStatusEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.UsersReviewStatusEntity;
import com.evrirex.parentsmeeting.module.advertmanager.business.AdvertmanagerBusiness;
import com.evrirex.parentsmeeting.module.advertmanager.config.AdvertmanagerConfig;
import com.evrirex.parentsmeeting.modules.personals.http.PersonalHttpManager;
import com.evrirex.parentsmeeting.modules.personals.http.PersonalHttpResponseParser;
import com.evrirex.parentsmeeting.modules.personals.mine.entity.MineV2Entity;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dataload.PageDataLoadEntity;
import com.evrirex.ui.dataload.PageDataLoadManager;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 个人中心的业务
 *
 */
public class PersonalBll extends BaseBll {
    /**
     * Sends the module's HTTP requests. The TalAcc profile edits and the avatar upload bypass it
     * and use TalAccApiFactory instead.
     */
    private PersonalHttpManager personalHttpManager;
    /**
     * Turns raw ResponseEntity payloads into entities inside several of the HTTP callbacks below.
     */
    private PersonalHttpResponseParser mPersonalHttpResponseParser;
    /**
     * Passed as the second argument with the city list in getDefaultCityList. It is a static int
     * with no initializer, so it reads 0 until something assigns it.
     */
    public static int dataType_success;

    /**
     * 构造函数
     */
    public PersonalBll(Context context) {
        // Both helpers are created here from the context, so every request method can use them
        // once the object exists.
        super(context);
        personalHttpManager = new PersonalHttpManager(context);
        mPersonalHttpResponseParser = new PersonalHttpResponseParser();
    }

    /**
     * 我的-余额信息列表
     *
     * @param dataLoadEntity
     * @param curpage
     * @param callBack
     */
    public void getMyBalanceList(final DataLoadEntity dataLoadEntity, final int curpage, final AbstractBusinessDataCallBack callBack) {
        // A null dataLoadEntity is allowed. This method then skips all of its own load-state posts
        // and reports only to callBack.
        if (dataLoadEntity != null) {
            postDataLoadEvent(dataLoadEntity.beginLoading());
        }
        personalHttpManager.getBalanceList(curpage, new HttpCallBack(dataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                MyBalanceTotalEntity myBalanceTotalEntity = mPersonalHttpResponseParser.myBalanceParser(responseEntity);
                // Page 1 gets extra rows in front of the server rows: an item of type 1 at index 0
                // for the cash balance and, when the prepaid card balance rounds to a nonzero
                // amount, an item of type 2 at index 1. Later pages are passed on exactly as
                // parsed. The inserts happen before callBack sees the list, so the caller receives
                // the combined list.
                if (curpage == 1) {//判断是否第一页加载值,现金余额
                    MyBalanceEntity cashBalance = new MyBalanceEntity();
                    cashBalance.setItemType(1);
                    myBalanceTotalEntity.getMyBalanceEntityList().add(0, cashBalance);
                    if (isNeedShowPrePaidCardBalance(myBalanceTotalEntity.getMyPrepaidCardBalance())) {//判断是否加载预付卡值
                        MyBalanceEntity prepaid = new MyBalanceEntity();
                        prepaid.setItemType(2);
                        myBalanceTotalEntity.getMyBalanceEntityList().add(1, prepaid);
                    }
                    callBack.onDataSucess(myBalanceTotalEntity);
                } else {
                    callBack.onDataSucess(myBalanceTotalEntity);
                }

                if (dataLoadEntity != null) {
                    // The empty test subtracts the inserted cash row. Example: page 1 with no
                    // server rows and no prepaid row has size 1, which gives dataIsEmpty. The same
                    // page with a nonzero prepaid balance has size 2, which counts as success.
                    // Page 2 with no rows has size 0, which gives dataIsEmpty.
                    if (myBalanceTotalEntity.getMyBalanceEntityList().size() == (curpage == 1 ? 1 : 0)) {
                        postDataLoadEvent(dataLoadEntity.dataIsEmpty());
                    } else {
                        postDataLoadEvent(dataLoadEntity.webDataSuccess());
                    }
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                // The failure paths show a toast and notify callBack; HttpCallBack closes the
                // loading state.
                XesToastUtils.showToast("出了点意外，请稍后重试");
                callBack.onDataFail(0, msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                XesToastUtils.showToast(responseEntity.getErrorMsg());
                callBack.onDataFail(0, responseEntity.getErrorMsg());
            }
        });
    }

    /**
     * 判断当前预付卡余额是否需要展示
     * <p>
     * 1.入参为空                  不展示
     * 2.入参为小数，值不等于0.00  展示
     *
     * @param banlanceValue
     * @return
     */
    private boolean isNeedShowPrePaidCardBalance(String banlanceValue) {
        // Null or empty text means the prepaid row is hidden.
        if (TextUtils.isEmpty(banlanceValue)) {
            return false;
        }
        // new BigDecimal throws NumberFormatException for text that is not a decimal number. That
        // exception is not caught here, so it leaves onPmSuccess of getMyBalanceList before
        // callBack runs.
        BigDecimal e = new BigDecimal(banlanceValue);
        String zeroBalance = "0.00";
        BigDecimal f = new BigDecimal(zeroBalance);
        // The value is rounded half-up to two places before the comparison. Example: "0.004"
        // becomes 0.00 and is hidden, while "0.005" becomes 0.01 and is shown. compareTo ignores
        // scale, so "0" and "0.00" both compare equal to zero.
        BigDecimal value = e.setScale(2, BigDecimal.ROUND_HALF_UP);
        if (value.compareTo(f) == 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 我的-我的信息的编辑
     * 仅适用于nickName， realName，englishName
     *
     * @param input
     * @param type
     */
    public void editUserInfo(String input, final String type, final DataLoadEntity dataLoadEntity) {
        UserBll.getInstance().getMyUserInfoEntity().getEnstuId();
        EventBus.getDefault().post(new AppEvent.OnDataLoadingEvent(dataLoadEntity.beginLoading()));
        TalAccReq.EditUserInfoReq editUserInfoReq = new TalAccReq.EditUserInfoReq();
        // The type string picks the one profile field to send. Only the nickname branch also sets
        // version to 1. Any type that matches no branch returns before a request is sent.
        if ("nickName".endsWith(type)) {
            editUserInfoReq.nickname = input;
            editUserInfoReq.version = 1;
        } else if ("realName".equals(type)) {
            editUserInfoReq.realname = input;
        } else if ("englishName".equals(type)) {
            editUserInfoReq.en_name = input;
        } else {
            // For an unrecognized type, the isEmpty call that closes the load state runs
            // immediately and a toast is shown, so the loading view that was started two steps
            // earlier does not stay open.
            isEmpty(new Object(), dataLoadEntity);
            XesToastUtils.showToast("未知昵称类型");
            return;
        }
        // The SDK is initialized on every call before getTalAccRequestApi is asked for the request
        // API.
        LoginTalAccUtils.initTalAccSDK();
        TalAccApiFactory.getTalAccRequestApi().
                editUserInfo(editUserInfoReq, new TalAccApiCallBack<TalAccResp.StringResp>() {

                    @Override
                    public void onSuccess(TalAccResp.StringResp t) {
                        // Both callbacks make the same isEmpty call with a fresh Object and the
                        // load entity, so the loading view ends the same way whether the edit
                        // succeeds or fails.
                        isEmpty(new Object(), dataLoadEntity);
                        // Of the types that get past the branches above, only englishName shows
                        // the server's success toast here. Nickname and real-name edits finish
                        // without a toast and still post the event.
                        if (!"nickName".endsWith(type) && !"realName".endsWith(type)) {
                            showSuccessToast(t);
                        }
                        // Listeners refresh on this event. It is posted only on success and
                        // carries no data.
                        EventBus.getDefault().post(new PersonalsEvent.OnEditUserInfoSuccessEvent());
                    }

                    @Override
                    public void onError(TalAccErrorMsg t) {
                        // The failure toast prefers the SDK's message; see showFailedToast.
                        showFailedToast(t);
                        isEmpty(new Object(), dataLoadEntity);
                    }

                });
    }

    /**
     * 编辑教育护照号
     *
     * @param input
     */
    public void editPassPort(String input, final DataLoadEntity dataLoadEntity) {
        // Only talName is set on the request. Every other field keeps the value a new
        // EditUserInfoReq starts with.
        postDataLoadEvent(dataLoadEntity.beginLoading());
        TalAccReq.EditUserInfoReq editUserInfoReq = new TalAccReq.EditUserInfoReq();
        editUserInfoReq.talName = input;
        LoginTalAccUtils.initTalAccSDK();
        TalAccApiFactory.getTalAccRequestApi().editUserInfo(editUserInfoReq, new TalAccApiCallBack<TalAccResp.StringResp>() {
            @Override
            public void onSuccess(TalAccResp.StringResp t) {
                // Unlike editUserInfo, this edit always shows the success toast and then posts the
                // same OnEditUserInfoSuccessEvent.
                isEmpty(new Object(), dataLoadEntity);
                showSuccessToast(t);
                EventBus.getDefault().post(new PersonalsEvent.OnEditUserInfoSuccessEvent());
            }

            @Override
            public void onError(TalAccErrorMsg t) {
                isEmpty(new Object(), dataLoadEntity);
                showFailedToast(t);
            }
        });
    }

    /**
     * 意见反馈
     *
     * @param phone          手机号
     * @param logtypeid      标签id
     * @param logtypeName    标签上报名称
     * @param applicationid
     * @param paths          图片路径
     * @param parent
     * @param dataLoadEntity
     * @param feedBackCallBack
     */
    public void feedBack(String phone, int logtypeid, String logtypeName,
                         int applicationid, List<String> paths, String parent,
                         final DataLoadEntity dataLoadEntity,
                         final AbstractBusinessDataCallBack feedBackCallBack) {
        // This method posts load states straight to EventBus as AppEvent.OnDataLoadingEvent, not
        // through postDataLoadEvent, and it requires a non-null dataLoadEntity.
        EventBus.getDefault().post(new AppEvent.OnDataLoadingEvent(dataLoadEntity.beginLoading()));
        personalHttpManager.feedback(phone, logtypeid, logtypeName, applicationid, paths, parent, new HttpCallBack(dataLoadEntity) {

            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                // On success the user sees a fixed confirmation toast, and feedBackCallBack
                // receives an empty string as its payload.
                EventBus.getDefault().post(new AppEvent.OnDataLoadingEvent(dataLoadEntity.webDataSuccess()));
                XesToastUtils.showToast("我们已收到你的反馈");
                feedBackCallBack.onDataSucess("");
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                // All three outcomes post webDataSuccess, so the loading view ends the same way
                // each time. The failure paths only show a toast and never call feedBackCallBack.
                EventBus.getDefault().post(new AppEvent.OnDataLoadingEvent(dataLoadEntity.webDataSuccess()));
                XesToastUtils.showToast(msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                EventBus.getDefault().post(new AppEvent.OnDataLoadingEvent(dataLoadEntity.webDataSuccess()));
                XesToastUtils.showToast(responseEntity.getErrorMsg());
            }
        });
    }

    /**
     * 选择年级，编辑年级信息
     *
     * @param grade
     * @param dataLoadEntity
     * @param callBack
     */
    public void editUserGrade(String grade, final DataLoadEntity dataLoadEntity, final AbstractBusinessDataCallBack callBack) {
        postDataLoadEvent(dataLoadEntity.beginLoading());
        TalAccReq.EditUserInfoReq editUserInfoReq = new TalAccReq.EditUserInfoReq();
        // The grade string is sent as school_year and is the only field set on the request.
        editUserInfoReq.school_year = grade;
        LoginTalAccUtils.initTalAccSDK();
        TalAccApiFactory.getTalAccRequestApi().editUserInfo(editUserInfoReq, new TalAccApiCallBack<TalAccResp.StringResp>() {
            @Override
            public void onSuccess(TalAccResp.StringResp t) {
                // On success the order is: close the load state, notify callBack with no data,
                // show the toast, then post OnEditUserGradeSuccessEvent. On failure only the load
                // state and a toast follow; callBack is not told.
                isEmpty(new Object(), dataLoadEntity);
                callBack.onDataSucess();
                showSuccessToast(t);
                EventBus.getDefault().post(new PersonalsEvent.OnEditUserGradeSuccessEvent());
            }

            @Override
            public void onError(TalAccErrorMsg t) {
                isEmpty(new Object(), dataLoadEntity);
                showFailedToast(t);
            }
        });
    }

    /**
     * 选择性别，编辑性别信息
     *
     * @param sexId
     * @param dataLoadEntity
     * @param callBack
     */
    public void editUserSex(int sexId, final DataLoadEntity dataLoadEntity,
                            final AbstractBusinessDataCallBack callBack) {
        postDataLoadEvent(dataLoadEntity.beginLoading());
        LoginTalAccUtils.initTalAccSDK();
        TalAccReq.EditUserInfoReq editUserInfoReq = new TalAccReq.EditUserInfoReq();
        // The numeric sex id is sent as its decimal string. Example: 2 becomes "2".
        editUserInfoReq.sex = sexId + "";
        TalAccApiFactory.getTalAccRequestApi().editUserInfo(editUserInfoReq, new TalAccApiCallBack<TalAccResp.StringResp>() {
            @Override
            public void onSuccess(TalAccResp.StringResp t) {
                isEmpty(new Object(), dataLoadEntity);
                callBack.onDataSucess();
                showSuccessToast(t);
                // Sex edits post the same OnEditUserGradeSuccessEvent as grade edits, so listeners
                // for that event react to both. As with grades, a failure does not reach callBack.
                EventBus.getDefault().post(new PersonalsEvent.OnEditUserGradeSuccessEvent());
            }

            @Override
            public void onError(TalAccErrorMsg t) {
                isEmpty(new Object(), dataLoadEntity);
                showFailedToast(t);
            }
        });

    }

    /**
     * 修改信息成功，toast提示信息
     */
    protected void showSuccessToast(TalAccResp.StringResp t, String... msgs) {
        // Toast text is chosen in order: the server's non-empty result, then a non-empty first
        // extra message, then the default text. Example: showSuccessToast(null, "saved") shows
        // "saved", and showSuccessToast(null) shows the default.
        if (t != null && !TextUtils.isEmpty(t.result)) {
            XesToastUtils.showToast(t.result);
        } else {
            String msg = "修改成功";
            if (msgs != null && msgs.length > 0 && !TextUtils.isEmpty(msgs[0])) {
                msg = msgs[0];
            }
            XesToastUtils.showToast(msg);
        }
    }

    /**
     * 修改信息失败，toast提示信息
     */
    protected void showFailedToast(TalAccErrorMsg t, String... msgs) {
        // Uses the same order as showSuccessToast: the SDK error's non-empty message, then a
        // non-empty first extra message, then the default failure text.
        if (t != null && !TextUtils.isEmpty(t.getMsg())) {
            XesToastUtils.showToast(t.getMsg());
        } else {
            String msg = "修改失败";
            if (msgs != null && msgs.length > 0 && !TextUtils.isEmpty(msgs[0])) {
                msg = msgs[0];
            }
            XesToastUtils.showToast(msg);
        }
    }


    /**
     * 帮助中心
     */
    public void getHelpCenterData(final AbstractBusinessDataCallBack callBack, DataLoadEntity dataLoadEntity) {
        // The student id is read from UserBll when the call is made, not cached in this object.
        String stuId = UserBll.getInstance().getMyUserInfoEntity().getStuId();
        personalHttpManager.getHelpCenterData(stuId, new HttpCallBack(dataLoadEntity) {

            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                HelpCenterEntity helpCenterEntity = mPersonalHttpResponseParser.parseHelpCenter(responseEntity);
                // callBack runs only when isEmpty returns false for the parsed entity. The isEmpty
                // call is also given the callback's load entity.
                if (!isEmpty(helpCenterEntity, mDataLoadEntity)) {
                    callBack.onDataSucess(helpCenterEntity);
                }
            }
        });
    }

    /**
     * 帮助中心通知语
     */
    public void getHelpCenterNotifications(final AbstractBusinessDataCallBack callBack) {
        // No load state is involved. Each early return below leaves callBack uncalled, so a null
        // callback, a null response or a missing JSON object all end in silence.
        personalHttpManager.getHelpCenterNotifications(new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                if (callBack == null) {
                    return;
                }
                if (responseEntity == null) {
                    return;
                }

                JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                if (jsonObject == null) {
                    return;
                }

                HelpCenterNotificationsEntity entity = new HelpCenterNotificationsEntity();
                // optInt and optString fall back to 0 and an empty string when a key is absent, so
                // a partial payload still produces an entity.
                entity.setDisplay(jsonObject.optInt("display"));
                entity.setNotification(jsonObject.optString("notification"));
                callBack.onDataSucess(entity);
            }
        });
    }

    /**
     * 选择地区，编辑地区信息
     *
     * @param grade
     * @param dataLoadEntity
     * @param callBack
     */
    public void saveArea(String grade, String province, String city, final DataLoadEntity dataLoadEntity, final AbstractBusinessDataCallBack callBack) {
        postDataLoadEvent(dataLoadEntity.beginLoading());
        UserBll.getInstance().getMyUserInfoEntity().getEnstuId();
        LoginTalAccUtils.initTalAccSDK();
        // Only province and city are placed in the request.
        TalAccReq.EditUserInfoReq editUserInfoReq = new TalAccReq.EditUserInfoReq();
        editUserInfoReq.province = province;
        editUserInfoReq.city = city;
        TalAccApiFactory.getTalAccRequestApi().editUserInfo(editUserInfoReq, new TalAccApiCallBack<TalAccResp.StringResp>() {

            @Override
            public void onSuccess(TalAccResp.StringResp t) {
                // A successful area edit does not finish here. It chains into getGradeList with
                // the response's modify_time, and that method closes the load state, calls
                // callBack and shows the success toast with this same response t.
                getGradeList("" + t.modify_time, callBack, t, dataLoadEntity);
            }

            @Override
            public void onError(TalAccErrorMsg t) {
                // On failure the order is: callBack with the SDK message (or the fixed fallback
                // when it is empty), then the toast, then the load-state close.
                callBack.onDataFail(0, !TextUtils.isEmpty(t.getMsg()) ? t.getMsg() : "编辑地区信息失败");
                showFailedToast(t);
                isEmpty(new Object(), dataLoadEntity);
            }
        });
    }

    /**
     * 修改头像
     */
    public void uploadThunmbnail(String imgpath, final DataLoadEntity dataLoadEntity, final AbstractBusinessDataCallBack callBack) {
        postDataLoadEvent(dataLoadEntity.beginLoading());
        LoginTalAccUtils.initTalAccSDK();
        TalAccReq.UploadAvatar uploadAvatar = new TalAccReq.UploadAvatar();
        // Version 1 and the local file path are the only upload parameters set.
        uploadAvatar.version = 1;
        uploadAvatar.filePath = imgpath;
        TalAccApiFactory.getTalAccRequestApi().uploadAvatar(uploadAvatar, new TalAccApiCallBack<TalAccResp.UploadAvatarResp>() {

            @Override
            public void onSuccess(TalAccResp.UploadAvatarResp t) {
                isEmpty(new Object(), dataLoadEntity);
                // callBack receives only the avatar_url string from the upload response.
                callBack.onDataSucess(t.avatar_url);
            }

            @Override
            public void onError(TalAccErrorMsg t) {
                isEmpty(new Object(), dataLoadEntity);
                // Failure reports code 0 with the SDK message, or a fixed fallback when that
                // message is empty. No toast is shown here.
                callBack.onDataFail(0, !TextUtils.isEmpty(t.getMsg()) ? t.getMsg() : "头像上传失败");
            }
        });
    }

    /**
     * 现金券信息
     *
     * @param status
     * @param pageNo
     * @param loadType           为2时加载下一页
     * @param pageDataLoadEntity
     * @param callBack
     */

    public void getCashCoponInfo(String status, int pageNo, final int loadType,
                                 final PageDataLoadEntity pageDataLoadEntity,
                                 final AbstractBusinessDataCallBack callBack) {
        // Paged lists use PageDataLoadManager.loadDataStyle to start loading, where the other
        // methods use postDataLoadEvent.
        if (pageDataLoadEntity != null) {
            PageDataLoadManager.newInstance().loadDataStyle(pageDataLoadEntity.beginLoading());
        }
        int pageNum = pageNo;
        // A loadType of 2 requests the page after pageNo. Example: pageNo 3 with loadType 2
        // fetches page 4, and any other loadType fetches page 3.
        if (loadType == 2) {
            pageNum += 1;
        }
        String stuId = UserBll.getInstance().getMyUserInfoEntity().getStuId();
        personalHttpManager.cashCouponInfo(stuId, status, pageNum, new HttpCallBack(pageDataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                ArrayList<CouponEntity> couponEntitys = new ArrayList<CouponEntity>();
                // The parser fills couponEntitys in place and returns the total page count, which
                // is handed to callBack along with loadType.
                int pageAll = mPersonalHttpResponseParser.parseCashCoupon(responseEntity, couponEntitys);
                // An empty list is passed to isEmpty with the page entity and does not reach
                // callBack.
                if (!isEmpty(couponEntitys, pageDataLoadEntity)) {
                    callBack.onDataSucess(couponEntitys, loadType, pageAll);
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                // Failure codes differ by path: a transport failure reports 1 and a server error
                // reports 0, each after the base handling.
                callBack.onDataFail(1, msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                callBack.onDataFail(0, responseEntity.getErrorMsg());
            }
        });
    }

    /**
     * 获取学号，通行证Tab是否显示红点
     *
     * @param callBack
     */

    public void getStuNumberAndPassCardShowStatus(final AbstractBusinessDataCallBack callBack) {
        personalHttpManager.getStuNumberAndPassStatus(new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                // The parsed entity is passed on as returned, with no null check.
                StuNumberAndPassShowStatusEntity entity = mPersonalHttpResponseParser.parseStuNumberAndPassShowStatus(responseEntity);
                callBack.onDataSucess(entity);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                // A server error is reported with the response's own status code. A null response
                // is dropped without calling callBack.
                if (responseEntity != null) {
                    callBack.onDataFail(responseEntity.getmStatus(), responseEntity.getErrorMsg());
                }
            }
        });
    }

    /**
     * 根据现金券信息，判断是否可存在可用的现金券
     *
     * @param callBack
     */

    public void getCashCoponInfo(final AbstractBusinessDataCallBack callBack) {
        String stuId = UserBll.getInstance().getMyUserInfoEntity().getStuId();
        // This overload always asks for status "1" on page 1. Only the page count from the parser
        // reaches callBack; the parsed coupon list is not passed on.
        personalHttpManager.cashCouponInfo(stuId, "1", 1, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                ArrayList<CouponEntity> couponEntitys = new ArrayList<CouponEntity>();
                int pageAll = mPersonalHttpResponseParser.parseCashCoupon(responseEntity, couponEntitys);
                callBack.onDataSucess(pageAll);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                // The failure overrides only call the base handling, so callBack hears nothing
                // when this request fails.
                super.onPmFailure(error, msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
            }
        });

    }

    /**
     * 当前组中的学号，通行证
     *
     * @param callBack
     */
    public void getUdc(final AbstractBusinessDataCallBack callBack) {
        personalHttpManager.getUdc(new HttpCallBack(false) {

            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // The parsed entity goes straight to callBack. Failures below only call the base
                // handling, so the caller gets no failure notice.
                MyUdcEntity myUdcEntity = mPersonalHttpResponseParser.parserUdc(responseEntity);
                callBack.onDataSucess(myUdcEntity);
            }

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

    /**
     * 城市列表
     *
     * @param callBack
     */
    public void getDefaultCityList(final DataLoadEntity mDataLoadEntity, final AbstractBusinessDataCallBack callBack) {
        // Runs as an XSAsykTask: preTask posts loading, doInBack reads and parses the area JSON,
        // and postTask reports. The task's two fields carry the result from doInBack to postTask.
        new XSAsykTask() {

            // Stays false unless a non-empty city list was parsed, and it decides which callback
            // method postTask calls.
            boolean success = false;
            List<CityEntity> cityEntityList;

            @Override
            public void preTask() {
                postDataLoadEvent(mDataLoadEntity.beginLoading());
            }

            @Override
            public void postTask() {
                // webDataSuccess is posted whatever the outcome. A read or parse failure surfaces
                // only through callBack.onDataFail with code 0.
                postDataLoadEvent(mDataLoadEntity.webDataSuccess());
                if (callBack != null) {
                    if (success) {
                        callBack.onDataSucess(cityEntityList, dataType_success);
                    } else {
                        callBack.onDataFail(0, "地区数据获取失败");
                    }
                }
            }

            @Override
            public void doInBack() {
                // A null or empty area text skips parsing and leaves success false.
                String areaText = getAreaText();
                if (!TextUtils.isEmpty(areaText)) {
                    cityEntityList = mPersonalHttpResponseParser.getCityLst(areaText);
                    if (cityEntityList != null && cityEntityList.size() > 0) {
                        success = true;
                    }
                }
            }
        }.execute(true);
    }

    private String getAreaText() {
        // The downloaded copy lives under the module's download path, with the same file name as
        // the bundled asset.
        String filePath = XesFilePathProvider.getModulePath("xuesersi/download") + "area_data.json";
        String areaJson;
        // A downloaded file is used only when it exists, is a regular file and has a nonzero
        // length. Otherwise the bundled asset is read.
        if (isFileExists(filePath)) {
            areaJson = getStringFromFile(filePath);
        } else {
            areaJson = getStringFromAssets("area_data.json");
            // When the asset is used, a server download of the same file is also started. The
            // current call still returns the asset text and does not wait for the download.
            loadServerAreaFile();
        }
        return areaJson;
    }

    private void loadServerAreaFile() {
        // No download starts when AppBll has no entry for the file name.
        DownLoadFileInfo downLoadFileByFileName = AppBll.getInstance().getDownLoadFileByFileName("area_data.json");
        if (downLoadFileByFileName != null) {
            // The listener's callbacks are all empty, so progress, failure and success of the
            // download change nothing in this class.
            LoadFileUtils.loadFileFromServer(mContext, downLoadFileByFileName, new LoadFileCallBack() {
                @Override
                public void start() {

                }

                @Override
                public void progress(float progress, int totalSize) {

                }

                @Override
                public void fail(int failInfo, String message) {
                }

                @Override
                public void success() {

                }
            });
        }

    }

    private boolean isFileExists(String cacheFilePath) {
        File file = new File(cacheFilePath);
        // A zero-length file or a directory at the path counts as missing, so getAreaText falls
        // back to the asset.
        if (file.exists() && file.length() > 0 && !file.isDirectory()) {
            return true;
        }
        return false;
    }

    /**
     * Read buffer of 8 KiB; it also sets the smallest starting capacity in getStringFromAssets.
     */
    private static final int DEFAULT_BUFFER_SIZE = 8 * 1024;

    private String getStringFromAssets(String fname) {
        InputStream inputStream = null;
        ByteArrayOutputStream content = null;
        try {
            // Read the file content from the InputStream
            inputStream = mContext.getResources().getAssets().open(fname);
            // The output buffer starts at the larger of 8 KiB and the stream's available byte
            // estimate, so a small asset still gets an 8 KiB buffer.
            content = new ByteArrayOutputStream(Math.max(DEFAULT_BUFFER_SIZE, inputStream.available()));
            byte[] buf = new byte[DEFAULT_BUFFER_SIZE];
            // Chunks are copied until read returns -1, which marks end of stream.
            int bytesRead = inputStream.read(buf, 0, buf.length);
            while (bytesRead != -1) {
                content.write(buf, 0, bytesRead);
                bytesRead = inputStream.read(buf);
            }
            // ByteArrayOutputStream.toString() decodes the bytes with the platform default
            // charset.
            return content.toString();
        } catch (Exception e) {
            // Any failure, such as a missing asset, is printed and the method returns null.
            // getDefaultCityList then treats the text as empty.
            e.printStackTrace();
        } finally {
            CloseUtils.closeIO(inputStream, content);
        }
        return null;
    }

    private String getStringFromFile(String filePath) {
        // Lines are joined with no separator, so "a\nb" becomes "ab". This matters to JSON only
        // inside string values, not between tokens.
        String line = "";
        InputStreamReader isr = null;
        BufferedReader br = null;
        try {
            // InputStreamReader without a charset decodes with the platform default.
            isr = new InputStreamReader(new FileInputStream(filePath));
            br = new BufferedReader(isr);
            String readLine;
            while ((readLine = br.readLine()) != null) {
                line += readLine;
            }
            return line;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            CloseUtils.closeIO(br, isr);
        }
        // Returns null after any read error. An empty file would return an empty string, but
        // getAreaText does not read empty files.
        return null;
    }

    /**
     * 年级列表
     *
     * @param callBack
     */
    public void getGradeList(String modify_time, final AbstractBusinessDataCallBack callBack,
                             final TalAccResp.StringResp t, final DataLoadEntity dataLoadEntity) {
        // Called by saveArea after a successful TalAcc area edit. It is passed that edit's
        // modify_time, callBack, response and load entity, and it finishes that flow.
        personalHttpManager.getGradeList(modify_time, true, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                GradeInfo gradeInfo = null;
                // Only JsonParseException is caught here. It reports failure, shows the parser's
                // message and closes the load state, and gradeInfo stays null so the success block
                // below is skipped.
                try {
                    Gson mGson = new Gson();
                    gradeInfo = mGson.fromJson(responseEntity.getJsonObject().toString(), GradeInfo.class);
                } catch (JsonParseException e) {
                    e.printStackTrace();
                    callBack.onDataFail(0, "编辑地区信息失败");
                    XesToastUtils.showToast(e.getMessage());
                    isEmpty(new Object(), dataLoadEntity);
                }

                if (gradeInfo != null) {
                    // On success the grade list is saved through UserBll, the load state is
                    // closed, callBack receives only selectedGrade, and the success toast is built
                    // from the area edit's response t.
                    UserBll.getInstance().saveGradeList(gradeInfo.gradeList);
                    isEmpty(new Object(), dataLoadEntity);
                    callBack.onDataSucess(gradeInfo.selectedGrade);
                    showSuccessToast(t);
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                // Every failure path reports the same area-edit failure text to callBack, so
                // callers cannot tell a grade-list error from an area-save error.
                callBack.onDataFail(0, "编辑地区信息失败");
                XesToastUtils.showToast(responseEntity.getErrorMsg());
                isEmpty(new Object(), dataLoadEntity);
            }

            @Override
            public void onFailure(String url, Exception ex, String attachment) {
                // This override uses the three-argument onFailure form, and its toast shows the
                // attachment string.
                callBack.onDataFail(0, "编辑地区信息失败");
                XesToastUtils.showToast(attachment);
                isEmpty(new Object(), dataLoadEntity);
            }
        });

    }

    /**
     * 获得客服地址
     *
     * @param callBack
     */
    public void getCustomServiceUrl(DataLoadEntity dataLoadEntity, final AbstractBusinessDataCallBack callBack) {
        if (dataLoadEntity != null) {
            // The load state is opened only when a load entity is given. The HttpCallBack receives
            // the same value, null or not.
            postDataLoadEvent(dataLoadEntity.beginLoading());
        }
        personalHttpManager.getCustomServiceUrl(new HttpCallBack(dataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                CustomServiceUrlEntity customServiceUrlEntity = JsonUtil
                        .jsonToObject((responseEntity.getJsonObject()).toString(), CustomServiceUrlEntity.class);
                // This uses the one-argument isEmpty, and callBack runs only for a non-empty
                // entity.
                if (!isEmpty(customServiceUrlEntity)) {
                    callBack.onDataSucess(customServiceUrlEntity);
                }
            }
        });
    }

    /**
     * 获得新手任务进度提示信息
     */
    public void getNewTaskProgressoInfo(int updateAvatar, int updateNickname, final AbstractBusinessDataCallBack callBack) {
        personalHttpManager.getNewTaskProgressInfo(updateAvatar, updateNickname, (new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // A null parse result reports -1 with an empty message. Both failure paths below
                // do the same after the base handling, so every non-success looks alike to the
                // caller.
                NewTaskSnackbarEntity newTaskSnackbarEntity = mPersonalHttpResponseParser.parseProgressEntity(responseEntity);
                if (newTaskSnackbarEntity != null) {
                    callBack.onDataSucess(newTaskSnackbarEntity);
                } else {
                    callBack.onDataFail(-1, "");
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                callBack.onDataFail(-1, "");
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                callBack.onDataFail(-1, "");
            }
        }));
    }

    /**
     * 我的页面运营位、商品
     *
     * @param dataCallBack
     */
    public void getAppMineCollections(final AbstractBusinessDataCallBack dataCallBack) {
        personalHttpManager.getAppMineCollections(new HttpCallBack(false) {

            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // The JSON object is mapped to MineV2Entity and passed on without a null check.
                MineV2Entity entityFromJson = JsonUtil.getEntityFromJson(responseEntity.getJsonObject().toString(), MineV2Entity.class);
                dataCallBack.onDataSucess(entityFromJson);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                dataCallBack.onDataFail(-1, msg);

            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                // A server error carries the response status code. A null response is dropped
                // without calling dataCallBack.
                if (responseEntity != null) {
                    dataCallBack.onDataFail(responseEntity.getmStatus(), responseEntity.getErrorMsg());
                }
            }
        });
    }

    /**
     * 是否被封控
     *
     * @param dataCallBack
     */
    public void usersReviewStatus(final AbstractBusinessDataCallBack dataCallBack) {
        personalHttpManager.usersReviewStatus(new HttpCallBack(false) {

            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // The callback runs only for a non-null response that maps to a non-null entity.
                // Every other outcome, failures included, stays silent apart from the base
                // handling.
                if (responseEntity == null) {
                    return;
                }
                UsersReviewStatusEntity entityFromJson = JsonUtil.getEntityFromJson(responseEntity.getJsonObject().toString(), UsersReviewStatusEntity.class);
                if (entityFromJson == null) {
                    return;
                }
                dataCallBack.onDataSucess(entityFromJson);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
            }
        });
    }

    /**
     * 不文明行为公告数据
     */
    public void getAboutIllegal(final AbstractBusinessDataCallBack callBack) {
        personalHttpManager.getAboutIllegal((new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // A missing payload object or a missing "list" array reports -1 with an empty
                // message.
                JSONObject mainObject = (JSONObject) responseEntity.getJsonObject();
                if (mainObject == null) {
                    callBack.onDataFail(-1, "");
                    return;
                }
                JSONArray proArray = mainObject.optJSONArray("list");
                if (proArray == null) {
                    callBack.onDataFail(-1, "");
                    return;
                }
                // The raw array string is cached in shared data before it is mapped. The cache is
                // written only when the array exists, and it is overwritten on each successful
                // fetch.
                ShareDataManager mShareDataManager = ShareDataManager.getInstance();
                //缓存公告列表
                String key = "sp_about_illegal_20211118";
                mShareDataManager.put(key, proArray.toString(), 2);

                // The same array string is then mapped to AboutIllegalEntity items for callBack.
                List<AboutIllegalEntity> list = JsonUtil.jsonToList(proArray.toString(), AboutIllegalEntity.class);
                callBack.onDataSucess(list);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                // A server error is reported with the response's status code and message after the
                // base handling.
                callBack.onDataFail(responseEntity.getmStatus(), responseEntity.getErrorMsg());
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                callBack.onDataFail(-1, msg);
            }
        }));
    }

    /**
     * 年级列表
     *
     * @param callBack
     */

    public void getPersonGradeList(String modify_time, final DataLoadEntity dataLoadEntity, final AbstractBusinessDataCallBack callBack) {
        if (dataLoadEntity != null) {
            postDataLoadEvent(dataLoadEntity.beginLoading());
        }
        // This request uses an empty modification time and the flag false, where getGradeList uses
        // the edit's modify_time and true.
        personalHttpManager.getGradeList("", false, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                if (dataLoadEntity != null) {
                    // webDataSuccess is posted before parsing. A later parse error therefore
                    // reports failure to callBack while the load view already shows success.
                    postDataLoadEvent(dataLoadEntity.webDataSuccess());
                }
                GradeInfo gradeInfo = null;
                try {
                    Gson mGson = new Gson();
                    gradeInfo = mGson.fromJson(responseEntity.getJsonObject().toString(), GradeInfo.class);
                } catch (JsonParseException e) {
                    e.printStackTrace();
                    // A JsonParseException leaves gradeInfo null, so the grade list is not saved
                    // and callBack hears only the failure.
                    callBack.onDataFail(0, "请求失败");
                    XesToastUtils.showToast(e.getMessage());

                }

                if (gradeInfo != null) {
                    UserBll.getInstance().saveGradeList(gradeInfo.gradeList);
                    // Unlike getGradeList, the whole GradeInfo goes to callBack, and the grade
                    // list is saved through UserBll first.
                    callBack.onDataSucess(gradeInfo);
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                // Both failure paths report the same generic message to callBack, show a toast
                // and, when a load entity exists, post webDataError.
                callBack.onDataFail(0, "请求失败");
                XesToastUtils.showToast(responseEntity.getErrorMsg());
                if (dataLoadEntity != null) {
                    postDataLoadEvent(dataLoadEntity.webDataError());
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                callBack.onDataFail(0, "请求失败");
                XesToastUtils.showToast(msg);
                if (dataLoadEntity != null) {
                    postDataLoadEvent(dataLoadEntity.webDataError());
                }
            }
        });
    }

    public void getHighSchoolAppInfo(String gradeId, final AbstractBusinessDataCallBack callBack) {
        // Returns without calling callBack when the manager is null.
        if (personalHttpManager == null) {
            return;
        }
        // Only transport failure is overridden, so a server error response does not reach callBack
        // from this method.
        personalHttpManager.getHighSchoolDialogInfo(gradeId, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // The mapped entity is passed on without a null check.
                HighSchoolAppEntity entity = JsonUtil.jsonToObject((responseEntity.getJsonObject()).toString(), HighSchoolAppEntity.class);
                callBack.onDataSucess(entity);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                callBack.onDataFail(0, msg);
            }
        });
    }

    public void getDeleteAccountSwitchStatus(final AbstractBusinessDataCallBack callBack) {
        // With no manager the method returns and callBack is never called. The same guard appears
        // in each delete-account method below.
        if (personalHttpManager == null) {
            return;
        }
        personalHttpManager.getDeleteAccountSwitchStatus(new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // Each delete-account method below reports failure as code 0, with either the
                // transport message or the server's error message.
                DeleteAccountSwitchStatusEntity entity = JsonUtil.jsonToObject((responseEntity.getJsonObject()).toString(), DeleteAccountSwitchStatusEntity.class);
                callBack.onDataSucess(entity);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                callBack.onDataFail(0, msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                callBack.onDataFail(0, responseEntity.getErrorMsg());
            }
        });
    }


    public void getDeleteAccountReason(final AbstractBusinessDataCallBack callBack) {
        if (personalHttpManager == null) {
            return;
        }
        personalHttpManager.getDeleteAccountReason(new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                List<DeleteAccountReasonEntity> list = new ArrayList<>();
                // The payload is expected to be a JSON array. Its string form is parsed again, and
                // a non-array payload makes the JSONArray constructor throw out of onPmSuccess.
                JSONArray jsonArray = new JSONArray(responseEntity.getJsonObject().toString());
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Each element is mapped on its own and added in server order. A null mapping
                    // result is still added to the list.
                    DeleteAccountReasonEntity entity = JsonUtil.jsonToObject((jsonArray.getJSONObject(i)).toString(), DeleteAccountReasonEntity.class);
                    list.add(entity);
                }
                callBack.onDataSucess(list);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                callBack.onDataFail(0, msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                callBack.onDataFail(0, responseEntity.getErrorMsg());
            }
        });
    }

    public void getDeleteAccountContent(final AbstractBusinessDataCallBack callBack) {
        if (personalHttpManager == null) {
            return;
        }
        personalHttpManager.getDeleteAccountContent(new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // The content entity is mapped and passed on without a null check.
                DeleteAccountContentEntity entity = JsonUtil.jsonToObject((responseEntity.getJsonObject()).toString(), DeleteAccountContentEntity.class);
                callBack.onDataSucess(entity);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                callBack.onDataFail(0, msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                callBack.onDataFail(0, responseEntity.getErrorMsg());
            }
        });
    }

    public void deleteAccount(int reasonId, String content, final AbstractBusinessDataCallBack callBack) {
        if (personalHttpManager == null) {
            return;
        }
        personalHttpManager.deleteAccount(reasonId, content, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // Success carries no payload. The caller only learns that the request completed.
                callBack.onDataSucess();
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                callBack.onDataFail(0, msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                callBack.onDataFail(0, responseEntity.getErrorMsg());
            }
        });
    }

    public void getDeleteAccountCourseStatistics(final AbstractBusinessDataCallBack callBack) {
        if (personalHttpManager == null) {
            return;
        }
        personalHttpManager.getDeleteAccountCourseStatistics(new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                DeleteAccountCoursesStatisticEntity entity = JsonUtil.jsonToObject((responseEntity.getJsonObject()).toString(), DeleteAccountCoursesStatisticEntity.class);
                // hasCourse is set to true only for a non-null, non-empty course list. Otherwise
                // it keeps whatever value the mapped entity holds, and a null entity is still
                // passed to callBack.
                if (entity != null && entity.getCourseList() != null && entity.getCourseList().size() != 0) {
                    entity.setHasCourse(true);
                }
                callBack.onDataSucess(entity);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                callBack.onDataFail(0, msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                callBack.onDataFail(0, responseEntity.getErrorMsg());
            }
        });
    }


    /**
     * 我的账户余额
     */
    public void getMyAccount(final AbstractBusinessDataCallBack callBack) {
        // Only success is overridden, so failures never reach callBack from this method.
        personalHttpManager.getMyAccount(new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                callBack.onDataSucess(mPersonalHttpResponseParser.myAccountParser(responseEntity));
            }
        });
    }

    /**
     * 绑定子帐号
     *
     * @param identity 1 家长, 2 孩子
     */
    public void bindingChildUserName(int identity, final AbstractBusinessDataCallBack callBack) {
        personalHttpManager.bindChildCount(identity, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                // callBack receives the raw JSON object from the response, not a parsed entity.
                callBack.onDataSucess(responseEntity.getJsonObject());
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                callBack.onDataFail(0, msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                callBack.onDataFail(0, responseEntity.getErrorMsg());
            }
        });
    }

    /**
     * 解除子帐号
     */
    public void bindingChildDelete() {
        // There is no callback. Success does nothing, and both failure paths only show a toast.
        personalHttpManager.deleteChildCount(new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                XesToastUtils.showToast(msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                XesToastUtils.showToast(responseEntity.getErrorMsg());
            }
        });
    }


    /**
     * 我的-推荐位（邀请好友新版广告位）
     */
    public void getNewRecommendData(final AbstractBusinessDataCallBack callBack) {
        // Delegates to a new AdvertmanagerBusiness for the invite-friends advert slot, and
        // callBack is passed through unchanged.
        new AdvertmanagerBusiness(mContext).getAdvert(AdvertmanagerConfig.ADVERT_INVITE_FRIENDS_NEW, callBack);
    }

    /**
     * 次卡：即将过期数量和购买链接
     */
    public void getNumCardNum(final AbstractBusinessDataCallBack callBack) {
        // Delegates to a new NumCardBll built with the same context, which gets callBack directly.
        new NumCardBll(mContext).getNumCardNotUsedNumAndBuyUrl(callBack);
    }

    /**
     * 我的金币记录列表
     */
    public void getMyGoldList(final DataLoadEntity dataLoadEntity, int curpage, final AbstractBusinessDataCallBack callBack) {
        // Same load-state pattern as getMyBalanceList, but no rows are inserted into the parsed
        // list.
        if (dataLoadEntity != null) {
            postDataLoadEvent(dataLoadEntity.beginLoading());
        }
        personalHttpManager.getMyGoldList(curpage, new HttpCallBack(dataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                MyGoldTotalEntity myGoldTotalEntity = mPersonalHttpResponseParser.myGoldListParser(responseEntity);
                callBack.onDataSucess(myGoldTotalEntity);
                if (dataLoadEntity != null) {
                    // Empty means the parsed list has no items. A MyGoldTotalEntity whose list is
                    // null would fail here.
                    if (myGoldTotalEntity.getMyGoldEntityList().isEmpty()) {
                        postDataLoadEvent(dataLoadEntity.dataIsEmpty());
                    } else {
                        postDataLoadEvent(dataLoadEntity.webDataSuccess());
                    }
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                callBack.onDataFail(0, msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                callBack.onDataFail(0, responseEntity.getErrorMsg());
            }
        });
    }

    /**
     * 我的金币总数（带加载页），结果回调并缓存、广播
     */
    public void getMyGoldTotalWithLoading(DataLoadEntity dataLoadEntity, AbstractBusinessDataCallBack callBack) {
        requestMyGoldTotal(dataLoadEntity, callBack);
    }

    /**
     * 刷新我的金币总数：缓存后以 OnGetMyGoldTotalEvent 广播
     */
    public void getMyGoldTotal() {
        requestMyGoldTotal(null, null);
    }

    /**
     * Shared by both gold-total entry points. With both arguments null, as getMyGoldTotal passes,
     * a successful fetch only updates the cache and posts the event.
     */
    private void requestMyGoldTotal(final DataLoadEntity dataLoadEntity, final AbstractBusinessDataCallBack callBack) {
        if (dataLoadEntity != null) {
            postDataLoadEvent(dataLoadEntity.beginLoading());
        }
        personalHttpManager.getMyGoldTotal(new HttpCallBack(dataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                MyGoldCoinEntity myGoldCoinEntity = mPersonalHttpResponseParser.myGoldCoinParser(responseEntity);
                if (dataLoadEntity != null) {
                    // webDataSuccess is posted before the null check, so a response that parses to
                    // null still ends loading as success.
                    postDataLoadEvent(dataLoadEntity.webDataSuccess());
                }
                if (myGoldCoinEntity != null) {
                    // A non-null result updates PersonCacheData.myGoldTotal and posts
                    // OnGetMyGoldTotalEvent, filled with the total, the expiry display flag and
                    // tips, the flag copied from isUseDuiba, and the protocol.
                    PersonCacheData.myGoldTotal = myGoldCoinEntity.getTotalGold();
                    PersonalsEvent.OnGetMyGoldTotalEvent event = new PersonalsEvent.OnGetMyGoldTotalEvent();
                    event.myGoldTotalNum = myGoldCoinEntity.getTotalGold();
                    event.expireShow = myGoldCoinEntity.showExpireGold();
                    event.expireTips = myGoldCoinEntity.getExpireTips();
                    event.isUserDuiBa = myGoldCoinEntity.isUseDuiba();
                    event.protocol = myGoldCoinEntity.getProtocol();
                    EventBus.getDefault().post(event);
                }
                if (callBack != null) {
                    // callBack, when given, receives the entity even when it is null.
                    callBack.onDataSucess(myGoldCoinEntity);
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                // Failures reach callBack only when one was given. The cached total and the event
                // are left unchanged.
                if (callBack != null) {
                    callBack.onDataFail(0, msg);
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                if (callBack != null) {
                    callBack.onDataFail(0, responseEntity.getErrorMsg());
                }
            }
        });
    }

    /**
     * 金币兑换商城链接
     */
    public void getExchangeUrl(final AbstractBusinessDataCallBack callBack) {
        personalHttpManager.getExchangeUrl(new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                // callBack receives the "url" string. That is an empty string when there is no
                // JSON object or no url key, and failures are not reported to callBack.
                callBack.onDataSucess(jsonObject == null ? "" : jsonObject.optString("url"));
            }
        });
    }

    /**
     * 兑换记录详情：把记录的链接换成可打开的页面地址
     */
    public void getExchangeDetailUrl(String url, final AbstractBusinessDataCallBack callBack) {
        personalHttpManager.getExchangeDetailUrl(url, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                // Same extraction as getExchangeUrl: the "url" value or an empty string, with no
                // failure callback.
                callBack.onDataSucess(jsonObject == null ? "" : jsonObject.optString("url"));
            }
        });
    }

    /**
     * 金币兑换记录
     */
    public void exChangeGiftRecord(int page, final boolean isLoadMore, final DataLoadEntity dataLoadEntity, final AbstractBusinessDataCallBack callBack) {
        if (dataLoadEntity != null) {
            postDataLoadEvent(dataLoadEntity.beginLoading());
        }
        personalHttpManager.exChangeGiftRecord(page, new HttpCallBack(dataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                GoldShopEntity goldShopEntity = mPersonalHttpResponseParser.parserExchangeRecord(responseEntity);
                if (dataLoadEntity != null) {
                    // The empty state is used only when the material list is null. A non-null
                    // empty list counts as success.
                    if (goldShopEntity.getMaterialList() == null) {
                        postDataLoadEvent(dataLoadEntity.dataIsEmpty());
                    } else {
                        postDataLoadEvent(dataLoadEntity.webDataSuccess());
                    }
                }
                // isLoadMore is returned to the caller unchanged alongside the parsed entity.
                callBack.onDataSucess(goldShopEntity, isLoadMore);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                callBack.onDataFail(0, msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                callBack.onDataFail(0, responseEntity.getErrorMsg());
            }
        });
    }

    /**
     * 兑换站：用兑换码换课，成功时回调要打开的页面地址；失败时回调服务端的提示
     */
    public void exchangeCourse(String code, final AbstractBusinessDataCallBack callBack, final DataLoadEntity dataLoadEntity) {
        // The request carries the user's enstuId, read from UserBll when the call is made, along
        // with the code.
        String enstuId = UserBll.getInstance().getMyUserInfoEntity().getEnstuId();
        personalHttpManager.exChangeCourse(enstuId, code, new HttpCallBack(dataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // This method never posts beginLoading. It only posts webDataSuccess on success,
                // so a caller that shows loading must open it first.
                if (dataLoadEntity != null) {
                    postDataLoadEvent(dataLoadEntity.webDataSuccess());
                }
                // callBack receives whatever parseExchangeCourse returns for the response.
                callBack.onDataSucess(mPersonalHttpResponseParser.parseExchangeCourse(responseEntity));
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                callBack.onDataFail(0, msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                callBack.onDataFail(0, responseEntity.getErrorMsg());
            }
        });
    }
}
