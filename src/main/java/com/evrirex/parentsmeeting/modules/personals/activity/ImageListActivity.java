/*
 * Shows a swipeable full-screen gallery of the image addresses passed in through the launching
 * Intent. onCreate reads the extras first, because the "n/total" title and the starting page both
 * depend on them. fillData then wires the ViewPager to the inner GallaryAdapter, which inflates
 * one zoomable photo view per page. The page-change listener keeps the title counter in step with
 * the visible page, and a tap on a photo or the back key closes the screen.
 */
package com.evrirex.parentsmeeting.modules.personals.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.imageprocessor.photoview.PhotoView;
import com.evrirex.lib.imageprocessor.photoview.PhotoViewAttacher;
import com.evrirex.lib.imageprocessor.photoview.ViewPagerFixed;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.widget.loadingrefreshimageview.LoadingRefreshPhotoView;
import com.evrirex.ui.widget.AppTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 图文详情
 */

public class ImageListActivity extends XesBaseActivity {
    private ViewPagerFixed vpfPager;
    private GallaryAdapter mGallaryAdapter;
    /**
     * Replaced wholesale by the Intent's list in getIntentInfo; the title, the adapter and the
     * page listener all read this field.
     */
    private List<String> mDetails = new ArrayList<>();
    int currentPostion = 0;
    /**
     * A nonzero value switches to a black background with white title text and no back button;
     * openImagelist never sets this extra, so screens opened through it read the default 0.
     */
    private int backgroundTransparent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.anim_scale_in_image_list, R.anim.anim_scale_out_image_list);
        setContentView(R.layout.activity_image_list);
        vpfPager = (ViewPagerFixed) findViewById(R.id.vpf_image_list_content);
        // Must run before the title bar is built, since the title reads currentPostion and the
        // list size; for example index 2 of 5 images gives "3/5".
        getIntentInfo();
        mTitleBar = new AppTitleBar(this, (currentPostion + 1) + "/" + mDetails.size());
        mTitleBar.setTitleBackGroundColor(R.color.transparent);
        if (backgroundTransparent != 0) {
            this.findViewById(R.id.ll_image_list_root).setBackgroundColor(getResources().getColor(R.color.black));
            mTitleBar.setTitleTextColor(getResources().getColor(R.color.white));
            mTitleBar.hideBackBtn();
        }
        fillData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void getIntentInfo() {
        Intent intent = getIntent();
        backgroundTransparent = intent.getIntExtra("backgroundTransparent", 0);
        mDetails = intent.getStringArrayListExtra("imagelist");
        currentPostion = intent.getIntExtra("currentPostion", 0);
    }

    public void fillData() {
        if (mGallaryAdapter == null) {
            mGallaryAdapter = new GallaryAdapter(this, mDetails);
            vpfPager.setAdapter(mGallaryAdapter);
            // Leaves a 10 dp gap between neighbouring pages while swiping, converted to pixels for
            // the screen density.
            vpfPager.setPageMargin(XesDensityUtils.dp2px(10.0F));
            // Set after the adapter so the page exists; the listener is attached only afterwards,
            // so this jump never reaches onPageSelected and the title set in onCreate stands.
            vpfPager.setCurrentItem(currentPostion);
            vpfPager.setOnPageChangeListener(onPageChangeListener);
        } else {
            mGallaryAdapter.notifyDataSetChanged();
        }
    }

    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            mTitleBar.setTitle((position + 1) + "/" + mDetails.size());
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
            // Called after finish so the closing activity uses this exit animation instead of the
            // default one.
            overridePendingTransition(0, R.anim.anim_set_photo_out);
        }
        return super.onKeyDown(keyCode, event);
    }

    class GallaryAdapter extends PagerAdapter {
        private Context mContext;
        private LayoutInflater mInflater;
        private List<String> mList;
        /**
         * Number of upcoming getItemPosition calls that should still report POSITION_NONE; set
         * from getCount on each notifyDataSetChanged.
         */
        private int mChildCount = 0;

        public GallaryAdapter(Context context, List<String> list) {
            this.mContext = context;
            this.mList = list;
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public void notifyDataSetChanged() {
            this.mChildCount = getCount();
            super.notifyDataSetChanged();
        }

        /**
         * Counts down mChildCount so that, right after notifyDataSetChanged, the pager treats each
         * page as gone and rebuilds it through destroyItem and instantiateItem; once the count
         * reaches zero the default answer, which keeps pages, applies again. With 4 images, the
         * first 4 calls after a change return POSITION_NONE.
         */
        @Override
        public int getItemPosition(Object object) {
            if (mChildCount > 0) {
                mChildCount--;
                return POSITION_NONE;
            }
            return super.getItemPosition(object);
        }

        @Override
        public int getCount() {
            return mList == null ? 0 : mList.size();
        }

        /**
         * instantiateItem returns the page view itself as its key, so an identity check matches a
         * page to its key.
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Inflated without a parent and added to the container by hand, so destroyItem can
            // later remove this same view object.
            final View view = mInflater.inflate(R.layout.layout_image_list_detail, null);
            LoadingRefreshPhotoView pvImageListDetail = (LoadingRefreshPhotoView) view.findViewById(R.id.pv_image_list_detail);
            setHideListener(pvImageListDetail);
            pvImageListDetail.showImage(mDetails.get(position), null);
            container.addView(view);
            return view;
        }

        /**
         * Either tap listener finishes the activity, so a single tap closes the gallery whether or
         * not it lands on the picture itself.
         */
        private void setHideListener(PhotoView pvImageListDetail) {
            pvImageListDetail.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                @Override
                public void onViewTap(View view, float v, float v1) {
                    ImageListActivity.this.finish();
                }
            });
            pvImageListDetail.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float v, float v1) {
                    ImageListActivity.this.finish();
                }
            });
        }
    }

    /**
     * The extra keys here must match those read in getIntentInfo; currentPostion is a zero-based
     * index into listImages.
     */
    public static void openImagelist(Context context, ArrayList<String> listImages, int currentPostion) {
        Intent intent = new Intent();
        intent.setClass(context, ImageListActivity.class);
        intent.putStringArrayListExtra("imagelist", listImages);
        intent.putExtra("currentPostion", currentPostion);
        context.startActivity(intent);
    }
}
