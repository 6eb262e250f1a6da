/*
 * Builds and binds one participant-list row for a conference user. The constructor calls
 * updateFromUser, which copies a snapshot of the CmmUser (name, pronouns, audio, video, unread
 * chat, raise-hand time, multi-stream and companion flags) into fields. getView then picks one of
 * three row kinds, reusing a recycled view only when its tag matches, and binds it from that
 * snapshot plus live lookups through ConfInstMgr and the helper classes. bindNormalView returns
 * early for role users, for breakout or filtered users and for users the conference no longer
 * finds, hiding the status icons in each case. Expand taps go to the listener set by setListener
 * until clearListener drops it.
 */
package us.zoom.plist.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.belrozo.videobox.confapp.CmmAttentionTrackMgr;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.InterpretationMgr;
import com.belrozo.videobox.confapp.RecordMgr;
import com.belrozo.videobox.confapp.SignInterpretationMgr;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.confapp.meeting.confhelper.ZmConfMultiInstHelper;
import com.belrozo.videobox.confapp.qa.ZoomQABuddy;
import com.belrozo.videobox.conference.jni.confinst.IConfInst;
import com.belrozo.videobox.conference.jni.confinst.IConfStatus;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.view.AvatarView;
import com.belrozo.videobox.view.EmojiTextView;

import us.zoom.module.data.model.ZmPlistVideoReactionParams;
import us.zoom.proguard.AccessibilityHelper;
import us.zoom.proguard.AttentionTrackHelper;
import us.zoom.proguard.AvatarPolicyHelper;
import us.zoom.proguard.ConfInstMgr;
import us.zoom.proguard.ConfSceneHelper;
import us.zoom.proguard.ConfUserHelper;
import us.zoom.proguard.LanguageIconHelper;
import us.zoom.proguard.LocaleHelper;
import us.zoom.proguard.PListIconHelper;
import us.zoom.proguard.PListItemState;
import us.zoom.proguard.ThemeHelper;
import us.zoom.proguard.ZmStringHelper;
import us.zoom.videomeetings.R;

public class PListUserItem {

    /**
     * Tag on views inflated from the multi-stream layout, so getMultiStreamView reuses only views
     * it built itself; the odd spelling is part of the tag value and must match on both sides.
     */
    private static final String MULTI_STREAM_LIST_TAG = "mutiStreamList";
    /**
     * Companion rows inflate the same layout as pane rows but carry this tag, so getPaneView and
     * getCompanionView never reuse each other's views.
     */
    private static final String COMPANION_MODE_LIST_TAG = "CompanionModeUserList";
    
    /**
     * Last user given to updateFromUser; when that user is null, every other field keeps its
     * earlier value.
     */
    private CmmUser user;

    /**
     * Built in updateFromUser by joining the conference user ID and the device ID.
     */
    public String userKey;

    public long uniqueUserId;

    public boolean audioOn;

    /**
     * Read from the audio status; bindNormalView hides the audio icon when it is 2, and it keeps
     * its old value when the status object is null.
     */
    public long audioType = 0L;

    public boolean sendingVideo;

    /**
     * True only when the user has a camera and video is not disabled through ConfUserHelper; it
     * decides whether the video icon shows at all.
     */
    public boolean cameraAvailable = true;

    /**
     * Forced to 0 when unreadHidden is set at update time; bindNormalView checks unreadHidden
     * again, so setUnreadHidden hides the badge on the next bind, while the count itself changes
     * only on the next updateFromUser.
     */
    public int unreadChatCount;

    public long nodeId;

    public String screenName;

    public String pronouns = "";

    public String smallPicPath;

    protected boolean unreadHidden = false;

    /**
     * For view-only users who can talk, this comes from the QA buddy found by node id; if no buddy
     * is found, the previous value stays.
     */
    private long raiseHandTime;

    /**
     * When true, bindNormalView makes the attention icon INVISIBLE, which keeps its space, instead
     * of GONE.
     */
    protected boolean inAttentionMode = false;

    /**
     * Makes the avatar path load once per updateFromUser, which resets it; whichever bind method
     * runs first after an update fills smallPicPath, and later binds reuse that path.
     */
    protected boolean smallPicLoaded = false;

    public static final int ROLE_NONE = 0;
    public static final int ROLE_ADMIN = 1;
    public static final int ROLE_VIRTUAL_ASSISTANT = 2;
    /**
     * Any value other than ROLE_NONE makes bindNormalView show the admin avatar and hide every
     * status icon; updateFromUser only ever sets ROLE_VIRTUAL_ASSISTANT and never sets it back.
     */
    public int roleType = ROLE_NONE;

    /**
     * Like parentUser and companionMode, updateFromUser only ever sets this to true and never
     * clears it on a later update.
     */
    private boolean multiStreamUser = false;

    /**
     * Flipped through setExpanded by the owner of the list; bindNormalView reads it only to pick
     * the expand icon and its descriptions.
     */
    private boolean expanded = false;

    public boolean inBo = false;
    
    /**
     * Gets the expand taps from bindNormalView; it may be null after clearListener, so each click
     * handler checks it.
     */
    private PListAdapter.ExpandListener listener;

    /**
     * Created once per item and only handed out by getState.
     */
    private PListItemState state = new PListItemState();

    /**
     * 0 means no parent; isCompanionMode needs a nonzero value.
     */
    private long parentUserId = 0;

    private boolean companionMode = false;

    /**
     * Set from the user or through setParentUser; a parent row is never expandable.
     */
    private boolean parentUser = false;

