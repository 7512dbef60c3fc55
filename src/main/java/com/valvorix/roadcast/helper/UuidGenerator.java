package com.valvorix.roadcast.helper;

import java.util.UUID;

/**
 * This class is used to generate unique ids
 */

public class UuidGenerator {

    /**
     * Returns unique ids
     * @return a random UUID in upper case
     */
    public String generateUuid() {
        // Produces the 36-character hyphenated form with hex letters uppercased.
        return String.valueOf(UUID.randomUUID()).toUpperCase();
    }
}
