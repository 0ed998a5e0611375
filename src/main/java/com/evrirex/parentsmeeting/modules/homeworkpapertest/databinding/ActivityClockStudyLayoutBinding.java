package com.evrirex.parentsmeeting.modules.homeworkpapertest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.StudyNoteShareView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;

/**
 * Binding for the activity_clock_study_layout layout. Each view with an id in that layout has a field
 * here, and each field is set once in the constructor.
 */
public abstract class ActivityClockStudyLayoutBinding extends ViewDataBinding {
  public final Guideline guileLine;

  public final ImageView ivStudyNoteBack;

  public final RelativeLayout rlLoadingRoot;

  public final RecyclerView rvStudyNotePhotos;

  public final StudyNoteShareView shareView;

  public final TextView tvNoteCourseName;

  public final TextView tvNoteCourseTitle;

  public final TextView tvNoteMaxPhoto;

  public final TextView tvSubmitNote;

  protected ActivityClockStudyLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guileLine,
      ImageView ivStudyNoteBack,
      RelativeLayout rlLoadingRoot,
      RecyclerView rvStudyNotePhotos,
      StudyNoteShareView shareView,
      TextView tvNoteCourseName,
      TextView tvNoteCourseTitle,
      TextView tvNoteMaxPhoto,
      TextView tvSubmitNote) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guileLine = guileLine;
    this.ivStudyNoteBack = ivStudyNoteBack;
    this.rlLoadingRoot = rlLoadingRoot;
    this.rvStudyNotePhotos = rvStudyNotePhotos;
    this.shareView = shareView;
    this.tvNoteCourseName = tvNoteCourseName;
    this.tvNoteCourseTitle = tvNoteCourseTitle;
    this.tvNoteMaxPhoto = tvNoteMaxPhoto;
    this.tvSubmitNote = tvSubmitNote;
  }

  public static ActivityClockStudyLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityClockStudyLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityClockStudyLayoutBinding>inflateInternal(inflater, R.layout.activity_clock_study_layout, root, attachToRoot, component);
  }

  public static ActivityClockStudyLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityClockStudyLayoutBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ActivityClockStudyLayoutBinding>inflateInternal(inflater, R.layout.activity_clock_study_layout, null, false, component);
  }

  public static ActivityClockStudyLayoutBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityClockStudyLayoutBinding bind(View view, Object component) {
    return (ActivityClockStudyLayoutBinding)bind(component, view, R.layout.activity_clock_study_layout);
  }
}
