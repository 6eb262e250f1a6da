package us.zoom.uicommon.widget.recyclerview;

import static com.galnoro.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The list differ: edits and commits reach the adapter, and edits made during a commit wait for it. */
@RunWith(RobolectricTestRunner.class)
public class ZMAsyncListDifferTest {
    private final List<String> events = new ArrayList<>();
    private final ZMAsyncListDiffer<String> differ = new ZMAsyncListDiffer<>(adapter(), new DiffUtil.ItemCallback<String>() {
        public boolean areItemsTheSame(String a, String b) {
            return a.equals(b);
        }

        public boolean areContentsTheSame(String a, String b) {
            return a.equals(b);
        }
    });

    private RecyclerView.Adapter<?> adapter() {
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
        differ.removeRangeDeferred(2, 2);
        assertEquals(List.of("A", "b"), differ.getCurrentList());
        List<String> done = new ArrayList<>();
        differ.addListener(() -> done.add("listener"));
        differ.commitList(List.of("A", "e", "b"), () -> done.add("action"));
        waitFor(() -> !done.isEmpty());
        assertEquals(List.of("A", "e", "b"), differ.getCurrentList());
        assertEquals(List.of("listener", "action"), done);
        assertEquals(List.of("+0,1", "+1,1", "+1,1", "~0,1", "-1,1", "+2,2", "-2,2", "+1,1"), events);
    }

    @Test
    public void editsDuringACommitWaitForIt() {
        differ.commitList(List.of("a", "b"), null);
        differ.commitList(List.of("a", "c"), null);
        differ.addItem("d");
        differ.removeAtPosition(0);
        assertEquals(List.of("a", "b"), differ.getCurrentList());
        waitFor(() -> differ.getCurrentList().equals(List.of("c", "d")));
        assertEquals(List.of("+0,2", "-1,1", "+1,1", "+2,1", "-0,1"), events);
    }
}
