/*
 * Shows one emoji package: it fetches the package detail by id through CommentStore, then fills a
 * collapsing header with cover and name, a four-column grid of emojis, and a bottom button for
 * offline, added or not-yet-added state. onCreate runs initView, initListener and initData in that
 * order, so views exist before listeners are attached and before the first request. initData
 * resolves the package id and calls requestData, whose success callback replaces
 * mEmojiPackageEntity and calls fillUI to rebuild the adapter, buttons and optional creator bar.
 * Long-pressing an emoji opens a popup preview that follows the finger across the grid until
 * release. The add button checks login and an emoji limit before asking the server to add the
 * package, and onResume refetches for logged-in users so a login made meanwhile shows in the
 * button state.
 */
package com.evrirex.contentcommon.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jakewharton.rxbinding2.view.RxView;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.JumpBll;
import com.evrirex.common.util.LoginEnter;
import com.evrirex.contentcommon.R;
import com.evrirex.contentcommon.Utils.EmojiUtils;
import com.evrirex.contentcommon.Utils.GlideUtils;
import com.evrirex.contentcommon.adapter.EmojiPackageDetailItem;
import com.evrirex.contentcommon.comment.entity.EmojiPackageEntity;
import com.evrirex.contentcommon.comment.interfaceback.CtLiteracyFetchBack;
import com.evrirex.contentcommon.comment.store.CommentStore;
import com.evrirex.contentcommon.entity.EmojiBean;
import com.evrirex.contentcommon.view.DynamicEmojiPopupWindow;
import com.evrirex.contentcommon.view.ScrollGridLayoutManager;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.ui.adapter.RCommonAdapter;
import com.evrirex.ui.dataload.DataLoadView;
import com.evrirex.ui.widget.CircleImageView;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Screen for a single emoji package, opened through startActivity or with a JSON extra carrying
 * memeId.
 */
public class EmojiPackageDetailActivity extends XesBaseActivity{
    /**
     * Extra keys written by startActivity and read back in initData.
     */
    private final static String MEME_ID = "MEME_ID";
    private final static String IS_PREVIEW = "IS_PREVIEW";

    //已添加
    private static final int ADD_STATUS_ADDED = 1;
    //未添加
    private static final int ADD_STATUS_NOT_ADD = 0;
    //下架状态
    private static final int STATUS_OFFLINE = 2;
    //上架状态
    private static final int STATUS_ONLINE = 1;
    //下架异常码
    private static final int OFFLINE_CODE = 80080005;
    //返回码
    private static final int RESULT_OK = 123;
    /**
     * Starts as an empty entity and is replaced on every successful load; addUpdateButton also
     * changes its addStatus in place after a successful add, without refetching.
     */
    private EmojiPackageEntity mEmojiPackageEntity = new EmojiPackageEntity();

    private LinearLayout llBackground;
    private ImageView ivBackground;
    private ImageView ivBackWhite;
    private ImageView ivBackBlack;
    private TextView tvName;
    private TextView tvAdd;
    private Button btAdded;
    private Button btOffline;
    private RecyclerView rvEmojiList;
    private AppBarLayout ablHeader;
    private Toolbar tbHeader;
    private CollapsingToolbarLayout ctlHeader;
    private CommentStore commentStore;
    private ScrollGridLayoutManager mLayoutManager;
    /**
     * Package id. It stays 0 when neither the JSON extra nor the MEME_ID extra supplies one, and 0
     * is then still sent to the server.
     */
    private int memeId;

    /**
     * At most one preview popup is kept; showLongPreview dismisses and replaces it for each newly
     * previewed item.
     */
    private DynamicEmojiPopupWindow dynamicEmojiPopupWindow;
    /**
     * Set to null by requestData before each fillUI, so every load builds a fresh adapter over the
     * new faceList.
     */
    private RCommonAdapter rCommonAdapter;
    private ImageView ivFailedBack;
    private DataLoadView mLoadView;
    private LinearLayout llLoading;
    private ImageView ivLoading;
    private CoordinatorLayout cltEmojiPackage;
    private LinearLayout futureNumberLayout;
    private CircleImageView futureNumberImage;
    private TextView futureNumberName;
    //未来号入口是否显示
    private boolean isPreview;

