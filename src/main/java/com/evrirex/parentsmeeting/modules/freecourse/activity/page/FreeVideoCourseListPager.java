/*
 * Shows a course's chapters in a ListView where each row has a title and a grid of section
 * buttons, five per line, reusing row views already present in a recycled item. A section is
 * highlighted through the shared AppCacheData.mCurrentSection when tapped, or when it is the
 * course's current-play section. Its IDs and chapter position are then stored on the course
 * entity. When playing, the list scrolls to that chapter and an OnFreeSectionVideoEvent is posted,
 * which the parent pager turns into a play request.
 */
package com.evrirex.parentsmeeting.modules.freecourse.activity.page;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.base.BasePager;
import com.evrirex.common.data.AppCacheData;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoChapterEntity;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoCourseEntity;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoSectionEntity;
import com.evrirex.parentsmeeting.modules.freecourse.R;
import com.evrirex.parentsmeeting.modules.freecourse.event.FreeCourseVideoListEvent;
import com.evrirex.ui.adapter.XsBaseAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 免费课程课程列表
 */
@SuppressLint("NewApi")
public class FreeVideoCourseListPager extends BasePager<VideoCourseEntity.ShowVideoCourseList> {
	// 视频片段列表。父列表
	private ListView mLvChapterList;
	private ChapterAdapter mChapterAdapter;

