/*
 * Binds one live-course chapter row in a study list: it sets the chapter name, time and state
 * styling, builds a row of teacher avatars, and fills a four-column grid of per-chapter task
 * tiles. The host calls initViews once, which creates the grid and its adapter, then updateViews
 * for each chapter. updateViews stores the chapter in mStudyChapterTaskEntity, and the grid's
 * holders read that shared field when they style a tile (frozen chapters grey every tile) and when
 * a tile is clicked. Tile clicks go to the listener set through setOnStatusItemClickListener,
 * together with the stored chapter.
 */
package com.evrirex.parentsmeeting.modules.studycenter.activity.item;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.entity.ChapterStatusDetailEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.StudyChapterTaskEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.StudyCourseTaskEntity;
import com.evrirex.ui.adapter.AdapterItemInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程类型
 */
public class LiveCourseItem implements AdapterItemInterface<StudyChapterTaskEntity> {

    /**
     * Used for inflating, reading colors and creating the grid's layout manager and adapter; inner
     * holders reach it through the outer instance.
     */
    private final Context mContext;
    private LayoutInflater mInflater;
    /**
     * Kept from the constructor; no method shown here reads it.
     */
    private StudyCourseTaskEntity mStudyCourseTaskEntity;
    /**
     * Chapter most recently passed to updateViews; null until then. The inner tile holders read it
     * at bind and click time, so it must be set before the grid binds.
     */
    private StudyChapterTaskEntity mStudyChapterTaskEntity;
    private TextView nameView, dateView;
    private LinearLayout teacherImgsGroup;
    private RecyclerView chaptersStatusEnglishGroup;
    /**
     * Created in initViews, so updateViews must not run before initViews.
     */
    private ChapterDetailAdapter mChapterDetailAdapter;
    /**
     * May stay null, in which case tile clicks do nothing.
     */
    private OnStatusItemClickListener onStatusItemClickListener;
    /**
     * Status badge that shows either the frozen or the plan-change icon, or is hidden.
     */
    private ImageView statusView;

    public LiveCourseItem(Context context, StudyCourseTaskEntity mStudyCourseTaskEntity) {
        this.mContext = context;
        this.mStudyCourseTaskEntity = mStudyCourseTaskEntity;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Can be set at any time, because each tile reads the field only when it is clicked.
     */
    public void setOnStatusItemClickListener(OnStatusItemClickListener onStatusItemClickListener) {
        this.onStatusItemClickListener = onStatusItemClickListener;
    }

    @Override
    public void bindListener() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_sc_live_course;
    }

    @Override
    public void initViews(View root) {
        nameView = root.findViewById(R.id.live_course_item_name);
        dateView = root.findViewById(R.id.live_course_item_date);
        statusView = root.findViewById(R.id.iv_course_live_chapter_frozen);
        teacherImgsGroup = root.findViewById(R.id.live_course_item_teacher_imgs);
        chaptersStatusEnglishGroup = root.findViewById(R.id.rv_live_course_chapters_status_english);
        // Four columns; SpaceItemDecoration also assumes four per row when it clears the left
        // offset.
        GridLayoutManager manager = new GridLayoutManager(mContext, 4);
        chaptersStatusEnglishGroup.setLayoutManager(manager);
        // Turned off so the grid does not scroll on its own inside the scrolling parent list.
        chaptersStatusEnglishGroup.setNestedScrollingEnabled(false);
        // Each tile gets a 5dp bottom gap, converted to pixels once here.
        chaptersStatusEnglishGroup.addItemDecoration(new SpaceItemDecoration(XesDensityUtils.dp2px(5)));
        chaptersStatusEnglishGroup.setHasFixedSize(true);
        mChapterDetailAdapter = new ChapterDetailAdapter(mContext);
        chaptersStatusEnglishGroup.setAdapter(mChapterDetailAdapter);
    }

