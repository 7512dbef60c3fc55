// Stand-in for the Facebook SDK's LoginManager. No Facebook sign-in is rebuilt, so no session is
// held and logging out has nothing to clear.
package com.facebook.login;

public class LoginManager {

    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void logOut() {
    }
}
