/*
 * Immutable value classes, one per kind of message, each built by a single constructor that copies
 * its arguments into public final fields. Several fields are aliases that receive the same
 * argument, so a reader may use any of those names and get the same value. The outer class's
 * constructor also overwrites the static eventCode, the only state shared across instances. Three
 * classes (LoginSuccessEvent, ReporterSelected and ShareEvent) extend another event and add no
 * fields, so each instance of them is also an instance of its parent and carries the parent's
 * fields.
 */
package com.jallenor.forum.common;

import android.content.Intent;
import android.graphics.Bitmap;

import com.jallenor.forum.bean.AdvBean;
import com.jallenor.forum.bean.NewColumn;
import com.jallenor.forum.home.model.BaoLiaoReporterBean;
import com.jallenor.forum.memberCenter.beans.Account;
import com.jallenor.forum.memberCenter.beans.AccountBaseInfo;
import com.jallenor.forum.tvcast.bean.TvcastProgrammeBean;
import com.jallenor.forum.videoPlayer.bean.VideoDetailResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The EventBus events of the app: one nested class per event. An EventMessages itself is the
 * general message of the log-in and register screens and of the video page: a code and a text.
 * Where a subscriber reads a value under another name than the poster gives it, both names are
 * fields holding the same value.
 */
public class EventMessages {

    /** The code of the last general message made; sticky subscribers read it. */
    public static int eventCode;

    /**
     * code, type and eventType are three names for one value: the constructor sets all three from
     * its single code argument, so they can never differ.
     */
    public final int code;
    public final int type;
    public final int eventType;
    /**
     * message and content both take the constructor's text as given, including null, since nothing
     * here checks it.
     */
    public final String message;
    public final String content;

    /**
     * Sets the instance fields, then overwrites the static eventCode. That static value therefore
     * follows the most recently built message, whether or not it was ever posted: new
     * EventMessages(3, "a") followed by new EventMessages(5, "b") leaves eventCode at 5, while the
     * first object still has code 3.
     */
    public EventMessages(int code, String message) {
        this.code = code;
        this.type = code;
        this.eventType = code;
        this.message = message;
        this.content = message;
        eventCode = code;
    }

    // ------------------------------------------------------------ account and log-in

    /** The account's figures for the user centre. */
    public static class AccountInfoEvent {
        /**
         * Every field is final and set once in the constructor. The three object fields
         * (interaction, userReward, userSubscribe) keep the same references the poster passed in,
         * so a change made to those objects later is visible through this event.
         */
        public final int scores;
        public final int unreadCount;
        public final int inviteNum;
        public final AccountBaseInfo.InteractionEntity interaction;
        public final String nickName;
        public final String address;
        public final String faceUrl;
        public final String userDes;
        public final String userCover;
        public final int sex;
        public final AccountBaseInfo.userRewardBean userReward;
        public final AccountBaseInfo.UserSubscribeBean userSubscribe;

        /**
         * Takes twelve arguments in a fixed order. scores, unreadCount and inviteNum are adjacent
         * ints, and nickName through userCover are five adjacent Strings, so swapping two of them
         * still compiles.
         */
        public AccountInfoEvent(int scores, int unreadCount, int inviteNum, AccountBaseInfo.InteractionEntity interaction,
                                String nickName, String address, String faceUrl, String userDes, String userCover, int sex,
                                AccountBaseInfo.userRewardBean userReward, AccountBaseInfo.UserSubscribeBean userSubscribe) {
            this.scores = scores;
            this.unreadCount = unreadCount;
            this.inviteNum = inviteNum;
            this.interaction = interaction;
            this.nickName = nickName;
            this.address = address;
            this.faceUrl = faceUrl;
            this.userDes = userDes;
            this.userCover = userCover;
            this.sex = sex;
            this.userReward = userReward;
            this.userSubscribe = userSubscribe;
        }
    }

    /** The account after log-in or a change of the user's data. */
    public static class LoginInfoEvent {
        /**
         * Holds the same Account reference the poster passed, not a copy.
         */
        public final Account account;

        public LoginInfoEvent(Account account) {
            this.account = account;
        }
    }

    /** Logged out; the text tells why ("LoginOut", or that another device logged in). */
    public static class LoginOutEvent {
        public final String message;
        /**
         * Despite its name, account is not an Account object: it holds the same logout text as
         * message.
         */
        public final String account;

