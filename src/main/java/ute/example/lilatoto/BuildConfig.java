package ute.example.lilatoto;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "ute.example.lilatoto";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "14.0";
  public static final int VERSION_CODE = 14;
}
