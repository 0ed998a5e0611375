/*
 * Sends the reading-game requests to the server and hands the results back through
 * ReadGameHttpCallBack. Each public method builds a HttpRequestParams body and adds fixed fields
 * such as the platform name and the app version code. Optional fields are added only when they are
 * non-empty. The body is then posted with sendPost to an address from ReadGameConfig. On success,
 * most methods turn the JSON body into a response bean with GSONUtil and pass it to onDataSuccess,
 * while getIndulge passes a single integer instead. In every method, server errors and transport
 * failures both end in onFail with a message. One shared instance, built on the first getInstance
 * call, serves all callers.
 */
package com.evrirex.parentsmeeting.modules.studycenter.readgame.http;

import android.text.TextUtils;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.os.AppUtils;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.PlanDetailInfo;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.bean.AppJsonBean;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.bean.GuideCommitBean;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.bean.PetDetailBean;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.bean.PlanDetailV3Bean;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.bean.PlanFinishRewardBean;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.bean.PlanListBean;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.bean.RewardBean;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.bean.WeekTaskBean;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.callback.ReadGameHttpCallBack;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.config.ReadGameConfig;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.entity.ThemeActivityEntryEntity;

import org.json.JSONObject;

/**
 * 阅读大闯关接口
 *
 */

public class ReadGameHttpManager extends BaseHttpBusiness {

    /**
     * The constructor is private, so the holder below is the only source of an instance; the base
     * class receives BaseApplication's context rather than any caller's context.
     */
    private ReadGameHttpManager() {
        super(BaseApplication.getContext());
    }

    /**
     * Every call returns the same object, and the first call triggers its construction through the
     * holder class.
     */
    public static ReadGameHttpManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * This is the holder idiom: the JVM initializes this nested class, and so builds INSTANCE,
     * once, and only when getInstance first touches it.
     */
    private static final class InstanceHolder {
        private static final ReadGameHttpManager INSTANCE = new ReadGameHttpManager();
    }

