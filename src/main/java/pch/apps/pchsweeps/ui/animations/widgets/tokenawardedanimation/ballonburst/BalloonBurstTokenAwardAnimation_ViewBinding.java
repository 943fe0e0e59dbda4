/*
 * Binds views from a source view to the fields of a BalloonBurstTokenAwardAnimation, and clears
 * those fields again in unbind. Every lookup goes through a static helper that logs a fixed label
 * and checks DexBridge.isSDKEnabled("butterknife"). When that check fails, a helper returns
 * DexBridge.generateEmptyObject for the expected type and skips the lookup. Otherwise it calls
 * ButterKnife's Utils inside a StartTimeStats startMeasure/stopMeasure pair. The super constructor
 * runs first, so the base class binds its own views before this class's fields are assigned.
 */
package pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.ballonburst;

import android.view.View;

import butterknife.internal.Utils;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.ui.animations.widgets.common.BurstView;
import pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.base.BaseGlowingBackGround;
import pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.base.BaseTokenAwardAnimation_ViewBinding;
import pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.base.BaseTokenAwardCoin;
import pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.base.BaseWhiteBox;
import pch.apps.pchsweeps.ui.common.StarBurstRemixView;

public class BalloonBurstTokenAwardAnimation_ViewBinding extends BaseTokenAwardAnimation_ViewBinding {
  /**
   * Kept so unbind can reach the bound object; set to null by unbind, which is how a second unbind
   * is detected.
   */
  public BalloonBurstTokenAwardAnimation target;

  public BalloonBurstTokenAwardAnimation_ViewBinding(BalloonBurstTokenAwardAnimation target,
      View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view has
    // another type, so a layout that lacks any of these ids fails binding here.
    target.whiteBox = (BaseWhiteBox) safedkFindWhiteBox(source, R.id.balloon_burst_token_award_animation_view_binding_067a, "field 'whiteBox'", BaseWhiteBox.class);
    target.whiteBoxContent = (BalloonWhiteBoxContent) safedkFindWhiteBoxContent(source, R.id.balloon_burst_token_award_animation_view_binding_067b, "field 'whiteBoxContent'", BalloonWhiteBoxContent.class);
    // Looked up only so that a missing view fails the binding
    BaseGlowingBackGround darkBackGround = (BaseGlowingBackGround) safedkFindGlowingBackGround(source, R.id.balloon_burst_token_award_animation_view_binding_01a5, "field 'darkBackGround'", BaseGlowingBackGround.class);
    // Like darkBackGround, this view is looked up only to check it exists; no field receives it.
    BaseGlowingBackGround lightRaysBackGround = (BaseGlowingBackGround) safedkFindGlowingBackGround(source, R.id.balloon_burst_token_award_animation_view_binding_039a, "field 'lightRaysBackGround'", BaseGlowingBackGround.class);
    // Binding lightRaysBackGroundZero alone matters downstream, since getGlowingLightRays and
    // getNormalLightRays both return this view.
    target.lightRaysBackGroundZero = (BaseGlowingBackGround) safedkFindGlowingBackGround(source, R.id.balloon_burst_token_award_animation_view_binding_039b, "field 'lightRaysBackGroundZero'", BaseGlowingBackGround.class);
    // Cast to the concrete StarkyBackGround because the target field has that type, not the base
    // type.
    target.starkyBackGround = (StarkyBackGround) safedkFindStarkyBackGround(source, R.id.balloon_burst_token_award_animation_view_binding_0543, "field 'starkyBackGround'", StarkyBackGround.class);
    target.flashyStarBurstView = (StarBurstRemixView) safedkFindStarBurstRemixView(source, R.id.balloon_burst_token_award_animation_view_binding_053f, "field 'flashyStarBurstView'", StarBurstRemixView.class);
    target.balloon = (BalloonView) safedkFindBalloonView(source, R.id.balloon_burst_token_award_animation_view_binding_0085, "field 'balloon'", BalloonView.class);
    target.burst = (BurstView) safedkFindBurstView(source, R.id.balloon_burst_token_award_animation_view_binding_011a, "field 'burst'", BurstView.class);
    // Looks up ten coin ids into one array, and arrayFilteringNull drops null entries, so coinList
    // may be shorter than ten and callers should use its length.
    target.coinList = (BaseTokenAwardCoin[]) safedkArrayFilteringNull(new BaseTokenAwardCoin[]{(BaseTokenAwardCoin) safedkFindCoin(source, R.id.balloon_burst_token_award_animation_view_binding_0250, "field 'coinList'", BaseTokenAwardCoin.class), (BaseTokenAwardCoin) safedkFindCoin(source, R.id.balloon_burst_token_award_animation_view_binding_0251, "field 'coinList'", BaseTokenAwardCoin.class), (BaseTokenAwardCoin) safedkFindCoin(source, R.id.balloon_burst_token_award_animation_view_binding_009a, "field 'coinList'", BaseTokenAwardCoin.class), (BaseTokenAwardCoin) safedkFindCoin(source, R.id.balloon_burst_token_award_animation_view_binding_009b, "field 'coinList'", BaseTokenAwardCoin.class), (BaseTokenAwardCoin) safedkFindCoin(source, R.id.balloon_burst_token_award_animation_view_binding_009c, "field 'coinList'", BaseTokenAwardCoin.class), (BaseTokenAwardCoin) safedkFindCoin(source, R.id.balloon_burst_token_award_animation_view_binding_009d, "field 'coinList'", BaseTokenAwardCoin.class), (BaseTokenAwardCoin) safedkFindCoin(source, R.id.balloon_burst_token_award_animation_view_binding_009e, "field 'coinList'", BaseTokenAwardCoin.class), (BaseTokenAwardCoin) safedkFindCoin(source, R.id.balloon_burst_token_award_animation_view_binding_009f, "field 'coinList'", BaseTokenAwardCoin.class), (BaseTokenAwardCoin) safedkFindCoin(source, R.id.balloon_burst_token_award_animation_view_binding_00a0, "field 'coinList'", BaseTokenAwardCoin.class), (BaseTokenAwardCoin) safedkFindCoin(source, R.id.balloon_burst_token_award_animation_view_binding_00a1, "field 'coinList'", BaseTokenAwardCoin.class)});
  }

