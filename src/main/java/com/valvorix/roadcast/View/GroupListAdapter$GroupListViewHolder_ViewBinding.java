/*
 * Binds the two views of a group row to the holder's fields and releases them again. The
 * constructor finds each id in the source view and casts it to the field type, and unbind sets
 * both fields back to null.
 */
package com.valvorix.roadcast.View;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvorix.roadcast.R;

public class GroupListAdapter$GroupListViewHolder_ViewBinding implements Unbinder {
  private GroupListAdapter.GroupListViewHolder target;

  public GroupListAdapter$GroupListViewHolder_ViewBinding(GroupListAdapter.GroupListViewHolder target,
      View source) {
    this.target = target;

    target.groupName = Utils.findRequiredViewAsType(source, R.id.groupName, "field 'groupName'", TextView.class);
    target.imgGroupMenu = Utils.findRequiredViewAsType(source, R.id.imgGroupMenu, "field 'imgGroupMenu'", ImageView.class);
  }

  @Override
  public void unbind() {
    GroupListAdapter.GroupListViewHolder target = this.target;
    // The first unbind nulls target, so a second call throws. The local copy still lets this call
    // clear the holder's fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupName = null;
    target.imgGroupMenu = null;
  }
}
