/*
 * Reads formula data from the phy_formeln table of a SQLite database shipped with the app and
 * opened through SQLiteAssetHelper. getFormular and search list titles in one language column,
 * while getImage and getDescription look up a single row by title. A title in any of the three
 * languages finds its row in those two lookups, because the name is compared against Titel_EN,
 * Titel_DE and Titel_ES at once. getFormular hands its cursor to the caller, who must close it.
 * The other methods close their cursors themselves. locBez and img are instance fields that each
 * call overwrites, so their values only reflect the most recent call.
 */
package com.talneto.welith.wephysicsfree;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

public class MyDatabase extends SQLiteAssetHelper {
    /**
     * SQLiteAssetHelper looks for this file under the app's assets/databases folder and copies it
     * into place on first open.
     */
    private static final String DATABASE_NAME = "Formeltabelle.sqlite";
    private static final int DATABASE_VERSION = 1;
    /**
     * Overwritten on every getFormular call and also used for that call's sort order.
     */
    private String locBez = ""; //Titel_spalte (Titel_DE, Titel_EN,..)
    private byte[] img = null;



    public MyDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Maps the language code to a title column. For example "de" gives Titel_DE, "es" gives
     * Titel_ES, and any other code such as "fr" falls back to Titel_EN. The cursor is returned
     * already on its first row, and the caller owns it and must close it.
     */
    public Cursor getFormular(String locale, String categorie){
        switch (locale){ //Titel_spalte bestimmen
            case "de": locBez = "Titel_DE";
                break;
            case "es": locBez = "Titel_ES";
                break;
            default: locBez = "Titel_EN";
        } //switch locBez

            try {
                //FormelTabelle
                SQLiteDatabase db = getReadableDatabase();
                SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
                String[] sqlSelect = {"_id", locBez}; //Spalten
                String sqlWhere = "Kategorie = ?"; //WHERE
                String sqlTables = "phy_formeln"; //from

                qb.setTables(sqlTables);

                Cursor c;
                // A null categorie throws here. Any value other than "cat_alle" is bound as a
                // parameter and compared to the Kategorie column.
                if(categorie.equals("cat_alle"))     //Falls alles abgefragt werden soll: kein "WHERE" im SQL-Fehl
                {c = qb.query(db, sqlSelect, null, null,null, null, locBez + " ASC");}
                else{
                c = qb.query(db, sqlSelect, sqlWhere, new String[]{categorie}, null, null, locBez + " ASC");}
                // On an empty result moveToFirst returns false, but the cursor is still returned
                // with zero rows.
                c.moveToFirst();

                return c;

            } catch (Exception e) {
                throw e;
            }//catch
    }//getFormular


    /**
     * Finds the row whose title in any language equals Formelname and decodes its Image blob into
     * a Bitmap.
     */
    public Bitmap getImage(String locale, String Formelname){
        Cursor c = null;
        try {
            //FormelTabelle
            SQLiteDatabase db = getReadableDatabase();
            SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
            String[] sqlSelect = {"_id", "Image"}; //Spalten
            String sqlWhere = "Titel_EN = ? OR Titel_DE = ? OR Titel_ES = ?"; //WHERE
            String sqlTables = "phy_formeln"; //from

            qb.setTables(sqlTables);

            c = qb.query(db, sqlSelect, sqlWhere, new String[]{Formelname, Formelname, Formelname},null, null, null);
            c.moveToFirst();

            // If no title matched, the cursor is not on a row and getBlob throws. The finally
            // block still closes the cursor.
            img = c.getBlob(c.getColumnIndex("Image"));
            // BitmapFactory returns null when the bytes are not a decodable image.
            return BitmapFactory.decodeByteArray(img, 0, img.length);
        } catch (Exception e) {
            throw e;
        } finally {
            // Runs on both success and exception, so the cursor never outlives the call.
            if (c != null) c.close();
        }//finally
    }//getImage

    /**
     * Uses the same three-column title match as getImage but reads the Beschreibung text. A
     * missing row makes getString throw, and the cursor is closed in finally.
     */
    public String getDescription(String Formelname){
        Cursor c = null;
        try {
            //FormelTabelle
            SQLiteDatabase db = getReadableDatabase();
            SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
            String[] sqlSelect = {"_id", "Beschreibung"}; //Spalten
            String sqlWhere = "Titel_EN = ? OR Titel_DE = ? OR Titel_ES = ?"; //WHERE
            String sqlTables = "phy_formeln"; //from

            qb.setTables(sqlTables);

            c = qb.query(db, sqlSelect, sqlWhere, new String[]{Formelname, Formelname, Formelname},null, null, null);
            c.moveToFirst();
            return c.getString(c.getColumnIndex("Beschreibung"));
        } catch (Exception e) {
            throw e;
        } finally {
            if (c != null) c.close();
        }//finally
    }//getDescription


    /**
     * titelSpalte is a title column such as "Titel_DE", not a language code; it is placed
     * straight into the SQL text, and only Eingabe is bound. Returns every title
     * containing Eingabe, e.g. "kraft" matches "Gewichtskraft".
     */
    public ArrayList<String> search(String titelSpalte, String Eingabe){
        try {
            //FormelTabelle
            SQLiteDatabase db = getReadableDatabase();
            SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
            String[] sqlSelect = {"_id", titelSpalte}; //Spalten
            String sqlWhere = titelSpalte + " LIKE ?"; //WHERE
            String sqlTables = "phy_formeln"; //from

            qb.setTables(sqlTables);

            // Any % or _ inside Eingabe also acts as a LIKE wildcard.
            Cursor c = qb.query(db, sqlSelect, sqlWhere, new String[]{"%" + Eingabe + "%"}, null, null, titelSpalte + " ASC");

            ArrayList<String> results = new ArrayList<String>();
            c.moveToPosition(-1); //vor die erste Zeile, damit moveToNext() auch die erste liefert
            while (c.moveToNext()){ //add search result to array
                results.add(c.getString(c.getColumnIndex(titelSpalte)));
            }
            // Closed before returning, since the list already holds copies of the title strings.
            c.close();
            return results;

        }catch (Exception e) {
            throw e;
        }//catch
    }
}
