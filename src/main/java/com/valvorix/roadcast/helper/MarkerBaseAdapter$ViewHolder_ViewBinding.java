/*
 * Fills the row views of MarkerBaseAdapter.ViewHolder from an inflated row and clears them again
 * in unbind. The constructor looks up each id under source and casts it to the field's view type.
 * unbind sets every field back to null and drops the holder reference, so a binding can be cleared
 * only once.
 */
package com.valvorix.roadcast.helper;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvorix.roadcast.R;
import com.varunest.sparkbutton.SparkButton;

public class MarkerBaseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MarkerBaseAdapter.ViewHolder target;

  public MarkerBaseAdapter$ViewHolder_ViewBinding(MarkerBaseAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from source or the view has another
    // type. The quoted field name is used in that error message.
    target.firstPhoto = Utils.findRequiredViewAsType(source, R.id.firstPhoto, "field 'firstPhoto'", ImageView.class);
    target.noOfPhotos = Utils.findRequiredViewAsType(source, R.id.noOfPhotos, "field 'noOfPhotos'", TextView.class);
    target.timeDesc = Utils.findRequiredViewAsType(source, R.id.timeDesc, "field 'timeDesc'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    target.likesCount = Utils.findRequiredViewAsType(source, R.id.likesCount, "field 'likesCount'", TextView.class);
    target.rowRoot = Utils.findRequiredViewAsType(source, R.id.row_root, "field 'rowRoot'", LinearLayout.class);
    target.buttonRow = Utils.findRequiredViewAsType(source, R.id.buttonRow, "field 'buttonRow'", LinearLayout.class);
    target.linearDelete = Utils.findRequiredViewAsType(source, R.id.linearDelete, "field 'linearDelete'", LinearLayout.class);
    target.linearEdit = Utils.findRequiredViewAsType(source, R.id.linearEdit, "field 'linearEdit'", LinearLayout.class);
    target.likeBtn = Utils.findRequiredViewAsType(source, R.id.likeBtn, "field 'likeBtn'", SparkButton.class);
    target.editBtn = Utils.findRequiredViewAsType(source, R.id.editBtn, "field 'editBtn'", ImageButton.class);
    target.deleteBtn = Utils.findRequiredViewAsType(source, R.id.deleteBtn, "field 'deleteBtn'", ImageButton.class);
  }

  @Override
  public void unbind() {
    MarkerBaseAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws. The reference is cleared before the
    // fields, so even a holder whose fields are being nulled counts as unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.firstPhoto = null;
    target.noOfPhotos = null;
    target.timeDesc = null;
    target.desc = null;
    target.username = null;
    target.likesCount = null;
    target.rowRoot = null;
    target.buttonRow = null;
    target.linearDelete = null;
    target.linearEdit = null;
    target.likeBtn = null;
    target.editBtn = null;
    target.deleteBtn = null;
  }
}
