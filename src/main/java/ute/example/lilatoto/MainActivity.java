/*
 * The main screen of a match-tipping app. On start it shows a full-screen portrait layout, then a
 * background task reads the device's e-mail accounts, checks the accounts permission, asks a
 * remote servlet which schema name belongs to the account, and downloads two match tables into the
 * activity's shared lists. When that task finishes, the lists and their record counts go to a
 * ViewPager adapter; later menu refreshes run a second task that downloads into fresh lists and
 * copies them into the two existing pages. Every database call builds an SQL string, wraps it with
 * SegedFuggvenyek.getInput, posts it through HTTPServletKomunikacio, then decodes the reply and
 * parses it into rows of strings. Steps report back as strings, where "ok" means success and any
 * other text is a message shown to the user.
 */
package ute.example.lilatoto;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class MainActivity extends FragmentActivity {

	
	/**
	 * Set in onCreate before the startup task is created, because both tasks build their progress
	 * dialogs from it.
	 */
	Context mContext;
	/**
	 * Used to show the about dialog from the image listener and from the menu.
	 */
	FragmentManager fm;
	
	
	/**
	 * Appended to the text of textView3 in onCreate.
	 */
	String programVerzio = "14.0";
	String prgNeve = "LilaToto";
	/**
	 * These three values go into every SegedFuggvenyek.getInput call and are also passed to the
	 * pager adapter.
	 */
	public String partnerID = "0" ;
	public String adatbazisNeve = ":C:/DIR_DATABASE/JSFLILATOTO/LILATOTO.FDB";
	public String servletURL  = "http://lilatoto-server.example/ServletDatabase.java/";
	
	/**
	 * Filled by semanevLekerdezes and used as the FELHASZNALO filter in both table queries; both
	 * semanev and gmail become "TESZT" when the account is not registered.
	 */
	public String semanev="";
	/**
	 * Holds the last e-mail-shaped account name found by GoogleAccountLekerdezes.
	 */
	public String gmail="";
	
	
	/**
	 * How many days back the past-matches query reaches; menu items set it to 30, 60, 90 or 400.
	 */
	int napok_szama = 30;
	/**
	 * Reset to zero and then incremented once per parsed row by the two table methods, then handed
	 * to the adapter.
	 */
	int tablazat_2_rekordszam=0;
	int tablazat_1_rekordszam=0;
	/**
	 * Each task replaces these lists before downloading, because the table methods clear and fill
	 * whatever list these fields point to.
	 */
	ArrayList<FoablakTablazata_2> foablakTablazata_2;
	ArrayList<FoablakTablazata> foablakTablazata;

	View.OnClickListener kepListener = new View.OnClickListener() {

		public void onClick(View v) {
			new Nevjegy().show(fm, Nevjegy.TAG);
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		
		super.onCreate(null); // a lapokat (fragmenteket) mindig újra felépítjük, a rendszer ne állítsa vissza őket

		// A window feature has to be requested before setContentView, otherwise the platform
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		
		setContentView(R.layout.activity_lila_toto_foablak);
		
	
		super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD) {
			// Relaxes the thread policy so StrictMode reports nothing for disk or network access
			// on this thread.
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		
		// Both header labels keep their layout text and get trailing spaces; textView3 also gets
		// the version number.
		String nev = ((TextView)findViewById(R.id.textView2)).getText().toString();
	    ((TextView)findViewById(R.id.textView2)).setText(nev+"      ");

	    nev = ((TextView)findViewById(R.id.textView3)).getText().toString();
	    ((TextView)findViewById(R.id.textView3)).setText(nev+programVerzio+"      ");

	    ImageView nevjegyKep=findViewById(R.id.imageView2);
	    nevjegyKep.setOnClickListener(kepListener);
	    

		mContext = this;
	    fm = getSupportFragmentManager();

		
		// Started last, after mContext and fm are assigned, because the task uses both.
		KeremVarjonAblak task = new KeremVarjonAblak(mContext);
		task.execute();
	
		
	}


	/**
	 * The Back key opens a confirmation dialog instead of closing at once; returning true consumes
	 * the key, and other keys return false without calling super.
	 */
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AlertDialog.Builder ado = new AlertDialog.Builder(MainActivity.this);
			ado.setTitle("Kilépés megerősítés");
			ado.setMessage("Biztosan ba akarja zárni a programot?")
					.setCancelable(false)
					.setIcon(R.drawable.ic_launcher_foreground)
					 .setPositiveButton("Igen",new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							finish();
						}})
					.setNegativeButton("Nem", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
						}});
			AlertDialog alertDialog = ado.create();
			alertDialog.show();
			return true;
		}
		return false;
	}
	 

	/* Requests the GET_ACCOUNTS permission if it is missing (and opens the
	 * account chooser when no rationale is needed); otherwise reads the
	 * e-mail shaped account names.
	 */
	private static final int REQUEST_CODE = 1;
	/**
	 * Always returns "ok". When the permission is missing the request completes asynchronously, so
	 * gmail keeps its earlier value during this call.
	 */
	private String GoogleAccountLekerdezes() {
		Log.d(prgNeve,"GoogleAccountLekerdezes()");
	
		if (ContextCompat.checkSelfPermission(this,
				Manifest.permission.GET_ACCOUNTS)
				!= PackageManager.PERMISSION_GRANTED) {

			Log.d(prgNeve,"account 1");

			// rendelkezünk-e eleve a szükséges jogosultsággal?
			// Permission is not granted
			// Should we show an explanation?
			if (ActivityCompat.shouldShowRequestPermissionRationale(this,
					Manifest.permission.GET_ACCOUNTS)) {
				Log.d(prgNeve,"account 2");
				ActivityCompat.requestPermissions(this,
						new String[]{Manifest.permission.GET_ACCOUNTS},
						REQUEST_CODE);

			} else {
				// No explanation needed; request the permission
				ActivityCompat.requestPermissions(this,
						new String[]{Manifest.permission.GET_ACCOUNTS},
						REQUEST_CODE);
				Log.d(prgNeve,"account 3");

				// Besides requesting the permission, this branch opens the system chooser limited
				// to Google accounts; its result arrives through the activity-result mechanism
				// under REQUEST_CODE.
				Intent intent =
						AccountManager.newChooseAccountIntent(null, null,
								new String[]{"com.google"}, false, null, null, null, null);
				startActivityForResult(intent, REQUEST_CODE);

			}
		} else {
			Log.d(prgNeve,"account 4");
			// Permission has already been granted
			// gmail account-ok listájának bekérése
			List<String> Gmail_Accounts = new ArrayList<String>();
			Pattern emailPattern = Patterns.EMAIL_ADDRESS;

			Account[] accounts = AccountManager.get(this).getAccounts();

			Log.d(prgNeve,"accounts.length: "+accounts.length);
			// Each matching name overwrites gmail, so with two e-mail accounts the second one
			// wins.
			for (Account account : accounts) {
				if (emailPattern.matcher(account.name).matches()) {
					Gmail_Accounts.add(account.name);
					Log.d(prgNeve,"account.name: "+account.name);
					gmail=account.name;
				}
			}
		}

		Log.d(prgNeve,"gmail: "+gmail);

		return "ok";
	}
	
	/**
	 * Runs two queries in sequence: first it counts OSSZERENDELO rows for gmail, then, if the
	 * count is not zero, it reads the schema name. It returns "ok", a registration message, or the
	 * error text from the servlet or the parser.
	 */
	private String semanevLekerdezes(){

		String s0 = "select count(*) as db, 'valami' as de from OSSZERENDELO where GMAILESNEV='" + gmail + "'";
		String s = SegedFuggvenyek.getInput(partnerID, adatbazisNeve,	"LILATOTO_", "DB_PASSWORD", "DDL_XML", s0);

		String result = HTTPServletKomunikacio.kommunikacioServlettel(servletURL, s);
				
			// A raw reply containing "ERROR" is returned unchanged; otherwise it is decoded and
			// checked again before parsing.
			if (result.indexOf("ERROR") <= -1) {
				result = SegedFuggvenyek.Dekodolas(result);
				if (result.indexOf("ERROR") > -1) {
					return result;
				}
			} else {
				return result;
			}
			ArrayList<String[]> listResult = new ArrayList<String[]>();
			result = HTTPServletResponseFeldogozas.xmlFajlboljTableFeltoltes(result, listResult);
			if (result.equals("OK")) {
					// The count comes back as text in the first column of the first row; for
					// example "0" produces the registration message and sets both gmail and
					// semanev to "TESZT".
					String db = listResult.get(0)[0].toString(); 
					if(db.equals("0")){
						result = "Ön nincs beregisztrálva a "+gmail+" -névvel az adatbázisba. Kérem írjon egy emailt a regisztracio@tippjatek.example -ra, hogy ezt a regisztrációt meg lehessen csinálni.";
						gmail = "TESZT";
						semanev= "TESZT";
					} else {
			
						//  Sémanév lekérdezése
						String s2 = "select SEMANEV from OSSZERENDELO where GMAILESNEV='" + gmail + "'";
						String s3 = SegedFuggvenyek.getInput(partnerID, adatbazisNeve,	"LILATOTO_", "DB_PASSWORD", "DDL_XML", s2);

						String result2 = HTTPServletKomunikacio.kommunikacioServlettel(
									servletURL, s3);
							if (result2.indexOf("ERROR") <= -1) {
								result2 = SegedFuggvenyek.Dekodolas(result2);
								if (result2.substring(0, 5).equals("ERROR")) {
									result = result2;
								} else {
									ArrayList<String[]> listResult2 = new ArrayList<String[]>();
									result2 = HTTPServletResponseFeldogozas.xmlFajlboljTableFeltoltes(result2, listResult2);
									if (result2.equals("OK")) {
										semanev = listResult2.get(0)[0];
										Log.d("LilaToto", "Account lekérdezés:" + semanev);
										result = "ok";
									} else result = result2;
								}
							} else result = result2;
						} // SemanévLetöltés
			}
		// If parsing the first reply fails, the parser's own non-"OK" result is returned.
		return result;
	}
	
	
	/**
	 * Fills foablakTablazata_2 with matches whose deadline has passed within the last napok_szama
	 * days, newest first, each joined with this user's tip through correlated subqueries on
	 * VIOLA_TIPPEK. The list is emptied and the count reset first, so an early error return leaves
	 * an empty list with a zero count.
	 */
	private String TablazatMegjelenitese_LementMeccsek(){
	//viola_meccsek táblázat
		for (int i = foablakTablazata_2.size()-1; i > -1 ; i--){
			foablakTablazata_2.remove(i);
		}
		
		tablazat_2_rekordszam=0;
		String semanevSql = semanev.replace("'", "''"); // az aposztrofot duplazzuk, hogy a nev ne torje meg az SQL szoveget
		String s = " select (select id from VIOLA_TIPPEK q where q.MECCS_ID=a.meccs_id and FELHASZNALO='"+semanevSql+"') as id,";
		s = s + " MECCS_ID, FAJTA, MECCS, HATARIDO, HAZAI_GOLOK || '-' || IDEGENBELI_GOLOK as Vegeredmeny,";
		s = s + " (select HAZAI_GOLOK from VIOLA_TIPPEK q where q.MECCS_ID=a.meccs_id and FELHASZNALO='"+semanevSql+"') as HAZAI_GOLOK,";
		// In standard SQL, concatenating a NULL gives NULL, so a match with no tip from this user
		// gets a null TIPP.
		s = s + " (select HAZAI_GOLOK from VIOLA_TIPPEK q where q.MECCS_ID=a.meccs_id and FELHASZNALO='"+semanevSql+"') || ' - ' || ";
		s = s + " (select IDEGENBELI_GOLOK from VIOLA_TIPPEK q where q.MECCS_ID=a.meccs_id and FELHASZNALO='"+semanevSql+"') as TIPP,";
		s = s + " (select PONT from VIOLA_TIPPEK q where q.MECCS_ID=a.meccs_id and FELHASZNALO='"+semanevSql+"') as PONT";
		s = s + " from VIOLA_MECCSEK a";
		// The lower bound is now minus the day count, matching the menu's "days back" labels; for
		// example, napok_szama 60 keeps deadlines from the last 60 days.
		s = s + " where hatarido < 'NOW' and hatarido > cast('NOW' as timestamp) - " + napok_szama;
		s = s + " order by a.HATARIDO desc, a.MECCS_ID";

		Log.d("LilaToto", "TablazatMegjelenitese_LementMeccsek:" + s);
		String input = SegedFuggvenyek.getInput(partnerID, adatbazisNeve,	"LILATOTO_", "DB_PASSWORD", "DDL_XML", s);

		String result = HTTPServletKomunikacio.kommunikacioServlettel(servletURL, input);
		if (result.indexOf("ERROR") <= -1) {
				result = SegedFuggvenyek.Dekodolas(result);
				if (result.substring(0, 5).equals("ERROR")) {
					return result;
				}
			} else {
				return result;
			}
			ArrayList<String[]> listResult = new ArrayList<String[]>();
			String mezonevek = HTTPServletResponseFeldogozas.xmlFajlboljTableFeltoltes(result, listResult);
			Log.d("LilaToto",  "TablazatMegjelenitese_LementMeccsek:"+listResult.size());


			// Rows are read by position, so indexes 0 to 8 must follow the SELECT column order.
			if (mezonevek.equals("OK")) {
				for (int i = 0; i < listResult.size(); i++) {
					tablazat_2_rekordszam++;
					foablakTablazata_2.add(	new FoablakTablazata_2(listResult.get(i)[0],		//viola_tippek.ID
							listResult.get(i)[1],	//viola_meccsek.MECCS_ID
							listResult.get(i)[2],	//viola_meccsek.FAJTA
							listResult.get(i)[3],	//viola_meccsek.MECCS
							listResult.get(i)[4],	//viola_meccsek.HATARIDO
							listResult.get(i)[5],	//viola_meccsek.Vegeredmeny
							listResult.get(i)[6],	//viola_tippek.HAZAI_GOLOK
							listResult.get(i)[7],	//viola_tippek.TIPP
							listResult.get(i)[8]	//viola_tippek.PONT
					));
				}
			}
			result="ok";
		return result;
	}
	
	
	/**
	 * Same query shape and parsing as the past-matches method, but it keeps matches whose deadline
	 * is now or later, oldest first, with no day limit, and fills foablakTablazata and
	 * tablazat_1_rekordszam.
	 */
	private String TablazatMegjelenitese(){
		//viola_meccsek táblázat
			for (int i = foablakTablazata.size()-1; i > -1 ; i--){
				foablakTablazata.remove(i);
			}
	    	
	
		tablazat_1_rekordszam=0;
		String semanevSql = semanev.replace("'", "''"); // az aposztrofot duplazzuk, hogy a nev ne torje meg az SQL szoveget
		String s = " select (select id from VIOLA_TIPPEK q where q.MECCS_ID=a.meccs_id and FELHASZNALO='"+semanevSql+"') as id,";
		s = s + " MECCS_ID, FAJTA, MECCS, HATARIDO, HAZAI_GOLOK || '-' || IDEGENBELI_GOLOK as Vegeredmeny,";
		s = s + " (select HAZAI_GOLOK from VIOLA_TIPPEK q where q.MECCS_ID=a.meccs_id and FELHASZNALO='"+semanevSql+"') as HAZAI_GOLOK,";
		s = s + " (select HAZAI_GOLOK from VIOLA_TIPPEK q where q.MECCS_ID=a.meccs_id and FELHASZNALO='"+semanevSql+"') || ' - ' || ";
		s = s + " (select IDEGENBELI_GOLOK from VIOLA_TIPPEK q where q.MECCS_ID=a.meccs_id and FELHASZNALO='"+semanevSql+"') as TIPP,";
		s = s + " (select PONT from VIOLA_TIPPEK q where q.MECCS_ID=a.meccs_id and FELHASZNALO='"+semanevSql+"') as PONT";
		s = s + " from VIOLA_MECCSEK a";
		s = s + " where hatarido >= 'NOW' ";
		s = s + " order by a.HATARIDO, a.MECCS_ID";
		String input = SegedFuggvenyek.getInput(partnerID, adatbazisNeve,	"LILATOTO_", "DB_PASSWORD", "DDL_XML", s);

		String result = HTTPServletKomunikacio.kommunikacioServlettel(servletURL, input);
		if (result.indexOf("ERROR") <= -1) {
				result = SegedFuggvenyek.Dekodolas(result);
				if (result.substring(0, 5).equals("ERROR")) {
					return result;
				}
			} else {
				return result;
			}
			ArrayList<String[]> listResult = new ArrayList<String[]>();
			String mezonevek = HTTPServletResponseFeldogozas.xmlFajlboljTableFeltoltes(result, listResult);
			
			if (mezonevek.equals("OK")) {
				for (int i = 0; i < listResult.size(); i++) {
					tablazat_1_rekordszam++;
					foablakTablazata.add(	new FoablakTablazata(listResult.get(i)[0],		//viola_tippek.ID
							listResult.get(i)[1],	//viola_meccsek.MECCS_ID
							listResult.get(i)[2],	//viola_meccsek.FAJTA
							listResult.get(i)[3],	//viola_meccsek.MECCS
							listResult.get(i)[4],	//viola_meccsek.HATARIDO
							listResult.get(i)[5],	//viola_meccsek.Vegeredmeny
							listResult.get(i)[6],	//viola_tippek.HAZAI_GOLOK
							listResult.get(i)[7],	//viola_tippek.TIPP
							listResult.get(i)[8]	//viola_tippek.PONT
					));
				}
			}
			result="ok";
		return result;
	}



	/**
	 * Returns "ok" when GET_ACCOUNTS is already granted. Otherwise it starts an asynchronous
	 * request with code 0 and returns a message, which stops the startup task before any query
	 * runs.
	 */
	private String jogosultsagokBekerese() {

		Log.d(prgNeve, "*** *** jogosultsagokBekerese() START *** ***");
		Log.d( prgNeve, "*** *** jogosultsagokBekerese()  *** ***");

		String result = "ok";

			/*
			 * Manifest.permission.GET_ACCOUNTS -> mert ha nincs akkor nem tudjuk meghatározni a gmail usert
			 */

			if (ContextCompat.checkSelfPermission(this,
					Manifest.permission.GET_ACCOUNTS)
					!= PackageManager.PERMISSION_GRANTED) {
				Log.d(prgNeve,"*** *** jogosultsagokBekerese() BEKÉRÉS *** ***");
				if (ContextCompat.checkSelfPermission(this,
						Manifest.permission.GET_ACCOUNTS)
						== PackageManager.PERMISSION_GRANTED) {
					Log.d(prgNeve," *** *** *** *** *** *** *** *** *** GET_ACCOUNTSPermisson() - TRUE");
				}

				ActivityCompat.requestPermissions(this,
						new String[]{Manifest.permission.GET_ACCOUNTS},
						0);
				Log.d(prgNeve," *** *** Van olyan jog, amivel még nem rendelkezik a program... *** ***");
				result = "Van olyan jog, amivel még nem rendelkezik a program...";
			} else {
				Log.d(prgNeve,"*** *** A jogok meg vannak!!! *** ***");
			}

		Log.d(prgNeve, "*** *** jogosultsagokBekerese() END *** ***");

		return result;
	}


	// MEnŰfunkciók felvétele
	public boolean onCreateOptionsMenu(Menu menu){
		// The items added here have ids 0 to 10 that onOptionsItemSelected switches on.
		getMenuInflater().inflate(R.menu.game_menu, menu);
		menu.add(0,0,0,"Adat letöltés");
		SubMenu almenu = menu.addSubMenu(0, 1, 0, "Beállítás"); //almenü
		almenu.add(0, 2, 0, "30 napra visszamenőleg").setCheckable(true);
		almenu.add(0, 3, 0, "60 napra visszamenőleg").setCheckable(true);
		almenu.add(0, 4, 0, "90 napra visszamenőleg").setCheckable(true);
		almenu.add(0, 5, 0, "minden jelenjen meg a táblázatban").setCheckable(true);
		
		menu.add(0,6,0,"Kilépés");
		SubMenu almenu2 = menu.addSubMenu(0, 7, 0, "Felület Beállítása"); //almenü
		almenu2.add(0, 8, 0, "Vagány").setCheckable(true);
		almenu2.add(0, 9, 0, "Szolíd").setCheckable(true);
		menu.add(0,10,0,"Névjegy");
		return true;
	}

		/**
		 * Refreshes only once the startup task has set the pager adapter, because the refresh task
		 * casts that adapter's pages; before that, the menu item does nothing.
		 */
		private void Tablazatok_adatainek_letoltese_megjelenitese(){
		if (((ViewPager)findViewById(R.id.pager)).getAdapter() != null) // csak ha a lapok már megjelentek
			new KeremVarjonAblak_2(mContext).execute();
	}
	
		//Menüből funckiók indítása
		public boolean onOptionsItemSelected(MenuItem item) {
		int menuItemIndex = item.getItemId();
		switch (menuItemIndex){
			case 0: 
				Tablazatok_adatainek_letoltese_megjelenitese();
				return true;
				
			case 2:  //30 napra visszamenőleg
				napok_szama=30;
				Tablazatok_adatainek_letoltese_megjelenitese();
				return true;
				
			case 3:  //60 napra visszamenőleg
				napok_szama=60;
				Tablazatok_adatainek_letoltese_megjelenitese();
				return true;
	
			case 4:  //90 napra visszamenőleg
		    		napok_szama=90;
		    		Tablazatok_adatainek_letoltese_megjelenitese();
		    		return true;
	
			case 5:  //minden jelenjen meg a táblázatban
		    		// The "show all" item uses a 400-day window.
		    		napok_szama=400;
		    		Tablazatok_adatainek_letoltese_megjelenitese();
		    		return true;
			
			case 6:  //kilépés
				AlertDialog.Builder ado = new AlertDialog.Builder(MainActivity.this);
				ado.setTitle("Kilépés megerősítés");
				ado.setMessage("Biztosan ba akarja zárni a programot?")
						.setCancelable(false)
					    .setIcon(R.drawable.ic_launcher_background)
				         .setPositiveButton("Igen",new DialogInterface.OnClickListener() {
				            public void onClick(DialogInterface dialog, int id) {
				                	finish();
				            }})
				         .setNegativeButton("Nem", new DialogInterface.OnClickListener() {
				            public void onClick(DialogInterface dialog, int id) {
				                dialog.cancel();
				            }});
				        AlertDialog alertDialog = ado.create();
				        alertDialog.show();
				return true;
				
			case 9: //Szolíd
				return true;
							
			case 10: //Névjegy
				new Nevjegy().show(fm, Nevjegy.TAG);
	    			return true;
			
			default : 
				return false;
			} //switch
		} // onOptionsItemSelected
	
	
		/**
		 * The startup task: it shows a progress dialog, runs the account, permission, schema and
		 * table steps off the UI thread, then builds the pager on the UI thread. Status travels in
		 * s1 rather than in the return value, which is always null.
		 */
		private class KeremVarjonAblak extends AsyncTask<String, Void, String> {
			 private Context context = null;
			 private String feladat = "";
			 private ProgressDialog progressDialog;
			 private String s1 = "";

			 public KeremVarjonAblak(Context context) {
			  this.context = context;
			 }

			 @Override
			 protected String doInBackground(String... arg0) {

				// The account result is overwritten at once; only the permission result decides
				// whether the schema lookup runs.
				s1 = GoogleAccountLekerdezes();
				s1 = jogosultsagokBekerese();
				if(s1.equals("ok")){
				if (s1.equals("ok")){

			   s1 = semanevLekerdezes();
			   // An unregistered account still continues, with "TESZT" as the schema, so the
			   // tables are loaded for that name.
			   if (s1.equals("ok") || (s1.indexOf("Ön nincs beregisztrálva a") > -1)){
			   		Log.d("LilaToto","Séma név lekérdezése befejeződött...");
			 
			   		// New lists are created before each download, since the table methods clear
			   		// and fill the list the field points to.
			   		foablakTablazata_2 = new ArrayList<FoablakTablazata_2>();
					String temp = TablazatMegjelenitese_LementMeccsek();
					if (!temp.equals("ok")){
						// Each table error is added to s1 on its own line, so one dialog can show
						// several messages.
						s1 = s1 +"\n";
						s1 = s1 + temp;
					}
					Log.d("LilaToto","Egyes tábla felgyűjtése befejeződött...");
			   		
					foablakTablazata = new ArrayList<FoablakTablazata>();
					temp =  TablazatMegjelenitese();
					if (!temp.equals("ok")){
						s1 = s1 +"\n";
						s1 = s1 + temp;
					}
					Log.d("LilaToto","Kettes tábla felgyűjtése befejeződött...");
					
			   }
                }
                }
			return null;
			}

			 @Override
			 protected void onPostExecute(String s) {
			  // The dialog is always created in onPreExecute, which runs before this method.
			  progressDialog.dismiss();
				  // Any status other than "ok", including the registration message, shows a dialog
				  // whose OK button closes the activity.
				  if (!s1.equals("ok")){

					  AlertDialog.Builder ad = new AlertDialog.Builder(MainActivity.this);
					  ad.setTitle("Információ");
					  ad.setMessage(s1);
					  ad.setPositiveButton("OK", null);
					  // This call replaces the listener set by the previous line.
					  ad.setPositiveButton("OK",new DialogInterface.OnClickListener() {
						  public void onClick(DialogInterface dialog, int id) {
							  finish();
						  }
					  });
					  ad.show();
				  }

				  // For an unregistered user the pager is still built, so the tables appear behind
				  // the dialog.
				  if (s1.equals("ok") || (s1.indexOf("Ön nincs beregisztrálva")> -1)){

				  // The adapter receives the semanev, connection values and both lists with their
				  // counts as they stand after the downloads.
				  MyFragmentAdapter mfa = new MyFragmentAdapter(getSupportFragmentManager(), semanev, adatbazisNeve,servletURL,partnerID,
						  foablakTablazata_2,foablakTablazata, tablazat_1_rekordszam, tablazat_2_rekordszam);
				  
				  ViewPager pager = findViewById(R.id.pager);
				  pager.setAdapter(mfa);
				  
				  pager.setCurrentItem(0);
				  }

				((TextView) findViewById(R.id.textView1)).setText("név: "+gmail + " / "+semanev);
				
			}

			 @Override
			 protected void onPreExecute() {
			  progressDialog = new ProgressDialog(context);
			  progressDialog.setMessage("Kérem várjon... ");
			  progressDialog.show();
			 }

			 @Override
			 protected void onCancelled() {
			  super.onCancelled();
			 }

			 @Override
			 protected void onProgressUpdate(Void... values) {
			 }
			}


	
	
