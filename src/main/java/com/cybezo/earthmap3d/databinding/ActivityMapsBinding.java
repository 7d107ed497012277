/*
 * Binds the activity_maps layout, a ConstraintLayout root with one required FrameLayout child
 * exposed as ampFrameLayout. bind resolves that child by id and throws NullPointerException with
 * its resource name if it is absent. inflate builds the layout detached and attaches it only when
 * attachToParent is true.
 */
package com.cybezo.earthmap3d.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybezo.earthmap3d.R;

public final class ActivityMapsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout ampFrameLayout;

  private ActivityMapsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout ampFrameLayout) {
    this.rootView = rootView;
    this.ampFrameLayout = ampFrameLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets the root get layout params from it; addView then
    // attaches it only on request, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_maps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    String missingId;
    // The throw after this block is reached only by the break, which runs only after missingId has
    // been set, so the string is always assigned before use.
    missingId: {
      FrameLayout ampFrameLayout = ViewBindings.findChildViewById(rootView, R.id.amp_frame_layout);
      if (ampFrameLayout == null) {
        missingId = rootView.getResources().getResourceName(R.id.amp_frame_layout);
        break missingId;
      }
      // The cast requires the inflated root to be a ConstraintLayout.
      return new ActivityMapsBinding((ConstraintLayout) rootView, ampFrameLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
