/*
 * Shows two membership-card tiles in a RecyclerView: position 0 is the test paper card and
 * position 1 is the question card, each drawn in a not-opened, opened or expired look. setData
 * supplies per-card status entries and setDataConfig supplies optional description texts, and each
 * call rebinds the list. Every onBindData first captures that position's views into shared fields
 * and applies defaults, then runs initCardConfig and initCardData. Those two methods write to the
 * views of both cards through the fields. They also set the status codes 10000, 10001 and 10002
 * that the button listeners report when tapped.
 */
package com.garrora.publish.business.main.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.publish.business.main.R;
import com.garrora.publish.business.main.bean.BookMyCardServiceStatusBean;
import com.garrora.publish.business.main.bean.BookMyCardServiceStatusConfigBean;
import com.garrora.publish.common.adapter.BaseRecycleViewAdapter;
import com.garrora.publish.framework.base.ContextManager;
import com.garrora.publish.framework.utils.ScreenUtil;
import com.garrora.publish.framework.utils.TimeUtil;

public class MyCardRecyclerViewAdapter extends BaseRecycleViewAdapter {

    // 一些配置
    private ConstraintLayout itemTestPaper;
    /**
     * These view fields hold the views from the most recent bind of each card type, and
     * initCardConfig and initCardData write to both cards through them whichever position is being
     * bound.
     */
    private RelativeLayout itemSolveProblems;
    private ImageView ivTestPaper;
    private ImageView ivSolveProblems;
    private TextView btnSolveProblems;
    private TextView btnTestPaper;
    private TextView tvBasicsTimeTestPaperHead;
    private TextView tvBasicsTimeTestPaper;
    private TextView tvBasicsTimeSolveProblems;
    private ImageView tvBasicsTimeTestPaperNext;
    /**
     * Read by the description click lambdas when they run, not when they are created, so a later
     * setData changes the page an existing listener opens.
     */
    private String paperDetailUrl;

    // type
    private int SOLVE_PROBLEMS_TYPE_BUTTON = 10000;   //提问卡10000未开通  10001已开通未过期  10002已过期
    private int TEST_PAPER_TYPE_BUTTON = 10000;       //试卷卡10000未开通  10001已开通  10002已过期
    /**
     * Set from every list entry in initCardData, so the last entry processed wins; it is passed to
     * the click callback as its isNewUser argument.
     */
    private int userEquityType;

    private Context mContext;

    private OnClickItemButtonListener onClickItemButtonListener;

    /**
     * View type constants; getItemViewType maps position 0 and position 1 to the first two of
     * them.
     */
    private final int TYPE_0 = 0;
    private final int TYPE_1 = 1;
    private final int TYPE_2 = 2;

    /**
     * Starts as an empty bean so binding before setData has an object; initCardData treats a null
     * bean, a null list and an empty list alike and draws both cards as not opened.
     */
    private BookMyCardServiceStatusBean statusBeanList = new BookMyCardServiceStatusBean();
    private int testPaperCanUseNum = 0;


    /**
     * initCardConfig falls back to built-in string resources when this is null or has no card
     * descriptions.
     */
    private BookMyCardServiceStatusConfigBean bookMyCardServiceStatusConfigList = new BookMyCardServiceStatusConfigBean();


    public MyCardRecyclerViewAdapter(Context context) {
        mContext = context;
    }

    /**
     * notifyDataSetChanged triggers a rebind, which reruns initCardConfig and initCardData with
     * the new status entries.
     */
    public void setData(BookMyCardServiceStatusBean statusBeanList) {
        this.statusBeanList = statusBeanList;
        notifyDataSetChanged();
    }

