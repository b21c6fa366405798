/*
 * Holds a row's title view or its ad view, whichever one ListAdapterData inflated for that
 * position.
 */
package com.arjuna.krishna.bhajan.adapters;

import android.widget.TextView;

import com.google.android.gms.ads.AdView;

class DataViewHolder
{
    TextView titleView;
    AdView adView;
}
