/*
 * Attaches StartLogin's two text fields and three click handlers to views looked up under a root
 * view, and unbind reverses every step. Each click goes through a DebouncingOnClickListener that
 * forwards to the matching method on the target, and the clickable views are held in fields only
 * so unbind can detach their listeners.
 */
package com.valvorix.roadcast;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class StartLogin_ViewBinding implements Unbinder {
    private StartLogin target;

    private View forgotPasswordView;
    private View signupView;
    private View loginView;

    @UiThread
    public StartLogin_ViewBinding(StartLogin target) {
        // The window's decor view is used as the root, so any id inside the activity's content can
        // be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StartLogin_ViewBinding(final StartLogin target, View source) {
        this.target = target;
        View view;
        // findRequiredViewAsType throws if the id is absent or the view is not an EditText; the
        // quoted text names the field in that error.
        target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", EditText.class);
        target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
        view = Utils.findRequiredView(source, R.id.forgotPassword, "method 'onClickForgotPassword'");
        forgotPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickForgotPassword();
            }
        });
        view = Utils.findRequiredView(source, R.id.signup, "method 'onClickSignUp'");
        signupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSignUp();
            }
        });
        view = Utils.findRequiredView(source, R.id.login, "method 'onClickLogin'");
        loginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickLogin();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        StartLogin target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a second unbind call hit the check above and throw.
        this.target = null;

        target.username = null;
        target.password = null;

        // Removing the listeners drops the views' references to the listeners, which capture the
        // target.
        forgotPasswordView.setOnClickListener(null);
        forgotPasswordView = null;
        signupView.setOnClickListener(null);
        signupView = null;
        loginView.setOnClickListener(null);
        loginView = null;
    }
}