/**
 * The refresh task for the menu. It downloads both tables into private lists, then on the UI
 * thread copies them into the two pages that already exist.
 */
private class KeremVarjonAblak_2 extends AsyncTask<String, Void, String> {
	 private Context context = null;
	 private String feladat = "";
	 private ProgressDialog progressDialog;
	 private String s1 = "";
	 // a letöltés új listákba megy, a látható listák csak az onPostExecute-ban változnak
	 private ArrayList<FoablakTablazata_2> uj_2 = new ArrayList<FoablakTablazata_2>();
	 private ArrayList<FoablakTablazata> uj = new ArrayList<FoablakTablazata>();

	 public KeremVarjonAblak_2(Context context) {
	  this.context = context;
	 }

	 @Override
	 protected String doInBackground(String... arg0) {
		
		// Pointing the activity fields at the new lists is what makes the two table methods fill
		// uj_2 and uj.
		foablakTablazata_2 = uj_2;
		foablakTablazata = uj;
		// s1 is overwritten by the second call, so only the upcoming-matches status reaches the
		// dialog.
		s1 = TablazatMegjelenitese_LementMeccsek();
	    s1 = TablazatMegjelenitese() ;
				 	return null;
	    }

	 @Override
	 protected void onPostExecute(String s) {
	  progressDialog.dismiss();
	  // Page 0 is cast to the past-matches view and page 1 to the upcoming-matches view; each list
	  // is emptied and refilled, its count set to the new size, and its list adapter notified so
	  // the rows redraw.
	  MyFragmentAdapter mfa = (MyFragmentAdapter)((ViewPager)findViewById(R.id.pager)).getAdapter();
	  MegtippeltMeccsek megtippelt = (MegtippeltMeccsek)mfa.getItem(0);
	  megtippelt.foablakTablazata_2.clear();
	  megtippelt.foablakTablazata_2.addAll(uj_2);
	  megtippelt.tablazat_2_rekordszam = uj_2.size();
	  megtippelt.mcqListAdapter_2.notifyDataSetChanged();
	  MegtippelendoMeccsek megtippelendo = (MegtippelendoMeccsek)mfa.getItem(1);
	  megtippelendo.foablakTablazata.clear();
	  megtippelendo.foablakTablazata.addAll(uj);
	  megtippelendo.tablazat_1_rekordszam = uj.size();
	  megtippelendo.mcqListAdapter.notifyDataSetChanged();
	  if (!s1.equals("ok")){
		  
		  AlertDialog.Builder ad = new AlertDialog.Builder(MainActivity.this);
		  ad.setTitle("Információ");
		  ad.setMessage(s1);
		  ad.setPositiveButton("OK", null);
		  // Unlike the startup task, OK here only closes the dialog and leaves the activity open.
		  ad.setPositiveButton("OK",new DialogInterface.OnClickListener() {
			  public void onClick(DialogInterface dialog, int id) {
			  }
		  });
		  ad.show();
		  }
      }

	 @Override
	 protected void onPreExecute() {
	  // Shown on the UI thread before the download starts and dismissed at the start of
	  // onPostExecute.
	  progressDialog = new ProgressDialog(context);
	  progressDialog.setMessage("Kérem várjon az adatok letöltése és feldolgozása történik éppen... ");
	  progressDialog.show();
	 }

	 @Override
	 protected void onCancelled() {
	  super.onCancelled();
	 }

	 @Override
	 protected void onProgressUpdate(Void... values) {
	 }
	}


	
}
