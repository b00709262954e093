/*
 * Shows one formula on its own screen, using the title passed in the "Formel" extra. It first
 * requests an interstitial ad, then fills the title text, formula image and description from
 * MyDatabase. The database is closed at the end of onCreate.
 */
package com.talneto.welith.wephysicsfree;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Locale;

public class ShowFormular extends ActionBarActivity {
    private MyDatabase db;
    private Cursor formeln;
    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_formular);

        //AdMob initialisieren
        mInterstitialAd=new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The ad is shown as soon as it finishes loading, so it can appear over the
                // formula at any point after the screen opens.
                mInterstitialAd.show();
            }

            @Override
            public void onAdClosed() {

            }
        });



        //Laden der AdMob-Interstitial-Anzeige
        mInterstitialAd.loadAd(adRequest);

        ImageView imgView = findViewById(R.id.imageView); //FormelBild
        TextView TitelFormel = findViewById(R.id.textView);
        TextView Description = findViewById(R.id.textView2);

        // Throws if the activity was started without extras. The title must exactly equal a stored
        // title in some language, or the lookups below throw.
        String form = (String)getIntent().getExtras().get("Formel"); //Formelname übergeben und in String speichern
        TitelFormel.setText(form);

        db = new MyDatabase(this);
        imgView.setImageBitmap(db.getImage(Locale.getDefault().getLanguage(), form));  //Image anzeigen
        Description.setText(db.getDescription(form));  //Beschreibung anzeigen
        // Both lookups close their own cursors, so the database can be closed right away.
        db.close();

    }//ON_CREATE






}
