/*
 * Has one abstract method, so a lambda or method reference can serve as the listener.
 */
package com.lanbenix.adsmodule;

/**
 * Told when the user confirms leaving the app from the exit sheet.
 */
public interface ExitListener {
    void onExit();
}
