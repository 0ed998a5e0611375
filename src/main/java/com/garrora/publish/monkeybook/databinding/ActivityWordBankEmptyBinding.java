/*
 * Binds the activity_word_bank_empty layout, which has no child views to fetch by id; the binding
 * only wraps the LinearLayoutCompat root so callers get a typed getRoot.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.monkeybook.R;

public final class ActivityWordBankEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  private ActivityWordBankEmptyBinding(@NonNull LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWordBankEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWordBankEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false; adding to parent happens by hand and requires parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_word_bank_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWordBankEmptyBinding bind(@NonNull View rootView) {
    // With no lookups that could fail, this null check is the only guard; a non-null root of
    // another type fails at the cast with ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityWordBankEmptyBinding((LinearLayoutCompat) rootView);
  }
}
