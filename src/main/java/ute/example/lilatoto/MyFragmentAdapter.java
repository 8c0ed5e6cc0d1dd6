/*
 * Creates the three page fragments once in the constructor and returns them by position to a
 * FragmentPagerAdapter. Page 0 gets adat_1 with tablazat_2_rekordszam, page 1 gets adat_2 with
 * tablazat_1_rekordszam, and page 2 gets only the session strings.
 */
package ute.example.lilatoto;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class MyFragmentAdapter extends FragmentPagerAdapter
{
    /**
     * getCount returns this value, so it must equal the number of fragments added in the
     * constructor.
     */
    public static final int NUM_ITEMS = 3;
    private ArrayList<Fragment> fragments;

    public MyFragmentAdapter(FragmentManager fm, String semanev, String adatbazisNeve, String servletURL, String partnerID, ArrayList<FoablakTablazata_2> adat_1, ArrayList<FoablakTablazata> adat_2, int tablazat_1_rekordszam, int tablazat_2_rekordszam)
    {
        super(fm);
        fragments = new ArrayList<>();

        fragments.add(new MegtippeltMeccsek( semanev,  adatbazisNeve,  servletURL,  partnerID, adat_1, tablazat_2_rekordszam) );
        fragments.add(new MegtippelendoMeccsek( semanev,  adatbazisNeve,  servletURL,  partnerID, adat_2, tablazat_1_rekordszam) );
        fragments.add(new Tabella(semanev, adatbazisNeve, servletURL, partnerID) );
    }

    @Override
    public Fragment getItem(int position)
    {
        // Any position outside 0 to 2 throws IndexOutOfBoundsException from the list.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return NUM_ITEMS;
    }


    @Override
    public CharSequence getPageTitle(int position)
    {
        // The titles follow the order in which the fragments were added; any other position gets
        // "unknown".
        switch (position)
        {
            case 0:
                return("Megtippelt");
            case 1:
                return("Megtippelend\u0151");
            case 2:
                return("Tabella");
            default:
                break;
        }
        return("unknown");
    }

}
