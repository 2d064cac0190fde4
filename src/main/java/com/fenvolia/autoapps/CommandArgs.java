/*
 * Holds the command text that SendCommandAction puts into its broadcast.
 */
package com.fenvolia.autoapps;

public class CommandArgs extends ActionArgs {
	public String command;
	public CommandArgs(String command) {
		this.command = command;
	}
}
