/*
 * Binds the fragment_user layout, a holder with twelve child views: six LinearLayouts, four
 * FrameLayouts, an ImageView and a TextView. inflate creates the tree from the layout and bind
 * resolves each child by id in declaration order, stopping at the first miss. The finished object
 * is immutable; its getRoot gives back the RelativeLayout the layout starts with.
 */
package com.cybezo.earthmap3d.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybezo.earthmap3d.R;

public final class FragmentUserBinding implements ViewBinding {
  /**
   * Same object as the view passed to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout FLUser;

  @NonNull
  public final FrameLayout cdAccount;

  @NonNull
  public final LinearLayout fusBtnCollect;

  @NonNull
  public final LinearLayout fusBtnIssues;

  @NonNull
  public final LinearLayout fusBtnPact;

  @NonNull
  public final LinearLayout fusBtnPrivacy;

  @NonNull
  public final LinearLayout fusBtnService;

  @NonNull
  public final LinearLayout fusBtnShare;

  @NonNull
  public final FrameLayout fusTopGroup;

  @NonNull
  public final FrameLayout fusVipGroup;

  @NonNull
  public final ImageView ivHeaderimage;

  @NonNull
  public final TextView tvNickname;

  private FragmentUserBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout FLUser,
      @NonNull FrameLayout cdAccount, @NonNull LinearLayout fusBtnCollect,
      @NonNull LinearLayout fusBtnIssues, @NonNull LinearLayout fusBtnPact,
      @NonNull LinearLayout fusBtnPrivacy, @NonNull LinearLayout fusBtnService,
      @NonNull LinearLayout fusBtnShare, @NonNull FrameLayout fusTopGroup,
      @NonNull FrameLayout fusVipGroup, @NonNull ImageView ivHeaderimage,
      @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.FLUser = FLUser;
    this.cdAccount = cdAccount;
    this.fusBtnCollect = fusBtnCollect;
    this.fusBtnIssues = fusBtnIssues;
    this.fusBtnPact = fusBtnPact;
    this.fusBtnPrivacy = fusBtnPrivacy;
    this.fusBtnService = fusBtnService;
    this.fusBtnShare = fusBtnShare;
    this.fusTopGroup = fusTopGroup;
    this.fusVipGroup = fusVipGroup;
    this.ivHeaderimage = ivHeaderimage;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are ignored, so its sizing depends on where
    // the caller later adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build matching layout params for the root, while false
    // keeps it from attaching, so root is the layout's own top view for bind.
    View root = inflater.inflate(R.layout.fragment_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserBinding bind(@NonNull View rootView) {
    // Leaves the missingId block as soon as a required child view is absent.
    int id;
    // id is assigned before every lookup so that, on any break, it names the view that could not
    // be found.
    missingId: {
      id = R.id.FL_user;
      FrameLayout FLUser = ViewBindings.findChildViewById(rootView, id);
      if (FLUser == null) {
        break missingId;
      }

      id = R.id.cd_account;
      // cd_account is a FrameLayout like FL_user; a view with this id of another class throws
      // ClassCastException here rather than the missing-view error.
      FrameLayout cdAccount = ViewBindings.findChildViewById(rootView, id);
      if (cdAccount == null) {
        break missingId;
      }

      id = R.id.fus_btn_collect;
      LinearLayout fusBtnCollect = ViewBindings.findChildViewById(rootView, id);
      if (fusBtnCollect == null) {
        break missingId;
      }

      id = R.id.fus_btn_issues;
      LinearLayout fusBtnIssues = ViewBindings.findChildViewById(rootView, id);
      if (fusBtnIssues == null) {
        break missingId;
      }

      id = R.id.fus_btn_pact;
      LinearLayout fusBtnPact = ViewBindings.findChildViewById(rootView, id);
      if (fusBtnPact == null) {
        break missingId;
      }

      id = R.id.fus_btn_privacy;
      LinearLayout fusBtnPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (fusBtnPrivacy == null) {
        break missingId;
      }

      id = R.id.fus_btn_service;
      LinearLayout fusBtnService = ViewBindings.findChildViewById(rootView, id);
      if (fusBtnService == null) {
        break missingId;
      }

      id = R.id.fus_btn_share;
      LinearLayout fusBtnShare = ViewBindings.findChildViewById(rootView, id);
      if (fusBtnShare == null) {
        break missingId;
      }

      id = R.id.fus_top_group;
      FrameLayout fusTopGroup = ViewBindings.findChildViewById(rootView, id);
      if (fusTopGroup == null) {
        break missingId;
      }

      // Checked before iv_headerimage and tv_nickname, so if all three are absent only
      // fus_vip_group is reported; fixing one missing id can reveal the next.
      id = R.id.fus_vip_group;
      FrameLayout fusVipGroup = ViewBindings.findChildViewById(rootView, id);
      if (fusVipGroup == null) {
        break missingId;
      }

      id = R.id.iv_headerimage;
      ImageView ivHeaderimage = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderimage == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order; most parameters share a type,
      // so a swap among the six LinearLayouts or the four FrameLayouts compiles silently.
      return new FragmentUserBinding((RelativeLayout) rootView, FLUser, cdAccount, fusBtnCollect,
          fusBtnIssues, fusBtnPact, fusBtnPrivacy, fusBtnService, fusBtnShare, fusTopGroup,
          fusVipGroup, ivHeaderimage, tvNickname);
    }
    // Message example: a missing nickname view gives "Missing required view with ID:
    // <package>:id/tv_nickname".
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
