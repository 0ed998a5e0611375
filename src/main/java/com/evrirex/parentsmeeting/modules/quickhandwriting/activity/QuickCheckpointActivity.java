/*
 * Shows the quick handwriting level map for one grade. Grade, flag, screen size and passed-level
 * count come from the intent, and QuickHandWritingBll returns the level list and star total
 * through checkpointCallBack, which fills a vertical list inside a NestedScrollView. Backgrounds
 * are cut from one asset image with a BitmapRegionDecoder. initInputStream must run before
 * getFullBackgroundBitMap and setLengthBackGround, because both read the decoder and the image
 * size it records. When the page is resumed after the first load, passNum is recomputed and the
 * list reloaded. The adapter is created once, later results only update it, and the view scrolls
 * by the number of levels not yet passed.
 */
package com.evrirex.parentsmeeting.modules.quickhandwriting.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XesActivity;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.quickhandwriting.R;
import com.evrirex.parentsmeeting.modules.quickhandwriting.activity.item.QuickCheckpointPagerItem;
import com.evrirex.parentsmeeting.modules.quickhandwriting.business.QuickHandWritingBll;
import com.evrirex.parentsmeeting.modules.quickhandwriting.entity.CheckpointEntity;
import com.evrirex.parentsmeeting.modules.quickhandwriting.util.QuickUtils;
import com.evrirex.ui.adapter.RCommonAdapter;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.io.InputStream;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 快速写字关卡界面
 */

public class QuickCheckpointActivity extends XesActivity {
    /**
     * Grade and flag are passed to the business layer; onResume also parses flag as an integer.
     */
    String gradeId;
    String flag;
    /** 背景 */
    RelativeLayout rlBackGround;
    /** 返回 */
    ImageButton imgBtnBack;
    /** 滚动视图 */
    NestedScrollView nsvContent;
    /**
     * Receives the bottom screen-height slice of the background image.
     */
    RelativeLayout rlMain;
    /** 星星统计 */
    TextView tvGameCount;
    /** 加载视图 */
    RelativeLayout rlLoading;
    /** 关卡列表 */
    RecyclerView recyclerView;
    QuickHandWritingBll mQuickHandWritingBll;
    /**
     * List from the latest callback, replaced on every reload.
     */
    List<CheckpointEntity> mPointList;
    /**
     * Created on the first fillData; later results go through updateData.
     */
    RCommonAdapter checkpointAdapter;
    /**
     * Screen size is taken from the intent rather than measured, and is used to scale image slices
     * to the screen width.
     */
    int screenWidth = 0;
    int screenHeight = 0;
    /**
     * Lets the first onResume skip reloading, since initData has just requested the same data.
     */
    boolean isFirstLoad = true;
    /** 已通关 */
    int passNum;
    /** 获得的星星 */
    int starsCount = 0;
    /** 关卡 */
    int pointCount;
    Typeface fontFace;
    DataLoadEntity mDataLoadEntity;


