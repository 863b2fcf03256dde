/*
 * Sends GET requests through EasyHttp and hands the parsed payload to the caller's CallBack. Three
 * response shapes are supported: weather, city list and calendar. Each shape has its own wrapper
 * type, which the proxy uses to unwrap the data.
 */
package com.weather.now.nowweather.http;

import com.weather.now.nowweather.beans.calendar.CalendarData;
import com.weather.now.nowweather.beans.calendar.CalendarResult;
import com.weather.now.nowweather.beans.city.CityData;
import com.weather.now.nowweather.beans.weather.Result;
import com.weather.now.nowweather.utils.MapUtils;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.request.GetRequest;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class HttpUtils {

    /**
     * Passes a null map, so this relies on MapUtils.isEmpty treating null as empty, in which case
     * no query parameters are added.
     */
    public static void get(String url, CallBack back){
        get(url,null,back);
    }

    /**
     * Each map entry becomes one query parameter on the request.
     */
    public static void get(String url, Map<String, String> map,CallBack back){
        GetRequest request = EasyHttp.get(url);
        if(!MapUtils.isEmpty(map)){
            Set<String> keys = map.keySet();
            for(String key:keys){
                request.params(key,map.get(key));
            }
        }
        // The trailing {} makes an anonymous subclass, so the proxy's type arguments are kept in
        // the class signature where reflection can read them.
        request.execute(new CallBackProxy<HttpResult<Result>,Result>(back){});
    }


    public static void getForCityResult(String url, Map<String, String> map,CallBack back){
        GetRequest request = EasyHttp.get(url);
        if(!MapUtils.isEmpty(map)){
            Set<String> keys = map.keySet();
            for(String key:keys){
                request.params(key,map.get(key));
            }
        }
        // City lookups are unwrapped with HttpCityResult, so success is judged by a code of 1.
        request.execute(new CallBackProxy<HttpCityResult<List<CityData>>, List<CityData>>(back){});
    }

    /**
     * Takes no parameters; any query must already be part of the url.
     */
    public static void getcalendar(String url, CallBack back){
        GetRequest request = EasyHttp.get(url);
        request.execute(new CallBackProxy<CalendarResult<CalendarData>, CalendarData>(back){});
    }

}
