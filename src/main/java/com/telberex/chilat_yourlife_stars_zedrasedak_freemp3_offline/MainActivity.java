/*
 * Loads the ringtone list once from assets in onCreate, gives that same list to the adapter, and
 * plays ringtones through one MediaPlayer field. play() always calls stop() first, so at most one
 * player exists and at most one Ringtone has its playing flag set. stop() releases the player and
 * clears every flag. The adapter shows the playing flags, repeat flags and durations on the shared
 * Ringtone objects, so each change is followed by notifyItemChanged. Setting_preference keeps the
 * index last started; the playlist button and onCompletion read it to choose what plays next.
 */
package com.telberex.chilat_yourlife_stars_zedrasedak_freemp3_offline;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.telberex.chilat_yourlife_stars_zedrasedak_freemp3_offline.adapter.RingtoneCardRecyclerViewAdapter;
import com.telberex.chilat_yourlife_stars_zedrasedak_freemp3_offline.adapter.RingtoneGridLayoutManager;
import com.telberex.chilat_yourlife_stars_zedrasedak_freemp3_offline.config.AppConfig;
import com.telberex.chilat_yourlife_stars_zedrasedak_freemp3_offline.model.Ringtone;
import com.telberex.chilat_yourlife_stars_zedrasedak_freemp3_offline.util.Setting_preference;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * The ringtones of assets/ringtones.txt, one "title;sound;image" a line, as cards or, while the
 * playlist is on, as rows. One ringtone plays at a time.
 */
public class MainActivity extends AppCompatActivity implements RingtoneCardRecyclerViewAdapter.ItemClickCallback, MediaPlayer.OnCompletionListener {

    /**
     * Static, so its value outlives any one activity instance and is still set when a new
     * MainActivity is created.
     */
    public static boolean playlistActif = false;
    /**
     * The adapter gets this same list, so a list index is also an adapter position; the Ringtone
     * objects carry the play state the rows show.
     */
    private ArrayList<Ringtone> ringtoneList = new ArrayList<>();
    private RingtoneCardRecyclerViewAdapter adapter;
    private RecyclerView rvRingtones;
    /**
     * Null whenever nothing plays; play() and stop() are the only places that create or release
     * it.
     */
    private MediaPlayer mediaPlayer;
    private Setting_preference setting_preference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setting_preference = new Setting_preference(this);

        try (BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("ringtones.txt"), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // The limit of -1 keeps trailing empty fields, so "Bell;sounds/bell.wav;" gives
                // three fields with image "", which marks a ringtone without a picture. Each line
                // needs at least two semicolons for fields[2] to exist.
                String[] fields = line.split(";", -1);
                ringtoneList.add(new Ringtone(fields[0], fields[1], fields[2]));
            }
        } catch (IOException e) {
            // The ringtones read before the failing line stay in the list and are still shown.
            Toast.makeText(this, getResources().getString(R.string.error), Toast.LENGTH_LONG).show();
        }

        adapter = new RingtoneCardRecyclerViewAdapter(ringtoneList, this);
        // Taps on a row's views come back to onItemClick with the row position and the tapped
        // view.
        adapter.setItemClickCallback(this);
        rvRingtones = (RecyclerView) findViewById(R.id.rvRingtones);
        rvRingtones.setAdapter(adapter);
        showRingtones();

        findViewById(R.id.btnPlaylist).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playlistActif = !playlistActif;
                showRingtones();
                if (playlistActif) {
                    // Starts again from the ringtone last started by play(). Turning the playlist
                    // off does not stop the current sound; it only changes the layout.
                    play(setting_preference.getLastRingtone());
                }
            }
        });
    }

    // The adapter reads playlistActif for the view type: rows in one column when on, else cards.
    private void showRingtones() {
        rvRingtones.setLayoutManager(new RingtoneGridLayoutManager(this, playlistActif ? 1 : AppConfig.NUMBER_COLUMN, ringtoneList));
    }

    @Override
    public void onItemClick(int p, View v) {
        // A holder that is no longer bound reports NO_POSITION, and ringtoneList.get would throw
        // on -1.
        if (p == RecyclerView.NO_POSITION) {
            return;
        }
        Ringtone ringtone = ringtoneList.get(p);
        // The option button only toggles repeat; a tap on any other view of the row plays or
        // stops.
        if (v.getId() == R.id.ibOption) {
            ringtone.setRepeated(!ringtone.isRepeated());
            if (ringtone.isPlaying()) {
                // A ringtone is marked playing only after play() has started mediaPlayer, so the
                // field is not null here. The change applies to the sound already running.
                mediaPlayer.setLooping(ringtone.isRepeated());
            }
            adapter.notifyItemChanged(p);
        } else if (ringtone.isPlaying()) {
            stop();
        } else {
            play(p);
        }
    }

    private void play(int index) {
        // Releasing the old player first is what stops a ringtone when another row is tapped.
        stop();
        Ringtone ringtone = ringtoneList.get(index);
        mediaPlayer = new MediaPlayer();
        // Assets sit inside the apk, so the player is given the apk file descriptor plus this
        // entry's start offset and length. try-with-resources closes the descriptor once prepare()
        // returns.
        try (AssetFileDescriptor afd = getAssets().openFd(ringtone.getSound())) {
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            // The repeat flag can be set before the ringtone is ever played; it takes effect here.
            mediaPlayer.setLooping(ringtone.isRepeated());
            mediaPlayer.setOnCompletionListener(this);
            // prepare() is synchronous, so getDuration() below already has the real length.
            mediaPlayer.prepare();
        } catch (IOException e) {
            // Releases the half-built player and leaves every row shown as stopped before the
            // error toast.
            stop();
            Toast.makeText(this, getResources().getString(R.string.error), Toast.LENGTH_LONG).show();
            return;
        }
        mediaPlayer.start();
        // Stored on the model so the adapter can show the length after binding.
        ringtone.setDuration(mediaPlayer.getDuration());
        ringtone.setPlaying(true);
        // Saved only after a successful start, so a sound that failed to open is never resumed by
        // the playlist.
        setting_preference.updateLastRingtone(index);
        adapter.notifyItemChanged(index);
    }

    private void stop() {
        if (mediaPlayer != null) {
            // Releasing frees the native player; setting the field to null is what marks that
            // nothing plays.
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Scans every ringtone and notifies only the rows whose flag changes, so no row is redrawn
        // without need.
        for (int i = 0; i < ringtoneList.size(); i++) {
            if (ringtoneList.get(i).isPlaying()) {
                ringtoneList.get(i).setPlaying(false);
                adapter.notifyItemChanged(i);
            }
        }
    }

    // A ringtone that ends is followed by the next one while the playlist is on.
    @Override
    public void onCompletion(MediaPlayer mp) {
        if (playlistActif) {
            // Wraps from the last ringtone to the first: with 3 ringtones and last index 2, (2 +
            // 1) % 3 = 0. A looping player does not report completion, so a repeated ringtone
            // holds the playlist on itself.
            play((setting_preference.getLastRingtone() + 1) % ringtoneList.size());
        } else {
            // Outside the playlist a finished sound releases its player, and its row turns back to
            // the play state.
            stop();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the player before the activity goes, so no sound keeps playing after it is
        // destroyed.
        stop();
        super.onDestroy();
    }
}