    @Override
    public void updateViews(final StudyChapterTaskEntity StudyChapterTaskEntity, int position, Object objTag) {
        if (StudyChapterTaskEntity == null) {
            return;
        }
        // Stored first so the adapter's holders, which bind later during layout, style and report
        // against this chapter.
        mStudyChapterTaskEntity = StudyChapterTaskEntity;
        nameView.setText(StudyChapterTaskEntity.getChapterName());
        dateView.setText(StudyChapterTaskEntity.getvLiveVideoTime());
        // Checks run in priority order: frozen wins over not bought or deleted, which wins over
        // plan change. For example, a frozen chapter with isBuy 0 still shows the frozen icon.
        if (StudyChapterTaskEntity.isBeFrozen()) {
            statusView.setVisibility(View.VISIBLE);
            statusView.setImageResource(R.drawable.ic_sc_course_chapter_frozen);
            nameView.setTextColor(mContext.getResources().getColor(R.color.sc_major_not_click_color));
            dateView.setTextColor(mContext.getResources().getColor(R.color.sc_major_not_click_color));
        } else if (StudyChapterTaskEntity.getIsBuy() == 0 || StudyChapterTaskEntity.getIsDel() == 1) {//是否购买0-没购买
            statusView.setVisibility(View.GONE);
            nameView.setTextColor(mContext.getResources().getColor(R.color.sc_major_not_click_color));
            dateView.setTextColor(mContext.getResources().getColor(R.color.sc_major_not_click_color));
        } else if (StudyChapterTaskEntity.isChangePlan()) {
            statusView.setVisibility(View.VISIBLE);
            statusView.setImageResource(R.drawable.study_list_yitiaojiang_icon_normal);
            nameView.setTextColor(mContext.getResources().getColor(R.color.COLOR_333333));
            dateView.setTextColor(mContext.getResources().getColor(R.color.COLOR_666666));
        } else {
            statusView.setVisibility(View.GONE);
            nameView.setTextColor(mContext.getResources().getColor(R.color.COLOR_333333));
            dateView.setTextColor(mContext.getResources().getColor(R.color.COLOR_666666));
        }
        ArrayList<StudyCourseTaskEntity.TeacherEntity> teacherEntities = StudyChapterTaskEntity.getTeacherEntities();
        // A null list and an empty list both hide the avatar row.
        if (teacherEntities != null && !teacherEntities.isEmpty()) {
            teacherImgsGroup.setVisibility(View.VISIBLE);
            // Cleared before adding so rebinding the same row does not stack avatars from earlier
            // chapters.
            teacherImgsGroup.removeAllViews();
            // Each avatar is 36x38dp; with three teachers the row is 36+10+36+10+36 = 128dp wide,
            // since only the first avatar has no left margin.
            int imgWidth = XesDensityUtils.dp2px(36);
            int imgHeight = XesDensityUtils.dp2px(38);
            for (int i = 0; i < teacherEntities.size(); i++) {
                StudyCourseTaskEntity.TeacherEntity teacherEntity = teacherEntities.get(i);
                // Inflated with no parent, so the view has no layout params of its own; the params
                // set below supply its size and margin.
                View view = mInflater.inflate(R.layout.sc_course_teach_img, null);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imgWidth, imgHeight);
                if (i != 0) {
                    params.leftMargin = XesDensityUtils.dp2px(10);
                }
                view.setLayoutParams(params);
                ImageView teacherImageView = view.findViewById(R.id.teacher_img);
                ImageView identityView = view.findViewById(R.id.teacher_identity);
                // defImg is chosen per identity and used both when the URL is empty and as the
                // loader's placeholder and error image.
                int defImg = R.drawable.bg_main_default_head_image;
                if (teacherEntity.getIdentity() == 4) {//辅导老师、班主任
                    identityView.setImageResource(R.drawable.ic_sc_teacher_fu);
                    defImg = R.drawable.bg_tutor_default_head_imge;
                } else if (teacherEntity.getIdentity() == 7) {//专属老师
                    identityView.setImageResource(R.drawable.ic_sc_teacher_exclusive);
                    defImg = R.drawable.bg_tutor_default_head_imge;
                } else if (teacherEntity.getIdentity() == 5) {//外教
                    identityView.setImageResource(R.drawable.ic_sc_teacher_wai);
                    defImg = R.drawable.bg_foreign_default_head_image;
                } else {//主讲老师
                    identityView.setImageResource(R.drawable.ic_sc_teacher_zhu);
                    defImg = R.drawable.bg_main_default_head_image;
                }
                loadImage(teacherImageView, teacherEntity.getImgUrl(), defImg);
                teacherImgsGroup.addView(view);
            }
        } else {
            teacherImgsGroup.setVisibility(View.GONE);
        }

