/*
 * Stand-in for the meeting SDK host's alert dialog: an AlertDialog made by its Builder.
 */
package us.zoom.proguard;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Each Builder setter writes straight onto the one dialog made in the Builder's constructor, so
 * every create() call returns that same instance.
 */
public class ZmAlertDialog extends AlertDialog {

    protected ZmAlertDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final ZmAlertDialog dialog;

        public Builder(Context context) {
            dialog = new ZmAlertDialog(context);
        }

        public Builder setTitle(CharSequence title) {
            dialog.setTitle(title);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            dialog.setMessage(message);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            dialog.setCancelable(cancelable);
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            dialog.setButton(BUTTON_POSITIVE, text, listener);
            return this;
        }

        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            dialog.setButton(BUTTON_NEGATIVE, dialog.getContext().getString(textId), listener);
            return this;
        }

        public ZmAlertDialog create() {
            return dialog;
        }
    }
}
