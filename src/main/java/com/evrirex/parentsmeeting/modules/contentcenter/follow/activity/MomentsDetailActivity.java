/*
 * Shows one moment item in detail: it parses the item id and scroll hints from a JSON intent
 * extra, requests the detail through the view model, and renders it into a header view placed
 * inside the comment list. The header holds the creator bar, the title with topics, the images,
 * the reader audio, the knowledge nebula and the exercises, and the bottom toolbar handles like
 * and share. A bitmask tracks four loads (comments, big image, web, answers), and once all are in,
 * it can scroll to the comments or the knowledge section one time. EventBus follow, login and
 * comment-deletion events keep the screen current between onCreate registration and onDestroy
 * unregistration.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.follow.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.sharebusiness.http.GrowthSystemHttpManager;
import com.evrirex.common.entity.ImageGalleryEntity;
import com.evrirex.common.entity.MomentEntity;
import com.evrirex.common.event.AppEvent;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.share.business.login.LoginActionEvent;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.common.util.HandleHtmlTagUtil;
import com.evrirex.common.util.NineGridViewUtils;
import com.evrirex.common.widget.personheart.VideoCollect;
import com.evrirex.common.widget.personheart.VideoCollectLayout;
import com.evrirex.contentcommon.Utils.ShareLog;
import com.evrirex.contentcommon.comment.CommentView;
import com.evrirex.contentcommon.comment.entity.BubbleInfoBean;
import com.evrirex.contentcommon.comment.entity.DeleteCommentEvent;
import com.evrirex.contentcommon.comment.listener.OnDataLoadedListener;
import com.evrirex.contentcommon.comment.store.CommentType;
import com.evrirex.contentcommon.comment.view.CtVideoCommentDetailView;
import com.evrirex.contentcommon.entity.AnswerResultEntity;
import com.evrirex.contentcommon.view.exercise.bean.ExerciseBuryBean;
import com.evrirex.contentcommon.view.exercise.listener.OnMoreExerciseListener;
import com.evrirex.contentcommon.view.knowledgenebula.bean.KnowledgeNebulaBuryBean;
import com.evrirex.lib.contentbase.base.BaseActivity;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.os.XesDeviceYearClass;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.UIData;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.config.AppSDkInfo;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.framework.utils.EventBusUtil;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.framework.utils.listener.LinkMovementClickMethod;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.lib.imageloader.transformation.RoundedCornersTransformation;
import com.evrirex.lib.log.Loger;
import com.evrirex.lib.share.ShareFragment;
import com.evrirex.lib.share.entity.ShareEntity;
import com.evrirex.lib.share.entity.XesShareEntity;
import com.evrirex.lib.share.listener.XesShareClickListener;
import com.evrirex.lib.share.listener.XesShareListener;
import com.evrirex.parentsmeeting.module.audio.reader.ReaderAudioPlayerView;
import com.evrirex.parentsmeeting.module.browser.provider.WebFunctionProvider;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.databinding.ActivityMomentsDetailBinding;
import com.evrirex.parentsmeeting.modules.contentcenter.databinding.ContentMomentsDetailBinding;
import com.evrirex.parentsmeeting.modules.contentcenter.follow.bean.MomentDetailBean;
import com.evrirex.parentsmeeting.modules.contentcenter.follow.iBury.IMomentsDetailBurySender;
import com.evrirex.parentsmeeting.modules.contentcenter.follow.viewmodel.MomentsDetailViewModel;
import com.evrirex.parentsmeeting.modules.contentcenter.follow.widget.RecommendView;
import com.evrirex.parentsmeeting.modules.contentcenter.follow.widget.UserExpandHeaderBar;
import com.evrirex.parentsmeeting.modules.contentcenter.gallery.ImageGalleryActivity;
import com.evrirex.parentsmeeting.modules.contentcenter.utils.CommonConvertUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.utils.TopicLog;
import com.evrirex.parentsmeeting.modules.contentcenter.widget.title.NormalShareTitleBar;
import com.evrirex.parentsmeeting.share.business.comment.LikeEvent;
import com.evrirex.parentsmeeting.share.business.follow.FollowEvent;
import com.evrirex.parentsmeeting.widget.XesGrowthToast;
import com.evrirex.ui.widget.NineGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The viewModel and bindingView used throughout are inherited from the base class, typed by these
 * two parameters.
 */
public class MomentsDetailActivity extends BaseActivity<MomentsDetailViewModel, ActivityMomentsDetailBinding> {

    private static final int LOAD_STATE_DEFAULT = 0;

    /**
     * Each flag has its own bit, so the four load callbacks can OR themselves into loadState in
     * any order; all four together make 0x0F.
     */
    private static final int COMMENTS_LOAD_SUCCESSED = 0x01;
    private static final int WEBVIEW_LOAD_SUCCESSED = 0x02;
    private static final int ANSWERS_LOAD_SUCCESSED = 0x04;
    private static final int BIG_IMG_LOAD_SUCCESSED = 0x08;

    /**
     * 0x1F also sets a fifth bit (0x10) beyond the four flags, so once loadState holds it, the
     * equality test in isAllLoaded can never match again and further ORs leave it at 0x1F; the
     * scroll in pendingToCommentTop therefore fires at most once per reset.
     */
    private static final int LOAD_STATE_INVALIDATE = 0x1F;
    /**
     * Binding of the header inflated in initCommentView and attached to the comment list; it is
     * null until then, so every header access assumes initView has already run.
     */
    private ContentMomentsDetailBinding headerLayoutBinding;
    private static final int COUNT_PAGE = 1;
    /**
     * 加载状态机
     */
    private int loadState = LOAD_STATE_DEFAULT;
    /**
     * Item id taken from the intent JSON; when it is empty, initData requests nothing.
     */
    private String mTempId;
    private String prePageUid;//上一页面pageuid
    /**
     * A value of "1" asks pendingToCommentTop to scroll to the comment list once everything has
     * loaded.
     */
    private String localComment;
    /**
     * A value of "2" asks pendingToCommentTop to scroll to the knowledge nebula section once
     * everything has loaded.
     */
    private String locationType;
    private String spaceClassId;
    private String fromType;
    /**
     * Inflated from the ViewStub on the first error and reused for later errors.
     */
    private View vErrorLayout;
    /**
     * Last successfully loaded detail; onStrategyRecommend reads it when the comment list finishes
     * loading.
     */
    private MomentDetailBean mDetailBean;
    /**
     * Open share panel; it is kept only until onActivityResult forwards one result to it.
     */
    private ShareFragment shareFragment;
    private WebFunctionProvider webFunctionProvider;
    /**
     * Static, so it is shared by all instances: a tap on a recommendation sets it, and the next
     * instance's initView reads and clears it so that instance skips
     * adjustActivityUpperLimitThree.
     */
    private static boolean IS_RECOMMEND;
    
