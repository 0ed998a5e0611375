/*
 * Bottom-anchored list dialog: the caller supplies strings, an optional highlighted index and
 * click listeners through chained setters, then shows it. Views are bound in convertView during
 * onCreateView, and the adapter and listeners are attached in onActivityCreated, after the view
 * exists. A row or cancel tap dismisses the dialog before its listener runs, and onDismiss reports
 * every other dismissal as a cancel through the isByCancel flag.
 */
package com.garrora.tiku.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrora.tiku.widget.R;

import java.util.List;

public class CommonBottomDialog extends BaseDialogFragment {
  private CommonAdapter commonAdapter;
  private RecyclerView rvCommon;
  private TextView tvCancel;

  private List<String> mData;
  private OnItemClickListener mListener;
  private OnCancelClickListener mCancelListener;
  private boolean mUnderlineShow;
  /**
   * Index of the highlighted row; -1 matches no adapter position, so by default no row is
   * highlighted.
   */
  private int mSelect = -1;
  /**
   * Stays true until a row or the cancel button is tapped, so onDismiss reports every other
   * dismissal, such as back key or outside tap, as a cancel.
   */
  private boolean isByCancel = true;

  /**
   * Gravity.BOTTOM also makes the base class choose the bottom animation when none is set.
   */
  public static CommonBottomDialog create() {
    CommonBottomDialog bottomDialog = new CommonBottomDialog();
    bottomDialog.setGravity(Gravity.BOTTOM);
    return bottomDialog;
  }

  public CommonBottomDialog setData(List<String> data) {
    this.mData = data;
    return this;
  }

  public CommonBottomDialog setOnItemClick(OnItemClickListener listener) {
    mListener = listener;
    return this;
  }

  public CommonBottomDialog setOnCancelClick(OnCancelClickListener listener) {
    this.mCancelListener = listener;
    return this;
  }

  public CommonBottomDialog setShowUnderline(boolean show) {
    this.mUnderlineShow = show;
    return this;
  }

  /**
   * Covariant override so a chain keeps the CommonBottomDialog type.
   */
  @Override
  public CommonBottomDialog setGravity(int gravity) {
    return (CommonBottomDialog) super.setGravity(gravity);
  }

  public CommonBottomDialog setSelect(int select) {
    mSelect = select;
    return this;
  }

  @Override
  public int intLayoutId() {
    return R.layout.widget_dialog_common_bottom;
  }

  @Override
  public void convertView(ViewHolder holder, BaseDialogFragment dialog) {
    rvCommon = (RecyclerView) holder.getView(R.id.rv_common);
    tvCancel = (TextView) holder.getView(R.id.tv_cancel);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    initAdapter();
    addListener();
  }

  private void initAdapter() {
    // Adapter and layout manager are attached only on the first call; later calls only replace the
    // data.
    if (commonAdapter == null) {
      commonAdapter = new CommonAdapter();
      rvCommon.setAdapter(commonAdapter);
      rvCommon.setLayoutManager(new LinearLayoutManager(getContext()));
    }
    // mData is not part of the saved state, so it comes only from setData on this instance.
    commonAdapter.setNewData(mData);
  }

  private void addListener() {
    tvCancel.setOnClickListener(v -> {
      // The flag is cleared before dismissing so the onDismiss that follows does not report a
      // second cancel.
      isByCancel = false;
      dismissAllowingStateLoss();
      if (mCancelListener != null) {
        mCancelListener.onCancel(v);
      }
    });

    commonAdapter.setOnItemClickListener((adapter, view, position) -> {
      isByCancel = false;
      dismissAllowingStateLoss();
      if (mListener != null) {
        mListener.onItemClick(view, position);
      }
    });
  }

  public interface OnItemClickListener {
    void onItemClick(View view, int position);
  }

  public interface OnCancelClickListener {
    void onCancel(View view);
  }

  public class CommonAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public CommonAdapter() {
      super(R.layout.widget_dialog_common_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
      helper.setText(R.id.tv_content, item);
      // Colour is chosen per row: with mSelect 2, the third row gets the first colour and every
      // other row the second.
      helper.setTextColor(R.id.tv_content, mSelect == helper.getAdapterPosition() ? Color.parseColor("#FF5F43") : Color.parseColor("#303233"));
    }
  }

  @Override
  public void onDismiss(@NonNull DialogInterface dialog) {
    // tvCancel stands in as the view because nothing was tapped; the listener runs before the base
    // dismissal handling.
    if (isByCancel && mCancelListener != null) {
      mCancelListener.onCancel(tvCancel);
    }
    super.onDismiss(dialog);
  }
}
