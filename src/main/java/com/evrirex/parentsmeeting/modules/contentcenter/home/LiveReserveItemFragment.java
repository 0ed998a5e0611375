/*
 * Shows one card for a reservable live session, built from a LiveReserveItem passed as JSON in the
 * fragment arguments together with the size of the list it belongs to. onCreate restores the item
 * and its tracking parameters. onCreateView binds the views, sizes padding and margins for pad or
 * phone, wires the click handlers, then calls initLiveReserveData to fill the card. The reserve
 * button either opens LiveReserveDialog when the platform is "1" or follows the item's jump URL.
 * When the dialog is confirmed, onLiveReserve sends the reservation through LiveReserveHttpManager
 * and, on success, switches the card to its reserved state. AutoSlideMessageEvent(false) is posted
 * when the dialog opens, and AutoSlideMessageEvent(true) on cancel, on a rejected reservation or
 * on a failed request.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home;

import TordaRio.LiveReserveItem;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.business.JumpBll;
import com.evrirex.common.event.EventPlayPag;
import com.evrirex.common.event.LoadingHide;
import com.evrirex.common.event.LoadingShow;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.util.GsonUtils;
import com.evrirex.common.util.LoginEnter;
import com.evrirex.contentcommon.comment.utils.CommentUtil;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.follow.dialog.LiveReserveDialog;
import com.evrirex.parentsmeeting.modules.contentcenter.secondact.videolist.LoopScrollAvatar;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.BuryParameterBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.newvipbenfit.fragment.AutoSlideMessageEvent;
import com.evrirex.parentsmeeting.modules.contentcenter.template.newvipbenfit.fragment.BaseBenefitFragment;
import com.evrirex.parentsmeeting.modules.contentcenter.toast.XesToastUtilsLive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Description: 直播预约碎片管理
 */
public class LiveReserveItemFragment extends BaseBenefitFragment implements LiveReserveDialog.OnLiveReserveListener {

    private ImageView ivCover;
    private TextView tvLiveDec;
    private TextView tvVideoDec;
    private LoopScrollAvatar loopScrollAvatar;
    private TextView tvBtn;
    private LinearLayout llBtn;

    /**
     * Stays null when the arguments are missing, empty or fail to parse. The click handlers and
     * dialog callbacks read it without checking.
     */
    private LiveReserveItem liveReserveItem;
    private LiveReserveHttpManager httpManager;

    /**
     * Created lazily on the first reserve click that needs it, then reused for later clicks.
     */
    private LiveReserveDialog videoOrderDialog;

    /**
     * Read from the arguments. On phones it only changes the bottom margin of the description
     * block.
     */
    private int mListSize;
    private ConstraintLayout clContent;

    private View view;

