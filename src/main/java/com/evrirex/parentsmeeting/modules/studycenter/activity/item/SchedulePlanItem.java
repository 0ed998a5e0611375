/*
 * Renders one schedule-plan chapter row in a multi-type list: the row's name and date text, a
 * frozen or changed-plan badge, a strip of teacher avatars and a 4-column grid of per-task status
 * cells. initView stores the row's views in fields and sets up the grid, and convert then fills
 * those same fields, so initView must run before convert. The grid's RecyclerView carries the
 * chapter as its tag, and ChapterDetailAdapter reads that tag when it creates each
 * ChapterViewHolder. bind maps each task's type and status to colors and an enabled state through
 * changeBtnStatus. Clicks on enabled cells go to the optional OnStatusItemClickListener.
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
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SchedulePlanItem implements RItemViewInterface<StudyChapterTaskEntity> {
    /**
     * One decoration instance is shared by every grid this item sets up, so it can be removed and
     * re-added without stacking.
     */
    private final SpaceItemDecoration spaceItemDecoration;
    private final Context mContext;
    private LayoutInflater mInflater;

    public SchedulePlanItem(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        // Puts a 5dp gap under each grid cell.
        spaceItemDecoration = new SpaceItemDecoration(XesDensityUtils.dp2px(5));
    }

    /**
     * Optional; when null, cell clicks do nothing.
     */
    private OnStatusItemClickListener onStatusItemClickListener;

    public void setOnStatusItemClickListener(OnStatusItemClickListener onStatusItemClickListener) {
        this.onStatusItemClickListener = onStatusItemClickListener;
    }

    /**
     * These views are overwritten on every initView call, and convert writes into whichever set
     * was stored last.
     */
    private TextView nameView;
    private TextView dateView;
    private ImageView statusView;
    private LinearLayout teacherImgsGroup;
    private RecyclerView chaptersStatusEnglishGroup;
    private ChapterDetailAdapter mChapterDetailAdapter;

    @Override
    public int getItemLayoutId() {
        return R.layout.item_sc_live_course;
    }

    /**
     * Only entities whose view type is 1 are drawn by this item.
     */
    @Override
    public boolean isShowView(StudyChapterTaskEntity entity, int position) {
        return (entity.getViewType() == 1);
    }

    @Override
    public void initView(ViewHolder holder, int position) {
        View view = holder.getConvertView();
        nameView = view.findViewById(R.id.live_course_item_name);
        dateView = view.findViewById(R.id.live_course_item_date);
        statusView = view.findViewById(R.id.iv_course_live_chapter_frozen);
        teacherImgsGroup = view.findViewById(R.id.live_course_item_teacher_imgs);
        chaptersStatusEnglishGroup = view.findViewById(R.id.rv_live_course_chapters_status_english);

        // Four columns, matching the modulo 4 used by SpaceItemDecoration to find first-column
        // cells.
        GridLayoutManager mLayoutManager = new GridLayoutManager(mContext, 4);
        chaptersStatusEnglishGroup.setLayoutManager(mLayoutManager);
        chaptersStatusEnglishGroup.setNestedScrollingEnabled(false);

        // Removing before adding keeps a single copy of the shared decoration if initView runs
        // again on the same RecyclerView; otherwise each call would add another 5dp.
        chaptersStatusEnglishGroup.removeItemDecoration(spaceItemDecoration);
        chaptersStatusEnglishGroup.addItemDecoration(spaceItemDecoration);
        chaptersStatusEnglishGroup.setHasFixedSize(true);

        // Each initView creates a fresh adapter, and convert later feeds data to the latest one
        // through mChapterDetailAdapter.
        mChapterDetailAdapter = new ChapterDetailAdapter(mContext);
        chaptersStatusEnglishGroup.setAdapter(mChapterDetailAdapter);
    }

    @Override
    public void convert(ViewHolder holder, StudyChapterTaskEntity chapterEntity, int position) {
        // A null chapter leaves the row showing whatever it was last bound with.
        if (chapterEntity == null) {
            return;
        }
        nameView.setText(chapterEntity.getvLiveVideoTime());
        // Clears any compound drawables, so the date text never shows an icon.
        dateView.setCompoundDrawables(null, null, null, null);
        dateView.setText(chapterEntity.getChapterName());
        // Frozen takes priority over a changed plan: it shows the frozen badge and greys both
        // texts, and changeBtnStatus also disables every status cell of a frozen chapter.
        if (chapterEntity.isBeFrozen()) {
            statusView.setVisibility(View.VISIBLE);
            statusView.setImageResource(R.drawable.ic_sc_course_chapter_frozen);
            nameView.setTextColor(mContext.getResources().getColor(R.color.sc_major_not_click_color));
            dateView.setTextColor(mContext.getResources().getColor(R.color.sc_major_not_click_color));
        } else {
            // A changed plan shows its badge with normal colors; otherwise the badge is hidden.
            // Colors are set in every branch because the row's views are recycled.
            if (chapterEntity.isChangePlan()) {
                statusView.setVisibility(View.VISIBLE);
                statusView.setImageResource(R.drawable.study_list_yitiaojiang_icon_normal);
                nameView.setTextColor(mContext.getResources().getColor(R.color.COLOR_333333));
                dateView.setTextColor(mContext.getResources().getColor(R.color.COLOR_666666));
            } else {
                statusView.setVisibility(View.GONE);
                nameView.setTextColor(mContext.getResources().getColor(R.color.COLOR_333333));
                dateView.setTextColor(mContext.getResources().getColor(R.color.COLOR_666666));
            }
        }
        ArrayList<StudyCourseTaskEntity.TeacherEntity> teacherEntities = chapterEntity.getTeacherEntities();
        if (teacherEntities != null && !teacherEntities.isEmpty()) {
            teacherImgsGroup.setVisibility(View.VISIBLE);
            // Clears avatars from a previous binding so they do not pile up when the row is
            // reused.
            teacherImgsGroup.removeAllViews();
            int myWidth = XesDensityUtils.dp2px(36);
            int myHeight = XesDensityUtils.dp2px(38);
            for (int i = 0; i < teacherEntities.size(); i++) {
                StudyCourseTaskEntity.TeacherEntity teacherEntity = teacherEntities.get(i);
                View myView = mInflater.inflate(R.layout.sc_course_teach_img, null);
                LinearLayout.LayoutParams params;
                // Only avatars after the first get a 10dp left gap. For example, three teachers
                // take 36 + 10 + 36 + 10 + 36 = 128dp of width.
                if (i == 0) {
                    params = new LinearLayout.LayoutParams(
                            myWidth, myHeight);
                } else {
                    params = new LinearLayout.LayoutParams(
                            myWidth, myHeight);
                    params.leftMargin = XesDensityUtils.dp2px(10);
                }
                myView.setLayoutParams(params);
                ImageView teacherImageView = myView.findViewById(R.id.teacher_img);
                ImageView teacherIdentityView = myView.findViewById(R.id.teacher_identity);
                // Holds the fallback head image chosen by identity and is used for both the
                // placeholder and the error image.
                int bg_main_default_head_image[] = {R.drawable.bg_main_default_head_image};
                // Identities 4 and 7 use the tutor fallback, and 5 uses the foreign-teacher one.
                // Any other value, including unknown codes, gets the main-teacher badge and
                // fallback.
                if (teacherEntity.getIdentity() == 4) {
                    teacherIdentityView.setImageResource(R.drawable.ic_sc_teacher_fu);
                    bg_main_default_head_image[0] = R.drawable.bg_tutor_default_head_imge;
                } else if (teacherEntity.getIdentity() == 7) {
                    teacherIdentityView.setImageResource(R.drawable.ic_sc_teacher_exclusive);
                    bg_main_default_head_image[0] = R.drawable.bg_tutor_default_head_imge;
                } else if (teacherEntity.getIdentity() == 5) {
                    teacherIdentityView.setImageResource(R.drawable.ic_sc_teacher_wai);
                    bg_main_default_head_image[0] = R.drawable.bg_foreign_default_head_image;
                } else {
                    teacherIdentityView.setImageResource(R.drawable.ic_sc_teacher_zhu);
                    bg_main_default_head_image[0] = R.drawable.bg_main_default_head_image;
                }
                loadImage(teacherImageView, teacherEntity.getImgUrl(), bg_main_default_head_image[0]);
                teacherImgsGroup.addView(myView);
            }
        } else {
            // With no teachers the strip is hidden, and its old child views stay attached but
            // invisible.
            teacherImgsGroup.setVisibility(View.GONE);
        }
        // The tag must be set before the adapter is notified, because onCreateViewHolder reads it
        // from the parent when new cells are created.
        chaptersStatusEnglishGroup.setTag(chapterEntity);
        ArrayList<ChapterStatusDetailEntity> statusDetailEntitys = chapterEntity.getStatusDetailEntitys();
        // An empty or null list hides the grid without clearing the adapter, so the old items
        // remain but are not shown.
        if (statusDetailEntitys != null && !statusDetailEntitys.isEmpty()) {
            chaptersStatusEnglishGroup.setVisibility(View.VISIBLE);
            mChapterDetailAdapter.updateData(statusDetailEntitys);
            mChapterDetailAdapter.notifyDataSetChanged();
        } else {
            chaptersStatusEnglishGroup.setVisibility(View.GONE);
        }
    }

    protected void loadImage(final ImageView teacherImgList, final String imgURL, int resourceId) {
        // A null or empty URL skips the loader and shows the fallback directly.
        if (TextUtils.isEmpty(imgURL)) {
            teacherImgList.setImageResource(resourceId);
            return;
        }
        // Uses the application context for the request and the same fallback as placeholder and
        // error image.
        ImageLoader.with(BaseApplication.getContext())
                .load(imgURL).error(resourceId)
                .placeHolder(resourceId).into(teacherImgList);

    }

    /**
     * Feeds the status grid. Its items are supplied only through updateData, and a notify call
     * must follow.
     */
    class ChapterDetailAdapter extends RecyclerView.Adapter<ChapterViewHolder> {

        /**
         * Owned by the adapter: updateData copies the element references into this list instead of
         * keeping the caller's list.
         */
        ArrayList<ChapterStatusDetailEntity> mData = new ArrayList<>();
        private LayoutInflater mInflater;

        public ChapterDetailAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public ChapterViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            View view = mInflater.inflate(R.layout.sc_major_course_chapter_detail, parent, false);
            // The chapter is read from the grid's tag only when a holder is created, so a holder
            // keeps the chapter it was created with across later rebinds.
            StudyChapterTaskEntity tag = (StudyChapterTaskEntity) parent.getTag();
            return new ChapterViewHolder(view, tag);
        }

        @Override
        public void onBindViewHolder(final ChapterViewHolder holder, int position) {
            ChapterStatusDetailEntity chapterStatusDetailEntity = mData.get(position);

            holder.bind(chapterStatusDetailEntity);

        }

        /**
         * Replaces the contents in place. It does not notify observers, which is why convert calls
         * notifyDataSetChanged right after.
         */
        public void updateData(List<ChapterStatusDetailEntity> datas) {
            mData.clear();
            mData.addAll(datas);
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }
    }

    /**
     * One status cell. It remembers its chapter so that changeBtnStatus can check the frozen state
     * and the click listener can report both objects.
     */
    class ChapterViewHolder extends RecyclerView.ViewHolder {

        private final int color_f0773c;
        private final int color_f1323;
        private ImageView imageView;
        private TextView nameView;
        private TextView statusView;
        private final int color_333333;
        private final StudyChapterTaskEntity mStudyChapterTaskEntity;

        public ChapterViewHolder(View itemView, StudyChapterTaskEntity studyChapterTaskEntity) {
            super(itemView);
            this.mStudyChapterTaskEntity = studyChapterTaskEntity;
            imageView = itemView.findViewById(R.id.chapter_detail_img);
            nameView = itemView.findViewById(R.id.chapter_detail_name);
            statusView = itemView.findViewById(R.id.chapter_detail_status);
            // Colors are resolved once per holder, not on every bind.
            color_333333 = mContext.getResources().getColor(R.color.COLOR_333333);
            color_f0773c = mContext.getResources().getColor(R.color.COLOR_F0773C);
            color_f1323 = mContext.getResources().getColor(R.color.COLOR_F13232);
        }

        public void bind(final ChapterStatusDetailEntity detailEntity) {
            nameView.setText(detailEntity.getName());
            statusView.setText(detailEntity.getStatusName());
            int type = detailEntity.getType();
            int status = detailEntity.getStatus();
            // Type picks a style routine, and each routine turns the status into an enabled state
            // and two colors. Types not listed here, and statuses a routine ignores, leave the
            // colors and enabled state from the holder's previous binding.
            switch (type) {
                case 1: //预习任务
                {
                    if (status == 1) {//未开课
                        changeBtnStatus(false, type, color_333333, color_f0773c);
                    } else if (status == 2) { //可做任务
                        changeBtnStatus(true, type, color_333333, color_f0773c);
                    } else { //完成或者未提交
                        changeBtnStatus(true, type, color_333333, color_333333);
                    }
                    break;
                }
                case 2: //课程视频
                {
                    liveCourseStyle(status, type);
                    break;
                }
                case 3: // 作业和测试
                case 100://课间小结
                {
                    homeWorkTestStyle(status, type);
                    break;
                }
                case 5: {
                    reportStyle(detailEntity);
                    break;
                }
                case 7: //迟到学习报告
                {
                    reportProgramStyle(detailEntity);
                    break;
                }
                case 8:
                case 42://计划课复预习
                case 43://计划课复课
                case 44://计划课复听
                case 45://计划课测试
                case 48://计划课答疑
                {
                    reviewCourseStyle(status, type);
                    break;
                }
                case 9: {
                    examCommentStyle(status, type);
                    break;
                }
                case 10://学习能力提试
                {
                    heartCourseStyle(detailEntity);
                    break;
                }
                case 46://微课(复习)
                {
                    instantVideo(status, type);
                    break;
                }
                case 13://课间KouQIU
                {
                    refreshKqAndHomeTestItem(status, type);
                    break;
                }
                case 47://培优
                    refreshChineseYoungGuide(status, type);
                    break;
                case 49:
                    refreshAitalk(status, type);
                    break;
                case 51://开营测
                    reportStyle(detailEntity);
                    break;
                default:
                    break;
            }
            // A new listener is set on every bind so it captures the current detail entity.
            // Disabled views do not deliver clicks, so only cells enabled by changeBtnStatus reach
            // the listener.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onStatusItemClickListener != null) {
                        onStatusItemClickListener.onStatusItemClick(detailEntity, mStudyChapterTaskEntity);
                    }
                }
            });
        }

        private void refreshKqAndHomeTestItem(int status, int type) {
            // Status 0 is disabled but keeps dark colors, which changeBtnStatus then overrides
            // with grey. Status 1 is highlighted orange, 2 is dark and any other value is
            // disabled.
            if (status == 0) {
                changeBtnStatus(false, type, color_333333, color_333333);
            } else if (status == 1) {// 未提交
                changeBtnStatus(true, type, color_333333, color_f0773c);
            } else if (status == 2){ //提交
                changeBtnStatus(true, type, color_333333, color_333333);
            } else {
                changeBtnStatus(false, type, 0, 0);
            }
        }

        /**
         * 微课（复习）
         */
        private void instantVideo(int status, int type) {
            // Statuses 2, 4 and -1 are all shown as doable, in orange. Status 1 is disabled and
            // every other value is enabled with dark text.
            if (status == 1) {
                changeBtnStatus(false, type, 0, 0);
            } else if (status == 2
                    || status == 4 || status == -1) { //可做任务
                changeBtnStatus(true, type, color_333333, color_f0773c);
            } else {
                changeBtnStatus(true, type, color_333333, color_333333);
            }
        }

        /**
         * @param colorOne 名称文字颜色
         * @param colorTwo 状态文字颜色
         */
        private void changeBtnStatus(boolean isClick, int type, int colorOne, int colorTwo) {
            // A frozen chapter forces every cell to the disabled grey state, whatever the caller
            // asked for. The colors passed in are ignored in that case, which is why callers pass
            // 0 when disabling.
            boolean beFrozen = mStudyChapterTaskEntity.isBeFrozen();
            if (!isClick || beFrozen) {
                nameView.setTextColor(mContext.getResources().getColor(R.color.sc_major_not_click_color));
                statusView.setTextColor(mContext.getResources().getColor(R.color.sc_major_not_click_color));
                itemView.setEnabled(false);
            } else {
                nameView.setTextColor(colorOne);
                statusView.setTextColor(colorTwo);
                itemView.setEnabled(true);
            }
        }

        /**
         * AI英语
         */
        private void refreshAitalk(int status, int type) {
            // Uses the same status mapping as refreshChineseYoungGuide: 1 and unknown values
            // disabled, 2 orange, 3 dark.
            if (status == 1) {
                //未开课或者再不关闭前不可点击
                changeBtnStatus(false, type, color_333333, color_333333);
            } else if (status == 2) {
                //可做任务
                changeBtnStatus(true, type,
                        color_333333, color_f0773c);
            } else if (status == 3) {
                //作业完成
                changeBtnStatus(true, type,
                        color_333333, color_333333);
            } else { //作业未提交 其他情况
                //未开课或者再不关闭前不可点击
                changeBtnStatus(false, type, 0, 0);
            }
        }

        private void heartCourseStyle(ChapterStatusDetailEntity detailEntity) {
            int type = detailEntity.getType();
            // Always enabled with dark text, regardless of status, unless the chapter is frozen.
            changeBtnStatus(true, type, color_333333, color_333333);
        }

        /**
         * 复习课的状态，
         * 复习课预习
         * 复习课试听
         * 复习课测试
         * 复习课直播; 48 复习课答疑
         */
        private void reviewCourseStyle(int status, int type) {
            // Only status 1 disables the cell. Any status other than 2 counts as done, so unknown
            // values are still clickable.
            if (status == 1) {//未开课或者再不关闭前不可点击
                changeBtnStatus(false, type, 0, 0);
            } else if (status == 2) { //可做任务
                changeBtnStatus(true, type, color_333333, color_f0773c);
            } else {
                //作业完成
                changeBtnStatus(true, type, color_333333, color_333333);
            }
        }

        /**
         * 直播课程
         */
        private void liveCourseStyle(int status, int type) {
            // Statuses 1 and 3 disable the cell and 5 shows dark text. Status 4 makes the status
            // text orange, 2 makes both texts red, and any other status leaves the previous state.
            switch (status) {
                case 1://直播 ： 未开课可做可完成
                case 3://ai先导课未结课且未完成
                    changeBtnStatus(false, type, 0, 0);
                    break;
                case 5:
                    changeBtnStatus(true, type, color_333333, color_333333);
                    break;
                case 4: // ai先导课完成状态
                    changeBtnStatus(true, type, color_333333, color_f0773c);
                    break;
                case 2: //直播 ： 老师复习
                    changeBtnStatus(true, type, color_f1323, color_f1323);
                    break;
                default:
                    break;
            }
        }

        /**
         * 作业和测试
         */
        private void homeWorkTestStyle(int status, int type) {
            // Status 1 disables the cell, 3 and 5 show done, and 2, 4 and 6 show orange status
            // text. Other values change nothing.
            switch (status) {
                case 1: //未开始
                    changeBtnStatus(false, type, 0, 0);
                    break;
                //3	持久的完成状态
                case 3:
                case 5:
                    changeBtnStatus(true, type, color_333333, color_333333);
                    break;
                case 2://可做任务
                    //4	回顾点评
                case 4:
                case 6://修改中
                    changeBtnStatus(true, type, color_333333, color_f0773c);
                    break;
                default:
                    break;
            }
        }

        /**
         * 学习报告 :
         */
        private void reportStyle(ChapterStatusDetailEntity detailEntity) {
            // Used for both type 5 and type 51.
            int status = detailEntity.getStatus();
            switch (status) {
                case 0: // 未开始
                    changeBtnStatus(false, detailEntity.getType(), 0, 0);
                    break;
                case 1: //可以查看
                    String reportType = detailEntity.getReportType();
                    // A viewable report is enabled only for report types "6" and "7". For example,
                    // status 1 with report type "6" is enabled with dark text, while status 1 with
                    // a null or other report type is disabled.
                    if (!"6".equals(reportType) && !"7".equals(reportType)) {
                        changeBtnStatus(false, detailEntity.getType(), 0, 0);
                    } else {
                        changeBtnStatus(true, detailEntity.getType(), color_333333, color_333333);
                    }
                    break;
                case 2://已经查看
                    changeBtnStatus(true, detailEntity.getType(), color_333333, color_333333);
                    break;
                default://未开启
                    break;
            }
        }

        /**
         * 迟到学习报告
         */
        private void reportProgramStyle(ChapterStatusDetailEntity detailEntity) {
            int status = detailEntity.getStatus();
            // Only -1 (disabled) and 1 (dark, enabled) change the cell. Status 2 and every other
            // value fall through and keep the previous look.
            switch (status) {
                case -1: // 未开始
                    changeBtnStatus(false, detailEntity.getType(), 0, 0);
                    break;
                case 1://已经查看
                    changeBtnStatus(true, detailEntity.getType(), color_333333, color_333333);
                    break;
                case 2: //可以查看
                default://未开启
                    break;
            }
        }

        /**
         * 考试和点评 09
         * 考试和点评
         * 复习考试
         * 复习测验点评
         * 周考
         */
        private void examCommentStyle(int status, int type) {
            // Both 1 and 3 give an enabled, dark cell, 2 gives orange status text, and anything
            // else is disabled.
            if (status == 1) {
                changeBtnStatus(true, type, color_333333, color_333333);
            } else if (status == 2) { //可做任务
                changeBtnStatus(true, type, color_333333, color_f0773c);
            } else if (status == 3) {
                //作业完成
                changeBtnStatus(true, type, color_333333, color_333333);
            } else {
                changeBtnStatus(false, type, 0, 0);
            }
        }

        /**
         * 培优 47
         */
        private void refreshChineseYoungGuide(int status, int type) {
            // Status 1 passes dark colors with a disabled flag, so it ends up grey just like the
            // unknown-status branch.
            if (status == 1) {
                //未开课或者再不关闭前不可点击
                changeBtnStatus(false, type, color_333333, color_333333);
            } else if (status == 2) {
                //可做任务
                changeBtnStatus(true, type, color_333333, color_f0773c);
            } else if (status == 3) {
                //作业完成
                changeBtnStatus(true, type, color_333333, color_333333);
            } else {
                //未开课或者再不关闭前不可点击
                changeBtnStatus(false, type, 0, 0);
            }
        }

    }

    /**
     * Receives the tapped task and the chapter captured by its holder when that holder was
     * created.
     */
    public interface OnStatusItemClickListener {
        void onStatusItemClick(ChapterStatusDetailEntity detailEntity, StudyChapterTaskEntity chapterTaskEntity);
    }

    /**
     * Spacing for the 4-column status grid: every cell gets the same bottom gap and no added
     * horizontal offset.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {
            // Applied to every cell, so rows are separated by the configured space, 5dp as built
            // by SchedulePlanItem.
            outRect.bottom = space;

            // Positions 0, 4, 8 and so on are the first cell of each row in a 4-span grid; their
            // left offset is set to 0.
            if (parent.getChildLayoutPosition(view) % 4 == 0) {
                outRect.left = 0;
            }
        }
    }
}