        public LoginOutEvent(String message) {
            this.message = message;
            this.account = message;
        }
    }

    /** Posted after a log-in (by the log-in and register screens): a LoginFinishEvent. */
    public static class LoginSuccessEvent extends LoginFinishEvent {
        /**
         * The success flag becomes the inherited shouldFinish. An instance is also a
         * LoginFinishEvent, so code that reads it as one sees shouldFinish equal to success.
         */
        public LoginSuccessEvent(boolean success) {
            super(success);
        }
    }

    /** Closes the log-in screen (after registering) when shouldFinish. */
    public static class LoginFinishEvent {
        public final boolean shouldFinish;

        public LoginFinishEvent(boolean shouldFinish) {
            this.shouldFinish = shouldFinish;
        }
    }

    /**
     * Carries only a text; no other field says what is to be refreshed.
     */
    public static class LoginRefreshEvent {
        public final String message;

        public LoginRefreshEvent(String message) {
            this.message = message;
        }
    }

    /** After log-in, go on to the page that asked for it. */
    public static class LoginRedirectEvent {
    }

    /** After log-in, open the user's own political questions. */
    public static class RedirectLoginEvent {
    }

    /**
     * Has no fields: its class alone is the signal.
     */
    public static class RedirectMessage {
    }

    /** The user's log-in state changed. */
    public static class UserStateEvent {
        public final boolean changed;

        public UserStateEvent(boolean changed) {
            this.changed = changed;
        }
    }

    /** Wakes the points mall after log-in; url is the page to go on to ("" = as before). */
    public static class CreditWakeupEvent {
        /**
         * Stored as given; an empty string and null are both accepted.
         */
        public final String url;

        public CreditWakeupEvent(String url) {
            this.url = url;
        }
    }

    /**
     * Same shape as OtherPhoneEvent, but a separate class, so a handler typed on one does not
     * receive the other.
     */
    public static class BindPhoneEvent {
        public final String countryCode;
        public final String mobile;

        public BindPhoneEvent(String countryCode, String mobile) {
            this.countryCode = countryCode;
            this.mobile = mobile;
        }
    }

    /** Another phone number was bound. */
    public static class OtherPhoneEvent {
        public final String countryCode;
        public final String mobile;

        public OtherPhoneEvent(String countryCode, String mobile) {
            this.countryCode = countryCode;
            this.mobile = mobile;
        }
    }

    /**
     * Both fields are Strings, so the compiler does not check the argument order (name first, then
     * code). The phone events take the code first.
     */
    public static class CountryCodeSelectedEvent {
        public final String countryName;
        public final String countryCode;

        public CountryCodeSelectedEvent(String countryName, String countryCode) {
            this.countryName = countryName;
            this.countryCode = countryCode;
        }
    }

    public static class AvatarChangeEvent {
        /**
         * Holds the Bitmap reference itself, so poster and receiver share one bitmap object.
         */
        public final Bitmap avatar;

        public AvatarChangeEvent(Bitmap avatar) {
            this.avatar = avatar;
        }
    }

    /**
     * A separate class from ClearDataEvent, although both carry one boolean.
     */
    public static class ClearCacheEvent {
        public final boolean cleared;

        public ClearCacheEvent(boolean cleared) {
            this.cleared = cleared;
        }
    }

    public static class ClearDataEvent {
        public final boolean clear;

        public ClearDataEvent(boolean clear) {
            this.clear = clear;
        }
    }

    /** An invitation code was entered at registration. */
    public static class RegistInviteEvent {
        /**
         * Same shape as InviteActivateEvent (success and code), but a separate class.
         */
        public final boolean success;
        public final String code;

        public RegistInviteEvent(boolean success, String code) {
            this.success = success;
            this.code = code;
        }
    }

    public static class InviteActivateEvent {
        public final boolean success;
        public final String code;

        public InviteActivateEvent(boolean success, String code) {
            this.success = success;
            this.code = code;
        }
    }

    /**
     * Carries only a boolean, stored as given.
     */
    public static class AskStateEvent {
        public final boolean reset;

        public AskStateEvent(boolean reset) {
            this.reset = reset;
        }
    }

    public static class OlderVersionEvent {
        public final boolean olderVersion;

