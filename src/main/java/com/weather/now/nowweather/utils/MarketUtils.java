package com.weather.now.nowweather.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.weather.now.nowweather.constants.Constants;

public class MarketUtils {

    /**
     * Opens this app's page in a market, the first installed one of Constants.Markets if any.
     */
    public static void goToMarket(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        for (String market : Constants.Markets) {
            try {
                context.getPackageManager().getPackageInfo(market, 0);
                intent.setPackage(market);
                break;
            } catch (PackageManager.NameNotFoundException e) {
                // not installed: try the next one
            }
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToast(context, "未找到应用市场");
        }
    }
}
