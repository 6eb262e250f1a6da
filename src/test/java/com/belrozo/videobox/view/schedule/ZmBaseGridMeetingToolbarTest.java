/*
 * Checks the grid toolbar inside a Robolectric activity, using process-wide state set up first:
 * the transfer flag is on, two meeting ids are in the conference app, and a Zapp service stub
 * reports one minimized lobby. An anonymous subclass supplies the layout and fragment manager and
 * records every click id in order. The test clicks the five buttons, then checks that the strip is
 * visible and has three rows. It taps the lobby row and a meeting row, and finally turns the flag
 * off and calls refreshState to see the strip hidden.
 */
package com.belrozo.videobox.view.schedule;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.ptapp.MeetingInfoProtos;
import com.belrozo.videobox.ptapp.ZmPTApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import us.zoom.core.interfaces.IModule;
import us.zoom.core.model.ZmMainboardType;
import us.zoom.module.api.zapp.internal.IZmZappInternalService;
import us.zoom.module.data.types.ZmZappMsgType;
import us.zoom.proguard.ModuleServiceManager;
import us.zoom.proguard.TransferMeetingAdapter;
import us.zoom.proguard.TransferMeetingUtils;
import us.zoom.proguard.ZappInternalData;
import us.zoom.videomeetings.R;

/** The grid toolbar: its five buttons, and the strip of a minimized lobby and transferable meetings. */
@RunWith(RobolectricTestRunner.class)
public class ZmBaseGridMeetingToolbarTest {

    /**
     * Creates and binds a fresh holder of the row's own view type and clicks its item view. The
     * click reaches the adapter's handling for that position without waiting for the RecyclerView
     * to lay out rows.
     */
    private static void tap(RecyclerView strip, int position) {
        RecyclerView.Adapter adapter = strip.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(strip, adapter.getItemViewType(position));
        adapter.bindViewHolder(row, position);
        row.itemView.performClick();
    }

    @Test
    public void buttonsAndStripWork() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // These are static and singleton fields, so they stay changed after the test. Nothing here
        // resets them except the flag being set to false at the end.
        TransferMeetingUtils.enabled = true;
        ZmPTApp.getInstance().getConfApp().transferMeeting = new MeetingInfoProtos.arrTransferMeeting(List.of("m1", "m2"));
        ModuleServiceManager modules = ModuleServiceManager.getInstance();
        // Puts a stub straight into the singleton's service map. Only getMinimizeLobbyParams
        // matters here: its one entry becomes the lobby row, and createModule returning null is
        // never used by these checks.
        modules.services.put(IZmZappInternalService.class, new IZmZappInternalService() {
            public IModule createModule(ZmMainboardType type) {
                return null;
            }

            public List<ZappInternalData.MinimizeLobbyParam> getMinimizeLobbyParams() {
                return List.of(new ZappInternalData.MinimizeLobbyParam());
            }
        });
        List<Integer> clicked = new ArrayList<>();
        ZmBaseGridMeetingToolbar toolbar = new ZmBaseGridMeetingToolbar(activity) {
            protected int getLayoutId() {
                return R.layout.zm_grid_meeting_toolbar;
            }

            protected FragmentManager getParentFragmentMgr() {
                return activity.getSupportFragmentManager();
            }

            // Overriding onClick turns the toolbar into a recorder. The equality check below then
            // proves each button reaches it exactly once, in the order it was clicked.
            public void onClick(View v) {
                clicked.add(v.getId());
            }
        };
        List<Integer> buttons = List.of(R.id.btnJoin, R.id.btnStart, R.id.btnShareScreen, R.id.btnSchedule, R.id.btnCallRoom);
        for (int id : buttons) {
            toolbar.findViewById(id).performClick();
        }
        assertEquals(buttons, clicked);

        RecyclerView strip = toolbar.findViewById(R.id.transferListView);
        assertEquals(View.VISIBLE, strip.getVisibility());
        // Three rows are one lobby row followed by the two meetings "m1" and "m2". So position 0
        // is the lobby and position 2 is "m2".
        assertEquals(3, strip.getAdapter().getItemCount());
        tap(strip, 0);
        // The service records outgoing messages in order, with the type as an int. The first one
        // must be the open-lobby message, compared by ordinal.
        assertEquals(ZmZappMsgType.OPEN_MINIMIZE_LOBBY_CONTEXT.ordinal(), modules.sentMessages.get(0).msgType);
        tap(strip, 2);
        FragmentManager fragments = activity.getSupportFragmentManager();
        // Tapping a meeting commits a fragment transaction; running pending transactions applies
        // it before the tag lookup, which could otherwise find nothing.
        fragments.executePendingTransactions();
        assertEquals("m2", fragments.findFragmentByTag(TransferMeetingAdapter.TAG).getArguments().getString("messageId"));

        TransferMeetingUtils.enabled = false;
        // The toolbar does not see the flag change by itself; refreshState makes it read the flag
        // again and hide the strip.
        toolbar.refreshState();
        assertEquals(View.GONE, strip.getVisibility());
    }
}
