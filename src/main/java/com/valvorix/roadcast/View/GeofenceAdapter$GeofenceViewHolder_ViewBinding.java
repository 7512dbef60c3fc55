/*
 * Fills GeofenceViewHolder's name label and menu icon from its row view, throwing if either id is
 * missing or holds a different widget type. unbind clears both references and can run only once.
 */
package com.valvorix.roadcast.View;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvorix.roadcast.R;

public class GeofenceAdapter$GeofenceViewHolder_ViewBinding implements Unbinder {
  private GeofenceAdapter.GeofenceViewHolder target;

  public GeofenceAdapter$GeofenceViewHolder_ViewBinding(GeofenceAdapter.GeofenceViewHolder target,
      View source) {
    this.target = target;

    target.groupName = Utils.findRequiredViewAsType(source, R.id.groupName, "field 'groupName'", TextView.class);
    target.imgGroupMenu = Utils.findRequiredViewAsType(source, R.id.imgGroupMenu, "field 'imgGroupMenu'", ImageView.class);
  }

  @Override
  public void unbind() {
    GeofenceAdapter.GeofenceViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a repeated unbind throw at the check above.
    this.target = null;

    target.groupName = null;
    target.imgGroupMenu = null;
  }
}
