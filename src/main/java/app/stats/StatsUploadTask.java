/*
 * Background task that drains the cached stats. It takes the header list and clears it at once,
 * then for each key reads the stored payload, removes it, and passes it to the listener only if it
 * still matches the current order.
 */
package app.stats;

import app.assertion.Logger;
import app.store.PrefsStore;
import app.task.TaskHelper;

import org.json.JSONArray;

class StatsUploadTask extends TaskHelper.NamedTask {
    final StatsManager owner;
    final StatsManager.UploadCallback listener;

    StatsUploadTask(StatsManager manager, String name, StatsManager.UploadCallback cb) {
        super(name);
        this.owner = manager;
        this.listener = cb;
    }

    @Override
    public void doWork() {
        JSONArray headers = StatsManager.getInstance().loadStatsHeaders();
        // Clearing before the loop means keys added during the upload start a new list, which is
        // left for the next upload.
        StatsManager.getInstance().clearHeaders();
        Logger.log("SPStatsHelper", "stats upload " + (headers != null ? headers.length() : " " + 0));

        if (headers != null) {
            for (int i = 0; i < headers.length(); i++) {
                try {
                    if (listener != null) {
                        // A non-string entry throws ClassCastException, which is caught for that
                        // item only, so the remaining entries are still processed.
                        String key = (String) headers.get(i);
                        String val = StatsManager.getInstance().getStoredValue(key);
                        // The payload is removed before the order check, so payloads for another
                        // order are discarded rather than kept.
                        PrefsStore.remove(key);

                        if (StatsManager.matchesOrder(val)) {
                            Logger.log("SPStatsHelper", "stats " + i + " " + val);
                            listener.onUploaded(val);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
