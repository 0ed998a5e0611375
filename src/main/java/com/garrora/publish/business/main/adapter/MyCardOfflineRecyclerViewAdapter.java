/*
 * Binds the service rows of a user's card, picking a layout per item from its service type: "2"
 * maps to TYPE_0 with the test-paper layout, "1" to TYPE_1 with the solving-problems layout, and
 * any other value to the base class's view type. onBindData gives a test-paper row its remaining
 * count and the opened styling, and gives a solving row an expiry date, a remaining-days count or
 * a due-today text. The adapter keeps the views of the most recently bound row of each kind in
 * fields, together with button-type codes and the last count, and each later bind overwrites them.
 */
package com.garrora.publish.business.main.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garrora.publish.business.main.R;
import com.garrora.publish.business.main.bean.BookMyCardServiceStatusBean;
import com.garrora.publish.common.adapter.BaseRecycleViewAdapter;
import com.garrora.publish.framework.base.ContextManager;
import com.garrora.publish.framework.utils.DeviceUtil;
import com.garrora.publish.framework.utils.TimeUtil;

public class MyCardOfflineRecyclerViewAdapter extends BaseRecycleViewAdapter {
    /**
     * These view fields point at the last bound row of their kind, not at any fixed position.
     */
    private ImageView ivTestPaper;
    private TextView tvBasicsTimeTestPaper;
    private TextView tvBasicsTimeTestPaperHead;
    private ImageView tvBasicsTimeTestPaperNext;
    private ConstraintLayout itemTestPaper;

    private ImageView ivSolveProblems;
    private TextView tvBasicsTimeSolveProblems;
    private RelativeLayout itemSolveProblems;
    /**
     * Button-type codes: each bind resets its code to 10000, and a solving row then sets 10001.
     */
    private int SOLVE_PROBLEMS_TYPE_BUTTON = 10000;
    private int TEST_PAPER_TYPE_BUTTON = 10000;
    private TextView btnSolveProblems;
    private TextView btnTestPaper;
    private Context mContext;
    private String paperDetailUrl;
    private final int TYPE_0 = 0; //试卷
    private final int TYPE_1 = 1; //答疑
    private final int TYPE_2 = 2; //答疑
    private int userEquityType;
    private OnClickItemButtonListener onClickItemButtonListener;

    private BookMyCardServiceStatusBean statusBeanList = new BookMyCardServiceStatusBean();
    /**
     * Remaining count of the most recently bound test-paper row.
     */
    private int testPaperCanUseNum = 0;

    public MyCardOfflineRecyclerViewAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getItemLayout(int type) {
        // Only TYPE_0 gets the test-paper layout; TYPE_1, TYPE_2 and any type from the base class
        // use the solving-problems layout.
        switch (type) {
            case TYPE_0:
                return R.layout.item_my_card_view_test_paper;
            case TYPE_1:
                return R.layout.item_my_card_view_solving_problems;
            case TYPE_2:
                return R.layout.item_my_card_view_solving_problems;
        }
        return R.layout.item_my_card_view_solving_problems;
    }

