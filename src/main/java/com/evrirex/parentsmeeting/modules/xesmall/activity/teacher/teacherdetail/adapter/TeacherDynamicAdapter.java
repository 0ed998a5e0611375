/*
 * Keeps a growing list of teacher posts and binds each one into a row showing avatar, name, text,
 * time and up to three picture thumbnails. Callers add pages through addTeacherList, which appends
 * and redraws everything, and call clear to empty the list. Because rows are recycled, each bind
 * rebuilds the picture strip from scratch. Each thumbnail opens a big-image viewer route with the
 * full picture list and that thumbnail's index. An optional listener is told about a row every
 * time it is bound, not just once per item.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.teacher.teacherdetail.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.teacherdetail.TeacherDynamicListEntity;
import com.evrirex.ui.adapter.XesBuryRecyclerViewAdapter;
import com.evrirex.ui.widget.SelectableRoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class TeacherDynamicAdapter extends XesBuryRecyclerViewAdapter<TeacherDynamicAdapter.TeacherViewHolder> {
    /**
     * Created lazily by addTeacherList or clear and null until then, which getItemCount turns into
     * zero rows.
     */
    private List<TeacherDynamicListEntity> teacherList;
    private Context context;
    private final LayoutInflater inflater;
    private TeacherDetailDynamicListener mDynamicListener;

    public TeacherDynamicAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }


    /**
     * Null or empty input returns without notifying, so nothing is redrawn. Entries are appended
     * rather than replacing the old ones, so a full refresh needs clear first.
     */
    public void addTeacherList(List<TeacherDynamicListEntity> teacherList) {
        if (teacherList == null || teacherList.size() == 0) {
            return;
        }

        if (this.teacherList == null) {
            this.teacherList = new ArrayList<>();
        }

        this.teacherList.addAll(teacherList);
        // A full-data notify rebinds every row, including rows already on screen.
        notifyDataSetChanged();

    }
    
    /**
     * Empties the list and notifies the view right away, so no stale rows stay bound until the
     * next addTeacherList call.
     */
    public void clear(){
        if (teacherList == null) {
            teacherList = new ArrayList<>();
        }
        teacherList.clear();
        notifyDataSetChanged();
    }

    /**
     * Does nothing; per-row callbacks come from onBindViewHolder through mDynamicListener.
     */
    @Override
    public void itemBuryShow(int position) {

    }

    @Override
    public TeacherViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = inflater.inflate(R.layout.item_teacher_details_dynamic_view, parent, false);
        return new TeacherViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(TeacherViewHolder holder, final int position) {
        final TeacherDynamicListEntity dynamicEntity = this.teacherList.get(position);
        // A null entry returns early, so the holder keeps the views of whatever item it last
        // showed.
        if (dynamicEntity == null) {
            return;
        }
        ImageLoader.with(context)
                .load(dynamicEntity.getTeacherAvatar())
                .error(R.drawable.defult_head_img)
                .placeHolder(R.drawable.defult_head_img)
                .into(holder.srivTeacherIcon);


        // Each text field is hidden when null or empty and shown otherwise. Setting VISIBLE
        // explicitly matters because a recycled holder may still carry GONE from an earlier item.
        String teacherName = dynamicEntity.getTeacherName();
        if (TextUtils.isEmpty(teacherName)) {
            holder.tvTeacherTitle.setVisibility(View.GONE);
        } else {
            holder.tvTeacherTitle.setVisibility(View.VISIBLE);
            holder.tvTeacherTitle.setText(teacherName);
        }

        String content = dynamicEntity.getContent();
        if (TextUtils.isEmpty(content)) {
            holder.tvTeacherContent.setVisibility(View.GONE);
        } else {
            holder.tvTeacherContent.setVisibility(View.VISIBLE);
            holder.tvTeacherContent.setText(content);
        }
        String time = dynamicEntity.getTime();
        if (TextUtils.isEmpty(time)) {
            holder.tvTeacherTime.setVisibility(View.GONE);
        } else {
            holder.tvTeacherTime.setVisibility(View.VISIBLE);
            holder.tvTeacherTime.setText(time);
        }
        // Recycled rows still hold the previous item's thumbnails, so they are removed before any
        // new ones are added.
        holder.llTeacherImages.removeAllViews();
        final ArrayList<String> avatars = (ArrayList<String>) dynamicEntity.getAvatars();
            if (avatars!=null && avatars.size()>0) {
            // A single picture gets a fixed 140dp square. Two or more pictures get equal squares,
            // only the first three are drawn, and a click still passes the full list.
            if (avatars.size() == 1) {
                SelectableRoundedImageView image = createImage(XesDensityUtils.dp2px(140), XesDensityUtils.dp2px(140), avatars.get(0), 0);
                holder.llTeacherImages.addView(image);
                final int currentPosition = 0;
                setImageClickListener(image, avatars, currentPosition);
            } else {
                // three images share the screen width minus 90dp of padding
                int imageSize = (XesScreenUtils.getScreenWidth() - XesDensityUtils.dp2px(90)) / 3;
                int  currentPosition = 0;
                // With five pictures, indexes 0, 1 and 2 are drawn. With two pictures only 0 and 1
                // are drawn, each still sized to a third of the width.
                while (currentPosition < Math.min(avatars.size(), 3)) {
                    SelectableRoundedImageView image = createImage(imageSize, imageSize, avatars.get(currentPosition), currentPosition);
                    holder.llTeacherImages.addView(image);
                    setImageClickListener(image, avatars, currentPosition);
                    currentPosition++;
                }
            }
        }


        // Fires on every bind, so a row scrolled back into view is reported again.
        if (mDynamicListener != null) {
            mDynamicListener.onDynamicItemShow(dynamicEntity, position);
        }
        


    }



    /**
     * The viewer receives the whole list, not just the visible thumbnails, plus this thumbnail's
     * index so it opens on that picture. The bundle keys must match, spelling included, what the
     * route's receiver reads.
     */
    private void setImageClickListener(View v, final ArrayList<String> avatars, final int currentPosition) {
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("imagelist", avatars);
                bundle.putInt("currentPostion", currentPosition);
                bundle.putInt("backgroundTransparent", 1);
                EvriRexRouter.startModule(v.getContext(), "/personals/bigimagelist", bundle);
            }
        });
    }

    /**
     * Builds one thumbnail with 8dp rounded corners, center-cropped to the given size. Index 0
     * gets a 5dp right margin only, and indexes 1 and 2 get 5dp on both sides.
     */
    private SelectableRoundedImageView createImage(int width, int height, String avatar, int position) {
        SelectableRoundedImageView img = new SelectableRoundedImageView(context);
        img.setCornerRadiiDP(8.0F, 8.0F, 8.0F, 8.0F);

        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        if (position == 0) {
            params.setMargins(0, 0, XesDensityUtils.dp2px(5), 0);
        } else if (position == 3) {
            params.setMargins(XesDensityUtils.dp2px(5), 0, 0, 0);
        } else {
            params.setMargins(XesDensityUtils.dp2px(5), 0, XesDensityUtils.dp2px(5), 0);
        }
        img.setLayoutParams(params);
        // Unlike the avatar, this load sets no placeholder or error drawable, so a failed load
        // leaves the view empty.
        ImageLoader.with(context).load(avatar).into(img);
        return img;
    }

    @Override
    public int getItemCount() {
        return teacherList == null ? 0 : teacherList.size();
    }

    /**
     * Looks up the row's child views once per inflated row so that binds reuse them.
     */
    class TeacherViewHolder extends RecyclerView.ViewHolder {

        SelectableRoundedImageView srivTeacherIcon;
        TextView tvTeacherTitle;
        TextView tvTeacherContent;
        LinearLayout llTeacherImages;
        TextView tvTeacherTime;

        public TeacherViewHolder(View itemView) {
            super(itemView);
            srivTeacherIcon = (SelectableRoundedImageView) itemView.findViewById(R.id.sriv_teacher_dynamic_icon);
            tvTeacherTitle = (TextView) itemView.findViewById(R.id.tv_teacher_dynamic_title);
            tvTeacherContent = (TextView) itemView.findViewById(R.id.tv_teacher_dynamic_subtips);
            llTeacherImages = (LinearLayout) itemView.findViewById(R.id.ll_teacher_dynamic_images);
            tvTeacherTime = (TextView) itemView.findViewById(R.id.tvteacher_dynamic_time);
        }
    }

    /**
     * Holds one listener at a time: a new call replaces the old one, and null stops reporting.
     */
    public void setDynamicListener(TeacherDetailDynamicListener dynamicListener) {
        mDynamicListener = dynamicListener;
    }

    /**
     * Receives the entity and its adapter position each time a row is bound.
     */
    public interface TeacherDetailDynamicListener{
        void onDynamicItemShow(TeacherDynamicListEntity dynamic, int position);
    }
}
