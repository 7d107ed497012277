/*
 * Binds the activity_inventory layout into four required child fields: a preview FrameLayout, two
 * TextViews and a top LinearLayout. inflate creates the hierarchy detached and attaches it only
 * when asked. bind looks each child up by id in field order and throws NullPointerException naming
 * the first one that is missing.
 */
package com.cybezo.earthmap3d.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybezo.earthmap3d.R;

public final class ActivityInventoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout ainPreviewGroup;

  @NonNull
  public final TextView ainPrivacyContent;

  @NonNull
  public final LinearLayout ainTopGroup;

  @NonNull
  public final TextView ainTxtTitle;

  private ActivityInventoryBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout ainPreviewGroup, @NonNull TextView ainPrivacyContent,
      @NonNull LinearLayout ainTopGroup, @NonNull TextView ainTxtTitle) {
    this.rootView = rootView;
    this.ainPreviewGroup = ainPreviewGroup;
    this.ainPrivacyContent = ainPrivacyContent;
    this.ainTopGroup = ainTopGroup;
    this.ainTxtTitle = ainTxtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInventoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInventoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added to the parent only when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_inventory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInventoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every id is stored before its lookup. If ain_top_group is missing, the break leaves id equal
    // to R.id.ain_top_group and the message names it, while ain_txt_title is never checked.
    missingId: {
      id = R.id.ain_preview_group;
      FrameLayout ainPreviewGroup = ViewBindings.findChildViewById(rootView, id);
      if (ainPreviewGroup == null) {
        break missingId;
      }

      id = R.id.ain_privacy_content;
      TextView ainPrivacyContent = ViewBindings.findChildViewById(rootView, id);
      if (ainPrivacyContent == null) {
        break missingId;
      }

      id = R.id.ain_top_group;
      LinearLayout ainTopGroup = ViewBindings.findChildViewById(rootView, id);
      if (ainTopGroup == null) {
        break missingId;
      }

      id = R.id.ain_txt_title;
      TextView ainTxtTitle = ViewBindings.findChildViewById(rootView, id);
      if (ainTxtTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; all four children are non-null
      // here.
      return new ActivityInventoryBinding((RelativeLayout) rootView, ainPreviewGroup,
          ainPrivacyContent, ainTopGroup, ainTxtTitle);
    }
    // Resolves the missing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
