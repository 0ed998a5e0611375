package com.evrirex.parentsmeeting.modules.homeworkpapertest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.StudyNoteShareView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;

/**
 * Binding for the activity_study_note_layout layout. Each view with an id in that layout has a field
 * here, and each field is set once in the constructor.
 */
public abstract class ActivityStudyNoteLayoutBinding extends ViewDataBinding {
  public final Group groupData;

  public final Group groupEmpty;

  public final Guideline guileLine;

  public final ImageView ivStudyNoteBack;

  public final RelativeLayout rlLoadingRoot;

  public final RecyclerView rvStudyNotePhotos;

  public final StudyNoteShareView shareView;

  public final TextView tvNoteCourseName;

  public final TextView tvNoteDate;

  public final TextView tvNoteDesc;

  public final TextView tvNoteEmpty;

  public final TextView tvNoteMaxPhoto;

  public final TextView tvNoteTakePhoto;

  public final TextView tvSubmitNote;

  protected ActivityStudyNoteLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Group groupData,
      Group groupEmpty,
      Guideline guileLine,
      ImageView ivStudyNoteBack,
      RelativeLayout rlLoadingRoot,
      RecyclerView rvStudyNotePhotos,
      StudyNoteShareView shareView,
      TextView tvNoteCourseName,
      TextView tvNoteDate,
      TextView tvNoteDesc,
      TextView tvNoteEmpty,
      TextView tvNoteMaxPhoto,
      TextView tvNoteTakePhoto,
      TextView tvSubmitNote) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupData = groupData;
    this.groupEmpty = groupEmpty;
    this.guileLine = guileLine;
    this.ivStudyNoteBack = ivStudyNoteBack;
    this.rlLoadingRoot = rlLoadingRoot;
    this.rvStudyNotePhotos = rvStudyNotePhotos;
    this.shareView = shareView;
    this.tvNoteCourseName = tvNoteCourseName;
    this.tvNoteDate = tvNoteDate;
    this.tvNoteDesc = tvNoteDesc;
    this.tvNoteEmpty = tvNoteEmpty;
    this.tvNoteMaxPhoto = tvNoteMaxPhoto;
    this.tvNoteTakePhoto = tvNoteTakePhoto;
    this.tvSubmitNote = tvSubmitNote;
  }

  public static ActivityStudyNoteLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStudyNoteLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityStudyNoteLayoutBinding>inflateInternal(inflater, R.layout.activity_study_note_layout, root, attachToRoot, component);
  }

  public static ActivityStudyNoteLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStudyNoteLayoutBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ActivityStudyNoteLayoutBinding>inflateInternal(inflater, R.layout.activity_study_note_layout, null, false, component);
  }

  public static ActivityStudyNoteLayoutBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStudyNoteLayoutBinding bind(View view, Object component) {
    return (ActivityStudyNoteLayoutBinding)bind(component, view, R.layout.activity_study_note_layout);
  }
}
