package alrotra.flash.urdu.keyboard.inputmethod.keyboard;

/**
 * Help for work that may run out of memory.
 */
public class MemoryUtils {

    /**
     * Counts the retries since reset: each allowed retry first collects garbage.
     */
    public static class GcRetry {
        private static final int MAX_RETRIES = 3;
        /**
         * There is one shared counter, so retries made by any caller count towards the same limit
         * until reset.
         */
        private static final GcRetry instance = new GcRetry();
        private int retries;

        public static GcRetry getInstance() {
            return instance;
        }

        public void reset() {
            retries = 0;
        }

        /**
         * @return true while there have been fewer than MAX_RETRIES retries; the error is logged
         * under key.
         */
        public boolean shouldRetry(String key, Throwable error) {
            DebugLog.logError(key, error);
            // With MAX_RETRIES at 3, three calls return true. Every later call logs the error and
            // returns false until reset.
            if (retries == MAX_RETRIES) {
                return false;
            }
            retries++;
            System.gc();
            return true;
        }
    }
}
