/*
 * Renders one study-plan row in a list. The row shows the plan title with an optional term badge,
 * its date and time, and a frozen or rescheduled icon, with colors set by the plan's state. Below
 * these sit a strip of teacher and counselor avatars and a four-column grid of chapter status
 * cells. initViews must run before updateViews, because it creates the grid and its adapter.
 * updateViews stores the plan in munitDetailEntity and flattens the plan's study stats into cell
 * entities for the inner adapter. Each cell holder styles itself by type and status, reads the
 * stored plan to grey out cells of a frozen plan, and reports taps to OnStatusItemClickListener.
 */
package com.evrirex.parentsmeeting.modules.studycenter.activity.item;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import com.evrirex.common.util.BusinessUtils;
import com.evrirex.lib.frameutils.image.configfile.VericalImageSpan;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.entity.ChapterStatusDetailEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.UnitDetailEntity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.UIUtil;
import com.evrirex.ui.adapter.AdapterItemInterface;

import java.util.ArrayList;
import java.util.List;

public class ExcellentDetailItem implements AdapterItemInterface<UnitDetailEntity.PlanDetail> {

    private final Context mContext;
    private UnitDetailEntity mEntity;
    private LayoutInflater mInflater;
    //英语五大模块
    private RecyclerView chaptersStatusEnglishGroup;
    /**
     * May stay null; the cell click handler checks for null before calling it, so taps are then
     * ignored.
     */
    private OnStatusItemClickListener onStatusItemClickListener;

    private TextView nameView;
    private ImageView frozenView;
    private TextView dateView;
    private LinearLayout teacherImgsGroup;
    private LinearLayout ll_title;
    private ChapterDetailAdapter mChapterDetailAdapter;
    /**
     * Replaced by the plan's lists on every updateViews call; the initial empty lists are never
     * read before that.
     */
    private List<UnitDetailEntity.MasterTec> teachers = new ArrayList<>();
    private List<UnitDetailEntity.CoachTec> counselors = new ArrayList<>();
    /**
     * The plan bound most recently. Cell holders read it when styling (frozen check) and at click
     * time, so it must be set before the grid adapter is refreshed.
     */
    private UnitDetailEntity.PlanDetail munitDetailEntity;
    /**
     * Reused for every bind and cleared at the start of updateViews, so title text from a previous
     * plan never carries over.
     */
    private SpannableStringBuilder spannableStringBuilder;

    public ExcellentDetailItem(Context context, UnitDetailEntity mEntity) {
        this.mContext = context;
        this.mEntity = mEntity;
        // The inflater is kept so each bind can build avatar views without looking it up again.
        this.mInflater = LayoutInflater.from(mContext);
        // One builder per item instance; updateViews rebuilds its content instead of allocating a
        // new one each time.
        spannableStringBuilder = new SpannableStringBuilder();
    }

    /**
     * Set before rows are bound; the cell click handler reads the field at tap time, so a later
     * change also takes effect for cells already shown.
     */
    public void setOnStatusItemClickListener(OnStatusItemClickListener onStatusItemClickListener) {
        this.onStatusItemClickListener = onStatusItemClickListener;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_excellent_detail;
    }

    /**
     * Must run once per inflated row view, before updateViews, since updateViews dereferences
     * every view field and mChapterDetailAdapter.
     */
    @Override
    public void initViews(View view) {
        nameView = (TextView) view.findViewById(R.id.live_course_item_name);
        dateView = (TextView) view.findViewById(R.id.live_course_item_date);
        frozenView = (ImageView) view.findViewById(R.id.iv_course_live_chapter_frozen);
        teacherImgsGroup = (LinearLayout) view.findViewById(R.id.live_course_item_teacher_imgs);
        chaptersStatusEnglishGroup = (RecyclerView) view.findViewById(R.id.rv_live_course_chapters_status_english);
        // Four columns, so a plan with 6 cells lays out as one row of 4 and a second row of 2.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(mContext, 4);
        chaptersStatusEnglishGroup.setLayoutManager(linearLayoutManager);
        // Nested scrolling is turned off so the grid does not take scroll gestures from the outer
        // list; it just shows all of its cells.
        chaptersStatusEnglishGroup.setNestedScrollingEnabled(false);
        // Adds a 5dp gap below every cell; see SpaceItemDecoration.
        chaptersStatusEnglishGroup.addItemDecoration(new SpaceItemDecoration(XesDensityUtils.dp2px(5)));
        chaptersStatusEnglishGroup.setHasFixedSize(true);
        mChapterDetailAdapter = new ChapterDetailAdapter(mContext);
        chaptersStatusEnglishGroup.setAdapter(mChapterDetailAdapter);
    }

