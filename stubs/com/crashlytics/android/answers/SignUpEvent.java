// Stand-in for Fabric Answers' sign-up event.
package com.crashlytics.android.answers;

public class SignUpEvent {
}
