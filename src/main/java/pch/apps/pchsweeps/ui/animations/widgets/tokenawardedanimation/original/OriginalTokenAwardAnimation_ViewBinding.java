/*
 * Binds the child views of an OriginalTokenAwardAnimation to its fields after the base binding has
 * run, and clears them again on unbind. Each lookup goes through a static helper. The helper logs
 * the call and asks DexBridge whether the butterknife SDK is enabled. If it is not, the helper
 * returns DexBridge.generateEmptyObject for the expected type. Otherwise it times a call to
 * ButterKnife's Utils with StartTimeStats. The ten coin lookups are gathered into one array and
 * passed through wrapObjectArray. The constructor must run before unbind, and unbind may run only
 * once per binding.
 */
package pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.original;

import android.view.View;

import butterknife.internal.Utils;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.base.BaseGlowingBackGround;
import pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.base.BaseTokenAwardAnimation_ViewBinding;
import pch.apps.pchsweeps.ui.common.StarBurstRemixView;

/**
 * Adds the fields of the original animation variant on top of those the base binding already
 * handles.
 */
public class OriginalTokenAwardAnimation_ViewBinding extends BaseTokenAwardAnimation_ViewBinding {
  /**
   * Holds the bound animation until unbind. A null value marks the binding as already cleared.
   */
  public OriginalTokenAwardAnimation target;

  public OriginalTokenAwardAnimation_ViewBinding(OriginalTokenAwardAnimation target, View source) {
    // The base binding runs first so its fields are set before these. Unbind reverses the order
    // and clears these fields before calling super.unbind.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType looks up the id under source and casts the view to the given class.
    // The quoted field text names the field in ButterKnife's error message when the view is
    // missing or has the wrong type.
    target.whiteBox = (WhiteBox) findWhiteBox(source, R.id.white_box, "field 'whiteBox'", WhiteBox.class);
    target.whiteBoxContent = (WhiteBoxContent) findWhiteBoxContent(source, R.id.white_box_content, "field 'whiteBoxContent'", WhiteBoxContent.class);
    target.darkBackGround = (BaseGlowingBackGround) findBaseGlowingBackGround(source, R.id.dark_background, "field 'darkBackGround'", BaseGlowingBackGround.class);
    target.lightRaysBackGround = (BaseGlowingBackGround) findBaseGlowingBackGround(source, R.id.light_ray_background, "field 'lightRaysBackGround'", BaseGlowingBackGround.class);
    target.lightRaysBackGroundZero = (BaseGlowingBackGround) findBaseGlowingBackGround(source, R.id.light_ray_background_zero, "field 'lightRaysBackGroundZero'", BaseGlowingBackGround.class);
    target.multiplierSeal = (MultiplierSeal) findMultiplierSeal(source, R.id.multiplier_seal, "field 'multiplierSeal'", MultiplierSeal.class);
    target.starkyBackGround = (StarkyBackGround) findStarkyBackGround(source, R.id.starky_background, "field 'starkyBackGround'", StarkyBackGround.class);
    target.flashyStarBurstView = (StarBurstRemixView) findStarBurstView(source, R.id.flashy_star_burst_background, "field 'flashyStarBurstView'", StarBurstRemixView.class);
    // The coins are looked up in order from token_0 to token_9, so coinList[i] is the view with id
    // token_i. arrayFilteringNull drops any null entry, which would leave fewer than ten coins and
    // shift the later indexes down.
    target.coinList = (TokenAwardCoin[]) wrapObjectArray(new TokenAwardCoin[]{(TokenAwardCoin) findTokenAwardCoin(source, R.id.token_0, "field 'coinList'", TokenAwardCoin.class), (TokenAwardCoin) findTokenAwardCoin(source, R.id.token_1, "field 'coinList'", TokenAwardCoin.class), (TokenAwardCoin) findTokenAwardCoin(source, R.id.token_2, "field 'coinList'", TokenAwardCoin.class), (TokenAwardCoin) findTokenAwardCoin(source, R.id.token_3, "field 'coinList'", TokenAwardCoin.class), (TokenAwardCoin) findTokenAwardCoin(source, R.id.token_4, "field 'coinList'", TokenAwardCoin.class), (TokenAwardCoin) findTokenAwardCoin(source, R.id.token_5, "field 'coinList'", TokenAwardCoin.class), (TokenAwardCoin) findTokenAwardCoin(source, R.id.token_6, "field 'coinList'", TokenAwardCoin.class), (TokenAwardCoin) findTokenAwardCoin(source, R.id.token_7, "field 'coinList'", TokenAwardCoin.class), (TokenAwardCoin) findTokenAwardCoin(source, R.id.token_8, "field 'coinList'", TokenAwardCoin.class), (TokenAwardCoin) findTokenAwardCoin(source, R.id.token_9, "field 'coinList'", TokenAwardCoin.class)});
  }

