/*
 * Maps Android layout resource ids and view tags to the data binding classes that belong to them,
 * and maps binding variable ids to their names. A static table turns each R.layout id into a dense
 * internal id from 1 to 276. getDataBinder splits those ids into blocks of 50 and hands each one
 * to one of six createBindingGroup methods, which check the root view's tag and construct the
 * matching binding. getLayoutId works the other way, from a tag string to an R.layout id, through
 * LayoutIdMap. All tables fill in static initializers and are only read afterwards.
 */
package com.zalveren.miaolive;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalveren.miaolive.databinding.ActiveCenterFragmentBindingImpl;
import com.zalveren.miaolive.databinding.ActivityChatRoomManagerListBindingImpl;
import com.zalveren.miaolive.databinding.ActivityCreateLotteryBindingImpl;
import com.zalveren.miaolive.databinding.ActivityDrawLotteryBindingImpl;
import com.zalveren.miaolive.databinding.ActivityEffectSettingBindingImpl;
import com.zalveren.miaolive.databinding.ActivityFansGuardBindingImpl;
import com.zalveren.miaolive.databinding.ActivityFansMedalBindingImpl;
import com.zalveren.miaolive.databinding.ActivityLivePushSettingBindingImpl;
import com.zalveren.miaolive.databinding.ActivityLiveRoomManagerBindingImpl;
import com.zalveren.miaolive.databinding.ActivityLotteryCenterBindingImpl;
import com.zalveren.miaolive.databinding.ActivityLotteryInfoBindingImpl;
import com.zalveren.miaolive.databinding.ActivityLotteryListBindingImpl;
import com.zalveren.miaolive.databinding.ActivityLotteryRecordBindingImpl;
import com.zalveren.miaolive.databinding.ActivityMeGuardBindingImpl;
import com.zalveren.miaolive.databinding.ActivityMessageContentBindingImpl;
import com.zalveren.miaolive.databinding.ActivityMyLotteryManagerBindingImpl;
import com.zalveren.miaolive.databinding.ActivityRechargeNewBindingImpl;
import com.zalveren.miaolive.databinding.ActivityRoomEditBindingImpl;
import com.zalveren.miaolive.databinding.ActivityRoomPicturesBindingImpl;
import com.zalveren.miaolive.databinding.ActivityRoomSettingBindingImpl;
import com.zalveren.miaolive.databinding.ActivityRoomThemeBindingImpl;
import com.zalveren.miaolive.databinding.ActivitySecurityPrivacyBindingImpl;
import com.zalveren.miaolive.databinding.ActivitySettingBindingImpl;
import com.zalveren.miaolive.databinding.ActivitySwitchAccountBindingImpl;
import com.zalveren.miaolive.databinding.ActivityUserHideSettingBindingImpl;
import com.zalveren.miaolive.databinding.ActivityVoiceRoomSettingBindingImpl;
import com.zalveren.miaolive.databinding.AnchorDetailHeadLayoutBindingImpl;
import com.zalveren.miaolive.databinding.BeautyLayoutBindingImpl;
import com.zalveren.miaolive.databinding.BeautySettingBindingImpl;
import com.zalveren.miaolive.databinding.CampaignItemFragmentBindingImpl;
import com.zalveren.miaolive.databinding.ChatBottomHandleBindingImpl;
import com.zalveren.miaolive.databinding.ChatRoomAnchorViewBindingImpl;
import com.zalveren.miaolive.databinding.DfCancelLockRoomDfBindingImpl;
import com.zalveren.miaolive.databinding.DfChatRoomSetTimeBindingImpl;
import com.zalveren.miaolive.databinding.DfGiftRoomAddTimeBindingImpl;
import com.zalveren.miaolive.databinding.DfGiftRoomAnchorSelectBindingImpl;
import com.zalveren.miaolive.databinding.DfGiftRoomUserSendBindingImpl;
import com.zalveren.miaolive.databinding.DfOpenPlayBindingImpl;
import com.zalveren.miaolive.databinding.DfVoiceRoomGameBindingImpl;
import com.zalveren.miaolive.databinding.DialogBlessingBagFailBindingImpl;
import com.zalveren.miaolive.databinding.DialogBlessingBagSuccessBindingImpl;
import com.zalveren.miaolive.databinding.DialogBlindBoxBindingImpl;
import com.zalveren.miaolive.databinding.DialogBlindBoxDraweBindingImpl;
import com.zalveren.miaolive.databinding.DialogBlindBoxDraweNewBindingImpl;
import com.zalveren.miaolive.databinding.DialogBlindBoxNewBindingImpl;
import com.zalveren.miaolive.databinding.DialogBottomSelectorBindingImpl;
import com.zalveren.miaolive.databinding.DialogChatRoomNoticeBindingImpl;
import com.zalveren.miaolive.databinding.DialogFreeUpBindingImpl;
import com.zalveren.miaolive.databinding.DialogJoinFansGroupBindingImpl;
import com.zalveren.miaolive.databinding.DialogPicturePreviewBindingImpl;
import com.zalveren.miaolive.databinding.DialogPokeAnchorBindingImpl;
import com.zalveren.miaolive.databinding.DialogPreRedPacketBindingImpl;
import com.zalveren.miaolive.databinding.DialogRedActiveBindingImpl;
import com.zalveren.miaolive.databinding.DialogRedPacketCoverBindingImpl;
import com.zalveren.miaolive.databinding.DialogRedPacketReceiveBindingImpl;
import com.zalveren.miaolive.databinding.DialogRoomTouristTipBindingImpl;
import com.zalveren.miaolive.databinding.DialogRoomWxPublicNumberBindingImpl;
import com.zalveren.miaolive.databinding.DialogSplashTipDfBindingImpl;
import com.zalveren.miaolive.databinding.DialogTouristBindAccountBindingImpl;
import com.zalveren.miaolive.databinding.DialogTouristGuideBindingImpl;
import com.zalveren.miaolive.databinding.DialogUpperwheatBindingImpl;
import com.zalveren.miaolive.databinding.DialogUpperwheatVoiceBindingImpl;
import com.zalveren.miaolive.databinding.DialogUserInfoMoreBindingImpl;
import com.zalveren.miaolive.databinding.DialogVoiceInviteAudioBindingImpl;
import com.zalveren.miaolive.databinding.DialogVoiceRoomNoticeBindingImpl;
import com.zalveren.miaolive.databinding.DiscoveryFragmentBindingImpl;
import com.zalveren.miaolive.databinding.EmojiListItemBindingImpl;
import com.zalveren.miaolive.databinding.EmojiPanelDfBindingImpl;
import com.zalveren.miaolive.databinding.FindRankItemBindingImpl;
import com.zalveren.miaolive.databinding.FiveHundredLotteryFragmentBindingImpl;
import com.zalveren.miaolive.databinding.FollowAnchorListItemBindingImpl;
import com.zalveren.miaolive.databinding.FollowFragmentBindingImpl;
import com.zalveren.miaolive.databinding.FragmentAccountLogoutBindingImpl;
import com.zalveren.miaolive.databinding.FragmentAccountSafeBindingImpl;
import com.zalveren.miaolive.databinding.FragmentAudienceBindingImpl;
import com.zalveren.miaolive.databinding.FragmentConfirmDialogBindingImpl;
import com.zalveren.miaolive.databinding.FragmentEditPasswordBindingImpl;
import com.zalveren.miaolive.databinding.FragmentEditProfileBindingImpl;
import com.zalveren.miaolive.databinding.FragmentEndLiveNewBindingImpl;
import com.zalveren.miaolive.databinding.FragmentExitFollowBindingImpl;
import com.zalveren.miaolive.databinding.FragmentFansGroupMemberBindingImpl;
import com.zalveren.miaolive.databinding.FragmentFilterSettingBindingImpl;
import com.zalveren.miaolive.databinding.FragmentForgetPasswordBindingImpl;
import com.zalveren.miaolive.databinding.FragmentGuardMeBindingImpl;
import com.zalveren.miaolive.databinding.FragmentImHomeMessageBindingImpl;
import com.zalveren.miaolive.databinding.FragmentJoinFansgroupBindingImpl;
import com.zalveren.miaolive.databinding.FragmentJoinLotteryBindingImpl;
import com.zalveren.miaolive.databinding.FragmentLivePreviewBindingImpl;
import com.zalveren.miaolive.databinding.FragmentLoginNormalBindingImpl;
import com.zalveren.miaolive.databinding.FragmentLoginVerifyCodeBindingImpl;
import com.zalveren.miaolive.databinding.FragmentLogoutCheckingBindingImpl;
import com.zalveren.miaolive.databinding.FragmentLotteryDetailBindingImpl;
import com.zalveren.miaolive.databinding.FragmentLotteryDrawBindingImpl;
import com.zalveren.miaolive.databinding.FragmentManMadeAuthFinishBindingImpl;
import com.zalveren.miaolive.databinding.FragmentMeGuardBindingImpl;
import com.zalveren.miaolive.databinding.FragmentMeNewBindingImpl;
import com.zalveren.miaolive.databinding.FragmentMicInviteBindingImpl;
import com.zalveren.miaolive.databinding.FragmentPhoneStep2BindingImpl;
import com.zalveren.miaolive.databinding.FragmentSearchCityBindingImpl;
import com.zalveren.miaolive.databinding.FragmentSearchUserBindingImpl;
import com.zalveren.miaolive.databinding.FragmentSplitRoomTaskBindingImpl;
import com.zalveren.miaolive.databinding.FragmentStickerTemplateBindingImpl;
import com.zalveren.miaolive.databinding.FragmentSuggestFollowBindingImpl;
import com.zalveren.miaolive.databinding.FragmentTaskActiveBindingImpl;
import com.zalveren.miaolive.databinding.FragmentTaskTotalBindingImpl;
import com.zalveren.miaolive.databinding.FragmentUplevelRewardBindingImpl;
import com.zalveren.miaolive.databinding.FragmentVipSeatBindingImpl;
import com.zalveren.miaolive.databinding.FragmentVoiceAnchorListBindingImpl;
import com.zalveren.miaolive.databinding.FragmentVoiceAnchorRoomBindingImpl;
import com.zalveren.miaolive.databinding.FragmentVoiceBindingImpl;
import com.zalveren.miaolive.databinding.FragmentVoiceTalkBindingImpl;
import com.zalveren.miaolive.databinding.GiftTabViewpagerBindingImpl;
import com.zalveren.miaolive.databinding.GrapeHotAnchorFragmentBindingImpl;
import com.zalveren.miaolive.databinding.GrapeHotAnchorListItemBindingImpl;
import com.zalveren.miaolive.databinding.GrapeItemMultiplayerVideoBindingImpl;
import com.zalveren.miaolive.databinding.GuardMeListItemBindingImpl;
import com.zalveren.miaolive.databinding.GuideSequenceViewBindingImpl;
import com.zalveren.miaolive.databinding.HomeActivityBindingImpl;
import com.zalveren.miaolive.databinding.HomeFragmentBindingImpl;
import com.zalveren.miaolive.databinding.HomeToolbarLayoutBindingImpl;
import com.zalveren.miaolive.databinding.HorizontalPaddingLineBindingImpl;
import com.zalveren.miaolive.databinding.HotAdListItemBindingImpl;
import com.zalveren.miaolive.databinding.HotAnchorFragmentBindingImpl;
import com.zalveren.miaolive.databinding.HotAnchorListItemBindingImpl;
import com.zalveren.miaolive.databinding.HotAnchorListTopItemBindingImpl;
import com.zalveren.miaolive.databinding.HotGameListItemBindingImpl;
import com.zalveren.miaolive.databinding.HotRecAnchorViewBindingImpl;
import com.zalveren.miaolive.databinding.HotRecAnchorViewWanfengBindingImpl;
import com.zalveren.miaolive.databinding.HotTabListItemBindingImpl;
import com.zalveren.miaolive.databinding.IncludeDrawLotteryBindingImpl;
import com.zalveren.miaolive.databinding.IncludeFilterBlurBindingImpl;
import com.zalveren.miaolive.databinding.IncludeLotteryProgressBindingImpl;
import com.zalveren.miaolive.databinding.IncludeLotteryType1BindingImpl;
import com.zalveren.miaolive.databinding.IncludeLotteryType2BindingImpl;
import com.zalveren.miaolive.databinding.IncludeSvgaHeadLayoutBindingImpl;
import com.zalveren.miaolive.databinding.InlandMeShopVipBindingImpl;
import com.zalveren.miaolive.databinding.InteractionLotteryFragmentBindingImpl;
import com.zalveren.miaolive.databinding.ItemAdAnchorBindingImpl;
import com.zalveren.miaolive.databinding.ItemBannerHeadBindingImpl;
import com.zalveren.miaolive.databinding.ItemBannerLotteryBindingImpl;
import com.zalveren.miaolive.databinding.ItemBlindBoxDrawGiftBindingImpl;
import com.zalveren.miaolive.databinding.ItemBlindBoxDrawGiftNewBindingImpl;
import com.zalveren.miaolive.databinding.ItemBlindBoxGiftBindingImpl;
import com.zalveren.miaolive.databinding.ItemBlindBoxGiftNewBindingImpl;
import com.zalveren.miaolive.databinding.ItemBottomSelectTextBindingImpl;
import com.zalveren.miaolive.databinding.ItemChatGuardBindingImpl;
import com.zalveren.miaolive.databinding.ItemChatRoomAnchorBindingImpl;
import com.zalveren.miaolive.databinding.ItemChatRoomManagerBindingImpl;
import com.zalveren.miaolive.databinding.ItemChatRoomNoticeBindingImpl;
import com.zalveren.miaolive.databinding.ItemDrawerBindingImpl;
import com.zalveren.miaolive.databinding.ItemEmptyBindingImpl;
import com.zalveren.miaolive.databinding.ItemFansGroupBindingImpl;
import com.zalveren.miaolive.databinding.ItemFansMedalBindingImpl;
import com.zalveren.miaolive.databinding.ItemFollowPushAnchorBindingImpl;
import com.zalveren.miaolive.databinding.ItemFriendBindingImpl;
import com.zalveren.miaolive.databinding.ItemGiftAnchorBindingImpl;
import com.zalveren.miaolive.databinding.ItemGiftBindingImpl;
import com.zalveren.miaolive.databinding.ItemGiftPackageBindingImpl;
import com.zalveren.miaolive.databinding.ItemImMessageChatBindingImpl;
import com.zalveren.miaolive.databinding.ItemListRoamBindingImpl;
import com.zalveren.miaolive.databinding.ItemLiveRoomManagerBindingImpl;
import com.zalveren.miaolive.databinding.ItemLiveRoomManagerHeadBindingImpl;
import com.zalveren.miaolive.databinding.ItemLotteryBindingImpl;
import com.zalveren.miaolive.databinding.ItemLotteryListBindingImpl;
import com.zalveren.miaolive.databinding.ItemLotteryManagerBindingImpl;
import com.zalveren.miaolive.databinding.ItemMeFragmentBindingImpl;
import com.zalveren.miaolive.databinding.ItemMeGrapeFragmentBindingImpl;
import com.zalveren.miaolive.databinding.ItemMeShopBindingImpl;
import com.zalveren.miaolive.databinding.ItemMessageRedGiveBindingImpl;
import com.zalveren.miaolive.databinding.ItemMessageRedGrabBindingImpl;
import com.zalveren.miaolive.databinding.ItemMessageVipBindingImpl;
import com.zalveren.miaolive.databinding.ItemMultiSelectGiftBindingImpl;
import com.zalveren.miaolive.databinding.ItemMultiplayerVideoBindingImpl;
import com.zalveren.miaolive.databinding.ItemPictureCardBindingImpl;
import com.zalveren.miaolive.databinding.ItemPicturePreviewBindingImpl;
import com.zalveren.miaolive.databinding.ItemPictureSelectBindingImpl;
import com.zalveren.miaolive.databinding.ItemPkContriBindingImpl;
import com.zalveren.miaolive.databinding.ItemRechargeBindingImpl;
import com.zalveren.miaolive.databinding.ItemRecommendBindingImpl;
import com.zalveren.miaolive.databinding.ItemRecycleMessageBindingImpl;
import com.zalveren.miaolive.databinding.ItemRecycleMessageVipshortBindingImpl;
import com.zalveren.miaolive.databinding.ItemRedPacketMemberBindingImpl;
import com.zalveren.miaolive.databinding.ItemRedPacketRankBindingImpl;
import com.zalveren.miaolive.databinding.ItemRoomFunctionBindingImpl;
import com.zalveren.miaolive.databinding.ItemRoomManagerBindingImpl;
import com.zalveren.miaolive.databinding.ItemSearchAnchorBindingImpl;
import com.zalveren.miaolive.databinding.ItemSearchBindingImpl;
import com.zalveren.miaolive.databinding.ItemSelectGiftRoom2BindingImpl;
import com.zalveren.miaolive.databinding.ItemSelectGiftRoomBindingImpl;
import com.zalveren.miaolive.databinding.ItemSettingManagerBindingImpl;
import com.zalveren.miaolive.databinding.ItemStickerTemplateBindingImpl;
import com.zalveren.miaolive.databinding.ItemSuggestFollowBindingImpl;
import com.zalveren.miaolive.databinding.ItemSwitchAccountBindingImpl;
import com.zalveren.miaolive.databinding.ItemSwitchSendBindingImpl;
import com.zalveren.miaolive.databinding.ItemTaskAcitveBindingImpl;
import com.zalveren.miaolive.databinding.ItemTaskSignBindingImpl;
import com.zalveren.miaolive.databinding.ItemTextImageBindingImpl;
import com.zalveren.miaolive.databinding.ItemThemeSelectorBindingImpl;
import com.zalveren.miaolive.databinding.ItemUpperWheatBindingImpl;
import com.zalveren.miaolive.databinding.ItemUpperWheatVoiceBindingImpl;
import com.zalveren.miaolive.databinding.ItemUserLoginInfoBindingImpl;
import com.zalveren.miaolive.databinding.ItemVideoAnchorViewBindingImpl;
import com.zalveren.miaolive.databinding.ItemVipSeatBindingImpl;
import com.zalveren.miaolive.databinding.ItemVipUserBindingImpl;
import com.zalveren.miaolive.databinding.ItemVoiceAnchorListBindingImpl;
import com.zalveren.miaolive.databinding.ItemVoiceRoomBindingImpl;
import com.zalveren.miaolive.databinding.ItemVoiceRoomGameBindingImpl;
import com.zalveren.miaolive.databinding.ItemVoiceStarAnchorBindingImpl;
import com.zalveren.miaolive.databinding.LayoutAccountLogoutBindingImpl;
import com.zalveren.miaolive.databinding.LayoutAdItemBindingImpl;
import com.zalveren.miaolive.databinding.LayoutBannerRoomActBindingImpl;
import com.zalveren.miaolive.databinding.LayoutBannerRoomActVoiceBindingImpl;
import com.zalveren.miaolive.databinding.LayoutGiftRoomMoreSettingBindingImpl;
import com.zalveren.miaolive.databinding.LayoutGuardAddBindingImpl;
import com.zalveren.miaolive.databinding.LayoutGuardStarBindingImpl;
import com.zalveren.miaolive.databinding.LayoutGuardUserBindingImpl;
import com.zalveren.miaolive.databinding.LayoutInputBindingImpl;
import com.zalveren.miaolive.databinding.LayoutLoginAgreeBindingImpl;
import com.zalveren.miaolive.databinding.LayoutSystemMessageBindingImpl;
import com.zalveren.miaolive.databinding.LayoutVsWebBindingImpl;
import com.zalveren.miaolive.databinding.LayoutWebviewBindingImpl;
import com.zalveren.miaolive.databinding.LiveBroadcastFragmentBindingImpl;
import com.zalveren.miaolive.databinding.LocationListFragmentBindingImpl;
import com.zalveren.miaolive.databinding.LoginModuleLayoutBindingEnImpl;
import com.zalveren.miaolive.databinding.LoginModuleLayoutBindingImpl;
import com.zalveren.miaolive.databinding.LoginModuleLayoutBindingZhRTWImpl;
import com.zalveren.miaolive.databinding.LotteryCenterItemBindingImpl;
import com.zalveren.miaolive.databinding.LotteryRecordItemBindingImpl;
import com.zalveren.miaolive.databinding.LotteryRstFragmentBindingImpl;
import com.zalveren.miaolive.databinding.MainFragmentBindingImpl;
import com.zalveren.miaolive.databinding.MeFansActivityBindingImpl;
import com.zalveren.miaolive.databinding.MeFollowActivityBindingImpl;
import com.zalveren.miaolive.databinding.MeFollowListItemBindingImpl;
import com.zalveren.miaolive.databinding.MeGuardListItemBindingImpl;
import com.zalveren.miaolive.databinding.MountsDfBindingImpl;
import com.zalveren.miaolive.databinding.MultiplayListFragmentBindingImpl;
import com.zalveren.miaolive.databinding.PackageViewpagerBindingImpl;
import com.zalveren.miaolive.databinding.PhoneBindFragmentBindingImpl;
import com.zalveren.miaolive.databinding.PkFollowAnchorItemLayoutBindingImpl;
import com.zalveren.miaolive.databinding.PkFollowAnchorLayoutBindingImpl;
import com.zalveren.miaolive.databinding.PkPunishBindingImpl;
import com.zalveren.miaolive.databinding.PkSuccessBindingImpl;
import com.zalveren.miaolive.databinding.PkUserContributionActivityBindingImpl;
import com.zalveren.miaolive.databinding.PublicAnchorPreviewViewBindingImpl;
import com.zalveren.miaolive.databinding.RankSlideItemBindingImpl;
import com.zalveren.miaolive.databinding.RechargeLotteryFragmentBindingImpl;
import com.zalveren.miaolive.databinding.RoomCardDfBindingImpl;
import com.zalveren.miaolive.databinding.RoomInputChatBindingImpl;
import com.zalveren.miaolive.databinding.RoomTaskItemLayoutBindingImpl;
import com.zalveren.miaolive.databinding.RoomTaskItemSignBindingImpl;
import com.zalveren.miaolive.databinding.RoomTaskItemTitleBindingImpl;
import com.zalveren.miaolive.databinding.RvGuestLayoutBindingImpl;
import com.zalveren.miaolive.databinding.SameItemListBindingImpl;
import com.zalveren.miaolive.databinding.SameListFragmentBindingImpl;
import com.zalveren.miaolive.databinding.SelectChatItemListBindingImpl;
import com.zalveren.miaolive.databinding.SendGiftLotteryFragmentBindingImpl;
import com.zalveren.miaolive.databinding.SvgaAnimFragmentBindingImpl;
import com.zalveren.miaolive.databinding.SvgaAnimFragmentVideoChatBindingImpl;
import com.zalveren.miaolive.databinding.UserCardDfBindingImpl;
import com.zalveren.miaolive.databinding.UserCenterActivityBindingImpl;
import com.zalveren.miaolive.databinding.UserDetailFragmentBindingImpl;
import com.zalveren.miaolive.databinding.VideoFragmentBindingImpl;
import com.zalveren.miaolive.databinding.ViewHomeBarrageControlBindingImpl;
import com.zalveren.miaolive.databinding.ViewModifySexInformationBindingImpl;
import com.zalveren.miaolive.databinding.ViewRedActiveInputBindingImpl;
import com.zalveren.miaolive.databinding.ViewRoomGiftPanelBindingImpl;
import com.zalveren.miaolive.databinding.ViewSearchNoResultBindingImpl;
import com.zalveren.miaolive.databinding.ViewSupertubeKitBindingImpl;
import com.zalveren.miaolive.databinding.VipDfBindingImpl;
import com.zalveren.miaolive.databinding.VoiceEmptyBindingImpl;
import com.zalveren.miaolive.databinding.VoiceListFragmentBindingImpl;
import com.zalveren.miaolive.databinding.VoicePasswordVerfyBindingImpl;
import com.zalveren.miaolive.databinding.VoicePwViewBindingImpl;
import com.zalveren.miaolive.databinding.VoiceTalkBindingImpl;
import com.zalveren.miaolive.databinding.WaistHotAnchorFragmentBindingImpl;
import com.zalveren.miaolive.databinding.WanfengHotAnchorFragmentBindingImpl;
import com.zalveren.miaolive.databinding.WatchEndFragmentBindingImpl;
import com.zalveren.miaolive.databinding.WaterHotAnchorFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All tables here are static, so every instance shares them; an instance holds no state of its own
 * and its methods only read those tables. The internal id constants must stay consecutive from 1.
 * getDataBinder picks a group method by (id - 1) / 50, so each group method's cases must cover
 * exactly its block of 50 ids. Adding a layout therefore means adding a constant, a lookup put, a
 * case in the right group and a LayoutIdMap entry together.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Numbering starts at 1, not 0, because SparseIntArray.get returns 0 for a key it lacks;
   * getDataBinder reads 0 as "not a layout of this mapper" and returns null. Ids follow the
   * alphabetical order of the layout names, so inserting a name in the middle shifts every later
   * id and the group boundaries that depend on them.
   */
  private static final int LAYOUT_ACTIVECENTERFRAGMENT = 1;

  private static final int LAYOUT_ACTIVITYCHATROOMMANAGERLIST = 2;

  private static final int LAYOUT_ACTIVITYCREATELOTTERY = 3;

  private static final int LAYOUT_ACTIVITYDRAWLOTTERY = 4;

  private static final int LAYOUT_ACTIVITYEFFECTSETTING = 5;

  private static final int LAYOUT_ACTIVITYFANSGUARD = 6;

  private static final int LAYOUT_ACTIVITYFANSMEDAL = 7;

  private static final int LAYOUT_ACTIVITYLIVEPUSHSETTING = 8;

  private static final int LAYOUT_ACTIVITYLIVEROOMMANAGER = 9;

  private static final int LAYOUT_ACTIVITYLOTTERYCENTER = 10;

  private static final int LAYOUT_ACTIVITYLOTTERYINFO = 11;

  private static final int LAYOUT_ACTIVITYLOTTERYLIST = 12;

  private static final int LAYOUT_ACTIVITYLOTTERYRECORD = 13;

  private static final int LAYOUT_ACTIVITYMEGUARD = 14;

  private static final int LAYOUT_ACTIVITYMESSAGECONTENT = 15;

  private static final int LAYOUT_ACTIVITYMYLOTTERYMANAGER = 16;

  private static final int LAYOUT_ACTIVITYRECHARGENEW = 17;

  private static final int LAYOUT_ACTIVITYROOMEDIT = 18;

  private static final int LAYOUT_ACTIVITYROOMPICTURES = 19;

  private static final int LAYOUT_ACTIVITYROOMSETTING = 20;

  private static final int LAYOUT_ACTIVITYROOMTHEME = 21;

  private static final int LAYOUT_ACTIVITYSECURITYPRIVACY = 22;

  private static final int LAYOUT_ACTIVITYSETTING = 23;

  private static final int LAYOUT_ACTIVITYSWITCHACCOUNT = 24;

  private static final int LAYOUT_ACTIVITYUSERHIDESETTING = 25;

  private static final int LAYOUT_ACTIVITYVOICEROOMSETTING = 26;

  private static final int LAYOUT_ANCHORDETAILHEADLAYOUT = 27;

  private static final int LAYOUT_BEAUTYLAYOUT = 28;

  /**
   * One of six layouts whose binding constructor takes a View array. createBindingGroup0 wraps the
   * single view in a one-element array, and the View[] overload of getDataBinder accepts it too.
   */
  private static final int LAYOUT_BEAUTYSETTING = 29;

  private static final int LAYOUT_CAMPAIGNITEMFRAGMENT = 30;

  private static final int LAYOUT_CHATBOTTOMHANDLE = 31;

  /**
   * Second View-array layout. Like id 29, it is handled by both getDataBinder overloads.
   */
  private static final int LAYOUT_CHATROOMANCHORVIEW = 32;

  private static final int LAYOUT_DFCANCELLOCKROOMDF = 33;

  private static final int LAYOUT_DFCHATROOMSETTIME = 34;

  private static final int LAYOUT_DFGIFTROOMADDTIME = 35;

  private static final int LAYOUT_DFGIFTROOMANCHORSELECT = 36;

  private static final int LAYOUT_DFGIFTROOMUSERSEND = 37;

  private static final int LAYOUT_DFOPENPLAY = 38;

  private static final int LAYOUT_DFVOICEROOMGAME = 39;

  private static final int LAYOUT_DIALOGBLESSINGBAGFAIL = 40;

  private static final int LAYOUT_DIALOGBLESSINGBAGSUCCESS = 41;

  private static final int LAYOUT_DIALOGBLINDBOX = 42;

  private static final int LAYOUT_DIALOGBLINDBOXDRAWE = 43;

  private static final int LAYOUT_DIALOGBLINDBOXDRAWENEW = 44;

  private static final int LAYOUT_DIALOGBLINDBOXNEW = 45;

  private static final int LAYOUT_DIALOGBOTTOMSELECTOR = 46;

  private static final int LAYOUT_DIALOGCHATROOMNOTICE = 47;

  private static final int LAYOUT_DIALOGFREEUP = 48;

  private static final int LAYOUT_DIALOGJOINFANSGROUP = 49;

  /**
   * Last id of block 0: (50 - 1) / 50 = 0, so createBindingGroup0 serves it.
   */
  private static final int LAYOUT_DIALOGPICTUREPREVIEW = 50;

  /**
   * First id of block 1: (51 - 1) / 50 = 1, the boundary where getDataBinder switches to
   * createBindingGroup1.
   */
  private static final int LAYOUT_DIALOGPOKEANCHOR = 51;

  private static final int LAYOUT_DIALOGPREREDPACKET = 52;

  private static final int LAYOUT_DIALOGREDACTIVE = 53;

  private static final int LAYOUT_DIALOGREDPACKETCOVER = 54;

  private static final int LAYOUT_DIALOGREDPACKETRECEIVE = 55;

  private static final int LAYOUT_DIALOGROOMTOURISTTIP = 56;

  private static final int LAYOUT_DIALOGROOMWXPUBLICNUMBER = 57;

  private static final int LAYOUT_DIALOGSPLASHTIPDF = 58;

  private static final int LAYOUT_DIALOGTOURISTBINDACCOUNT = 59;

  private static final int LAYOUT_DIALOGTOURISTGUIDE = 60;

  private static final int LAYOUT_DIALOGUPPERWHEAT = 61;

  private static final int LAYOUT_DIALOGUPPERWHEATVOICE = 62;

  private static final int LAYOUT_DIALOGUSERINFOMORE = 63;

  private static final int LAYOUT_DIALOGVOICEINVITEAUDIO = 64;

  private static final int LAYOUT_DIALOGVOICEROOMNOTICE = 65;

  private static final int LAYOUT_DISCOVERYFRAGMENT = 66;

  private static final int LAYOUT_EMOJILISTITEM = 67;

  private static final int LAYOUT_EMOJIPANELDF = 68;

  private static final int LAYOUT_FINDRANKITEM = 69;

  private static final int LAYOUT_FIVEHUNDREDLOTTERYFRAGMENT = 70;

  private static final int LAYOUT_FOLLOWANCHORLISTITEM = 71;

  private static final int LAYOUT_FOLLOWFRAGMENT = 72;

  private static final int LAYOUT_FRAGMENTACCOUNTLOGOUT = 73;

  private static final int LAYOUT_FRAGMENTACCOUNTSAFE = 74;

  private static final int LAYOUT_FRAGMENTAUDIENCE = 75;

  private static final int LAYOUT_FRAGMENTCONFIRMDIALOG = 76;

  private static final int LAYOUT_FRAGMENTEDITPASSWORD = 77;

  private static final int LAYOUT_FRAGMENTEDITPROFILE = 78;

  private static final int LAYOUT_FRAGMENTENDLIVENEW = 79;

  private static final int LAYOUT_FRAGMENTEXITFOLLOW = 80;

  private static final int LAYOUT_FRAGMENTFANSGROUPMEMBER = 81;

  private static final int LAYOUT_FRAGMENTFILTERSETTING = 82;

  private static final int LAYOUT_FRAGMENTFORGETPASSWORD = 83;

  private static final int LAYOUT_FRAGMENTGUARDME = 84;

  private static final int LAYOUT_FRAGMENTIMHOMEMESSAGE = 85;

  private static final int LAYOUT_FRAGMENTJOINFANSGROUP = 86;

  private static final int LAYOUT_FRAGMENTJOINLOTTERY = 87;

  private static final int LAYOUT_FRAGMENTLIVEPREVIEW = 88;

  private static final int LAYOUT_FRAGMENTLOGINNORMAL = 89;

  private static final int LAYOUT_FRAGMENTLOGINVERIFYCODE = 90;

  private static final int LAYOUT_FRAGMENTLOGOUTCHECKING = 91;

  private static final int LAYOUT_FRAGMENTLOTTERYDETAIL = 92;

  private static final int LAYOUT_FRAGMENTLOTTERYDRAW = 93;

  private static final int LAYOUT_FRAGMENTMANMADEAUTHFINISH = 94;

  private static final int LAYOUT_FRAGMENTMEGUARD = 95;

  private static final int LAYOUT_FRAGMENTMENEW = 96;

  private static final int LAYOUT_FRAGMENTMICINVITE = 97;

  private static final int LAYOUT_FRAGMENTPHONESTEP2 = 98;

  private static final int LAYOUT_FRAGMENTSEARCHCITY = 99;

  /**
   * (100 - 1) / 50 = 1, the last id handled by createBindingGroup1.
   */
  private static final int LAYOUT_FRAGMENTSEARCHUSER = 100;

  /**
   * (101 - 1) / 50 = 2 starts the createBindingGroup2 block.
   */
  private static final int LAYOUT_FRAGMENTSPLITROOMTASK = 101;

  private static final int LAYOUT_FRAGMENTSTICKERTEMPLATE = 102;

  private static final int LAYOUT_FRAGMENTSUGGESTFOLLOW = 103;

  private static final int LAYOUT_FRAGMENTTASKACTIVE = 104;

  private static final int LAYOUT_FRAGMENTTASKTOTAL = 105;

  private static final int LAYOUT_FRAGMENTUPLEVELREWARD = 106;

  private static final int LAYOUT_FRAGMENTVIPSEAT = 107;

  private static final int LAYOUT_FRAGMENTVOICE = 108;

  private static final int LAYOUT_FRAGMENTVOICEANCHORLIST = 109;

  private static final int LAYOUT_FRAGMENTVOICEANCHORROOM = 110;

  private static final int LAYOUT_FRAGMENTVOICETALK = 111;

  /**
   * Third View-array layout. It is wrapped in a one-element array in createBindingGroup2 and taken
   * as a whole array in the View[] overload.
   */
  private static final int LAYOUT_GIFTTABVIEWPAGER = 112;

  private static final int LAYOUT_GRAPEHOTANCHORFRAGMENT = 113;

  private static final int LAYOUT_GRAPEHOTANCHORLISTITEM = 114;

  private static final int LAYOUT_GRAPEITEMMULTIPLAYERVIDEO = 115;

  private static final int LAYOUT_GUARDMELISTITEM = 116;

  private static final int LAYOUT_GUIDESEQUENCEVIEW = 117;

  private static final int LAYOUT_HOMEACTIVITY = 118;

  private static final int LAYOUT_HOMEFRAGMENT = 119;

  private static final int LAYOUT_HOMETOOLBARLAYOUT = 120;

  private static final int LAYOUT_HORIZONTALPADDINGLINE = 121;

  private static final int LAYOUT_HOTADLISTITEM = 122;

  private static final int LAYOUT_HOTANCHORFRAGMENT = 123;

  private static final int LAYOUT_HOTANCHORLISTITEM = 124;

  private static final int LAYOUT_HOTANCHORLISTTOPITEM = 125;

  private static final int LAYOUT_HOTGAMELISTITEM = 126;

  private static final int LAYOUT_HOTRECANCHORVIEW = 127;

  private static final int LAYOUT_HOTRECANCHORVIEWWANFENG = 128;

  private static final int LAYOUT_HOTTABLISTITEM = 129;

  private static final int LAYOUT_INCLUDEDRAWLOTTERY = 130;

  private static final int LAYOUT_INCLUDEFILTERBLUR = 131;

  private static final int LAYOUT_INCLUDELOTTERYPROGRESS = 132;

  private static final int LAYOUT_INCLUDELOTTERYTYPE1 = 133;

  private static final int LAYOUT_INCLUDELOTTERYTYPE2 = 134;

  private static final int LAYOUT_INCLUDESVGAHEADLAYOUT = 135;

  /**
   * Fourth View-array layout, also in block 2, since (136 - 1) / 50 = 2.
   */
  private static final int LAYOUT_INLANDMESHOPVIP = 136;

  private static final int LAYOUT_INTERACTIONLOTTERYFRAGMENT = 137;

  private static final int LAYOUT_ITEMADANCHOR = 138;

  private static final int LAYOUT_ITEMBANNERHEAD = 139;

  private static final int LAYOUT_ITEMBANNERLOTTERY = 140;

  private static final int LAYOUT_ITEMBLINDBOXDRAWGIFT = 141;

  private static final int LAYOUT_ITEMBLINDBOXDRAWGIFTNEW = 142;

  private static final int LAYOUT_ITEMBLINDBOXGIFT = 143;

  private static final int LAYOUT_ITEMBLINDBOXGIFTNEW = 144;

  private static final int LAYOUT_ITEMBOTTOMSELECTTEXT = 145;

  private static final int LAYOUT_ITEMCHATGUARD = 146;

  private static final int LAYOUT_ITEMCHATROOMANCHOR = 147;

  private static final int LAYOUT_ITEMCHATROOMMANAGER = 148;

  private static final int LAYOUT_ITEMCHATROOMNOTICE = 149;

  /**
   * (150 - 1) / 50 = 2, the last id of createBindingGroup2.
   */
  private static final int LAYOUT_ITEMDRAWER = 150;

  /**
   * (151 - 1) / 50 = 3 starts createBindingGroup3.
   */
  private static final int LAYOUT_ITEMEMPTY = 151;

  private static final int LAYOUT_ITEMFANSGROUP = 152;

  private static final int LAYOUT_ITEMFANSMEDAL = 153;

  private static final int LAYOUT_ITEMFOLLOWPUSHANCHOR = 154;

  private static final int LAYOUT_ITEMFRIEND = 155;

  private static final int LAYOUT_ITEMGIFT = 156;

  private static final int LAYOUT_ITEMGIFTANCHOR = 157;

  private static final int LAYOUT_ITEMGIFTPACKAGE = 158;

  private static final int LAYOUT_ITEMIMMESSAGECHAT = 159;

  private static final int LAYOUT_ITEMLISTROAM = 160;

  private static final int LAYOUT_ITEMLIVEROOMMANAGER = 161;

  private static final int LAYOUT_ITEMLIVEROOMMANAGERHEAD = 162;

  private static final int LAYOUT_ITEMLOTTERY = 163;

  private static final int LAYOUT_ITEMLOTTERYLIST = 164;

  private static final int LAYOUT_ITEMLOTTERYMANAGER = 165;

  private static final int LAYOUT_ITEMMEFRAGMENT = 166;

  private static final int LAYOUT_ITEMMEGRAPEFRAGMENT = 167;

  private static final int LAYOUT_ITEMMESHOP = 168;

  private static final int LAYOUT_ITEMMESSAGEREDGIVE = 169;

  private static final int LAYOUT_ITEMMESSAGEREDGRAB = 170;

  private static final int LAYOUT_ITEMMESSAGEVIP = 171;

  private static final int LAYOUT_ITEMMULTISELECTGIFT = 172;

  private static final int LAYOUT_ITEMMULTIPLAYERVIDEO = 173;

  private static final int LAYOUT_ITEMPICTURECARD = 174;

  private static final int LAYOUT_ITEMPICTUREPREVIEW = 175;

  private static final int LAYOUT_ITEMPICTURESELECT = 176;

  private static final int LAYOUT_ITEMPKCONTRI = 177;

  private static final int LAYOUT_ITEMRECHARGE = 178;

  private static final int LAYOUT_ITEMRECOMMEND = 179;

  private static final int LAYOUT_ITEMRECYCLEMESSAGE = 180;

  private static final int LAYOUT_ITEMRECYCLEMESSAGEVIPSHORT = 181;

  private static final int LAYOUT_ITEMREDPACKETMEMBER = 182;

  private static final int LAYOUT_ITEMREDPACKETRANK = 183;

  private static final int LAYOUT_ITEMROOMFUNCTION = 184;

  private static final int LAYOUT_ITEMROOMMANAGER = 185;

  private static final int LAYOUT_ITEMSEARCH = 186;

  private static final int LAYOUT_ITEMSEARCHANCHOR = 187;

  private static final int LAYOUT_ITEMSELECTGIFTROOM = 188;

  private static final int LAYOUT_ITEMSELECTGIFTROOM2 = 189;

  private static final int LAYOUT_ITEMSETTINGMANAGER = 190;

  private static final int LAYOUT_ITEMSTICKERTEMPLATE = 191;

  private static final int LAYOUT_ITEMSUGGESTFOLLOW = 192;

  private static final int LAYOUT_ITEMSWITCHACCOUNT = 193;

  private static final int LAYOUT_ITEMSWITCHSEND = 194;

  private static final int LAYOUT_ITEMTASKACITVE = 195;

  private static final int LAYOUT_ITEMTASKSIGN = 196;

  private static final int LAYOUT_ITEMTEXTIMAGE = 197;

  private static final int LAYOUT_ITEMTHEMESELECTOR = 198;

  private static final int LAYOUT_ITEMUPPERWHEAT = 199;

  /**
   * (200 - 1) / 50 = 3, the last id handled by createBindingGroup3.
   */
  private static final int LAYOUT_ITEMUPPERWHEATVOICE = 200;

  /**
   * (201 - 1) / 50 = 4 starts createBindingGroup4.
   */
  private static final int LAYOUT_ITEMUSERLOGININFO = 201;

  private static final int LAYOUT_ITEMVIDEOANCHORVIEW = 202;

  private static final int LAYOUT_ITEMVIPSEAT = 203;

  private static final int LAYOUT_ITEMVIPUSER = 204;

  private static final int LAYOUT_ITEMVOICEANCHORLIST = 205;

  private static final int LAYOUT_ITEMVOICEROOM = 206;

  private static final int LAYOUT_ITEMVOICEROOMGAME = 207;

  private static final int LAYOUT_ITEMVOICESTARANCHOR = 208;

  private static final int LAYOUT_LAYOUTACCOUNTLOGOUT = 209;

  private static final int LAYOUT_LAYOUTADITEM = 210;

  private static final int LAYOUT_LAYOUTBANNERROOMACT = 211;

  private static final int LAYOUT_LAYOUTBANNERROOMACTVOICE = 212;

  private static final int LAYOUT_LAYOUTGIFTROOMMORESETTING = 213;

  private static final int LAYOUT_LAYOUTGUARDADD = 214;

  private static final int LAYOUT_LAYOUTGUARDSTAR = 215;

  private static final int LAYOUT_LAYOUTGUARDUSER = 216;

  private static final int LAYOUT_LAYOUTINPUT = 217;

  /**
   * Fifth View-array layout, handled in block 4 and in the View[] overload.
   */
  private static final int LAYOUT_LAYOUTLOGINAGREE = 218;

  private static final int LAYOUT_LAYOUTSYSTEMMESSAGE = 219;

  private static final int LAYOUT_LAYOUTVSWEB = 220;

  private static final int LAYOUT_LAYOUTWEBVIEW = 221;

  private static final int LAYOUT_LIVEBROADCASTFRAGMENT = 222;

  private static final int LAYOUT_LOCATIONLISTFRAGMENT = 223;

  /**
   * One internal id covers three tagged variants of login_module_layout. createBindingGroup4 picks
   * one of three binding classes by tag. LayoutIdMap maps all three tags back to the same R.layout
   * id.
   */
  private static final int LAYOUT_LOGINMODULELAYOUT = 224;

  private static final int LAYOUT_LOTTERYCENTERITEM = 225;

  private static final int LAYOUT_LOTTERYRECORDITEM = 226;

  private static final int LAYOUT_LOTTERYRSTFRAGMENT = 227;

  private static final int LAYOUT_MAINFRAGMENT = 228;

  private static final int LAYOUT_MEFANSACTIVITY = 229;

  private static final int LAYOUT_MEFOLLOWACTIVITY = 230;

  private static final int LAYOUT_MEFOLLOWLISTITEM = 231;

  private static final int LAYOUT_MEGUARDLISTITEM = 232;

  private static final int LAYOUT_MOUNTSDF = 233;

  private static final int LAYOUT_MULTIPLAYLISTFRAGMENT = 234;

  /**
   * Sixth and last View-array layout. (235 - 1) / 50 = 4 places it in createBindingGroup4.
   */
  private static final int LAYOUT_PACKAGEVIEWPAGER = 235;

  private static final int LAYOUT_PHONEBINDFRAGMENT = 236;

  private static final int LAYOUT_PKFOLLOWANCHORITEMLAYOUT = 237;

  private static final int LAYOUT_PKFOLLOWANCHORLAYOUT = 238;

  private static final int LAYOUT_PKPUNISH = 239;

  private static final int LAYOUT_PKSUCCESS = 240;

  private static final int LAYOUT_PKUSERCONTRIBUTIONACTIVITY = 241;

  private static final int LAYOUT_PUBLICANCHORPREVIEWVIEW = 242;

  private static final int LAYOUT_RANKSLIDEITEM = 243;

  private static final int LAYOUT_RECHARGELOTTERYFRAGMENT = 244;

  private static final int LAYOUT_ROOMCARDDF = 245;

  private static final int LAYOUT_ROOMINPUTCHAT = 246;

  private static final int LAYOUT_ROOMTASKITEMLAYOUT = 247;

  private static final int LAYOUT_ROOMTASKITEMSIGN = 248;

  private static final int LAYOUT_ROOMTASKITEMTITLE = 249;

  /**
   * (250 - 1) / 50 = 4, the last id of createBindingGroup4.
   */
  private static final int LAYOUT_RVGUESTLAYOUT = 250;

  /**
   * (251 - 1) / 50 = 5 starts the final block.
   */
  private static final int LAYOUT_SAMEITEMLIST = 251;

  private static final int LAYOUT_SAMELISTFRAGMENT = 252;

  private static final int LAYOUT_SELECTCHATITEMLIST = 253;

  private static final int LAYOUT_SENDGIFTLOTTERYFRAGMENT = 254;

  private static final int LAYOUT_SVGAANIMFRAGMENT = 255;

  private static final int LAYOUT_SVGAANIMFRAGMENTVIDEOCHAT = 256;

  private static final int LAYOUT_USERCARDDF = 257;

  private static final int LAYOUT_USERCENTERACTIVITY = 258;

  private static final int LAYOUT_USERDETAILFRAGMENT = 259;

  private static final int LAYOUT_VIDEOFRAGMENT = 260;

  private static final int LAYOUT_VIEWHOMEBARRAGECONTROL = 261;

  private static final int LAYOUT_VIEWMODIFYSEXINFORMATION = 262;

  private static final int LAYOUT_VIEWREDACTIVEINPUT = 263;

  private static final int LAYOUT_VIEWROOMGIFTPANEL = 264;

  private static final int LAYOUT_VIEWSEARCHNORESULT = 265;

  private static final int LAYOUT_VIEWSUPERTUBEKIT = 266;

  private static final int LAYOUT_VIPDF = 267;

  private static final int LAYOUT_VOICEEMPTY = 268;

  private static final int LAYOUT_VOICELISTFRAGMENT = 269;

  private static final int LAYOUT_VOICEPASSWORDVERFY = 270;

  private static final int LAYOUT_VOICEPWVIEW = 271;

  private static final int LAYOUT_VOICETALK = 272;

  private static final int LAYOUT_WAISTHOTANCHORFRAGMENT = 273;

  private static final int LAYOUT_WANFENGHOTANCHORFRAGMENT = 274;

  private static final int LAYOUT_WATCHENDFRAGMENT = 275;

  /**
   * Highest id: (276 - 1) / 50 = 5. createBindingGroup5 is therefore the last group, and it holds
   * only 26 ids, 251 to 276.
   */
  private static final int LAYOUT_WATERHOTANCHORFRAGMENT = 276;

  /**
   * Keys are R.layout resource ids and values are the internal ids above. The capacity of 276
   * matches the number of puts in the static block, one per layout; the three login_module_layout
   * variants share one resource id, so they need only one put.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(276);

  static {
    // Filled once when the class initializes, before any getDataBinder call can read it. If a
    // layout is missing here, getDataBinder returns null for it even when a binding class exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.active_center_fragment, LAYOUT_ACTIVECENTERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.activity_chat_room_manager_list, LAYOUT_ACTIVITYCHATROOMMANAGERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.activity_create_lottery, LAYOUT_ACTIVITYCREATELOTTERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.activity_draw_lottery, LAYOUT_ACTIVITYDRAWLOTTERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.activity_effect_setting, LAYOUT_ACTIVITYEFFECTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.activity_fans_guard, LAYOUT_ACTIVITYFANSGUARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.activity_fans_medal, LAYOUT_ACTIVITYFANSMEDAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.activity_live_push_setting, LAYOUT_ACTIVITYLIVEPUSHSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.activity_live_room_manager, LAYOUT_ACTIVITYLIVEROOMMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.activity_lottery_center, LAYOUT_ACTIVITYLOTTERYCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.activity_lottery_info, LAYOUT_ACTIVITYLOTTERYINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.activity_lottery_list, LAYOUT_ACTIVITYLOTTERYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.activity_lottery_record, LAYOUT_ACTIVITYLOTTERYRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.activity_me_guard, LAYOUT_ACTIVITYMEGUARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.activity_message_content, LAYOUT_ACTIVITYMESSAGECONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.activity_my_lottery_manager, LAYOUT_ACTIVITYMYLOTTERYMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.activity_recharge_new, LAYOUT_ACTIVITYRECHARGENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.activity_room_edit, LAYOUT_ACTIVITYROOMEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.activity_room_pictures, LAYOUT_ACTIVITYROOMPICTURES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.activity_room_setting, LAYOUT_ACTIVITYROOMSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.activity_room_theme, LAYOUT_ACTIVITYROOMTHEME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.activity_security_privacy, LAYOUT_ACTIVITYSECURITYPRIVACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.activity_switch_account, LAYOUT_ACTIVITYSWITCHACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.activity_user_hide_setting, LAYOUT_ACTIVITYUSERHIDESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.activity_voice_room_setting, LAYOUT_ACTIVITYVOICEROOMSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.anchor_detail_head_layout, LAYOUT_ANCHORDETAILHEADLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.beauty_layout, LAYOUT_BEAUTYLAYOUT);
    // beauty_setting gets 29, one of the six layouts whose binding is built from a View array.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.beauty_setting, LAYOUT_BEAUTYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.campaign_item_fragment, LAYOUT_CAMPAIGNITEMFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.chat_bottom_handle, LAYOUT_CHATBOTTOMHANDLE);
    // chat_room_anchor_view gets 32, another View-array layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.chat_room_anchor_view, LAYOUT_CHATROOMANCHORVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.df_cancel_lock_room_df, LAYOUT_DFCANCELLOCKROOMDF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.df_chat_room_set_time, LAYOUT_DFCHATROOMSETTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.df_gift_room_add_time, LAYOUT_DFGIFTROOMADDTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.df_gift_room_anchor_select, LAYOUT_DFGIFTROOMANCHORSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.df_gift_room_user_send, LAYOUT_DFGIFTROOMUSERSEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.df_open_play, LAYOUT_DFOPENPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.df_voice_room_game, LAYOUT_DFVOICEROOMGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.dialog_blessing_bag_fail, LAYOUT_DIALOGBLESSINGBAGFAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.dialog_blessing_bag_success, LAYOUT_DIALOGBLESSINGBAGSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.dialog_blind_box, LAYOUT_DIALOGBLINDBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.dialog_blind_box_drawe, LAYOUT_DIALOGBLINDBOXDRAWE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.dialog_blind_box_drawe_new, LAYOUT_DIALOGBLINDBOXDRAWENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.dialog_blind_box_new, LAYOUT_DIALOGBLINDBOXNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.dialog_bottom_selector, LAYOUT_DIALOGBOTTOMSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.dialog_chat_room_notice, LAYOUT_DIALOGCHATROOMNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.dialog_free_up, LAYOUT_DIALOGFREEUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.dialog_join_fans_group, LAYOUT_DIALOGJOINFANSGROUP);
    // dialog_picture_preview gets 50, the final id of group 0; the next put starts group 1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.dialog_picture_preview, LAYOUT_DIALOGPICTUREPREVIEW);
    // dialog_poke_anchor gets 51, where (51 - 1) / 50 first reaches 1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.dialog_poke_anchor, LAYOUT_DIALOGPOKEANCHOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.dialog_pre_red_packet, LAYOUT_DIALOGPREREDPACKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.dialog_red_active, LAYOUT_DIALOGREDACTIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.dialog_red_packet_cover, LAYOUT_DIALOGREDPACKETCOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.dialog_red_packet_receive, LAYOUT_DIALOGREDPACKETRECEIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.dialog_room_tourist_tip, LAYOUT_DIALOGROOMTOURISTTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.dialog_room_wx_public_number, LAYOUT_DIALOGROOMWXPUBLICNUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.dialog_splash_tip_df, LAYOUT_DIALOGSPLASHTIPDF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.dialog_tourist_bind_account, LAYOUT_DIALOGTOURISTBINDACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.dialog_tourist_guide, LAYOUT_DIALOGTOURISTGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.dialog_upperwheat, LAYOUT_DIALOGUPPERWHEAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.dialog_upperwheat_voice, LAYOUT_DIALOGUPPERWHEATVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.dialog_user_info_more, LAYOUT_DIALOGUSERINFOMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.dialog_voice_invite_audio, LAYOUT_DIALOGVOICEINVITEAUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.dialog_voice_room_notice, LAYOUT_DIALOGVOICEROOMNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.discovery_fragment, LAYOUT_DISCOVERYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.emoji_list_item, LAYOUT_EMOJILISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.emoji_panel_df, LAYOUT_EMOJIPANELDF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.find_rank_item, LAYOUT_FINDRANKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.five_hundred_lottery_fragment, LAYOUT_FIVEHUNDREDLOTTERYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.follow_anchor_list_item, LAYOUT_FOLLOWANCHORLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.follow_fragment, LAYOUT_FOLLOWFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.fragment_account_logout, LAYOUT_FRAGMENTACCOUNTLOGOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.fragment_account_safe, LAYOUT_FRAGMENTACCOUNTSAFE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.fragment_audience, LAYOUT_FRAGMENTAUDIENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.fragment_confirm_dialog, LAYOUT_FRAGMENTCONFIRMDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.fragment_edit_password, LAYOUT_FRAGMENTEDITPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.fragment_edit_profile, LAYOUT_FRAGMENTEDITPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.fragment_end_live_new, LAYOUT_FRAGMENTENDLIVENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.fragment_exit_follow, LAYOUT_FRAGMENTEXITFOLLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.fragment_fans_group_member, LAYOUT_FRAGMENTFANSGROUPMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.fragment_filter_setting, LAYOUT_FRAGMENTFILTERSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.fragment_forget_password, LAYOUT_FRAGMENTFORGETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.fragment_guard_me, LAYOUT_FRAGMENTGUARDME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.fragment_im_home_message, LAYOUT_FRAGMENTIMHOMEMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.fragment_join_fansgroup, LAYOUT_FRAGMENTJOINFANSGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.fragment_join_lottery, LAYOUT_FRAGMENTJOINLOTTERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.fragment_live_preview, LAYOUT_FRAGMENTLIVEPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.fragment_login_normal, LAYOUT_FRAGMENTLOGINNORMAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.fragment_login_verify_code, LAYOUT_FRAGMENTLOGINVERIFYCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.fragment_logout_checking, LAYOUT_FRAGMENTLOGOUTCHECKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.fragment_lottery_detail, LAYOUT_FRAGMENTLOTTERYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.fragment_lottery_draw, LAYOUT_FRAGMENTLOTTERYDRAW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.fragment_man_made_auth_finish, LAYOUT_FRAGMENTMANMADEAUTHFINISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.fragment_me_guard, LAYOUT_FRAGMENTMEGUARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.fragment_me_new, LAYOUT_FRAGMENTMENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.fragment_mic_invite, LAYOUT_FRAGMENTMICINVITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.fragment_phone_step2, LAYOUT_FRAGMENTPHONESTEP2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.fragment_search_city, LAYOUT_FRAGMENTSEARCHCITY);
    // fragment_search_user gets 100, closing group 1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.fragment_search_user, LAYOUT_FRAGMENTSEARCHUSER);
    // fragment_split_room_task gets 101, opening group 2.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.fragment_split_room_task, LAYOUT_FRAGMENTSPLITROOMTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.fragment_sticker_template, LAYOUT_FRAGMENTSTICKERTEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.fragment_suggest_follow, LAYOUT_FRAGMENTSUGGESTFOLLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.fragment_task_active, LAYOUT_FRAGMENTTASKACTIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.fragment_task_total, LAYOUT_FRAGMENTTASKTOTAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.fragment_uplevel_reward, LAYOUT_FRAGMENTUPLEVELREWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.fragment_vip_seat, LAYOUT_FRAGMENTVIPSEAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.fragment_voice, LAYOUT_FRAGMENTVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.fragment_voice_anchor_list, LAYOUT_FRAGMENTVOICEANCHORLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.fragment_voice_anchor_room, LAYOUT_FRAGMENTVOICEANCHORROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.fragment_voice_talk, LAYOUT_FRAGMENTVOICETALK);
    // gift_tab_viewpager gets 112, a View-array layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.gift_tab_viewpager, LAYOUT_GIFTTABVIEWPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.grape_hot_anchor_fragment, LAYOUT_GRAPEHOTANCHORFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.grape_hot_anchor_list_item, LAYOUT_GRAPEHOTANCHORLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.grape_item_multiplayer_video, LAYOUT_GRAPEITEMMULTIPLAYERVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.guard_me_list_item, LAYOUT_GUARDMELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.guide_sequence_view, LAYOUT_GUIDESEQUENCEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.home_activity, LAYOUT_HOMEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.home_fragment, LAYOUT_HOMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.home_toolbar_layout, LAYOUT_HOMETOOLBARLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.horizontal_padding_line, LAYOUT_HORIZONTALPADDINGLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.hot_ad_list_item, LAYOUT_HOTADLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.hot_anchor_fragment, LAYOUT_HOTANCHORFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.hot_anchor_list_item, LAYOUT_HOTANCHORLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.hot_anchor_list_top_item, LAYOUT_HOTANCHORLISTTOPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.hot_game_list_item, LAYOUT_HOTGAMELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.hot_rec_anchor_view, LAYOUT_HOTRECANCHORVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.hot_rec_anchor_view_wanfeng, LAYOUT_HOTRECANCHORVIEWWANFENG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.hot_tab_list_item, LAYOUT_HOTTABLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.include_draw_lottery, LAYOUT_INCLUDEDRAWLOTTERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.include_filter_blur, LAYOUT_INCLUDEFILTERBLUR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.include_lottery_progress, LAYOUT_INCLUDELOTTERYPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.include_lottery_type1, LAYOUT_INCLUDELOTTERYTYPE1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.include_lottery_type2, LAYOUT_INCLUDELOTTERYTYPE2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.include_svga_head_layout, LAYOUT_INCLUDESVGAHEADLAYOUT);
    // inland_me_shop_vip gets 136, a View-array layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.inland_me_shop_vip, LAYOUT_INLANDMESHOPVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.interaction_lottery_fragment, LAYOUT_INTERACTIONLOTTERYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.item_ad_anchor, LAYOUT_ITEMADANCHOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.item_banner_head, LAYOUT_ITEMBANNERHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.item_banner_lottery, LAYOUT_ITEMBANNERLOTTERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.item_blind_box_draw_gift, LAYOUT_ITEMBLINDBOXDRAWGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.item_blind_box_draw_gift_new, LAYOUT_ITEMBLINDBOXDRAWGIFTNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.item_blind_box_gift, LAYOUT_ITEMBLINDBOXGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.item_blind_box_gift_new, LAYOUT_ITEMBLINDBOXGIFTNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.item_bottom_select_text, LAYOUT_ITEMBOTTOMSELECTTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.item_chat_guard, LAYOUT_ITEMCHATGUARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.item_chat_room_anchor, LAYOUT_ITEMCHATROOMANCHOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.item_chat_room_manager, LAYOUT_ITEMCHATROOMMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.item_chat_room_notice, LAYOUT_ITEMCHATROOMNOTICE);
    // item_drawer gets 150, closing group 2.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.item_drawer, LAYOUT_ITEMDRAWER);
    // item_empty gets 151, opening group 3.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.item_empty, LAYOUT_ITEMEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.item_fans_group, LAYOUT_ITEMFANSGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.item_fans_medal, LAYOUT_ITEMFANSMEDAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.item_follow_push_anchor, LAYOUT_ITEMFOLLOWPUSHANCHOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.item_friend, LAYOUT_ITEMFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.item_gift, LAYOUT_ITEMGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.item_gift_anchor, LAYOUT_ITEMGIFTANCHOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.item_gift_package, LAYOUT_ITEMGIFTPACKAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.item_im_message_chat, LAYOUT_ITEMIMMESSAGECHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.item_list_roam, LAYOUT_ITEMLISTROAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.item_live_room_manager, LAYOUT_ITEMLIVEROOMMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.item_live_room_manager_head, LAYOUT_ITEMLIVEROOMMANAGERHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.item_lottery, LAYOUT_ITEMLOTTERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.item_lottery_list, LAYOUT_ITEMLOTTERYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.item_lottery_manager, LAYOUT_ITEMLOTTERYMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.item_me_fragment, LAYOUT_ITEMMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.item_me_grape_fragment, LAYOUT_ITEMMEGRAPEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.item_me_shop, LAYOUT_ITEMMESHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.item_message_red_give, LAYOUT_ITEMMESSAGEREDGIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.item_message_red_grab, LAYOUT_ITEMMESSAGEREDGRAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.item_message_vip, LAYOUT_ITEMMESSAGEVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.item_multi_select_gift, LAYOUT_ITEMMULTISELECTGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.item_multiplayer_video, LAYOUT_ITEMMULTIPLAYERVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.item_picture_card, LAYOUT_ITEMPICTURECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.item_picture_preview, LAYOUT_ITEMPICTUREPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.item_picture_select, LAYOUT_ITEMPICTURESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.item_pk_contri, LAYOUT_ITEMPKCONTRI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.item_recharge, LAYOUT_ITEMRECHARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.item_recommend, LAYOUT_ITEMRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.item_recycle_message, LAYOUT_ITEMRECYCLEMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.item_recycle_message_vipshort, LAYOUT_ITEMRECYCLEMESSAGEVIPSHORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.item_red_packet_member, LAYOUT_ITEMREDPACKETMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.item_red_packet_rank, LAYOUT_ITEMREDPACKETRANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.item_room_function, LAYOUT_ITEMROOMFUNCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.item_room_manager, LAYOUT_ITEMROOMMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.item_search, LAYOUT_ITEMSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.item_search_anchor, LAYOUT_ITEMSEARCHANCHOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.item_select_gift_room, LAYOUT_ITEMSELECTGIFTROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.item_select_gift_room_2, LAYOUT_ITEMSELECTGIFTROOM2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.item_setting_manager, LAYOUT_ITEMSETTINGMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.item_sticker_template, LAYOUT_ITEMSTICKERTEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.item_suggest_follow, LAYOUT_ITEMSUGGESTFOLLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.item_switch_account, LAYOUT_ITEMSWITCHACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.item_switch_send, LAYOUT_ITEMSWITCHSEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.item_task_acitve, LAYOUT_ITEMTASKACITVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.item_task_sign, LAYOUT_ITEMTASKSIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.item_text_image, LAYOUT_ITEMTEXTIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.item_theme_selector, LAYOUT_ITEMTHEMESELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.item_upper_wheat, LAYOUT_ITEMUPPERWHEAT);
    // item_upper_wheat_voice gets 200, closing group 3.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.item_upper_wheat_voice, LAYOUT_ITEMUPPERWHEATVOICE);
    // item_user_login_info gets 201, opening group 4.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.item_user_login_info, LAYOUT_ITEMUSERLOGININFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.item_video_anchor_view, LAYOUT_ITEMVIDEOANCHORVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.item_vip_seat, LAYOUT_ITEMVIPSEAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.item_vip_user, LAYOUT_ITEMVIPUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.item_voice_anchor_list, LAYOUT_ITEMVOICEANCHORLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.item_voice_room, LAYOUT_ITEMVOICEROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.item_voice_room_game, LAYOUT_ITEMVOICEROOMGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.item_voice_star_anchor, LAYOUT_ITEMVOICESTARANCHOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.layout_account_logout, LAYOUT_LAYOUTACCOUNTLOGOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.layout_ad_item, LAYOUT_LAYOUTADITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.layout_banner_room_act, LAYOUT_LAYOUTBANNERROOMACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.layout_banner_room_act_voice, LAYOUT_LAYOUTBANNERROOMACTVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.layout_gift_room_more_setting, LAYOUT_LAYOUTGIFTROOMMORESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.layout_guard_add, LAYOUT_LAYOUTGUARDADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.layout_guard_star, LAYOUT_LAYOUTGUARDSTAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.layout_guard_user, LAYOUT_LAYOUTGUARDUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.layout_input, LAYOUT_LAYOUTINPUT);
    // layout_login_agree gets 218, a View-array layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.layout_login_agree, LAYOUT_LAYOUTLOGINAGREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.layout_system_message, LAYOUT_LAYOUTSYSTEMMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.layout_vs_web, LAYOUT_LAYOUTVSWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.layout_webview, LAYOUT_LAYOUTWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.live_broadcast_fragment, LAYOUT_LIVEBROADCASTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.location_list_fragment, LAYOUT_LOCATIONLISTFRAGMENT);
    // Only one put exists for login_module_layout. Its three variants share this resource id, so
    // the view's tag, not the id, decides which binding class is built.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.login_module_layout, LAYOUT_LOGINMODULELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.lottery_center_item, LAYOUT_LOTTERYCENTERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.lottery_record_item, LAYOUT_LOTTERYRECORDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.lottery_rst_fragment, LAYOUT_LOTTERYRSTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.main_fragment, LAYOUT_MAINFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.me_fans_activity, LAYOUT_MEFANSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.me_follow_activity, LAYOUT_MEFOLLOWACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.me_follow_list_item, LAYOUT_MEFOLLOWLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.me_guard_list_item, LAYOUT_MEGUARDLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.mounts_df, LAYOUT_MOUNTSDF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.multiplay_list_fragment, LAYOUT_MULTIPLAYLISTFRAGMENT);
    // package_viewpager gets 235, the last of the View-array layouts.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.package_viewpager, LAYOUT_PACKAGEVIEWPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.phone_bind_fragment, LAYOUT_PHONEBINDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.pk_follow_anchor_item_layout, LAYOUT_PKFOLLOWANCHORITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.pk_follow_anchor_layout, LAYOUT_PKFOLLOWANCHORLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.pk_punish, LAYOUT_PKPUNISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.pk_success, LAYOUT_PKSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.pk_user_contribution_activity, LAYOUT_PKUSERCONTRIBUTIONACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.public_anchor_preview_view, LAYOUT_PUBLICANCHORPREVIEWVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.rank_slide_item, LAYOUT_RANKSLIDEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.recharge_lottery_fragment, LAYOUT_RECHARGELOTTERYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.room_card_df, LAYOUT_ROOMCARDDF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.room_input_chat, LAYOUT_ROOMINPUTCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.room_task_item_layout, LAYOUT_ROOMTASKITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.room_task_item_sign, LAYOUT_ROOMTASKITEMSIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.room_task_item_title, LAYOUT_ROOMTASKITEMTITLE);
    // rv_guest_layout gets 250, closing group 4.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.rv_guest_layout, LAYOUT_RVGUESTLAYOUT);
    // same_item_list gets 251, opening group 5.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.same_item_list, LAYOUT_SAMEITEMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.same_list_fragment, LAYOUT_SAMELISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.select_chat_item_list, LAYOUT_SELECTCHATITEMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.send_gift_lottery_fragment, LAYOUT_SENDGIFTLOTTERYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.svga_anim_fragment, LAYOUT_SVGAANIMFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.svga_anim_fragment_video_chat, LAYOUT_SVGAANIMFRAGMENTVIDEOCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.user_card_df, LAYOUT_USERCARDDF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.user_center_activity, LAYOUT_USERCENTERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.user_detail_fragment, LAYOUT_USERDETAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.video_fragment, LAYOUT_VIDEOFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.view_home_barrage_control, LAYOUT_VIEWHOMEBARRAGECONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.view_modify_sex_information, LAYOUT_VIEWMODIFYSEXINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.view_red_active_input, LAYOUT_VIEWREDACTIVEINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.view_room_gift_panel, LAYOUT_VIEWROOMGIFTPANEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.view_search_no_result, LAYOUT_VIEWSEARCHNORESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.view_supertube_kit, LAYOUT_VIEWSUPERTUBEKIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.vip_df, LAYOUT_VIPDF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.voice_empty, LAYOUT_VOICEEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.voice_list_fragment, LAYOUT_VOICELISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.voice_password_verfy, LAYOUT_VOICEPASSWORDVERFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.voice_pw_view, LAYOUT_VOICEPWVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.voice_talk, LAYOUT_VOICETALK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.waist_hot_anchor_fragment, LAYOUT_WAISTHOTANCHORFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.wanfeng_hot_anchor_fragment, LAYOUT_WANFENGHOTANCHORFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.watch_end_fragment, LAYOUT_WATCHENDFRAGMENT);
    // Last of 276 puts. Its value, 276, is the largest id and bounds groupIndex at 5.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.water_hot_anchor_fragment, LAYOUT_WATERHOTANCHORFRAGMENT);
  }

  /**
   * Builds bindings for internal ids 1 to 50. internalId selects the layout, and tag must equal
   * that layout's exact tag string, which ends in _0. A match returns a new binding over the view;
   * a mismatch throws IllegalArgumentException naming the received tag. An id outside 1 to 50
   * falls through to null.
   */
  private final ViewDataBinding createBindingGroup0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // internalId is never 0 here, because getDataBinder only calls in after checking that the
    // lookup result is positive.
    switch(internalId) {
      // Id 1, from R.layout.active_center_fragment; (1 - 1) / 50 = 0 routes it to this group.
      case  LAYOUT_ACTIVECENTERFRAGMENT: {
        // equals is called on the literal, so a tag of another type simply compares false and
        // reaches the throw instead of failing with a cast error.
        if ("layout/active_center_fragment_0".equals(tag)) {
          return new ActiveCenterFragmentBindingImpl(component, view);
        }
        // The message appends the received tag, so a wrong folder prefix or a missing _0 suffix
        // shows directly; for a non-String tag its toString supplies the text.
        throw new IllegalArgumentException("The tag for active_center_fragment is invalid. Received: " + tag);
      }
      // Id 2, from R.layout.activity_chat_room_manager_list; (2 - 1) / 50 = 0 keeps it in group 0.
      case  LAYOUT_ACTIVITYCHATROOMMANAGERLIST: {
        if ("layout/activity_chat_room_manager_list_0".equals(tag)) {
          return new ActivityChatRoomManagerListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_chat_room_manager_list is invalid. Received: " + tag);
      }
      // Id 3, from R.layout.activity_create_lottery; group (3 - 1) / 50 = 0. Only its _0 tag
      // builds the binding.
      case  LAYOUT_ACTIVITYCREATELOTTERY: {
        if ("layout/activity_create_lottery_0".equals(tag)) {
          return new ActivityCreateLotteryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_create_lottery is invalid. Received: " + tag);
      }
      // Id 4, from R.layout.activity_draw_lottery; (4 - 1) / 50 = 0 sends it here, and any other
      // tag throws.
      case  LAYOUT_ACTIVITYDRAWLOTTERY: {
        if ("layout/activity_draw_lottery_0".equals(tag)) {
          return new ActivityDrawLotteryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_draw_lottery is invalid. Received: " + tag);
      }
      // Id 5, from R.layout.activity_effect_setting; group 0 by (5 - 1) / 50.
      case  LAYOUT_ACTIVITYEFFECTSETTING: {
        if ("layout/activity_effect_setting_0".equals(tag)) {
          return new ActivityEffectSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_effect_setting is invalid. Received: " + tag);
      }
      // Id 6, from R.layout.activity_fans_guard; (6 - 1) / 50 = 0. A matching tag yields a
      // single-view binding.
      case  LAYOUT_ACTIVITYFANSGUARD: {
        if ("layout/activity_fans_guard_0".equals(tag)) {
          return new ActivityFansGuardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_fans_guard is invalid. Received: " + tag);
      }
      // Id 7, from R.layout.activity_fans_medal; group 0. A wrong tag ends in
      // IllegalArgumentException.
      case  LAYOUT_ACTIVITYFANSMEDAL: {
        if ("layout/activity_fans_medal_0".equals(tag)) {
          return new ActivityFansMedalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_fans_medal is invalid. Received: " + tag);
      }
      // Id 8, from R.layout.activity_live_push_setting; (8 - 1) / 50 = 0.
      case  LAYOUT_ACTIVITYLIVEPUSHSETTING: {
        if ("layout/activity_live_push_setting_0".equals(tag)) {
          return new ActivityLivePushSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_live_push_setting is invalid. Received: " + tag);
      }
      // Id 9, from R.layout.activity_live_room_manager; group 0, exact tag required.
      case  LAYOUT_ACTIVITYLIVEROOMMANAGER: {
        if ("layout/activity_live_room_manager_0".equals(tag)) {
          return new ActivityLiveRoomManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_live_room_manager is invalid. Received: " + tag);
      }
      // Id 10, from R.layout.activity_lottery_center; (10 - 1) / 50 = 0 routes it here.
      case  LAYOUT_ACTIVITYLOTTERYCENTER: {
        if ("layout/activity_lottery_center_0".equals(tag)) {
          return new ActivityLotteryCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_lottery_center is invalid. Received: " + tag);
      }
      // Id 11, from R.layout.activity_lottery_info; group 0. A mismatched tag throws with the
      // received value.
      case  LAYOUT_ACTIVITYLOTTERYINFO: {
        if ("layout/activity_lottery_info_0".equals(tag)) {
          return new ActivityLotteryInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_lottery_info is invalid. Received: " + tag);
      }
      // Id 12, from R.layout.activity_lottery_list; (12 - 1) / 50 = 0.
      case  LAYOUT_ACTIVITYLOTTERYLIST: {
        if ("layout/activity_lottery_list_0".equals(tag)) {
          return new ActivityLotteryListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_lottery_list is invalid. Received: " + tag);
      }
      // Id 13, from R.layout.activity_lottery_record; group 0, single view.
      case  LAYOUT_ACTIVITYLOTTERYRECORD: {
        if ("layout/activity_lottery_record_0".equals(tag)) {
          return new ActivityLotteryRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_lottery_record is invalid. Received: " + tag);
      }
      // Id 14, from R.layout.activity_me_guard; (14 - 1) / 50 = 0. Only its _0 tag matches.
      case  LAYOUT_ACTIVITYMEGUARD: {
        if ("layout/activity_me_guard_0".equals(tag)) {
          return new ActivityMeGuardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_me_guard is invalid. Received: " + tag);
      }
      // Id 15, from R.layout.activity_message_content; group 0.
      case  LAYOUT_ACTIVITYMESSAGECONTENT: {
        if ("layout/activity_message_content_0".equals(tag)) {
          return new ActivityMessageContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_message_content is invalid. Received: " + tag);
      }
      // Id 16, from R.layout.activity_my_lottery_manager; (16 - 1) / 50 = 0, and other tags throw.
      case  LAYOUT_ACTIVITYMYLOTTERYMANAGER: {
        if ("layout/activity_my_lottery_manager_0".equals(tag)) {
          return new ActivityMyLotteryManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_lottery_manager is invalid. Received: " + tag);
      }
      // Id 17, from R.layout.activity_recharge_new; group 0.
      case  LAYOUT_ACTIVITYRECHARGENEW: {
        if ("layout/activity_recharge_new_0".equals(tag)) {
          return new ActivityRechargeNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_recharge_new is invalid. Received: " + tag);
      }
      // Id 18, from R.layout.activity_room_edit; (18 - 1) / 50 = 0.
      case  LAYOUT_ACTIVITYROOMEDIT: {
        if ("layout/activity_room_edit_0".equals(tag)) {
          return new ActivityRoomEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_room_edit is invalid. Received: " + tag);
      }
      // Id 19, from R.layout.activity_room_pictures; group 0, exact tag required.
      case  LAYOUT_ACTIVITYROOMPICTURES: {
        if ("layout/activity_room_pictures_0".equals(tag)) {
          return new ActivityRoomPicturesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_room_pictures is invalid. Received: " + tag);
      }
      // Id 20, from R.layout.activity_room_setting; (20 - 1) / 50 = 0.
      case  LAYOUT_ACTIVITYROOMSETTING: {
        if ("layout/activity_room_setting_0".equals(tag)) {
          return new ActivityRoomSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_room_setting is invalid. Received: " + tag);
      }
      // Id 21, from R.layout.activity_room_theme; group 0. A mismatch throws
      // IllegalArgumentException.
      case  LAYOUT_ACTIVITYROOMTHEME: {
        if ("layout/activity_room_theme_0".equals(tag)) {
          return new ActivityRoomThemeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_room_theme is invalid. Received: " + tag);
      }
      // Id 22, from R.layout.activity_security_privacy; (22 - 1) / 50 = 0.
      case  LAYOUT_ACTIVITYSECURITYPRIVACY: {
        if ("layout/activity_security_privacy_0".equals(tag)) {
          return new ActivitySecurityPrivacyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_security_privacy is invalid. Received: " + tag);
      }
      // Id 23, from R.layout.activity_setting; group 0, single-view binding.
      case  LAYOUT_ACTIVITYSETTING: {
        if ("layout/activity_setting_0".equals(tag)) {
          return new ActivitySettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
      }
      // Id 24, from R.layout.activity_switch_account; (24 - 1) / 50 = 0.
      case  LAYOUT_ACTIVITYSWITCHACCOUNT: {
        if ("layout/activity_switch_account_0".equals(tag)) {
          return new ActivitySwitchAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_switch_account is invalid. Received: " + tag);
      }
      // Id 25, from R.layout.activity_user_hide_setting; group 0.
      case  LAYOUT_ACTIVITYUSERHIDESETTING: {
        if ("layout/activity_user_hide_setting_0".equals(tag)) {
          return new ActivityUserHideSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_hide_setting is invalid. Received: " + tag);
      }
      // Id 26, from R.layout.activity_voice_room_setting; (26 - 1) / 50 = 0, exact tag required.
      case  LAYOUT_ACTIVITYVOICEROOMSETTING: {
        if ("layout/activity_voice_room_setting_0".equals(tag)) {
          return new ActivityVoiceRoomSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_voice_room_setting is invalid. Received: " + tag);
      }
      // Id 27, from R.layout.anchor_detail_head_layout; group 0.
      case  LAYOUT_ANCHORDETAILHEADLAYOUT: {
        if ("layout/anchor_detail_head_layout_0".equals(tag)) {
          return new AnchorDetailHeadLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for anchor_detail_head_layout is invalid. Received: " + tag);
      }
      // Id 28, from R.layout.beauty_layout; (28 - 1) / 50 = 0. It is a single-view binding, unlike
      // its neighbour 29.
      case  LAYOUT_BEAUTYLAYOUT: {
        if ("layout/beauty_layout_0".equals(tag)) {
          return new BeautyLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for beauty_layout is invalid. Received: " + tag);
      }
      // Id 29, from R.layout.beauty_setting; group 0, and one of the View-array layouts.
      case  LAYOUT_BEAUTYSETTING: {
        if ("layout/beauty_setting_0".equals(tag)) {
          // The view is wrapped in a one-element array because this binding class's constructor
          // takes a View array. The View[] overload of getDataBinder passes its full array to the
          // same constructor.
          return new BeautySettingBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for beauty_setting is invalid. Received: " + tag);
      }
      // Id 30, from R.layout.campaign_item_fragment; (30 - 1) / 50 = 0.
      case  LAYOUT_CAMPAIGNITEMFRAGMENT: {
        if ("layout/campaign_item_fragment_0".equals(tag)) {
          return new CampaignItemFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for campaign_item_fragment is invalid. Received: " + tag);
      }
      // Id 31, from R.layout.chat_bottom_handle; group 0, single view.
      case  LAYOUT_CHATBOTTOMHANDLE: {
        if ("layout/chat_bottom_handle_0".equals(tag)) {
          return new ChatBottomHandleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_bottom_handle is invalid. Received: " + tag);
      }
      // Id 32, from R.layout.chat_room_anchor_view; (32 - 1) / 50 = 0, built from a View array.
      case  LAYOUT_CHATROOMANCHORVIEW: {
        if ("layout/chat_room_anchor_view_0".equals(tag)) {
          // Same one-element wrapping as id 29, so both getDataBinder overloads reach this
          // constructor.
          return new ChatRoomAnchorViewBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for chat_room_anchor_view is invalid. Received: " + tag);
      }
      // Id 33, from R.layout.df_cancel_lock_room_df; group 0.
      case  LAYOUT_DFCANCELLOCKROOMDF: {
        if ("layout/df_cancel_lock_room_df_0".equals(tag)) {
          return new DfCancelLockRoomDfBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for df_cancel_lock_room_df is invalid. Received: " + tag);
      }
      // Id 34, from R.layout.df_chat_room_set_time; (34 - 1) / 50 = 0.
      case  LAYOUT_DFCHATROOMSETTIME: {
        if ("layout/df_chat_room_set_time_0".equals(tag)) {
          return new DfChatRoomSetTimeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for df_chat_room_set_time is invalid. Received: " + tag);
      }
      // Id 35, from R.layout.df_gift_room_add_time; group 0. Only its _0 tag matches.
      case  LAYOUT_DFGIFTROOMADDTIME: {
        if ("layout/df_gift_room_add_time_0".equals(tag)) {
          return new DfGiftRoomAddTimeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for df_gift_room_add_time is invalid. Received: " + tag);
      }
      // Id 36, from R.layout.df_gift_room_anchor_select; (36 - 1) / 50 = 0.
      case  LAYOUT_DFGIFTROOMANCHORSELECT: {
        if ("layout/df_gift_room_anchor_select_0".equals(tag)) {
          return new DfGiftRoomAnchorSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for df_gift_room_anchor_select is invalid. Received: " + tag);
      }
      // Id 37, from R.layout.df_gift_room_user_send; group 0.
      case  LAYOUT_DFGIFTROOMUSERSEND: {
        if ("layout/df_gift_room_user_send_0".equals(tag)) {
          return new DfGiftRoomUserSendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for df_gift_room_user_send is invalid. Received: " + tag);
      }
      // Id 38, from R.layout.df_open_play; (38 - 1) / 50 = 0, and any other tag throws.
      case  LAYOUT_DFOPENPLAY: {
        if ("layout/df_open_play_0".equals(tag)) {
          return new DfOpenPlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for df_open_play is invalid. Received: " + tag);
      }
      // Id 39, from R.layout.df_voice_room_game; group 0.
      case  LAYOUT_DFVOICEROOMGAME: {
        if ("layout/df_voice_room_game_0".equals(tag)) {
          return new DfVoiceRoomGameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for df_voice_room_game is invalid. Received: " + tag);
      }
      // Id 40, from R.layout.dialog_blessing_bag_fail; (40 - 1) / 50 = 0.
      case  LAYOUT_DIALOGBLESSINGBAGFAIL: {
        if ("layout/dialog_blessing_bag_fail_0".equals(tag)) {
          return new DialogBlessingBagFailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_blessing_bag_fail is invalid. Received: " + tag);
      }
      // Id 41, from R.layout.dialog_blessing_bag_success; group 0.
      case  LAYOUT_DIALOGBLESSINGBAGSUCCESS: {
        if ("layout/dialog_blessing_bag_success_0".equals(tag)) {
          return new DialogBlessingBagSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_blessing_bag_success is invalid. Received: " + tag);
      }
      // Id 42, from R.layout.dialog_blind_box; (42 - 1) / 50 = 0. Its tag differs from 43 to 45
      // only by suffix, so the full string must match.
      case  LAYOUT_DIALOGBLINDBOX: {
        if ("layout/dialog_blind_box_0".equals(tag)) {
          return new DialogBlindBoxBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_blind_box is invalid. Received: " + tag);
      }
      // Id 43, from R.layout.dialog_blind_box_drawe; group 0.
      case  LAYOUT_DIALOGBLINDBOXDRAWE: {
        if ("layout/dialog_blind_box_drawe_0".equals(tag)) {
          return new DialogBlindBoxDraweBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_blind_box_drawe is invalid. Received: " + tag);
      }
      // Id 44, from R.layout.dialog_blind_box_drawe_new; (44 - 1) / 50 = 0.
      case  LAYOUT_DIALOGBLINDBOXDRAWENEW: {
        if ("layout/dialog_blind_box_drawe_new_0".equals(tag)) {
          return new DialogBlindBoxDraweNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_blind_box_drawe_new is invalid. Received: " + tag);
      }
      // Id 45, from R.layout.dialog_blind_box_new; group 0.
      case  LAYOUT_DIALOGBLINDBOXNEW: {
        if ("layout/dialog_blind_box_new_0".equals(tag)) {
          return new DialogBlindBoxNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_blind_box_new is invalid. Received: " + tag);
      }
      // Id 46, from R.layout.dialog_bottom_selector; (46 - 1) / 50 = 0.
      case  LAYOUT_DIALOGBOTTOMSELECTOR: {
        if ("layout/dialog_bottom_selector_0".equals(tag)) {
          return new DialogBottomSelectorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_bottom_selector is invalid. Received: " + tag);
      }
      // Id 47, from R.layout.dialog_chat_room_notice; group 0, exact tag required.
      case  LAYOUT_DIALOGCHATROOMNOTICE: {
        if ("layout/dialog_chat_room_notice_0".equals(tag)) {
          return new DialogChatRoomNoticeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_chat_room_notice is invalid. Received: " + tag);
      }
      // Id 48, from R.layout.dialog_free_up; (48 - 1) / 50 = 0.
      case  LAYOUT_DIALOGFREEUP: {
        if ("layout/dialog_free_up_0".equals(tag)) {
          return new DialogFreeUpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_free_up is invalid. Received: " + tag);
      }
      // Id 49, from R.layout.dialog_join_fans_group; group 0.
      case  LAYOUT_DIALOGJOINFANSGROUP: {
        if ("layout/dialog_join_fans_group_0".equals(tag)) {
          return new DialogJoinFansGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_join_fans_group is invalid. Received: " + tag);
      }
      // Id 50, from R.layout.dialog_picture_preview; (50 - 1) / 50 = 0, the last case of this
      // group.
      case  LAYOUT_DIALOGPICTUREPREVIEW: {
        if ("layout/dialog_picture_preview_0".equals(tag)) {
          return new DialogPicturePreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_picture_preview is invalid. Received: " + tag);
      }
    }
    // Reached only for an id outside 1 to 50. getDataBinder's (id - 1) / 50 routing keeps that
    // from happening, so in practice each call returns a binding or throws.
    return null;
  }

  /**
   * Same contract as createBindingGroup0, for internal ids 51 to 100, dialog_poke_anchor through
   * fragment_search_user. getDataBinder sends ids here when (id - 1) / 50 equals 1. None of these
   * fifty layouts use a View array, so every match builds from the single view.
   */
  private final ViewDataBinding createBindingGroup1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // The cases below must stay limited to ids 51 to 100; an id from another block would never be
    // routed here.
    switch(internalId) {
      // Id 51, from R.layout.dialog_poke_anchor; (51 - 1) / 50 = 1, the first id of this group.
      case  LAYOUT_DIALOGPOKEANCHOR: {
        if ("layout/dialog_poke_anchor_0".equals(tag)) {
          return new DialogPokeAnchorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_poke_anchor is invalid. Received: " + tag);
      }
      // Id 52, from R.layout.dialog_pre_red_packet; group 1.
      case  LAYOUT_DIALOGPREREDPACKET: {
        if ("layout/dialog_pre_red_packet_0".equals(tag)) {
          return new DialogPreRedPacketBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_pre_red_packet is invalid. Received: " + tag);
      }
      // Id 53, from R.layout.dialog_red_active; (53 - 1) / 50 = 1.
      case  LAYOUT_DIALOGREDACTIVE: {
        if ("layout/dialog_red_active_0".equals(tag)) {
          return new DialogRedActiveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_red_active is invalid. Received: " + tag);
      }
      // Id 54, from R.layout.dialog_red_packet_cover; group 1, exact tag required.
      case  LAYOUT_DIALOGREDPACKETCOVER: {
        if ("layout/dialog_red_packet_cover_0".equals(tag)) {
          return new DialogRedPacketCoverBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_red_packet_cover is invalid. Received: " + tag);
      }
      // Id 55, from R.layout.dialog_red_packet_receive; (55 - 1) / 50 = 1.
      case  LAYOUT_DIALOGREDPACKETRECEIVE: {
        if ("layout/dialog_red_packet_receive_0".equals(tag)) {
          return new DialogRedPacketReceiveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_red_packet_receive is invalid. Received: " + tag);
      }
      // Id 56, from R.layout.dialog_room_tourist_tip; group 1.
      case  LAYOUT_DIALOGROOMTOURISTTIP: {
        if ("layout/dialog_room_tourist_tip_0".equals(tag)) {
          return new DialogRoomTouristTipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_room_tourist_tip is invalid. Received: " + tag);
      }
      // Id 57, from R.layout.dialog_room_wx_public_number; (57 - 1) / 50 = 1.
      case  LAYOUT_DIALOGROOMWXPUBLICNUMBER: {
        if ("layout/dialog_room_wx_public_number_0".equals(tag)) {
          return new DialogRoomWxPublicNumberBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_room_wx_public_number is invalid. Received: " + tag);
      }
      // Id 58, from R.layout.dialog_splash_tip_df; group 1. A mismatched tag throws.
      case  LAYOUT_DIALOGSPLASHTIPDF: {
        if ("layout/dialog_splash_tip_df_0".equals(tag)) {
          return new DialogSplashTipDfBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_splash_tip_df is invalid. Received: " + tag);
      }
      // Id 59, from R.layout.dialog_tourist_bind_account; (59 - 1) / 50 = 1.
      case  LAYOUT_DIALOGTOURISTBINDACCOUNT: {
        if ("layout/dialog_tourist_bind_account_0".equals(tag)) {
          return new DialogTouristBindAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_tourist_bind_account is invalid. Received: " + tag);
      }
      // Id 60, from R.layout.dialog_tourist_guide; group 1.
      case  LAYOUT_DIALOGTOURISTGUIDE: {
        if ("layout/dialog_tourist_guide_0".equals(tag)) {
          return new DialogTouristGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_tourist_guide is invalid. Received: " + tag);
      }
      // Id 61, from R.layout.dialog_upperwheat; (61 - 1) / 50 = 1. The tag of 62 adds _voice, so
      // the two never collide.
      case  LAYOUT_DIALOGUPPERWHEAT: {
        if ("layout/dialog_upperwheat_0".equals(tag)) {
          return new DialogUpperwheatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_upperwheat is invalid. Received: " + tag);
      }
      // Id 62, from R.layout.dialog_upperwheat_voice; group 1.
      case  LAYOUT_DIALOGUPPERWHEATVOICE: {
        if ("layout/dialog_upperwheat_voice_0".equals(tag)) {
          return new DialogUpperwheatVoiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_upperwheat_voice is invalid. Received: " + tag);
      }
      // Id 63, from R.layout.dialog_user_info_more; (63 - 1) / 50 = 1.
      case  LAYOUT_DIALOGUSERINFOMORE: {
        if ("layout/dialog_user_info_more_0".equals(tag)) {
          return new DialogUserInfoMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_user_info_more is invalid. Received: " + tag);
      }
      // Id 64, from R.layout.dialog_voice_invite_audio; group 1.
      case  LAYOUT_DIALOGVOICEINVITEAUDIO: {
        if ("layout/dialog_voice_invite_audio_0".equals(tag)) {
          return new DialogVoiceInviteAudioBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_voice_invite_audio is invalid. Received: " + tag);
      }
      // Id 65, from R.layout.dialog_voice_room_notice; (65 - 1) / 50 = 1.
      case  LAYOUT_DIALOGVOICEROOMNOTICE: {
        if ("layout/dialog_voice_room_notice_0".equals(tag)) {
          return new DialogVoiceRoomNoticeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_voice_room_notice is invalid. Received: " + tag);
      }
      // Id 66, from R.layout.discovery_fragment; group 1, single view.
      case  LAYOUT_DISCOVERYFRAGMENT: {
        if ("layout/discovery_fragment_0".equals(tag)) {
          return new DiscoveryFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for discovery_fragment is invalid. Received: " + tag);
      }
      // Id 67, from R.layout.emoji_list_item; (67 - 1) / 50 = 1.
      case  LAYOUT_EMOJILISTITEM: {
        if ("layout/emoji_list_item_0".equals(tag)) {
          return new EmojiListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for emoji_list_item is invalid. Received: " + tag);
      }
      // Id 68, from R.layout.emoji_panel_df; group 1.
      case  LAYOUT_EMOJIPANELDF: {
        if ("layout/emoji_panel_df_0".equals(tag)) {
          return new EmojiPanelDfBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for emoji_panel_df is invalid. Received: " + tag);
      }
      // Id 69, from R.layout.find_rank_item; (69 - 1) / 50 = 1.
      case  LAYOUT_FINDRANKITEM: {
        if ("layout/find_rank_item_0".equals(tag)) {
          return new FindRankItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for find_rank_item is invalid. Received: " + tag);
      }
      // Id 70, from R.layout.five_hundred_lottery_fragment; group 1.
      case  LAYOUT_FIVEHUNDREDLOTTERYFRAGMENT: {
        if ("layout/five_hundred_lottery_fragment_0".equals(tag)) {
          return new FiveHundredLotteryFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for five_hundred_lottery_fragment is invalid. Received: " + tag);
      }
      // Id 71, from R.layout.follow_anchor_list_item; (71 - 1) / 50 = 1.
      case  LAYOUT_FOLLOWANCHORLISTITEM: {
        if ("layout/follow_anchor_list_item_0".equals(tag)) {
          return new FollowAnchorListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for follow_anchor_list_item is invalid. Received: " + tag);
      }
      // Id 72, from R.layout.follow_fragment; group 1, exact tag required.
      case  LAYOUT_FOLLOWFRAGMENT: {
        if ("layout/follow_fragment_0".equals(tag)) {
          return new FollowFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for follow_fragment is invalid. Received: " + tag);
      }
      // Id 73, from R.layout.fragment_account_logout; (73 - 1) / 50 = 1.
      case  LAYOUT_FRAGMENTACCOUNTLOGOUT: {
        if ("layout/fragment_account_logout_0".equals(tag)) {
          return new FragmentAccountLogoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_account_logout is invalid. Received: " + tag);
      }
      // Id 74, from R.layout.fragment_account_safe; group 1.
      case  LAYOUT_FRAGMENTACCOUNTSAFE: {
        if ("layout/fragment_account_safe_0".equals(tag)) {
          return new FragmentAccountSafeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_account_safe is invalid. Received: " + tag);
      }
      // Id 75, from R.layout.fragment_audience; (75 - 1) / 50 = 1.
      case  LAYOUT_FRAGMENTAUDIENCE: {
        if ("layout/fragment_audience_0".equals(tag)) {
          return new FragmentAudienceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_audience is invalid. Received: " + tag);
      }
      // Id 76, from R.layout.fragment_confirm_dialog; group 1.
      case  LAYOUT_FRAGMENTCONFIRMDIALOG: {
        if ("layout/fragment_confirm_dialog_0".equals(tag)) {
          return new FragmentConfirmDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_confirm_dialog is invalid. Received: " + tag);
      }
      // Id 77, from R.layout.fragment_edit_password; (77 - 1) / 50 = 1.
      case  LAYOUT_FRAGMENTEDITPASSWORD: {
        if ("layout/fragment_edit_password_0".equals(tag)) {
          return new FragmentEditPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_edit_password is invalid. Received: " + tag);
      }
      // Id 78, from R.layout.fragment_edit_profile; group 1.
      case  LAYOUT_FRAGMENTEDITPROFILE: {
        if ("layout/fragment_edit_profile_0".equals(tag)) {
          return new FragmentEditProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_edit_profile is invalid. Received: " + tag);
      }
      // Id 79, from R.layout.fragment_end_live_new; (79 - 1) / 50 = 1.
      case  LAYOUT_FRAGMENTENDLIVENEW: {
        if ("layout/fragment_end_live_new_0".equals(tag)) {
          return new FragmentEndLiveNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_end_live_new is invalid. Received: " + tag);
      }
      // Id 80, from R.layout.fragment_exit_follow; group 1.
      case  LAYOUT_FRAGMENTEXITFOLLOW: {
        if ("layout/fragment_exit_follow_0".equals(tag)) {
          return new FragmentExitFollowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_exit_follow is invalid. Received: " + tag);
      }
      // Id 81, from R.layout.fragment_fans_group_member; (81 - 1) / 50 = 1.
      case  LAYOUT_FRAGMENTFANSGROUPMEMBER: {
        if ("layout/fragment_fans_group_member_0".equals(tag)) {
          return new FragmentFansGroupMemberBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_fans_group_member is invalid. Received: " + tag);
      }
      // Id 82, from R.layout.fragment_filter_setting; group 1.
      case  LAYOUT_FRAGMENTFILTERSETTING: {
        if ("layout/fragment_filter_setting_0".equals(tag)) {
          return new FragmentFilterSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_filter_setting is invalid. Received: " + tag);
      }
      // Id 83, from R.layout.fragment_forget_password; (83 - 1) / 50 = 1.
      case  LAYOUT_FRAGMENTFORGETPASSWORD: {
        if ("layout/fragment_forget_password_0".equals(tag)) {
          return new FragmentForgetPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_forget_password is invalid. Received: " + tag);
      }
      // Id 84, from R.layout.fragment_guard_me; group 1.
      case  LAYOUT_FRAGMENTGUARDME: {
        if ("layout/fragment_guard_me_0".equals(tag)) {
          return new FragmentGuardMeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_guard_me is invalid. Received: " + tag);
      }
      // Id 85, from R.layout.fragment_im_home_message; (85 - 1) / 50 = 1.
      case  LAYOUT_FRAGMENTIMHOMEMESSAGE: {
        if ("layout/fragment_im_home_message_0".equals(tag)) {
          return new FragmentImHomeMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_im_home_message is invalid. Received: " + tag);
      }
      // Id 86, from R.layout.fragment_join_fansgroup; group 1. The tag spells fansgroup as one
      // word, matching the resource name.
      case  LAYOUT_FRAGMENTJOINFANSGROUP: {
        if ("layout/fragment_join_fansgroup_0".equals(tag)) {
          return new FragmentJoinFansgroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_join_fansgroup is invalid. Received: " + tag);
      }
      // Id 87, from R.layout.fragment_join_lottery; (87 - 1) / 50 = 1.
      case  LAYOUT_FRAGMENTJOINLOTTERY: {
        if ("layout/fragment_join_lottery_0".equals(tag)) {
          return new FragmentJoinLotteryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_join_lottery is invalid. Received: " + tag);
      }
      // Id 88, from R.layout.fragment_live_preview; group 1.
      case  LAYOUT_FRAGMENTLIVEPREVIEW: {
        if ("layout/fragment_live_preview_0".equals(tag)) {
          return new FragmentLivePreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live_preview is invalid. Received: " + tag);
      }
      // Id 89, from R.layout.fragment_login_normal; (89 - 1) / 50 = 1.
      case  LAYOUT_FRAGMENTLOGINNORMAL: {
        if ("layout/fragment_login_normal_0".equals(tag)) {
          return new FragmentLoginNormalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login_normal is invalid. Received: " + tag);
      }
      // Id 90, from R.layout.fragment_login_verify_code; group 1.
      case  LAYOUT_FRAGMENTLOGINVERIFYCODE: {
        if ("layout/fragment_login_verify_code_0".equals(tag)) {
          return new FragmentLoginVerifyCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login_verify_code is invalid. Received: " + tag);
      }
      // Id 91, from R.layout.fragment_logout_checking; (91 - 1) / 50 = 1.
      case  LAYOUT_FRAGMENTLOGOUTCHECKING: {
        if ("layout/fragment_logout_checking_0".equals(tag)) {
          return new FragmentLogoutCheckingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_logout_checking is invalid. Received: " + tag);
      }
      // Id 92, from R.layout.fragment_lottery_detail; group 1.
      case  LAYOUT_FRAGMENTLOTTERYDETAIL: {
        if ("layout/fragment_lottery_detail_0".equals(tag)) {
          return new FragmentLotteryDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lottery_detail is invalid. Received: " + tag);
      }
      // Id 93, from R.layout.fragment_lottery_draw; (93 - 1) / 50 = 1.
      case  LAYOUT_FRAGMENTLOTTERYDRAW: {
        if ("layout/fragment_lottery_draw_0".equals(tag)) {
          return new FragmentLotteryDrawBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lottery_draw is invalid. Received: " + tag);
      }
      // Id 94, from R.layout.fragment_man_made_auth_finish; group 1.
      case  LAYOUT_FRAGMENTMANMADEAUTHFINISH: {
        if ("layout/fragment_man_made_auth_finish_0".equals(tag)) {
          return new FragmentManMadeAuthFinishBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_man_made_auth_finish is invalid. Received: " + tag);
      }
      // Id 95, from R.layout.fragment_me_guard; (95 - 1) / 50 = 1.
      case  LAYOUT_FRAGMENTMEGUARD: {
        if ("layout/fragment_me_guard_0".equals(tag)) {
          return new FragmentMeGuardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_me_guard is invalid. Received: " + tag);
      }
      // Id 96, from R.layout.fragment_me_new; group 1.
      case  LAYOUT_FRAGMENTMENEW: {
        if ("layout/fragment_me_new_0".equals(tag)) {
          return new FragmentMeNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_me_new is invalid. Received: " + tag);
      }
      // Id 97, from R.layout.fragment_mic_invite; (97 - 1) / 50 = 1.
      case  LAYOUT_FRAGMENTMICINVITE: {
        if ("layout/fragment_mic_invite_0".equals(tag)) {
          return new FragmentMicInviteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mic_invite is invalid. Received: " + tag);
      }
      // Id 98, from R.layout.fragment_phone_step2; group 1.
      case  LAYOUT_FRAGMENTPHONESTEP2: {
        if ("layout/fragment_phone_step2_0".equals(tag)) {
          return new FragmentPhoneStep2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_phone_step2 is invalid. Received: " + tag);
      }
      // Id 99, from R.layout.fragment_search_city; (99 - 1) / 50 = 1.
      case  LAYOUT_FRAGMENTSEARCHCITY: {
        if ("layout/fragment_search_city_0".equals(tag)) {
          return new FragmentSearchCityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_city is invalid. Received: " + tag);
      }
      // Id 100, from R.layout.fragment_search_user; (100 - 1) / 50 = 1, the last case of this
      // group.
      case  LAYOUT_FRAGMENTSEARCHUSER: {
        if ("layout/fragment_search_user_0".equals(tag)) {
          return new FragmentSearchUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_user is invalid. Received: " + tag);
      }
    }
    // Reached only for ids outside 51 to 100, which getDataBinder never sends here.
    return null;
  }

  /**
   * Same contract for internal ids 101 to 150, fragment_split_room_task through item_drawer,
   * chosen when (id - 1) / 50 equals 2. Two layouts here, gift_tab_viewpager (112) and
   * inland_me_shop_vip (136), take a View array and get the single view wrapped in a one-element
   * array.
   */
  private final ViewDataBinding createBindingGroup2(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Id 101, from R.layout.fragment_split_room_task; (101 - 1) / 50 = 2, the first id of this
      // group.
      case  LAYOUT_FRAGMENTSPLITROOMTASK: {
        if ("layout/fragment_split_room_task_0".equals(tag)) {
          return new FragmentSplitRoomTaskBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_split_room_task is invalid. Received: " + tag);
      }
      // Id 102, from R.layout.fragment_sticker_template; group 2.
      case  LAYOUT_FRAGMENTSTICKERTEMPLATE: {
        if ("layout/fragment_sticker_template_0".equals(tag)) {
          return new FragmentStickerTemplateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sticker_template is invalid. Received: " + tag);
      }
      // Id 103, from R.layout.fragment_suggest_follow; (103 - 1) / 50 = 2.
      case  LAYOUT_FRAGMENTSUGGESTFOLLOW: {
        if ("layout/fragment_suggest_follow_0".equals(tag)) {
          return new FragmentSuggestFollowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_suggest_follow is invalid. Received: " + tag);
      }
      // Id 104, from R.layout.fragment_task_active; group 2.
      case  LAYOUT_FRAGMENTTASKACTIVE: {
        if ("layout/fragment_task_active_0".equals(tag)) {
          return new FragmentTaskActiveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_task_active is invalid. Received: " + tag);
      }
      // Id 105, from R.layout.fragment_task_total; (105 - 1) / 50 = 2.
      case  LAYOUT_FRAGMENTTASKTOTAL: {
        if ("layout/fragment_task_total_0".equals(tag)) {
          return new FragmentTaskTotalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_task_total is invalid. Received: " + tag);
      }
      // Id 106, from R.layout.fragment_uplevel_reward; group 2.
      case  LAYOUT_FRAGMENTUPLEVELREWARD: {
        if ("layout/fragment_uplevel_reward_0".equals(tag)) {
          return new FragmentUplevelRewardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_uplevel_reward is invalid. Received: " + tag);
      }
      // Id 107, from R.layout.fragment_vip_seat; (107 - 1) / 50 = 2.
      case  LAYOUT_FRAGMENTVIPSEAT: {
        if ("layout/fragment_vip_seat_0".equals(tag)) {
          return new FragmentVipSeatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_vip_seat is invalid. Received: " + tag);
      }
      // Id 108, from R.layout.fragment_voice. Its tag is a prefix-free exact string, so tags of
      // 109 to 111 never match it.
      case  LAYOUT_FRAGMENTVOICE: {
        if ("layout/fragment_voice_0".equals(tag)) {
          return new FragmentVoiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_voice is invalid. Received: " + tag);
      }
      // Id 109, from R.layout.fragment_voice_anchor_list; (109 - 1) / 50 = 2.
      case  LAYOUT_FRAGMENTVOICEANCHORLIST: {
        if ("layout/fragment_voice_anchor_list_0".equals(tag)) {
          return new FragmentVoiceAnchorListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_voice_anchor_list is invalid. Received: " + tag);
      }
      // Id 110, from R.layout.fragment_voice_anchor_room; group 2.
      case  LAYOUT_FRAGMENTVOICEANCHORROOM: {
        if ("layout/fragment_voice_anchor_room_0".equals(tag)) {
          return new FragmentVoiceAnchorRoomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_voice_anchor_room is invalid. Received: " + tag);
      }
      // Id 111, from R.layout.fragment_voice_talk; (111 - 1) / 50 = 2.
      case  LAYOUT_FRAGMENTVOICETALK: {
        if ("layout/fragment_voice_talk_0".equals(tag)) {
          return new FragmentVoiceTalkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_voice_talk is invalid. Received: " + tag);
      }
      // Id 112, from R.layout.gift_tab_viewpager; group 2, a View-array layout.
      case  LAYOUT_GIFTTABVIEWPAGER: {
        if ("layout/gift_tab_viewpager_0".equals(tag)) {
          // Wrapped in a one-element array because this binding's constructor takes views as an
          // array; the View[] overload supplies the caller's full array instead.
          return new GiftTabViewpagerBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for gift_tab_viewpager is invalid. Received: " + tag);
      }
      // Id 113, from R.layout.grape_hot_anchor_fragment; (113 - 1) / 50 = 2.
      case  LAYOUT_GRAPEHOTANCHORFRAGMENT: {
        if ("layout/grape_hot_anchor_fragment_0".equals(tag)) {
          return new GrapeHotAnchorFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for grape_hot_anchor_fragment is invalid. Received: " + tag);
      }
      // Id 114, from R.layout.grape_hot_anchor_list_item; group 2.
      case  LAYOUT_GRAPEHOTANCHORLISTITEM: {
        if ("layout/grape_hot_anchor_list_item_0".equals(tag)) {
          return new GrapeHotAnchorListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for grape_hot_anchor_list_item is invalid. Received: " + tag);
      }
      // Id 115, from R.layout.grape_item_multiplayer_video; (115 - 1) / 50 = 2.
      case  LAYOUT_GRAPEITEMMULTIPLAYERVIDEO: {
        if ("layout/grape_item_multiplayer_video_0".equals(tag)) {
          return new GrapeItemMultiplayerVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for grape_item_multiplayer_video is invalid. Received: " + tag);
      }
      // Id 116, from R.layout.guard_me_list_item; group 2.
      case  LAYOUT_GUARDMELISTITEM: {
        if ("layout/guard_me_list_item_0".equals(tag)) {
          return new GuardMeListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for guard_me_list_item is invalid. Received: " + tag);
      }
      // Id 117, from R.layout.guide_sequence_view; (117 - 1) / 50 = 2.
      case  LAYOUT_GUIDESEQUENCEVIEW: {
        if ("layout/guide_sequence_view_0".equals(tag)) {
          return new GuideSequenceViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for guide_sequence_view is invalid. Received: " + tag);
      }
      // Id 118, from R.layout.home_activity; group 2.
      case  LAYOUT_HOMEACTIVITY: {
        if ("layout/home_activity_0".equals(tag)) {
          return new HomeActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_activity is invalid. Received: " + tag);
      }
      // Id 119, from R.layout.home_fragment; (119 - 1) / 50 = 2.
      case  LAYOUT_HOMEFRAGMENT: {
        if ("layout/home_fragment_0".equals(tag)) {
          return new HomeFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_fragment is invalid. Received: " + tag);
      }
      // Id 120, from R.layout.home_toolbar_layout; group 2.
      case  LAYOUT_HOMETOOLBARLAYOUT: {
        if ("layout/home_toolbar_layout_0".equals(tag)) {
          return new HomeToolbarLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_toolbar_layout is invalid. Received: " + tag);
      }
      // Id 121, from R.layout.horizontal_padding_line; (121 - 1) / 50 = 2.
      case  LAYOUT_HORIZONTALPADDINGLINE: {
        if ("layout/horizontal_padding_line_0".equals(tag)) {
          return new HorizontalPaddingLineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for horizontal_padding_line is invalid. Received: " + tag);
      }
      // Id 122, from R.layout.hot_ad_list_item; group 2.
      case  LAYOUT_HOTADLISTITEM: {
        if ("layout/hot_ad_list_item_0".equals(tag)) {
          return new HotAdListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hot_ad_list_item is invalid. Received: " + tag);
      }
      // Id 123, from R.layout.hot_anchor_fragment; (123 - 1) / 50 = 2.
      case  LAYOUT_HOTANCHORFRAGMENT: {
        if ("layout/hot_anchor_fragment_0".equals(tag)) {
          return new HotAnchorFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hot_anchor_fragment is invalid. Received: " + tag);
      }
      // Id 124, from R.layout.hot_anchor_list_item; group 2.
      case  LAYOUT_HOTANCHORLISTITEM: {
        if ("layout/hot_anchor_list_item_0".equals(tag)) {
          return new HotAnchorListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hot_anchor_list_item is invalid. Received: " + tag);
      }
      // Id 125, from R.layout.hot_anchor_list_top_item; (125 - 1) / 50 = 2.
      case  LAYOUT_HOTANCHORLISTTOPITEM: {
        if ("layout/hot_anchor_list_top_item_0".equals(tag)) {
          return new HotAnchorListTopItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hot_anchor_list_top_item is invalid. Received: " + tag);
      }
      // Id 126, from R.layout.hot_game_list_item; group 2.
      case  LAYOUT_HOTGAMELISTITEM: {
        if ("layout/hot_game_list_item_0".equals(tag)) {
          return new HotGameListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hot_game_list_item is invalid. Received: " + tag);
      }
      // Id 127, from R.layout.hot_rec_anchor_view; (127 - 1) / 50 = 2.
      case  LAYOUT_HOTRECANCHORVIEW: {
        if ("layout/hot_rec_anchor_view_0".equals(tag)) {
          return new HotRecAnchorViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hot_rec_anchor_view is invalid. Received: " + tag);
      }
      // Id 128, from R.layout.hot_rec_anchor_view_wanfeng, a separate resource with its own
      // binding class rather than a tag variant of 127.
      case  LAYOUT_HOTRECANCHORVIEWWANFENG: {
        if ("layout/hot_rec_anchor_view_wanfeng_0".equals(tag)) {
          return new HotRecAnchorViewWanfengBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hot_rec_anchor_view_wanfeng is invalid. Received: " + tag);
      }
      // Id 129, from R.layout.hot_tab_list_item; (129 - 1) / 50 = 2.
      case  LAYOUT_HOTTABLISTITEM: {
        if ("layout/hot_tab_list_item_0".equals(tag)) {
          return new HotTabListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hot_tab_list_item is invalid. Received: " + tag);
      }
      // Id 130, from R.layout.include_draw_lottery; group 2.
      case  LAYOUT_INCLUDEDRAWLOTTERY: {
        if ("layout/include_draw_lottery_0".equals(tag)) {
          return new IncludeDrawLotteryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_draw_lottery is invalid. Received: " + tag);
      }
      // Id 131, from R.layout.include_filter_blur; (131 - 1) / 50 = 2.
      case  LAYOUT_INCLUDEFILTERBLUR: {
        if ("layout/include_filter_blur_0".equals(tag)) {
          return new IncludeFilterBlurBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_filter_blur is invalid. Received: " + tag);
      }
      // Id 132, from R.layout.include_lottery_progress; group 2.
      case  LAYOUT_INCLUDELOTTERYPROGRESS: {
        if ("layout/include_lottery_progress_0".equals(tag)) {
          return new IncludeLotteryProgressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_lottery_progress is invalid. Received: " + tag);
      }
      // Id 133, from R.layout.include_lottery_type1; (133 - 1) / 50 = 2.
      case  LAYOUT_INCLUDELOTTERYTYPE1: {
        if ("layout/include_lottery_type1_0".equals(tag)) {
          return new IncludeLotteryType1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_lottery_type1 is invalid. Received: " + tag);
      }
      // Id 134, from R.layout.include_lottery_type2; group 2.
      case  LAYOUT_INCLUDELOTTERYTYPE2: {
        if ("layout/include_lottery_type2_0".equals(tag)) {
          return new IncludeLotteryType2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_lottery_type2 is invalid. Received: " + tag);
      }
      // Id 135, from R.layout.include_svga_head_layout; (135 - 1) / 50 = 2.
      case  LAYOUT_INCLUDESVGAHEADLAYOUT: {
        if ("layout/include_svga_head_layout_0".equals(tag)) {
          return new IncludeSvgaHeadLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_svga_head_layout is invalid. Received: " + tag);
      }
      // Id 136, from R.layout.inland_me_shop_vip; group 2, a View-array layout.
      case  LAYOUT_INLANDMESHOPVIP: {
        if ("layout/inland_me_shop_vip_0".equals(tag)) {
          // Same one-element wrapping as id 112; the View[] overload builds this class from the
          // whole array.
          return new InlandMeShopVipBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for inland_me_shop_vip is invalid. Received: " + tag);
      }
      // Id 137, from R.layout.interaction_lottery_fragment; (137 - 1) / 50 = 2.
      case  LAYOUT_INTERACTIONLOTTERYFRAGMENT: {
        if ("layout/interaction_lottery_fragment_0".equals(tag)) {
          return new InteractionLotteryFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for interaction_lottery_fragment is invalid. Received: " + tag);
      }
      // Id 138, from R.layout.item_ad_anchor; group 2.
      case  LAYOUT_ITEMADANCHOR: {
        if ("layout/item_ad_anchor_0".equals(tag)) {
          return new ItemAdAnchorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ad_anchor is invalid. Received: " + tag);
      }
      // Id 139, from R.layout.item_banner_head; (139 - 1) / 50 = 2.
      case  LAYOUT_ITEMBANNERHEAD: {
        if ("layout/item_banner_head_0".equals(tag)) {
          return new ItemBannerHeadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_banner_head is invalid. Received: " + tag);
      }
      // Id 140, from R.layout.item_banner_lottery; group 2.
      case  LAYOUT_ITEMBANNERLOTTERY: {
        if ("layout/item_banner_lottery_0".equals(tag)) {
          return new ItemBannerLotteryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_banner_lottery is invalid. Received: " + tag);
      }
      // Id 141, from R.layout.item_blind_box_draw_gift; (141 - 1) / 50 = 2.
      case  LAYOUT_ITEMBLINDBOXDRAWGIFT: {
        if ("layout/item_blind_box_draw_gift_0".equals(tag)) {
          return new ItemBlindBoxDrawGiftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_blind_box_draw_gift is invalid. Received: " + tag);
      }
      // Id 142, from R.layout.item_blind_box_draw_gift_new; group 2.
      case  LAYOUT_ITEMBLINDBOXDRAWGIFTNEW: {
        if ("layout/item_blind_box_draw_gift_new_0".equals(tag)) {
          return new ItemBlindBoxDrawGiftNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_blind_box_draw_gift_new is invalid. Received: " + tag);
      }
      // Id 143, from R.layout.item_blind_box_gift; (143 - 1) / 50 = 2.
      case  LAYOUT_ITEMBLINDBOXGIFT: {
        if ("layout/item_blind_box_gift_0".equals(tag)) {
          return new ItemBlindBoxGiftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_blind_box_gift is invalid. Received: " + tag);
      }
      // Id 144, from R.layout.item_blind_box_gift_new; group 2.
      case  LAYOUT_ITEMBLINDBOXGIFTNEW: {
        if ("layout/item_blind_box_gift_new_0".equals(tag)) {
          return new ItemBlindBoxGiftNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_blind_box_gift_new is invalid. Received: " + tag);
      }
      // Id 145, from R.layout.item_bottom_select_text; (145 - 1) / 50 = 2.
      case  LAYOUT_ITEMBOTTOMSELECTTEXT: {
        if ("layout/item_bottom_select_text_0".equals(tag)) {
          return new ItemBottomSelectTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_bottom_select_text is invalid. Received: " + tag);
      }
      // Id 146, from R.layout.item_chat_guard; group 2.
      case  LAYOUT_ITEMCHATGUARD: {
        if ("layout/item_chat_guard_0".equals(tag)) {
          return new ItemChatGuardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_guard is invalid. Received: " + tag);
      }
      // Id 147, from R.layout.item_chat_room_anchor; (147 - 1) / 50 = 2.
      case  LAYOUT_ITEMCHATROOMANCHOR: {
        if ("layout/item_chat_room_anchor_0".equals(tag)) {
          return new ItemChatRoomAnchorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_room_anchor is invalid. Received: " + tag);
      }
      // Id 148, from R.layout.item_chat_room_manager; group 2.
      case  LAYOUT_ITEMCHATROOMMANAGER: {
        if ("layout/item_chat_room_manager_0".equals(tag)) {
          return new ItemChatRoomManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_room_manager is invalid. Received: " + tag);
      }
      // Id 149, from R.layout.item_chat_room_notice; (149 - 1) / 50 = 2.
      case  LAYOUT_ITEMCHATROOMNOTICE: {
        if ("layout/item_chat_room_notice_0".equals(tag)) {
          return new ItemChatRoomNoticeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_room_notice is invalid. Received: " + tag);
      }
      // Id 150, from R.layout.item_drawer; (150 - 1) / 50 = 2, the last case of this group.
      case  LAYOUT_ITEMDRAWER: {
        if ("layout/item_drawer_0".equals(tag)) {
          return new ItemDrawerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_drawer is invalid. Received: " + tag);
      }
    }
    // Reached only for ids outside 101 to 150, which the routing in getDataBinder rules out.
    return null;
  }

  /**
   * Same contract for internal ids 151 to 200, item_empty through item_upper_wheat_voice, chosen
   * when (id - 1) / 50 equals 3. Every layout here is single-view, so each match passes the view
   * straight to its binding's constructor.
   */
  private final ViewDataBinding createBindingGroup3(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Id 151, from R.layout.item_empty; (151 - 1) / 50 = 3, the first id of this group.
      case  LAYOUT_ITEMEMPTY: {
        if ("layout/item_empty_0".equals(tag)) {
          return new ItemEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_empty is invalid. Received: " + tag);
      }
      // Id 152, from R.layout.item_fans_group; group 3.
      case  LAYOUT_ITEMFANSGROUP: {
        if ("layout/item_fans_group_0".equals(tag)) {
          return new ItemFansGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_fans_group is invalid. Received: " + tag);
      }
      // Id 153, from R.layout.item_fans_medal; (153 - 1) / 50 = 3.
      case  LAYOUT_ITEMFANSMEDAL: {
        if ("layout/item_fans_medal_0".equals(tag)) {
          return new ItemFansMedalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_fans_medal is invalid. Received: " + tag);
      }
      // Id 154, from R.layout.item_follow_push_anchor; group 3.
      case  LAYOUT_ITEMFOLLOWPUSHANCHOR: {
        if ("layout/item_follow_push_anchor_0".equals(tag)) {
          return new ItemFollowPushAnchorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_follow_push_anchor is invalid. Received: " + tag);
      }
      // Id 155, from R.layout.item_friend; (155 - 1) / 50 = 3.
      case  LAYOUT_ITEMFRIEND: {
        if ("layout/item_friend_0".equals(tag)) {
          return new ItemFriendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_friend is invalid. Received: " + tag);
      }
      // Id 156, from R.layout.item_gift. Its tag must end right after gift with _0, so
      // item_gift_anchor tags fall to case 157.
      case  LAYOUT_ITEMGIFT: {
        if ("layout/item_gift_0".equals(tag)) {
          return new ItemGiftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_gift is invalid. Received: " + tag);
      }
      // Id 157, from R.layout.item_gift_anchor; (157 - 1) / 50 = 3.
      case  LAYOUT_ITEMGIFTANCHOR: {
        if ("layout/item_gift_anchor_0".equals(tag)) {
          return new ItemGiftAnchorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_gift_anchor is invalid. Received: " + tag);
      }
      // Id 158, from R.layout.item_gift_package; group 3.
      case  LAYOUT_ITEMGIFTPACKAGE: {
        if ("layout/item_gift_package_0".equals(tag)) {
          return new ItemGiftPackageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_gift_package is invalid. Received: " + tag);
      }
      // Id 159, from R.layout.item_im_message_chat; (159 - 1) / 50 = 3.
      case  LAYOUT_ITEMIMMESSAGECHAT: {
        if ("layout/item_im_message_chat_0".equals(tag)) {
          return new ItemImMessageChatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_im_message_chat is invalid. Received: " + tag);
      }
      // Id 160, from R.layout.item_list_roam; group 3.
      case  LAYOUT_ITEMLISTROAM: {
        if ("layout/item_list_roam_0".equals(tag)) {
          return new ItemListRoamBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_roam is invalid. Received: " + tag);
      }
      // Id 161, from R.layout.item_live_room_manager; (161 - 1) / 50 = 3.
      case  LAYOUT_ITEMLIVEROOMMANAGER: {
        if ("layout/item_live_room_manager_0".equals(tag)) {
          return new ItemLiveRoomManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_live_room_manager is invalid. Received: " + tag);
      }
      // Id 162, from R.layout.item_live_room_manager_head; group 3.
      case  LAYOUT_ITEMLIVEROOMMANAGERHEAD: {
        if ("layout/item_live_room_manager_head_0".equals(tag)) {
          return new ItemLiveRoomManagerHeadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_live_room_manager_head is invalid. Received: " + tag);
      }
      // Id 163, from R.layout.item_lottery; (163 - 1) / 50 = 3.
      case  LAYOUT_ITEMLOTTERY: {
        if ("layout/item_lottery_0".equals(tag)) {
          return new ItemLotteryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_lottery is invalid. Received: " + tag);
      }
      // Id 164, from R.layout.item_lottery_list; group 3.
      case  LAYOUT_ITEMLOTTERYLIST: {
        if ("layout/item_lottery_list_0".equals(tag)) {
          return new ItemLotteryListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_lottery_list is invalid. Received: " + tag);
      }
      // Id 165, from R.layout.item_lottery_manager; (165 - 1) / 50 = 3.
      case  LAYOUT_ITEMLOTTERYMANAGER: {
        if ("layout/item_lottery_manager_0".equals(tag)) {
          return new ItemLotteryManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_lottery_manager is invalid. Received: " + tag);
      }
      // Id 166, from R.layout.item_me_fragment; group 3.
      case  LAYOUT_ITEMMEFRAGMENT: {
        if ("layout/item_me_fragment_0".equals(tag)) {
          return new ItemMeFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_me_fragment is invalid. Received: " + tag);
      }
      // Id 167, from R.layout.item_me_grape_fragment; (167 - 1) / 50 = 3.
      case  LAYOUT_ITEMMEGRAPEFRAGMENT: {
        if ("layout/item_me_grape_fragment_0".equals(tag)) {
          return new ItemMeGrapeFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_me_grape_fragment is invalid. Received: " + tag);
      }
      // Id 168, from R.layout.item_me_shop; group 3.
      case  LAYOUT_ITEMMESHOP: {
        if ("layout/item_me_shop_0".equals(tag)) {
          return new ItemMeShopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_me_shop is invalid. Received: " + tag);
      }
      // Id 169, from R.layout.item_message_red_give; (169 - 1) / 50 = 3.
      case  LAYOUT_ITEMMESSAGEREDGIVE: {
        if ("layout/item_message_red_give_0".equals(tag)) {
          return new ItemMessageRedGiveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_red_give is invalid. Received: " + tag);
      }
      // Id 170, from R.layout.item_message_red_grab; group 3.
      case  LAYOUT_ITEMMESSAGEREDGRAB: {
        if ("layout/item_message_red_grab_0".equals(tag)) {
          return new ItemMessageRedGrabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_red_grab is invalid. Received: " + tag);
      }
      // Id 171, from R.layout.item_message_vip; (171 - 1) / 50 = 3.
      case  LAYOUT_ITEMMESSAGEVIP: {
        if ("layout/item_message_vip_0".equals(tag)) {
          return new ItemMessageVipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_vip is invalid. Received: " + tag);
      }
      // Id 172, from R.layout.item_multi_select_gift; group 3.
      case  LAYOUT_ITEMMULTISELECTGIFT: {
        if ("layout/item_multi_select_gift_0".equals(tag)) {
          return new ItemMultiSelectGiftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_multi_select_gift is invalid. Received: " + tag);
      }
      // Id 173, from R.layout.item_multiplayer_video; (173 - 1) / 50 = 3.
      case  LAYOUT_ITEMMULTIPLAYERVIDEO: {
        if ("layout/item_multiplayer_video_0".equals(tag)) {
          return new ItemMultiplayerVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_multiplayer_video is invalid. Received: " + tag);
      }
      // Id 174, from R.layout.item_picture_card; group 3.
      case  LAYOUT_ITEMPICTURECARD: {
        if ("layout/item_picture_card_0".equals(tag)) {
          return new ItemPictureCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_picture_card is invalid. Received: " + tag);
      }
      // Id 175, from R.layout.item_picture_preview; (175 - 1) / 50 = 3.
      case  LAYOUT_ITEMPICTUREPREVIEW: {
        if ("layout/item_picture_preview_0".equals(tag)) {
          return new ItemPicturePreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_picture_preview is invalid. Received: " + tag);
      }
      // Id 176, from R.layout.item_picture_select; group 3.
      case  LAYOUT_ITEMPICTURESELECT: {
        if ("layout/item_picture_select_0".equals(tag)) {
          return new ItemPictureSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_picture_select is invalid. Received: " + tag);
      }
      // Id 177, from R.layout.item_pk_contri; (177 - 1) / 50 = 3.
      case  LAYOUT_ITEMPKCONTRI: {
        if ("layout/item_pk_contri_0".equals(tag)) {
          return new ItemPkContriBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pk_contri is invalid. Received: " + tag);
      }
      // Id 178, from R.layout.item_recharge; group 3.
      case  LAYOUT_ITEMRECHARGE: {
        if ("layout/item_recharge_0".equals(tag)) {
          return new ItemRechargeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recharge is invalid. Received: " + tag);
      }
      // Id 179, from R.layout.item_recommend; (179 - 1) / 50 = 3.
      case  LAYOUT_ITEMRECOMMEND: {
        if ("layout/item_recommend_0".equals(tag)) {
          return new ItemRecommendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recommend is invalid. Received: " + tag);
      }
      // Id 180, from R.layout.item_recycle_message; group 3.
      case  LAYOUT_ITEMRECYCLEMESSAGE: {
        if ("layout/item_recycle_message_0".equals(tag)) {
          return new ItemRecycleMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recycle_message is invalid. Received: " + tag);
      }
      // Id 181, from R.layout.item_recycle_message_vipshort; (181 - 1) / 50 = 3.
      case  LAYOUT_ITEMRECYCLEMESSAGEVIPSHORT: {
        if ("layout/item_recycle_message_vipshort_0".equals(tag)) {
          return new ItemRecycleMessageVipshortBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recycle_message_vipshort is invalid. Received: " + tag);
      }
      // Id 182, from R.layout.item_red_packet_member; group 3.
      case  LAYOUT_ITEMREDPACKETMEMBER: {
        if ("layout/item_red_packet_member_0".equals(tag)) {
          return new ItemRedPacketMemberBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_red_packet_member is invalid. Received: " + tag);
      }
      // Id 183, from R.layout.item_red_packet_rank; (183 - 1) / 50 = 3.
      case  LAYOUT_ITEMREDPACKETRANK: {
        if ("layout/item_red_packet_rank_0".equals(tag)) {
          return new ItemRedPacketRankBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_red_packet_rank is invalid. Received: " + tag);
      }
      // Id 184, from R.layout.item_room_function; group 3.
      case  LAYOUT_ITEMROOMFUNCTION: {
        if ("layout/item_room_function_0".equals(tag)) {
          return new ItemRoomFunctionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_room_function is invalid. Received: " + tag);
      }
      // Id 185, from R.layout.item_room_manager; (185 - 1) / 50 = 3.
      case  LAYOUT_ITEMROOMMANAGER: {
        if ("layout/item_room_manager_0".equals(tag)) {
          return new ItemRoomManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_room_manager is invalid. Received: " + tag);
      }
      // Id 186, from R.layout.item_search; group 3.
      case  LAYOUT_ITEMSEARCH: {
        if ("layout/item_search_0".equals(tag)) {
          return new ItemSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search is invalid. Received: " + tag);
      }
      // Id 187, from R.layout.item_search_anchor; (187 - 1) / 50 = 3.
      case  LAYOUT_ITEMSEARCHANCHOR: {
        if ("layout/item_search_anchor_0".equals(tag)) {
          return new ItemSearchAnchorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_anchor is invalid. Received: " + tag);
      }
      // Id 188, from R.layout.item_select_gift_room; group 3.
      case  LAYOUT_ITEMSELECTGIFTROOM: {
        if ("layout/item_select_gift_room_0".equals(tag)) {
          return new ItemSelectGiftRoomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_select_gift_room is invalid. Received: " + tag);
      }
      // Id 189, from R.layout.item_select_gift_room_2. Its tag carries both the _2 of the name and
      // the trailing _0.
      case  LAYOUT_ITEMSELECTGIFTROOM2: {
        if ("layout/item_select_gift_room_2_0".equals(tag)) {
          return new ItemSelectGiftRoom2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_select_gift_room_2 is invalid. Received: " + tag);
      }
      // Id 190, from R.layout.item_setting_manager; (190 - 1) / 50 = 3.
      case  LAYOUT_ITEMSETTINGMANAGER: {
        if ("layout/item_setting_manager_0".equals(tag)) {
          return new ItemSettingManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_setting_manager is invalid. Received: " + tag);
      }
      // Id 191, from R.layout.item_sticker_template; group 3.
      case  LAYOUT_ITEMSTICKERTEMPLATE: {
        if ("layout/item_sticker_template_0".equals(tag)) {
          return new ItemStickerTemplateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sticker_template is invalid. Received: " + tag);
      }
      // Id 192, from R.layout.item_suggest_follow; (192 - 1) / 50 = 3.
      case  LAYOUT_ITEMSUGGESTFOLLOW: {
        if ("layout/item_suggest_follow_0".equals(tag)) {
          return new ItemSuggestFollowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_suggest_follow is invalid. Received: " + tag);
      }
      // Id 193, from R.layout.item_switch_account; group 3.
      case  LAYOUT_ITEMSWITCHACCOUNT: {
        if ("layout/item_switch_account_0".equals(tag)) {
          return new ItemSwitchAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_switch_account is invalid. Received: " + tag);
      }
      // Id 194, from R.layout.item_switch_send; (194 - 1) / 50 = 3.
      case  LAYOUT_ITEMSWITCHSEND: {
        if ("layout/item_switch_send_0".equals(tag)) {
          return new ItemSwitchSendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_switch_send is invalid. Received: " + tag);
      }
      // Id 195, from R.layout.item_task_acitve; the tag uses the resource name exactly as spelled.
      case  LAYOUT_ITEMTASKACITVE: {
        if ("layout/item_task_acitve_0".equals(tag)) {
          return new ItemTaskAcitveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_task_acitve is invalid. Received: " + tag);
      }
      // Id 196, from R.layout.item_task_sign; (196 - 1) / 50 = 3.
      case  LAYOUT_ITEMTASKSIGN: {
        if ("layout/item_task_sign_0".equals(tag)) {
          return new ItemTaskSignBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_task_sign is invalid. Received: " + tag);
      }
      // Id 197, from R.layout.item_text_image; group 3.
      case  LAYOUT_ITEMTEXTIMAGE: {
        if ("layout/item_text_image_0".equals(tag)) {
          return new ItemTextImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_text_image is invalid. Received: " + tag);
      }
      // Id 198, from R.layout.item_theme_selector; (198 - 1) / 50 = 3.
      case  LAYOUT_ITEMTHEMESELECTOR: {
        if ("layout/item_theme_selector_0".equals(tag)) {
          return new ItemThemeSelectorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_theme_selector is invalid. Received: " + tag);
      }
      // Id 199, from R.layout.item_upper_wheat; group 3.
      case  LAYOUT_ITEMUPPERWHEAT: {
        if ("layout/item_upper_wheat_0".equals(tag)) {
          return new ItemUpperWheatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_upper_wheat is invalid. Received: " + tag);
      }
      // Id 200, from R.layout.item_upper_wheat_voice; (200 - 1) / 50 = 3, the last case of this
      // group.
      case  LAYOUT_ITEMUPPERWHEATVOICE: {
        if ("layout/item_upper_wheat_voice_0".equals(tag)) {
          return new ItemUpperWheatVoiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_upper_wheat_voice is invalid. Received: " + tag);
      }
    }
    // Reached only for ids outside 151 to 200, which getDataBinder never passes in.
    return null;
  }

  /**
   * Same contract for internal ids 201 to 250, item_user_login_info through rv_guest_layout,
   * chosen when (id - 1) / 50 equals 4. It holds two View-array layouts, 218 and 235, and the only
   * layout with several accepted tags, login_module_layout at 224.
   */
  private final ViewDataBinding createBindingGroup4(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Id 201, from R.layout.item_user_login_info; (201 - 1) / 50 = 4, the first id of this
      // group.
      case  LAYOUT_ITEMUSERLOGININFO: {
        if ("layout/item_user_login_info_0".equals(tag)) {
          return new ItemUserLoginInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_user_login_info is invalid. Received: " + tag);
      }
      // Id 202, from R.layout.item_video_anchor_view; group 4.
      case  LAYOUT_ITEMVIDEOANCHORVIEW: {
        if ("layout/item_video_anchor_view_0".equals(tag)) {
          return new ItemVideoAnchorViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_video_anchor_view is invalid. Received: " + tag);
      }
      // Id 203, from R.layout.item_vip_seat; (203 - 1) / 50 = 4.
      case  LAYOUT_ITEMVIPSEAT: {
        if ("layout/item_vip_seat_0".equals(tag)) {
          return new ItemVipSeatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_vip_seat is invalid. Received: " + tag);
      }
      // Id 204, from R.layout.item_vip_user; group 4.
      case  LAYOUT_ITEMVIPUSER: {
        if ("layout/item_vip_user_0".equals(tag)) {
          return new ItemVipUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_vip_user is invalid. Received: " + tag);
      }
      // Id 205, from R.layout.item_voice_anchor_list; (205 - 1) / 50 = 4.
      case  LAYOUT_ITEMVOICEANCHORLIST: {
        if ("layout/item_voice_anchor_list_0".equals(tag)) {
          return new ItemVoiceAnchorListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_voice_anchor_list is invalid. Received: " + tag);
      }
      // Id 206, from R.layout.item_voice_room; group 4.
      case  LAYOUT_ITEMVOICEROOM: {
        if ("layout/item_voice_room_0".equals(tag)) {
          return new ItemVoiceRoomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_voice_room is invalid. Received: " + tag);
      }
      // Id 207, from R.layout.item_voice_room_game; (207 - 1) / 50 = 4.
      case  LAYOUT_ITEMVOICEROOMGAME: {
        if ("layout/item_voice_room_game_0".equals(tag)) {
          return new ItemVoiceRoomGameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_voice_room_game is invalid. Received: " + tag);
      }
      // Id 208, from R.layout.item_voice_star_anchor; group 4.
      case  LAYOUT_ITEMVOICESTARANCHOR: {
        if ("layout/item_voice_star_anchor_0".equals(tag)) {
          return new ItemVoiceStarAnchorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_voice_star_anchor is invalid. Received: " + tag);
      }
      // Id 209, from R.layout.layout_account_logout; (209 - 1) / 50 = 4.
      case  LAYOUT_LAYOUTACCOUNTLOGOUT: {
        if ("layout/layout_account_logout_0".equals(tag)) {
          return new LayoutAccountLogoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_account_logout is invalid. Received: " + tag);
      }
      // Id 210, from R.layout.layout_ad_item; group 4.
      case  LAYOUT_LAYOUTADITEM: {
        if ("layout/layout_ad_item_0".equals(tag)) {
          return new LayoutAdItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_ad_item is invalid. Received: " + tag);
      }
      // Id 211, from R.layout.layout_banner_room_act; (211 - 1) / 50 = 4.
      case  LAYOUT_LAYOUTBANNERROOMACT: {
        if ("layout/layout_banner_room_act_0".equals(tag)) {
          return new LayoutBannerRoomActBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_banner_room_act is invalid. Received: " + tag);
      }
      // Id 212, from R.layout.layout_banner_room_act_voice; group 4.
      case  LAYOUT_LAYOUTBANNERROOMACTVOICE: {
        if ("layout/layout_banner_room_act_voice_0".equals(tag)) {
          return new LayoutBannerRoomActVoiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_banner_room_act_voice is invalid. Received: " + tag);
      }
      // Id 213, from R.layout.layout_gift_room_more_setting; (213 - 1) / 50 = 4.
      case  LAYOUT_LAYOUTGIFTROOMMORESETTING: {
        if ("layout/layout_gift_room_more_setting_0".equals(tag)) {
          return new LayoutGiftRoomMoreSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_gift_room_more_setting is invalid. Received: " + tag);
      }
      // Id 214, from R.layout.layout_guard_add; group 4.
      case  LAYOUT_LAYOUTGUARDADD: {
        if ("layout/layout_guard_add_0".equals(tag)) {
          return new LayoutGuardAddBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_guard_add is invalid. Received: " + tag);
      }
      // Id 215, from R.layout.layout_guard_star; (215 - 1) / 50 = 4.
      case  LAYOUT_LAYOUTGUARDSTAR: {
        if ("layout/layout_guard_star_0".equals(tag)) {
          return new LayoutGuardStarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_guard_star is invalid. Received: " + tag);
      }
      // Id 216, from R.layout.layout_guard_user; group 4.
      case  LAYOUT_LAYOUTGUARDUSER: {
        if ("layout/layout_guard_user_0".equals(tag)) {
          return new LayoutGuardUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_guard_user is invalid. Received: " + tag);
      }
      // Id 217, from R.layout.layout_input; (217 - 1) / 50 = 4.
      case  LAYOUT_LAYOUTINPUT: {
        if ("layout/layout_input_0".equals(tag)) {
          return new LayoutInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_input is invalid. Received: " + tag);
      }
      // Id 218, from R.layout.layout_login_agree; group 4, a View-array layout.
      case  LAYOUT_LAYOUTLOGINAGREE: {
        if ("layout/layout_login_agree_0".equals(tag)) {
          // Wrapped in a one-element array to fit the array constructor; the View[] overload
          // passes every view it receives.
          return new LayoutLoginAgreeBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_login_agree is invalid. Received: " + tag);
      }
      // Id 219, from R.layout.layout_system_message; (219 - 1) / 50 = 4.
      case  LAYOUT_LAYOUTSYSTEMMESSAGE: {
        if ("layout/layout_system_message_0".equals(tag)) {
          return new LayoutSystemMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_system_message is invalid. Received: " + tag);
      }
      // Id 220, from R.layout.layout_vs_web; group 4.
      case  LAYOUT_LAYOUTVSWEB: {
        if ("layout/layout_vs_web_0".equals(tag)) {
          return new LayoutVsWebBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_vs_web is invalid. Received: " + tag);
      }
      // Id 221, from R.layout.layout_webview; (221 - 1) / 50 = 4.
      case  LAYOUT_LAYOUTWEBVIEW: {
        if ("layout/layout_webview_0".equals(tag)) {
          return new LayoutWebviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_webview is invalid. Received: " + tag);
      }
      // Id 222, from R.layout.live_broadcast_fragment; group 4.
      case  LAYOUT_LIVEBROADCASTFRAGMENT: {
        if ("layout/live_broadcast_fragment_0".equals(tag)) {
          return new LiveBroadcastFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for live_broadcast_fragment is invalid. Received: " + tag);
      }
      // Id 223, from R.layout.location_list_fragment; (223 - 1) / 50 = 4.
      case  LAYOUT_LOCATIONLISTFRAGMENT: {
        if ("layout/location_list_fragment_0".equals(tag)) {
          return new LocationListFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for location_list_fragment is invalid. Received: " + tag);
      }
      // Id 224, from R.layout.login_module_layout; (224 - 1) / 50 = 4. Three tags are accepted for
      // this one id, each naming a resource folder: the plain layout folder, layout-zh-rTW and
      // layout-en. Each maps to its own binding class, and because the strings are distinct the
      // order of the checks does not change the result.
      case  LAYOUT_LOGINMODULELAYOUT: {
        if ("layout/login_module_layout_0".equals(tag)) {
          return new LoginModuleLayoutBindingImpl(component, view);
        }
        // The zh-rTW folder's copy of the layout gets LoginModuleLayoutBindingZhRTWImpl.
        if ("layout-zh-rTW/login_module_layout_0".equals(tag)) {
          return new LoginModuleLayoutBindingZhRTWImpl(component, view);
        }
        // The en folder's copy gets LoginModuleLayoutBindingEnImpl.
        if ("layout-en/login_module_layout_0".equals(tag)) {
          return new LoginModuleLayoutBindingEnImpl(component, view);
        }
        // Reached only when none of the three folder-specific tags match.
        throw new IllegalArgumentException("The tag for login_module_layout is invalid. Received: " + tag);
      }
      // Id 225, from R.layout.lottery_center_item; (225 - 1) / 50 = 4.
      case  LAYOUT_LOTTERYCENTERITEM: {
        if ("layout/lottery_center_item_0".equals(tag)) {
          return new LotteryCenterItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lottery_center_item is invalid. Received: " + tag);
      }
      // Id 226, from R.layout.lottery_record_item; group 4.
      case  LAYOUT_LOTTERYRECORDITEM: {
        if ("layout/lottery_record_item_0".equals(tag)) {
          return new LotteryRecordItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lottery_record_item is invalid. Received: " + tag);
      }
      // Id 227, from R.layout.lottery_rst_fragment; (227 - 1) / 50 = 4.
      case  LAYOUT_LOTTERYRSTFRAGMENT: {
        if ("layout/lottery_rst_fragment_0".equals(tag)) {
          return new LotteryRstFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lottery_rst_fragment is invalid. Received: " + tag);
      }
      // Id 228, from R.layout.main_fragment; group 4.
      case  LAYOUT_MAINFRAGMENT: {
        if ("layout/main_fragment_0".equals(tag)) {
          return new MainFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_fragment is invalid. Received: " + tag);
      }
      // Id 229, from R.layout.me_fans_activity; (229 - 1) / 50 = 4.
      case  LAYOUT_MEFANSACTIVITY: {
        if ("layout/me_fans_activity_0".equals(tag)) {
          return new MeFansActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for me_fans_activity is invalid. Received: " + tag);
      }
      // Id 230, from R.layout.me_follow_activity; group 4.
      case  LAYOUT_MEFOLLOWACTIVITY: {
        if ("layout/me_follow_activity_0".equals(tag)) {
          return new MeFollowActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for me_follow_activity is invalid. Received: " + tag);
      }
      // Id 231, from R.layout.me_follow_list_item; (231 - 1) / 50 = 4.
      case  LAYOUT_MEFOLLOWLISTITEM: {
        if ("layout/me_follow_list_item_0".equals(tag)) {
          return new MeFollowListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for me_follow_list_item is invalid. Received: " + tag);
      }
      // Id 232, from R.layout.me_guard_list_item; group 4.
      case  LAYOUT_MEGUARDLISTITEM: {
        if ("layout/me_guard_list_item_0".equals(tag)) {
          return new MeGuardListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for me_guard_list_item is invalid. Received: " + tag);
      }
      // Id 233, from R.layout.mounts_df; (233 - 1) / 50 = 4.
      case  LAYOUT_MOUNTSDF: {
        if ("layout/mounts_df_0".equals(tag)) {
          return new MountsDfBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mounts_df is invalid. Received: " + tag);
      }
      // Id 234, from R.layout.multiplay_list_fragment; group 4.
      case  LAYOUT_MULTIPLAYLISTFRAGMENT: {
        if ("layout/multiplay_list_fragment_0".equals(tag)) {
          return new MultiplayListFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for multiplay_list_fragment is invalid. Received: " + tag);
      }
      // Id 235, from R.layout.package_viewpager; (235 - 1) / 50 = 4, the last View-array layout.
      case  LAYOUT_PACKAGEVIEWPAGER: {
        if ("layout/package_viewpager_0".equals(tag)) {
          // Same one-element wrapping as the other five array layouts.
          return new PackageViewpagerBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for package_viewpager is invalid. Received: " + tag);
      }
      // Id 236, from R.layout.phone_bind_fragment; group 4.
      case  LAYOUT_PHONEBINDFRAGMENT: {
        if ("layout/phone_bind_fragment_0".equals(tag)) {
          return new PhoneBindFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for phone_bind_fragment is invalid. Received: " + tag);
      }
      // Id 237, from R.layout.pk_follow_anchor_item_layout; (237 - 1) / 50 = 4.
      case  LAYOUT_PKFOLLOWANCHORITEMLAYOUT: {
        if ("layout/pk_follow_anchor_item_layout_0".equals(tag)) {
          return new PkFollowAnchorItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pk_follow_anchor_item_layout is invalid. Received: " + tag);
      }
      // Id 238, from R.layout.pk_follow_anchor_layout; group 4.
      case  LAYOUT_PKFOLLOWANCHORLAYOUT: {
        if ("layout/pk_follow_anchor_layout_0".equals(tag)) {
          return new PkFollowAnchorLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pk_follow_anchor_layout is invalid. Received: " + tag);
      }
      // Id 239, from R.layout.pk_punish; (239 - 1) / 50 = 4.
      case  LAYOUT_PKPUNISH: {
        if ("layout/pk_punish_0".equals(tag)) {
          return new PkPunishBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pk_punish is invalid. Received: " + tag);
      }
      // Id 240, from R.layout.pk_success; group 4.
      case  LAYOUT_PKSUCCESS: {
        if ("layout/pk_success_0".equals(tag)) {
          return new PkSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pk_success is invalid. Received: " + tag);
      }
      // Id 241, from R.layout.pk_user_contribution_activity; (241 - 1) / 50 = 4.
      case  LAYOUT_PKUSERCONTRIBUTIONACTIVITY: {
        if ("layout/pk_user_contribution_activity_0".equals(tag)) {
          return new PkUserContributionActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pk_user_contribution_activity is invalid. Received: " + tag);
      }
      // Id 242, from R.layout.public_anchor_preview_view; group 4.
      case  LAYOUT_PUBLICANCHORPREVIEWVIEW: {
        if ("layout/public_anchor_preview_view_0".equals(tag)) {
          return new PublicAnchorPreviewViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for public_anchor_preview_view is invalid. Received: " + tag);
      }
      // Id 243, from R.layout.rank_slide_item; (243 - 1) / 50 = 4.
      case  LAYOUT_RANKSLIDEITEM: {
        if ("layout/rank_slide_item_0".equals(tag)) {
          return new RankSlideItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rank_slide_item is invalid. Received: " + tag);
      }
      // Id 244, from R.layout.recharge_lottery_fragment; group 4.
      case  LAYOUT_RECHARGELOTTERYFRAGMENT: {
        if ("layout/recharge_lottery_fragment_0".equals(tag)) {
          return new RechargeLotteryFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recharge_lottery_fragment is invalid. Received: " + tag);
      }
      // Id 245, from R.layout.room_card_df; (245 - 1) / 50 = 4.
      case  LAYOUT_ROOMCARDDF: {
        if ("layout/room_card_df_0".equals(tag)) {
          return new RoomCardDfBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for room_card_df is invalid. Received: " + tag);
      }
      // Id 246, from R.layout.room_input_chat; group 4.
      case  LAYOUT_ROOMINPUTCHAT: {
        if ("layout/room_input_chat_0".equals(tag)) {
          return new RoomInputChatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for room_input_chat is invalid. Received: " + tag);
      }
      // Id 247, from R.layout.room_task_item_layout; (247 - 1) / 50 = 4.
      case  LAYOUT_ROOMTASKITEMLAYOUT: {
        if ("layout/room_task_item_layout_0".equals(tag)) {
          return new RoomTaskItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for room_task_item_layout is invalid. Received: " + tag);
      }
      // Id 248, from R.layout.room_task_item_sign; group 4.
      case  LAYOUT_ROOMTASKITEMSIGN: {
        if ("layout/room_task_item_sign_0".equals(tag)) {
          return new RoomTaskItemSignBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for room_task_item_sign is invalid. Received: " + tag);
      }
      // Id 249, from R.layout.room_task_item_title; (249 - 1) / 50 = 4.
      case  LAYOUT_ROOMTASKITEMTITLE: {
        if ("layout/room_task_item_title_0".equals(tag)) {
          return new RoomTaskItemTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for room_task_item_title is invalid. Received: " + tag);
      }
      // Id 250, from R.layout.rv_guest_layout; (250 - 1) / 50 = 4, the last case of this group.
      case  LAYOUT_RVGUESTLAYOUT: {
        if ("layout/rv_guest_layout_0".equals(tag)) {
          return new RvGuestLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_guest_layout is invalid. Received: " + tag);
      }
    }
    // Reached only for ids outside 201 to 250, which the routing prevents.
    return null;
  }

  /**
   * Same contract for the final block, internal ids 251 to 276, chosen when (id - 1) / 50 equals
   * 5. It has only 26 cases, so a new layout sorted after water_hot_anchor_fragment would be id
   * 277 and still land here until the block reaches 300.
   */
  private final ViewDataBinding createBindingGroup5(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Id 251, from R.layout.same_item_list; (251 - 1) / 50 = 5, the first id of this group.
      case  LAYOUT_SAMEITEMLIST: {
        if ("layout/same_item_list_0".equals(tag)) {
          return new SameItemListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for same_item_list is invalid. Received: " + tag);
      }
      // Id 252, from R.layout.same_list_fragment; group 5.
      case  LAYOUT_SAMELISTFRAGMENT: {
        if ("layout/same_list_fragment_0".equals(tag)) {
          return new SameListFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for same_list_fragment is invalid. Received: " + tag);
      }
      // Id 253, from R.layout.select_chat_item_list; (253 - 1) / 50 = 5.
      case  LAYOUT_SELECTCHATITEMLIST: {
        if ("layout/select_chat_item_list_0".equals(tag)) {
          return new SelectChatItemListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for select_chat_item_list is invalid. Received: " + tag);
      }
      // Id 254, from R.layout.send_gift_lottery_fragment; group 5.
      case  LAYOUT_SENDGIFTLOTTERYFRAGMENT: {
        if ("layout/send_gift_lottery_fragment_0".equals(tag)) {
          return new SendGiftLotteryFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for send_gift_lottery_fragment is invalid. Received: " + tag);
      }
      // Id 255, from R.layout.svga_anim_fragment; (255 - 1) / 50 = 5.
      case  LAYOUT_SVGAANIMFRAGMENT: {
        if ("layout/svga_anim_fragment_0".equals(tag)) {
          return new SvgaAnimFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for svga_anim_fragment is invalid. Received: " + tag);
      }
      // Id 256, from R.layout.svga_anim_fragment_video_chat, a separate resource from 255 with its
      // own binding class.
      case  LAYOUT_SVGAANIMFRAGMENTVIDEOCHAT: {
        if ("layout/svga_anim_fragment_video_chat_0".equals(tag)) {
          return new SvgaAnimFragmentVideoChatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for svga_anim_fragment_video_chat is invalid. Received: " + tag);
      }
      // Id 257, from R.layout.user_card_df; (257 - 1) / 50 = 5.
      case  LAYOUT_USERCARDDF: {
        if ("layout/user_card_df_0".equals(tag)) {
          return new UserCardDfBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for user_card_df is invalid. Received: " + tag);
      }
      // Id 258, from R.layout.user_center_activity; group 5.
      case  LAYOUT_USERCENTERACTIVITY: {
        if ("layout/user_center_activity_0".equals(tag)) {
          return new UserCenterActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for user_center_activity is invalid. Received: " + tag);
      }
      // Id 259, from R.layout.user_detail_fragment; (259 - 1) / 50 = 5.
      case  LAYOUT_USERDETAILFRAGMENT: {
        if ("layout/user_detail_fragment_0".equals(tag)) {
          return new UserDetailFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for user_detail_fragment is invalid. Received: " + tag);
      }
      // Id 260, from R.layout.video_fragment; group 5.
      case  LAYOUT_VIDEOFRAGMENT: {
        if ("layout/video_fragment_0".equals(tag)) {
          return new VideoFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_fragment is invalid. Received: " + tag);
      }
      // Id 261, from R.layout.view_home_barrage_control; (261 - 1) / 50 = 5.
      case  LAYOUT_VIEWHOMEBARRAGECONTROL: {
        if ("layout/view_home_barrage_control_0".equals(tag)) {
          return new ViewHomeBarrageControlBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_home_barrage_control is invalid. Received: " + tag);
      }
      // Id 262, from R.layout.view_modify_sex_information; group 5.
      case  LAYOUT_VIEWMODIFYSEXINFORMATION: {
        if ("layout/view_modify_sex_information_0".equals(tag)) {
          return new ViewModifySexInformationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_modify_sex_information is invalid. Received: " + tag);
      }
      // Id 263, from R.layout.view_red_active_input; (263 - 1) / 50 = 5.
      case  LAYOUT_VIEWREDACTIVEINPUT: {
        if ("layout/view_red_active_input_0".equals(tag)) {
          return new ViewRedActiveInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_red_active_input is invalid. Received: " + tag);
      }
      // Id 264, from R.layout.view_room_gift_panel; group 5.
      case  LAYOUT_VIEWROOMGIFTPANEL: {
        if ("layout/view_room_gift_panel_0".equals(tag)) {
          return new ViewRoomGiftPanelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_room_gift_panel is invalid. Received: " + tag);
      }
      // Id 265, from R.layout.view_search_no_result; (265 - 1) / 50 = 5.
      case  LAYOUT_VIEWSEARCHNORESULT: {
        if ("layout/view_search_no_result_0".equals(tag)) {
          return new ViewSearchNoResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_search_no_result is invalid. Received: " + tag);
      }
      // Id 266, from R.layout.view_supertube_kit; group 5.
      case  LAYOUT_VIEWSUPERTUBEKIT: {
        if ("layout/view_supertube_kit_0".equals(tag)) {
          return new ViewSupertubeKitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_supertube_kit is invalid. Received: " + tag);
      }
      // Id 267, from R.layout.vip_df; (267 - 1) / 50 = 5.
      case  LAYOUT_VIPDF: {
        if ("layout/vip_df_0".equals(tag)) {
          return new VipDfBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vip_df is invalid. Received: " + tag);
      }
      // Id 268, from R.layout.voice_empty; group 5.
      case  LAYOUT_VOICEEMPTY: {
        if ("layout/voice_empty_0".equals(tag)) {
          return new VoiceEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for voice_empty is invalid. Received: " + tag);
      }
      // Id 269, from R.layout.voice_list_fragment; (269 - 1) / 50 = 5.
      case  LAYOUT_VOICELISTFRAGMENT: {
        if ("layout/voice_list_fragment_0".equals(tag)) {
          return new VoiceListFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for voice_list_fragment is invalid. Received: " + tag);
      }
      // Id 270, from R.layout.voice_password_verfy; the tag uses the resource name exactly as
      // spelled.
      case  LAYOUT_VOICEPASSWORDVERFY: {
        if ("layout/voice_password_verfy_0".equals(tag)) {
          return new VoicePasswordVerfyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for voice_password_verfy is invalid. Received: " + tag);
      }
      // Id 271, from R.layout.voice_pw_view; (271 - 1) / 50 = 5.
      case  LAYOUT_VOICEPWVIEW: {
        if ("layout/voice_pw_view_0".equals(tag)) {
          return new VoicePwViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for voice_pw_view is invalid. Received: " + tag);
      }
      // Id 272, from R.layout.voice_talk; group 5.
      case  LAYOUT_VOICETALK: {
        if ("layout/voice_talk_0".equals(tag)) {
          return new VoiceTalkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for voice_talk is invalid. Received: " + tag);
      }
      // Id 273, from R.layout.waist_hot_anchor_fragment; (273 - 1) / 50 = 5.
      case  LAYOUT_WAISTHOTANCHORFRAGMENT: {
        if ("layout/waist_hot_anchor_fragment_0".equals(tag)) {
          return new WaistHotAnchorFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for waist_hot_anchor_fragment is invalid. Received: " + tag);
      }
      // Id 274, from R.layout.wanfeng_hot_anchor_fragment; group 5.
      case  LAYOUT_WANFENGHOTANCHORFRAGMENT: {
        if ("layout/wanfeng_hot_anchor_fragment_0".equals(tag)) {
          return new WanfengHotAnchorFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for wanfeng_hot_anchor_fragment is invalid. Received: " + tag);
      }
      // Id 275, from R.layout.watch_end_fragment; (275 - 1) / 50 = 5.
      case  LAYOUT_WATCHENDFRAGMENT: {
        if ("layout/watch_end_fragment_0".equals(tag)) {
          return new WatchEndFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for watch_end_fragment is invalid. Received: " + tag);
      }
      // Id 276, from R.layout.water_hot_anchor_fragment; (276 - 1) / 50 = 5, the highest id and
      // the last case overall.
      case  LAYOUT_WATERHOTANCHORFRAGMENT: {
        if ("layout/water_hot_anchor_fragment_0".equals(tag)) {
          return new WaterHotAnchorFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for water_hot_anchor_fragment is invalid. Received: " + tag);
      }
    }
    // Reached only for ids outside 251 to 276, which getDataBinder never sends here.
    return null;
  }

  /**
   * Returns three further mappers from other packages, one from the data binding base adapters and
   * two from other libraries. Nothing is cached: each call builds a new list with new mapper
   * instances.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 matches the three adds below. The list's order is the order in which the
    // mappers were added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.tg.base.DataBinderMapperImpl());
    return result;
  }

  /**
   * Entry point for a single root view. It converts layoutId through the lookup table, rejects a
   * view without a tag, then routes to a group method by block of 50. Example:
   * R.layout.login_module_layout gives 224, and (224 - 1) / 50 = 4, so createBindingGroup4 picks
   * the binding class from the view's tag. A layoutId unknown to this mapper returns null without
   * reading the tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, which is why no internal id uses 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Unknown layouts skip the tag check entirely and fall through to null.
    if(localizedLayoutId > 0) {
      // The tag is read once and passed down; each group method compares it with the exact string
      // for its layout.
      final Object tag = view.getTag();
      if(tag == null) {
        // A tagged view is required. This throws a plain RuntimeException before any group method
        // runs, unlike the IllegalArgumentException the group methods throw for a wrong tag.
        throw new RuntimeException("view must have a tag");
      }
      // Integer division maps 1 to 50 onto 0, 51 to 100 onto 1, and so on up to 251 to 276 onto 5.
      // Id 50 gives 49 / 50 = 0 and id 51 gives 50 / 50 = 1. Subtracting 1 first keeps each
      // multiple of 50 in the lower block.
      int groupIndex = (localizedLayoutId - 1) / 50;
      // The cases cover every value groupIndex can take, 0 through 5, because the largest id is
      // 276; each case returns, so no case falls through to the next.
      switch(groupIndex) {
        case 0: {
          return createBindingGroup0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return createBindingGroup1(component, view, localizedLayoutId, tag);
        }
        case 2: {
          return createBindingGroup2(component, view, localizedLayoutId, tag);
        }
        case 3: {
          return createBindingGroup3(component, view, localizedLayoutId, tag);
        }
        case 4: {
          return createBindingGroup4(component, view, localizedLayoutId, tag);
        }
        case 5: {
          return createBindingGroup5(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Returned for a layoutId absent from the lookup table.
    return null;
  }

  /**
   * Reverse lookup from a tag string to an R.layout id through LayoutIdMap. A null tag and a tag
   * missing from the table both give 0. The Integer is unboxed only after its null check, so a
   * miss cannot throw.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      // Returns 0, the same not-found value a table miss produces below.
      return 0;
    }
    // Example: "layout-en/login_module_layout_0" returns R.layout.login_module_layout, the same id
    // as the plain and zh-rTW tags.
    Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding variable id to its name through VariableNameMap. Ids 0 to 21 are known;
   * SparseArray.get returns null for any other id, and that null is passed through to the caller
   * unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = VariableNameMap.variableNames.get(localId);
    return tmpVal;
  }

  /**
   * Counterpart of getDataBinder for a binding that spans several root views. Only the six
   * View-array layouts, ids 29, 32, 112, 136, 218 and 235, are handled. Any other known layout,
   * and any unknown one, returns null. The tag is read from the first view only.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the lookup, so views[0] below is never out of
    // range.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same SparseIntArray lookup as the single-view path; 0 means the layout is not one of this
    // mapper's.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the rest of the array reaches the constructor
      // unchecked.
      final Object tag = views[0].getTag();
      // As in the single-view path, a missing tag throws before any binding is built.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Switches directly on the internal id with no grouping, since only six cases exist.
      switch(localizedLayoutId) {
        // Id 29. Here the caller's whole array goes to the constructor instead of the one-element
        // wrapper used by createBindingGroup0.
        case  LAYOUT_BEAUTYSETTING: {
          if ("layout/beauty_setting_0".equals(tag)) {
            return new BeautySettingBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for beauty_setting is invalid. Received: " + tag);
        }
        // Id 32, built from the full array. The tag must still be the plain layout folder's _0
        // string.
        case  LAYOUT_CHATROOMANCHORVIEW: {
          if ("layout/chat_room_anchor_view_0".equals(tag)) {
            return new ChatRoomAnchorViewBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for chat_room_anchor_view is invalid. Received: " + tag);
        }
        // Id 112, the array counterpart of the case in createBindingGroup2.
        case  LAYOUT_GIFTTABVIEWPAGER: {
          if ("layout/gift_tab_viewpager_0".equals(tag)) {
            return new GiftTabViewpagerBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for gift_tab_viewpager is invalid. Received: " + tag);
        }
        // Id 136, built from every view in the array.
        case  LAYOUT_INLANDMESHOPVIP: {
          if ("layout/inland_me_shop_vip_0".equals(tag)) {
            return new InlandMeShopVipBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for inland_me_shop_vip is invalid. Received: " + tag);
        }
        // Id 218, the array counterpart of the case in createBindingGroup4.
        case  LAYOUT_LAYOUTLOGINAGREE: {
          if ("layout/layout_login_agree_0".equals(tag)) {
            return new LayoutLoginAgreeBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_login_agree is invalid. Received: " + tag);
        }
        // Id 235, the last of the six array layouts.
        case  LAYOUT_PACKAGEVIEWPAGER: {
          if ("layout/package_viewpager_0".equals(tag)) {
            return new PackageViewpagerBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for package_viewpager is invalid. Received: " + tag);
        }
      }
    }
    // Known layouts that are not one of the six also fall through the switch to null.
    return null;
  }

  /**
   * Holds the tag-to-layout table that getLayoutId reads. As a nested static class, it is
   * initialized on first use of layoutIds rather than when the outer class loads.
   */
  private static class LayoutIdMap {
    /**
     * 278 entries: one per layout plus two extra for the zh-rTW and en variants of
     * login_module_layout.
     */
    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(278);

    static {
      // Keys are the exact tag strings the group methods compare against. Values are R.layout ids,
      // which are also the keys of INTERNAL_LAYOUT_ID_LOOKUP, so a tag can be turned into an
      // internal id in two steps.
      layoutIds.put("layout/active_center_fragment_0", com.zalveren.miaolive.R.layout.active_center_fragment);
      layoutIds.put("layout/activity_chat_room_manager_list_0", com.zalveren.miaolive.R.layout.activity_chat_room_manager_list);
      layoutIds.put("layout/activity_create_lottery_0", com.zalveren.miaolive.R.layout.activity_create_lottery);
      layoutIds.put("layout/activity_draw_lottery_0", com.zalveren.miaolive.R.layout.activity_draw_lottery);
      layoutIds.put("layout/activity_effect_setting_0", com.zalveren.miaolive.R.layout.activity_effect_setting);
      layoutIds.put("layout/activity_fans_guard_0", com.zalveren.miaolive.R.layout.activity_fans_guard);
      layoutIds.put("layout/activity_fans_medal_0", com.zalveren.miaolive.R.layout.activity_fans_medal);
      layoutIds.put("layout/activity_live_push_setting_0", com.zalveren.miaolive.R.layout.activity_live_push_setting);
      layoutIds.put("layout/activity_live_room_manager_0", com.zalveren.miaolive.R.layout.activity_live_room_manager);
      layoutIds.put("layout/activity_lottery_center_0", com.zalveren.miaolive.R.layout.activity_lottery_center);
      layoutIds.put("layout/activity_lottery_info_0", com.zalveren.miaolive.R.layout.activity_lottery_info);
      layoutIds.put("layout/activity_lottery_list_0", com.zalveren.miaolive.R.layout.activity_lottery_list);
      layoutIds.put("layout/activity_lottery_record_0", com.zalveren.miaolive.R.layout.activity_lottery_record);
      layoutIds.put("layout/activity_me_guard_0", com.zalveren.miaolive.R.layout.activity_me_guard);
      layoutIds.put("layout/activity_message_content_0", com.zalveren.miaolive.R.layout.activity_message_content);
      layoutIds.put("layout/activity_my_lottery_manager_0", com.zalveren.miaolive.R.layout.activity_my_lottery_manager);
      layoutIds.put("layout/activity_recharge_new_0", com.zalveren.miaolive.R.layout.activity_recharge_new);
      layoutIds.put("layout/activity_room_edit_0", com.zalveren.miaolive.R.layout.activity_room_edit);
      layoutIds.put("layout/activity_room_pictures_0", com.zalveren.miaolive.R.layout.activity_room_pictures);
      layoutIds.put("layout/activity_room_setting_0", com.zalveren.miaolive.R.layout.activity_room_setting);
      layoutIds.put("layout/activity_room_theme_0", com.zalveren.miaolive.R.layout.activity_room_theme);
      layoutIds.put("layout/activity_security_privacy_0", com.zalveren.miaolive.R.layout.activity_security_privacy);
      layoutIds.put("layout/activity_setting_0", com.zalveren.miaolive.R.layout.activity_setting);
      layoutIds.put("layout/activity_switch_account_0", com.zalveren.miaolive.R.layout.activity_switch_account);
      layoutIds.put("layout/activity_user_hide_setting_0", com.zalveren.miaolive.R.layout.activity_user_hide_setting);
      layoutIds.put("layout/activity_voice_room_setting_0", com.zalveren.miaolive.R.layout.activity_voice_room_setting);
      layoutIds.put("layout/anchor_detail_head_layout_0", com.zalveren.miaolive.R.layout.anchor_detail_head_layout);
      layoutIds.put("layout/beauty_layout_0", com.zalveren.miaolive.R.layout.beauty_layout);
      // beauty_setting's tag, also accepted by the View[] overload of getDataBinder.
      layoutIds.put("layout/beauty_setting_0", com.zalveren.miaolive.R.layout.beauty_setting);
      layoutIds.put("layout/campaign_item_fragment_0", com.zalveren.miaolive.R.layout.campaign_item_fragment);
      layoutIds.put("layout/chat_bottom_handle_0", com.zalveren.miaolive.R.layout.chat_bottom_handle);
      layoutIds.put("layout/chat_room_anchor_view_0", com.zalveren.miaolive.R.layout.chat_room_anchor_view);
      layoutIds.put("layout/df_cancel_lock_room_df_0", com.zalveren.miaolive.R.layout.df_cancel_lock_room_df);
      layoutIds.put("layout/df_chat_room_set_time_0", com.zalveren.miaolive.R.layout.df_chat_room_set_time);
      layoutIds.put("layout/df_gift_room_add_time_0", com.zalveren.miaolive.R.layout.df_gift_room_add_time);
      layoutIds.put("layout/df_gift_room_anchor_select_0", com.zalveren.miaolive.R.layout.df_gift_room_anchor_select);
      layoutIds.put("layout/df_gift_room_user_send_0", com.zalveren.miaolive.R.layout.df_gift_room_user_send);
      layoutIds.put("layout/df_open_play_0", com.zalveren.miaolive.R.layout.df_open_play);
      layoutIds.put("layout/df_voice_room_game_0", com.zalveren.miaolive.R.layout.df_voice_room_game);
      layoutIds.put("layout/dialog_blessing_bag_fail_0", com.zalveren.miaolive.R.layout.dialog_blessing_bag_fail);
      layoutIds.put("layout/dialog_blessing_bag_success_0", com.zalveren.miaolive.R.layout.dialog_blessing_bag_success);
      layoutIds.put("layout/dialog_blind_box_0", com.zalveren.miaolive.R.layout.dialog_blind_box);
      layoutIds.put("layout/dialog_blind_box_drawe_0", com.zalveren.miaolive.R.layout.dialog_blind_box_drawe);
      layoutIds.put("layout/dialog_blind_box_drawe_new_0", com.zalveren.miaolive.R.layout.dialog_blind_box_drawe_new);
      layoutIds.put("layout/dialog_blind_box_new_0", com.zalveren.miaolive.R.layout.dialog_blind_box_new);
      layoutIds.put("layout/dialog_bottom_selector_0", com.zalveren.miaolive.R.layout.dialog_bottom_selector);
      layoutIds.put("layout/dialog_chat_room_notice_0", com.zalveren.miaolive.R.layout.dialog_chat_room_notice);
      layoutIds.put("layout/dialog_free_up_0", com.zalveren.miaolive.R.layout.dialog_free_up);
      layoutIds.put("layout/dialog_join_fans_group_0", com.zalveren.miaolive.R.layout.dialog_join_fans_group);
      // Last tag of internal block 0. The table itself has no blocks; its order only mirrors the
      // constants.
      layoutIds.put("layout/dialog_picture_preview_0", com.zalveren.miaolive.R.layout.dialog_picture_preview);
      layoutIds.put("layout/dialog_poke_anchor_0", com.zalveren.miaolive.R.layout.dialog_poke_anchor);
      layoutIds.put("layout/dialog_pre_red_packet_0", com.zalveren.miaolive.R.layout.dialog_pre_red_packet);
      layoutIds.put("layout/dialog_red_active_0", com.zalveren.miaolive.R.layout.dialog_red_active);
      layoutIds.put("layout/dialog_red_packet_cover_0", com.zalveren.miaolive.R.layout.dialog_red_packet_cover);
      layoutIds.put("layout/dialog_red_packet_receive_0", com.zalveren.miaolive.R.layout.dialog_red_packet_receive);
      layoutIds.put("layout/dialog_room_tourist_tip_0", com.zalveren.miaolive.R.layout.dialog_room_tourist_tip);
      layoutIds.put("layout/dialog_room_wx_public_number_0", com.zalveren.miaolive.R.layout.dialog_room_wx_public_number);
      layoutIds.put("layout/dialog_splash_tip_df_0", com.zalveren.miaolive.R.layout.dialog_splash_tip_df);
      layoutIds.put("layout/dialog_tourist_bind_account_0", com.zalveren.miaolive.R.layout.dialog_tourist_bind_account);
      layoutIds.put("layout/dialog_tourist_guide_0", com.zalveren.miaolive.R.layout.dialog_tourist_guide);
      layoutIds.put("layout/dialog_upperwheat_0", com.zalveren.miaolive.R.layout.dialog_upperwheat);
      layoutIds.put("layout/dialog_upperwheat_voice_0", com.zalveren.miaolive.R.layout.dialog_upperwheat_voice);
      layoutIds.put("layout/dialog_user_info_more_0", com.zalveren.miaolive.R.layout.dialog_user_info_more);
      layoutIds.put("layout/dialog_voice_invite_audio_0", com.zalveren.miaolive.R.layout.dialog_voice_invite_audio);
      layoutIds.put("layout/dialog_voice_room_notice_0", com.zalveren.miaolive.R.layout.dialog_voice_room_notice);
      layoutIds.put("layout/discovery_fragment_0", com.zalveren.miaolive.R.layout.discovery_fragment);
      layoutIds.put("layout/emoji_list_item_0", com.zalveren.miaolive.R.layout.emoji_list_item);
      layoutIds.put("layout/emoji_panel_df_0", com.zalveren.miaolive.R.layout.emoji_panel_df);
      layoutIds.put("layout/find_rank_item_0", com.zalveren.miaolive.R.layout.find_rank_item);
      layoutIds.put("layout/five_hundred_lottery_fragment_0", com.zalveren.miaolive.R.layout.five_hundred_lottery_fragment);
      layoutIds.put("layout/follow_anchor_list_item_0", com.zalveren.miaolive.R.layout.follow_anchor_list_item);
      layoutIds.put("layout/follow_fragment_0", com.zalveren.miaolive.R.layout.follow_fragment);
      layoutIds.put("layout/fragment_account_logout_0", com.zalveren.miaolive.R.layout.fragment_account_logout);
      layoutIds.put("layout/fragment_account_safe_0", com.zalveren.miaolive.R.layout.fragment_account_safe);
      layoutIds.put("layout/fragment_audience_0", com.zalveren.miaolive.R.layout.fragment_audience);
      layoutIds.put("layout/fragment_confirm_dialog_0", com.zalveren.miaolive.R.layout.fragment_confirm_dialog);
      layoutIds.put("layout/fragment_edit_password_0", com.zalveren.miaolive.R.layout.fragment_edit_password);
      layoutIds.put("layout/fragment_edit_profile_0", com.zalveren.miaolive.R.layout.fragment_edit_profile);
      layoutIds.put("layout/fragment_end_live_new_0", com.zalveren.miaolive.R.layout.fragment_end_live_new);
      layoutIds.put("layout/fragment_exit_follow_0", com.zalveren.miaolive.R.layout.fragment_exit_follow);
      layoutIds.put("layout/fragment_fans_group_member_0", com.zalveren.miaolive.R.layout.fragment_fans_group_member);
      layoutIds.put("layout/fragment_filter_setting_0", com.zalveren.miaolive.R.layout.fragment_filter_setting);
      layoutIds.put("layout/fragment_forget_password_0", com.zalveren.miaolive.R.layout.fragment_forget_password);
      layoutIds.put("layout/fragment_guard_me_0", com.zalveren.miaolive.R.layout.fragment_guard_me);
      layoutIds.put("layout/fragment_im_home_message_0", com.zalveren.miaolive.R.layout.fragment_im_home_message);
      layoutIds.put("layout/fragment_join_fansgroup_0", com.zalveren.miaolive.R.layout.fragment_join_fansgroup);
      layoutIds.put("layout/fragment_join_lottery_0", com.zalveren.miaolive.R.layout.fragment_join_lottery);
      layoutIds.put("layout/fragment_live_preview_0", com.zalveren.miaolive.R.layout.fragment_live_preview);
      layoutIds.put("layout/fragment_login_normal_0", com.zalveren.miaolive.R.layout.fragment_login_normal);
      layoutIds.put("layout/fragment_login_verify_code_0", com.zalveren.miaolive.R.layout.fragment_login_verify_code);
      layoutIds.put("layout/fragment_logout_checking_0", com.zalveren.miaolive.R.layout.fragment_logout_checking);
      layoutIds.put("layout/fragment_lottery_detail_0", com.zalveren.miaolive.R.layout.fragment_lottery_detail);
      layoutIds.put("layout/fragment_lottery_draw_0", com.zalveren.miaolive.R.layout.fragment_lottery_draw);
      layoutIds.put("layout/fragment_man_made_auth_finish_0", com.zalveren.miaolive.R.layout.fragment_man_made_auth_finish);
      layoutIds.put("layout/fragment_me_guard_0", com.zalveren.miaolive.R.layout.fragment_me_guard);
      layoutIds.put("layout/fragment_me_new_0", com.zalveren.miaolive.R.layout.fragment_me_new);
      layoutIds.put("layout/fragment_mic_invite_0", com.zalveren.miaolive.R.layout.fragment_mic_invite);
      layoutIds.put("layout/fragment_phone_step2_0", com.zalveren.miaolive.R.layout.fragment_phone_step2);
      layoutIds.put("layout/fragment_search_city_0", com.zalveren.miaolive.R.layout.fragment_search_city);
      layoutIds.put("layout/fragment_search_user_0", com.zalveren.miaolive.R.layout.fragment_search_user);
      layoutIds.put("layout/fragment_split_room_task_0", com.zalveren.miaolive.R.layout.fragment_split_room_task);
      layoutIds.put("layout/fragment_sticker_template_0", com.zalveren.miaolive.R.layout.fragment_sticker_template);
      layoutIds.put("layout/fragment_suggest_follow_0", com.zalveren.miaolive.R.layout.fragment_suggest_follow);
      layoutIds.put("layout/fragment_task_active_0", com.zalveren.miaolive.R.layout.fragment_task_active);
      layoutIds.put("layout/fragment_task_total_0", com.zalveren.miaolive.R.layout.fragment_task_total);
      layoutIds.put("layout/fragment_uplevel_reward_0", com.zalveren.miaolive.R.layout.fragment_uplevel_reward);
      layoutIds.put("layout/fragment_vip_seat_0", com.zalveren.miaolive.R.layout.fragment_vip_seat);
      layoutIds.put("layout/fragment_voice_0", com.zalveren.miaolive.R.layout.fragment_voice);
      layoutIds.put("layout/fragment_voice_anchor_list_0", com.zalveren.miaolive.R.layout.fragment_voice_anchor_list);
      layoutIds.put("layout/fragment_voice_anchor_room_0", com.zalveren.miaolive.R.layout.fragment_voice_anchor_room);
      layoutIds.put("layout/fragment_voice_talk_0", com.zalveren.miaolive.R.layout.fragment_voice_talk);
      // gift_tab_viewpager's tag, one of the View-array layouts.
      layoutIds.put("layout/gift_tab_viewpager_0", com.zalveren.miaolive.R.layout.gift_tab_viewpager);
      layoutIds.put("layout/grape_hot_anchor_fragment_0", com.zalveren.miaolive.R.layout.grape_hot_anchor_fragment);
      layoutIds.put("layout/grape_hot_anchor_list_item_0", com.zalveren.miaolive.R.layout.grape_hot_anchor_list_item);
      layoutIds.put("layout/grape_item_multiplayer_video_0", com.zalveren.miaolive.R.layout.grape_item_multiplayer_video);
      layoutIds.put("layout/guard_me_list_item_0", com.zalveren.miaolive.R.layout.guard_me_list_item);
      layoutIds.put("layout/guide_sequence_view_0", com.zalveren.miaolive.R.layout.guide_sequence_view);
      layoutIds.put("layout/home_activity_0", com.zalveren.miaolive.R.layout.home_activity);
      layoutIds.put("layout/home_fragment_0", com.zalveren.miaolive.R.layout.home_fragment);
      layoutIds.put("layout/home_toolbar_layout_0", com.zalveren.miaolive.R.layout.home_toolbar_layout);
      layoutIds.put("layout/horizontal_padding_line_0", com.zalveren.miaolive.R.layout.horizontal_padding_line);
      layoutIds.put("layout/hot_ad_list_item_0", com.zalveren.miaolive.R.layout.hot_ad_list_item);
      layoutIds.put("layout/hot_anchor_fragment_0", com.zalveren.miaolive.R.layout.hot_anchor_fragment);
      layoutIds.put("layout/hot_anchor_list_item_0", com.zalveren.miaolive.R.layout.hot_anchor_list_item);
      layoutIds.put("layout/hot_anchor_list_top_item_0", com.zalveren.miaolive.R.layout.hot_anchor_list_top_item);
      layoutIds.put("layout/hot_game_list_item_0", com.zalveren.miaolive.R.layout.hot_game_list_item);
      layoutIds.put("layout/hot_rec_anchor_view_0", com.zalveren.miaolive.R.layout.hot_rec_anchor_view);
      layoutIds.put("layout/hot_rec_anchor_view_wanfeng_0", com.zalveren.miaolive.R.layout.hot_rec_anchor_view_wanfeng);
      layoutIds.put("layout/hot_tab_list_item_0", com.zalveren.miaolive.R.layout.hot_tab_list_item);
      layoutIds.put("layout/include_draw_lottery_0", com.zalveren.miaolive.R.layout.include_draw_lottery);
      layoutIds.put("layout/include_filter_blur_0", com.zalveren.miaolive.R.layout.include_filter_blur);
      layoutIds.put("layout/include_lottery_progress_0", com.zalveren.miaolive.R.layout.include_lottery_progress);
      layoutIds.put("layout/include_lottery_type1_0", com.zalveren.miaolive.R.layout.include_lottery_type1);
      layoutIds.put("layout/include_lottery_type2_0", com.zalveren.miaolive.R.layout.include_lottery_type2);
      layoutIds.put("layout/include_svga_head_layout_0", com.zalveren.miaolive.R.layout.include_svga_head_layout);
      // inland_me_shop_vip's tag, one of the View-array layouts.
      layoutIds.put("layout/inland_me_shop_vip_0", com.zalveren.miaolive.R.layout.inland_me_shop_vip);
      layoutIds.put("layout/interaction_lottery_fragment_0", com.zalveren.miaolive.R.layout.interaction_lottery_fragment);
      layoutIds.put("layout/item_ad_anchor_0", com.zalveren.miaolive.R.layout.item_ad_anchor);
      layoutIds.put("layout/item_banner_head_0", com.zalveren.miaolive.R.layout.item_banner_head);
      layoutIds.put("layout/item_banner_lottery_0", com.zalveren.miaolive.R.layout.item_banner_lottery);
      layoutIds.put("layout/item_blind_box_draw_gift_0", com.zalveren.miaolive.R.layout.item_blind_box_draw_gift);
      layoutIds.put("layout/item_blind_box_draw_gift_new_0", com.zalveren.miaolive.R.layout.item_blind_box_draw_gift_new);
      layoutIds.put("layout/item_blind_box_gift_0", com.zalveren.miaolive.R.layout.item_blind_box_gift);
      layoutIds.put("layout/item_blind_box_gift_new_0", com.zalveren.miaolive.R.layout.item_blind_box_gift_new);
      layoutIds.put("layout/item_bottom_select_text_0", com.zalveren.miaolive.R.layout.item_bottom_select_text);
      layoutIds.put("layout/item_chat_guard_0", com.zalveren.miaolive.R.layout.item_chat_guard);
      layoutIds.put("layout/item_chat_room_anchor_0", com.zalveren.miaolive.R.layout.item_chat_room_anchor);
      layoutIds.put("layout/item_chat_room_manager_0", com.zalveren.miaolive.R.layout.item_chat_room_manager);
      layoutIds.put("layout/item_chat_room_notice_0", com.zalveren.miaolive.R.layout.item_chat_room_notice);
      layoutIds.put("layout/item_drawer_0", com.zalveren.miaolive.R.layout.item_drawer);
      layoutIds.put("layout/item_empty_0", com.zalveren.miaolive.R.layout.item_empty);
      layoutIds.put("layout/item_fans_group_0", com.zalveren.miaolive.R.layout.item_fans_group);
      layoutIds.put("layout/item_fans_medal_0", com.zalveren.miaolive.R.layout.item_fans_medal);
      layoutIds.put("layout/item_follow_push_anchor_0", com.zalveren.miaolive.R.layout.item_follow_push_anchor);
      layoutIds.put("layout/item_friend_0", com.zalveren.miaolive.R.layout.item_friend);
      layoutIds.put("layout/item_gift_0", com.zalveren.miaolive.R.layout.item_gift);
      layoutIds.put("layout/item_gift_anchor_0", com.zalveren.miaolive.R.layout.item_gift_anchor);
      layoutIds.put("layout/item_gift_package_0", com.zalveren.miaolive.R.layout.item_gift_package);
      layoutIds.put("layout/item_im_message_chat_0", com.zalveren.miaolive.R.layout.item_im_message_chat);
      layoutIds.put("layout/item_list_roam_0", com.zalveren.miaolive.R.layout.item_list_roam);
      layoutIds.put("layout/item_live_room_manager_0", com.zalveren.miaolive.R.layout.item_live_room_manager);
      layoutIds.put("layout/item_live_room_manager_head_0", com.zalveren.miaolive.R.layout.item_live_room_manager_head);
      layoutIds.put("layout/item_lottery_0", com.zalveren.miaolive.R.layout.item_lottery);
      layoutIds.put("layout/item_lottery_list_0", com.zalveren.miaolive.R.layout.item_lottery_list);
      layoutIds.put("layout/item_lottery_manager_0", com.zalveren.miaolive.R.layout.item_lottery_manager);
      layoutIds.put("layout/item_me_fragment_0", com.zalveren.miaolive.R.layout.item_me_fragment);
      layoutIds.put("layout/item_me_grape_fragment_0", com.zalveren.miaolive.R.layout.item_me_grape_fragment);
      layoutIds.put("layout/item_me_shop_0", com.zalveren.miaolive.R.layout.item_me_shop);
      layoutIds.put("layout/item_message_red_give_0", com.zalveren.miaolive.R.layout.item_message_red_give);
      layoutIds.put("layout/item_message_red_grab_0", com.zalveren.miaolive.R.layout.item_message_red_grab);
      layoutIds.put("layout/item_message_vip_0", com.zalveren.miaolive.R.layout.item_message_vip);
      layoutIds.put("layout/item_multi_select_gift_0", com.zalveren.miaolive.R.layout.item_multi_select_gift);
      layoutIds.put("layout/item_multiplayer_video_0", com.zalveren.miaolive.R.layout.item_multiplayer_video);
      layoutIds.put("layout/item_picture_card_0", com.zalveren.miaolive.R.layout.item_picture_card);
      layoutIds.put("layout/item_picture_preview_0", com.zalveren.miaolive.R.layout.item_picture_preview);
      layoutIds.put("layout/item_picture_select_0", com.zalveren.miaolive.R.layout.item_picture_select);
      layoutIds.put("layout/item_pk_contri_0", com.zalveren.miaolive.R.layout.item_pk_contri);
      layoutIds.put("layout/item_recharge_0", com.zalveren.miaolive.R.layout.item_recharge);
      layoutIds.put("layout/item_recommend_0", com.zalveren.miaolive.R.layout.item_recommend);
      layoutIds.put("layout/item_recycle_message_0", com.zalveren.miaolive.R.layout.item_recycle_message);
      layoutIds.put("layout/item_recycle_message_vipshort_0", com.zalveren.miaolive.R.layout.item_recycle_message_vipshort);
      layoutIds.put("layout/item_red_packet_member_0", com.zalveren.miaolive.R.layout.item_red_packet_member);
      layoutIds.put("layout/item_red_packet_rank_0", com.zalveren.miaolive.R.layout.item_red_packet_rank);
      layoutIds.put("layout/item_room_function_0", com.zalveren.miaolive.R.layout.item_room_function);
      layoutIds.put("layout/item_room_manager_0", com.zalveren.miaolive.R.layout.item_room_manager);
      layoutIds.put("layout/item_search_0", com.zalveren.miaolive.R.layout.item_search);
      layoutIds.put("layout/item_search_anchor_0", com.zalveren.miaolive.R.layout.item_search_anchor);
      layoutIds.put("layout/item_select_gift_room_0", com.zalveren.miaolive.R.layout.item_select_gift_room);
      layoutIds.put("layout/item_select_gift_room_2_0", com.zalveren.miaolive.R.layout.item_select_gift_room_2);
      layoutIds.put("layout/item_setting_manager_0", com.zalveren.miaolive.R.layout.item_setting_manager);
      layoutIds.put("layout/item_sticker_template_0", com.zalveren.miaolive.R.layout.item_sticker_template);
      layoutIds.put("layout/item_suggest_follow_0", com.zalveren.miaolive.R.layout.item_suggest_follow);
      layoutIds.put("layout/item_switch_account_0", com.zalveren.miaolive.R.layout.item_switch_account);
      layoutIds.put("layout/item_switch_send_0", com.zalveren.miaolive.R.layout.item_switch_send);
      layoutIds.put("layout/item_task_acitve_0", com.zalveren.miaolive.R.layout.item_task_acitve);
      layoutIds.put("layout/item_task_sign_0", com.zalveren.miaolive.R.layout.item_task_sign);
      layoutIds.put("layout/item_text_image_0", com.zalveren.miaolive.R.layout.item_text_image);
      layoutIds.put("layout/item_theme_selector_0", com.zalveren.miaolive.R.layout.item_theme_selector);
      layoutIds.put("layout/item_upper_wheat_0", com.zalveren.miaolive.R.layout.item_upper_wheat);
      layoutIds.put("layout/item_upper_wheat_voice_0", com.zalveren.miaolive.R.layout.item_upper_wheat_voice);
      layoutIds.put("layout/item_user_login_info_0", com.zalveren.miaolive.R.layout.item_user_login_info);
      layoutIds.put("layout/item_video_anchor_view_0", com.zalveren.miaolive.R.layout.item_video_anchor_view);
      layoutIds.put("layout/item_vip_seat_0", com.zalveren.miaolive.R.layout.item_vip_seat);
      layoutIds.put("layout/item_vip_user_0", com.zalveren.miaolive.R.layout.item_vip_user);
      layoutIds.put("layout/item_voice_anchor_list_0", com.zalveren.miaolive.R.layout.item_voice_anchor_list);
      layoutIds.put("layout/item_voice_room_0", com.zalveren.miaolive.R.layout.item_voice_room);
      layoutIds.put("layout/item_voice_room_game_0", com.zalveren.miaolive.R.layout.item_voice_room_game);
      layoutIds.put("layout/item_voice_star_anchor_0", com.zalveren.miaolive.R.layout.item_voice_star_anchor);
      layoutIds.put("layout/layout_account_logout_0", com.zalveren.miaolive.R.layout.layout_account_logout);
      layoutIds.put("layout/layout_ad_item_0", com.zalveren.miaolive.R.layout.layout_ad_item);
      layoutIds.put("layout/layout_banner_room_act_0", com.zalveren.miaolive.R.layout.layout_banner_room_act);
      layoutIds.put("layout/layout_banner_room_act_voice_0", com.zalveren.miaolive.R.layout.layout_banner_room_act_voice);
      layoutIds.put("layout/layout_gift_room_more_setting_0", com.zalveren.miaolive.R.layout.layout_gift_room_more_setting);
      layoutIds.put("layout/layout_guard_add_0", com.zalveren.miaolive.R.layout.layout_guard_add);
      layoutIds.put("layout/layout_guard_star_0", com.zalveren.miaolive.R.layout.layout_guard_star);
      layoutIds.put("layout/layout_guard_user_0", com.zalveren.miaolive.R.layout.layout_guard_user);
      layoutIds.put("layout/layout_input_0", com.zalveren.miaolive.R.layout.layout_input);
      // layout_login_agree's tag, one of the View-array layouts.
      layoutIds.put("layout/layout_login_agree_0", com.zalveren.miaolive.R.layout.layout_login_agree);
      layoutIds.put("layout/layout_system_message_0", com.zalveren.miaolive.R.layout.layout_system_message);
      layoutIds.put("layout/layout_vs_web_0", com.zalveren.miaolive.R.layout.layout_vs_web);
      layoutIds.put("layout/layout_webview_0", com.zalveren.miaolive.R.layout.layout_webview);
      layoutIds.put("layout/live_broadcast_fragment_0", com.zalveren.miaolive.R.layout.live_broadcast_fragment);
      layoutIds.put("layout/location_list_fragment_0", com.zalveren.miaolive.R.layout.location_list_fragment);
      // The first of three tags that map to the same resource id. getLayoutId cannot tell the
      // variants apart; only createBindingGroup4 does, by comparing the tag.
      layoutIds.put("layout/login_module_layout_0", com.zalveren.miaolive.R.layout.login_module_layout);
      // The zh-rTW folder variant maps back to the shared login_module_layout id.
      layoutIds.put("layout-zh-rTW/login_module_layout_0", com.zalveren.miaolive.R.layout.login_module_layout);
      // The en folder variant maps back to the same id as the two above.
      layoutIds.put("layout-en/login_module_layout_0", com.zalveren.miaolive.R.layout.login_module_layout);
      layoutIds.put("layout/lottery_center_item_0", com.zalveren.miaolive.R.layout.lottery_center_item);
      layoutIds.put("layout/lottery_record_item_0", com.zalveren.miaolive.R.layout.lottery_record_item);
      layoutIds.put("layout/lottery_rst_fragment_0", com.zalveren.miaolive.R.layout.lottery_rst_fragment);
      layoutIds.put("layout/main_fragment_0", com.zalveren.miaolive.R.layout.main_fragment);
      layoutIds.put("layout/me_fans_activity_0", com.zalveren.miaolive.R.layout.me_fans_activity);
      layoutIds.put("layout/me_follow_activity_0", com.zalveren.miaolive.R.layout.me_follow_activity);
      layoutIds.put("layout/me_follow_list_item_0", com.zalveren.miaolive.R.layout.me_follow_list_item);
      layoutIds.put("layout/me_guard_list_item_0", com.zalveren.miaolive.R.layout.me_guard_list_item);
      layoutIds.put("layout/mounts_df_0", com.zalveren.miaolive.R.layout.mounts_df);
      layoutIds.put("layout/multiplay_list_fragment_0", com.zalveren.miaolive.R.layout.multiplay_list_fragment);
      // package_viewpager's tag, one of the View-array layouts.
      layoutIds.put("layout/package_viewpager_0", com.zalveren.miaolive.R.layout.package_viewpager);
      layoutIds.put("layout/phone_bind_fragment_0", com.zalveren.miaolive.R.layout.phone_bind_fragment);
      layoutIds.put("layout/pk_follow_anchor_item_layout_0", com.zalveren.miaolive.R.layout.pk_follow_anchor_item_layout);
      layoutIds.put("layout/pk_follow_anchor_layout_0", com.zalveren.miaolive.R.layout.pk_follow_anchor_layout);
      layoutIds.put("layout/pk_punish_0", com.zalveren.miaolive.R.layout.pk_punish);
      layoutIds.put("layout/pk_success_0", com.zalveren.miaolive.R.layout.pk_success);
      layoutIds.put("layout/pk_user_contribution_activity_0", com.zalveren.miaolive.R.layout.pk_user_contribution_activity);
      layoutIds.put("layout/public_anchor_preview_view_0", com.zalveren.miaolive.R.layout.public_anchor_preview_view);
      layoutIds.put("layout/rank_slide_item_0", com.zalveren.miaolive.R.layout.rank_slide_item);
      layoutIds.put("layout/recharge_lottery_fragment_0", com.zalveren.miaolive.R.layout.recharge_lottery_fragment);
      layoutIds.put("layout/room_card_df_0", com.zalveren.miaolive.R.layout.room_card_df);
      layoutIds.put("layout/room_input_chat_0", com.zalveren.miaolive.R.layout.room_input_chat);
      layoutIds.put("layout/room_task_item_layout_0", com.zalveren.miaolive.R.layout.room_task_item_layout);
      layoutIds.put("layout/room_task_item_sign_0", com.zalveren.miaolive.R.layout.room_task_item_sign);
      layoutIds.put("layout/room_task_item_title_0", com.zalveren.miaolive.R.layout.room_task_item_title);
      layoutIds.put("layout/rv_guest_layout_0", com.zalveren.miaolive.R.layout.rv_guest_layout);
      layoutIds.put("layout/same_item_list_0", com.zalveren.miaolive.R.layout.same_item_list);
      layoutIds.put("layout/same_list_fragment_0", com.zalveren.miaolive.R.layout.same_list_fragment);
      layoutIds.put("layout/select_chat_item_list_0", com.zalveren.miaolive.R.layout.select_chat_item_list);
      layoutIds.put("layout/send_gift_lottery_fragment_0", com.zalveren.miaolive.R.layout.send_gift_lottery_fragment);
      layoutIds.put("layout/svga_anim_fragment_0", com.zalveren.miaolive.R.layout.svga_anim_fragment);
      layoutIds.put("layout/svga_anim_fragment_video_chat_0", com.zalveren.miaolive.R.layout.svga_anim_fragment_video_chat);
      layoutIds.put("layout/user_card_df_0", com.zalveren.miaolive.R.layout.user_card_df);
      layoutIds.put("layout/user_center_activity_0", com.zalveren.miaolive.R.layout.user_center_activity);
      layoutIds.put("layout/user_detail_fragment_0", com.zalveren.miaolive.R.layout.user_detail_fragment);
      layoutIds.put("layout/video_fragment_0", com.zalveren.miaolive.R.layout.video_fragment);
      layoutIds.put("layout/view_home_barrage_control_0", com.zalveren.miaolive.R.layout.view_home_barrage_control);
      layoutIds.put("layout/view_modify_sex_information_0", com.zalveren.miaolive.R.layout.view_modify_sex_information);
      layoutIds.put("layout/view_red_active_input_0", com.zalveren.miaolive.R.layout.view_red_active_input);
      layoutIds.put("layout/view_room_gift_panel_0", com.zalveren.miaolive.R.layout.view_room_gift_panel);
      layoutIds.put("layout/view_search_no_result_0", com.zalveren.miaolive.R.layout.view_search_no_result);
      layoutIds.put("layout/view_supertube_kit_0", com.zalveren.miaolive.R.layout.view_supertube_kit);
      layoutIds.put("layout/vip_df_0", com.zalveren.miaolive.R.layout.vip_df);
      layoutIds.put("layout/voice_empty_0", com.zalveren.miaolive.R.layout.voice_empty);
      layoutIds.put("layout/voice_list_fragment_0", com.zalveren.miaolive.R.layout.voice_list_fragment);
      layoutIds.put("layout/voice_password_verfy_0", com.zalveren.miaolive.R.layout.voice_password_verfy);
      layoutIds.put("layout/voice_pw_view_0", com.zalveren.miaolive.R.layout.voice_pw_view);
      layoutIds.put("layout/voice_talk_0", com.zalveren.miaolive.R.layout.voice_talk);
      layoutIds.put("layout/waist_hot_anchor_fragment_0", com.zalveren.miaolive.R.layout.waist_hot_anchor_fragment);
      layoutIds.put("layout/wanfeng_hot_anchor_fragment_0", com.zalveren.miaolive.R.layout.wanfeng_hot_anchor_fragment);
      layoutIds.put("layout/watch_end_fragment_0", com.zalveren.miaolive.R.layout.watch_end_fragment);
      // Last entry. Tags for internal ids 251 to 276 map back here just like every other block.
      layoutIds.put("layout/water_hot_anchor_fragment_0", com.zalveren.miaolive.R.layout.water_hot_anchor_fragment);
    }
  }

  /**
   * Names for binding variable ids 0 to 21, read by convertBrIdToString. The 22 entries fill the
   * SparseArray's initial capacity exactly.
   */
  private static class VariableNameMap {
    static final SparseArray<String> variableNames = new SparseArray<String>(22);

    static {
      // Id 0 is named _all. From id 1 onward the names are in ASCII order, so RoomThemeVM, which
      // starts with an uppercase letter, comes before act.
      variableNames.put(0, "_all");
      variableNames.put(1, "RoomThemeVM");
      variableNames.put(2, "act");
      variableNames.put(3, "activity");
      variableNames.put(4, "click");
      variableNames.put(5, "data");
      variableNames.put(6, "dialog");
      variableNames.put(7, "game");
      variableNames.put(8, "haveData");
      variableNames.put(9, "item");
      variableNames.put(10, "lead");
      variableNames.put(11, "onClick");
      variableNames.put(12, "paddingTop");
      variableNames.put(13, "popHead");
      variableNames.put(14, "position");
      variableNames.put(15, "room");
      variableNames.put(16, "sengType");
      variableNames.put(17, "showTime");
      variableNames.put(18, "title");
      variableNames.put(19, "type");
      variableNames.put(20, "visible");
      // 21 is the largest id; convertBrIdToString returns null for 22 and above, and for any
      // negative id.
      variableNames.put(21, "vm");
    }
  }
}