    /** 辅流端主流是否显示在人员列表中 */
    private boolean parentLinked = false;

    /**
     * The user may be null, in which case only the user field is set and every other field keeps
     * its default.
     */
    public PListUserItem(CmmUser user) {
        updateFromUser(user);
    }

    /**
     * Inflates the plain participant row with no parent view and tags it "paneList" so getPaneView
     * can recognise it later.
     */
    private View createItemView(Context context) {
        View itemView = View.inflate(context, R.layout.zm_plist_item, null);
        itemView.setTag("paneList");
        return itemView;
    }

    /**
     * Only stores the flag; the icon changes on the next bind.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public long getParentUserId() {
        return parentUserId;
    }

    /**
     * A recycled view is kept only if it is tagged "paneList"; for example, a view tagged
     * "mutiStreamList" is dropped and a fresh one inflated. leftRejoinCount is passed on to
     * bindNormalView.
     */
    public View getPaneView(Context context, View convertView, int leftRejoinCount) {
        boolean needBuild = convertView == null || !"paneList".equals(convertView.getTag());
        if (needBuild) {
            convertView = createItemView(context);
        }
        if ("paneList".equals(convertView.getTag())) {
            bindNormalView(context, convertView, leftRejoinCount);
        }
        return convertView;
    }

    /**
     * For example, a multi-stream user whose parent is not in the list and who is not a parent
     * itself is expandable; once its parent is linked it is not.
     */
    public boolean isExpandable() {
        return (isMultiStreamItem() || isCompanionMode()) && !isParentUser();
    }

    /**
     * Needs all three: the companion flag, a nonzero parent id, and a parent that is not already
     * shown in the list.
     */
    public boolean isCompanionMode() {
        return companionMode && getParentUserId() != 0 && !parentLinked;
    }

    /**
     * A multi-stream user whose parent is already linked in the list is treated as a plain row.
     */
    public boolean isMultiStreamItem() {
        return multiStreamUser && !parentLinked;
    }

