package com.valvorix.roadcast.helper;

/**
 * Class: Validation
 * Performed: Checks user entered email
 * Declarations: Email checking method
 */
public class Validation {

    public static boolean checkEmail(String email) {
        boolean check = false;
        // A null email throws here, and an empty string is rejected.
        if (email.equals("")) {
            check = false;
        } else {
            String temp = email;
            int atcheck = temp.indexOf(" ");
            int at = temp.indexOf('@');
            int Separator = temp.lastIndexOf('.');
            if (at < 0 || at < 2 || atcheck != -1 || Separator < at || Separator == temp.length() - 1)
                check = false;
            else
                check = true;
        }
        return check;
    }
}