    public void setDataConfig(BookMyCardServiceStatusConfigBean bookMyCardServiceStatusConfigList) {
        this.bookMyCardServiceStatusConfigList = bookMyCardServiceStatusConfigList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemLayout(int viewType) {
        // Any type other than TYPE_0 falls through to the question card layout, including types
        // from positions past 1.
        if (viewType == TYPE_0) {
            return R.layout.item_my_card_view_test_paper;
        } else if (viewType == TYPE_1) {
            return R.layout.item_my_card_view_solving_problems;
        }
        return R.layout.item_my_card_view_solving_problems;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {       //item的顺序 按照试卷卡 提问卡的顺序显示
            return TYPE_0;
        } else if (position == 1) {
            return TYPE_1;
        }
        // Positions past 1 get the base class type, so onBindData binds neither card branch for
        // them but still runs both init methods.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindData(final int position, ItemViewHolder helper) {
        // The type is recomputed from the position here rather than taken from the holder, so it
        // follows the fixed position-to-card mapping above.
        int itemViewType = getItemViewType(position);
        if (itemViewType == TYPE_0) {
            // The code is reset before initCardConfig runs, so on a position-0 bind the
            // description is chosen as if the card were not opened; initCardData then sets the
            // real code from the list.
            TEST_PAPER_TYPE_BUTTON = 10000;
            itemTestPaper = helper.findViewById(R.id.item_test_paper);
            ivTestPaper = helper.findViewById(R.id.iv_test_paper);
            tvBasicsTimeTestPaperHead = helper.findViewById(R.id.test_paper_tv_basics_head);
            tvBasicsTimeTestPaper = helper.findViewById(R.id.test_paper_tv_basics);
            tvBasicsTimeTestPaperNext = helper.findViewById(R.id.test_paper_tv_basics_next);
            btnTestPaper = helper.findViewById(R.id.test_paper_tv_go_open);
            //试卷卡默认数据配置
            {
                btnTestPaper.setVisibility(View.VISIBLE);
                itemTestPaper.setBackgroundResource(R.drawable.bg_test_paper_not_opened);
                ivTestPaper.setImageResource(R.drawable.icon_test_paper_not_opened_tv);
                btnTestPaper.setText(mContext.getString(R.string.main_user_equity_open_card));
                btnTestPaper.setTextColor(ContextCompat.getColor(ContextManager.getContext(), R.color.common_color_0a131e));
                tvBasicsTimeTestPaperHead.setVisibility(View.GONE);
                tvBasicsTimeTestPaper.setTextColor(ContextCompat.getColor(ContextManager.getContext(), R.color.common_color_637183));
                ((RecyclerView.LayoutParams) itemTestPaper.getLayoutParams()).leftMargin = ScreenUtil.dip2px(mContext, 16.0F);

            }
            // The listener reads the status fields when it is tapped, so it reports the codes left
            // by the latest initCardData rather than the values at bind time.
            btnTestPaper.setOnClickListener(new View.OnClickListener() {//点击item按钮
                @Override
                public void onClick(View v) {
                    if (v == null || onClickItemButtonListener == null) {
                        return;
                    }
                    onClickItemButtonListener.onItemButtonClick(position, SOLVE_PROBLEMS_TYPE_BUTTON, TEST_PAPER_TYPE_BUTTON,
                            userEquityType, testPaperCanUseNum);    //userEquityType 用户权益状态  testPaperCanUseNum试卷可用量
                }
            });
        } else if (itemViewType == TYPE_1) {
            // Resetting this to 10000 makes the question card start from not opened on each bind
            // until initCardData finds an entry for it.
            SOLVE_PROBLEMS_TYPE_BUTTON = 10000;
            itemSolveProblems = helper.findViewById(R.id.item_solve_problems);
            ivSolveProblems = helper.findViewById(R.id.iv_solve_problems);
            tvBasicsTimeSolveProblems = helper.findViewById(R.id.solve_problems_tv_basics);
            btnSolveProblems = helper.findViewById(R.id.solve_problems_tv_go_open);
            //配置提问卡默认数据
            {
                btnSolveProblems.setVisibility(View.VISIBLE);   //按钮  btnSolveProblems
                itemSolveProblems.setBackgroundResource(R.drawable.bg_solve_problems_not_opened);
                ivSolveProblems.setImageResource(R.drawable.icon_solve_problems_ont_opened_tv);
                btnSolveProblems.setText(mContext.getString(R.string.main_user_equity_open_card));
                btnSolveProblems.setTextColor(ContextCompat.getColor(ContextManager.getContext(), R.color.common_color_0a131e));
                tvBasicsTimeSolveProblems.setText(mContext.getResources().getString(R.string.main_user_equity_explain));    //说明
                tvBasicsTimeSolveProblems.setTextColor(ContextCompat.getColor(ContextManager.getContext(), R.color.common_color_637183));   //说明
                // The question card gets no left margin and a 12dp right margin, and the test
                // paper card gets a 16dp left margin.
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemSolveProblems.getLayoutParams();
                layoutParams.leftMargin = 0;
                layoutParams.rightMargin = ScreenUtil.dip2px(mContext, 12.0F);
            }
            btnSolveProblems.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v == null || onClickItemButtonListener == null) {
                        return;
                    }
                    // The question card button always passes 0 as the usable count, since only the
                    // test paper card tracks one.
                    onClickItemButtonListener.onItemButtonClick(position, SOLVE_PROBLEMS_TYPE_BUTTON, TEST_PAPER_TYPE_BUTTON,
                            userEquityType, 0);
                }
            });
        }
        // The order matters: initCardConfig chooses the test paper description from the code
        // already in the field, and initCardData runs afterwards and sets the code and the look.
        // initCardData does not set the description text for the not-opened or expired test paper
        // card, so that text always comes from initCardConfig. An expired description therefore
        // appears only when a later bind runs initCardConfig while the field still holds 10002.
        initCardConfig();
        initCardData();
    }

    //卡配置
    private void initCardConfig() {
        // Without config descriptions, only codes 10002 and 10000 change the text; with 10001 the
        // text set by initCardData stays.
        if (bookMyCardServiceStatusConfigList == null || bookMyCardServiceStatusConfigList.getCardDes() == null) {
            if (TEST_PAPER_TYPE_BUTTON == 10002) {//已过期
                tvBasicsTimeTestPaper.setText(mContext.getResources().getString(R.string.main_user_test_paper_have_expire));
            } else if (TEST_PAPER_TYPE_BUTTON == 10000) {//未开通
                tvBasicsTimeTestPaper.setText(mContext.getResources().getString(R.string.main_user_test_paper_explain));
            }
            return;
        }
        // If there is no paper card entry, nothing here changes the description, and whatever text
        // the view already had stays.
        if (bookMyCardServiceStatusConfigList.getCardDes().getPaperCard() != null){ //试卷卡权益状态未开通配置为试卷卡说明，已过期配置为过期说明
            String expireDes = bookMyCardServiceStatusConfigList.getCardDes().getPaperCard().getExpireDes();
            String noPermissionDes = bookMyCardServiceStatusConfigList.getCardDes().getPaperCard().getNoPermissionDes();
            if (TEST_PAPER_TYPE_BUTTON == 10002) {//已过期
                if (!TextUtils.isEmpty(expireDes)) {
                    // Config texts are cut by textSize to at most 20 characters including the
                    // ellipsis, and an empty config text falls back to the string resource.
                    tvBasicsTimeTestPaper.setText(textSize(expireDes, 20));

                } else {
                    tvBasicsTimeTestPaper.setText(mContext.getResources().getString(R.string.main_user_test_paper_have_expire));
                }
            } else if (TEST_PAPER_TYPE_BUTTON == 10000) {//未开通
                if (!TextUtils.isEmpty(noPermissionDes)) {
                    tvBasicsTimeTestPaper.setText(textSize(noPermissionDes, 20));
                } else {
                    tvBasicsTimeTestPaper.setText(mContext.getResources().getString(R.string.main_user_test_paper_explain));
                }
            }
        }
    }

    /**
     * For a 25-character text and size 20, the result is the first 19 characters plus "...", which
     * is 22 characters in total; a text of 20 characters or fewer is returned unchanged. Callers
     * here pass only texts that TextUtils.isEmpty has already rejected when empty.
     */
    public String textSize(String text,int size) {
        // 判断文本长度是否超过size
        if (text.length() > size) { // 截取前size-1个字符并追加省略号
            text = text.substring(0, (size -1)) + "...";
        }
        return text;
    }

    public void setOnClickItemButtonListener(OnClickItemButtonListener onClickItemButtonListener) {
        this.onClickItemButtonListener = onClickItemButtonListener;
    }

    /**
     * isNewUser receives the userEquityType field, and testPaperCanUseNum is the last usable count
     * seen for an opened test paper card.
     */
    public interface OnClickItemButtonListener {
        /**
         * @param position
         * @param solveProblemsTypeButton
         * @param testPaperTypeButton
         * @param isNewUser               用户权益状态
         * @param testPaperCanUseNum
         */
        void onItemButtonClick(int position, int solveProblemsTypeButton, int testPaperTypeButton, int isNewUser, int testPaperCanUseNum);
    }

    private void initCardData() {
        // With no entries, both codes return to 10000 and both cards get the not-opened look,
        // whichever position is being bound.
        if (statusBeanList == null || statusBeanList.getList() == null || statusBeanList.getList().size() <= 0) {
            SOLVE_PROBLEMS_TYPE_BUTTON = 10000;
            TEST_PAPER_TYPE_BUTTON = 10000;
            //试卷卡默认数据
            {
                itemTestPaper.setBackgroundResource(R.drawable.bg_test_paper_not_opened);
                ivTestPaper.setImageResource(R.drawable.icon_test_paper_not_opened_tv);
                btnTestPaper.setText(mContext.getString(R.string.main_user_equity_open_card));
                btnTestPaper.setTextColor(ContextCompat.getColor(ContextManager.getContext(), R.color.common_color_0a131e));
                tvBasicsTimeTestPaperHead.setVisibility(View.GONE);
                tvBasicsTimeTestPaper.setTextColor(ContextCompat.getColor(ContextManager.getContext(), R.color.common_color_637183));

            }

            //提问卡默认数据
            {
                itemSolveProblems.setBackgroundResource(R.drawable.bg_solve_problems_not_opened);
                ivSolveProblems.setImageResource(R.drawable.icon_solve_problems_ont_opened_tv);
                btnSolveProblems.setText(mContext.getString(R.string.main_user_equity_open_card));
                btnSolveProblems.setTextColor(ContextCompat.getColor(ContextManager.getContext(), R.color.common_color_0a131e));
                tvBasicsTimeSolveProblems.setText(mContext.getResources().getString(R.string.main_user_equity_explain));    //说明
                tvBasicsTimeSolveProblems.setTextColor(ContextCompat.getColor(ContextManager.getContext(), R.color.common_color_637183));   //说明


            }
            return;
        }
        // Each entry updates only the card its serviceType names; an entry with another
        // serviceType changes only userEquityType, and a later entry of the same type overwrites
        // an earlier one.
        for (int i = 0; i < statusBeanList.getList().size(); i++) {
            String serviceType = statusBeanList.getList().get(i).getServiceType();    //卡类型     提问卡1  试卷卡2
            int serviceExpiredTime = statusBeanList.getList().get(i).getServiceExpiredTime();    //试卷卡/提问卡过期时间 秒
            int canUseNum = statusBeanList.getList().get(i).getCanUseNum();    //试卷卡可用量
            // Multiplying by 1000L makes the product a long; an int product would overflow for any
            // value above 2,147,483 seconds.
            String expireDate = TimeUtil.longToString(serviceExpiredTime * 1000L, "yyyy-MM-dd");   //卡截止使用的日期
            userEquityType = statusBeanList.getList().get(i).getUserEquityType();     //当前用户权益状态
            int useStatus = statusBeanList.getList().get(i).getUseStatus();     //卡使用状态  0未开通  1有效（开通）  2失效（过期）
            int remainDays = statusBeanList.getList().get(i).getRemainDays();     //卡剩余天数
            if ("1".equals(serviceType)) {  //提问卡
                if (useStatus == 0) {  //提问卡未开通
                    SOLVE_PROBLEMS_TYPE_BUTTON = 10000;
                    itemSolveProblems.setBackgroundResource(R.drawable.bg_solve_problems_not_opened);
                    ivSolveProblems.setImageResource(R.drawable.icon_solve_problems_ont_opened_tv);
                    btnSolveProblems.setText(mContext.getString(R.string.main_user_equity_open_card));
                    btnSolveProblems.setTextColor(ContextCompat.getColor(ContextManager.getContext(), R.color.common_color_0a131e));
                    tvBasicsTimeSolveProblems.setText(mContext.getResources().getString(R.string.main_user_equity_explain));    //说明
                    tvBasicsTimeSolveProblems.setTextColor(ContextCompat.getColor(ContextManager.getContext(), R.color.common_color_637183));   //说明
                } else if (useStatus == 1) {      //提问卡已开通  剩余天数大于 7 天时显示“XXXX-XX-XX到期”
                    // An opened card with a non-positive expiry time matches no branch, so it
                    // keeps the code and look already applied.
                    if (serviceExpiredTime > 0) {
                        SOLVE_PROBLEMS_TYPE_BUTTON = 10001;
                        if (remainDays > 7) {
                            tvBasicsTimeSolveProblems.setText(expireDate + mContext.getString(R.string.main_user_equity_expire));
                            tvBasicsTimeSolveProblems.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                        } else if (remainDays <= 7 && remainDays > 0) {     //当权益剩余时间小于等于7天时显示
                            // With remainDays 3, the text is the surplus string, then "3", then
                            // the day string.
                            tvBasicsTimeSolveProblems.setText(mContext.getString(R.string.main_user_equity_surplus) +
                                    remainDays + mContext.getString(R.string.main_user_equity_day));
                            tvBasicsTimeSolveProblems.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                        } else if (remainDays == 0) {
                            tvBasicsTimeSolveProblems.setText(mContext.getString(R.string.main_user_equity_due_today));
                            tvBasicsTimeSolveProblems.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                        } else {
                            tvBasicsTimeSolveProblems.setText(mContext.getString(R.string.main_user_equity_due_past));
                            tvBasicsTimeSolveProblems.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                        }
                        // These opened-state colours and images apply in all four remainDays
                        // cases.
                        itemSolveProblems.setBackgroundResource(R.drawable.bg_solve_problems_opened);
                        ivSolveProblems.setImageResource(R.drawable.icon_solve_problems_open_tv);
                        btnSolveProblems.setText(mContext.getString(R.string.main_user_equity_go_Renew));
                        btnSolveProblems.setTextColor(ContextCompat.getColor(ContextManager.getContext(), R.color.common_color_027474));
                        tvBasicsTimeSolveProblems.setTextColor(ContextCompat.getColor(ContextManager.getContext(), R.color.common_color_027474));
                    }
                } else if (useStatus == 2) {//提问卡已过期
                    SOLVE_PROBLEMS_TYPE_BUTTON = 10002;
                    itemSolveProblems.setBackgroundResource(R.drawable.bg_solve_problems_not_opened);
                    ivSolveProblems.setImageResource(R.drawable.icon_solve_problems_ont_opened_tv);
                    btnSolveProblems.setText(mContext.getString(R.string.main_user_equity_go_Renew));   //去续费
                    btnSolveProblems.setTextColor(ContextCompat.getColor(ContextManager.getContext(), R.color.common_color_0a131e));
                    tvBasicsTimeSolveProblems.setText(mContext.getResources().getString(R.string.main_user_equity_have_expire));   //已过期
                    tvBasicsTimeSolveProblems.setTextColor(ContextCompat.getColor(ContextManager.getContext(), R.color.common_color_637183));
                }
            } else if ("2".equals(serviceType)) {  //试卷卡
                // canUseNum 0 wins over useStatus, so an expired card with no remaining uses gets
                // code 10000 and the not-opened look instead of 10002.
                if (useStatus == 0 || canUseNum == 0) {     //试卷卡未开通或没有可用量  展示“未开通”文本
                    TEST_PAPER_TYPE_BUTTON = 10000;
                    itemTestPaper.setBackgroundResource(R.drawable.bg_test_paper_not_opened);
                    ivTestPaper.setImageResource(R.drawable.icon_test_paper_not_opened_tv);
                    btnTestPaper.setText(mContext.getString(R.string.main_user_equity_open_card));   //开通
                    btnTestPaper.setTextColor(ContextCompat.getColor(ContextManager.getContext(), R.color.common_color_0a131e));
                    tvBasicsTimeTestPaperHead.setVisibility(View.GONE);
                    tvBasicsTimeTestPaperNext.setVisibility(View.GONE);
                    tvBasicsTimeTestPaper.setTextColor(ContextCompat.getColor(ContextManager.getContext(), R.color.common_color_637183));
                } else if (useStatus == 1 && canUseNum > 0) {    //试卷卡已生效并且有可用量
                    TEST_PAPER_TYPE_BUTTON = 10001;
                    // The URL comes from the bean as a whole, not from this entry, and the two
                    // listeners below open it in the web view route.
                    paperDetailUrl = statusBeanList.getVip_record_url();

                    tvBasicsTimeTestPaper.setOnClickListener((view) ->
                            ARouter.getInstance().build("/bookcommon/DsWebViewActivity").withString("web_url_load_key", paperDetailUrl).navigation());

                    tvBasicsTimeTestPaperNext.setOnClickListener((view) ->
                            ARouter.getInstance().build("/bookcommon/DsWebViewActivity").withString("web_url_load_key", paperDetailUrl).navigation());

                    // This is the only place testPaperCanUseNum is set, so it keeps the last
                    // opened count when later data has none.
                    testPaperCanUseNum = canUseNum;
                    tvBasicsTimeTestPaper.setText(canUseNum + mContext.getString(R.string.main_user_test_paper_remain_cards_number));   //试卷剩余  次
                    tvBasicsTimeTestPaper.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);

                    itemTestPaper.setBackgroundResource(R.drawable.bg_test_paper_opened);
                    ivTestPaper.setImageResource(R.drawable.icon_test_paper_open_tv);

                    tvBasicsTimeTestPaperNext.setVisibility(View.VISIBLE);
                    btnTestPaper.setText(mContext.getString(R.string.main_user_equity_go_Renew));   //去续费
                    btnTestPaper.setTextColor(ContextCompat.getColor(ContextManager.getContext(), R.color.common_color_083C99));
                    tvBasicsTimeTestPaperHead.setVisibility(View.GONE);
                    tvBasicsTimeTestPaper.setTextColor(ContextCompat.getColor(ContextManager.getContext(), R.color.common_color_083C99));
                } else if (useStatus == 2) { //卡已过期
                    TEST_PAPER_TYPE_BUTTON = 10002;
                    itemTestPaper.setBackgroundResource(R.drawable.bg_test_paper_not_opened);
                    ivTestPaper.setImageResource(R.drawable.icon_test_paper_not_opened_tv);
                    btnTestPaper.setText(mContext.getString(R.string.main_user_equity_go_Renew));   //去续费
                    btnTestPaper.setTextColor(ContextCompat.getColor(ContextManager.getContext(), R.color.common_color_0a131e));
                    tvBasicsTimeTestPaperHead.setVisibility(View.GONE);
                    tvBasicsTimeTestPaperNext.setVisibility(View.GONE);
                    tvBasicsTimeTestPaper.setTextColor(ContextCompat.getColor(ContextManager.getContext(), R.color.common_color_637183));
                }
            }
        }
    }
}
