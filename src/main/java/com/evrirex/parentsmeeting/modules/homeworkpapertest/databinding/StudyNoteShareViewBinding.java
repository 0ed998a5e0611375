/*
 * Gives typed access to the ten views of the study_note_share_view layout and offers static
 * factories that inflate or bind that layout through the Android data binding library. Each
 * factory without a component argument passes DataBindingUtil's default component to its
 * deprecated twin. That twin calls inflateInternal or bind with the fixed layout id, so every path
 * produces a binding for the same layout. The constructor only stores view references that a
 * subclass has already resolved, after the ViewDataBinding base has recorded the component, root
 * and local field count.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;
import com.evrirex.ui.widget.CircleImageView;
import com.evrirex.ui.widget.tagview.FlowLayout;

public abstract class StudyNoteShareViewBinding extends ViewDataBinding {
  /**
   * Holds a ConstraintLayout Guideline, which draws nothing and only serves as an anchor that
   * other views in the layout are positioned against.
   */
  public final Guideline guileLine;

  public final CircleImageView ivNoteShareAvatar;

  public final ImageView ivStudyNoteBg;

  public final ImageView ivStudyNoteLogo;

  public final ImageView ivStudyNoteOneImage;

  public final ImageView ivStudyNotePageFooter;

  /**
   * Despite the prefix, this is a FlowLayout from the ui widget package, so the share images are
   * laid out as child views of it.
   */
  public final FlowLayout rvShareImages;

  public final TextView tvShareNoteCourseName;

  public final TextView tvShareNoteDesc;

  public final TextView tvShareNoteName;

  protected StudyNoteShareViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guileLine, CircleImageView ivNoteShareAvatar, ImageView ivStudyNoteBg,
      ImageView ivStudyNoteLogo, ImageView ivStudyNoteOneImage, ImageView ivStudyNotePageFooter,
      FlowLayout rvShareImages, TextView tvShareNoteCourseName, TextView tvShareNoteDesc,
      TextView tvShareNoteName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guileLine = guileLine;
    this.ivNoteShareAvatar = ivNoteShareAvatar;
    this.ivStudyNoteBg = ivStudyNoteBg;
    this.ivStudyNoteLogo = ivStudyNoteLogo;
    this.ivStudyNoteOneImage = ivStudyNoteOneImage;
    this.ivStudyNotePageFooter = ivStudyNotePageFooter;
    this.rvShareImages = rvShareImages;
    this.tvShareNoteCourseName = tvShareNoteCourseName;
    this.tvShareNoteDesc = tvShareNoteDesc;
    this.tvShareNoteName = tvShareNoteName;
  }

  public static StudyNoteShareViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout params and the caller adds the view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyNoteShareViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<StudyNoteShareViewBinding>inflateInternal(inflater, R.layout.study_note_share_view, root, attachToRoot, component);
  }

  public static StudyNoteShareViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyNoteShareViewBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates with a null parent and no attaching, so the returned root view has no parent layout
    // params until the caller adds it somewhere.
    return ViewDataBinding.<StudyNoteShareViewBinding>inflateInternal(inflater, R.layout.study_note_share_view, null, false, component);
  }

  public static StudyNoteShareViewBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyNoteShareViewBinding bind(View view, Object component) {
    // Binds to a view that has already been inflated; the cast is needed because the base bind
    // returns a plain ViewDataBinding.
    return (StudyNoteShareViewBinding)bind(component, view, R.layout.study_note_share_view);
  }
}
