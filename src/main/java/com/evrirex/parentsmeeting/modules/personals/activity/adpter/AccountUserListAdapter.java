/*
 * Shows each sub-account's avatar, nickname and grade, plus a nested course list driven by a fresh
 * AccountCourseAdapter on every bind. An account with more than two courses starts collapsed to
 * the first two, with a toggle row whose label text doubles as the expand state. The edit button
 * passes the row's SubList to the listener supplied in setData, which is how the screen opens
 * editing for that student.
 */
package com.evrirex.parentsmeeting.modules.personals.activity.adpter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.entity.account.AccountInfoEntity;
import com.evrirex.ui.widget.CircleImageView;

import java.util.List;

public class AccountUserListAdapter extends RecyclerView.Adapter<AccountUserListAdapter.MyViewHolder> {
    private Context mContext;
    private List<AccountInfoEntity.SubList> subLists;
    private AccountUserListItemListener accountUserListItemListener;

    public AccountUserListAdapter(Context context) {
        mContext = context;

    }

    /**
     * Stores both by reference without notifying; the listener is called without a null check when
     * the edit button is tapped.
     */
    public void setData(List<AccountInfoEntity.SubList> subLists, AccountUserListItemListener accountUserListItemListener) {
        this.subLists = subLists;
        this.accountUserListItemListener = accountUserListItemListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(mContext).inflate(R.layout.item_account_student_info, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        AccountInfoEntity.SubList subList = subLists.get(position);
        holder.tvItemUsername.setText(subList.getInfo().getNickname());
        holder.tvItemGrade.setText(subList.getInfo().getGradeName());
        // The avatar_version query parameter makes the URL change whenever the version changes.
        ImageLoader.with(mContext).
                load(subList.getInfo().getAvatar() + "?avatar_version=" + subList.getInfo().getAvatarVersion()).
                placeHolder(R.drawable.personal_default_head_img).
                error(R.drawable.personal_default_head_img).
                into(holder.civItemAvatarImg);

        // A new nested adapter is made per bind and captured by this row's toggle listener, so
        // each toggle edits only its own row's course list.
        AccountCourseAdapter accountCourseAdapter = new AccountCourseAdapter(mContext);
        // Example: 5 courses show 2 plus the toggle; 1 or 2 courses show all with no toggle; 0
        // courses hide both the list and the underline.
        if (subList.getCourseList().size() > 2) {
            holder.llCourseUnfold.setVisibility(View.VISIBLE);
            holder.tvCourseUnfold.setText("展开更多");
            holder.ivCourseUnfold.setImageResource(R.drawable.ic_account_unfold);
            holder.rvItemCourse.setVisibility(View.VISIBLE);
            // subList(0, 2) is a view of the first two entries of the full course list, not a
            // separate list.
            accountCourseAdapter.setData(subList.getCourseList().subList(0, 2));
            holder.llCourseUnfold.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The state is read from the label itself: the collapsed label expands to the
                    // full list, and any other text collapses back to two entries.
                    if (TextUtils.equals(holder.tvCourseUnfold.getText().toString(), "展开更多")) {
                        holder.tvCourseUnfold.setText("收起");
                        holder.ivCourseUnfold.setImageResource(R.drawable.ic_account_retract);
                        accountCourseAdapter.setData(subList.getCourseList());
                    } else {
                        holder.tvCourseUnfold.setText("展开更多");
                        holder.ivCourseUnfold.setImageResource(R.drawable.ic_account_unfold);
                        accountCourseAdapter.setData(subList.getCourseList().subList(0, 2));
                    }
                    // Needed because AccountCourseAdapter.setData does not notify.
                    accountCourseAdapter.notifyDataSetChanged();
                }
            });

            holder.rvItemCourse.setLayoutManager(new LinearLayoutManager(mContext));
            holder.rvItemCourse.setAdapter(accountCourseAdapter);
            holder.vItemUnderline.setVisibility(View.VISIBLE);
        } else {
            holder.llCourseUnfold.setVisibility(View.GONE);
            // This branch covers one or two courses, which are shown in full with no toggle.
            if (subList.getCourseList().size() > 0) {
                holder.rvItemCourse.setVisibility(View.VISIBLE);
                accountCourseAdapter.setData(subList.getCourseList());
                holder.rvItemCourse.setLayoutManager(new LinearLayoutManager(mContext));
                holder.rvItemCourse.setAdapter(accountCourseAdapter);
                holder.vItemUnderline.setVisibility(View.VISIBLE);
            } else {
                holder.vItemUnderline.setVisibility(View.GONE);
                holder.rvItemCourse.setVisibility(View.GONE);
            }
        }
        // Rebound on every bind so a recycled button reports the SubList of its current row.
        holder.btItemEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                accountUserListItemListener.onItemClick(subList);
            }
        });


    }

    @Override
    public int getItemCount() {
        // There is no null guard, so setData must run before the adapter is attached.
        return subLists.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        CircleImageView civItemAvatarImg;
        TextView tvItemHeadMantle;
        TextView tvItemUsername;
        TextView tvItemGrade;
        Button btItemEdit;
        RecyclerView rvItemCourse;
        View vItemUnderline;
        LinearLayout llCourseUnfold;
        TextView tvCourseUnfold;
        ImageView ivCourseUnfold;

        public MyViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        void initView(View itemView) {
            civItemAvatarImg = itemView.findViewById(R.id.civ_item_avatar_img);
            tvItemHeadMantle = itemView.findViewById(R.id.tv_item_head_mantle);
            tvItemUsername = itemView.findViewById(R.id.tv_item_username);
            tvItemGrade = itemView.findViewById(R.id.tv_item_grade);
            btItemEdit = itemView.findViewById(R.id.bt_item_edit);
            vItemUnderline = itemView.findViewById(R.id.v_item_underline);
            rvItemCourse = itemView.findViewById(R.id.rv_item_course);
            llCourseUnfold = itemView.findViewById(R.id.ll_course_unfold);
            tvCourseUnfold = itemView.findViewById(R.id.tv_course_unfold);
            ivCourseUnfold = itemView.findViewById(R.id.iv_course_unfold);
        }
    }
}
