/*
 * Turns a layout resource id and an inflated root view into the binding object for that layout,
 * for the twenty layouts listed here. getDataBinder translates the resource id into a local id
 * through INTERNAL_LAYOUT_ID_LOOKUP and switches on it. It constructs the binding only when the
 * root's tag equals the one string accepted for that layout. getLayoutId works the other way, from
 * tag string to resource id, through LayoutIdMap. Both lookups return null or 0 for anything not
 * listed, and the static tables are filled once during class initialization and only read
 * afterwards.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.HashMap;

/**
 * Maps the layouts whose bindings com.zalveren.miaolive.DataBinderMapperImpl does not list to their
 * binding classes. Each layout appears in four places that must agree: a LAYOUT_ constant, a put
 * into INTERNAL_LAYOUT_ID_LOOKUP, a case in getDataBinder, and a tag entry in LayoutIdMap. The
 * binding variables are those of com.zalveren.miaolive.BR, whose names the program's mapper gives.
 */
public class MoreDataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run densely from 1 to 20: 1 to 18 in layout file name order, then the follow list's
   * rows. 0 is never used, because it is what the lookup returns for an unknown layout.
   */
  private static final int LAYOUT_ACTIVITYEVALUATION = 1;

  private static final int LAYOUT_CALLCARDLAYOUT = 2;

  private static final int LAYOUT_CALLGIFTLAYOUT = 3;

  private static final int LAYOUT_CALLVIDEODF = 4;

  private static final int LAYOUT_CALLOVERSHARECARDDF = 5;

  private static final int LAYOUT_EVALUTIONHEAD = 6;

  private static final int LAYOUT_EVALUTIONITEM = 7;

  private static final int LAYOUT_FOLLOW1V1FRAGMENT = 8;

  private static final int LAYOUT_FRAGMENTCREATELOTTERYSTEP1 = 9;

  private static final int LAYOUT_FRAGMENTCREATELOTTERYSTEP2 = 10;

  private static final int LAYOUT_FRAGMENTCREATELOTTERYSTEP3FAMILY = 11;

  private static final int LAYOUT_FRAGMENTCREATELOTTERYSTEP4 = 12;

  private static final int LAYOUT_HOT1V1FRAGMENT = 13;

  private static final int LAYOUT_LOTTERYLIST = 14;

  private static final int LAYOUT_RECOMMENDEDANCHORITEM = 15;

  private static final int LAYOUT_SHARETYPEITEM = 16;

  private static final int LAYOUT_SUCCESSFULEVALUATIONDF = 17;

  private static final int LAYOUT_VIDEOCALLRECHARGEDF = 18;

  /**
   * A new layout takes 21. Reusing a number already listed would give the switch two equal case
   * labels, which the compiler rejects.
   */
  private static final int LAYOUT_ITEMFOLLOWTGLIVE = 19;

  private static final int LAYOUT_ITEMSQUAREVIDEO = 20;

  /**
   * Keys are R.layout resource ids and values are the local ids above. The initial capacity of 20
   * matches the twenty puts, so the array never has to grow.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(20);

  static {
    // Example: R.layout.activity_evaluation maps to 1, so getDataBinder for that layout enters the
    // LAYOUT_ACTIVITYEVALUATION case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.activity_evaluation, LAYOUT_ACTIVITYEVALUATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.call_card_layout, LAYOUT_CALLCARDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.call_gift_layout, LAYOUT_CALLGIFTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.call_video_df, LAYOUT_CALLVIDEODF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.callover_share_card_df, LAYOUT_CALLOVERSHARECARDDF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.evalution_head, LAYOUT_EVALUTIONHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.evalution_item, LAYOUT_EVALUTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.follow_1v1_fragment, LAYOUT_FOLLOW1V1FRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.fragment_create_lottery_step1, LAYOUT_FRAGMENTCREATELOTTERYSTEP1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.fragment_create_lottery_step2, LAYOUT_FRAGMENTCREATELOTTERYSTEP2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.fragment_create_lottery_step3_family, LAYOUT_FRAGMENTCREATELOTTERYSTEP3FAMILY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.fragment_create_lottery_step4, LAYOUT_FRAGMENTCREATELOTTERYSTEP4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.hot_1v1_fragment, LAYOUT_HOT1V1FRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.lottery_list, LAYOUT_LOTTERYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.recommended_anchor_item, LAYOUT_RECOMMENDEDANCHORITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.share_type_item, LAYOUT_SHARETYPEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.successful_evaluation_df, LAYOUT_SUCCESSFULEVALUATIONDF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.video_call_recharge_df, LAYOUT_VIDEOCALLRECHARGEDF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.item_follow_tg_live, LAYOUT_ITEMFOLLOWTGLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalveren.miaolive.R.layout.item_square_video, LAYOUT_ITEMSQUAREVIDEO);
  }

  /**
   * Builds the binding for one inflated root view. It returns null for a layout outside this
   * mapper, and throws when the view has no tag or a tag that doesn't match the layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for a key that was never put, and the next check treats 0 as a
    // layout outside this mapper.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // An unknown layout skips the tag check entirely and reaches the final return null, so a
    // tagless view of another layout does not throw here.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with equals on the expected String. A non-String tag, or the
      // string for another layout, ends in IllegalArgumentException, and its message includes the
      // tag's toString.
      switch(localizedLayoutId) {
        // Example: a root from activity_evaluation tagged "layout/activity_evaluation_0" yields an
        // ActivityEvaluationBindingImpl, while the same root tagged "layout/call_card_layout_0"
        // throws.
        case  LAYOUT_ACTIVITYEVALUATION: {
          if ("layout/activity_evaluation_0".equals(tag)) {
            return new ActivityEvaluationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_evaluation is invalid. Received: " + tag);
        }
        // Binding class names do not always follow the file name: call_card_layout builds
        // CallCardBindingImpl. Renaming a layout or a class therefore needs this line checked by
        // hand.
        case  LAYOUT_CALLCARDLAYOUT: {
          if ("layout/call_card_layout_0".equals(tag)) {
            return new CallCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for call_card_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CALLGIFTLAYOUT: {
          if ("layout/call_gift_layout_0".equals(tag)) {
            return new CallGiftBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for call_gift_layout is invalid. Received: " + tag);
        }
        // Here call_video_df builds CallVideoDFBindingImpl, with DF in capitals.
        case  LAYOUT_CALLVIDEODF: {
          if ("layout/call_video_df_0".equals(tag)) {
            return new CallVideoDFBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for call_video_df is invalid. Received: " + tag);
        }
        case  LAYOUT_CALLOVERSHARECARDDF: {
          if ("layout/callover_share_card_df_0".equals(tag)) {
            return new CalloverShareCardDfBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for callover_share_card_df is invalid. Received: " + tag);
        }
        // The layout file names spell evalution, and the tag strings and class names repeat that
        // spelling, so all of them must change together with the file.
        case  LAYOUT_EVALUTIONHEAD: {
          if ("layout/evalution_head_0".equals(tag)) {
            return new EvalutionHeadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for evalution_head is invalid. Received: " + tag);
        }
        case  LAYOUT_EVALUTIONITEM: {
          if ("layout/evalution_item_0".equals(tag)) {
            return new EvalutionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for evalution_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FOLLOW1V1FRAGMENT: {
          if ("layout/follow_1v1_fragment_0".equals(tag)) {
            return new Follow1v1FragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for follow_1v1_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCREATELOTTERYSTEP1: {
          if ("layout/fragment_create_lottery_step1_0".equals(tag)) {
            return new FragmentCreateLotteryStep1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_lottery_step1 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCREATELOTTERYSTEP2: {
          if ("layout/fragment_create_lottery_step2_0".equals(tag)) {
            return new FragmentCreateLotteryStep2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_lottery_step2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCREATELOTTERYSTEP3FAMILY: {
          if ("layout/fragment_create_lottery_step3_family_0".equals(tag)) {
            return new FragmentCreateLotteryStep3FamilyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_lottery_step3_family is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCREATELOTTERYSTEP4: {
          if ("layout/fragment_create_lottery_step4_0".equals(tag)) {
            return new FragmentCreateLotteryStep4BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_lottery_step4 is invalid. Received: " + tag);
        }
        case  LAYOUT_HOT1V1FRAGMENT: {
          if ("layout/hot_1v1_fragment_0".equals(tag)) {
            return new Hot1v1FragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hot_1v1_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_LOTTERYLIST: {
          if ("layout/lottery_list_0".equals(tag)) {
            return new LotteryListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lottery_list is invalid. Received: " + tag);
        }
        case  LAYOUT_RECOMMENDEDANCHORITEM: {
          if ("layout/recommended_anchor_item_0".equals(tag)) {
            return new RecommendedAnchorItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recommended_anchor_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SHARETYPEITEM: {
          if ("layout/share_type_item_0".equals(tag)) {
            return new ShareTypeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for share_type_item is invalid. Received: " + tag);
        }
        // Here successful_evaluation_df builds SuccessfulEvaluationBindingImpl, with no df in the
        // class name.
        case  LAYOUT_SUCCESSFULEVALUATIONDF: {
          if ("layout/successful_evaluation_df_0".equals(tag)) {
            return new SuccessfulEvaluationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for successful_evaluation_df is invalid. Received: " + tag);
        }
        // Likewise, video_call_recharge_df builds VideoCallRechargeBindingImpl.
        case  LAYOUT_VIDEOCALLRECHARGEDF: {
          if ("layout/video_call_recharge_df_0".equals(tag)) {
            return new VideoCallRechargeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_call_recharge_df is invalid. Received: " + tag);
        }
        // Local ids 19 and 20 come after the alphabetical run, but lookup and dispatch treat them
        // exactly like the others.
        case  LAYOUT_ITEMFOLLOWTGLIVE: {
          if ("layout/item_follow_tg_live_0".equals(tag)) {
            return new ItemFollowTgLiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_follow_tg_live is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSQUAREVIDEO: {
          if ("layout/item_square_video_0".equals(tag)) {
            return new ItemSquareVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_square_video is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layouts missing from INTERNAL_LAYOUT_ID_LOOKUP, since every listed local id
    // has a case that either returns or throws.
    return null;
  }

  /**
   * None of these layouts is bound from several root views, so the array overload binds none.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gets the same answer, 0, as a tag that isn't listed.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/lottery_list_0" gives R.layout.lottery_list, the inverse of the tag that
    // getDataBinder checks for local id 14.
    Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
    // The null check avoids unboxing a missing entry, which would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * The variable names come from the program's mapper, which holds the whole BR table.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  /**
   * Holding the map in a nested class defers building it until getLayoutId first touches
   * layoutIds, because Java initializes a nested class only on first use.
   */
  private static class LayoutIdMap {
    /**
     * With capacity 20, HashMap allocates 32 buckets. Their resize threshold of 24, at the default
     * 0.75 load factor, holds all twenty entries without rehashing.
     */
    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(20);

    static {
      // Every key must equal, character for character, the string getDataBinder accepts for the
      // same layout. Otherwise a tag resolves here while its view throws there, or the reverse.
      layoutIds.put("layout/activity_evaluation_0", com.zalveren.miaolive.R.layout.activity_evaluation);
      layoutIds.put("layout/call_card_layout_0", com.zalveren.miaolive.R.layout.call_card_layout);
      layoutIds.put("layout/call_gift_layout_0", com.zalveren.miaolive.R.layout.call_gift_layout);
      layoutIds.put("layout/call_video_df_0", com.zalveren.miaolive.R.layout.call_video_df);
      layoutIds.put("layout/callover_share_card_df_0", com.zalveren.miaolive.R.layout.callover_share_card_df);
      layoutIds.put("layout/evalution_head_0", com.zalveren.miaolive.R.layout.evalution_head);
      layoutIds.put("layout/evalution_item_0", com.zalveren.miaolive.R.layout.evalution_item);
      layoutIds.put("layout/follow_1v1_fragment_0", com.zalveren.miaolive.R.layout.follow_1v1_fragment);
      layoutIds.put("layout/fragment_create_lottery_step1_0", com.zalveren.miaolive.R.layout.fragment_create_lottery_step1);
      layoutIds.put("layout/fragment_create_lottery_step2_0", com.zalveren.miaolive.R.layout.fragment_create_lottery_step2);
      layoutIds.put("layout/fragment_create_lottery_step3_family_0", com.zalveren.miaolive.R.layout.fragment_create_lottery_step3_family);
      layoutIds.put("layout/fragment_create_lottery_step4_0", com.zalveren.miaolive.R.layout.fragment_create_lottery_step4);
      layoutIds.put("layout/hot_1v1_fragment_0", com.zalveren.miaolive.R.layout.hot_1v1_fragment);
      layoutIds.put("layout/lottery_list_0", com.zalveren.miaolive.R.layout.lottery_list);
      layoutIds.put("layout/recommended_anchor_item_0", com.zalveren.miaolive.R.layout.recommended_anchor_item);
      layoutIds.put("layout/share_type_item_0", com.zalveren.miaolive.R.layout.share_type_item);
      layoutIds.put("layout/successful_evaluation_df_0", com.zalveren.miaolive.R.layout.successful_evaluation_df);
      layoutIds.put("layout/video_call_recharge_df_0", com.zalveren.miaolive.R.layout.video_call_recharge_df);
      // A layout added to the lookup and the switch but not here still binds by layout id, yet
      // getLayoutId returns 0 for its tag.
      layoutIds.put("layout/item_follow_tg_live_0", com.zalveren.miaolive.R.layout.item_follow_tg_live);
      layoutIds.put("layout/item_square_video_0", com.zalveren.miaolive.R.layout.item_square_video);
    }
  }
}
