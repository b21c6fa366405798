/*
 * Fetches the app list in the background, stores it in the shared AppUtil.apps array and warms the
 * image cache with each app's icon, so ListAdapterApp can show icons without waiting on the
 * network. doInBackground runs loadApps off the UI thread. onPostExecute then calls finishLoading,
 * which does nothing. The task's result is always null.
 */
package com.arjuna.krishna.bhajan.utils;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import org.json.JSONException;
import org.json.JSONObject;

public class AppListTask extends AsyncTask
{
    private WebRequest webRequest = new WebRequest();
    private ImageLoader imageLoader;

    public AppListTask()
    {
        imageLoader = ImageLoader.getInstance();
    }

    private String loadApps()
    {
        String json = webRequest.makeWebServiceCall(WebRequest.getAppListUrl(), 1);
        JSONObject jObj=null;
        try {
            jObj = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try
        {
            // success stays 0 when the response did not parse, so a null jObj skips the array
            // read.
            int success=0;
            if(jObj!=null)
                success = jObj.getInt(AppUtil.TAG_SUCCESS);

            if (success == 1)
            {
                // AppUtil.apps is replaced only when success is 1; a failed or unparsable response
                // leaves any earlier list in place.
                AppUtil.apps = jObj.getJSONArray(AppUtil.TAG_ALL);

                // Preload every app icon into the image cache
                for (int i = 0; i < AppUtil.apps.length(); i++)
                {
                    JSONObject c = AppUtil.apps.getJSONObject(i);
                    String iconURL = c.getString("icon_url");

                    // The listener is empty: the call only fetches and caches each icon, it does
                    // not show it anywhere.
                    imageLoader.loadImage(iconURL, new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        }
                    });
                }
            }
        }
        catch (JSONException | NullPointerException e)
        {
            // A missing app_list or icon_url key lands here and stops the loop, so icons after the
            // failing entry are not preloaded.
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
    }

    @Override
    protected Object doInBackground(Object[] params)
    {
       return loadApps();
    }

    @Override
    protected void onPostExecute(Object o)
    {
        finishLoading();
    }

    private static void finishLoading()
    {
    }
}
