/*
 * Holds typed references to the six views of the recording consumer goods item layout: a
 * ConstraintLayout, a CardView, an ImageView and three TextViews. It also offers static factories
 * for that layout. inflate creates the view tree from
 * R.layout.item_read_game_recording_consumer_goods, and bind wraps an existing tree. Both hand
 * construction to ViewDataBinding, which chooses the concrete binding class for the layout id. The
 * non-deprecated overloads supply DataBindingUtil's default component. Callers read or change the
 * views directly, since this class declares no variables.
 */
package com.evrirex.parentsmeeting.modules.studycenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrirex.parentsmeeting.modules.studycenter.R;

/**
 * Fields are final and set once in the constructor, so they always refer to the views of the tree
 * this binding was made for.
 */
public abstract class ItemReadGameRecordingConsumerGoodsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clLectureReadingRecordingConsumer;

  @NonNull
  public final CardView cvReadGameRecordingConsumer;

  @NonNull
  public final ImageView ivReadGameRecordingConsumerTitle;

  @NonNull
  public final TextView tvLectureReadingRecordingConsumerContent;

  @NonNull
  public final TextView tvLectureReadingRecordingConsumerName;

  @NonNull
  public final TextView tvLectureReadingRecordingConsumerNewStatus;

  /**
   * Parameters come in alphabetical order of field name, and a subclass must pass its views in the
   * same order.
   */
  protected ItemReadGameRecordingConsumerGoodsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clLectureReadingRecordingConsumer,
      CardView cvReadGameRecordingConsumer, ImageView ivReadGameRecordingConsumerTitle,
      TextView tvLectureReadingRecordingConsumerContent,
      TextView tvLectureReadingRecordingConsumerName,
      TextView tvLectureReadingRecordingConsumerNewStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clLectureReadingRecordingConsumer = clLectureReadingRecordingConsumer;
    this.cvReadGameRecordingConsumer = cvReadGameRecordingConsumer;
    this.ivReadGameRecordingConsumerTitle = ivReadGameRecordingConsumerTitle;
    this.tvLectureReadingRecordingConsumerContent = tvLectureReadingRecordingConsumerContent;
    this.tvLectureReadingRecordingConsumerName = tvLectureReadingRecordingConsumerName;
    this.tvLectureReadingRecordingConsumerNewStatus = tvLectureReadingRecordingConsumerNewStatus;
  }

  /**
   * With attachToRoot true, the inflated tree is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ItemReadGameRecordingConsumerGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemReadGameRecordingConsumerGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemReadGameRecordingConsumerGoodsBinding>inflateInternal(inflater, R.layout.item_read_game_recording_consumer_goods, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the layout attributes on the XML root are dropped until the view is
   * added to a parent.
   */
  @NonNull
  public static ItemReadGameRecordingConsumerGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemReadGameRecordingConsumerGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemReadGameRecordingConsumerGoodsBinding>inflateInternal(inflater, R.layout.item_read_game_recording_consumer_goods, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  @NonNull
  public static ItemReadGameRecordingConsumerGoodsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemReadGameRecordingConsumerGoodsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passes the layout id so the superclass can build the binding for this layout; the result is
    // cast back to this class.
    return (ItemReadGameRecordingConsumerGoodsBinding)bind(component, view, R.layout.item_read_game_recording_consumer_goods);
  }
}
