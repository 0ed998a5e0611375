/*
 * Shows a full-screen, swipeable preview of the image URIs passed in the launching intent, opening
 * at a given page with a "current/total" counter. onCreate builds one zoomable view per URI into
 * the views list, loading each through the image engine held by SelectionSpec. It then gives that
 * list to MyAdapter, which attaches and detaches those same prebuilt views. A page-change listener
 * keeps the counter text in step with the pager.
 */
package com.garrora.book.matisse.internal.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.garrora.book.matisse.R;
import com.garrora.book.matisse.internal.entity.SelectionSpec;
import com.garrora.publish.framework.utils.ToastUtils;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import java.util.ArrayList;
import java.util.List;

public class PreViewActivity extends FragmentActivity {

    private ViewPager matisse_vp;
    private TextView tv_current_select;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // A white status bar with the light-status-bar flag gives dark icons that stay visible,
        // and the layout-fullscreen flag lets content draw under the bar.
        window.setStatusBarColor(Color.WHITE);
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_preview);
        findViewById(R.id.mat_back).setOnClickListener(v -> {
            finish();
        });
        tv_current_select = findViewById(R.id.tv_current_select);
        try {
            ArrayList<String> uris = getIntent().getStringArrayListExtra("uris");
            matisse_vp = findViewById(R.id.matisse_vp);
            // With an absent or empty list, a toast is shown and onCreate returns, so no adapter
            // or page listener is set.
            if (uris == null || uris.size() == 0) {
                ToastUtils.show("数据错误，请重新查看");
                return;
            }
            // Every image is loaded up front, so all pages exist before the adapter is attached.
            for (int i = 0; i < uris.size(); i++) {
                ImageViewTouch itemView = new ImageViewTouch(this);
                SelectionSpec.getInstance().imageEngine.loadImage(this,
                        itemView, uris.get(i));
                views.add(itemView);
            }
            matisse_vp.setAdapter(new MyAdapter());
            String index = getIntent().getStringExtra("index");
            int i = 0;
            // A null or non-numeric index makes parseInt throw NumberFormatException, which leaves
            // i at 0 so the first page opens.
            try {
                i = Integer.parseInt(index);

            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            matisse_vp.setCurrentItem(i);
            // The counter is 1-based: index "2" with 5 URIs shows "3/5".
            tv_current_select.setText(String.format("%d/%d", i + 1, views.size()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        matisse_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Same 1-based format as the initial text, refreshed on each page change.
                tv_current_select.setText(String.format("%d/%d", position + 1, views.size()));

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * The field initializer runs at construction, before onCreate fills the list; the adapter
     * reads this list directly, so page order matches URI order.
     */
    private List<ImageViewTouch> views = new ArrayList<>();

    class MyAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageViewTouch childAt;
            // A position past the end of the list gets a new view loaded with an empty string,
            // which is appended so the list grows to cover it.
            if (position >= views.size()) {
                childAt = new ImageViewTouch(PreViewActivity.this);
                SelectionSpec.getInstance().imageEngine.loadImage(PreViewActivity.this,
                        childAt, "");
                views.add(childAt);
            } else {
                childAt = views.get(position);
            }
            // The pager shows the stored view itself, and that view is returned as the page key.
            container.addView(childAt);
            return childAt;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            ImageViewTouch childAt;
            // Uses the same lookup as instantiateItem, so the view removed is the one stored at
            // this position.
            if (position >= views.size()) {
                childAt = new ImageViewTouch(PreViewActivity.this);
                SelectionSpec.getInstance().imageEngine.loadImage(PreViewActivity.this,
                        childAt, "");
                views.add(childAt);
            } else {
                childAt = views.get(position);
            }
            container.removeView(childAt);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Page keys are the views themselves, so an identity comparison matches each page to
            // its view.
            return view == object;
        }
    }


}
