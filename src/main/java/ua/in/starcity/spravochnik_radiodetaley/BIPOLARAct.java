/*
 * Shows a searchable table of bipolar transistors built from parallel string-array resources,
 * where the same index in namearray, typearray, ikarray and the other arrays describes one part.
 * mylistintresult holds the array indices of the parts currently matched: all parts at start, then
 * the output of mySearch, myAnalog or the comparison button. myArrayCreate renders the first
 * viewresultndefault of those indices, and the scroll listener appends more through myArrayUpdate
 * as the user reaches the bottom. Column widths, text size, analog tolerances and comparison modes
 * start from integer resources and are then overridden from SharedPreferences in mygetparams.
 * Tapping a row toggles it in a selection used for comparison, and a long press opens a popup menu
 * for analog search, a web search or showing the name.
 */
package ua.in.starcity.spravochnik_radiodetaley;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Serves as the click listener for the five toolbar images and as the item listener for the popup
 * menu opened by a long press on a row.
 */
public class BIPOLARAct extends Activity implements View.OnClickListener,
		PopupMenu.OnMenuItemClickListener {

	ListView listview;
	ImageView imgback, imgclear, imgsravnenie, imgsearch, imgsetting;
	TextView searchresulttxt, searchresultviewtxt, selectedtxt, nameheadtxt,
			typeheadtxt, ikheadtxt, pkheadtxt, ukeheadtxt, ukbheadtxt,
			uebheadtxt, ftheadtxt, hfeheadtxt;
	EditText namesedittxt, iksedittxt, pksedittxt, ukesedittxt, ukbsedittxt,
			uebsedittxt, ftsedittxt, hfesedittxt;
	Spinner typeseditspinner;
	/**
	 * The adapter currently attached to the list. myArrayCreate replaces it, and myArrayUpdate
	 * calls notifyDataSetChanged on it after appending rows.
	 */
	SimpleAdapter adapter;
	/**
	 * Row maps backing the adapter, one per loaded row, with keys matching the adapter's
	 * from-array. They hold only the rows paged in so far, not every match.
	 */
	ArrayList<HashMap<String, Object>> mytrlist = new ArrayList<>();
	/**
	 * Array indices of every matching part, in display order, so list position p shows the part at
	 * index mylistintresult.get(p). The click, long-press and menu handlers all translate
	 * positions through it.
	 */
	ArrayList<Integer> mylistintresult = new ArrayList<>();
	/**
	 * Selected parts, stored as array indices in decimal string form. Because the elements are
	 * Strings, remove(String) removes by value rather than by list position.
	 */
	ArrayList<String> mylistintitemselected = new ArrayList<>();
	/**
	 * resultn is the number of matches in mylistintresult. positionlongclick keeps the list
	 * position of the last long-pressed row until the popup menu reports a choice.
	 */
	int resultn = 0, positionlongclick;
	/**
	 * One entry per part, all indexed alike, with "-" marking an unknown numeric value.
	 * hfetxtarray holds the gain text shown in the table, while hfearray holds the numbers used
	 * for filtering.
	 */
	String[] namearray, typearray, ikarray, pkarray, ukearray,
			ukbarray, uebarray, ftarray, hfearray, hfetxtarray;
	/**
	 * Text size, page size and per-column widths. The rgznakdefault values are the comparison
	 * modes used when no setting is stored.
	 */
	int sizelistview, viewresultndefault, BIPOLARnamewidth, BIPOLARtypewidth,
			BIPOLARikwidth, BIPOLARpkwidth, BIPOLARukewidth, BIPOLARukbwidth, BIPOLARuebwidth,
			BIPOLARftwidth, BIPOLARhfewidth, ikrgznakdefault, pkrgznakdefault, ukergznakdefault,
			ukbrgznakdefault, uebrgznakdefault, ftrgznakdefault, hfergznakdefault;
	/**
	 * analogmin and analogmax are percentages below and above a part's value that myAnalog
	 * accepts. rgznak is the comparison mode that mySearch passes to mySravnenieDouble for that
	 * column.
	 */
	int ikanalogmin, ikanalogmax, ikrgznak,
			pkanalogmin, pkanalogmax, pkrgznak,
			ukeanalogmin, ukeanalogmax, ukergznak,
			ukbanalogmin, ukbanalogmax, ukbrgznak,
			uebanalogmin, uebanalogmax, uebrgznak,
			ftanalogmin, ftanalogmax, ftrgznak,
			hfeanalogmin, hfeanalogmax, hfergznak;
	/**
	 * Scratch holder reused for each view whose width is changed. It is overwritten before every
	 * use.
	 */
	ViewGroup.LayoutParams params;
	/**
	 * Preference file read by mygetparams for layout sizes, tolerances and comparison modes.
	 */
	SharedPreferences mySP;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tranz_bipolar);

		listview = findViewById(R.id.BIPOLARlistvtr);
		imgback = findViewById(R.id.BIPOLARimgback);
		imgclear = findViewById(R.id.BIPOLARimgclear);
		imgsravnenie = findViewById(R.id.BIPOLARimgsravnenie);
		imgsearch = findViewById(R.id.BIPOLARimgsearch);
		imgsetting = findViewById(R.id.BIPOLARimgsetting);
		searchresulttxt = findViewById(R.id.BIPOLARsearchresulttxt);
		searchresultviewtxt = findViewById(R.id.BIPOLARsearchresultviewtxt);
		selectedtxt = findViewById(R.id.BIPOLARselectedtxt);
		namesedittxt = findViewById(R.id.BIPOLARnamesedittxt);
		typeseditspinner = findViewById(R.id.BIPOLARtypeseditspinner);
		iksedittxt = findViewById(R.id.BIPOLARiksedittxt);
		pksedittxt = findViewById(R.id.BIPOLARpksedittxt);
		ukesedittxt = findViewById(R.id.BIPOLARukesedittxt);
		ukbsedittxt = findViewById(R.id.BIPOLARukbsedittxt);
		uebsedittxt = findViewById(R.id.BIPOLARuebsedittxt);
		ftsedittxt = findViewById(R.id.BIPOLARftsedittxt);
		hfesedittxt = findViewById(R.id.BIPOLARhfesedittxt);
		nameheadtxt = findViewById(R.id.BIPOLARnameheadtxt);
		typeheadtxt = findViewById(R.id.BIPOLARtypeheadtxt);
		ikheadtxt = findViewById(R.id.BIPOLARikheadtxt);
		pkheadtxt = findViewById(R.id.BIPOLARpkheadtxt);
		ukeheadtxt = findViewById(R.id.BIPOLARukeheadtxt);
		ukbheadtxt = findViewById(R.id.BIPOLARukbheadtxt);
		uebheadtxt = findViewById(R.id.BIPOLARuebheadtxt);
		ftheadtxt = findViewById(R.id.BIPOLARftheadtxt);
		hfeheadtxt = findViewById(R.id.BIPOLARhfeheadtxt);

		imgback.setOnClickListener(this);
		imgclear.setOnClickListener(this);
		imgsravnenie.setOnClickListener(this);
		imgsearch.setOnClickListener(this);
		imgsetting.setOnClickListener(this);
		// All arrays must have the same length as namearray, since loops run over namearray.length
		// and index the other arrays with the same i.
		namearray = getResources().getStringArray(R.array.tranz_bipolar_params_01_name);
		typearray = getResources().getStringArray(R.array.tranz_bipolar_params_02_type);
		ikarray = getResources().getStringArray(R.array.tranz_bipolar_params_03_ik);
		pkarray = getResources().getStringArray(R.array.tranz_bipolar_params_04_pk);
		ukearray = getResources().getStringArray(R.array.tranz_bipolar_params_05_uke);
		ukbarray = getResources().getStringArray(R.array.tranz_bipolar_params_06_ukb);
		uebarray = getResources().getStringArray(R.array.tranz_bipolar_params_07_ueb);
		ftarray = getResources().getStringArray(R.array.tranz_bipolar_params_08_ft);
		hfearray = getResources().getStringArray(R.array.tranz_bipolar_params_09_hfe);
		hfetxtarray = getResources().getStringArray(R.array.tranz_bipolar_params_09_hfetxt);
		mySP = getSharedPreferences("mysetting", MODE_PRIVATE);

		sizelistview = getResources().getInteger(R.integer.BIPOLARsizelistviewint);
		viewresultndefault = getResources().getInteger(R.integer.BIPOLARviewresultndefault);
		BIPOLARnamewidth = getResources().getInteger(R.integer.BIPOLARnamewidth);
		BIPOLARtypewidth = getResources().getInteger(R.integer.BIPOLARtypewidth);
		BIPOLARikwidth = getResources().getInteger(R.integer.BIPOLARikwidth);
		BIPOLARpkwidth = getResources().getInteger(R.integer.BIPOLARpkwidth);
		BIPOLARukewidth = getResources().getInteger(R.integer.BIPOLARukewidth);
		BIPOLARukbwidth = getResources().getInteger(R.integer.BIPOLARukbwidth);
		BIPOLARuebwidth = getResources().getInteger(R.integer.BIPOLARuebwidth);
		BIPOLARftwidth = getResources().getInteger(R.integer.BIPOLARftwidth);
		BIPOLARhfewidth = getResources().getInteger(R.integer.BIPOLARhfewidth);

		// Every parameter starts with the same tolerance pair from resources. mygetparams may then
		// replace each one separately from preferences.
		ikanalogmin = getResources().getInteger(R.integer.BIPOLARanalogmin);
		ikanalogmax = getResources().getInteger(R.integer.BIPOLARanalogmax);
		pkanalogmin = getResources().getInteger(R.integer.BIPOLARanalogmin);
		pkanalogmax = getResources().getInteger(R.integer.BIPOLARanalogmax);
		ukeanalogmin = getResources().getInteger(R.integer.BIPOLARanalogmin);
		ukeanalogmax = getResources().getInteger(R.integer.BIPOLARanalogmax);
		ukbanalogmin = getResources().getInteger(R.integer.BIPOLARanalogmin);
		ukbanalogmax = getResources().getInteger(R.integer.BIPOLARanalogmax);
		uebanalogmin = getResources().getInteger(R.integer.BIPOLARanalogmin);
		uebanalogmax = getResources().getInteger(R.integer.BIPOLARanalogmax);
		ftanalogmin = getResources().getInteger(R.integer.BIPOLARanalogmin);
		ftanalogmax = getResources().getInteger(R.integer.BIPOLARanalogmax);
		hfeanalogmin = getResources().getInteger(R.integer.BIPOLARanalogmin);
		hfeanalogmax = getResources().getInteger(R.integer.BIPOLARanalogmax);

		// Every column starts in the same comparison mode. mygetparams may then replace each one
		// from preferences.
		ikrgznakdefault = getResources().getInteger(R.integer.BIPOLARrgznakdefault);
		pkrgznakdefault = getResources().getInteger(R.integer.BIPOLARrgznakdefault);
		ukergznakdefault = getResources().getInteger(R.integer.BIPOLARrgznakdefault);
		ukbrgznakdefault = getResources().getInteger(R.integer.BIPOLARrgznakdefault);
		uebrgznakdefault = getResources().getInteger(R.integer.BIPOLARrgznakdefault);
		ftrgznakdefault = getResources().getInteger(R.integer.BIPOLARrgznakdefault);
		hfergznakdefault = getResources().getInteger(R.integer.BIPOLARrgznakdefault);

		// At start every part counts as a match, so the count label shows the size of the whole
		// base.
		resultn = namearray.length;
		searchresulttxt.setText(getString(R.string.Base_data) + resultn);

		// Identity index list 0..resultn-1, so the first build shows the base in resource order.
		for (int i = 0; i < resultn; i++) mylistintresult.add(i);

		// The first entry is a single space, which mySravnenieString treats as "no type filter".
		// Selecting index 0 therefore means any type.
		String[] selectionstring = {" ", "npn", "pnp", "n/p", "p/n"};
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, R.layout.type_tb_spinner, selectionstring);
		dataAdapter.setDropDownViewResource(R.layout.type_tb_spinner_vibor);
		typeseditspinner.setAdapter(dataAdapter);
		typeseditspinner.setSelection(0);

		myEdittextClick();
		mysetOnTouchListener();
		// Settings must be loaded before the first myArrayCreate so that rows are built with the
		// same widths and text size as the header and search fields.
		mygetparams();
		// Integer.MAX_VALUE tells the row builder that no part is highlighted.
		myArrayCreate(mylistintresult, Integer.MAX_VALUE);

		//запрет поворота экрана
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
		// Keeps the soft keyboard closed when the screen opens, even though the layout contains
		// text fields.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		// Pages in further rows as the user scrolls, and updates the label showing which rows are
		// visible.
		listview.setOnScrollListener(new AbsListView.OnScrollListener() {
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// More rows are loaded only while the adapter holds fewer rows than there are
				// matches.
				if (totalItemCount < resultn) {
					// The last visible row is the last loaded one, so the user has reached the
					// bottom.
					if (firstVisibleItem + visibleItemCount == totalItemCount) {
						ArrayList<Integer> mylistintupdate = new ArrayList<>();
						// For example, with a page of 50, 50 rows loaded and 120 matches, j is
						// min(99, 120) = 99 and indices 50 to 98 are added. On the next trigger, j
						// is min(148, 120) = 120, the rows grow to 120 and loading stops.
						int j = Math.min((viewresultndefault + totalItemCount - 1), resultn);
						for (int i = totalItemCount; i < j; i++) mylistintupdate.add(mylistintresult.get(i));
						myArrayUpdate(mylistintupdate);
					}
				}
				// The label is 1-based. With the first visible position 0 and 12 rows on screen,
				// it reads "1-12".
				int firstvisibleItemCountStart = firstVisibleItem + 1;
				int firstvisibleItemCountEnd = firstVisibleItem + visibleItemCount;
				searchresultviewtxt.setText(firstvisibleItemCountStart + "-" + firstvisibleItemCountEnd);
			}
		});

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The toggle is keyed by the part's array index, not by list position, so the
				// comparison button can rebuild the list from these values directly.
				if (mylistintitemselected.contains(String.valueOf(mylistintresult.get(position))))
					mylistintitemselected.remove(String.valueOf(mylistintresult.get(position)));
				else mylistintitemselected.add(String.valueOf(mylistintresult.get(position)));
				// Shows the selection size in brackets next to the count label.
				selectedtxt.setText(" (" + mylistintitemselected.size() + ")");
			}
		});

		listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
				// Stored because the menu callback receives only the chosen item, not the row.
				positionlongclick = position;
				PopupMenu popup_menu = new PopupMenu(BIPOLARAct.this, view);
				popup_menu.setOnMenuItemClickListener(BIPOLARAct.this);
				popup_menu.inflate(R.menu.menu_popup);
				popup_menu.show();
				// Returning true consumes the long click, so releasing the finger does not also
				// toggle the row's selection.
				return true;
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Dispatches on the id of the tapped toolbar image.
		switch (v.getId()) {
			case R.id.BIPOLARimgback: {
				// Opens the Spravochnik screen.
				Intent i = new Intent(this, Spravochnik.class);
				startActivity(i);
				break;
			}
			case R.id.BIPOLARimgclear: {
				// Empties the search fields and resets the type spinner to "any". The list stays
				// as it is until the next search.
				namesedittxt.setText(null);
				typeseditspinner.setSelection(0);
				iksedittxt.setText(null);
				pksedittxt.setText(null);
				ukesedittxt.setText(null);
				ukbsedittxt.setText(null);
				uebsedittxt.setText(null);
				ftsedittxt.setText(null);
				hfesedittxt.setText(null);
				break;
			}
			case R.id.BIPOLARimgsearch: {
				// Hides the keyboard and clears the selection label before filtering, because the
				// new result replaces the current rows.
				myKeyboardHidden(v);
				selectedtxt.setText(null);
				mySearch();
				break;
			}
			case R.id.BIPOLARimgsetting: {
				// Opens the settings screen. Those settings are read in mygetparams, which runs
				// only from onCreate, so they take effect the next time this activity is created.
				Intent i = new Intent(this, SettingBIPOLARAct.class);
				startActivity(i);
				break;
			}
			case R.id.BIPOLARimgsravnenie: {
				// Comparison needs at least two selected parts. It then replaces the match list
				// with the selected indices, in the order they were tapped.
				if (mylistintitemselected.size() > 1) {
					mylistintresult.clear();
					for (int i = 0; i < mylistintitemselected.size(); i++)
						mylistintresult.add(Integer.valueOf(mylistintitemselected.get(i)));
					resultn = mylistintitemselected.size();
					searchresulttxt.setText(getString(R.string.Sravnenie) + resultn);
					selectedtxt.setText(null);
					// myArrayCreate also clears the selection, so after comparing, the selection
					// starts empty.
					myArrayCreate(mylistintresult, Integer.MAX_VALUE);
				}
				break;
			}
			default: {
				Toast.makeText(getApplicationContext(), "onclick=default",
						Toast.LENGTH_LONG).show();
				break;
			}
		}
	}

	@Override
	public boolean onMenuItemClick(MenuItem menuItem) {
		// Turns the long-pressed list position into the part's array index.
		int globalposition = mylistintresult.get(positionlongclick);
		switch (menuItem.getItemId()) {
			case R.id.edit_user:
				myEditUser(globalposition);
				return true;
			case R.id.name:
				// Opens a web search for the part's name through an ACTION_VIEW intent, leaving
				// the choice of app to the system.
				startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("https://google.com/search?q=транзистор+" + namearray[globalposition])));
				return true;
			case R.id.analog:
				// Replaces the list with parts whose parameters fall within the tolerance band of
				// this part.
				myAnalog(globalposition);
				return true;
		}
		// False lets other handlers process menu items not listed here.
		return false;
	}

	private void myEditUser(int globalposition) {
		// Shows the name of the long-pressed part in a long toast.
		Toast.makeText(getApplicationContext(), namearray[globalposition],
				Toast.LENGTH_LONG).show();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// On any finger-down while a text field has focus, focus is dropped and the keyboard
		// hidden. The event is still passed on, so the touched view handles it as usual.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View view = getCurrentFocus();
			if (view instanceof EditText) {
				view.clearFocus();
				myKeyboardHidden(view);
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	private void myAnalog(Integer globalposition) {
		// Builds a new match list from scratch, so the previous search or comparison result is
		// discarded.
		resultn = 0;
		mylistintresult.clear();
		// Open ranges by default. A parameter left at 0 to Double.MAX_VALUE filters nothing,
		// except that a negative candidate value would fail its lower bound.
		double ikmin = 0, ikmax = Double.MAX_VALUE, pkmin = 0, pkmax = Double.MAX_VALUE, ukemin = 0, ukemax = Double.MAX_VALUE;
		double ukbmin = 0, ukbmax = Double.MAX_VALUE, uebmin = 0, uebmax = Double.MAX_VALUE, ftmin = 0, ftmax = Double.MAX_VALUE, hfemin = 0, hfemax = Double.MAX_VALUE;
		// A value of "-" marks an unknown parameter. Its range then stays 0 to Double.MAX_VALUE,
		// so it restricts no candidate, and no Double.parseDouble is tried on it.
		if (!ikarray[globalposition].equals("-")) {
			// The band is the value minus analogmin percent up to the value plus analogmax
			// percent. For example, a value of 100 with analogmin 20 and analogmax 30 gives 80 to
			// 130.
			ikmin = Double.parseDouble(ikarray[globalposition])
					- (Double.parseDouble(ikarray[globalposition]) * ikanalogmin * 0.01);
			ikmax = Double.parseDouble(ikarray[globalposition])
					+ (Double.parseDouble(ikarray[globalposition]) * ikanalogmax * 0.01);
		}
		if (!pkarray[globalposition].equals("-")) {
			pkmin = Double.parseDouble(pkarray[globalposition])
					- (Double.parseDouble(pkarray[globalposition]) * pkanalogmin * 0.01);
			pkmax = Double.parseDouble(pkarray[globalposition])
					+ (Double.parseDouble(pkarray[globalposition]) * pkanalogmax * 0.01);
		}
		if (!ukearray[globalposition].equals("-")) {
			ukemin = Double.parseDouble(ukearray[globalposition])
					- (Double.parseDouble(ukearray[globalposition]) * ukeanalogmin * 0.01);
			ukemax = Double.parseDouble(ukearray[globalposition])
					+ (Double.parseDouble(ukearray[globalposition]) * ukeanalogmax * 0.01);
		}
		if (!ukbarray[globalposition].equals("-")) {
			ukbmin = Double.parseDouble(ukbarray[globalposition])
					- (Double.parseDouble(ukbarray[globalposition]) * ukbanalogmin * 0.01);
			ukbmax = Double.parseDouble(ukbarray[globalposition])
					+ (Double.parseDouble(ukbarray[globalposition]) * ukbanalogmax * 0.01);
		}
		if (!uebarray[globalposition].equals("-")) {
			uebmin = Double.parseDouble(uebarray[globalposition])
					- (Double.parseDouble(uebarray[globalposition]) * uebanalogmin * 0.01);
			uebmax = Double.parseDouble(uebarray[globalposition])
					+ (Double.parseDouble(uebarray[globalposition]) * uebanalogmax * 0.01);
		}
		if (!ftarray[globalposition].equals("-")) {
			ftmin = Double.parseDouble(ftarray[globalposition])
					- (Double.parseDouble(ftarray[globalposition]) * ftanalogmin * 0.01);
			ftmax = Double.parseDouble(ftarray[globalposition])
					+ (Double.parseDouble(ftarray[globalposition]) * ftanalogmax * 0.01);
		}
		if (!hfearray[globalposition].equals("-")) {
			hfemin = Double.parseDouble(hfearray[globalposition])
					- (Double.parseDouble(hfearray[globalposition]) * hfeanalogmin * 0.01);
			hfemax = Double.parseDouble(hfearray[globalposition])
					+ (Double.parseDouble(hfearray[globalposition]) * hfeanalogmax * 0.01);
		}
		// Candidates must have exactly the same type string as the chosen part. All seven
		// parameters must then lie in their bands.
		for (int i = 0; i < namearray.length; i++) {
			if (typearray[i].equals(typearray[globalposition])) {
				if (myAnalogString(ikarray[i], ikmin, ikmax)
						&& myAnalogString(pkarray[i], pkmin, pkmax)
						&& myAnalogString(ukearray[i], ukemin, ukemax)
						&& myAnalogString(ukbarray[i], ukbmin, ukbmax)
						&& myAnalogString(uebarray[i], uebmin, uebmax)
						&& myAnalogString(ftarray[i], ftmin, ftmax)
						&& myAnalogString(hfearray[i], hfemin, hfemax)) {
					mylistintresult.add(i);
					resultn++;
				}
			}
		}
		searchresulttxt.setText(getString(R.string.Naydeno) + resultn);
		// With no matches the adapter is removed, because myArrayCreate sets no adapter for an
		// empty list. Otherwise the chosen part's index is passed so that rows with its name are
		// highlighted.
		if (resultn == 0) listview.setAdapter(null);
		else myArrayCreate(mylistintresult, globalposition);
	}

	/**
	 * Bounds are inclusive. A candidate with an unknown value "-" passes that parameter whatever
	 * the band.
	 */
	private boolean myAnalogString(String mystringsearh, Double min, Double max) {
		if (mystringsearh.equals("-")) return true;
		else return Double.parseDouble(mystringsearh) >= min && Double.parseDouble(mystringsearh) <= max;
	}

	private void mySearch() {
		// Filters the whole base on every call, not the current result, so the filters are not
		// cumulative.
		resultn = 0;
		mylistintresult.clear();
		for (int i = 0; i < namearray.length; i++) {
			// All filters must pass, and an empty field passes every row. The frequency entry gets
			// "e6" appended, so an entry of 150 is parsed as 150000000, on the same scale as the
			// stored values that myFt divides by a million for display.
			if (mySravnenieString(namearray[i], String.valueOf(namesedittxt.getText()))
					&& mySravnenieString(typearray[i], typeseditspinner.getSelectedItem().toString())
					&& mySravnenieDouble(ikarray[i], String.valueOf(iksedittxt.getText()), ikrgznak)
					&& mySravnenieDouble(pkarray[i], String.valueOf(pksedittxt.getText()), pkrgznak)
					&& mySravnenieDouble(ukearray[i], String.valueOf(ukesedittxt.getText()), ukergznak)
					&& mySravnenieDouble(ukbarray[i], String.valueOf(ukbsedittxt.getText()), ukbrgznak)
					&& mySravnenieDouble(uebarray[i], String.valueOf(uebsedittxt.getText()), uebrgznak)
					&& mySravnenieDouble(ftarray[i], ftsedittxt.length() == 0 ? "" : ftsedittxt.getText() + "e6", ftrgznak)
					&& mySravnenieDouble(hfearray[i], String.valueOf(hfesedittxt.getText()), hfergznak)) {
				mylistintresult.add(i);
				resultn++;
			}
		}
		// Shows the match count. As in myAnalog, zero matches detach the adapter instead of
		// building an empty list.
		searchresulttxt.setText(getString(R.string.Naydeno) + resultn);
		if (resultn == 0) listview.setAdapter(null);
		else myArrayCreate(mylistintresult, Integer.MAX_VALUE);
	}

	private boolean mySravnenieString(String mystringorig, String mystringsearch) {
		// An empty or single-space entry accepts every row. A stored value of exactly "p/n" or
		// "n/p" accepts any entry. Otherwise the match is a case-insensitive substring test, so
		// "bc5" matches "BC547".
		if (mystringsearch.equals("") || mystringsearch.equals(" ")) return true;
		else if (mystringorig.equals("p/n")) return true;
		else if (mystringorig.equals("n/p")) return true;
		else return mystringorig.toUpperCase().contains(mystringsearch.toUpperCase());
	}

	/**
	 * znak picks the comparison from settings: 0 means the stored value is at most the entered
	 * one, 1 means equal, 2 means at least. Any other value, or empty input or input that is not
	 * a number yet, such as ".", lets the row pass.
	 */
	private boolean mySravnenieDouble(String mystringorig, String mystringsearch, Integer znak) {
		// An empty entry skips the comparison and accepts the row.
		if (!mystringsearch.equals("")) {
			double mydoublegorig;
			// An unknown stored value counts as Double.MAX_VALUE. It therefore passes mode 2 and
			// fails modes 0 and 1 for any finite entry.
			if (mystringorig.equals("-")) mydoublegorig = Double.MAX_VALUE;
			else mydoublegorig = Double.parseDouble(mystringorig);
			try {
				// Only the entry is parsed inside the try block, so NumberFormatException here
				// comes from partial user input and accepts the row.
				if (znak == 0) return mydoublegorig <= Double.parseDouble(mystringsearch);
				else if (znak == 1) return mydoublegorig == Double.parseDouble(mystringsearch);
				else if (znak == 2) return mydoublegorig >= Double.parseDouble(mystringsearch);
			} catch (NumberFormatException e) {
				return true;
			}
		}
		return true;
	}

	/**
	 * Resets the rows and the selection, then loads the first min(size, viewresultndefault)
	 * matches. For example, 120 matches with a page of 50 give 50 rows, and the scroll listener
	 * pages in the rest. globalposition is the array index of the part to highlight, or
	 * Integer.MAX_VALUE for none.
	 */
	private void myArrayCreate(ArrayList<Integer> myarraylistinteger, final Integer globalposition) {
		mytrlist.clear();
		mylistintitemselected.clear();
		selectedtxt.setText(null);
		int viewresult = Math.min(myarraylistinteger.size(), viewresultndefault);
		for (int i = 0; i < viewresult; i++) {
			myHashMap(myarraylistinteger, i);
			adapter = new SimpleAdapter(this, mytrlist,
					R.layout.list_bipolar, new String[]{"nametxt", "typetxt",
					"iktxt", "pktxt", "uketxt", "ukbtxt", "uebtxt", "fttxt", "hfetxt"},
					new int[]{R.id.BIPOLARnametxt, R.id.BIPOLARtypetxt, R.id.BIPOLARiktxt,
							R.id.BIPOLARpktxt, R.id.BIPOLARuketxt, R.id.BIPOLARukbtxt,
							R.id.BIPOLARuebtxt, R.id.BIPOLARfttxt, R.id.BIPOLARhfetxt}) {
				@Override
				public View getView(int position, View convertView, ViewGroup parent) {
					// The superclass binds the map values to the text views. The widths and text
					// size below are applied on every call, because rows may be recycled views.
					View view = super.getView(position, convertView, parent);

					TextView nametxt = view.findViewById(R.id.BIPOLARnametxt);
					// Column widths come from the same settings as the header and search fields in
					// mygetparams, so rows line up under them.
					params = nametxt.getLayoutParams();
					params.width = BIPOLARnamewidth;
					nametxt.setLayoutParams(params);
					nametxt.setTextSize(sizelistview);
					// The row is highlighted by comparing its displayed name with the chosen
					// part's name. Any other part with the same name is marked too. A recycled
					// row of another part gets its background cleared.
					if (globalposition != Integer.MAX_VALUE)
						if (nametxt.getText().equals(namearray[globalposition]))
							nametxt.setBackgroundColor(getResources().getColor(R.color.colorAnalogBG));
						else nametxt.setBackground(null);

					// The remaining columns repeat the same width-and-size step with their own
					// setting.
					TextView typetxt = view.findViewById(R.id.BIPOLARtypetxt);
					params = typetxt.getLayoutParams();
					params.width = BIPOLARtypewidth;
					typetxt.setLayoutParams(params);
					typetxt.setTextSize(sizelistview);

					TextView iktxt = view.findViewById(R.id.BIPOLARiktxt);
					params = iktxt.getLayoutParams();
					params.width = BIPOLARikwidth;
					iktxt.setLayoutParams(params);
					iktxt.setTextSize(sizelistview);

					TextView pktxt = view.findViewById(R.id.BIPOLARpktxt);
					params = pktxt.getLayoutParams();
					params.width = BIPOLARpkwidth;
					pktxt.setLayoutParams(params);
					pktxt.setTextSize(sizelistview);

					TextView uketxt = view.findViewById(R.id.BIPOLARuketxt);
					params = uketxt.getLayoutParams();
					params.width = BIPOLARukewidth;
					uketxt.setLayoutParams(params);
					uketxt.setTextSize(sizelistview);

					TextView ukbtxt = view.findViewById(R.id.BIPOLARukbtxt);
					params = ukbtxt.getLayoutParams();
					params.width = BIPOLARukbwidth;
					ukbtxt.setLayoutParams(params);
					ukbtxt.setTextSize(sizelistview);

					TextView uebtxt = view.findViewById(R.id.BIPOLARuebtxt);
					params = uebtxt.getLayoutParams();
					params.width = BIPOLARuebwidth;
					uebtxt.setLayoutParams(params);
					uebtxt.setTextSize(sizelistview);

					TextView fttxt = view.findViewById(R.id.BIPOLARfttxt);
					params = fttxt.getLayoutParams();
					params.width = BIPOLARftwidth;
					fttxt.setLayoutParams(params);
					fttxt.setTextSize(sizelistview);

					TextView hfetxt = view.findViewById(R.id.BIPOLARhfetxt);
					params = hfetxt.getLayoutParams();
					params.width = BIPOLARhfewidth;
					hfetxt.setLayoutParams(params);
					hfetxt.setTextSize(sizelistview);

					return view;
				}
			};
			listview.setAdapter(adapter);
			// Multiple choice mode matches the tap-to-toggle selection kept in
			// mylistintitemselected.
			listview.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
			registerForContextMenu(listview);
		}
	}

	private void myArrayUpdate(ArrayList<Integer> myarraylistinteger) {
		// Appends rows to mytrlist, the list the current adapter already reads, then notifies it.
		// A previous myArrayCreate must have set the adapter.
		for (int i = 0; i < myarraylistinteger.size(); i++) {
			myHashMap(myarraylistinteger, i);
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * i is a position in the index list, not an array index. The map keys must match the adapter's
	 * from-array or the cell stays blank.
	 */
	private void myHashMap(ArrayList<Integer> myarraylistinteger, Integer i) {
		HashMap<String, Object> hm = new HashMap<>();
		hm.put("nametxt", namearray[myarraylistinteger.get(i)]);
		hm.put("typetxt", typearray[myarraylistinteger.get(i)]);
		hm.put("iktxt", ikarray[myarraylistinteger.get(i)]);
		hm.put("pktxt", pkarray[myarraylistinteger.get(i)]);
		hm.put("uketxt", ukearray[myarraylistinteger.get(i)]);
		hm.put("ukbtxt", ukbarray[myarraylistinteger.get(i)]);
		hm.put("uebtxt", uebarray[myarraylistinteger.get(i)]);
		// The frequency column shows the stored value divided by a million, and the gain column
		// shows its text form rather than the number used in filters.
		hm.put("fttxt", myFt(ftarray[myarraylistinteger.get(i)]));
		hm.put("hfetxt", hfetxtarray[myarraylistinteger.get(i)]);
		mytrlist.add(hm);
	}

	private String myFt(String string) {
		// "-" is returned unchanged. Otherwise the value is divided by a million, and whole
		// results drop the decimal: "150000000" becomes "150", while "2500000" becomes "2.5".
		if (string.equals("-")) return string;
		else {
			double a = Double.parseDouble(string) / 1000000;
			int b = (int) a;
			if (a != b) return String.valueOf(a);
			else return String.valueOf(b);
		}
	}

	private void mygetparams() {
		// Each setting is stored as a string. A missing key falls back to the current value, and
		// an empty string keeps it. A stored value that is not an integer makes Integer.parseInt
		// throw.
		String we = mySP.getString("BIPOLARsizelistview", String.valueOf(sizelistview));
		if (!we.equals("")) sizelistview = Integer.parseInt(we);
		we = mySP.getString("BIPOLARnamewidth", String.valueOf(BIPOLARnamewidth));
		if(!we.equals("")) BIPOLARnamewidth = Integer.parseInt(we);
		we = mySP.getString("BIPOLARtypewidth", String.valueOf(BIPOLARtypewidth));
		if(!we.equals("")) BIPOLARtypewidth = Integer.parseInt(we);
		we = mySP.getString("BIPOLARikwidth", String.valueOf(BIPOLARikwidth));
		if(!we.equals("")) BIPOLARikwidth = Integer.parseInt(we);
		we = mySP.getString("BIPOLARpkwidth", String.valueOf(BIPOLARpkwidth));
		if(!we.equals("")) BIPOLARpkwidth = Integer.parseInt(we);
		we = mySP.getString("BIPOLARukewidth", String.valueOf(BIPOLARukewidth));
		if(!we.equals("")) BIPOLARukewidth = Integer.parseInt(we);
		we = mySP.getString("BIPOLARukbwidth", String.valueOf(BIPOLARukbwidth));
		if(!we.equals("")) BIPOLARukbwidth = Integer.parseInt(we);
		we = mySP.getString("BIPOLARuebwidth", String.valueOf(BIPOLARuebwidth));
		if(!we.equals("")) BIPOLARuebwidth = Integer.parseInt(we);
		we = mySP.getString("BIPOLARftwidth", String.valueOf(BIPOLARftwidth));
		if(!we.equals("")) BIPOLARftwidth = Integer.parseInt(we);
		we = mySP.getString("BIPOLARhfewidth", String.valueOf(BIPOLARhfewidth));
		if(!we.equals("")) BIPOLARhfewidth = Integer.parseInt(we);
		we = mySP.getString("BIPOLARikanalogmin", String.valueOf(ikanalogmin));
		if(!we.equals("")) ikanalogmin = Integer.parseInt(we);
		we = mySP.getString("BIPOLARikanalogmax", String.valueOf(ikanalogmax));
		if(!we.equals("")) ikanalogmax = Integer.parseInt(we);
		we = mySP.getString("BIPOLARpkanalogmin", String.valueOf(pkanalogmin));
		if(!we.equals("")) pkanalogmin = Integer.parseInt(we);
		we = mySP.getString("BIPOLARpkanalogmax", String.valueOf(pkanalogmax));
		if(!we.equals("")) pkanalogmax = Integer.parseInt(we);
		we = mySP.getString("BIPOLARukeanalogmin", String.valueOf(ukeanalogmin));
		if(!we.equals("")) ukeanalogmin = Integer.parseInt(we);
		we = mySP.getString("BIPOLARukeanalogmax", String.valueOf(ukeanalogmax));
		if(!we.equals("")) ukeanalogmax = Integer.parseInt(we);
		we = mySP.getString("BIPOLARukbanalogmin", String.valueOf(ukbanalogmin));
		if(!we.equals("")) ukbanalogmin = Integer.parseInt(we);
		we = mySP.getString("BIPOLARukbanalogmax", String.valueOf(ukbanalogmax));
		if(!we.equals("")) ukbanalogmax = Integer.parseInt(we);
		we = mySP.getString("BIPOLARuebanalogmin", String.valueOf(uebanalogmin));
		if(!we.equals("")) uebanalogmin = Integer.parseInt(we);
		we = mySP.getString("BIPOLARuebanalogmax", String.valueOf(uebanalogmax));
		if(!we.equals("")) uebanalogmax = Integer.parseInt(we);
		we = mySP.getString("BIPOLARftanalogmin", String.valueOf(ftanalogmin));
		if(!we.equals("")) ftanalogmin = Integer.parseInt(we);
		we = mySP.getString("BIPOLARftanalogmax", String.valueOf(ftanalogmax));
		if(!we.equals("")) ftanalogmax = Integer.parseInt(we);
		we = mySP.getString("BIPOLARhfeanalogmin", String.valueOf(hfeanalogmin));
		if(!we.equals("")) hfeanalogmin = Integer.parseInt(we);
		we = mySP.getString("BIPOLARhfeanalogmax", String.valueOf(hfeanalogmax));
		if(!we.equals("")) hfeanalogmax = Integer.parseInt(we);

		// Header labels and search fields get the same widths and text size as the list columns,
		// so all three line up.
		params = nameheadtxt.getLayoutParams();
		params.width = BIPOLARnamewidth;
		nameheadtxt.setLayoutParams(params);
		nameheadtxt.setTextSize(sizelistview);

		params = namesedittxt.getLayoutParams();
		params.width = BIPOLARnamewidth;
		namesedittxt.setLayoutParams(params);
		namesedittxt.setTextSize(sizelistview);

		params = typeheadtxt.getLayoutParams();
		params.width = BIPOLARtypewidth;
		typeheadtxt.setLayoutParams(params);
		typeheadtxt.setTextSize(sizelistview);

		// measure(0, 0) measures with unspecified size to get the name field's natural height, so
		// the spinner matches the height of the text fields.
		namesedittxt.measure(0, 0);
		params = typeseditspinner.getLayoutParams();
		params.width = BIPOLARtypewidth;
		params.height = namesedittxt.getMeasuredHeight();
		typeseditspinner.setLayoutParams(params);
		// The spinner's selected item view comes from its adapter and can be rebuilt on layout.
		// Setting its text size on every layout pass keeps it at sizelistview.
		typeseditspinner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				((TextView) typeseditspinner.getSelectedView()).setTextSize(sizelistview);
			}
		});

		params = ikheadtxt.getLayoutParams();
		params.width = BIPOLARikwidth;
		ikheadtxt.setLayoutParams(params);
		ikheadtxt.setTextSize(sizelistview);

		params = iksedittxt.getLayoutParams();
		params.width = BIPOLARikwidth;
		iksedittxt.setLayoutParams(params);
		iksedittxt.setTextSize(sizelistview);

		params = pkheadtxt.getLayoutParams();
		params.width = BIPOLARpkwidth;
		pkheadtxt.setLayoutParams(params);
		pkheadtxt.setTextSize(sizelistview);

		params = pksedittxt.getLayoutParams();
		params.width = BIPOLARpkwidth;
		pksedittxt.setLayoutParams(params);
		pksedittxt.setTextSize(sizelistview);

		params = ukeheadtxt.getLayoutParams();
		params.width = BIPOLARukewidth;
		ukeheadtxt.setLayoutParams(params);
		ukeheadtxt.setTextSize(sizelistview);

		params = ukesedittxt.getLayoutParams();
		params.width = BIPOLARukewidth;
		ukesedittxt.setLayoutParams(params);
		ukesedittxt.setTextSize(sizelistview);

		params = ukbheadtxt.getLayoutParams();
		params.width = BIPOLARukbwidth;
		ukbheadtxt.setLayoutParams(params);
		ukbheadtxt.setTextSize(sizelistview);

		params = ukbsedittxt.getLayoutParams();
		params.width = BIPOLARukbwidth;
		ukbsedittxt.setLayoutParams(params);
		ukbsedittxt.setTextSize(sizelistview);

		params = uebheadtxt.getLayoutParams();
		params.width = BIPOLARuebwidth;
		uebheadtxt.setLayoutParams(params);
		uebheadtxt.setTextSize(sizelistview);

		params = uebsedittxt.getLayoutParams();
		params.width = BIPOLARuebwidth;
		uebsedittxt.setLayoutParams(params);
		uebsedittxt.setTextSize(sizelistview);

		params = ftheadtxt.getLayoutParams();
		params.width = BIPOLARftwidth;
		ftheadtxt.setLayoutParams(params);
		ftheadtxt.setTextSize(sizelistview);

		params = ftsedittxt.getLayoutParams();
		params.width = BIPOLARftwidth;
		ftsedittxt.setLayoutParams(params);
		ftsedittxt.setTextSize(sizelistview);

		params = hfeheadtxt.getLayoutParams();
		params.width = BIPOLARhfewidth;
		hfeheadtxt.setLayoutParams(params);
		hfeheadtxt.setTextSize(sizelistview);

		params = hfesedittxt.getLayoutParams();
		params.width = BIPOLARhfewidth;
		hfesedittxt.setLayoutParams(params);
		hfesedittxt.setTextSize(sizelistview);

		// Comparison modes are parsed without the empty-string check used above. mySravnenieDouble
		// reads 0, 1 and 2, and any other value accepts every row.
		ikrgznak = Integer.parseInt(mySP.getString("BIPOLARikrgznak", String.valueOf(ikrgznakdefault)));
		pkrgznak = Integer.parseInt(mySP.getString("BIPOLARpkrgznak", String.valueOf(pkrgznakdefault)));
		ukergznak = Integer.parseInt(mySP.getString("BIPOLARukergznak", String.valueOf(ukergznakdefault)));
		ukbrgznak = Integer.parseInt(mySP.getString("BIPOLARukbrgznak", String.valueOf(ukbrgznakdefault)));
		uebrgznak = Integer.parseInt(mySP.getString("BIPOLARuebrgznak", String.valueOf(uebrgznakdefault)));
		ftrgznak = Integer.parseInt(mySP.getString("BIPOLARftrgznak", String.valueOf(ftrgznakdefault)));
		hfergznak = Integer.parseInt(mySP.getString("BIPOLARhfergznak", String.valueOf(hfergznakdefault)));
	}

	private void myEdittextClick() {
		// Pressing Enter in any search field hides the keyboard and runs the search. Returning
		// false leaves the key event to the field's default handling.
		namesedittxt.setOnKeyListener(new View.OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
					myKeyboardHidden(v);
					mySearch();
				}
				return false;
			}
		});
		iksedittxt.setOnKeyListener(new View.OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
					myKeyboardHidden(v);
					mySearch();
				}
				return false;
			}
		});
		pksedittxt.setOnKeyListener(new View.OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
					myKeyboardHidden(v);
					mySearch();
				}
				return false;
			}
		});
		ukesedittxt.setOnKeyListener(new View.OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
					myKeyboardHidden(v);
					mySearch();
				}
				return false;
			}
		});
		ukbsedittxt.setOnKeyListener(new View.OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
					myKeyboardHidden(v);
					mySearch();
				}
				return false;
			}
		});
		uebsedittxt.setOnKeyListener(new View.OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
					myKeyboardHidden(v);
					mySearch();
				}
				return false;
			}
		});
		ftsedittxt.setOnKeyListener(new View.OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
					myKeyboardHidden(v);
					mySearch();
				}
				return false;
			}
		});
		hfesedittxt.setOnKeyListener(new View.OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
					myKeyboardHidden(v);
					mySearch();
				}
				return false;
			}
		});
	}

	private void mysetOnTouchListener() {
		// Any touch on a search field, not only the first, empties it before default handling.
		// Each touch therefore starts a fresh entry, and returning false still lets the field take
		// focus and show the cursor.
		namesedittxt.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				namesedittxt.setText(null);
				return false;
			}
		});
		iksedittxt.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				iksedittxt.setText(null);
				return false;
			}
		});
		pksedittxt.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				pksedittxt.setText(null);
				return false;
			}
		});
		ukesedittxt.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				ukesedittxt.setText(null);
				return false;
			}
		});
		ukbsedittxt.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				ukbsedittxt.setText(null);
				return false;
			}
		});
		uebsedittxt.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				uebsedittxt.setText(null);
				return false;
			}
		});
		ftsedittxt.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				ftsedittxt.setText(null);
				return false;
			}
		});
		hfesedittxt.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				hfesedittxt.setText(null);
				return false;
			}
		});
	}

	private void myKeyboardHidden(View v) {
		// The keyboard is hidden only when an input method is currently taking text. The given
		// view supplies the window token, and a missing input method service raises
		// AssertionError.
		InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm == null) throw new AssertionError();
		else if (imm.isAcceptingText()) imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}
}
