/*
 * Connects BookBatchRecordActivity's view fields to the views in a layout. Each field is looked up
 * by id under a root view, and a missing view or a view of the wrong type fails the lookup. unbind
 * clears the target and all seven fields, and it can run only once.
 */
package com.garrora.publish.course.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.garrora.publish.common.utils.data.MultipleStatusView;
import com.garrora.publish.common.views.LottieFooterView;
import com.garrora.publish.course.R;

public class BookBatchRecordActivity_ViewBinding implements Unbinder {
  private BookBatchRecordActivity target;

  /**
   * When no root view is given, the activity window's decor view is used, so the activity's
   * content must already be set.
   */
  public BookBatchRecordActivity_ViewBinding(BookBatchRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BookBatchRecordActivity_ViewBinding(BookBatchRecordActivity target, View source) {
    this.target = target;

    target.statusView = Utils.findRequiredViewAsType(source, R.id.batch_record_state_view, "field 'statusView'", MultipleStatusView.class);
    target.batchRecordrcy = Utils.findRequiredViewAsType(source, R.id.batch_record_recycleView, "field 'batchRecordrcy'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.closeV = Utils.findRequiredView(source, R.id.batch_record_close_view_layout, "field 'closeV'");
    target.footer_lottie_view = Utils.findRequiredViewAsType(source, R.id.footer_lottie_view, "field 'footer_lottie_view'", LottieFooterView.class);
    target.batchRecordHead = Utils.findRequiredView(source, R.id.batch_record_head, "field 'batchRecordHead'");
    target.moveToTop = Utils.findRequiredViewAsType(source, R.id.moveToTop, "field 'moveToTop'", ImageView.class);
  }

  @Override
  public void unbind() {
    BookBatchRecordActivity target = this.target;
    // A second call throws because the target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusView = null;
    target.batchRecordrcy = null;
    target.refreshLayout = null;
    target.closeV = null;
    target.footer_lottie_view = null;
    target.batchRecordHead = null;
    target.moveToTop = null;
  }
}
