/*
 * Provides a toolbar view whose subclasses supply the layout and the fragment manager. Besides
 * five action buttons, it shows a horizontal strip with a minimized-lobby entry followed by
 * transfer-meeting entries. initView inflates the layout, wires the buttons to this view and ends
 * with refreshState. refreshState reloads transfer meetings, which builds the strip's adapters on
 * first use, feeds them data and then calls updateLobbyParams, which sets the strip's visibility
 * last. A tap in the strip either sends a module message to open the minimized lobby or shows a
 * transfer dialog through the subclass's fragment manager.
 */
package com.belrozo.videobox.view.schedule;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.belrozo.videobox.ptapp.MeetingInfoProtos;
import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.view.BaseMeetingToolbar;

import java.util.ArrayList;
import java.util.List;

import us.zoom.core.helper.ZMLog;
import us.zoom.module.ZmModules;
import us.zoom.module.api.zapp.internal.IZmZappInternalService;
import us.zoom.module.data.types.ZmZappMsgType;
import us.zoom.proguard.DeviceTypeUtils;
import us.zoom.proguard.MinimizeLobbyAdapter;
import us.zoom.proguard.ModuleMessage;
import us.zoom.proguard.ModuleServiceManager;
import us.zoom.proguard.TransferMeetingAdapter;
import us.zoom.proguard.TransferMeetingUtils;
import us.zoom.proguard.ZappInternalData;
import us.zoom.proguard.ZmCollectionUtils;
import us.zoom.uicommon.widget.recyclerview.ZMRecyclerView;
import us.zoom.videomeetings.R;

public abstract class ZmBaseGridMeetingToolbar extends BaseMeetingToolbar {

    /**
     * Pixel size read from zm_toolbar_big_size in initView; it is zero until then.
     */
    protected int buttonSize;

    /**
     * Found in initView and may be missing from the layout; every use checks it for null.
     */
    private ZMRecyclerView transferListView;
    private MinimizeLobbyAdapter lobbyAdapter;
    private TransferMeetingAdapter transferAdapter;

    public ZmBaseGridMeetingToolbar(Context context) {
        this(context, null);
    }

    public ZmBaseGridMeetingToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected abstract int getLayoutId();

    /**
     * Runs once. It returns early while the strip or context is missing, and also once
     * transferAdapter exists, so repeated refreshes reuse the same adapters.
     */
    private void initTransferList(Context context) {
        if (transferListView == null || context == null) {
            return;
        }
        if (transferAdapter != null) {
            return;
        }

        boolean isTablet = DeviceTypeUtils.isTablet(context);
        lobbyAdapter = new MinimizeLobbyAdapter(new MinimizeLobbyAdapter.Listener() {
            @Override
            public void onClick() {
                openMinimizeLobby();
            }
        });

        transferAdapter = new TransferMeetingAdapter(isTablet, new TransferMeetingAdapter.Listener() {
            @Override
            public void onItemClick(String messageId, String tag) {
                showTransferDialog(messageId, tag);
            }
        });
        // setHasStableIds is refused once the adapter has observers, so this step must stay before
        // the adapter is wrapped and attached below.
        if (isTablet) {
            transferListView.setItemAnimator(null);
            transferAdapter.setHasStableIds(true);
        }

        transferListView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // The lobby adapter comes first, so its entries sit at the start of the strip, ahead of
        // every transfer item.
        ConcatAdapter concatAdapter = new ConcatAdapter(lobbyAdapter, transferAdapter);
        transferListView.setAdapter(concatAdapter);
    }

    private void openMinimizeLobby() {
        // Both identifiers are enum ordinals, so the receiver matches them by enum order; the
        // payload is null.
        ModuleMessage contextMsg = new ModuleMessage(ZmModules.MODULE_ZAPP_INTERNAL.ordinal(), ZmZappMsgType.OPEN_MINIMIZE_LOBBY_CONTEXT.ordinal(), null);
        ModuleServiceManager.getInstance().sendMessage(contextMsg);
    }

