/*
 * Holds the settings for one Android notification and turns them into a posted or returned
 * Notification. The settings cover text lines, title, icons, up to five actions plus a reply
 * action, intents, light, vibration and sound, and group and wearable options. build(boolean)
 * picks a style in a fixed order: media, picture, inbox, big text, then plain. Each style path
 * starts from createBuilder, which applies the shared fields and turns intents into PendingIntents
 * with request codes from a counter kept in Prefs. notifyNow then posts the result through
 * NotificationManager, unless addShare is true, in which case the Notification is only returned.
 * init, run by the constructor, must set context and self before any build call.
 */
package com.fenvolia.common8;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.RemoteInput;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.widget.RemoteViews;

import com.fenvolia.icons.DrawableIcon;
import com.fenvolia.common.Prefs;
import com.fenvolia.common.DrawableIds;
import com.fenvolia.common.MainThreadPoster;
import com.fenvolia.common.AppLoader;
import com.fenvolia.common.service.DeleteImageService;
import com.fenvolia.common.web.ImageManager;

import java.util.ArrayList;
import java.util.StringTokenizer;

@SuppressLint("NewApi")
@TargetApi(21)
public class NotificationInfo {
    /**
     * In-memory id counter for notifications without a key. resolveNotificationId increments it
     * before reading it, so the first id handed out is 2. It is shared by every instance, changed
     * only inside a lock on the class, and starts again at 1 in a new process.
     */
    private static int nextNotificationId = 1;
    private String action3Label;
    private String action4Label;
    private String action5Label;
    /**
     * The transient fields are skipped by serialization, so a deserialized copy has no sound,
     * bitmaps, intents or context until they are set again; init restores only the context and the
     * action types.
     */
    private transient Uri sound;
    private transient boolean localOnly;
    private transient Bitmap bigPicture;
    private transient Bitmap largeIcon;
    /**
     * Null until set; getSmallIcon then fills it with the launcher icon and keeps that object.
     */
    private DrawableIcon smallIcon;
    private DrawableIcon action1Icon;
    /**
     * When set, its hashCode becomes the notification id, so posting again with the same key
     * replaces the earlier notification. It is also needed for setOngoing to take effect and for
     * cancelNotification to act.
     */
    private String notificationKey;

    // Persisted counter used as a unique request code for pending intents
    public static int nextAutoId(Context context) {
        // Reads the stored value (1 when absent), adds one and writes it back. On a fresh install
        // the first call returns 2, the next 3, and the counter survives process restarts.
        int autoid = Prefs.getInt(context, "autoid", 1) + 1;
        Prefs.putInt(context, "autoid", autoid);
        return autoid;
    }

    public String getCategory() {
        return category;
    }

    private String category;

    /**
     * A null field is reported as false, so callers and ImageManager.getCacheImageBitmap never
     * receive null.
     */
    public Boolean isCacheImage() {
        if (cacheImage == null)
            return false;
        return cacheImage;
    }

    private Boolean cacheImage;
    private boolean scrollBottom;
    private boolean hideIcon;
    private String groupKey;
    private String tag;
    private boolean groupSummary;
    /**
     * All seven action types start as Service; init assigns Service to each of them again.
     */
    private transient NotificationInfoActionType contentType = NotificationInfoActionType.Service;
    private transient NotificationInfoActionType action2Type = NotificationInfoActionType.Service;
    private transient NotificationInfoActionType action3Type = NotificationInfoActionType.Service;
    private transient NotificationInfoActionType action4Type = NotificationInfoActionType.Service;
    private transient NotificationInfoActionType action5Type = NotificationInfoActionType.Service;
    private transient NotificationInfoActionType deleteType = NotificationInfoActionType.Service;
    private transient NotificationInfoActionType action1Type = NotificationInfoActionType.Service;
    private transient Intent action1Intent;
    private transient PendingIntent action1PendingIntent;
    private transient Intent action3Intent;
    private transient Intent action4Intent;
    private transient Intent action5Intent;
    private transient PendingIntent action3PendingIntent;
    /**
     * Parsed with Color.parseColor in createBuilder; a string that fails to parse is caught there
     * and no lights are set.
     */
    private String lightColor;
    private transient Intent contentIntent;
    private transient Intent deleteIntent;
    private transient Intent action2Intent;
    private transient PendingIntent contentPendingIntent;
    private transient PendingIntent action2PendingIntent;
    private transient PendingIntent action4PendingIntent;
    private transient PendingIntent action5PendingIntent;
    private transient PendingIntent deletePendingIntent;
    /**
     * Set by init and used for Prefs, resources, the notification service and every PendingIntent,
     * so it must be non-null before any build or resolve call.
     */
    transient Context context;
    private String action1Label;
    private DrawableIcon action2Icon;
    private String action2Label;
    private String ticker;
    private String contentInfo;
    private String color;
    private Integer colorResource;
    /**
     * Incremented once per addAction call; it only counts and does not limit the number of
     * actions.
     */
    private int actionCount;
    private boolean autoCancel;
    private boolean ongoing;
    /**
     * Passed unchanged to Notification.Builder.setPriority; 0 unless setPriority is called.
     */
    private int priority;
    /**
     * Filled by setVibratePattern from comma-separated numbers; createBuilder ignores it when it
     * is null or empty.
     */
    private long[] vibratePattern;
    /**
     * When true, formatText parses every string as HTML, even strings without closing tags.
     */
    private boolean html;
    /**
     * Used three ways: as the ACTION_VIEW target when no content intent is set, as the click
     * target in the pre-16 path, and appended to the shared text.
     */
    private String clickUrl;
    private DrawableIcon action3Icon;
    private DrawableIcon action4Icon;