    /**
     * Opened once in initInputStream and recycled in onDestroy; every background slice is decoded
     * from it.
     */
    BitmapRegionDecoder bitmapRegionDecoder;
    //背景图区域解码参数
    BitmapFactory.Options options;
    //原始图宽
    int widthOption;
    //原始图高
    int heightOption;
    /**
     * Set in fillData and read by the posted scroll runnable.
     */
    int scrollY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_checkpoint);
        // Registered here and unregistered in onDestroy; views are bound before data and listeners
        // because both use them.
        EventBus.getDefault().register(this);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        recyclerView = findViewById(R.id.rv_checkpoint_content);
        rlBackGround = findViewById(R.id.rl_quick_checkpoint_background);
        imgBtnBack = findViewById(R.id.imgbtn_quick_checkpoint_left_title);
        nsvContent = findViewById(R.id.nsv_quick_checkpoint_content);
        rlMain = findViewById(R.id.rl_quick_checkpoint_main_content);
        tvGameCount = findViewById(R.id.tv_quick_checkpoint_right_title);
        rlLoading = findViewById(R.id.rl_quick_checkpoint_load);
        recyclerView.setHasFixedSize(true);
        // With nested scrolling off, the outer NestedScrollView scrolls the list together with its
        // tall background.
        recyclerView.setNestedScrollingEnabled(false);

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLinearLayoutManager);
    }

    private void initListener() {
        imgBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        fontFace = QuickUtils.getTypeface(mContext);
        if (fontFace != null) {
            tvGameCount.setTypeface(fontFace);
        }
        if (mDataLoadEntity == null) {
            mDataLoadEntity = new DataLoadEntity(R.id.rl_quick_checkpoint_load, 1);
            mDataLoadEntity.setWebErrorTip(R.string.web_error_tip_study_center);
            mDataLoadEntity.setDataIsEmptyTip(R.string.data_is_empty_tip_study_center);
        }
        mQuickHandWritingBll = new QuickHandWritingBll(mContext);
        gradeId = getIntent().getStringExtra("gradeId");
        flag = getIntent().getStringExtra("flag");
        screenHeight = getIntent().getIntExtra("screenHeight", 0);
        screenWidth = getIntent().getIntExtra("screenWidth", 0);
        passNum = getIntent().getIntExtra("passNum", 0);
        // The first request uses the passNum sent by the caller; onResume later recomputes it.
        mQuickHandWritingBll.getCheckpointInfo(gradeId, flag, passNum, checkpointCallBack, mDataLoadEntity, true);
        // The decoder and source size must exist before the main background slice is cut on the
        // next line.
        initInputStream();
        getFullBackgroundBitMap();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!isFirstLoad) {
            // flag must hold an integer string here; the highest passed level is read again so
            // progress made in a level page shows up.
            passNum = mQuickHandWritingBll.getGradleMaxGameModel(gradeId, Integer.valueOf(flag));
            mQuickHandWritingBll.getCheckpointInfo(gradeId, flag, passNum, checkpointCallBack, mDataLoadEntity, true);
        }
        isFirstLoad = false;
    }

    private void fillData() {
        pointCount = mPointList.size();
        if (checkpointAdapter == null) {
            // Centres a 300dp column and insets it by 28dp: at density 3 and a width of 1080,
            // (1080 - 900) / 2 + 84 = 174 px.
            int offX = (screenWidth - SizeUtils.Dp2Px(mContext, 300f)) / 2 + SizeUtils.Dp2Px(mContext, 28f);
            int offY = SizeUtils.Dp2Px(mContext, 40f);
            // The long background is built only with the first list's size; later updates do not
            // rebuild it.
            setLengthBackGround();
            checkpointAdapter = new RCommonAdapter(mContext, mPointList);
            checkpointAdapter.addItemViewDelegate(1, new QuickCheckpointPagerItem(mContext, gradeId, flag,
                    mPointList.size(), offX, offY, screenWidth, fontFace));
            recyclerView.setAdapter(checkpointAdapter);
        } else {
            checkpointAdapter.updateData(mPointList);
        }
        tvGameCount.setVisibility(View.VISIBLE);
        // Each level is worth three stars, so 10 levels with 12 stars earned reads "12/30".
        tvGameCount.setText(starsCount + "/" + mPointList.size() * 3);
        // Counts the levels not yet passed, never below zero: 20 levels with 5 passed gives 15
        // rows of 80dp, which is 1200dp of scroll.
        int curScoll = Math.max(pointCount - passNum, 0);
        scrollY = SizeUtils.Dp2Px(mContext, curScoll * 80);
        // Posting delays the scroll until after the new content has been laid out.
        nsvContent.post(new Runnable() {
            @Override
            public void run() {
                nsvContent.scrollTo(0, scrollY);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Frees the decoder's native resources; it may be null if the asset failed to open.
        if (bitmapRegionDecoder != null) {
            bitmapRegionDecoder.recycle();
        }
    }

    AbstractBusinessDataCallBack checkpointCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objects) {
            // objects[0] is the level list and objects[1] the star total, unboxed to int.
            mPointList = (List<CheckpointEntity>) objects[0];
            starsCount = (int) objects[1];
            // Content replaces the loading view before the list is filled.
            nsvContent.setVisibility(View.VISIBLE);
            rlLoading.setVisibility(View.GONE);
            fillData();
        }
    };

    /**
     * 打开快速写字关卡页面
     */
    public static void openQuickCheckpointActivity(Context context, String gradeId, String flag, int passNum, int width, int height) {
        Intent intent = new Intent(context, QuickCheckpointActivity.class);
        intent.putExtra("gradeId", gradeId);
        intent.putExtra("flag", flag);
        intent.putExtra("screenHeight", height);
        intent.putExtra("screenWidth", width);
        intent.putExtra("passNum", passNum);
        context.startActivity(intent);
    }

    /**
     * 布置关卡背景图片
     */
    private void setLengthBackGround() {
        // Sizes the background as the levels plus two extra 80dp rows. For example, 10 levels at
        // density 3 give 12 × 240 = 2880 px; a 750 × 1500 image at a width of 1080 scales to 2160
        // px, so count = 1 and the remainder is 720 px.
        int BG_HEIGHT = (pointCount + 2) * SizeUtils.Dp2Px(mContext, 80);
        int decodeRegionH = screenWidth * heightOption / widthOption;
        int count = BG_HEIGHT / decodeRegionH;
        int lastImgHeight = BG_HEIGHT - decodeRegionH * count;
        // The remainder slice sits at the top; when there is no full copy and the remainder is
        // shorter than the screen, a screen-height slice is used instead. Its id, count + 10, is
        // larger than every id from 2 to count that setNext assigns.
        ImageView imgBG = setCutImage(count == 0 && lastImgHeight < screenHeight ? screenHeight :
                lastImgHeight, null, widthOption, count + 10);
        setBackGround(count, decodeRegionH, imgBG);
    }

    /**
     * 设置截图
     */
    private ImageView setCutImage(int height, ImageView imageView, int w, int id) {
        RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ImageView imageView2 = new ImageView(this);
        // The slice comes from the bottom of the source image, so it lines up with the full copy
        // placed below it.
        Bitmap bit = getBitMap(height);
        ImageLoader.with(mContext).load(bit).into(imageView2);

        relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        relativeLayoutParams.height = height;
        relativeLayoutParams.width = screenWidth;
        imageView2.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView2.setId(id);
        imageView2.setLayoutParams(relativeLayoutParams);
        rlBackGround.addView(imageView2);
        return imageView2;
    }

    /**
     * 截取背景图底部对应高度的区域
     */
    public Bitmap getBitMap(int height) {
        try {
            // Converts screen pixels back to source rows: 720 px × 750 / 1080 = 500 rows, decoding
            // rows 1000 to 1500 of a 1500-row image.
            int h = (height * widthOption) / screenWidth;
            return bitmapRegionDecoder.decodeRegion(new Rect(0,
                    heightOption - h, widthOption, heightOption), options);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return null;
    }

    /**
     * 背景图片
     */
    private ImageView setBackGround(int height, int width, ImageView imageView) {
        ImageView imgBg = null;
        for (int i = 0; i < height; i++) {
            if (i == 0) {
                // The first copy goes below the remainder slice; later ones each go below the copy
                // before them.
                imgBg = firstImage(width, imageView);
            } else {
                imgBg = setNext(width, imgBg, 1 + i);
            }
        }
        return imgBg;
    }

    /**
     * 设置第一张图的图层。
     */
    private ImageView firstImage(int height, ImageView imageView) {
        // Uses a fixed resource id so the next copy can be placed below it.
        ImageView imageView2 = new ImageView(this);
        RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        relativeLayoutParams.height = height;
        relativeLayoutParams.width = screenWidth;
        if (imageView != null) {
            relativeLayoutParams.addRule(RelativeLayout.BELOW, imageView.getId());
        }
        imageView2.setId(R.id.iv_quick_checkpoint_background_first);
        imageView2.setLayoutParams(relativeLayoutParams);
        rlBackGround.addView(imageView2);
        Bitmap bit = getFullBitMap();
        ImageLoader.with(mContext).load(bit).into(imageView2);
        return imageView2;
    }

    /**
     * 在上一张图下方追加一张完整背景图
     */
    private ImageView setNext(int mHeight, ImageView imgView, int id) {
        RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ImageView imageView2 = new ImageView(this);
        Bitmap bit = getFullBitMap();
        ImageLoader.with(mContext).load(bit).into(imageView2);
        // Each copy is stacked directly below the view passed in, forming one continuous column.
        relativeLayoutParams.addRule(RelativeLayout.BELOW, imgView.getId());
        relativeLayoutParams.height = mHeight;
        relativeLayoutParams.width = screenWidth;
        imageView2.setId(id);
        imageView2.setLayoutParams(relativeLayoutParams);
        rlBackGround.addView(imageView2);
        return imageView2;
    }

    public Bitmap getFullBitMap() {
        try {
            // Decodes the whole image on each call, so every copy gets its own bitmap.
            return bitmapRegionDecoder
                    .decodeRegion(new Rect(0, 0, widthOption, heightOption), options);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return null;
    }

    /**
     * 背景图处理
     */
    private void initInputStream() {
        InputStream is = null;
        try {
            is = getAssets().open("bg_quick_handerwirting.webp");
            // 得到options数据
            BitmapFactory.Options opt = new BitmapFactory.Options();
            // A bounds-only decode reads the image's width and height without allocating pixels.
            opt.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(is, null, opt);
            widthOption = opt.outWidth;
            heightOption = opt.outHeight;
            // The region decoder is built from the same stream after the size has been read.
            bitmapRegionDecoder = BitmapRegionDecoder.newInstance(is, true);
            options = new BitmapFactory.Options();
            // Slices are decoded as full 32-bit colour.
            options.inPreferredConfig = android.graphics.Bitmap.Config.ARGB_8888;
        } catch (Exception e1) {
            e1.printStackTrace();
        } finally {
            // The stream is closed whether or not opening the decoder succeeded.
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }

    }

    /**
     * 截取一屏高度的背景图作为主界面背景
     */
    public void getFullBackgroundBitMap() {
        // Cuts a screen-height slice from the bottom of the image: a height of 2340 at a width of
        // 1080 with a 750-wide source takes 1625 source rows.
        int h = (screenHeight * widthOption) / screenWidth;
        Bitmap resultBitmap = bitmapRegionDecoder
                .decodeRegion(
                        new Rect(0, heightOption - h, widthOption, heightOption),
                        options);
        BitmapDrawable bd = new BitmapDrawable(resultBitmap);
        rlMain.setBackgroundDrawable(bd);
    }

}
