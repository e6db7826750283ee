/*
 * Java bridge to the native tool-checker library, loaded once when the class is first initialised.
 * isLoaded reports whether that load worked.
 */
package com.jallenor.forum.common.checkRoot;

import com.founder.common.util.Logger;

/**
 * NDK方式的检测库
 */
public class RootBeerNative {
    /**
     * Stays false when loadLibrary throws; the error is logged, not rethrown.
     */
    private static boolean loaded;

    static {
        try {
            System.loadLibrary("tool-checker");
            loaded = true;
        } catch (UnsatisfiedLinkError e){
            Logger.error("RootBeerNative", e.toString());
            e.printStackTrace();
        }
    }

    public boolean isLoaded(){
        return loaded;
    }

    /**
     * Calling either native method while loaded is false throws UnsatisfiedLinkError.
     */
    public native int setLogDebugMessages(boolean g);

    public native int checkForRoot(Object[] o);
}
