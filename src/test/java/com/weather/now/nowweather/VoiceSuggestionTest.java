/*
 * Checks that the voice button and the suggestions popup use the page's loaded weather, and that
 * they do nothing before any weather loads. The tests reuse WeatherPagesTest's static helpers to
 * start pages, wait for cached weather and close. Speech goes through Robolectric's TextToSpeech
 * shadow, whose init callback the test calls by hand.
 */
package com.weather.now.nowweather;

import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.weather.now.nowweather.manager.SpeechManger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Locale;

import static com.weather.now.nowweather.WeatherPagesTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMapLocationClient.class)
public class VoiceSuggestionTest {

    // SpeechManger is a process-wide singleton: each test needs one bound to its own application.
    @Before
    public void resetSpeech() {
        // The singleton field is cleared by reflection, so the next getter call builds a new one.
        ReflectionHelpers.setStaticField(SpeechManger.class, "mManager", null);
    }

    @After
    public void tearDown() {
        // ButterKnife's debounce flag is static: let it re-enable before the next test.
        ShadowLooper.idleMainLooper();
        // Closes the pages opened by WeatherPagesTest's start.
        close();
        resetSpeech();
    }

    @Test
    public void voiceAndSuggestionsUseLoadedWeather() throws Exception {
        View v = start("北京市").getView();
        waitCached("北京市");
        click(v, R.id.rlv_suggest);
        PopupWindow pop = popup();
        assertTrue(pop.isShowing());
        // The popup text is the rain line, the air line and the fourth suggestion row, here with
        // 北京市's figures.
        assertEquals("降水概率 0%空气质量 良 (AQI 65)洗车  适宜", popupText(pop));
        pop.dismiss();
        // Reloading the first page for 上海市 must change what the same popup shows.
        page(0).updateWeather("上海市");
        waitCached("上海市");
        click(v, R.id.rlv_suggest);
        // The popup is reused rather than built again, and shows the new weather.
        assertSame(pop, popup());
        assertTrue(pop.isShowing());
        assertEquals("降水概率 20%空气质量 优 (AQI 48)洗车  较不宜", popupText(pop));

        // Lets the debounce re-enable after the suggestion tap, so the voice tap is not dropped.
        ShadowLooper.idleMainLooper();
        click(v, R.id.rlv_voice);
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // Cleared so the null check below sees only speech from this init.
        tts.clearLastSpokenText();
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // Without Chinese available, a successful init gives a toast and speaks nothing.
        assertEquals("您的手机暂不支持中文语音", ShadowToast.getTextOfLatestToast());
        assertNull(tts.getLastSpokenText());
        // Once Locale.CHINA is available, the same callback speaks the 上海市 forecast.
        ShadowTextToSpeech.addLanguageAvailability(Locale.CHINA);
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("上海市今天天气多云. 气温19到26摄氏度. ", tts.getLastSpokenText());
    }

    @Test
    public void voiceAndSuggestionsWaitForWeather() {
        // start() with no city loads no weather.
        View v = start().getView();
        click(v, R.id.rlv_voice);
        ShadowLooper.idleMainLooper();
        click(v, R.id.rlv_suggest);
        // Neither click did anything: no speech engine was created and no popup was shown.
        assertNull(ShadowTextToSpeech.getLastTextToSpeechInstance());
        assertNull(popup());
    }

    private static void click(View v, int id) {
        v.findViewById(id).performClick();
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static String popupText(PopupWindow pop) {
        View v = pop.getContentView();
        ViewGroup rows = v.findViewById(R.id.ll_pop_suggestions);
        // Index 3 is the fourth child of the suggestions list.
        return text(v, R.id.tv_pop_rain, R.id.tv_pop_air) + ((TextView) rows.getChildAt(3)).getText();
    }
}
