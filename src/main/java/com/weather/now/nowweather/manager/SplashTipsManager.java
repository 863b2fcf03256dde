/*
 * Picks a random splash tip for the current season and a random splash background, both looked up
 * from tables in Constants.
 */
package com.weather.now.nowweather.manager;

import com.weather.now.nowweather.constants.Constants;

import java.util.Calendar;
import java.util.Random;

public class SplashTipsManager {


    public static int getTips() {
        // nextInt(5) gives 0 to 4, so the key is 1 to 5.
        int index = new Random().nextInt(5) + 1;
        // Calendar.MONTH counts from 0, so adding 1 gives months 1 to 12. Months 12, 1 and 2 fall
        // through to winter.
        int currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
        if (currentMonth >= 3 && currentMonth <= 5) {
            return Constants.Spring.get(index);
        } else if (currentMonth >= 6 && currentMonth <= 8) {
            return Constants.Summer.get(index);
        } else if (currentMonth >= 9 && currentMonth <= 11) {
            return Constants.Autumn.get(index);
        } else {
            return Constants.Winter.get(index);
        }
    }

    public static int getSplashBg(){
        // Background keys run from 1 to 3.
        int index = new Random().nextInt(3) + 1;
        return Constants.SplashBg.get(index);
    }
}
