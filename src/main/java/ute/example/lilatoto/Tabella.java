/*
 * Shows the league table of players and points in a list. Each onStart makes a new list and fills
 * it through TablazatMegjelenitese, then binds LitemItemAdapter to that same list.
 * TablazatMegjelenitese sends a query through SegedFuggvenyek.getInput and the servlet call,
 * checks the raw and the decoded reply for ERROR, and turns the parsed rows into list items.
 * onItemSelected reruns the load into the current list. Failures appear as alert dialogs and leave
 * the list empty.
 */
package ute.example.lilatoto;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class Tabella extends Fragment implements AdapterView.OnItemSelectedListener {

    public final static String TAG = "Tabella";
    String partnerID = "", adatbazisNeve ="" , servletURL="";
    String semanev = "";
    /**
     * Counts the rows added by the last load. A nonzero value makes the next load clear the list
     * before refilling it.
     */
    int tablazat_3_rekordszam = 0;
    List<String> spinner1Elemei = new ArrayList<String>();
    List<String> spinner2Elemei = new ArrayList<String>();

    public Tabella(String semanev, String adatbazisNeve, String servletURL, String partnerID) {
        Log.d("LilaToto", "*** *** Tabella() *** ***");
        this.semanev=semanev;
        this.adatbazisNeve = adatbazisNeve;
        this.servletURL = servletURL;
        this.partnerID = partnerID;
    }

    /**
     * TablazatMegjelenitese fills this list and LitemItemAdapter reads the same object, so
     * refilling it changes what the ListView shows.
     */
    ArrayList<TabellaTablazata> tabellaTablazata;
    ListView lilatotoListView;
    Context mContext;
    LitemItemAdapter mcqListAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = View.inflate(getActivity(), R.layout.tabella,null);
        return rootView;
    }

    @Override
    public void onStart() {

        mContext = getActivity();
        tabellaTablazata = new ArrayList<TabellaTablazata>();
        TablazatMegjelenitese();

        if (tablazat_3_rekordszam == 0) {
            tabellaTablazata = new ArrayList<TabellaTablazata>();
        }
        try {
            lilatotoListView = getView().findViewById(R.id.tabellaListView);
            mcqListAdapter = new LitemItemAdapter(getActivity(), R.layout.tabellatablazatarow, tabellaTablazata);
            lilatotoListView.setAdapter(mcqListAdapter);
        } catch (Exception ex) {
            Log.d("LilaToto",ex.getMessage());
        }
        super.onStart();
    }

    private void TablazatMegjelenitese(){
        Log.d("LilaToto", "Tabella tábla felgyűjtése...");
        if (tablazat_3_rekordszam > 0) {
            //kiuritjuk az elozo tablazat tartalmat
            for (int i = tabellaTablazata.size() - 1; i > -1; i--) {
                tabellaTablazata.remove(i);
            }
        }
        tablazat_3_rekordszam=0;

        String sql;
        // Column order matters: each parsed row has the player at index 0 and the points at index
        // 1.
        sql = " select felhasznalo, pont from VW_TABELLA ";
        String encodedSqlString = SegedFuggvenyek.getInput(partnerID, adatbazisNeve, "LILATOTO_", "123456", "DDL_XML", sql);
        String eredmenyXML = HTTPServletKomunikacio.kommunikacioServlettel(servletURL, encodedSqlString);

        // If the raw reply contains ERROR anywhere, it is shown as is; only otherwise is it
        // decoded.
        if (eredmenyXML.indexOf("ERROR") > -1) {
            // hibakezeles
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("Hibaüzenet");
            builder.setMessage(eredmenyXML);
            builder.setPositiveButton("OK", null);
            builder.show();

        } else {
            //dekodalassal
            eredmenyXML = SegedFuggvenyek.Dekodolas(eredmenyXML);

            // Only an ERROR at the very start of the decoded text counts here, and the text must
            // be at least five characters long or substring throws.
            if (eredmenyXML.substring(0,5).equals("ERROR")) {
                // hibakezeles
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("Hibaüzenet");
                builder.setMessage(eredmenyXML);
                builder.setPositiveButton("OK", null);
                builder.show();
            } else {
                // feltoltjuk a mostani adatokkal
                ArrayList<String[]> myArr = new ArrayList<>();
                // The parser fills myArr. Only the result "OK" adds rows; any other result adds
                // none and shows no message.
                String eredmeny = HTTPServletResponseFeldogozas.xmlFajlboljTableFeltoltes(eredmenyXML, myArr);
                if (eredmeny.equals("OK")) {
                    for (int i = 0; i < myArr.size(); i++) {
                        tablazat_3_rekordszam++;
                        tabellaTablazata.add(new TabellaTablazata(
                                myArr.get(i)[0], // jatekos
                                myArr.get(i)[1] ));   // pont
                        // During the first onStart the adapter field is still null at this point,
                        // and the real adapter is bound after the load returns. On later loads,
                        // the adapter built earlier is rebound once per added row.
                        ListView lilatotoListView = getView().findViewById(R.id.tabellaListView);
                        lilatotoListView.setAdapter(mcqListAdapter);
                    }
                }
            }
        }

    }
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Log.d("LilaToto","onItemSelected()");
        TablazatMegjelenitese();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    class LitemItemAdapter extends ArrayAdapter<TabellaTablazata>  {

        private ArrayList<TabellaTablazata> items;

        public LitemItemAdapter(Context context, int textViewResourceId,
                                ArrayList<TabellaTablazata> items) {
            super(context, textViewResourceId, items);
            this.items = items;
        }

        /**
         * Reuses convertView when given, or else inflates the row layout through mContext, which
         * onStart sets. A row view lacking either text view leaves that value blank.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            if (v == null) {
                LayoutInflater vi = (LayoutInflater) mContext
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(R.layout.tabellatablazatarow, null);
            }
            TabellaTablazata o = items.get(position);
            if (o != null) {
                ListItemViewFoablakTablazat jatekosView = v.findViewById(R.id.jatekos);

                ListItemViewFoablakTablazat pontView = v.findViewById(R.id.pont);

                if (jatekosView != null) {
                    jatekosView.setText(o.getjatekos());
                }
                if (pontView != null) {
                    pontView.setText(o.getpont());
                }

            }
            return v;
        }
    }
}
