/*
 * Builds the single view shared by every placed copy of this widget: an image for the light's
 * state and a tap that starts FlashlightService with its toggle action. onUpdate always draws the
 * off state. The static update(context, on) lets other code redraw with the real state.
 */
package mellario.flash.light;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import alrotra.flash.urdu.keyboard.R;

/**
 * The home-screen flashlight switch. A tap sends FlashlightService its toggle action, and the
 * service shows its light here whenever it turns on or off.
 */
public class FlashlightWidget extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager manager, int[] appWidgetIds) {
        // The off image is drawn whatever the light is doing, so a light that is on must call
        // update(context, true) again to be shown.
        update(context, false);
    }

    static void update(Context context, boolean on) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_layout);
        views.setImageViewResource(R.id.switchWidget, on ? R.drawable.flash_widget_on : R.drawable.flash_widget_off);
        Intent toggle = new Intent(context, FlashlightService.class).setAction(FlashlightService.ACTION_TOGGLE);
        // FLAG_IMMUTABLE only exists from API 23, so older devices get FLAG_UPDATE_CURRENT alone.
        // Request code 0 keeps a single PendingIntent that each redraw replaces.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
        // From Android 8 a background start of a service must be a foreground start, so the tap
        // uses getForegroundService there.
        views.setOnClickPendingIntent(R.id.switchWidget, Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
            ? PendingIntent.getForegroundService(context, 0, toggle, flags)
            : PendingIntent.getService(context, 0, toggle, flags));
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        // The same views go to every widget id this provider owns.
        manager.updateAppWidget(manager.getAppWidgetIds(new ComponentName(context, FlashlightWidget.class)), views);
    }
}