        public OlderVersionEvent(boolean olderVersion) {
            this.olderVersion = olderVersion;
        }
    }

    // ------------------------------------------------------------ columns

    /** Open a bottom column (and one of its sub-columns when subColumnId > 0). */
    public static class ColumnLevelOneEvent {
        /**
         * The int ids here contrast with the String columnId of ColumnSelectedEvent and
         * ColumnSubscribeEvent.
         */
        public final int columnId;
        public final int subColumnId;
        public final String columnName;
        public final boolean jump;

        public ColumnLevelOneEvent(int columnId, int subColumnId, String columnName, boolean jump) {
            this.columnId = columnId;
            this.subColumnId = subColumnId;
            this.columnName = columnName;
            this.jump = jump;
        }

        /**
         * Short form with no sub-column and jump set: new ColumnLevelOneEvent(7, "News") builds
         * the same values as new ColumnLevelOneEvent(7, 0, "News", true).
         */
        public ColumnLevelOneEvent(int columnId, String columnName) {
            this(columnId, 0, columnName, true);
        }
    }

    /**
     * Has no fields: its class alone is the signal.
     */
    public static class ColumnMessageEvent {
    }

    /**
     * refresh and message are independent; either can be set without the other.
     */
    public static class ColumnRefreshEvent {
        public final boolean refresh;
        public final String message;

        public ColumnRefreshEvent(boolean refresh, String message) {
            this.refresh = refresh;
            this.message = message;
        }
    }

    /** The current column's tab was tapped again: its list goes to the top. */
    public static class ColumnSelectedEvent {
        /**
         * columnId is a String here. value is an alias of message.
         */
        public final String columnId;
        public final String message;
        public final String value;

        public ColumnSelectedEvent(String columnId, String message) {
            this.columnId = columnId;
            this.message = message;
            this.value = message;
        }
    }

    /** The home tabs switched from one index to another. */
    public static class ColumnSwitchEvent {
        /**
         * lastIndex, oldIndex and previousIndex all hold the first argument; currentIndex and
         * newIndex hold the second. Switching from tab 2 to tab 0 gives 2, 2, 2, 0, 0. Equal
         * indexes are accepted, since nothing compares them.
         */
        public final int lastIndex;
        public final int oldIndex;
        public final int previousIndex;
        public final int currentIndex;
        public final int newIndex;

        public ColumnSwitchEvent(int lastIndex, int currentIndex) {
            this.lastIndex = lastIndex;
            this.oldIndex = lastIndex;
            this.previousIndex = lastIndex;
            this.currentIndex = currentIndex;
            this.newIndex = currentIndex;
        }
    }

    /**
     * Carries one boolean, stored as given.
     */
    public static class OneColumnEvent {
        public final boolean oneColumn;

        public OneColumnEvent(boolean oneColumn) {
            this.oneColumn = oneColumn;
        }
    }

    /** The top tab's title and picture. */
    public static class TabTitleEvent {
        /**
         * Four Strings in the order type, columnName, subtitle, imgUrl. The compiler cannot catch
         * a swap between them.
         */
        public final String type;
        public final String columnName;
        public final String subtitle;
        public final String imgUrl;

        public TabTitleEvent(String type, String columnName, String subtitle, String imgUrl) {
            this.type = type;
            this.columnName = columnName;
            this.subtitle = subtitle;
            this.imgUrl = imgUrl;
        }
    }

    public static class SwitchLocationEvent {
        /**
         * Keeps the NewColumn reference the poster passed.
         */
        public final NewColumn column;

        public SwitchLocationEvent(NewColumn column) {
            this.column = column;
        }
    }

    public static class RefreshClassTagEvent {
        public final String message;

        public RefreshClassTagEvent(String message) {
            this.message = message;
        }
    }

    // ------------------------------------------------------------ subscriptions

    /** A column was (un)subscribed: subscribeStatus is the server's type ("0" = unsubscribed). */
    public static class ColumnSubscribeEvent {
        /**
         * subscribeStatus is a String, so any server type is carried as received; refresh is
         * independent of it.
         */
        public final boolean refresh;
        public final String columnId;
        public final String subscribeStatus;

        public ColumnSubscribeEvent(boolean refresh, String columnId, String subscribeStatus) {
            this.refresh = refresh;
            this.columnId = columnId;
            this.subscribeStatus = subscribeStatus;
        }
    }

