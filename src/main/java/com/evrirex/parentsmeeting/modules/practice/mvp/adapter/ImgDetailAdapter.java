package com.evrirex.parentsmeeting.modules.practice.mvp.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import androidx.viewpager.widget.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;
import com.evrirex.parentsmeeting.widget.loadingrefreshimageview.LoadingRefreshPhotoView;

import java.util.List;

public class ImgDetailAdapter extends PagerAdapter {

    /**
     * Overwritten on every instantiateItem, so it holds the most recently created page, which may
     * not be the visible one.
     */
    private LoadingRefreshPhotoView pvImageDetailItem;
    private Context mContext;
    private List<String> mImageUrl;//图片地址
    private View mCurrentView;//主要用于进行切换时放大之后更还原

    public ImgDetailAdapter(Context mContext, List<String> imageUrl) {
        this.mContext = mContext;
        this.mImageUrl = imageUrl;
    }

    @Override
    public int getCount() {
        return mImageUrl.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is its root view, the same view that instantiateItem returns and
        // destroyItem removes.
        return view == object;
    }

    @SuppressLint("InflateParams")
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.activity_papertest_image_detail_item, null);
        pvImageDetailItem = rootView.findViewById(R.id.img_activity_papertest_image_detail_item);
        pvImageDetailItem.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        pvImageDetailItem.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ImageLoader.with(mContext)
                .load(getSmallImgUrl(mImageUrl.get(position)))
                .placeHolder(R.drawable.bg_question_default_image)
                .error(R.drawable.bg_question_default_image)
                .into(pvImageDetailItem);

        container.addView(rootView);
        return rootView;
    }
    public View getCurrentView() {
        return mCurrentView;
    }

    @Override
    public void setPrimaryItem(View container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // ViewPager calls this as the primary page changes, so the field follows the page on
        // screen.
        mCurrentView = (View) object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * 网络图片加_1200x900
     * @param url
     * @return
     */
    private String getSmallImgUrl(String url) {
        if (url.contains("http://")) {
            int queryStart = url.indexOf('?');
            int pathEnd = queryStart >= 0 ? queryStart : url.length();
            // The last dot before any query marks the extension. If that dot comes before the last
            // slash, the file name has no extension and the URL is returned unchanged.
            int index = url.lastIndexOf(".", pathEnd - 1);
            if (index <= url.lastIndexOf("/", pathEnd - 1)) {
                return url;
            }
            String type = url.substring(index, pathEnd);
            // The suffix goes between the name and the extension, and the query is kept, so a path
            // ending /img/a.png?s=1 becomes /img/a_1200x900.png?s=1.
            return url.substring(0, index) + "_1200x900" + type + url.substring(pathEnd);
        }
        return url;
    }
}
