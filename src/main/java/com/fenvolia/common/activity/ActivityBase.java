/*
 * Empty abstract base type with no members, so subclasses inherit nothing from it.
 */
package com.fenvolia.common.activity;

public abstract class ActivityBase {
}
