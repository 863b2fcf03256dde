/*
 * Reads a whole asset file into a UTF-8 string, returning an empty string when the asset cannot be
 * opened or read.
 */
package com.weather.now.nowweather.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class FileUtils {

    public static String getString(Context context, String assetName) {
        InputStream inputStream = null;
        String string = "";
        try {
            inputStream = context.getResources().getAssets().open(assetName);
            if (inputStream != null) {
                // Sizes the buffer from available(), taking it as the full asset length, and fills
                // it with one read.
                byte[] bytes = new byte[inputStream.available()];
                inputStream.read(bytes);
                string = new String(bytes, "utf8");
            }
        } catch (IOException e) {
            e.printStackTrace();
            // The error is only printed, so callers cannot tell a failure from an empty asset.
            return "";
        } finally {
            // The stream is closed on both the success and the error paths.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return string;
    }
}
