/*
 * Lists downloaded live-playback chapters, one row per chapter built from its first section; a
 * click plays that section or, in selection mode, marks the chapter for deletion. initData loads
 * the rows and, for play type 1, fills in missing section additions, saving them through
 * LocalCourseBll or fetching them with deductStuGold. Clicks and deletion marks leave as EventBus
 * events; the pager registers in its constructor, handles select-all events and unregisters in
 * onDestroy. LocalSpreadView animates rows between the two layouts while isAnimatorStart stops
 * getView from overwriting them.
 */
package com.evrirex.parentsmeeting.modules.downLoad.page;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.base.BasePager;
import com.evrirex.common.logerhelper.LogerTag;
import com.evrirex.lib.frameutils.string.XesStringUtils;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoResultEntity;
import com.evrirex.parentsmeeting.modules.downLoad.R;
import com.evrirex.parentsmeeting.modules.downLoad.business.LocalCourseBll;
import com.evrirex.parentsmeeting.modules.downLoad.entity.LocalVideoChapterEntity;
import com.evrirex.parentsmeeting.modules.downLoad.entity.LocalVideoCourseEntity;
import com.evrirex.parentsmeeting.modules.downLoad.entity.LocalVideoSectionEntity;
import com.evrirex.parentsmeeting.modules.downLoad.event.LocalCourseEvent;
import com.evrirex.parentsmeeting.modules.downLoad.widget.spreadview.GroupPaddLeftAnimationUpdate;
import com.evrirex.parentsmeeting.modules.downLoad.widget.spreadview.SpreadView;
import com.evrirex.ui.adapter.XsBaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播录播的下载课布列表
 */
public class LocalLivePlayBackCourseListPager extends BasePager<LocalVideoCourseEntity.ShowLocalVideoCourseList> {

	private ListView mLvChapterList;

	/**
	 * When true, row clicks toggle deletion instead of playing, and rows get the checkbox and left
	 * padding of selection mode.
	 */
	public boolean isAllSelectVisiable = false;
	private ChapterAdapter mChapterAdapter;

