/*
 * Binds the activity_browser layout into public final fields for eight required children, among
 * them a title TextView, a ProgressBar and a ShadowLayout back button. inflate creates the view
 * hierarchy detached and attaches it only on request, then hands it to bind. bind checks each id
 * in order and throws NullPointerException naming the first missing view.
 */
package com.cybezo.earthmap3d.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.cybezo.earthmap3d.R;

public final class ActivityBrowserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout FLBwr;

  @NonNull
  public final LinearLayout abrTopGroup;

  @NonNull
  public final TextView abrTxtTitle;

  @NonNull
  public final FrameLayout abrWebGroup;

  /**
   * Typed as the library's ShadowLayout container rather than a button widget.
   */
  @NonNull
  public final ShadowLayout fbrBtnBack;

  @NonNull
  public final ProgressBar fbrLoadProgress;

  @NonNull
  public final FrameLayout fbrScenicBg;

  @NonNull
  public final LinearLayout fbrTopGroup;

  private ActivityBrowserBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout FLBwr,
      @NonNull LinearLayout abrTopGroup, @NonNull TextView abrTxtTitle,
      @NonNull FrameLayout abrWebGroup, @NonNull ShadowLayout fbrBtnBack,
      @NonNull ProgressBar fbrLoadProgress, @NonNull FrameLayout fbrScenicBg,
      @NonNull LinearLayout fbrTopGroup) {
    this.rootView = rootView;
    this.FLBwr = FLBwr;
    this.abrTopGroup = abrTopGroup;
    this.abrTxtTitle = abrTxtTitle;
    this.abrWebGroup = abrWebGroup;
    this.fbrBtnBack = fbrBtnBack;
    this.fbrLoadProgress = fbrLoadProgress;
    this.fbrScenicBg = fbrScenicBg;
    this.fbrTopGroup = fbrTopGroup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params for the
    // root without adding it; addView attaches it only when asked, and a true flag with a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrowserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block sends any failed lookup to the shared error path with id still set. For
    // example, if abr_txt_title is absent, FL_bwr and abr_top_group have already been found and
    // the error names abr_txt_title.
    missingId: {
      id = R.id.FL_bwr;
      FrameLayout FLBwr = ViewBindings.findChildViewById(rootView, id);
      if (FLBwr == null) {
        break missingId;
      }

      id = R.id.abr_top_group;
      LinearLayout abrTopGroup = ViewBindings.findChildViewById(rootView, id);
      if (abrTopGroup == null) {
        break missingId;
      }

      id = R.id.abr_txt_title;
      TextView abrTxtTitle = ViewBindings.findChildViewById(rootView, id);
      if (abrTxtTitle == null) {
        break missingId;
      }

      id = R.id.abr_web_group;
      FrameLayout abrWebGroup = ViewBindings.findChildViewById(rootView, id);
      if (abrWebGroup == null) {
        break missingId;
      }

      id = R.id.fbr_btn_back;
      ShadowLayout fbrBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (fbrBtnBack == null) {
        break missingId;
      }

      id = R.id.fbr_load_progress;
      ProgressBar fbrLoadProgress = ViewBindings.findChildViewById(rootView, id);
      if (fbrLoadProgress == null) {
        break missingId;
      }

      id = R.id.fbr_scenic_bg;
      FrameLayout fbrScenicBg = ViewBindings.findChildViewById(rootView, id);
      if (fbrScenicBg == null) {
        break missingId;
      }

      id = R.id.fbr_top_group;
      LinearLayout fbrTopGroup = ViewBindings.findChildViewById(rootView, id);
      if (fbrTopGroup == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a RelativeLayout.
      return new ActivityBrowserBinding((RelativeLayout) rootView, FLBwr, abrTopGroup, abrTxtTitle,
          abrWebGroup, fbrBtnBack, fbrLoadProgress, fbrScenicBg, fbrTopGroup);
    }
    // Reached only through a break; the resource name of the missing id goes into the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
