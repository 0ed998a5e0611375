/*
 * Shows one conversation's message history in a RecyclerView and lets the user send text, links,
 * voice, big emoji and picked images into it. Pages come from MsgStackBll through dataCallBack
 * into fillData, which puts older pages at the front of gMsgItemEntityList. On the first
 * successful response fillData also builds the adapter, its item delegates and the queue for
 * pushed messages. Until then rCommonAdapter and mMsgCustomMessageProcessor are null, so pushed
 * messages, image events and withdraw replies are ignored. onCreate must run initView before
 * initData, because initData uses mTitleBar and creates msgStackBll before it requests the first
 * page.
 */
package com.evrirex.parentsmeeting.modules.personals.msg.biz.interaction;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.evrirex.parentsmeeting.widget.PictureSelectorCompat;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.entity.ImageGalleryEntity;
import com.evrirex.common.inputmenu.draft.DraftUtil;
import com.evrirex.common.push.XesPushManager;
import com.evrirex.common.redpoint.DigitRedPointMsgManager;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.common.util.ImageBusinessUtils;
import com.evrirex.common.util.StatusBarConfig;
import com.evrirex.contentcommon.Utils.EmojiUtils;
import com.evrirex.contentcommon.entity.EmojiBean;
import com.evrirex.lib.frameutils.image.XesImageUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.activity.adpter.MsgPrivateAdapter;
import com.evrirex.parentsmeeting.modules.personals.activity.event.ClickPreImageEvent;
import com.evrirex.parentsmeeting.modules.personals.activity.event.SyncUnReadNumEvent;
import com.evrirex.parentsmeeting.modules.personals.activity.event.UpdateImageStatusEvent;
import com.evrirex.parentsmeeting.modules.personals.business.MsgStackBll;
import com.evrirex.parentsmeeting.modules.personals.entity.msg.MsgConversationEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.msg.MsgCustomEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.msg.MsgEntityList;
import com.evrirex.parentsmeeting.modules.personals.entity.msg.MsgImageEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.msg.MsgItemEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.msg.MsgLinkEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.msg.MsgUserInfo;
import com.evrirex.parentsmeeting.modules.personals.entity.msg.MsgVoiceCardEntity;
import com.evrirex.parentsmeeting.modules.personals.msg.biz.cn.proxy.MsgStackChannelProxy;
import com.evrirex.parentsmeeting.modules.personals.msg.biz.collect.item.OnMsgCollectReadListener;
import com.evrirex.parentsmeeting.modules.personals.msg.biz.interaction.item.MsgCardItem;
import com.evrirex.parentsmeeting.modules.personals.msg.biz.interaction.item.MsgInteractionLikeItem;
import com.evrirex.parentsmeeting.modules.personals.msg.biz.interaction.item.MsgPrivateBusinessItem;
import com.evrirex.parentsmeeting.modules.personals.msg.biz.interaction.item.MsgPrivateInteractionClassItem;
import com.evrirex.parentsmeeting.modules.personals.msg.biz.interaction.item.MsgPrivateInteractionMixItem;
import com.evrirex.parentsmeeting.modules.personals.msg.biz.interaction.item.MsgPrivateInteractionQuoteItem;
import com.evrirex.parentsmeeting.modules.personals.msg.biz.interaction.item.MsgPrivateNoSupportItem;
import com.evrirex.parentsmeeting.modules.personals.msg.biz.interaction.item.MsgPrivatePicItem;
import com.evrirex.parentsmeeting.modules.personals.msg.biz.interaction.item.MsgPrivateStickersItem;
import com.evrirex.parentsmeeting.modules.personals.msg.biz.interaction.item.MsgPrivateTextItem;
import com.evrirex.parentsmeeting.modules.personals.msg.biz.interaction.item.MsgPrivateUrlItem;
import com.evrirex.parentsmeeting.modules.personals.msg.biz.interaction.item.MsgPrivateVideoItem;
import com.evrirex.parentsmeeting.modules.personals.msg.biz.interaction.item.MsgPrivateVoiceCardItem;
import com.evrirex.parentsmeeting.modules.personals.msg.biz.interaction.item.MsgPrivateVoiceItem;
import com.evrirex.parentsmeeting.modules.personals.msg.biz.interaction.item.MsgPrivateWithdrawItem;
import com.evrirex.parentsmeeting.modules.personals.msg.biz.interaction.item.MsgSystemInteractionMixItem;
import com.evrirex.parentsmeeting.modules.personals.msg.biz.interaction.item.MsgSystemMixItem;
import com.evrirex.parentsmeeting.modules.personals.msg.biz.interaction.item.MsgSystemNoSupportItem;
import com.evrirex.parentsmeeting.modules.personals.msg.biz.interaction.processor.OnUserMsgHandleListener;
import com.evrirex.parentsmeeting.modules.personals.msg.biz.interaction.voicecard.MsgVoiceCardDialog;
import com.evrirex.parentsmeeting.modules.personals.msg.core.MsgBusinessUtils;
import com.evrirex.parentsmeeting.modules.personals.msg.core.MsgCustomMessageQueue;
import com.evrirex.parentsmeeting.modules.personals.utils.MsgUploadBusiness;
import com.evrirex.parentsmeeting.modules.personals.utils.PersonalsUtil;
import com.evrirex.parentsmeeting.modules.personals.widget.header.ImLoadingHeader;
import com.evrirex.parentsmeeting.modules.personals.widget.inputmenu.InputMenu;
import com.evrirex.parentsmeeting.modules.personals.widget.inputmenu.InputMenuView;
import com.evrirex.parentsmeeting.modules.personals.widget.inputmenu.MeasureRelativeLayout;
import com.evrirex.parentsmeeting.modules.personals.widget.inputmenu.OnInputMenuImplListener;
import com.evrirex.parentsmeeting.modules.personals.widget.voice.MediaPlayerSingleton;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dataload.DataLoadView;
import com.evrirex.ui.smartrefresh.SmartRefreshLayout;
import com.evrirex.ui.smartrefresh.api.RefreshLayout;
import com.evrirex.ui.smartrefresh.listener.OnRefreshListener;
import com.evrirex.ui.widget.AppTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 单聊【私聊，班级，互动】
 */
