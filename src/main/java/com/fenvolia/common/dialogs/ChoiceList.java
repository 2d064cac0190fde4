/*
 * Named list type holding the options passed to a choice dialog.
 */
package com.fenvolia.common.dialogs;

import java.util.ArrayList;

@SuppressWarnings("serial")
public class ChoiceList extends ArrayList<Choice> {

}
