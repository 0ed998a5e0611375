/*
 * Shows a full-screen, swipeable gallery of the images described by an ImageGalleryEntity from the
 * launching Intent. Around the images it can show a page counter, an author avatar and name, a
 * collapsible comment, and a share bar. onCreate reads the extras first because the showShare flag
 * picks the window style, which has to be set before setContentView. initGallery then wires the
 * ViewPager adapter, the page listener that keeps the counter current, and the close, expand and
 * share handlers. The static start methods put extras under the same keys that getIntentData
 * reads.
 */
package com.evrirex.parentsmeeting.widget.imagepreview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.evrirex.common.base.XrsBaseFragmentActivity;
import com.evrirex.common.base.XrsUiManagerInterface;
import com.evrirex.common.entity.ImageGalleryEntity;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.framework.UIData;
import com.evrirex.lib.framework.config.AppSDkInfo;
import com.evrirex.lib.framework.config.SDKInfo;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.lib.share.ShareFragment;
import com.evrirex.lib.share.entity.ShareEntity;
import com.evrirex.lib.share.listener.XesShareListener;
import com.evrirex.parentsmeeting.base.R;
import com.evrirex.ui.widget.AppTitleBar;
import com.evrirex.ui.widget.BounceBackViewPager;

import java.util.List;

/**
 * Implements XesShareListener so it can be passed to ShareFragment as the share result callback;
 * the three result callbacks are left empty.
 */
public class ImagePreviewActivity extends XrsBaseFragmentActivity implements XesShareListener {

    private BounceBackViewPager vpContent;

    private TextView tvCount;
    private ImageView ivClose;
    private ImageView ivAvatar;
    private TextView tvName;
    private TextView tvContent;
    private TextView tvExpandHide;
    /**
     * The click handler in initListener compares the label's current text with EXPAND_TEXT to
     * choose the toggle direction, so these strings also serve as the toggle state.
     */
    private static final String EXPAND_TEXT = "展开";
    private static final String HIDE_TEXT = "收起";
    private View rootActionShareBar;

    /**
     * Intent extra keys written by the static start methods and read back in getIntentData.
     */
    public static final String KEY_ENTITY = "KEY_ENTITY";
    public static final String KEY_SHOW_COUNT = "KEY_SHOW_COUNT";
    public static final String KEY_SHOW_SHARE = "KEY_SHOW_SHARE";

    private ImageGalleryEntity entity;
    private Logger logger = LoggerFactory.getLogger(ImagePreviewActivity.class.getSimpleName());
    /**
     * Handed to ImagePreviewAdapter so a page can close the screen; the isFinishing check stops a
     * callback that arrives while closing from calling finish again.
     */
    private ImagePreviewListener listener = new ImagePreviewListener() {

        @Override
        public void onFinishClick() {
            if (!isFinishing()) {
                finish();
            }
        }
    };

    /**
     * These defaults match the fallback values getIntentData uses when the extras are absent.
     */
    private boolean showCount = true;
    private boolean showShare = false;
    private ImageView ivShare;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before the window setup below, because showShare chooses between a light status
        // bar and a full-screen window with no title.
        getIntentData();

        overridePendingTransition(R.anim.anim_image_preview_enter, R.anim.anim_image_preview_empty);

        if (showShare) {
            XesBarUtils.setLightStatusBar(this, true);
        } else {
            // requestWindowFeature is only accepted before content is added, so this branch has to
            // come before setContentView.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.activity_common_image_preview);

        vpContent = findViewById(R.id.vp_image_gallery_content);
        tvCount = findViewById(R.id.tv_count);
        ivClose = findViewById(R.id.iv_image_gallery_close);
        ivAvatar = findViewById(R.id.iv_preview_user_avatar);
        tvName = findViewById(R.id.tv_preview_user_name);
        tvContent = findViewById(R.id.tv_preview_comment);
        tvExpandHide = findViewById(R.id.tv_preview_content_expand_hide);
        mTitleBar = new AppTitleBar(this);
        rootActionShareBar = findViewById(R.id.rl_materials_explore_share_title_root);
        ivShare = findViewById(R.id.materials_explore_share_iv_common);
        // initGallery uses every view looked up above, so it must run after these findViewById
        // calls.
        initGallery();
    }

