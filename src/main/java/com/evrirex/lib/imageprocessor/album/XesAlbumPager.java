/*
 * Builds an album browsing screen: a tab strip over a ViewPager, with one AlbumPager page per
 * album found on the device. The constructor inflates the layout before initData runs, because
 * initData needs the tab strip and ViewPager to wire the adapter and page listener. initData reads
 * the hosting Activity's intent, loads the albums and creates one AlbumBll that every page shares,
 * optionally carrying a follow-up intent from the "toIntent" extra. Each page fills its grid only
 * when it is first selected.
 */
package com.evrirex.lib.imageprocessor.album;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.imageprocessor.R;
import com.evrirex.lib.imageprocessor.album.business.AlbumBll;
import com.evrirex.lib.imageprocessor.album.entity.Album;
import com.evrirex.lib.imageprocessor.album.pager.AlbumPager;
import com.evrirex.lib.imageprocessor.album.utils.AlbumUtils;
import com.evrirex.ui.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class XesAlbumPager {

    private MyPagerAdapter myPagerAdapter;
    /**
     * 所有相册
     */
    private List<Album> mAlbum;
    /**
     * 相册标题栏
     */
    private PagerSlidingTabStrip pstabAlbumTitle;
    /**
     * 相册下面的图片
     */
    private ViewPager vpAlbumPager;
    public Activity mContext;
    private AlbumBll mAlbumBll;
    protected View mView;
    /**
     * Passed to AlbumUtils.findGalleries while still empty; nothing else in this class adds to it.
     */
    private List<String> mLstPaths = new ArrayList<>();

    public XesAlbumPager(Activity activity) {
        this.mContext = activity;
        this.mView = initView();
        initData();
    }

    public View initView() {
        View mView = View.inflate(mContext, R.layout.pager_xes_album, null);
        pstabAlbumTitle = (PagerSlidingTabStrip) mView.findViewById(R.id.pstab_album_tabstrip);
        pstabAlbumTitle.setShouldExpand(true);
        vpAlbumPager = (ViewPager) mView.findViewById(R.id.vp_album_photopager);
        return mView;
    }

    private void initData() {
        mAlbumBll = new AlbumBll(mContext);
        Intent intent = mContext.getIntent();
        Intent toIntent = intent.getParcelableExtra("toIntent");
        // The forwarded intent is kept only if it resolves to an activity in this app's own
        // package; otherwise AlbumBll holds no intent.
        if(toIntent != null && isOwnActivity(toIntent)){
            // The four URI-grant flags are cleared before the intent is stored, so starting it
            // later carries no read, write, persistable or prefix URI grant.
            toIntent.setFlags(toIntent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
            mAlbumBll.setmIntent(toIntent);
        }
        mAlbum = AlbumUtils.findGalleries(mContext, mLstPaths, 0L);
        // With no albums the method returns after the toast, leaving the ViewPager without an
        // adapter and myPagerAdapter null.
        if (mAlbum == null || mAlbum.size() == 0) {
            XesToastUtils.showToast("手机中无图片");
            return;
        }
        myPagerAdapter = new MyPagerAdapter(mAlbum);
        vpAlbumPager.setAdapter(myPagerAdapter);
        //将ViewPager与indicator绑定起来
        pstabAlbumTitle.setViewPager(vpAlbumPager);
        //设置页面监听事件
        pstabAlbumTitle.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int position) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Page index and album index match because the adapter builds its pages in album
                // order.
                myPagerAdapter.mLstPager.get(position).onPageSelected();
            }
        });
        try {
            // Showing the initial page fires no page-change callback, so the first page is filled
            // here by hand.
            if (vpAlbumPager.getCurrentItem() == 0) {
                myPagerAdapter.mLstPager.get(0).onPageSelected();
            }
        } catch (Exception e) {
            // Any failure is passed to UmsAgentManager under the "AlbumActivity" tag instead of
            // escaping the constructor.
            UmsAgentManager.umsAgentException(mContext, "AlbumActivity", e);
        }
    }

    public View getRootView() {
        return mView;
    }

    private boolean isOwnActivity(Intent target) {
        // resolveActivity gives null when no activity matches, which counts here as not our own.
        ComponentName component = target.resolveActivity(mContext.getPackageManager());
        return component != null && mContext.getPackageName().equals(component.getPackageName());
    }

    /**
     * Every AlbumPager is created up front and kept for the adapter's lifetime; ViewPager only
     * attaches and detaches their root views, so a page keeps its selected state after being
     * scrolled away.
     */
    class MyPagerAdapter extends PagerAdapter {
        List<AlbumPager> mLstPager = new ArrayList<>();
        List<Album> mLstAlbum;

        public MyPagerAdapter(List<Album> mLstAlbum) {
            this.mLstAlbum = mLstAlbum;
            for (int i = 0; i < mLstAlbum.size(); i++) {
                // 为每个相册创建一页
                Album mAlbum = mLstAlbum.get(i);
                AlbumPager albumPager = new AlbumPager(mContext, mAlbum, mAlbumBll);
                mLstPager.add(albumPager);
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mLstAlbum.get(position).getTitle();
        }

        @Override
        public int getCount() {
            return mLstAlbum.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page's own root view is added and returned as the item key, which is why
            // isViewFromObject compares by identity; initData runs again on each call and replaces
            // the grid's click listener with a fresh one.
            container.addView(mLstPager.get(position).getRootView());
            mLstPager.get(position).initData();
            return mLstPager.get(position).getRootView();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE tells ViewPager on every data-set change that each item has moved, so
            // all current pages are destroyed and instantiated again.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

    }

}
