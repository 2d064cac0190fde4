/*
 * Empty interface with no methods; implementing it adds no behaviour.
 */
package com.fenvolia.common.activity;

public interface Marker {
}