    public NotificationInfo(Context context) {
        init(context);
    }

    /**
     * A value of -1 means unset. createBuilder replaces it with 500 ms when lightColor is set and
     * writes that value back into the field.
     */
    private int lightOnMs = -1;
    private int lightOffMs = -1;

    public boolean isLocalOnly() {
        return localOnly;
    }

    /**
     * A value of 0 means unset; getSmallIconRes maps it to the launcher icon. createBuilder takes
     * the status-bar icon from smallIcon, not from this field; getDrawable reads this one.
     */
    private int smallIconRes;

    public String getActionLabel() {
        return actionLabel;
    }

    public Intent getActionIntent() {
        return actionIntent;
    }

    public PendingIntent getActionPendingIntent() {
        return actionPendingIntent;
    }

    public Bundle getExtras() {
        return extras;
    }

    /**
     * These three fields feed addReplyAction. The reply action is added only when a label and
     * either an intent or a PendingIntent are set.
     */
    private String actionLabel;
    private Intent actionIntent;
    private PendingIntent actionPendingIntent;
    private Bundle extras;

    public PendingIntent getContentPendingIntent() {
        return this.contentPendingIntent;
    }

    public NotificationInfo setContentPendingIntent(PendingIntent contentPendingIntent) {
        this.contentPendingIntent = contentPendingIntent;
        return this;
    }

    public PendingIntent getAction2PendingIntent() {
        return this.action2PendingIntent;
    }

    public PendingIntent getAction4PendingIntent() {
        return action4PendingIntent;
    }

    public PendingIntent getAction5PendingIntent() {
        return action5PendingIntent;
    }

    public PendingIntent getAction3PendingIntent() {
        return this.action3PendingIntent;
    }

    public PendingIntent getAction1PendingIntent() {
        return this.action1PendingIntent;
    }

    public PendingIntent getDeletePendingIntent() {
        return this.deletePendingIntent;
    }

    public NotificationInfoActionType getContentType() {
        return this.contentType;
    }

    public NotificationInfo setContentType(NotificationInfoActionType contentType) {
        this.contentType = contentType;
        return this;
    }

    public NotificationInfoActionType getDeleteType() {
        return this.deleteType;
    }

    public NotificationInfoActionType getAction1Type() {
        return this.action1Type;
    }

    public NotificationInfo setAction1Type(NotificationInfoActionType action1Type) {
        this.action1Type = action1Type;
        return this;
    }

    public NotificationInfoActionType getAction2Type() {
        return this.action2Type;
    }

    public NotificationInfo setAction2Type(NotificationInfoActionType action2Type) {
        this.action2Type = action2Type;
        return this;
    }

    public NotificationInfoActionType getAction3Type() {
        return this.action3Type;
    }

    public String getAction1Label() {
        return this.action1Label;
    }

    public NotificationInfo setAction1Label(String action1Label) {
        this.action1Label = action1Label;
        return this;
    }

    public String getAction2Label() {
        return this.action2Label;
    }

    public NotificationInfo setAction2Label(String action2Label) {
        this.action2Label = action2Label;
        return this;
    }

    public String getAction3Label() {
        return this.action3Label;
    }

    public String getAction4Label() {
        return this.action4Label;
    }

    public String getAction5Label() {
        return this.action5Label;
    }

    public RemoteViews getContentView() {
        return this.contentView;
    }

    public RemoteViews getBigContentView() {
        return this.bigContentView;
    }

    public boolean getHtml() {
        return html;
    }

    private String bigText;
    private String bigTitle;
    private String largeIconUrl;
    private Integer largeIconSize = null;

    public String getColor() {
        return color;
    }

    public Integer getColorResource() {
        return colorResource;
    }

    public String getBigText() {
        return bigText;
    }

    public String getLargeIconUrl() {
        return largeIconUrl;
    }

    public String getBigTitle() {
        return bigTitle;
    }

    /**
     * Empty strings become null here, so AppLoader.coalesce moves past an empty actionname extra
     * to the next candidate.
     */
    private String nullIfEmpty(String string) {
        if (string == null || string.equals(""))
            return null;
        return string;
    }

    /**
     * Sets context and self, then resets every action type to Service. Calling init again
     * therefore discards earlier setContentType or setAction1Type choices.
     */
    public void init(Context context) {
        this.context = context;
        this.self = this;
        this.contentType = NotificationInfoActionType.Service;
        this.deleteType = NotificationInfoActionType.Service;
        this.action1Type = NotificationInfoActionType.Service;
        this.action2Type = NotificationInfoActionType.Service;
        this.action3Type = NotificationInfoActionType.Service;
        this.action4Type = NotificationInfoActionType.Service;
        this.action5Type = NotificationInfoActionType.Service;

    }

    /**
     * When set on API 20+, the wearable extender shows this icon and makes action index 0 the
     * content action.
     */
    private DrawableIcon contentIcon;
    /**
     * Element 0 is the main text. More than one element makes build choose the inbox style.
     */
    private String lines[];


    /**
     * Passed to ImageManager.getImage at the large-icon size, when no largeIcon bitmap is set.
     */
    private String image;

    public String getImage() {
        return image;
    }

    private transient Drawable drawable;

    /**
     * Cached once loaded; while it stays null, the lookup repeats on each call. getSmallIconRes
     * returns the launcher icon for 0, so nothing is loaded unless another small icon resource is
     * set.
     */
    public Drawable getDrawable() {
        if (drawable == null) {
            int drawableId = getSmallIconRes();
            // The default launcher icon is not used as a large icon
            if (drawableId != 0 && drawableId != DrawableIds.ic_launcher)
                drawable = context.getResources().getDrawable(drawableId);
        }

        return drawable;
    }

