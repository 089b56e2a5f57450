package com.talnero.ads.base;

import ad.lib.util.AppContext;
import ad.lib.util.IoUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/** The engine's shared state: the group loads in progress and the items marked as not filled. */
public class AdManager {
    public final State state = new State();

    public static class State {
        /**
         * Starts as false.
         */
        public final AtomicBoolean ignoreFirst = new AtomicBoolean(false);
        /** Group loads in progress, by group id. */
        public final Map<String, AdLayer> layers = new ConcurrentHashMap<>();
        /** When each item (by cache key) last had no fill. */
        final Map<String, Long> noFill = new ConcurrentHashMap<>();

        /** Whether there is a network; def when there is no context yet to ask. */
        public boolean checkConnected(boolean def) {
            // With no context yet, the answer is def rather than a lookup that would need a
            // context.
            return AppContext.getContext() == null ? def : IoUtils.isNetworkConnected(AppContext.getContext());
        }

        public void reset() {
            // Clears only the no-fill marks. layers and ignoreFirst are left as they are.
            noFill.clear();
        }
    }
}
