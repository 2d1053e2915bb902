package com.telberex.chilat_yourlife_stars_zedrasedak_freemp3_offline.util;

import android.content.Context;
import android.content.SharedPreferences;

public class Setting_preference {
    // Shared Preferences
    SharedPreferences pref;

    // Editor for Shared preferences
    SharedPreferences.Editor editor;

    // Context
    Context _context;

    // Shared pref mode
    int PRIVATE_MODE = Context.MODE_PRIVATE;

    // Sharedpref file name
    private static final String PREF_NAME = "com.example.music_offline";

    // All Shared Preferences Keys
    private static final String LAST_RINGTONE = "last_ringtone";

    // Constructor
    public Setting_preference(Context context) {
        this._context = context;
        // Only this app can read the file.
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    public void updateLastRingtone(int last_index) {
        editor.putInt(LAST_RINGTONE, last_index);
        // commit() writes synchronously on the calling thread, so the index is stored before this
        // returns.
        editor.commit();
    }

    public int getLastRingtone() {
        // Returns 0 until something is saved, so first use starts at index 0.
        return pref.getInt(LAST_RINGTONE, 0);
    }


}
