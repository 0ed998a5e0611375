package com.evrirex.parentsmeeting.modules.xesmall.activity.page;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.item.PrePaidCardEmptyItem;
import com.evrirex.parentsmeeting.modules.xesmall.activity.item.PrePaidCardFooterItem;
import com.evrirex.parentsmeeting.modules.xesmall.activity.item.PrePaidCardItem;
import com.evrirex.parentsmeeting.modules.xesmall.entity.PrePaidCardEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.PrePainCardSetEntity;
import com.evrirex.ui.adapter.RCommonAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The prepaid card panel of the order confirm page. It lists the student's prepaid cards (balances
 * in fen), lets usable cards be checked until their balances cover the amount to pay, and on
 * confirm hands back the number of cards, their total balance, their card numbers (comma joined)
 * and the checked set. Cards already checked on the page (same card number) start checked. Once
 * the checked cards cover the amount, the other cards show as exceeding; a card with no balance
 * shows as insufficient.
 */
public class PrePaidCardPager {

    private final Context mContext;
    /** Amount to pay in fen, before any prepaid card. */
    private final int payAmount;
    private final PrePaidCardCloseListener closeListener;
    private final List<PrePaidCardEntity> cardList = new ArrayList<>();
    private final Set<PrePaidCardEntity> checkedSet = new HashSet<>();
    private RCommonAdapter<PrePaidCardEntity> adapter;
    private PopupWindow mPopup;
    private boolean isConfirm;

    public PrePaidCardPager(Context context, PrePainCardSetEntity data, int payAmount,
                            Set<PrePaidCardEntity> checkedCards, PrePaidCardCloseListener closeListener) {
        this.mContext = context;
        this.payAmount = payAmount;
        this.closeListener = closeListener;
        Set<String> checkedNumbers = new HashSet<>();
        if (checkedCards != null) {
            for (PrePaidCardEntity card : checkedCards) {
                checkedNumbers.add(card.getCardNumber());
            }
        }
        setCards(data, checkedNumbers);
    }

    private void setCards(PrePainCardSetEntity data, Set<String> checkedNumbers) {
        cardList.clear();
        checkedSet.clear();
        List<PrePaidCardEntity> cards = data != null ? data.getCardList() : null;
        if (cards != null) {
            for (PrePaidCardEntity card : cards) {
                if (card == null) {
                    continue;
                }
                card.setItemType(PrePaidCardEntity.NORMAL_TYPE);
                boolean checked = checkedNumbers.contains(card.getCardNumber()) && card.getBalance() > 0;
                card.setChecked(checked);
                if (checked) {
                    checkedSet.add(card);
                }
                cardList.add(card);
            }
        }
        PrePaidCardEntity extra = new PrePaidCardEntity();
        extra.setItemType(cardList.isEmpty() ? PrePaidCardEntity.EMPTY_TYPE : PrePaidCardEntity.FOOTER_TYPE);
        cardList.add(extra);
        updateValueStatus();
    }

    private int getCheckedTotal() {
        int total = 0;
        for (PrePaidCardEntity card : checkedSet) {
            total += card.getBalance();
        }
        return total;
    }

    private void updateValueStatus() {
        boolean covered = getCheckedTotal() >= payAmount;
        for (PrePaidCardEntity card : cardList) {
            if (card.getItemType() != PrePaidCardEntity.NORMAL_TYPE) {
                continue;
            }
            if (card.isChecked()) {
                card.setValueStatus(PrePaidCardEntity.NORMAL_VALUE_STATUS);
            } else if (card.getBalance() <= 0) {
                card.setValueStatus(PrePaidCardEntity.ZERO_VALUE_STATUS);
            } else if (covered) {
                card.setValueStatus(PrePaidCardEntity.EXCESS_VALUE_STATUS);
            } else {
                card.setValueStatus(PrePaidCardEntity.NORMAL_VALUE_STATUS);
            }
        }
    }

