/*
 * Binds the course cards from which courses to drop are chosen, in a RecyclerView. Each card shows
 * the subject, course name, time text, the first main teacher, the first counselor and a check
 * mark. Cards whose canChoice is not 1 are faded and may show a reason text. Clicks go to an
 * OnItemClickListener set by the caller, together with the card's CheckedTextView, so the caller
 * decides how the check state changes.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.common.util.BusinessUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderChooseDropCourseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.utils.SubjectUtil;

import java.util.List;

/**
 * 选择退课课程列表的适配器
 */
public class DropCourseListAdapter extends RecyclerView.Adapter<DropCourseListAdapter.MyRecyViewHolder> {
    private Context context;
    private List<OrderChooseDropCourseEntity> orderChooseDropCourseEntities;
    /**
     * Given by the caller; onBindViewHolder only compares it with 3.
     */
    private int type;
    /**
     * Set through setOnItemClickListener. It must be in place before any card is tapped, because
     * the click handler calls it directly.
     */
    private OnItemClickListener onItemClickListener;

    public DropCourseListAdapter(Context mContext, List<OrderChooseDropCourseEntity> orderChooseDropCourseEntities,int type) {
        context = mContext;
        this.orderChooseDropCourseEntities = orderChooseDropCourseEntities;
        this.type = type;
    }

