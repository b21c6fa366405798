package com.arjuna.krishna.bhajan.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches a web service's answer as text for AppListTask.
 */
public class WebRequest
{
    // Address of the app-list service. It points at this machine unless a run sets another one.
    public static String APP_LIST_URL = "http://localhost:8080/app_list.json";

    public static String getAppListUrl()
    {
        return APP_LIST_URL;
    }

    /**
     * Makes the request (method 1 is GET, the only one the app uses) and returns the response
     * body, or an empty string when the request fails.
     */
    public String makeWebServiceCall(String url, int method)
    {
        StringBuilder response = new StringBuilder();
        try
        {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null)
            {
                response.append(line).append('\n');
            }
            reader.close();
        } catch (IOException e)
        {
            e.printStackTrace();
            return "";
        }
        return response.toString();
    }
}
