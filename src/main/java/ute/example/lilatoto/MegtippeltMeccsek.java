/*
 * Lists the rows of a FoablakTablazata_2 list given at construction in five cells per row: match,
 * deadline, result, tip and points. onStart binds the list to a LitemItemAdapter_2 each time the
 * fragment starts. Rows whose id is "-1" show their raw values with no labels, colouring or
 * listener. Every other row gets labelled, coloured cells, and its match cell opens a
 * VegeredmenyAblak through the child fragment manager. That dialog opens only when semanev equals
 * "adminfelhasznalo"; for any other name, a tap shows an alert instead.
 */
package ute.example.lilatoto;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

public class MegtippeltMeccsek extends Fragment
{
    public static final String TAG = "MegtippeltMeccsek";
    private static final int SHOW_SECUNDACTIVITY = 1;
    /**
     * Set in onStart before the adapter exists, because getView needs it to get the layout
     * inflater.
     */
    Context mContext;
    ListView lilatotoListView2;
    LitemItemAdapter_2 mcqListAdapter_2;
    /**
     * Shared by reference with the adapter and with every VegeredmenyAblak opened from this
     * fragment.
     */
    ArrayList<FoablakTablazata_2> foablakTablazata_2;                     //a tabla adatai listaban
    /**
     * The match cell tapped last, overwritten on each tap before any dialog or alert is built.
     */
    ListItemViewFoablakTablazat_2 meccsView_2;
    int napok_szama = 30;
    public String partnerID   = "";
    public String adatbazisNeve = "";
    public String servletURL = "";
    public String semanev = "";             //Nev..
    /**
     * Forwarded unchanged to each VegeredmenyAblak.
     */
    int tablazat_2_rekordszam = 0;


        @Override                                                       //A classon belul az android surantasanak a megadasa
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
        {
            return View.inflate(getActivity(), R.layout.megtippeltmeccsek, null);
        }

        /**
         * Only stores its arguments; the list is kept by reference, not copied.
         */
        public MegtippeltMeccsek(String semanev, String adatbazisNeve, String servletURL, String partnerID, ArrayList<FoablakTablazata_2> tabla_2, int tab_2_rl)
        {           //Konstruktor
            this.semanev = semanev;
            this.adatbazisNeve = adatbazisNeve;                     //Nev mentese
            this.servletURL = servletURL;                           //szerver URL mentese
            this.partnerID = partnerID;                             //id mentese
            this.foablakTablazata_2 = tabla_2;                      //megvan a masodik tablazat
            this.tablazat_2_rekordszam = tab_2_rl;                    //a rekordszam
        }



        @Override
        public void onStart()
        {                                                     //a listviewek feltoltese rekordokkal
            mContext = getActivity();
             try
             {                                                                  //masodik tabla megjelenitese
                 // getView() is not null here, since onCreateView always returns an inflated
                 // layout.
                 lilatotoListView2 = getView().findViewById( R.id.lilatotoListView2 );
                 // Rebuilt on every onStart, so changes to the shared list appear when the
                 // fragment is shown again.
                 mcqListAdapter_2 = new LitemItemAdapter_2(getActivity(),R.layout.foablaktablazatarow_2, foablakTablazata_2);
                 lilatotoListView2.setAdapter(mcqListAdapter_2);
             }
             catch (Exception ex) { Log.d("LilaToto",ex.getMessage()); }
             super.onStart();
        }




    /**
     * Must be called on the UI thread while the fragment is attached, because onPreExecute calls
     * getActivity().
     */
    public void Tablazatok_adatainek_letoltese_megjelenitese()
    {
        new MegtippeltMeccsek.KeremVarjonAblak().execute();          //var...
    }




