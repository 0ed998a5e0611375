/*
 * Turns a business push payload into individual push items and acts on each by its function id.
 * The payload string is parsed as JSON and mapped item by item to PushItemMsg. Id "101" saves the
 * user type and writes it into the shared bury public parameters; id "102" is only logged. The
 * class also holds static bury parameter state, refreshed on each read from an update interface
 * that callers install with setUpParamInterface.
 */
package com.evrirex.common.business;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.synevex.bury.xrsbury.BuryPublicParam;
import com.synevex.bury.xrsbury.BuryUpdateParamInterface;
import com.evrirex.common.data.BizPushBean;
import com.evrirex.common.data.PushItemMsg;
import com.evrirex.common.data.PushItemUserTypeBean;
import com.evrirex.common.event.AppEvent;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;

import javax.annotation.Nonnull;

import org.greenrobot.eventbus.EventBus;

public class BizPushDataManager {
    /**
     * Matched against the trimmed functionId of each push item, so " 101 " also selects the
     * user-type update.
     */
    public static final String SET_USER_TYPE = "101";
    public static final String SHOW_TASK_COMPLETE = "102";

    private static Logger logger = LoggerFactory.getLogger(BizPushDataManager.class.getSimpleName());

    /**
     * The payload is parsed once: an array yields one PushItemMsg per element, handled in order;
     * an object yields a single item; any other JSON value is silently ignored. Malformed JSON is
     * not caught here, so the parser's exception reaches the caller.
     */
    public static void handle(BizPushBean data) {
        if (data != null && data.getData() != null) {
            JsonParser jsonParser = new JsonParser();
            JsonElement jsonElement = jsonParser.parse(data.getData());
            if (jsonElement.isJsonArray()) {
                JsonArray jsonArray = jsonElement.getAsJsonArray();
                for (JsonElement jsonElement1 : jsonArray) {
                    PushItemMsg itemMsg = GSONUtil.GsonToBean(jsonElement1.toString(), PushItemMsg.class);
                    handlePushItemMsg(itemMsg, data);
                }
            } else if (jsonElement.isJsonObject()) {
                JsonObject jsonObject = jsonElement.getAsJsonObject();
                PushItemMsg itemMsg = GSONUtil.GsonToBean(jsonObject.toString(), PushItemMsg.class);
                handlePushItemMsg(itemMsg, data);
            }

        } else {
            logger.w("BizPushBean 为空");
        }
    }

    /**
     * An empty or null function id ends handling without any log; unknown ids only log a warning.
     */
    private static void handlePushItemMsg(PushItemMsg msg, BizPushBean data) {
        String functionId = msg.getFunctionId();
        if (!TextUtils.isEmpty(functionId)) {
            switch (functionId.trim()) {
                case SET_USER_TYPE:
                    logger.d(functionId);
                    handleSetUserType(data, msg);
                    break;

                case SHOW_TASK_COMPLETE:
                    logger.i(functionId);
                    break;

                default:
                    logger.w("BizPush 中不支持functionid：" + functionId);
                    break;
            }
        }
    }

    /**
     * Last public parameters read; it is replaced from updateInterface on every
     * getUpParamInterface call when an interface is set, otherwise it is returned as last stored.
     */
    public static BuryPublicParam sBuryPublicParam;


    /**
     * 更新接口
     */
    public static BuryUpdateParamInterface updateInterface;

    /**
     * 初始化接口
     */
    public static void setUpParamInterface(BuryUpdateParamInterface updateInterface) {
        // Until this is set, getUpParamInterface just returns whatever sBuryPublicParam already
        // holds, which may be null.
        BizPushDataManager.updateInterface = updateInterface;
    }

    /**
     * 获取更新后的公共参数字段内容
     *
     * @return
     */
    public static BuryPublicParam getUpParamInterface() {
        if (updateInterface != null) {
            sBuryPublicParam = updateInterface.getBuryPublicParam();
        }
        return sBuryPublicParam;
    }


    /**
     * 更新
     *
     * @param userType
     */
    public static void updateBuryPublicParams(String userType) {
        //更新公共参数
        if (getUpParamInterface() != null) {
            // userType is written directly onto the returned object, so the change reaches every
            // holder of that same instance.
            getUpParamInterface().userType = userType;
        }
    }

    /**
     * Only the first list element is used. It is serialized and parsed into PushItemUserTypeBean,
     * and a non-empty user type is saved to the user info first and then to the bury params. An
     * empty list, a null element or an empty type ends silently; parse exceptions are caught and
     * logged.
     */
    private static void handleSetUserType(BizPushBean data, @Nonnull PushItemMsg pushItemMsg) {
        if (pushItemMsg.getList() == null || pushItemMsg.getList().size() == 0) {
            return;
        }
        JsonElement jsonElement = pushItemMsg.getList().get(0);
        if(jsonElement!=null){
            try {
                PushItemUserTypeBean userType=new Gson().fromJson(jsonElement.toString(),PushItemUserTypeBean.class);
                if(userType!=null){
                    if (!TextUtils.isEmpty(userType.getUserType())) {
                        UserBll.getInstance().saveUserInfoExt(userType.getUserType());
                        updateBuryPublicParams(userType.getUserType());
                    }
                } else{
                    logger.w("handleSetUserType receive error userType." +  userType);
                }
            } catch (Exception e) {
                logger.w("handleSetUserType occur error.", e);
            }
        }
    }

    /**
     * Posts the first list element, unparsed, to the default EventBus as a HomeCuttoInfo event. An
     * empty or missing list posts nothing, and exceptions from posting are logged.
     */
    private static void handleCuttoInfo(BizPushBean data, @Nonnull PushItemMsg pushItemMsg) {
        if (pushItemMsg.getList() == null || pushItemMsg.getList().size() == 0) {
            return;
        }
        JsonElement jsonElement = pushItemMsg.getList().get(0);
        if(jsonElement!=null){
            try {
                EventBus.getDefault().post(new AppEvent.HomeCuttoInfo(jsonElement));
            } catch (Exception e) {
                logger.w("handleSetUserType occur error.", e);
            }
        }
    }
}
