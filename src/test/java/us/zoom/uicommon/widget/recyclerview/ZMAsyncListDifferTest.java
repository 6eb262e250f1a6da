/*
 * Checks ZMAsyncListDiffer against a ConcatAdapter whose observer logs each change as a sign, a
 * start and a count: "+" for insert, "-" for remove, "~" for change. Direct edits change the list
 * and notify at once. commitList diffs on a background executor and applies the result on the main
 * thread. Edits issued while a commit is pending are queued and replayed on the committed list.
 * The last test blocks that executor with a latch so diffs finish in chosen orders.
 */
package us.zoom.uicommon.widget.recyclerview;

import static com.galnoro.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

/** The list differ: edits and commits reach the adapter, and edits made during a commit wait for it, also past a stale diff. */
@RunWith(RobolectricTestRunner.class)
public class ZMAsyncListDifferTest {
    private final List<String> events = new ArrayList<>();
    /**
     * Items count as the same, and as having the same contents, only when equal. So a replaced
     * string diffs as a remove plus an insert.
     */
    private final ZMAsyncListDiffer<String> differ = new ZMAsyncListDiffer<>(adapter(), new DiffUtil.ItemCallback<String>() {
        public boolean areItemsTheSame(String a, String b) {
            return a.equals(b);
        }

        public boolean areContentsTheSame(String a, String b) {
            return a.equals(b);
        }
    });

    private RecyclerView.Adapter<?> adapter() {
        // The empty ConcatAdapter serves only as a notification target, so the observer sees
        // exactly what the differ dispatches.
        ConcatAdapter adapter = new ConcatAdapter();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            public void onItemRangeInserted(int start, int count) {
                events.add("+" + start + "," + count);
            }

            public void onItemRangeRemoved(int start, int count) {
                events.add("-" + start + "," + count);
            }

            public void onItemRangeChanged(int start, int count, Object payload) {
                events.add("~" + start + "," + count);
            }
        });
        return adapter;
    }

    @Test
    public void editsAndCommitReachTheAdapter() {
        differ.addItem("a");
        differ.addItem("b");
        differ.addItemAt(1, "x");
        differ.updateItemAt(0, "A");
        differ.removeItem("x");
        differ.addAll(List.of("c", "d"));
        // Trace: a gives +0,1, b gives +1,1, x at 1 gives +1,1 and A gives ~0,1. Removing x at 1
        // gives -1,1, c and d at 2 give +2,2, and removing those two gives -2,2. The commit then
        // inserts e at 1.
        differ.removeRangeDeferred(2, 2);
        assertEquals(List.of("A", "b"), differ.getCurrentList());
        List<String> done = new ArrayList<>();
        differ.addListener(() -> done.add("listener"));
        differ.commitList(List.of("A", "e", "b"), () -> done.add("action"));
        waitFor(() -> !done.isEmpty());
        assertEquals(List.of("A", "e", "b"), differ.getCurrentList());
        // The list listener runs before the commit's own action.
        assertEquals(List.of("listener", "action"), done);
        assertEquals(List.of("+0,1", "+1,1", "+1,1", "~0,1", "-1,1", "+2,2", "-2,2", "+1,1"), events);
    }

    @Test
    public void editsDuringACommitWaitForIt() {
        // From an empty list the first commit applies at once as +0,2, so only the second commit
        // is pending.
        differ.commitList(List.of("a", "b"), null);
        differ.commitList(List.of("a", "c"), null);
        differ.addItem("d");
        differ.removeAtPosition(0);
        // The edits are queued behind the pending diff, so the list still shows the first commit.
        assertEquals(List.of("a", "b"), differ.getCurrentList());
        waitFor(() -> differ.getCurrentList().equals(List.of("c", "d")));
        // After the diff swaps b for c (-1,1 and +1,1), the queued add of d (+2,1) and the remove
        // at 0 (-0,1) replay in order.
        assertEquals(List.of("+0,2", "-1,1", "+1,1", "+2,1", "-0,1"), events);
    }

    @Test
    public void aNullReplaceMadeDuringACommitRemovesTheRow() {
        differ.commitList(List.of("a", "b"), null);
        differ.commitList(List.of("a", "c"), null);
        // Setting position 0 to null is queued and then removes row a once [a, c] lands.
        differ.updateItemAt(0, null);
        waitFor(() -> differ.getCurrentList().equals(List.of("c")));
    }

    @Test
    public void editsMadeAfterAStaleDiffWaitForTheNewerCommit() throws InterruptedException {
        // A fresh config's background executor. The test relies on it being the one the differ
        // diffs on, so that blocking it delays the diffs.
        Executor background = new ListConfig.Builder<String>(null).build().getBackgroundThreadExecutor();
        differ.commitList(List.of("a"), null);
        // The older diff is dropped on the background thread.
        CountDownLatch held = hold(background);
        // Both commits queue diffs behind the held task, and the second makes the first one's
        // result outdated.
        differ.commitList(List.of("a", "b"), null);
        differ.commitList(List.of("a", "c"), null);
        held.countDown();
        // Waits until both queued diffs have run on the executor.
        drain(background);
        // The newer commit's result may still be on its way to the main thread, and this add must
        // land after [a, c].
        differ.addItem("d");
        waitFor(() -> differ.getCurrentList().equals(List.of("a", "c", "d")));

        // The older diff is dropped on the main thread.
        differ.commitList(List.of("x"), null);
        // The diff for x finishes here, but its result is only posted to the main thread.
        drain(background);
        held = hold(background);
        // This diff is queued behind the hold, so y is still pending when x's result reaches the
        // main thread.
        differ.commitList(List.of("y"), null);
        // Runs the posted result for x. It arrives after y was committed, so it is dropped.
        shadowOf(Looper.getMainLooper()).idle();
        // The add of z is queued until y's diff completes.
        differ.addItem("z");
        held.countDown();
        waitFor(() -> differ.getCurrentList().equals(List.of("y", "z")));
    }

    /**
     * Blocks the executor with a task that waits on the returned latch; counting the latch down
     * releases it.
     */
    private static CountDownLatch hold(Executor background) {
        CountDownLatch held = new CountDownLatch(1);
        background.execute(() -> {
            try {
                held.await();
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
        return held;
    }

    /**
     * Queues a marker task and returns once it has run, which is after the tasks queued before it
     * have started.
     */
    private static void drain(Executor background) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        background.execute(done::countDown);
        done.await();
    }
}
