/*
 * Holds the views of one home_list_item row: a text, a ShadowLayout group and two images under a
 * FrameLayout root. inflate creates the row and bind looks up all four children, returning a
 * holder only when each is present. Each call yields a separate holder tied to a separate tree, so
 * each row tree needs its own holder.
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

public final class HomeListItemBinding implements ViewBinding {
  /**
   * Unlike the fragment holders, the root of this layout is a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView hliItemContent;

  @NonNull
  public final ShadowLayout hliItemGroup;

  @NonNull
  public final ImageView hliItemPic;

  @NonNull
  public final ImageView hliVipFlag;

  private HomeListItemBinding(@NonNull FrameLayout rootView, @NonNull TextView hliItemContent,
      @NonNull ShadowLayout hliItemGroup, @NonNull ImageView hliItemPic,
      @NonNull ImageView hliVipFlag) {
    this.rootView = rootView;
    this.hliItemContent = hliItemContent;
    this.hliItemGroup = hliItemGroup;
    this.hliItemPic = hliItemPic;
    this.hliVipFlag = hliVipFlag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // To place the row in a list that attaches children itself, pass the list as parent with
    // attachToParent false; the row then gets the list's layout params without being added twice.
    View root = inflater.inflate(R.layout.home_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeListItemBinding bind(@NonNull View rootView) {
    // Leaves the missingId block as soon as a required child view is absent.
    int id;
    missingId: {
      id = R.id.hli_item_content;
      TextView hliItemContent = ViewBindings.findChildViewById(rootView, id);
      if (hliItemContent == null) {
        break missingId;
      }

      id = R.id.hli_item_group;
      // ShadowLayout comes from the com.lihang library; the lookup only needs it to be a View
      // subclass carrying this id.
      ShadowLayout hliItemGroup = ViewBindings.findChildViewById(rootView, id);
      if (hliItemGroup == null) {
        break missingId;
      }

      id = R.id.hli_item_pic;
      ImageView hliItemPic = ViewBindings.findChildViewById(rootView, id);
      if (hliItemPic == null) {
        break missingId;
      }

      id = R.id.hli_vip_flag;
      ImageView hliVipFlag = ViewBindings.findChildViewById(rootView, id);
      if (hliVipFlag == null) {
        break missingId;
      }

      // The root cast assumes a FrameLayout root and throws ClassCastException otherwise.
      return new HomeListItemBinding((FrameLayout) rootView, hliItemContent, hliItemGroup, hliItemPic,
          hliVipFlag);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
