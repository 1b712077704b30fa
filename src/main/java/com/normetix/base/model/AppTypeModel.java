/*
 * Reads the manifest meta-data of this package on each call, through the application held by
 * NormetixApp's component, so it works only after NormetixApp.onCreate.
 */
package com.normetix.base.model;

import android.app.Application;
import android.content.pm.PackageManager;

import com.normetix.base.application.NormetixApp;

/**
 * The app type, which the manifest's meta-data "app_type" sets.
 */
public class AppTypeModel {
    public static final String TYPE_LANMEI = "lanmei";
    public static final String TYPE_LANMAI_CAMBODIA = "lanmai_cambodia";
    public static final String TYPE_LPTRAINING = "lptraining";
    public static final String TYPE_XNY = "xny";
    public static final String TYPE_HUNAN_VILLAGE = "hunan_village";

    public static String getAppType() {
        Application application = NormetixApp.getAppComponent().getApplication();
        try {
            // A missing "app_type" key gives the default "", and so does a failed package lookup
            // below, so callers compare the result with the TYPE_ constants and treat "" as no
            // type.
            return application.getPackageManager().getApplicationInfo(application.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString("app_type", "");
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
