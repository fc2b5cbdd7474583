/*
 * Callback through which a permission outcome, with a message when denied, reaches an activity.
 */
package app.ads.nativead;

public interface MicPermissionListener
{
    void onPermissionResult(boolean granted, String errorMessage);
}
