/*
 * Binds the rewarded token-award animation's child views from a source view onto fields of the
 * target, then sets those fields back to null on unbind. The base binding runs first, then each
 * lookup goes through a static wrapper in this class. Each wrapper logs the call and asks
 * DexBridge whether the butterknife library is enabled. If it is not, the wrapper returns
 * DexBridge.generateEmptyObject's result; otherwise it calls ButterKnife's Utils, timed by
 * StartTimeStats. The ten coin lookups are gathered into one array and filtered for nulls before
 * landing in coinList. unbind is meant to run once per binding, since a second call throws.
 */
package pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.rewarded;

import android.view.View;

import butterknife.internal.Utils;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.base.BaseGlowingBackGround;
import pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.base.BaseStarkyBackGround;
import pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.base.BaseTokenAwardAnimation_ViewBinding;
import pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.base.BaseTokenAwardCoin;
import pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.base.BaseWhiteBox;
import pch.apps.pchsweeps.ui.common.StarBurstRemixView;

public class RewardedTokenAwardAnimation_ViewBinding extends BaseTokenAwardAnimation_ViewBinding {
  /**
   * Holds the view being bound from construction until unbind; unbind sets it to null, and that
   * null is what marks the binding as already cleared.
   */
  public RewardedTokenAwardAnimation target;

  public RewardedTokenAwardAnimation_ViewBinding(RewardedTokenAwardAnimation target, View source) {
    // The base binding runs first, as Java requires of a super call, so the fields it sets are in
    // place before the rewarded-specific lookups below; a failed lookup there stops construction
    // before any of these run.
    super(target, source);

    // Kept so unbind can reach the same target later and null every field assigned here.
    this.target = target;

    // Each wrapper returns Object, so the result is cast to the field type; ButterKnife's
    // findRequiredViewAsType throws IllegalStateException when the id is not found under source or
    // the view is not of the given class, and the quoted field text names the field in that error.
    target.whiteBox = (BaseWhiteBox) safedkUtilsFindViewAsBaseWhiteBox(source, R.id.bwb_rewarded_white_box, "field 'whiteBox'", BaseWhiteBox.class);
    target.whiteBoxContent = (WhiteBoxContent) safedkUtilsFindViewAsWhiteBoxContent(source, R.id.wbc_rewarded_white_box_content, "field 'whiteBoxContent'", WhiteBoxContent.class);
    target.darkBackGround = (BaseGlowingBackGround) safedkUtilsFindViewAsGlowingBackGround(source, R.id.bgb_rewarded_dark_background, "field 'darkBackGround'", BaseGlowingBackGround.class);
    target.lightRaysBackGround = (BaseGlowingBackGround) safedkUtilsFindViewAsGlowingBackGround(source, R.id.bgb_rewarded_light_rays_background, "field 'lightRaysBackGround'", BaseGlowingBackGround.class);
    target.lightRaysBackGroundZero = (BaseGlowingBackGround) safedkUtilsFindViewAsGlowingBackGround(source, R.id.bgb_rewarded_light_rays_background_zero, "field 'lightRaysBackGroundZero'", BaseGlowingBackGround.class);
    target.starkyBackGround = (BaseStarkyBackGround) safedkUtilsFindViewAsStarkyBackGround(source, R.id.sbg_rewarded_starry_sky_background, "field 'starkyBackGround'", BaseStarkyBackGround.class);

    // Its wrapper differs from the other lookup wrappers only in the type it casts to when the
    // library is reported disabled.
    target.flashyStarBurstView = (StarBurstRemixView) safedkUtilsFindViewAsStarBurstRemixView(source, R.id.sb_rewarded_starburst, "field 'flashyStarBurstView'", StarBurstRemixView.class);

    // coinList takes ten lookups in fixed order, the two rewarded coins first and then coins 0
    // through 7, so index 2 is btac_coin_0. arrayFilteringNull drops null entries and closes the
    // gaps, so a null lookup would shorten the array and shift later coins down. The cast to
    // BaseTokenAwardCoin[] holds because ButterKnife returns the passed array or a copy of the
    // same runtime type.
    target.coinList = (BaseTokenAwardCoin[]) safedkUtilsArrayOfCoins(new BaseTokenAwardCoin[]{
        (BaseTokenAwardCoin) safedkUtilsFindViewAsCoin(source, R.id.btac_rewarded_coin_0, "field 'coinList'", BaseTokenAwardCoin.class),
        (BaseTokenAwardCoin) safedkUtilsFindViewAsCoin(source, R.id.btac_rewarded_coin_1, "field 'coinList'", BaseTokenAwardCoin.class),
        (BaseTokenAwardCoin) safedkUtilsFindViewAsCoin(source, R.id.btac_coin_0, "field 'coinList'", BaseTokenAwardCoin.class),
        (BaseTokenAwardCoin) safedkUtilsFindViewAsCoin(source, R.id.btac_coin_1, "field 'coinList'", BaseTokenAwardCoin.class),
        (BaseTokenAwardCoin) safedkUtilsFindViewAsCoin(source, R.id.btac_coin_2, "field 'coinList'", BaseTokenAwardCoin.class),
        (BaseTokenAwardCoin) safedkUtilsFindViewAsCoin(source, R.id.btac_coin_3, "field 'coinList'", BaseTokenAwardCoin.class),
        (BaseTokenAwardCoin) safedkUtilsFindViewAsCoin(source, R.id.btac_coin_4, "field 'coinList'", BaseTokenAwardCoin.class),
        (BaseTokenAwardCoin) safedkUtilsFindViewAsCoin(source, R.id.btac_coin_5, "field 'coinList'", BaseTokenAwardCoin.class),
        (BaseTokenAwardCoin) safedkUtilsFindViewAsCoin(source, R.id.btac_coin_6, "field 'coinList'", BaseTokenAwardCoin.class),
        (BaseTokenAwardCoin) safedkUtilsFindViewAsCoin(source, R.id.btac_coin_7, "field 'coinList'", BaseTokenAwardCoin.class)});
  }

