/*
 * Subclass of ActivityBase that adds no members or behaviour of its own.
 */
package com.fenvolia.common.activity;

public class BrowseForDateTime extends ActivityBase {
}