    public NotificationInfo setDrawable(Drawable drawable) {
        this.drawable = drawable;
        return this;
    }

    public String getCacheImageUrl() {
        return cacheImageUrl;
    }

    /**
     * Passed with cacheImageUrl to ImageManager for the cached picture, and to DeleteImageService
     * through the delete intent.
     */
    private String cacheKey;

    private String cacheImageUrl;

    public String getText() {
        // With no lines set this returns the empty string, so callers can call length() or
        // contains() without a null check.
        if (lines != null)
            return lines[0];
        return "";
    }

    public NotificationInfo setText(String value) {
        // Replaces any earlier lines with a one-element array, so a multi-line setLines is lost
        // and build no longer picks the inbox style.
        return setLines(new String[]{value});

    }

    public String[] getLines() {
        return lines;
    }

    public NotificationInfo setLines(String[] lines) {
        this.lines = lines;
        return this;
    }

    /**
     * Equal to this once init has run; the build and notify paths call through it, so it is null
     * until init runs.
     */
    private NotificationInfo self;

    public int getSmallIconRes() {
        // An unset resource (0) is reported as the launcher icon, which getDrawable then skips.
        if (smallIconRes == 0)
            return DrawableIds.ic_launcher;
        return smallIconRes;
    }

    private String title;

    public String getTitle() {
        return title;
    }

    public NotificationInfo setTitle(String title) {
        this.title = title;
        return this;
    }

    public void sendAsync() {
        // Returns at once. The NotificationThread receives this object and does the work on its
        // own thread.
        NotificationThread thread = new NotificationThread(this);
        thread.start();

    }

    /**
     * Picks a style by checking in order. First, action 4 on API 21+ gives media style. Next, a
     * cache image URL or bitmap gives a big picture. Next, two or more lines give inbox style.
     * Next, text longer than 30 characters, text with a newline, or a big text or big title gives
     * big text. Anything else gives a plain notification, and lines == null always leads there.
     * For example, lines {"a","b"} with no images gives inbox style, and "Hi" alone gives plain.
     * The Notification is returned whether or not it was posted.
     */
    public Notification build(boolean addShare) {
        Notification notification = null;
        // Checked first, so on API 21+ an action 4 wins over pictures and multiple lines.
        if (SdkVersion.isAtLeast(21) && (getAction4Intent() != null || getAction4PendingIntent() != null)) {
            notification = buildMediaNotification(addShare);
        } else if (getCacheImageUrl() != null || getBigPicture() != null) {
            notification = buildCacheImageNotification(addShare);
        } else {
            String[] lines = getLines();
            if (lines != null && lines.length > 1) {
                notification = buildInboxNotification(addShare);
            } else {
                // The limit is strict. A 31-character single line gives big text, while exactly 30
                // characters with no newline, big text or big title stays plain.
                if (lines != null
                        && (getText().length() > 30 || getText().contains("\n") || getBigText() != null || getBigTitle() != null)) {
                    notification = buildBigTextNotification(addShare);
                } else
                    notification = buildLegacyNotification(addShare);
            }
        }

        return notification;
    }

    /**
     * Custom RemoteViews replace the built layouts; the expanded one is used only on API 16+. With
     * addShare true nothing is posted and the Notification is only returned. This lets build(true)
     * produce the public version without posting it.
     */
    private Notification notifyNow(int id, Notification notification, boolean addShare) {
        RemoteViews normalLayout = this.getContentView();
        RemoteViews expandedLayout = this.getBigContentView();
        if (normalLayout != null)
            notification.contentView = normalLayout;
        if (expandedLayout != null && SdkVersion.isAtLeast(16))
            notification.bigContentView = expandedLayout;

        if (!addShare) {
            NotificationManager notificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            // With a tag the system identifies the notification by tag and id together, so the
            // same id under a different tag is a separate notification.
            String tag = getTag();
            if (tag == null)
                notificationManager.notify(id, notification);
            else
                notificationManager.notify(tag, id, notification);

        }


        return (notification);
    }

    private Notification notifyAutoId(Notification notification, boolean addShare) {
        // Uses the key's hash when a key is set, otherwise the next in-memory counter value.
        return notifyNow(resolveNotificationId(), notification, addShare);
    }

