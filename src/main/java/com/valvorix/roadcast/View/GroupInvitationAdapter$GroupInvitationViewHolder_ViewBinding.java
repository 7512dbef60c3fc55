/*
 * Fills GroupInvitationViewHolder's name label, its initial-letter badge and its accept and reject
 * icons from one row_group_invitation view. It throws if any of the four ids is missing or holds a
 * different widget type. unbind clears all four references on the holder and throws if called a
 * second time, because the first call nulls the target.
 */
package com.valvorix.roadcast.View;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvorix.roadcast.R;

public class GroupInvitationAdapter$GroupInvitationViewHolder_ViewBinding implements Unbinder {
  private GroupInvitationAdapter.GroupInvitationViewHolder target;

  public GroupInvitationAdapter$GroupInvitationViewHolder_ViewBinding(
      GroupInvitationAdapter.GroupInvitationViewHolder target, View source) {
    this.target = target;

    target.groupMemberName = Utils.findRequiredViewAsType(source, R.id.groupMemberName, "field 'groupMemberName'", TextView.class);
    // Only the views are bound here; the accept and reject listeners are attached by the adapter
    // on each bind.
    target.imgRejectInvitation = Utils.findRequiredViewAsType(source, R.id.imgRejectInvitation, "field 'imgRejectInvitation'", AppCompatImageView.class);
    target.imgAcceptInvitation = Utils.findRequiredViewAsType(source, R.id.imgAcceptInvitation, "field 'imgAcceptInvitation'", AppCompatImageView.class);
    target.txtInitialIcon = Utils.findRequiredViewAsType(source, R.id.txtInitialIcon, "field 'txtInitialIcon'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    GroupInvitationAdapter.GroupInvitationViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so a repeated call fails at the check above.
    this.target = null;

    target.groupMemberName = null;
    target.imgRejectInvitation = null;
    target.imgAcceptInvitation = null;
    target.txtInitialIcon = null;
  }
}
