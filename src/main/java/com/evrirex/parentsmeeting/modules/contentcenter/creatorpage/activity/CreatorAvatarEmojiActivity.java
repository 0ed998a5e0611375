/*
 * Lists a creator's emoji packages below a collapsing header whose background is the creator image
 * passed in by the caller. initData reads the creator id, image URL, account id and profile source
 * from the intent, then requestData asks CreatorDetailBll for the emoji info. On success the
 * callback stores the max and current added counts through EmojiUtils and fillUI rebuilds the list
 * adapter. The list is fetched again on resume while logged in, on retry from the load view, after
 * the package detail screen returns, and when an item delegate asks for a refresh. mDataList is
 * the one list read by the adapter, the item delegate and the click handlers.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.activity;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.business.AppBll;
import com.evrirex.contentcommon.Utils.EmojiUtils;
import com.evrirex.contentcommon.activity.EmojiPackageDetailActivity;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.CreatorDetailBll;
import com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.adapter.CreatorAvatarEmojiItem;
import com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.model.CreatorEmojiEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.model.CreatorEmojiInfoEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.utils.CreatorLog;
import com.evrirex.ui.adapter.RCommonAdapter;
import com.evrirex.ui.dataload.DataLoadView;

import java.util.List;

/**
 * 创作者表情列表
 */
public class CreatorAvatarEmojiActivity extends XesBaseActivity {
    private AppBarLayout ablHeader;
    private Toolbar tbHeader;
    private CollapsingToolbarLayout ctlHeader;
    private RecyclerView rvEmojiList;
    private RCommonAdapter rCommonAdapter;
    private List<CreatorEmojiEntity> mDataList;
    private ImageView ivBackground, ivBack, ivFailedBack;
    private DataLoadView mLoadView;
    private int mCreatorId;
    private String mImgUrl, mProfileSource, mTalAccountId;

    public static final String CREATOR_ID = "CREATOR_ID";
    public static final String TAL_ACCOUNT_ID = "TAL_ACCOUNT_ID";
    public static final String PROFILE_SOURCE = "PROFILE_SOURCE";
    public static final String KEY_IMAGE_URL = "KEY_IMAGE_URL";
    /**
     * Request code for the package detail screen; onActivityResult matches it to trigger a reload.
     */
    public static final int REQUEST_CODE = 123;
    public static final int RESULT_OK = 123;

    CreatorDetailBll creatorDetailBll;

