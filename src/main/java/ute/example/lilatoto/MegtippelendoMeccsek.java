/*
 * Shows the rows of a list handed in at construction as a three-cell list, and opens a
 * TippeloAblak dialog when a row's tip cell is tapped. The constructor stores the session strings,
 * the list and a record count. onStart binds that list to a LitemItemAdapter each time the
 * fragment starts. getView fills each row and stores the record id, match id and match text on the
 * tip cell. The click listener reads those values back from the tapped cell and passes them, with
 * the same list and the record count, to the dialog through the child fragment manager.
 */
package ute.example.lilatoto;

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

public class MegtippelendoMeccsek extends Fragment
{
    public static final String TAG = "MegtippelendoMeccsek";
    private static final int SHOW_SECUNDACTIVITY = 1;
    /**
     * Set in onStart before the adapter is created, because getView uses it to reach the layout
     * inflater.
     */
    Context mContext;
    ListView lilatotoListView1;
    LitemItemAdapter mcqListAdapter;
    /**
     * The same list object is passed to the adapter and to every TippeloAblak, so all of them
     * share one set of rows.
     */
    ArrayList<FoablakTablazata> foablakTablazata;                     //a tabla adatai listaban
    /**
     * Holds the cell tapped last; each tap on a tip cell overwrites it before the dialog is built.
     */
    ListItemViewFoablakTablazat tippView2;
    public String partnerID = "";
    public String adatbazisNeve = "";
    public String servletURL = "";
    public String semanev = "";             //Nev...
    int napok_szama = 30;
    /**
     * Not read here except to be forwarded unchanged to each TippeloAblak.
     */
    int tablazat_1_rekordszam = 0;


        @Override                                                       //A classon belul az android surantasanak a megadasa
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
        {
            return View.inflate(getActivity(), R.layout.megtippelendomeccsek, null);
        }

        /**
         * Only stores its arguments; the list is kept by reference, so later changes to it show up
         * in this fragment's rows.
         */
        public MegtippelendoMeccsek(String semanev, String adatbazisNeve, String servletURL, String partnerID, ArrayList<FoablakTablazata> adat_t, int tab_1_rl)
        {           //Konstruktor
            this.semanev = semanev;
            this.adatbazisNeve = adatbazisNeve;                     //Nev mentese
            this.servletURL = servletURL;                           //szerver URL mentese
            this.partnerID = partnerID;                             //id mentese
            this.foablakTablazata = adat_t;                         //megvan a masodik tablazat
            this.tablazat_1_rekordszam = tab_1_rl;                 //a rekordszam
        }



        @Override
        public void onStart()
        {                                                     //a listviewek feltoltese rekordokkal
            mContext = getActivity();
             try
             {                                                                  //masodik tabla megjelenitese
                // getView() is not null here because onCreateView always returns an inflated
                // layout.
                lilatotoListView1 = getView().findViewById( R.id.lilatotoListView1 );
                // The adapter is rebuilt on every onStart, so the list is re-read whenever the
                // fragment becomes visible again.
                mcqListAdapter = new LitemItemAdapter(getActivity(),R.layout.foablaktablazatarow, foablakTablazata);
                lilatotoListView1.setAdapter(mcqListAdapter);
             }
             catch (Exception ex) { Log.d("LilaToto",ex.getMessage()); }
             super.onStart();
        }



    /**
     * AsyncTask.execute must be called on the UI thread, and the fragment must be attached because
     * onPreExecute calls getActivity().
     */
    public void Tablazatok_adatainek_letoltese_megjelenitese()
    {
        new MegtippelendoMeccsek.KeremVarjonAblak().execute();          //var...
    }




    /**
     * onPreExecute creates and shows the progress dialog on the UI thread, doInBackground runs on
     * a worker thread, and onPostExecute dismisses the dialog back on the UI thread.
     */
    private class KeremVarjonAblak extends AsyncTask<String, Void, String> //ezt az egeszet majd meg kell bogarazni...
    {
        private ProgressDialog progressDialog;
        @Override
        protected String doInBackground(String... params)           //this will run on a thread other than the UI thread
        {
            if (semanev.equals("")) {}
            return null;
        }

        @Override
        protected void onPostExecute(String result)
        {      //this will execute in the UI thread
            // Depends on onPreExecute having run first, since that is the only place
            // progressDialog is assigned.
            progressDialog.dismiss();
        }

