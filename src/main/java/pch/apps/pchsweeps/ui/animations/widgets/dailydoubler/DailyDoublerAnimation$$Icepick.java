/*
 * Saves and restores the @State field mComponentKey of a DailyDoublerAnimation through a Bundle.
 * save wraps the parent state with H.putParent and adds the key. restore reads the key back and
 * returns the parent state, which the view then passes to its superclass.
 */
package pch.apps.pchsweeps.ui.animations.widgets.dailydoubler;

import android.os.Bundle;
import android.os.Parcelable;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class DailyDoublerAnimation$$Icepick<T extends DailyDoublerAnimation> extends Injector.View<T> {
  public static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
  public static final Injector.Helper H = new Injector.Helper("pch.apps.pchsweeps.ui.animations.widgets.dailydoubler.DailyDoublerAnimation$$Icepick.", BUNDLERS);

  @Override public Parcelable restore(T target, Parcelable state) {
    Bundle bundle = (Bundle) state;
    target.mComponentKey = H.getString(bundle, "mComponentKey");
    return H.getParent(bundle);
  }

  @Override public Parcelable save(T target, Parcelable state) {
    Bundle bundle = H.putParent(state);
    H.putString(bundle, "mComponentKey", target.mComponentKey);
    return bundle;
  }
}
