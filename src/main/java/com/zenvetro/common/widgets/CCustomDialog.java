/*
 * Builds a prompt dialog from settings gathered on Builder. create inflates hm_l_dialog, fills in
 * the fixed prompt title and the message, wires each button through bindButton and attaches the
 * cancel listener. The setters return the builder for chaining, and each create call makes a new
 * dialog from the current settings. A button whose text was never set is hidden along with its
 * surrounding layout.
 */
package com.zenvetro.common.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.kl.gamewmq.R;

/**
 * A dialog whose content is layout hm_l_dialog: a title, a message and up to two buttons.
 */
public class CCustomDialog extends Dialog {

    public CCustomDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private final Context context;
        /**
         * May stay null, in which case the message view shows no text.
         */
        private String message;
        private String positiveButtonText;
        private String negativeButtonText;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;
        private DialogInterface.OnCancelListener onCancelListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
            this.onCancelListener = onCancelListener;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        public CCustomDialog create() {
            // The theme comes from hm_registerDialogTheme. The title is always the hms_prompt
            // string, because no setter changes it.
            final CCustomDialog dialog = new CCustomDialog(context, R.style.hm_registerDialogTheme);
            View layout = LayoutInflater.from(context).inflate(R.layout.hm_l_dialog, null);

            ((TextView) layout.findViewById(R.id.c_dialog_title)).setText(R.string.hms_prompt);
            ((TextView) layout.findViewById(R.id.c_message)).setText(message);

            bindButton(dialog, layout, R.id.c_positiveButton_layout, R.id.c_positiveButton,
                    positiveButtonText, positiveButtonClickListener, DialogInterface.BUTTON_POSITIVE);
            bindButton(dialog, layout, R.id.c_negativeButton_layout, R.id.c_negativeButton,
                    negativeButtonText, negativeButtonClickListener, DialogInterface.BUTTON_NEGATIVE);

            // A null cancel listener is allowed; cancelling then runs no callback.
            dialog.setOnCancelListener(onCancelListener);
            dialog.setContentView(layout);
            return dialog;
        }

        //--------无文字的按钮隐藏；点击先回调再关闭
        private void bindButton(final CCustomDialog dialog, View layout, int layoutId, int buttonId, String text,
                                final DialogInterface.OnClickListener listener, final int which) {
            // Only null text hides the button; "" still shows an empty button.
            if (text == null) {
                layout.findViewById(layoutId).setVisibility(View.GONE);
                return;
            }
            TextView button = layout.findViewById(buttonId);
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener gets the dialog and BUTTON_POSITIVE or BUTTON_NEGATIVE as
                    // which; with a null listener the click only dismisses.
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    }
                    dialog.dismiss();
                }
            });
        }
    }
}
