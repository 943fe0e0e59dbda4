package pch.apps.pchsweeps.ui.base;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import icepick.Bundler;
import icepick.Injector;

public class BaseFragment$$Icepick<T extends BaseFragment> extends Injector.Object<T> {
  public static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  public static final Injector.Helper H = new Injector.Helper("pch.apps.pchsweeps.ui.base.BaseFragment$$Icepick.", BUNDLERS);
  @Override public void restore(T target, Bundle state) {
    // A null bundle keeps mComponentKey empty, which makes onActivityCreated build a new component.
    if (state == null) return;
    target.mComponentKey = H.getString(state, "mComponentKey");
  }

  @Override public void save(T target, Bundle state) {
    H.putString(state, "mComponentKey", target.mComponentKey);
  }
}
