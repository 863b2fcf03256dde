/*
 * Looks up cities that match a search string through the address search endpoint and reports
 * start, failure or the matches to the AddressView. The request is sent first and the start
 * callback is fired after it. Results arrive through callbacks that reach the view only while one
 * is attached.
 */
package com.weather.now.nowweather.presenter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.weather.now.nowweather.base.BasePresenter;
import com.weather.now.nowweather.beans.city.CityData;
import com.weather.now.nowweather.http.HttpUtils;
import com.weather.now.nowweather.utils.ListUtils;
import com.weather.now.nowweather.view.AddressView;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 联网查询搜索的地址
 */

public class AddressPresenter extends BasePresenter<AddressView> {


    public AddressPresenter(AddressView addressView) {
        super(addressView);
    }

    public void startRequest(String queryString) {
        // A null or empty query sends no request, and the view gets no start callback either.
        if (TextUtils.isEmpty(queryString)) return;
        Map<String, String> param = new HashMap<>();
        param.put("type", "1");
        param.put("value", queryString);
        HttpUtils.getForCityResult("http://www.mxnzp.com/api/address/search", param, new SimpleCallBack<List<CityData>>() {
            @Override
            public void onError(final ApiException e) {
                ifViewAttached(new ViewAction<AddressView>() {
                    @Override
                    public void run(@NonNull AddressView view) {
                        view.onQueryCityFaild(e.getMessage());
                    }
                });
            }

            @Override
            public void onSuccess(final List<CityData> result) {
                ifViewAttached(new ViewAction<AddressView>() {
                    @Override
                    public void run(@NonNull AddressView view) {
                        // A non-empty list still counts as a miss when its first city has no
                        // pchilds entries. Only element 0 is checked, and on success the whole
                        // list is passed on.
                        if (ListUtils.isEmpty(result) || ListUtils.isEmpty(result.get(0).getPchilds())) {
                            view.onQueryCityFaild("未查询到相关城市o(╥﹏╥)o");
                        } else {
                            view.onQueryCitySuccess(result);
                        }
                    }
                });
            }
        });

        // Runs after the request is queued, so if HttpUtils delivered a result synchronously, the
        // view would see it before the start notice.
        ifViewAttached(new ViewAction<AddressView>() {
            @Override
            public void run(@NonNull AddressView view) {
                view.onQueryCityStart();
            }
        });

    }
}
