/*
 * Runs the first-launch guide: three full-screen images in a ViewPager with a row of radio dots.
 * The page listener checks the matching dot, and the dot listener moves the pager, so the two stay
 * in step. The enter button appears only on the last page, and its click sends the user to the
 * home screen when already logged in, otherwise to the main screen, then closes the guide.
 */
package com.evrirex.parentsmeeting;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.evrirex.parentsmeeting.widget.PmActvity;

import java.util.ArrayList;
import java.util.List;

/**APP引导页
 * 
 *
 */
public class NagtiveActivity extends PmActvity implements View.OnClickListener {
	/**
	 * Page order matches dots v_dot0 to v_dot2; adding an image needs a new case in both switches,
	 * since index 2 is hardcoded as the last page.
	 */
	private int[] imgs = { R.drawable.guide1, R.drawable.guide2,
			R.drawable.guide3
	};

	private ViewPager viewPager;
	private RadioGroup radio_dots;
	private ArrayList<View> viewList;
	private ImageView coming_app;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nag);
		// 获取控件
		viewPager = (ViewPager) this.findViewById(R.id.viewPager);
		radio_dots = (RadioGroup) this.findViewById(R.id.radio_dots);
		coming_app = (ImageView) this.findViewById(R.id.coming_app);

		// 初始化数据
		initPager();

		// 添加适配器并设置适配器
		viewPager.setAdapter(new myPagerAdapter(viewList));

		// 添加页面改变事件监听器！
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			/** 上一次滑动回调时的像素偏移 */
			private int lastValue;
			/** 当前滑动状态
			 * SCROLL_STATE_IDLE = 0 表示无滑动
			 * SCROLL_STATE_DRAGGING = 1 表示拖动中
			 * SCROLL_STATE_SETTLING = 2 表示正在归位
			 * */
			private int statue;

			@Override
			public void onPageSelected(int position) {
				// Hides the enter button first, so that only the case for the last page shows it
				// again.
				coming_app.setVisibility(View.INVISIBLE);
				switch (position) {
				case 0:
					radio_dots.check(R.id.v_dot0);
					break;
				case 1:
					radio_dots.check(R.id.v_dot1);
					break;
				case 2:
					radio_dots.check(R.id.v_dot2);
					coming_app.setVisibility(View.VISIBLE);
					break;
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				if (lastValue <= arg2 && statue == 1) {
					if (arg0 == 2) {
					}
				}
				lastValue = arg2;
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				// Keeps the latest scroll state for onPageScrolled.
				statue = state;
			}
		});
		//添加RadiGroup的点击事件
		radio_dots.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			// Hides the enter button first, so that only the last dot shows it again.
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				coming_app.setVisibility(View.INVISIBLE);
				switch (checkedId) {
				case R.id.v_dot0:
					viewPager.setCurrentItem(0);
					break;
				case R.id.v_dot1:
					viewPager.setCurrentItem(1);
					break;
				case R.id.v_dot2:
					viewPager.setCurrentItem(2);
					coming_app.setVisibility(View.VISIBLE);
					break;
				}
			}
		});
	}
	
	/**
	 * Calls finish after either start, so Back does not return to the guide.
	 */
	private void JumptoActivity(){
		//判断有没有登录，决定跳转activity
		if (shareDataManager.getAppInfoEntity().isAlreadyLogin()) {
			startActivity(new Intent(NagtiveActivity.this, HomeActivity.class));
			finish();
		}else {
			startActivity(new Intent(NagtiveActivity.this, MainActivity.class));
			finish();
		}
	}
		
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.coming_app:
			JumptoActivity();
			break;

		default:
			break;
		}
	}

	/**
	 * Builds one ImageView per image once; the adapter reuses these views and never creates new
	 * ones.
	 */
	private void initPager() {
		viewList = new ArrayList<View>();
		for (int i = 0; i < imgs.length; i++) {
			viewList.add(initView(imgs[i]));
		}
	}

	/** 根据图片资源创建页面视图 */
	private View initView(int imgPath) {
		ImageView imgView = new ImageView(this);
		imgView.setImageResource(imgPath);
		return imgView;
	}

	/**
	 * Serves pages straight from the prebuilt list, using each view itself as the page key.
	 */
	class myPagerAdapter extends PagerAdapter {
		private List<View> data;

		public myPagerAdapter(List<View> data) {
			this.data = data;
		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// Plain identity works because instantiateItem returns the view it added.
			return arg0 == arg1;
		}

		// 实例化项
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(data.get(position));
			return data.get(position);
		}

		//删除项
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the view from the pager but keeps it in the list, so the same view is added
			// again when the page returns.
			container.removeView(data.get(position));
		}
	}
}
