/*
 * Wires GroupFragment's fields and click handlers to views found under the given root: the bottom
 * sheet, the member and invitation lists, the pending header, the group title and three clickable
 * views. The Geofences button and the group-list layout act both as fields and as click targets.
 * The add-member button is only a click target, so its view is kept here alone. unbind nulls every
 * fragment field, detaches the three listeners and can run only once.
 */
package com.valvorix.roadcast.View;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvorix.roadcast.R;

public class GroupFragment_ViewBinding implements Unbinder {
  private GroupFragment target;

  private View btnGeofencesView;

  private View layoutGroupListView;

  private View btnAddMemberView;

  /**
   * source is the fragment's root view; each required lookup throws if its id is absent, so the
   * layout must hold all eight ids.
   */
  public GroupFragment_ViewBinding(final GroupFragment target, View source) {
    this.target = target;

    View view;
    target.bottom_sheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'bottom_sheet'", LinearLayout.class);
    target.recycler_members = Utils.findRequiredViewAsType(source, R.id.recycler_members, "field 'recycler_members'", RecyclerView.class);
    // The description names both the field and the method, so a missing-view error reports both
    // uses.
    view = Utils.findRequiredView(source, R.id.btnGeofences, "field 'btnGeofences' and method 'onClickGeofence'");
    // Checks the widget type and fails with a message naming the field if the view is not an
    // AppCompatTextView.
    target.btnGeofences = Utils.castView(view, R.id.btnGeofences, "field 'btnGeofences'", AppCompatTextView.class);
    btnGeofencesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGeofence();
      }
    });
    target.recycler_invitations = Utils.findRequiredViewAsType(source, R.id.recycler_invitations, "field 'recycler_invitations'", RecyclerView.class);
    target.txtHeaderPending = Utils.findRequiredViewAsType(source, R.id.txtHeaderPending, "field 'txtHeaderPending'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.layout_group_list, "field 'layout_group_list' and method 'onClickGroupList'");
    // Same two-step pattern as btnGeofences: one lookup serves both the field and the click
    // handler.
    target.layout_group_list = Utils.castView(view, R.id.layout_group_list, "field 'layout_group_list'", LinearLayout.class);
    layoutGroupListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGroupList();
      }
    });
    target.txtGroup = Utils.findRequiredViewAsType(source, R.id.txtGroup, "field 'txtGroup'", TextView.class);
    // Not stored on the fragment; keeping it here lets unbind remove its listener.
    view = Utils.findRequiredView(source, R.id.btnAddMember, "method 'onClickAddMember'");
    btnAddMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddMember();
      }
    });
  }

  @Override
  public void unbind() {
    GroupFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottom_sheet = null;
    target.recycler_members = null;
    target.btnGeofences = null;
    target.recycler_invitations = null;
    target.txtHeaderPending = null;
    target.layout_group_list = null;
    target.txtGroup = null;

    // Each listener captures the fragment, so clearing them drops the views' references to it.
    btnGeofencesView.setOnClickListener(null);
    btnGeofencesView = null;
    layoutGroupListView.setOnClickListener(null);
    layoutGroupListView = null;
    btnAddMemberView.setOnClickListener(null);
    btnAddMemberView = null;
  }
}
