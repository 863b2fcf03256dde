// A local stand-in for the app's two web APIs (the weather API behind https://way.jd.com/he/ and
// the address search of http://www.mxnzp.com) and for the update service's newest version,
// written for this project's tests and start example. It answers from stubdata/address.json,
// stubdata/weather.json and stubdata/update.json on the classpath.
package com.weather.now.nowweather.stub;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Serves GET /he/freeweather?appkey=K&city=NAME, GET /api/address/search?type=1&value=Q and
 * GET /update/latest on 127.0.0.1. start() puts its origin into the system property stub.origin,
 * which the EasyHttp replacement uses in place of the scheme, host and port of every request, and
 * the update service's stand-in asks.
 */
public class StubServer {

    /**
     * Loads the three stubdata files once in the constructor, then answers every request from that
     * data through a single handler on "/", which routes by path in answer and closes the exchange
     * even when building the reply throws. Weather replies are rebuilt on each request, so their
     * daily and hourly dates start from the current clock rather than coming from the data. No
     * code here reads the appkey or type query parameters; only city and value choose the answer.
     * start must run before any client reads stub.origin, and stop clears that property again.
     */
    public static final String ORIGIN_PROPERTY = "stub.origin";

    private static final String[] SUGGESTION_KEYS = {"air", "comf", "cw", "drsg", "flu", "sport", "trav", "uv"};

    private final HttpServer server;
    // Provinces in the address API's own shape: {name, pchilds: [{name, cchilds: [{name}]}]}.
    private final JsonArray provinces;
    // Weather values by city name, see the "format" entry of weather.json.
    private final JsonObject cities;
    // The newest version: {versionCode, versionName}.
    private final JsonObject newestVersion;