    /**
     * False while the comment recorder is showing; image taps then show a toast instead of opening
     * the gallery.
     */
    private boolean isClickEnable = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Parses the intent before the layout is set, so the fields read by later setup steps are
        // already filled.
        initIntent();
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_moments_detail);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come before initIntent because initIntent reads getIntent(); reset()
        // clears the load bits so the one-time scroll can fire again for the new item. If the new
        // intent has no JSON extra, the old fields remain and the same item is requested again.
        setIntent(intent);
        reset();
        // 重新调用initIntent解析数据
        // 重新去请求数据
        initIntent();
        initData();
    }

    @Override
    protected void initView() {
        // An instance opened from a recommendation tap skips the trimming of older detail screens;
        // the flag is then cleared so later opens trim again.
        if (!IS_RECOMMEND) {
            adjustActivityUpperLimitThree();
        }
        IS_RECOMMEND = false;
        bindingView.momentsToolbarBtv.setVisibility(View.VISIBLE);
        bindingView.momentsToolbarBtv.setBurySender(viewModel.getBottomToolBar());
        bindingView.ablMoments.setVisibility(View.VISIBLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Removing the outline provider drops the app bar's outline-based elevation shadow, an
            // API that exists only from Lollipop on.
            bindingView.ablMoments.setOutlineProvider(null);
        }

        //设置头部布局以及评论布局
        XesBarUtils.setTransparentForImageView(this, null);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            XesBarUtils.setLightStatusBar(this, true);
        }
        // Must run before anything touches headerLayoutBinding, including
        // setContentViewsVisibility below.
        initCommentView();

        bindingView.momentsDetailsCollTitlebar.setRightViewVisibility(View.GONE);

        // The creator bar and bottom toolbar stay invisible until a load succeeds and
        // onHideNetError reveals them.
        setContentViewsVisibility(View.INVISIBLE);
    }

    /**
     * optString yields an empty string for a missing key, and malformed JSON finishes the
     * activity. With no extra at all, every field keeps its previous value.
     */
    private void initIntent() {
        Intent intent = getIntent();
        String jsonParam = intent.getStringExtra("extrakey_jsonparam");
        if (!TextUtils.isEmpty(jsonParam)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonParam);
                mTempId = jsonObject.optString("itemId");
                prePageUid = jsonObject.optString("prepageuid-h5");
                localComment = jsonObject.optString("localComment");
                locationType = jsonObject.optString("locationType");
                spaceClassId = jsonObject.optString("spaceClassId");
                fromType = jsonObject.optString("fromType");
            } catch (Exception e) {
                e.printStackTrace();
                finish();
            }
        }
    }

    @Override
    protected void initData() {
        // With an empty id nothing is requested and the loading view is never shown.
        if (!TextUtils.isEmpty(mTempId)) {
            requestMomentsDetail(mTempId, fromType);
        }
    }

    /**
     * Each call subscribes a new lifecycle-bound observer to the LiveData that the view model
     * returns. A null bean or a destroyed activity skips rendering, but the loading view is hidden
     * in every case. An error bean, or one that is not online, shows the error layout with the
     * server message.
     */
    private void requestMomentsDetail(String itemId, String fromType) {
        showLoading();
        viewModel.requestMomentsDetailResponse(itemId, fromType).observe(this,
                new Observer<MomentDetailBean>() {
                    @Override
                    public void onChanged(MomentDetailBean momentDetailBean) {
                        if (isAlive() && momentDetailBean != null) {
                            if (momentDetailBean.isError() || !momentDetailBean.isIsOnline()) {
                                onShowNetError(momentDetailBean.getMsg());
                            } else {
                                // The error layout is hidden before rendering; onHideNetError
                                // issues another request if the view model does not hold a bean
                                // yet.
                                onHideNetError();
                                onDetailLoaded(momentDetailBean);
                            }
                        }
                        hideLoading();
                    }
                });
    }

    @Override
    protected void initListener() {
        // Both header callbacks only send bury events, and a null bury sender skips them.
        headerLayoutBinding.momentsDetailsExpandTitlebar.setOnHeaderClickListener(
                new UserExpandHeaderBar.OnHeaderClickListener() {
                    @Override
                    public void onHeaderIconClick() {
                        IMomentsDetailBurySender burySender = viewModel.getBurySender();
                        if (burySender != null) {
                            burySender.onClickHeadBury();
                        }
                    }

                    @Override
                    public void onFollowClick() {
                        IMomentsDetailBurySender burySender = viewModel.getBurySender();
                        if (burySender != null) {
                            burySender.onClickFollowBury();
                        }
                    }
                });
        bindingView.centerViewComment.getRvLocalComment().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Runs setListenScroll on the comment view on every scroll event of the local
                // comment list.
                bindingView.centerViewComment.setListenScroll();
                LinearLayoutManager mLayoutManager =
                        (LinearLayoutManager) recyclerView.getLayoutManager();
                mLayoutManager.findViewByPosition(0);
                mLayoutManager.findFirstVisibleItemPosition();
            }
        });
        bindingView.momentsToolbarBtv.setOnCollectStatusChangedListener(
                new VideoCollectLayout.OnCollectStatusChangedListener() {
                    @Override
                    public void onStatusChanged(boolean isCollected, String count) {
                        // Broadcasts the item id with the new like state and count, so other
                        // subscribers showing this item can update.
                        EventBusUtil.post(new LikeEvent(viewModel.getItemID(), isCollected, count));
                    }
                });
        bindingView.centerViewComment.setListenScroll();
        bindingView.momentsDetailsCollTitlebar.setChildClickListener(new NormalShareTitleBar.FutureDetailTitleClickListenrer() {
            @Override
            public void onLeftClickListener(View v) {
                // The left title button goes through onBackPressed, so an open comment panel is
                // closed before the activity is.
                onBackPressed();
            }

            @Override
            public void onRightClickListener(View v) {

            }
        });
    }

    /**
     * Makes the comment view the hub of the screen. It inflates the header with a null parent and
     * attaches it as the list header, then hands over the comment detail panel, bottom toolbar,
     * bubble stub, floating title and app bar. The toolbar receives the comment view back as its
     * reply target.
     */
    private void initCommentView() {
        bindingView.centerViewComment.setSpaceClassId(spaceClassId);
        //添加头部内容布局
        headerLayoutBinding = DataBindingUtil.inflate(
                LayoutInflater.from(this), R.layout.content_moments_detail, null, false);
        bindingView.centerViewComment.setHeaderView(headerLayoutBinding.getRoot());
        //初始化显示配置
        bindingView.centerViewComment.setSourceType(CommentType.FROM_MOMENTS_DETAIL);
        CtVideoCommentDetailView commentDetailView = (CtVideoCommentDetailView) findViewById(R.id.moments_video_comment_detail);
        bindingView.centerViewComment.setDetailView(commentDetailView, CommentType.FROM_MOMENTS_DETAIL);
        bindingView.centerViewComment.setBottomView(bindingView.momentsToolbarBtv);
        bindingView.momentsToolbarBtv.setReplyH5View(bindingView.centerViewComment);
        bindingView.centerViewComment.setBubbleView(bindingView.vsCommentBubble);
        RelativeLayout layoutTitle = (RelativeLayout) findViewById(R.id.include_top_comment_title);
        bindingView.centerViewComment.setSuspendTitle(layoutTitle);
        bindingView.centerViewComment.setAppBarLayout(bindingView.ablMoments);
        // While the recorder is showing, clicks are blocked and the reader player is disabled, and
        // both are restored when it is dismissed.
        bindingView.centerViewComment.setCommentViewListener(new CommentView.CommentViewListener() {
            @Override
            public void onVoiceStop() {

            }

            @Override
            public void onVoicePlay() {
                // Starting a comment voice clip pauses the article reader player.
                headerLayoutBinding.layoutCommonMomentsReaderPlayer.onPause();
            }

            @Override
            public void onRecorderShow() {
                isClickEnable = false;
                headerLayoutBinding.layoutCommonMomentsReaderPlayer.setEnable(false);
            }

            @Override
            public void onRecorderDismiss() {
                isClickEnable = true;
                headerLayoutBinding.layoutCommonMomentsReaderPlayer.setEnable(true);
            }
        });
        // onLoaded sets the COMMENTS bit of the load state. onLoadEnd builds the recommend footer
        // from mDetailBean, which onStrategyRecommend skips while it is still null.
        bindingView.centerViewComment.setOnDataLoadedListener(new OnDataLoadedListener() {
            @Override
            public void onLoaded() {
                onCommentLoaded();
            }

            @Override
            public void onLoadEnd() {
                onStrategyRecommend(mDetailBean);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        bindingView.momentsToolbarBtv.onResume(this);
        // The exercise web view is resumed only when it is visible, matching the check in onPause.
        if (headerLayoutBinding.momDetailExecView.getVisibility() == View.VISIBLE) {
            headerLayoutBinding.momDetailExecView.onWebViewResume();
        }
    }

    private void showLoading() {
        bindingView.momentsDetailLoadView.setShowLoadingBackground(false);
        bindingView.momentsDetailLoadView.showLoadingView();
    }

    private void hideLoading() {
        bindingView.momentsDetailLoadView.hideLoadingView();
    }

    /**
     * Toggles only the creator bar and bottom toolbar; the rest of the header follows its own
     * data-driven visibility.
     */
    private void setContentViewsVisibility(int value) {
        headerLayoutBinding.momentsDetailsExpandTitlebar.setVisibility(value);
        bindingView.momentsToolbarBtv.setVisibility(value);
    }

    /**
     * The first call inflates the error layout from the stub, whitens its background and wires
     * retry to initData with an 800 ms double-click guard. Later calls only show the existing
     * layout again and return early, so the message text and the title bar alpha are set only on
     * the first error.
     */
    private void onShowNetError(String msg) {
        if (vErrorLayout != null) {
            vErrorLayout.setVisibility(View.VISIBLE);
            setContentViewsVisibility(View.INVISIBLE);
            return;
        } else {
            ViewStub vs = (ViewStub) findViewById(R.id.vs_error_root);

            // 设置要被填充的布局
            vs.setLayoutResource(R.layout.layout_error_refresh_img_tip_button);

            // 填充布局,返回填充布局的根view
            vErrorLayout = vs.inflate();
            vErrorLayout.setVisibility(View.VISIBLE);

            setContentViewsVisibility(View.INVISIBLE);

            RelativeLayout rlRoot = (RelativeLayout) vErrorLayout.findViewById(R.id.rl_error_main_refresh);
            rlRoot.setBackgroundColor(Color.WHITE);

            Button btnError = (Button) vErrorLayout.findViewById(R.id.btn_error_refresh);
            // An empty message keeps the layout's default tip text and button label.
            if (!TextUtils.isEmpty(msg)) {
                //判断是否需要设置错误信息
                TextView tvError = (TextView) vErrorLayout.findViewById(R.id.tv_error_center_refresh_tip);
                tvError.setText(msg);
                btnError.setText("重试");
            }
            btnError.setOnClickListener(new OnUnDoubleClickListener(800) {
                @Override
                public void onUnDoubleClick(View v) {
                    initData();
                }
            });

        }
        // Brings the collapsing title bar back to full opacity when it is partly faded, so it
        // shows fully above the error layout.
        if (bindingView.momentsDetailsCollTitlebar.getAlpha() < 1)
            bindingView.momentsDetailsCollTitlebar.setAlpha(1f);
    }


    private void onHideNetError() {
        if (vErrorLayout != null)
            vErrorLayout.setVisibility(View.GONE);

        // Content views are shown only when the view model holds a bean; otherwise a new request
        // goes through requestMomentsDetail.
        if (viewModel.getMomentDetailBean() != null) {
            setContentViewsVisibility(View.VISIBLE);
        } else {
            requestMomentsDetail(mTempId, fromType);
        }
    }
    /**
     * Assumes the creator list has at least one entry, because get(0) on an empty list throws.
     * setGridImages and setH5MoreQuestion both set load bits, so if comments have already loaded,
     * the scroll in pendingToCommentTop can fire from inside this call.
     */
    private void onDetailLoaded(MomentDetailBean detailBean) {
        mDetailBean = detailBean;
        if (!TextUtils.isEmpty(mTempId)) {
            // The comment view receives the item id only when it is non-empty.
            bindingView.centerViewComment.setItemId(mTempId);
        }
        onFillHeaderData(detailBean.getCreatorInfo().getLists().get(0));
        onFillMomentsContent(detailBean);
        onShowBottomToolbar(detailBean);

        // The knowledge nebula section gets its bury data here: the item id, the first creator's
        // id as a string, and the content type "5" used by the other bury calls in this class.
        KnowledgeNebulaBuryBean exerciseBuryBean = new KnowledgeNebulaBuryBean();
        exerciseBuryBean.setItem_id(mTempId);
        exerciseBuryBean.setCreator_id(detailBean.getCreatorInfo().getLists().get(0).getCreatorId() + "");
        exerciseBuryBean.setCon_type("5");
        headerLayoutBinding.momDetailKnowledgeNebulaView.setContent(detailBean.getKnowledgeNebulaBean(),exerciseBuryBean);
        
        setH5MoreQuestion(detailBean);
        onFillReaderContent(detailBean);
    }

    private void onShowBottomToolbar(MomentDetailBean detailBean) {
        // The toolbar is filled with the item id and the like count, and the heart control is
        // bound to the bean's like object.
        bindingView.momentsToolbarBtv.setData(CommentType.FROM_MOMENTS_DETAIL, "" + detailBean.getRequestItemId(), detailBean.getLike().getLikeNum(), true);

        // The item id is captured once for the share click. The share message is read from the
        // view model's current bean at tap time, and the tap does nothing when that bean is null.
        final String itemId = String.valueOf(detailBean.getRequestItemId());
        bindingView.momentsToolbarBtv.getLikeCountTV().setOnHeartClick(detailBean.getLike(), new VideoCollect("1", itemId));

        bindingView.momentsToolbarBtv.setShareEnable(true);
        bindingView.momentsToolbarBtv.getShareView().setOnClickListener(new OnUnDoubleClickListener(800) {
            @Override
            public void onUnDoubleClick(View v) {
                if (viewModel.getMomentDetailBean() != null) {
                    showShareView(itemId,viewModel.getMomentDetailBean().getShareMsg());
                }
            }
        });
    }

    private void onFillHeaderData(MomentDetailBean.CreatorInfoBean.ListsBean header) {
        bindingView.momentsDetailsCollTitlebar.setTitle(header.getCreatorName());
        // The collapsing title starts fully transparent; follow events call this again with the
        // updated creator entry.
        bindingView.momentsDetailsCollTitlebar.mTitleTv.setAlpha(0);
        headerLayoutBinding.momentsDetailsExpandTitlebar.setVisibility(View.VISIBLE);
        headerLayoutBinding.momentsDetailsExpandTitlebar.fillData(header);
    }

    /**
     * The player is shown only when the reader info has a non-empty audio URL, and null info or an
     * empty URL hides it. Each fill sends one show event, and each play toggle sends a click event
     * whose audio_status is "1" when playing starts and "0" otherwise.
     */
    private void onFillReaderContent(MomentDetailBean detailBean) {
        MomentDetailBean.ReaderInfoBean readerInfo = detailBean.getReaderInfo();
        if (readerInfo == null) {
            headerLayoutBinding.layoutCommonMomentsReaderPlayer.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(readerInfo.audioUrl)) {
            Map<String, String> map = new HashMap<>();
            map.put("item_id", viewModel.getItemID());
            map.put("con_type", "5");
            XrsBury.showBury4id(getString(R.string.show_12_05_017), map);
            headerLayoutBinding.layoutCommonMomentsReaderPlayer.setVisibility(View.VISIBLE);
            headerLayoutBinding.layoutCommonMomentsReaderPlayer.setOnPlayerClickListener(new ReaderAudioPlayerView.OnClickPlayListener() {
                @Override
                public void onClick(boolean isPlay) {
                    Map<String, String> map = new HashMap<>();
                    map.put("item_id", viewModel.getItemID());
                    map.put("con_type", "5");
                    map.put("audio_status", isPlay ? "1" : "0");
                    XrsBury.clickBury4id(ContextManager.getContext().getString(R.string.click_12_05_018), map);
                }
            });
            headerLayoutBinding.layoutCommonMomentsReaderPlayer.setData(readerInfo.title,
                    readerInfo.author, readerInfo.reader, readerInfo.audioUrl);
        } else {
            headerLayoutBinding.layoutCommonMomentsReaderPlayer.setVisibility(View.GONE);
        }
    }
    /**
     * Minimum number of recommend sections needed before the footer is shown.
     */
    private static final int LOAD_MORE_NUM = 3;//展示推荐内容所需的条目下限
    private void onStrategyRecommend(MomentDetailBean detailBean) {
        if (detailBean != null && detailBean.getStrategyRecommend() != null && detailBean.getStrategyRecommend().getSectionList() != null) {
            // size > LOAD_MORE_NUM - 1 means size >= 3: two sections add nothing, while three or
            // more add the footer. Any null level of the bean also skips it.
            if (detailBean.getStrategyRecommend().getSectionList().size() > LOAD_MORE_NUM - 1) {
                bindingView.centerViewComment.getCommentAdapter().setOpenFooterReversal(true);
                // The RecommendView is built with the application context and appended after the
                // adapter's existing footers.
                RecommendView recommendView = new RecommendView(BaseApplication.getContext());
                recommendView.setItemId(viewModel.getItemID());
                recommendView.fileData(detailBean);
                recommendView.setItemClickListener(new RecommendView.ItemClickListener() {
                    @Override
                    public void onClick() {
                        // Tells the detail screen opened next that it came from a recommendation.
                        IS_RECOMMEND = true;
                    }
                });
                bindingView.centerViewComment.getCommentAdapter().setFooterView(recommendView, bindingView.centerViewComment.getCommentAdapter().getFooterLayoutCount());
            }
        }
    }

    /**
     * The title and its topics become a span builder. If the builder comes back empty, the raw
     * title goes through HandleHtmlTagUtil.handle and Html.fromHtml instead, with no link handling
     * and no topic show event. An empty title hides the view. The images are then laid out from a
     * ContentMsg built from the bean's image and topic lists.
     */
    private void onFillMomentsContent(MomentDetailBean detailBean) {
        logger.d("title:" + detailBean.getTitle());
        if (!TextUtils.isEmpty(detailBean.getTitle())) {
            logger.d(detailBean.getTitle());
            List<MomentEntity.Topic> topics = detailBean.getTopics();
            SpannableStringBuilder builder = HandleHtmlTagUtil.createBuilder(
                    detailBean.getTitle(), topics, new HandleHtmlTagUtil.OnTopicClick() {
                        @Override
                        public void onClick(MomentEntity.Topic topicId) {
                            TopicLog.click_12_05_014(viewModel.getItemID(), "5", viewModel.getTopicId());
                        }
                    });
            if (builder.length() == 0) {
                headerLayoutBinding.tvCommonMomentsTitle.setText(Html.fromHtml(
                        HandleHtmlTagUtil.handle(detailBean.getTitle())));
            } else {
                headerLayoutBinding.tvCommonMomentsTitle.setText(builder);
                // LinkMovementClickMethod lets the topic spans receive taps, which log the topic
                // click.
                headerLayoutBinding.tvCommonMomentsTitle.setMovementMethod(LinkMovementClickMethod.getInstance());
                TopicLog.show_12_05_014(viewModel.getItemID(), "5", viewModel.getTopicId());
            }
            headerLayoutBinding.tvCommonMomentsTitle.setVisibility(View.VISIBLE);
        } else {
            headerLayoutBinding.tvCommonMomentsTitle.setVisibility(View.GONE);
        }
        headerLayoutBinding.layoutCommonMommentsMorningRead.setMorningReadCardContent(detailBean);
        final MomentEntity.ContentMsg contentMsg = new MomentEntity.ContentMsg();
        contentMsg.setImageList(detailBean.getImageList());
        contentMsg.setLargeImageList(detailBean.getLargeImageList());
        contentMsg.setTopicList(detailBean.getTopics());
        // 填充图片内容
        setGridImages(contentMsg);
        addTopic(detailBean.getTopics());
    }


    /**
     * The layout depends on the number of large images. With none, the grid is hidden and the big
     * image bit is set at once. With exactly one, the image loads into the single image view and
     * the bit is set only after the load ends. With two or more, the nine-grid is filled and the
     * bit is set at once.
     */
    private void setGridImages(final MomentEntity.ContentMsg msg) {
        final List<String> images = msg.getLargeImageList();
        if (XesEmptyUtils.isEmpty(images)) {
            headerLayoutBinding.gridCommonMomentsImages.setVisibility(View.GONE);
            onBigImgLoaded();
            return;
        } else if (images.size() == 1) {
            headerLayoutBinding.ivCommonMomentsReaderImage.setVisibility(View.VISIBLE);
            headerLayoutBinding.gridCommonMomentsImages.setVisibility(View.GONE);

            headerLayoutBinding.ivCommonMomentsReaderImage.setCornerRadiiDP(4, 4, 4, 4);
            // A device year class above 2018 picks k = 3, otherwise 2. For example, a 1080 x 2340
            // screen in year class 2019 requests override(1080, 7020), which caps the decode size
            // while still allowing a very tall image.
            int year = XesDeviceYearClass.getYear(BaseApplication.getContext());
            int k = 2;
            if (year > 2018) {
                k = 3;
            }
            int width = headerLayoutBinding.ivCommonMomentsReaderImage.getWidth();
            // The view width is 0 before the first layout pass, so the screen width is used
            // instead.
            if (width == 0) {
                width = XesScreenUtils.getScreenWidth();
            }
            int height = XesScreenUtils.getScreenHeight() * k;
            ImageLoader.with(BaseApplication.getContext())
                    .scaleType(ImageView.ScaleType.FIT_START)
                    .load(images.get(0))
                    //加载图片统一做压缩处理
                    .override(width, height)
                    .into(headerLayoutBinding.ivCommonMomentsReaderImage, new SingleConfig.BitmapListener() {
                        @Override
                        public void onSuccess(Drawable drawable) {
                            // After a successful load the bit is set 100 ms later rather than at
                            // once, so any scroll it triggers runs on a later main-thread pass
                            // than the drawable update. A failure sets it immediately, so a broken
                            // image never blocks the scroll.
                            AppMainHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    onBigImgLoaded();
                                }
                            }, 100);
                        }

                        @Override
                        public void onFail() {
                            onBigImgLoaded();
                        }
                    });
            headerLayoutBinding.ivCommonMomentsReaderImage.setOnClickListener(new OnUnDoubleClickListener(800) {
                @Override
                public void onUnDoubleClick(View v) {
                    if (!isClickEnable) {
                        XesToastUtils.showToastCenterWithDuration(getString(R.string.content_center_reader_recording_toast), R.drawable.player_shape_mid_toast_bg, Toast.LENGTH_SHORT);
                        return;
                    }
                    // The single image opens the gallery with one bound, the view's current
                    // on-screen rectangle, leaving the starting position to the converted entity.
                    ImageGalleryEntity entity = CommonConvertUtil.convertToImageGalleryEntity(msg);
                    if (entity != null) {
                        List<Rect> bounds = new ArrayList<>();
                        Rect rect = new Rect();
                        headerLayoutBinding.ivCommonMomentsReaderImage.getGlobalVisibleRect(rect);
                        bounds.add(rect);
                        entity.setImgBounds(bounds);
                        ImageGalleryActivity.startImageGalleryActivity(mContext, entity);
                    }
                }
            });
        } else {
            // 展示grid
            headerLayoutBinding.gridCommonMomentsImages.setVisibility(View.VISIBLE);
            headerLayoutBinding.gridCommonMomentsImages.setAdapter(new NineGridView.NineGridAdapter() {
                @Override
                public int getCount() {
                    return XesEmptyUtils.isEmpty(images) ? 0 : images.size();
                }

                @Override
                public ImageView getView(final int position, ImageView convertView) {
                    // A recycled ImageView is reused; a new one is created to fill its grid cell.
                    if (convertView == null) {
                        convertView = new ImageView(headerLayoutBinding.gridCommonMomentsImages.getContext());
                        convertView.setLayoutParams(new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    }
                    // The rounded corners depend on the cell's position among the image count; a
                    // null type means no corners are rounded.
                    final RoundedCornersTransformation.CornerType type = NineGridViewUtils.getCornerType(position, images.size());
                    SingleConfig.ConfigBuilder builder = ImageLoader.with(BaseApplication.getContext())
                            .scaleType(ImageView.ScaleType.CENTER_CROP);
                    if (type != null) {
                        builder.rectRoundCorner(4, type);
                    }
                    builder.load(images.get(position))
                            .into(convertView);
                    return convertView;
                }
            });

            headerLayoutBinding.gridCommonMomentsImages.setOnImageClickListener(new NineGridView.OnImageClickListener() {
                @Override
                public void onImageClick(int position, View view) {
                    if (!isClickEnable) {
                        XesToastUtils.showToastCenterWithDuration(getString(R.string.content_center_reader_recording_toast), R.drawable.player_shape_mid_toast_bg, Toast.LENGTH_SHORT);
                        return;
                    }
                    // The bury position is 1-based, so a tap on the first image reports 1. The
                    // index check and the null sender check both guard the event.
                    startImageGallery(msg, position, headerLayoutBinding.gridCommonMomentsImages.getBounds());
                    IMomentsDetailBurySender burySender = viewModel.getBurySender();
                    if (images.size() > position && burySender != null) {
                        burySender.onClickImageItem(position + 1, images.get(position));
                    }
                }
            });
            // The grid does not wait for its images to finish loading before it sets the big image
            // bit.
            onBigImgLoaded();
        }

    }

    /**
     * Sends one topic show event when the list has at least one topic; a null or empty list sends
     * nothing.
     */
    private void addTopic(List<MomentEntity.Topic> topics) {
        if (topics != null && topics.size() > 0) {
            final LayoutInflater inflater = LayoutInflater.from(this);
            final MomentEntity.Topic topic = topics.get(0);
            TopicLog.show_12_05_013(viewModel.getItemID(), "5", viewModel.getTopicId());
        }
    }

    /**
     * Opens the gallery at the tapped index with the grid's cell bounds; nothing happens when
     * conversion returns null.
     */
    private void startImageGallery(MomentEntity.ContentMsg contentMsg, int position, List<Rect> bounds) {
        ImageGalleryEntity entity = CommonConvertUtil.convertToImageGalleryEntity(contentMsg);
        if (entity != null) {
            entity.setCurrentPosition(position);
            entity.setImgBounds(bounds);
            ImageGalleryActivity.startImageGalleryActivity(mContext, entity);
        }
    }

    /**
     * Returns a JSON string; with an empty item id the object has no keys and "{}" is returned.
     * The super value is used only after a JSONException. audio_exist is "1" when the reader
     * player is visible at call time, otherwise "0".
     */
    @Override
    protected Object getPvBuryParams() {
        JSONObject jsonObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(viewModel.getItemID())) {
                jsonObject.put("item_id", viewModel.getItemID());
                jsonObject.put("creator_id", viewModel.getCreatorID());
                jsonObject.put("con_type", 5);
                jsonObject.put("prepageuid_hfive", prePageUid);
                jsonObject.put("page_has_question", viewModel.getHasQuestion());
                String isShowAudio = "0";
                if (headerLayoutBinding.layoutCommonMomentsReaderPlayer.getVisibility() == View.VISIBLE) {
                    isShowAudio = "1";
                }
                jsonObject.put("audio_exist", isShowAudio);
            }
            return jsonObject.toString();
        } catch (JSONException e) {
            logger.w("getPvBuryParams Error.");
        }
        return super.getPvBuryParams();
    }

    @Override
    protected UIData initUIData() {
        return null;
    }

    /**
     * Two overloads cover two follow event types. Each passes the change to the view model and
     * refills the header when the returned LiveData emits a non-null creator entry while the
     * activity is alive.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowEvent(AppEvent.OnFollowResultEvent event) {
        viewModel.setFollow("" + event.creatorId, event.isFollow, event.getFansNum()).observe(this, new Observer<MomentDetailBean.CreatorInfoBean.ListsBean>() {
            @Override
            public void onChanged(MomentDetailBean.CreatorInfoBean.ListsBean listsBean) {
                if (listsBean != null && isAlive()) {
                    onFillHeaderData(listsBean);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowEvent(FollowEvent event) {
        // This variant carries no fan count, so only the creator id and follow state are passed
        // on.
        viewModel.setFollow(event.creatorId, event.isFollowed).observe(this, new Observer<MomentDetailBean.CreatorInfoBean.ListsBean>() {
            @Override
            public void onChanged(MomentDetailBean.CreatorInfoBean.ListsBean listsBean) {
                if (listsBean != null && isAlive()) {
                    onFillHeaderData(listsBean);
                }
            }
        });
    }

    /**
     * 登录状态改变
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginActionEvent actionEvent) {
        //登录成功后重新获取数据
        if (actionEvent != null && actionEvent.isAlreadyLogin()) {
            // The same LoginActionEvent also reaches onEventMainThread below, so a login both
            // refetches the detail and logs in the exercise web view.
            initData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginActionEvent event) {
        if (event.isAlreadyLogin()) {
            // Passes the login on to the exercise web view so its page can pick up the new
            // session.
            headerLayoutBinding.momDetailExecView.login();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteCommentEvent(DeleteCommentEvent message) {
        //删除评论
        if (message.getType() == 1 && !TextUtils.isEmpty(mTempId)) {//删除主评论
            // Only deletions of type 1 refetch, 500 ms later; other types are ignored. loadState
            // is not reset here, so a refetch after the scroll has already fired does not scroll
            // again.
            AppMainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestMomentsDetail(mTempId, fromType);
                }
            }, 500);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is forwarded to the share panel one time, and the reference is then dropped.
        if (shareFragment != null) {
            shareFragment.onActivityResult(requestCode, resultCode, data);
            shareFragment = null;
        }
    }

    /**
     * A null share bean logs and returns without opening a panel. The link, title and image come
     * from the bean, and the image also serves as the icon. The tip and the description both take
     * AppSDkInfo.getSogLen(), and the item id becomes the external id.
     */
    private void showShareView(final String itemId, MomentDetailBean.SharedBean shareBean) {
        if (shareBean == null) {
            Loger.e("朋友圈信息分享错误");
            return;
        }
        ShareEntity shareEntity = new ShareEntity();
        shareEntity.setShareScene(31);
        shareEntity.setUrl(shareBean.getLink());
        shareEntity.setTitle(shareBean.getTitle());
        shareEntity.setImgUrl(shareBean.getImageUrl());
        shareEntity.setIconUrl(shareBean.getImageUrl());
        String sogLen = AppSDkInfo.getSogLen();
        shareEntity.setDefaultThumbDrawableId(R.drawable.ic_common_mine_new_task_monkey);
        shareEntity.setTip(sogLen);
        shareEntity.setDescription(sogLen);
        shareEntity.setShareType(1);
        shareEntity.setAgentKey("MomentsDetailActivity");
        shareEntity.setBusinessId(5);
        shareEntity.setExternalId(itemId);
        shareFragment = ShareFragment.openXesShare(MomentsDetailActivity.this, shareEntity, AppSDkInfo.getWxAppId(),
                AppSDkInfo.getQQAppId(), new XesShareListener() {
                    @Override
                    public void onSuccess(int type) {
                        // A success of type 3 is not reported; every other type goes on to
                        // onShareSuccess.
                        if (type != 3) {
                            onShareSuccess(MomentsDetailActivity.this);
                        }
                    }
                    @Override
                    public void onCancel(int type) {

                    }

                    @Override
                    public void onFailed(int type) {

                    }
                });
        // The panel-show bury event is sent after the fragment has been opened.
        viewModel.getBurySender().onSharePanelShow();
        shareFragment.setXesShareClickListener(new XesShareClickListener() {
            @Override
            public void onItemClick(int position, XesShareEntity xesShareEntity) {
                int type = xesShareEntity.getType();
                // Only items with popType 1 report a channel. Type 5 maps to "4" and type 3 to
                // "5". Types 1, 2 and 7 keep their own number, and type 4 or any other type falls
                // back to "3".
                if (xesShareEntity.getPopType() == 1) {
                    // 分享类型转换为埋点渠道编号
                    String shareChannel = "3";
                    if (4 != type) {
                        if (5 == type) {
                            shareChannel = "4";
                        } else if (3 == type) {
                            shareChannel = "5";
                        } else if (1 == type) {
                            shareChannel = "1";
                        } else if (2 == type) {
                            shareChannel = "2";
                        } else if (7 == type) {
                            shareChannel = "7";
                        }
                    }
                    viewModel.getBurySender().onClickShareChannel(shareChannel);
                }
            }

            @Override
            public void onCancel() {

            }

        });

    }

    private void onShareSuccess(Context context) {
        // Only logged-in users report the share. The growth task "15" is completed, and on success
        // a toast is built from the response's score field and a share show event is logged. A
        // missing score throws a JSONException that is caught, so neither the toast nor the event
        // appears.
        if (AppBll.getInstance().isAlreadyLogin()) {
            GrowthSystemHttpManager mGrowthSystemHttpManager = new GrowthSystemHttpManager(context);
            mGrowthSystemHttpManager.complete("15", new HttpCallBack(false) {
                @Override
                public void onPmSuccess(ResponseEntity responseEntity) {
                    JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                    logger.d("onShareSuccess:onPmSuccess:jsonObject=" + jsonObject);

                    try {
                        XesToastUtils.showToastCenterWithDuration("分享内容动态成功，+" + jsonObject.getString("score") + "学思力\n请前往成长主页领取", R.drawable.player_shape_mid_toast_bg, Toast.LENGTH_SHORT);
                        ShareLog.show_12_05_015(mTempId, "5");
                    } catch (JSONException e) {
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
    }


    @Override
    public void finish(int result) {
        super.finish(result);
    }

    @Override
    public void finishActivity(int requestCode) {
        super.finishActivity(requestCode);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 处理页面生命周期
        bindingView.centerViewComment.onPause();
        headerLayoutBinding.layoutCommonMomentsReaderPlayer.onPause();

        if (headerLayoutBinding.momDetailExecView.getVisibility() == View.VISIBLE) {
            headerLayoutBinding.momDetailExecView.onWebViewPause();
            headerLayoutBinding.momDetailExecView.onAudioPause();
        }
    }


    @Override
    public void onBackPressed() {
        // The comment view gets the first chance to consume back, for example to close its own
        // panel; only when it returns false does the activity handle it.
        if (bindingView.centerViewComment.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the registration in onCreate. The toolbar, comment view,
        // exercise web view and reader player are then released, and any exercise dialog is
        // dismissed.
        EventBus.getDefault().unregister(this);
        bindingView.momentsToolbarBtv.onDestroy();
        bindingView.centerViewComment.onDestroy();
        headerLayoutBinding.momDetailExecView.destroy();
        headerLayoutBinding.layoutCommonMomentsReaderPlayer.onDestroy();
        headerLayoutBinding.detailCommonMoreExersice.dismissExerciseDialog();
    }

    /**
     * onNoQuestion runs first and sets both the WEBVIEW and ANSWERS bits, so on this path only
     * comments and the big image gate the scroll. A hasQuestion of "0" stops here, and
     * getHasQuestion must not return null. Otherwise the exercise view is shown with its bury
     * bean, the question data, the item id and the creator id.
     */
    private void setH5MoreQuestion(MomentDetailBean detailBean) {
        onNoQuestion();
        if (detailBean.getHasQuestion().equals("0"))
            return;
        String itemId = detailBean.getRequestItemId();

        headerLayoutBinding.detailCommonMoreExersice.setVisibility(View.VISIBLE);
        headerLayoutBinding.detailCommonMoreExersice.setExerciseBuryBean(getExerciseBuryBean());
        headerLayoutBinding.detailCommonMoreExersice.fileData(detailBean.getQuestion(), mTempId, getCreatorId(detailBean), "5");
        headerLayoutBinding.detailCommonMoreExersice.setOnMoreExerciseListener(new OnMoreExerciseListener() {
            @Override
            public void show(boolean show) {
                // Showing the exercise pauses the reader audio so the two do not play over each
                // other.
                if (show) {
                    if (headerLayoutBinding.layoutCommonMomentsReaderPlayer != null) {
                        headerLayoutBinding.layoutCommonMomentsReaderPlayer.onPause();
                    }
                }
            }

            @Override
            public void showBubble(BubbleInfoBean bubble) {
                bindingView.centerViewComment.showBubbleView(bubble);
            }

            @Override
            public void onAnswerLoad() {
                // The ANSWERS bit is already set by onNoQuestion, so this call only re-runs the
                // scroll check.
                onAnswersLoaded();
            }

            @Override
            public void exercisesRewardAlert() {
            }
        });
    }

    /**
     * Loads questionUrl + questionId into the exercise web view and exposes a bridge named xesApp
     * to the page. An empty id or url falls back to onNoQuestion. The web view's onLoaded callback
     * sets the WEBVIEW bit.
     */
    @Deprecated
    private void setH5Question(MomentDetailBean detailBean) {
        String questionId = viewModel.getQuestionId();
        String questionUrl = viewModel.getQuestionUrl();
        String itemId = detailBean.getRequestItemId();


        if (TextUtils.isEmpty(questionId) || TextUtils.isEmpty(questionUrl)) {
            onNoQuestion();
            return;
        }


        headerLayoutBinding.momDetailExecView.setVisibility(View.VISIBLE);
        viewModel.getAnswerList(itemId).observe(this, new Observer<AnswerResultEntity>() {
            @Override
            public void onChanged(AnswerResultEntity answerResultEntity) {
            }
        });
        bindingView.centerViewComment.setMomentWebView();
        // WebView calls JavascriptInterface methods on its own bridge thread, not the main thread,
        // so every method that touches views posts its work to AppMainHandler.
        webFunctionProvider = new WebFunctionProvider(headerLayoutBinding.momDetailExecView.getWebView()) {

            @JavascriptInterface
            @Override
            public String deviceInfo() {
                // Removes stuId from the device info while the user is not logged in; info that
                // fails to parse as JSON is returned unchanged.
                String info = super.deviceInfo();
                try {
                    JSONObject jsonObject = new JSONObject(info);
                    if (!AppBll.getInstance().isAlreadyLogin()) {
                        jsonObject.remove("stuId");
                    }
                    return jsonObject.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return info;
            }


            @JavascriptInterface
            public void answerResult(String s) {
                logger.d("answerResult " + s);
                // Only the result string "1" triggers a refetch of the answer list, 500 ms later
                // on the main handler.
                if (TextUtils.equals("1", s)) {
                    AppMainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            viewModel.getAnswerList(itemId).observe(MomentsDetailActivity.this, new Observer<AnswerResultEntity>() {
                                @Override
                                public void onChanged(AnswerResultEntity answerResultEntity) {
                                }
                            });
                        }
                    }, 500);
                }
            }

            /**
             * 答题奖励弹层
             */
            @JavascriptInterface
            public void exercisesRewardAlert(final String text) {
                logger.d("exercisesRewardAlert " + text);
                AppMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        XesGrowthToast.showGrowthStyle2Toast(text, false);
                        viewModel.getBurySender().onAnswerRewardShow();
                    }
                });
            }

            @JavascriptInterface
            public void showBubbles(final String bubble) {
                logger.d("showBubbles " + bubble);
                AppMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            BubbleInfoBean bubbleInfoBean = JsonUtil.jsonToObject(bubble, BubbleInfoBean.class);
                            bindingView.centerViewComment.showBubbleView(bubbleInfoBean);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @JavascriptInterface
            public void webHeight(String str) {
                // The page reports its height in CSS pixels, which is scaled by the screen
                // density: 300 at density 3.0 gives 900 px. A height of 0 is ignored, and a
                // missing or non-integer height throws a JSONException that is caught.
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    logger.d("xiaote:jsonObject=" + jsonObject);
                    final int height = jsonObject.getInt("height");
                    if (height == 0) {
                        return;
                    }
                    AppMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (headerLayoutBinding.momDetailExecView == null) {
                                return;
                            }
                            ViewGroup.LayoutParams layoutParams = headerLayoutBinding.momDetailExecView.getLayoutParams();
                            layoutParams.height = (int) (height * XesScreenUtils.getScreenDensity());
                            headerLayoutBinding.momDetailExecView.setLayoutParams(layoutParams);
                            headerLayoutBinding.momDetailExecView.getWebView().setVisibility(View.VISIBLE);

                            final ViewTreeObserver observer = headerLayoutBinding.momDetailExecView.getViewTreeObserver();
                            // A one-shot pre-draw listener calls loadH5Success on the first pass
                            // after the resize. Returning false cancels that draw pass, so the
                            // frame is drawn again with the new height.
                            observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                                @Override
                                public boolean onPreDraw() {
                                    if (observer.isAlive()) {
                                        observer.removeOnPreDrawListener(this);
                                    }
                                    headerLayoutBinding.momDetailExecView.loadH5Success();
                                    headerLayoutBinding.momDetailExecView.getViewTreeObserver().removeOnPreDrawListener(this);
                                    return false;
                                }
                            });
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        headerLayoutBinding.momDetailExecView.setOnDataLoadedListener(new OnDataLoadedListener() {
            @Override
            public void onLoaded() {
                onWebLoaded();
            }

            @Override
            public void onLoadEnd() {

            }
        });
        // The page reaches the bridge methods above through this name.
        headerLayoutBinding.momDetailExecView.addJavascriptInterface(webFunctionProvider, "xesApp");
        headerLayoutBinding.momDetailExecView.loadUrl(questionUrl + questionId);
        // The show event carries both the item id and the question id.
        BuryUtil.show(R.string.show_12_05_016, itemId, questionId);
    }

    /**
     * 大图加载完成
     */
    private void onBigImgLoaded() {
        loadState |= BIG_IMG_LOAD_SUCCESSED;
        pendingToCommentTop();
    }

    /**
     * 评论加载完成
     */
    private void onCommentLoaded() {
        loadState |= COMMENTS_LOAD_SUCCESSED;
        pendingToCommentTop();
    }


    /**
     * WebView加载完成
     */
    private void onWebLoaded() {
        loadState |= WEBVIEW_LOAD_SUCCESSED;
        pendingToCommentTop();
    }

    /**
     * 没有问题，添加一个无问题请求控制状态机并触发滚动事件
     */
    private void onNoQuestion() {
        // Marks both question-related bits together, so the lack of a web question never holds
        // back the scroll.
        onWebLoaded();
        onAnswersLoaded();
    }

    /**
     * 答题记录加载完成
     */
    private void onAnswersLoaded() {
        loadState |= ANSWERS_LOAD_SUCCESSED;
        pendingToCommentTop();
    }

    private boolean isAllLoaded() {
        // Uses equality, not a mask test: 0x0F matches, while the invalidated 0x1F never does.
        return (COMMENTS_LOAD_SUCCESSED | BIG_IMG_LOAD_SUCCESSED | WEBVIEW_LOAD_SUCCESSED | ANSWERS_LOAD_SUCCESSED) == loadState;
    }

    /**
     * 将状态机置为无效
     */
    private void invalidateLoadState() {
        loadState = LOAD_STATE_INVALIDATE;
    }

    /**
     * 将状态机置为初始态
     */
    private void reset() {
        loadState = LOAD_STATE_DEFAULT;
    }

    /**
     * 触发滚动评论列表
     */
    private void pendingToCommentTop() {
        // Both branches are checked on every call. If localComment is "1" and locationType is "2",
        // the first branch invalidates the state and the second is skipped, so the comment scroll
        // wins. No scroll happens while the activity is finishing or destroyed.
        if (isAllLoaded() && TextUtils.equals("1", localComment) &&
                !isFinishing() && !isDestroyed()) {
            invalidateLoadState();
            bindingView.centerViewComment.scrollCommentTop();
        }
        if (isAllLoaded() && TextUtils.equals("2", locationType) &&
                !isFinishing() && !isDestroyed()) {
            invalidateLoadState();
            // Posting waits for the header to be laid out so getTop is valid. For example, a top
            // of 600 px at density 3.0 scrolls to 600 - 45 = 555, leaving a 15 dp gap above the
            // section.
            headerLayoutBinding.momDetailKnowledgeNebulaView.post(new Runnable() {
                @Override
                public void run() {
                    final int top = headerLayoutBinding.momDetailKnowledgeNebulaView.getTop();
                    int dp = XesDensityUtils.dp2px(15);
                    int t = top - dp;
                    bindingView.centerViewComment.scrollCommentTop(t);
                }
            });
        }
    }

    /**
     * Treats the activity as alive until it is destroyed; a finishing activity still counts as
     * alive.
     */
    private boolean isAlive() {
        return !isDestroyed();
    }

    /**
     * 存在多个详情页时关闭较早打开的一个
     */
    private void adjustActivityUpperLimitThree() {
        // Walks the activity list from the newest entry backward, counts detail screens, finishes
        // the second one found and returns, so each call closes at most one. With detail screens
        // A, B and C listed in that order, C is counted and B is finished. Any exception is caught
        // and printed.
        try {
            int count = 0;
            List<Activity> activities = mBaseApplication.getListActivity();
            for (int i = activities.size() - 1; i >= 0; i--) {
                Activity curActivity = activities.get(i);
                if (curActivity instanceof MomentsDetailActivity) {
                    count++;
                    if (count > 1) {
                        curActivity.finish();
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns "" when any level of the creator chain is missing or the list is empty.
     */
    private String getCreatorId(MomentDetailBean momentDetailBean) {
        String creatorId = "";
        try {
            creatorId = "" + momentDetailBean.getCreatorInfo().getLists().get(0).
                    getCreatorId();
        } catch (Exception e) {
        }
        return creatorId;
    }

    /**
     * Builds a fixed bury bean for the exercise view; only the item id varies, and it comes from
     * mTempId.
     */
    private ExerciseBuryBean getExerciseBuryBean() {
        ExerciseBuryBean exerciseBuryBean = new ExerciseBuryBean();
        exerciseBuryBean.setItem_id(mTempId);
        exerciseBuryBean.setCon_type("5");
        exerciseBuryBean.setClose_type("2");
        exerciseBuryBean.setQuestion_video_type("1");
        exerciseBuryBean.setTrigger_type("2");
        return exerciseBuryBean;
    }
}
