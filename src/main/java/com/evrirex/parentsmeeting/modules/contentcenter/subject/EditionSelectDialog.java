/*
 * Shows the editions held in an EditionBean as a two-column grid of tappable labels and highlights
 * the one whose id matches selectedId. onCreate inflates the layout, limits the content height
 * with a layout listener, and attaches the adapter. onStart rebinds the rows so they reflect the
 * current selectedId. Tapping a row stores its id in the dialog's shared selectedId, passes the
 * item to OnSelectEditionListener when one is set, and then dismisses.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.subject;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.R;

import java.util.List;

public class EditionSelectDialog extends Dialog {

    private EditionBean mEdition;
    /**
     * Zero means no selection, because a row is highlighted only when selectedId is non-zero and
     * equals its edition id.
     */
    private int selectedId;
    private EditionAdapter editionAdapter;
    private OnSelectEditionListener onSelectEditionListener;

    public EditionSelectDialog(Context context, EditionBean edition) {
        super(context, R.style.Translucent_NoTitle);
        this.mEdition = edition;
    }

    public void setOnSelectEditionListener(OnSelectEditionListener onSelectEditionListener) {
        this.onSelectEditionListener = onSelectEditionListener;
    }

    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_subject_select_edition);

        RelativeLayout rlContent = findViewById(R.id.rl_content);
        // Example: screen height 2000, status bar 60, and 48dp at density 3 giving 144; then (2000
        // - 60 - 144) * 0.8 = 1436.8, which the cast truncates to 1436.
        int maxHeight = (int) ((XesScreenUtils.getScreenHeight() - XesBarUtils.getStatusBarHeight(getContext()) - XesDensityUtils.dp2px(48)) * 0.8);
        // The listener is never removed, so the height check runs on every layout pass of the
        // content.
        rlContent.getViewTreeObserver().addOnGlobalLayoutListener(new OnViewGlobalLayoutListener(rlContent, maxHeight));


        TextView tvTitle = findViewById(R.id.tv_title);
        RecyclerView rvEditionList = findViewById(R.id.rv_edition_list);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        // A single edition spans both columns and fills the row; with two or more editions, each
        // item takes one column.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (mEdition != null) {
                    if (mEdition.getList() != null) {
                        if (mEdition.getList().size() == 1) {
                            return 2;
                        }
                    }
                }
                return 1;
            }
        });
        rvEditionList.setLayoutManager(gridLayoutManager);

        // With a null edition no adapter is attached, so the title keeps its layout text and the
        // grid stays empty.
        if (mEdition != null) {
            tvTitle.setText(mEdition.getTitle());
            editionAdapter = new EditionAdapter(mEdition.getList());
            rvEditionList.setAdapter(editionAdapter);
        }

        ImageView ivClose = findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    public class OnViewGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        private View view;
        /**
         * The default of 500 is always replaced by the constructor argument.
         */
        private int maxHeight = 500;

        public OnViewGlobalLayoutListener(View view, int maxHeight) {
            this.view = view;
            this.maxHeight = maxHeight;
        }

        @Override
        public void onGlobalLayout() {
            // The height is only ever reduced, never raised. After the cap the next pass sees a
            // height equal to maxHeight and makes no further change.
            if (view.getHeight() > maxHeight) {
                view.getLayoutParams().height = maxHeight;
                view.requestLayout();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The adapter is null when the dialog was built with a null edition.
        if (editionAdapter != null) {
            editionAdapter.notifyDataSetChanged();

        }
    }

    class EditionAdapter extends RecyclerView.Adapter<ToolViewHolder> {
        List<EditionBean.ItemListBean> editionList;

        EditionAdapter(List<EditionBean.ItemListBean> editionList) {
            this.editionList = editionList;
        }

        @Override
        public ToolViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_dialog_edition_list, parent, false);
            return new ToolViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ToolViewHolder holder, int position) {
            // No null check is needed here, because getItemCount returns 0 for a null list and
            // this method is then never called.
            final EditionBean.ItemListBean editionBean = editionList.get(position);
            holder.textView.setText(editionBean.getText());
            // Both branches set the background, colour and typeface because holders are recycled;
            // otherwise a reused row could keep another row's highlight.
            if (selectedId != 0 && selectedId == editionBean.getEditionId()) {
                holder.textView.setBackgroundResource(R.drawable.shape_corners_20dp_1aeb002a);
                holder.textView.setTextColor(ContextCompat.getColor(getContext(), R.color.COLOR_E02727));
                holder.textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                holder.textView.setBackgroundResource(R.drawable.shape_corners_20dp_1a878e9a);
                holder.textView.setTextColor(ContextCompat.getColor(getContext(), R.color.COLOR_333333));
                holder.textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
            holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Storing the id means that if the same dialog is shown again, onStart rebinds
                    // with this item highlighted.
                    selectedId = editionBean.getEditionId();
                    if (onSelectEditionListener != null) {
                        onSelectEditionListener.onSelected(editionBean);
                    }
                    // The dialog closes on every tap, whether or not a listener is set.
                    dismiss();
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list is treated as an empty one.
            return editionList == null ? 0 : editionList.size();
        }
    }

    class ToolViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        ToolViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.text);
        }
    }


    /**
     * Called with the tapped item just before the dialog dismisses itself.
     */
    public interface OnSelectEditionListener {
        void onSelected(EditionBean.ItemListBean item);
    }

}