public class MsgSingleMessageActivity extends XesBaseActivity implements XesPushManager.OnCustomMessageListener,
        MsgCustomMessageQueue.OnProcessCustomMessageListener, MsgCustomMessageQueue.OnProcessCustomMessageRevertListener, OnUserMsgHandleListener {

    public String TAG = MsgSingleMessageActivity.class.getSimpleName();
    /**
     * Holds the flag of the latest requestMsgList call; fillData and dataCallBack read it when a
     * reply arrives to decide between prepending an older page and replacing the rows. curPage,
     * just below, is the highest page loaded so far: requestMsgList asks for curPage + 1 and
     * fillData increments it only after that page succeeds, so a failed page is asked for again
     * with the same number.
     */
    private boolean isLoadMore = false;
    /**
     * 当前页
     */
    private int curPage = 1;

    /**
     * Conversation id. It starts from the scheme JSON or the conversation entity and is replaced
     * by any non-empty sid a list response returns, which is also passed on to the upload helper.
     * Pushed messages and withdrawals are accepted only when their sid equals this value.
     */
    private String sid = "";
    private String title = "";
    private int type;
    /**
     * Read from the scheme JSON or from the "original" extra, defaulting to 0, and sent with every
     * list request, bury event and sent message.
     */
    private int original;//类型
    /**
     * True when the activity was started with a parsable "extrakey_jsonparam" JSON; fillData then
     * refreshes the red point counts 800 ms after each list response.
     */
    private boolean isPushData;

    private RecyclerView rcyMsgStack;

    /**
     * Passed to senInteractionMsg while a send is in flight. A back key release hides it when
     * visible, and fixSendLoadingHeight pads it above an open input panel.
     */
    private DataLoadView mSendDataLoadView;//发送中加载布局

    private SmartRefreshLayout smartRefreshLayout;

    private int userType;

    private Handler mHandler = new Handler(Looper.getMainLooper());

    private MsgStackBll msgStackBll;
    /**
     * The conversation being shown. It is built from scheme fields or parsed from the "group"
     * extra, and supplies sid, other-user info, type and page type to the rest of the class.
     */
    private MsgConversationEntity mMsgCollectItemEntity;

    /**
     * 输入框
     */
    private InputMenuView mInputMenuView;

    /**
     * 加载布局
     */
    private DataLoadEntity dataLoadEntity;

    /**
     * 数据列表
     */
    private MsgPrivateAdapter rCommonAdapter;

    /**
     * Message rows in display order, oldest first. It is created on the first successful list
     * response and handed to the adapter's constructor; older pages are inserted at index 0 and
     * new messages appended at the end.
     */
    private List<MsgItemEntity> gMsgItemEntityList;

    /**
     * 获取24小时
     */
    private boolean is24Hour;
    /**
     * Shared by formatMsgListTime and formatSingleMsgTime when they assign row times. It is
     * cleared before each page and before a full reformat in onResume, while single new messages
     * are formatted against whatever it holds at that moment.
     */
    private List<Long> filterTimeStamps;
    /**
     * Only set from the scheme JSON, where it becomes the other user's id in the assembled
     * conversation entity.
     */
    private String fromUserId = "";
    /**
     * True when the conversation type is 2; it only chooses which empty-list tip the loading view
     * shows.
     */
    private boolean mIsLikePage;//是否是点赞类型消息
    //接口类型
    private String pageType = "";

    //图片上传
    private MsgUploadBusiness mMsgUploadBusiness;

    /**
     * Id of the oldest loaded message, sent with the next page request. It is reset to an empty
     * string on a fresh load and taken from row 0 after each non-empty page.
     */
    private String mLastId = "";

    /**
     * Receives link-parse results for messages sent as type 5; objData[0] is the message id and
     * objData[1] the parsed link. A null link or a failed parse reaches resetMsgUrl with a null
     * entity, which returns without touching the list, so the row keeps its unparsed link.
     */
    private AbstractBusinessDataCallBack parseCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {
            String msgId = (String) objData[0];
            MsgLinkEntity msgLinkEntity = (MsgLinkEntity) objData[1];
            if (msgLinkEntity != null) {
                resetMsgUrl(msgId, msgLinkEntity);
            } else {
                resetMsgUrl(msgId, null);
            }
        }

        @Override
        public void onDataFail(int errStatus, String failMsg) {
            super.onDataFail(errStatus, failMsg);
            resetMsgUrl(failMsg, null);
        }
    };

    /**
     * Routes list responses: a success goes to fillData, a failure ends both the pull gesture and
     * the load-more state and records a show bury event.
     */
    private AbstractBusinessDataCallBack dataCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {
            fillData(objData);
        }

        @Override
        public void onDataFail(int errStatus, String failMsg) {
            super.onDataFail(errStatus, failMsg);
            smartRefreshLayout.finishLoadMore();
            smartRefreshLayout.finishRefresh();
            // Only a failed first load hides the input box; a failed older page leaves the input
            // as it was.
            if (!isLoadMore){
                mInputMenuView.setVisibility(View.GONE);
            }
            BuryUtil.show(R.string.me_show_05_29_001);
        }
    };

    /**
     * Created once in fillData. It orders pushed custom messages and calls back onAddCustomMessage
     * for new ones and onRecvRevertMsg for withdrawals.
     */
    private MsgCustomMessageQueue mMsgCustomMessageProcessor;

    /**
     * Raw scheme JSON from the intent; pageShowBury attaches it as "extra" when it is not empty.
     */
    private String mParamsJson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_interaction_mix_list);
        // Remembers the 24-hour clock setting so onResume can reformat row times if it changes
        // while the activity is in the background.
        is24Hour = PersonalsUtil.is24Hour();
        // initView must come first: initData reads mTitleBar and the input view, and initEvent
        // needs the refresh layout and input view found here.
        initView();
        initEvent();
        initData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent has to come first because initData and getSchemeData read getIntent(). The
        // whole load then runs again for the new intent with a fresh MsgStackBll and
        // MsgUploadBusiness and page 1, while the existing adapter is kept and only notified.
        setIntent(intent);
        initData();
    }

    @Override
    public void clearHttpRequest() {
        super.clearHttpRequest();
    }

    @Override
    public void onStatusBarConfig(StatusBarConfig statusBarConfig) {
        super.onStatusBarConfig(statusBarConfig);
        statusBarConfig.setEnableStatusBar(true);
        statusBarConfig.setStatusBarColor(R.color.COLOR_FFFFFF);
    }

    @Override
    protected Object getPvBuryParams() {
        // Page-view parameters: interface type, source and, when the conversation is known, its
        // creator id from MsgBusinessUtils.
        Map<String, Object> map = new HashMap<>();
        map.put("type", pageType);
        map.put("original", original);
        if (mMsgCollectItemEntity != null) {
            map.put("creator_id", MsgBusinessUtils.getFromUserId(mMsgCollectItemEntity));
        }
        return map;
    }

    private void initView() {
        // The title bar starts empty; initData sets its text and tag once the conversation is
        // known.
        mTitleBar = new AppTitleBar(this, "");
        mTitleBar.setTitleBackGround(ContextCompat.getColor(this, R.color.COLOR_FDFDFF));
        mTitleBar.setTitleTextColor(ContextCompat.getColor(this, R.color.COLOR_212831));
        rcyMsgStack = findViewById(R.id.rcy_msg_stack_list);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.srl_msg_stack_list);
        smartRefreshLayout.setRefreshHeader(new ImLoadingHeader(this));
        // Only the pull-down header is used, and it loads older pages, so load-more at the bottom
        // stays off.
        smartRefreshLayout.setEnableLoadMore(false);
        mSendDataLoadView = findViewById(R.id.dlv_send_dialog);
        mSendDataLoadView.setLoadingTextTips("发送中...");

        mInputMenuView = findViewById(R.id.mInputMenuView);
        mInputMenuView.setMeasureLinearLayout((MeasureRelativeLayout) findViewById(R.id.measureRelativeLayout));
        // Input settings: voice length between 1 and 60, text up to 1000 characters, voice
        // uploaded to OSS, and the input not cleared at the moment of sending; the send success
        // callback in sendMessage clears it instead.
        InputMenu.InputMenuBuilder numFormatConfig = new InputMenu.InputMenuBuilder();
        numFormatConfig
                .voiceLenghtMin(1)
                .voiceLenghtMax(60)
                .maxInputLength(1000)
                .sendClearInputNow(false)
                .voiceOssUpload(true)
                .voiceUseKeyboardHeight(true)
                .emojiUseKeyboardHeight(false)
                .picUseKeyboardHeight(false)
                .voiceUseAnim(true)
                .emojiUseAnim(true)
                .picUseAnim(true)
                .voiceRecoginzer(false);
        mInputMenuView.setInputMenu(InputMenu.builder(numFormatConfig));
    }

    /**
     * 添加图片选择
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the picture picker result; any other request code or a result other than
        // RESULT_OK is ignored.
        if (requestCode == 188 && resultCode == RESULT_OK) {
            List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
            if (localMedias != null && localMedias.size() > 0) {
                for (LocalMedia media : localMedias) {
                    //如果有压缩图就使用压缩图的地址，否则使用原图地址
                    String path = media.getPath();
                    String cutPath = media.getCompressPath();
                    if (!TextUtils.isEmpty(cutPath)) {
                        path = cutPath;
                    }

                    // Decodes the file only to read its pixel size and then recycles the bitmap. A
                    // file that fails to decode gets no row and is not uploaded.
                    Bitmap bitmap = XesImageUtils.getBitmap(path);
                    if (bitmap != null) {
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        bitmap.recycle();

                        addImageItem(path, width, height);
                    }
                }
            }
            // Runs after the loop even when nothing was added; startTasks begins uploading the
            // items queued by addImageItem, then the menu closes and the list scrolls down.
            rCommonAdapter.notifyDataSetChanged();
            if (mInputMenuView != null) {
                mInputMenuView.hideInputMenu();
            }
            mMsgUploadBusiness.startTasks();
            scrollToBottom();
        }
    }

    /**
     * Builds a local image row for the current user and queues it for upload. The row is appended
     * to gMsgItemEntityList, so that list must already exist from a successful load.
     */
    private void addImageItem(String path, int width, int height) {
        MsgItemEntity msgItemEntity = new MsgItemEntity();
        msgItemEntity.setTemplateId(5);
        msgItemEntity.setAuditStatus(1);
        msgItemEntity.setType(7);
        // The local id is "@" plus a random UUID; onUpdateImageStatusEvent later finds the row by
        // this id and replaces it with the entity the upload reports.
        msgItemEntity.setMsgId("@" + UUID.randomUUID().toString());
        // Timestamp in seconds, from milliseconds divided by 1000.
        msgItemEntity.setTimestamp(System.currentTimeMillis() / 1000);
        MsgUserInfo msgUserInfo = new MsgUserInfo();
        msgUserInfo.setAvatar(UserBll.getInstance().getMyUserInfoEntity().getHeadImg());
        msgUserInfo.setUserId(UserBll.getInstance().getMyUserInfoEntity().getStuId());
        msgItemEntity.setFromUserInfo(msgUserInfo);
        msgItemEntity.setMsgType(7);
        MsgImageEntity msgImageEntity = new MsgImageEntity();
        msgImageEntity.setHeight(height);
        msgImageEntity.setWidth(width);
        msgImageEntity.setFilePath(path);
        msgImageEntity.setUploadStatus(1);//本地状态
        msgItemEntity.setImageEntity(msgImageEntity);
        // A conversation without other-user info throws here; the exception is caught and the row
        // is still added, only without a target user id.
        try {
            msgItemEntity.setToUserId(mMsgCollectItemEntity.getOtherUserInfo().getUserId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        //赋值时间
        if (rCommonAdapter != null) {
            // Times are assigned only once the adapter exists, against the shared
            // filterTimeStamps.
            MsgBusinessUtils.formatSingleMsgTime(sid, filterTimeStamps, msgItemEntity);
        }
        gMsgItemEntityList.add(msgItemEntity);
        mMsgUploadBusiness.addTask(msgItemEntity);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateImageStatusEvent(UpdateImageStatusEvent updateImageStatusEvent) {
        // Replaces every row whose id equals the event's local id with the event's entity. The old
        // row's formatted time string is copied onto the new entity first, and the loop does not
        // stop at the first match, so duplicate ids would all get the same entity.
        if (updateImageStatusEvent != null) {
            //更新adapter上的相应的item数据
            if (rCommonAdapter != null && !XesEmptyUtils.isEmpty(rCommonAdapter.getDatas())) {
                MsgItemEntity msgItemEntity = updateImageStatusEvent.getMsgItemEntity();
                String localMsgId = updateImageStatusEvent.getLocalMsgId();
                for (int i = 0; i < rCommonAdapter.getDatas().size(); i++) {
                    String msgId = rCommonAdapter.getDatas().get(i).getMsgId();
                    String time = rCommonAdapter.getDatas().get(i).getTime();
                    if (TextUtils.equals(localMsgId, msgId)) {
                        msgItemEntity.setTime(time);
                        rCommonAdapter.getDatas().set(i, msgItemEntity);
                        rCommonAdapter.notifyItemChanged(i);

                        // Scrolls only when the replaced row is the last one.
                        if (i == rCommonAdapter.getDatas().size() - 1) {
                            scrollToBottom();
                        }
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickPreEvent(ClickPreImageEvent clickPreImageEvent) {
        //解析
        if (clickPreImageEvent != null) {
            if (rCommonAdapter != null && !XesEmptyUtils.isEmpty(rCommonAdapter.getDatas())) {
                String msgId = clickPreImageEvent.getMsgId();
                Rect rect = clickPreImageEvent.getRect();
                List<String> strings = new ArrayList<>();
                List<String> originalImgUrls = new ArrayList<>();
                List<Rect> rects = new ArrayList<>();
                String clickImgUrl = "";
                for (int i = 0; i < rCommonAdapter.getDatas().size(); i++) {
                    MsgItemEntity msgItemEntity = rCommonAdapter.getDatas().get(i);
                    String itemMsgId = msgItemEntity.getMsgId();
                    if (msgItemEntity.getType() == 7 && msgItemEntity.getAuditStatus() == 2 && msgItemEntity.getImageEntity() != null && msgItemEntity.getMsgType() == 7) {
                        MsgImageEntity msgXcImageEntity = msgItemEntity.getImageEntity();
                        // Display size from the stored width and height, used to request a resized
                        // cloud image for the gallery's normal list.
                        int[] imgSize = PersonalsUtil.calculationSize(msgXcImageEntity.getWidth(), msgXcImageEntity.getHeight());
                        String netUrl = msgXcImageEntity.getUrl();
                        // A local file path wins over the network url, for both the normal and the
                        // original list.
                        if (!TextUtils.isEmpty(msgXcImageEntity.getFilePath())) {
                            netUrl = msgXcImageEntity.getFilePath();
                        }
                        // Bounds stay parallel to the url lists: only the tapped row gets the
                        // event's rect, every other image row gets null.
                        if (TextUtils.equals(msgId, itemMsgId)) {
                            rects.add(rect);
                            clickImgUrl = netUrl;
                        } else {
                            rects.add(null);
                        }
                        String normalImg = ImageBusinessUtils.getCloudUrl(netUrl, imgSize[0], imgSize[1]);
                        strings.add(normalImg);
                        originalImgUrls.add(netUrl);
                    }
                }
                ImageGalleryEntity entity = new ImageGalleryEntity();
                entity.setNormalImgUrls(strings);
                entity.setOriginalImgUrls(originalImgUrls);
                entity.setImgBounds(rects);
                // Picks the last entry equal to the tapped url, so if two rows share that url the
                // later one is selected. clickImgUrl keeps its initial empty value when the tapped
                // row did not pass the filter.
                entity.setCurrentPosition(originalImgUrls.lastIndexOf(clickImgUrl));

                // Navigates to the preview route with the gallery entity and the tap's bury id and
                // parameters; the image count is shown when at least one image was collected, and
                // download is always offered.
                ARouter.getInstance()
                        .build("/contentcenter/pre_image")
                        .withParcelable("KEY_ENTITY", entity)
                        .withString("KEY_BURY_IMAGE_SAVE", clickPreImageEvent.getBuryId())
                        .withSerializable("KEY_BURY_IMAGE_SAVE_PARAMS", clickPreImageEvent.getBuryParams())
                        .withBoolean("KEY_SHOW_COUNT", originalImgUrls.size() > 0)
                        .withBoolean("KEY_SHOW_DOWN", true).navigation();
            }
        }
    }

    private void initEvent() {
        closeClearHttpRequest();
        // Registration is needed for the @Subscribe handlers above; onDestroy unregisters.
        EventBus.getDefault().register(this);
        // Registers this activity with the channel proxy; onDestroy unregisters it with the same
        // context.
        MsgStackChannelProxy.register(mContext, this);
        // Pulling down requests an older page with isLoadMore true and no full-screen loading
        // view.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestMsgList(true, false);
            }
        });

        mInputMenuView.setOnInputMenuListener(new OnInputMenuImplListener() {
            @Override
            public void onTxtSendClick(final String txt) {
                super.onTxtSendClick(txt);
                // Each send callback posts to the main thread before calling sendMessage.
                AppMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Text that is a pure url is sent as type 5, which gets link parsing after
                        // success; anything else goes as type 1, which also disables the send
                        // button while the request is in flight.
                        if (!PersonalsUtil.isPureUrl(txt)) {
                            sendMessage(1, txt, "", 0);
                        } else {
                            sendMessage(5, txt, "", 0);
                        }
                    }
                });
            }

            @Override
            public void onVoiceSend(final String voicePath, final int voiceLength, final String voiceType) {
                super.onVoiceSend(voicePath, voiceLength, voiceType);
                AppMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The voice length is multiplied by 1000 before sending, so 12 becomes
                        // 12000.
                        sendMessage(2, voicePath, voiceType, voiceLength * 1000);
                    }
                });
            }

            @Override
            public void onBigEmojiSend(final EmojiBean emoticonBean) {
                super.onBigEmojiSend(emoticonBean);
                AppMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A big emoji is sent as type 3 with its faceId as the text.
                        sendMessage(3, String.valueOf(emoticonBean.faceId), "", 0);
                    }
                });
            }

            @Override
            public void onInputExpand(boolean isExpand) {
                super.onInputExpand(isExpand);
                // Only expanding scrolls the list to the last row; collapsing leaves the position
                // unchanged.
                if (rcyMsgStack != null && isExpand) {
                    //展开时显示列表底部
                    if (gMsgItemEntityList != null && gMsgItemEntityList.size() > 0) {
                        rcyMsgStack.scrollToPosition(gMsgItemEntityList.size() - 1);
                    }
                }
            }

            @Override
            public void onInputLayoutChange() {
                super.onInputLayoutChange();
                //滑动条错位修复
                if (rcyMsgStack != null) {
                    if (gMsgItemEntityList != null && gMsgItemEntityList.size() > 0) {
                        rcyMsgStack.scrollToPosition(gMsgItemEntityList.size() - 1);
                    }
                }
            }

            @Override
            public void onVoiceStart() {
                super.onVoiceStart();
                // Starting a recording broadcasts a stop to any voice message that is playing.
                MsgBusinessUtils.sendStopVoiceBroadcast(MsgSingleMessageActivity.this);
            }
        });
    }

    private void sentMsgUpdateUI(MsgItemEntity msgItemEntity) {
        if (mInputMenuView != null) {
            mInputMenuView.clearInput();
        }
        int msgType = msgItemEntity.getMsgType();

        if (rCommonAdapter != null) {
            MsgBusinessUtils.formatSingleMsgTime(sid, filterTimeStamps, msgItemEntity);
        }

        if (5 == msgType) {
            if (msgItemEntity.getLinkEntity() != null && msgItemEntity.getLinkEntity().getStatus() != 3) {
                MsgLinkEntity msgLinkEntity = msgItemEntity.getLinkEntity();
                if (msgLinkEntity != null) {
                    msgLinkEntity.isParsing = true;
                    requestParseUrl(msgItemEntity.getMsgId(), msgLinkEntity.getUrl());
                }
            }
        }
        gMsgItemEntityList.add(msgItemEntity);

        if (rCommonAdapter != null) {
            rCommonAdapter.notifyDataSetChanged();
        }

        scrollToBottom();
    }

    /**
     * 对所有 ViewHolding 的点击做处理
     *
     * @param viewHolder
     */
    private void addTouchListener(MsgCardItem viewHolder) {
        // Tapping any row hides the input menu, and each delegate reports user actions such as
        // withdraw, re-edit and voice cards back to this activity through OnUserMsgHandleListener.
        viewHolder.setOnLayoutTouchListener(new MsgCardItem.OnLayoutTouchListener() {
            @Override
            public void onLayoutTouch() {
                if (mInputMenuView != null) {
                    mInputMenuView.hideInputMenu();
                }
            }
        });
        viewHolder.setOnMsgUserHandleListener(this);
    }

    private void initData() {
        // A new timestamp list on each run, so times formatted for an earlier intent do not carry
        // over.
        filterTimeStamps = new ArrayList<>();
        isPushData = getSchemeData();
        // Scheme launches carry only ids and names, so a minimal conversation entity is assembled
        // from the fields getSchemeData parsed.
        if (isPushData) {
            mMsgCollectItemEntity = new MsgConversationEntity();
            mMsgCollectItemEntity.setSid(sid);
            MsgUserInfo otherUserInfo = new MsgUserInfo();
            otherUserInfo.setUsername(title);
            otherUserInfo.setUserType(userType);
            otherUserInfo.setUserId(fromUserId);
            mMsgCollectItemEntity.setOtherUserInfo(otherUserInfo);
            mMsgCollectItemEntity.setType(type);
        } else {
            // Otherwise the conversation comes as JSON in the "group" extra; if it does not parse,
            // the activity finishes before any request is made.
            String json = getIntent().getStringExtra("group");
            original = getIntent().getIntExtra("original", 0);
            mMsgCollectItemEntity = JsonUtil.jsonToObject(json, MsgConversationEntity.class);

            if (mMsgCollectItemEntity == null) {
                finish();
                return;
            }

            sid = mMsgCollectItemEntity.getSid();
        }

        pageType = mMsgCollectItemEntity.getPageType();
        mIsLikePage = mMsgCollectItemEntity.getType() == 2;

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTitleBar.getTvCenterTitle().getLayoutParams();
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the center title is only as wide as its
        // text.
        layoutParams.width = -2;

        //标题数据初始化
        MsgUserInfo otherUserInfo = mMsgCollectItemEntity.getOtherUserInfo();
        if (otherUserInfo != null) {
            mTitleBar.setTitle(otherUserInfo.getUsername());
            // Tags appear only for conversation type 1: user type 3 gets the "老师" tag, 4 and 7 the
            // "官方" tag, 5 the "作者" tag, and any other user type none.
            if (1 == mMsgCollectItemEntity.getType()) {
                int userType = otherUserInfo.getUserType();
                switch (userType) {
                    case 3:
                        setTitleTag("老师");
                        break;
                    case 4:
                    case 7:
                        setTitleTag("官方");
                        break;
                    case 5:
                        setTitleTag("作者");
                        break;
                }
            }
        }

        msgStackBll = new MsgStackBll(this);
        mMsgUploadBusiness = new MsgUploadBusiness(this);
        // The upload helper shares this MsgStackBll and starts with the entity's sid; fillData
        // passes on a different sid if a response returns one.
        mMsgUploadBusiness.initMsgBll(msgStackBll, mMsgCollectItemEntity.getSid());

        //加载框初始化
        dataLoadEntity = new DataLoadEntity(R.id.rl_msg_loading, 1).setUnbindLoading(true)
                .setOverrideBackgroundColor(R.color.COLOR_FDFDFF)
                .setShowLoadingBackground(false);
        // The loading view covers R.id.rl_msg_loading and intercepts touches; the empty tip
        // depends on whether this is a like page.
        dataLoadEntity.setInterceptTouchEvent(true);
        if (mIsLikePage) {
            dataLoadEntity.setDataIsEmptyTip(R.string.personal_interaction_like_no_list);
        } else {
            dataLoadEntity.setDataIsEmptyTip(R.string.personal_msg_no_msgs);
        }
        // Shows the loading state before the request; requestMsgList passes dataLoadEntity only
        // for this first page.
        postDataLoadEvent(dataLoadEntity.beginLoading());

        requestMsgList(false, true);
    }

    private void pageShowBury() {
        // Reports a page show on each onResume with source, both user ids, user type, page type
        // and the scheme JSON when present. Nothing is sent without a conversation or other-user
        // info.
        if (mMsgCollectItemEntity == null) {
            return;
        }
        MsgUserInfo otherUserInfo = mMsgCollectItemEntity.getOtherUserInfo();
        if (otherUserInfo != null) {
            Map<String, String> map = new HashMap<>();
            map.put("original", String.valueOf(original));
            map.put("to_userid", UserBll.getInstance().getMyUserInfoEntity().getStuId());
            map.put("from_userid", String.valueOf(otherUserInfo.getUserId()));
            map.put("usertype", String.valueOf(otherUserInfo.getUserType()));
            map.put("type", mMsgCollectItemEntity.getPageType());
            if (!TextUtils.isEmpty(mParamsJson)) {
                map.put("extra", mParamsJson);
            }
            BuryUtil.show4("show_05_146_001", map);
        }
    }

    private boolean getSchemeData() {
        // Parses the "extrakey_jsonparam" extra into sid, title, type, userType, original and
        // fromUserId. It returns true only when the JSON parses, and missing keys fall back to
        // optString's empty string or optInt's 0. On a parse error it returns false and initData
        // reads the "group" extra instead.
        mParamsJson = getIntent().getStringExtra("extrakey_jsonparam");
        if (TextUtils.isEmpty(mParamsJson)) {
            return false;
        }
        try {
            JSONObject canshu = new JSONObject(mParamsJson);
            String schemeSid = canshu.optString("sid");
            String titleName = canshu.optString("title");
            int typePush = canshu.optInt("type");
            userType = canshu.optInt("userType");
            original = canshu.optInt("original", 0);
            fromUserId = canshu.optString("fromUserId", "");
            sid = schemeSid;
            title = titleName;
            type = typePush;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private void setTitleTag(String iconOrUrl) {
        // Plain text is shown as the tag directly; a value that is a pure url is loaded with Glide
        // and set as the tag's background with empty text. Calls while finishing, without a title
        // bar or with empty input do nothing.
        if (isFinishing()) {
            return;
        }
        if (mTitleBar == null) {
            return;
        }
        if (TextUtils.isEmpty(iconOrUrl)) {
            return;
        }
        TextView textView = mTitleBar.getTvTitleTag();
        if (textView != null) {
            if (!PersonalsUtil.isPureUrl(iconOrUrl)) {
                textView.setText(iconOrUrl);
                textView.setVisibility(View.VISIBLE);
                return;
            }
            // The tag stays hidden until the image arrives, and a cleared load changes nothing.
            Glide.with(this).load(iconOrUrl).into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    textView.setText("");
                    textView.setBackground(resource);
                    textView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
            });
        }
    }

    private void setTitleBarTitle(Drawable imgTitle) {
        if (isFinishing()) {
            return;
        }
        if (mTitleBar == null) {
            return;
        }
        if (imgTitle == null) {
            return;
        }
        mTitleBar.getTvCenterTitle().setCompoundDrawablePadding(XesDensityUtils.dp2px(6));
        mTitleBar.getTvCenterTitle().setCompoundDrawablesWithIntrinsicBounds(null, null, imgTitle, null);
    }

    /**
     * 更新数据
     *
     * @param isLoadMore
     */
    private void requestMsgList(boolean isLoadMore, boolean showLoading) {
        // Requests either page 1, resetting curPage and mLastId, or page curPage + 1 with the
        // oldest loaded id; curPage itself is advanced later in fillData. For example, after two
        // pages curPage is 2, so a pull asks for page 3 with mLastId set to the top row's id.
        this.isLoadMore = isLoadMore;
        int currentPage = 1;
        if (isLoadMore) {
            currentPage = curPage + 1;
        } else {
            curPage = 1;
            mLastId = "";
        }
        // dataLoadEntity is passed only for page 1; older pages pass null.
        msgStackBll.getInteraction(isLoadMore ? null : dataLoadEntity, String.valueOf(original), mMsgCollectItemEntity, currentPage, mLastId, dataCallBack);
    }

    /**
     * 解析地址
     *
     * @param msgId
     * @param url
     */
    private void requestParseUrl(String msgId, String url) {
        // The reply, keyed by msgId, comes back through parseCallBack to resetMsgUrl.
        msgStackBll.parseMsgUrl(msgId, url, parseCallBack);
    }

    private void resetMsgUrl(String msgId, MsgLinkEntity msgLinkEntity) {
        // Puts a parsed link on the matching row. It scans from the last row backward, stops at
        // the first match, refreshes that row and scrolls down; a null link, an empty id or an
        // empty list does nothing.
        if (msgLinkEntity == null || TextUtils.isEmpty(msgId)) {
            return;
        }
        if (rCommonAdapter == null || XesEmptyUtils.isEmpty(rCommonAdapter.getDatas())) {
            return;
        }
        int currentSize = rCommonAdapter.getItemCount() - 1;
        for (int i = currentSize; i >= 0; i--) {
            MsgItemEntity msgItemEntity = rCommonAdapter.getDatas().get(i);
            if (TextUtils.equals(msgItemEntity.getMsgId(), msgId)) {
                //更新解析数据
                msgItemEntity.setLinkEntity(msgLinkEntity);
                rCommonAdapter.notifyItemChanged(i);
                scrollToBottom();
                return;
            }
        }
    }

    /**
     * 填充数据
     *
     * @param objData
     */
    private void fillData(Object[] objData) {
        // Applies a list response: ends the pull, updates sid and input visibility, merges the
        // page into gMsgItemEntityList and, the first time, builds the adapter. On scheme launches
        // the red point counts are refreshed 800 ms later.
        if (isPushData) {
            rcyMsgStack.postDelayed(new Runnable() {
                @Override
                public void run() {
                    DigitRedPointMsgManager.getInstance().updateRequest(false, true, false);
                }
            }, 800);
        }
        //停止刷新
        smartRefreshLayout.closeHeaderOrFooter();
        // On the first successful response the row list is created and a read event is posted
        // once; later responses reuse the list.
        if (gMsgItemEntityList == null) {
            gMsgItemEntityList = new ArrayList<>();
            //修复已读未读状态
            EventBus.getDefault().post(new OnMsgCollectReadListener.ReadEvent());
        }
        MsgEntityList msgEntityList = (MsgEntityList) objData[0];
        // A null list returns here, after the row list and read event exist but before the adapter
        // is built.
        if (msgEntityList == null) {
            return;
        }
        String newSid = msgEntityList.sid;
        if (!TextUtils.isEmpty(newSid)) {
            sid = newSid;
            mMsgUploadBusiness.setsId(sid);
        }
        // Open chat status 1 shows the input box and any other value hides it. The placeholder is
        // set only when the box changes from hidden to visible.
        if (msgEntityList.getOpenChatStatus() == 1) {
            if (mInputMenuView.getVisibility() != View.VISIBLE) {
                mInputMenuView.setVisibility(View.VISIBLE);
                mInputMenuView.setDefaultHintText(msgEntityList.getInputPlaceholder());
            }
        } else {
            if (mInputMenuView.getVisibility() != View.GONE) {
                mInputMenuView.setVisibility(View.GONE);
            }
        }
        //停用下拉刷新
        smartRefreshLayout.setEnableRefresh(msgEntityList.getIsBottom() != 1);
        List<MsgItemEntity> msgEntityLists = msgEntityList.getList();
        // An older page advances curPage; a fresh load empties the current rows first.
        if (isLoadMore) {
            curPage++;
        } else {
            if (!gMsgItemEntityList.isEmpty()) {
                gMsgItemEntityList.clear();
            }
        }
        // Formats the page's times against a cleared filterTimeStamps, inserts the page above the
        // current rows and takes the new top row's id as mLastId. An empty page changes neither
        // the rows nor mLastId.
        if (!XesEmptyUtils.isEmpty(msgEntityLists)) {
            filterTimeStamps.clear();
            MsgBusinessUtils.formatMsgListTime(sid, original, filterTimeStamps, msgEntityLists);
            gMsgItemEntityList.addAll(0, msgEntityLists);
            mLastId = gMsgItemEntityList.get(0).getMsgId();
        }
        // The adapter, push queue and delegates are created only once; later responses only notify
        // the adapter.
        if (rCommonAdapter == null) {
            rCommonAdapter = new MsgPrivateAdapter(this, gMsgItemEntityList);
            if (mMsgCustomMessageProcessor == null) {
                mMsgCustomMessageProcessor = new MsgCustomMessageQueue();
                mMsgCustomMessageProcessor.setOnProcessCustomMessageListener(this);
                mMsgCustomMessageProcessor.setOnProcessCustomMessageRevertListener(this);
            }
            if (!XesEmptyUtils.isEmpty(gMsgItemEntityList)) {
                // Reports the newest row's id as the sync point for unread counts when the first
                // page has rows.
                EventBus.getDefault().post(new SyncUnReadNumEvent(sid, gMsgItemEntityList.get(gMsgItemEntityList.size() - 1).getMsgId()));
            }

            //1私信（互动1v1）
            addPrivateItem();
            //2互动点赞
            MsgInteractionLikeItem msgInteractionLikeItem = new MsgInteractionLikeItem();
            // Each delegate gets the same touch and action wiring through addTouchListener before
            // it is registered.
            addTouchListener(msgInteractionLikeItem);
            rCommonAdapter.addItemViewDelegate(msgInteractionLikeItem);
            //3班级
            MsgPrivateInteractionClassItem msgPrivateInteractionClassItem = new MsgPrivateInteractionClassItem();
            addTouchListener(msgPrivateInteractionClassItem);
            rCommonAdapter.addItemViewDelegate(msgPrivateInteractionClassItem);
            //4混合消息
            MsgPrivateInteractionMixItem msgPrivateInteractionMixItem = new MsgPrivateInteractionMixItem();
            addTouchListener(msgPrivateInteractionMixItem);
            rCommonAdapter.addItemViewDelegate(msgPrivateInteractionMixItem);
            //5系统混合消息
            MsgSystemMixItem msgSystemMixItem = new MsgSystemMixItem();
            addTouchListener(msgSystemMixItem);
            rCommonAdapter.addItemViewDelegate(msgSystemMixItem);
            //6系统互动混合消息
            MsgSystemInteractionMixItem msgSystemInteractionMixItem = new MsgSystemInteractionMixItem();
            addTouchListener(msgSystemInteractionMixItem);
            rCommonAdapter.addItemViewDelegate(msgSystemInteractionMixItem);

            // A plain vertical LinearLayoutManager, which scrollToBottom and the load-more branch
            // below cast back to.
            rcyMsgStack.setLayoutManager(new LinearLayoutManager(this));
            rcyMsgStack.setAdapter(rCommonAdapter);
        } else {
            rCommonAdapter.notifyDataSetChanged();
        }
        // A fresh load scrolls to the newest row and, 30 ms later, restores a saved draft if the
        // input is visible and the draft is not empty.
        if (!isLoadMore) {
            scrollToBottom();
            //填充草稿
            AppMainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mMsgCollectItemEntity != null) {
                        // Drafts are keyed by "teacher_stu_msg" and the conversation sid, the same
                        // keys finish() saves under.
                        String draft = DraftUtil.getDraft("teacher_stu_msg", mMsgCollectItemEntity.getSid());
                        if (mInputMenuView != null && mInputMenuView.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(draft)) {
                            mInputMenuView.setDraft(draft);
                        }
                    }
                }
            }, 30);
        } else {
            // After an older page, the last row of that page is scrolled to the top. It now sits
            // at index size - 1, just above the rows shown before; with 20 new rows that is index
            // 19.
            if (!XesEmptyUtils.isEmpty(msgEntityLists)) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) rcyMsgStack.getLayoutManager();
                layoutManager.scrollToPositionWithOffset(msgEntityLists.size() - 1, 0);
            }
        }
    }

    /**
     * Registers the one-to-one message delegates, each wired through addTouchListener; the picture
     * delegate also gets mMsgUploadBusiness as its picture provider.
     */
    private void addPrivateItem() {
        //私信0撤回消息
        MsgPrivateWithdrawItem msgPrivateWithdrawItem = new MsgPrivateWithdrawItem();
        addTouchListener(msgPrivateWithdrawItem);
        rCommonAdapter.addItemViewDelegate(msgPrivateWithdrawItem);
        //私信1视频消息
        MsgPrivateVideoItem msgPrivateVideoItem = new MsgPrivateVideoItem();
        addTouchListener(msgPrivateVideoItem);
        rCommonAdapter.addItemViewDelegate(msgPrivateVideoItem);

        //私信2录音卡片
        MsgPrivateVoiceCardItem msgPrivateVoiceCardItem = new MsgPrivateVoiceCardItem();
        addTouchListener(msgPrivateVoiceCardItem);
        rCommonAdapter.addItemViewDelegate(msgPrivateVoiceCardItem);

        //私信3业务消息
        MsgPrivateBusinessItem msgPrivateBusinessItem = new MsgPrivateBusinessItem();
        addTouchListener(msgPrivateBusinessItem);
        rCommonAdapter.addItemViewDelegate(msgPrivateBusinessItem);

        //私信4纯文本
        MsgPrivateTextItem msgPrivateTextItem = new MsgPrivateTextItem();
        addTouchListener(msgPrivateTextItem);
        rCommonAdapter.addItemViewDelegate(msgPrivateTextItem);
        //私信5链接消息
        MsgPrivateUrlItem msgPrivateUrlItem = new MsgPrivateUrlItem();
        addTouchListener(msgPrivateUrlItem);
        rCommonAdapter.addItemViewDelegate(msgPrivateUrlItem);
        //私信6语音消息
        MsgPrivateVoiceItem msgPrivateVoiceItem = new MsgPrivateVoiceItem();
        addTouchListener(msgPrivateVoiceItem);
        rCommonAdapter.addItemViewDelegate(msgPrivateVoiceItem);
        //私信7表情消息
        MsgPrivateStickersItem msgPrivateStickersItem = new MsgPrivateStickersItem();
        addTouchListener(msgPrivateStickersItem);
        rCommonAdapter.addItemViewDelegate(msgPrivateStickersItem);
        //私信8图片消息
        MsgPrivatePicItem msgPrivatePicItem = new MsgPrivatePicItem();
        addTouchListener(msgPrivatePicItem);
        //图片提供者
        msgPrivatePicItem.setPicProvider(mMsgUploadBusiness);
        rCommonAdapter.addItemViewDelegate(msgPrivatePicItem);
        //私信9不支持的消息
        MsgPrivateNoSupportItem msgPrivateNoSupportItem = new MsgPrivateNoSupportItem();
        addTouchListener(msgPrivateNoSupportItem);
        rCommonAdapter.addItemViewDelegate(msgPrivateNoSupportItem);
        //系统10不支持的消息
        MsgSystemNoSupportItem msgSystemNoSupportItem = new MsgSystemNoSupportItem();
        addTouchListener(msgSystemNoSupportItem);
        rCommonAdapter.addItemViewDelegate(msgSystemNoSupportItem);

        MsgPrivateInteractionQuoteItem msgPrivateInteractionQuoteItem = new MsgPrivateInteractionQuoteItem();
        addTouchListener(msgPrivateInteractionQuoteItem);
        rCommonAdapter.addItemViewDelegate(msgPrivateInteractionQuoteItem);
    }

    /**
     * 发送消息
     *
     * @param txt
     */
    private void sendMessage(final int msgType, String txt, String voiceType, int voiceLength) {
        // Nothing is sent without a conversation sid or with empty content.
        if (mMsgCollectItemEntity == null || TextUtils.isEmpty(mMsgCollectItemEntity.getSid())) {
            return;
        }
        if (TextUtils.isEmpty(txt)) {
            return;
        }
        // Only type 1 text disables the send button; both failure callbacks turn it back on for
        // that type.
        if (msgType == 1) {
            setSendViewEnable(false);
        }
        // Sets the sending view's padding before the request shows it.
        fixSendLoadingHeight();
        // Sends the current user's id, the sid, the type, the content and the voice fields, with
        // the sending view handed over for the request.
        msgStackBll.senInteractionMsg(mSendDataLoadView, UserBll.getInstance().getMyUserInfoEntity().getStuId(), mMsgCollectItemEntity.getSid(),
                msgType, txt, voiceType, voiceLength, "", "", new AbstractBusinessDataCallBack() {
                    @Override
                    public void onDataSucess(Object... objData) {
                        if (mInputMenuView != null) {
                            mInputMenuView.clearInput();
                        }
                        MsgItemEntity msgPrivateItemEntity = (MsgItemEntity) objData[0];
                        if (rCommonAdapter != null) {
                            MsgBusinessUtils.formatSingleMsgTime(sid, filterTimeStamps, msgPrivateItemEntity);
                        }
                        // For type 5, a link whose status is not 3 is marked as parsing and sent
                        // to requestParseUrl; the result later reaches resetMsgUrl by message id.
                        if (5 == msgType && msgPrivateItemEntity.getLinkEntity() != null) {
                            if (msgPrivateItemEntity.getLinkEntity().getStatus() != 3) {
                                MsgLinkEntity msgLinkEntity = msgPrivateItemEntity.getLinkEntity();
                                if (msgLinkEntity != null) {
                                    msgLinkEntity.isParsing = true;
                                    requestParseUrl(msgPrivateItemEntity.getMsgId(), msgLinkEntity.getUrl());
                                }
                            }
                        }
                        // The returned row is stamped with this page's source and appended at the
                        // end.
                        msgPrivateItemEntity.setOriginal(original);
                        gMsgItemEntityList.add(msgPrivateItemEntity);

                        if (rCommonAdapter != null) {
                            rCommonAdapter.notifyDataSetChanged();
                        }

                        scrollToBottom();
                    }

                    @Override
                    public void onDataFail(int errStatus, String failMsg) {
                        super.onDataFail(errStatus, failMsg);
                        if (msgType == 1) {
                            setSendViewEnable(true);
                        }
                    }

                    @Override
                    public void onDataFail(int errStatus, String failMsg, int code) {
                        super.onDataFail(errStatus, failMsg, code);
                        if (msgType == 1) {
                            setSendViewEnable(true);
                        }
                    }
                });
    }

    /**
     * 滚动到最底部
     */
    private void scrollToBottom() {
        // Jumps to the last row at once, then after 50 ms, if the last row has a laid-out view,
        // aligns it again with offset 0. Does nothing when there is no list or no rows.
        if (rcyMsgStack == null) {
            return;
        }
        if (rCommonAdapter == null || XesEmptyUtils.isEmpty(rCommonAdapter.getDatas())) {
            return;
        }
        rcyMsgStack.scrollToPosition(rCommonAdapter.getItemCount() - 1);
        rcyMsgStack.postDelayed(new Runnable() {
            @Override
            public void run() {
                LinearLayoutManager layoutManager = (LinearLayoutManager) rcyMsgStack.getLayoutManager();
                View lastView = layoutManager.findViewByPosition(rCommonAdapter.getItemCount() - 1);
                if (lastView != null) {
                    layoutManager.scrollToPositionWithOffset(rCommonAdapter.getItemCount() - 1, 0);
                }
            }
        }, 50);
    }

    /**
     * 修复当输入时屏幕的高度
     */
    private void fixSendLoadingHeight() {
        // Gives the sending view 250 dp of bottom padding while the input menu is expanded with a
        // panel other than the soft keyboard, and no padding otherwise.
        if (mSendDataLoadView == null) {
            return;
        }
        if (mInputMenuView == null) {
            return;
        }
        if (mInputMenuView.isExpend() && mInputMenuView.getInputMenuType() != InputMenuView.INPUTMENU_TYEP_SOFTKEYBOARD) {
            mSendDataLoadView.setPadding(0, 0, 0, XesDensityUtils.dp2px(250));
        } else {
            mSendDataLoadView.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * 设置发送按钮
     *
     * @param enable
     */
    public void setSendViewEnable(boolean enable) {
        if (mInputMenuView != null) {
            mInputMenuView.setSendViewEnable(enable);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mInputMenuView != null) {
            // Forwards the lifecycle to the input view, which is passed this activity.
            mInputMenuView.onResume(this);
        }

        // Fires the page show bury on every resume, not only the first.
        pageShowBury();
        // If the 24-hour setting changed while away, all row times are recomputed with a cleared
        // filterTimeStamps, the list refreshes and the stored setting is updated.
        if (is24Hour != PersonalsUtil.is24Hour()) {
            if (rCommonAdapter != null && !XesEmptyUtils.isEmpty(rCommonAdapter.getDatas())) {
                filterTimeStamps.clear();
                MsgBusinessUtils.formatMsgListTime(sid, original, filterTimeStamps, rCommonAdapter.getDatas());
                rCommonAdapter.notifyDataSetChanged();
            }
            is24Hour = PersonalsUtil.is24Hour();
        }
    }

    @Override
    public void finish() {
        // Replaces the draft for this sid with the current input before finishing. It is skipped
        // when there is no conversation, as in the early finish in initData.
        if (mMsgCollectItemEntity != null && mInputMenuView != null) {
            DraftUtil.deleteDraft("teacher_stu_msg", mMsgCollectItemEntity.getSid());
            DraftUtil.saveDraft("teacher_stu_msg", mMsgCollectItemEntity.getSid(), mInputMenuView.getInputContent());
        }
        super.finish();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // While the sending view is visible, releasing back only hides it and consumes the event,
        // so the activity stays open.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                if (mSendDataLoadView != null && mSendDataLoadView.getVisibility() == View.VISIBLE) {
                    mSendDataLoadView.hideLoadingView();
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onBackPressed() {
        // The input menu gets the back press first; only if it does not consume it does the
        // activity go back.
        boolean popConsumed = false;
        if (mInputMenuView != null) {
            popConsumed = mInputMenuView.onBackPressed();
        }
        if (popConsumed) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Stops the upload and push queue, reports the newest row as read, unregisters listeners,
        // clears emoji data and the picture cache, and releases voice playback.
        if (mMsgUploadBusiness != null) {
            mMsgUploadBusiness.onDestroy();
        }

        if (mMsgCustomMessageProcessor != null) {
            mMsgCustomMessageProcessor.onDestroy();
        }

        // Resets the read count on the last row's id; skipped when no rows were loaded.
        if (rCommonAdapter != null && !XesEmptyUtils.isEmpty(rCommonAdapter.getDatas())) {
            msgStackBll.reSetMsgReadNum(sid, rCommonAdapter.getDatas().get(rCommonAdapter.getItemCount() - 1).getMsgId(), null);
        }
        MsgStackChannelProxy.unregister(mContext, this);
        EmojiUtils.clearDatas();
        PictureSelectorCompat.deleteCacheDirFile(this);
        if (mHandler != null) {
            try {
                mHandler.removeCallbacksAndMessages(null);
            } catch (Exception e) {
                XrsCrashReport.postCatchedException(e);
            }
        }
        EventBus.getDefault().unregister(this);
        if (mInputMenuView != null) {
            mInputMenuView.onDestroy();
        }

        MsgBusinessUtils.sendStopVoiceBroadcast(this);
        //销毁语音播放资源
        MediaPlayerSingleton.release(this);
        super.onDestroy();
    }

    public static void start(Activity activity, String json, int original) {
        // Normal entry: the conversation entity as JSON in "group", read by initData's non-scheme
        // branch.
        Intent intent = new Intent(activity, MsgSingleMessageActivity.class);
        intent.putExtra("group", json);
        intent.putExtra("original", original);
        activity.startActivity(intent);
    }

    public static void start(Activity activity, String paramsjson) {
        // Scheme entry: the parameters JSON that getSchemeData parses.
        Intent intent = new Intent(activity, MsgSingleMessageActivity.class);
        intent.putExtra("extrakey_jsonparam", paramsjson);
        activity.startActivity(intent);
    }

    /**
     * 解析自定义消息
     *
     * @param customMessage
     */
    @Override
    public void onReceiveCustomMessage(String customMessage) {
        // Pushed messages are queued and handed back through the queue's callbacks; before the
        // first successful load there is no queue and they are dropped.
        if (mMsgCustomMessageProcessor != null) {
            mMsgCustomMessageProcessor.addMsg(customMessage);
            mMsgCustomMessageProcessor.checkTask();
        }
    }

    @Override
    public void onAddCustomMessage(final MsgCustomEntity msgCustomEntity) {
        // Any exception, including a null conversation or message, ends the call silently.
        try {
            // Accepts only messages for this sid, and only once the adapter exists.
            if (rCommonAdapter == null || rCommonAdapter.getDatas() == null) {
                return;
            }
            if (!TextUtils.equals(msgCustomEntity.getConversation().getSid(), sid)) {
                return;
            }
            MsgItemEntity message = msgCustomEntity.getMessage();

            //本地添加sid数据
            message.setSid(sid);

            // A message id already in the list is ignored. Otherwise the unread sync id is
            // updated, the row gets its time and is appended, and the read count is reset on the
            // new id.
            List<MsgItemEntity> datas = rCommonAdapter.getDatas();
            if (!MsgBusinessUtils.isExistMsg(message.getMsgId(), datas)) {
                EventBus.getDefault().post(new SyncUnReadNumEvent(sid, MsgBusinessUtils.updateNewestId(message.getMsgId(), rCommonAdapter.getDatas())));
                MsgBusinessUtils.formatSingleMsgTime(sid, filterTimeStamps, message);
                rCommonAdapter.getDatas().add(message);
                rCommonAdapter.notifyDataSetChanged();
                scrollToBottom();
                //通知本地以及服务器刷新未读消息人数
                msgStackBll.reSetMsgReadNum(sid, message.getMsgId(), null);
            }
        } catch (Exception e) {

        }

    }

    /**
     * 接收到撤回消息
     *
     * @param msgCustomEntity
     */
    @Override
    public void onRecvRevertMsg(final MsgCustomEntity msgCustomEntity) {
        // For a withdrawal in this conversation, MsgBusinessUtils turns the matching row into a
        // withdrawn row and the list refreshes. A missing message stops early, and other
        // exceptions are swallowed.
        try {
            if (rCommonAdapter == null || rCommonAdapter.getDatas() == null) {
                return;
            }
            if (!TextUtils.equals(msgCustomEntity.getConversation().getSid(), sid)) {
                return;
            }
            MsgItemEntity message = msgCustomEntity.getMessage();
            if (message == null) return;
            MsgBusinessUtils.rmConvert2WithdrawMsg(rCommonAdapter.getDatas(), message, message.getMsgId());
            rCommonAdapter.notifyDataSetChanged();
            scrollToBottom();
        } catch (Exception e) {

        }
    }

    /**
     * 用户自己撤回消息
     *
     * @param msgItemEntity
     */
    @Override
    public void onUserWithdraw(MsgItemEntity msgItemEntity) {
        // Asks the server to withdraw. The row is converted locally and its bury entry dropped
        // from the adapter only on success, and only if the message's sid is this conversation.
        msgStackBll.userWithdrawMsg(msgItemEntity, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                try {
                    if (rCommonAdapter == null || rCommonAdapter.getDatas() == null) {
                        return;
                    }
                    if (!TextUtils.equals(msgItemEntity.getSid(), sid)) {
                        return;
                    }
                    String msgId = msgItemEntity.getMsgId();
                    MsgBusinessUtils.rmConvert2WithdrawMsg(rCommonAdapter.getDatas(), msgId);
                    rCommonAdapter.removeBuryItem(msgId);
                    rCommonAdapter.notifyDataSetChanged();
                    scrollToBottom();
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * 重新编辑
     *
     * @param msgItemEntity
     */
    @Override
    public void onUserReEditAfterWithdraw(MsgItemEntity msgItemEntity) {
        try {
            if (mInputMenuView != null) {
                // Rebuilds the row's typed entities from its JSON first, so templateId 1 can fill
                // the input with its text and templateId 4 with its link url. Other templates add
                // nothing but still refresh the list and open the input menu.
                MsgBusinessUtils.jsonConvertEntity(msgItemEntity);

                int templateId = msgItemEntity.getTemplateId();
                if (templateId == 1 && msgItemEntity.getTextEntity() != null) {
                    mInputMenuView.addInputTextContent(msgItemEntity.getTextEntity().getContent(), true);
                } else if (templateId == 4 && msgItemEntity.getLinkEntity() != null) {
                    mInputMenuView.addInputTextContent(msgItemEntity.getLinkEntity().getUrl(), true);
                }

                rCommonAdapter.notifyDataSetChanged();
                scrollToBottom();
                mInputMenuView.showInputMenu();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开启录音卡片
     *
     * @param msgItemEntity
     */
    @Override
    public void onUserOpenVoiceCard(MsgItemEntity msgItemEntity) {
        // Shows the recording dialog for this card; the send listener below runs when the user
        // sends a recording from it.
        MsgVoiceCardDialog msgVoiceCardDialog = MsgVoiceCardDialog.newInstance(this, msgItemEntity);
        msgVoiceCardDialog.setOnVoiceCardSendListener(voiceSendListener -> {
            MsgVoiceCardEntity voiceCardEntity = msgItemEntity.getVoiceCardEntity();
            // The student data is created if missing, then gets the recording url and the duration
            // times 1000, so 8 becomes 8000, before sendVoiceCardMsg sends the same entity.
            if (voiceCardEntity.studentData == null) {
                voiceCardEntity.studentData = new MsgVoiceCardEntity.StudentData();
            }
            voiceCardEntity.studentData.url = voiceSendListener.httpPath;
            voiceCardEntity.studentData.duration = voiceSendListener.duration * 1000;
            msgStackBll.sendVoiceCardMsg(msgItemEntity, new AbstractBusinessDataCallBack() {
                @Override
                public void onDataSucess(Object... objData) {
                    // On success the card's isShow becomes 1, the dialog closes and the list
                    // refreshes.
                    msgItemEntity.getVoiceCardEntity().isShow = 1;
                    msgVoiceCardDialog.cancelDialog();
                    rCommonAdapter.notifyDataSetChanged();
                }
            });
        });

        msgVoiceCardDialog.showDialog();
    }

    /**
     * 领取卡片奖励
     *
     * @param msgItemEntity
     */
    @Override
    public void onUserClickVoiceCardGift(MsgItemEntity msgItemEntity) {
        // Claims the card's reward through msgStackBll and refreshes the whole list on success;
        // this code does not change the entity itself.
        msgStackBll.userClickVoiceCardGift(msgItemEntity, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                rCommonAdapter.notifyDataSetChanged();
            }
        });
    }

}
