/*
 * Binds each JSON object in the app array to an item_app row, showing its app_name and p_name and
 * an icon loaded by URL through the shared ImageLoader. getView reuses recycled rows through the
 * AppViewHolder kept in each view's tag, so the findViewById lookups run once per inflated row.
 * The action label reads "Rate Us" when a row shows this app's own package name and "Install"
 * otherwise. getCount follows the array's length, while getItem and getItemId return null and 0
 * for every position.
 */
package com.arjuna.krishna.bhajan.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.arjuna.krishna.bhajan.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListAdapterApp extends BaseAdapter
{
    private JSONArray apps;
    private LayoutInflater inflater;
    private Context context;
    /**
     * A field rather than a local, so it holds the object of the last row bound and is overwritten
     * by each getView call.
     */
    private JSONObject currentApp=null;

    private ImageLoader imageLoader;

    public ListAdapterApp(Context context, JSONArray apps)
    {
        this.apps = apps;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getCount()
    {
        return apps.length();
    }

    @Override
    public Object getItem(int position)
    {
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        AppViewHolder holder;

        if (convertView == null)
        {
            // A row is inflated only when the list has none to recycle; its holder is saved as the
            // tag so that later reuse skips the lookups.
            convertView = inflater.inflate(R.layout.item_app, null);

            holder = new AppViewHolder();
            holder.appNameView = convertView.findViewById(R.id.item_app_name);
            holder.packageNameView = convertView.findViewById(R.id.item_app_packageName);
            holder.iconView = convertView.findViewById(R.id.item_app_icon);
            holder.actionView = convertView.findViewById(R.id.item_app_install);
            convertView.setTag(holder);
        }
        else
        {
            holder = (AppViewHolder) convertView.getTag();
        }

        try
        {
            currentApp = apps.getJSONObject(position);
        } catch (JSONException e)
        {
            e.printStackTrace();
        }

        // Each key is read in its own try, so a missing app_name or p_name leaves that view's text
        // unchanged while binding goes on with the other fields.
        try {
            holder.appNameView.setText(currentApp.getString("app_name"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            holder.packageNameView.setText(currentApp.getString("p_name"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // If icon_url is missing, iconUrl stays null and is still passed to displayImage below.
        String iconUrl = null;

        try {
            iconUrl=currentApp.getString("icon_url");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The label is chosen from the text now shown in packageNameView, compared with the
        // running app's package name from the Context.
        if(holder.packageNameView.getText().toString().equals(context.getPackageName()))
            holder.actionView.setText("Rate Us");
        else
            holder.actionView.setText("Install");

        imageLoader.displayImage(iconUrl, holder.iconView);
        return convertView;
    }
}
