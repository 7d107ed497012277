/*
 * Gives typed access to the four child views of an inflated search_list_item row through final
 * public fields. inflate builds the row and passes it to bind. bind checks schItemGroup,
 * schTxtLocation, schTxtName and then sliItemPic, in that order. It builds the binding only if
 * every one is present, and otherwise throws an exception naming the first id without a view.
 */
package com.cybezo.earthmap3d.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybezo.earthmap3d.R;

/**
 * Holds the views of one search_list_item row. The root is a FrameLayout that wraps the
 * LinearLayout schItemGroup.
 */
public final class SearchListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout schItemGroup;

  @NonNull
  public final TextView schTxtLocation;

  @NonNull
  public final TextView schTxtName;

  @NonNull
  public final ImageView sliItemPic;

  private SearchListItemBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout schItemGroup,
      @NonNull TextView schTxtLocation, @NonNull TextView schTxtName,
      @NonNull ImageView sliItemPic) {
    this.rootView = rootView;
    this.schItemGroup = schItemGroup;
    this.schTxtLocation = schTxtLocation;
    this.schTxtName = schTxtName;
    this.sliItemPic = sliItemPic;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout_* attributes are ignored at inflation; the caller sets
    // layout params when it adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is kept false so that root is the inflated view and not the parent; attachment
    // happens by hand below.
    View root = inflater.inflate(R.layout.search_list_item, parent, false);
    // A null parent with attachToParent true throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchListItemBinding bind(@NonNull View rootView) {
    // Leaves the missingId block as soon as a required child view is absent.
    int id;
    missingId: {
      id = R.id.sch_item_group;
      LinearLayout schItemGroup = ViewBindings.findChildViewById(rootView, id);
      if (schItemGroup == null) {
        break missingId;
      }

      id = R.id.sch_txt_location;
      TextView schTxtLocation = ViewBindings.findChildViewById(rootView, id);
      if (schTxtLocation == null) {
        break missingId;
      }

      id = R.id.sch_txt_name;
      TextView schTxtName = ViewBindings.findChildViewById(rootView, id);
      if (schTxtName == null) {
        break missingId;
      }

      id = R.id.sli_item_pic;
      ImageView sliItemPic = ViewBindings.findChildViewById(rootView, id);
      if (sliItemPic == null) {
        break missingId;
      }

      // Requires the layout's top element to be a FrameLayout; any other root type gives a
      // ClassCastException.
      return new SearchListItemBinding((FrameLayout) rootView, schItemGroup, schTxtLocation,
          schTxtName, sliItemPic);
    }
    // id still holds the last id looked up. If sch_txt_name is missing, for instance, the message
    // names sch_txt_name, since the two views before it were found.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
