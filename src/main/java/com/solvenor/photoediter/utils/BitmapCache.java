package com.solvenor.photoediter.utils;

import android.graphics.Bitmap;

import java.util.HashMap;

/**
 * Map from id to Bitmap with no size bound. Entries are never removed.
 */
public class BitmapCache {
    private static BitmapCache instance;

    private HashMap<Integer, Bitmap> cache;

    public BitmapCache() {
        if (cache == null) {
            // Max available VM memory, in kilobytes.
            final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);

            // An eighth of it; the map below is not bounded by this size.
            final int cacheSize = maxMemory / 8;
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
     * First write wins: an id that already holds a bitmap keeps it.
     */
    public void put(int id, Bitmap drawable) {
        if (get(id) == null) {
            cache.put(id, drawable);
        }
    }

    public Bitmap get(int id) {
        return cache.get(id);
    }
}
