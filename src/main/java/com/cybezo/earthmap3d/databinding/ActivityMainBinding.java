/*
 * Binds the activity_main layout, whose ConstraintLayout root holds one required SeNavigation
 * view, exposed as amaNavView. inflate builds the layout detached, attaches it only on request,
 * then calls bind.
 */
package com.cybezo.earthmap3d.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybezo.earthmap3d.R;
import com.cybezo.libsenavigation.widget.SeNavigation;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SeNavigation amaNavView;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull SeNavigation amaNavView) {
    this.rootView = rootView;
    this.amaNavView = amaNavView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    String missingId;
    // With only one child, the missing name is resolved inside the block just before the break, so
    // missingId is always assigned when the throw runs. The label and the String can share a name
    // because labels live in their own namespace.
    missingId: {
      SeNavigation amaNavView = ViewBindings.findChildViewById(rootView, R.id.ama_nav_view);
      if (amaNavView == null) {
        missingId = rootView.getResources().getResourceName(R.id.ama_nav_view);
        break missingId;
      }
      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityMainBinding((ConstraintLayout) rootView, amaNavView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
