/*
 * Shared static settings: the server base URL and an application key.
 */
package com.rendaza.dhnrajmatka.Utility;

public class AppConstent {
    // Base URL
    public static String baseUrl = "https://app-backend.example/";

    public static String APPKeyCode = "myapp";


}