    /**
     * A column was (un)subscribed on one of the subscription screens: subType is the server's
     * type ("0" = unsubscribed), userId the user, needRequest whether the receiver still has to
     * send the request.
     */
    public static class ColumnSubscribeEvent2 {
        /**
         * Aliases: columnID equals columnId; isSubscribed, isSubscribe and isAdd equal subscribed;
         * subscribeStatus equals subType; userID equals userId.
         */
        public final String columnId;
        public final String columnID;
        public final boolean subscribed;
        public final boolean isSubscribed;
        public final boolean isSubscribe;
        public final boolean isAdd;
        /**
         * doFollow copies needRequest, not subscribed. For example, ("12", true, "1", "u1", false)
         * gives isAdd true but doFollow false.
         */
        public final boolean doFollow;
        public final String subType;
        public final String subscribeStatus;
        public final String userId;
        public final String userID;
        public final boolean needRequest;

        /**
         * Every field is set from one of the five arguments; no value is derived or defaulted.
         */
        public ColumnSubscribeEvent2(String columnId, boolean subscribed, String subType, String userId, boolean needRequest) {
            this.columnId = columnId;
            this.columnID = columnId;
            this.subscribed = subscribed;
            this.isSubscribed = subscribed;
            this.isSubscribe = subscribed;
            this.isAdd = subscribed;
            this.doFollow = needRequest;
            this.subType = subType;
            this.subscribeStatus = subType;
            this.userId = userId;
            this.userID = userId;
            this.needRequest = needRequest;
        }
    }

    /** The subscription state changed (flag = the server's type); the lists reload when refresh. */
    public static class RecStateEvent {
        /**
         * refresh, isRefresh, needRefresh, changed and state all hold the one refresh argument;
         * only flag carries separate data.
         */
        public final String flag;
        public final boolean refresh;
        public final boolean isRefresh;
        public final boolean needRefresh;
        public final boolean changed;
        public final boolean state;

        public RecStateEvent(String flag, boolean refresh) {
            this.flag = flag;
            this.refresh = refresh;
            this.isRefresh = refresh;
            this.needRefresh = refresh;
            this.changed = refresh;
            this.state = refresh;
        }
    }

    /**
     * isChanged is an alias of refresh; columnId is stored as given.
     */
    public static class SubFreshRecStateEvent {
        public final boolean refresh;
        public final boolean isChanged;
        public final String columnId;

        public SubFreshRecStateEvent(boolean refresh, String columnId) {
            this.refresh = refresh;
            this.isChanged = refresh;
            this.columnId = columnId;
        }
    }

    /**
     * state is an alias of success.
     */
    public static class SubFolStateEvent {
        public final boolean success;
        public final boolean state;

        public SubFolStateEvent(boolean success) {
            this.success = success;
            this.state = success;
        }
    }

    // ------------------------------------------------------------ articles, topics, ask bar

    /** Detail page data handed to the comment list. */
    public static class DetailDataEvent {
        /**
         * maopoCount is a String, not a number. Both lists are held by reference, so changes the
         * poster makes to them afterwards show here.
         */
        public final String columnFullName;
        public final String keywords;
        public final String sharePic;
        public final List<VideoDetailResponse.RelatedEntity> relatedList;
        public final List<AdvBean> advList;
        public final String maopoCount;
        public final String summary;

        /**
         * Seven arguments, five of them Strings, in a fixed order the compiler checks only by
         * type.
         */
        public DetailDataEvent(String columnFullName, String keywords, String sharePic,
                               List<VideoDetailResponse.RelatedEntity> relatedList, List<AdvBean> advList,
                               String maopoCount, String summary) {
            this.columnFullName = columnFullName;
            this.keywords = keywords;
            this.sharePic = sharePic;
            this.relatedList = relatedList;
            this.advList = advList;
            this.maopoCount = maopoCount;
            this.summary = summary;
        }
    }

    /** Pictures of a closed detail page are released; message is shown when not empty. */
    public static class DestroyBitmapEvent {
        public final boolean destroy;
        public final String message;

        public DestroyBitmapEvent(boolean destroy, String message) {
            this.destroy = destroy;
            this.message = message;
        }
    }

    /**
     * praised and praiseInfo are stored independently; nothing ties the text to the flag.
     */
    public static class PraiseEvent {
        public final boolean praised;
        public final String praiseInfo;

