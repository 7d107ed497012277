/*
 * Holds typed references to the views of the activate_dialog layout, so callers need no repeated
 * lookups. inflate builds the layout without attaching it, adds it to the parent when asked, then
 * hands it to bind. bind looks up each required child by id and stops at the first missing one,
 * naming it in the error. The root FrameLayout also serves as adiFrameLayout.
 */
package com.cybezo.earthmap3d.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybezo.earthmap3d.R;

public final class ActivateDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout adiBtnActivate;

  @NonNull
  public final ImageView adiBtnClose;

  /**
   * The same object as rootView, because bind assigns the root itself to this public field.
   */
  @NonNull
  public final FrameLayout adiFrameLayout;

  private ActivateDialogBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout adiBtnActivate, @NonNull ImageView adiBtnClose,
      @NonNull FrameLayout adiFrameLayout) {
    this.rootView = rootView;
    this.adiBtnActivate = adiBtnActivate;
    this.adiBtnClose = adiBtnClose;
    this.adiFrameLayout = adiFrameLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root rather than the parent, and
    // addView attaches it afterwards; passing true with a null parent throws NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.activate_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivateDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so a break out of this block carries the id of the view that
    // was not found to the code after the block, which turns it into a name.
    missingId: {
      id = R.id.adi_btn_activate;
      FrameLayout adiBtnActivate = ViewBindings.findChildViewById(rootView, id);
      if (adiBtnActivate == null) {
        break missingId;
      }

      id = R.id.adi_btn_close;
      ImageView adiBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (adiBtnClose == null) {
        break missingId;
      }

      FrameLayout adiFrameLayout = (FrameLayout) rootView;

      return new ActivateDialogBinding((FrameLayout) rootView, adiBtnActivate, adiBtnClose,
          adiFrameLayout);
    }
    // getResourceName turns the numeric id into its package:type/name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
