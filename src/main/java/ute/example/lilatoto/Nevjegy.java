/*
 * Shows a dialog with no title that inflates its layout and, once started, makes one text view
 * open a fixed web address in a viewing activity when tapped.
 */
package ute.example.lilatoto;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

public class Nevjegy extends DialogFragment
{
    public static final String TAG = "nevjegyablak";

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate( savedInstanceState );
        // Set in onCreate so the style applies before the dialog is built.
        setStyle( DialogFragment.STYLE_NO_TITLE,0 );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.nevjegyablak,container);
        return view;
    }

    @Override
    public void onStart()
    {
        // getView() is not null here because onCreateView always returns the inflated view.
        getView().findViewById( R.id.textView7).setOnClickListener(listener);
        super.onStart();
    }

    View.OnClickListener listener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            Log.d("LilaToto","TextView.OnClickListener()");
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://lilatoto.example/indexM.html"));
            // startActivity throws ActivityNotFoundException if no installed app can handle the
            // view intent.
            startActivity(intent);
        }
    };
}
