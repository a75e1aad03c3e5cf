/*
 * Gives a card pager its card count, each position's CardView and a base elevation.
 */
package com.taltevex.app.android.adapter;

import android.support.v7.widget.CardView;

public interface CardPagerSource {

    int MAX_ELEVATION_FACTOR = 8;

    int getCount();

    CardView getCardViewAt(int position);

    float getBaseElevation();

}
