/*
 * Displays the teacher cards of one filter module and lets the user select at most one of them;
 * gray entries cannot be selected. setmData supplies the module and its list, and setListener
 * supplies the callback. Tapping a card changes the selection flags in the shared list items,
 * redraws every row, and reports the module key with the chosen id or with an empty string.
 * Tapping a card's name, description or shadow view opens the teacher's jump url instead.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.mixture.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.xesrouter.route.StartPath;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.adapter.holder.SelectTeacherViewHolder;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.entity.MixtureFilterBean;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.widget.MixtureCartFilterView;

import java.util.List;

public class MixtureTeacherAdapter extends RecyclerView.Adapter<SelectTeacherViewHolder> {

    private final Context context;
    private final LayoutInflater inflater;
    private MixtureFilterBean.SiftModuleDTO mData;
    private List<MixtureFilterBean.SiftModuleDTO.ListDTO> list;

    /**
     * Backgrounds are chosen by position and cycle through three colors, so position 4 uses index
     * 4 % 3 = 1.
     */
    private int[] bg = new int[]{R.drawable.shape_rec_corner_16_feebea, R.drawable.shape_rec_corner_16_ebf4ff, R.drawable.shape_rec_corner_16_fff3e5};
    private MixtureCartFilterView.OnItemSelectListener listener;

    /**
     * jumpToTeacher casts this context to Activity, so the adapter must be created with an
     * Activity.
     */
    public MixtureTeacherAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public SelectTeacherViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = inflater.inflate(R.layout.item_cart_select_teacher, parent, false);
        return new SelectTeacherViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull SelectTeacherViewHolder holder, int position) {
        // The list must already be set through setmData. getItemCount returns 0 until then, so no
        // bind can happen earlier.
        MixtureFilterBean.SiftModuleDTO.ListDTO listDTO = this.list.get(position);
        holder.view_bg_color.setBackgroundResource(bg[position % 3]);
        ImageLoader.with(this.context)
                .load(listDTO.getAvatar())
                .scaleType(ImageView.ScaleType.FIT_CENTER)
                .into(holder.iv_teacher);
        holder.tv_name.setText(listDTO.getName());
        holder.tv_desc.setText(listDTO.getDesc());
        holder.iv_select_tag.setSelected(listDTO.getSelected());

        // The gray state overrides selection: it replaces the cycled background, hides the tag,
        // clears the parent background and dims the avatar to half opacity. Every branch sets
        // alpha, visibility and backgrounds explicitly because a recycled holder keeps the
        // previous card's state.
        if (listDTO.getIsgray()) {
            holder.view_bg_color.setBackgroundResource(R.drawable.shape_corners_16_f3f3f4);
            holder.iv_select_tag.setVisibility(View.GONE);
            holder.view_bg.setVisibility(View.VISIBLE);
            holder.view_bg.setBackground(null);
            holder.cl_parent.setBackground(null);
            holder.iv_teacher.setAlpha(0.5f);
        } else {
            if (listDTO.getSelected()) {
                holder.iv_select_tag.setVisibility(View.VISIBLE);
                holder.view_bg.setVisibility(View.VISIBLE);
                holder.view_bg.setBackgroundResource(R.drawable.shape_corners_16_0df93834);
                holder.cl_parent.setBackgroundResource(R.drawable.shape_mixture_teacher_select_bg);
                holder.iv_teacher.setAlpha(1.0f);

            } else {
                holder.iv_select_tag.setVisibility(View.VISIBLE);
                holder.view_bg.setVisibility(View.GONE);
                holder.cl_parent.setBackgroundResource(R.drawable.shape_mixture_teacher_unselect_bg);
                holder.iv_teacher.setAlpha(1.0f);
            }
        }

        // Listeners are attached again on each bind so that they capture the item at the current
        // position.
        holder.itemView.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                itemClick(listDTO);
            }
        });

        holder.tv_name.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                jumpToTeacher(listDTO);
            }
        });

        holder.tv_desc.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                jumpToTeacher(listDTO);
            }
        });

        holder.iv_shadow.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                jumpToTeacher(listDTO);
            }
        });
    }

    /**
     * Toggles the selection of a non-gray item. Deselecting clears only this item. Selecting walks
     * the whole list and sets true only on the identical object, which clears any earlier choice.
     * For example, if A is selected and B is tapped, A becomes false, B becomes true, and the
     * listener receives B's id. mData and listener must both be set before a non-gray item is
     * tapped, because both are dereferenced.
     */
    private void itemClick(MixtureFilterBean.SiftModuleDTO.ListDTO listDTO) {
        if (listDTO.getIsgray()) {
            XesToastUtils.showToast("不可选");
        } else {
            if (listDTO.getSelected()) {
                listDTO.setSelected(false);
                notifyDataSetChanged();
            } else {
                for (MixtureFilterBean.SiftModuleDTO.ListDTO item : list) {
                    if (item == listDTO) {
                        item.setSelected(true);
                    } else {
                        item.setSelected(false);
                    }
                }
                notifyDataSetChanged();
            }
            // The flag is read after it has changed, so a deselect reports an empty string as the
            // id.
            listener.onItemSelect(mData.getKey(), listDTO.getSelected() ? listDTO.getId() : "");
        }
    }

    /**
     * Does nothing when the jump url is null or empty.
     */
    private void jumpToTeacher(MixtureFilterBean.SiftModuleDTO.ListDTO listDTO) {
        if (!TextUtils.isEmpty(listDTO.getJumpurl())) {
            StartPath.start((Activity) context, listDTO.getJumpurl());
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * mData must not be null. The adapter keeps the module's own list, so selection changes are
     * written back into it. This method does not notify the adapter.
     */
    public void setmData(MixtureFilterBean.SiftModuleDTO mData) {
        this.mData = mData;
        this.list = mData.getList();
    }

    public void setListener(MixtureCartFilterView.OnItemSelectListener listener) {
        this.listener = listener;
    }
}
