/*
 * Binds the ai_teacher_layout layout, giving typed access to a close icon, a NestedScrollView, a
 * LinearLayout called talkContainer and a PAGView from the libpag library. Either inflate overload
 * builds the tree and passes its root to bind. bind looks the four views up by id in declaration
 * order and throws naming the first one that is absent. The references are final, so every inflate
 * call yields a new tree and a new binding.
 */
package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.course.R;

import org.libpag.PAGView;

public final class AiTeacherLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final LinearLayout talkContainer;

  /**
   * The layout must declare PAGView or a subclass under teacherPag, or the assignment in bind
   * throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final PAGView teacherPag;

  private AiTeacherLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeIcon, @NonNull NestedScrollView nsv,
      @NonNull LinearLayout talkContainer, @NonNull PAGView teacherPag) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.nsv = nsv;
    this.talkContainer = talkContainer;
    this.teacherPag = teacherPag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiTeacherLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiTeacherLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false; when attachToParent is true, the view is added below, and parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.ai_teacher_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiTeacherLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.closeIcon;
      AppCompatImageView closeIcon = rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.nsv;
      NestedScrollView nsv = rootView.findViewById(id);
      if (nsv == null) {
        break missingId;
      }

      // talk_container is searched from rootView, not from inside nsv, so it is found wherever it
      // sits in the tree.
      id = R.id.talk_container;
      LinearLayout talkContainer = rootView.findViewById(id);
      if (talkContainer == null) {
        break missingId;
      }

      id = R.id.teacherPag;
      PAGView teacherPag = rootView.findViewById(id);
      if (teacherPag == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the root must be a ConstraintLayout for the
      // cast.
      return new AiTeacherLayoutBinding((ConstraintLayout) rootView, closeIcon, nsv, talkContainer,
          teacherPag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
