/*
 * Record of one Tasker target, the last message sent to it and the name of the configuration
 * activity that owns it. The id has no setter, so a record's identity is fixed once built, while
 * the message and activity name can change.
 */
package com.fenvolia.common.tasker;

public class TargetRecord {
	private String targetId = null;
	private String lastMessage = null;
	private String configActivity = null;

	public TargetRecord(String targetId, String lastMessage, String configActivity) {
		this.targetId = targetId;
		setLastMessage(lastMessage);
		setConfigActivity(configActivity);
	}
	/**
	 * Stores the class's getName, so records made from a class or from its name string match in
	 * database lookups.
	 */
	public TargetRecord(String targetId, String lastMessage, Class<?> configActivity) {
		this(targetId, lastMessage, configActivity.getName());
	}

	public String getTargetId() {
		return targetId;
	}


	public String getLastMessage() {
		return lastMessage;
	}


	public void setLastMessage(String lastMessage) {
		this.lastMessage = lastMessage;
	}


	public String getConfigActivity() {
		return configActivity;
	}


	public void setConfigActivity(String configActivity) {
		this.configActivity = configActivity;
	}
}
