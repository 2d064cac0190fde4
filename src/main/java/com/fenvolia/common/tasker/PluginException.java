package com.fenvolia.common.tasker;

/**
 * Unchecked plugin error that carries only a message.
 */
public class PluginException extends RuntimeException {
    public PluginException(String detailMessage) {
        super(detailMessage);
    }
}
