/*
 * Builds the home screen, which has a banner ad, an autocomplete search field and a fixed list of
 * categories plus an info entry. The search field is filled once in onCreate with every formula
 * title in the device language, read through getFormular("cat_alle"). Choosing a title opens
 * ShowFormular with the "Formel" extra. Choosing a category turns its translated label into a
 * category key such as "cat_mec" and opens categorie with the "Kat" extra. The Information entry
 * opens Information instead.
 */
package com.talneto.welith.wephysicsfree;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Locale;

public class Startseite extends ActionBarActivity {
    /**
     * Kept across clicks. If a label matches no case in the switch, the previous key, or "" on the
     * first click, is passed on.
     */
    public String auswahl = "";
    public Cursor CurSuche;

    public AutoCompleteTextView suche;
    public String loc;
    private MyDatabase db;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_startseite);

        //Anzeigen des AdMob--Banners
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //DatenBanken-Definition
        db = new MyDatabase(this);

        //Suchfeld initialisieren und autom. Vervollständigung
        suche = findViewById(R.id.autoCompleteTextView);
        // Must pick the same column that getFormular picks for this language, because the cursor
        // holds only _id and that column. A different name would make getColumnIndex return -1.
        switch (Locale.getDefault().getLanguage()){ //Titel_spalte bestimmen
            case "de": loc = "Titel_DE";
                break;
            case "es": loc = "Titel_ES";
                break;
            default: loc = "Titel_EN";
        } //loc

        ArrayList<String> returnItems = new ArrayList<>();


        // "cat_alle" returns every row, sorted by title in the device language.
        CurSuche = db.getFormular(Locale.getDefault().getLanguage(), "cat_alle");

        //ArrayAdapter Suche füllen
        CurSuche.moveToPosition(-1); //vor die erste Zeile, damit moveToNext() auch die erste liefert
        while(CurSuche.moveToNext())
        {
            returnItems.add(CurSuche.getString(CurSuche.getColumnIndex(loc)));
        }
        // All titles are copied into Strings before closing, so the adapter needs neither the
        // cursor nor the database.
        CurSuche.close();
        db.close();

        String[] SearchItems = returnItems.toArray(new String[returnItems.size()]);
        ArrayAdapter searchAdapter = new ArrayAdapter(this,
                android.R.layout.simple_dropdown_item_1line, SearchItems);

        suche.setAdapter(searchAdapter);

        suche.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long row) {
                // getItemAtPosition goes through the adapter, so position refers to the filtered
                // dropdown and gives the title the user actually tapped.
                String selection = (String)adapterView.getItemAtPosition(position); //Name der ausgewählten Formel
                Intent i = new Intent(Startseite.this, ShowFormular.class);  //Wechsel zu ShowFormularAktivität und Übergabe des Formelnames
                i.putExtra("Formel", selection);
                startActivity(i);
            }//on_itemClick
        });//setOnItemClickListener

        ///////Liste

        final ListView liste = findViewById(R.id.listView); //Listview initialisieren

        //Arraylist zur Auswahl definieren
        String[] items = {getResources().getString(R.string.cat_atom), getResources().getString(R.string.cat_ele), getResources().getString(R.string.cat_mec), getResources().getString(R.string.cat_opt),getResources().getString(R.string.cat_scw), getResources().getString(R.string.cat_war), getResources().getString(R.string.cat_son), getResources().getString(R.string.cat_alle), getResources().getString(R.string.info)};
        // The order of items sets the positions used below. Index 8, the ninth entry, is the info
        // string.
        ArrayAdapter arrayAdapter = new ArrayAdapter(this, R.layout.listviewitem, items);

        //ListView mit Arraylist füllen
        liste.setAdapter(arrayAdapter);

        //Leistener auf Listenelemente
        liste.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v,
                                    int position, long id) {

                // Depends on the info entry being the ninth item. Reordering or adding entries to
                // items would break this check.
                if(position==8)//Information
                {
                    Intent i = new Intent(Startseite.this, Information.class);
                    startActivity(i);
                }//if



                else { //Kategorie-Liste of Entscheidungen
                    String selectedFromList = liste.getItemAtPosition(position).toString(); //Name der ausgewählten Kategorie

                    // Matching uses the displayed label, so each case must equal the string
                    // resource text in that language exactly. For example, German "Optik" gives
                    // "cat_opt". The keys are the same in every language because translation
                    // happens only through the Titel_xx columns.
                    switch (selectedFromList) {
                        case "Mechanics": case "Mechanik": case "Mecánica": auswahl = "cat_mec";  //keine Übersetzung notwendig, da Katalog einheitlich in Datenbank: Übersetzung über String 'Titel_xx'
                            break;
                        case "Electricity": case "Elektrizitätslehre": case "Electricidad": auswahl = "cat_ele";
                            break;
                        case "Optics": case "Optik": case "Objetivo" : auswahl = "cat_opt";
                            break;
                        case "Oscillation": case "Schwingungen und Wellen": case "Oscilación": auswahl = "cat_scw";
                            break;
                        case "Thermodynamics": case "Wärmelehre": case "Termología": auswahl = "cat_war";
                            break;
                        case "Nuclear physics": case "Atom, - Quanten- und Kernphysik": case "Física nuclear": auswahl = "cat_atom";
                            break;
                        case "Other": case "Sonstige": case "Otros": auswahl = "cat_son";
                            break;
                        case "All formulas": case "Alle Formeln": case "Todas las fórmulas": auswahl = "cat_alle";
                            break;
                    }//switch
                    // categorie reads the key back from the "Kat" extra and passes it to
                    // getFormular as its category.
                    Intent i = new Intent(Startseite.this, categorie.class);  //Wechsel zur Kategorie-Aktivität und Übergabe der Kategorie
                    i.putExtra("Kat", auswahl);
                    startActivity(i);

                }//else




            }//onItemClick{
        });//Liste.setOnItemClickListener


    }
}