  @Override
  public void unbind() {
    // The field is copied to a local so it can be cleared before the view fields are nulled.
    OriginalTokenAwardAnimation target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling each field drops the animation's references to views from this layout.
    target.whiteBox = null;
    target.whiteBoxContent = null;
    target.darkBackGround = null;
    target.lightRaysBackGround = null;
    target.lightRaysBackGroundZero = null;
    target.multiplierSeal = null;
    target.starkyBackGround = null;
    target.flashyStarBurstView = null;
    target.coinList = null;

    // The base class clears its own bindings last, mirroring the constructor, which called super
    // first.
    super.unbind();
  }

  // The helpers below route ButterKnife's Utils calls through the SafeDK bridge and
  // return an empty stand-in object when the SDK is disabled.
  public static Object[] wrapObjectArray(Object[] views) {
    // Every call writes this debug line before the SDK check, even when the lookup is skipped.
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->a([Ljava/lang/Object;)[Ljava/lang/Object;");
    // When butterknife is disabled, no filtering or timing happens and the caller gets whatever
    // generateEmptyObject builds for an Object array.
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (Object[]) DexBridge.generateEmptyObject("[Ljava/lang/Object;");
    }
    // The start and stop calls wrap only the library call, so the measure covers the filtering
    // alone.
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("butterknife", "Lbutterknife/internal/Utils;->a([Ljava/lang/Object;)[Ljava/lang/Object;");
    Object[] result = Utils.arrayFilteringNull(views);
    stats.stopMeasure("Lbutterknife/internal/Utils;->a([Ljava/lang/Object;)[Ljava/lang/Object;");
    return result;
  }

  /**
   * All the find helpers share this shape. They differ only in the type named for
   * generateEmptyObject and in the cast on the disabled path. The real lookup relies entirely on
   * the type argument.
   */
  public static Object findMultiplierSeal(View source, int id, String who, Class type) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      // The result is returned as Object, so the constructor casts it again to the field type.
      return (MultiplierSeal) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/animations/widgets/tokenawardedanimation/original/MultiplierSeal;");
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("butterknife", "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object result = Utils.findRequiredViewAsType(source, id, who, type);
    stats.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return result;
  }

  /**
   * Used once, for the starky_background view.
   */
  public static Object findStarkyBackGround(View source, int id, String who, Class type) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (StarkyBackGround) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/animations/widgets/tokenawardedanimation/original/StarkyBackGround;");
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("butterknife", "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object result = Utils.findRequiredViewAsType(source, id, who, type);
    stats.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return result;
  }

  /**
   * StarBurstRemixView sits in a common UI package, so its type descriptor differs in package from
   * the other helpers.
   */
  public static Object findStarBurstView(View source, int id, String who, Class type) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (StarBurstRemixView) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/common/StarBurstRemixView;");
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("butterknife", "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object result = Utils.findRequiredViewAsType(source, id, who, type);
    stats.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return result;
  }

  /**
   * Serves the single white_box_content lookup.
   */
  public static Object findWhiteBoxContent(View source, int id, String who, Class type) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (WhiteBoxContent) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/animations/widgets/tokenawardedanimation/original/WhiteBoxContent;");
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("butterknife", "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object result = Utils.findRequiredViewAsType(source, id, who, type);
    stats.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return result;
  }

  /**
   * Serves the single white_box lookup.
   */
  public static Object findWhiteBox(View source, int id, String who, Class type) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (WhiteBox) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/animations/widgets/tokenawardedanimation/original/WhiteBox;");
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("butterknife", "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object result = Utils.findRequiredViewAsType(source, id, who, type);
    stats.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return result;
  }

  /**
   * Shared by the dark background and both light-ray backgrounds. All three fields have the same
   * type, so one helper covers them.
   */
  public static Object findBaseGlowingBackGround(View source, int id, String who, Class type) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (BaseGlowingBackGround) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/animations/widgets/tokenawardedanimation/base/BaseGlowingBackGround;");
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("butterknife", "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object result = Utils.findRequiredViewAsType(source, id, who, type);
    stats.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return result;
  }

  /**
   * Called ten times per binding, once for each token id, so each construction produces ten log
   * lines and ten timed measures here.
   */
  public static Object findTokenAwardCoin(View source, int id, String who, Class type) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (TokenAwardCoin) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/animations/widgets/tokenawardedanimation/original/TokenAwardCoin;");
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("butterknife", "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object result = Utils.findRequiredViewAsType(source, id, who, type);
    stats.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return result;
  }
}
