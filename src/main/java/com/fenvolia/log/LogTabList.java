/*
 * Named list type for the pager's tabs.
 */
package com.fenvolia.log;

import java.util.ArrayList;

public class LogTabList extends ArrayList<LogTab> {

}
