/*
 * Shows a book's cover image while its cover voice plays, then opens the reading screen when
 * playback of that URL completes. getContentView first calls initBundle, which loads the book
 * entity, orientation, cover URLs and bookState from the launching intent and sets
 * needInflateView. Every view, presenter, EventBus and audio step in this class is gated on that
 * flag. The presenter drives play, pause and resume and reports back through onPlayCompleted,
 * which forwards the same extras to EnglishLandscapeActivity or EnglishReadBookActivity and
 * finishes this screen 100 ms later. The static startActivity decides beforehand whether the cover
 * screen is shown at all.
 */
package com.evrirex.parentsmeeting.modules.englishbook.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.AudioPlayerManager;
import com.evrirex.parentsmeeting.modules.englishbook.R;
import com.evrirex.parentsmeeting.modules.englishbook.base.AbstractBaseActivity;
import com.evrirex.parentsmeeting.modules.englishbook.contract.EnglishBookCoverContract;
import com.evrirex.parentsmeeting.modules.englishbook.database.EnglishBookDao;
import com.evrirex.parentsmeeting.modules.englishbook.entity.EnglishBookListEntity;
import com.evrirex.parentsmeeting.modules.englishbook.imp.ViewVisible;
import com.evrirex.parentsmeeting.modules.englishbook.presenter.EnglishBookCoverPresenter;
import com.evrirex.parentsmeeting.modules.englishbook.utils.BookParserUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 封面页：播放封面语音后进入读书页面
 */
