package com.evrirex.parentsmeeting.modules.livebusiness.basequestion.view.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.base.live.framework.livelogger.DLLogger;
import com.evrirex.base.live.framework.livelogger.DLLoggerToDebug;
import com.evrirex.parentsmeeting.modules.livebusiness.R;

/**
 * One input box per blank on the answer board. What is typed goes into the answer array at the
 * blank's position (the array the view passed in) and the change listener hears of it; touching a box
 * tells the click listener, which raises the keyboard panel over it.
 */
public class QuestionWriteBlankAdapter extends RecyclerView.Adapter<WriteBlankHolder> {
    public interface OnTextChangedListener {
        void onTextChanged();
    }

    public interface OnEditClickListener {
        void onEditClick(EditText editText);
    }

    private final String[] userAnswers;
    private final OnTextChangedListener textChangedListener;
    private final OnEditClickListener editClickListener;
    private final View panelView;
    private final DLLoggerToDebug mLogtf;

    public QuestionWriteBlankAdapter(String[] userAnswers, OnTextChangedListener textChangedListener,
                                     OnEditClickListener editClickListener, View panelView, DLLogger dlLogger) {
        this.userAnswers = userAnswers;
        this.textChangedListener = textChangedListener;
        this.editClickListener = editClickListener;
        this.panelView = panelView;
        this.mLogtf = new DLLoggerToDebug(dlLogger, "QuestionWriteBlankAdapter");
    }

    public String[] getUserAnswers() {
        return userAnswers;
    }

    @NonNull
    @Override
    public WriteBlankHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_business_question_writeblank_item, parent, false);
        return new WriteBlankHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final WriteBlankHolder holder, int position) {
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
                if (textChangedListener != null) {
                    textChangedListener.onTextChanged();
                }
            }
        };
        holder.editText.addTextChangedListener(holder.watcher);
        holder.editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mLogtf.d("blank focus:" + holder.getAdapterPosition());
                    if (editClickListener != null) {
                        editClickListener.onEditClick(holder.editText);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return userAnswers != null ? userAnswers.length : 0;
    }
}
