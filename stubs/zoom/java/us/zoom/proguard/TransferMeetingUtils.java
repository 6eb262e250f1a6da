/*
 * Stand-in for the meeting SDK host's meeting transfer: off until the host sets enabled; the
 * transfer dialog is a plain dialog fragment shown under the tag, with the message id as argument.
 */
package us.zoom.proguard;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public class TransferMeetingUtils {
    public static boolean enabled;

    public static boolean isTransferMeetingEnabled() {
        return enabled;
    }

    public static void showTransferMeetingDialog(String messageId, String tag, FragmentManager fragmentManager) {
        DialogFragment dialog = new DialogFragment();
        Bundle args = new Bundle();
        args.putString("messageId", messageId);
        dialog.setArguments(args);
        dialog.show(fragmentManager, tag);
    }
}
