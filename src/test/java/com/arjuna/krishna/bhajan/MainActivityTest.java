/*
 * Runs MainActivity under Robolectric against StubServer, a local HTTP server on port 8080 that
 * serves the stubs folder, and checks the chapter rows, the stored app list and the "More Apps"
 * dialog. Each test calls start(), which waits for the background download to finish and for its
 * result to reach the main thread, and then reads views or AppUtil.apps. AppUtil.apps and
 * WebRequest.APP_LIST_URL are static and outlive a test, so reset() puts both back after each one.
 */
package com.arjuna.krishna.bhajan;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.arjuna.krishna.bhajan.utils.AppUtil;
import com.arjuna.krishna.bhajan.utils.WebRequest;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android would, with stubs/ served as the app-list service, and reads what
 * its views show.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
    private static HttpServer server;
    /**
     * Read when the class loads, before any test changes the field, so reset() can restore the
     * default.
     */
    private static final String APP_LIST_URL = WebRequest.APP_LIST_URL;

    @BeforeClass
    public static void serveStubs() throws Exception
    {
        server = StubServer.start();
        // A well-formed list with success 0; it is a more specific path than "/", so the server
        // answers it here rather than from the stubs folder.
        server.createContext("/failed.json", exchange -> StubServer.reply(exchange,
                "{\"success\":0,\"app_list\":[{\"app_name\":\"X\",\"p_name\":\"x\",\"icon_url\":\"\"}]}".getBytes()));
    }

    @AfterClass
    public static void stopServer()
    {
        server.stop(0);
    }

    @After
    public void reset()
    {
        AppUtil.apps = null;
        WebRequest.APP_LIST_URL = APP_LIST_URL;
    }

    // Starts MainActivity and waits until its app-list task has ended.
    private static MainActivity start() throws Exception
    {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // AsyncTask.execute queues work on SERIAL_EXECUTOR, so this empty task only runs after the
        // download's background step has finished.
        FutureTask<Void> after = new FutureTask<>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(after);
        after.get(10, TimeUnit.SECONDS);
        // onPostExecute is posted to the main looper and only runs once the looper is idled here.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    // Taps "More Apps" in the options menu that the activity makes.
    private static void tapMoreApps(MainActivity activity)
    {
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        assertEquals("More Apps", menu.getItem(0).getTitle().toString());
        // Passing the options-panel feature makes the activity route the item to
        // onOptionsItemSelected as a real tap would.
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.getItem(0));
    }

    @Test
    public void chapterListShowsEveryTitleInOrderBetweenAdRows() throws Exception
    {
        MainActivity activity = start();
        ListView list = activity.findViewById(R.id.list);
        String[] titles = activity.getResources().getStringArray(R.array.adhyay_titles);
        int next = 0;
        for (int position = 0; position < list.getAdapter().getCount(); position++)
        {
            View row = list.getAdapter().getView(position, null, list);
            TextView title = row.findViewById(R.id.item_data_adhyay_title);
            // Ad rows sit at 8 and 16: positions 0–7 show titles 0–7, 9–15 show titles 8–14, and
            // title 15 follows at 17.
            if (position == 8 || position == 16)
            {
                assertNull(title);
                assertEquals(View.VISIBLE, row.findViewById(R.id.adView).getVisibility());
                continue;
            }
            assertEquals(titles[next++], title.getText().toString());
            assertEquals("MANGAL.TTF", shadowOf(title.getTypeface()).getFontDescription().getFamilyName());
        }
        // Every title is shown exactly once, none skipped by the ad rows.
        assertEquals(titles.length, next);

        // With no active network the same ad row is built hidden, so visibility is decided when a
        // row is made.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertEquals(View.GONE, list.getAdapter().getView(8, null, list).findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void appListDownloadStoresTheServedList() throws Exception
    {
        start();
        // The expected list comes from the file the stub server serves, read relative to the
        // working directory.
        String served = new String(Files.readAllBytes(Paths.get("stubs/app_list.json")), "UTF-8");
        assertEquals(new JSONObject(served).getJSONArray(AppUtil.TAG_ALL).toString(), AppUtil.apps.toString());
    }

    @Test
    public void failedAnswersLeaveTheAppListAsItWas() throws Exception
    {
        JSONArray before = new JSONArray();
        AppUtil.apps = before;
        // One answer reports failure and the other is an image rather than JSON; neither may
        // replace the stored list.
        for (String path : new String[]{"/failed.json", "/icon_aarti.png"})
        {
            WebRequest.APP_LIST_URL = "http://localhost:8080" + path;
            start();
            // assertSame requires the very same object, so even an equal replacement array fails.
            assertSame(path, before, AppUtil.apps);
        }
    }

    @Test
    public void moreAppsListsEachAppAndOpensItsPage() throws Exception
    {
        MainActivity activity = start();
        tapMoreApps(activity);
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The first app is this app's own package, whose button reads "Rate Us" where the others
        // read "Install".
        String[][] expected = {
                {"Krishna Bhajan", "com.arjuna.krishna.bhajan", "Rate Us"},
                {"Aarti Sangrah", "com.example.aarti", "Install"},
                {"Chalisa Path", "com.example.chalisa", "Install"}};
        assertEquals(expected.length, list.getAdapter().getCount());
        for (int position = 0; position < expected.length; position++)
        {
            View row = list.getAdapter().getView(position, null, list);
            assertEquals(expected[position][0], ((TextView) row.findViewById(R.id.item_app_name)).getText().toString());
            assertEquals(expected[position][1], ((TextView) row.findViewById(R.id.item_app_packageName)).getText().toString());
            assertEquals(expected[position][2], ((TextView) row.findViewById(R.id.item_app_install)).getText().toString());
            // Offered exactly 1080 pixels of width and any height, each row must come to 840 by
            // 210.
            row.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            assertEquals(840, row.getMeasuredWidth());
            assertEquals(210, row.getMeasuredHeight());
        }

        // Row 1 is the second entry, so its store page is the one expected below.
        shadowOf(list).performItemClick(1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(MainActivity.APP_PAGE + "com.example.aarti", intent.getDataString());
    }

    @Test
    public void moreAppsWithoutListOpensDeveloperPage() throws Exception
    {
        // The stub server answers 404 for this path, the request fails, AppUtil.apps stays null
        // and the tap opens the developer page.
        WebRequest.APP_LIST_URL = "http://localhost:8080/missing.json";
        MainActivity activity = start();
        tapMoreApps(activity);
        assertEquals(AppUtil.MORE_APPS, shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