    @Override
    protected void initView(Context context) {
        // The layout from getLayoutId must contain btnJoin, btnStart, btnShareScreen, btnSchedule
        // and btnCallRoom, since their click listeners are set without null checks.
        View.inflate(context, getLayoutId(), this);
        buttonSize = getResources().getDimensionPixelSize(R.dimen.zm_toolbar_big_size);
        joinButton = findViewById(R.id.btnJoin);
        setupToolbarButton(joinButton, buttonSize, R.drawable.zm_btn_big_toolbar_blue);
        startButton = findViewById(R.id.btnStart);
        setupToolbarButton(startButton, buttonSize, R.drawable.zm_btn_big_toolbar_orange);
        shareScreenButton = findViewById(R.id.btnShareScreen);
        setupToolbarButton(shareScreenButton, buttonSize, R.drawable.zm_btn_big_toolbar_blue);
        scheduleButton = findViewById(R.id.btnSchedule);
        setupToolbarButton(scheduleButton, buttonSize, R.drawable.zm_btn_big_toolbar_blue);
        callRoomButton = findViewById(R.id.btnCallRoom);
        setupToolbarButton(callRoomButton, buttonSize, R.drawable.zm_btn_big_toolbar_blue);
        joinButton.setOnClickListener(this);
        startButton.setOnClickListener(this);
        scheduleButton.setOnClickListener(this);
        shareScreenButton.setOnClickListener(this);
        callRoomButton.setOnClickListener(this);
        transferListView = findViewById(R.id.transferListView);
        // Runs after transferListView is found; any earlier, the transfer update would stop at its
        // null check.
        refreshState();
    }

    protected abstract FragmentManager getParentFragmentMgr();

    @Override
    public void refreshState() {
        // Passes true so transfer meetings are fetched again before the base class refreshes its
        // own state.
        updateTransferMeetings(true);
        super.refreshState();
    }

    private void showTransferDialog(String messageId, String tag) {
        TransferMeetingUtils.showTransferMeetingDialog(messageId, tag, getParentFragmentMgr());
    }

    /**
     * When transfer is disabled, it hides the strip and returns without touching either adapter or
     * the lobby data. Otherwise the strip's visibility is set from the transfer data and then set
     * again by updateLobbyParams. For example, with transfer enabled and zero transfer meetings,
     * the strip is first hidden, then shown again if the lobby service is available.
     */
    public void updateTransferMeetings(boolean refreshFromMm) {
        if (transferListView == null) {
            return;
        }
        if (!TransferMeetingUtils.isTransferMeetingEnabled()) {
            transferListView.setVisibility(GONE);
            return;
        }
        transferListView.setVisibility(VISIBLE);
        initTransferList(getContext());

        MeetingInfoProtos.arrTransferMeeting arrTransferMeeting = ZmPTApp.getInstance().getConfApp().getTransferMeeting(refreshFromMm);
        boolean isEmptyData = true;
        if (arrTransferMeeting != null) {
            // The copy is used only for the emptiness check and the log; the adapter gets the
            // original message.
            List<?> transferMeetingInfos = new ArrayList<>(arrTransferMeeting.getTransferMeetingInfoList());
            isEmptyData = ZmCollectionUtils.isEmpty(transferMeetingInfos);
            ZMLog.d("MeetingToolbar", "transferMeetingInfos==" + transferMeetingInfos.toString() + " isEmptyData==" + isEmptyData);
        }
        transferListView.setVisibility(isEmptyData ? GONE : VISIBLE);
        if (transferAdapter != null) {
            transferAdapter.setData(arrTransferMeeting);
        }

        updateLobbyParams();
    }

    /**
     * Public and can be called on its own. It does nothing while the internal service is
     * unavailable, and it passes the lobby list, possibly null, unchanged to the lobby adapter.
     */
    public void updateLobbyParams() {
        IZmZappInternalService zappInternalService =
                ModuleServiceManager.getInstance()
                        .getService(IZmZappInternalService.class);
        if (zappInternalService == null) {
            return;
        }
        List<ZappInternalData.MinimizeLobbyParam> lobbyParams = zappInternalService.getMinimizeLobbyParams();
        // The list is hidden only when transfer is disabled and no minimized lobby is pending
        boolean isEmpty = !TransferMeetingUtils.isTransferMeetingEnabled() && (lobbyParams == null || lobbyParams.size() == 0);
        if (transferListView != null) {
            transferListView.setVisibility(isEmpty ? GONE : VISIBLE);
        }
        if (lobbyAdapter != null) {
            lobbyAdapter.setData(lobbyParams);
        }

    }
}
