/*
 * Declares one permission-name constant, MIPUSH_RECEIVE, as a static string.
 */
package com.weather.now.nowweather;

public final class Manifest {
    public final static class permission {

        public static final String MIPUSH_RECEIVE =
                "com.witemedia.weather.permission.MIPUSH_RECEIVE";

    }

}
