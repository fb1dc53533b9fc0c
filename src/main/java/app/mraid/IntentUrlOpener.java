package app.mraid;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

/**
 * Opens the URL with an ACTION_VIEW intent, sent to the component when one is given.
 */
public final class IntentUrlOpener implements UrlOpener {
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public IntentUrlOpener(Context context) {
        this.context = context;
    }

    @Override
    public void open(String url, ComponentName component, ClickCallback callback) {
        // Runs on the main thread after the caller returns, so a listener set right after the open
        // still hears of the click.
        mainHandler.post(() -> {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (component != null) {
                intent.setComponent(component);
            }
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                callback.onFailed();
                return;
            }
            callback.onLoaded();
            callback.onClicked();
        });
    }
}
