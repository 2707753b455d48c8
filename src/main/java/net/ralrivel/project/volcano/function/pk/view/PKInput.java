/*
 * Launches the PK input form and routes its result back to the caller. start stores the caller's
 * callback under a fresh request ID. It then puts that ID and any prefill entity into an intent
 * for the FIND_INTERACTION_PK_INPUT action and starts it. PKInputActivity looks up the callback by
 * that ID on confirm. PKInputEntity carries the form's title, the text and image paths for both
 * sides, and the end date.
 */
package net.ralrivel.project.volcano.function.pk.view;

import android.content.Context;
import android.content.Intent;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.ralrivel.project.corelib.contants.IntentActionContants;

public class PKInput {

    /**
     * Intent extra key for the request ID; PKInputActivity refuses to start without it.
     */
    static String EXTRA_REQUEST_ID = "requestId";

    /**
     * Entries are added on every start; PKInputActivity removes its entry once it finishes, so a
     * callback and the activities it captures are not kept after the form is left.
     */
    static Map<String, PKInput.Callback> callbackMap = new HashMap<>();

    public static void start(Context context, PKInput.Callback callback){
        // Starts the form empty, with no prefill entity.
        start(context, null, callback);
    }

    public static void start(Context context, PKInput.PKInputEntity entity, PKInput.Callback callback){

        // Combines the millisecond clock with a random fraction, so starts within the same
        // millisecond still get distinct keys unless the random values collide.
        String requestId = String.format(Locale.getDefault(), "req_%d_%f", System.currentTimeMillis(), Math.random());

        callbackMap.put(requestId, callback);

        Intent i = new Intent(IntentActionContants.FIND_INTERACTION_PK_INPUT);
        i.putExtra(EXTRA_REQUEST_ID, requestId);
        // Without an entity the form opens blank; with one, the form fills its fields from it.
        if(entity != null){
            i.putExtra("inputData", entity);
        }
        context.startActivity(i);
    }

    public interface Callback{
        /**
         * Receives the form activity itself, so the callback can finish it, together with the
         * entity the form filled in.
         */
        void onResult(PKInputActivity activity, PKInputEntity entity);
    }

    public static class PKInputEntity implements Serializable{

        private String title;
        private String prosTitle;
        private String prosPath;
        private String consTitle;
        private String consPath;
        private String endTime;
        /**
         * Local file paths of each side's image. PKInputActivity reads and writes these, and never
         * prosPath or consPath.
         */
        private String localProsPath;
        private String localConsPath;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getProsTitle() {
            return prosTitle;
        }

        public void setProsTitle(String prosTitle) {
            this.prosTitle = prosTitle;
        }

        public String getProsPath() {
            return prosPath;
        }

        public void setProsPath(String prosPath) {
            this.prosPath = prosPath;
        }

        public String getConsTitle() {
            return consTitle;
        }

        public void setConsTitle(String consTitle) {
            this.consTitle = consTitle;
        }

        public String getConsPath() {
            return consPath;
        }

        public void setConsPath(String consPath) {
            this.consPath = consPath;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setLocalProsPath(String prosPath) {
            this.localProsPath = prosPath;
        }

        public String getLocalProsPath() {
            return this.localProsPath;
        }

        public void setLocalConsPath(String consPath) {
            this.localConsPath = consPath;
        }

        public String getLocalConsPath() {
            return this.localConsPath;
        }
    }
}
