package pch.apps.pchsweeps;

public final class BuildConfig {
  public static final String BUILD_TYPE = "release";
}
