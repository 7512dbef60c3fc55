/*
 * Fills the view fields of a SavedRouteBaseAdapter.ViewHolder from an inflated saved-route row,
 * and clears them again on unbind. The constructor looks up every field by its id in the source
 * view. Unbind nulls the same fields and may run only once, because the first call drops the
 * target reference.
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

public class SavedRouteBaseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SavedRouteBaseAdapter.ViewHolder target;

  public SavedRouteBaseAdapter$ViewHolder_ViewBinding(SavedRouteBaseAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is missing from the row or the view is not of
    // the given class. The quoted text names the field in that error.
    target.firstPhoto = Utils.findRequiredViewAsType(source, R.id.firstPhoto, "field 'firstPhoto'", ImageView.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.shareBtn, "field 'shareBtn'", ImageView.class);
    target.noOfPhotos = Utils.findRequiredViewAsType(source, R.id.noOfPhotos, "field 'noOfPhotos'", TextView.class);
    target.timeDesc = Utils.findRequiredViewAsType(source, R.id.timeDesc, "field 'timeDesc'", TextView.class);
    target.noOfLocations = Utils.findRequiredViewAsType(source, R.id.noOfLocations, "field 'noOfLocations'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.editBtn = Utils.findRequiredViewAsType(source, R.id.editBtn, "field 'editBtn'", ImageButton.class);
    target.deleteBtn = Utils.findRequiredViewAsType(source, R.id.deleteBtn, "field 'deleteBtn'", ImageButton.class);
    target.rowRoot = Utils.findRequiredViewAsType(source, R.id.row_root, "field 'rowRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SavedRouteBaseAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.firstPhoto = null;
    target.shareBtn = null;
    target.noOfPhotos = null;
    target.timeDesc = null;
    target.noOfLocations = null;
    target.distance = null;
    target.desc = null;
    target.editBtn = null;
    target.deleteBtn = null;
    target.rowRoot = null;
  }
}
