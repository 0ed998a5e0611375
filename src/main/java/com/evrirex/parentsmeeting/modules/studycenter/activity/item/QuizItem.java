/*
 * Shows one study-chapter task's quiz as a list row: the quiz name, its end date, and a
 * four-column grid of chapter status cells. initViews builds the grid, its spacing and its nested
 * adapter once per row view. updateViews stores the entity and then pushes the quiz's status list
 * into that adapter. The cells read the stored entity's frozen flag while binding, so the entity
 * is saved before the adapter is notified. Each cell's colors and enabled state follow its type
 * and status, and tapping an enabled cell logs a click event and opens the browser module on the
 * cell's URL.
 */
package com.evrirex.parentsmeeting.modules.studycenter.activity.item;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.entity.ChapterStatusDetailEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.StudyChapterTaskEntity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.UIUtil;
import com.evrirex.ui.adapter.AdapterItemInterface;

import java.util.ArrayList;
import java.util.List;

public class QuizItem implements AdapterItemInterface<StudyChapterTaskEntity> {
    private final Context mContext;

    private TextView nameView, dateView;
    private RecyclerView chaptersStatusEnglishGroup;
    private ChapterDetailAdapter mChapterDetailAdapter;
    private LayoutInflater mInflater;

    /**
     * Last entity given to updateViews. ChapterViewHolder.changeBtnStatus reads its frozen flag,
     * so it has to be set before any cell binds.
     */
    private StudyChapterTaskEntity mStudyChapterTaskEntity;

    public QuizItem(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_sc_quiz;
    }

    @Override
    public void initViews(View rootView) {
        nameView = rootView.findViewById(R.id.tv_quiz_item_name);
        dateView = rootView.findViewById(R.id.tv_quiz_item_date);
        chaptersStatusEnglishGroup = rootView.findViewById(R.id.rv_quiz_chapters_status);
        // Four columns per row; SpaceItemDecoration uses the same count to find the first column.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4);
        chaptersStatusEnglishGroup.setLayoutManager(layoutManager);
        // Scroll gestures go to the outer list rather than to this inner grid.
        chaptersStatusEnglishGroup.setNestedScrollingEnabled(false);
        // 5dp is turned into pixels for the screen density and used as the bottom gap under every
        // cell.
        chaptersStatusEnglishGroup.addItemDecoration(new SpaceItemDecoration(XesDensityUtils.dp2px(5.0F)));
        chaptersStatusEnglishGroup.setHasFixedSize(true);
        mChapterDetailAdapter = new ChapterDetailAdapter(mContext);
        chaptersStatusEnglishGroup.setAdapter(mChapterDetailAdapter);
    }

