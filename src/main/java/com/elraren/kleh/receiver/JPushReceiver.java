/*
 * Speech uses one static TextToSpeech, created on first use with the application context. The
 * engine can speak only after its init callback, so the first text is spoken from that callback
 * and later texts are spoken directly.
 */
package com.elraren.kleh.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.speech.tts.TextToSpeech;

import com.elraren.kleh.event.PushEvent;
import com.elraren.kleh.event.RxBus;
import com.elraren.kleh.util.SharedPreUtils;
import com.google.gson.Gson;

import cn.jpush.android.api.JPushInterface;

/**
 * 极光推送：收到通知时，开了语音播报的商户朗读通知内容；点开通知时把附加字段（order、details、message、fans）发给首页
 */
public class JPushReceiver extends BroadcastReceiver {
    private static TextToSpeech sTts;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            // Reads the same "playVoice" flag that the settings switch writes.
            if (SharedPreUtils.getBoolean("playVoice", false)) speak(context, intent.getStringExtra(JPushInterface.EXTRA_ALERT));
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            // The extras JSON is parsed into a PushEvent and posted on RxBus to whoever
            // subscribes.
            RxBus.getInstance().send(new Gson().fromJson(intent.getStringExtra(JPushInterface.EXTRA_EXTRA), PushEvent.class));
        }
    }

    private static void speak(Context context, String text) {
        if (sTts == null) {
            // QUEUE_ADD appends to any speech in progress instead of cutting it off.
            sTts = new TextToSpeech(context.getApplicationContext(), status -> sTts.speak(text, TextToSpeech.QUEUE_ADD, null));
        } else {
            sTts.speak(text, TextToSpeech.QUEUE_ADD, null);
        }
    }
}
