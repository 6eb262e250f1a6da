/*
 * Stand-in for the meeting SDK host's list differ settings: diffs run on one background thread and
 * are applied on the main thread. The item callback is not kept: DiffCallback compares items with
 * equals.
 */
package us.zoom.uicommon.widget.recyclerview;

import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.DiffUtil;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ListConfig<T> {
    private static final Executor BACKGROUND = Executors.newSingleThreadExecutor();
    private final Executor mainThreadExecutor = new Handler(Looper.getMainLooper())::post;

    public Executor getMainThreadExecutor() {
        return mainThreadExecutor;
    }

    public Executor getBackgroundThreadExecutor() {
        return BACKGROUND;
    }

    public static class Builder<T> {

        public Builder(DiffUtil.ItemCallback<T> diffCallback) {
        }

        public ListConfig<T> build() {
            return new ListConfig<>();
        }
    }
}
