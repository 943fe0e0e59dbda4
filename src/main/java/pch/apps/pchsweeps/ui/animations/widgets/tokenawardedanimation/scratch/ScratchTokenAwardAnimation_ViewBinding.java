/*
 * Binds the views of a scratch token-award animation layout to fields of the target after the base
 * class has bound its own fields, and clears them again on unbind. The constructor finds each view
 * by resource id through a set of static helpers. Each helper wraps ButterKnife's Utils lookup
 * with SafeDK logging and timing, and one of them gathers ten coin views into an array. unbind may
 * succeed only once per binding: it clears this class's fields, then delegates to the base unbind.
 */
package pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.scratch;

import android.view.View;

import butterknife.internal.Utils;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.ui.animations.widgets.common.AnchoredRadiationView;
import pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.base.BaseGlowingBackGround;
import pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.base.BaseTokenAwardAnimation_ViewBinding;
import pch.apps.pchsweeps.ui.common.StarBurstRemixView;

public class ScratchTokenAwardAnimation_ViewBinding extends BaseTokenAwardAnimation_ViewBinding {
  /**
   * Holds the bound object until unbind; null afterwards marks the binding as cleared, and unbind
   * relies on that to reject a second call.
   */
  public ScratchTokenAwardAnimation target;

  public ScratchTokenAwardAnimation_ViewBinding(ScratchTokenAwardAnimation target, View source) {
    // The base binding runs first, so its fields are set before these, and a lookup failure there
    // stops construction before any field here is written.
    super(target, source);

    this.target = target;

    // Each lookup passes the view id, a description naming the target field (used in the error if
    // the required view is missing or of the wrong type), and the expected class. The helper
    // returns Object, so the result is cast here.
    target.whiteBox = (WhiteBox) findWhiteBox(source, R.id.white_box, "field 'whiteBox'", WhiteBox.class);
    target.whiteBoxContent = (WhiteBoxContent) findWhiteBoxContent(source, R.id.white_box_content, "field 'whiteBoxContent'", WhiteBoxContent.class);
    // All three background fields go through findGlowingBackGround because they share the
    // BaseGlowingBackGround type, which is also the type of that helper's placeholder.
    target.lightRaysBackGround = (BaseGlowingBackGround) findGlowingBackGround(source, R.id.light_rays_background, "field 'lightRaysBackGround'", BaseGlowingBackGround.class);
    target.lightRaysBackGroundZero = (BaseGlowingBackGround) findGlowingBackGround(source, R.id.light_rays_background_0, "field 'lightRaysBackGroundZero'", BaseGlowingBackGround.class);
    target.darkBackGround = (BaseGlowingBackGround) findGlowingBackGround(source, R.id.dark_background, "field 'darkBackGround'", BaseGlowingBackGround.class);
    target.starkyBackGround = (StarkyBackGround) findStarkyBackGround(source, R.id.starky_background, "field 'starkyBackGround'", StarkyBackGround.class);
    target.scratchCoin = (ScratchTokenAwardCoin) findScratchCoin(source, R.id.scratch_coin, "field 'scratchCoin'", ScratchTokenAwardCoin.class);
    target.radiationBurst = (AnchoredRadiationView) findRadiationView(source, R.id.radiation_burst, "field 'radiationBurst'", AnchoredRadiationView.class);
    target.starBurstView = (StarBurstRemixView) findStarBurstView(source, R.id.star_burst_view, "field 'starBurstView'", StarBurstRemixView.class);
    // coinList order follows the argument list, not the numeric suffix: scratch_coin_0,
    // scratch_coin_1, then scratch_coin_10 through scratch_coin_17. So coinList[2] is
    // scratch_coin_10 and coinList[9] is scratch_coin_17. Any code that indexes coinList depends
    // on this order.
    target.coinList = (ScratchTokenAwardCoin[]) collectViews(new ScratchTokenAwardCoin[] {
        (ScratchTokenAwardCoin) findScratchCoin(source, R.id.scratch_coin_0, "field 'coinList'", ScratchTokenAwardCoin.class),
        (ScratchTokenAwardCoin) findScratchCoin(source, R.id.scratch_coin_1, "field 'coinList'", ScratchTokenAwardCoin.class),
        (ScratchTokenAwardCoin) findScratchCoin(source, R.id.scratch_coin_10, "field 'coinList'", ScratchTokenAwardCoin.class),
        (ScratchTokenAwardCoin) findScratchCoin(source, R.id.scratch_coin_11, "field 'coinList'", ScratchTokenAwardCoin.class),
        (ScratchTokenAwardCoin) findScratchCoin(source, R.id.scratch_coin_12, "field 'coinList'", ScratchTokenAwardCoin.class),
        (ScratchTokenAwardCoin) findScratchCoin(source, R.id.scratch_coin_13, "field 'coinList'", ScratchTokenAwardCoin.class),
        (ScratchTokenAwardCoin) findScratchCoin(source, R.id.scratch_coin_14, "field 'coinList'", ScratchTokenAwardCoin.class),
        (ScratchTokenAwardCoin) findScratchCoin(source, R.id.scratch_coin_15, "field 'coinList'", ScratchTokenAwardCoin.class),
        (ScratchTokenAwardCoin) findScratchCoin(source, R.id.scratch_coin_16, "field 'coinList'", ScratchTokenAwardCoin.class),
        (ScratchTokenAwardCoin) findScratchCoin(source, R.id.scratch_coin_17, "field 'coinList'", ScratchTokenAwardCoin.class)
    });
  }