    private StubServer() throws IOException {
        provinces = readData("address.json").getAsJsonArray();
        cities = readData("weather.json").getAsJsonObject().getAsJsonObject("cities");
        newestVersion = readData("update.json").getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    answer(exchange);
                } finally {
                    exchange.close();
                }
            }
        });
    }

    /**
     * Starts the server on a free port and sets stub.origin to "http://127.0.0.1:<port>".
     */
    public static StubServer start() {
        try {
            StubServer stubServer = new StubServer();
            stubServer.server.start();
            System.setProperty(ORIGIN_PROPERTY, "http://127.0.0.1:" + stubServer.server.getAddress().getPort());
            return stubServer;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        server.stop(0);
        System.clearProperty(ORIGIN_PROPERTY);
    }

    private void answer(HttpExchange exchange) throws IOException {
        if (!"GET".equals(exchange.getRequestMethod())) {
            send(exchange, 405, error("405", "只支持 GET"));
            return;
        }
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        if ("/he/freeweather".equals(path)) {
            send(exchange, 200, weather(query.get("city")));
        } else if ("/api/address/search".equals(path)) {
            send(exchange, 200, addressSearch(query.get("value")));
        } else if ("/update/latest".equals(path)) {
            send(exchange, 200, newestVersion);
        } else {
            send(exchange, 404, error("404", "没有这个接口: " + path));
        }
    }

    // ---- address search ----

    /**
     * The provinces whose name contains q, with all their cities, and the provinces with cities
     * whose name contains q, with only those cities. Code 1 in both cases, an empty list when
     * nothing matches.
     */
    private JsonObject addressSearch(String q) {
        JsonArray found = new JsonArray();
        if (q != null && !q.trim().isEmpty()) {
            q = q.trim();
            for (JsonElement element : provinces) {
                JsonObject province = element.getAsJsonObject();
                if (nameOf(province).contains(q)) {
                    found.add(province);
                    continue;
                }
                JsonArray matchingCities = new JsonArray();
                for (JsonElement city : province.getAsJsonArray("pchilds")) {
                    if (nameOf(city.getAsJsonObject()).contains(q)) {
                        matchingCities.add(city);
                    }
                }
                if (matchingCities.size() > 0) {
                    JsonObject copy = new JsonObject();
                    copy.addProperty("name", nameOf(province));
                    copy.add("pchilds", matchingCities);
                    found.add(copy);
                }
            }
        }
        JsonObject body = new JsonObject();
        body.addProperty("code", 1);
        body.addProperty("msg", found.size() > 0 ? "数据返回成功" : "没有找到相关地址");
        body.add("data", found);
        return body;
    }

    // ---- weather ----

    private JsonObject weather(String asked) {
        String cityName = asked == null ? null : findWeatherCity(asked.trim());
        if (cityName == null) {
            JsonObject body = error("10001", "城市不存在");
            body.add("result", JsonNull.INSTANCE);
            return body;
        }
        JsonArray records = new JsonArray();
        records.add(weatherRecord(cityName, cities.getAsJsonObject(cityName)));
        JsonObject result = new JsonObject();
        result.add("HeWeather5", records);
        JsonObject body = new JsonObject();
        body.addProperty("code", "10000");
        body.addProperty("msg", "查询成功");
        body.add("result", result);
        return body;
    }

    /**
     * A city of weather.json, named as stored or without its trailing 市, or the city of a
     * district of address.json (a municipality's district takes the municipality); null if none.
     */
    private String findWeatherCity(String asked) {
        for (Map.Entry<String, JsonElement> entry : cities.entrySet()) {
            if (sameName(entry.getKey(), asked)) {
                return entry.getKey();
            }
        }
        for (JsonElement element : provinces) {
            JsonObject province = element.getAsJsonObject();
            for (JsonElement cityElement : province.getAsJsonArray("pchilds")) {
                JsonObject city = cityElement.getAsJsonObject();
                for (JsonElement district : city.getAsJsonArray("cchilds")) {
                    if (sameName(nameOf(district.getAsJsonObject()), asked)) {
                        String cityName = nameOf(city).contains("市辖") ? nameOf(province) : nameOf(city);
                        return cities.has(cityName) ? cityName : null;
                    }
                }
            }
        }
        return null;
    }

    /**
     * "成都市" answers to "成都市" and "成都", "武侯区" to "武侯区" and "武侯".
     */
    private static boolean sameName(String stored, String asked) {
        if (stored.equals(asked)) {
            return true;
        }
        return !asked.isEmpty() && stored.length() == asked.length() + 1 && stored.startsWith(asked)
                && "市区县".indexOf(stored.charAt(stored.length() - 1)) >= 0;
    }

    /**
     * Builds a HeWeather5 record from the city's data: 7 days from today, 8 hours from the next
     * full hour.
     */
    private static JsonObject weatherRecord(String cityName, JsonObject data) {
        JsonObject record = new JsonObject();

        JsonObject basic = new JsonObject();
        basic.addProperty("city", cityName);
        record.add("basic", basic);

        String[] now = words(data, "now");
        JsonObject nowObject = new JsonObject();
        nowObject.add("cond", cond("txt", now[0]));
        nowObject.addProperty("tmp", now[1]);
        nowObject.addProperty("hum", now[2]);
        nowObject.addProperty("pres", now[3]);
        nowObject.add("wind", wind(now[4], now[5], now[6]));
        record.add("now", nowObject);

        String[] astro = words(data, "astro");
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar day = Calendar.getInstance();
        JsonArray daily = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("daily")) {
            String[] values = element.getAsString().split(" ");
            JsonObject item = new JsonObject();
            item.addProperty("date", dayFormat.format(day.getTime()));
            item.addProperty("pop", values[3]);
            JsonObject tmp = new JsonObject();
            tmp.addProperty("max", values[1]);
            tmp.addProperty("min", values[2]);
            item.add("tmp", tmp);
            item.add("cond", cond("txt_d", values[0]));
            JsonObject astroObject = new JsonObject();
            astroObject.addProperty("sr", astro[0]);
            astroObject.addProperty("ss", astro[1]);
            item.add("astro", astroObject);
            item.add("wind", wind(values[4], values[5], null));
            daily.add(item);
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        record.add("daily_forecast", daily);

        SimpleDateFormat hourFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Calendar hour = Calendar.getInstance();
        hour.set(Calendar.MINUTE, 0);
        hour.set(Calendar.SECOND, 0);
        hour.set(Calendar.MILLISECOND, 0);
        JsonArray hourly = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("hourly")) {
            hour.add(Calendar.HOUR_OF_DAY, 1);
            String[] values = element.getAsString().split(" ");
            JsonObject item = new JsonObject();
            item.addProperty("date", hourFormat.format(hour.getTime()));
            item.addProperty("pop", values[2]);
            item.addProperty("tmp", values[1]);
            item.add("cond", cond("txt", values[0]));
            hourly.add(item);
        }
        record.add("hourly_forecast", hourly);

        String[] aqi = words(data, "aqi");
        JsonObject aqiCity = new JsonObject();
        aqiCity.addProperty("aqi", aqi[0]);
        aqiCity.addProperty("qlty", quality(Integer.parseInt(aqi[0])));
        aqiCity.addProperty("pm25", aqi[1]);
        aqiCity.addProperty("pm10", aqi[2]);
        aqiCity.addProperty("no2", aqi[3]);
        aqiCity.addProperty("so2", aqi[4]);
        JsonObject aqiObject = new JsonObject();
        aqiObject.add("city", aqiCity);
        record.add("aqi", aqiObject);

        JsonObject suggestions = data.getAsJsonObject("suggestion");
        JsonObject suggestion = new JsonObject();
        for (String key : SUGGESTION_KEYS) {
            String[] parts = suggestions.get(key).getAsString().split("\\|", 2);
            JsonObject item = new JsonObject();
            item.addProperty("brf", parts[0]);
            item.addProperty("txt", parts[1]);
            suggestion.add(key, item);
        }
        record.add("suggestion", suggestion);

        record.addProperty("status", "ok");
        return record;
    }

    /**
     * The air quality word of an AQI value, by the national bands.
     */
    private static String quality(int aqi) {
        if (aqi <= 50) {
            return "优";
        } else if (aqi <= 100) {
            return "良";
        } else if (aqi <= 150) {
            return "轻度污染";
        } else if (aqi <= 200) {
            return "中度污染";
        } else if (aqi <= 300) {
            return "重度污染";
        }
        return "严重污染";
    }

    private static JsonObject cond(String key, String text) {
        JsonObject cond = new JsonObject();
        cond.addProperty(key, text);
        return cond;
    }

    private static JsonObject wind(String dir, String sc, String spd) {
        JsonObject wind = new JsonObject();
        wind.addProperty("dir", dir);
        wind.addProperty("sc", sc);
        if (spd != null) {
            wind.addProperty("spd", spd);
        }
        return wind;
    }

    // ---- helpers ----

    private static String[] words(JsonObject data, String key) {
        return data.get(key).getAsString().split(" ");
    }

    private static String nameOf(JsonObject object) {
        return object.get("name").getAsString();
    }

    private static JsonObject error(String code, String msg) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("msg", msg);
        return body;
    }

    private static Map<String, String> parseQuery(String rawQuery) throws UnsupportedEncodingException {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int equals = pair.indexOf('=');
            String key = equals < 0 ? pair : pair.substring(0, equals);
            String value = equals < 0 ? "" : pair.substring(equals + 1);
            query.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return query;
    }

    private static void send(HttpExchange exchange, int status, JsonObject body) throws IOException {
        byte[] bytes = new GsonBuilder().serializeNulls().create().toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static JsonElement readData(String file) throws IOException {
        InputStream in = StubServer.class.getClassLoader().getResourceAsStream("stubdata/" + file);
        if (in == null) {
            throw new IOException("stubdata/" + file + " is not on the classpath");
        }
        try {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        } finally {
            in.close();
        }
    }
}