    private void initGallery() {
        // A null entity means that neither KEY_ENTITY nor the imagePath extra was supplied;
        // returning here skips every later access to the entity.
        if (entity == null) {
            logger.w("ImageGalleryEntity is null!");
            finish();
            return;
        } else {
            if (showCount)
                setTvCount(entity.getCurrentPosition());
            else
                tvCount.setVisibility(View.GONE);

            // Keeps two pages alive on each side of the current one, so short swipes back and
            // forth reuse the pages already built.
            vpContent.setOffscreenPageLimit(2);
            vpContent.setAdapter(new ImagePreviewAdapter(entity, listener, this));
            vpContent.addOnPageChangeListener(onPageChangeListener);
            // Must follow setAdapter, because ViewPager ignores setCurrentItem while it has no
            // adapter.
            setImagePosition();
            ImageLoader.with(mContext).load(entity.getAvatarUrl()).error(R.drawable.ic_default_head_square)
                    .placeHolder(R.drawable.ic_default_head_square).rectRoundCorner(18).into(ivAvatar);
            tvName.setText(entity.getNickName());
            tvContent.setText(entity.getCommentContent());

        }
        // Posted so the check runs after layout, when getLayout reflects the real line count. For
        // example, a comment cut off at two lines has a lineCount of 2, so line index 1 is
        // checked. A nonzero ellipsis count on that line shows the expand label and installs the
        // toggle.
        tvContent.post(new Runnable() {
            @Override
            public void run() {
                if (tvContent != null && tvContent.getLayout() != null) {
                    if (tvContent.getLayout().getLineCount() > 1) {

                        if (tvContent.getLayout().getEllipsisCount(tvContent.getLayout().getLineCount() - 1) > 0) {
                            tvExpandHide.setText(EXPAND_TEXT);
                            tvExpandHide.setVisibility(View.VISIBLE);
                            initListener();
                        }
                    }
                }

            }
        });
        ivClose.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                finish();
            }
        });
        // TYPE_IMAGE galleries hide the close button and the author and comment views, leaving the
        // pages and the counter.
        if (entity.getType() == ImageGalleryEntity.TYPE_IMAGE) {
            ivClose.setVisibility(View.GONE);
            ivAvatar.setVisibility(View.GONE);
            tvName.setVisibility(View.GONE);
            tvContent.setVisibility(View.GONE);
            tvExpandHide.setVisibility(View.GONE);
        }
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });
        mTitleBar.setTitle(entity.getTitleName());
        // The share bar follows showShare, the same flag that chose the window style in onCreate.
        if (showShare) {
            rootActionShareBar.setVisibility(View.VISIBLE);
        } else {
            rootActionShareBar.setVisibility(View.GONE);
        }
    }

    /**
     * An imagePath list and a mark index may come with or without KEY_ENTITY. When the list is
     * present, it replaces the entity's image URLs and current position, and an empty entity is
     * created if none was passed. For example, three URLs with mark 1 open the gallery on the
     * second image.
     */
    private void getIntentData() {
        entity = getIntent().getParcelableExtra(KEY_ENTITY);
        showCount = getIntent().getBooleanExtra(KEY_SHOW_COUNT, true);
        showShare = getIntent().getBooleanExtra(KEY_SHOW_SHARE, false);
        List<String> images = (List<String>) getIntent().getSerializableExtra("imagePath");
        int mark = getIntent().getIntExtra("mark", 0);
        if (images != null) {
            if (entity == null) {
                entity = new ImageGalleryEntity();
            }
            entity.setNormalImgUrls(images);
            entity.setCurrentPosition(mark);
        }

    }


    /**
     * Installed only after the posted layout check finds truncated text. Expanding lifts the line
     * limit to Integer.MAX_VALUE, and collapsing sets it back to two lines.
     */
    private void initListener() {
        tvExpandHide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (EXPAND_TEXT.equals(tvExpandHide.getText())) {
                    tvContent.setMaxLines(Integer.MAX_VALUE);
                    tvExpandHide.setText(HIDE_TEXT);
                    tvExpandHide.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_common_image_preview_content_up, 0);
                } else {
                    tvContent.setMaxLines(2);
                    tvExpandHide.setText(EXPAND_TEXT);
                    tvExpandHide.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_common_image_preview_content_down, 0);
                }
            }
        });
    }

    private void setImagePosition() {
        // Out-of-range positions are skipped and the pager stays on page 0; for example, position
        // 5 with 3 images is ignored.
        if (entity.getCurrentPosition() < getImgTotal()) {
            vpContent.setCurrentItem(entity.getCurrentPosition());
        }
    }

    private void setTvCount(int num) {
        // Turns the zero-based page index into a one-based label; for example, page 0 of 4 images
        // shows "1/4".
        tvCount.setText(String.format("%d/%d", num + 1, getImgTotal()));
    }

    /**
     * Returns 0 when there is no entity or URL list, which makes setImagePosition skip any
     * position.
     */
    private int getImgTotal() {
        if (entity != null && entity.getNormalImgUrls() != null)
            return entity.getNormalImgUrls().size();
        else
            return 0;
    }

    /**
     * Only page selection is handled here, and it refreshes the counter text.
     */
    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            setTvCount(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    @Override
    protected void onStop() {
        super.onStop();
        // The close listener and the page listener are released only when the activity is really
        // ending; a plain stop, such as moving to the background, keeps them.
        if (isFinishing()) {
            listener = null;
            vpContent.removeOnPageChangeListener(onPageChangeListener);
        }
    }

    @Override
    public void finish() {
        super.finish();

        // Called after super.finish so the exit animation replaces the default transition, pairing
        // with the enter animation set in onCreate.
        overridePendingTransition(R.anim.anim_image_preview_empty, R.anim.anim_image_preview_exit);

    }

    public static void startImagePreviewActivity(Context context, ImageGalleryEntity entity) {
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        intent.putExtra(KEY_ENTITY, entity);
        context.startActivity(intent);
    }

    public static void startImagePreviewActivity(Context context, ImageGalleryEntity entity, boolean showCount) {
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        intent.putExtra(KEY_ENTITY, entity);
        intent.putExtra(KEY_SHOW_COUNT, showCount);
        context.startActivity(intent);
    }

    /**
     * Only this overload sets KEY_SHOW_SHARE, which is what enables the share bar and the light
     * status bar.
     */
    public static void startImagePreviewActivity(Context context, ImageGalleryEntity entity, boolean showCount, boolean showShare) {
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        intent.putExtra(KEY_ENTITY, entity);
        intent.putExtra(KEY_SHOW_COUNT, showCount);
        intent.putExtra(KEY_SHOW_SHARE, showShare);
        context.startActivity(intent);
    }


    /**
     * Builds a ShareEntity from the entity's title, share URL and local image path, and opens the
     * share sheet with this activity as the result listener.
     */
    private void share() {
        ShareEntity shareEntity = new ShareEntity();
        shareEntity.setTitle(entity.getTitleName());
        shareEntity.setDescription("更多学习工具、精品课程尽在" + SDKInfo.appName + "！");
        shareEntity.setTip(SDKInfo.appName);
        shareEntity.setShareType(1);
        shareEntity.setAgentKey("datumDownload" + entity.getTitleName());
        shareEntity.setUrl(entity.getShareUrl());
        shareEntity.setImageLocalPath(entity.getLocalPath());
        shareEntity.setShareScene(287);
        shareEntity.setShareType(1);
        ShareFragment.openXesShare(ImagePreviewActivity.this, shareEntity, AppSDkInfo.getWxAppId(),
                AppSDkInfo.getQQAppId(), ImagePreviewActivity.this);
    }

    @Override
    public void onSuccess(int type) {

    }

    @Override
    public void onFailed(int type) {

    }

    @Override
    public void onCancel(int type) {

    }

    /**
     * These base-class hooks return null or do nothing; all setup happens in onCreate and
     * initGallery instead.
     */
    @Override
    protected XrsUiManagerInterface initUi() {
        return null;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected UIData initUIData() {
        return null;
    }

    @Override
    protected void initData(Bundle bundle) {

    }

    @Override
    public void setPadOrientationIfNeed() {

    }
}
