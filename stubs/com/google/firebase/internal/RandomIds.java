// Helper of the Firebase stand-ins (no counterpart in the real SDK): random ids for documents,
// users and messaging tokens.
package com.google.firebase.internal;

import java.security.SecureRandom;

public final class RandomIds {

    private static final String ALPHANUMERIC =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    private RandomIds() {
    }

    public static String alphanumeric(int length) {
        StringBuilder id = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            id.append(ALPHANUMERIC.charAt(RANDOM.nextInt(ALPHANUMERIC.length())));
        }
        return id.toString();
    }
}