    public boolean isParentUser() {
        return parentUser;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setParentUser(boolean parentUser) {
        this.parentUser = parentUser;
    }

    /**
     * Returns null while the UI is switching, even when a user is stored, so callers must handle
     * null.
     */
    public CmmUser getUser() {
        if (ConfInstMgr.getInstance().getUISwitchHelper().isUISwitching()) {
            return null;
        }
        return user;
    }

    /**
     * Get the multi-stream item view.
     *
     * @param context   Context.
     * @param convertView The view to be reused.
     * @return The item-view.
     */
    public View getMultiStreamView(Context context, View convertView, int verifyState) {
        // Reuse is decided by MULTI_STREAM_LIST_TAG, and the row is bound through
        // bindCompanionView, which shows the parent user's avatar.
        boolean needBuild = convertView == null || !MULTI_STREAM_LIST_TAG.equals(convertView.getTag());
        if (needBuild) {
            convertView = createMultiStreamView(context);
        }
        if (MULTI_STREAM_LIST_TAG.equals(convertView.getTag())) {
            bindCompanionView(context, convertView, verifyState);
        }
        return convertView;
    }

    public void setListener(PListAdapter.ExpandListener listener) {
        this.listener = listener;
    }

    /**
     * The pane layout under the companion tag, bound by bindNormalView, so companion rows get full
     * status icons plus the indent and the pair icon.
     */
    public View getCompanionView(Context context, View convertView, int verifyState) {
        boolean needBuild = convertView == null || !COMPANION_MODE_LIST_TAG.equals(convertView.getTag());
        if (needBuild) {
            convertView = createCompanionView(context);
        }
        if (COMPANION_MODE_LIST_TAG.equals(convertView.getTag())) {
            bindNormalView(context, convertView, verifyState);
        }
        return convertView;
    }

    public void clearListener() {
        this.listener = null;
    }
    /**
     * Re-reads the snapshot that every bind relies on; call it after the user changes, because the
     * bind methods read these fields rather than the user. The order matters: nodeId is set before
     * the unread-chat lookup and the parent-link checks, which both use it.
     */
    public PListUserItem updateFromUser(CmmUser user) {
        this.user = user;

        if (this.user == null) {
            return this;
        }

        // View-only users who can talk keep their raise-hand time on the QA buddy rather than on
        // the user.
        if (user.isViewOnlyUserCanTalk()) {
            ZoomQABuddy qaBuddy = ConfUserHelper.getQABuddyByNodeId(user.getNodeId());
            if (qaBuddy != null) {
                raiseHandTime = qaBuddy.getRaiseHandTimestamp();
            }
        } else {
            raiseHandTime = user.getRaiseHandTimestamp();
        }

        screenName = user.getScreenName();
        pronouns = user.getPronouns();
        nodeId = user.getNodeId();
        // Clears the avatar cache so the next bind fetches the picture path again.
        smallPicLoaded = false;

        // A null list gives 0; for example, three unread messages give 3 unless unreadHidden is
        // set, which gives 0.
        String[] unreadMsgList = ConfInstMgr.getInstance().getDefaultConfObj().getUnreadChatMessagesByUser(nodeId, false);
        if (unreadMsgList == null) {
            unreadChatCount = 0;
        } else {
            unreadChatCount = unreadHidden ? 0 : unreadMsgList.length;
        }
        inAttentionMode = user.isInAttentionMode();

        // With no audio status, audioOn and audioType keep their earlier values.
        ConfAppProtos.CmmAudioStatus audioStatus = user.getAudioStatusObj();
        if (audioStatus != null) {
            audioOn = !audioStatus.getIsMuted();
            audioType = audioStatus.getAudiotype();
        }

        sendingVideo = user.isSendingVideo();
        cameraAvailable = user.hasCamera() && !ConfUserHelper.isVideoDisabled();

        userKey = user.getConfUserID() + user.getUserDeviceId();
        uniqueUserId = user.getUniqueUserID();

        // Only the first matching branch runs, so multi-stream beats parent and parent beats
        // companion; none of these flags is cleared when a later update matches a different
        // branch.
        if (user.isMultiStreamUser()) {
            multiStreamUser = true;
            parentUserId = user.getParentUserId();
            parentLinked = ConfUserHelper.isParentUserInList(parentUserId, nodeId);
        } else if (user.isParentUser()) {
            parentUser = true;
        } else if (user.isInCompanionMode()) {
            companionMode = true;
            parentUserId = user.getParentUserId();
            parentLinked = ConfUserHelper.isParentUserInList(parentUserId, nodeId);
        }

        // updateFromUser never sets any other role; a row that is not a virtual assistant keeps
        // its roleType from before.
        if (user.isVirtualAssistantUser()) {
            roleType = ROLE_VIRTUAL_ASSISTANT;
        }

        // Uses the three conditions described on inBo, read again on every update.
        inBo = !ConfUserHelper.isMyselfInBOMeeting() && user.isInBOMeeting() && ConfUserHelper.isE2EEncMeeting();

        return this;
    }

    /**
     * Inflates the multi-stream layout and tags it so getMultiStreamView can reuse it.
     */
    private View createMultiStreamView(Context context) {
        View itemView = View.inflate(context, R.layout.zm_plist_mutistream_user_item, null);
        itemView.setTag(MULTI_STREAM_LIST_TAG);
        return itemView;
    }

    /**
     * Finds every child view first, then sets the indent, the pair icon and the rejoin count
     * before one of four exits: role users, breakout or filtered users, users the conference no
     * longer finds, or the full status binding. The full binding ends with the audio, unread,
     * archive and expand parts.
     */
    protected void bindNormalView(Context context, View convertView, int leftRejoinTimes) {
        AvatarView avatarView = (AvatarView) convertView.findViewById(R.id.avatarView);
        TextView txtScreenName = (TextView) convertView.findViewById(R.id.txtScreenName);
        TextView txtPronouns = (TextView)convertView.findViewById(R.id.txtPronouns);
        TextView txtRole = (TextView) convertView.findViewById(R.id.txtRole);
        TextView txtUnreadChatCount = (TextView) convertView.findViewById(R.id.txtUnreadMessageCount);
        ImageView imgAudio = (ImageView) convertView.findViewById(R.id.imgAudio);
        ImageView imgArchive = (ImageView) convertView.findViewById(R.id.imgArchive);
        ImageView imgVideo = (ImageView) convertView.findViewById(R.id.imgVideo);
        ImageView imgRecording = (ImageView) convertView.findViewById(R.id.imgRecording);
        ImageView imgCMRRecording = (ImageView) convertView.findViewById(R.id.imgCMRRecording);
        ImageView imgRaiseHand = (ImageView) convertView.findViewById(R.id.imgRaiseHand);
        AppCompatImageView imgLocalLive = (AppCompatImageView) convertView.findViewById(R.id.imgLocalLive);
        ImageView imgEmoji = (ImageView) convertView.findViewById(R.id.imgEmoji);
        EmojiTextView txtEmoji = (EmojiTextView) convertView.findViewById(R.id.txtEmoji);
        TextView imgLan = (TextView) convertView.findViewById(R.id.imgLan);
        ImageView imgAttention = (ImageView) convertView.findViewById(R.id.imgAttention);
        ImageView imgCC = (ImageView) convertView.findViewById(R.id.imgCc);
        ImageView imgIdp = (ImageView) convertView.findViewById(R.id.imgIdp);
        AppCompatImageView imgPair = (AppCompatImageView) convertView.findViewById(R.id.imgpair);
        ImageView imgPureAudio = (ImageView) convertView.findViewById(R.id.imgPureAudio);
        TextView txtLeftCount = (TextView) convertView.findViewById(R.id.txtLeftCount);
        View llExpand = convertView.findViewById(R.id.llExpand);
        View expandAxView = convertView.findViewById(R.id.expandAxView);
        ImageView imgExpand = (ImageView) convertView.findViewById(R.id.imgExpand);
        TextView txtInBo = (TextView) convertView.findViewById(R.id.txtInBo);
        
        // The indent follows isCompanionMode, but the pair icon below uses the raw companionMode
        // flag, so a companion whose parent is linked shows the pair icon without the indent.
        View vUserItemLeftSpace = convertView.findViewById(R.id.vUserItemLeftSpace);
        if (vUserItemLeftSpace != null) {
            if (isCompanionMode()) { //副流
                vUserItemLeftSpace.setVisibility(View.VISIBLE);
            } else {
                vUserItemLeftSpace.setVisibility(View.GONE);
            }
        }
        
        if (imgPair != null) {
            if (companionMode) {
                imgPair.setVisibility(View.VISIBLE);
            } else {
                imgPair.setVisibility(View.GONE);
            }
        }

        // The count shows only from 4 upward, outside a breakout meeting, and on rows that can't
        // expand; for example, 5 shows the plural string for 5 and 3 hides it. getView always
        // passes 0, so the count is hidden on that path.
        if (leftRejoinTimes < 4
            || ConfUserHelper.isMyselfInBOMeeting() || isExpandable()) {
            txtLeftCount.setVisibility(View.GONE);
        } else {
            String leftCountText = context.getResources().getQuantityString(R.plurals.zm_e2e_plist_rejoin_times_171869,
                    leftRejoinTimes, leftRejoinTimes);
            txtLeftCount.setText(leftCountText);
            txtLeftCount.setVisibility(View.VISIBLE);
        }

        // Role rows show a fixed admin avatar for the current theme and no status at all, then
        // return before any conference lookup.
        if (roleType != ROLE_NONE) {

            txtScreenName.setText(screenName);
            txtScreenName.setTextColor(context.getResources().getColor(R.color.zm_v2_txt_primary_color));

            txtPronouns.setVisibility(View.GONE);

            avatarView.setVisibility(View.VISIBLE);
            AvatarView.ParamsBuilder drawable = new AvatarView.ParamsBuilder(0, true);
            if (ThemeHelper.isDarkMode()) {
                drawable.setResource(R.drawable.zm_ic_admin_avatar_dark, null);
            } else {
                drawable.setResource(R.drawable.zm_ic_admin_avatar, null);
            }
            avatarView.show(drawable);

            convertView.setBackgroundResource(R.drawable.zm_list_selector_normal);

            txtRole.setVisibility(View.GONE);
            txtUnreadChatCount.setVisibility(View.GONE);
            imgAudio.setVisibility(View.GONE);
            imgVideo.setVisibility(View.GONE);
            imgRecording.setVisibility(View.GONE);
            imgCMRRecording.setVisibility(View.GONE);
            imgRaiseHand.setVisibility(View.GONE);
            imgLocalLive.setVisibility(View.GONE);
            imgLan.setVisibility(View.GONE);
            imgAttention.setVisibility(View.GONE);
            imgCC.setVisibility(View.GONE);
            imgPureAudio.setVisibility(View.GONE);
            txtInBo.setVisibility(View.GONE);
            txtLeftCount.setVisibility(View.GONE);
            convertView.setBackgroundResource(R.drawable.zm_list_selector_normal);
            return;
        }

        // confType is 8 when the multi-instance scene is active and 1 otherwise; it is passed to
        // the host, co-host and archive checks and to the audio icon helper, together with the
        // matching conference instance and status.
        int confType;
        IConfInst confInst;
        IConfStatus confStatus;
        boolean multiInstActive = ConfSceneHelper.isMultiInstActive();
        if (multiInstActive) {
            confInst = ZmConfMultiInstHelper.getInstance().getSceneSetting().getConfInst();
            confStatus = ZmConfMultiInstHelper.getInstance().getSceneSetting().getConfStatusObj();
            confType = 8;
        } else {
            confInst = ConfInstMgr.getInstance().getConfInst(1);
            confStatus = ConfInstMgr.getInstance().getConfStatus(1);
            confType = 1;
        }
        // The user is looked up fresh by nodeId and may be null; mySelf is used only for the
        // attention-icon check.
        CmmUser zoomUser = confInst.getUserById(nodeId);
        CmmUser mySelf = confInst.getMyself();
        // The personal-breakout filter is checked only outside the multi-instance scene.
        boolean isFilteredByEnterPBO = (zoomUser != null) && (!multiInstActive) && zoomUser.isFilteredByEnterPBO();
        if (inBo || isFilteredByEnterPBO) {
            txtScreenName.setText(screenName);
            txtScreenName.setTextColor(context.getResources().getColor(R.color.zm_v2_txt_secondary));
            avatarView.setVisibility(View.VISIBLE);
            AvatarView.ParamsBuilder drawable = new AvatarView.ParamsBuilder(0, true);
            drawable.setName(screenName, screenName);
            if (zoomUser != null) {
                // Avatar order: the policy can blank the path; otherwise phone-only users get the
                // phone icon, H.323 users the H.323 icon, others their cached picture, and room
                // users with no picture the room icon. Otherwise only the name is set.
                if (!AvatarPolicyHelper.canShowAvatar(confStatus)) {
                    drawable.setPath("");
                } else if (zoomUser.isPureCallInUser()) {
                    drawable.setResource(R.drawable.avatar_phone_green, null);
                } else if (zoomUser.isH323User()) {
                    drawable.setResource(R.drawable.zm_h323_avatar, null);
                } else {
                    if (!smallPicLoaded) {
                        smallPicPath = zoomUser.getSmallPicPath();
                        smallPicLoaded = true;
                    }
                    if (!ZmStringHelper.isEmptyOrNull(smallPicPath)) {
                        drawable.setPath(smallPicPath);
                    } else if (zoomUser.isSZRUser()) {
                        drawable.setResource(R.drawable.zm_room_icon,
                                zoomUser.getUserGUID());
                    }
                }
            }
            avatarView.show(drawable);
            txtInBo.setVisibility(View.VISIBLE);
            txtLeftCount.setVisibility(View.GONE);
            // The filtered label wins when a user is both filtered and in a breakout.
            if (isFilteredByEnterPBO) {
                txtInBo.setText(R.string.zm_personal_bo_plist_label_339098);
            } else {
                txtInBo.setText(R.string.zm_e2e_bo_plist_label_331610);
            }
            convertView.setBackgroundResource(R.drawable.zm_list_selector_normal);
            txtRole.setVisibility(View.GONE);
            txtUnreadChatCount.setVisibility(View.GONE);
            imgAudio.setVisibility(View.GONE);
            imgVideo.setVisibility(View.GONE);
            imgRecording.setVisibility(View.GONE);
            imgCMRRecording.setVisibility(View.GONE);
            imgRaiseHand.setVisibility(View.GONE);
            imgLocalLive.setVisibility(View.GONE);
            imgLan.setVisibility(View.GONE);
            imgAttention.setVisibility(View.GONE);
            imgCC.setVisibility(View.GONE);
            imgPureAudio.setVisibility(View.GONE);
            convertView.setBackgroundResource(R.drawable.zm_list_selector_normal);
            return;
        }

        // Past this point the row is a normal user row, so a breakout label left over from a
        // recycled view is hidden.
        txtInBo.setVisibility(View.GONE);

        txtScreenName.setText(screenName);
        txtScreenName.setTextColor(context.getResources().getColor(R.color.zm_v2_txt_primary_color));

        // Non-empty pronouns are shown in parentheses, for example "they" becomes "(they)".
        if (!pronouns.isEmpty()) {
            txtPronouns.setVisibility(View.VISIBLE);
            txtPronouns.setText("("+pronouns+")");
        } else {
            txtPronouns.setVisibility(View.GONE);
        }

        convertView.setBackgroundResource(R.drawable.zm_list_selector_normal);
        // In a layout editor preview every live conference lookup is skipped, and only the audio,
        // video, unread, archive and expand parts below run.
        if (!convertView.isInEditMode()) {
            CmmAttentionTrackMgr attentionTrackMgr = ConfInstMgr.getInstance().getDefaultConfObj().getAttentionTrackAPI();
            // The user has left or can't be found, so the row keeps only a name avatar; it returns
            // before the audio and expand parts run.
            if (zoomUser == null) {
                avatarView.setVisibility(View.VISIBLE);
                AvatarView.ParamsBuilder drawable = new AvatarView.ParamsBuilder(0, true);
                drawable.setName(screenName, screenName);
                avatarView.show(drawable);

                txtRole.setVisibility(View.GONE);
                txtUnreadChatCount.setVisibility(View.GONE);
                imgAudio.setVisibility(View.GONE);
                imgVideo.setVisibility(View.GONE);
                imgRecording.setVisibility(View.GONE);
                imgCMRRecording.setVisibility(View.GONE);
                imgRaiseHand.setVisibility(View.GONE);
                imgLocalLive.setVisibility(View.GONE);
                imgLan.setVisibility(View.GONE);
                imgAttention.setVisibility(View.GONE);
                imgCC.setVisibility(View.GONE);
                imgPureAudio.setVisibility(View.GONE);
                return;
            }

            boolean isHost = ConfUserHelper.isHost(confType, nodeId);
            boolean isCoHost = ConfUserHelper.isCoHost(confType, nodeId);

            txtRole.setVisibility(View.VISIBLE);
            // Your own row gets a "me" label combined with host or co-host; guest shading is
            // decided only for other users.
            if (confStatus != null && confStatus.isMyself(nodeId)) {
                if (isHost) {
                    txtRole.setText(context.getResources().getString(R.string.zm_lbl_role_me_host_128136));
                } else if (isCoHost) {
                    txtRole.setText(context.getResources().getString(R.string.zm_lbl_role_me_cohost_128136));
                } else {
                    txtRole.setText(context.getResources().getString(R.string.zm_lbl_role_me));
                }
            } else {
                boolean isGuest;
                IDefaultConfContext cfg = ConfInstMgr.getInstance().getDefaultConfContext();

                boolean isE2EEEnabled = false;
                if (cfg != null) {
                    isE2EEEnabled = cfg.isE2EEncMeeting();
                }

                // The guest mark needs the user to be a guest, the guest label not hidden, and no
                // end-to-end encryption.
                isGuest = ConfUserHelper.isGuest(zoomUser) && !ConfUserHelper.isGuestLabelHidden() && !isE2EEEnabled;

                convertView.setBackgroundResource(isGuest ? R.drawable.zm_list_selector_guest : R.drawable.zm_list_selector_normal);

                // Label order is host, then co-host, then silent mode, then guest; otherwise the
                // role label is hidden.
                if (isHost) {
                    txtRole.setText(context.getResources().getString(R.string.zm_lbl_role_host_128136));
                } else if (isCoHost) {
                    txtRole.setText(context.getResources().getString(R.string.zm_lbl_role_cohost_128136));
                } else if (zoomUser.inSilentMode()) {
                    txtRole.setText(context.getResources().getString(R.string.zm_lbl_role_in_silent_mode));
                } else if (isGuest) {
                    txtRole.setText(context.getResources().getString(R.string.zm_lbl_role_guest_128136));
                } else {
                    txtRole.setVisibility(View.GONE);
                }

            }

            // The caption icon needs captions enabled and the user able both to act as and to edit
            // caption text.
            if (ConfUserHelper.isClosedCaptionEnabled() && zoomUser.canActAsCCEditor()
                    && zoomUser.canEditCC()) {
                imgCC.setVisibility(View.VISIBLE);
            } else {
                imgCC.setVisibility(View.GONE);
            }
            imgCC.setContentDescription(context.getResources().getString(R.string.zm_des_plist_cc_307499));

            // The identity icon shows only for users who share an identity provider and are not in
            // silent mode.
            if (zoomUser.isIdpIdentitySharing() && !zoomUser.inSilentMode()) {
                imgIdp.setVisibility(View.VISIBLE);
            } else {
                imgIdp.setVisibility(View.GONE);
            }
            imgIdp.setContentDescription(context.getResources().getString(R.string.zm_idp_verify_ax_291884));

            boolean isUserRecording = zoomUser.isRecording();
            RecordMgr recordMgr = ConfInstMgr.getInstance().getMainConfInst().getRecordMgr();
            // recordMgr is known to be non-null inside the first branch, because isCloudRecording
            // is false whenever it is null.
            boolean isCloudRecording = recordMgr != null && recordMgr.recordingMeetingOnCloud() && !recordMgr.isCMRPaused();
            boolean isHostOrCoHost = (isHost || isCoHost);
            // Cloud recording on hosts and co-hosts shows the cloud icon only if the record
            // indicator is available; otherwise a user who records locally gets the local icon,
            // and everyone else gets neither.
            if(isCloudRecording && isHostOrCoHost) {
                imgRecording.setVisibility(View.GONE);
                imgCMRRecording.setVisibility(recordMgr.isMyRecordIndicatorAvailable() ? View.VISIBLE:View.GONE);
                imgCMRRecording.setContentDescription(context.getResources().getString(R.string.zm_description_plist_status_recording));
            } else if (isUserRecording) {
                imgCMRRecording.setVisibility(View.GONE);
                imgRecording.setVisibility(View.VISIBLE);
                imgRecording.setContentDescription(context.getResources().getString(R.string.zm_description_plist_status_recording));
            } else {
                imgRecording.setVisibility(View.GONE);
                imgCMRRecording.setVisibility(View.GONE);
            }

            //avatarView
            AvatarView.ParamsBuilder drawable = new AvatarView.ParamsBuilder(0, true);
            // Same avatar order as the breakout branch, now for a user known to be non-null.
            drawable.setName(screenName, screenName);
            if (!AvatarPolicyHelper.canShowAvatar(confStatus)) {
                drawable.setPath("");
            } else if (zoomUser.isPureCallInUser()) {
                drawable.setResource(R.drawable.avatar_phone_green, null);
            } else if (zoomUser.isH323User()) {
                drawable.setResource(R.drawable.zm_h323_avatar, null);
            } else {
                if (!smallPicLoaded) {
                    smallPicPath = zoomUser.getSmallPicPath();
                    smallPicLoaded = true;
                }
                if (!ZmStringHelper.isEmptyOrNull(smallPicPath)) {
                    drawable.setPath(smallPicPath);
                } else if (zoomUser.isSZRUser()) {
                    drawable.setResource(R.drawable.zm_room_icon, zoomUser.getUserGUID());
                }
            }
            avatarView.show(drawable);

            PListIconHelper.showEmoji(imgEmoji, txtEmoji, nodeId);
            // The local live-stream icon is always hidden in GR, whatever the user is doing.
            if (GRMgr.getInstance().isInGR()) {
                imgLocalLive.setVisibility(View.GONE);
            } else {
                imgLocalLive.setVisibility(zoomUser.isLocalLiveStreaming() ? View.VISIBLE : View.GONE);
            }

            Drawable drawable2 = null;
            // A raised hand takes the slot over any reaction; a non-verbal reaction is shown only
            // when it has not expired and the feature is on. When getReactionDrawable gives null,
            // the icon is hidden.
            if (zoomUser.getRaiseHandState()) {
                imgRaiseHand.setVisibility(View.VISIBLE);
                imgRaiseHand.setContentDescription(
                        context.getResources().getString(R.string.zm_description_plist_status_raise_hand));
                drawable2 = PListIconHelper.getReactionDrawable(new ZmPlistVideoReactionParams(
                        ZmPlistVideoReactionParams.actionType.raise_hand_video.ordinal(), -1, zoomUser.getSkinTone()));
                imgRaiseHand.setImageDrawable(drawable2);
            } else {
                int nvfAnimationId = zoomUser.getFeedback();
                if (!zoomUser.isNonVerbalFeedbackExpired() && ConfUserHelper.isNonVerbalFeedbackEnabled()) {
                    drawable2 = PListIconHelper.getReactionDrawable(new ZmPlistVideoReactionParams(
                            ZmPlistVideoReactionParams.actionType.nvf_video.ordinal(), nvfAnimationId,
                            zoomUser.getEmojiReactionSkinTone()));
                }

                if (drawable2 != null) {
                    Drawable dr2 = drawable2;
                    imgRaiseHand.setVisibility(View.VISIBLE);
                    imgRaiseHand.setImageDrawable(dr2);
                    imgRaiseHand.setContentDescription(ConfUserHelper.getFeedbackDescription(context, nvfAnimationId, false));
                } else {
                    imgRaiseHand.setVisibility(View.GONE);
                }
            }

            bindInterpretationStatus(imgLan, zoomUser);
            // The attention icon is shown only to viewers who are host, co-host or breakout
            // moderator while attention tracking is enabled and visible.
            if (attentionTrackMgr != null
                    && attentionTrackMgr.isConfAttentionTrackEnabled() && AttentionTrackHelper.isAttentionTrackVisible() && mySelf != null
                    && (mySelf.isHost() || mySelf.isCoHost() || mySelf.isBOModerator())) {
                imgAttention.setVisibility(inAttentionMode ? View.INVISIBLE : View.VISIBLE);
            } else {
                imgAttention.setVisibility(View.GONE);
            }

            // Shows the audio-sharing icon when the user shares computer audio only.
            if (zoomUser.isSharingPureComputerAudio()) {
                imgPureAudio.setVisibility(View.VISIBLE);
                imgPureAudio.setContentDescription(
                        context.getResources().getString(R.string.zm_accessibility_audio_sharing_41468));
            } else {
                imgPureAudio.setVisibility(View.GONE);
            }
        }

        //audio
        boolean showAudio = audioType != 2L;
        // These run in edit mode too; the audio icon is hidden only for audioType 2, and the video
        // icon follows cameraAvailable.
        avatarView.setVisibility(View.VISIBLE);
        imgAudio.setVisibility(showAudio ? View.VISIBLE : View.GONE);
        imgVideo.setVisibility(cameraAvailable ? View.VISIBLE : View.GONE);

        // The icon helper gets confType, the edit-mode flag, mute state, audio type and node id,
        // and picks the resource from them.
        imgAudio.setImageResource(PListIconHelper.getAudioIconRes(confType, convertView.isInEditMode(), audioOn, audioType, nodeId));
        imgVideo.setImageResource(sendingVideo ? R.drawable.zm_video_on : R.drawable.zm_video_off);
        imgAudio.setContentDescription(context.getResources().getString(audioOn ? R.string.zm_description_plist_status_audio_on : R.string.zm_description_plist_status_audio_off));
        imgVideo.setContentDescription(context.getResources().getString(sendingVideo ? R.string.zm_description_plist_status_video_on : R.string.zm_description_plist_status_video_off));
        // An animated icon, such as a speaking indicator from the helper, must be started by hand
        // or it stays on its first frame.
        Drawable dr = imgAudio.getDrawable();
        if (dr instanceof AnimationDrawable) {
            ((AnimationDrawable) dr).start();
        }

        // unreadMessages
        if (!unreadHidden && unreadChatCount > 0) {
            // Counts of 100 or more are capped; for example, 42 shows "42" and 120 shows "99+",
            // and the same text goes into the spoken description.
            txtUnreadChatCount.setVisibility(View.VISIBLE);
            String unreadCount = unreadChatCount < 100 ? String.valueOf(unreadChatCount) : "99+";
            txtUnreadChatCount.setText(unreadCount);
            txtUnreadChatCount.setContentDescription(context.getResources().getString(R.string.zm_description_plist_status_unread_chat_message, unreadCount));
        } else {
            txtUnreadChatCount.setVisibility(View.GONE);
        }

        // The archive icon is looked up with the same confType used for the role checks.
        imgArchive.setVisibility(ConfUserHelper.isArchived(confType, nodeId) ? View.VISIBLE : View.GONE);
        imgArchive.setContentDescription(context.getResources().getString(R.string.zm_description_plist_status_archived_294175));

        //expand
        imgExpand.setVisibility(isExpandable() ? View.VISIBLE : View.GONE);
        // The tap handler goes on imgExpand when accessibility is on, with expandAxView made
        // visible, and on the whole llExpand area otherwise; both pass this item and its nodeId.
        if (isExpandable()) {
            if (isExpanded()){
                imgExpand.setImageResource(R.drawable.zm_directory_group_expand);
                imgExpand.setContentDescription(context.getResources().getString(R.string.zm_plist_multiUser_collapse_295759));
                expandAxView.setContentDescription(context.getResources().getString(R.string.zm_plist_multiUser_expand_295759));
            }
            else {
                imgExpand.setImageResource(R.drawable.zm_directory_group_unexpand);
                imgExpand.setContentDescription(context.getResources().getString(R.string.zm_plist_multiUser_expand_295759));
                expandAxView.setContentDescription(context.getResources().getString(R.string.zm_plist_multiUser_collapse_295759));
            }

            if (AccessibilityHelper.isAccessibilityOn(context)) {
                expandAxView.setVisibility(View.VISIBLE);
                imgExpand.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The check is needed because clearListener may run after the view was
                        // bound.
                        if(listener != null) {
                            listener.onExpandClick(PListUserItem.this, nodeId);
                        }
                    }
                });
            } else {
                llExpand.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if(listener != null) {
                            listener.onExpandClick(PListUserItem.this, nodeId);
                        }
                    }
                });
            }
        } else {
            imgExpand.setOnClickListener(null);
            llExpand.setOnClickListener(null);
        }

        // Applied last, so the global setting overrides the audio and video visibility set above.
        if (ConfUserHelper.isAudioVideoIconHidden()) {
            imgAudio.setVisibility(View.GONE);
            imgVideo.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the time stored by the last updateFromUser.
     */
    public long getRaiseHandTime() {
        return raiseHandTime;
    }

    /**
     * Takes effect on the next bind; unreadChatCount itself is recomputed only by updateFromUser.
     */
    public void setUnreadHidden(boolean unreadHidden) {
        this.unreadHidden = unreadHidden;
    }

    public PListItemState getState() {
        return this.state;
    }

    /**
     * An empty or null filter matches everything. Only the screen name is lower-cased, so the
     * filter must already be lower case: "Ann Lee" matches "ann" but not "Ann".
     */
    public boolean matchesFilter(String filter) {
        return ZmStringHelper.isEmptyOrNull(filter)
                || ZmStringHelper.safeString(this.screenName)
                .toLowerCase(LocaleHelper.getLocale()).contains(filter);
    }

    /**
     * Same layout as the pane row but with the companion tag, which keeps the two kinds of row
     * from being reused for each other.
     */
    private View createCompanionView(Context context) {
        View itemView = View.inflate(context, R.layout.zm_plist_item, null);
        itemView.setTag(COMPANION_MODE_LIST_TAG);
        return itemView;
    }

    /**
     * Dispatches on the row kind and always passes 0, so no rejoin count ever shows through this
     * entry point.
     */
    public View getView(Context context, View convertView) {
        if (isMultiStreamItem()) { //主流
            return getMultiStreamView(context, convertView, 0);
        } else if (isCompanionMode()) { //副流
            return getCompanionView(context, convertView, 0);
        } else {
            return getPaneView(context, convertView, 0);
        }
    }

    /**
     * The row shows its own screen name but the parent user's avatar and guest shading; the avatar
     * is filled only when avatars are allowed and the parent is found. The cached path comes from
     * the parent, and a room parent with no picture gets the room icon.
     */
    private void bindCompanionView(Context context, View convertView, int leftRejoinTimes) {
        AvatarView avatarView = (AvatarView) convertView.findViewById(R.id.avatarView);
        TextView txtScreenName = (TextView) convertView.findViewById(R.id.txtScreenName);
        ImageView imgVideo = (ImageView) convertView.findViewById(R.id.imgVideo);

        imgVideo.setContentDescription(context.getResources().getString(R.string.zm_description_plist_status_video_on));

        txtScreenName.setText(screenName);
        avatarView.setVisibility(View.VISIBLE);
        AvatarView.ParamsBuilder drawable = new AvatarView.ParamsBuilder(0, true);
        // The parent is looked up in the current conference instance, which may differ from the
        // instance bindNormalView uses.
        CmmUser parentUser = ConfInstMgr.getInstance().getCurrentConfInst().getUserById(parentUserId);
        if (AvatarPolicyHelper.isAvatarAllowed()) {
            if (parentUser != null) {
                drawable.setName(parentUser.getScreenName(), parentUser.getScreenName());
                if (!smallPicLoaded) {
                    smallPicPath = parentUser.getSmallPicPath();
                    smallPicLoaded = true;
                }
                if (ZmStringHelper.isEmptyOrNull(smallPicPath) && parentUser.isSZRUser()) {
                    drawable.setResource(R.drawable.zm_room_icon, parentUser.getUserGUID());
                } else {
                    drawable.setPath(smallPicPath);
                }
            }
        }

        IDefaultConfContext context2 = ConfInstMgr.getInstance().getDefaultConfContext();

        boolean isE2EEEnabled = false;

        if (context2 != null) {
            isE2EEEnabled = context2.isE2EEncMeeting();
        }

        // The guest check runs on the parent, which may be null when it is not found.
        boolean isGuest = ConfUserHelper.isGuest(parentUser) && !ConfUserHelper.isGuestLabelHidden() && !isE2EEEnabled;
        convertView.setBackgroundResource(isGuest ? R.drawable.zm_list_selector_guest : R.drawable.zm_list_selector_normal);

        avatarView.show(drawable);
    }

    /**
     * Sign language interpretation takes precedence when it is enabled, its status is 1, and the
     * user is a sign interpreter. Otherwise spoken interpretation applies when it is enabled and
     * started, and in any other case the label is hidden.
     */
    private void bindInterpretationStatus(TextView lblLanguage, CmmUser user) {
        InterpretationMgr interMgr = ConfInstMgr.getInstance().getDefaultConfObj().getInterpretationObj();
        SignInterpretationMgr signInterpretationMgr = ConfInstMgr.getInstance().getDefaultConfObj().getSignInterpretationObj();

        if (signInterpretationMgr != null && signInterpretationMgr.isInterpretationEnabled()
                && signInterpretationMgr.getSignInterpretationStatus() == 1 && user.isSignLanguageInterpreter()) {
            lblLanguage.setVisibility(View.VISIBLE);
            String activeLan = user.getSignLanguageInterpreterLanguage();
            // An interpreter with no active sign language gets no label.
            if (ZmStringHelper.isEmptyOrNull(activeLan)) {
                lblLanguage.setVisibility(View.GONE);
            } else {
                ConfAppProtos.SignInterpretationLanguageDetail signLanguageDetail = signInterpretationMgr.getSignLanguageDetail(activeLan);
                if (signLanguageDetail!=null) {
                    LanguageIconHelper.setIconContent(lblLanguage, signLanguageDetail.getIconContent());
                }
            }
        } else if (interMgr != null && interMgr.isInterpretationEnabled()
                && interMgr.isInterpretationStarted()) {
            lblLanguage.setVisibility(View.VISIBLE);
            int activeLan;
            // Interpreters show the language they interpret into, and other participants the
            // language they listen to.
            if (user.isInterpreter()) {
                activeLan = user.getInterpreterActiveLan();
            } else {
                activeLan = user.getParticipantActiveLan();
            }
            // Only indices 0 through 35 are looked up; for example, -1 hides the label and 5 asks
            // the manager for that language's icon text.
            if (activeLan >= 0 && activeLan < 36) {
                ConfAppProtos.CustomInterpreteLanInfo customInfo = interMgr.getInterpreteLanDetailByIntID(activeLan);
                if (customInfo != null) {
                    LanguageIconHelper.setIconContent(lblLanguage, customInfo.getIconContent());
                }
            } else {
                lblLanguage.setVisibility(View.GONE);
            }
        } else {
            lblLanguage.setVisibility(View.GONE);
        }
    }
}