    /**
     * The progress dialog is created and shown in onPreExecute on the UI thread, the work runs on
     * a worker thread, and the dialog is dismissed in onPostExecute on the UI thread.
     */
    private class KeremVarjonAblak extends AsyncTask<String, Void, String> //ezt az egeszet majd meg kell bogarazni...
    {
        private ProgressDialog progressDialog;
        @Override
        protected String doInBackground(String... params)           //this will run on a thread other than the UI thread
        {
            if( semanev.equals("") == false )
            {
                Log.d("LilaToto","HAHooooooooooooooooooooooooooooooooooooooo");
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result)
        {      //this will execute in the UI thread
            // progressDialog is assigned only in onPreExecute, which AsyncTask runs before this
            // method.
            progressDialog.dismiss();
        }

        @Override
        protected void onPreExecute()
        {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("K\ufffdrem v\ufffdrjon ... ");
            progressDialog.show();
        }

        @Override
        protected void onCancelled()
        {
            super.onCancelled();
        }

        @Override
        protected void onProgressUpdate(Void ...values)
        {
        }
    }



    class LitemItemAdapter_2 extends ArrayAdapter<FoablakTablazata_2> { ////masodik tabla...
        private ArrayList<FoablakTablazata_2> items;


        public LitemItemAdapter_2(Context context, int textViewResourceId, ArrayList<FoablakTablazata_2> items) {
            super(context, textViewResourceId, items);
            this.items = items;
        }




        View.OnClickListener listener2 = new View.OnClickListener()                               //meccs cellara kattintas: vegeredmeny ablak
        {
            @Override
            public void onClick(View v)
            {
                // v is the tapped match cell itself, because View.findViewById returns the view
                // when its own id matches.
                meccsView_2 = v.findViewById(R.id.meccs2);
                Log.d("LilaToto","meccsView_2.getRekord_id : " + meccsView_2.getRekord_id2());
                // Rows that never had a match text stored on them have an empty value here, and a
                // tap on them does nothing.
                if( meccsView_2.getMerkozes().equals("") == false ) //csak akkor ha a merkozes adata nem ures ...
                {
                    // This is an exact, case-sensitive string comparison; any other session name
                    // goes to the alert branch.
                    if( semanev.equals("adminfelhasznalo") == true )
                    {
                        meccsView_2.setVisibility(View.INVISIBLE);

                        FragmentManager vegeredManager = getChildFragmentManager();

                        // Unlike the tip dialog in MegtippelendoMeccsek, this dialog gets the
                        // record id, match id, match text, record count and shared list, but not
                        // the cell itself.
                        VegeredmenyAblak vegeredmeny = new VegeredmenyAblak(semanev, adatbazisNeve, servletURL, partnerID, meccsView_2.getText().toString(),
                                meccsView_2.getRekord_id2().toString(), meccsView_2.getMeccs_id2(), meccsView_2.getMerkozes().toString(), tablazat_2_rekordszam, foablakTablazata_2);

                        vegeredmeny.show(vegeredManager, VegeredmenyAblak.TAG);

                        meccsView_2.refreshDrawableState();
                        meccsView_2.setVisibility(View.VISIBLE);
                    }

                    else                                                    //Ha nem az adminisztrator akar vegeredmenyt adni egy meccsnek...
                    {
                        // For users without the matching name, only an OK alert is shown, and the
                        // row stays unchanged.
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder( getActivity() );

                        alertDialog.setTitle("Hiba\u00fczenet" );
                        alertDialog.setMessage( "\u00d6nnek nincs jogosults\u00e1ga arra, hogy beadminisztr\u00e1lja m\u00e9rk\u0151z\u00e9sek v\u00e9gerem\u00e9ny\u00e9t... Sajn\u00e1lom! :)" );
                        alertDialog.setPositiveButton( "OK", null );
                        alertDialog.show();
                    }
                }
            }
        };