        public PraiseEvent(boolean praised, String praiseInfo) {
            this.praised = praised;
            this.praiseInfo = praiseInfo;
        }
    }

    /** A comment or question was praised: its id (qid/discussId) and new count. */
    public static class CommentPraiseEvent {
        /**
         * discussId is an alias of qid and a String, unlike the int discussId of TopicUpdateEvent.
         */
        public final int praiseCount;
        public final String qid;
        public final String discussId;

        public CommentPraiseEvent(int praiseCount, String qid) {
            this.praiseCount = praiseCount;
            this.qid = qid;
            this.discussId = qid;
        }
    }

    /**
     * position is stored as given; any int is accepted, including negative values.
     */
    public static class CommentStateEvent {
        public final boolean notifyAdapter;
        public final boolean reloadData;
        public final int position;

        public CommentStateEvent(boolean notifyAdapter, boolean reloadData, int position) {
            this.notifyAdapter = notifyAdapter;
            this.reloadData = reloadData;
            this.position = position;
        }
    }

    /** An ask bar was (un)followed (followState 1 = followed); lists reload when refresh. */
    public static class FollowsRefreshEvent {
        /**
         * isUpdate is an alias of refresh; followState is an int here, unlike the String
         * followState of FollowChangeEvent.
         */
        public final boolean refresh;
        public final boolean isUpdate;
        public final String aid;
        public final int followState;

        public FollowsRefreshEvent(boolean refresh, String aid, int followState) {
            this.refresh = refresh;
            this.isUpdate = refresh;
            this.aid = aid;
            this.followState = followState;
        }
    }

    /**
     * url and bitmap are both carried; nothing here requires either one to be non-null.
     */
    public static class TopImageBlurEvent {
        public final String url;
        public final boolean blur;
        public final Bitmap bitmap;

        public TopImageBlurEvent(String url, boolean blur, Bitmap bitmap) {
            this.url = url;
            this.blur = blur;
            this.bitmap = bitmap;
        }
    }

    /** A topic was (un)followed (isFollow 1 = followed), or a plain refresh of the topic lists. */
    public static class RefreshEvent {
        /**
         * refresh, isRefresh and needUpdate are aliases in the first constructor but not in the
         * second, where needUpdate is always false.
         */
        public final boolean refresh;
        public final boolean isRefresh;
        public final boolean needUpdate;
        public final String topicID;
        public final int isFollow;
        public final String message;

        public RefreshEvent(boolean refresh, String topicID, int isFollow) {
            this.refresh = refresh;
            this.isRefresh = refresh;
            this.needUpdate = refresh;
            this.topicID = topicID;
            this.isFollow = isFollow;
            // An empty string rather than null, so readers can call methods on message without a
            // null check.
            this.message = "";
        }

        /** A refresh asked for by name ("refresh"), of no topic. */
        public RefreshEvent(String message, int isFollow) {
            // The constant comes first, so a null message gives false instead of throwing. The
            // match is exact and case-sensitive: ("refresh", 1) sets refresh true, while
            // ("Refresh", 1) sets it false.
            this.refresh = "refresh".equals(message);
            this.isRefresh = refresh;
            this.needUpdate = false;
            // "0" stands for "no topic" in this form.
            this.topicID = "0";
            this.isFollow = isFollow;
            this.message = message;
        }
    }

    /**
     * A separate class from RefreshEvent, with just the one flag.
     */
    public static class RefreshEvent2 {
        public final boolean refresh;

        public RefreshEvent2(boolean refresh) {
            this.refresh = refresh;
        }
    }

    /**
     * topicId is a String here, unlike the int discussId of TopicUpdateEvent.
     */
    public static class TopicRefreshEvent {
        public final boolean refresh;
        public final String topicId;

        public TopicRefreshEvent(boolean refresh, String topicId) {
            this.refresh = refresh;
            this.topicId = topicId;
        }
    }

    /** A discussion's new praise and comment counts. */
    public static class TopicUpdateEvent {
        /**
         * Same three ints as UpdateTopicDataEvent, but a separate class whose id field is spelled
         * discussId rather than discussID.
         */
        public final int discussId;
        public final int praiseCount;
        public final int commentCount;

        public TopicUpdateEvent(int discussId, int praiseCount, int commentCount) {
            this.discussId = discussId;
            this.praiseCount = praiseCount;
            this.commentCount = commentCount;
        }
    }