    @Override
    public void bindListener() {

    }

    @Override
    public void updateViews(UnitDetailEntity.PlanDetail plan, int position, Object objEx) {
        // Cleared before the null check, so a null plan also leaves the builder empty, though the
        // views keep their previous content because the method returns early.
        spannableStringBuilder.clear();
        if (plan == null) {
            return;
        }
        munitDetailEntity = plan;
        Drawable drawable = null;
        // A badge drawable is created only when the term name is non-null; if createTermDrawable
        // returns null, the title is shown without a badge.
        if (munitDetailEntity.getIsForeignName() != null) {
            drawable = BusinessUtils.createTermDrawable(munitDetailEntity.getIsForeignName());
        }
        if (drawable != null) {
            VericalImageSpan VericalSpan = new VericalImageSpan(drawable);
            // The first two characters are placeholders that the image span draws over, and the
            // trailing space keeps a gap between the badge and the plan name.
            SpannableString spannable = new SpannableString("xk ");
            // The span covers indices 0 to 2 (exclusive), that is the two placeholder letters but
            // not the space.
            spannable.setSpan(VericalSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(spannable);
        }
        spannableStringBuilder.append(munitDetailEntity.getPlanName());
        nameView.setText(spannableStringBuilder);

        dateView.setText(munitDetailEntity.getPlanDay() + " " + munitDetailEntity.getPlanTime());
        //--------------------------------------------------------------------------------------------------------------------------
        if ("2".equals(munitDetailEntity.getStatus())) {
            //动冻结出来补课
            frozenView.setVisibility(View.VISIBLE);
            frozenView.setImageResource(R.drawable.ic_sc_course_chapter_frozen);
            nameView.setTextColor(UIUtil.getColor(R.color.sc_major_not_click_color));
            dateView.setTextColor(UIUtil.getColor(R.color.sc_major_not_click_color));

        } else {
            // Either flag alone is enough: isDel "1" or isBuy "0" greys the row and hides the
            // icon.
            if ("1".equals(munitDetailEntity.getIsDel()) || "0".equals(munitDetailEntity.getIsBuy())) {
                //下架课程
                frozenView.setVisibility(View.GONE);
                nameView.setTextColor(UIUtil.getColor(R.color.sc_major_not_click_color));
                dateView.setTextColor(UIUtil.getColor(R.color.sc_major_not_click_color));
            } else {
                // Compared as an int, unlike the string flags above.
                if (1 == munitDetailEntity.getIsChangePlan()) {
                    //调课
                    frozenView.setVisibility(View.VISIBLE);
                    frozenView.setImageResource(R.drawable.study_list_yitiaojiang_icon_normal);
                    nameView.setTextColor(UIUtil.getColor(R.color.sc_major_not_click_color));
                    dateView.setTextColor(UIUtil.getColor(R.color.sc_major_not_click_color));
                } else {
                    //正常课程
                    frozenView.setVisibility(View.GONE);
                    nameView.setTextColor(UIUtil.getColor(R.color.COLOR_333333));
                    dateView.setTextColor(UIUtil.getColor(R.color.COLOR_666666));
                }
            }
        }


        //--------------------------------------------------------------------------------------------------------------------------
        teachers = munitDetailEntity.getTeacherInfos().getTeacher();
        counselors = munitDetailEntity.getTeacherInfos().getCounselor();
        // The avatar strip is shown only when the plan has at least one teacher and at least one
        // counselor; if either list is empty, the whole strip is hidden.
        if (!teachers.isEmpty() && !counselors.isEmpty()) {
            teacherImgsGroup.setVisibility(View.VISIBLE);
            // The row view may be reused for another plan, so old avatars are removed before new
            // ones are added.
            teacherImgsGroup.removeAllViews();
            View img;
            int masterImgWidth = XesDensityUtils.dp2px(36);
            int masterImgHeight = XesDensityUtils.dp2px(38);
            LinearLayout.LayoutParams masterLp;
            int tutorImgWidth;
            int tutorImgHeight;
            tutorImgWidth = XesDensityUtils.dp2px(36);
            tutorImgHeight = XesDensityUtils.dp2px(38);
            LinearLayout.LayoutParams tutorLp;
            //添加老师和辅导员信息
            for (int i = 0; i < teachers.size(); i++) {
                UnitDetailEntity.MasterTec teacher = teachers.get(i);
                // Inflated without a parent, so the inflated root gets no layout params; they are
                // set explicitly just below.
                img = mInflater.inflate(R.layout.sc_course_teach_img, null);
                masterLp = new LinearLayout.LayoutParams(masterImgWidth, masterImgHeight);
                // Only avatars after the first get a 10dp left margin, so spacing falls between
                // avatars and not before the first one.
                if (i != 0) {
                    masterLp.leftMargin = XesDensityUtils.dp2px(10);
                }
                img.setLayoutParams(masterLp);
                ImageView teacherImg = (ImageView) img.findViewById(R.id.teacher_img);
                ImageView teacherIdentity = (ImageView) img.findViewById(R.id.teacher_identity);
                int resMasterAvatar = R.drawable.bg_main_default_head_image;
                teacherIdentity.setImageResource(R.drawable.ic_sc_teacher_zhu);
                loadImage(teacherImg, teacher.getImg(), resMasterAvatar);
                teacherImgsGroup.addView(img);
            }

            // The index restarts at 0, so the first counselor avatar also gets no left margin and
            // sits directly after the last teacher avatar.
            for (int i = 0; i < counselors.size(); i++) {
                UnitDetailEntity.CoachTec coachTec = counselors.get(i);
                img = mInflater.inflate(R.layout.sc_course_teach_img, null);
                tutorLp = new LinearLayout.LayoutParams(tutorImgWidth, tutorImgHeight);
                if (i != 0) {
                    tutorLp.leftMargin = XesDensityUtils.dp2px(10);
                }
                img.setLayoutParams(tutorLp);
                ImageView teacherImg = img.findViewById(R.id.teacher_img);
                ImageView teacherIdentity = img.findViewById(R.id.teacher_identity);
                int resTutorAvatar = R.drawable.bg_tutor_default_head_imge;
                // Counselor type 7 gets the exclusive badge; every other type gets the regular
                // counselor badge.
                if (coachTec.getType() == 7) {
                    teacherIdentity.setImageResource(R.drawable.ic_sc_teacher_exclusive);
                } else {
                    teacherIdentity.setImageResource(R.drawable.ic_sc_teacher_fu);
                }
                loadImage(teacherImg, coachTec.getImg(), resTutorAvatar);
                teacherImgsGroup.addView(img);
            }
        } else {
            teacherImgsGroup.setVisibility(View.GONE);
        }

        // A fresh list is built on each bind and then copied into the adapter's own list.
        List<ChapterStatusDetailEntity> chaptersStatus = new ArrayList<>();
        if (chaptersStatus.size() > 0) {
            chaptersStatus.clear();
        }
        // Each study stat adds cells in one of two ways. If it has a non-empty dataInfo list, all
        // of those entries are added as they are. Otherwise one cell is built from the stat's own
        // fields. So stats [A with 3 dataInfo entries, B with none] give 4 cells.
        for (int i = 0; i < munitDetailEntity.getStudyStats().size(); i++) {
            if (munitDetailEntity.getStudyStats().get(i).getDataInfo() != null && munitDetailEntity.getStudyStats().get(i).getDataInfo().size() > 0) {
                chaptersStatus.addAll(munitDetailEntity.getStudyStats().get(i).getDataInfo());
            } else {
                ChapterStatusDetailEntity chapterStatusExcellent = new ChapterStatusDetailEntity();

                chapterStatusExcellent.setName(munitDetailEntity.getStudyStats().get(i).getName());
                chapterStatusExcellent.setStatusName(munitDetailEntity.getStudyStats().get(i).getStatusName());
                chapterStatusExcellent.setType(munitDetailEntity.getStudyStats().get(i).getType());
                chapterStatusExcellent.setStatus(munitDetailEntity.getStudyStats().get(i).getStatus());
                chapterStatusExcellent.setUrl(munitDetailEntity.getStudyStats().get(i).getUrl());
                chapterStatusExcellent.setReportType(munitDetailEntity.getStudyStats().get(i).getReportType());
                chapterStatusExcellent.setReportPublishTime(munitDetailEntity.getStudyStats().get(i).getReportPublishTime());
                chapterStatusExcellent.setVideoId(munitDetailEntity.getStudyStats().get(i).getVideoId());
                // Type 4 stats are never added to the grid, but their homework and kq data are
                // still copied below.
                if (munitDetailEntity.getStudyStats().get(i).getType() != 4) {
                    chaptersStatus.add(chapterStatusExcellent);
                }
                // The homework name, deadline and state are written onto the plan itself. If
                // several stats carry homework info, the last one in the list wins.
                if (munitDetailEntity.getStudyStats().get(i).getHomeworkInfo() != null) {
                    munitDetailEntity.setName(munitDetailEntity.getStudyStats().get(i).getHomeworkInfo().optString("name"));
                    munitDetailEntity.setEnd_commit_time(munitDetailEntity.getStudyStats().get(i).getHomeworkInfo().optString("end_commit_time"));
                    munitDetailEntity.setHomeworkState(munitDetailEntity.getStudyStats().get(i).getHomeworkInfo().optInt("homeworkState"));
                    // This runs after the cell may already be in the list; it updates the same
                    // object, so the grid still sees the homework data.
                    chapterStatusExcellent.setHomeWorkInfoJson(munitDetailEntity.getStudyStats().get(i).getHomeworkInfo());
                }
                if (munitDetailEntity.getStudyStats().get(i).getKqInfo() != null) {
                    chapterStatusExcellent.setKqInfo(munitDetailEntity.getStudyStats().get(i).getKqInfo());
                }
            }
        }
        // A plan with no cells hides the grid entirely instead of showing an empty area.
        if (!chaptersStatus.isEmpty()) {
            chaptersStatusEnglishGroup.setVisibility(View.VISIBLE);
            mChapterDetailAdapter.updateData(chaptersStatus);
            // Needed because updateData only swaps the list and does not notify the RecyclerView.
            mChapterDetailAdapter.notifyDataSetChanged();
        } else {
            chaptersStatusEnglishGroup.setVisibility(View.GONE);

        }
    }

    /**
     * Holds its own list of cell entities, filled only through updateData, and inflates one
     * chapter cell view per item.
     */
    class ChapterDetailAdapter extends RecyclerView.Adapter<ChapterViewHolder> {

        ArrayList<ChapterStatusDetailEntity> mData = new ArrayList<>();
        private LayoutInflater mInflater;

        public ChapterDetailAdapter(Context context) {
            this.mInflater = LayoutInflater.from(context);
        }

        @Override
        public ChapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated against the parent with attachToRoot false, so the grid's layout params
            // apply while the RecyclerView handles attaching.
            View convertView = mInflater.inflate(R.layout.sc_major_course_chapter_detail, parent, false);
            return new ChapterViewHolder(convertView);
        }

        @Override
        public void onBindViewHolder(ChapterViewHolder holder, int position) {
            holder.bind(mData.get(position));
        }

        /**
         * Copies the given entries into mData instead of keeping the caller's list; the caller
         * must call notifyDataSetChanged afterwards.
         */
        public void updateData(List<ChapterStatusDetailEntity> chaptersStatus) {
            mData.clear();
            mData.addAll(chaptersStatus);
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }
    }

