package com.talneto.welith.wephysicsfree;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import java.util.Locale;

/**
 * Lists the formula titles of the category key passed as "Kat", in the device language, and opens
 * the chosen formula.
 */
public class categorie extends ActionBarActivity {
    private static final String TAG = "TestActivity";
    private String cate;
    private String catewrk;
    private MyDatabase db;
    private Cursor formeln;
    private String loc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categorie);

        // Expects a key such as "cat_mec" or "cat_alle"; a missing extras bundle throws, and a
        // null key throws inside getFormular.
        cate = (String)getIntent().getExtras().get("Kat");

        ListView listv2 = findViewById(R.id.listView2); //Listview initialisieren

        //Dependings on language: Select "title-Column" in Database
        switch (Locale.getDefault().getLanguage()){
            case "de": loc = "Titel_DE";
                break;
            case "es": loc ="Titel_ES";
                break;
            default: loc ="Titel_EN";} //switch

        db = new MyDatabase(this); //Database Connect

        //Ermittlung der Spaltenbloecke
        formeln =  db.getFormular(Locale.getDefault().getLanguage(), cate);

        // SimpleCursorAdapter needs the "_id" column, which getFormular selects alongside the
        // title.
        SimpleCursorAdapter adapter = new SimpleCursorAdapter (this,			 // The Context for the ListView
                R.layout.listviewitemform,							 // Points to the XML for a list item
                formeln, 										 //The cursor to get items from
                new String[] { loc },    // The column(s) to use to fill the items in the ListView
                new int[] { R.id.tvform }, 0); 			// The layout elements that will hold the data


        listv2.setAdapter(adapter);


        listv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v,
                                    int position, long id) {
                // Casting v to TextView only works as long as the root view of listviewitemform is
                // the TextView itself.
                String selectedFromList = ((TextView) v).getText().toString(); //Name der ausgewählten Formel

                Intent i = new Intent(categorie.this, ShowFormular.class);  //Wechsel zu ShowFormularAktivität und Übergabe des Formelnames

                i.putExtra("Formel", selectedFromList);
                startActivity(i);
            }
        });//listv2.setOnItemClickListener

    }//onCreate

    @Override
    protected void onDestroy() {
        formeln.close();
        db.close();
        super.onDestroy();
    }

    }