	public FreeVideoCourseListPager(Context context, VideoCourseEntity.ShowVideoCourseList entity,
			boolean isFree) {
		super(context, entity, isFree);
		// Loads the chapters straight away; the parent adapter calls initData again each time it
		// instantiates this page.
		initData();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public View initView() {
		mView = View.inflate(mContext, R.layout.page_course_video_list, null);
		mLvChapterList = (ListView) mView
				.findViewById(R.id.lv_course_video_list);
		return mView;
	}

	@Override
	public void initData() {
		if (mEntity != null) {
			// An empty chapter list leaves the current adapter untouched. The first call creates
			// the adapter; later calls swap the list and invalidate it so every row is rebuilt.
			if (mEntity.lstVideoChapter.size() != 0) {
				if (mChapterAdapter == null) {
					mChapterAdapter = new ChapterAdapter(mContext,
							mEntity.lstVideoChapter);
					mLvChapterList.setAdapter(mChapterAdapter);
				} else {
					mChapterAdapter.setList(mEntity.lstVideoChapter);
					mChapterAdapter.notifyDataSetInvalidated();
				}
			}
		}
	}

	// 章节信息的外层列表。如 "第1讲" ... "第2讲"
	private class ChapterAdapter extends XsBaseAdapter {
		public ChapterAdapter(Context mContext, List list) {
			super(mContext, list);
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public void notifyDataSetChanged() {
			super.notifyDataSetChanged();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reads from mEntity rather than the adapter's list; initData keeps both pointing at
			// the same list.
			VideoChapterEntity vChapterEntity = mEntity.lstVideoChapter
					.get(position);
			ChapterViewHolder holder = null;
			if (convertView == null) {
				convertView = View.inflate(FreeVideoCourseListPager.this.mContext,
						R.layout.item_course_video_chapter, null);
				holder = new ChapterViewHolder();
				holder.tvChapterTitle = (TextView) convertView
						.findViewById(R.id.tv_course_video_chapter_title);
				holder.llSectionList = (LinearLayout) convertView
						.findViewById(R.id.ll_course_video_section_list);
				convertView.setTag(holder);
			} else {
				holder = (ChapterViewHolder) convertView.getTag();
			}
			// A chapter without sections gets a grey title marked as not published.
			if (vChapterEntity.getLstVideoSection().size() == 0) {
				holder.tvChapterTitle.setTextColor(FreeVideoCourseListPager.this.mContext.getResources()
						.getColor(R.color.grey));
				holder.tvChapterTitle.setText(vChapterEntity.getShowName()
						+ " 未发布");
			} else {
				holder.tvChapterTitle.setTextColor(FreeVideoCourseListPager.this.mContext.getResources()
						.getColor(R.color.COLOR_333333));
				holder.tvChapterTitle.setText(vChapterEntity.getShowName());
			}
			// 设置子列表数据源
			getSectionListByChapter(holder.llSectionList, vChapterEntity, position);
			return convertView;
		}
	}

	class ChapterViewHolder {
		public TextView tvChapterTitle;
		public LinearLayout llSectionList;
	}
	
	/**
	 * 获取每个章节中所有的视频条目，每行5个条目
	 * @param layout
	 * @param vChapterEntity
	 * @param rowPosition
	 * @return
	 */
	private LinearLayout getSectionListByChapter(LinearLayout layout,
			VideoChapterEntity vChapterEntity, int rowPosition) {
		List<VideoSectionEntity> lstSection = vChapterEntity.getLstVideoSection();
		// Clears leftover section rows from a recycled item when the chapter has no sections.
		if (lstSection.size() == 0) {
			layout.removeAllViews();
			return layout;
		}
		LinearLayout childLayout = null;
		int myrow = 0;
		int y = 0;
		// 当前行是否为新建的布局，新建的行需要添加到父布局中
		boolean notOk = false;
		for (VideoSectionEntity entity : lstSection) {
			// y is the column from 0 to 4 and myrow the next row index; every fifth section wraps
			// y back to 0 and starts a new row.
			if (y == 5) {
				y = 0;
			}
			if (y == 0) {
				// 在满足的情况下，添加每行的数据
				if (childLayout != null && notOk) {
					layout.addView(childLayout);
				}
				// 复用已有的行，或生成每行的空白布局
				View view = layout.getChildAt(myrow);
				// A recycled item may already hold a row at this index. Otherwise a new row is
				// made and flagged by notOk, since it must be added to the layout once filled.
				if (view != null) {
					childLayout = (LinearLayout) layout.getChildAt(myrow);
					childLayout.setVisibility(View.VISIBLE);
					notOk = false;
				} else {
					childLayout = new LinearLayout(mContext);
					notOk = true;
				}
				myrow++;
				childLayout.setOrientation(LinearLayout.HORIZONTAL);
			}
			// Stores the chapter's list position, which collectCurrentSection records and
			// scroolToSection passes to setSelection.
			entity.setCurrentRowPosition(rowPosition);//设置条目位于的行列号
			// A missing cell is inflated and appended; an existing cell, hidden or shown, is
			// rebound and made visible.
			if (childLayout.getChildAt(y) == null) {
				childLayout.addView(getSectionView(childLayout, entity));
				// 如果该View是不可见的 获取之后设置可见
			} else if (childLayout.getChildAt(y).getVisibility() == View.INVISIBLE
					|| childLayout.getChildAt(y).getVisibility() == View.GONE) {
				getSectionView(childLayout.getChildAt(y), entity);
			} else { // 如果View的条目已经存在，更新数据
				getSectionView(childLayout.getChildAt(y), entity);
			}
			y++;
		}

		// Example with seven sections and an empty layout: sections 0 to 4 fill new row 0, which
		// is added when section 5 wraps y. Sections 5 and 6 fill row 1, the loop ends with y at 2,
		// and three invisible placeholders pad row 1 before it is added.
		if (childLayout != null) {
			// 有小于5的倍数，这里跳出循环，需要补齐当前行的组件
			if (notOk) {
				while (y < 5) {
					childLayout.addView(getSectionView(childLayout));
					y++;
				}
				layout.addView(childLayout);
			} else {
				// myrow now indexes the last filled row. Example: a layout that held three rows
				// now gets seven sections. Columns 2 to 4 of row 1 turn INVISIBLE, y becomes 0,
				// and every row from 2 on is set GONE.
				myrow--;
				// 有多余的行 隐藏
				for (int j = myrow; j < layout.getChildCount(); j++) {
					if (layout.getChildAt(j) != null) {
						if (y == 0) {
							for (int z = j; z < layout.getChildCount(); z++) {
								layout.getChildAt(z).setVisibility(View.GONE);
							}
						} else { // 某一行的列 隐藏
							for (int k = y; k < ((LinearLayout) layout.getChildAt(j))
									.getChildCount(); k++) {
								if (childLayout.getChildAt(k) != null) {
									childLayout.getChildAt(k)
											.setVisibility(View.INVISIBLE);
								}
							}
							y = 0;
						}
					}
				}
			}
		}
		return childLayout;
	}

	/**
	 * 获取用于显示片段名称的空白View，默认将其设置为INVISIBLE
	 * @param parent
	 * @return
	 */
	private View getSectionView(ViewGroup parent) {
		// INVISIBLE rather than GONE, so the placeholder still takes its space in the row.
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.item_course_video_section, parent, false);
		view.setVisibility(View.INVISIBLE);
		return view;
	}

	/**
	 * 获取用于显示片段的视图，并设置必要的属性和点击事件
	 * @param view
	 * @param section
	 * @return
	 */
	private View getSectionView(View view, VideoSectionEntity section) {
		view.setVisibility(View.VISIBLE);
		TextView tvSection = (TextView) view
				.findViewById(R.id.tv_course_video_section_name);
		tvSection.setText(section.getShowName());
		// The tag is the section, which collectCurrentSection reads back.
		view.setTag(section);
		view.findViewById(R.id.rl_layout_video_section_item_content)
				.setBackgroundColor(Color.rgb(241, 241, 241));
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				// 点击某一视频
				collectCurrentSection(v, true);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		// 设置当前播放的背景资源
		if (section.getvSectionID().equals(
				mEntity.vCourseEntity.getCurrentPlayerSectionID())) {
			// 尚无选中的单元时才自动播放
			boolean isCurrent = false;
			// The parent's initData resets AppCacheData.mCurrentSection to null, so the first
			// render after loading plays the current section, and later re-renders only highlight
			// it.
			if (AppCacheData.mCurrentSection != null) {
				isCurrent = false;
			} else {
				isCurrent = true;
			}
			collectCurrentSection(view, isCurrent);
		}
		return view;
	}

	/**
	 * 整合获取空白View、获取片段View的方法
	 * @param parent
	 * @param section
	 * @return
	 */
	private View getSectionView(ViewGroup parent, VideoSectionEntity section) {
		// Inflates a fresh cell and binds it in one step.
		return getSectionView(
				LayoutInflater.from(mContext).inflate(
						R.layout.item_course_video_section, parent, false),
				section);
	}

	/**
	 * 点击某一课程片段时，为其修改背景状态，同时将此课程标记为当前播放课程
	 * 将其记录在AppCacheData.mCurrentSection 中方便修改
	 * @param mCurrentSection
	 * @param isPlay
	 */
	public void collectCurrentSection(View mCurrentSection, boolean isPlay) {
		// A null view is ignored.
		if (mCurrentSection == null) {
			return;
		}
		// The previous highlight, held in the shared static field, is restored to the normal
		// background and text colour only when it is a different view.
		if (AppCacheData.mCurrentSection != null
				&& AppCacheData.mCurrentSection != mCurrentSection) {
			AppCacheData.mCurrentSection
					.findViewById(
							R.id.rl_layout_video_section_item_content)
					.setBackgroundResource(R.drawable.shape_video_section_bg);
			((TextView) AppCacheData.mCurrentSection
					.findViewById(R.id.tv_course_video_section_name))
					.setTextColor(mContext.getResources().getColor(
							R.color.COLOR_333333));
		}
		AppCacheData.mCurrentSection = mCurrentSection;
		mCurrentSection
				.findViewById(R.id.rl_layout_video_section_item_content)
				.setBackgroundResource(R.drawable.shape_video_section_playbg);
		((TextView) mCurrentSection
				.findViewById(R.id.tv_course_video_section_name))
				.setTextColor(mContext.getResources().getColor(R.color.white));
		// 在新视频播放之前，记录当前活动的pager位置，为返回时重新定位列表到指定位置做准备
		AppCacheData.mCurrentVideoCourseTab = mEntity.title;
		VideoSectionEntity section = (VideoSectionEntity) mCurrentSection.getTag();
		mEntity.vCourseEntity.setCurrentPlayerSectionID(section.getvSectionID());
		mEntity.vCourseEntity.setCurrentPlayerChapterID(section.getvChapterID());
		// The chapter's list position is stored as the first section index, which scroolToSection
		// reads.
		mEntity.vCourseEntity.setFirstSectionIndex(section.getCurrentRowPosition());
		// Passing false only highlights and records the section; true also scrolls and asks the
		// parent to play it.
		if (isPlay) {
			scroolToSection();
			FreeCourseVideoListEvent.OnFreeSectionVideoEvent onFreeSection = new FreeCourseVideoListEvent.OnFreeSectionVideoEvent(
					section);
			EventBus.getDefault().post(onFreeSection);
		}
	}

	/** 滚动列表到指定位置 */
	public void scroolToSection() {
		// Selects the chapter row recorded by the last collectCurrentSection.
		int firstSectionIndex = mEntity.vCourseEntity.getFirstSectionIndex();
		mLvChapterList.setSelection(firstSectionIndex);
	}
}
