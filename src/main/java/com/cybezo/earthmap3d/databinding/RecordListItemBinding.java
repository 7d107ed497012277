/*
 * Binds record_list_item, a FrameLayout row with a ShadowLayout group and a TextView label.
 * inflate creates the row and bind finds both children, returning the holder or throwing for the
 * first one missing.
 */
package com.cybezo.earthmap3d.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.cybezo.earthmap3d.R;

public final class RecordListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShadowLayout rliItemGroup;

  @NonNull
  public final TextView rliItemLabel;

  private RecordListItemBinding(@NonNull FrameLayout rootView,
      @NonNull ShadowLayout rliItemGroup, @NonNull TextView rliItemLabel) {
    this.rootView = rootView;
    this.rliItemGroup = rliItemGroup;
    this.rliItemLabel = rliItemLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as this row's FrameLayout even when a parent is
    // given; attaching happens afterwards only on request.
    View root = inflater.inflate(R.layout.record_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordListItemBinding bind(@NonNull View rootView) {
    // Leaves the missingId block as soon as a required child view is absent.
    int id;
    missingId: {
      // rli_item_group is checked first, so a row missing both views reports rli_item_group.
      id = R.id.rli_item_group;
      ShadowLayout rliItemGroup = ViewBindings.findChildViewById(rootView, id);
      if (rliItemGroup == null) {
        break missingId;
      }

      id = R.id.rli_item_label;
      // A view with this id that is not a TextView throws ClassCastException here rather than the
      // missing-view error.
      TextView rliItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (rliItemLabel == null) {
        break missingId;
      }

      return new RecordListItemBinding((FrameLayout) rootView, rliItemGroup, rliItemLabel);
    }
    // Reports e.g. "<package>:id/rli_item_label" when only the label is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
