/*
 * Binds maps_dialog, a FrameLayout tree with a ShadowLayout activate control, a close TextView and
 * a label TextView. bind looks up three children by id and treats the root itself as the fourth
 * view, so the holder exposes the same FrameLayout twice, as getRoot and as madFrameLayout. A
 * missing child stops the lookup and throws naming that id.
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

public final class MapsDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShadowLayout madBtnActivate;

  @NonNull
  public final TextView madBtnClose;

  /**
   * Refers to the root view, so changes made through it also change what getRoot returns.
   */
  @NonNull
  public final FrameLayout madFrameLayout;

  @NonNull
  public final TextView madTxtLabel;

  private MapsDialogBinding(@NonNull FrameLayout rootView, @NonNull ShadowLayout madBtnActivate,
      @NonNull TextView madBtnClose, @NonNull FrameLayout madFrameLayout,
      @NonNull TextView madTxtLabel) {
    this.rootView = rootView;
    this.madBtnActivate = madBtnActivate;
    this.madBtnClose = madBtnClose;
    this.madFrameLayout = madFrameLayout;
    this.madTxtLabel = madTxtLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so root is the FrameLayout from the layout, which both the root field
    // and madFrameLayout require.
    View root = inflater.inflate(R.layout.maps_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapsDialogBinding bind(@NonNull View rootView) {
    // Leaves the missingId block as soon as a required child view is absent.
    int id;
    missingId: {
      id = R.id.mad_btn_activate;
      ShadowLayout madBtnActivate = ViewBindings.findChildViewById(rootView, id);
      if (madBtnActivate == null) {
        break missingId;
      }

      id = R.id.mad_btn_close;
      TextView madBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (madBtnClose == null) {
        break missingId;
      }

      // The root view itself is the mad_frame_layout view.
      FrameLayout madFrameLayout = (FrameLayout) rootView;

      // id was last set to mad_btn_close and is not touched for the frame, which cannot be
      // missing, so from here a miss reports mad_txt_label.
      id = R.id.mad_txt_label;
      TextView madTxtLabel = ViewBindings.findChildViewById(rootView, id);
      if (madTxtLabel == null) {
        break missingId;
      }

      // rootView is cast a second time to the same FrameLayout; a non-FrameLayout root would
      // already have failed at the earlier cast.
      return new MapsDialogBinding((FrameLayout) rootView, madBtnActivate, madBtnClose,
          madFrameLayout, madTxtLabel);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
