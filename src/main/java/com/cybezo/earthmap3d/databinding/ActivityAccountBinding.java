/*
 * Binds the activity_account layout. inflate builds it and attaches it to a parent when asked, and
 * bind resolves nine required children by id into public final fields. Lookups run in field order
 * and stop at the first missing view, which a NullPointerException reports by resource name. The
 * root must be a RelativeLayout or the final cast fails.
 */
package com.cybezo.earthmap3d.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.hms.support.hwid.ui.HuaweiIdAuthButton;
import com.cybezo.earthmap3d.R;

public final class ActivityAccountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout FLMe;

  /**
   * The field has the same name as its type, so inside this class an unqualified use of
   * HuaweiIdAuthButton in an expression refers to the field, not the class.
   */
  @NonNull
  public final HuaweiIdAuthButton HuaweiIdAuthButton;

  @NonNull
  public final CardView cdCancel;

  @NonNull
  public final CardView cdLoginHw;

  @NonNull
  public final CardView cdLoginWc;

  @NonNull
  public final CardView cdLogout;

  @NonNull
  public final CardView cvWeb2top;

  @NonNull
  public final ImageView ivWebBack;

  /**
   * Typed only as View, so callers must cast it to use anything beyond the View API.
   */
  @NonNull
  public final View vAccount;

  private ActivityAccountBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout FLMe,
      @NonNull HuaweiIdAuthButton HuaweiIdAuthButton, @NonNull CardView cdCancel,
      @NonNull CardView cdLoginHw, @NonNull CardView cdLoginWc, @NonNull CardView cdLogout,
      @NonNull CardView cvWeb2top, @NonNull ImageView ivWebBack, @NonNull View vAccount) {
    this.rootView = rootView;
    this.FLMe = FLMe;
    this.HuaweiIdAuthButton = HuaweiIdAuthButton;
    this.cdCancel = cdCancel;
    this.cdLoginHw = cdLoginHw;
    this.cdLoginWc = cdLoginWc;
    this.cdLogout = cdLogout;
    this.cvWeb2top = cvWeb2top;
    this.ivWebBack = ivWebBack;
    this.vAccount = vAccount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView means the binding always wraps the layout root;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each id assignment comes before its lookup, so a break carries the failing id out of the
    // block; the first missing view stops the checks, and later views are never examined.
    missingId: {
      id = R.id.FL_me;
      FrameLayout FLMe = ViewBindings.findChildViewById(rootView, id);
      if (FLMe == null) {
        break missingId;
      }

      id = R.id.HuaweiIdAuthButton;
      // This local variable also hides the type name from here to the end of the block.
      HuaweiIdAuthButton HuaweiIdAuthButton = ViewBindings.findChildViewById(rootView, id);
      if (HuaweiIdAuthButton == null) {
        break missingId;
      }

      id = R.id.cd_cancel;
      CardView cdCancel = ViewBindings.findChildViewById(rootView, id);
      if (cdCancel == null) {
        break missingId;
      }

      id = R.id.cd_login_hw;
      CardView cdLoginHw = ViewBindings.findChildViewById(rootView, id);
      if (cdLoginHw == null) {
        break missingId;
      }

      id = R.id.cd_login_wc;
      CardView cdLoginWc = ViewBindings.findChildViewById(rootView, id);
      if (cdLoginWc == null) {
        break missingId;
      }

      id = R.id.cd_logout;
      CardView cdLogout = ViewBindings.findChildViewById(rootView, id);
      if (cdLogout == null) {
        break missingId;
      }

      id = R.id.cv_web2top;
      CardView cvWeb2top = ViewBindings.findChildViewById(rootView, id);
      if (cvWeb2top == null) {
        break missingId;
      }

      id = R.id.iv_webBack;
      ImageView ivWebBack = ViewBindings.findChildViewById(rootView, id);
      if (ivWebBack == null) {
        break missingId;
      }

      id = R.id.v_account;
      View vAccount = ViewBindings.findChildViewById(rootView, id);
      if (vAccount == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout; every child
      // passed here has already been checked as non-null.
      return new ActivityAccountBinding((RelativeLayout) rootView, FLMe, HuaweiIdAuthButton,
          cdCancel, cdLoginHw, cdLoginWc, cdLogout, cvWeb2top, ivWebBack, vAccount);
    }
    // Reached only through a break, with id holding the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