    /**
     * 获取appJson
     */
    public void getAppJson(String subjectId, final ReadGameHttpCallBack callBack) {
        // The student id is read from the current user at call time. The version code is sent as a
        // decimal string, for example 105 becomes "105".
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("subjectId", subjectId); // 学科id
        httpRequestParams.addBodyParam("stuId", UserBll.getInstance().getMyUserInfoEntity().getStuId());
        httpRequestParams.addBodyParam("appVersionNumber", AppUtils.getAppVersionCode(mContext) + "");
        httpRequestParams.addBodyParam("systemName", "android");

        // The anonymous HttpCallBack maps the three outcomes onto the two methods of
        // ReadGameHttpCallBack; the other request methods follow the same pattern.
        sendPost(ReadGameConfig.APP_JSON, httpRequestParams, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                // Parsing is wrapped here, so an exception from toString or fromJson becomes
                // onFail with a parse-error message instead of escaping the success handler.
                try {
                    AppJsonBean appJsonBean = GSONUtil.fromJson(responseEntity.getJsonObject().toString(), AppJsonBean.class);
                    callBack.onDataSuccess(appJsonBean);
                } catch (Exception e) {
                    callBack.onFail("数据解析异常");
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                callBack.onFail(msg);
            }

            // A server-reported error passes on the message carried by the response entity, while
            // onPmFailure above passes on the transport message.
            @Override
            public void onPmError(ResponseEntity responseEntity) {
                callBack.onFail(responseEntity.getErrorMsg());
            }
        });
    }

    /**
     * 一周目标
     */
    public void getWeekTask(WeekTaskBean.WeekTaskReq weekTaskReq, final ReadGameHttpCallBack callBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        // TextUtils.isEmpty is true for null and for "", so a missing course id leaves the field
        // out of the body rather than sending an empty value.
        if (!TextUtils.isEmpty(weekTaskReq.stuCouId)) {
            httpRequestParams.addBodyParam("stuCouId", weekTaskReq.stuCouId);
        }
        // bookId is numeric here, so 0 means unset: a value of 0 sends nothing, and 42 sends "42".
        if (weekTaskReq.bookId != 0) {
            httpRequestParams.addBodyParam("bookId", weekTaskReq.bookId + "");
        }
        sendPost(ReadGameConfig.WEEK_TASK, httpRequestParams, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                // The whole JSON body is mapped onto WeekTaskResp, and the callback receives the
                // bean rather than raw JSON.
                WeekTaskBean.WeekTaskResp weekTaskResp = GSONUtil.fromJson(responseEntity.getJsonObject().toString(), WeekTaskBean.WeekTaskResp.class);
                callBack.onDataSuccess(weekTaskResp);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                callBack.onFail(responseEntity.getErrorMsg());
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                callBack.onFail(msg);
            }
        });
    }

    /**
     * 任务完成,获取奖励
     */
    public void getReward(RewardBean.RewardReq rewardReq, final ReadGameHttpCallBack callBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        // All four task fields are added as given, with no empty check, unlike the optional fields
        // in the other methods.
        httpRequestParams.addBodyParam("stuCouId", rewardReq.stuCouId);
        httpRequestParams.addBodyParam("taskUniqId", rewardReq.taskUniqId);
        httpRequestParams.addBodyParam("actType", rewardReq.actType);
        httpRequestParams.addBodyParam("taskType", rewardReq.taskType);
        httpRequestParams.addBodyParam("appVersionNumber", AppUtils.getAppVersionCode(mContext) + "");
        httpRequestParams.addBodyParam("systemName", "android");
        sendPost(ReadGameConfig.GET_REWARD, httpRequestParams, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                // The response becomes a RewardResp and is handed on unchanged.
                RewardBean.RewardResp rewardResp = GSONUtil.fromJson(responseEntity.getJsonObject().toString(), RewardBean.RewardResp.class);
                callBack.onDataSuccess(rewardResp);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                callBack.onFail(msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                callBack.onFail(responseEntity.getErrorMsg());
            }
        });
    }

    /**
     * 宠物详情
     */
    public void getPetDetail(PetDetailBean.PetDetailReq petDetailReq, final ReadGameHttpCallBack callBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        // The student id comes from the logged-in user, not from the request object; only the
        // course id is optional.
        httpRequestParams.addBodyParam("stuId", UserBll.getInstance().getMyUserInfoEntity().getStuId());
        if (!TextUtils.isEmpty(petDetailReq.stuCouId)) {
            httpRequestParams.addBodyParam("stuCouId", petDetailReq.stuCouId);
        }
        httpRequestParams.addBodyParam("appVersionNumber", AppUtils.getAppVersionCode(mContext) + "");
        // The platform name goes in under the key "system" here, not under "systemName".
        httpRequestParams.addBodyParam("system", "android");
        sendPost(ReadGameConfig.PET_DETAIL, httpRequestParams, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                PetDetailBean.PetDetailResp petDetailResp = GSONUtil.fromJson(responseEntity.getJsonObject().toString(), PetDetailBean.PetDetailResp.class);
                callBack.onDataSuccess(petDetailResp);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                callBack.onFail(responseEntity.getErrorMsg());
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                callBack.onFail(msg);
            }
        });
    }

    /**
     * 计划列表
     */
    public void getPlanListV4(PlanListBean.PlanListReq planListReq, final ReadGameHttpCallBack callBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("stuId", UserBll.getInstance().getMyUserInfoEntity().getStuId());
        // Each paging and filter field is added only when non-empty. For example, a request with
        // only stuCouId set sends stuId, stuCouId, appVersionNumber and systemName, and nothing
        // else.
        if (!TextUtils.isEmpty(planListReq.stuCouId)) {
            httpRequestParams.addBodyParam("stuCouId", planListReq.stuCouId);
        }
        if (!TextUtils.isEmpty(planListReq.pageSize)) {
            httpRequestParams.addBodyParam("pageSize", planListReq.pageSize);
        }
        if (!TextUtils.isEmpty(planListReq.bookAction)) {
            httpRequestParams.addBodyParam("bookAction", planListReq.bookAction);
        }
        if (!TextUtils.isEmpty(planListReq.bookStartIndex)) {
            httpRequestParams.addBodyParam("bookStartIndex", planListReq.bookStartIndex);
        }
        if (!TextUtils.isEmpty(planListReq.bookEndIndex)) {
            httpRequestParams.addBodyParam("bookEndIndex", planListReq.bookEndIndex);
        }
        if (!TextUtils.isEmpty(planListReq.type)) {
            httpRequestParams.addBodyParam("type", planListReq.type);
        }
        httpRequestParams.addBodyParam("appVersionNumber", AppUtils.getAppVersionCode(mContext) + "");
        httpRequestParams.addBodyParam("systemName", "android");
        if (!TextUtils.isEmpty(planListReq.bookId)) {
            httpRequestParams.addBodyParam("bookId", planListReq.bookId);
        }
        if (!TextUtils.isEmpty(planListReq.targetPlanId)) {
            httpRequestParams.addBodyParam("targetPlanId", planListReq.targetPlanId);
        }
        if (!TextUtils.isEmpty(planListReq.from)) {
            httpRequestParams.addBodyParam("from", planListReq.from);
        }

        sendPost(ReadGameConfig.PLAN_LIST_V4, httpRequestParams, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                // When AppConfig.DEBUG is set, the raw response is logged before it is parsed.
                if (AppConfig.DEBUG) {
                    Loger.d("ReadGame PLAN_LIST_V4:" + responseEntity.getJsonObject().toString());
                }
                // The JSON object is turned back into a string so that GSONUtil can map it onto
                // PlanListResp.
                PlanListBean.PlanListResp planListResp = GSONUtil.fromJson(responseEntity.getJsonObject().toString(), PlanListBean.PlanListResp.class);
                callBack.onDataSuccess(planListResp);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                callBack.onFail(responseEntity.getErrorMsg());
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                callBack.onFail(msg);
            }
        });
    }

    /**
     * Takes the same request and response types as getPlanListV4 but sends a smaller body.
     * pageSize, bookAction, the index range and from are not read; only stuCouId, type, bookId and
     * targetPlanId are added, each when non-empty.
     */
    public void getBookPlans(PlanListBean.PlanListReq planListReq, final ReadGameHttpCallBack callBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("stuId", UserBll.getInstance().getMyUserInfoEntity().getStuId());
        if (!TextUtils.isEmpty(planListReq.stuCouId)) {
            httpRequestParams.addBodyParam("stuCouId", planListReq.stuCouId);
        }
        if (!TextUtils.isEmpty(planListReq.type)) {
            httpRequestParams.addBodyParam("type", planListReq.type);
        }
        httpRequestParams.addBodyParam("appVersionNumber", AppUtils.getAppVersionCode(mContext) + "");
        httpRequestParams.addBodyParam("systemName", "android");
        if (!TextUtils.isEmpty(planListReq.bookId)) {
            httpRequestParams.addBodyParam("bookId", planListReq.bookId);
        }
        if (!TextUtils.isEmpty(planListReq.targetPlanId)) {
            httpRequestParams.addBodyParam("targetPlanId", planListReq.targetPlanId);
        }

        // The request is posted to BOOK_PLANS, and the success path matches getPlanListV4's,
        // including the debug log and its text.
        sendPost(ReadGameConfig.BOOK_PLANS, httpRequestParams, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                if (AppConfig.DEBUG) {
                    Loger.d("ReadGame PLAN_LIST_V4:" + responseEntity.getJsonObject().toString());
                }
                PlanListBean.PlanListResp planListResp = GSONUtil.fromJson(responseEntity.getJsonObject().toString(), PlanListBean.PlanListResp.class);
                callBack.onDataSuccess(planListResp);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                callBack.onFail(responseEntity.getErrorMsg());
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                callBack.onFail(msg);
            }
        });
    }

    /**
     * 点击新手指引提交
     */
    public void getGuideCommit(GuideCommitBean.GuideCommitReq guideCommitReq, final ReadGameHttpCallBack callBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        // stuId, stuCouId and taskType always go into the body, while resourceId is left out when
        // it is null or empty.
        httpRequestParams.addBodyParam("stuId", UserBll.getInstance().getMyUserInfoEntity().getStuId());
        httpRequestParams.addBodyParam("stuCouId", guideCommitReq.stuCouId);
        if (!TextUtils.isEmpty(guideCommitReq.resourceId)) {
            httpRequestParams.addBodyParam("resourceId", guideCommitReq.resourceId);
        }
        httpRequestParams.addBodyParam("taskType", guideCommitReq.taskType);
        sendPost(ReadGameConfig.TASK_INSTRUCTION_COMMIT, httpRequestParams, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                GuideCommitBean.GuideCommitResp resp = GSONUtil.fromJson(responseEntity.getJsonObject().toString(), GuideCommitBean.GuideCommitResp.class);
                callBack.onDataSuccess(resp);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                callBack.onFail(msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                callBack.onFail(responseEntity.getErrorMsg());
            }
        });
    }

    /**
     * 计划详情
     */
    public void getPlanDetailV3(PlanDetailV3Bean.PlanDetailV3Req planDetailV3Req, final ReadGameHttpCallBack callBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        // No field here is optional: stuCouId, planId and type are added as given. The version
        // code goes under the key "appVersionNum".
        httpRequestParams.addBodyParam("stuCouId", planDetailV3Req.stuCouId);
        httpRequestParams.addBodyParam("planId", planDetailV3Req.planId);
        httpRequestParams.addBodyParam("type", planDetailV3Req.type);
        httpRequestParams.addBodyParam("stuId", UserBll.getInstance().getMyUserInfoEntity().getStuId());
        httpRequestParams.addBodyParam("systemName", "android");
        httpRequestParams.addBodyParam("appVersionNum", AppUtils.getAppVersionCode(mContext) + "");
        sendPost(ReadGameConfig.MYPLANS_PLAN_DETAIL_V3, httpRequestParams, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                // The response is parsed into PlanDetailInfo from the mvp entity package rather
                // than into a readgame bean.
                PlanDetailInfo planDetailInfo = GSONUtil.fromJson(responseEntity.getJsonObject().toString(), PlanDetailInfo.class);
                callBack.onDataSuccess(planDetailInfo);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                callBack.onFail(msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                callBack.onFail(responseEntity.getErrorMsg());
            }
        });
    }

    /**
     * 查询is_indulge状态
     */
    public void getIndulge(final ReadGameHttpCallBack callBack) {
        // The body carries only the platform name and the version code; no user or course id is
        // added here.
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("systemName", "android");
        httpRequestParams.addBodyParam("appVersionNum", AppUtils.getAppVersionCode(mContext) + "");
        sendPost(ReadGameConfig.READ_GAME_GET_INDULGE, httpRequestParams, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                // The response body is cast directly to JSONObject before a single field is read.
                JSONObject jsonObject = ((JSONObject) responseEntity.getJsonObject());
                // optInt returns 0 when is_indulge is absent or not a number, so a missing field
                // reaches the callback as 0.
                int is_indulge = jsonObject.optInt("is_indulge");
                // The callback receives a boxed Integer rather than a bean.
                callBack.onDataSuccess(is_indulge);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                callBack.onFail(msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                callBack.onFail(responseEntity.getErrorMsg());
            }
        });
    }

    /**
     * 计划完成奖励
     */
    public void getPlanFinishReward(PlanFinishRewardBean.PlanFinishRewardReq planFinishRewardReq, final ReadGameHttpCallBack callBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("stuCouId", planFinishRewardReq.stuCouId);
        // planIds goes into the body as a single field, exactly as the caller set it.
        httpRequestParams.addBodyParam("planIds", planFinishRewardReq.planIds);
        httpRequestParams.addBodyParam("appVersionNumber", AppUtils.getAppVersionCode(mContext) + "");
        httpRequestParams.addBodyParam("systemName", "android");

        sendPost(ReadGameConfig.PLAN_FINISH_REWARD, httpRequestParams, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                // The response becomes a PlanFinishRewardResp and is passed on.
                PlanFinishRewardBean.PlanFinishRewardResp planFinishRewardResp = GSONUtil.fromJson(responseEntity.getJsonObject().toString(), PlanFinishRewardBean.PlanFinishRewardResp.class);
                callBack.onDataSuccess(planFinishRewardResp);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                callBack.onFail(msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                callBack.onFail(responseEntity.getErrorMsg());
            }
        });
    }

    /**
     * 阅读课主题活动入口
     */
    public void getThemeActivityEntry(String stuCouId, final ReadGameHttpCallBack callBack) {
        // Takes the course id directly instead of a request bean. A null or empty id is left out,
        // so only stuId, appVersionNumber and systemName are sent.
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("stuId", UserBll.getInstance().getMyUserInfoEntity().getStuId());
        if (!TextUtils.isEmpty(stuCouId)) {
            httpRequestParams.addBodyParam("stuCouId", stuCouId);
        }
        httpRequestParams.addBodyParam("appVersionNumber", AppUtils.getAppVersionCode(mContext) + "");
        httpRequestParams.addBodyParam("systemName", "android");
        sendPost(ReadGameConfig.THEME_ACTIVITY_ENTRY, httpRequestParams, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                // The response is parsed into ThemeActivityEntryEntity and passed on; errors and
                // failures reach onFail as in the other methods.
                ThemeActivityEntryEntity themeActivityEntryEntity = GSONUtil.fromJson(responseEntity.getJsonObject().toString(), ThemeActivityEntryEntity.class);
                callBack.onDataSuccess(themeActivityEntryEntity);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                callBack.onFail(responseEntity.getErrorMsg());
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                callBack.onFail(msg);
            }
        });
    }
}
