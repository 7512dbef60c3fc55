/*
 * Connects GeofenceActivity to its layout by finding the geofence RecyclerView and attaching click
 * listeners to the create button and the floating add button. Those listeners forward to
 * createGeofence and onClickAddGeofence. The two button views are kept so that unbind can later
 * detach the listeners.
 */
package com.valvorix.roadcast.View;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvorix.roadcast.R;

public class GeofenceActivity_ViewBinding implements Unbinder {
  private GeofenceActivity target;

  private View btnCreateGeofenceView;

  private View fabAddGeofenceView;

  public GeofenceActivity_ViewBinding(GeofenceActivity target) {
    // Searches from the window's decor view, so setContentView must already have run, as it does
    // in GeofenceActivity before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public GeofenceActivity_ViewBinding(final GeofenceActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup: a layout without this id throws, with the quoted description in the
    // message, instead of leaving the field null.
    target.recycler_geofences = Utils.findRequiredViewAsType(source, R.id.recycler_geofences, "field 'recycler_geofences'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnCreateGeofence, "method 'createGeofence'");
    btnCreateGeofenceView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap does not start
    // CreateGeofenceActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createGeofence();
      }
    });
    view = Utils.findRequiredView(source, R.id.fabAddGeofence, "method 'onClickAddGeofence'");
    fabAddGeofenceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddGeofence();
      }
    });
  }

  @Override
  public void unbind() {
    GeofenceActivity target = this.target;
    // target is nulled just after this check, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_geofences = null;

    btnCreateGeofenceView.setOnClickListener(null);
    btnCreateGeofenceView = null;
    fabAddGeofenceView.setOnClickListener(null);
    fabAddGeofenceView = null;
  }
}
