package app.balancing.stick;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
