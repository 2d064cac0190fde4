package com.fenvolia.notification;

/**
 * A notification's action button; its text is what the button says.
 */
public class NotificationAction {
    private String text;

    public String getText() {
        return text;
    }

    @Override
    public String toString() {
        return text;
    }
}
