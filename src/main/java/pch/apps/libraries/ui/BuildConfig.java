package pch.apps.libraries.ui;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
}
