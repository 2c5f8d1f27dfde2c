/*
 * Loads fgsdk.properties lazily and under synchronization, so the first getConfig call reads the
 * file and every later call reuses the same Properties.
 */
package com.velritec.fgsdk.api;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * The SDK's settings, read once from fgsdk.properties on the class path.
 */
public class FGSDKApi {

    private static Properties config;

    /**
     * Returns null for a key that is not in the file.
     */
    public static synchronized String getConfig(String key) {
        if (config == null) {
            config = new Properties();
            try (InputStream in = FGSDKApi.class.getResourceAsStream("/fgsdk.properties")) {
                // Read through a UTF-8 reader rather than Properties.load(InputStream), which
                // assumes ISO-8859-1, so non-Latin values come through intact.
                config.load(new InputStreamReader(in, StandardCharsets.UTF_8));
            } catch (IOException e) {
                // The object is already assigned, so after an IOException the partly loaded config
                // is kept and never read again.
                e.printStackTrace();
            }
        }
        return config.getProperty(key);
    }
}
