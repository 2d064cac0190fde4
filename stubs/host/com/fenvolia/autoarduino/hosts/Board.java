/*
 * Stand-in for the Arduino board, a device that can't be had here (no firmware is rebuilt). It
 * keeps the state of its pins and answers the command protocol the app sends: "d<pin>,<0|1>;"
 * sets a digital pin, "a<pin>,<0-255>;" writes an analog (PWM) value, "r<pin>;" and "e<pin>;" read
 * a digital and an analog value, "m<p1>,<p2>,<p3>,<p4>,<steps>,<speed>,<take>;" moves the stepper,
 * "i<id>;" is the app saying hello. A reply holds the values read, in command order, joined with
 * ",". A change of an input pin is pushed as the line "c<pin>,<state>". EthernetBoard and
 * SerialBoard carry it over the three links.
 */
package com.fenvolia.autoarduino.hosts;

import java.util.ArrayList;
import java.util.List;

public class Board {
    private final int[] digital = new int[14];
    private final int[] analogOut = new int[14];
    private final int[] analogIn = new int[14];
    private String stepper;
    private String connectionId;
    private final List<String> received = new ArrayList<>();

    /**
     * Runs the ";"-terminated commands and returns the values read, or "" when none were.
     */
    public synchronized String handle(String commands) {
        List<String> values = new ArrayList<>();
        for (String command : commands.split(";")) {
            command = command.trim();
            if (command.isEmpty()) continue;
            received.add(command);
            String[] args = command.substring(1).split(",");
            try {
                switch (command.charAt(0)) {
                    case 'd':
                        digital[Integer.parseInt(args[0])] = Integer.parseInt(args[1]);
                        break;
                    case 'a':
                        analogOut[Integer.parseInt(args[0])] = Integer.parseInt(args[1]);
                        break;
                    case 'm':
                        stepper = command.substring(1);
                        break;
                    case 'r':
                        values.add(String.valueOf(digital[Integer.parseInt(args[0])]));
                        break;
                    case 'e':
                        values.add(String.valueOf(analogIn[Integer.parseInt(args[0])]));
                        break;
                    case 'i':
                        connectionId = command.substring(1);
                        break;
                    default:
                        break;
                }
            } catch (RuntimeException e) {
                // A malformed command is ignored, as the board's parser skips what it can't read.
            }
        }
        return String.join(",", values);
    }

    /**
     * An input pin changing: its new state, and the line to push to the app.
     */
    public synchronized String change(int pin, int state) {
        digital[pin] = state;
        return "c" + pin + "," + state;
    }

    public synchronized void setAnalogInput(int pin, int value) {
        analogIn[pin] = value;
    }

    public synchronized int getDigital(int pin) {
        return digital[pin];
    }

    public synchronized void setDigital(int pin, int state) {
        digital[pin] = state;
    }

    public synchronized int getAnalogOutput(int pin) {
        return analogOut[pin];
    }

    public synchronized String getStepper() {
        return stepper;
    }

    public synchronized String getConnectionId() {
        return connectionId;
    }

    /**
     * Every command received so far, in order.
     */
    public synchronized List<String> getReceived() {
        return new ArrayList<>(received);
    }
}