    /**
     * Applies every shared setting to a new builder; largeIcon may be null. The content intent,
     * delete intent and each action all go through resolvePendingIntent, and each PendingIntent
     * built there takes a fresh request code. API checks gate reply actions, groups, category,
     * extras, wearable options, colour, visibility and the public version.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    protected Notification.Builder createBuilder(Bitmap largeIcon) {
        int smallIconRes = self.getSmallIcon().getResId();
        String text = self.getText();
        String ticker = null;
        // getTicker already falls back to the text. The else branch only covers a getTicker that
        // returns null, which happens when the first line itself is null.
        if (self.getTicker() != null)
            ticker = self.getTicker();
        else {
            ticker = text;
        }
        Notification.Builder builder = new Notification.Builder(context);
        CharSequence formattedText = formatText(text);
        if (self.getTitle() != null) {
            builder.setContentTitle(formatText(self.getTitle()));
        }
        if (ticker != null) {
            builder.setTicker(formatText(ticker));
        }
        builder.setContentText(formattedText).setSmallIcon(smallIconRes)
                .setAutoCancel(autoCancel);
        builder.setPriority(priority);
        // Content info, sub text and number are applied only when non-null and non-empty.
        if (isNotEmpty(contentInfo))
            builder.setContentInfo(contentInfo);

        if (isNotEmpty(subText)) {
            builder.setSubText(subText);
        }

        if (isNotEmpty(number)) {
            builder.setNumber(AppLoader.parseInt(number, 0));
        }
        // Shown when a progress string is set or the bar is indeterminate, so an indeterminate bar
        // needs no numbers.
        if (isNotEmpty(progress) || progressIndeterminate) {
            builder.setProgress(AppLoader.parseInt(progressMax, 100), AppLoader.parseInt(progress, 0), progressIndeterminate);
        }

        if (this.sound != null)
            builder.setSound(this.sound);
        if (SdkVersion.isAtLeast(11) && largeIcon != null) {
            builder.setLargeIcon(largeIcon);
        }
        // A light colour alone is enough; unset on and off times both become 500 ms. Any parse
        // failure is caught and the lights are left off.
        if (lightColor != null) {
            if (lightOffMs == -1)
                lightOffMs = 500;
            if (lightOnMs == -1)
                lightOnMs = 500;
            try {
                builder.setLights(Color.parseColor(lightColor), lightOnMs, lightOffMs);
            } catch (Exception e) {
            }
        }
        if (deleteIntent != null || deletePendingIntent != null)
            builder.setDeleteIntent(resolvePendingIntent(deleteIntent, getDeleteType(), getDeletePendingIntent()));
        if (SdkVersion.isAtLeast(21)) {
            addReplyAction(builder, this);
        }
        // With no content intent or PendingIntent set, a click opens clickUrl; with no clickUrl
        // either, the content intent is null.
        if (contentIntent == null && contentPendingIntent == null)
            builder.setContentIntent(createContentPendingIntent());
        else
            builder.setContentIntent(resolvePendingIntent(contentIntent, getContentType(), getContentPendingIntent()));


        // The button title is the first non-null of three candidates: the intent's actionname
        // extra (empty counts as null), its actiontitle extra, then the action 1 label. For
        // example, actionname "" with actiontitle "Open" gives "Open".
        if (action1Intent != null || action1PendingIntent != null)
            addActionFromIntent(builder, self.getAction1Icon().getResId(),
                    (String) AppLoader.coalesce(null, new String[]{
                            nullIfEmpty(action1Intent.getStringExtra("actionname")),
                            action1Intent.getStringExtra("actiontitle"),
                            getAction1Label()}
                    ), action1Intent, getAction1Type(), getAction1PendingIntent());
        if (action2Intent != null || action2PendingIntent != null)
            addActionFromIntent(builder, self.getAction2Icon().getResId(),
                    (String) AppLoader.coalesce(null, new String[]{
                            nullIfEmpty(action2Intent.getStringExtra("actionname")),
                            action2Intent.getStringExtra("actiontitle"),
                            getAction2Label()}
                    ), action2Intent, getAction2Type(), getAction2PendingIntent());

        if (action3Intent != null || action3PendingIntent != null)
            addActionFromIntent(builder, self.getAction3Icon().getResId(),
                    (String) AppLoader.coalesce(null, new String[]{
                            nullIfEmpty(action3Intent.getStringExtra("actionname")),
                            action3Intent.getStringExtra("actiontitle"),
                            getAction3Label()}
                    ), action3Intent, getAction3Type(), getAction3PendingIntent());

        // Actions 4 and 5 use the third action's type
        if (action4Intent != null || action4PendingIntent != null)
            addActionFromIntent(builder, self.getAction4Icon().getResId(),
                    (String) AppLoader.coalesce(null, new String[]{
                            nullIfEmpty(action4Intent.getStringExtra("actionname")),
                            action4Intent.getStringExtra("actiontitle"),
                            getAction4Label()}
                    ), action4Intent, getAction3Type(), getAction4PendingIntent());

        if (action5Intent != null || action5PendingIntent != null)
            addActionFromIntent(builder, self.getAction5Icon().getResId(),
                    (String) AppLoader.coalesce(null, new String[]{
                            nullIfEmpty(action5Intent.getStringExtra("actionname")),
                            action5Intent.getStringExtra("actiontitle"),
                            getAction5Label()}
                    ), action5Intent, getAction3Type(), getAction5PendingIntent());

        // Added after the numbered actions, so it appears last among them and takes its own
        // request code.
        if (shareEnabled)
            addAction(builder, android.R.drawable.ic_menu_share, "Share",
                    createSharePendingIntent());

        // setOngoing alone has no effect here; the builder is made ongoing only when a
        // notification key is also set.
        if (ongoing && notificationKey != null)
            builder.setOngoing(true);
        if (vibratePattern != null && vibratePattern.length > 0) {
            builder.setVibrate(vibratePattern);
        }
        if (SdkVersion.isAtLeast(21)) {
            String groupKey = getGroupKey();
            if (groupKey != null) {
                // A group summary is marked only when a group key is also set.
                builder.setGroup(groupKey);
                if (isGroupSummary())
                    builder.setGroupSummary(true);
            }
            String category = getCategory();
            if (category != null)
                builder.setCategory(category);
        }
        if(SdkVersion.isAtLeast(19)){
            Bundle extras = getExtras();
            if(extras!=null){
                builder.setExtras(extras);
            }
        }
        if (SdkVersion.isAtLeast(20)) {
            // The content intent is marked as not usable offline. The icon-hiding and
            // scroll-to-bottom hints come from their two flags.
            Notification.WearableExtender wearableExtender = new Notification.WearableExtender();
            wearableExtender.setContentIntentAvailableOffline(false);
            wearableExtender.setHintHideIcon(isHideIcon());
            wearableExtender.setStartScrollBottom(isScrollBottom());
            if (getContentIcon() != null) {
                wearableExtender.setContentAction(0);
                wearableExtender.setContentIcon(getContentIcon().getResId());
            }

            // Each page intent gets FLAG_ACTIVITY_NEW_TASK set on the caller's own Intent object.
            // Each page is wrapped in an activity PendingIntent with a fresh request code and
            // shown as a full-screen page.
            if (pageIntents != null) {
                for (Intent pageIntent :
                        pageIntents) {
                    Notification.WearableExtender wearableExtenderLocal = new Notification.WearableExtender();
                    pageIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    PendingIntent pendingIntent = PendingIntent.getActivity(context, nextRequestCode(), pageIntent, 0);
                    wearableExtenderLocal.setCustomSizePreset(Notification.WearableExtender.SIZE_FULL_SCREEN);
                    wearableExtenderLocal.setDisplayIntent(pendingIntent);
                    Notification.Builder page = new Notification.Builder(context);
                    page.extend(wearableExtenderLocal);
                    wearableExtender.addPage(page.build());
                }
            }
            // The same bitmap used as the large icon also becomes the wearable background.
            if (largeIcon != null)
                wearableExtender.setBackground(largeIcon);
            builder.extend(wearableExtender);

        }
        if(SdkVersion.isAtLeast(21)){
            builder.setLocalOnly(isLocalOnly());
            if(getColor()!=null){
                try {
                    builder.setColor(Color.parseColor(getColor()));
                }catch (Exception e){}
                ;
            }
            // Applied after the colour string, so a colour resource overrides a colour string when
            // both are set.
            Integer colorResource = getColorResource();
            if(colorResource!=null)
                builder.setColor(context.getColor(colorResource));
            if(getVisibility()!=null)
                builder.setVisibility(getVisibility());
            // Built with build(true), so the public version is created but not posted separately.
            if(getPublicVersion()!=null)
                builder.setPublicVersion(getPublicVersion().build(true));
        }
        return builder;
    }

    private String progressMax;
    private boolean progressIndeterminate;
    private String progress;

    public String getTag() {
        return this.tag;
    }

    /**
     * Adds a direct-reply action whose text arrives under the RemoteInput key "key_text_reply".
     * The receiver must read that same key. A missing PendingIntent is always built as a Service
     * PendingIntent, whatever the content type is.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static Notification.Builder addReplyAction(Notification.Builder builder, NotificationInfo info) {
        if (!SdkVersion.isBelow(21)) {
            String actionLabel = info.getActionLabel();
            Intent intent = info.getActionIntent();
            PendingIntent pendingIntent = info.getActionPendingIntent();
            if (actionLabel != null && (intent != null || pendingIntent != null)) {
                RemoteInput remoteInput = new RemoteInput.Builder("key_text_reply")
                        .setLabel(actionLabel)
                        .build();
                builder.addAction(new Notification.Action.Builder(0, actionLabel,
                        info.resolvePendingIntent(intent, NotificationInfoActionType.Service, pendingIntent))
                        .addRemoteInput(remoteInput)
                        .build());
            }
        }
        return builder;
    }

    private String subText;
    private String number;

    /**
     * Resolves the intent to a PendingIntent by the given type, unless one is supplied, and then
     * adds it as an action.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private Notification.Builder addActionFromIntent(
            Notification.Builder builder, int icon, String title,
            Intent intent, NotificationInfoActionType actionType, PendingIntent pendingIntent) {
        return addAction(builder, icon, title, resolvePendingIntent(intent, actionType, pendingIntent));

    }

    /**
     * Adds the action to the phone notification. On API 21+, unless local only, it also adds the
     * action to a separate WearableExtender, and then counts it.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private Notification.Builder addAction(
            Notification.Builder builder, int icon, String title,
            PendingIntent pendingIntent) {
        builder.addAction(icon, formatText(title), pendingIntent);
        if (!isLocalOnly() && SdkVersion.isAtLeast(21))
            builder.extend(new Notification.WearableExtender().addAction(new Notification.Action(icon, formatText(title), pendingIntent)));
        actionCount++;
        return builder;
    }

    private boolean shareEnabled;
    private transient ArrayList<Intent> pageIntents;

    private PendingIntent createSharePendingIntent() {
        // Returns null when sharing is off; createBuilder already checks the same flag before
        // calling.
        if (!shareEnabled)
            return null;
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String sharedText = getText();
        // Text "Hi" with clickUrl "u" is shared as "Hi u"; the title becomes the subject.
        if (clickUrl != null)
            sharedText += " " + clickUrl;
        shareIntent.putExtra(Intent.EXTRA_TEXT, sharedText);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, title);
        shareIntent.setType("text/plain");
        return PendingIntent.getActivity(context,
                nextRequestCode(), shareIntent, 0);
    }

    private PendingIntent createDeletePendingIntent() {
        // Starts DeleteImageService with the cache key under extraDeleteImage, with a fresh
        // request code.
        Intent intent = new Intent(context, DeleteImageService.class);
        intent.putExtra(DeleteImageService.extraDeleteImage, cacheKey);
        return PendingIntent.getService(context, nextRequestCode(), intent, 0);
    }

    /**
     * Returns null when sharing is off or ImageManager has no content Uri for the cached image. In
     * either case no "Share picture" action is added.
     */
    private PendingIntent createSharePicturePendingIntent() {
        if (!shareEnabled)
            return null;
        Uri imageUri = ImageManager.getCacheImageContent(context,
                cacheImageUrl, cacheKey);
        if (imageUri == null)
            return null;
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
        shareIntent.putExtra(Intent.EXTRA_TITLE, getTitle());
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getTitle());
        shareIntent
                .putExtra(Intent.EXTRA_TEXT, getTitle() + ": " + getText());
        return PendingIntent.getActivity(context,
                nextRequestCode(), shareIntent, 0);
    }

    private PendingIntent createContentPendingIntent() {
        PendingIntent contentPendingIntent = null;
        if (clickUrl != null) {
            // Returns null when clickUrl is null. Otherwise it builds a VIEW intent for the URL in
            // a new task.
            int requestCode = nextRequestCode();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse(clickUrl));
            contentPendingIntent = PendingIntent.getActivity(context,
                    requestCode, intent, 0);
        }
        return contentPendingIntent;
    }

    /**
     * Every PendingIntent gets a new code from the persisted counter. With flags 0, two
     * PendingIntents with equal intents therefore stay separate instead of sharing extras.
     */
    private int nextRequestCode() {
        return nextAutoId(context);
    }

    /**
     * Unkeyed notifications take a fresh in-memory id, so each post adds a new notification. Keyed
     * ones reuse the key's hash and replace their earlier notification.
     */
    private int resolveNotificationId() {
        int notificationId;
        if (notificationKey == null) {
            synchronized (NotificationInfo.class) {
                nextNotificationId++;
                notificationId = nextNotificationId;
            }
        } else
            notificationId = getNotificationId();

        return notificationId;
    }

    public Integer getNotificationId() {
        // Returns null when no key is set.
        return hashCodeOf(notificationKey);
    }

    public static Integer hashCodeOf(String key) {
        return key == null ? null : key.hashCode();
    }

    private int getLargeIconSize() {
        // Computed once from 64 dp and kept, so a context density change after the first call is
        // not picked up.
        if (largeIconSize == null)
            largeIconSize = AppLoader.dpToPx(context, 64);
        return largeIconSize;
    }

    /**
     * Builds with the large image but no style, and neither posts nor assigns an id.
     */
    public Notification buildPlain() {
        return createBuilderWithImage().build();
    }

    /**
     * Large icon precedence is as follows. An explicit largeIcon bitmap wins. Otherwise image is
     * loaded at the large-icon size. Otherwise the drawable from getDrawable is converted to a
     * bitmap. When none of these is available, the builder gets no large icon.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private Notification.Builder createBuilderWithImage() {
        String imageLocal = getImage();
        Drawable drawableLocal = getDrawable();
        Bitmap largeIcon = getLargeIcon();
        if (largeIcon == null) {
            if (imageLocal != null) {
                int largeIconSize = getLargeIconSize();
                largeIcon = ImageManager.getImage(context, imageLocal,
                        largeIconSize, largeIconSize);
            } else if (drawableLocal != null) {
                largeIcon = ImageManager.drawableToBitmap(drawableLocal);
            }
        }

        return createBuilder(largeIcon);

    }

    /**
     * The fallback for every style below its API level; it always posts, because addShare is
     * passed as false.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private Notification buildCompatNotification() {
        return buildLegacyNotification(false);
    }

    /**
     * Below API 16 a reduced builder is used, with only text, title, small icon, ongoing, click
     * intent and large image. A content type of Service gives a service PendingIntent; any other
     * type, including BroadcastReceiver, gives an activity one. The id comes from the key's hash
     * or otherwise from the persisted counter. API 16+ uses the full builder with an automatic id.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private Notification buildLegacyNotification(boolean addShare) {
        Notification legacyNotification;
        if (!SdkVersion.isAtLeast(16)) {
            Intent clickIntent = new Intent();
            Boolean shouldStartService = this.getContentType() == NotificationInfoActionType.Service;
            if (contentIntent != null)
                clickIntent = contentIntent;
            else if (this.clickUrl != null)
                try {
                    clickIntent = new Intent(Intent.ACTION_VIEW, Uri
                            .parse(this.clickUrl));

                } catch (Exception e) {
                }

            Notification.Builder notifBuilder = new Notification.Builder(
                    context);
            PendingIntent openPendingIntent = shouldStartService ? self
                    .resolvePendingIntent(clickIntent,
                            NotificationInfoActionType.Service, null) : self
                    .resolvePendingIntent(clickIntent,
                            NotificationInfoActionType.Activity, null);

            notifBuilder.setContentText(getText()).setContentTitle(getTitle())
                    .setSmallIcon(getSmallIcon().getResId())
                    .setOngoing(ongoing).setContentIntent(openPendingIntent);
            notifBuilder.setLargeIcon(ImageManager.getImage(context,
                    getImage(), getLargeIconSize(), getLargeIconSize()));

            if (notificationKey == null)
                legacyNotification = self.notifyNow(nextRequestCode(), notifBuilder.build(), addShare);
            else
                legacyNotification = self.notifyNow(getNotificationId(), notifBuilder.build(), addShare);

        } else {
            legacyNotification = self.notifyAutoId(createBuilderWithImage().build(), addShare);

        }
        return legacyNotification;
    }

    /**
     * The big view title is the big title when set. The expanded text is the big text, or the
     * normal text when no big text is set.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private Notification buildBigTextNotification(boolean addShare) {
        Notification textNotification;

        if (!SdkVersion.isAtLeast(16)) {
            textNotification = buildCompatNotification();
        } else {
            Notification.Builder builder = createBuilderWithImage();
            Notification.BigTextStyle style = new Notification.BigTextStyle(
                    builder);
            if (getBigTitle() != null)
                style.setBigContentTitle(formatText(getBigTitle()));
            if (getBigText() != null)
                style.bigText(formatText(getBigText()));
            else
                style.bigText(formatText(getText()));
            Notification notification = style.build();

            textNotification = self.notifyAutoId(notification, addShare);
        }
        return textNotification;
    }

    /**
     * The compact view shows actions 0, 1 and 2 in the order they were added. A reply action, when
     * set, is added first and so takes index 0.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private Notification buildMediaNotification(boolean addShare) {
        Notification mediaNotification;

        if (!SdkVersion.isAtLeast(21)) {
            mediaNotification = buildCompatNotification();
        } else {
            Notification.Builder builder = createBuilderWithImage();
            Notification.MediaStyle style = new Notification.MediaStyle().setShowActionsInCompactView(0, 1, 2);
            builder.setStyle(style);
            Notification notification = builder.build();

            mediaNotification = self.notifyAutoId(notification, addShare);
        }
        return mediaNotification;
    }

    /**
     * Null stays null, and text starting with "%" is shown as empty. HTML is parsed when the html
     * flag is on or the text holds "</" or "/>". For example, "<b>Hi</b>" is parsed, while
     * "a<br>b" is parsed only with the flag.
     */
    private CharSequence formatText(String text) {
        if (text == null)
            return null;
        else if (text.startsWith("%"))
            return "";
        else if (getHtml()
                || ((text.contains("</") || text.contains("/>"))))
            return Html.fromHtml(text);
        return text;
    }

    /**
     * The builder's delete intent is replaced by one for DeleteImageService only when no delete
     * intent is set and the picture comes from the cache URL, not from a bitmap. The summary uses
     * big text, else sub text. The expanded large icon is loaded from largeIconUrl. The
     * share-picture action comes after all other actions.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private Notification buildBigPictureNotification(Bitmap bigPicture,
                                                     boolean addShare) {
        Notification.Builder builder = createBuilderWithImage();

        PendingIntent sharePicturePendingIntent = createSharePicturePendingIntent();
        if (deleteIntent == null && getBigPicture() == null) {
            PendingIntent deletePendingIntent = createDeletePendingIntent();
            builder.setDeleteIntent(deletePendingIntent);
        }

        Notification.BigPictureStyle style = new Notification.BigPictureStyle(
                builder);
        if (sharePicturePendingIntent != null)
            addAction(builder, android.R.drawable.ic_menu_share, "Share picture",
                    sharePicturePendingIntent);

        if (getBigText() != null)
            style.setSummaryText(formatText(getBigText()));
        else if (getSubText() != null)
            style.setSummaryText(formatText(getSubText()));

        if (getBigTitle() != null)
            style.setBigContentTitle(formatText(getBigTitle()));
        Bitmap largeIcon = ImageManager.getImage(context,
                getLargeIconUrl(), getLargeIconSize(), getLargeIconSize());
        if (largeIcon != null)
            style.bigLargeIcon(largeIcon);
        builder.setStyle(style);

        style.bigPicture(bigPicture);
        Notification notification = style.build();
        return self.notifyAutoId(notification, addShare);
    }

    /**
     * A cache image URL takes precedence over a bitmap. The cached image is fetched through
     * ImageManager with the cache key and the isCacheImage flag.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private Notification buildCacheImageNotification(boolean addShare) {
        Notification pictureNotif = null;
        if (!SdkVersion.isAtLeast(16)) {
            pictureNotif = buildCompatNotification();
        } else {
            if (getCacheImageUrl() != null)
                pictureNotif = buildBigPictureNotification(
                        ImageManager.getCacheImageBitmap(context,
                                getCacheImageUrl(), cacheKey,
                                isCacheImage(), null, null), addShare);
            else if (getBigPicture() != null)
                pictureNotif = buildBigPictureNotification(getBigPicture(), addShare);
        }
        return pictureNotif;
    }

    /**
     * Uses createBuilder(null), so inbox notifications get no large icon. At most 7 lines are
     * shown, added without formatText, while the summary counts all of them. For example, 10 lines
     * show 7 entries with the summary "10 lines". Auto-cancel is always forced on.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private Notification buildInboxNotification(boolean addShare) {
        Notification inboxNotification = null;
        if (getLines() != null && getLines().length > 0) {

            if (!SdkVersion.isAtLeast(16)) {
                inboxNotification = buildCompatNotification();
            } else {
                Notification.Builder builder = createBuilder(null);

                Notification.InboxStyle inboxStyle = new Notification.InboxStyle(
                        builder);
                inboxStyle.setBigContentTitle(formatText(getTitle()));
                for (int i = 0; i < 7 && i < self.getLines().length; i++)
                    inboxStyle = inboxStyle.addLine(self.getLines()[i]);

                Notification notify = inboxStyle
                        .setSummaryText(self.getLines().length + " lines")
                        .build();
                notify.flags |= Notification.FLAG_AUTO_CANCEL;
                inboxNotification = self.notifyNow(resolveNotificationId(), notify, addShare);
            }
        }
        return inboxNotification;
    }

    public NotificationInfo setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
        return this;
    }


    public NotificationInfo setAction1Intent(Intent intent) {
        this.action1Intent = intent;
        return this;
    }

    public NotificationInfo setAction2Intent(Intent intent) {
        this.action2Intent = intent;
        return this;
    }

    public Intent getAction4Intent() {
        return action4Intent;
    }

    transient private RemoteViews contentView;
    transient private RemoteViews bigContentView;

    public NotificationInfo setContentIntent(Intent contentIntent) {
        this.contentIntent = contentIntent;
        return this;
    }

    /**
     * Does nothing without a key, because unkeyed notifications have no stored way to find their
     * id here.
     */
    public void cancelNotification() {
        String notificationKey = getNotificationKey();
        if (notificationKey != null)
            cancelByKey(context, notificationKey);
    }

    public String getTicker() {
        String ticker = null;
        // A null or empty ticker falls back to getText, and to the title when that returns null.
        if (this.ticker == null || "".equals(this.ticker)) {
            ticker = getText();
            if (ticker == null)
                ticker = getTitle();
        } else if (this.ticker == null || this.ticker.equals("")) {

        } else
            ticker = this.ticker;
        return ticker;
    }

    /**
     * A supplied PendingIntent is returned unchanged. Otherwise one is built with flags 0 and a
     * fresh request code: a service for Service, an activity for Activity, and a broadcast for any
     * other type.
     */
    public PendingIntent resolvePendingIntent(Intent intent,
                                              NotificationInfoActionType type, PendingIntent pendingIntent) {
        if (pendingIntent == null)
            if (type == NotificationInfoActionType.Service)
                pendingIntent = PendingIntent.getService(context,
                        nextRequestCode(), intent, 0);
            else if (type == NotificationInfoActionType.Activity)
                pendingIntent = PendingIntent.getActivity(context,
                        nextRequestCode(), intent, 0);
            else
                pendingIntent = PendingIntent.getBroadcast(context,
                        nextRequestCode(), intent, 0);
        return pendingIntent;
    }

    public static void cancelByKey(Context context, String notificationKey) {
        AppLoader.cancelNotification(context, notificationKey);
    }

    private boolean isNotEmpty(String string) {
        return string != null && !string.equals("");
    }

    public String getNotificationKey() {
        return notificationKey;
    }

    public NotificationInfo setNotificationKey(String notificationKey) {
        this.notificationKey = notificationKey;
        return this;
    }

    public String getSubText() {
        return subText;
    }

    public NotificationInfo setSubText(String subText) {
        this.subText = subText;
        return this;
    }

    /**
     * Parses comma-separated millisecond values, for example "0, 200, 100" into {0, 200, 100}. A
     * null or empty string leaves the pattern unchanged. A value that fails to parse throws before
     * the array is assigned, so the old pattern stays, and an error toast is posted to the main
     * thread.
     */
    public NotificationInfo setVibratePattern(String pattern) {
        try {
            if (pattern != null && !pattern.equals("")) {
                StringTokenizer tokenizer = new StringTokenizer(pattern, ",");
                ArrayList<Long> list = new ArrayList<Long>();
                while (tokenizer.hasMoreElements())
                    list.add(Long
                            .parseLong(tokenizer.nextToken().trim()));
                vibratePattern = new long[list.size()];
                int n = 0;
                for (long i : list)
                    vibratePattern[n++] = i;
            }
        } catch (Exception e) {
            new MainThreadPoster().post(new VibrationErrorToast(this));
        }
        return this;
    }

    public NotificationInfo setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public NotificationInfo setOngoing(boolean ongoing) {
        this.ongoing = ongoing;
        return this;
    }

    public NotificationInfo setAutoCancel(boolean autoCancel) {
        this.autoCancel = autoCancel;
        return this;
    }

    public NotificationInfo useDefaultSound() {
        // Uses the system's default notification sound URI from RingtoneManager.
        return setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
    }

    public NotificationInfo setSound(Uri sound) {
        this.sound = sound;
        return this;
    }

    public DrawableIcon getSmallIcon() {
        // Stores the launcher icon on first use, so later calls return the same object.
        if (smallIcon == null)
            this.smallIcon = new DrawableIcon(DrawableIds.ic_launcher, "Launcher Icon");
        return smallIcon;
    }

    public NotificationInfo setSmallIcon(DrawableIcon smallIcon) {
        this.smallIcon = smallIcon;
        return this;
    }


    public DrawableIcon getAction1Icon() {
        return withDefaultIcon(action1Icon);
    }

    public NotificationInfo setAction1Icon(DrawableIcon action1Icon) {
        this.action1Icon = action1Icon;
        return this;
    }


    public NotificationInfo setAction1IconRes(int iconResource) {

        return setAction1Icon(new DrawableIcon(iconResource));
    }

    /**
     * Returns a new default launcher icon on each call and does not store it, so action icons stay
     * unset.
     */
    private DrawableIcon withDefaultIcon(DrawableIcon icon) {
        if (icon == null) {
            return new DrawableIcon(DrawableIds.ic_launcher, "default");
        }
        return icon;
    }

    public DrawableIcon getAction2Icon() {
        return withDefaultIcon(action2Icon);
    }

    public NotificationInfo setAction2Icon(DrawableIcon action2Icon) {
        this.action2Icon = action2Icon;
        return this;
    }

    private DrawableIcon action5Icon;

    public DrawableIcon getAction3Icon() {
        return withDefaultIcon(action3Icon);
    }

    public DrawableIcon getAction4Icon() {
        return withDefaultIcon(action4Icon);
    }

    public DrawableIcon getAction5Icon() {
        return withDefaultIcon(action5Icon);
    }

    /**
     * Null leaves the builder's default visibility; otherwise it is passed to setVisibility on API
     * 21+.
     */
    private Integer visibility;

    public Integer getVisibility() {
        return visibility;
    }

    /**
     * A second instance built with build(true) and attached as the public version on API 21+.
     */
    private transient NotificationInfo publicVersion;

    public NotificationInfo getPublicVersion() {
        return publicVersion;
    }

    public boolean isHideIcon() {
        return hideIcon;
    }

    public boolean isScrollBottom() {
        return scrollBottom;
    }

    public Bitmap getLargeIcon() {
        return largeIcon;
    }

    public Bitmap getBigPicture() {
        return bigPicture;
    }

    public DrawableIcon getContentIcon() {
        return contentIcon;
    }

    public String getGroupKey() {
        return groupKey;
    }

    public boolean isGroupSummary() {
        return groupSummary;
    }

    /**
     * Chooses which kind of PendingIntent resolvePendingIntent creates when it is not given one.
     */
    public enum NotificationInfoActionType {
        Activity, Service, BroadcastReceiver
    }
}
