/*
 * Robolectric tests of the standings page and the options menu. They cover the table's order and
 * sums, refreshing through Adat letöltés, the lists while a download hangs, and the menu items
 * that set how far back page 0 reaches. Each test seeds the tables with Adatbazis.adatok and
 * starts MainActivity through Kepernyo.
 */
package ute.example.lilatoto;

import static org.junit.Assert.assertEquals;
import static ute.example.lilatoto.Adatbazis.jatekos;
import static ute.example.lilatoto.Adatbazis.meccs;
import static ute.example.lilatoto.Adatbazis.tipp;

import android.view.Menu;

import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class TabellaEsMenuTest {

    /**
     * Keeps only each row's first cell, the match name, so the order checks ignore deadlines and
     * tips.
     */
    static List<String> meccsek(MainActivity a, int oldal) {
        return Kepernyo.sorok(a, oldal).stream().map(sor -> sor.get(0)).toList();
    }

    @Test
    public void tabellaALegjobbElol() throws Exception {
        Adatbazis.adatok(jatekos("jatekos@example.com", "Kiss Pista"),
                meccs(1, "Újpest - Fradi", -2, "2-1"), meccs(2, "Paks - Győr", -3, "1-1"),
                tipp(1, "Kiss Pista", "1-0", "2"), tipp(2, "Kiss Pista", "2-0", "1"),
                tipp(1, "Nagy Béla", "2-1", "4"), tipp(2, "Szabó Éva", "0-3", "0"));
        MainActivity a = Kepernyo.inditas("jatekos@example.com", true);

        // Totals per player, highest first: Nagy Béla 4, Kiss Pista 2 + 1 = 3, Szabó Éva 0. Each
        // row shows only the name and the total.
        assertEquals(List.of(List.of("Nagy Béla", "4"), List.of("Kiss Pista", "3"), List.of("Szabó Éva", "0")),
                Kepernyo.sorok(a, 2));
    }

    @Test
    public void adatLetoltesUjMeccsekkel() throws Exception {
        Adatbazis.adatok(jatekos("jatekos@example.com", "Kiss Pista"),
                meccs(1, "Régi múlt", -2, "1-0"), meccs(2, "Régi jövő", 3, null));
        MainActivity a = Kepernyo.inditas("jatekos@example.com", true);
        // The tables change after the start, so the screen can show the new rows only after the
        // menu's download.
        Adatbazis.adatok(jatekos("jatekos@example.com", "Kiss Pista"),
                meccs(1, "Régi múlt", -2, "1-0"), meccs(2, "Régi jövő", 3, null),
                meccs(3, "Új múlt", -1, "0-0"), meccs(4, "Új jövő", 4, null), tipp(2, "Kiss Pista", "1-1", "null"));

        Kepernyo.menu(a, "Adat letöltés");

        // After the refresh, page 0 lists the newest past match first (-1 day before -2 days) and
        // page 1 the nearest future one first (3 days before 4). Match 2's stored 1-1 shows in its
        // row.
        assertEquals(List.of("Új múlt", "Régi múlt"), meccsek(a, 0));
        assertEquals(List.of("Régi jövő", "Új jövő"), meccsek(a, 1));
        assertEquals("1 - 1", Kepernyo.sorok(a, 1).get(0).get(2));
        // the new match's tip goes into the downloaded list too
        MeccsekTest.eredmeny(MeccsekTest.ablak(a, 1, Kepernyo.cella(a, 1, 1, R.id.tipp), "tippeloablak"), 2, 0);
        assertEquals("2 - 0", Kepernyo.sorok(a, 1).get(1).get(2));
    }

    @Test
    public void adatLetoltesKozbenAListakMaradnak() throws Exception {
        Adatbazis.adatok(jatekos("jatekos@example.com", "Kiss Pista"), meccs(1, "Régi múlt", -2, "1-0"));
        MainActivity a = Kepernyo.inditas("jatekos@example.com", true);
        String port = System.getProperty("http.proxyPort");
        // A socket on a free port accepts the proxied request but never answers, which holds the
        // download open. The 30-second accept timeout keeps the test from hanging if no request
        // arrives.
        try (ServerSocket lassu = new ServerSocket(0)) {
            lassu.setSoTimeout(30000);
            System.setProperty("http.proxyPort", String.valueOf(lassu.getLocalPort()));
            Menu menu = new RoboMenu(a);
            a.onCreateOptionsMenu(menu);
            a.onOptionsItemSelected(Kepernyo.menuPont(menu, "Adat letöltés"));
            // the download waits for the server; the page still shows its rows
            try (Socket kapcsolat = lassu.accept()) {
                assertEquals(List.of("Régi múlt"), meccsek(a, 0));
            }
        } finally {
            // Puts the proxy port back even when an assertion fails, so later tests reach the
            // server again.
            System.setProperty("http.proxyPort", port);
        }
        // The accepted socket was closed without a reply, and this waits until the loading dialog
        // is gone before the test ends.
        Kepernyo.varakozas();
    }

    @Test
    public void beallitasNapokSzama() throws Exception {
        Adatbazis.adatok(jatekos("jatekos@example.com", "Kiss Pista"),
                meccs(1, "Tegnapi", -1, "1-0"), meccs(2, "Negyven napos", -40, "2-2"));
        MainActivity a = Kepernyo.inditas("jatekos@example.com", true);
        // By default page 0 does not reach 40 days back, so only yesterday's match shows.
        assertEquals(List.of("Tegnapi"), meccsek(a, 0));

        Kepernyo.menu(a, "minden jelenjen meg a táblázatban");
        assertEquals(List.of("Tegnapi", "Negyven napos"), meccsek(a, 0));

        // The 30-day item hides the 40-day-old match again, while the 1-day-old one stays inside
        // the range.
        Kepernyo.menu(a, "30 napra visszamenőleg");
        assertEquals(List.of("Tegnapi"), meccsek(a, 0));
    }
}
