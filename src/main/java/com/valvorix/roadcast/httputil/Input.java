/*
 * Marks an Application subclass with a connection timeout in milliseconds, which HttpUtils.init
 * reads at runtime; 0 keeps the 15000 ms default.
 */
package com.valvorix.roadcast.httputil;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface Input {
	int timeoutConnection();
}
