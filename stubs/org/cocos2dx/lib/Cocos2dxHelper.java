package org.cocos2dx.lib;

/**
 * Stand-in for the cocos2d-x engine's Cocos2dxHelper, which is not part of this project. There is
 * no GL thread here, so runOnGLThread runs the runnable at once on the caller's thread.
 */
public class Cocos2dxHelper {
    public static void runOnGLThread(Runnable runnable) {
        // The runnable runs synchronously here, so any exception it throws reaches the caller. In
        // the engine, the runnable would instead be queued for the GL thread.
        runnable.run();
    }
}
