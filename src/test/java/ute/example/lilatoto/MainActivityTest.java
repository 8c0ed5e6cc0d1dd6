package ute.example.lilatoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ProgressDialog;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static String szoveg(MainActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void inditasFejleccelEsVarakozassal() throws Exception {
        Adatbazis.adatok(Adatbazis.jatekos("jatekos@example.com", "Kiss Pista"));
        MainActivity a = Kepernyo.inditas("jatekos@example.com", true);

        assertEquals("LilaToto      ", szoveg(a, R.id.textView2));
        assertEquals("verzió: 14.0      ", szoveg(a, R.id.textView3));
        ProgressDialog toltes = (ProgressDialog) ShadowDialog.getShownDialogs().get(0);
        assertEquals(List.of("Kérem várjon... "), Kepernyo.szovegek(toltes.getWindow().getDecorView(), new java.util.ArrayList<>()));
        assertEquals(List.of(), Kepernyo.dialogusok());
    }
}
