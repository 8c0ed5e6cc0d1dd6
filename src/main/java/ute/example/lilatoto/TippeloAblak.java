/*
 * Dialog for entering or changing the current user's predicted score for one match. onStart sets
 * both pickers to the range 0 to 20, shows the team names and preselects a stored prediction. The
 * button builds an insert or an update, sends it through getInput and the servlet call, and checks
 * both the raw and the decoded reply for ERROR. On success the score is written into the caller's
 * table list and row view and the dialog closes. On any error an alert is shown and the dialog
 * stays open.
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

public class TippeloAblak extends DialogFragment {
    public final static String TAG = "tippeloablak";

    public String partnerID = "", adatbazisNeve ="" , servletURL="";
    public String semanev = "";
    /**
     * Stored prediction as "home - away" text; empty or "tipp..." means there is none yet.
     */
    public String tipp="";
    /**
     * Empty means there is no stored prediction, so the button inserts a row; otherwise it updates
     * the existing one.
     */
    public String rekordid="";
    public String meccsid="";
    public String csapatok="";
    /**
     * How many leading rows of foablakTablazata the success path scans; it must not exceed the
     * list size.
     */
    public int tablazat_1_rekordszam=0;
    /**
     * The caller's list and row view are changed in place on success, so the caller's table shows
     * the new prediction without reloading.
     */
    ArrayList<FoablakTablazata> foablakTablazata;
    ListItemViewFoablakTablazat tippView2;

    public TippeloAblak(String semanev, String adatbazisNeve, String servletURL, String partnerID, String tipp, String rekordid, String meccsid, String csapatok, int tablazat_1_rekordszam, ArrayList<FoablakTablazata> foablakTablazata, ListItemViewFoablakTablazat tippView2) {
        this.semanev=semanev;
        this.adatbazisNeve = adatbazisNeve;
        this.servletURL = servletURL;
        this.partnerID = partnerID;
        this.tipp=tipp;
        this.rekordid=rekordid;
        this.meccsid=meccsid;
        this.csapatok=csapatok;
        this.tablazat_1_rekordszam = tablazat_1_rekordszam;
        this.foablakTablazata = foablakTablazata;
        this.tippView2 = tippView2;

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The style is set in onCreate, before the dialog is built, so the dialog shows without a
        // title bar.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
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

        Button button1 = getView().findViewById(R.id.button1);
        button1.setOnClickListener(listener);

        TextView tv1 = getView().findViewById(R.id.textView1);
        tv1.setText(csapatok);

        // The text must look like "2 - 1": indexOf("-") is 2, so substring(0,1) gives "2" and
        // substring(4) gives "1". Nonempty text with no '-', or with '-' first, makes substring
        // throw.
        if (tipp.equals("") || tipp.equals("tipp...")) {
            np1.setValue(0);
            np2.setValue(0);
        } else {
            np1.setValue(SegedFuggvenyek.StrToInt(tipp.substring(0,tipp.indexOf("-")-1)));
            np2.setValue(SegedFuggvenyek.StrToInt(tipp.substring(tipp.indexOf("-")+2)));
        }

        super.onStart();
    }

    View.OnClickListener listener = new View.OnClickListener() {

        public void onClick(View v) {
            Log.d("LilaToto", "Button.OnClickListener()");
            if (v.getId() == R.id.button1) {
                Log.d("LilaToto", "R.id.button1");

                // az aposztrofot duplazzuk, hogy a nev ne torje meg az SQL szoveget
                String semanevSql = semanev == null ? null : semanev.replace("'", "''");
                String sql=" ";
                // meccsid and the picker values go in as bare numbers; only the user name is
                // quoted.
                if (rekordid.equals("")) {
                    sql = sql + " insert into VIOLA_TIPPEK(meccs_id, felhasznalo, hazai_golok, idegenbeli_golok) ";
                    sql = sql + " values(" + meccsid + ", "
                            + "'" + semanevSql + "', "
                            + np1.getValue()  + ", "
                            + np2.getValue()
                            + ") ";
                } else {
                    sql = sql + " update VIOLA_TIPPEK ";
                    sql = sql + " set hazai_golok      = " + np1.getValue() + ", ";
                    sql = sql + "     idegenbeli_golok = " + np2.getValue() ;
                    sql = sql + " where     felhasznalo='" + semanevSql + "' ";
                    sql = sql + "       and meccs_id=" + meccsid ;
                }
                String encodedSqlString = SegedFuggvenyek.getInput(partnerID, adatbazisNeve, "LILATOTO_", "123456", "DML", sql);
                String eredmenyXML = HTTPServletKomunikacio.kommunikacioServlettel(servletURL, encodedSqlString);

                // An error can also appear inside the encoded reply, so the decoded text is
                // checked a second time below.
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
                            if (foablakTablazata.get(ii).getmeccsid().equals(meccsid)) {
                                foablakTablazata.get(ii).settipp_idegenbeli_golok(np1.getValue() + " - " + np2.getValue());
                            }
                        }

                        tippView2.setText(np1.getValue() + " - " + np2.getValue());
                        // Reached only when both checks have passed; every error path leaves the
                        // dialog open for another try.
                        dismiss();
                    }
                }
            }
        }
    };

    private void closeFragment() {
    }
}
