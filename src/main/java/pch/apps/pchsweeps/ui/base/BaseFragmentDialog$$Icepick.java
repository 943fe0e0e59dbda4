/*
 * Copies the dialog's componentKey field into a saved-state Bundle and back, with the shared
 * helper H reading and writing it as a string under the key "componentKey".
 */
package pch.apps.pchsweeps.ui.base;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class BaseFragmentDialog$$Icepick<T extends BaseFragmentDialog> extends Injector.Object<T> {
  public static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  public static final Injector.Helper H = new Injector.Helper("pch.apps.pchsweeps.ui.base.BaseFragmentDialog$$Icepick.", BUNDLERS);
  @Override public void restore(T target, Bundle state) {
    // A null bundle means there is no saved state, so componentKey keeps its current value.
    if (state == null) return;
    target.componentKey = H.getString(state, "componentKey");
  }

  @Override public void save(T target, Bundle state) {
    H.putString(state, "componentKey", target.componentKey);
  }
}
