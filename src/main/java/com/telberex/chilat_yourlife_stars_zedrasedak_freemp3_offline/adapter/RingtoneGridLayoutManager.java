/*
 * Sets up a RecyclerView grid with a fixed number of columns. Every item takes exactly one cell,
 * so items fill the grid row by row.
 */
package com.telberex.chilat_yourlife_stars_zedrasedak_freemp3_offline.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

import com.telberex.chilat_yourlife_stars_zedrasedak_freemp3_offline.model.Ringtone;

import java.util.List;

public class RingtoneGridLayoutManager extends GridLayoutManager {
    private int itemsCount;
    private List<Ringtone> objects;
    public RingtoneGridLayoutManager(Context context, int itemsCount, List<Ringtone> objects) {
        super(context, itemsCount);
        this.itemsCount = itemsCount;
        this.objects = objects;


        // Java runs field initializers after super() and before the rest of the constructor, so
        // mySpanSizeLookup is already assigned by the time this line runs.
        setSpanSizeLookup(mySpanSizeLookup);
    }

    public SpanSizeLookup mySpanSizeLookup = new SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {
            return 1;
        }
    };

}
