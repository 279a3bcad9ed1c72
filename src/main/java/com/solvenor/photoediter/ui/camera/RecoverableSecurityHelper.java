/*
 * Extracts a RecoverableSecurityException's user action, whose intent PreviewImageActivity
 * launches to ask consent for a delete.
 */
package com.solvenor.photoediter.ui.camera;

import android.app.RecoverableSecurityException;
import android.app.RemoteAction;

public final class RecoverableSecurityHelper {
    public static RemoteAction getRecoverableAction(RecoverableSecurityException recoverableSecurityException){
        return recoverableSecurityException.getUserAction();
    }
}
