/*
 * Binds the nine views of a member row to the holder's fields by id and clears them again. The
 * constructor finds each view in the source row and casts it to the field's declared type, so a
 * row layout missing any of these ids fails while the holder is built. Unbind releases every
 * reference so the holder no longer keeps the row's views.
 */
package com.valvorix.roadcast.View;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvorix.roadcast.R;

public class GroupMembersAdapter$GroupMembersViewHolder_ViewBinding implements Unbinder {
  private GroupMembersAdapter.GroupMembersViewHolder target;

  public GroupMembersAdapter$GroupMembersViewHolder_ViewBinding(
      GroupMembersAdapter.GroupMembersViewHolder target, View source) {
    this.target = target;

    // The description string names the holder field, so a failed lookup reports which field could
    // not be bound.
    target.groupMemberName = Utils.findRequiredViewAsType(source, R.id.groupMemberName, "field 'groupMemberName'", TextView.class);
    target.txtBattery = Utils.findRequiredViewAsType(source, R.id.txtBattery, "field 'txtBattery'", AppCompatTextView.class);
    target.txtTimeStamp = Utils.findRequiredViewAsType(source, R.id.txtTimeStamp, "field 'txtTimeStamp'", TextView.class);
    target.imgBattery = Utils.findRequiredViewAsType(source, R.id.imgBattery, "field 'imgBattery'", ImageView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txtAddress, "field 'txtAddress'", TextView.class);
    target.txtGpsStatus = Utils.findRequiredViewAsType(source, R.id.txtGpsStatus, "field 'txtGpsStatus'", TextView.class);
    target.txtInitialIcon = Utils.findRequiredViewAsType(source, R.id.txtInitialIcon, "field 'txtInitialIcon'", AppCompatTextView.class);
    target.imgRefresh = Utils.findRequiredViewAsType(source, R.id.imgRefresh, "field 'imgRefresh'", ImageView.class);
    target.layoutBattery = Utils.findRequiredViewAsType(source, R.id.layoutBattery, "field 'layoutBattery'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GroupMembersAdapter.GroupMembersViewHolder target = this.target;
    // Target is nulled on the first call, so unbinding twice throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupMemberName = null;
    target.txtBattery = null;
    target.txtTimeStamp = null;
    target.imgBattery = null;
    target.txtAddress = null;
    target.txtGpsStatus = null;
    target.txtInitialIcon = null;
    target.imgRefresh = null;
    target.layoutBattery = null;
  }
}