    private final PrePaidCardItem.PrePaidCardClickListener cardClickListener = new PrePaidCardItem.PrePaidCardClickListener() {
        @Override
        public void onPrePaidCardClick(int position) {
            if (position < 0 || position >= cardList.size()) {
                return;
            }
            PrePaidCardEntity card = cardList.get(position);
            if (card.getItemType() != PrePaidCardEntity.NORMAL_TYPE
                    || card.getValueStatus() != PrePaidCardEntity.NORMAL_VALUE_STATUS) {
                return;
            }
            card.setChecked(!card.isChecked());
            if (card.isChecked()) {
                checkedSet.add(card);
            } else {
                checkedSet.remove(card);
            }
            updateValueStatus();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    };

    private View createView() {
        FrameLayout root = new FrameLayout(mContext);
        root.setBackgroundColor(Color.parseColor("#80000000"));
        LinearLayout panel = new LinearLayout(mContext);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        int height = mContext.getResources().getDisplayMetrics().heightPixels * 4 / 5;
        FrameLayout.LayoutParams panelParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        panelParams.gravity = Gravity.BOTTOM;
        root.addView(panel, panelParams);

        RecyclerView recyclerView = new RecyclerView(mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new RCommonAdapter<>(mContext, cardList);
        adapter.addItemViewDelegate(new PrePaidCardItem(mContext, cardClickListener));
        adapter.addItemViewDelegate(new PrePaidCardFooterItem(mContext));
        adapter.addItemViewDelegate(new PrePaidCardEmptyItem(mContext));
        recyclerView.setAdapter(adapter);
        panel.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        TextView tvConfirm = new TextView(mContext);
        tvConfirm.setText("确定");
        tvConfirm.setGravity(Gravity.CENTER);
        tvConfirm.setTextColor(Color.WHITE);
        tvConfirm.setBackgroundColor(Color.parseColor("#FF5E50"));
        int buttonHeight = (int) (48 * mContext.getResources().getDisplayMetrics().density);
        panel.addView(tvConfirm, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, buttonHeight));
        tvConfirm.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                isConfirm = true;
                dismiss();
            }
        });
        // A tap on the dimmed area closes the panel without changing the selection.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        panel.setClickable(true);
        return root;
    }

    public void show(View anchor) {
        isConfirm = false;
        mPopup = new PopupWindow(createView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopup.setBackgroundDrawable(mContext.getResources().getDrawable(R.color.transparent));
        mPopup.setFocusable(true);
        mPopup.setOutsideTouchable(false);
        mPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (closeListener == null) {
                    return;
                }
                if (isConfirm) {
                    StringBuilder cardIds = new StringBuilder();
                    for (PrePaidCardEntity card : checkedSet) {
                        if (cardIds.length() > 0) {
                            cardIds.append(",");
                        }
                        cardIds.append(card.getCardNumber());
                    }
                    closeListener.onPrePaidCardClose(checkedSet.size(), getCheckedTotal(), cardIds.toString(),
                            new HashSet<>(checkedSet));
                }
                closeListener.onDismiss();
            }
        });
        mPopup.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    public boolean isShowing() {
        return mPopup != null && mPopup.isShowing();
    }

    public void dismiss() {
        if (mPopup != null && mPopup.isShowing()) {
            mPopup.dismiss();
        }
    }

    /** New card data while the panel is open; the checked cards stay checked by card number. */
    public void refreshData(PrePainCardSetEntity data) {
        Set<String> checkedNumbers = new HashSet<>();
        for (PrePaidCardEntity card : checkedSet) {
            checkedNumbers.add(card.getCardNumber());
        }
        setCards(data, checkedNumbers);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public interface PrePaidCardCloseListener {
        void onDismiss();

        void onPrePaidCardClose(int selectCount, int cardTotalPrice, String cardId, Set<PrePaidCardEntity> set);
    }
}
