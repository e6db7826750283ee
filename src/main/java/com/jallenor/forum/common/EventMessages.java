package com.jallenor.forum.common;

public class EventMessages {

    public static class AccountInfoEvent {
    }

    public static class AskStateEvent {
    }

    public static class AvatarChangeEvent {
    }

    public static class BaoLiaoReporterEvent {
    }

    public static class BindPhoneEvent {
    }

    public static class BroadcastEvent {
    }

    public static class ClearCacheEvent {
    }

    public static class ClearDataEvent {
    }

    public static class ColumnLevelOneEvent {
    }

    public static class ColumnMessageEvent {
    }

    public static class ColumnRefreshEvent {
    }

    public static class ColumnSelectedEvent {
    }

    public static class ColumnSubscribeEvent {
    }

    public static class ColumnSubscribeEvent2 {
    }

    public static class ColumnSwitchEvent {
    }

    public static class CommentPraiseEvent {
    }

    public static class CommentStateEvent {
    }

    public static class CountryCodeSelectedEvent {
    }

    public static class CreditWakeupEvent {
    }

    public static class DestroyBitmapEvent {
    }

    public static class DetailDataEvent {
    }

    public static class DownloadChanged {
    }

    public static class FinishPageEvent {
    }

    public static class FlyCardAudioEvent {
    }

    public static class FollowChangeEvent {
    }

    public static class FollowStatusEvent {
    }

    public static class FollowsRefreshEvent {
    }

    public static class ImageSelectedEvent {
    }

    public static class InviteActivateEvent {
    }

    public static class LoginFinishEvent {
    }

    public static class LoginInfoEvent {
    }

    public static class LoginOutEvent {
    }

    public static class LoginRedirectEvent {
    }

    public static class LoginRefreshEvent {
    }

    public static class LoginSuccessEvent {
    }

    public static class OlderVersionEvent {
    }

    public static class OneColumnEvent {
    }

    public static class OtherPhoneEvent {
    }

    public static class PraiseEvent {
    }

    public static class PushMessageEvent {
    }

    public static class RecStateEvent {
    }

    public static class RedirectLoginEvent {
    }

    public static class RedirectMessage {
    }

    public static class RefreshClassTagEvent {
    }

    public static class RefreshEvent {
    }

    public static class RefreshEvent2 {
    }

    public static class RegistInviteEvent {
    }

    public static class ReporterFollowEvent {
    }

    public static class ReporterSelected {
    }

    public static class ScanDecodeEvent {
    }

    public static class ShareClickEvent {
    }

    public static class ShareEvent {
    }

    public static class SportEvent {
    }

    public static class SportRefreshEvent {
    }

    public static class SubFolStateEvent {
    }

    public static class SubFreshRecStateEvent {
    }

    public static class SwitchLocationEvent {
    }

    public static class TopImageBlurEvent {
    }

    public static class TopNotificationEvent {
    }

    public static class TopicRefreshEvent {
    }

    public static class TopicUpdateEvent {
    }

    public static class TvChannelUpdateEvent {
    }

    public static class UpdateListEvent {
    }

    public static class UpdateTopicDataEvent {
    }

    public static class UpdateTopicListEvent {
    }

    public static class UserStateEvent {
    }

    public static class VideoNotificationEvent {
    }

    public static class VideoRePlayEvent {
    }

    public static class VideoReplayEvent {
    }

    public static class VideoUploadEvent {
    }

    public static class WxSubmsgEvent {
    }
}
