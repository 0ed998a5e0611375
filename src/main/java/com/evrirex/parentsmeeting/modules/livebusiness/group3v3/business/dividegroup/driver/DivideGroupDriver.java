/*
 * Connects the live room's notice, topic and TCP-message events to three feature handlers: group
 * division, main class and motivation. onLiveInited builds the handlers once, publishes each
 * through ProxUtil under its interface so other components can look it up, and registers this
 * driver for TCP messages. It then starts a permission check that ends in a device check, and
 * shows the cached main-class view. Each incoming event is wrapped in one posted runnable that
 * forwards it to the handlers in a fixed order: division, then main class, then motivation. Each
 * handler stays null until onLiveInited runs, so every forward is null-guarded.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.dividegroup.driver;

import android.app.Activity;

import com.evrirex.lib.framework.utils.DeviceUtils;
import com.evrirex.parentsmeeting.modules.livebusiness.framework.mediacontroller.VideoRateBll;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.dividegroup.bll.DivideGroupAction;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.dividegroup.bll.DivideGroupBll;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.mainclass.bll.MainClassAction;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.mainclass.bll.MainClassBll;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.mainclass.bll.RtcAction;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.mainclass.util.InteractivePermissionCheck;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.motivate.bll.IMotivateAchievementAction;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.motivate.bll.MotivateAction;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.motivate.bll.MotivateBll;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.config.GroupClassConfig;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.util.BusinessWidgetUtil;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBaseBll;
import com.evrirex.parentsmeeting.modules.livevideo.business.LogToFile;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveBll2;
import com.evrirex.parentsmeeting.modules.livevideo.core.NoticeAction;
import com.evrirex.parentsmeeting.modules.livevideo.core.TopicAction;
import com.evrirex.parentsmeeting.modules.livevideo.enteampk.tcp.TcpMessageAction;
import com.evrirex.parentsmeeting.modules.livevideo.enteampk.tcp.TcpMessageReg;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveTopic;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;

import java.util.HashMap;

import org.json.JSONObject;

public class DivideGroupDriver extends LiveBaseBll implements NoticeAction, TopicAction, TcpMessageAction {
    /**
     * Handlers stay null until initBll runs; events that arrive earlier are dropped by the null
     * checks.
     */
    private DivideGroupAction mDivideGroupAction;
    private MainClassAction mMainClassAction;
    private MotivateAction mMotivateAction;
    /**
     * Kept so onDestroy can unregister this driver; it is null if onLiveInited never ran.
     */
    private TcpMessageReg tcpMessageReg;

    public DivideGroupDriver(Activity context, LiveBll2 liveBll) {
        super(context, liveBll);
        // All driver logging goes to the "group3v3" log tag.
        mLogtf = new LogToFile(context, "group3v3");
        mLogtf.d("DivideGroupDriver create");
    }

    @Override
    public void onCreate(HashMap<String, Object> params) {
        super.onCreate(params);
    }

    @Override
    public void onLiveInited(LiveGetInfo data) {
        super.onLiveInited(data);
        mLogtf.d("DivideGroupDriver onLiveInited");
        // Handlers must exist before the TCP registration below, since messages can arrive as soon
        // as this driver is registered.
        initBll();
        tcpMessageReg = ProxUtil.getProxUtil().get(activity, TcpMessageReg.class);
        tcpMessageReg.registTcpMessageAction(this);
        // The device check runs only from this callback, after the permission status is known, not
        // directly in onLiveInited.
        InteractivePermissionCheck.getStatus(activity, new InteractivePermissionCheck.OnPermissionFinish() {
            @Override
            public void onFinish(boolean isNewAuthority) {
                //设备检测
                toDeviceDetection();
            }
        });
        // Runs after initBll, so the main-class handler is already set when the cache is read.
        loadCacheMainClass();
    }

    /**
     * 设备检测
     */
    private void toDeviceDetection(){
        mLogtf.d("DivideGroupDriver getSDKVersion=" + DeviceUtils.getSDKVersion());
        mLogtf.d( "DivideGroupDriver getTotalRam=" + DeviceUtils.getTotalRam(mContext));
        // Either condition alone is enough: a device on SDK 22 is switched even with plenty of
        // RAM, and so is a newer device whose RAM is below FLUENT_BASIS_RAM.
        if (DeviceUtils.getSDKVersion() < 23 || DeviceUtils.getTotalRam(mContext) < GroupClassConfig.FLUENT_BASIS_RAM) {
            VideoRateBll.changeMode(mContext,2);
            BusinessWidgetUtil.showDeviceDetectionDialog(mContext,activity);
        }
    }

    /**
     * 载入缓存主讲信息
     */
    public void loadCacheMainClass(){
        if (mMainClassAction != null){
            if (mMainClassAction.getGroupHonorData() != null){
                mMainClassAction.showMainClassWithCache();
            }
        }
    }

    /**
     * Each handler is created only when its field is null, so a repeated onLiveInited neither
     * rebuilds nor re-publishes it. The final false argument is passed the same way to all three
     * constructors.
     */
    private void initBll() {
        if (mDivideGroupAction == null) {
            mDivideGroupAction = new DivideGroupBll(mContext, getLiveViewAction(), mGetInfo, getLiveHttpAction(),
                    false);
            ProxUtil.getProxUtil().put(mContext, DivideGroupAction.class, (mDivideGroupAction));
        }
        if (mMainClassAction == null) {
            mMainClassAction = new MainClassBll(mContext, getLiveViewAction(), mGetInfo, getLiveHttpAction(), false);
            ProxUtil.getProxUtil().put(mContext, MainClassAction.class, mMainClassAction);
            // The same main-class instance is published a second time under RtcAction; this cast
            // requires MainClassBll to implement that interface as well.
            ProxUtil.getProxUtil().put(mContext, RtcAction.class, (RtcAction) (mMainClassAction));
        }
        if (mMotivateAction == null) {
            mMotivateAction = new MotivateBll(mContext, getLiveViewAction(), mGetInfo, getLiveHttpAction(), false);
            ProxUtil.getProxUtil().put(mContext, MotivateAction.class, mMotivateAction);
            // The motivation handler is likewise published under a second interface,
            // IMotivateAchievementAction, through a cast on the same object.
            ProxUtil.getProxUtil().put(mContext, IMotivateAchievementAction.class, (IMotivateAchievementAction) (mMotivateAction));
        }
    }

    @Override
    public void onModeChange(final String oldMode, final String mode, final boolean isPresent) {
        // The base class is updated synchronously, while the handlers see the change only when the
        // posted runnable runs.
        super.onModeChange(oldMode, mode, isPresent);
        // Parameters are final because the anonymous Runnable captures them; all three handlers
        // get the same values in one run.
        post(new Runnable() {
            @Override
            public void run() {
                mLogtf.d("DivideGroupDriver onModeChange oldMode=" + oldMode + ",mode=" + mode);
                if (mDivideGroupAction != null) {
                    mDivideGroupAction.onModeChange(oldMode, mode, isPresent);
                }
                if (mMainClassAction != null) {
                    mMainClassAction.onModeChange(oldMode, mode, isPresent);
                }
                if (mMotivateAction != null) {
                    mMotivateAction.onModeChange(oldMode, mode, isPresent);
                }
            }
        });
    }

    @Override
    public void onNotice(final String sourceNick, final String target, final JSONObject data, final int type) {
        post(new Runnable() {
            @Override
            public void run() {
                mLogtf.d("DivideGroupDriver onNotice data=" + data + ",type=" + type);
                if (mDivideGroupAction != null) {
                    mDivideGroupAction.onNotice(sourceNick, target, data, type);
                }
                if (mMainClassAction != null) {
                    mMainClassAction.onNotice(sourceNick, target, data, type);
                }
                if (mMotivateAction != null) {
                    mMotivateAction.onNotice(sourceNick, target, data, type);
                }
            }
        });

    }

    @Override
    public int[] getNoticeFilter() {
        // Declares the notice types this driver asks to receive; to add a type, extend this array.
        return new int[]{101};
    }

    @Override
    public void onTopic(final LiveTopic liveTopic, final JSONObject jsonObject, final boolean isnew) {
        // The isnew flag is forwarded to each handler's modeChange parameter unchanged.
        post(new Runnable() {
            @Override
            public void run() {
                mLogtf.d("DivideGroupDriver onTopic jsonObject=" + jsonObject);
                if (mDivideGroupAction != null) {
                    mDivideGroupAction.onTopic(liveTopic, jsonObject, isnew);
                }
                if (mMainClassAction != null) {
                    mMainClassAction.onTopic(liveTopic, jsonObject, isnew);
                }
                if (mMotivateAction != null) {
                    mMotivateAction.onTopic(liveTopic, jsonObject, isnew);
                }
            }
        });

    }

    @Override
    public void onMessage(final short type, final int operation, final String msg) {
        post(new Runnable() {
            @Override
            public void run() {
                mLogtf.d("DivideGroupDriver onMessage receive msg=" + msg + ",type=" +
                        type + ",operation=" + operation);
                if (mDivideGroupAction != null) {
                    mDivideGroupAction.onMessage(type, operation, msg);
                }
                if (mMainClassAction != null) {
                    mMainClassAction.onMessage(type, operation, msg);
                }
                if (mMotivateAction != null) {
                    mMotivateAction.onMessage(type, operation, msg);
                }
            }
        });

    }

    /**
     * 过滤消息
     */
    @Override
    public short[] getMessageFilter() {
        // Declares the TCP message types this driver subscribes to; a type left off this list
        // never reaches onMessage.
        return new short[]{15, 14, 11, 101};
    }

    @Override
    public void onPause() {
        super.onPause();
        mLogtf.d("DivideGroupDriver onPause");
        if (mDivideGroupAction != null) {
            mDivideGroupAction.onPause();
        }
        if (mMainClassAction != null) {
            mMainClassAction.onPause();
        }
        if (mMotivateAction != null) {
            mMotivateAction.onPause();
        }
    }

    @Override
    public void onResume() {
        // Only the main-class handler is resumed; the division and motivation handlers get a pause
        // call but no matching resume.
        super.onResume();
        mLogtf.d("DivideGroupDriver onResume");
        if (mMainClassAction != null) {
            mMainClassAction.onResume();
        }
    }

    @Override
    public void onDestroy() {
        // Handlers are destroyed first, and the TCP registration is removed last.
        super.onDestroy();
        mLogtf.d("DivideGroupDriver onDestroy");
        if (mDivideGroupAction != null) {
            mDivideGroupAction.onDestroy();
        }
        if (mMainClassAction != null) {
            mMainClassAction.onDestroy();
        }
        if (mMotivateAction != null) {
            mMotivateAction.onDestroy();
        }
        if (tcpMessageReg != null) {
            tcpMessageReg.unregistTcpMessageAction(this);
        }
    }
}
