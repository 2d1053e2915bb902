package com.telberex.chilat_yourlife_stars_zedrasedak_freemp3_offline.config;

/**
 * Every field is a compile-time constant, so Java copies its value into each class that reads it.
 * Changing a value means rebuilding those classes, and no value can change at runtime.
 */
public class AppConfig {

    public static final int NUMBER_COLUMN = 3;
    public static final boolean SHOW_TITLE_PISTE = true;// si elle est true on va afficher le titre sous les pistes et inverse (EX:categorie)

    /*************************les lien qui s'affiche quand lutilisateur click sur le menu boutton******************/
    public static final String LINK_ABOUT = "https://play.google.com/store/apps/details?id=com.example.music_offline";
    public static final String LINK_PRIVACY = "http://privacy.example";
    public static final String LINK_OTHER_APPS="https://play.google.com/store/apps/developer?id=ExampleStudio";

    /*****************************les codes de google analytics**************************************/
    public static final String GOOGLE_ANALYTICS_TRACKER_ID="YOUR_GOOGLE_ANALYTICS_TRACKER_ID";

    /*******************************Publicite AdMob****************************************************/
    public static final String ADS_ADMOB_MAIN_BANNER_KEY="YOUR_ADMOB_BANNER_UNIT_ID";
    public static final String ADS_ADMOB_MAIN_INTER_KEY="YOUR_ADMOB_INTERSTITIAL_UNIT_ID";


    /*******************************Publicite Facebook****************************************************/
    public static final String ADS_FACEBOOK_MAIN_INTER_KEY="YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID";
    public static final String ADS_FACEBOOK_MAIN_NATIF_KEY="";

    /************ Publicite Admob / Facebook **************/
    public static final boolean USE_PUB = true;
    public static final int REPEAT_ADS_INTERSTISTIEL=6;

    /**
     * Because the boolean flags are constants, code guarded by an if on a flag that is false can
     * be left out of the compiled class.
     */
    public static final boolean USE_RINGTONES = true;

}
