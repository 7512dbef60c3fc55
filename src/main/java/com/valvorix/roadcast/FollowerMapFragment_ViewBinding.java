/*
 * Binds FollowerMapFragment's locationBtn field to the R.id.locationBtn view and forwards clicks
 * to onClickMyLocationBtn through a DebouncingOnClickListener, which drops rapid repeated taps.
 * unbind reverses this: it nulls the field, removes the listener and forgets the target. A second
 * unbind throws IllegalStateException.
 */
package com.valvorix.roadcast;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FollowerMapFragment_ViewBinding implements Unbinder {
  private FollowerMapFragment target;

  private View locationBtnView;

  /**
   * Both lookups throw if the view is missing, and the error text names the field or method that
   * needed it.
   */
  public FollowerMapFragment_ViewBinding(final FollowerMapFragment target, View source) {
    this.target = target;

    View view;
    target.locationBtn = Utils.findRequiredViewAsType(source, R.id.locationBtn, "field 'locationBtn'", Button.class);
    view = Utils.findRequiredView(source, R.id.locationBtn, "method 'onClickMyLocationBtn'");
    locationBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickMyLocationBtn();
      }
    });
  }

  @Override
  public void unbind() {
    FollowerMapFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.locationBtn = null;

    locationBtnView.setOnClickListener(null);
    locationBtnView = null;
  }
}
