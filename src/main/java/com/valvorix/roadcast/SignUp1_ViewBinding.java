/*
 * Binds SignUp1's full-name and email fields and its proceed button from a view tree, routing
 * proceed clicks through a debouncing listener to onClickProceed. unbind clears those references
 * and the listener, and a second call throws IllegalStateException.
 */
package com.valvorix.roadcast;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SignUp1_ViewBinding implements Unbinder {
  private SignUp1 target;

  private View proceedView;

  public SignUp1_ViewBinding(SignUp1 activity) {
    // With no view given, lookups start from the window's decor view.
    this(activity, activity.getWindow().getDecorView());
  }

  public SignUp1_ViewBinding(final SignUp1 target, View source) {
    this.target = target;

    View view;
    target.fullname = Utils.findRequiredViewAsType(source, R.id.fullName, "field 'fullname'", EditText.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
    view = Utils.findRequiredView(source, R.id.proceed, "method 'onClickProceed'");
    proceedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickProceed();
      }
    });
  }

  @Override
  public void unbind() {
    SignUp1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fullname = null;
    target.email = null;

    // Removing the listener stops later clicks from reaching the released activity.
    proceedView.setOnClickListener(null);
    proceedView = null;
  }
}
