/*
 * Builds the action items and title for a meeting chat top bar by overriding the base bar's hooks.
 * getItems always returns a notification toggle and, when isShowOpenTeamChat is set, a second
 * show-in-team-chat item. The toggle's text and icon are read from ChatNotificationSettings each
 * time the list is built. Tapping the toggle opens a confirmation dialog. Confirming flips the
 * muted setting and calls updateItems(getItems()), so the bar redraws with the opposite action.
 * The flag only affects lists built after setIsShowOpenTeamChat is called.
 */
package com.belrozo.videobox.conference.ui.container.control.scrollable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.view.AbsMultitaskingTopbar;

import java.util.ArrayList;
import java.util.List;

import us.zoom.proguard.ChatNotificationSettings;
import us.zoom.proguard.ConfChatHelper;
import us.zoom.proguard.ConfInstanceManager;
import us.zoom.proguard.MultitaskingTopbarItem;
import us.zoom.proguard.MultitaskingTopbarTitle;
import us.zoom.proguard.ZmAlertDialog;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.zmeetingmsg.model.msg.MeetingMsgHelper;

public class ZmChatMultitaskingTopbar extends AbsMultitaskingTopbar {

    /**
     * Item ids that onItemClick compares against to decide which action a tap runs; each created
     * item carries exactly one of them.
     */
    static final int TYPE_NOTIFICATION = 0;
    static final int TYPE_SHOW_IN_TEAM_CHAT = 1;
    /**
     * Defaults to false, so until setIsShowOpenTeamChat(true) is called the list holds only the
     * notification item.
     */
    private boolean isShowOpenTeamChat = false;

    public ZmChatMultitaskingTopbar(Context context) {
        super(context);
    }

    public ZmChatMultitaskingTopbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZmChatMultitaskingTopbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ZmChatMultitaskingTopbar(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The item offers the action a tap would perform, not the current state: when muted it shows
     * the turn-on text with the on icon, otherwise the turn-off text with the off icon. Without a
     * context the text stays null, but the item is still returned with its id and icon.
     */
    private MultitaskingTopbarItem createNotificationItem() {
        boolean muted = ChatNotificationSettings.getInstance().isChatNotificationMuted();
        String text = null;
        if (muted) {
            if (getContext() != null) {
                text = getContext().getString(R.string.zm_turn_on_noti_478816);
            }
            return new MultitaskingTopbarItem(TYPE_NOTIFICATION, text, R.drawable.zm_ic_chat_notification_on);
        } else {
            if (getContext() != null) {
                text = getContext().getString(R.string.zm_turn_off_noti_478816);
            }
            return new MultitaskingTopbarItem(TYPE_NOTIFICATION, text, R.drawable.zm_ic_chat_notification_off);
        }
    }

    /**
     * Returns null while the flag is false, and getItems skips a null, which keeps the list to one
     * entry.
     */
    private MultitaskingTopbarItem createShowInTeamChatItem() {
        MultitaskingTopbarItem showInTeamChatItem = null;
        if (isShowOpenTeamChat) {
            String text = null;
            if (getContext() != null) {
                text = getContext().getString(R.string.zm_show_in_im_478816);
            }
            showInTeamChatItem = new MultitaskingTopbarItem(TYPE_SHOW_IN_TEAM_CHAT, text, R.drawable.zm_ic_jump_to_team_chat);
        }
        return showInTeamChatItem;
    }

    /**
     * Nothing is shown when there is no front activity. The title, message and button label are
     * chosen from the muted state at the moment the dialog opens.
     */
    private void showMuteNotificationDialog() {
        FragmentActivity activity = ZMActivity.getFrontActivity();
        if (activity == null) {
            return;
        }
        final boolean muted = ChatNotificationSettings.getInstance().isChatNotificationMuted();

        String title, message, opName;
        if (!muted) {
            title = activity.getString(R.string.zm_mute_chat_notification_title_118362);
            message = activity.getString(R.string.zm_mute_chat_notification_msg_316915);
            opName = activity.getString(R.string.zm_mi_mute);
        } else {
            title = activity.getString(R.string.zm_unmute_chat_notification_title_118362);
            message = activity.getString(R.string.zm_unmute_chat_notification_msg_316915);
            opName = activity.getString(R.string.zm_mi_unmute);
        }

        // Not cancelable, so the dialog can only be closed with one of its two buttons.
        final ZmAlertDialog dialog = new ZmAlertDialog.Builder(activity)
                .setTitle((CharSequence) title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(opName, (dialogInterface, btnId) -> {
                    // Re-reads the setting at click time instead of using the captured muted
                    // value, so the toggle always inverts the current state. Rebuilding the items
                    // afterwards swaps the icon and text to match.
                    boolean isMuted = ChatNotificationSettings.getInstance().isChatNotificationMuted();
                    ChatNotificationSettings.getInstance().setChatNotificationMuted(!isMuted);
                    updateItems(getItems());
                })
                .setNegativeButton(R.string.zm_btn_cancel, (dialogInterface, btnId) -> {
                    // do nothing.
                })
                .create();
        dialog.show();
    }

    @Override
    protected void onItemClick(MultitaskingTopbarItem item) {
        // Ids other than the two constants fall through and do nothing.
        if (item.getId() == TYPE_NOTIFICATION) {
            showMuteNotificationDialog();
        } else if (item.getId() == TYPE_SHOW_IN_TEAM_CHAT) {
            ConfChatHelper.showInTeamChat(MeetingMsgHelper.getMessenger());
        }
    }

    @Override
    protected List<MultitaskingTopbarItem> getItems() {
        // The notification item is always first; the team chat item, when present, is second, so
        // the list has one or two entries.
        List<MultitaskingTopbarItem> titleList = new ArrayList<>();
        titleList.add(createNotificationItem());
        MultitaskingTopbarItem showInTeamChat = createShowInTeamChatItem();
        if (showInTeamChat != null) {
            titleList.add(showInTeamChat);
        }
        return titleList;
    }

    @Override
    protected MultitaskingTopbarTitle createTitle() {
        // Returns a null title when there is no context. The prohibit text is set only when a
        // context exists and isMyDlpEnabled is true; otherwise it is null.
        String name = getContext() != null ? getContext().getString(R.string.zm_title_webinar_chat) : null;
        String prohibitTxt = (getContext() != null && ConfInstanceManager.getInstance().getConfChat().isMyDlpEnabled())
                ? getContext().getString(R.string.zm_mm_lbl_dlp_enable_chat_title_344615)
                : null;
        return name == null ? null : new MultitaskingTopbarTitle(name, prohibitTxt);
    }

    @Override
    protected void initCustomView() {
    }

    /**
     * Expose the more button and title views held by the base class to outside callers.
     */
    public View getMoreButtonView() {
        return moreButtonView;
    }

    public View getTitleView() {
        return titleView;
    }

    public void setIsShowOpenTeamChat(boolean isShowOpenTeamChat) {
        this.isShowOpenTeamChat = isShowOpenTeamChat;
    }
}