public class EnglishBookCoverActivity extends AbstractBaseActivity implements EnglishBookCoverContract.View,
        View.OnClickListener
        , ViewVisible {

    private FrameLayout flRoot;
    private ImageView ivBack, ivEnglishVbook, ivEnglishHbook;
    /**
     * Copied from the entity: 1 selects the vertical cover and portrait background, 2 the
     * horizontal cover.
     */
    private int orientation;
    private String coverImage; //封面url
    private String mCoverVoiceUrl;
    private Bundle extras;
    private EnglishBookCoverContract.Presenter mPresenter;
    /**
     * Cleared on back press so that a later playback completion does not open the reader.
     */
    private boolean isNext = true;  //是否允许进入学习页面

    private EnglishBookListEntity mEnglishBookListEntity;

    /**
     * From the "bookState" extra; 1, 2 and 3 pick which continue-page counter initData normalizes,
     * and 3 also forces the portrait reader.
     */
    private int bookState;

    /**
     * True only when the intent carried extras; without it the screen sets its layout and skips
     * all view, audio and bus work.
     */
    private boolean needInflateView = false;

    /**
     * 是否屏幕发生转向
     */
    private boolean oritentionChanged = false;
    private FrameLayout flVBook, flHBook;

    /**
     * Set for catalog ids above 40; such books always use the vertical cover, whatever their
     * orientation.
     */
    private boolean isNiuJin = false;

    @Override
    public int getContentView() {
        // initBundle runs before the layout id is returned so that the flag, entity and
        // orientation are loaded for the later view setup.
        initBundle();
        return R.layout.activity_english_book_cover;
    }

    @Override
    public void initView() {
        if (needInflateView) {
            //注册EventBus
            EventBus.getDefault().register(this);

            flRoot = (FrameLayout) findViewById(R.id.fl_root_cover_englishbook);
            ivBack = (ImageView) findViewById(R.id.iv_back_cover_englishbook);
            // Orientation 1 gets the portrait background; any other value gets the horizontal one.
            int bgRes = orientation == 1 ? R.drawable.englishbook_home_detail_bg :
                    R.drawable.englishbook_home_detail_bg_horizontal;
            flRoot.setBackgroundResource(bgRes);
            ivEnglishVbook = (ImageView) findViewById(R.id.iv_item_detail_v_list_englishbook);
            ivEnglishHbook = (ImageView) findViewById(R.id.iv_item_detail_h_list_englishbook);
            flVBook = (FrameLayout) findViewById(R.id.fl_cover_v_englishbook);
            flHBook = (FrameLayout) findViewById(R.id.fl_cover_h_englishbook);
        }
    }

    @Override
    public void initData() {
        if (needInflateView) {
            // Created only under the flag, and onPause and onResume use it only under the same
            // flag, so they never see it null.
            mPresenter = new EnglishBookCoverPresenter(this);

            // Playback and cover loading start only when a voice URL exists; without one,
            // onPlayCompleted is never reached for this screen.
            if (!TextUtils.isEmpty(mCoverVoiceUrl)) {
                fillData();
            }
        }

        // For bookState 1, 2 or 3 a continue page of -1 is set to 0 and saved, e.g. bookState 2
        // with evaluteContinuePage -1 stores 0; values other than -1 and other states are left
        // unchanged.
        if (mEnglishBookListEntity != null) {
            switch (bookState) {
                case 1:
                    if (mEnglishBookListEntity.listenContinuePage == -1) {
                        mEnglishBookListEntity.listenContinuePage = 0;
                        EnglishBookDao.getInstance().saveEnglishBook(mEnglishBookListEntity);
                    }
                    break;
                case 2:
                    if (mEnglishBookListEntity.evaluteContinuePage == -1) {
                        mEnglishBookListEntity.evaluteContinuePage = 0;
                        EnglishBookDao.getInstance().saveEnglishBook(mEnglishBookListEntity);
                    }
                    break;
                case 3:
                    if (mEnglishBookListEntity.answerContinuePage == -1) {
                        mEnglishBookListEntity.answerContinuePage = 0;
                        EnglishBookDao.getInstance().saveEnglishBook(mEnglishBookListEntity);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void initListener() {
        if (needInflateView) {
            ivBack.setOnClickListener(this);
        }
    }

    /**
     * 填入data
     */
    private void fillData() {
        // Playback starts before the image loads; its completion drives the move to the reader
        // through onPlayCompleted.
        mPresenter.play(this, mCoverVoiceUrl);

        // This branch ignores orientation and always shows the vertical container.
        if (isNiuJin) {
            ImageLoader.with(this)
                    .load(coverImage)
                    .into(ivEnglishVbook);
            gone(flHBook, ivEnglishHbook);
            visible(flVBook, ivEnglishVbook);
        } else {
            // Orientation 1 fills the vertical image and 2 the horizontal one, hiding the other
            // container; any other value loads no image and changes no visibility.
            switch (orientation) {
                case 1:
                    ImageLoader.with(this)
                        .load(coverImage)
                        .into(ivEnglishVbook, new SingleConfig.BitmapListener() {
                            @Override
                            public void onSuccess(Drawable drawable) {}

                            @Override
                            public void onFail() {}
                        });
                    gone(flHBook, ivEnglishHbook);
                    visible(flVBook, ivEnglishVbook);
                    break;
                case 2:
                    ImageLoader.with(this)
                        .load(coverImage)
                        .into(ivEnglishHbook, new SingleConfig.BitmapListener() {
                            @Override
                            public void onSuccess(Drawable drawable) {}

                            @Override
                            public void onFail() {}
                        });
                    gone(flVBook, ivEnglishVbook);
                    visible(flHBook, ivEnglishHbook);
                default:
                    break;
            }
        }
    }

    /**
     * Registered only under needInflateView, by which point initBundle has loaded the entity; only
     * the page count and page list are copied from the posted entity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateBookEntity(EnglishBookListEntity event) {
        mEnglishBookListEntity.setBookPages(event.getBookPages());
        mEnglishBookListEntity.setEnglishBookPagesEntityList(event.getEnglishBookPagesEntityList());
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (needInflateView) {
            mPresenter.pause(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (needInflateView) {
            // Stops and releases the app-wide player so that the cover voice does not outlive this
            // screen, then undoes the registration made in initView.
            AudioPlayerManager.get(ContextManager.getApplication()).stop();
            AudioPlayerManager.get(ContextManager.getApplication()).release();
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needInflateView) {
            mPresenter.resume(this);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Set after super.onBackPressed so that a completion callback arriving while the screen
        // closes is ignored.
        isNext = false;
    }

    @Override
    public void showToast(String msg) {

    }

    /**
     * Returns without navigating when the extras hold no entity; a missing or empty page list is
     * rebuilt and written back into extras so the next screen receives the built pages.
     */
    public static void startActivity(Context context, Bundle extras) {
        int bookState = extras.getInt("bookState");
        EnglishBookListEntity mEnglishBookListEntity = (EnglishBookListEntity) extras.getSerializable("bookEntity");
        if (mEnglishBookListEntity == null) {
            return;
        }
        if (mEnglishBookListEntity.getEnglishBookPagesEntityList() == null || mEnglishBookListEntity
                .getEnglishBookPagesEntityList().size() == 0) {
            mEnglishBookListEntity = BookParserUtil.initEnglishBookPageData(mEnglishBookListEntity);
            extras.putSerializable("bookEntity", mEnglishBookListEntity);
        }

        //没有封面语音时更新封面信息
        if (TextUtils.isEmpty(mEnglishBookListEntity.getCoverVoiceUrl())) {
            // Tries to fill in the cover voice when it is empty, so the check below sees any URL
            // found here.
            BookParserUtil.updateCoverInfo(mEnglishBookListEntity);
        }

        // The cover screen is used only with a voice URL and a bookState other than 3; for
        // example, bookState 3 always skips straight to EnglishReadBookActivity.
        if (!TextUtils.isEmpty(mEnglishBookListEntity.getCoverVoiceUrl()) && bookState != 3) {
            Intent intent = new Intent(context, EnglishBookCoverActivity.class);
            intent.putExtras(extras);
            context.startActivity(intent);
        } else {
            // Direct route: scrolling is disabled, and orientation 2 goes to the landscape reader
            // unless bookState is 3.
            extras.putBoolean("canScroll", false);
            if (mEnglishBookListEntity.getOrientation() == 2 && bookState != 3) {
                EnglishLandscapeActivity.startActivity(context, extras);
            } else {
                EnglishReadBookActivity.startActivity(context, extras);
            }
        }
    }

    @Override
    public void onPlayCompleted(final String url) {
        // Only completion of the cover voice counts; callbacks for other URLs are ignored.
        if (mCoverVoiceUrl.equals(url)) {
            if (isNext) {
                // Both flags are reset in the shared extras before they are forwarded to the
                // reader.
                extras.putBoolean("canScroll", false);
                extras.putBoolean("oritentionChanged", false);
                if (mEnglishBookListEntity != null && mEnglishBookListEntity.getOrientation() ==
                        2 && bookState != 3) {
                    EnglishLandscapeActivity.startActivity(this, extras);
                } else {
                    EnglishReadBookActivity.startActivity(this, extras);
                }
                //延迟关闭
                final Handler handler = new Handler();
                // The cover screen closes 100 ms after the reader is started, on the main thread
                // Handler created here.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 100);
            }
        }
    }

    /**
     * 从bundle里初始化数据
     */
    private void initBundle() {
        // With no extras, needInflateView stays false and every gated step is skipped.
        extras = getIntent().getExtras();
        if (extras != null) {
            // Restores the flag saved by onSaveInstanceState; the next step then sets it to true
            // whenever extras are present.
            if (savedInstanceState != null) {
                oritentionChanged = savedInstanceState.getBoolean("oritentionChanged", false);
            }
            mEnglishBookListEntity = (EnglishBookListEntity) getIntent().getSerializableExtra("bookEntity");
            orientation = mEnglishBookListEntity.getOrientation();
            needInflateView = true;
            if (!oritentionChanged) {
                oritentionChanged = true;
            }
            coverImage = mEnglishBookListEntity.getCorverImage();
            mCoverVoiceUrl = mEnglishBookListEntity.getCoverVoiceUrl();
            bookState = extras.getInt("bookState");

            if (mEnglishBookListEntity != null) {
                // Catalog id 41 gives true and 40 gives false.
                isNiuJin = mEnglishBookListEntity.getCatalogId() > 40 ? true : false;
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back_cover_englishbook) {
            onBackPressed();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        XrsCrashReport.d("englishbooktoolarge", "EnglishBookCoverActivity onsaveinstance");
        super.onSaveInstanceState(outState);
        // Saved so that initBundle can read it back after the activity is recreated.
        outState.putBoolean("oritentionChanged", oritentionChanged);
    }

    /**
     * ViewVisible helpers apply one visibility state to each view passed; fillData uses them to
     * switch between the two cover containers.
     */
    @Override
    public void visible(View... v) {
        for (View view : v) {
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void invisible(View... v) {
        for (View view : v) {
            view.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void gone(View... v) {
        for (View view : v) {
            view.setVisibility(View.GONE);
        }
    }
}
