package com.arjuna.krishna.bhajan.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import com.arjuna.krishna.bhajan.R;
import com.arjuna.krishna.bhajan.utils.AppUtil;
import com.arjuna.krishna.bhajan.utils.StoryData;
import com.google.android.gms.ads.AdRequest;

import java.util.List;

/**
 * Adapter for StoryData titles in which every INTERVAL_FOR_AD-th position, except position 0,
 * shows an ad row between two titles.
 */
public class ListAdapterData extends BaseAdapter
{
    /**
     * dataList is static, so constructing another instance replaces the list seen by every
     * instance.
     */
    private static List dataList;

    private Context context;
    private LayoutInflater inflater;
    private LayoutInflater adInflater;

    public ListAdapterData(Context context, List dataList)
    {
        ListAdapterData.dataList = dataList;
        this.inflater = LayoutInflater.from(context);
        this.adInflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getCount()
    {
        // An ad row at each ad position that has a title after it
        return dataList.size() + (dataList.size() - 2) / (AppUtil.INTERVAL_FOR_AD - 1);
    }

    @Override
    public Object getItem(int position)
    {
        return dataList.get(position - position / AppUtil.INTERVAL_FOR_AD);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // A fresh row is inflated on every call and convertView is never reused, so an ad row can
        // never be bound as a title row.
        DataViewHolder holder = new DataViewHolder();
        View itemView;

        // Every INTERVAL_FOR_AD-th row (except the first) is an ad row
        if(position % AppUtil.INTERVAL_FOR_AD == 0 && position != 0)
        {
            itemView = adInflater.inflate(R.layout.adview, null);
            holder.adView = itemView.findViewById(R.id.adView);
        }
        else
        {
            itemView = inflater.inflate(R.layout.item_data, null);
            holder.titleView = itemView.findViewById(R.id.item_data_adhyay_title);
        }

        itemView.setTag(holder);

        // With INTERVAL_FOR_AD at 8, positions 0-7 and 9-15 get titles and positions 8 and 16 get
        // ads. Each ad row moves the titles after it one position down.
        if (!(position % AppUtil.INTERVAL_FOR_AD== 0 && position != 0))
        {
            // The height is fixed at 240 px whatever the screen density.
            holder.titleView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,240));
            holder.titleView.setText(((StoryData) getItem(position)).getTitle());
        }
        else
        {
            // When show_ads is false the ad row is still inflated and returned, but no ad is
            // loaded.
            boolean showad = context.getResources().getBoolean(R.bool.show_ads);

            if(showad)
            {
                try
                {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    // The cast needs an Activity context. Any other Context throws
                    // ClassCastException, which the catch below absorbs.
                    if (AppUtil.isNetworkAvailable((Activity) context))
                    {
                        holder.adView.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        holder.adView.setVisibility(View.GONE);
                    }

                    // The ad is requested even when offline, and only its visibility follows the
                    // network check.
                    holder.adView.loadAd(adRequest);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
        return itemView;

    }
}
