/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.valvorix.roadcast.EventBus;

public class RefreshList {
}
