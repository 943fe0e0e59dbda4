/*
 * Connects NavigationView to its child views: the constructor looks up the drawer menu and the nav
 * bar by id in the source view and stores them in the target's fields, and unbind clears them
 * again. Each lookup goes through a static wrapper that checks the butterknife SDK flag and times
 * the lookup. When the flag is off, the wrapper returns an empty object of the field's type
 * instead.
 */
package pch.apps.pchsweeps.ui.common;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.ui.hamburger_menu.HamburgerMenu;

public class NavigationView_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind runs; unbind uses null to detect a second call.
   */
  public NavigationView target;

  public NavigationView_ViewBinding(NavigationView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, and the
    // quoted field name goes into that error message.
    target.mHamburgerMenu = (HamburgerMenu) findHamburgerMenuView(source, R.id.hamburger_menu, "field 'mHamburgerMenu'", HamburgerMenu.class);
    target.mNavBar = (NavBar) findNavBarView(source, R.id.nav_bar, "field 'mNavBar'", NavBar.class);
  }

  @Override
  public void unbind() {
    NavigationView target = this.target;
    // A second unbind throws instead of silently clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding drops its reference to the view.
    this.target = null;

    target.mHamburgerMenu = null;
    target.mNavBar = null;
  }

  // SafeDK wrapper; returns an empty HamburgerMenu when the SDK is disabled
  public static Object findHamburgerMenuView(View source, int id, String who, Class cls) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (HamburgerMenu) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/hamburger_menu/HamburgerMenu;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    // The class argument checks the found view's type before it is returned as Object and cast by
    // the caller.
    Object view = Utils.findRequiredViewAsType(source, id, who, cls);
    instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return view;
  }

  // SafeDK wrapper; returns an empty NavBar when the SDK is disabled
  public static Object findNavBarView(View source, int id, String who, Class cls) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (NavBar) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/common/NavBar;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object view = Utils.findRequiredViewAsType(source, id, who, cls);
    instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return view;
  }
}
