/*
 * Holds one process-wide, changeable base URL that RequestSender puts in front of every endpoint
 * name.
 */
package app.config;

/**
 * The boarding server's base URL, ending with "/", under which each request's endpoint lies.
 * TempActivity sets it from the address the Dart side gives.
 */
public class ApiConfig {
    public static String baseUrl;

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }
}