    public static class UpdateTopicDataEvent {
        public final int discussID;
        public final int praiseCount;
        public final int commentCount;

        public UpdateTopicDataEvent(int discussID, int praiseCount, int commentCount) {
            this.discussID = discussID;
            this.praiseCount = praiseCount;
            this.commentCount = commentCount;
        }
    }

    /**
     * Carries one boolean, stored as given.
     */
    public static class UpdateTopicListEvent {
        public final boolean isReload;

        public UpdateTopicListEvent(boolean isReload) {
            this.isReload = isReload;
        }
    }

    /**
     * id is a String, stored as given.
     */
    public static class UpdateListEvent {
        public final String id;

        public UpdateListEvent(String id) {
            this.id = id;
        }
    }

    /**
     * Carries only a text.
     */
    public static class FinishPageEvent {
        public final String message;

        public FinishPageEvent(String message) {
            this.message = message;
        }
    }

    // ------------------------------------------------------------ reporters

    /** The reporter chosen for a tip-off (null = none). */
    public static class BaoLiaoReporterEvent {
        /**
         * Null is accepted and stored as is.
         */
        public final BaoLiaoReporterBean reporterBean;

        public BaoLiaoReporterEvent(BaoLiaoReporterBean reporterBean) {
            this.reporterBean = reporterBean;
        }
    }

    /** Posted by the reporter list when one is picked: a BaoLiaoReporterEvent. */
    public static class ReporterSelected extends BaoLiaoReporterEvent {
        /**
         * An instance is also a BaoLiaoReporterEvent, so it carries reporterBean under the
         * parent's field.
         */
        public ReporterSelected(BaoLiaoReporterBean reporterBean) {
            super(reporterBean);
        }
    }

    /** A reporter's follow state changed. */
    public static class ReporterFollowEvent {
        /**
         * value is a String whose meaning is set by the poster, not here.
         */
        public final String value;

        public ReporterFollowEvent(String value) {
            this.value = value;
        }
    }

    /** The reporter follow state to show in an article page ("1" = followed). */
    public static class FollowStatusEvent {
        public final String followStatus;

        public FollowStatusEvent(String followStatus) {
            this.followStatus = followStatus;
        }
    }

    public static class FollowChangeEvent {
        /**
         * followState is a String here, not an int.
         */
        public final String followState;

        public FollowChangeEvent(String followState) {
            this.followState = followState;
        }
    }

    // ------------------------------------------------------------ media and uploads

    /** The TV/radio tab is hidden (stop) or shown, at home tab tabIndex and pager page pagerIndex. */
    public static class BroadcastEvent {
        /**
         * type and eventType are aliases of name and are Strings, unlike the int type and
         * eventType of the outer class.
         */
        public final String name;
        public final String type;
        public final String eventType;
        public final boolean stop;
        /** Passed to setPlayerPaused: true when the players are to pause. */
        public final boolean playing;
        public final int tabIndex;
        public final int pagerIndex;

        public BroadcastEvent(String name, boolean stop, int tabIndex, int pagerIndex) {
            this.name = name;
            this.type = name;
            this.eventType = name;
            this.stop = stop;
            // playing copies stop, so hiding the tab (stop true) also gives playing true.
            this.playing = stop;
            this.tabIndex = tabIndex;
            this.pagerIndex = pagerIndex;
        }
    }

    /** A programme was picked in the TV menu. */
    public static class TvChannelUpdateEvent {
        /**
         * The programme list is held by reference, not copied. date is a String whose format is
         * not checked.
         */
        public final ArrayList<TvcastProgrammeBean.SvaListBean> programmeList;
        public final TvcastProgrammeBean.SvaListBean programme;
        public final boolean isLive;
        public final int columnId;
        public final int menuId;
        public final int playIndex;
        public final String date;

        public TvChannelUpdateEvent(ArrayList<TvcastProgrammeBean.SvaListBean> programmeList,
                                    TvcastProgrammeBean.SvaListBean programme, boolean isLive, int columnId,
                                    int menuId, int playIndex, String date) {
            this.programmeList = programmeList;
            this.programme = programme;
            this.isLive = isLive;
            this.columnId = columnId;
            this.menuId = menuId;
            this.playIndex = playIndex;
            this.date = date;
        }
    }