    /**
     * The item is stored as a JSON string so that it can live in the Bundle, and onCreate rebuilds
     * it from there when the fragment is created or recreated.
     */
    public static LiveReserveItemFragment newInstance(LiveReserveItem carouseItem, int listSize) {
        LiveReserveItemFragment fragment = new LiveReserveItemFragment();
        Bundle args = new Bundle();
        args.putString("liveReserveItem", GsonUtils.toJson(carouseItem));
        args.putInt("listSize", listSize);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created before the argument checks, so onLiveReserve always has a manager even when no
        // item was restored.
        httpManager = new LiveReserveHttpManager(ContextManager.getContext());
        if (getArguments() == null) {
            return;
        }
        if (getArguments() == null) {
            return;
        }
        // If parsing throws, liveReserveItem stays null and mListSize keeps its default 0, because
        // the size is read after the parse.
        try {
            if (!TextUtils.isEmpty(getArguments().getString("liveReserveItem"))) {
                liveReserveItem = GsonUtils.fromJson(getArguments().getString("liveReserveItem"), LiveReserveItem.class);
            }
            mListSize = getArguments().getInt("listSize");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (liveReserveItem == null) {
            return;
        }
        // buryParameterBean is inherited from BaseBenefitFragment. It is filled only when an item
        // was restored.
        buryParameterBean = new BuryParameterBean();
        buryParameterBean.setShowId(liveReserveItem.getShowId());
        buryParameterBean.setShowParameter(liveReserveItem.getShowParameter());
        buryParameterBean.setPublicParameter(liveReserveItem.getPublicParameter());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_live_reserve_item, container, false);
        ivCover = view.findViewById(R.id.iv_cover);
        tvLiveDec = view.findViewById(R.id.tv_live_dec);
        tvVideoDec = view.findViewById(R.id.tv_video_dec);
        loopScrollAvatar = view.findViewById(R.id.rl_head_list);
        tvBtn = view.findViewById(R.id.tv_btn);
        tvBtn.setText("立即预约");
        TextView tvLive = view.findViewById(R.id.tv_live);
        tvLive.setText("已预约");
        llBtn = view.findViewById(R.id.ll_btn);
        clContent = view.findViewById(R.id.cl_content);
        // The same value goes on all four sides: 16dp on a pad, 12dp on a phone.
        int padding;
        if (XesDeviceInfoUtils.isPad(ContextManager.getContext())) {
            padding = XesDensityUtils.dp2px(16);
        } else {
            padding = XesDensityUtils.dp2px(12);
        }
        clContent.setPadding(padding, padding, padding, padding);
        LinearLayout llLive = view.findViewById(R.id.ll_live);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) llLive.getLayoutParams();
        int margin;
        if (XesDeviceInfoUtils.isPad(ContextManager.getContext())) {
            margin = XesDensityUtils.dp2px(12);
        } else {
            margin = XesDensityUtils.dp2px(4);
        }
        // Only the left and top margins are set; the right and bottom margins are cleared to 0.
        layoutParams.setMargins(margin, margin, 0, 0);
        llLive.setLayoutParams(layoutParams);

        LinearLayout llDec = view.findViewById(R.id.ll_dec);
        layoutParams = (ConstraintLayout.LayoutParams) llDec.getLayoutParams();
        // On a pad the bottom margin is always 12dp. On a phone it is 16dp when the list holds
        // more than one card (for example, listSize 3 gives 16dp) and 8dp for a single card or a
        // size of 0.
        int bottom;
        if (XesDeviceInfoUtils.isPad(ContextManager.getContext())) {
            bottom = XesDensityUtils.dp2px(12);
        } else if (mListSize > 1) {
            bottom = XesDensityUtils.dp2px(16);
        } else {
            bottom = XesDensityUtils.dp2px(8);
        }
        int left;
        if (XesDeviceInfoUtils.isPad(ContextManager.getContext())) {
            left = XesDensityUtils.dp2px(12);
        } else {
            left = XesDensityUtils.dp2px(8);
        }
        // The same left value is used for the right margin, so the block stays horizontally
        // symmetric.
        layoutParams.setMargins(left, 0, left, bottom);
        llDec.setLayoutParams(layoutParams);

