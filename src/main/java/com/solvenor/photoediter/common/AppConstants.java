/*
 * Static constants only: a delay of 3000 milliseconds and a set of string keys and tags, all fixed
 * at compile time.
 */
package com.solvenor.photoediter.common;

public class AppConstants {
    public static final int DELAY_MILLIS = 3000;

    public static final String EMPTY_TEXT = "";
    public static final String EMPTY_LABEL = "";
    /**
     * Has the same value as FROM_KEY, so the two constants name one key and can be used
     * interchangeably.
     */
    public static final String FROM_KEY_COPY = "from_key";
    public static final String FROM_DEEP = "from_deep";
    public static final String PATH_KEY = "path_key";
    public static final String VIDEO_ALBUM_KEY = "video_album_key";


    public static final String CARTOON_ME_TAG = "CartoonMe";

    public static final String FROM_KEY = "from_key";
    public static final String FROM_LIST = "from_list";
    public static final String FROM_CAMERA = "from_camera";
    public static final String POSITION_KEY = "position_key";
    public static final String IMAGE_WITH_EFFECT_KEY = "image_with_effect_key";

    public static final String PREMIUM_KEY = "premium";
    public static final String ENCODED_KEY = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
}