    /**
     * Differs from VideoReplayEvent only in the case of one letter in its name. The two are
     * separate classes, so a handler typed on one does not get the other.
     */
    public static class VideoRePlayEvent {
        public final boolean shouldResume;

        public VideoRePlayEvent(boolean shouldResume) {
            this.shouldResume = shouldResume;
        }
    }

    public static class VideoReplayEvent {
        public final boolean replay;

        public VideoReplayEvent(boolean replay) {
            this.replay = replay;
        }
    }

    /** An upload ended: message to show, success or not. */
    public static class VideoNotificationEvent {
        /**
         * show, message and success are independent; a message may be sent with show false.
         */
        public final boolean show;
        public final String message;
        public final boolean success;

        public VideoNotificationEvent(boolean show, String message, boolean success) {
            this.show = show;
            this.message = message;
            this.success = success;
        }
    }

    /** An upload screen is to be reset. */
    public static class VideoUploadEvent {
    }

    /**
     * fileId is a String here, unlike the int fileId of DownloadChanged.
     */
    public static class FlyCardAudioEvent {
        public final boolean isShow;
        public final String fileId;

        public FlyCardAudioEvent(boolean isShow, String fileId) {
            this.isShow = isShow;
            this.fileId = fileId;
        }
    }

    /** An audio's download state changed. */
    public static class DownloadChanged {
        public final int fileId;

        public DownloadChanged(int fileId) {
            this.fileId = fileId;
        }
    }

    /** Pictures picked for a web page's file input. */
    public static class ImageSelectedEvent {
        /**
         * Holds the Intent reference given, with no check on its contents.
         */
        public final Intent data;

        public ImageSelectedEvent(Intent data) {
            this.data = data;
        }
    }

    /** A picture to scan for a QR code. */
    public static class ScanDecodeEvent {
        /**
         * imagePath is stored as given, whether or not shouldDecode is set.
         */
        public final boolean shouldDecode;
        public final String imagePath;

        public ScanDecodeEvent(boolean shouldDecode, String imagePath) {
            this.shouldDecode = shouldDecode;
            this.imagePath = imagePath;
        }
    }

    // ------------------------------------------------------------ sharing, push, others

    /** A share (type 1000) or poster (1001) action. */
    public static class ShareClickEvent {
        /**
         * type is a plain int, so values other than 1000 and 1001 are accepted too.
         */
        public final int type;
        public final String title;
        public final String kind;

        public ShareClickEvent(int type, String title, String kind) {
            this.type = type;
            this.title = title;
            this.kind = kind;
        }
    }

    /** Posted by the share dialogs: a ShareClickEvent. */
    public static class ShareEvent extends ShareClickEvent {
        /**
         * Passes all three arguments through unchanged; an instance is also a ShareClickEvent.
         */
        public ShareEvent(int type, String title, String kind) {
            super(type, title, kind);
        }
    }

    public static class SportEvent {
        public final String type;

        public SportEvent(String type) {
            this.type = type;
        }
    }

    /**
     * value1 and value2 are opaque Strings; their meaning depends on type and is not set here.
     */
    public static class SportRefreshEvent {
        public final String type;
        public final String value1;
        public final String value2;

        public SportRefreshEvent(String type, String value1, String value2) {
            this.type = type;
            this.value1 = value1;
            this.value2 = value2;
        }
    }

    /**
     * payload is stored as the raw String given.
     */
    public static class PushMessageEvent {
        public final String payload;

        public PushMessageEvent(String payload) {
            this.payload = payload;
        }
    }

    /**
     * show and payload are independent fields.
     */
    public static class TopNotificationEvent {
        public final boolean show;
        public final String payload;

        public TopNotificationEvent(boolean show, String payload) {
            this.show = show;
            this.payload = payload;
        }
    }

    /** The answer of a WeChat subscription-message request. */
    public static class WxSubmsgEvent {
        /**
         * All four values are Strings, stored unparsed in the order openId, templateId, extraData,
         * scene.
         */
        public final String openId;
        public final String templateId;
        public final String extraData;
        public final String scene;

        public WxSubmsgEvent(String openId, String templateId, String extraData, String scene) {
            this.openId = openId;
            this.templateId = templateId;
            this.extraData = extraData;
            this.scene = scene;
        }
    }
}
