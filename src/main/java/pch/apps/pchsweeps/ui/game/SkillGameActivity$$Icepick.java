/*
 * Copies mShouldCloseActivity into a Bundle on save and back onto the activity on restore,
 * chaining to the base activity's helper for inherited state, with H carrying this class's full
 * name as the key prefix.
 */
package pch.apps.pchsweeps.ui.game;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

import pch.apps.pchsweeps.ui.base.BaseActivity$$Icepick;

public class SkillGameActivity$$Icepick<T extends SkillGameActivity> extends BaseActivity$$Icepick<T> {
  public static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  public static final Injector.Helper H = new Injector.Helper("pch.apps.pchsweeps.ui.game.SkillGameActivity$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null bundle means nothing was saved, so neither this class nor the base restores anything.
    if (state == null) {
      return;
    }
    target.mShouldCloseActivity = H.getBoxedBoolean(state, "mShouldCloseActivity");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putBoxedBoolean(state, "mShouldCloseActivity", target.mShouldCloseActivity);
  }
}
