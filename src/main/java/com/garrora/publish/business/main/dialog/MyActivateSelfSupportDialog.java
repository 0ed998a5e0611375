/*
 * Builds and shows an activation-success popup with a swipeable pager of book cover images, a page
 * counter with previous and next arrows, a success line or reward amount, and a bottom button.
 * Callers construct it, optionally set isFromLoad, then call initData, which creates the
 * BaseDialog, inflates the layout, wires every view and shows it. dialogDismiss closes it
 * afterwards. The pager adapter, the page-change listener and both arrow handlers all read the
 * same bookUrls list, so their counts agree. Pressing the bottom button, or letting the
 * three-second countdown run out, calls BtnClickListener.textBtnClick and then dismisses the
 * dialog.
 */
package com.garrora.publish.business.main.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.garrora.publish.business.main.R;
import com.garrora.publish.business.main.bean.BookMyRewakeResultBean;
import com.garrora.publish.common.dialog.BaseDialog;
import com.garrora.publish.common.views.IScrollViewPager;
import com.garrora.publish.common.views.RoundRect;
import com.garrora.publish.lib.img.ImageLoadingUtil;

import java.util.List;

public class MyActivateSelfSupportDialog {
    private Context context;
    private BtnClickListener btnClick;
    private String title;
    private String imgUrl;
    private String textNumBooks;
    private String textActivateSuccess;
    private int isHaveMoney;
    private int moneyNum;
    private String bottomBtnText;
    private BaseDialog dialog;
    private CountDownTimer countDownTimer;
    private AppCompatTextView tvSimpleContent;
    /**
     * Read only by initData, so set it before that call. With at most one book, true starts the
     * auto-continue countdown and false shows the go-study button text.
     */
    public boolean isFromLoad = false;

    /**
     * Cover images for the pager. Its size drives the page count, the counter text, and whether
     * the arrows or the countdown path are used.
     */
    private List<BookMyRewakeResultBean.BindItemDTO> bookUrls;


    public MyActivateSelfSupportDialog(Context context, String title, String imgUrl, String textNumBooks,
                                       String textActivateSuccess, int isHaveMoney, int moneyNum,
                                       String bottomBtnText, BtnClickListener btndClick1) {
        this.context = context;
        this.title = title;
        this.textNumBooks = textNumBooks;
        this.textActivateSuccess = textActivateSuccess;
        this.isHaveMoney = isHaveMoney;
        this.moneyNum = moneyNum;
        this.bottomBtnText = bottomBtnText;
        this.imgUrl = imgUrl;
        this.btnClick = btndClick1;
    }

    /**
     * Sets only the fields that initData reads for the pager, the reward and the callback; the
     * text fields stay null.
     */
    public MyActivateSelfSupportDialog(Context context, List<BookMyRewakeResultBean.BindItemDTO> bindItemDTO,
                                       int moneyNum, BtnClickListener btndClick1) {
        this.context = context;
        this.bookUrls = bindItemDTO;
        this.moneyNum = moneyNum;
        this.btnClick = btndClick1;
    }

    /**
     * 关闭Dialog
     */
    public void dialogDismiss() {
        // dialog is created by initData, so calling this earlier does nothing.
        if (dialog == null) {
            return;
        }
        dialog.dismiss();
    }

