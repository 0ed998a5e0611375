package com.evrirex.parentsmeeting.modules.livebusiness.business.question.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.business.question.QuestionLog;

import cn.dreamtobe.kpswitch.util.KeyboardUtil;

/**
 * One input box a blank. What is typed goes into the answer array at the blank's position (the
 * array the pager passed in), and the listener hears of every change. Touching a box brings up
 * the keyboard and tells the keyboard listener, so the pager can lift its panel over it.
 */
public class WriteBlankAdapter extends RecyclerView.Adapter<WriteBlankAdapter.WriteBlankHolder> {
    private boolean bigLivePrimarySchool;
    private String[] userAnswers;
    private WriteBlankListener listener;
    private KeyboardUtil.OnKeyboardShowingListener keyboardShowingListener;
    private View panelView;
    private String mInteractId;

    public WriteBlankAdapter(boolean bigLivePrimarySchool, String[] userAnswers, WriteBlankListener listener,
                             KeyboardUtil.OnKeyboardShowingListener keyboardShowingListener, View panelView) {
        this.bigLivePrimarySchool = bigLivePrimarySchool;
        this.userAnswers = userAnswers;
        this.listener = listener;
        this.keyboardShowingListener = keyboardShowingListener;
        this.panelView = panelView;
    }

    public void setmInteractId(String mInteractId) {
        this.mInteractId = mInteractId;
    }

    public String[] getUserAnswers() {
        return userAnswers;
    }

    @Override
    public WriteBlankHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(bigLivePrimarySchool ? R.layout.live_business_question_writeblank_item_xiaoxue : R.layout.live_business_question_writeblank_item, parent, false);
        return new WriteBlankHolder(view);
    }

    @Override
    public void onBindViewHolder(final WriteBlankHolder holder, int position) {
        // The watcher of the recycled view is taken off first, so setting the text does not write
        // it into another blank's slot.
        if (holder.watcher != null) {
            holder.editText.removeTextChangedListener(holder.watcher);
        }
        holder.editText.setText(userAnswers[position] == null ? "" : userAnswers[position]);
        holder.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                userAnswers[pos] = s.toString();
                if (listener != null) {
                    listener.onTextChanged();
                }
            }
        };
        holder.editText.addTextChangedListener(holder.watcher);
        holder.editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    QuestionLog.questionDebug(v.getContext(), mInteractId, "blank focus:" + holder.getAdapterPosition());
                    KeyboardUtil.showKeyboard(v);
                    if (panelView != null) {
                        panelView.setVisibility(View.VISIBLE);
                    }
                    if (keyboardShowingListener != null) {
                        keyboardShowingListener.onKeyboardShowing(true);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return userAnswers != null ? userAnswers.length : 0;
    }

    static class WriteBlankHolder extends RecyclerView.ViewHolder {
        final EditText editText;
        TextWatcher watcher;

        WriteBlankHolder(View view) {
            super(view);
            // The item layout's root view is the input box itself.
            editText = (EditText) view;
        }
    }
}
