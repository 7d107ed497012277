/*
 * Holds the views of the fragment_scenic layout, whose list is a GridView rather than a
 * RecyclerView. inflate creates the tree and hands its root to bind; bind checks four required
 * children in a fixed order and builds the holder only when all are found, otherwise it throws
 * naming the first missing id. The holder is immutable and keeps no other state.
 */
package com.cybezo.earthmap3d.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybezo.earthmap3d.R;

public final class FragmentScenicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout FLScc;

  @NonNull
  public final GridView fscDataList;

  @NonNull
  public final TextView fscPageTitle;

  @NonNull
  public final LinearLayout fscTopGroup;

  private FragmentScenicBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout FLScc,
      @NonNull GridView fscDataList, @NonNull TextView fscPageTitle,
      @NonNull LinearLayout fscTopGroup) {
    this.rootView = rootView;
    this.FLScc = FLScc;
    this.fscDataList = fscDataList;
    this.fscPageTitle = fscPageTitle;
    this.fscTopGroup = fscTopGroup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScenicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScenicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; whether the root joins it is decided by
    // attachToParent alone.
    View root = inflater.inflate(R.layout.fragment_scenic, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScenicBinding bind(@NonNull View rootView) {
    // Leaves the missingId block as soon as a required child view is absent.
    int id;
    missingId: {
      id = R.id.FL_scc;
      FrameLayout FLScc = ViewBindings.findChildViewById(rootView, id);
      if (FLScc == null) {
        break missingId;
      }

      id = R.id.fsc_data_list;
      GridView fscDataList = ViewBindings.findChildViewById(rootView, id);
      if (fscDataList == null) {
        break missingId;
      }

      id = R.id.fsc_page_title;
      TextView fscPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (fscPageTitle == null) {
        break missingId;
      }

      id = R.id.fsc_top_group;
      LinearLayout fscTopGroup = ViewBindings.findChildViewById(rootView, id);
      if (fscTopGroup == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; a tree with another root type
      // throws ClassCastException even when all four children exist.
      return new FragmentScenicBinding((RelativeLayout) rootView, FLScc, fscDataList, fscPageTitle,
          fscTopGroup);
    }
    // Reached only by a break, when id still holds the last id tried, e.g. fsc_page_title if the
    // title is the first absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