  @Override
  public void unbind() {
    ScratchTokenAwardAnimation target = this.target;
    // A second unbind fails here with IllegalStateException instead of writing to a target that
    // was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first means that even if a later step throws, the binding already
    // counts as cleared.
    this.target = null;

    // From here on, the target's view fields are null, and any animation code that still uses them
    // after unbind would hit a NullPointerException.
    target.whiteBox = null;
    target.whiteBoxContent = null;
    target.lightRaysBackGround = null;
    target.lightRaysBackGroundZero = null;
    target.darkBackGround = null;
    target.starkyBackGround = null;
    target.scratchCoin = null;
    target.radiationBurst = null;
    target.starBurstView = null;
    target.coinList = null;

    // The base class clears its own fields last, the reverse of the constructor, where it bound
    // first.
    super.unbind();
  }

  // The helpers below call Utils under the SDK monitor's timing and return an empty placeholder when the SDK is disabled.
  public static Object[] collectViews(Object[] p0) {
    // The call is logged before the enabled check, so it is logged even when the placeholder is
    // returned.
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->a([Ljava/lang/Object;)[Ljava/lang/Object;");
    // When the library is reported disabled, the input array is ignored and no filtering takes
    // place.
    if (!DexBridge.isSDKEnabled("butterknife")) return (Object[]) DexBridge.generateEmptyObject("[Ljava/lang/Object;");
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife", "Lbutterknife/internal/Utils;->a([Ljava/lang/Object;)[Ljava/lang/Object;");
    // arrayFilteringNull returns the non-null elements in input order. The timing bracket covers
    // only this call.
    Object[] objectArray = Utils.arrayFilteringNull(p0);
    instance.stopMeasure("Lbutterknife/internal/Utils;->a([Ljava/lang/Object;)[Ljava/lang/Object;");
    return objectArray;
  }

  /**
   * This has the same shape as the other find helpers: log, check whether the library is enabled,
   * then time findRequiredViewAsType. Only the placeholder type differs, and it matches the cast
   * the constructor applies to the result.
   */
  public static Object findWhiteBoxContent(View p0, int p1, String p2, Class p3) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) return (WhiteBoxContent) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/animations/widgets/tokenawardedanimation/scratch/WhiteBoxContent;");
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife", "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    // findRequiredViewAsType throws IllegalStateException, using p2 in its message, if no view
    // with id p1 exists under p0 or that view is not an instance of p3.
    Object o = Utils.findRequiredViewAsType(p0, p1, p2, p3);
    // The key passed here is the same string given to startMeasure on the line above, so the two
    // calls bracket the same measurement.
    instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return o;
  }

  /**
   * Used once, for whiteBox. Its placeholder is a WhiteBox, matching that field's cast.
   */
  public static Object findWhiteBox(View p0, int p1, String p2, Class p3) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) return (WhiteBox) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/animations/widgets/tokenawardedanimation/scratch/WhiteBox;");
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife", "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object o = Utils.findRequiredViewAsType(p0, p1, p2, p3);
    instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return o;
  }

  /**
   * Used for scratchCoin and for all ten coinList entries, so it runs eleven times per binding.
   * The placeholder is a ScratchTokenAwardCoin, which fits both the single field and the array
   * elements.
   */
  public static Object findScratchCoin(View p0, int p1, String p2, Class p3) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) return (ScratchTokenAwardCoin) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/animations/widgets/tokenawardedanimation/scratch/ScratchTokenAwardCoin;");
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife", "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object o = Utils.findRequiredViewAsType(p0, p1, p2, p3);
    instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return o;
  }

  /**
   * Used once, for starkyBackGround, and returns a StarkyBackGround placeholder when the library
   * is disabled.
   */
  public static Object findStarkyBackGround(View p0, int p1, String p2, Class p3) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) return (StarkyBackGround) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/animations/widgets/tokenawardedanimation/scratch/StarkyBackGround;");
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife", "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object o = Utils.findRequiredViewAsType(p0, p1, p2, p3);
    instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return o;
  }

  /**
   * Used once, for starBurstView. Its placeholder names StarBurstRemixView in the common UI
   * package, matching the import above.
   */
  public static Object findStarBurstView(View p0, int p1, String p2, Class p3) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) return (StarBurstRemixView) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/common/StarBurstRemixView;");
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife", "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object o = Utils.findRequiredViewAsType(p0, p1, p2, p3);
    instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return o;
  }

  /**
   * Shared by lightRaysBackGround, lightRaysBackGroundZero and darkBackGround. Each call times its
   * own lookup separately.
   */
  public static Object findGlowingBackGround(View p0, int p1, String p2, Class p3) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) return (BaseGlowingBackGround) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/animations/widgets/tokenawardedanimation/base/BaseGlowingBackGround;");
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife", "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object o = Utils.findRequiredViewAsType(p0, p1, p2, p3);
    instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return o;
  }

  /**
   * Used once, for radiationBurst. The placeholder is an AnchoredRadiationView, matching that
   * field's declared type.
   */
  public static Object findRadiationView(View p0, int p1, String p2, Class p3) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) return (AnchoredRadiationView) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/animations/widgets/common/AnchoredRadiationView;");
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife", "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object o = Utils.findRequiredViewAsType(p0, p1, p2, p3);
    instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return o;
  }
}
