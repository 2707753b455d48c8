package net.ralrivel.project.volcano;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "net.ralrivel.project.volcano.yuanda";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUGGABLE = false;
  public static final String FLAVOR = "Default";
  public static final int VERSION_CODE = 15;
  public static final String VERSION_NAME = "1.1.4";
  public static final boolean IS_TEST_ENVIRONMENT = false;
}
