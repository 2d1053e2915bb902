/*
 * Runs MainActivity under Robolectric against the app's real assets. setUp resets the static
 * playlist flag, gives every asset sound a fixed 62:05 length, and collects each MediaPlayer the
 * activity creates, in creation order. The helpers idle the main looper before reading a row, so
 * row updates from notifyItemChanged are bound before any view is read. The tests then check the
 * rows' icons, colours and visibility, and the player states.
 */
package com.telberex.chilat_yourlife_stars_zedrasedak_freemp3_offline;

import android.content.res.AssetFileDescriptor;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.telberex.chilat_yourlife_stars_zedrasedak_freemp3_offline.adapter.RingtoneCardRecyclerViewAdapter;
import com.telberex.chilat_yourlife_stars_zedrasedak_freemp3_offline.adapter.RingtoneGridLayoutManager;
import com.telberex.chilat_yourlife_stars_zedrasedak_freemp3_offline.model.Ringtone;
import com.telberex.chilat_yourlife_stars_zedrasedak_freemp3_offline.util.Setting_preference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Filled in creation order: players.get(0) is the first player the activity made and
     * players.get(1) the second, including one made for a sound that failed to open.
     */
    private final List<MediaPlayer> players = new ArrayList<>();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() {
        // The flag is static, so a test that turns the playlist on would otherwise leave it on for
        // the next one.
        MainActivity.playlistActif = false;
        // The host's player names each sound by its offset in the apk and gives every one 62:05.
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset at " + offset);
        // The second argument is a preparation delay of 0, so prepare() finishes at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3725000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // setup() takes the activity through create, start and resume, so the list is laid out
        // before any test runs.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        list = (RecyclerView) activity.findViewById(R.id.rvRingtones);
    }

    private View row(int position, int id) {
        // findViewHolderForAdapterPosition gives null for a row not yet laid out, and pending
        // rebinds after a click would show stale views.
        shadowOf(getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    // Picasso loads on its own threads and answers through the main looper as its clock moves.
    private View loaded(int position, int id) throws InterruptedException {
        // Gives up after 100 rounds, about 1 s of real time and 10 s of looper time, and returns
        // the row whether or not an image arrived.
        for (int i = 0; i < 100 && ((ImageView) row(position, R.id.ivRingtone)).getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return row(position, id);
    }

    private void assertShows(int position, int playerImage, int titleColour) {
        // The resource the button's drawable was created from tells the play icon from the stop
        // icon.
        assertEquals(playerImage, shadowOf(((ImageButton) row(position, R.id.ibPlayer)).getDrawable()).getCreatedFromResId());
        // The title background colour tells a playing row from a stopped one.
        assertEquals(activity.getResources().getColor(titleColour), ((ColorDrawable) row(position, R.id.tvTitle).getBackground()).getColor());
    }

    private int columns() {
        return ((RingtoneGridLayoutManager) list.getLayoutManager()).getSpanCount();
    }

    @Test
    public void browseShowsCards() throws InterruptedException {
        // Outside the playlist the span count is AppConfig.NUMBER_COLUMN, which this test expects
        // to be 3.
        assertEquals(3, columns());
        assertEquals("Bell", ((TextView) row(0, R.id.tvTitle)).getText().toString());
        assertNotNull(((ImageView) loaded(0, R.id.ivRingtone)).getDrawable());
        // The second line of ringtones.txt has no image, so its picture is hidden.
        assertEquals(View.INVISIBLE, row(1, R.id.ivRingtone).getVisibility());
        assertShows(0, R.drawable.ic_play_arrow_72dp, R.color.title_ringtone_background);
    }

    @Test
    public void playStopsAnyOtherAndSecondTapStops() throws InterruptedException {
        loaded(0, R.id.ibPlayer).performClick();
        assertTrue(players.get(0).isPlaying());
        assertShows(0, R.drawable.ic_stop_black_72dp, R.color.title_ringtone_actif_background);
        assertEquals("62:05", ((TextView) row(0, R.id.tvDuration)).getText().toString());
        // A playing row runs one animation on its picture.
        assertEquals(1, shadowOf(row(0, R.id.ivRingtone)).getAnimations().size());

        row(2, R.id.ibPlayer).performClick();
        // END is the state a player reaches once released, so tapping row 2 released the first
        // player.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
        assertShows(0, R.drawable.ic_play_arrow_72dp, R.color.title_ringtone_background);
        // Row 2 is the last ringtone started, so it is stored as 2.
        assertEquals(2, new Setting_preference(activity).getLastRingtone());

        row(2, R.id.ibPlayer).performClick();
        // A second tap on a playing row stops it, and the player made by the first tap on row 2 is
        // released.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(1)).getState());
        assertShows(2, R.drawable.ic_play_arrow_72dp, R.color.title_ringtone_background);
    }

    @Test
    public void unopenableSoundShowsErrorAndNoPositionIsIgnored() throws Exception {
        try (AssetFileDescriptor chime = activity.getAssets().openFd("sounds/chime.wav")) {
            // Builds the same name the transform in setUp gives this asset, so the shadow throws
            // IOException from setDataSource when chime is opened.
            ShadowMediaPlayer.addException(DataSource.toDataSource("asset at " + chime.getStartOffset()), new IOException());
        }
        row(1, R.id.ibPlayer).performClick();
        assertEquals(activity.getString(R.string.error), ShadowToast.getTextOfLatestToast());

        activity.onItemClick(RecyclerView.NO_POSITION, row(0, R.id.ibPlayer));
        // The early return for NO_POSITION creates no player; the single one is the player of the
        // failed chime attempt.
        assertEquals(1, players.size());
    }

    @Test
    public void optionTogglesRepeat() {
        // Repeat is turned on before playing, so play() must start the player already looping.
        row(0, R.id.ibOption).performClick();
        assertEquals(View.VISIBLE, row(0, R.id.ivRepeat).getVisibility());
        row(0, R.id.ibPlayer).performClick();
        assertTrue(players.get(0).isLooping());
        row(0, R.id.ibOption).performClick();
        assertEquals(View.GONE, row(0, R.id.ivRepeat).getVisibility());
        // Turning repeat off during play changes the running player's looping at once.
        assertFalse(players.get(0).isLooping());
    }

    @Test
    public void playlistPlaysRowsFromLastRingtoneOnward() {
        // Stores index 2, so turning the playlist on starts the third ringtone.
        new Setting_preference(activity).updateLastRingtone(2);
        activity.findViewById(R.id.btnPlaylist).performClick();
        assertEquals(1, columns());
        assertEquals(View.GONE, row(0, R.id.ibOption).getVisibility());
        assertShows(2, R.drawable.ic_stop_black_72dp, R.color.title_ringtone_actif_background);

        // Moving the looper on by the full length lets the player complete; onCompletion then
        // plays (2 + 1) % 3 = 0, which needs three ringtones in the assets.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3725000));
        // players.get(1) is the second player, made when the playlist moved on to ringtone 0.
        assertTrue(players.get(1).isPlaying());
        assertShows(0, R.drawable.ic_stop_black_72dp, R.color.title_ringtone_actif_background);

        activity.findViewById(R.id.btnPlaylist).performClick();
        assertEquals(3, columns());
        assertEquals(View.VISIBLE, row(0, R.id.ibOption).getVisibility());
    }

    @Test
    public void destroyStopsPlayer() {
        row(0, R.id.ibPlayer).performClick();
        // destroy() reaches onDestroy, whose stop() releases the player.
        controller.destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
    }

    /**
     * Binds one ringtone in an adapter built outside the activity's list, and returns the shown
     * duration text, or null when the duration view is not visible.
     */
    private String shownDuration(int duration) {
        ArrayList<Ringtone> ringtones = new ArrayList<>();
        ringtones.add(new Ringtone("Bell", "sounds/bell.wav", ""));
        ringtones.get(0).setDuration(duration);
        RingtoneCardRecyclerViewAdapter adapter = new RingtoneCardRecyclerViewAdapter(ringtones, activity);
        RingtoneCardRecyclerViewAdapter.ViewHolder holder = adapter.createViewHolder(new FrameLayout(activity), 2);
        adapter.bindViewHolder(holder, 0);
        TextView shown = (TextView) holder.itemView.findViewById(R.id.tvDuration);
        return shown.getVisibility() == View.VISIBLE ? shown.getText().toString() : null;
    }

    @Test
    public void durationShowsMinutesPastSixtyAndHidesZero() {
        // 125000 ms is 125 s, that is 2 min 5 s; 3725000 ms is 62 min 5 s, so minutes go past 59
        // and are not carried into hours.
        assertEquals("02:05", shownDuration(125000));
        assertEquals("62:05", shownDuration(3725000));
        assertNull(shownDuration(0));
    }
}
