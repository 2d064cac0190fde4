/*
 * Empty argument type for the compatibility query, which carries no data.
 */
package com.fenvolia.autoapps;

public class CompatibilityQueryArgs extends ActionArgs {

}
