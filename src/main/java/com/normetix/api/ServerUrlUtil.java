package com.normetix.api;

public class ServerUrlUtil {
    /**
     * The app's icon on the server; empty while no server is configured.
     */
    public static String appIconUrl = "";
}