        // The click is tracked before the login check, so logged-out taps are recorded too. A
        // logged-out user is sent to login and must tap again afterwards; nothing is queued.
        tvBtn.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                String clickId = liveReserveItem.getClickId();
                if (!TextUtils.isEmpty(clickId)) {
                    Map<String, Object> map = new HashMap<>();
                    map.putAll(liveReserveItem.getClickParameter());
                    map.putAll(liveReserveItem.getPublicParameter());
                    map.put("button_name", "lijiyuyue");
                    // Public parameters are added after click parameters, so on a shared key the
                    // public value wins over the click value.
                    XrsBury.clickBury4id(clickId, JsonUtil.toJson(map));
                }
                if (!CommentUtil.isLogin()) {
                    LoginEnter.openLogin(ContextManager.getContext(), true, null);
                    return;
                }
                System.out.println("liveReserve:click:" + liveReserveItem.getBizId());
                // 调用视频预约接口
                if (liveReserveItem.getLivePlatform().equals("1")) {
                    if (videoOrderDialog == null) {
                        videoOrderDialog = new LiveReserveDialog(getActivity(), ContextManager.getApplication(), false);
                        // Registering this fragment routes the dialog's confirm and cancel back to
                        // onLiveReserve and onCancel below.
                        videoOrderDialog.setOnLiveReserveListener(LiveReserveItemFragment.this);
                    }
                    videoOrderDialog.showDialog();
                    // Paired with AutoSlideMessageEvent(true) in onCancel and in the rejected and
                    // failed branches of the request.
                    EventBus.getDefault().post(new AutoSlideMessageEvent(false));
                } // 跳转到预约页面
                else {
                    if(liveReserveItem != null && !TextUtils.isEmpty(liveReserveItem.getJumpUrl())){
                        JumpBll.getInstance(LiveReserveItemFragment.this.getActivity()).startMoudle(Uri.parse(liveReserveItem.getJumpUrl()));
                    }
                }
            }
        });

        // The cover click is tracked as "yuyue_background" and also requires login. It then always
        // opens the jump URL when present, whatever the platform.
        ivCover.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (liveReserveItem != null) {
                    String clickId = liveReserveItem.getClickId();
                    if (!TextUtils.isEmpty(clickId)) {
                        Map<String, Object> map = new HashMap<>();
                        map.putAll(liveReserveItem.getClickParameter());
                        map.putAll(liveReserveItem.getPublicParameter());
                        map.put("button_name", "yuyue_background");
                        XrsBury.clickBury4id(clickId, JsonUtil.toJson(map));
                    }
                    if (!CommentUtil.isLogin()) {
                        LoginEnter.openLogin(ContextManager.getContext(), true, null);
                        return;
                    }
                    if(!TextUtils.isEmpty(liveReserveItem.getJumpUrl())){
                        JumpBll.getInstance(LiveReserveItemFragment.this.getActivity()).startMoudle(Uri.parse(liveReserveItem.getJumpUrl()));
                    }
                }
            }
        });

        // The reserved view sends no request and does no login check: it only shows a "you have
        // reserved" toast and tracks "yiyuyue".
        llBtn.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                XesToastUtilsLive.showToast("你已预约");
                String clickId = liveReserveItem.getClickId();
                if (!TextUtils.isEmpty(clickId)) {
                    Map<String, Object> map = new HashMap<>();
                    map.putAll(liveReserveItem.getClickParameter());
                    map.putAll(liveReserveItem.getPublicParameter());
                    map.put("button_name", "yiyuyue");
                    XrsBury.clickBury4id(clickId, JsonUtil.toJson(map));
                }
            }
        });
        // The data is bound after the listeners are wired, so the visibility chosen there applies
        // to views that are already clickable.
        initLiveReserveData();
        return view;
    }

    /**
     * With no item the views keep their layout defaults, apart from the button labels already set
     * in onCreateView.
     */
    private void initLiveReserveData() {
        if (liveReserveItem == null) {
            return;
        }
        // 设置图片
        String cover = liveReserveItem.getCover();
        Glide.with(this).load(cover).into(ivCover);
        // 设置直播时间
        tvLiveDec.setText(liveReserveItem.getStartTime());
        // 设置预约人数
        tvVideoDec.setText(liveReserveItem.getReserveCount());
        // Empty URLs are dropped. setData runs whenever the server list is non-empty, even if
        // filtering left nothing in it.
        ArrayList<String> headList = new ArrayList<>();
        if (liveReserveItem.getHeadList() != null && liveReserveItem.getHeadList().size() > 0) {
            for (String url : liveReserveItem.getHeadList()) {
                if (!TextUtils.isEmpty(url)) {
                    headList.add(url);
                }
            }
            loopScrollAvatar.setData(headList);
            // A failure in startLoop is caught, so the reservation state below is still applied.
            try {
                loopScrollAvatar.startLoop();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Only "0" shows the reserve button. Any other value shows the reserved view.
        if (liveReserveItem.getIsReserved().equals("0")) {
            tvBtn.setVisibility(View.VISIBLE);
            llBtn.setVisibility(View.GONE);
        } else {
            tvBtn.setVisibility(View.GONE);
            llBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with startLoop in initLiveReserveData, so the avatar loop does not keep
        // running after the fragment is destroyed.
        loopScrollAvatar.stopLoop();
    }

    @Override
    public void onLiveReserve() {
        String clickId = liveReserveItem.getClickId();
        if (!TextUtils.isEmpty(clickId)) {
            Map<String, Object> map = new HashMap<>();
            map.putAll(liveReserveItem.getClickParameter());
            map.putAll(liveReserveItem.getPublicParameter());
            map.put("button_name", "yuyue");
            XrsBury.clickBury4id(clickId, JsonUtil.toJson(map));
        }
        EventBus.getDefault().post(new LoadingShow());
        String bizId = liveReserveItem.getBizId();
        String planId = liveReserveItem.getPlanId();
        String pushSendTime = liveReserveItem.getPushSendTime();
        String pushId = liveReserveItem.getPushId();
        int msgBusinesslineId = liveReserveItem.getMsgBusinesslineId();
        int msgWid = liveReserveItem.getMsgWid();
        int msgWnid = liveReserveItem.getMsgWnid();
        String msgContent = liveReserveItem.getMsgContent();
        String msgLinkadr = liveReserveItem.getMsgLinkadr();
        int smsTplId = liveReserveItem.getSmsTplId();
        List<String> smsTplPara = liveReserveItem.getSmsTplPara();
        httpManager.liveReserve(bizId, planId, pushSendTime, pushId, msgBusinesslineId, msgWid, msgWnid, msgContent, msgLinkadr,smsTplId, smsTplPara, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // Loading is hidden first, so it is cleared even if building the JSONObject below
                // throws.
                EventBus.getDefault().post(new LoadingHide());
                if (responseEntity != null) {
                    System.out.println("liveReserve:result:" + liveReserveItem.getBizId() + ":" + responseEntity.getResult());
                    JSONObject jsonObject = new JSONObject(responseEntity.getResult());
                    int code = jsonObject.optInt("code");
                    int stat = jsonObject.optInt("stat");
                    // Success needs both code 0 and stat 1. optInt returns 0 for a missing key, so
                    // a body without stat counts as a rejection. For example, {"code":0,"stat":1}
                    // marks the card reserved, while {"code":0} goes to the else branch.
                    if (code == 0 && stat == 1) {
                        // The state is set to "1" before the same check used in
                        // initLiveReserveData, so this path always shows the reserved view.
                        liveReserveItem.setIsReserved("1");
                        if (liveReserveItem.getIsReserved().equals("0")) {
                            tvBtn.setVisibility(View.VISIBLE);
                            llBtn.setVisibility(View.GONE);
                        } else {
                            tvBtn.setVisibility(View.GONE);
                            llBtn.setVisibility(View.VISIBLE);
                        }
                        // EventPlayPag is posted only after a successful reservation.
                        EventBus.getDefault().post(new EventPlayPag());
                    } else {
                        // The server's message is shown as given; optString yields "" when msg is
                        // missing.
                        String message = jsonObject.optString("msg");
                        XesToastUtilsLive.showToast(message);
                        EventBus.getDefault().post(new AutoSlideMessageEvent(true));
                    }
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                // This covers requests that produce no parsed response. It shows a fixed
                // "reservation failed" toast instead of a server message.
                super.onPmFailure(error, msg);
                EventBus.getDefault().post(new LoadingHide());
                EventBus.getDefault().post(new AutoSlideMessageEvent(true));
                XesToastUtilsLive.showToast("预约失败");
            }
        });
    }

    @Override
    public void onCancel() {
        EventBus.getDefault().post(new AutoSlideMessageEvent(true));
        String clickId = liveReserveItem.getClickId();
        if (!TextUtils.isEmpty(clickId)) {
            Map<String, Object> map = new HashMap<>();
            map.putAll(liveReserveItem.getClickParameter());
            map.putAll(liveReserveItem.getPublicParameter());
            map.put("button_name", "quxiao");
            XrsBury.clickBury4id(clickId, JsonUtil.toJson(map));
        }
    }
}