    /**
     * Side length of one emoji cell in dp, computed in initRecyclerViewAdapter and handed to the
     * item delegate.
     */
    private float picSideDp;
    /**
     * Adapter position of the item currently previewed, or -1 for none. It stops the same item
     * from reopening its popup on every ACTION_MOVE.
     */
    private int index = -1;

    //是否按住时长结束
    private boolean isLongClick;

    /**
     * Rebuilt on each add click, so no parameters carry over between events.
     */
    private Map<String, String> buryMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void init(){
        initView();
        initListener();
        initData();
    }

    public void initView(){
        setContentView(R.layout.activity_emoji_package_detail);
        llBackground = findViewById(R.id.ll_activity_emoji_package_detail_background);
        ivBackground = findViewById(R.id.iv_activity_emoji_package_detail_background);
        ivBackWhite = findViewById(R.id.iv_activity_emoji_package_detail_back_white);
        ivBackBlack = findViewById(R.id.iv_activity_emoji_package_detail_back_black);
        ivFailedBack = findViewById(R.id.iv_activity_emoji_package_detail_failed_back);
        tvName = findViewById(R.id.tv_activity_emoji_package_detail_name);
        rvEmojiList = findViewById(R.id.rv_activity_emoji_package_detail);
        ablHeader = findViewById(R.id.abl_activity_emoji_package_detail);
        tbHeader = findViewById(R.id.tb_activity_emoji_package_detail);
        ctlHeader = findViewById(R.id.ctl_activity_emoji_package_detail);
        tvAdd = findViewById(R.id.tv_activity_emoji_package_detail_add);
        btAdded = findViewById(R.id.bt_activity_emoji_package_detail_added);
        btOffline = findViewById(R.id.bt_activity_emoji_package_detail_offline);
        llLoading = findViewById(R.id.ll_activity_emoji_package_detail_loading);
        ivLoading = findViewById(R.id.iv_activity_emoji_package_detail_loading);
        mLoadView = findViewById(R.id.dlv_activity_emoji_package_detail);
        cltEmojiPackage = findViewById(R.id.clt_emoji_package);
        futureNumberLayout = findViewById(R.id.ll_future_number);
        futureNumberImage = findViewById(R.id.civ_future_number);
        futureNumberName = findViewById(R.id.tv_future_number);
    }

