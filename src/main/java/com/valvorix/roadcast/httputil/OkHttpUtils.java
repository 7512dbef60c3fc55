/*
 * Declares an empty class with no fields or methods.
 */
package com.valvorix.roadcast.httputil;

public class OkHttpUtils {
}
