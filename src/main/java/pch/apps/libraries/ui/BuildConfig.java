package pch.apps.libraries.ui;

public final class BuildConfig {
  public static final boolean debug = Boolean.parseBoolean("true");
}
