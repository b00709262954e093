/*
 * Robolectric tests that start the app's screens, tap their list entries and check what each
 * screen shows and which intent it starts. The start, tap and shown helpers drive the UI, while
 * titles reads phy_formeln through MyDatabase, so expected rows come from the data and not from
 * the screens under test. Screens are linked only by intent extras: the start list sends a
 * category key as "Kat", and the category list and search send a title as "Formel".
 */
package com.talneto.welith.wephysicsfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FormelAppTest {
    /**
     * Keys in start-list order: entry i must send KEYS[i] as "Kat". The ninth entry, Information,
     * has no key.
     */
    private static final String[] KEYS = {"cat_atom", "cat_ele", "cat_mec", "cat_opt", "cat_scw", "cat_war", "cat_son", "cat_alle"};

    /**
     * setup() takes the activity through creation to a resumed, visible state, so its views and
     * adapters are filled when get() returns it.
     */
    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps the entry at position in the list listId and returns the intent that the tap started. */
    private static Intent tap(Activity screen, int listId, int position) {
        ListView list = screen.findViewById(listId);
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
        // Returns and consumes the next recorded activity start, or null if the tap started
        // nothing.
        return shadowOf(screen).getNextStartedActivity();
    }

    /** The texts of the rows that the adapter shows. */
    private static List<String> shown(ListAdapter adapter) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A null convertView makes the adapter build a fresh row each time; the cast requires
            // every row to be a TextView.
            texts.add(((TextView) adapter.getView(i, null, null)).getText().toString());
        }
        return texts;
    }

    /** The values of column in the rows that where selects, sorted here rather than by SQL. */
    private static List<String> titles(String column, String where, String... args) {
        // Only args are bound as parameters; column and where are pasted into the SQL text.
        Cursor c = new MyDatabase(RuntimeEnvironment.getApplication()).getReadableDatabase()
                .rawQuery("SELECT " + column + " FROM phy_formeln WHERE " + where, args);
        List<String> values = new ArrayList<>();
        while (c.moveToNext()) {
            values.add(c.getString(0));
        }
        c.close();
        // Sorting here means an equality check against a screen's list also requires the screen to
        // show its titles in String order.
        Collections.sort(values);
        return values;
    }

    @Test
    public void launcherShowsNineEntriesAndTheLastOpensInformation() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(Startseite.class.getName(), launch.getComponent().getClassName());
        Startseite home = start(Startseite.class, launch);
        assertEquals(Arrays.asList("Nuclear physics", "Electricity", "Mechanics", "Optics", "Oscillation",
                "Thermodynamics", "Other", "All formulas", "Information"),
                shown(((ListView) home.findViewById(R.id.listView)).getAdapter()));

        Intent info = tap(home, R.id.listView, 8);
        assertEquals(Information.class.getName(), info.getComponent().getClassName());
        // android.R.id.content holds the layout set by setContentView, so its first child is the
        // root of activity_information, which must be a TextView.
        ViewGroup content = start(Information.class, info).findViewById(android.R.id.content);
        assertEquals(app.getString(R.string.info_text), ((TextView) content.getChildAt(0)).getText().toString());
    }

    @Test
    public void everyCategoryEntryOpensItsKeyWithTitlesInEveryLanguage() {
        for (String language : new String[]{"en", "de", "es"}) {
            // Qualifiers apply to activities started afterwards, so each language builds a fresh
            // Startseite and fresh category screens.
            RuntimeEnvironment.setQualifiers(language);
            Startseite home = start(Startseite.class, null);
            for (int i = 0; i < KEYS.length; i++) {
                Intent category = tap(home, R.id.listView, i);
                assertEquals(language + " entry " + i, KEYS[i], category.getStringExtra("Kat"));
                ListView list = start(categorie.class, category).findViewById(R.id.listView2);
                // Passes only if the key has at least one row in that language, cat_alle included.
                assertTrue(language + " " + KEYS[i], list.getCount() > 0);
            }
        }
    }

    @Test
    @Config(qualifiers = "de")
    public void categoryListsItsOwnTitlesSortedAndOpensTheTappedOne() {
        categorie mec = start(categorie.class, new Intent().putExtra("Kat", "cat_mec"));
        List<String> shown = shown(((ListView) mec.findViewById(R.id.listView2)).getAdapter());
        assertEquals(titles("Titel_DE", "Kategorie = ?", "cat_mec"), shown);
        // Tapping row 1 must send that row's shown title, not an id, as "Formel".
        assertEquals(shown.get(1), tap(mec, R.id.listView2, 1).getStringExtra("Formel"));

        categorie all = start(categorie.class, new Intent().putExtra("Kat", "cat_alle"));
        // A where of "1" matches every row, so cat_alle must list all German titles.
        assertEquals(titles("Titel_DE", "1"), shown(((ListView) all.findViewById(R.id.listView2)).getAdapter()));
    }

    @Test
    public void categoryKeyWithoutRowsGivesAnEmptyList() {
        categorie none = start(categorie.class, new Intent().putExtra("Kat", "cat_none"));
        // An unknown key yields an empty list rather than an error.
        assertEquals(0, ((ListView) none.findViewById(R.id.listView2)).getCount());
    }

    @Test
    @Config(qualifiers = "es")
    public void searchSuggestsTitlesOfTheDeviceLanguageAndOpensThePickedOne() {
        Startseite home = start(Startseite.class, null);
        AutoCompleteTextView search = home.findViewById(R.id.autoCompleteTextView);
        List<String> suggestions = shown(search.getAdapter());
        // With the es qualifier the suggestions are every Titel_ES, sorted.
        assertEquals(titles("Titel_ES", "1"), suggestions);

        search.showDropDown();
        // Idling the main looper runs work queued by the dropdown before the next step.
        shadowOf(Looper.getMainLooper()).idle();
        search.setListSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        // performCompletion completes with the selected item, index 2, which fires the item click
        // that starts the formula screen.
        search.performCompletion();
        assertEquals(suggestions.get(2), shadowOf(home).getNextStartedActivity().getStringExtra("Formel"));
    }

    @Test
    public void formulaScreenShowsTitleImageAndDescriptionForATitleOfAnyLanguage() {
        for (String title : new String[]{"Gewichtskraft", "Weight force", "Fuerza del peso"}) {
            // The same formula is looked up by its German, English or Spanish title.
            ShowFormular screen = start(ShowFormular.class, new Intent().putExtra("Formel", title));
            assertEquals(title, ((TextView) screen.findViewById(R.id.textView)).getText().toString());
            // The cast requires the image to be set as a BitmapDrawable; the check reads its
            // centre pixel.
            Bitmap image = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.imageView)).getDrawable()).getBitmap();
            assertEquals(Color.rgb(200, 30, 30), image.getPixel(image.getWidth() / 2, image.getHeight() / 2));
            String description = ((TextView) screen.findViewById(R.id.textView2)).getText().toString();
            assertTrue(description, description.startsWith("F = m · g"));
        }
    }

    @Test
    public void searchFindsTitlesContainingTheTextSorted() {
        MyDatabase db = new MyDatabase(RuntimeEnvironment.getApplication());
        // "kraft" matches inside "Gewichtskraft", so search matches substrings, not only prefixes.
        assertEquals(Arrays.asList("Gewichtskraft"), db.search("Titel_DE", "kraft"));
        assertEquals(Arrays.asList("Kinetic energy", "Mass-energy equivalence", "Photon energy"),
                db.search("Titel_EN", "energy"));
        // No match gives an empty list, not null.
        assertTrue(db.search("Titel_DE", "Xylophon").isEmpty());
    }
}