        @Override
        protected void onPreExecute()
        {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("K\u00e9rem v\u00e1rjon ... ");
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



    class LitemItemAdapter extends ArrayAdapter<FoablakTablazata> { ////masodik tabla...
        private ArrayList<FoablakTablazata> items;


        public LitemItemAdapter(Context context, int textViewResourceId, ArrayList<FoablakTablazata> items) {
            super(context, textViewResourceId, items);
            this.items = items;
        }




        View.OnClickListener listener2 = new View.OnClickListener()                               //tipp cellara kattintas: tippelo ablak
        {
            @Override
            public void onClick(View v)
            {
                // v is the tip cell that was tapped; View.findViewById returns the view itself
                // when its own id matches, so tippView2 becomes that cell.
                tippView2 = v.findViewById(R.id.tipp);
                Log.d("LilaToto","tippView2.getRekord_id : " + tippView2.getRekord_id());
                // getView sets an empty match text for placeholder rows, so a tap on such a row
                // opens nothing.
                if( tippView2.getMerkozes().equals("") == false )
                {
                    tippView2.setVisibility(View.INVISIBLE);

                    // The child manager ties the dialog to this fragment rather than to the
                    // activity.
                    FragmentManager tippelesManager = getChildFragmentManager();

                    // The cell's visible text is either "tipp..." or the stored tip value. It is
                    // passed along with the record id, match id and match text that getView stored
                    // on this cell, and the cell itself is passed last.
                    TippeloAblak tipping = new TippeloAblak(semanev, adatbazisNeve, servletURL, partnerID, tippView2.getText().toString(),
                            tippView2.getRekord_id().toString(), tippView2.getMeccs_id(), tippView2.getMerkozes().toString(), tablazat_1_rekordszam, foablakTablazata, tippView2);

                    tipping.show(tippelesManager,TippeloAblak.TAG);

                    tippView2.refreshDrawableState();
                    tippView2.setVisibility(View.VISIBLE);
                }
            }
        };



        View.OnClickListener listenerM = new View.OnClickListener()                               //meccs cellara kattintas: tippelo ablak
        {
            @Override
            public void onClick(View v)
            {
                tippView2 = v.findViewById(R.id.meccs);
                Log.d("LilaToto","tippView2.getRekord_id : " + tippView2.getRekord_id());
                if( tippView2.getMerkozes().equals("") == false )
                {
                    tippView2.setVisibility(View.INVISIBLE);

                    FragmentManager tippelesManager = getChildFragmentManager();

                    TippeloAblak tipping = new TippeloAblak(semanev, adatbazisNeve, servletURL, partnerID, tippView2.getText().toString(),
                            tippView2.getRekord_id().toString(), tippView2.getMeccs_id(), tippView2.getMerkozes().toString(), tablazat_1_rekordszam, foablakTablazata, tippView2);

                    tipping.show(tippelesManager,TippeloAblak.TAG);

                    tippView2.refreshDrawableState();
                    tippView2.setVisibility(View.VISIBLE);
                }
            }
        };



        View.OnClickListener listenerH = new View.OnClickListener()                               //hatarido cellara kattintas: tippelo ablak
        {
            @Override
            public void onClick(View v)
            {
                tippView2 = v.findViewById(R.id.hatarido);
                Log.d("LilaToto","tippView2.getRekord_id : " + tippView2.getRekord_id());
                if( tippView2.getMerkozes().equals("") == false )
                {
                    tippView2.setVisibility(View.INVISIBLE);

                    FragmentManager tippelesManager = getChildFragmentManager();

                    TippeloAblak tipping = new TippeloAblak(semanev, adatbazisNeve, servletURL, partnerID, tippView2.getText().toString(),
                            tippView2.getRekord_id().toString(), tippView2.getMeccs_id(), tippView2.getMerkozes().toString(), tablazat_1_rekordszam, foablakTablazata, tippView2);

                    tipping.show(tippelesManager,TippeloAblak.TAG);

                    tippView2.refreshDrawableState();
                    tippView2.setVisibility(View.VISIBLE);
                }
            }
        };



        /**
         * Standard view recycling: convertView is reused when present, otherwise the row layout is
         * inflated without attaching it to the parent.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            View v = convertView;
            if (v == null)
            {
                LayoutInflater vi = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(R.layout.foablaktablazatarow, null);
            }

            FoablakTablazata o = items.get(position);
            if (o != null)
            {
                ListItemViewFoablakTablazat meccsView = v.findViewById(R.id.meccs);
                ListItemViewFoablakTablazat hatarIdoView = v.findViewById(R.id.hatarido);
                ListItemViewFoablakTablazat tippView = v.findViewById(R.id.tipp);

                if( position < 0 )
                {
                    meccsView.setHeader(true);
                    hatarIdoView.setHeader(true);
                    tippView.setHeader(true);
                } else
                {
                    meccsView.setHeader(false);
                    hatarIdoView.setHeader(false);
                    tippView.setHeader(false);
                }

                // Example: a row whose getmeccs() is "" shows three blank cells. Its tip cell gets
                // an empty match text, so any listener left on the recycled view from an earlier
                // row does nothing when tapped.
                if (o.getmeccs().equals("") == true)                    //ha a meccs az ures akkor a tobbi is az
                {
                    Log.i("LilaToto","-1");
                    if (meccsView != null) meccsView.setText("");
                    if (hatarIdoView != null) hatarIdoView.setText( "" );
                    if (tippView != null) tippView.setText( ""  );
                    if (tippView != null) tippView.setMerkozes("");     //ures sorra nem nyilik tippelo ablak
                }
                else
                {
                    if (meccsView != null) {
                        meccsView.setText(o.getmeccs());                //szinezes
                        meccsView.setTextColor(Color.parseColor("#FFFFFF"));
                    }
                    if (hatarIdoView != null) {
                        hatarIdoView.setText(o.gethatarido());          //szinezes
                        hatarIdoView.setTextColor(Color.parseColor("#FFFFFF"));
                    }
                    if (tippView != null)
                    {
                        // An empty tipp_idegenbeli_golok shows the "tipp..." placeholder; any
                        // other value is shown as it is.
                        if( o.tipp_idegenbeli_golok.equals("") )
                        {
                            tippView.setText("tipp...");
                        }
                        else
                        {
                            tippView.setText( o.tipp_idegenbeli_golok );
                        }

                        tippView.setTextColor(Color.parseColor("#FFFFFF"));

                        // These values are stored on the cell so the click listener can read them
                        // back without knowing the row's position.
                        tippView.setRekord_id(o.getid());            //adatok beirasa
                        tippView.setMeccs_id(o.getmeccsid());        //adatok beirasa
                        tippView.setMerkozes((o.getmeccs()));        //adatok beirasa
                        // In getView, only the tip cell receives a click listener, and only for
                        // rows with a non-empty match.
                        tippView.setOnClickListener(listener2);
                    }
                }
            }
            return v;
        }


    }

}
