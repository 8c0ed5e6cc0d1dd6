package ute.example.lilatoto;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: MainActivity on Robolectric, the Android host here. Run with
 * mvn test -Dtest=Inditas -Dlilatoto.account=admin@example.com
 * It prints what the screen shows: the header, the dialogs and the rows of the three pages.
 */
@RunWith(RobolectricTestRunner.class)
public class Inditas {
    @Test
    public void inditas() {
        // Grants GET_ACCOUNTS, so the only dialog shown is whatever the loading produced.
        MainActivity a = Kepernyo.inditas(System.getProperty("lilatoto.account"), true);
        for (int id : new int[] {R.id.textView1, R.id.textView2, R.id.textView3}) {
            System.out.println(((TextView) a.findViewById(id)).getText());
        }
        for (Object d : Kepernyo.dialogusok()) {
            System.out.println("[dialog] " + d);
        }
        // Without an adapter, Kepernyo.oldal would throw a NullPointerException, so the pages are
        // printed only after a successful load.
        if (((androidx.viewpager.widget.ViewPager) a.findViewById(R.id.pager)).getAdapter() != null) {
            // The titles are in the order of the page indexes 0 to 2 that Kepernyo.sorok takes.
            String[] cimek = {"Megtippelt", "Megtippelendő", "Tabella"};
            for (int oldal = 0; oldal < 3; oldal++) {
                System.out.println("--- " + cimek[oldal]);
                for (Object sor : Kepernyo.sorok(a, oldal)) {
                    System.out.println(sor);
                }
            }
        }
    }
}
