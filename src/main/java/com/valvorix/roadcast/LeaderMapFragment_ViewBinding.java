/*
 * Binds the fragment's location button with ButterKnife, storing it in locationBtn and routing its
 * debounced clicks to onClickLocationBtn until unbind() reverses both.
 */
package com.valvorix.roadcast;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LeaderMapFragment_ViewBinding implements Unbinder {
  private LeaderMapFragment target;

  private View locationBtnView;

  public LeaderMapFragment_ViewBinding(final LeaderMapFragment target, View source) {
    this.target = target;

    View view;
    // The same id is looked up twice, once for the typed field and once for the click target; both
    // return the button.
    target.locationBtn = Utils.findRequiredViewAsType(source, R.id.locationBtn, "field 'locationBtn'", Button.class);
    view = Utils.findRequiredView(source, R.id.locationBtn, "method 'onClickLocationBtn'");
    locationBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLocationBtn();
      }
    });
  }

  /**
   * A second call throws because target is already null.
   */
  @Override
  public void unbind() {
    LeaderMapFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.locationBtn = null;

    locationBtnView.setOnClickListener(null);
    locationBtnView = null;
  }
}
