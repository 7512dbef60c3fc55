/*
 * Performs a rough email format test using character positions rather than a pattern, and returns
 * true or false.
 */
package com.valvorix.roadcast.helper;

/**
 * Class: Validation
 * Performed: Checks user entered email
 * Declarations: Email checking method
 */
public class Validation {

    public static boolean checkEmail(String email) {
        boolean check = false;
        // email must not be null, since equals is called on it.
        if (email.equals("")) {
            check = false;
        } else {
            int space = email.indexOf(" ");
            int at = email.indexOf('@');
            int dot = email.lastIndexOf('.');
            if (at < 0 || at < 2 || space != -1 || dot < at || dot == email.length() - 1)
                check = false;
            else
                check = true;
        }
        return check;
    }
}
