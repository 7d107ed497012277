/*
 * Turns the fragment_home layout into a typed holder of its views. inflate builds the view tree
 * and passes its root to bind, which finds five required children by id and stores them, with the
 * RelativeLayout root, in final public fields. bind can also be called directly on a tree inflated
 * elsewhere, as long as every required id is present under it. After construction nothing is
 * looked up again, so callers read the fields directly.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybezo.earthmap3d.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout FLHome;

  @NonNull
  public final ImageView fhoBtnSearch;

  @NonNull
  public final RecyclerView fhoDataList;

  @NonNull
  public final TextView fhoPageTitle;

  @NonNull
  public final LinearLayout fhoTopGroup;

  private FragmentHomeBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout FLHome,
      @NonNull ImageView fhoBtnSearch, @NonNull RecyclerView fhoDataList,
      @NonNull TextView fhoPageTitle, @NonNull LinearLayout fhoTopGroup) {
    this.rootView = rootView;
    this.FLHome = FLHome;
    this.fhoBtnSearch = fhoBtnSearch;
    this.fhoDataList = fhoDataList;
    this.fhoPageTitle = fhoPageTitle;
    this.fhoTopGroup = fhoTopGroup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout_ attributes on the layout's root are ignored until
    // the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns the layout root rather than the parent; the
    // parent still supplies layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Leaves the missingId block as soon as a required child view is absent.
    int id;
    // Each id is stored before its lookup, so after a break id names the first missing view in the
    // order checked.
    missingId: {
      id = R.id.FL_home;
      FrameLayout FLHome = ViewBindings.findChildViewById(rootView, id);
      if (FLHome == null) {
        break missingId;
      }

      id = R.id.fho_btn_search;
      ImageView fhoBtnSearch = ViewBindings.findChildViewById(rootView, id);
      if (fhoBtnSearch == null) {
        break missingId;
      }

      id = R.id.fho_data_list;
      RecyclerView fhoDataList = ViewBindings.findChildViewById(rootView, id);
      if (fhoDataList == null) {
        break missingId;
      }

      id = R.id.fho_page_title;
      TextView fhoPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (fhoPageTitle == null) {
        break missingId;
      }

      id = R.id.fho_top_group;
      LinearLayout fhoTopGroup = ViewBindings.findChildViewById(rootView, id);
      if (fhoTopGroup == null) {
        break missingId;
      }

      return new FragmentHomeBinding((RelativeLayout) rootView, FLHome, fhoBtnSearch, fhoDataList,
          fhoPageTitle, fhoTopGroup);
    }
    // getResourceName yields the package:id/name form, e.g. a missing search button gives "Missing
    // required view with ID: <package>:id/fho_btn_search".
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
