/*
 * Receives the outcome of a save: the written path or an error message.
 */
package com.solvenor.photoediter.utils;

public interface SaveCallback {
    void onSuccess(String path);
    void onError(String message);
}
