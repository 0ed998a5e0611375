/*
 * Shares a course to the chosen social channel and follows up on the result. share builds a fresh
 * XesShareBll for the activity and shares the first default target whose type equals the requested
 * one. It logs the click in one of two event formats and installs a one-shot result listener. A
 * successful share may then request growth points through onShareSuccess. QQ results return
 * through the activity, so the hosting screen must forward onActivityResult here, and qqListener
 * relays them to the share helper.
 */
package com.evrirex.parentsmeeting.modules.creative.videodetail.store;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.AndroidViewModel;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.sharebusiness.http.GrowthSystemHttpManager;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.contentcommon.Utils.ShareLog;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.config.AppSDkInfo;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.lib.share.business.SimpleUiListener;
import com.evrirex.lib.share.business.XesShareBll;
import com.evrirex.lib.share.entity.ShareEntity;
import com.evrirex.lib.share.entity.XesShareEntity;
import com.evrirex.lib.share.listener.XesShareListener;
import com.evrirex.parentsmeeting.module.play.log.PlayerLog;
import com.evrirex.parentsmeeting.modules.creative.R;
import com.evrirex.parentsmeeting.modules.creative.videodetail.vmode.CtDetailLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CtLiteracyShare extends AndroidViewModel {
    /**
     * This is replaced on every share call, and the listeners act on whichever instance is
     * current.
     */
    private XesShareBll xesShareBll;
    /**
     * Set only when a type-4 target is actually shared, and cleared once its activity result has
     * been forwarded.
     */
    private boolean isQQShare = false;//qq 分享使用
    /**
     * Each QQ outcome tells the current share helper to tear down, with a different code per
     * outcome: complete 1, cancel 2, error 3.
     */
    private IUiListener qqListener = new SimpleUiListener() {
        @Override
        public void onComplete(Object o) {
            if (xesShareBll != null) {
                xesShareBll.onDestroy(1);
            }
        }

        @Override
        public void onError(UiError uiError) {
            if (xesShareBll != null) {
                xesShareBll.onDestroy(3);
            }
        }

        @Override
        public void onCancel() {
            if (xesShareBll != null) {
                xesShareBll.onDestroy(2);
            }
        }
    };


    private Logger logger = LoggerFactory.getLogger("CtLiteracyShare");

    public CtLiteracyShare(Application application) {
        super(application);
        logger.d("CtLiteracyShare");
    }

    public void share(final Activity activity, ShareEntity shareEntity, int shareType, final int clickMode) {
        // The activity is held weakly and read back through get(), including inside the result
        // listener that may fire later.
        final WeakReference weakActivity = new WeakReference(activity);
        if (weakActivity.get() == null) {
            return;
        }
        //分享
        this.xesShareBll = new XesShareBll((Activity) weakActivity.get(), AppSDkInfo.getWxAppId(), AppSDkInfo.getQQAppId());
        //初始化
        xesShareBll.setShareEntity(shareEntity);

        List<XesShareEntity> shareEntityList = new ArrayList<>();
        // The list starts empty and is only read by the loop below, so the targets on offer are
        // whatever setDefaultData puts in it. If no entry matches shareType, nothing is shared or
        // logged.
        xesShareBll.setDefaultData(shareEntity, shareEntityList);
        xesShareBll.setIUiListener(qqListener);
        for (int i = 0; i < shareEntityList.size(); i++) {
            XesShareEntity xesShareEntity = shareEntityList.get(i);
            if (xesShareEntity.getType() != shareType) {
                continue;
            }
            xesShareBll.share(xesShareEntity, shareEntity);
            // share type mapped to the log's channel code
            int type = shareType;
            // Traced mapping: shareType 4 is logged as 3 and also marks a QQ share, 5 becomes 4,
            // and 3 becomes 5. Any other type is logged unchanged.
            if (4 == shareType) {
                isQQShare = true;
                type = 3;
            } else if (5 == shareType) {
                type = 4;
            } else if (3 == shareType) {
                type = 5;
            }
            CtDetailLog instance = CtDetailLog.getInstance((FragmentActivity) weakActivity.get());
            // clickMode 1 sends the short detail-page event with only the channel. Any other mode
            // sends the player event with item, course, play and video identifiers read from
            // CtDetailLog.
            if (clickMode == 1) {
                instance.click_07_14_004("" + type);
            } else {
                String mItemId = instance.getItemId();
                String courseId = instance.getCourseId();
                String videotype = instance.getVideotype();
                String anthology_type = instance.getAnthology_type();
                String playId = instance.getPlayId();
                PlayerLog.click_07_04_001("" + type, mItemId, courseId, playId, videotype, anthology_type, "1");
            }
            break;
        }
        // Every callback first removes the listener, so one share handles at most one result.
        xesShareBll.setXesShareListener(new XesShareListener() {

            @Override
            public void onSuccess(int type) {
                xesShareBll.setXesShareListener(null);
                // A success reported with type 3 skips the reward request, and every other type
                // triggers it.
                if (type != 3) {
                    onShareSuccess((Context) weakActivity.get());
                }
            }

            @Override
            public void onFailed(int type) {
                xesShareBll.setXesShareListener(null);
            }

            @Override
            public void onCancel(int type) {
                xesShareBll.setXesShareListener(null);
            }
        });
    }

    public void onShareSuccess(final Context context) {
        if (!AppBll.getInstance().isAlreadyLogin()) {
            return;
        }
        GrowthSystemHttpManager growthSystemHttpManager = new GrowthSystemHttpManager(context);
        // Reports completion of task "15". On success, the toast shows the reply's score field.
        growthSystemHttpManager.complete("15", new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                logger.d("onShareSuccess:onPmSuccess:jsonObject=" + jsonObject);
                try {
                    XesToastUtils.showToastCenterWithDuration("分享内容动态成功，+" + jsonObject.getString("score") +
                            "学思力" + "\n" + "请前往成长主页领取", R.drawable.player_shape_mid_toast_bg, 0);
                    ShareLog.show_12_03_034(CtDetailLog.getInstance((FragmentActivity) context).getItemId(), "1");
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                logger.d("onShareSuccess:onPmError:err=" + responseEntity.getErrorMsg());
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that arrive with no QQ share pending are ignored. The flag is reset before
        // forwarding, so a later unrelated result is not routed to the QQ SDK.
        if (isQQShare) {
            isQQShare = false;
            Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
        }
    }
}
