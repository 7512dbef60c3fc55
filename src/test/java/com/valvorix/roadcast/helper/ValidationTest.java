package com.valvorix.roadcast.helper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The e-mail rule sign-up (J04, J06) and forgot-password (J08) rest on. */
public class ValidationTest {

    @Test
    public void acceptsPlainAddressAndRejectsMalformedOnes() {
        assertTrue(Validation.checkEmail("anna.berg@mail.example"));
        assertFalse(Validation.checkEmail(""));
        assertFalse(Validation.checkEmail("a@mail.example"));        // '@' too early
        assertFalse(Validation.checkEmail("anna berg@mail.example")); // a space
        assertFalse(Validation.checkEmail("anna.berg@mailexample"));  // no dot after '@'
        assertFalse(Validation.checkEmail("anna@mail."));             // ends with the dot
    }
}
