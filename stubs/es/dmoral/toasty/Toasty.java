/*
 * Replacement for the Toasty library (es.dmoral:toasty), which is not served: the calls the app
 * makes, each showing a real Toast with the text. With allowQueue off, a new toast cancels the one
 * still showing.
 */
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

public final class Toasty {
    private static boolean allowQueue = true;
    private static Toast lastToast;

    private Toasty() {
    }

    public static Toast normal(Context context, CharSequence message, int duration) {
        return make(context, message, duration);
    }

    /**
     * Shows a plain system toast, unlike Toasty, which tints error toasts red and adds an error
     * icon.
     */
    public static Toast error(Context context, CharSequence message) {
        return make(context, message, Toast.LENGTH_SHORT);
    }

    private static Toast make(Context context, CharSequence message, int duration) {
        Toast toast = Toast.makeText(context, message, duration);
        if (!allowQueue && lastToast != null) lastToast.cancel();
        lastToast = toast;
        return toast;
    }

    public static class Config {
        private boolean allowQueue = true;

        private Config() {
        }

        public static Config getInstance() {
            return new Config();
        }

        public Config allowQueue(boolean allowQueue) {
            this.allowQueue = allowQueue;
            return this;
        }

        public void apply() {
            Toasty.allowQueue = allowQueue;
        }
    }
}
