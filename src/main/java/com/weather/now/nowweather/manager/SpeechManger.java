/*
 * Reads text aloud in Chinese with Android's TextToSpeech. It also listens to the engine's
 * progress events. Text passed in before the engine finishes starting up is kept in
 * currentContent. onInit replays that text once the Chinese language is accepted. Finished or
 * failed utterances clear the pending text so that it is not spoken again.
 */
package com.weather.now.nowweather.manager;

import android.content.Context;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.TextUtils;

import com.weather.now.nowweather.utils.ToastUtils;

import java.util.Locale;

public class SpeechManger extends UtteranceProgressListener implements  TextToSpeech.OnInitListener{

    private static SpeechManger mManager;

    /**
     * The context is used only on the first call; later calls return the existing instance
     * unchanged.
     */
    public static synchronized SpeechManger getInstance(Context context){
        if(mManager==null){
            mManager = new SpeechManger(context);
        }
        return mManager;
    }

    private Context mContext;
    private String currentContent;
    private TextToSpeech mTextToSpeech;

    public SpeechManger(Context context) {
        mContext = context.getApplicationContext();
        // Initialization is asynchronous; onInit runs later, and any speak calls before then rely
        // on the replay in onInit.
        mTextToSpeech  = new TextToSpeech(mContext, this);
        mTextToSpeech.setPitch(1.0f);
        mTextToSpeech.setOnUtteranceProgressListener(this);

    }

    /**
     * QUEUE_FLUSH drops whatever is still queued or being spoken, so only the latest text is
     * heard.
     */
    public void speech(String content){
        currentContent = content;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above the utterance id Weather is passed so the progress callbacks
            // fire for this request.
            mTextToSpeech.speak(content, TextToSpeech.QUEUE_FLUSH, null, "Weather");
        } else {
            mTextToSpeech.speak(content, TextToSpeech.QUEUE_FLUSH, null);
        }

    }

    /**
     * Each piece is followed by a period and a space. For example, {"晴","25°"} becomes "晴. 25°. ".
     */
    public void speech(String[] contents){
        StringBuilder builder = new StringBuilder();
        for(String s:contents){
            builder.append(s);
            builder.append(". ");
        }
        speech(builder.toString());
    }

    public void destroy(){
        if(mTextToSpeech != null){
            mTextToSpeech.stop();
            mTextToSpeech.shutdown();
        }
    }

    @Override
    public void onInit(int status) {
        // On a non-success status nothing happens, and the pending text stays unspoken.
        if(status == TextToSpeech.SUCCESS){
            int result = mTextToSpeech.setLanguage(Locale.CHINA);
            // If Chinese voice data is missing or unsupported, a toast is shown and the pending
            // text is not spoken.
            if(result==TextToSpeech.LANG_MISSING_DATA||result==TextToSpeech.LANG_NOT_SUPPORTED){
                ToastUtils.showToast(mContext,"您的手机暂不支持中文语音");

            }else{
                if(!TextUtils.isEmpty(currentContent)){
                    speech(currentContent);
                }
            }
        }
    }

    @Override
    public void onStart(String utteranceId) {

    }

    @Override
    public void onDone(String utteranceId) {
        // Clearing the text here stops a later onInit from repeating speech that already finished.
        currentContent = null;
    }

    @Override
    public void onError(String utteranceId) {
        currentContent = null;
    }
}
