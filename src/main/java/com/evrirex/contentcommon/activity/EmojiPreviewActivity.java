/*
 * Shows one emoji from an emoji package at full size and lets the user add the whole package
 * through a status button. onCreate reads memeId, faceId and the image URL from a JSON extra,
 * falls back to plain extras, then binds views and click listeners. Every onResume reloads the
 * package detail through CommentStore, and fillData and updateBtnStatus turn the returned status
 * into one of four button states. The isCanBtnClick flag, written only in updateBtnStatus, gates
 * the add click, which first requires login and may pass through a limit dialog before
 * addItemEmoji sends the request.
 */
package com.evrirex.contentcommon.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.util.LoginEnter;
import com.evrirex.contentcommon.R;
import com.evrirex.contentcommon.Utils.EmojiUtils;
import com.evrirex.contentcommon.Utils.GlideUtils;
import com.evrirex.contentcommon.comment.entity.EmojiPackageEntity;
import com.evrirex.contentcommon.comment.interfaceback.CtLiteracyFetchBack;
import com.evrirex.contentcommon.comment.store.CommentStore;
import com.evrirex.ui.dataload.DataLoadView;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class EmojiPreviewActivity extends XesBaseActivity {

    /**
     * The four button states understood by updateBtnStatus; any other value falls to its default
     * branch and changes nothing.
     */
    private static final int EMOJI_PREVIEW_ADD = 1;
    private static final int EMOJI_PREVIEW_LOADING = 2;
    private static final int EMOJI_PREVIEW_ADDED = 3;
    private static final int EMOJI_PREVIEW_OUT = 4;
    /**
     * 详情布局DataLoadView
     */
    private DataLoadView mLoadView;
    private Context mContext;
    /**
     * 返回上一页
     */
    private ImageView back;
    private RelativeLayout emojiPreviewStatusLayout;
    private TextView emojiPreviewStatusName;
    private LinearLayout emojiPreviewGotoLayout;
    private TextView emojiPreviewGotoName;
    private ImageView emojiPreviewGotoImage;
    private CommentStore commentStore;
    private ImageView emojiPreviewStatusLoading;
    private ImageView emojiBigPreview;
    /**
     * Zero means no id was supplied in the JSON extra, which is what triggers the plain-extra
     * fallback in onCreate.
     */
    private int memeId;
    private int faceId;
    private String dynamicUrl;
    /**
     * Starts false, so the add button ignores clicks until a loaded status moves it to the add
     * state; the loading, added and offline states set it back to false.
     */
    private boolean isCanBtnClick = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_emoji_preview);
        mContext = this;
        // The JSON extra is tried first; a missing or empty string skips parsing and leaves the
        // ids at zero and the URL null.
        String jsonparam = getIntent().getStringExtra("extrakey_jsonparam");
        if (!TextUtils.isEmpty(jsonparam)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonparam);
                memeId = jsonObject.optInt("memeId");
                faceId = jsonObject.optInt("faceId");
                dynamicUrl = jsonObject.optString("imageUrl");
            } catch (Exception e) {
                e.printStackTrace();
                // finish() does not stop this method, so the fallbacks, store creation and view
                // setup below still run after a parse error.
                finish();
            }
        }
        // Each value is filled from its plain extra only if the JSON did not provide it, so a JSON
        // value always wins over the extra of the same name.
        if (memeId == 0) {
            memeId = getIntent().getIntExtra("memeId", 0);
        }
        if (faceId == 0) {
            faceId = getIntent().getIntExtra("faceId", 0);
        }
        if (TextUtils.isEmpty(dynamicUrl)) {
            dynamicUrl = getIntent().getStringExtra("dynamicUrl");
        }
        commentStore = new CommentStore(mContext);
        initView();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the button after returning from the login page or
        // the package detail page.
        initData();
        // Paired with pageEndBury in onPause, using the same page string and ids.
        XrsBury.pageStartBury(mContext.getResources().getString(R.string.pv_12_13), memeId + "", faceId + "");
    }

    /**
     * 跳转到本页
     *
     * @param activity
     * @param memeId
     * @param faceId
     * @param dynamicUrl
     */
    public static void intent(Context activity, int memeId, int faceId, String dynamicUrl) {
        Intent intent = new Intent(activity, EmojiPreviewActivity.class);
        intent.putExtra("memeId", memeId);
        intent.putExtra("faceId", faceId);
        intent.putExtra("dynamicUrl", dynamicUrl);
        activity.startActivity(intent);
    }

    private void initView() {
        emojiPreviewStatusLayout = findViewById(R.id.rl_emoji_preview_status);
        emojiPreviewGotoLayout = findViewById(R.id.ll_emoji_preview_goto);
        emojiPreviewGotoName = findViewById(R.id.tv_emoji_preview_goto);
        emojiPreviewGotoImage = findViewById(R.id.iv_emoji_preview_goto);
        emojiPreviewStatusName = findViewById(R.id.rl_emoji_preview_status_name);
        emojiPreviewStatusLoading = findViewById(R.id.iv_emoji_preview_status_loading);
        emojiBigPreview = findViewById(R.id.iv_emoji_big_preview);
        back = findViewById(R.id.iv_emoji_preview_back);
        mLoadView = findViewById(R.id.dlv_activity_emoji_detail);
    }

    private void initData() {
        mLoadView.showLoadingView();
        // On failure only the error view is shown; the button keeps its previous state, and a tap
        // on the load view retries through initData.
        commentStore.getMemeDetail(memeId, new CtLiteracyFetchBack<EmojiPackageEntity>() {
            @Override
            public void onDataSuccess(EmojiPackageEntity entity) {
                mLoadView.hideLoadingView();
                //填充状态以及用户集赞
                fillData(entity);
                //加载预览大图
                GlideUtils.load(mContext, dynamicUrl, emojiBigPreview);
                //底部文案
                emojiPreviewGotoName.setText(entity.name);
                //底部封面
                GlideUtils.roundedCorners(mContext, entity.cover, emojiPreviewGotoImage);
                emojiPreviewGotoImage.setBackgroundResource(R.drawable.shape_emoji_preview_bottom_bg);
                // The cast depends on the background set just above being a shape drawable, which
                // Android inflates as a GradientDrawable.
                GradientDrawable background = (GradientDrawable) emojiPreviewGotoImage.getBackground();
                Random radom = new Random();
                // nextInt(5) yields 0 to 4, so every call hits one of the explicit cases and the
                // default branch is never reached from here.
                background.setColor(setRandomColor(radom.nextInt(5)));
            }

            @Override
            public void onFail(String msg) {
                mLoadView.showErrorView();
            }
        });

    }

    /**
     * 根据序号返回底部封面的背景色
     *
     * @return
     */
    private int setRandomColor(int position) {
        int color = 0;
        switch (position) {
            case 0:
                color = Color.parseColor("#FFE7CBC3");
                break;
            case 1:
                color = Color.parseColor("#FFCBD9F7");
                break;
            case 2:
                color = Color.parseColor("#FFE7D4BB");
                break;
            case 3:
                color = Color.parseColor("#FFE3D9EC");
                break;
            case 4:
                color = Color.parseColor("#FFE7D4BB");
                break;
            default:
                color = Color.parseColor("#FFE7CBC3");
                break;
        }

        return color;
    }

    /**
     * 未登录，点击登录页面
     *
     * @return
     */
    private boolean checkLoginAndUpdateButton() {
        if (!AppBll.getInstance().isAlreadyLogin()) {
            LoginEnter.openLoginWithDefAnim((Activity) mContext, false, null);
            return false;
        }
        return true;
    }

    private void initListener() {
        mLoadView.setOnClickListener(new DataLoadView.OnClickLoadListener() {
            @Override
            public void onClick(View view) {
                initData();
            }
        });
        // throttleFirst passes only the first click in each 500 ms window, so a double tap on back
        // finishes the activity once.
        RxView.clicks(back).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                finish();
            }
        });
        RxView.clicks(emojiPreviewStatusLayout).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                // Checks run in order: login first, then the button state, then the limit dialog,
                // so a logged-out user is sent to login even when the button is in the added or
                // offline state.
                if (!checkLoginAndUpdateButton()) {
                    return;
                }
                if (!isCanBtnClick) {
                    return;
                }
                // When showMaxEmojiDialog returns true, the add is deferred to the dialog's verify
                // callback and cancel does nothing; when it returns false, the add runs at once
                // below.
                if (EmojiUtils.showMaxEmojiDialog(mContext,memeId,new EmojiUtils.MaxEmojiListener() {
                    @Override
                    public void verify() {
                        addItemEmoji();
                    }

                    @Override
                    public void cancel() {

                    }
                })){
                    return;
                }
                addItemEmoji();
            }
        });
        RxView.clicks(emojiPreviewGotoLayout).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                Map<String, String> params = new HashMap<>();
                params.put("meme_id", memeId + "");
                params.put("face_id", faceId + "");
                XrsBury.clickBury4id("click_12_13_003", params);

                // The package detail page opens whether or not the package has already been added.
                EmojiPackageDetailActivity.startActivity(mContext, memeId,true);
            }
        });
    }

    private void addItemEmoji() {
        Map<String, String> params = new HashMap<>();
        params.put("meme_id", memeId + "");
        params.put("face_id", faceId + "");
        XrsBury.clickBury4id("click_12_13_002", params);
        // Entering the loading state clears isCanBtnClick before the request is sent, so a second
        // tap during the request is ignored even after the throttle window ends.
        updateBtnStatus(EMOJI_PREVIEW_LOADING);
        commentStore.getMemeUserAdd(false, memeId, new CtLiteracyFetchBack<EmojiPackageEntity>() {
            @Override
            public void onDataSuccess(EmojiPackageEntity entity) {
                // Only a successful response moves the button to the added state and calls
                // EmojiUtils.addCurrentEmojiNum.
                updateBtnStatus(EMOJI_PREVIEW_ADDED);
                EmojiUtils.addCurrentEmojiNum();
            }

            @Override
            public void onFail(String msg) {
                // Only this exact failure message moves the button to the offline state. Any other
                // failure returns it to the add state.
                if (String.valueOf(80080005).equals(msg)) {
                    updateBtnStatus(EMOJI_PREVIEW_OUT);
                } else {
                    // The animation is cleared here because the add branch of updateBtnStatus
                    // hides the spinner but, unlike the added and offline branches, does not clear
                    // its animation itself.
                    emojiPreviewStatusLoading.clearAnimation();
                    updateBtnStatus(EMOJI_PREVIEW_ADD);
                }
            }
        });

    }


    /**
     * 数据填充：
     * 按钮状态：状态异常优先于用户集赞状态
     * 若状态为正常，单独根据用户是否已集赞判断
     * 用户集赞：0 可添加，正常状态
     * 用户集赞：1 已添加，正常状态
     *
     * @param entity
     */
    private void fillData(EmojiPackageEntity entity) {
        // Status 2 wins over addStatus. Status 1 uses addStatus 1 for added and 0 for add. Any
        // other combination leaves the button as it was, so on a first load it stays unclickable.
        if (entity.status == 2) {
            updateBtnStatus(EMOJI_PREVIEW_OUT);
        } else if (entity.status == 1) {
            if (entity.addStatus == 1) {
                updateBtnStatus(EMOJI_PREVIEW_ADDED);
            } else if (entity.addStatus == 0) {
                updateBtnStatus(EMOJI_PREVIEW_ADD);
            }
        }
    }

    /**
     * 按钮状态更新：可添加、点击添加请求、已添加、已失效
     *
     * @param buttonStatus
     */
    private void updateBtnStatus(int buttonStatus) {
        switch (buttonStatus) {
            case EMOJI_PREVIEW_ADD:
                emojiPreviewStatusLayout.setBackgroundResource(R.drawable.shape_emoji_preview_add_bg);
                emojiPreviewStatusName.setTextColor(Color.WHITE);
                emojiPreviewStatusName.setText("添加");
                isCanBtnClick = true;
                emojiPreviewStatusName.setVisibility(View.VISIBLE);
                emojiPreviewStatusLoading.setVisibility(View.GONE);
                break;
            case EMOJI_PREVIEW_LOADING:
                emojiPreviewStatusLayout.setBackgroundResource(R.drawable.shape_emoji_preview_border_bg);
                // The spinner animation is loaded again on every entry to this state and runs
                // until the added or offline branch, or the fail handler, clears it.
                Animation loadingAnimation = AnimationUtils.loadAnimation(mContext, R.anim.declaimer_loading);
                isCanBtnClick = false;
                LinearInterpolator lin = new LinearInterpolator();
                loadingAnimation.setInterpolator(lin);
                emojiPreviewStatusLoading.startAnimation(loadingAnimation);
                emojiPreviewStatusLoading.setVisibility(View.VISIBLE);
                emojiPreviewStatusName.setVisibility(View.GONE);
                break;
            case EMOJI_PREVIEW_ADDED:
                emojiPreviewStatusLayout.setBackgroundResource(R.drawable.shape_emoji_preview_border_bg);
                isCanBtnClick = false;
                // Added and offline share the border background and grey text and differ only in
                // their label.
                emojiPreviewStatusName.setTextColor(Color.parseColor("#66999999"));
                emojiPreviewStatusName.setText("已添加");
                emojiPreviewStatusName.setVisibility(View.VISIBLE);
                emojiPreviewStatusLoading.clearAnimation();
                emojiPreviewStatusLoading.setVisibility(View.GONE);
                break;
            case EMOJI_PREVIEW_OUT:
                emojiPreviewStatusLayout.setBackgroundResource(R.drawable.shape_emoji_preview_border_bg);
                emojiPreviewStatusName.setTextColor(Color.parseColor("#66999999"));
                emojiPreviewStatusName.setText("已下线");
                isCanBtnClick = false;
                emojiPreviewStatusName.setVisibility(View.VISIBLE);
                emojiPreviewStatusLoading.clearAnimation();
                emojiPreviewStatusLoading.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Uses the same page string and ids as onResume, so every resume and pause produces one
        // start event and one end event.
        XrsBury.pageEndBury(mContext.getResources().getString(R.string.pv_12_13), memeId + "", faceId + "");
    }


}
