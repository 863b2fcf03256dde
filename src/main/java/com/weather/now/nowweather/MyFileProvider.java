/*
 * Subclasses FileProvider unchanged, adding no behaviour of its own.
 */
package com.weather.now.nowweather;

import android.support.v4.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
