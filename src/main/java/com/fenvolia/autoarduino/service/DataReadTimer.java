package com.fenvolia.autoarduino.service;

import android.os.Bundle;

import com.fenvolia.autoarduino.util.LastUpdateCondition;
import com.fenvolia.autoarduino.util.PinChange;
import com.fenvolia.common.AppLoader;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Collects what the board sends, which arrives in chunks, and hands it on once nothing new came
 * for delayMillis. A line "c&lt;pin&gt;,&lt;state&gt;" (as "c3,1") is a pin change and goes to the
 * Input Changed condition; the other lines are read replies, sent joined with "," as one
 * ACTION_DATA_READ. The marker "#firstread#" of a new connection is dropped, and so is what
 * comes in after the link has closed.
 */
class DataReadTimer {
    private static final Pattern PIN_CHANGE = Pattern.compile("c(\\d+),([01])");
    private final ServiceConnectionBase service;
    private final long delayMillis;
    private final long periodMillis;
    private final StringBuilder buffer = new StringBuilder();
    private long lastAppendMillis;
    private Timer timer;

    /**
     * Only keeps the values: it is built before the service has a context.
     */
    DataReadTimer(ServiceConnectionBase service, long delayMillis, long periodMillis) {
        this.service = service;
        this.delayMillis = delayMillis;
        this.periodMillis = periodMillis;
    }

    synchronized void append(String data) {
        buffer.append(data);
        lastAppendMillis = System.currentTimeMillis();
        if (timer == null) {
            timer = new Timer(true);
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    flushIfQuiet();
                }
            }, delayMillis, periodMillis);
        }
    }

    private void flushIfQuiet() {
        String data;
        synchronized (this) {
            if (buffer.length() == 0 || System.currentTimeMillis() - lastAppendMillis < delayMillis) return;
            data = buffer.toString().replace("#firstread#", "");
            buffer.setLength(0);
        }
        // A read that was waiting when the link closed still hands its data here: it is dropped.
        if (!service.isConnected()) return;
        ArrayList<String> values = new ArrayList<>();
        for (String line : data.split("[\r\n]+")) {
            line = line.trim();
            if (line.endsWith(";")) line = line.substring(0, line.length() - 1);
            Matcher pinChange = PIN_CHANGE.matcher(line);
            if (pinChange.matches())
                LastUpdateCondition.receive(service, new PinChange(pinChange.group(1), pinChange.group(2)));
            else if (line.length() > 0)
                values.add(line);
        }
        if (!values.isEmpty()) {
            Bundle extras = new Bundle();
            extras.putString("com.fenvolia.autoarduino.EXTRA_DATA_READ", AppLoader.join(values, ","));
            AppLoader.broadcast(service, "com.fenvolia.autoarduino.ACTION_DATA_READ", extras);
        }
    }
}
