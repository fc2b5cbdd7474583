package alrotra.flash.urdu.keyboard.inputmethod.keyboard;

import java.util.HashMap;

/**
 * Help for work that may run out of memory.
 */
public class MemoryUtils {

    /**
     * Counts failures per key: each allowed retry first collects garbage.
     */
    public static class GcRetry {
        private static final int MAX_RETRIES = 3;
        private static final GcRetry instance = new GcRetry();
        private final HashMap<String, Integer> retries = new HashMap<>();

        public static GcRetry getInstance() {
            return instance;
        }

        public void reset() {
            retries.clear();
        }

        /**
         * @return true while the key has had fewer than MAX_RETRIES retries; the error is logged.
         */
        public boolean shouldRetry(String key, Throwable error) {
            DebugLog.logError(key, error);
            final Integer count = retries.get(key);
            final int next = count == null ? 1 : count + 1;
            if (next > MAX_RETRIES) {
                return false;
            }
            retries.put(key, next);
            System.gc();
            return true;
        }
    }
}
