package com.fenvolia.autoarduino.util;

import com.fenvolia.common.tasker.TaskerVariable;

/**
 * A change of an input pin that the board pushed: the Arduino pin number and its new state, "0"
 * or "1".
 */
public class PinChange {
    private final String pin;
    private final String state;

    public PinChange(String pin, String state) {
        this.pin = pin;
        this.state = state;
    }

    @TaskerVariable(suffix = "pin", label = "Pin that changed")
    public String getPin() {
        return pin;
    }

    @TaskerVariable(suffix = "state", label = "New state of the pin (0 or 1)")
    public String getState() {
        return state;
    }

    @Override
    public String toString() {
        return "pin " + pin + " = " + state;
    }
}