    @Override
    public int getItemViewType(int position) {
        // A null service type throws NullPointerException on equals; the cast expects every item
        // to be a ListDTO.
        String serviceType = ((BookMyCardServiceStatusBean.ListDTO) getItem(position)).getServiceType();
        if (serviceType.equals("1")) {
            return TYPE_1;
        } else if (serviceType.equals("2")) {
            return TYPE_0;
        }
        // For other service types onBindData binds nothing unless the base type happens to equal
        // TYPE_0 or TYPE_1.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindData(int position, ItemViewHolder holder) {
        int itemViewType = getItemViewType(position);
        BookMyCardServiceStatusBean.ListDTO t = (BookMyCardServiceStatusBean.ListDTO) getItem(position);
        if (itemViewType == TYPE_0) {
            TEST_PAPER_TYPE_BUTTON = 10000;
            itemTestPaper = (ConstraintLayout) holder.findViewById(R.id.item_test_paper);
            ivTestPaper = (ImageView) holder.findViewById(R.id.iv_test_paper);
            tvBasicsTimeTestPaperHead = (TextView) holder.findViewById(R.id.test_paper_tv_basics_head);
            tvBasicsTimeTestPaper = (TextView) holder.findViewById(R.id.test_paper_tv_basics);
            tvBasicsTimeTestPaperNext = (ImageView) holder.findViewById(R.id.test_paper_tv_basics_next);

            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemTestPaper
                    .getLayoutParams();

            // The last row gets a 12dp right margin and every other row 0; both cases are set
            // because recycled views keep their old layout params.
            if (isLastPosition(position)) {
                layoutParams.rightMargin = (int) DeviceUtil.dpToPx(itemTestPaper.getContext(), 12);
            } else {
                layoutParams.rightMargin = 0;
            }

            int canUseNum = t.getCanUseNum();
            tvBasicsTimeTestPaper.setText("");

            testPaperCanUseNum = canUseNum;

            // Shows the count followed by the remain-cards string, e.g. 3 gives "3" plus that
            // text.
            tvBasicsTimeTestPaper.setText(canUseNum + mContext.getString(R.string.main_user_test_paper_remain_cards_number));
            tvBasicsTimeTestPaper.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
            // The not-opened background, icon and gray text color set here are replaced a few
            // statements later by the opened ones, so every test-paper row ends with the opened
            // look.
            itemTestPaper.setBackgroundResource(R.drawable.bg_test_paper_not_opened);

            ivTestPaper.setImageResource(R.drawable.icon_test_paper_not_opened_tv);
            // The head text stays hidden for every test-paper row.
            tvBasicsTimeTestPaperHead.setVisibility(View.GONE);
            tvBasicsTimeTestPaper.setTextColor(ContextCompat.getColor(ContextManager
                    .getContext(), R.color.common_color_637183));
            itemTestPaper.setBackgroundResource(R.drawable.bg_test_paper_opened);
            ivTestPaper.setImageResource(R.drawable.icon_test_paper_open_tv);
            tvBasicsTimeTestPaper.setTextColor(ContextCompat.getColor(ContextManager
                    .getContext(), R.color.common_color_083C99));
        } else if (itemViewType == TYPE_1) {
            //答疑卡
            SOLVE_PROBLEMS_TYPE_BUTTON = 10000;
            itemSolveProblems = (RelativeLayout) holder.findViewById(R.id.item_solve_problems);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemSolveProblems
                    .getLayoutParams();
            if (isLastPosition(position)) {
                layoutParams.rightMargin = (int) DeviceUtil.dpToPx(itemSolveProblems.getContext(), 12);
            } else {
                layoutParams.rightMargin = 0;
            }
            ivSolveProblems = (ImageView) holder.findViewById(R.id.iv_solve_problems);
            tvBasicsTimeSolveProblems = (TextView) holder.findViewById(R.id.solve_problems_tv_basics);
            // As for test papers, the not-opened styling and explain text are set first; the
            // opened styling then replaces them, and the expiry text below may replace the explain
            // text.
            itemSolveProblems.setBackgroundResource(R.drawable.bg_solve_problems_not_opened);
            ivSolveProblems.setImageResource(R.drawable.icon_solve_problems_ont_opened_tv);
            tvBasicsTimeSolveProblems.setText(mContext.getResources().getString(R.string.main_user_equity_explain));
            tvBasicsTimeSolveProblems.setTextColor(ContextCompat.getColor(ContextManager
                    .getContext(), R.color.common_color_637183));
            itemSolveProblems.setBackgroundResource(R.drawable.bg_solve_problems_opened);
            ivSolveProblems.setImageResource(R.drawable.icon_solve_problems_open_tv);
            tvBasicsTimeSolveProblems.setTextColor(ContextCompat.getColor(ContextManager
                    .getContext(), R.color.common_color_027474));
            int serviceExpiredTime = t.getServiceExpiredTime();
            int remainDays = t.getRemainDays();
            // serviceExpiredTime is in seconds; multiplying by 1000L gives milliseconds in long
            // arithmetic before formatting as "yyyy-MM-dd".
            String s = TimeUtil.longToString(serviceExpiredTime * 1000L, "yyyy-MM-dd");
            // Set to 10001 for every solving row, whatever remainDays holds.
            SOLVE_PROBLEMS_TYPE_BUTTON = 10001;
            // Above 7, e.g. 10, shows the formatted date plus the expire string; 1 to 7, e.g. 5,
            // shows the surplus string, "5" and the day string; 0 shows due today; a negative
            // value keeps the explain text set above.
            if (remainDays > 7) {
                tvBasicsTimeSolveProblems.setText(s + mContext.getString(R.string.main_user_equity_expire));
                tvBasicsTimeSolveProblems.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
            } else if (remainDays <= 7 && remainDays > 0) {
                tvBasicsTimeSolveProblems.setText(mContext.getString(R.string.main_user_equity_surplus) + remainDays + mContext.getString(R.string.main_user_equity_day));
                tvBasicsTimeSolveProblems.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
            } else if (remainDays == 0) {
                tvBasicsTimeSolveProblems.setText(mContext.getString(R.string.main_user_equity_due_today));
                tvBasicsTimeSolveProblems.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
            }
        }
    }

    /**
     * 文字过多使用省略号显示
     *
     * @param string
     * @param size
     */
    public String textSize(String string, int size) {

        // Keeps size - 1 characters and adds "...", so "abcdef" with size 4 gives "abc..."; a
        // string exactly size long is returned unchanged, and size 0 with a non-empty string
        // throws StringIndexOutOfBoundsException.
        if (string.length() > size) {
            return string.substring(0, (size - 1)) + "...";
        }
        return string;
    }

    public void setOnClickItemButtonListener(OnClickItemButtonListener onClickItemButtonListener) {
        this.onClickItemButtonListener = onClickItemButtonListener;
    }

    public interface OnClickItemButtonListener {
        /**
         * Receives the row type, position and three integer codes describing the clicked button.
         */
        void onItemButtonClick(int type, int position, int definition, int showViewBackType, int callbackType);
    }
}
