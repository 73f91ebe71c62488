package framework.netherdroidfree;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
