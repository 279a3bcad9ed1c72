/*
 * Process-wide in-memory map from integer id to Bitmap, reached through a lazily created
 * singleton; no method removes entries.
 */
package com.solvenor.photoediter.utils;

import android.graphics.Bitmap;

import java.util.HashMap;

public class BitmapCache {
    private static BitmapCache instance;

    private HashMap<Integer, Bitmap> cache;

    public BitmapCache() {
        if (cache == null) {
            cache = new HashMap<>();
        }
    }

    public static BitmapCache getInstance() {
        if (instance == null) {
            instance = new BitmapCache();
        }
        return instance;
    }

    /**
     * First write wins: a put for an id that already holds a bitmap is ignored.
     */
    public void put(int id, Bitmap bitmap) {
        if (get(id) == null) {
            cache.put(id, bitmap);
        }
    }

    public Bitmap get(int id) {
        return cache.get(id);
    }
}
