package gartaro.gamerspot;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
