/*
 * Holds one ringtone's fixed asset names along with the play state that MainActivity sets and the
 * adapter reads.
 */
package com.telberex.chilat_yourlife_stars_zedrasedak_freemp3_offline.model;

/**
 * One ringtone of assets/ringtones.txt: its title, its sound file under the assets and its image
 * name under assets/images/ (empty for none), with the duration in ms once played.
 */
public class Ringtone {
    private String title;
    private String sound;
    private String image;
    /**
     * 0 until the ringtone has played once; with 0 the duration is not shown.
     */
    private int duration;
    /**
     * True only for the ringtone whose player is the current one in MainActivity.
     */
    private boolean playing;
    /**
     * Kept across plays; play() applies it as the player's looping flag.
     */
    private boolean repeated;

    public Ringtone(String title, String sound, String image) {
        this.title = title;
        this.sound = sound;
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public String getSound() {
        return sound;
    }

    public String getImage() {
        return image;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public boolean isRepeated() {
        return repeated;
    }

    public void setRepeated(boolean repeated) {
        this.repeated = repeated;
    }
}