    private void initListener(){
        ivBackWhite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ivBackBlack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ivFailedBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Fades the toolbar in as the header collapses and swaps the white back icon for the black
        // one once it is fully opaque.
        ablHeader.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                float offSet = Math.abs(verticalOffset);
                // Alpha reaches 1 after 200 px of scroll. An offset of 100 gives 0.5 with the
                // white icon still shown; 200 or more gives the black icon.
                float alpha = offSet/200;
                tbHeader.setAlpha(Math.abs(alpha));
                if(alpha >= 1.0f){
                    ivBackBlack.setVisibility(View.VISIBLE);
                    ivBackWhite.setVisibility(View.GONE);
                }else{
                    ivBackWhite.setVisibility(View.VISIBLE);
                    ivBackBlack.setVisibility(View.GONE);
                }
            }
        });
        // Retry from the error view reloads the same id.
        mLoadView.setOnClickListener(new DataLoadView.OnClickLoadListener() {
            @Override
            public void onClick(View view) {
                requestData(memeId);
            }
        });
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkLoginAndUpdateButton();
                // The click is recorded after the login and add flow has started, and meme_status
                // is always sent as the fixed "2" whatever the entity's state.
                buryMap = new HashMap<>();
                buryMap.put("meme_id",memeId + "");
                buryMap.put("meme_status","2");
                XrsBury.clickBury4id("click_12_12_002", buryMap);
            }
        });
        // throttleFirst handles only the first click in each 500 ms window, so quick repeated taps
        // open the creator page once.
        RxView.clicks(futureNumberLayout).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The creator id is placed into the JSON parameter of the deep link. The layout
                // only becomes visible in initFuture after a load, so creatorId comes from the
                // fetched entity.
                Uri uri = Uri.parse("xeswangxiao://xrsApp?m=contentcenter/creatorDetail&d={\"p\":{\"creatorId\":\""+mEmojiPackageEntity.creatorId+"\",\"teacherId\":\"0\",\"destination\":2}}");
                JumpBll.getInstance(BaseApplication.getContext()).startMoudle(uri);
            }
        });
    }

    public void initData(){
        commentStore = new CommentStore(mContext);
        // isPreview is read only from the plain extras; the JSON extra does not set it.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            isPreview = bundle.getBoolean(IS_PREVIEW);
        }
        String jsonContent = this.getIntent().getStringExtra("extrakey_jsonparam");
        if(!TextUtils.isEmpty(jsonContent)){
            try{
                JSONObject jsonObject = new JSONObject(jsonContent);
                // optInt yields 0 when memeId is missing, which lets the MEME_ID extra below act
                // as a fallback.
                memeId = jsonObject.optInt("memeId");
                logger.d("memeId:" + memeId);
            }catch (Exception e){
                e.printStackTrace();
                // finish() does not return from this method, so the request and grid setup below
                // still run after a parse failure.
                finish();
            }
        }
        // The plain extra is used only when the JSON path gave no id, so the JSON value wins when
        // both are present.
        if(memeId == 0 && bundle != null){
            memeId = bundle.getInt(MEME_ID);
        }
        requestData(memeId);
        mLayoutManager = new ScrollGridLayoutManager(mContext,4);
        rvEmojiList.setLayoutManager(mLayoutManager);
        // Clearing the outline provider removes the AppBarLayout elevation shadow under the
        // header.
        ablHeader.setOutlineProvider(null);
        // The toolbar starts fully transparent; the offset listener raises its alpha as the header
        // collapses.
        tbHeader.setAlpha(0.0f);
        initBackground();
    }

    /**
     * Hides the failure back button and shows the loading view before each attempt. This is also
     * the retry and onResume path, so every call starts from a clean loading state.
     */
    private void requestData(int memeId){
        ivFailedBack.setVisibility(View.GONE);
        mLoadView.showLoadingView();
        commentStore.getMemeDetail(memeId, new CtLiteracyFetchBack<EmojiPackageEntity>() {
            @Override
            public void onDataSuccess(EmojiPackageEntity entity) {
                mEmojiPackageEntity = entity;
                // Dropping the old adapter makes fillUI create a new one, so the item delegate and
                // click listener from initRecyclerViewAdapter are added to each adapter only once.
                rCommonAdapter = null;
                fillUI();
                mLoadView.hideLoadingView();
            }

            @Override
            public void onFail(String message) {
                // On failure the error view and a separate back button are shown; the next
                // requestData call hides that button again.
                mLoadView.showErrorView();
                ivFailedBack.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Runs after each successful load, so everything here must cope with being applied again to
     * the same views.
     */
    private void fillUI(){
        ViewGroup.LayoutParams layoutParams = ivBackground.getLayoutParams();
        // The cover is sized from the header height. On a 1080 px wide display getBgHeight is 607,
        // so the height is 607*176/212 = 503 and the width is 503*3/2 = 754.
        layoutParams.height = getIvHeight();
        layoutParams.width = (getIvHeight() * 3)/2;
        ImageLoader.with(mContext).load(mEmojiPackageEntity.cover).into(ivBackground);
        tvName.setText(mEmojiPackageEntity.name);
        if(rCommonAdapter == null){
            rCommonAdapter = new RCommonAdapter<EmojiBean>(mContext,mEmojiPackageEntity.faceList);
        }
        initRecyclerViewAdapter(rCommonAdapter);
        rvEmojiList.setAdapter(rCommonAdapter);

        //界面自适应
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        // Measuring with UNSPECIFIED specs gives the grid's full content height, not a height
        // clipped by the screen.
        rvEmojiList.measure(w, h);
        // When grid and header together fit on the display there is nothing to scroll. The header
        // then consumes its touches and asks its parents not to intercept, so it cannot be dragged
        // to collapse.
        if (rvEmojiList.getMeasuredHeight() + ablHeader.getMeasuredHeight() <= getWindow().getWindowManager().getDefaultDisplay().getHeight()){
            ctlHeader.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    ctlHeader.requestDisallowInterceptTouchEvent(true);
                    return true;
                }
            });
        }

        // Buttons and the creator bar depend on status, addStatus and creatorInfo, which exist
        // only after a load, so they are set here rather than in initView.
        initButton();
        initFuture();
    }

    private void initFuture(){
        if (isPreview){
            // The cast requires cltEmojiPackage to sit in a RelativeLayout. The 72 dp bottom
            // margin makes room for the creator bar shown below it.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cltEmojiPackage.getLayoutParams();
            layoutParams.bottomMargin = XesDensityUtils.dp2px(72);
            cltEmojiPackage.setLayoutParams(layoutParams);
            futureNumberLayout.setVisibility(View.VISIBLE);
            // In preview mode creatorInfo is dereferenced directly, so the loaded entity must
            // carry it.
            GlideUtils.circleCrop(mContext, mEmojiPackageEntity.creatorInfo.avatar, futureNumberImage);
            futureNumberName.setText(mEmojiPackageEntity.creatorInfo.nickName);
        }else {
            futureNumberLayout.setVisibility(View.GONE);
        }
    }

    private void initBackground(){
        ViewGroup.LayoutParams layoutParams = llBackground.getLayoutParams();
        layoutParams.height = getBgHeight();
        llBackground.setLayoutParams(layoutParams);
    }

    /**
     * Header height in a 16:9 ratio to the display width. For example, 1080 px gives 1080*9/16 =
     * 607 after integer division.
     */
    private int getBgHeight(){
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        return (display.getWidth() * 9)/16;
    }

    private int getIvHeight(){
        // Integer arithmetic truncates twice: 607*176 = 106832, and 106832/212 gives 503.
        return (getBgHeight() * 176)/212;
    }

    public void initRecyclerViewAdapter(RCommonAdapter<EmojiBean> rCommonAdapter){
        // Four columns share the width minus 16 dp margins on each side and 9 dp for each of four
        // gaps. A 360 dp screen gives (360-32-36)/4 = 73 dp per cell.
        picSideDp = (XesDensityUtils.px2dpF(getWindow().getWindowManager().getDefaultDisplay().getWidth()) - 16*2 - 9*4)/4;
        rCommonAdapter.addItemViewDelegate(new EmojiPackageDetailItem(mContext,picSideDp));
        rCommonAdapter.setOnItemClickListener(new RCommonAdapter.OnItemClickListener() {
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                //长按放大
                boolean result = showLongPreview(position,mEmojiPackageEntity.faceList,view);

                // isLongClick turns on only when showLongPreview accepted the position. The touch
                // listener uses it to decide whether finger moves should track other items.
                if (result){
                    isLongClick = true;
                }
                // The listener is attached to the pressed item on each long press. Because it
                // returns false, the item still handles the events, and ACTION_MOVE keeps arriving
                // here while the finger slides over other cells.
                view.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getActionMasked()) {
                            case MotionEvent.ACTION_UP:
                            case MotionEvent.ACTION_CANCEL:
                                //按住时长结束
                                isLongClick = false;
                                //滚动
                                mLayoutManager.setCanScroll(true);
                                //关闭小表情弹窗
                                if (dynamicEmojiPopupWindow != null && dynamicEmojiPopupWindow.isShowing()) {
                                    dynamicEmojiPopupWindow.dismiss();
                                    index = -1;
                                }
                                break;
                            case MotionEvent.ACTION_MOVE:
                                //按住时长未结束
                                if (isLongClick) {
                                    //不可滚动
                                    mLayoutManager.setCanScroll(false);
                                    // The child's adapter position is used as the list position. The first
                                    // child whose on-screen bounds contain the finger gets the
                                    // preview.
                                    for(int i = 0; i < rvEmojiList.getChildCount(); i++) {
                                        //判断ACTION_MOVE是否在这个View中
                                        if (inRangeOfView(rvEmojiList.getChildAt(i), event)) {
                                            // The position is taken from the child under the
                                            // finger, not from the view that was long-pressed.
                                            // getChildAdapterPosition returns NO_POSITION for
                                            // children whose adapter position is not known, and
                                            // those are skipped.
                                            int adapterPosition = rvEmojiList.getChildAdapterPosition(rvEmojiList.getChildAt(i));
                                            if (adapterPosition != RecyclerView.NO_POSITION) {
                                                showLongPreview(adapterPosition, mEmojiPackageEntity.faceList, rvEmojiList.getChildAt(i));
                                            }
                                            break;
                                        }
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                        // Returning false leaves normal item handling in place; this listener only
                        // watches the gesture.
                        return false;
                    }
                });

                // Returning the preview result tells the adapter whether the long press was
                // consumed.
                return result;
            }
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
            }
        });
    }

    /** 判断ACTION_MOVE是否在这个View中 */
    private boolean inRangeOfView(View view, MotionEvent ev){
        // Compares raw screen coordinates with the view's on-screen origin. Both edges count as
        // inside, so a point on a shared border matches the first child checked.
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        if(ev.getRawX() < x || ev.getRawX() > (x + view.getWidth()) || ev.getRawY() < y || ev.getRawY() > (y + view.getHeight())){
            return false;
        }
        return true;
    }

    /** 长按放大 */
    private boolean showLongPreview(int position, List<EmojiBean> faceList, View view){
        // A repeat of the current position returns false at once, so each ACTION_MOVE over the
        // same cell does not rebuild the popup. index is cleared only on release when a popup was
        // showing.
        if(index == position){
            return false;
        }
        // index is updated before the bounds and null checks, so an out-of-range or empty position
        // is also remembered and not checked again until the finger moves elsewhere.
        index = position;
        if(position >= faceList.size()){
            return false;
        }
        EmojiBean faceEntity = faceList.get(position);
        if(faceEntity == null){
            return false;
        }
        // Items without a dynamicUrl show no popup, yet the method still returns true, so the long
        // press counts as handled.
        if(!TextUtils.isEmpty(faceEntity.dynamicUrl)){
            if(dynamicEmojiPopupWindow != null && dynamicEmojiPopupWindow.isShowing()){
                dynamicEmojiPopupWindow.dismiss();
                dynamicEmojiPopupWindow = null;
            }
            dynamicEmojiPopupWindow =  new DynamicEmojiPopupWindow(mContext,true);
            ImageView lavView = dynamicEmojiPopupWindow.getRootView().findViewById(R.id.lav_emoji);
            GlideUtils.roundedCorners(mContext,faceEntity.dynamicUrl,lavView);
            LinearLayout llEmoji = dynamicEmojiPopupWindow.getRootView().findViewById(R.id.ll_paster_emoji);
            // The popup's size comes from its root view's measured size, which is read before the
            // popup is shown.
            int w = dynamicEmojiPopupWindow.getRootView().getMeasuredWidth();
            int h = dynamicEmojiPopupWindow.getRootView().getMeasuredHeight();
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            int emojiLocationX = location[0]; //px
            // The bubble background depends on where the item sits: at or left of the screen's
            // left edge, reaching past the right edge, or in between.
            if(emojiLocationX <= 0){
                llEmoji.setBackgroundResource(R.drawable.icon_paster_left_bg);
            } else if (emojiLocationX + w >= XesScreenUtils.getScreenWidth()){
                llEmoji.setBackgroundResource(R.drawable.icon_paster_right_bg);
            } else {
                llEmoji.setBackgroundResource(R.drawable.icon_paster_center_bg);
            }
            // The x offset centres the popup over the item. With popup width 300, item width 180
            // and item x 100, it is 100-(150-90) = 40. The y offset lifts it by three quarters of
            // its height: 400/4*3 = 300 above the item's top.
            dynamicEmojiPopupWindow.showAtLocation(view, Gravity.NO_GRAVITY,emojiLocationX - (w/2 - view.getMeasuredWidth()/2),location[1] - (h/4*3));
        }
        return true;
    }

    /** 底部按钮状态设置 */
    public void initButton(){
        // Offline takes priority over addStatus. A status or addStatus not covered by these three
        // branches leaves the buttons as they were.
        if (mEmojiPackageEntity.status == STATUS_OFFLINE){
            hideAllButton();
            btOffline.setVisibility(View.VISIBLE);
        }else if (mEmojiPackageEntity.status == STATUS_ONLINE && mEmojiPackageEntity.addStatus == ADD_STATUS_ADDED){
            hideAllButton();
            btAdded.setVisibility(View.VISIBLE);
        }else if (mEmojiPackageEntity.status == STATUS_ONLINE && mEmojiPackageEntity.addStatus == ADD_STATUS_NOT_ADD){
            hideAllButton();
            tvAdd.setVisibility(View.VISIBLE);
        }
    }

    /**
     * When the user is not logged in, only the login screen opens. After returning, onResume
     * refetches, and the fresh addStatus decides whether the add button is still shown.
     */
    private void checkLoginAndUpdateButton(){
        if (!AppBll.getInstance().isAlreadyLogin()){
            LoginEnter.openLoginWithDefAnim((Activity)mContext,false,null);
        }else {
            // When showMaxEmojiDialog returns true, adding is left to its verify callback, and
            // cancel leaves everything unchanged. Otherwise the package is added straight away.
            if (EmojiUtils.showMaxEmojiDialog(mContext,memeId,new EmojiUtils.MaxEmojiListener() {
                @Override
                public void verify() {
                    addUpdateButton();
                }

                @Override
                public void cancel() {

                }
            })){
                return;
            }
            addUpdateButton();
        }
    }

    /** 添加按钮 */
    private void addUpdateButton(){
        // The add button is hidden while the request runs, so it cannot be pressed twice; each
        // failure branch below shows exactly one button again.
        tvAdd.setVisibility(View.GONE);
        updateButtonToLoading();
        commentStore.getMemeUserAdd(true, memeId, new CtLiteracyFetchBack<EmojiPackageEntity>() {
            @Override
            public void onDataSuccess(EmojiPackageEntity entity) {
                stopLoading();
                // Only the local entity is updated; no refetch follows, and the shared emoji count
                // is increased through EmojiUtils.
                mEmojiPackageEntity.addStatus = ADD_STATUS_ADDED;
                btAdded.setVisibility(View.VISIBLE);
                XesToastUtils.showToast("表情添加成功");
                EmojiUtils.addCurrentEmojiNum();
            }

            @Override
            public void onFail(String message) {
                stopLoading();
                // The failure message is compared as text with the offline code, so it matches
                // only when the callback passes that code as its exact message.
                if (String.valueOf(OFFLINE_CODE).equals(message)){
                    btOffline.setVisibility(View.VISIBLE);
                } else {
                    tvAdd.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /** 添加按钮加载动画 */
    private void updateButtonToLoading(){
        // The rotation runs until stopLoading clears it. Both add callbacks call stopLoading
        // first.
        llLoading.setVisibility(View.VISIBLE);
        ivLoading.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(mContext,R.anim.anim_rotate);
        ivLoading.startAnimation(animation);
    }

    /** 添加按钮停止动画 */
    private void stopLoading(){
        ivLoading.clearAnimation();
        ivLoading.setVisibility(View.GONE);
        llLoading.setVisibility(View.GONE);
    }

    /** 隐藏所有底部按钮 */
    private void hideAllButton(){
        // Called before a single button is made visible, so at most one bottom state shows after
        // initButton.
        tvAdd.setVisibility(View.GONE);
        btAdded.setVisibility(View.GONE);
        btOffline.setVisibility(View.GONE);
    }

    /** @param memeId 表情包ID，@param isPreview 未来号是否显示 */
    public static void startActivity(Context context, int memeId, boolean isPreview){
        // Extras written here are read by initData; a JSON extra, when present, takes priority for
        // the id.
        Intent intent = new Intent(context, EmojiPackageDetailActivity.class);
        intent.putExtra(MEME_ID,memeId);
        intent.putExtra(IS_PREVIEW, isPreview);
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also runs right after onCreate, so a logged-in user's first open sends a second
        // detail request after the one from initData.
        if (AppBll.getInstance().isAlreadyLogin()){
            requestData(memeId);
        }
        // The page view start and end events are paired across onResume and onPause and keyed by
        // the same string and package id.
        XrsBury.pageStartBury(mContext.getResources().getString(R.string.pv_12_12), memeId + "");
    }

    @Override
    protected void onPause() {
        super.onPause();
        XrsBury.pageEndBury(mContext.getResources().getString(R.string.pv_12_12), memeId + "");
    }

    /**
     * Every finish() call goes through here, including the three back icons and a JSON parse
     * failure in initData. Each one sets the class's own code 123 with an empty Intent.
     */
    @Override
    public void finish() {
        // the result must be set before finishing, otherwise it is never delivered
        setResult(RESULT_OK,new Intent());
        super.finish();
    }


}
