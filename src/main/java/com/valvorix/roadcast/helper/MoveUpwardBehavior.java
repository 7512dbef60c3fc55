/*
 * Moves a view up so it stays above a showing Snackbar in a CoordinatorLayout. The view depends on
 * every Snackbar layout, and each Snackbar move recomputes its offset.
 */
package com.valvorix.roadcast.helper;

import android.os.Build;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;

public class MoveUpwardBehavior extends CoordinatorLayout.Behavior<View> {
  private static final boolean SNACKBAR_BEHAVIOR_ENABLED = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;

  @Override
  public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
    return SNACKBAR_BEHAVIOR_ENABLED && dependency instanceof Snackbar.SnackbarLayout;
  }

  @Override
  public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
    float translationY = dependency.getTranslationY();
    float maxTranslationY = dependency.getHeight();
    // With a 120 px Snackbar fully hidden (translationY 120), min(0, 0) leaves the child in place.
    // At translationY 0 the result is -120, lifting the child by the full height.
    float actualTranslationY = Math.min(0.0f, translationY - maxTranslationY);

    child.setTranslationY(actualTranslationY);
    return true;
  }
}
