/*
 * Renders the study center's advert block: an optional dismissible tip line above a vertical
 * nested list of adverts. onBindData shows the tip only when the course item has advert text. On
 * the first bind it builds the nested adapter, layout manager and divider for this holder. On
 * every bind it swaps in the item's advert list, refreshes it and logs a show event. The inner
 * RecyclerViewDivider draws a thin colored line under each row and reserves spacing between rows.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.common.business.UserBll;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.main.AdvertListAdapter;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.CourseInfo;

public class AdListViewHolder extends StudyCenterBaseViewHolder<CourseInfo> implements View.OnClickListener {

    private RelativeLayout rlAdTips;
    private TextView tvAdTips;
    private ImageView ivCloseTips;
    private RecyclerView rlAdListLayout;
    private ImageView ivAdTopIcon;
    private ViewGroup clAdContainer;
    /**
     * Created on the first bind and reused afterwards, because the nested RecyclerView keeps it
     * across rebinds of this holder.
     */
    private AdvertListAdapter advertListAdapter;

    public AdListViewHolder(View itemView, Activity context) {
        super(itemView, context);
        this.mContext = context;
    }

    @Override
    public void initViews(View view) {
        rlAdTips = itemView.findViewById(R.id.rl_ad_tips);
        tvAdTips = itemView.findViewById(R.id.tv_ad_tips);
        ivCloseTips = itemView.findViewById(R.id.iv_close_tips);
        rlAdListLayout = itemView.findViewById(R.id.rl_ad_list_layout);
        ivAdTopIcon = itemView.findViewById(R.id.iv_ad_top_icon);
        clAdContainer = itemView.findViewById(R.id.cl_ad_container);

    }

    @Override
    public void onBindData(int position, CourseInfo courseInfo) {
        if(null != clAdContainer){
            clAdContainer.getLayoutParams();

        }
        //广告提示语
        if(!TextUtils.isEmpty(courseInfo.getAdvertText())){
            // Visibility is set again on every bind, so a tip the user closed reappears when the
            // holder is rebound with non-empty text.
            rlAdTips.setVisibility(View.VISIBLE);
            tvAdTips.setText(courseInfo.getAdvertText());

            //关闭提示
            ivCloseTips.setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {
                    // Closing only hides the view and stores nothing, so it lasts until the next
                    // bind.
                    rlAdTips.setVisibility(View.GONE);
                }
            });
        } else {
            rlAdTips.setVisibility(View.GONE);
        }


        // This setup runs once because each addItemDecoration call adds another decoration, and
        // repeating it would stack dividers and offsets.
        if(null == advertListAdapter){
            advertListAdapter = new AdvertListAdapter(mContext, courseInfo.getAdvertList());
            rlAdListLayout.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            rlAdListLayout.setAdapter(advertListAdapter);
            rlAdListLayout.addItemDecoration(new RecyclerViewDivider(mContext));

        }

        // Runs on every bind, the first one included, so the nested list matches the bound item;
        // notifyDataSetChanged makes every nested row rebind.
        advertListAdapter.setAdvertList(courseInfo.getAdvertList());
        advertListAdapter.notifyDataSetChanged();

        //学习中心广告tab的展示
        BuryUtil.click(R.string.show_CLBMEVff, UserBll.getInstance().getMyUserInfoEntity().getStuId());
    }

    @Override
    public void onClick(View v) {

    }


    /**
     * Non-static inner class, so it can use the holder's mContext for the paint color and dp
     * conversions.
     */
    private class RecyclerViewDivider extends RecyclerView.ItemDecoration {
        private Paint mPaint;
        private Drawable mDivider;
        private int mDividerHeight = 2;//分割线高度
        /**
         * Looks up the theme's android:listDivider drawable, which may be absent; onDraw checks it
         * for null.
         */
        private final int[] ATTRS = new int[]{android.R.attr.listDivider};
        //是否显示最后一也的分割线
        private boolean isShowLastDivider = false;

        public RecyclerViewDivider(Context context) {
            TypedArray a = context.obtainStyledAttributes(ATTRS);
            mDivider = a.getDrawable(0);
            a.recycle();

            this.isShowLastDivider = isShowLastDivider;
            // This fill paint is drawn over the theme divider in the same rectangle, so its color
            // is what shows wherever it is opaque.
            mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mPaint.setColor(mContext.getResources().getColor(R.color.color_FFF3F3F4));
            mPaint.setStyle(Paint.Style.FILL);
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDraw(c, parent, state);
            // Lines span the list's width inside its horizontal padding.
            int left = parent.getPaddingLeft();
            int right = parent.getMeasuredWidth() - parent.getPaddingRight();
            // Only attached children are counted, so with isShowLastDivider false the line is left
            // out under the last on-screen row, not only under the last adapter item. For example,
            // 4 visible rows get 3 lines, and 0 rows give -1, so the loop does not run.
            int childCount = isShowLastDivider ?
                    parent.getChildCount() : parent.getChildCount() - 1;//是否显示最后一条分割线

            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);

                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
                // Each line starts at the child's bottom edge plus its bottom margin and is 0.5dp
                // tall, filling the bottom offset reserved in getItemOffsets.
                int top = child.getBottom() + layoutParams.bottomMargin;
                int bottom = top + XesDensityUtils.dp2px(mContext, 0.5f);

                if (mDivider != null) {
                    mDivider.setBounds(left, top, right, bottom);
                    mDivider.draw(c);
                }
                if (mPaint != null) {
                    c.drawRect(left, top, right, bottom, mPaint);
                }
            }
        }

        /**
         * 设置分割线的size，也就是我们说的 ItemView 之间的间隔距离
         */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            // The first adapter item gets no top gap, and every other item gets a blank 12dp gap
            // above it.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = 0;
            } else {
                outRect.top = XesDensityUtils.dp2px(mContext, 12);
            }

            // Every item reserves 0.5dp at its bottom, which is where onDraw paints the line.
            outRect.bottom = XesDensityUtils.dp2px(mContext, 0.5f);
        }
    }


}
