package com.normetix.business.cloudservice.tool;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.Map;

import timber.log.Timber;

/**
 * The app's router. A screen declares its router name in the manifest, as the action of an intent
 * filter; a name that no screen of this package declares opens nothing.
 */
public class CommonRouter {

    /**
     * Opens the screen for the router name, with the id under "extra_id" and each extra under its
     * own key.
     */
    public static void open(Context context, String routerName, String id, Map<String, Object> extras) {
        Intent intent = new Intent(routerName).setPackage(context.getPackageName());
        if (TextUtils.isEmpty(routerName) || context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) == null) {
            Timber.w("No screen for the router name %s", routerName);
            return;
        }
        intent.putExtra("extra_id", id);
        if (extras != null) {
            for (Map.Entry<String, Object> extra : extras.entrySet()) {
                intent.putExtra(extra.getKey(), (Serializable) extra.getValue());
            }
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
