/*
 * Holds one notification string in a package-private field and has no methods.
 */
package com.valvorix.roadcast.helper;

public class Notification {


	String notification;


}
