/*
 * Wraps the guardian HTTP calls of GuardianHttpManager and turns their outcomes into
 * AbstractBusinessDataCallBack calls. Each method sends one request. On success it either signals
 * with no data, or parses the JSON into GuardianConfigBean, LockTimeBean or RecordListItemBean
 * objects before calling onDataSucess. A server error passes the response status and message to
 * onDataFail. A transport failure passes the Throwable's hash code where a status would go. The
 * methods differ in which outcomes also show a toast and in whether a transport failure reaches
 * the callback at all, so a caller cannot count on always hearing back.
 */
package com.evrirex.common.manager.guardian;

import android.content.Context;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseBll;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.manager.entity.GuardianConfigBean;
import com.evrirex.common.manager.entity.LockTimeBean;
import com.evrirex.common.manager.entity.RecordListItemBean;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.log.Loger;
import com.evrirex.lib.log.XesLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GuardianBll extends BaseBll {

    /**
     * Sent as the type field of the set-password request; the values are strings, not ints.
     */
    public static final String SET_PASSWORD_TYPE_SET = "1";
    public static final String SET_PASSWORD_TYPE_CHANGE = "2";
    public static final String SET_PASSWORD_TYPE_RESET = "3";

    /**
     * Type values for the check-password request; "1" and "2" here are separate from the
     * set-password constants with the same strings.
     */
    public static final String CHECK_PASSWORD_TYPE_CHANGE = "1";
    public static final String CHECK_PASSWORD_TYPE_SWITCH = "2";

    private static final String TAG = GuardianBll.class.getSimpleName();

    /**
     * Built once in the constructor from BaseBll's mContext and used by every request method.
     */
    GuardianHttpManager guardianHttpManager;

    public GuardianBll(Context mContext) {
        super(mContext);
        guardianHttpManager = new GuardianHttpManager(this.mContext);
    }

    /**
     * num is passed back unchanged as the third argument of onDataFail. Success calls onDataSucess
     * with no arguments.
     */
    public void apiGuardianReportSetPassword(final String password, final String type, final AbstractBusinessDataCallBack guardianSetPasswordFramgent, final int num) {
        guardianHttpManager.apiGuardianReportSetPassword(password, type, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                guardianSetPasswordFramgent.onDataSucess();
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                // On a server error the callback is told first, then the server message is shown
                // as a toast.
                guardianSetPasswordFramgent.onDataFail(responseEntity.getmStatus(), responseEntity.getErrorMsg(), num);
                XesToastUtils.showToast(responseEntity.getErrorMsg());
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                // The status slot gets error.hashCode(), not a server or HTTP code.
                guardianSetPasswordFramgent.onDataFail(error.hashCode(), msg, num);
            }
        });
    }

    /**
     * @Description: 校验密码
     */
    public void apiGuardianReportCheckPassword(String checkPassword, String type, final AbstractBusinessDataCallBack guardianCheckPasswordActivity, final int num) {
        // Unlike the set-password call, neither error path calls super or shows a toast; both only
        // report to the callback together with num.
        guardianHttpManager.apiGuardianReportCheckPassword(checkPassword, type, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                guardianCheckPasswordActivity.onDataSucess();
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                guardianCheckPasswordActivity.onDataFail(responseEntity.getmStatus(), responseEntity.getErrorMsg(), num);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                guardianCheckPasswordActivity.onDataFail(error.hashCode(), msg, num);
            }
        });
    }

    public void getGuardianConfig(final AbstractBusinessDataCallBack call) {
        guardianHttpManager.apiGuardianReportGetContent(new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // If the config object is missing, getJSONObject throws out of onPmSuccess and
                // neither callback method is called here. The opt getters below fall back to 0, an
                // empty string or false.
                JSONObject json = (JSONObject) responseEntity.getJsonObject();
                JSONObject config = json.getJSONObject("config");
                GuardianConfigBean bean = new GuardianConfigBean();
                bean.setContent(config.optString("content"));
                bean.setRemindMins(config.optInt("remindMins"));
                bean.setRemindTitle(config.optString("remindTitle"));
                bean.setForbidMins(config.optInt("forbidMins"));
                bean.setForbinTitle(config.optString("forbinTitle"));
                // These four values come from the top-level json, not from config.
                bean.setIsOpen(json.optBoolean("isOpen"));
                bean.setIsSetPassword(json.optBoolean("isSetPassword"));
                bean.setLock(json.optBoolean("isLock"));
                bean.setLockTime(json.optInt("lockTime"));
                call.onDataSucess(bean);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                call.onDataFail(responseEntity.getmStatus(), responseEntity.getErrorMsg());
                // Errors are also logged together with the context.
                Loger.d(TAG, GuardianBll.this.mContext, responseEntity.getErrorMsg());
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                call.onDataFail(error.hashCode(), msg);
                Loger.d(TAG, GuardianBll.this.mContext, msg);
            }
        });
    }

    /**
     * 发送验证码
     */
    public void apiGuardianReportSendAutoCode(final AbstractBusinessDataCallBack call) {
        // A server error and a transport failure are both passed to the caller's onDataFail. A
        // transport failure also shows a toast.
        guardianHttpManager.apiGuardianReportSendAutoCode(new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                call.onDataSucess();
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                call.onDataFail(responseEntity.getmStatus(), responseEntity.getErrorMsg());
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                XesToastUtils.showToast(msg);
                call.onDataFail(error.hashCode(), msg);
            }
        });
    }

    /**
     * Success calls onDataSucess with no data. A transport failure only shows a toast and writes a
     * log line; call gets no onDataFail then, unlike on a server error.
     */
    public void apiGuardianReportVerifyAutoCode(String code, final AbstractBusinessDataCallBack call) {
        guardianHttpManager.apiGuardianReportVerifyAutoCode(code, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                call.onDataSucess();
                XesLog.d("apiGuardianReportSendAutoCode -------->");
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                XesToastUtils.showToast(msg);
                XesLog.d("apiGuardianReportSendAutoCode -------->" + msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                call.onDataFail(responseEntity.getmStatus(), responseEntity.getErrorMsg());
            }
        });
    }


    /**
     * time is sent to the server as a string. The response's lockTime is wrapped in an otherwise
     * empty GuardianConfigBean, e.g. {"lockTime":30} gives a bean with lockTime 30 and every other
     * field at its default.
     */
    public void apiGuardianReportSettingTime(String status, int time, final AbstractBusinessDataCallBack call) {
        guardianHttpManager.apiGuardianReportSettingTime(status, time, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                //success
                JSONObject json = (JSONObject) responseEntity.getJsonObject();
                GuardianConfigBean bean = new GuardianConfigBean();
                bean.setLockTime(json.optInt("lockTime"));
                call.onDataSucess(bean);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                // A transport failure here only shows a toast; call is not notified.
                XesToastUtils.showToast(msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                call.onDataFail(responseEntity.getmStatus(), responseEntity.getErrorMsg());
            }
        });
    }

    /**
     * 设置锁屏状态（不带时长）
     */
    public void apiGuardianReportSettingTime(String status, final AbstractBusinessDataCallBack call) {
        // Same handling as the overload above, but only lockStatus is sent, with no time field.
        guardianHttpManager.apiGuardianReportSettingTime(status, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                //success
                JSONObject json = (JSONObject) responseEntity.getJsonObject();
                GuardianConfigBean bean = new GuardianConfigBean();
                bean.setLockTime(json.optInt("lockTime"));
                call.onDataSucess(bean);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                XesToastUtils.showToast(msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                call.onDataFail(responseEntity.getmStatus(), responseEntity.getErrorMsg());
            }
        });
    }


    /**
     * The response must be a JSON array of objects that each have name and value. getString and
     * getInt throw when either is missing, so one bad entry keeps the whole list from reaching
     * call.
     */
    public void apiGuardianGetSettingTime(final AbstractBusinessDataCallBack call) {
        guardianHttpManager.apiGuardianGetSettingTime(new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                JSONArray json = (JSONArray) responseEntity.getJsonObject();
                List<LockTimeBean> mList = new ArrayList<LockTimeBean>();
                for (int i = 0; i < json.length(); i++) {
                    LockTimeBean bean = new LockTimeBean();
                    JSONObject obj = json.getJSONObject(i);
                    bean.setName(obj.getString("name"));
                    bean.setValue(obj.getInt("value"));
                    mList.add(bean);
                }
                call.onDataSucess(mList);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                XesToastUtils.showToast(msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                call.onDataFail(responseEntity.getmStatus(), responseEntity.getErrorMsg());
            }
        });
    }

    /**
     * Parsing here is lenient: a body that is not an array gives an empty list, null entries are
     * skipped, and a missing create_at becomes an empty string. Each item carries only createAt.
     */
    public void apiGuardianRecordList(final AbstractBusinessDataCallBack call) {
        guardianHttpManager.apiGuardianOpLog(  new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                List<RecordListItemBean> mRecordList= new ArrayList<RecordListItemBean>();
                Object jsonObject = responseEntity.getJsonObject();
                if (jsonObject instanceof JSONArray) {
                    JSONArray json = (JSONArray) jsonObject;
                    for (int i = 0; i < json.length(); i++) {
                        JSONObject jsonObj = json.optJSONObject(i);
                        if (jsonObj != null) {
                            RecordListItemBean itemBean = new RecordListItemBean();
                            itemBean.setCreateAt(jsonObj.optString("create_at"));
                            mRecordList.add(itemBean);
                        }
                    }
                }
                // Called even when the list is empty.
                call.onDataSucess(mRecordList);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                // As in the lock-time requests, a transport failure only shows a toast.
                XesToastUtils.showToast(msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                call.onDataFail(responseEntity.getmStatus(), responseEntity.getErrorMsg());
            }
        });
    }

}
