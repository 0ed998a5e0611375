/*
 * Draws a sticky unit title bar over the top of a list whose adapter is PlanListForRecordAdapter,
 * and draws nothing for any other adapter. getItemOffsets adds no spacing; it only records the
 * text width that onDrawOver uses to lay out the unit text in at most two ellipsized lines.
 * onDrawOver takes the first visible row, picks a 56dp or 80dp bar from the line count, and paints
 * a background, a small red marker and the text. When the next row starts a new unit, the bar
 * slides up as the first row's bottom rises, so the coming heading pushes it out.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.UIUtil;

public class PlanListUnitDecoration extends RecyclerView.ItemDecoration {

    private Context context;
    private TextPaint textPaint;
    private Paint redPaint;
    private Paint backgroundPaint;

    private int dp16;
    private int dp56;
    private int dp80;

    /**
     * Set during layout by getItemOffsets, so it holds the current list width only after a layout
     * pass; it stays 0 before one.
     */
    private int textWidth;

    public PlanListUnitDecoration(Context context) {
        this.context = context;

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
        textPaint.setTextSize(UIUtil.dp2px(context, 17));
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setFakeBoldText(true);

        redPaint = new Paint();
        redPaint.setColor(Color.parseColor("#F93834"));

        backgroundPaint = new Paint();
        backgroundPaint.setColor(Color.parseColor("#F7F7F8"));

        dp16 = UIUtil.dp2px(context, 16);
        dp56 = UIUtil.dp2px(context, 56);
        dp80 = UIUtil.dp2px(context, 80);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (!(parent.getAdapter() instanceof PlanListForRecordAdapter)) {
            return;
        }
        // outRect is left untouched, so rows get no extra spacing from this decoration.
        textWidth = parent.getWidth() - UIUtil.dp2px(context, 48); //文字宽度等于列表宽度减去两边间隔再减去一小段空白
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        if (!(parent.getAdapter() instanceof PlanListForRecordAdapter)) {
            return;
        }
        PlanListForRecordAdapter adapter = (PlanListForRecordAdapter) parent.getAdapter();

        // The layout manager must be a LinearLayoutManager for this cast to work.
        int firstVisibleItemPosition = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        if (firstVisibleItemPosition < 0) {
            return;
        }
        RecyclerView.ViewHolder viewHolderForAdapterPosition = parent.findViewHolderForAdapterPosition(firstVisibleItemPosition);
        if (viewHolderForAdapterPosition == null) {
            return;
        }
        View firstItem = viewHolderForAdapterPosition.itemView;
        // The text wraps at textWidth into at most two lines, and anything longer ends in an
        // ellipsis.
        StaticLayout staticLayout = StaticLayout.Builder.obtain(adapter.getUnitText(firstVisibleItemPosition), 0, adapter.getUnitText(firstVisibleItemPosition).length(), textPaint, textWidth)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setEllipsize(TextUtils.TruncateAt.END)
                .setLineSpacing(UIUtil.dp2px(context, 4.2f), 1f)
                .setMaxLines(2)
                .build();
        boolean nextIsHeader = adapter.isItemHeader(firstVisibleItemPosition + 1);
        // One line of text gives a 56dp bar and two lines give 80dp.
        int rectHeight = staticLayout.getLineCount() == 1 ? dp56 : dp80;
        if (nextIsHeader) {
            // 下一项是新单元，当前吸顶区块随第一项底部被推出
            if (adapter.isItemHeader(firstVisibleItemPosition) && firstItem.getTop() < -UIUtil.dp2px(context, 8) || !adapter.isItemHeader(firstVisibleItemPosition)) {
                // With a 56dp bar and a first row whose bottom sits at 20dp, offset is 36dp, so
                // the bar is drawn 20dp tall with the marker and text shifted up 36dp; a bottom at
                // 56dp or lower gives offset 0.
                int offset = rectHeight > firstItem.getBottom() ? rectHeight - firstItem.getBottom() : 0;
                // 背景区块
                c.drawRect(0, 0, parent.getWidth(), rectHeight - offset, backgroundPaint);
                c.drawRoundRect(dp16, UIUtil.dp2px(context, 21) - offset, UIUtil.dp2px(context, 20), UIUtil.dp2px(context, 35) - offset, UIUtil.dp2px(context, 2), UIUtil.dp2px(context, 2), redPaint);
                c.save();
                // The text starts 32dp from the left and 16dp from the top, to the right of the
                // marker, which spans 16–20dp across and 21–35dp down.
                c.translate(UIUtil.dp2px(context, 32), UIUtil.dp2px(context, 16) - offset);
                staticLayout.draw(c);
                c.restore();
            }
        } else if (adapter.isItemHeader(firstVisibleItemPosition) && firstItem.getTop() <= -UIUtil.dp2px(context, 8) || !adapter.isItemHeader(firstVisibleItemPosition)) { // 不为unitHeader或者已经被遮挡
            // 背景区块
            c.drawRect(0, 0, parent.getWidth(), rectHeight, backgroundPaint);
            c.drawRoundRect(dp16, UIUtil.dp2px(context, 21), UIUtil.dp2px(context, 20), UIUtil.dp2px(context, 35), UIUtil.dp2px(context, 2), UIUtil.dp2px(context, 2), redPaint);
            c.save();
            c.translate(UIUtil.dp2px(context, 32), UIUtil.dp2px(context, 16));
            staticLayout.draw(c);
            c.restore();
        }
    }
}
