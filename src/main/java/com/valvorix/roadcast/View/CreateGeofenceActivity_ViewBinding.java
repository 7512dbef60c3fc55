/*
 * Connects CreateGeofenceActivity to its layout for ButterKnife. It finds the seek bar and two
 * image buttons under the root view, stores the seek bar in the activity's field, and sends clicks
 * to searchPlaces and submitGeofence through debouncing listeners. unbind undoes this once,
 * clearing the field and detaching both listeners.
 */
package com.valvorix.roadcast.View;

import android.view.View;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvorix.roadcast.R;

public class CreateGeofenceActivity_ViewBinding implements Unbinder {
  private CreateGeofenceActivity target;

  private View imgSearchPlacesView;

  private View imgSubmitGeoView;

  public CreateGeofenceActivity_ViewBinding(CreateGeofenceActivity target) {
    // Without an explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CreateGeofenceActivity_ViewBinding(CreateGeofenceActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails with an exception naming this field if the id is missing or has the wrong
    // type.
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar_geofenceMap, "field 'seekBar'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.img_searchPlaces, "method 'searchPlaces'");
    imgSearchPlacesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchPlaces();
      }
    });
    // The submit button is looked up and kept only to attach and later remove its click handler.
    // No activity field holds it.
    view = Utils.findRequiredView(source, R.id.img_submitGeo, "method 'submitGeofence'");
    imgSubmitGeoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitGeofence();
      }
    });
  }

  @Override
  public void unbind() {
    CreateGeofenceActivity target = this.target;
    // A second unbind call throws, because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seekBar = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    imgSearchPlacesView.setOnClickListener(null);
    imgSearchPlacesView = null;
    imgSubmitGeoView.setOnClickListener(null);
    imgSubmitGeoView = null;
  }
}
