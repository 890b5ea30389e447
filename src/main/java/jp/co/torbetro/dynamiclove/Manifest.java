package jp.co.torbetro.dynamiclove;

/**
 * Wrapper class exposing the dynamiclove permission string.
 */
public final class Manifest {
    /**
     * Holds the app-specific C2D_MESSAGE permission name used by this package.
     */
    public final static class permission {
        public static final String C2D_MESSAGE = "jp.co.torbetro.dynamiclove.permission.C2D_MESSAGE";
    }
}