    @Override
    public void updateViews(final StudyChapterTaskEntity entity, int position, Object objTag) {
        // A null entity keeps whatever the previous bind put in the views, and the stored entity
        // is not changed.
        if (entity == null) {
            return;
        }
        mStudyChapterTaskEntity = entity;
        if (entity != null && entity.getQuizInfo() != null) {
            nameView.setText(entity.getQuizInfo().quizName);
            dateView.setText(entity.getQuizInfo().quizEndDate);
            ArrayList<ChapterStatusDetailEntity> statusList = entity.getQuizInfo().status;
            // A null or empty status list hides the grid but leaves the adapter's old data in
            // place.
            if (statusList != null && !statusList.isEmpty()) {
                chaptersStatusEnglishGroup.setVisibility(View.VISIBLE);
                mChapterDetailAdapter.updateData(statusList);
                // updateData only swaps the list contents, so this notify call is what makes the
                // grid rebind its cells.
                mChapterDetailAdapter.notifyDataSetChanged();
            } else {
                chaptersStatusEnglishGroup.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void bindListener() {

    }

    /**
     * Inner (non-static) holder, so it reaches the row's context and stored entity directly.
     */
    class ChapterViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private ImageView imageView;
        private TextView statusView;
        private final int color_333333;
        private final int color_f0773c;
        private final int color_f1323;

        public ChapterViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.chapter_detail_img);
            nameView = (TextView) itemView.findViewById(R.id.chapter_detail_name);
            statusView = (TextView) itemView.findViewById(R.id.chapter_detail_status);
            color_333333 = UIUtil.getColor(R.color.COLOR_333333);
            color_f0773c = UIUtil.getColor(R.color.COLOR_F0773C);
            color_f1323 = UIUtil.getColor(R.color.COLOR_F13232);
        }

        /**
         * Example traces: type 1 with status 0 or 1 enables the cell with orange status text, and
         * type 1 with status 2 disables it. For types 2 and 3, status 0 disables the cell and any
         * other status enables it with dark text. Any other type skips changeBtnStatus, so a
         * recycled holder keeps the colors and enabled state from its last bind.
         */
        public void bind(final ChapterStatusDetailEntity detailEntity) {
            nameView.setText(detailEntity.getName());
            statusView.setText(detailEntity.getStatusName());
            int type = detailEntity.getType();
            int status = detailEntity.getStatus();
            // 根据传递的类型和状态改变点击的样式
            switch (type) {
                case 1:
                    if (status == 0 || status == 1) {
                        changeBtnStatus(true, type, color_333333, color_f0773c);
                    } else {
                        changeBtnStatus(false, type, color_333333, color_333333);
                    }
                    break;
                case 2:
                    if (status == 0) {
                        changeBtnStatus(false, type, color_333333, color_333333);
                    } else {
                        changeBtnStatus(true, type, color_333333, color_333333);
                    }
                    break;
                case 3:
                    if (status == 0) {
                        changeBtnStatus(false, type, color_333333, color_333333);
                    } else {
                        changeBtnStatus(true, type, color_333333, color_333333);
                    }
                    break;
            }
            // A fresh listener replaces the old one on each bind. A disabled itemView does not
            // deliver taps, so the listener fires for enabled cells.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    XrsBury.clickBury(mContext.getString(R.string.study_click_03_15_001), "", "", "", "", "", "北师大综合素质测评");
                    Bundle bundle = new Bundle();
                    bundle.putString("url", detailEntity.getUrl());
                    bundle.putInt("themeStyle", 2);
                    EvriRexRouter.startModule(mContext, "/module/Browser", bundle);
                }
            });
        }

        /**
         * A frozen entity overrides isClick. With isBeFrozen true, even a type 1, status 0 cell
         * gets the not-clickable color on both texts and is disabled.
         */
        private void changeBtnStatus(boolean isClick, int type, int nameColor, int statusColor) {
            boolean beFrozen = mStudyChapterTaskEntity.isBeFrozen();
            if (isClick && !beFrozen) {
                nameView.setTextColor(nameColor);
                statusView.setTextColor(statusColor);
                itemView.setEnabled(true);
            } else {
                nameView.setTextColor(UIUtil.getColor(R.color.sc_major_not_click_color));
                statusView.setTextColor(UIUtil.getColor(R.color.sc_major_not_click_color));
                itemView.setEnabled(false);
            }
        }
    }

    class ChapterDetailAdapter extends RecyclerView.Adapter<ChapterViewHolder> {
        /**
         * Owned by the adapter. updateData copies the caller's elements in, so later edits to the
         * caller's list do not change what the grid shows.
         */
        ArrayList<ChapterStatusDetailEntity> mData = new ArrayList<ChapterStatusDetailEntity>();
        private LayoutInflater mInflater;

        public ChapterDetailAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public ChapterViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View itemView = mInflater.inflate(R.layout.sc_major_course_chapter_detail,
                    viewGroup,
                    false);
            return new ChapterViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(ChapterViewHolder holder, int position) {
            holder.bind(mData.get(position));
        }

        /**
         * Replaces all items but does not notify; the caller must call notifyDataSetChanged
         * afterwards.
         */
        public void updateData(List<ChapterStatusDetailEntity> list) {
            mData.clear();
            mData.addAll(list);
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }
    }

    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {
            outRect.bottom = space;
            // Positions 0, 4, 8 and so on are the first column of the four-column grid and get a
            // zero left offset. The other sides keep the values already in outRect.
            if (parent.getChildLayoutPosition(view) % 4 == 0) {
                outRect.left = 0;
            }
        }
    }
}
