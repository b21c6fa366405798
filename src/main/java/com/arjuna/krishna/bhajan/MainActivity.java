/*
 * Shows the chapter titles from a string-array resource in a list and, from its one options-menu
 * item, offers the maker's other apps. onCreate starts AppListTask, which fills the shared static
 * AppUtil.apps in the background. A menu tap reads that field: a downloaded list is shown in a
 * dialog whose rows open each app's store page, and without one the developer page
 * AppUtil.MORE_APPS opens instead.
 */
package com.arjuna.krishna.bhajan;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import com.arjuna.krishna.bhajan.adapters.ListAdapterApp;
import com.arjuna.krishna.bhajan.adapters.ListAdapterData;
import com.arjuna.krishna.bhajan.utils.AppListTask;
import com.arjuna.krishna.bhajan.utils.AppUtil;
import com.arjuna.krishna.bhajan.utils.StoryData;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Launcher screen: the chapter list with its ad rows, and "More Apps" in the options menu.
 */
public class MainActivity extends Activity
{
    // Store page of one app, followed by its package name
    public static final String APP_PAGE = "https://play.google.com/store/apps/details?id=";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Universal Image Loader cannot display anything until it is initialised, so this runs
        // before the layout and adapters exist.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        setContentView(R.layout.main);

        List<StoryData> chapters = new ArrayList<>();
        for (String title : getResources().getStringArray(R.array.adhyay_titles))
            chapters.add(new StoryData(title));
        ((ListView) findViewById(R.id.list)).setAdapter(new ListAdapterData(this, chapters));

        // The download runs while the list is already usable, so the menu can be tapped before it
        // ends.
        new AppListTask().execute();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // The item gets no id, and onOptionsItemSelected reacts to any selection as "More Apps".
        menu.add(R.string.more_apps);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Still null while the download runs, and when it fails before any list was stored.
        if (AppUtil.apps == null)
        {
            openPage(AppUtil.MORE_APPS);
            return true;
        }

        // A tap reads the same list that the rows show, even if a later download replaces it.
        final JSONArray apps = AppUtil.apps;
        new AlertDialog.Builder(this)
                .setTitle(R.string.more_apps)
                .setAdapter(new ListAdapterApp(this, apps), new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // which is the tapped row, read as the index into the same array the
                        // adapter shows: row 1 of a list whose second entry has p_name
                        // "com.example.aarti" opens APP_PAGE + "com.example.aarti".
                        openPage(APP_PAGE + apps.optJSONObject(which).optString("p_name"));
                    }
                })
                .show();
        return true;
    }

    private void openPage(String url)
    {
        // ACTION_VIEW leaves the choice of app for the address to the system.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
