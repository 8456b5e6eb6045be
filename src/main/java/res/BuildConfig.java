package res;

/**
 * Build constants in the form of the BuildConfig class a Gradle build generates. ACRA reads this
 * class through buildConfigClass in App.initAcra. The version matches versionCode and versionName
 * in AndroidManifest.xml.
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.ir.dtap";
  public static final String BUILD_TYPE = "debug";
  public static final int VERSION_CODE = 3;
  public static final String VERSION_NAME = "0.0.3";
}
