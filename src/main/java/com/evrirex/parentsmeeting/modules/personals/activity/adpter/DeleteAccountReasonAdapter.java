/*
 * Lists delete-account reasons as single-choice rows. A row click unchecks the previous
 * checkedHolder and checks the clicked row. For a reason whose needContent is 1, it also opens a
 * text box whose length drives a counter and the callback. ClickCallBack receives whether the
 * current choice is complete: true for a reason that needs no text, or for one that has non-empty
 * text. setData and setClickCallback must be called before rows are bound or touched, because
 * binding reads the list and every listener calls the callback.
 */
package com.evrirex.parentsmeeting.modules.personals.activity.adpter;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.lib.frameutils.os.keyboard.SoftKeyBoardUtils;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.entity.DeleteAccountReasonEntity;

import java.util.List;

public class DeleteAccountReasonAdapter extends RecyclerView.Adapter<DeleteAccountReasonAdapter.MyViewHolder> {

    private List<DeleteAccountReasonEntity> list;
    private Context context;
    /**
     * Told whether the selection is complete, on each row click and on each change to the text
     * box.
     */
    private ClickCallBack callBack;
    /**
     * Holder of the single selected reason. It is null until the first row click, and only this
     * holder shows the checked icon. It is kept out of recycling so it stays bound to its reason.
     */
    private MyViewHolder checkedHolder;

    public DeleteAccountReasonAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<DeleteAccountReasonEntity> list) {
        this.list = list;
    }

    public void setClickCallback(ClickCallBack callback) {
        this.callBack = callback;
    }
    /**
     * Lets the screen read the chosen holder, for example its entity or getOtherReason(); it
     * returns null while nothing has been chosen.
     */
    public MyViewHolder getCheckedHolder() {
        return checkedHolder;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(context).inflate(R.layout.item_delete_account_reason, parent, false);
        return new MyViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        DeleteAccountReasonEntity entity = list.get(position);
        holder.tvContent.setText(entity.getContent());
        // The holder keeps its entity so the click listener and the selection handover below can
        // match entities by identity.
        holder.setEntity(entity);
        // When the selected reason is shown again in a new holder, that holder takes over the
        // selection and the typed text.
        if (null != checkedHolder && checkedHolder != holder && checkedHolder.getEntity() == entity) {
            holder.ivCheckBox.setImageResource(R.drawable.ic_personal_check_box_clicked);
            // Visibility is copied from the old holder, so the text box opens only if it was open
            // there.
            holder.clOtherReason.setVisibility(checkedHolder.clOtherReason.getVisibility());
            if (entity.getNeedContent() == 1) {
                // setText fires this holder's TextWatcher, so the counter and the callback are
                // updated for the carried-over text.
                holder.etOtherReason.setText(checkedHolder.getOtherReason());
            }
            // The pin moves to the new holder and the old one can be recycled again.
            checkedHolder.setIsRecyclable(true);
            holder.setIsRecyclable(false);
            checkedHolder = holder;
        }
    }

    @Override
    public int getItemCount() {
        return null == list ? 0 : list.size();
    }

    public interface ClickCallBack {
        void onItemClick(boolean canClick);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private ConstraintLayout clParent;
        private TextView tvContent;
        private ImageView ivCheckBox;
        private ConstraintLayout clOtherReason;
        private EditText etOtherReason;
        private TextView tvTextNumCount;
        private DeleteAccountReasonEntity entity;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            clParent = itemView.findViewById(R.id.cl_parent);
            tvContent = itemView.findViewById(R.id.tv_content);
            ivCheckBox = itemView.findViewById(R.id.iv_check_box);
            clOtherReason = itemView.findViewById(R.id.cl_other_reason);
            etOtherReason = itemView.findViewById(R.id.et_other_reason);
            tvTextNumCount = itemView.findViewById(R.id.tv_text_num_count);
            etOtherReason.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Example: typing "abc" shows "3/200" and reports true; clearing the box shows
                    // "0/200" and reports false.
                    int length = s.length();
                    tvTextNumCount.setText(length + "/200");
                    callBack.onItemClick(length > 0);

                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            clParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The old selection is undone first: its icon is reset, its text box is closed
                    // if it had one, and it is released back to recycling.
                    if (null != checkedHolder) {
                        checkedHolder.ivCheckBox.setImageResource(R.drawable.ic_personal_check_box_not_clicked);
                        if (checkedHolder.getEntity().getNeedContent() == 1) {
                            checkedHolder.clOtherReason.setVisibility(View.GONE);
                        }
                        checkedHolder.setIsRecyclable(true);
                    }
                    ivCheckBox.setImageResource(R.drawable.ic_personal_check_box_clicked);
                    checkedHolder = MyViewHolder.this;
                    // While pinned, this holder is not rebound to another position, so the checked
                    // icon and any typed text stay with this reason.
                    MyViewHolder.this.setIsRecyclable(false);
                    // Example: picking a reason with needContent 1 while its box is empty reports
                    // false; picking any other reason reports true. A non-text reason also hides
                    // the keyboard, which requires context to be an Activity.
                    if (entity.getNeedContent() == 1) {
                        clOtherReason.setVisibility(View.VISIBLE);
                    } else {
                        clOtherReason.setVisibility(View.GONE);
                        SoftKeyBoardUtils.hideKeyboard(((Activity) context));
                    }
                    //回调
                    callBack.onItemClick(entity.getNeedContent() != 1 || etOtherReason.getText().toString().length() > 0);
                }
            });
            etOtherReason.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // While a finger is down in the text box, the list is told not to intercept
                    // the touch, so dragging inside the box is not taken as a list scroll. On
                    // ACTION_UP the list can intercept again. Returning false lets the EditText
                    // still handle the event.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                    } else if (MotionEvent.ACTION_UP == event.getAction()) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    return false;
                }
            });
        }

        public void setEntity(DeleteAccountReasonEntity entity) {
            this.entity = entity;
        }
        public DeleteAccountReasonEntity getEntity() {
            return entity;
        }

        /**
         * Current text of the box; onBindViewHolder also uses it to carry typed text over to a new
         * holder.
         */
        public String getOtherReason(){
            return etOtherReason.getText().toString();
        }
    }
}
