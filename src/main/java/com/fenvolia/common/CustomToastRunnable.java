/*
 * Builds and shows a toast with a custom view. It inflates LayoutIds.toast_layout, sets the image
 * resource, text and text size on the layout's ImageView and TextView, and shows the result near
 * the bottom of the screen for the given duration. The view and Toast are created only inside run,
 * so the thread that shows them is whichever thread runs or receives this runnable.
 */
package com.fenvolia.common;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

final class CustomToastRunnable implements Runnable {
    final Context context;
    final int imageResource;
    final String text;
    final float textSize;
    final int duration;

    CustomToastRunnable(Context context, int imageResource, String text, float textSize, int duration) {
        this.context = context;
        this.imageResource = imageResource;
        this.text = text;
        this.textSize = textSize;
        this.duration = duration;
    }

    @Override
    public void run() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With a null parent, the inflated root gets no layout parameters from a container; the
        // toast window hosts it instead.
        View layout = inflater.inflate(LayoutIds.toast_layout, null);
        ImageView image = (ImageView) layout.findViewById(ViewIds.imageView_toast);
        image.setImageResource(imageResource);
        TextView textView = (TextView) layout.findViewById(ViewIds.textView_toast);
        textView.setText(text);
        // setTextSize(float) reads the value as scaled pixels (sp).
        textView.setTextSize(textSize);

        Toast toast = new Toast(context);
        // Anchored to the bottom edge, raised 60 pixels and not shifted sideways.
        toast.setGravity(Gravity.BOTTOM, 0, 60);
        toast.setDuration(duration);
        // A Toast made with new Toast(context) has no view of its own, so show() needs this layout
        // set first.
        toast.setView(layout);
        toast.show();
    }
}