    /**
     * Latest response: addMax and memeList are read from it on each successful load.
     */
    private CreatorEmojiInfoEntity infoEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only logged-in users get a refresh on resume.
        if (AppBll.getInstance().isAlreadyLogin()) {
            requestData(mCreatorId, true);
        }
    }

    /**
     * Order matters: listeners and initData use the views found in initView, and requestData needs
     * both mLoadView and the Bll created in initData.
     */
    public void init() {
        initView();
        initListener();
        initData();
    }

    public void initView() {
        setContentView(R.layout.activity_creator_avatar_emoji);
        mLoadView = findViewById(R.id.dlv_activity_avatar_emoji);
        ivBackground = findViewById(R.id.iv_activity_creator_avatar_emoji_background);
        ivBack = findViewById(R.id.iv_activity_creator_avatar_emoji_back);
        ivFailedBack = findViewById(R.id.iv_activity_creator_avatar_emoji_failed_back);
        rvEmojiList = findViewById(R.id.rv_activity_avatar_emoji_list);
        ablHeader = findViewById(R.id.abl_creator_avatar_emoji);
        ctlHeader = findViewById(R.id.ctl_creator_avatar_emoji);
        tbHeader = findViewById(R.id.tb_activity_creator_avatar_emoji);
    }

    public void initListener() {
        // 返回键
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Plays the shared-element transition in reverse back to the avatar view the
                // caller passed to startActivity.
                finishAfterTransition();

            }
        });
        ivFailedBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishAfterTransition();
            }
        });

        //监听ablHeader滑动距离, 改变tbHeader的alpha
        ablHeader.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The toolbar alpha grows with the scrolled distance, e.g. an offset of -100 gives
                // 0.5 and -300 gives 1.5; the back icon is made visible once more than 200 px are
                // scrolled and is not hidden again here.
                float i = (float) Math.abs(verticalOffset) / 200; // 滑动的距离/200
                tbHeader.setAlpha(Math.abs(i));
                if (i > 1) {
                    ivBack.setVisibility(View.VISIBLE);
                }
            }
        });

        mLoadView.setOnClickListener(new DataLoadView.OnClickLoadListener() {
            @Override
            public void onClick(View v) {
                requestData(mCreatorId, true);
            }
        });
    }

    public void initData() {
        Bundle extras = getIntent().getExtras();
        // Without extras mCreatorId stays 0 and the strings stay null, yet the request below is
        // still sent.
        if (extras != null) {
            mImgUrl = extras.getString(KEY_IMAGE_URL);
            mCreatorId = extras.getInt(CREATOR_ID);
            mTalAccountId = extras.getString(TAL_ACCOUNT_ID);
            mProfileSource = extras.getString(PROFILE_SOURCE);
        }
        // Must be created before requestData, which calls into it.
        creatorDetailBll = new CreatorDetailBll(mContext);
        requestData(mCreatorId, true);
        ImageLoader.with(mContext).load(mImgUrl).into(ivBackground);
        // A null outline provider removes the elevation shadow the app bar would draw from its
        // outline.
        ablHeader.setOutlineProvider(null);
        // The toolbar starts hidden; the offset listener fades it in as the header collapses.
        tbHeader.setAlpha(0);
    }


    /**
     * isLoading is false for refreshes asked by an item, so the list stays on screen without the
     * loading overlay.
     */
    private void requestData(int creatorId, boolean isLoading) {
        if (isLoading) {
            mLoadView.showLoadingView();
        }
        creatorDetailBll.getCreatorEmojiInfo(creatorId, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                mLoadView.hideLoadingView();
                // A null result only hides the loading view; the list shown before is kept.
                if (objData != null) {
                    //表情信息
                    infoEntity = (CreatorEmojiInfoEntity) objData[0];
                    EmojiUtils.saveMaxEmojiNum(infoEntity.addMax);
                    //表情数据
                    mDataList = infoEntity.memeList;
                    if (mDataList != null) {
                        // The stored count is reset, then set to the number of items with
                        // addStatus 1, e.g. statuses 1, 0, 1 store 2; with a null memeList the
                        // earlier stored count is left as is.
                        EmojiUtils.saveCurrentEmojiNum(0);
                        int num = 0;
                        for (CreatorEmojiEntity emojiEntity : mDataList) {
                            if (emojiEntity.addStatus == 1) {
                                num++;
                            }
                        }
                        EmojiUtils.saveCurrentEmojiNum(num);
                    }
                    fillUI();
                }
            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                super.onDataFail(errStatus, failMsg);
                mLoadView.showErrorView();
            }
        });
    }


    /**
     * Runs on every successful load, so each response gets a new layout manager and adapter bound
     * to the current mDataList.
     */
    private void fillUI() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        rvEmojiList.setLayoutManager(layoutManager);
        rCommonAdapter = new RCommonAdapter<CreatorEmojiEntity>(mContext, mDataList) {
            // 条目展示时上报曝光日志
            @Override
            public void onViewAttachedToWindow(com.evrirex.ui.adapter.ViewHolder holder) {
                super.onViewAttachedToWindow(holder);
                int position = holder.getAdapterPosition();
                CreatorEmojiEntity entity = mDataList.get(position);
                CreatorLog.show_04_09_023(mProfileSource, mTalAccountId, String.valueOf(entity.memeId));
            }
        };
        initRecyclerViewAdapter(rCommonAdapter);
        rvEmojiList.setAdapter(rCommonAdapter);
        // UNSPECIFIED specs measure the list at its full content height; if that plus the header
        // fits on the screen, e.g. 600 + 500 within 1920 px, the header consumes its own touches
        // so dragging it cannot collapse an app bar that has nothing to scroll.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        rvEmojiList.measure(widthSpec, heightSpec);
        int heightRecyclerView = rvEmojiList.getMeasuredHeight();
        int heightHeader = ablHeader.getMeasuredHeight();
        int heightScreen = getWindow().getWindowManager().getDefaultDisplay().getHeight();
        if (heightRecyclerView + heightHeader <= heightScreen) {
            // 内容不足一屏时，头部消费触摸事件
            ctlHeader.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    ctlHeader.requestDisallowInterceptTouchEvent(true);
                    return true;
                }
            });
        }

    }

    /**
     * The delegate draws each row with the account id and profile source for logging, and its
     * refreshData callback reloads quietly after a row changes.
     */
    public void initRecyclerViewAdapter(RCommonAdapter<CreatorEmojiEntity> adapter) {
        adapter.addItemViewDelegate(new CreatorAvatarEmojiItem(mContext, mProfileSource, mTalAccountId, mDataList, adapter, new CreatorAvatarEmojiItem.Listener() {
            @Override
            public void refreshData() {
                requestData(mCreatorId, false);
            }
        }));
        adapter.setOnItemClickListener(new RCommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The bounds check keeps a stale position from reaching mDataList.get.
                if (position < mDataList.size() && position >= 0) {
                    CreatorEmojiEntity item = mDataList.get(position);
                    Intent intent = new Intent(mContext, EmojiPackageDetailActivity.class);
                    intent.putExtra("MEME_ID", item.memeId);
                    // The detail screen's return reaches onActivityResult with REQUEST_CODE and
                    // reloads the list.
                    startActivityForResult(intent, REQUEST_CODE);
                    CreatorLog.click_04_09_023(mProfileSource, mTalAccountId, String.valueOf(item.memeId));
                }

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code from the detail screen reloads, so changes made there show up here.
        if (requestCode == REQUEST_CODE) {
            requestData(mCreatorId, true);
        }
    }

    /**
     * context is cast to Activity for the scene transition, so callers must pass an Activity;
     * headIv is the shared element, matched under the name creator_avatar_transition_name.
     */
    public static void startActivity(Context context, int creatorId, String imgUrl, ImageView headIv, String talAccountId, String profileSource) {
        Intent intent = new Intent(context, CreatorAvatarEmojiActivity.class);
        intent.putExtra(CREATOR_ID, creatorId);
        intent.putExtra(KEY_IMAGE_URL, imgUrl);
        intent.putExtra(TAL_ACCOUNT_ID, talAccountId);
        intent.putExtra(PROFILE_SOURCE, profileSource);

        ActivityOptions options = ActivityOptions.
                makeSceneTransitionAnimation((Activity) context, headIv, "creator_avatar_transition_name");
        context.startActivity(intent, options.toBundle());
    }

    @Override
    public void finish() {
        super.finish();
    }
}
