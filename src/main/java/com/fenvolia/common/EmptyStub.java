/*
 * Declares no fields or methods, so it holds no state and does nothing.
 */
package com.fenvolia.common;

public final class EmptyStub {
}