  @Override
  public void unbind() {
    BalloonBurstTokenAwardAnimation target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears this class's fields before super.unbind, so the subclass is cleared first and the
    // base class last.
    target.whiteBox = null;
    target.whiteBoxContent = null;
    target.lightRaysBackGroundZero = null;
    target.starkyBackGround = null;
    target.flashyStarBurstView = null;
    target.balloon = null;
    target.burst = null;
    target.coinList = null;

    super.unbind();
  }

  /**
   * Wraps Utils.arrayFilteringNull. When the SDK check fails, it returns the array made by
   * DexBridge.generateEmptyObject instead of filtering the given views.
   */
  public static Object[] safedkArrayFilteringNull(Object[] views) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->a([Ljava/lang/Object;)[Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (Object[]) DexBridge.generateEmptyObject("[Ljava/lang/Object;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    // The start and stop measures bracket only the library call. If that call throws, stopMeasure
    // is never reached.
    instance.startMeasure("butterknife", "Lbutterknife/internal/Utils;->a([Ljava/lang/Object;)[Ljava/lang/Object;");
    Object[] result = Utils.arrayFilteringNull(views);
    instance.stopMeasure("Lbutterknife/internal/Utils;->a([Ljava/lang/Object;)[Ljava/lang/Object;");
    return result;
  }

  /**
   * Same pattern as every find helper below: log, check the SDK flag, then time
   * findRequiredViewAsType. When the flag is off, this helper returns the generated object cast to
   * BaseWhiteBox.
   */
  public static Object safedkFindWhiteBox(View source, int id, String who, Class cls) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (BaseWhiteBox) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/animations/widgets/tokenawardedanimation/base/BaseWhiteBox;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    // Throws when the view is absent or of the wrong class; the exception passes through without
    // stopMeasure being called.
    Object view = Utils.findRequiredViewAsType(source, id, who, cls);
    instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return view;
  }

  /**
   * When the flag is off, this helper returns the generated object cast to BalloonWhiteBoxContent;
   * otherwise it does a normal required lookup.
   */
  public static Object safedkFindWhiteBoxContent(View source, int id, String who, Class cls) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (BalloonWhiteBoxContent) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/animations/widgets/tokenawardedanimation/ballonburst/BalloonWhiteBoxContent;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object view = Utils.findRequiredViewAsType(source, id, who, cls);
    instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return view;
  }

  /**
   * Same lookup as the other helpers; with the flag off, it returns the generated object cast to
   * BurstView.
   */
  public static Object safedkFindBurstView(View source, int id, String who, Class cls) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (BurstView) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/animations/widgets/common/BurstView;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object view = Utils.findRequiredViewAsType(source, id, who, cls);
    instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return view;
  }

  /**
   * With the flag off, it returns the generated object cast to the concrete StarkyBackGround,
   * matching the type the constructor expects.
   */
  public static Object safedkFindStarkyBackGround(View source, int id, String who, Class cls) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (StarkyBackGround) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/animations/widgets/tokenawardedanimation/ballonburst/StarkyBackGround;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object view = Utils.findRequiredViewAsType(source, id, who, cls);
    instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return view;
  }

  /**
   * Called once for each of the ten coin ids; with the flag off, each call returns a generated
   * BaseTokenAwardCoin rather than a view from source.
   */
  public static Object safedkFindCoin(View source, int id, String who, Class cls) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (BaseTokenAwardCoin) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/animations/widgets/tokenawardedanimation/base/BaseTokenAwardCoin;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object view = Utils.findRequiredViewAsType(source, id, who, cls);
    instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return view;
  }

  /**
   * With the flag off, it returns the generated object cast to StarBurstRemixView; otherwise it
   * does a required lookup.
   */
  public static Object safedkFindStarBurstRemixView(View source, int id, String who, Class cls) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (StarBurstRemixView) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/common/StarBurstRemixView;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object view = Utils.findRequiredViewAsType(source, id, who, cls);
    instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return view;
  }

  /**
   * Serves all three glowing-background lookups in the constructor, including the two views whose
   * results are not stored.
   */
  public static Object safedkFindGlowingBackGround(View source, int id, String who, Class cls) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (BaseGlowingBackGround) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/animations/widgets/tokenawardedanimation/base/BaseGlowingBackGround;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object view = Utils.findRequiredViewAsType(source, id, who, cls);
    instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return view;
  }

  /**
   * With the flag off, it returns the generated object cast to BalloonView, which the animation
   * constructor then uses through setMultiplier.
   */
  public static Object safedkFindBalloonView(View source, int id, String who, Class cls) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (BalloonView) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/animations/widgets/tokenawardedanimation/ballonburst/BalloonView;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object view = Utils.findRequiredViewAsType(source, id, who, cls);
    instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return view;
  }
}