    public void initData() {
        dialog = new BaseDialog(context, R.style.CommonRemindDialog);
        @SuppressLint("InflateParams") View view = View.inflate(context, R.layout.my_activate_self_support_dialog, null);
        dialog.setContentView(view);
        // Both window dimensions are set to wrap the inflated layout's content.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        ImageView closeIcon = view.findViewById(R.id.activate_self_support_close_dialog);
        closeIcon.setOnClickListener(v -> dialog.dismiss());
        tvSimpleContent = view.findViewById(R.id.tv_connect_detail);
        IScrollViewPager imgBookUrlViewPage = view.findViewById(R.id.activate_self_support_photo);
        // Keeps one page on each side of the current one attached. Pages further away go through
        // destroyItem and are rebuilt by instantiateItem when swiped back.
        imgBookUrlViewPage.setOffscreenPageLimit(1);
        imgBookUrlViewPage.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return bookUrls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Each page is a new RoundRect that shows the drawable placeholder until the cover
                // loads. The view itself is the key object that isViewFromObject compares by
                // identity.
                RoundRect roundRect = new RoundRect(context);
                roundRect.setScaleType(ImageView.ScaleType.FIT_XY);
                ImageLoadingUtil.loadImg(context, bookUrls.get(position).getImage(), R.drawable.bg_activate_dialog_book, roundRect);
                container.addView(roundRect);
                return roundRect;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });


        /*
         * 绘本个数大于1时让翻页控件可见
         */
        TextView tvNumBooks = view.findViewById(R.id.activate_self_support_num_books);
        ImageView backLeft = view.findViewById(R.id.iv_back_left);
        ImageView backRight = view.findViewById(R.id.iv_back_right);
        // The counter and arrows appear only for two or more books; for example, with 3 books the
        // counter starts at 1/3.
        if (bookUrls.size() > 1) {
            tvNumBooks.setText("1/" + bookUrls.size());
            //意图:删除前一页与后一页图标

            int currentItem = imgBookUrlViewPage.getCurrentItem();
            if (currentItem == 0) {
                backLeft.setVisibility(View.GONE);
                backRight.setVisibility(View.VISIBLE);
            } else if (currentItem == bookUrls.size() - 1) {
                backLeft.setVisibility(View.VISIBLE);
                backRight.setVisibility(View.GONE);
            } else {
                backLeft.setVisibility(View.VISIBLE);
                backRight.setVisibility(View.VISIBLE);
            }
        } else {
            tvNumBooks.setVisibility(View.GONE);
            backLeft.setVisibility(View.GONE);
            backRight.setVisibility(View.GONE);
        }

        imgBookUrlViewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The counter is hidden when there is a single book, so it is updated only while
                // visible. Position is 0-based, so position 1 of 3 shows 2/3.
                if (tvNumBooks.getVisibility() == View.VISIBLE) {
                    tvNumBooks.setText((position + 1) + "/" + bookUrls.size());
                }
                //意图:翻页控件在第一页和最后一页删除前一页与后一页图标
                if (position == 0) {
                    backLeft.setVisibility(View.GONE);
                    backRight.setVisibility(View.VISIBLE);
                } else if (position == bookUrls.size() - 1) {
                    backLeft.setVisibility(View.VISIBLE);
                    backRight.setVisibility(View.GONE);
                } else {
                    backLeft.setVisibility(View.VISIBLE);
                    backRight.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        backLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int currentItem = imgBookUrlViewPage.getCurrentItem();
                // The guard keeps the index at 0 or above. setCurrentItem fires onPageSelected,
                // which updates the counter and the arrows.
                if (currentItem > 0) {
                    imgBookUrlViewPage.setCurrentItem(--currentItem);
                }
            }
        });

        backRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imgBookUrlViewPage == null || imgBookUrlViewPage.getAdapter() == null) {
                    return;
                }
                int currentItem = imgBookUrlViewPage.getCurrentItem();
                // The adapter count equals bookUrls.size(), so the last valid index is count - 1.
                // For example, with 3 books a click while on index 2 does nothing.
                if (currentItem < imgBookUrlViewPage.getAdapter().getCount() - 1) {
                    imgBookUrlViewPage.setCurrentItem(++currentItem);
                }
            }
        });

        /*
         * 激活成功字样和金额
         */
        TextView tvSuccessTip1 = view.findViewById(R.id.activate_self_support_success_tv1);
        //金额
        LinearLayout layoutSuccessAward = view.findViewById(R.id.activate_self_support_success_lin2);
        TextView tvSuccessTip2 = view.findViewById(R.id.activate_self_support_success_tv2);
        TextView tvSuccessNum = view.findViewById(R.id.activate_self_support_success_num_tv2);
        // A positive amount shows the award row with the number. Zero or less shows only the plain
        // success text.
        if (moneyNum > 0) {
            tvSuccessTip1.setVisibility(View.GONE);
            layoutSuccessAward.setVisibility(View.VISIBLE);
            tvSuccessTip2.setText(context.getResources().getString(R.string.main_user_activation_succeed_award));
            tvSuccessNum.setText(moneyNum + "");
        } else {
            tvSuccessTip1.setVisibility(View.VISIBLE);
            tvSuccessTip1.setText(context.getResources().getString(R.string.main_user_activation_succeed));
            layoutSuccessAward.setVisibility(View.GONE);
        }


        /*
         * 底部按钮文案与倒计时
         */
        TextView tvBtnDialog = view.findViewById(R.id.activate_self_support_btn_dialog);
        // With several books the button shows the look-at-books label and no countdown runs.
        if (bookUrls.size() > 1) {
            tvSimpleContent.setVisibility(View.GONE);
            tvBtnDialog.setText(context.getResources().getString(R.string.main_user_activation_succeed_look_books));
        } else {
            boolean fromLoad = isFromLoad;
            // This path forces the award row visible even when moneyNum is 0, overriding the
            // choice made just above.
            if (fromLoad) {
                tvSuccessTip1.setVisibility(View.GONE);
                tvSimpleContent.setVisibility(View.VISIBLE);
                layoutSuccessAward.setVisibility(View.VISIBLE);
                tvSuccessTip2.setText(context.getResources().getString(R.string.main_user_activation_succeed_award));
                tvSuccessNum.setText(moneyNum + "");
                // A three-second timer that ticks each second. millisUntilFinished is truncated to
                // whole seconds and one is added: about 2999 ms gives 3, 1999 gives 2 and 999
                // gives 1. The button therefore counts down 3, 2, 1 before onFinish runs.
                countDownTimer = new CountDownTimer(3000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        int second = (int) (millisUntilFinished / 1000);
                        tvBtnDialog.setText(String.format("%d%s", second + 1,
                                context.getString(R.string.wx_dialog_auto_go)));
                    }

                    @Override
                    public void onFinish() {
                        // Auto-continue calls the same listener as a button press, then closes the
                        // dialog.
                        btnClick.textBtnClick();
                        dialog.dismiss();
                    }
                }.start();
            } else {
                tvSimpleContent.setVisibility(View.GONE);
                tvBtnDialog.setText(context.getResources().getString(R.string.main_user_activation_succeed_go_study));
            }
        }
        /*
         * 点击区域
         */
        tvBtnDialog.setOnClickListener(v -> {
            btnClick.textBtnClick();
            // Cancelling stops onFinish from firing later and calling textBtnClick a second time
            // after a manual press. countDownTimer is null when no countdown was started.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            dialog.dismiss();
        });
    }


    /**
     * Callback for a bottom-button press or countdown expiry; the dialog dismisses itself right
     * after calling it.
     */
    public interface BtnClickListener {
        void textBtnClick();
    }
}