    /**
     * Styles one chapter cell. The name and status text come from the entity, and the colors and
     * enabled state come from the type-specific helpers, all of which end in changeBtnStatus.
     */
    class ChapterViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private TextView nameView;
        private TextView statusView;
        private LinearLayout ll_title;

        /**
         * Resolved once per holder and reused on every bind.
         */
        private final int color_333333 = UIUtil.getColor(R.color.COLOR_333333);
        private final int color_f0773c = UIUtil.getColor(R.color.COLOR_F0773C);
        private final int color_f1323 = UIUtil.getColor(R.color.COLOR_F13232);

        public ChapterViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.chapter_detail_img);
            nameView = (TextView) itemView.findViewById(R.id.chapter_detail_name);
            statusView = (TextView) itemView.findViewById(R.id.chapter_detail_status);
        }

        /**
         * Dispatches on cell type. A type with no case (for example 6 or 7) does not touch colors
         * or the enabled state, so a recycled holder keeps whatever its previous bind set.
         */
        public void bind(final ChapterStatusDetailEntity detailEntity) {
            nameView.setText(detailEntity.getName());
            statusView.setText(detailEntity.getStatusName());
            int type = detailEntity.getType();
            int status = detailEntity.getStatus();
            switch (type) {
                case 1://直播类型   1：上课,
                    // For live lessons, status 1 is disabled, status 2 is clickable with the
                    // status text in the accent orange, and any other status is clickable in plain
                    // dark text.
                    if (status == 1) {//回看
                        changeBtnStatus(false, type, color_333333, color_f0773c);
                    } else if (status == 2) {
                        changeBtnStatus(true, type, color_333333, color_f0773c);
                    } else {
                        changeBtnStatus(true, type, color_333333, color_333333);
                    }
                    break;
                case 2: //单节回放 2：直播回顾,
                    liveCourseStyle(status, type);
                    break;
                case 3://测验  3课后自检作业,
                    homeWorkTestStyle(status, type);
                    break;
                case 5:
                    reportStyle(detailEntity);//测验有报告样式
                    break;
                case 9: //上机考试 9	上机考试
                    examCommentStyle(status, type);
                    break;
                case 11:  //11试听课
                    auditClassStyle(status, type);
                    break;
                case 12://旧课清
                    refreshKeQingItem(status, type);
                    break;
                case 13://考勤测试
                    refreshKqAndHomeTestItem(status, type);
                    break;
                case 49://爱听说
                    refreshAitalk(status, type);
                    break;
                case 51://报告
                    reportStyle(detailEntity);//报告样式
                    break;
                case 100:// 100	作业自检
                    homeWorkTestStyle(status, type);
                    break;
                case 42:
                case 43:
                case 44:
                case 45:
                case 46:
                case 48://单节回顾 类型 42.43.44.45.46.48
                    reviewCourseStyle(status, type);
                    break;
                case 101: //101	轻直播
                    refreshLightClassItem(status, type);
                    break;
            }

            // Set again on each bind so the listener captures this bind's entity; the plan passed
            // along is read from munitDetailEntity when the tap happens.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onStatusItemClickListener != null) {
                        onStatusItemClickListener.onStatusItemClick(detailEntity, munitDetailEntity);
                    }
                }
            });
        }

        /**
         * Light live: status 1 disabled, 2 accent, 3 plain clickable; any other status is
         * disabled.
         */
        private void refreshLightClassItem(int status, int type) {
            if (status == 1) {// 未生成
                changeBtnStatus(false, type, color_333333, color_333333);
            } else if (status == 2) {//回看
                changeBtnStatus(true, type, color_333333, color_f0773c);
            } else if (status == 3) {//未开始
                changeBtnStatus(true, type, color_333333, color_333333);
            } else {
                changeBtnStatus(false, type, 0, 0);
            }

        }

        /**
         * Attendance test: status 0 disabled, 1 accent, 2 plain clickable; anything else disabled.
         */
        private void refreshKqAndHomeTestItem(int status, int type) {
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

        /**
         * Statuses 1, 3, 4 and 5 are plain clickable, 2 is accent, and 6 or any other value is
         * disabled.
         */
        private void refreshKeQingItem(int status, int type) {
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
         * 爱听说
         */
        private void refreshAitalk(int status, int type) {
            // Unlike most cell types, status 1 disables this cell.
            if (status == 1) {//已领取
                changeBtnStatus(false, type, color_333333, color_333333);
            } else if (status == 2) {//去领取
                changeBtnStatus(true, type, color_333333, color_f0773c);
            } else if (status == 3) {//待开课
                changeBtnStatus(true, type, color_333333, color_333333);
            } else {
                changeBtnStatus(false, type, 0, 0);
            }
        }

        /**
         * Only status 2 makes a trial class cell clickable; every other status disables it.
         */
        private void auditClassStyle(int status, int type) {
            if (status == 2) {
                changeBtnStatus(true, type, color_333333, color_333333);
            } else {
                changeBtnStatus(false, type, 0, 0);
            }

        }

        /**
         * The plan's frozen state overrides the caller's request. With plan status "2", even
         * clickable true gives grey text and a disabled cell. For example, a type 1 cell with
         * status 2 on a frozen plan ends up grey. Callers that pass false also pass colors 0,
         * which are never used because the disabled branch applies the grey color.
         */
        private void changeBtnStatus(boolean clickable, int type, int colorTitle, int colorTime) {
            String status = munitDetailEntity.getStatus();
            boolean isFrozen = "2".equals(status);
            if (clickable && !isFrozen) {
                nameView.setTextColor(colorTitle);
                statusView.setTextColor(colorTime);
                // Enabled state is set explicitly in both branches, because a recycled holder may
                // have been disabled by a previous bind.
                itemView.setEnabled(true);
            } else {
                nameView.setTextColor(UIUtil.getColor(R.color.sc_major_not_click_color));
                statusView.setTextColor(UIUtil.getColor(R.color.sc_major_not_click_color));
                itemView.setEnabled(false);
            }
        }

        /**
         * 单节回顾
         */
        private void reviewCourseStyle(int status, int type) {
            // Status 1 is disabled, 2 is accent, and every other status, including 0, is plain
            // clickable.
            if (status == 1) {
                changeBtnStatus(false, type, 0, 0);
            } else if (status == 2) {
                changeBtnStatus(true, type, color_333333, color_f0773c);
            } else {
                changeBtnStatus(true, type, color_333333, color_333333);
            }
        }

        /**
         * 上课回放
         */
        private void liveCourseStyle(int status, int type) {
            // Statuses 1 and 3 are disabled, 2 shows red name and status, 4 is accent, and 5 is
            // plain. Any other status leaves the previous styling in place.
            if (status == 1 || status == 3) {
                changeBtnStatus(false, type, 0, 0);
            } else if (status == 2) {
                changeBtnStatus(true, type, color_f1323, color_f1323);
            } else if (status == 4) {
                changeBtnStatus(true, type, color_333333, color_f0773c);
            } else if (status == 5) {
                changeBtnStatus(true, type, color_333333, color_333333);
            }
        }

        /**
         * 测试
         */
        private void homeWorkTestStyle(int status, int type) {

            // Shared by type 3 and type 100 cells. Statuses 2, 4 and 6 are accent, 3 and 5 are
            // plain, and 1 is disabled. Other values change nothing.
            switch (status) {
                case 1:
                    changeBtnStatus(false, type, 0, 0);
                    break;
                case 2:
                case 6:
                case 4://报告状态已生成
                    changeBtnStatus(true, type, color_333333, color_f0773c);
                    break;
                case 3:
                case 5://报告状态未发布
                    changeBtnStatus(true, type, color_333333, color_333333);
                    break;

            }
        }

        /**
         * 测试报告
         */
        private void reportStyle(final ChapterStatusDetailEntity detailEntity) {
            // Status 1 depends on the string report type: "6" or "7" is clickable, anything else
            // (including null) is disabled. Status 0 is disabled and 2 is clickable; other
            // statuses change nothing.
            int status = detailEntity.getStatus();
            switch (status) {
                case 0:
                    changeBtnStatus(false, detailEntity.getType(), 0, 0);
                    break;
                case 2:
                    changeBtnStatus(true, detailEntity.getType(), color_333333, color_333333);
                    break;
                case 1:
                    String reportType = detailEntity.getReportType();
                    if ("6".equals(reportType) || "7".equals(reportType)) {
                        changeBtnStatus(true, detailEntity.getType(), color_333333, color_333333);
                    } else {
                        changeBtnStatus(false, detailEntity.getType(), 0, 0);
                    }
                    break;
            }
        }

        /**
         * 机考评语
         */
        private void examCommentStyle(int status, int type) {
            // Statuses 1, 2 and 3 are all clickable, with 2 in the accent color; any other status
            // disables the exam cell.
            if (status == 1) {//待考试
                changeBtnStatus(true, type, color_333333, color_333333);
            } else if (status == 2) {//考试中
                changeBtnStatus(true, type, color_333333, color_f0773c);
            } else if (status == 3) {//已考试
                changeBtnStatus(true, type, color_333333, color_333333);
            } else {
                changeBtnStatus(false, type, 0, 0);
            }
        }

    }

    /**
     * A null or empty URL sets the default image directly and skips the loader. Otherwise the
     * default image is shown while loading and if loading fails. Requests use the application
     * context.
     */
    protected void loadImage(final ImageView imageView, final String imgURL, int defImg) {
        if (TextUtils.isEmpty(imgURL)) {
            imageView.setImageResource(defImg);
            return;
        }
        ImageLoader.with(BaseApplication.getContext())
                .load(imgURL)
                .error(defImg)
                .placeHolder(defImg)
                .into(imageView);
    }

    /**
     * Adds a fixed pixel gap below every grid cell; the gap is measured in pixels, so callers
     * convert from dp first.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {
            outRect.bottom = space;
            // With four columns, positions 0, 4, 8 and so on are first-column cells, and their
            // left offset is set to 0.
            if (parent.getChildLayoutPosition(view) % 4 == 0) {
                outRect.left = 0;
            }
        }
    }

    /**
     * Called when an enabled chapter cell is tapped. It receives that cell's entity and the plan
     * most recently bound to the row.
     */
    public interface OnStatusItemClickListener {
        void onStatusItemClick(ChapterStatusDetailEntity chapterStatus, UnitDetailEntity.PlanDetail unitDetailEntity);
    }
}
