/*
 * Caches the four views of an app-list row so ListAdapterApp looks them up only once per inflated
 * row.
 */
package com.arjuna.krishna.bhajan.adapters;

import android.widget.ImageView;
import android.widget.TextView;

class AppViewHolder
{
    TextView appNameView;
    TextView packageNameView;
    TextView actionView;
    ImageView iconView;
}
