package com.evrirex.parentsmeeting.modules.homeworkpapertest;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evrirex.parentsmeeting.modules.homeworkpapertest.databinding.ActivityClockStudyLayoutBindingImpl;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.databinding.ActivityStudyNoteLayoutBindingImpl;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.databinding.StudyNoteShareViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Mapper for the data-bound layouts of this module (the clock-study and study-note screens and the
 * shared note view). A layout is known by its id, so its root needs no layout tag; layouts and BR
 * ids it does not know are resolved through the mappers from collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    if (layoutId == R.layout.activity_clock_study_layout) {
      return new ActivityClockStudyLayoutBindingImpl(bindingComponent, view);
    } else if (layoutId == R.layout.activity_study_note_layout) {
      return new ActivityStudyNoteLayoutBindingImpl(bindingComponent, view);
    } else if (layoutId == R.layout.study_note_share_view) {
      return new StudyNoteShareViewBindingImpl(bindingComponent, view);
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // None of these layouts has a merge root, so none is bound from several root views.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/activity_clock_study_layout_0", R.layout.activity_clock_study_layout);
      sKeys.put("layout/activity_study_note_layout_0", R.layout.activity_study_note_layout);
      sKeys.put("layout/study_note_share_view_0", R.layout.study_note_share_view);
    }
  }
}
