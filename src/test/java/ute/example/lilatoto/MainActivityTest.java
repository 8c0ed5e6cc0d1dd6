/*
 * Robolectric tests of MainActivity's start and menus against the database. Each test begins with
 * one registered player and starts the activity through Kepernyo.inditas, which returns once no
 * progress dialog shows. The tests then check the header texts, the dialogs still showing, the
 * permission request, the exit confirmation and the about window's link. The assertions compare
 * the app's Hungarian texts exactly, so any change of wording in the app breaks them.
 */
package ute.example.lilatoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void jatekos() throws Exception {
        Adatbazis.adatok(Adatbazis.jatekos("jatekos@example.com", "Kiss Pista"));
    }

    /**
     * The cast assumes the id names a TextView; any other view type throws ClassCastException.
     */
    static String szoveg(MainActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void inditasFejleccelEsVarakozassal() {
        MainActivity a = Kepernyo.inditas("jatekos@example.com", true);

        // The expected header texts keep their trailing spaces, and assertEquals compares them
        // exactly.
        assertEquals("LilaToto      ", szoveg(a, R.id.textView2));
        assertEquals("verzió: 14.0      ", szoveg(a, R.id.textView3));
        // The first dialog ever shown is the loading dialog. getShownDialogs still holds it after
        // it has closed, while dialogusok lists only dialogs still showing, so dialogusok is empty
        // once loading has ended.
        ProgressDialog toltes = (ProgressDialog) ShadowDialog.getShownDialogs().get(0);
        assertEquals(List.of("Kérem várjon... "), Kepernyo.szovegek(toltes.getWindow().getDecorView(), new ArrayList<>()));
        assertEquals(List.of(), Kepernyo.dialogusok());
    }

    @Test
    public void regisztraltJatekos() {
        MainActivity a = Kepernyo.inditas("jatekos@example.com", true);

        assertEquals("név: jatekos@example.com / Kiss Pista", szoveg(a, R.id.textView1));
    }

    @Test
    public void ismeretlenAccountTesztNevvel() {
        // An account with no row in OSSZERENDELO still starts. The header falls back to TESZT /
        // TESZT, and an information dialog names the account.
        MainActivity a = Kepernyo.inditas("senki@example.com", true);

        assertEquals("név: TESZT / TESZT", szoveg(a, R.id.textView1));
        List<String> d = Kepernyo.dialogusok().get(0);
        assertEquals("Információ", d.get(0));
        assertTrue(d.get(1).startsWith("Ön nincs beregisztrálva a senki@example.com -névvel az adatbázisba."));
    }

    @Test
    public void jogNelkulKeriAJogot() {
        // With jog false GET_ACCOUNTS is not granted, so the activity requests it. The only dialog
        // left showing is an information dialog with a single OK button.
        MainActivity a = Kepernyo.inditas("jatekos@example.com", false);

        assertEquals(List.of(Manifest.permission.GET_ACCOUNTS), List.of(shadowOf(a).getLastRequestedPermission().requestedPermissions));
        assertEquals(List.of(List.of("Információ", "Van olyan jog, amivel még nem rendelkezik a program...", "OK")), Kepernyo.dialogusok());
    }

    @Test
    public void szerverHibaDialogusban() {
        // Points the HTTP proxy port at 1 so the request is refused, and the finally puts the old
        // value back for later tests. The test assumes http.proxyPort is set, since
        // System.setProperty rejects a null value.
        String port = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", "1");
        try {
            Kepernyo.inditas("jatekos@example.com", true);
        } finally {
            System.setProperty("http.proxyPort", port);
        }
        List<String> d = Kepernyo.dialogusok().get(0);
        assertEquals("Információ", d.get(0));
        // The refused connection reaches the user as text that starts with ERROR followed by the
        // exception message.
        assertTrue(d.get(1), d.get(1).startsWith("ERROR Connection refused"));
        // with the dialog put away and no pages shown, "Adat letöltés" has nothing to refresh
        ShadowDialog.getLatestDialog().cancel();
        Kepernyo.menu(Kepernyo.vezerlo.get(), "Adat letöltés");
        assertEquals(List.of(), Kepernyo.dialogusok());
    }

    /**
     * Expects the latest dialog to be the exit confirmation, with title, message and buttons in
     * view order (Nem before Igen). It returns that dialog so the caller can press a button.
     */
    static AlertDialog kilepes(MainActivity a) {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(List.of("Kilépés megerősítés", "Biztosan ba akarja zárni a programot?", "Nem", "Igen"),
                Kepernyo.szovegek(d.getWindow().getDecorView(), new ArrayList<>()));
        return d;
    }

    @Test
    public void kilepesMenubolNemmel() {
        MainActivity a = Kepernyo.inditas("jatekos@example.com", true);
        Kepernyo.menu(a, "Kilépés");
        AlertDialog d = kilepes(a);
        // BUTTON_NEGATIVE is Nem. varakozas runs the looper so the dismissal takes effect before
        // isShowing and isFinishing are read.
        d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Kepernyo.varakozas();

        assertFalse(d.isShowing());
        assertFalse(a.isFinishing());
    }

    @Test
    public void kilepesVisszaGombbalIgennel() {
        MainActivity a = Kepernyo.inditas("jatekos@example.com", true);
        // Back is sent as a down and an up event, as a real key press does, and it must bring up
        // the same confirmation that the menu opens.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        kilepes(a).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Kepernyo.varakozas();

        assertTrue(a.isFinishing());
    }

    /**
     * Shared by both ways of opening the about window. It finds the DialogFragment by its
     * nevjegyablak tag and taps textView7, expecting an ACTION_VIEW intent for the page. It then
     * dismisses the window so the second opening starts from a closed one.
     */
    static void nevjegyLinkje(MainActivity a) {
        Kepernyo.varakozas();
        DialogFragment n = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("nevjegyablak");
        assertTrue(n.getDialog().isShowing());
        n.getDialog().findViewById(R.id.textView7).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("http://lilatoto.example/indexM.html", i.getDataString());
        n.dismiss();
    }

    @Test
    public void nevjegyMenubolEsKeprol() {
        MainActivity a = Kepernyo.inditas("jatekos@example.com", true);
        Kepernyo.menu(a, "Névjegy");
        nevjegyLinkje(a);
        // Tapping imageView2 must open the same about window as the Névjegy menu item.
        a.findViewById(R.id.imageView2).performClick();
        nevjegyLinkje(a);
    }
}
