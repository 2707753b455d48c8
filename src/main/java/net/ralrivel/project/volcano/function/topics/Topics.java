/*
 * Starts the topic input screen by intent action and routes its result back through a static map.
 * A listener is stored under a generated id, and the id travels as the "callbackId" extra.
 * TopicInputActivity later looks the listener up by that id and removes it.
 */
package net.ralrivel.project.volcano.function.topics;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.entity.TopicEntity;

/**
 * 话题
 */
public class Topics {

    /**
     * Package-private so TopicInputActivity can read and remove entries; each entry lives until
     * that screen is destroyed while finishing.
     */
    static final Map<String, OnInputFinishedListener> listeners = new HashMap<>();

    public static void startActivityForResult(Context context, OnInputFinishedListener listener) {
        // The listener is stored before the activity starts, so the entry exists when the screen
        // reads it.
        String callbackId = genId();
        listeners.put(callbackId, listener);
        Intent intent = new Intent(IntentActionContants.FIND_INTERACTION_TOPIC_INPUT);
        intent.putExtra("callbackId", callbackId);
        context.startActivity(intent);
    }

    private static String genId() {
        // The id joins the current milliseconds and a random double printed with six decimals in
        // the default locale, e.g. "12345-0.500000".
        return String.format(Locale.getDefault(), "%d-%f", System.currentTimeMillis(), Math.random());
    }

    public interface OnInputFinishedListener {
        void onInputFinished(TopicEntity entity);
    }
}
