/*
 * Maps the fragment_search layout onto nine typed fields, among them an EditText, two ImageViews,
 * a TextView, two LinearLayouts, a RecyclerView and a ListView. inflate only creates the tree;
 * bind does all lookups, in the order the fields are declared, and either returns a holder with
 * every view set or throws. Because the constructor is private, inflate and bind are the only ways
 * to obtain an instance, so a holder never carries a null view.
 */
package com.cybezo.earthmap3d.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybezo.earthmap3d.R;

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Fields are non-null once built, since bind refuses to construct the holder with any view
   * missing.
   */
  @NonNull
  public final FrameLayout FLSrh;

  @NonNull
  public final TextView aseListHint;

  @NonNull
  public final LinearLayout aseRecordGroup;

  @NonNull
  public final RecyclerView aseRecordList;

  @NonNull
  public final ListView aseSearchList;

  @NonNull
  public final ImageView fseBtnBack;

  @NonNull
  public final ImageView fseBtnClean;

  @NonNull
  public final EditText fseLocEdit;

  @NonNull
  public final LinearLayout fseTopGroup;

  private FragmentSearchBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout FLSrh,
      @NonNull TextView aseListHint, @NonNull LinearLayout aseRecordGroup,
      @NonNull RecyclerView aseRecordList, @NonNull ListView aseSearchList,
      @NonNull ImageView fseBtnBack, @NonNull ImageView fseBtnClean, @NonNull EditText fseLocEdit,
      @NonNull LinearLayout fseTopGroup) {
    this.rootView = rootView;
    this.FLSrh = FLSrh;
    this.aseListHint = aseListHint;
    this.aseRecordGroup = aseRecordGroup;
    this.aseRecordList = aseRecordList;
    this.aseSearchList = aseSearchList;
    this.fseBtnBack = fseBtnBack;
    this.fseBtnClean = fseBtnClean;
    this.fseLocEdit = fseLocEdit;
    this.fseTopGroup = fseTopGroup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root ends up detached and without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned View as the layout root, which bind needs; with
    // attachToRoot true inflate would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // Leaves the missingId block as soon as a required child view is absent.
    int id;
    // Lookups run in declaration order; if fse_btn_back and fse_loc_edit are both absent, the
    // error names fse_btn_back because it is checked first.
    missingId: {
      id = R.id.FL_srh;
      FrameLayout FLSrh = ViewBindings.findChildViewById(rootView, id);
      if (FLSrh == null) {
        break missingId;
      }

      id = R.id.ase_list_hint;
      TextView aseListHint = ViewBindings.findChildViewById(rootView, id);
      if (aseListHint == null) {
        break missingId;
      }

      id = R.id.ase_record_group;
      LinearLayout aseRecordGroup = ViewBindings.findChildViewById(rootView, id);
      if (aseRecordGroup == null) {
        break missingId;
      }

      id = R.id.ase_record_list;
      RecyclerView aseRecordList = ViewBindings.findChildViewById(rootView, id);
      if (aseRecordList == null) {
        break missingId;
      }

      id = R.id.ase_search_list;
      ListView aseSearchList = ViewBindings.findChildViewById(rootView, id);
      if (aseSearchList == null) {
        break missingId;
      }

      id = R.id.fse_btn_back;
      ImageView fseBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (fseBtnBack == null) {
        break missingId;
      }

      id = R.id.fse_btn_clean;
      ImageView fseBtnClean = ViewBindings.findChildViewById(rootView, id);
      if (fseBtnClean == null) {
        break missingId;
      }

      id = R.id.fse_loc_edit;
      // findChildViewById is generic, so a view with this id that is not an EditText fails with
      // ClassCastException at this assignment, not with the missing-view error.
      EditText fseLocEdit = ViewBindings.findChildViewById(rootView, id);
      if (fseLocEdit == null) {
        break missingId;
      }

      id = R.id.fse_top_group;
      LinearLayout fseTopGroup = ViewBindings.findChildViewById(rootView, id);
      if (fseTopGroup == null) {
        break missingId;
      }

      // Returned straight out of the labeled block, so the throw below runs only after a break.
      return new FragmentSearchBinding((RelativeLayout) rootView, FLSrh, aseListHint, aseRecordGroup,
          aseRecordList, aseSearchList, fseBtnBack, fseBtnClean, fseLocEdit, fseTopGroup);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
