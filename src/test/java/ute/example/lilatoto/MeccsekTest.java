/*
 * Robolectric tests of the three pages' rows and of the tipping and final result windows. Each
 * test loads its own players, matches and tips through Adatbazis.adatok and starts the activity.
 * To write, it taps a cell to open a window, sets its two NumberPickers and presses button1, then
 * checks both the screen and the tables. Expected deadlines are read back from the database,
 * because the inserts set them relative to the current time.
 */
package ute.example.lilatoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static ute.example.lilatoto.Adatbazis.jatekos;
import static ute.example.lilatoto.Adatbazis.meccs;
import static ute.example.lilatoto.Adatbazis.tipp;

import android.graphics.Color;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MeccsekTest {

    /**
     * Returns the deadline as the database prints it, so the expected text matches however the
     * column is formatted; get(0) throws if no match has that id.
     */
    static String hatarido(int meccsId) throws Exception {
        return Adatbazis.sorok("select HATARIDO from VIOLA_MECCSEK where MECCS_ID=" + meccsId).get(0);
    }

    /** Taps the cell, then returns the window that it opened in the page's fragment. */
    static DialogFragment ablak(MainActivity a, int oldal, TextView cella, String tag) {
        // The window belongs to the page fragment's child manager, not the activity's. A null
        // result means the tap opened no window with that tag.
        cella.performClick();
        Kepernyo.varakozas();
        return (DialogFragment) Kepernyo.oldal(a, oldal).getChildFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Sets the home and away goals, presses the save button, then waits until no progress dialog
     * shows.
     */
    static void eredmeny(DialogFragment d, int hazai, int idegen) {
        ((NumberPicker) d.getDialog().findViewById(R.id.numberPicker1)).setValue(hazai);
        ((NumberPicker) d.getDialog().findViewById(R.id.numberPicker2)).setValue(idegen);
        d.getDialog().findViewById(R.id.button1).performClick();
        Kepernyo.varakozas();
    }

    @Test
    public void megtippeltMeccsekPontszinekkel() throws Exception {
        // Match 6 is in the future, so it shows on no row of page 0. Match 5 has no tip, so its
        // Tipp and Pont cells stay empty.
        Adatbazis.adatok(jatekos("jatekos@example.com", "Kiss Pista"),
                meccs(1, "Újpest - Fradi", -2, "2-1"), meccs(2, "Paks - Győr", -3, "1-1"),
                meccs(3, "Vasas - Honvéd", -4, "0-2"), meccs(4, "Debrecen - Pécs", -5, "3-0"),
                meccs(5, "Zalaegerszeg - Kecskemét", -6, "1-0"), meccs(6, "Jövő - Hét", 6, null),
                tipp(1, "Kiss Pista", "2-1", "4"), tipp(2, "Kiss Pista", "0-0", "2"),
                tipp(3, "Kiss Pista", "0-1", "1"), tipp(4, "Kiss Pista", "0-1", "0"));
        MainActivity a = Kepernyo.inditas("jatekos@example.com", true);

        List<List<String>> sorok = Kepernyo.sorok(a, 0);
        assertEquals(List.of(
                List.of("Újpest - Fradi", hatarido(1), "Végeredmény: 2-1", "Tipp: 2 - 1", "Pont: 4"),
                List.of("Paks - Győr", hatarido(2), "Végeredmény: 1-1", "Tipp: 0 - 0", "Pont: 2"),
                List.of("Vasas - Honvéd", hatarido(3), "Végeredmény: 0-2", "Tipp: 0 - 1", "Pont: 1"),
                List.of("Debrecen - Pécs", hatarido(4), "Végeredmény: 3-0", "Tipp: 0 - 1", "Pont: 0"),
                List.of("Zalaegerszeg - Kecskemét", hatarido(5), "Végeredmény: 1-0", "Tipp: ", "Pont: ")), sorok);
        // These are the pont2 colours for 4, 2, 1 and 0 points. Rows list the nearest past
        // deadline first, so row i holds match i+1. The fifth row, which has no points, is not
        // checked.
        String[] szinek = {"#00FFAA", "#FFCC11", "#FFFF00", "#FFFFFF"};
        for (int i = 0; i < szinek.length; i++) {
            assertEquals(Color.parseColor(szinek[i]), Kepernyo.cella(a, 0, i, R.id.pont2).getCurrentTextColor());
        }
    }

    @Test
    public void megtippelendoMeccsekTippelEsNelkule() throws Exception {
        // a name with an apostrophe ("O'Neill") finds its own tips too
        Adatbazis.adatok(jatekos("jatekos@example.com", "O''Neill"),
                meccs(1, "Újpest - Fradi", -1, "1-0"), meccs(2, "Paks - Újpest", 2, null),
                meccs(3, "Győr & <Vasas>", 5, null), meccs(4, "", 7, null), tipp(2, "O''Neill", "1-2", "null"));
        MainActivity a = Kepernyo.inditas("jatekos@example.com", true);

        // Match 1 is past and stays off this page. Match 2 shows its stored tip, and match 3 shows
        // tipp... with its ampersand and angle brackets kept as written. Match 4, whose name is
        // empty, gives a row that shows no text at all, hence the empty list.
        assertEquals(List.of(List.of("Paks - Újpest", hatarido(2), "1 - 2"), List.of("Győr & <Vasas>", hatarido(3), "tipp..."), List.of()),
                Kepernyo.sorok(a, 1));
        // the empty match's row, in a view that a filled row used before, opens no tipping window
        ListView lista = Kepernyo.lista(a, 1);
        // Row 0's view is passed as convertView, so the adapter must clear what row 0 left in it,
        // and a tap on that reused cell must then open nothing.
        TextView ures = lista.getAdapter().getView(2, lista.getAdapter().getView(0, null, lista), lista).findViewById(R.id.tipp);
        assertNull(ablak(a, 1, ures, "tippeloablak"));
    }

    @Test
    public void ujraLetrehozasNyitottTippeloAblakkal() throws Exception {
        Adatbazis.adatok(jatekos("jatekos@example.com", "Kiss Pista"), meccs(1, "Paks - Újpest", 2, null));
        MainActivity a = Kepernyo.inditas("jatekos@example.com", true);
        // Recreates the activity while the tipping window is shown. The new activity must load
        // again and show the row still untipped.
        ablak(a, 1, Kepernyo.cella(a, 1, 0, R.id.tipp), "tippeloablak");

        Kepernyo.vezerlo.recreate();
        Kepernyo.varakozas();

        assertEquals(List.of(List.of("Paks - Újpest", hatarido(1), "tipp...")), Kepernyo.sorok(Kepernyo.vezerlo.get(), 1));
    }

    @Test
    public void tippelesElsoEsValtoztatott() throws Exception {
        Adatbazis.adatok(jatekos("jatekos@example.com", "Kiss Pista"),
                meccs(1, "Paks - Újpest", 2, null), meccs(2, "Újpest - Győr", 5, null), tipp(2, "Kiss Pista", "1-2", "null"));
        MainActivity a = Kepernyo.inditas("jatekos@example.com", true);

        // The same cell object is kept for both tips. The direct text checks therefore see the
        // view updated in place, while sorok reads a fresh view from the adapter.
        TextView cella = Kepernyo.cella(a, 1, 0, R.id.tipp);
        DialogFragment t = ablak(a, 1, cella, "tippeloablak");
        assertEquals("Paks - Újpest", ((TextView) t.getDialog().findViewById(R.id.textView1)).getText().toString());
        eredmeny(t, 3, 1);
        assertEquals("3 - 1", cella.getText().toString());
        assertEquals("3 - 1", Kepernyo.sorok(a, 1).get(0).get(2));
        // A second tip on the same match replaces the first rather than adding a row, so the final
        // select holds one row for match 1, with 4-0.
        eredmeny(ablak(a, 1, cella, "tippeloablak"), 4, 0);
        assertEquals("4 - 0", cella.getText().toString());

        t = ablak(a, 1, Kepernyo.cella(a, 1, 1, R.id.tipp), "tippeloablak");
        // An existing tip preselects the pickers, so match 2's stored 1-2 shows as 1 and 2.
        assertEquals(1, ((NumberPicker) t.getDialog().findViewById(R.id.numberPicker1)).getValue());
        assertEquals(2, ((NumberPicker) t.getDialog().findViewById(R.id.numberPicker2)).getValue());
        eredmeny(t, 2, 2);
        assertEquals("2 - 2", Kepernyo.sorok(a, 1).get(1).get(2));

        assertEquals(List.of("1 Kiss Pista 4 0", "2 Kiss Pista 2 2"),
                Adatbazis.sorok("select MECCS_ID, FELHASZNALO, HAZAI_GOLOK, IDEGENBELI_GOLOK from VIOLA_TIPPEK order by MECCS_ID"));
    }

    @Test
    public void tippelesHibaUzenettel() throws Exception {
        Adatbazis.adatok(jatekos("jatekos@example.com", "Kiss Pista"), meccs(1, "Paks - Újpest", 2, null));
        MainActivity a = Kepernyo.inditas("jatekos@example.com", true);
        // The matches are removed after loading, so the screen still offers match 1 while saving a
        // tip for it fails. The check relies only on the message starting with ERROR and naming
        // VIOLA_TIPPEK.
        Adatbazis.adatok(jatekos("jatekos@example.com", "Kiss Pista"));

        TextView cella = Kepernyo.cella(a, 1, 0, R.id.tipp);
        eredmeny(ablak(a, 1, cella, "tippeloablak"), 3, 1);

        // The error is the second dialog still showing, hence get(1).
        List<String> d = Kepernyo.dialogusok().get(1);
        assertEquals("Hibaüzenet", d.get(0));
        assertTrue(d.get(1), d.get(1).startsWith("ERROR ") && d.get(1).contains("VIOLA_TIPPEK"));
        // After a failed save the cell keeps tipp..., so the shown tip changes only once the
        // database has accepted it.
        assertEquals("tipp...", cella.getText().toString());
    }

    @Test
    public void vegeredmenyAdminisztratorPontgeneralassal() throws Exception {
        // The admin account maps to adminfelhasznalo. The match is past with no result, so it sits
        // on page 0, and its meccs2 cell opens the final result window.
        Adatbazis.adatok(jatekos("admin@example.com", "adminfelhasznalo"), meccs(1, "Újpest - Fradi", -1, null),
                tipp(1, "adminfelhasznalo", "2-1", "null"), tipp(1, "Kiss Pista", "3-2", "null"),
                tipp(1, "Nagy Béla", "4-0", "null"), tipp(1, "Szabó Éva", "1-1", "null"));
        MainActivity a = Kepernyo.inditas("admin@example.com", true);

        eredmeny(ablak(a, 0, Kepernyo.cella(a, 0, 0, R.id.meccs2), "vegeredmenyablak"), 2, 1);

        assertEquals(List.of("2 1"), Adatbazis.sorok("select HAZAI_GOLOK, IDEGENBELI_GOLOK from VIOLA_MECCSEK"));
        // Entering 2-1 stores the result and rescores every tip on the match. The exact 2-1 gets
        // 4, 3-2 (same goal difference) gets 2, 4-0 (right winner only) gets 1, and 1-1 gets 0.
        assertEquals(List.of("adminfelhasznalo 4", "Kiss Pista 2", "Nagy Béla 1", "Szabó Éva 0"),
                Adatbazis.sorok("select FELHASZNALO, PONT from VIOLA_TIPPEK order by PONT desc"));
    }

    @Test
    public void vegeredmenyJogosultsagNelkul() throws Exception {
        Adatbazis.adatok(jatekos("jatekos@example.com", "Kiss Pista"), meccs(1, "Újpest - Fradi", -1, null));
        MainActivity a = Kepernyo.inditas("jatekos@example.com", true);

        // A player who is not an admin gets an error dialog instead of the window, and the match
        // keeps its empty result.
        assertNull(ablak(a, 0, Kepernyo.cella(a, 0, 0, R.id.meccs2), "vegeredmenyablak"));
        assertEquals(List.of(List.of("Hibaüzenet", "Önnek nincs jogosultsága arra, hogy beadminisztrálja mérkőzések végereményét... Sajnálom! :)", "OK")),
                Kepernyo.dialogusok());
        assertEquals(List.of("null null"), Adatbazis.sorok("select HAZAI_GOLOK, IDEGENBELI_GOLOK from VIOLA_MECCSEK"));
    }
}
