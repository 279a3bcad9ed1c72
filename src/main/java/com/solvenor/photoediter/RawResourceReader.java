package com.solvenor.photoediter;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Loads raw text resources into a single string.
 */
public class RawResourceReader {

    /**
     * Reads a text raw resource file.
     *
     * @param context context used to open the resource.
     * @param resId   The resource ID to read.
     * @return The text of the file, one '\n' after each line read.
     */
    public static String readRawResource(Context context, int resId) {
        // An empty resource yields an empty string.
        InputStream is = context.getResources().openRawResource(resId);
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder body = new StringBuilder();
        String line;
        // Every line gains a trailing '\n', even a last line that had none in the file.
        while ((line = readLine(reader)) != null) {
            body.append(line);
            body.append('\n');
        }
        try {
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return body.toString();
    }

    /**
     * An IOException is printed and turned into null, so the loop above stops and returns the text
     * read so far.
     */
    private static String readLine(final BufferedReader reader) {
        String s = null;
        try {
            s = reader.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return s;
    }
}
