/*
 * show builds a new Toast on every call from a freshly inflated hm_l_toast_view. Only the latest
 * Toast is kept in a field, so that the next call can cancel it.
 */
package com.zenvetro.common.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.kl.gamewmq.R;

/**
 * A toast whose view is layout hm_l_toast_view. A new text replaces the one still showing.
 */
public class CCustomToast {
    private final Context context;
    private Toast toast;

    public CCustomToast(Context context) {
        this.context = context;
    }

    public void show(String text) {
        View view = LayoutInflater.from(context).inflate(R.layout.hm_l_toast_view, null);
        ((TextView) view.findViewById(R.id.c_toastTitle)).setText(text);
        if (toast != null) {
            // Cancelling first stops rapid calls from queueing up behind one another.
            toast.cancel();
        }
        toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
    }
}