        /**
         * Rows are recycled: convertView is reused when given, otherwise the row layout is
         * inflated without a parent.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            View v = convertView;
            if (v == null)
            {
                LayoutInflater vi = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(R.layout.foablaktablazatarow_2, null);
            }

            FoablakTablazata_2 o = items.get(position);
            if (o != null)
            {
                ListItemViewFoablakTablazat_2 meccsView = v.findViewById(R.id.meccs2);
                ListItemViewFoablakTablazat_2 hatarIdoView = v.findViewById(R.id.hatarido2);
                ListItemViewFoablakTablazat_2 vegeredmenyView = v.findViewById(R.id.vegeredmeny2);
                ListItemViewFoablakTablazat_2 tippView = v.findViewById(R.id.tipp2);
                ListItemViewFoablakTablazat_2 pontView = v.findViewById(R.id.pont2);

                if( position < 0 )
                {
                    meccsView.setHeader(true);
                    hatarIdoView.setHeader(true);
                    vegeredmenyView.setHeader(true);
                    tippView.setHeader(true);
                    pontView.setHeader(true);
                } else
                {
                    meccsView.setHeader(false);
                    hatarIdoView.setHeader(false);
                    vegeredmenyView.setHeader(false);
                    tippView.setHeader(false);
                    pontView.setHeader(false);
                }

                // Example: for a row with id "-1", the five cells show getmeccs2, gethatarido2,
                // getvegeredmeny2, the tip and getpont2 as they are. They get no "Tipp: " or
                // "Pont: " labels, no colour change and no listener.
                if (o.getid2().equals("-1") )                    //ha a rekord id -1, az adatok szinezes es kattintas nelkul jelennek meg
                {
                    if (meccsView != null) meccsView.setText(o.getmeccs2());
                    if (hatarIdoView != null) hatarIdoView.setText( o.gethatarido2() );
                    if (vegeredmenyView != null) vegeredmenyView.setText( o.getvegeredmeny2() );
                    if (tippView != null) tippView.setText( o.tipp_idegenbeli_golok2  );
                    if (pontView != null) pontView.setText( o.getpont2() );
                }
                else
                {
                    if (meccsView != null)
                    {
                        meccsView.setText(o.getmeccs2());                //szinezes
                        meccsView.setTextColor(Color.parseColor("#FFFFFF"));

                        // Stored on the match cell so listener2 can rebuild the dialog's arguments
                        // from the tapped view alone.
                        meccsView.setRekord_id2(o.getid2());            //adatok beirasa
                        meccsView.setMeccs_id2(o.getmeccsid2());        //adatok beirasa
                        meccsView.setMerkozes((o.getmeccs2()));        //adatok beirasa

                        // Only the match cell is clickable in getView; the result, tip and points
                        // cells are display-only.
                        meccsView.setOnClickListener(listener2);        //Klikkelese a meccsnek
                    }

                    if (hatarIdoView != null)
                    {
                        hatarIdoView.setText(o.gethatarido2());          //szinezes
                        hatarIdoView.setTextColor(Color.parseColor("#FFFFFF"));
                    }
                    if (vegeredmenyView != null)
                    {
                        vegeredmenyView.setText("V\u00e9geredm\u00e9ny: " + o.getvegeredmeny2());          //szinezes
                        vegeredmenyView.setTextColor(Color.parseColor("#FFFFFF"));
                    }
                    if (tippView != null)
                    {
                        tippView.setText("Tipp: " + o.tipp_idegenbeli_golok2  );          //szinezes
                        tippView.setTextColor(Color.parseColor("#FFFFFF"));
                    }
                    if (pontView != null)                  //szinezes
                    {
                        pontView.setText( "Pont: " + o.getpont2()  );
                        // White is set first so that a recycled view does not keep a colour from
                        // an earlier row. Example: "4" becomes white and then gets the colour for
                        // 4, while "0" or "3" stays white.
                        pontView.setTextColor(Color.parseColor("#FFFFFF"));     //Alapbol feher a pontozas szine ha minden 0
                        // At most one of these three equality tests can match, so their order does
                        // not change the result.
                        if( o.getpont2().equals("4") ) pontView.setTextColor(Color.parseColor("#00FFAA"));
                        if( o.getpont2().equals("2") ) pontView.setTextColor(Color.parseColor("#FFCC11"));
                        if( o.getpont2().equals("1") ) pontView.setTextColor(Color.parseColor("#FFFF00"));
                    }
                }
            }
            return v;
        }
    }
}
