/*
 * Gives typed access to the five child views of an inflated scenic_list_item row through final
 * public fields. Both inflate overloads build the row from the layout and pass it to bind. bind
 * looks each child up by id, in the order of the fields, and builds the binding only when all five
 * are found. Otherwise it throws an exception naming the first id that had no view. After
 * construction the instance only holds references and changes no view.
 */
package com.cybezo.earthmap3d.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.cybezo.earthmap3d.R;

/**
 * Holds the views of one scenic_list_item row. The root is a FrameLayout, and sliItemGroup is a
 * ShadowLayout child inside it.
 */
public final class ScenicListItemBinding implements ViewBinding {
  /**
   * Returned by getRoot: the inflated top-level view that a caller places into a list or
   * container.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView sliItemContent;

  @NonNull
  public final ImageView sliItemFlag;

  @NonNull
  public final ShadowLayout sliItemGroup;

  @NonNull
  public final ImageView sliItemPic;

  @NonNull
  public final TextView sliItemTitle;

  private ScenicListItemBinding(@NonNull FrameLayout rootView, @NonNull TextView sliItemContent,
      @NonNull ImageView sliItemFlag, @NonNull ShadowLayout sliItemGroup,
      @NonNull ImageView sliItemPic, @NonNull TextView sliItemTitle) {
    this.rootView = rootView;
    this.sliItemContent = sliItemContent;
    this.sliItemFlag = sliItemFlag;
    this.sliItemGroup = sliItemGroup;
    this.sliItemPic = sliItemPic;
    this.sliItemTitle = sliItemTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScenicListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the row's own layout_* attributes are not resolved against any
    // container, and attachToParent must stay false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScenicListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view by hand below, so root is always the
    // inflated FrameLayout and not the parent, which is what bind's cast needs.
    View root = inflater.inflate(R.layout.scenic_list_item, parent, false);
    // attachToParent true with a null parent fails with a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScenicListItemBinding bind(@NonNull View rootView) {
    // Leaves the missingId block as soon as a required child view is absent.
    int id;
    missingId: {
      id = R.id.sli_item_content;
      // findChildViewById searches only under the root's children, so an id placed on the root
      // view itself is not found here.
      TextView sliItemContent = ViewBindings.findChildViewById(rootView, id);
      if (sliItemContent == null) {
        break missingId;
      }

      id = R.id.sli_item_flag;
      ImageView sliItemFlag = ViewBindings.findChildViewById(rootView, id);
      if (sliItemFlag == null) {
        break missingId;
      }

      id = R.id.sli_item_group;
      ShadowLayout sliItemGroup = ViewBindings.findChildViewById(rootView, id);
      if (sliItemGroup == null) {
        break missingId;
      }

      id = R.id.sli_item_pic;
      ImageView sliItemPic = ViewBindings.findChildViewById(rootView, id);
      if (sliItemPic == null) {
        break missingId;
      }

      id = R.id.sli_item_title;
      TextView sliItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (sliItemTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a FrameLayout; any other root type fails with
      // a ClassCastException.
      return new ScenicListItemBinding((FrameLayout) rootView, sliItemContent, sliItemFlag,
          sliItemGroup, sliItemPic, sliItemTitle);
    }
    // Reached only through a break, with id still holding the last id tried. For example, if
    // sli_item_flag is absent, the message names that resource, because sli_item_content was found
    // before it.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
