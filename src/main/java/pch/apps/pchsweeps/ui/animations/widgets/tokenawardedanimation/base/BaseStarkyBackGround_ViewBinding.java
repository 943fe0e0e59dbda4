/*
 * Binds a BaseStarkyBackGround's two star arrays to views found by id under a source view, and
 * clears them again on unbind. The constructor looks up each view through
 * safedk_Utils_c_5cd27219e05a78a173c186dba5655f4e and passes each array through
 * safedk_Utils_a_add2bfaa6e88e3a95112aa6fbbe7d2b9. Both helpers log the call and return a
 * DexBridge placeholder when the butterknife SDK is reported disabled. Otherwise they time the
 * ButterKnife Utils call with StartTimeStats. The target field is the shared state: it is set in
 * the constructor and nulled by unbind, which may succeed only once.
 */
package pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.pchsweeps.R;

public class BaseStarkyBackGround_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can null the target's fields; it becomes null after the first unbind.
   */
  public BaseStarkyBackGround target;

  public BaseStarkyBackGround_ViewBinding(BaseStarkyBackGround target, View source) {
    this.target = target;

    // Nine views in the fixed order starOne to starNine, so stars[0] is starOne and stars[8] is
    // starNine.
    target.stars = (BaseWhiteStar[]) safedk_Utils_a_add2bfaa6e88e3a95112aa6fbbe7d2b9(new BaseWhiteStar[]{
        (BaseWhiteStar) safedk_Utils_c_5cd27219e05a78a173c186dba5655f4e(source, R.id.starOne, "field 'stars'", BaseWhiteStar.class),
        (BaseWhiteStar) safedk_Utils_c_5cd27219e05a78a173c186dba5655f4e(source, R.id.starTwo, "field 'stars'", BaseWhiteStar.class),
        (BaseWhiteStar) safedk_Utils_c_5cd27219e05a78a173c186dba5655f4e(source, R.id.starThree, "field 'stars'", BaseWhiteStar.class),
        (BaseWhiteStar) safedk_Utils_c_5cd27219e05a78a173c186dba5655f4e(source, R.id.starFour, "field 'stars'", BaseWhiteStar.class),
        (BaseWhiteStar) safedk_Utils_c_5cd27219e05a78a173c186dba5655f4e(source, R.id.starFive, "field 'stars'", BaseWhiteStar.class),
        (BaseWhiteStar) safedk_Utils_c_5cd27219e05a78a173c186dba5655f4e(source, R.id.starSix, "field 'stars'", BaseWhiteStar.class),
        (BaseWhiteStar) safedk_Utils_c_5cd27219e05a78a173c186dba5655f4e(source, R.id.starSeven, "field 'stars'", BaseWhiteStar.class),
        (BaseWhiteStar) safedk_Utils_c_5cd27219e05a78a173c186dba5655f4e(source, R.id.starEight, "field 'stars'", BaseWhiteStar.class),
        (BaseWhiteStar) safedk_Utils_c_5cd27219e05a78a173c186dba5655f4e(source, R.id.starNine, "field 'stars'", BaseWhiteStar.class)});

    // Six views for the second phase; nineStar comes after fourteenthStar, so it lands at
    // phaseTwoStars[5].
    target.phaseTwoStars = (BaseWhiteStar[]) safedk_Utils_a_add2bfaa6e88e3a95112aa6fbbe7d2b9(new BaseWhiteStar[]{
        (BaseWhiteStar) safedk_Utils_c_5cd27219e05a78a173c186dba5655f4e(source, R.id.tenthStar, "field 'phaseTwoStars'", BaseWhiteStar.class),
        (BaseWhiteStar) safedk_Utils_c_5cd27219e05a78a173c186dba5655f4e(source, R.id.eleventhStar, "field 'phaseTwoStars'", BaseWhiteStar.class),
        (BaseWhiteStar) safedk_Utils_c_5cd27219e05a78a173c186dba5655f4e(source, R.id.twelththStar, "field 'phaseTwoStars'", BaseWhiteStar.class),
        (BaseWhiteStar) safedk_Utils_c_5cd27219e05a78a173c186dba5655f4e(source, R.id.thirteenthStar, "field 'phaseTwoStars'", BaseWhiteStar.class),
        (BaseWhiteStar) safedk_Utils_c_5cd27219e05a78a173c186dba5655f4e(source, R.id.fourteenthStar, "field 'phaseTwoStars'", BaseWhiteStar.class),
        (BaseWhiteStar) safedk_Utils_c_5cd27219e05a78a173c186dba5655f4e(source, R.id.nineStar, "field 'phaseTwoStars'", BaseWhiteStar.class)});
  }

  @Override
  public void unbind() {
    BaseStarkyBackGround target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so this binding keeps no reference to the view.
    this.target = null;

    target.stars = null;
    target.phaseTwoStars = null;
  }
	public static Object[] safedk_Utils_a_add2bfaa6e88e3a95112aa6fbbe7d2b9(Object[] array) {
		Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->a([Ljava/lang/Object;)[Ljava/lang/Object;");
		// When the SDK is reported disabled, the filter is skipped and a DexBridge placeholder is
		// returned in its place.
		if (!DexBridge.isSDKEnabled("butterknife")) {
			return (Object[]) DexBridge.generateEmptyObject("[Ljava/lang/Object;");
		}
		StartTimeStats.getInstance().startMeasure("butterknife", "Lbutterknife/internal/Utils;->a([Ljava/lang/Object;)[Ljava/lang/Object;");
		// ButterKnife's arrayFilteringNull returns the elements without nulls, so a null entry
		// shortens the result, e.g. nine entries with one null give eight.
		Object[] result = Utils.arrayFilteringNull(array);
		// Closes the measurement opened above under the same signature string.
		StartTimeStats.getInstance().stopMeasure("Lbutterknife/internal/Utils;->a([Ljava/lang/Object;)[Ljava/lang/Object;");
		return result;
	}

	/**
	 * The description string, such as "field 'stars'", is the text ButterKnife uses in its error
	 * when the id cannot be bound.
	 */
	public static Object safedk_Utils_c_5cd27219e05a78a173c186dba5655f4e(View view, int id, String description, Class cls) {
		Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
		// In the disabled case the placeholder is built for BaseWhiteStar, whatever cls was
		// passed.
		if (!DexBridge.isSDKEnabled("butterknife")) {
			return (BaseWhiteStar) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/animations/widgets/tokenawardedanimation/base/BaseWhiteStar;");
		}
		StartTimeStats.getInstance().startMeasure("butterknife", "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
		// Finds the view with this id under view and casts it to cls, failing with an exception if
		// it is absent.
		Object result = Utils.findRequiredViewAsType(view, id, description, cls);
		StartTimeStats.getInstance().stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
		return result;
	}
}
