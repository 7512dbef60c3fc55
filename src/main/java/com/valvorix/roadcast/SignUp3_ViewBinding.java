/*
 * Binds SignUp3's name and phone labels, its two password fields and its profile picture from a
 * root view, and sends taps on the picture and the next-step button to onClickProfilePic and
 * onSubmit. Unbind may run once: it nulls those fields, then detaches both listeners and drops the
 * views it kept for that purpose.
 */
package com.valvorix.roadcast;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SignUp3_ViewBinding implements Unbinder {
  private SignUp3 target;

  private View profilePicView;
  private View nextStepView;

  public SignUp3_ViewBinding(SignUp3 target) {
    // Uses the decor view, so the activity's content view must already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SignUp3_ViewBinding(final SignUp3 target, View source) {
    this.target = target;

    View view;
    target.textViewFullname = Utils.findRequiredViewAsType(source, R.id.userFullName, "field 'textViewFullname'", TextView.class);
    target.textViewPhoneNum = Utils.findRequiredViewAsType(source, R.id.phoneNumber, "field 'textViewPhoneNum'", TextView.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.confirmPassword = Utils.findRequiredViewAsType(source, R.id.confirmPassword, "field 'confirmPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.profilePic, "field 'profilePic' and method 'onClickProfilePic'");
    // The picture is cast to RoundedImageView, so the layout must use that type for this id.
    target.profilePic = Utils.castView(view, R.id.profilePic, "field 'profilePic'", RoundedImageView.class);
    profilePicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickProfilePic();
      }
    });
    // nextStep has no field on the activity; only its view is kept here so that unbind can detach
    // the listener.
    view = Utils.findRequiredView(source, R.id.nextStep, "method 'onSubmit'");
    nextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSubmit();
      }
    });
  }

  @Override
  public void unbind() {
    SignUp3 target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewFullname = null;
    target.textViewPhoneNum = null;
    target.password = null;
    target.confirmPassword = null;
    target.profilePic = null;

    profilePicView.setOnClickListener(null);
    profilePicView = null;
    nextStepView.setOnClickListener(null);
    nextStepView = null;
  }
}