	/**
	 * isNewView goes to BasePager unchanged; mLivePlayType decides whether initData reconciles
	 * section additions.
	 */
	public LocalLivePlayBackCourseListPager(Context context,
			LocalVideoCourseEntity.ShowLocalVideoCourseList showLocalVideoCourseList,
			boolean isNewView, int mLivePlayType) {

		super(context, showLocalVideoCourseList, isNewView);
		mLocalCourseBll = new LocalCourseBll(context);
		this.mLivePlayType = mLivePlayType;
		// Runs after mLocalCourseBll and mLivePlayType are assigned, because initData uses both.
		initData();
		// Must be matched by the unregister in onDestroy, or the EventBus keeps delivering to a
		// discarded pager.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Only the value 1 triggers addition reconciliation in initData.
	 */
	int mLivePlayType;

	private LocalCourseBll mLocalCourseBll;

	@Override
	public View initView() {
		mView = View.inflate(mContext, R.layout.pager_course_list, null);
		mLvChapterList = (ListView) mView.findViewById(R.id.lv_page_course_list);
		return mView;
	}


	@Override
	public void initData() {
		// Kept for the pixel paddings computed in getView and LocalSpreadView.
		this.density = mContext.getResources().getDisplayMetrics().density;
		// A missing entity or an empty chapter list leaves the list untouched.
		if (mEntity != null &&
				mEntity.lstVideoChapter.size() != 0) {
			// The first call attaches a new adapter; later calls swap in the current chapter list,
			// invalidate the rows and build a fresh LocalSpreadView, so localSpreadView stays null
			// until initData has run twice with chapters.
			if (mChapterAdapter == null) {
				mChapterAdapter = new ChapterAdapter(mContext,
						mEntity.lstVideoChapter);
				mLvChapterList.setAdapter(mChapterAdapter);
			} else {
				mChapterAdapter.setList(mEntity.lstVideoChapter);
				mChapterAdapter.notifyDataSetInvalidated();
				localSpreadView = new LocalSpreadView(mLvChapterList);
			}
			try {
				// For each chapter, sections with a non-empty addition are counted and the last
				// such value kept, while the others are collected for updating.
				if (mLivePlayType == 1) {
					for (int i = 0; i < mEntity.lstVideoChapter.size(); i++) {
						List<LocalVideoSectionEntity> lstVideoSection = mEntity.lstVideoChapter.get(i)
								.getLstVideoSection();
						int size = lstVideoSection.size();
						ArrayList<LocalVideoSectionEntity> arrayList = new ArrayList<>();
						int artsCount = 0;
						String arts = "";
						for (int j = 0; j < size; j++) {
							LocalVideoSectionEntity localVideoSectionEntity = lstVideoSection.get(j);
							if (!XesStringUtils.isEmpty(localVideoSectionEntity.getAddition())) {
								artsCount++;
								arts = localVideoSectionEntity.getAddition();
							} else {
								arrayList.add(localVideoSectionEntity);
							}
						}
						Loger.d(BaseApplication.getContext(), LogerTag.DEBUG_LOCALCOURSE_DOWNLOAD, "initData:size=" + size + ",artsCount=" + artsCount + ",arts=" + arts, true);
						// Nothing happens when every section already has an addition; with
						// additions "", "1", "" artsCount is 1 of 3 and arts is "1", so the two
						// empty sections get "1" and are saved.
						if (artsCount != size) {
							if (!"".equals(arts)) {
								for (int k = 0; k < arrayList.size(); k++) {
									LocalVideoSectionEntity localVideoSectionEntity = arrayList.get(k);
									localVideoSectionEntity.setAddition(arts);
									mLocalCourseBll.updatePlayedVideoSection2(localVideoSectionEntity);
								}
							} else if (!arrayList.isEmpty()) {
								LocalVideoSectionEntity temp = arrayList.get(0);
								String[] vTradeId = {temp.getvTradeId()};
								mLocalCourseBll.deductStuGold(temp, vTradeId, new AbstractBusinessDataCallBack() {
									@Override
									public void onDataSucess(Object... objData) {
										VideoResultEntity result = (VideoResultEntity) objData[0];
										for (int k = 0; k < arrayList.size(); k++) {
											LocalVideoSectionEntity localVideoSectionEntity = arrayList.get(k);
											localVideoSectionEntity.setAddition(result.getIsArts() + "");
											mLocalCourseBll.updatePlayedVideoSection2(localVideoSectionEntity);
										}
									}
								});
							}
						}
					}
				}
			} catch (Exception e) {
				// An exception is reported instead of thrown, so it ends reconciliation for that
				// chapter and the ones after it but leaves the page working.
				MobclickAgent.reportError(BaseApplication.getContext(), e);
			}
		}
	}


	/**
	 * 滚动到第一个小节的位置
	 */
	public void scroolToSection() {
		// Jumps the list to the row index that the course entity reports as its first section.
		int index = mEntity.vCourseEntity.getFirstSectionIndex();
		mLvChapterList.setSelection(index);
	}

	/**
	 * Checked only when every section of the chapter has isVDelete 1; a chapter with no sections
	 * counts as checked.
	 */
	private void setChapterSelect(CheckBox cbChapterSelect,
			LocalVideoChapterEntity localVideoChapterEntity) {
		if (cbChapterSelect == null) {
			return;
		}
		List<LocalVideoSectionEntity> lstVideoSection = localVideoChapterEntity
				.getLstVideoSection();
		for (LocalVideoSectionEntity localVideo : lstVideoSection) {
			if (localVideo.getIsVDelete() != 1) {
				cbChapterSelect.setChecked(false);
				return;
			}
		}
		cbChapterSelect.setChecked(true);
	}

	/**
	 * Outside selection mode a click counts the visit and posts OnLiveBackVideoPlay for the row's
	 * first section; in selection mode it toggles the whole chapter.
	 */
	private void setLlChapterListener(final CheckBox cbChapterSelect,
			final LocalVideoChapterEntity localVideoChapterEntity, final int position, LinearLayout llChapter, final LocalVideoSectionEntity localSection) {
		llChapter.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!isAllSelectVisiable) {
					saveLocalCourseCount();
					EventBus.getDefault().post(new LocalCourseEvent.OnLiveBackVideoPlay(localSection));
				} else {
					editLivePlayBackVideo(cbChapterSelect, localVideoChapterEntity, position);
				}

			}

		});
	}

	/**
	 * The flipped checkbox sets isVDelete to 1 or 0 on every section of the chapter at position;
	 * the map is keyed by local section id, so sections sharing an id are sent once, the last one
	 * kept.
	 */
	private void editLivePlayBackVideo(CheckBox cbChapterSelect,
			LocalVideoChapterEntity localVideoChapterEntity, int position) {

		if (cbChapterSelect == null) {
			return;
		}
		cbChapterSelect.setChecked(!cbChapterSelect.isChecked());
		List<LocalVideoSectionEntity> lstVideoSection = mEntity.lstVideoChapter
				.get(position).getLstVideoSection();
		if (lstVideoSection != null) {
			int isVDelete = cbChapterSelect.isChecked() ? 1 : 0;

			Map<String, LocalVideoSectionEntity> sectionIds = new HashMap<String, LocalVideoSectionEntity>();
			for (LocalVideoSectionEntity localVideo:lstVideoSection){
				localVideo.setIsVDelete(isVDelete);
				sectionIds.put(localVideo.getvLocalSectionId(), localVideo );

			}
			EventBus.getDefault().post(new LocalCourseEvent.OnDeleteLocalCourseEvent(sectionIds, isVDelete));
		}
	}

	/**
	 * Runs on the main thread because it touches row views; other LocalCourseEvent types are
	 * ignored.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(LocalCourseEvent localCourseEvent) {
		if (localCourseEvent instanceof LocalCourseEvent.OnLocalCourseSelect) {
			LocalCourseEvent.OnLocalCourseSelect onLocalCourseSelect = (LocalCourseEvent.OnLocalCourseSelect) localCourseEvent;
			selectAll(onLocalCourseSelect.getState());
		}
	}

	/**
	 * State 1 checks and any other value unchecks; only rows the ListView has laid out change, and
	 * no section flags are written, so rows bound later show setChapterSelect's result again.
	 */
	private void selectAll(int select) {
		boolean isChecked = select == 1 ? true : false;
		int childCount = mLvChapterList.getChildCount();
		for (int i = 0; i < childCount; i++) {
			((ChapterViewHolder) mLvChapterList.getChildAt(i).getTag())
					.cbChapterSelect.setChecked(isChecked);

		}
	}


	/**
	 * Adds one to the stored count per pending flag and clears the flag, so repeated plays count
	 * once until the flag is set again; e.g. 4 becomes 5.
	 */
	private void saveLocalCourseCount(){
		boolean loginLocalCourse = mLocalCourseBll.getLoginLocalCourse();
		if(loginLocalCourse){
			int sum = mLocalCourseBll.getLoginLocalCourseCount();
			mLocalCourseBll.saveLoginLocalCourseCount(++sum);
			mLocalCourseBll.saveLoginLocalCourse(false);
		}

	}

	/**
	 * 适配器
	 *
	 */
	private class ChapterAdapter extends XsBaseAdapter {

		public ChapterAdapter(Context context, List list) {
			super(context, list);
		}
		@Override
		public int getCount() {
			// Counts the adapter's own list while getView reads mEntity.lstVideoChapter by
			// position; initData passes that same list to both.
			return list.size();
		}
		@Override
		public void notifyDataSetChanged() {
			super.notifyDataSetChanged();
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ChapterViewHolder holder = null;

			LocalVideoChapterEntity localVideoChapterEntity = mEntity.lstVideoChapter
					.get(position);
			List<LocalVideoSectionEntity> lstVideoSection = mEntity.lstVideoChapter
					.get(position).getLstVideoSection();

			if (convertView == null) {
				holder = new ChapterViewHolder();
				convertView = View.inflate(mContext, R.layout.item_local_live_chapter,
						null);
				holder.tvChapterTitle = (TextView) convertView
						.findViewById(R.id.ll_item_local_live_chapter_name);
				
				holder.cbChapterSelect = (CheckBox) convertView
						.findViewById(R.id.cb_item_local_live_chapter_select);
				holder.llChapter = (LinearLayout) convertView.findViewById(R.id.ll_item_local_live_chapter_content);
				holder.mPlayVideoLL = (LinearLayout)convertView.findViewById(R.id.ll_item_local_live_chapter_info);
				holder.mShowLivePlayTime = (TextView) convertView.findViewById(R.id.ll_item_local_live_chapter_playtime);
				convertView.setTag(holder);
			} else {
				holder = (ChapterViewHolder) convertView.getTag();
			}
			// Every chapter needs at least one section, because the row shows the first section's
			// name and live video time and plays that section on click.
			LocalVideoSectionEntity localVideoSectionEntity = lstVideoSection.get(0);
			holder.tvChapterTitle.setText(localVideoSectionEntity.getvSectionName());

			holder.mShowLivePlayTime.setText(localVideoSectionEntity.getvLiveVideoTime());


		    // Check state and click listener are set on every bind because a recycled convertView
		    // may belong to another chapter.
		    setChapterSelect(holder.cbChapterSelect,
					localVideoChapterEntity);
		    setLlChapterListener(holder.cbChapterSelect,
					localVideoChapterEntity, position,holder.llChapter, localVideoSectionEntity);
			// While an animation runs the animator owns padding and checkbox visibility; otherwise
			// selection mode gives 40 density-scaled pixels of padding, e.g. 80 px at density 2.0,
			// and a visible checkbox, and normal mode gives none and an invisible one.
			if(!isAnimatorStart){
			   holder.llChapter.setPadding(isAllSelectVisiable ? (int)(40 * density) : (int)(0 * density), 0, 0, 0);
			   if(!isAllSelectVisiable){
				   holder.cbChapterSelect.setVisibility(View.INVISIBLE);
			   }else{
				   holder.cbChapterSelect.setVisibility(View.VISIBLE);
			   }
			}
			return convertView;
		}
	}

	/**
	 * Null until initData rebuilds the list a second time; public so callers can start it.
	 */
	public LocalSpreadView localSpreadView;
	/**
	 * True while LocalSpreadView animates; set through setAnimatorStart and read by getView.
	 */
	boolean isAnimatorStart = false;
	float density;
	/**
	 * Slides each row's llChapter between the two layouts and fades its checkbox with the
	 * animation position, taking its direction from isAllSelectVisiable.
	 */
	public class LocalSpreadView extends SpreadView {

		public LocalSpreadView(ViewGroup listView) {
			super(new GroupPaddLeftAnimationUpdate(listView) {
				@Override
				public View getAnimatorView(View convertView) {
					return ((ChapterViewHolder) convertView.getTag()).llChapter;
				}

				@Override
				public int getLeftPadding(float position) {
					// Padding grows from 8 px by 40 density-scaled pixels across the position; at
					// density 2.0, position 0.5 gives 48 and position 1 gives 88.
					return (int) (8 + 40 * density * position);
				}

				@Override
				public boolean isPositiveOrNegative() {
					return isAllSelectVisiable;
				}

				@Override
				public void onOtherViewAnimationUpdate(View convertView, float position) {

					ChapterViewHolder holder = (ChapterViewHolder) convertView.getTag();
					holder.cbChapterSelect.setVisibility(View.VISIBLE);
					// View.setAlpha exists only from Honeycomb on, so older versions get the same
					// opacity from a zero-length AlphaAnimation that is kept after it ends.
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
						AlphaAnimation cbAnimtion = new AlphaAnimation(position, position);
						cbAnimtion.setDuration(0);
						cbAnimtion.setFillAfter(true);
						holder.cbChapterSelect.startAnimation(cbAnimtion);
					} else {
						holder.cbChapterSelect.setAlpha(position);
					}
				}
			}, 300);
		}

		/**
		 * Copies the animation state into the outer pager so getView stops resetting padding and
		 * checkbox visibility while rows are moving.
		 */
		@Override
		public void setAnimatorStart(boolean isAnimatorStart) {
			LocalLivePlayBackCourseListPager.this.isAnimatorStart = isAnimatorStart;
		}
	}

	/**
	 * 控件容器
	 */
	class ChapterViewHolder {
		/**
		 * checkBox 点击获取课程是否删除标志
		 */
		public CheckBox cbChapterSelect;
		/**
		 * 章节标题
		 */
		public TextView tvChapterTitle;
	    
	    /**
		 * 背景LinearLayout
		 */
		public LinearLayout llChapter;
		/**
		 * 录播信息LL
		 */
		public LinearLayout mPlayVideoLL;
		/**
		 * 出录播时间展示
		 */
		public TextView mShowLivePlayTime;


	}
}