    @Override
    public MyRecyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root, the layout_ attributes on the layout's root are not applied.
        View inflate = View.inflate(context, R.layout.item_drop_just_course_teacher_info_card, null);
        return new MyRecyViewHolder(inflate,parent);
    }

    @Override
    public void onBindViewHolder(MyRecyViewHolder holder, final int position) {
        holder.tvSubName.setText(orderChooseDropCourseEntities.get(position).productInfo.subjectName);
        holder.tvSubName.setBackground(BusinessUtils.createDrawable(orderChooseDropCourseEntities.get(position).productInfo.subjectName));
        holder.tvCourseName.setText(orderChooseDropCourseEntities.get(position).productInfo.productName);
        holder.tvCourseStartEndTime.setText(orderChooseDropCourseEntities.get(position).productInfo.showName);
        List<OrderChooseDropCourseEntity.TeacherInfo> teacherInfos = orderChooseDropCourseEntities.get(position).productInfo.teacherInfos;
        // Only the first main teacher is shown, and 等 is appended when there is more than one. For
        // example, two teachers A and B show as A等. If the list is null or empty, none of these
        // views are touched, so a recycled holder keeps what it showed before.
        if (teacherInfos != null && teacherInfos.size() > 0) {
            String teacherName = teacherInfos.get(0).teacherName;
            if (teacherInfos.size() > 1) {
                teacherName = teacherName + "等";
            }
            holder.tvMainTeaName.setText(teacherName);
            int teacherType = teacherInfos.get(0).teacherType;
            // The label text comes from SubjectUtil, using the first teacher's type code.
            String teaType = SubjectUtil.getTeaType(context, teacherType);
            holder.tvMainTeaType.setText(teaType);
            // After each load the icon URL is stored as the view tag, so rebinding a holder with
            // the same URL skips a new image request. A different URL starts a new circular load
            // that uses the default image as placeholder and error image.
            if (!teacherInfos.get(0).teacherIcon.equals(holder.ivMainTeaHeader.getTag())) {
                ImageLoader.with(ContextManager.getContext())
                        .load(teacherInfos.get(0).teacherIcon)
                        .placeHolder(R.drawable.bg_default_image)
                        .asCircle()
                        .error(R.drawable.bg_default_image)
                        .into(holder.ivMainTeaHeader);
                holder.ivMainTeaHeader.setTag(teacherInfos.get(0).teacherIcon);
            }
        }
        List<OrderChooseDropCourseEntity.CounselorInfo> counselorInfos = orderChooseDropCourseEntities.get(position).productInfo.counselorInfos;
        // Counselors follow the same first-entry and 等 rule as main teachers, using their own
        // name, type and avatar views.
        if (counselorInfos != null && counselorInfos.size() > 0) {
            String teacherName = counselorInfos.get(0).teacherName;
            if (counselorInfos.size() > 1) {
                teacherName = teacherName + "等";
            }
            holder.tvCoachTeaName.setText(teacherName);
            int teacherType = counselorInfos.get(0).teacherType;
            String teaType = SubjectUtil.getTeaType(context, teacherType);
            // When the first counselor's type code is 7, the coach name is hidden while its type
            // label and avatar are still set. Any other code makes the name visible again, which
            // matters for recycled holders.
            if (teacherType == 7) {
                holder.tvCoachTeaName.setVisibility(View.GONE);
            } else {
                holder.tvCoachTeaName.setVisibility(View.VISIBLE);
            }
            holder.tvCoachTeaType.setText(teaType);
            if (!counselorInfos.get(0).teacherIcon.equals(holder.ivCoachTeaHeader.getTag())) {
                ImageLoader.with(ContextManager.getContext())
                        .load(counselorInfos.get(0).teacherIcon)
                        .placeHolder(R.drawable.bg_default_image)
                        .asCircle()
                        .error(R.drawable.bg_default_image)
                        .into(holder.ivCoachTeaHeader);
                holder.ivCoachTeaHeader.setTag(counselorInfos.get(0).teacherIcon);
            }
        }
        // Final so the click handler created below can capture it. Only the value 1 gets full
        // opacity and no reason text.
        final int canChoice = orderChooseDropCourseEntities.get(position).canChoice;
        // Both type branches apply the same rules. canChoice 1 gives alpha 1 and any other value
        // gives 0.2. The reason text and divider appear only when canChoice is not 1 and failDesc
        // is non-empty.
        if (type != 3) {
            holder.alphaView.setAlpha(canChoice == 1 ? 1 : 0.2f);
            // Clearing the text for a canChoice 1 card stops a recycled holder from keeping an
            // older reason.
            holder.tvUnChooosenReason.setText(canChoice == 1 ? "": orderChooseDropCourseEntities.get(position).failDesc);
            if (canChoice != 1) {
                holder.viewDivider.setVisibility(TextUtils.isEmpty(orderChooseDropCourseEntities.get(position).failDesc) ? View.GONE : View.VISIBLE);
                holder.tvUnChooosenReason.setVisibility(TextUtils.isEmpty(orderChooseDropCourseEntities.get(position).failDesc) ? View.GONE : View.VISIBLE);
            } else {
                holder.viewDivider.setVisibility(View.GONE);
                holder.tvUnChooosenReason.setVisibility(View.GONE);
            }
        } else {
            holder.alphaView.setAlpha(canChoice == 1 ? 1 : 0.2f);
            holder.tvUnChooosenReason.setText(canChoice == 1 ? "" : orderChooseDropCourseEntities.get(position).failDesc);
            if (canChoice != 1) {
                holder.viewDivider.setVisibility(TextUtils.isEmpty(orderChooseDropCourseEntities.get(position).failDesc) ? View.GONE : View.VISIBLE);
                holder.tvUnChooosenReason.setVisibility(TextUtils.isEmpty(orderChooseDropCourseEntities.get(position).failDesc) ? View.GONE : View.VISIBLE);
            } else {
                holder.viewDivider.setVisibility(View.GONE);
                holder.tvUnChooosenReason.setVisibility(View.GONE);
            }
        }
        // The check mark follows the entity's isChecked field. The adapter never changes that
        // field itself and leaves it to the listener.
        holder.ctx.setChecked(orderChooseDropCourseEntities.get(position).isChecked);
        // Each bind replaces the old listener, so the captured position and canChoice match the
        // row bound last. The position is fixed at bind time, so if rows move without a rebind,
        // the captured value can be out of date.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // canChoice is passed for both the type parameter and the canChoice parameter.
                onItemClickListener.onClick(view, position, holder.ctx, canChoice, canChoice);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the list given to the constructor directly, so callers that change the list must
        // notify the adapter themselves.
        return orderChooseDropCourseEntities.size();
    }

    public class MyRecyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvSubName;
        private TextView tvCourseName;
        private TextView tvCourseStartEndTime;
        private ImageView ivMainTeaHeader;
        private TextView tvMainTeaType;
        private TextView tvMainTeaName;
        private ImageView ivCoachTeaHeader;
        private TextView tvCoachTeaType;
        private TextView tvCoachTeaName;
        private final View viewDivider;
        private final TextView tvUnChooosenReason;
        /**
         * The check mark handed to the click listener, so the caller can toggle it directly.
         */
        private final CheckedTextView ctx;
        private View rootView;
        private final View alphaView;
        private TextView tvChangeVersion;
        private TextView tvChangeVersionReason;
        private TextView tvChangeTime;
        private TextView tvChangeTimeReason;

        /**
         * Looks up the card's child views by id once per inflated card. rootView is the view that
         * receives clicks, and alphaView is the part whose opacity follows canChoice.
         */
        public MyRecyViewHolder(View itemView, ViewGroup parent) {
            super(itemView);
            tvSubName = itemView.findViewById(R.id.item_drop_just_course_card_tv_subjname);
            tvCourseName = itemView.findViewById(R.id.item_drop_just_course_card_tv_coursename);
            tvCourseStartEndTime = itemView.findViewById(R.id.item_drop_just_course_card_tv_start_end_time);
            ivMainTeaHeader = itemView.findViewById(R.id.item_drop_just_course_card_iv_main_tea_header);
            tvMainTeaType = itemView.findViewById(R.id.item_drop_just_course_card_tv_main_tea_text);
            tvMainTeaName = itemView.findViewById(R.id.item_drop_just_course_card_tv_main_tea_name);
            ivCoachTeaHeader = itemView.findViewById(R.id.item_drop_just_course_card_iv_coach_tea_header);
            tvCoachTeaType = itemView.findViewById(R.id.item_drop_just_course_card_tv_coach_tea_text);
            tvCoachTeaName = itemView.findViewById(R.id.item_drop_just_course_card_tv_coach_tea_name);
            viewDivider = itemView.findViewById(R.id.item_drop_just_course_card_view_divider);
            tvUnChooosenReason = itemView.findViewById(R.id.item_drop_just_course_card_tv_unchoose_reason);
            ctx = itemView.findViewById(R.id.item_drop_just_course_teacher_info_card_ctx);
            rootView = itemView.findViewById(R.id.item_drop_just_course_card_rl);
            alphaView = itemView.findViewById(R.id.item_drop_just_course_card_rl_alpha);
        }
    }

    /**
     * Receives the tapped view, its bind-time position, the card's check mark and the row's
     * canChoice.
     */
    public interface OnItemClickListener {
        void onClick(View view, int position, CheckedTextView ctx, int type, int canChoice);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