  @Override
  public void unbind() {
    // Read into a local so the check and the field clearing below work on one reference while
    // this.target is reset.
    RewardedTokenAwardAnimation target = this.target;
    // A second unbind on the same binding fails here instead of touching a target that was already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call hits the check above.
    this.target = null;

    target.whiteBox = null;
    target.whiteBoxContent = null;
    target.darkBackGround = null;
    target.lightRaysBackGround = null;
    target.lightRaysBackGroundZero = null;
    target.starkyBackGround = null;
    target.flashyStarBurstView = null;
    // Dropping the array drops this target's reference to all coins at once.
    target.coinList = null;

    // The base unbind runs last, after this class's own fields are cleared, the reverse of the
    // constructor where the base binds first.
    super.unbind();
  }

  // region SafeDK: Bytecode of: [butterknife] Lbutterknife/internal/Utils;->a([Ljava/lang/Object;)[Ljava/lang/Object;
  public static Object[] safedkUtilsArrayOfCoins(Object[] objects) {
      // Every wrapper first writes a debug line naming the wrapped call through the SafeDK Logger,
      // whether or not the library is enabled.
      Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->a([Ljava/lang/Object;)[Ljava/lang/Object;");
      // When DexBridge reports butterknife disabled, no filtering happens and the caller gets
      // whatever generateEmptyObject yields for an Object array.
      if (!DexBridge.isSDKEnabled("butterknife")) {
          return (Object[]) DexBridge.generateEmptyObject("[Ljava/lang/Object;");
      }
      // The start and stop measures bracket only the library call, so the timing kept in
      // StartTimeStats excludes the log line and the enabled check.
      StartTimeStats.getInstance().startMeasure("butterknife", "Lbutterknife/internal/Utils;->a([Ljava/lang/Object;)[Ljava/lang/Object;");
      Object[] result = Utils.arrayFilteringNull(objects);
      StartTimeStats.getInstance().stopMeasure("Lbutterknife/internal/Utils;->a([Ljava/lang/Object;)[Ljava/lang/Object;");
      return result;
  }
  // endregion

  // region SafeDK: Bytecode of: [butterknife] Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;
  public static Object safedkUtilsFindViewAsBaseWhiteBox(View view, int i, String str, Class cls) {
      Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
      // With the library disabled, whiteBox receives the object from generateEmptyObject cast to
      // BaseWhiteBox rather than a view found in the layout.
      if (!DexBridge.isSDKEnabled("butterknife")) {
          return (BaseWhiteBox) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/animations/widgets/tokenawardedanimation/base/BaseWhiteBox;");
      }
      StartTimeStats.getInstance().startMeasure("butterknife", "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
      // findRequiredViewAsType finds the view by id under view and casts it to cls; str only feeds
      // the error message when the lookup fails.
      Object c = Utils.findRequiredViewAsType(view, i, str, cls);
      StartTimeStats.getInstance().stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
      return c;
  }
  // endregion

  // region SafeDK: Bytecode of: [butterknife] Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;
  public static Object safedkUtilsFindViewAsWhiteBoxContent(View view, int i, String str, Class cls) {
      Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
      if (!DexBridge.isSDKEnabled("butterknife")) {
          // Same disabled-path rule as the other lookup wrappers, with the result cast to
          // WhiteBoxContent.
          return (WhiteBoxContent) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/animations/widgets/tokenawardedanimation/rewarded/WhiteBoxContent;");
      }
      StartTimeStats.getInstance().startMeasure("butterknife", "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
      // An exception from the lookup propagates before stopMeasure runs, so that measurement is
      // left open.
      Object c = Utils.findRequiredViewAsType(view, i, str, cls);
      StartTimeStats.getInstance().stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
      return c;
  }
  // endregion

  // region SafeDK: Bytecode of: [butterknife] Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;
  public static Object safedkUtilsFindViewAsCoin(View view, int i, String str, Class cls) {
      Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
      if (!DexBridge.isSDKEnabled("butterknife")) {
          // This one wrapper serves all ten coin lookups, so each coin is logged, checked and
          // timed separately.
          return (BaseTokenAwardCoin) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/animations/widgets/tokenawardedanimation/base/BaseTokenAwardCoin;");
      }
      StartTimeStats.getInstance().startMeasure("butterknife", "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
      Object c = Utils.findRequiredViewAsType(view, i, str, cls);
      StartTimeStats.getInstance().stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
      return c;
  }
  // endregion

  // region SafeDK: Bytecode of: [butterknife] Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;
  public static Object safedkUtilsFindViewAsStarBurstRemixView(View view, int i, String str, Class cls) {
      Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
      if (!DexBridge.isSDKEnabled("butterknife")) {
          // On the disabled path the starburst field gets the generated object cast to
          // StarBurstRemixView.
          return (StarBurstRemixView) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/common/StarBurstRemixView;");
      }
      StartTimeStats.getInstance().startMeasure("butterknife", "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
      Object c = Utils.findRequiredViewAsType(view, i, str, cls);
      StartTimeStats.getInstance().stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
      return c;
  }
  // endregion

  // region SafeDK: Bytecode of: [butterknife] Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;
  public static Object safedkUtilsFindViewAsGlowingBackGround(View view, int i, String str, Class cls) {
      Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
      if (!DexBridge.isSDKEnabled("butterknife")) {
          // This wrapper serves three fields, darkBackGround and both light-ray backgrounds, each
          // through a separate call.
          return (BaseGlowingBackGround) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/animations/widgets/tokenawardedanimation/base/BaseGlowingBackGround;");
      }
      StartTimeStats.getInstance().startMeasure("butterknife", "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
      Object c = Utils.findRequiredViewAsType(view, i, str, cls);
      StartTimeStats.getInstance().stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
      return c;
  }
  // endregion

  // region SafeDK: Bytecode of: [butterknife] Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;
  public static Object safedkUtilsFindViewAsStarkyBackGround(View view, int i, String str, Class cls) {
      Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
      if (!DexBridge.isSDKEnabled("butterknife")) {
          return (BaseStarkyBackGround) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/animations/widgets/tokenawardedanimation/base/BaseStarkyBackGround;");
      }
      StartTimeStats.getInstance().startMeasure("butterknife", "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
      // The measure labels are the same for all five lookup wrappers, so a StartTimeStats entry
      // cannot be traced to one field by its label alone.
      Object c = Utils.findRequiredViewAsType(view, i, str, cls);
      StartTimeStats.getInstance().stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
      return c;
  }
  // endregion
}
