/*
 * Dialog for entering the final score of one match. It reuses the prediction layout with two
 * pickers ranging from 0 to 20. The button sends an update of the match row; if neither the raw
 * nor the decoded reply contains ERROR, it writes the score into the caller's list and sends a
 * second request that runs the Pontgeneralas procedure, checked the same way. The dialog closes
 * once the update has succeeded, whatever the procedure request returns, and errors are shown as
 * alerts.
 */
package ute.example.lilatoto;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;

public class VegeredmenyAblak extends DialogFragment {
    public final static String TAG = "vegeredmenyablak";

    public String partnerID = "", adatbazisNeve ="" , servletURL="";
    public String semanev = "";
    public String tipp="";
    public String rekordid="";
    public String meccsid="";
    public String csapatok="";
    /**
     * Count of the leading rows of foablakTablazata_2 scanned on success; it must not exceed the
     * list size.
     */
    public int tablazat_1_rekordszam=0;
    /**
     * The caller's list, changed in place so that its table shows the new final score.
     */
    ArrayList<FoablakTablazata_2> foablakTablazata_2;

    public VegeredmenyAblak(String semanev, String adatbazisNeve, String servletURL, String partnerID, String tipp, String rekordid, String meccsid, String csapatok, int tablazat_1_rekordszam, ArrayList<FoablakTablazata_2> foablakTablazata_2) {
        this.semanev=semanev;
        this.adatbazisNeve = adatbazisNeve;
        this.servletURL = servletURL;
        this.partnerID = partnerID;
        this.tipp=tipp;
        this.rekordid=rekordid;
        this.meccsid=meccsid;
        this.csapatok=csapatok;
        this.tablazat_1_rekordszam = tablazat_1_rekordszam;
        this.foablakTablazata_2 = foablakTablazata_2;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Uses the same layout as TippeloAblak, so the same picker, button and text ids are looked
        // up in onStart.
        return inflater.inflate(R.layout.tippeloablak, container);
    }
    NumberPicker np1;
    NumberPicker np2;
    @Override
    public void onStart() {
        np1 = getView().findViewById(R.id.numberPicker1);
        np1.setMaxValue(20);
        np1.setMinValue(0);
        np1.setFocusable(true);
        np1.setFocusableInTouchMode(true);

        np2 = getView().findViewById(R.id.numberPicker2);
        np2.setMaxValue(20);
        np2.setMinValue(0);
        np2.setFocusable(true);
        np2.setFocusableInTouchMode(true);

        // Unlike TippeloAblak, onStart does not preselect the pickers from stored text.
        Button button1 = getView().findViewById(R.id.button1);
        button1.setOnClickListener(listener);

        TextView tv1 = getView().findViewById(R.id.textView1);
        tv1.setText(csapatok);

        super.onStart();
    }

    /**
     * Built when the dialog object is created and attached to the button in onStart; any other
     * view id is ignored.
     */
    View.OnClickListener listener = new View.OnClickListener() {

        public void onClick(View v) {
            if (v.getId() == R.id.button1) {

                // meccsid and both goals are placed as bare numbers. For example, pickers 2 and 2
                // for match 15 give an update setting hazai_golok = 2 and idegenbeli_golok = 2
                // where MECCS_ID=15.
                String sql = "  update viola_meccsek ";
                sql = sql + "  set hazai_golok      = " + np1.getValue() + ", ";
                sql = sql + "     idegenbeli_golok = " + np2.getValue() ;
                sql = sql + " where MECCS_ID=" + meccsid ;

                // The statement and each reply are logged, so the whole exchange appears in the
                // log.
                Log.d("LilaToto", "sql : " + sql);

                String encodedSqlString =
                        SegedFuggvenyek.getInput(partnerID, adatbazisNeve, "LILATOTO_", "123456", "DML", sql);
                String s1 = HTTPServletKomunikacio.kommunikacioServlettel(servletURL, encodedSqlString);
                Log.d("LilaToto", "s1 : " + s1);

                // If the update reply reports an error, nothing in the list changes, the procedure
                // is not run and the dialog stays open.
                if (s1.indexOf("ERROR") > -1) {
                    // hibakezeles
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("Hibaüzenet");
                    builder.setMessage(s1);
                    builder.setPositiveButton("OK", null);
                    builder.show();
                } else {
                    //dekodalassal
                    String eredmenyXML = SegedFuggvenyek.Dekodolas(s1);
                    Log.d("LilaToto", "eredmenyXML : " + eredmenyXML);
                    if (eredmenyXML.indexOf("ERROR") > -1) {
                        // hibakezeles
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setTitle("Hibaüzenet");
                        builder.setMessage(eredmenyXML);
                        builder.setPositiveButton("OK", null);
                        builder.show();
                    } else {

                        //a tablazaton is megjelenitjuk
                        for (int ii = 0; ii < tablazat_1_rekordszam; ii++) {
                            if (foablakTablazata_2.get(ii).getmeccsid2().equals( meccsid)) {
                                foablakTablazata_2.get(ii).setvegeredmeny2(
                                        np1.getValue() + " - " + np2.getValue());
                            }
                        }
                        //- Ezt a pontgeneralast ezert kell meghivni, hogy a vegleges
                        //  eredmeny dontesnek megfelelo pontszamokat kapjak meg
                        //  a felhasznalok (jatekosok) .
                        sql = " execute procedure Pontgeneralas  ";
                        Log.d("LilaToto", "sql : " + sql);
                        // Sent as a separate request, with a different request type than the
                        // update. It runs only after the update has passed both error checks.
                        String encodedSqlString_1 =
                                SegedFuggvenyek.getInput(partnerID, adatbazisNeve, "LILATOTO_", "123456", "UserCreate", sql);
                        String s2 = HTTPServletKomunikacio.kommunikacioServlettel(servletURL, encodedSqlString_1);
                        Log.d("LilaToto", "s1 : " + s2);
                        // A procedure error only raises an alert; the dialog is still dismissed
                        // below.
                        if (s2.indexOf("ERROR") > -1) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                            builder.setTitle("Hibaüzenet");
                            builder.setMessage(s2);
                            builder.setPositiveButton("OK", null);
                            builder.show();
                        } else {
                            //dekodalassal
                            eredmenyXML = SegedFuggvenyek.Dekodolas(s2);
                            Log.d("LilaToto", "eredmenyXML : " + eredmenyXML);
                            if (eredmenyXML.indexOf("ERROR") > -1) {
                                // hibakezeles
                                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                builder.setTitle("Hibaüzenet");
                                builder.setMessage(eredmenyXML);
                                builder.setPositiveButton("OK", null);
                                builder.show();
                            } else {
                                closeFragment();
                            }
                        }

                        // Runs on both branches of the procedure check, so a successful update
                        // always closes the dialog.
                        dismiss();
                    }
                }
            }
        }
    };

    private void closeFragment() {
    }
}
