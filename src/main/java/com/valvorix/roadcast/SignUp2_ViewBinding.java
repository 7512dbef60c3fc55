/*
 * Binds the SignUp2 screen's widgets from a root view into the activity's fields and routes taps
 * on four of them to the activity's handlers; unbind undoes both. The constructor looks up each id
 * through the library's required-view lookup, which fails on a missing id or a wrong widget type.
 * It keeps each clickable view in a field of its own so its listener can be detached later. Unbind
 * may run only once per binding, and afterwards every bound field on the activity is null.
 */
package com.valvorix.roadcast;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hbb20.CountryCodePicker;

public class SignUp2_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null here marks a binding that has already been cleared.
   */
  private SignUp2 target;

  /**
   * The clickable views are kept apart from the activity's typed fields because unbind still needs
   * them to detach their listeners after it has nulled those fields.
   */
  private View verifyView;
  private View submitView;
  private View otpResendView;
  private View callVerificationView;

  public SignUp2_ViewBinding(SignUp2 target) {
    // Binds against the window's decor view, so setContentView must already have run or the ids
    // below will not be found.
    this(target, target.getWindow().getDecorView());
  }

  public SignUp2_ViewBinding(final SignUp2 target, View source) {
    this.target = target;

    View view;
    target.mobileNumber = Utils.findRequiredViewAsType(source, R.id.mobileNumber, "field 'mobileNumber'", EditText.class);
    target.userOTP = Utils.findRequiredViewAsType(source, R.id.userOTP, "field 'userOTP'", EditText.class);
    target.otpLayout = Utils.findRequiredViewAsType(source, R.id.otpLayout, "field 'otpLayout'", LinearLayout.class);
    target.numberLayout = Utils.findRequiredViewAsType(source, R.id.numberLayout, "field 'numberLayout'", LinearLayout.class);
    target.blankLayout = Utils.findRequiredViewAsType(source, R.id.blankLayout, "field 'blankLayout'", LinearLayout.class);
    target.resendLayout = Utils.findRequiredViewAsType(source, R.id.resendLayout, "field 'resendLayout'", LinearLayout.class);
    // The view with id ccp2 lands in the field named ccp.
    target.ccp = Utils.findRequiredViewAsType(source, R.id.ccp2, "field 'ccp'", CountryCodePicker.class);
    view = Utils.findRequiredView(source, R.id.verify, "field 'verify' and method 'onClickVerify'");
    target.verify = Utils.castView(view, R.id.verify, "field 'verify'", Button.class);
    verifyView = view;
    // The debouncing listener forwards a tap to onClickVerify and drops repeat taps that arrive in
    // quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickVerify();
      }
    });
    // The view with id submitOtp lands in the field named submit, and its taps go to
    // onClickSubmit.
    view = Utils.findRequiredView(source, R.id.submitOtp, "field 'submit' and method 'onClickSubmit'");
    target.submit = Utils.castView(view, R.id.submitOtp, "field 'submit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickSubmit();
      }
    });
    target.profilePicHiddenView = Utils.findRequiredViewAsType(source, R.id.profilePicHiddenView, "field 'profilePicHiddenView'", ImageView.class);
    // The resend text and the call-verification text below are plain TextViews, but they take taps
    // the same way the buttons do.
    view = Utils.findRequiredView(source, R.id.otpResend, "field 'otpResend' and method 'onClickResend'");
    target.otpResend = Utils.castView(view, R.id.otpResend, "field 'otpResend'", TextView.class);
    otpResendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickResend();
      }
    });
    view = Utils.findRequiredView(source, R.id.callVerification, "field 'callVerification' and method 'onClickCallVerify'");
    target.callVerification = Utils.castView(view, R.id.callVerification, "field 'callVerification'", TextView.class);
    callVerificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickCallVerify();
      }
    });
    target.timer = Utils.findRequiredViewAsType(source, R.id.timer, "field 'timer'", TextView.class);
  }

  @Override
  public void unbind() {
    SignUp2 target = this.target;
    // Calling unbind a second time throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this before the rest means any later call fails at the check above.
    this.target = null;

    target.mobileNumber = null;
    target.userOTP = null;
    target.otpLayout = null;
    target.numberLayout = null;
    target.blankLayout = null;
    target.resendLayout = null;
    target.ccp = null;
    target.verify = null;
    target.submit = null;
    target.profilePicHiddenView = null;
    target.otpResend = null;
    target.callVerification = null;
    target.timer = null;

    // Detaching the listeners means the views no longer hold anonymous listeners that reference
    // the activity.
    verifyView.setOnClickListener(null);
    verifyView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    otpResendView.setOnClickListener(null);
    otpResendView = null;
    callVerificationView.setOnClickListener(null);
    callVerificationView = null;
  }
}
