package ute.example.lilatoto;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

/** The device's part for the launcher and the tests: the account, the permission, MainActivity, and what the screen shows. */
class Kepernyo {

    /** The controller of the activity that inditas started. */
    static ActivityController<MainActivity> vezerlo;

    /** Puts the Google account on the phone, grants GET_ACCOUNTS if asked, starts MainActivity and waits for the loading. */
    static MainActivity inditas(String account, boolean jog) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(AccountManager.get(app)).addAccount(new Account(account, "com.google"));
        if (jog) {
            // Without the grant, MainActivity asks for the permission and shows an information
            // dialog instead of loading.
            shadowOf(app).grantPermissions(Manifest.permission.GET_ACCOUNTS);
        }
        // setup takes the activity through create to resume. The controller is kept so that tests
        // can recreate the activity.
        vezerlo = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = vezerlo.get();
        varakozas();
        return a;
    }

    /** Runs the main looper until no progress dialog shows. */
    static void varakozas() {
        // 1500 rounds with a 20 ms sleep give up after roughly 30 s plus the time spent idling.
        for (int i = 0; i < 1500; i++) {
            // Running the queued main-looper tasks delivers what the background work posted, and
            // the sleep gives that work time to finish.
            shadowOf(Looper.getMainLooper()).idle();
            boolean tolt = false;
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                // Dismissed dialogs stay in getShownDialogs, so only a ProgressDialog that still
                // shows counts as loading.
                tolt |= d instanceof ProgressDialog && d.isShowing();
            }
            // The looper idles at least once, even when no dialog was ever shown.
            if (!tolt) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalStateException("the loading does not end");
    }

    /** The texts of each dialog that shows, in the order they were shown. */
    static List<List<String>> dialogusok() {
        List<List<String>> l = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Closed dialogs are left out, so an empty list means nothing shows.
            if (d.isShowing()) {
                l.add(szovegek(d.getWindow().getDecorView(), new ArrayList<>()));
            }
        }
        return l;
    }

    /** The rows of page 0 (Megtippelt), 1 (Megtippelendő) or 2 (Tabella), each as the texts of its cells. */
    static List<List<String>> sorok(MainActivity a, int oldal) {
        ListView lista = lista(a, oldal);
        List<List<String>> l = new ArrayList<>();
        ListAdapter adapter = lista.getAdapter();
        for (int i = 0; i < lista.getCount(); i++) {
            // Each row is built fresh with no convertView, so recycled views do not leak texts
            // between rows.
            l.add(szovegek(adapter.getView(i, null, lista), new ArrayList<>()));
        }
        return l;
    }

    /** Chooses the options menu's item of that title, as a tap does, and waits for what it starts. */
    static void menu(MainActivity a, String cim) {
        // A new menu is built each time from onCreateOptionsMenu.
        Menu menu = new RoboMenu(a);
        a.onCreateOptionsMenu(menu);
        a.onOptionsItemSelected(menuPont(menu, cim));
        varakozas();
    }

    static MenuItem menuPont(Menu menu, String cim) {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem m = menu.getItem(i);
            // Titles match exactly. The search goes depth-first into submenus, the first match
            // wins, and null means no title matched.
            if (cim.equals(m.getTitle().toString())) {
                return m;
            }
            MenuItem talalt = m.hasSubMenu() ? menuPont(m.getSubMenu(), cim) : null;
            if (talalt != null) {
                return talalt;
            }
        }
        return null;
    }

    /** A row's cell of the given id, as the page's adapter makes it. */
    static TextView cella(MainActivity a, int oldal, int sor, int id) {
        ListView lista = lista(a, oldal);
        // This is a new view from the adapter, not one held by the ListView.
        return lista.getAdapter().getView(sor, null, lista).findViewById(id);
    }

    /** Turns the pager to the page and returns its list. */
    static ListView lista(MainActivity a, int oldal) {
        ((ViewPager) a.findViewById(R.id.pager)).setCurrentItem(oldal);
        // Lets the pending fragment work run before the page's view is read.
        shadowOf(Looper.getMainLooper()).idle();
        return (ListView) oldal(a, oldal).getView();
    }

    /** The page's fragment, as MyFragmentAdapter holds it. */
    static Fragment oldal(MainActivity a, int oldal) {
        return ((MyFragmentAdapter) ((ViewPager) a.findViewById(R.id.pager)).getAdapter()).getItem(oldal);
    }

    static List<String> szovegek(View v, List<String> l) {
        // Only visible TextViews with text count, so empty cells drop out. Buttons are TextViews,
        // so their labels show up too.
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE && ((TextView) v).getText().length() > 0) {
            l.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                szovegek(((ViewGroup) v).getChildAt(i), l);
            }
        }
        return l;
    }
}
