package com.valvorix.roadcast.delegates;

/**
 * Told by GetAppConfig when the stored app config is ready to be checked against this version.
 */
public interface AppVersionHandler {
    void onHandle();
}
