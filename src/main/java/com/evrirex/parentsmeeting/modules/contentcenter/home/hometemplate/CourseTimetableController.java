/*
 * Shows a home-feed card that pages through course timetable entries and advances by itself every
 * 3 seconds. onCreateView builds the pager and a listener that pauses the timer while the user
 * drags and restarts it once the pager settles. onBindData fills the adapter, or shows the
 * placeholder texts when the list is empty. It then starts the pager near the middle of a virtual
 * range of Integer.MAX_VALUE pages, so the user can swipe either way. The attach, detach, pause
 * and resume callbacks start or stop the timer through the shared mPageSize and isAttached fields,
 * and the timer only runs with more than one entry.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.widget.textView.TagTextView;
import com.evrirex.lib.framework.utils.ListUtil;
import com.evrirex.lib.framework.utils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.template.column.NormalEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.column.NormalItemList;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TemplateUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.live.HomeListBuryHelper;
import com.evrirex.parentsmeeting.modules.contentcenter.widget.ScrollViewPager;
import com.evrirex.ui.smartrefresh.util.DensityUtil;

import java.lang.ref.WeakReference;
import java.util.List;

public class CourseTimetableController extends TemplateController<NormalItemList> {

    public static TemplateController.Factory FACTORY = new TemplateController.Factory<CourseTimetableController>() {
        @Override
        public CourseTimetableController get(Context context) {
            return new CourseTimetableController(context);
        }
    };

    /**
     * Gates every start and stop of the timer and whether the handler is created; when false,
     * handler stays null and startLoop/stopLoop do nothing.
     */
    private boolean autoLoop = true;
    private LoopHandler handler;
    /**
     * Index in the virtual page range, set at bind and on every page selection.
     */
    private int mPosition;
    /**
     * Number of real entries; it decides pager visibility, swipe enablement and whether the timer
     * may run.
     */
    private int mPageSize;
    /**
     * Lets onResume tell whether the card is still on screen before restarting the timer.
     */
    private boolean isAttached = false;
    private List<NormalEntity.ContentMsg.Content> mContentList;

    ConstraintLayout clContent;
    ScrollViewPager viewPager;
    TextView tvDefault1, tvDefault2;

    TimetableItemAdapter mAdapter;

    public CourseTimetableController(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.template_home_course_timetable, parent, false);
        clContent = view.findViewById(R.id.cl_content);
        viewPager = view.findViewById(R.id.viewpager);
        tvDefault1 = view.findViewById(R.id.tv_default1);
        tvDefault2 = view.findViewById(R.id.tv_default2);

        // Created once per view; later binds reuse it through setTableItemList.
        mAdapter = new TimetableItemAdapter(mContext);
        viewPager.setAdapter(mAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Any drag or settle pauses the timer and idle re-arms it, so a manual swipe
                // restarts the full 3 s wait instead of jumping again at once.
                if (autoLoop) {
                    if (state != ViewPager.SCROLL_STATE_IDLE) {
                        stopLoop();
                    } else {
                        startLoop();
                    }
                }
            }
        });
        if (autoLoop) {
            // The handler exists only after this point, so earlier start or stop calls are no-ops.
            handler = new LoopHandler(viewPager);
        }

        return view;
    }

    @Override
    public void onBindData(View view, NormalItemList data, int position) {
        NormalEntity normalEntity = data.getItemMsg();
        if (normalEntity == null) {
            return;
        }
        // The cast requires clContent to be laid out directly by a RecyclerView. Location 1 gets
        // 12dp outside on the left and 3dp inside; any other value mirrors that on the right.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) clContent.getLayoutParams();
        if (normalEntity.getLocation() == 1) {
            layoutParams.leftMargin = DensityUtil.dp2px(12);
            layoutParams.rightMargin = DensityUtil.dp2px(3);
        } else {
            layoutParams.leftMargin = DensityUtil.dp2px(3);
            layoutParams.rightMargin = DensityUtil.dp2px(12);
        }
        if (data.getItemMsg() != null && data.getItemMsg().getContentMsg() != null) {

            mContentList = data.getItemMsg().getContentMsg().getContent();
            mPageSize = ListUtil.size(mContentList);
            if (mPageSize > 0) {
                viewPager.setVisibility(View.VISIBLE);
                tvDefault1.setVisibility(View.GONE);
                tvDefault2.setVisibility(View.GONE);

                mAdapter.setTableItemList(mContentList, data);
                // Picks a page whose index modulo the size is 0, so the first entry shows first;
                // e.g. with 2 entries the start page is 1073741824.
                mPosition = getStartItem(mPageSize);
                viewPager.setCurrentItem(mPosition);
            } else {
                viewPager.setVisibility(View.GONE);
                tvDefault1.setVisibility(View.VISIBLE);
                tvDefault2.setVisibility(View.VISIBLE);
            }

            // One or zero entries turn off swiping and halt any running timer.
            if (mPageSize > 1) {
                viewPager.setScrollEnable(true);
            } else {
                viewPager.setScrollEnable(false);
                if (autoLoop) {
                    stopLoop();
                }
            }
        }
    }

    @Override
    public void onViewAttachedToWindow(NormalItemList bean, int position) {
        super.onViewAttachedToWindow(bean, position);
        isAttached = true;
        if (autoLoop) {
            // Reattaching restarts the timer only when there is something to cycle through.
            if (mPageSize > 1) {
                startLoop();
            } else {
                stopLoop();
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow();
        isAttached = false;
        if (autoLoop) {
            stopLoop();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing always stops the timer; onResume decides whether it comes back.
        if (autoLoop) {
            stopLoop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A card that was detached before the pause stays stopped on resume.
        if (isAttached && autoLoop) {
            if (mPageSize > 1) {
                startLoop();
            } else {
                stopLoop();
            }
        }
    }

    /**
     * Returns a start position near the middle of the virtual page range that maps to the first item.
     */
    private int getStartItem(int size) {
        // Roughly half of Integer.MAX_VALUE, leaving about a billion pages on each side of the
        // start.
        int startItem = 1073741823;
        if (startItem % size == 0) {
            return startItem;
        }
        // Steps up at most size − 1 times. Size must be positive, which onBindData ensures by
        // calling this only when mPageSize > 0.
        while (startItem % size != 0) {
            startItem++;
        }
        return startItem;
    }

    private void startLoop() {
        // Requires more than one entry, even when called from the page-scroll listener.
        if (handler != null && mPageSize > 1) {
            handler.startLoop();
        }
    }

    private void stopLoop() {
        if (handler != null) {
            handler.stopLoop();
        }
    }

    /**
     * A self-rescheduling timer: each tick moves the pager forward one page and posts the next
     * tick 3 s later. The pager is held weakly so queued messages do not keep the view alive.
     */
    private static class LoopHandler extends Handler {
        private static final int TIME_MILLIS = 3000;
        private static final int LOOP_WHAT = 300;
        private WeakReference<ViewPager> mWeakReference;

        public LoopHandler(ViewPager viewPager) {
            mWeakReference = new WeakReference<>(viewPager);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            ViewPager vp = mWeakReference.get();
            if (vp == null) {
                return;
            }
            if (msg.what == LOOP_WHAT) {
                int current = vp.getCurrentItem();
                try {
                    if (vp.getAdapter() == null) {
                        return;
                    }
                    // At the last virtual page the pager stops moving, but ticks keep being
                    // posted.
                    if (current < vp.getAdapter().getCount() - 1) {
                        current++;
                        vp.setCurrentItem(current);
                    }
                    // Removing before posting keeps at most one tick queued.
                    removeMessages(LOOP_WHAT);
                    sendEmptyMessageDelayed(LOOP_WHAT, TIME_MILLIS);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        void startLoop() {
            // Uses the same value as LOOP_WHAT. A tick already pending is left alone, so repeated
            // start calls do not push the countdown back.
            if (hasMessages(300)) {
                return;
            }
            removeMessages(300);
            sendEmptyMessageDelayed(300, TIME_MILLIS);
        }

        void stopLoop() {
            if (hasMessages(300)) {
                removeMessages(300);
            }
        }
    }

    /**
     * Turns the entry list into an endless pager by mapping each virtual page index to a real
     * entry with a modulo.
     */
    class TimetableItemAdapter extends PagerAdapter {

        private LayoutInflater mInflater;
        private Context mContext;
        private List<NormalEntity.ContentMsg.Content> mItemList;

        private NormalItemList listBean;

        TimetableItemAdapter(Context context) {
            mContext = context;
            mInflater = LayoutInflater.from(context);
        }

        public void setTableItemList(List<NormalEntity.ContentMsg.Content> mItemList, NormalItemList listBean) {
            this.mItemList = mItemList;
            this.listBean = listBean;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Any non-null list, even an empty one, reports the virtual count; onBindData hides
            // the pager when the list is empty.
            return mItemList == null ? 0 : Integer.MAX_VALUE;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Every page inflates a fresh view that destroyItem removes again, with no recycling.
            View view = mInflater.inflate(R.layout.view_home_course_timetable, container, false);
            container.addView(view);
            TagTextView tvTitle = view.findViewById(R.id.tv_title);
            ImageView ivHead = view.findViewById(R.id.iv_head);
            TextView tvTime = view.findViewById(R.id.tv_time);
            TextView tvAuthorName = view.findViewById(R.id.tv_author_name);

            // E.g. with 3 entries, page 1073741825 maps to index 2, the third entry.
            NormalEntity.ContentMsg.Content content = mItemList.get(position % mItemList.size());

            tvTitle.setTagTextSize(11);
            tvTitle.setTagTextColor("#F2443F");
            tvTitle.setTagsBackgroundStyle(R.drawable.shape_corners_2dp_dcaf80);
            // Shows the subjects as one tag in front of the course name.
            tvTitle.setSingleTagAndContent(content.getSubjects(), content.getCourseName());
            tvTitle.setGravity(Gravity.NO_GRAVITY);
            tvAuthorName.setText(content.getTeacherTag() + "：" + content.getTeacherName());
            tvTime.setText(content.getScheduleTime());
            ImageLoader.with(mContext)
                    .load(content.getImageUrl())
                    .scaleType(ImageView.ScaleType.CENTER_CROP)
                    .rectRoundCorner(10)
                    .placeHolder(R.drawable.shape_oval_e0e1ef)
                    .error(R.drawable.shape_oval_e0e1ef)
                    .into(ivHead);

            view.setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    super.onClick(v);
                    // Only entries with a jump URL navigate and send the click event; the
                    // view-click tracking call runs for every click.
                    if (content.getJumpUrl() != null) {
                        TemplateUtil.jumpScheme((Activity) mContext, content.getJumpUrl());

                        HomeListBuryHelper.click0808001(
                                3,
                                listBean.getItemMsg().getLocation() == 1 ? "left" : "right",
                                listBean,
                                content.getId(),
                                content.getJumpUrl(),
                                ""
                        );
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            // Fires each time a page is built, so the same entry is reported again as the pager
            // cycles back to it.
            HomeListBuryHelper.show0808001(
                    3,
                    listBean.getItemMsg().getLocation() == 1 ? "left" : "right",
                    listBean,
                    content.getId(),
                    content.getJumpUrl(),
                    ""
            );

            return view;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Makes notifyDataSetChanged rebuild every live page, so a rebind with new content
            // replaces what is on screen.
            return POSITION_NONE;
        }
    }
}