        ArrayList<ChapterStatusDetailEntity> statusDetailEntitys = StudyChapterTaskEntity.getStatusDetailEntitys();
        // As with teachers, null and empty both hide the grid.
        if (statusDetailEntitys != null && !statusDetailEntitys.isEmpty()) {
            chaptersStatusEnglishGroup.setVisibility(View.VISIBLE);
            // updateData only replaces the list, so the explicit notifyDataSetChanged is what
            // makes the grid redraw.
            mChapterDetailAdapter.updateData(statusDetailEntitys);
            mChapterDetailAdapter.notifyDataSetChanged();
        } else {
            chaptersStatusEnglishGroup.setVisibility(View.GONE);
        }

    }


    /**
     * An empty or null URL skips the loader and shows the default image at once; otherwise the
     * loader uses the application context and shows the default while loading and on error.
     */
    protected void loadImage(final ImageView imageView, final String imgURL, int DefHeadImg) {
        if (TextUtils.isEmpty(imgURL)) {
            imageView.setImageResource(DefHeadImg);
            return;
        }
        ImageLoader.with(BaseApplication.getContext()).load(imgURL).error(DefHeadImg).placeHolder(DefHeadImg).into(imageView);
    }

    /**
     * Adapter for the task-tile grid. It keeps its own list, which updateData refills, and it
     * depends on the caller to notify it.
     */
    class ChapterDetailAdapter extends RecyclerView.Adapter<ChapterViewHolder> {
        ArrayList<ChapterStatusDetailEntity> mData = new ArrayList<>();
        private LayoutInflater mInflater;

        public ChapterDetailAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public ChapterViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
            View view = mInflater.inflate(R.layout.sc_major_course_chapter_detail, viewGroup, false);
            return new ChapterViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ChapterViewHolder viewHolder, int position) {
            // Each tile's styling and click handling come from ChapterViewHolder.bind.
            viewHolder.bind(mData.get(position));
        }

        public void updateData(List<ChapterStatusDetailEntity> data) {
            // Clears and refills the list instead of keeping the caller's list, so later changes
            // to that list do not reach the adapter until the next updateData.
            mData.clear();
            mData.addAll(data);
        }

        public int getItemCount() {
            return mData.size();
        }
    }


    /**
     * One task tile. It styles name and status text by task type and status, and enables or
     * disables the whole tile. Non-static, so it reads the outer context, chapter and listener.
     */
    class ChapterViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private TextView statusView;
        private TextView nameView;
        private final int color_333333;
        private final int color_f0773c;
        private final int color_f1323;


        public ChapterViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.chapter_detail_img);
            nameView = itemView.findViewById(R.id.chapter_detail_name);
            // Three shared colors are resolved once per holder, not on each bind.
            statusView = itemView.findViewById(R.id.chapter_detail_status);
            //文字共用颜色
            color_333333 = mContext.getResources().getColor(R.color.COLOR_333333);
            //文字共用颜色
            color_f0773c = mContext.getResources().getColor(R.color.COLOR_F0773C);
            //文字共用颜色
            color_f1323 = mContext.getResources().getColor(R.color.COLOR_F13232);
        }

        public void bind(final ChapterStatusDetailEntity ChapterStatusDetailEntity) {
            nameView.setText(ChapterStatusDetailEntity.getName());
            statusView.setText(ChapterStatusDetailEntity.getStatusName());
            // type picks the styling method; status is read by most of those methods, while the
            // report and heart-course methods read the entity themselves.
            int type = ChapterStatusDetailEntity.getType();//1预习
            int status = ChapterStatusDetailEntity.getStatus();
            // Types without a case fall to default, which leaves the tile's colors and enabled
            // state as they are.
            switch (type) {
                case 1:
                    //预习
                    if (status == 1) {
                        changeBtnStatus(false, type, color_333333, color_f0773c);
                    } else if (status == 2) {
                        changeBtnStatus(true, type, color_333333, color_f0773c);
                    } else {
                        changeBtnStatus(true, type, color_333333, color_333333);
                    }
                    break;
                case 2:
                    //直播课
                    liveCourseStyle(status, type);
                    break;
                case 3:
                    //点评
                    homeWorkTestStyle(status, type);
                    break;
                case 5:
                    //诊断报告
                    reportStyle(ChapterStatusDetailEntity);
                    break;
                case 7:
                    //进步报告
                    reportProgramStyle(ChapterStatusDetailEntity);
                    break;
                // Type 8 falls through to the types listed below and shares the replay styling.
                case 8:

                case 42:
                case 43:
                case 44:
                case 45:
                case 48:
                    //点播课
                    reviewCourseStyle(status, type);
                    break;
                case 10:
                    //心动课
                    heartCourseStyle(ChapterStatusDetailEntity);
                    break;
                case 11:
                    //旁听课
                    auditClassStyle(status, type);
                    break;
                case 49:
                    //Aitalk
                    refreshAitalk(status, type);
                    break;
                case 12:
                    //课前预习
                    refreshKeQingItem(status, type);
                    break;
                case 9:
                    //品读点评
                    examCommentStyle(status, type);
                    break;
                case 13:
                    //课前预习和作业检测
                    refreshKqAndHomeTestItem(status, type);
                    break;
                case 51:
                    // Type 51 uses the same report styling as type 5.
                    reportStyle(ChapterStatusDetailEntity);
                    break;
                case 47:
                    //轻课汉字入门
                    refreshChineseYoungGuide(status, type);
                    break;
                case 46:
                    //即时视频
                    instantVideo(status, type);
                    break;
                case 100:
                    //作业和答疑
                    homeWorkTestStyle(status, type);
                    break;
                case 101:
                    //轻课
                    refreshLightClassItem(status, type);
                    break;
                default:
                    break;
            }

            // The listener reads mStudyChapterTaskEntity when the tile is clicked, so it passes
            // the chapter most recently set by updateViews.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onStatusItemClickListener != null) {
                        onStatusItemClickListener.onStatusItemClick(ChapterStatusDetailEntity, mStudyChapterTaskEntity);
                    }
                }
            });
        }

        //直播课
        private void liveCourseStyle(int status, int type) {
            // Statuses 1 and 3 disable the tile, 2 shows both texts in the F13232 color, 4 uses
            // the F0773C status color and 5 uses plain 333333. Other statuses change nothing.
            switch (status) {
                case 1:
                case 3:
                    changeBtnStatus(false, type, 0, 0);
                    break;
                case 2:
                    changeBtnStatus(true, type, color_f1323, color_f1323);
                    break;
                case 4:
                    changeBtnStatus(true, type, color_333333, color_f0773c);
                    break;
                case 5:
                    changeBtnStatus(true, type, color_333333, color_333333);
                    break;
            }
        }

        //回放
        private void reviewCourseStyle(int status, int type) {
            // Status 1 disables the tile. Statuses 2, 4 and -1 use the F0773C status color, and
            // any other status uses plain 333333.
            if (status == 1) {
                changeBtnStatus(false, type, 0, 0);
            } else if (status == 2
                    || status == 4
                    || status == -1) {
                changeBtnStatus(true, type, color_333333, color_f0773c);
            } else {
                changeBtnStatus(true, type, color_333333, color_333333);
            }
        }

        //即时视频
        private void instantVideo(int status, int type) {
            // Same status mapping as the replay styling above.
            if (status == 1) {
                changeBtnStatus(false, type, 0, 0);
            } else if (status == 2
                    || status == 4
                    || status == -1) {
                changeBtnStatus(true, type, color_333333, color_f0773c);
            } else {
                changeBtnStatus(true, type, color_333333, color_333333);
            }
        }

        //点评(homeWorkTest)
        private void homeWorkTestStyle(int status, int type) {
            // Status 1 disables the tile, 3 and 5 show plain colors, and 2, 4 and 6 use the F0773C
            // status color. Any other status changes nothing.
            switch (status) {
                case 1:
                    changeBtnStatus(false, type, 0, 0);
                    break;
                case 3:
                case 5:
                    changeBtnStatus(true, type, color_333333, color_333333);
                    break;
                case 2:
                case 4:
                case 6:
                    changeBtnStatus(true, type, color_333333, color_f0773c);
                    break;
            }
        }

        //课评
        private void examCommentStyle(int status, int type) {
            // Statuses 1 and 3 show plain colors and 2 uses the F0773C status color; every other
            // status disables the tile.
            if (status == 1) {
                changeBtnStatus(true, type, color_333333, color_333333);
            } else if (status == 2) {
                changeBtnStatus(true, type, color_333333, color_f0773c);
            } else if (status == 3) {
                changeBtnStatus(true, type, color_333333, color_333333);
            } else {
                changeBtnStatus(false, type, 0, 0);
            }
        }

        //报告(reportStyle)
        private void reportStyle(ChapterStatusDetailEntity ChapterStatusDetailEntity) {
            // Status 0 disables the tile and 2 enables it. Status 1 enables it only when the
            // report type string is "6" or "7", so reportType "3" with status 1 stays disabled.
            // Other statuses change nothing.
            int status = ChapterStatusDetailEntity.getStatus();
            if (status == 0) {
                changeBtnStatus(false, ChapterStatusDetailEntity.getType(), 0, 0);
            } else if (status == 1) {
                // 报告类型 6、7 可点击
                if ("6".equals(ChapterStatusDetailEntity.getReportType())
                        || "7".equals(ChapterStatusDetailEntity.getReportType())) {
                    changeBtnStatus(true, ChapterStatusDetailEntity.getType(), color_333333, color_333333);
                } else {
                    changeBtnStatus(false, ChapterStatusDetailEntity.getType(), 0, 0);
                }
            } else if (status == 2) {
                changeBtnStatus(true, ChapterStatusDetailEntity.getType(), color_333333, color_333333);
            }
        }

        //进步报告
        private void reportProgramStyle(ChapterStatusDetailEntity ChapterStatusDetailEntity) {
            // Status -1 disables the tile and 1 enables it; any other status leaves the tile
            // unchanged.
            int status = ChapterStatusDetailEntity.getStatus();
            if (status == -1) {
                changeBtnStatus(false, ChapterStatusDetailEntity.getType(), 0, 0);
            } else if (status == 1) {
                changeBtnStatus(true, ChapterStatusDetailEntity.getType(), color_333333, color_333333);
            }
        }

        //心动课回放
        private void heartCourseStyle(ChapterStatusDetailEntity ChapterStatusDetailEntity) {
            int type = ChapterStatusDetailEntity.getType();
            // Always asks for an enabled tile; changeBtnStatus still greys it when the chapter is
            // frozen.
            changeBtnStatus(true, type, color_333333, color_333333);
        }

        //旁听课(auditClass)
        private void auditClassStyle(int status, int type) {
            // Only status 2 enables the tile.
            if (status == 2) {
                changeBtnStatus(true, type, color_333333, color_333333);
            } else {
                changeBtnStatus(false, type, 0, 0);
            }
        }

        //Aitalk
        private void refreshAitalk(int status, int type) {
            // Status 1 passes colors but isClick false, so changeBtnStatus ignores them and greys
            // the tile, the same as the final else branch.
            if (status == 1) {
                changeBtnStatus(false, type, color_333333, color_333333);
            } else if (status == 2) {
                changeBtnStatus(true, type, color_333333, color_f0773c);
            } else if (status == 3) {
                changeBtnStatus(true, type, color_333333, color_333333);
            } else {
                changeBtnStatus(false, type, 0, 0);
            }
        }

        /**
         * Same status mapping as the Aitalk styling.
         */
        private void refreshLightClassItem(int status, int type) {
            if (status == 1) {
                changeBtnStatus(false, type, color_333333, color_333333);
            } else if (status == 2) {
                changeBtnStatus(true, type, color_333333, color_f0773c);
            } else if (status == 3) {
                changeBtnStatus(true, type, color_333333, color_333333);
            } else {
                changeBtnStatus(false, type, 0, 0);
            }
        }

        //课前预习以及作业检测,课后练习
        private void refreshKqAndHomeTestItem(int status, int type) {
            // This mapping is shifted down by one from the others: 0 is disabled, 1 uses the
            // F0773C status color and 2 is plain.
            if (status == 0) {
                changeBtnStatus(false, type, color_333333, color_333333);
            } else if (status == 1) {
                changeBtnStatus(true, type, color_333333, color_f0773c);
            } else if (status == 2) {
                changeBtnStatus(true, type, color_333333, color_333333);
            } else {
                changeBtnStatus(false, type, 0, 0);
            }
        }

        //轻课汉字入门
        private void refreshChineseYoungGuide(int status, int type) {
            // Same status mapping as the Aitalk styling.
            if (status == 1) {
                changeBtnStatus(false, type, color_333333, color_333333);
            } else if (status == 2) {
                changeBtnStatus(true, type, color_333333, color_f0773c);
            } else if (status == 3) {
                changeBtnStatus(true, type, color_333333, color_333333);
            } else {
                changeBtnStatus(false, type, 0, 0);
            }
        }

        //课前预习
        private void refreshKeQingItem(int status, int type) {
            // Statuses 1 to 5 are all enabled, and only 2 uses the F0773C status color; 6 and
            // anything else disable the tile.
            if (status == 1) {
                changeBtnStatus(true, type, color_333333, color_333333);
            } else if (status == 2) {
                changeBtnStatus(true, type, color_333333, color_f0773c);
            } else if (status == 3) {
                changeBtnStatus(true, type, color_333333, color_333333);
            } else if (status == 4) {
                changeBtnStatus(true, type, color_333333, color_333333);
            } else if (status == 5) {
                changeBtnStatus(true, type, color_333333, color_333333);
            } else if (status == 6) {
                changeBtnStatus(false, type, 0, 0);
            } else {
                changeBtnStatus(false, type, 0, 0);
            }
        }

        /**
         * Final step of every styling path. The given colors are applied and the tile enabled only
         * when isClick is true and the stored chapter is not frozen; otherwise both texts get the
         * not-clickable color and the tile is disabled. chapterModule is not read.
         */
        private void changeBtnStatus(boolean isClick, int chapterModule, int titleColor, int
                statusColor) {
            // Dereferences the outer chapter, so a tile must not bind before updateViews has
            // stored one.
            boolean frozen = mStudyChapterTaskEntity.isBeFrozen();
            if (isClick && !frozen) {
                nameView.setTextColor(titleColor);
                statusView.setTextColor(statusColor);
                itemView.setEnabled(true);
            } else {
                nameView.setTextColor(mContext.getResources().getColor(R.color.sc_major_not_click_color));
                statusView.setTextColor(mContext.getResources().getColor(R.color.sc_major_not_click_color));
                itemView.setEnabled(false);
            }
        }
    }

    /**
     * Receives the tapped task together with the chapter it belongs to.
     */
    public interface OnStatusItemClickListener {
        void onStatusItemClick(ChapterStatusDetailEntity ChapterStatusDetailEntity, StudyChapterTaskEntity StudyChapterTaskEntity);
    }

    /**
     * 自定义间距
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            // Every tile gets the bottom gap. The left offset is only ever set to zero, and only
            // for the first column: positions 0, 4 and 8 match, while position 5 (5 % 4 = 1) keeps
            // the offset the layout manager passed in.
            outRect.bottom = space;
            // 由于每行都只有4个，所以第一个都是4的倍数，把左边距设为0
            if (parent.getChildLayoutPosition(view) % 4 == 0) {
                outRect.left = 0;
            }
        }
    }
}
