/*
 * Shows a searchable table of MOSFET parts whose columns come from ten parallel string arrays in
 * resources, where one index names one part in every array. Three actions build a result: mySearch
 * applies the edit-field and spinner filters, myAnalog finds parts within a percentage band of one
 * part, and the comparison button lists the tapped rows. Each writes matching database indices
 * into mylistintresult and their count into resultn, then calls myArrayCreate to render the first
 * batch. The scroll listener appends later batches from mylistintresult through myArrayUpdate, so
 * every handler maps list position to database index through that list. Column widths, text size,
 * analog percentages and comparison modes start from resource integers and are overridden by
 * string values from the "mysetting" preferences, read in onCreate by mygetparams.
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
 * Acts as the click listener for the five toolbar images and as the listener for the long-press
 * popup menu. onClick dispatches by view id and onMenuItemClick by menu item id.
 */
public class MOSFETAct extends Activity implements View.OnClickListener, PopupMenu.OnMenuItemClickListener {

	/**
	 * Scratch LayoutParams reused by mygetparams and by every getView call. It holds whichever
	 * view was resized last and carries no state from one use to the next.
	 */
	ViewGroup.LayoutParams params;
	/**
	 * Rows currently given to the adapter, one map per row keyed by the adapter's from-names. It
	 * holds only the batches loaded so far, not the whole result. The adapter wraps this same list
	 * object, so it is changed in place rather than replaced.
	 */
	ArrayList<HashMap<String, Object>> mytrlist = new ArrayList<>();
	SharedPreferences mySP;
	SimpleAdapter adapter;
	
	/**
	 * Entry i of each array describes the same part. Numeric columns hold either a parseable
	 * number or "-" for no value.
	 */
	String[] namearray, typearray, pdarray, usiarray, uszarray, uziarray, isarray, trarray, cdarray, rsiarray;
	/**
	 * Maps list position to database index for the current result, in display order. The click,
	 * long-press and scroll handlers read it by list position, so it must stay in step with
	 * mytrlist.
	 */
	ArrayList<Integer> mylistintresult = new ArrayList<>();
	/**
	 * Database indices of tapped rows, stored as decimal strings. Because the element type is
	 * String, remove(String) removes by value, not by position.
	 */
	ArrayList<String> mylistintitemselected = new ArrayList<>();
	/**
	 * sizelistview is the text size for headers, fields and rows, and viewresultndefault is the
	 * number of rows loaded per batch. resultn counts the indices in mylistintresult, and
	 * positionlongclick is the list position of the last long-press.
	 */
	int sizelistview, viewresultndefault, resultn = 0, positionlongclick;

    int MOSFETnamewidth, MOSFETtypewidth, MOSFETpdwidth, MOSFETusiwidth, MOSFETuszwidth, MOSFETuziwidth, MOSFETiswidth, MOSFETtrwidth, MOSFETcdwidth, MOSFETrsiwidth;
	/**
	 * Per-column percentages that myAnalog uses to widen a reference value downward (min) and
	 * upward (max). All of them start from the same two resource integers and can be overridden
	 * per column by preferences.
	 */
	int pdanalogmin, pdanalogmax, usianalogmin, usianalogmax, uszanalogmin, uszanalogmax, uzianalogmin, uzianalogmax, isanalogmin, isanalogmax, tranalogmin, tranalogmax, cdanalogmin, cdanalogmax, rsianalogmin, rsianalogmax;
	/**
	 * Comparison mode for each numeric search column, as read by mySravnenieDouble.
	 */
	int pdrgznak, usirgznak, uszrgznak, uzirgznak, isrgznak, trrgznak, cdrgznak, rsirgznak;
	/**
	 * Resource fallbacks for the modes, used when the preference key is absent.
	 */
	int pdrgznakdefault, usirgznakdefault, uszrgznakdefault, uzirgznakdefault, isrgznakdefault, trrgznakdefault, cdrgznakdefault, rsirgznakdefault;

	ListView listview;
	ImageView imgback, imgclear, imgsravnenie, imgsearch, imgsetting;
	TextView nameheadtxt, typeheadtxt, pdheadtxt, usiheadtxt, uszheadtxt, uziheadtxt, isheadtxt, trheadtxt, cdheadtxt, rsiheadtxt, searchresulttxt, searchresultviewtxt, selectedtxt;
	EditText namesedittxt, pdsedittxt, usisedittxt, uszsedittxt, uzisedittxt, issedittxt, trsedittxt, cdsedittxt, rsisedittxt;
	Spinner typeseditspinner;

    /**
     * Steps run in a fixed order: views, listeners, resource arrays and defaults, then
     * mygetparams, then the first listing. mygetparams needs the resource defaults as fallbacks,
     * and it is the only place the comparison modes read by mySearch are set.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tranz_mosfet);
		
		listview = findViewById(R.id.MOSFETlistvtr);		
		imgback = findViewById(R.id.MOSFETimgback);
		imgclear = findViewById(R.id.MOSFETimgclear);
		imgsravnenie = findViewById(R.id.MOSFETimgsravnenie);
		imgsearch = findViewById(R.id.MOSFETimgsearch);
		imgsetting = findViewById(R.id.MOSFETimgsetting);

		searchresulttxt = findViewById(R.id.MOSFETsearchresulttxt);
		searchresultviewtxt = findViewById(R.id.MOSFETsearchresultviewtxt);
		selectedtxt = findViewById(R.id.MOSFETselectedtxt);

		namesedittxt = findViewById(R.id.MOSFETnamesedittxt);
		typeseditspinner = findViewById(R.id.MOSFETtypeseditspinner);
		pdsedittxt = findViewById(R.id.MOSFETpdsedittxt);
		usisedittxt = findViewById(R.id.MOSFETusisedittxt);
		uszsedittxt = findViewById(R.id.MOSFETuszsedittxt);
		uzisedittxt = findViewById(R.id.MOSFETuzisedittxt);
		issedittxt = findViewById(R.id.MOSFETissedittxt);
		trsedittxt = findViewById(R.id.MOSFETtrsedittxt);
		cdsedittxt = findViewById(R.id.MOSFETcdsedittxt);
		rsisedittxt = findViewById(R.id.MOSFETrsisedittxt);

		nameheadtxt = findViewById(R.id.MOSFETnameheadtxt);
		typeheadtxt = findViewById(R.id.MOSFETtypeheadtxt);
		pdheadtxt = findViewById(R.id.MOSFETpdheadtxt);
		usiheadtxt = findViewById(R.id.MOSFETusiheadtxt);
		uszheadtxt = findViewById(R.id.MOSFETuszheadtxt);
		uziheadtxt = findViewById(R.id.MOSFETuziheadtxt);
		isheadtxt = findViewById(R.id.MOSFETisheadtxt);
		trheadtxt = findViewById(R.id.MOSFETtrheadtxt);
		cdheadtxt = findViewById(R.id.MOSFETcdheadtxt);
		rsiheadtxt = findViewById(R.id.MOSFETrsiheadtxt);

		imgback.setOnClickListener(this);
		imgclear.setOnClickListener(this);
		imgsravnenie.setOnClickListener(this);
		imgsearch.setOnClickListener(this);
		imgsetting.setOnClickListener(this);

		// All ten arrays must have the length of namearray, since the loops index every array with
		// the same i up to namearray.length.
		namearray = getResources().getStringArray(R.array.tranz_mosfet_params_01_name);
		typearray = getResources().getStringArray(R.array.tranz_mosfet_params_02_type);
		pdarray = getResources().getStringArray(R.array.tranz_mosfet_params_03_pd);
		usiarray = getResources().getStringArray(R.array.tranz_mosfet_params_04_usi);
		uszarray = getResources().getStringArray(R.array.tranz_mosfet_params_05_usz);
		uziarray = getResources().getStringArray(R.array.tranz_mosfet_params_06_uzi);
		isarray = getResources().getStringArray(R.array.tranz_mosfet_params_07_is);
		trarray = getResources().getStringArray(R.array.tranz_mosfet_params_08_tr);
		cdarray = getResources().getStringArray(R.array.tranz_mosfet_params_09_cd);
		rsiarray = getResources().getStringArray(R.array.tranz_mosfet_params_10_rsi);
		
		// Preferences read by mygetparams. Every value is read as a string and parsed to int.
		mySP = getSharedPreferences("mysetting", MODE_PRIVATE);
		// These resource integers are defaults that mygetparams replaces with preference values
		// when present.
		sizelistview = getResources().getInteger(R.integer.MOSFETsizelistviewint);
		viewresultndefault = getResources().getInteger(R.integer.MOSFETviewresultndefault);

		MOSFETnamewidth = getResources().getInteger(R.integer.MOSFETnamewidth);
		MOSFETtypewidth = getResources().getInteger(R.integer.MOSFETtypewidth);
        MOSFETpdwidth = getResources().getInteger(R.integer.MOSFETpdwidth);
		MOSFETusiwidth = getResources().getInteger(R.integer.MOSFETusiwidth);
		MOSFETuszwidth = getResources().getInteger(R.integer.MOSFETuszwidth);
		MOSFETuziwidth = getResources().getInteger(R.integer.MOSFETuziwidth);
		MOSFETiswidth = getResources().getInteger(R.integer.MOSFETiswidth);
		MOSFETtrwidth = getResources().getInteger(R.integer.MOSFETtrwidth);
		MOSFETcdwidth = getResources().getInteger(R.integer.MOSFETcdwidth);
		MOSFETrsiwidth = getResources().getInteger(R.integer.MOSFETrsiwidth);

		// Every column's min and max percentage starts from the same pair of resource values.
		pdanalogmin = getResources().getInteger(R.integer.MOSFETanalogmin);
		pdanalogmax = getResources().getInteger(R.integer.MOSFETanalogmax);
		usianalogmin = getResources().getInteger(R.integer.MOSFETanalogmin);
		usianalogmax = getResources().getInteger(R.integer.MOSFETanalogmax);
		uszanalogmin = getResources().getInteger(R.integer.MOSFETanalogmin);
		uszanalogmax = getResources().getInteger(R.integer.MOSFETanalogmax);
		uzianalogmin = getResources().getInteger(R.integer.MOSFETanalogmin);
		uzianalogmax = getResources().getInteger(R.integer.MOSFETanalogmax);
		isanalogmin = getResources().getInteger(R.integer.MOSFETanalogmin);
		isanalogmax = getResources().getInteger(R.integer.MOSFETanalogmax);
		tranalogmin = getResources().getInteger(R.integer.MOSFETanalogmin);
		tranalogmax = getResources().getInteger(R.integer.MOSFETanalogmax);
		cdanalogmin = getResources().getInteger(R.integer.MOSFETanalogmin);
		cdanalogmax = getResources().getInteger(R.integer.MOSFETanalogmax);		
		rsianalogmin = getResources().getInteger(R.integer.MOSFETanalogmin);
		rsianalogmax = getResources().getInteger(R.integer.MOSFETanalogmax);

		pdrgznakdefault = getResources().getInteger(R.integer.MOSFETrgznakdefault);
		usirgznakdefault = getResources().getInteger(R.integer.MOSFETrgznakdefault);
		uszrgznakdefault = getResources().getInteger(R.integer.MOSFETrgznakdefault);
		uzirgznakdefault = getResources().getInteger(R.integer.MOSFETrgznakdefault);
		isrgznakdefault = getResources().getInteger(R.integer.MOSFETrgznakdefault);
		trrgznakdefault = getResources().getInteger(R.integer.MOSFETrgznakdefault);
		cdrgznakdefault = getResources().getInteger(R.integer.MOSFETrgznakdefault);
		rsirgznakdefault = getResources().getInteger(R.integer.MOSFETrgznakdefault);
		
		// At start the result is the whole database, indices 0 to length-1 in order, so list
		// position equals database index. The label shows the Base_data string followed by the
		// total.
		resultn = namearray.length;
		searchresulttxt.setText(getString(R.string.Base_data)+resultn);
		for (int i = 0; i < resultn; i++) mylistintresult.add(i);

		// Type filter choices. The single space at index 0 is the no-filter choice, because
		// mySravnenieString passes every row for " ".
		String[] selectionstring = {" ", "N", "P", "N/P", "P/N"};
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<> (this, R.layout.type_tb_spinner, selectionstring);
		dataAdapter.setDropDownViewResource(R.layout.type_tb_spinner_vibor);
		typeseditspinner.setAdapter(dataAdapter);
		typeseditspinner.setSelection(0);		
		
		// mygetparams runs before the first listing, so headers, search fields and rows all take
		// their widths and text size from the same values.
		myEdittextClick();
		mysetOnTouchListener();
		mygetparams();
		
		// Passing Integer.MAX_VALUE as the second argument means no row is highlighted as an
		// analog reference.
		myArrayCreate(mylistintresult, Integer.MAX_VALUE);
        // Locks orientation to the current one and keeps the soft keyboard hidden when the screen
        // opens.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		listview.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override public void onScrollStateChanged(AbsListView view, int scrollState) {}
			@Override public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {				
				// Loads the next batch once the last loaded row is visible and more results
				// remain. Example with viewresultndefault 50 and resultn 120: totalItemCount 50
				// gives total = min(50+50-1, 120) = 99, adding indices 50..98 (49 rows). Then 99
				// gives min(148, 120) = 120, adding 99..119. After that totalItemCount equals
				// resultn and loading stops.
				if (totalItemCount < resultn && (firstVisibleItem + visibleItemCount == totalItemCount)) {
                    ArrayList<Integer> mylistintupdate = new ArrayList<>();
                    int total = Math.min(viewresultndefault + totalItemCount - 1, resultn);
					for (int i = totalItemCount; i < total; i++) mylistintupdate.add(mylistintresult.get(i));
					myArrayUpdate(mylistintupdate);
				}
				// Shows the visible range 1-based: firstVisibleItem 0 with 12 visible rows gives
				// "1-12".
				int firstvisibleItemCountStart = firstVisibleItem + 1;
				int firstvisibleItemCountEnd = firstVisibleItem + visibleItemCount;
				searchresultviewtxt.setText(firstvisibleItemCountStart + "-" + firstvisibleItemCountEnd);
			}
		});

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Toggles the tapped part by its database index, not its list position. The
                // comparison button later parses these strings back into indices.
                if (mylistintitemselected.contains(String.valueOf(mylistintresult.get(position)))) mylistintitemselected.remove(String.valueOf(mylistintresult.get(position)));
                else mylistintitemselected.add(String.valueOf(mylistintresult.get(position)));
                // The label shows the number of tapped parts in parentheses.
                selectedtxt.setText(" (" + mylistintitemselected.size() + ")");
            }
        });
		
		listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
				// Only the list position is saved here. onMenuItemClick converts it to a database
				// index through mylistintresult when an item is picked.
				positionlongclick = position;
				PopupMenu popup_menu = new PopupMenu(MOSFETAct.this, view);
				popup_menu.setOnMenuItemClickListener(MOSFETAct.this);
				popup_menu.inflate(R.menu.menu_popup);			
				popup_menu.show();
				// Returning true consumes the long click, so no item click toggles the selection.
				return true;
			}
        });		
	}	

	@Override public void onClick(View v) {
		switch (v.getId()) {
			// Starts the main screen as a new activity; this one is not finished.
			case R.id.MOSFETimgback: startActivity(new Intent(MOSFETAct.this, Spravochnik.class)); break;
			// Empties the filters and resets the spinner to the no-filter entry. The current list
			// and count stay as they are until the next search.
			case R.id.MOSFETimgclear:
				namesedittxt.setText(null);
				typeseditspinner.setSelection(0);
				pdsedittxt.setText(null);
				usisedittxt.setText(null);
				uszsedittxt.setText(null);
				uzisedittxt.setText(null);
				issedittxt.setText(null);
				trsedittxt.setText(null);
				cdsedittxt.setText(null);
				rsisedittxt.setText(null);
				break;
			case R.id.MOSFETimgsearch:
				// Hides the keyboard and blanks the selection count before searching. The
				// selection list itself is cleared by myArrayCreate, which mySearch calls only
				// when rows are found.
				myKeyboardHidden(v);
				selectedtxt.setText(null);
				mySearch();
				break;
			case R.id.MOSFETimgsetting: startActivity(new Intent(this, SettingMOSFETAct.class)); break;
			case R.id.MOSFETimgsravnenie:
				// Needs at least two tapped rows. The result is replaced by those indices in tap
				// order: taps on parts 7, 2 and 15 list rows 7, 2, 15, and resultn becomes 3.
				// myArrayCreate then clears the selection.
				if (mylistintitemselected.size() > 1) {
					mylistintresult.clear();
					for (int i = 0; i < mylistintitemselected.size(); i++) mylistintresult.add(Integer.parseInt(mylistintitemselected.get(i)));
					resultn = mylistintitemselected.size();
					searchresulttxt.setText(getString(R.string.Sravnenie)+resultn);
					selectedtxt.setText(null);
					myArrayCreate(mylistintresult, Integer.MAX_VALUE);
				}
				break;				
			// Fallback for a view id not handled above.
			default:Toast.makeText(getApplicationContext(), "onclick=default", Toast.LENGTH_LONG).show();
		}
	}
	
	@Override public boolean onMenuItemClick(MenuItem menuItem) {
		// Translates the long-pressed list position into the database index that every menu action
		// uses.
		Integer globalposition = mylistintresult.get(positionlongclick);
		switch (menuItem.getItemId()) {
			case R.id.analog: myAnalog(globalposition); return true;
			case R.id.edit_user: myEditUser(globalposition); return true;
            case R.id.name:
				// Opens a web search for a fixed query word followed by the part name, which is
				// concatenated into the URL as it is.
				Intent intentcn = new Intent(Intent.ACTION_VIEW, Uri.parse("https://google.com/search?q=транзистор+" + namearray[globalposition]));
				startActivity(intentcn);
				return true;
		}
		// Returning false leaves an unhandled menu item to the default handling.
		return false;
	}
	
	/**
	 * Shows the part name in a toast and does nothing else.
	 */
	private void myEditUser(int globalposition) {
		Toast.makeText(getApplicationContext(), namearray[globalposition], Toast.LENGTH_LONG).show();		
	}
	
	/**
	 * On every finger-down anywhere on the screen, a focused EditText loses focus and the keyboard
	 * is hidden. The event is still passed on afterwards, so the touched view, even another field,
	 * still receives the touch.
	 */
	@Override public boolean dispatchTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (v instanceof EditText) {
				v.clearFocus();
				myKeyboardHidden(v);
			}
		}
		return super.dispatchTouchEvent(event);
	}
	
    /**
     * Finds parts like the one at globalposition: the type string must match exactly and each
     * numeric column must lie in a band around the reference value. The band runs from value*(1 -
     * min/100) to value*(1 + max/100). For pd "100" with min 20 and max 30 that is 80 to 130, so
     * 125 passes and 140 fails.
     */
    private void myAnalog(Integer globalposition) {
		resultn = 0;
		mylistintresult.clear();

		// A column that is "-" in the reference row keeps the band 0..Double.MAX_VALUE, so it
		// restricts no candidate.
		double pdmin = 0, pdmax = Double.MAX_VALUE, usimin = 0, usimax = Double.MAX_VALUE, uszmin = 0, uszmax = Double.MAX_VALUE, uzimin = 0, uzimax = Double.MAX_VALUE, ismin = 0, ismax = Double.MAX_VALUE, trmin = 0, trmax = Double.MAX_VALUE, cdmin = 0, cdmax = Double.MAX_VALUE, rsimin = 0, rsimax = Double.MAX_VALUE;

		if (!pdarray[globalposition].equals("-")) {
			pdmin = (Double.parseDouble(pdarray[globalposition]) - Double.parseDouble(pdarray[globalposition]) * pdanalogmin * 0.01);
			pdmax = (Double.parseDouble(pdarray[globalposition]) + Double.parseDouble(pdarray[globalposition]) * pdanalogmax * 0.01);
		}
		if (!usiarray[globalposition].equals("-")) {
			usimin = (Double.parseDouble(usiarray[globalposition]) - Double.parseDouble(usiarray[globalposition]) * usianalogmin * 0.01);
			usimax = (Double.parseDouble(usiarray[globalposition]) + Double.parseDouble(usiarray[globalposition]) * usianalogmax * 0.01);
		}
		if (!uszarray[globalposition].equals("-")) {
			uszmin = (Double.parseDouble(uszarray[globalposition]) - Double.parseDouble(uszarray[globalposition]) * uszanalogmin * 0.01);
			uszmax = (Double.parseDouble(uszarray[globalposition]) + Double.parseDouble(uszarray[globalposition]) * uszanalogmax * 0.01);
		}
		if (!uziarray[globalposition].equals("-")) {
			uzimin = (Double.parseDouble(uziarray[globalposition]) - Double.parseDouble(uziarray[globalposition]) * uzianalogmin * 0.01);
			uzimax = (Double.parseDouble(uziarray[globalposition]) + Double.parseDouble(uziarray[globalposition]) * uzianalogmax * 0.01);
		}
		if (!isarray[globalposition].equals("-")) {
			ismin = (Double.parseDouble(isarray[globalposition]) - Double.parseDouble(isarray[globalposition]) * isanalogmin * 0.01);
			ismax = (Double.parseDouble(isarray[globalposition]) + Double.parseDouble(isarray[globalposition]) * isanalogmax * 0.01);
		}
		if (!trarray[globalposition].equals("-")) {
			trmin = (Double.parseDouble(trarray[globalposition]) - Double.parseDouble(trarray[globalposition]) * tranalogmin * 0.01);
			trmax = (Double.parseDouble(trarray[globalposition]) + Double.parseDouble(trarray[globalposition]) * tranalogmax * 0.01);
		}
		if (!cdarray[globalposition].equals("-")) {
			cdmin = (Double.parseDouble(cdarray[globalposition]) - Double.parseDouble(cdarray[globalposition]) * cdanalogmin * 0.01);
			cdmax = (Double.parseDouble(cdarray[globalposition]) + Double.parseDouble(cdarray[globalposition]) * cdanalogmax * 0.01);
		}
		if (!rsiarray[globalposition].equals("-")) {
			rsimin = (Double.parseDouble(rsiarray[globalposition]) - Double.parseDouble(rsiarray[globalposition]) * rsianalogmin * 0.01);
			rsimax = (Double.parseDouble(rsiarray[globalposition]) + Double.parseDouble(rsiarray[globalposition]) * rsianalogmax * 0.01);
		}

		// A candidate is kept only if all eight columns pass, and myAnalogString lets a
		// candidate's "-" pass. With non-negative values and percentages, the reference part lies
		// inside its own bands, so it appears in its own result.
		for (int i = 0; i < namearray.length; i++) {
			if (typearray[i].equals(typearray[globalposition]) &&
					myAnalogString(pdarray[i], pdmin, pdmax) &&
					myAnalogString(usiarray[i], usimin, usimax) &&
					myAnalogString(uszarray[i], uszmin, uszmax) &&
					myAnalogString(uziarray[i], uzimin, uzimax) &&
					myAnalogString(isarray[i], ismin, ismax) &&
					myAnalogString(trarray[i], trmin, trmax) &&
					myAnalogString(cdarray[i], cdmin, cdmax) &&
					myAnalogString(rsiarray[i], rsimin, rsimax)
				) {
				mylistintresult.add(i);
				resultn++;
			}
		}		
		// An empty result detaches the adapter instead of calling myArrayCreate. Otherwise the
		// reference index is passed on, so rows with its name are highlighted.
		searchresulttxt.setText(getString(R.string.Naydeno)+resultn);		
		if (resultn == 0) listview.setAdapter(null);
		else myArrayCreate(mylistintresult, globalposition);		
        Toast.makeText(this, "analog=" + namearray[globalposition], Toast.LENGTH_SHORT).show();		
	}

	/**
	 * Bounds are inclusive, so a value equal to min or max passes.
	 */
	private boolean myAnalogString(String mystringsearh, Double min, Double max) {
		if (mystringsearh.equals("-")) return true;
		else if (Double.parseDouble(mystringsearh) >= min && Double.parseDouble(mystringsearh) <= max) return true;
		else return false;
	}

	/**
	 * Rebuilds the result over the whole database, requiring the name filter, the type filter and
	 * all eight numeric filters to pass; && stops at the first filter that fails. Empty boxes
	 * impose nothing, so with every field empty and the spinner on its blank entry, every part is
	 * listed.
	 */
	private void mySearch() {
		resultn = 0;
		mylistintresult.clear();
		for (int i = 0; i < namearray.length; i++) {			
			if (mySravnenieString(namearray[i], String.valueOf(namesedittxt.getText())) &&
					mySravnenieString(typearray[i], typeseditspinner.getSelectedItem().toString()) &&
					mySravnenieDouble(pdarray[i], String.valueOf(pdsedittxt.getText()), pdrgznak) &&
					mySravnenieDouble(usiarray[i], String.valueOf(usisedittxt.getText()), usirgznak) &&
					mySravnenieDouble(uszarray[i], String.valueOf(uszsedittxt.getText()), uszrgznak) &&
					mySravnenieDouble(uziarray[i], String.valueOf(uzisedittxt.getText()), uzirgznak) &&
					mySravnenieDouble(isarray[i], String.valueOf(issedittxt.getText()), isrgznak) &&
					mySravnenieDouble(trarray[i], String.valueOf(trsedittxt.getText()), trrgznak) &&
					mySravnenieDouble(cdarray[i], String.valueOf(cdsedittxt.getText()), cdrgznak) &&
					mySravnenieDouble(rsiarray[i], String.valueOf(rsisedittxt.getText()), rsirgznak)
				) {
				mylistintresult.add(i);
				resultn++;
			}
		}
		searchresulttxt.setText(getString(R.string.Naydeno)+resultn);
		// Same empty-result handling as myAnalog, but with no highlighted reference row.
		if (resultn == 0) listview.setAdapter(null);
		else myArrayCreate(mylistintresult, Integer.MAX_VALUE);
	}

	/**
	 * Serves both the name box and the type spinner. Empty or single-space input passes. Otherwise
	 * a stored "P/N" or "N/P" passes any input, and other values need a case-insensitive substring
	 * match: "irf" matches "IRF540", and spinner "N" matches type "N" but not "P".
	 */
	private boolean mySravnenieString(String mystringorig, String mystringsearch) {			
		if (mystringsearch.equals("") || mystringsearch.equals(" ")) return true;		
		else if (mystringorig.equals("P/N")) return true;
		else if (mystringorig.equals("N/P")) return true;
		else return mystringorig.toUpperCase().contains(mystringsearch.toUpperCase());		
	}	
	
	/**
	 * Compares one numeric column against the user's input using the chosen comparison mode. An
	 * empty search box always passes. A "-" in the database becomes Double.MAX_VALUE, so the row
	 * passes mode 2 (>=) and fails mode 0 (<=) and mode 1 (==) for any finite input. Mode 0 is <=,
	 * 1 is ==, 2 is >=. Any other mode value passes every row. Input that is not a number yet,
	 * such as ".", passes every row like an empty box.
	 */
	private boolean mySravnenieDouble(String mystringorig, String mystringsearch, Integer znak) {

	    if (!mystringsearch.equals("")) {
            double mydoublegorig;
			if (mystringorig.equals("-")) mydoublegorig = Double.MAX_VALUE;
			else mydoublegorig = Double.parseDouble(mystringorig);
            try {
                if (znak == 0) return (mydoublegorig <= Double.parseDouble(mystringsearch));
                else if (znak == 1) return (mydoublegorig == Double.parseDouble(mystringsearch));
                else if (znak == 2) return (mydoublegorig >= Double.parseDouble(mystringsearch));
            } catch (NumberFormatException e) {
                return true;
            }
        }
			return true;
	}	
	
	/**
	 * Starts a fresh listing: clears the loaded rows and the selection, then loads at most
	 * viewresultndefault rows from the given indices. With 120 results and a batch of 50, it loads
	 * 50 rows and the scroll listener adds the rest. globalposition is the reference index to
	 * highlight, or Integer.MAX_VALUE for none.
	 */
	private void myArrayCreate(ArrayList<Integer> myarraylistinteger, final Integer globalposition) {
		mytrlist.clear();
		mylistintitemselected.clear();
		selectedtxt.setText(null);
		int viewresult = Math.min(myarraylistinteger.size(), viewresultndefault);		

		for (int i = 0; i < viewresult; i++) {
			myHashMap(myarraylistinteger, i);

		// Maps each key to the row TextView of the same column. The key strings must match those
		// written by myHashMap.
		adapter = new SimpleAdapter(this, mytrlist, R.layout.list_mosfet,
					new String[] {"nametxt", "typetxt", "pdtxt", "usitxt", "usztxt", "uzitxt", "istxt", "trtxt", "cdtxt", "rsitxt"}, 
					new int[] {R.id.MOSFETnametxt, R.id.MOSFETtypetxt, R.id.MOSFETpdtxt, R.id.MOSFETusitxt, R.id.MOSFETusztxt, R.id.MOSFETuzitxt, R.id.MOSFETistxt, R.id.MOSFETtrtxt, R.id.MOSFETcdtxt, R.id.MOSFETrsitxt}
					) {				
				// Every row view, new or recycled, gets its column widths and text size from the
				// fields when it is drawn. This keeps rows aligned with the headers sized in
				// mygetparams.
				@Override public View getView(int position, View convertView, ViewGroup parent) {
					View view = super.getView(position, convertView, parent);

					TextView nametxt = view.findViewById(R.id.MOSFETnametxt);
					params = nametxt.getLayoutParams();
					params.width = MOSFETnamewidth;
					nametxt.setLayoutParams(params);
					nametxt.setTextSize(sizelistview);
					// The highlight is chosen by comparing names, so every listed row with the
					// same name as the reference row gets the analog background. A recycled row of
					// another part gets its background cleared.
					if (globalposition != Integer.MAX_VALUE && nametxt.getText().equals(namearray[globalposition])) {
						nametxt.setBackgroundColor(getResources().getColor(R.color.colorAnalogBG));
					} else nametxt.setBackground(null);

					TextView typetxt = view.findViewById(R.id.MOSFETtypetxt);
					params = typetxt.getLayoutParams();
					params.width = MOSFETtypewidth;
					typetxt.setLayoutParams(params);
					typetxt.setTextSize(sizelistview);

					TextView pdtxt = view.findViewById(R.id.MOSFETpdtxt);
					params = pdtxt.getLayoutParams();
					params.width = MOSFETpdwidth;
					pdtxt.setLayoutParams(params);
					pdtxt.setTextSize(sizelistview);

					TextView usitxt = view.findViewById(R.id.MOSFETusitxt);
					params = usitxt.getLayoutParams();
					params.width = MOSFETusiwidth;
					usitxt.setLayoutParams(params);
					usitxt.setTextSize(sizelistview);

					TextView usztxt = view.findViewById(R.id.MOSFETusztxt);
					params = usztxt.getLayoutParams();
					params.width = MOSFETuszwidth;
					usztxt.setLayoutParams(params);
					usztxt.setTextSize(sizelistview);

					TextView uzitxt = view.findViewById(R.id.MOSFETuzitxt);
					params = uzitxt.getLayoutParams();
					params.width = MOSFETuziwidth;
					uzitxt.setLayoutParams(params);
					uzitxt.setTextSize(sizelistview);

					TextView istxt = view.findViewById(R.id.MOSFETistxt);
					params = istxt.getLayoutParams();
					params.width = MOSFETiswidth;
					istxt.setLayoutParams(params);
					istxt.setTextSize(sizelistview);

					TextView trtxt = view.findViewById(R.id.MOSFETtrtxt);
					params = trtxt.getLayoutParams();
					params.width = MOSFETtrwidth;
					trtxt.setLayoutParams(params);
					trtxt.setTextSize(sizelistview);

					TextView cdtxt = view.findViewById(R.id.MOSFETcdtxt);
					params = cdtxt.getLayoutParams();
					params.width = MOSFETcdwidth;
					cdtxt.setLayoutParams(params);
					cdtxt.setTextSize(sizelistview);

					TextView rsitxt = view.findViewById(R.id.MOSFETrsitxt);
					params = rsitxt.getLayoutParams();
					params.width = MOSFETrsiwidth;
					rsitxt.setLayoutParams(params);
					rsitxt.setTextSize(sizelistview);


					return view;
				}
			};

			listview.setAdapter(adapter);
			// The selection the activity acts on is kept in mylistintitemselected, which the
			// item-click handler updates.
			listview.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
			registerForContextMenu(listview);
		}
	}

	/**
	 * Appends rows for the given indices to the same mytrlist the current adapter wraps and
	 * notifies the adapter after each row. The list grows without a rebuild, and the tapped
	 * selection is kept.
	 */
	private void myArrayUpdate(ArrayList<Integer> myarraylistinteger) {
		for (int i = 0; i < myarraylistinteger.size(); i++) {		
			myHashMap(myarraylistinteger, i);
			adapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * Builds one display row from the database index at position i of the given list and appends
	 * it to mytrlist. Every column is copied as stored except tr, which goes through myTr.
	 */
	private void myHashMap(ArrayList<Integer> myarraylistinteger, Integer i) {
		HashMap<String, Object> hm = new HashMap<>();
		hm.put("nametxt", namearray[myarraylistinteger.get(i)]);
		hm.put("typetxt", typearray[myarraylistinteger.get(i)]);
		hm.put("pdtxt", pdarray[myarraylistinteger.get(i)]);
		hm.put("usitxt", usiarray[myarraylistinteger.get(i)]);
		hm.put("usztxt", uszarray[myarraylistinteger.get(i)]);
		hm.put("uzitxt", uziarray[myarraylistinteger.get(i)]);
		hm.put("istxt", isarray[myarraylistinteger.get(i)]);
		hm.put("trtxt", myTr(trarray[myarraylistinteger.get(i)]));
		hm.put("cdtxt", cdarray[myarraylistinteger.get(i)]);
		hm.put("rsitxt", rsiarray[myarraylistinteger.get(i)]);

		mytrlist.add(hm);
	}
	
	// Values above 100000 are shown divided by 10^6 with an "mS" suffix
	private String myTr(String value) {
		if (value.equals("-")) return value;
		else {
			double trdouble = Double.parseDouble(value);
			// Examples: "2500000" gives 2.5, which is not whole, so "2.5mS"; "3000000" gives 3.0,
			// equal to its int part, so "3mS". "100000" stays as it is, because 100000/100000 is
			// exactly 1, not above 1.
			if (trdouble/100000 > 1) {
				double trdoubleres = (trdouble/1000000);
				int trint = (int)trdoubleres;
				if (trdoubleres != trint) return (trdoubleres + "mS");
				else return (trint + "mS");
			} else return value;
		}
	}
	
	/**
	 * Each preference is read as a string, with the current resource value as its default. An
	 * empty string keeps the resource value; any other text is parsed as an int. The widths and
	 * text size are then applied to each column's header and search field, matching what getView
	 * applies to rows.
	 */
	private void mygetparams() {
		String value;

		value = mySP.getString("MOSFETsizelistview", String.valueOf(sizelistview));
		if (!value.equals("")) sizelistview = Integer.parseInt(value);

		value = mySP.getString("MOSFETnamewidth", String.valueOf(MOSFETnamewidth));
		if (!value.equals("")) MOSFETnamewidth = Integer.parseInt(value);

		value = mySP.getString("MOSFETtypewidth", String.valueOf(MOSFETtypewidth));
		if (!value.equals("")) MOSFETtypewidth = Integer.parseInt(value);

		value = mySP.getString("MOSFETpdwidth", String.valueOf(MOSFETpdwidth));
		if (!value.equals("")) MOSFETpdwidth = Integer.parseInt(value);

		value = mySP.getString("MOSFETusiwidth", String.valueOf(MOSFETusiwidth));
		if (!value.equals("")) MOSFETusiwidth = Integer.parseInt(value);

		value = mySP.getString("MOSFETuszwidth", String.valueOf(MOSFETuszwidth));
		if (!value.equals("")) MOSFETuszwidth = Integer.parseInt(value);

		value = mySP.getString("MOSFETuziwidth", String.valueOf(MOSFETuziwidth));
		if (!value.equals("")) MOSFETuziwidth = Integer.parseInt(value);

		value = mySP.getString("MOSFETiswidth", String.valueOf(MOSFETiswidth));
		if (!value.equals("")) MOSFETiswidth = Integer.parseInt(value);

		value = mySP.getString("MOSFETtrwidth", String.valueOf(MOSFETtrwidth));
		if (!value.equals("")) MOSFETtrwidth = Integer.parseInt(value);

        value = mySP.getString("MOSFETcdwidth", String.valueOf(MOSFETcdwidth));
		if (!value.equals("")) MOSFETcdwidth = Integer.parseInt(value);

		value = mySP.getString("MOSFETrsiwidth", String.valueOf(MOSFETrsiwidth));
		if (!value.equals("")) MOSFETrsiwidth = Integer.parseInt(value);

		value = mySP.getString("MOSFETpdanalogmin", String.valueOf(pdanalogmin));
		if (!value.equals("")) pdanalogmin = Integer.parseInt(value);

		value = mySP.getString("MOSFETpdanalogmax", String.valueOf(pdanalogmax));
		if (!value.equals("")) pdanalogmax = Integer.parseInt(value);

		value = mySP.getString("MOSFETusianalogmin", String.valueOf(usianalogmin));
		if (!value.equals("")) usianalogmin = Integer.parseInt(value);

		value = mySP.getString("MOSFETusianalogmax", String.valueOf(usianalogmax));
		if (!value.equals("")) usianalogmax = Integer.parseInt(value);

		value = mySP.getString("MOSFETuszanalogmin", String.valueOf(uszanalogmin));
		if (!value.equals("")) uszanalogmin = Integer.parseInt(value);

		value = mySP.getString("MOSFETuszanalogmax", String.valueOf(uszanalogmax));
		if (!value.equals("")) uszanalogmax = Integer.parseInt(value);

		value = mySP.getString("MOSFETuzianalogmin", String.valueOf(uzianalogmin));
		if (!value.equals("")) uzianalogmin = Integer.parseInt(value);

		value = mySP.getString("MOSFETuzianalogmax", String.valueOf(uzianalogmax));
		if (!value.equals("")) uzianalogmax = Integer.parseInt(value);

		value = mySP.getString("MOSFETisanalogmin", String.valueOf(isanalogmin));
		if (!value.equals("")) isanalogmin = Integer.parseInt(value);

		value = mySP.getString("MOSFETisanalogmax", String.valueOf(isanalogmax));
		if (!value.equals("")) isanalogmax = Integer.parseInt(value);

		value = mySP.getString("MOSFETtranalogmin", String.valueOf(tranalogmin));
		if (!value.equals("")) tranalogmin = Integer.parseInt(value);

		value = mySP.getString("MOSFETtranalogmax", String.valueOf(tranalogmax));
		if (!value.equals("")) tranalogmax = Integer.parseInt(value);

		value = mySP.getString("MOSFETcdanalogmin", String.valueOf(cdanalogmin));
		if (!value.equals("")) cdanalogmin = Integer.parseInt(value);

		value = mySP.getString("MOSFETcdanalogmax", String.valueOf(cdanalogmax));
		if (!value.equals("")) cdanalogmax = Integer.parseInt(value);

		value = mySP.getString("MOSFETrsianalogmin", String.valueOf(rsianalogmin));
		if (!value.equals("")) rsianalogmin = Integer.parseInt(value);

		value = mySP.getString("MOSFETrsianalogmax", String.valueOf(rsianalogmax));
		if (!value.equals("")) rsianalogmax = Integer.parseInt(value);

		params = nameheadtxt.getLayoutParams();
		params.width = MOSFETnamewidth;
		nameheadtxt.setLayoutParams(params);
		nameheadtxt.setTextSize(sizelistview);

		params = namesedittxt.getLayoutParams();
		params.width = MOSFETnamewidth;
		namesedittxt.setLayoutParams(params);
		namesedittxt.setTextSize(sizelistview);

		params = typeheadtxt.getLayoutParams();
		params.width = MOSFETtypewidth;
		typeheadtxt.setLayoutParams(params);
		typeheadtxt.setTextSize(sizelistview);

		// The spinner takes the name field's measured height so the search row has a single
		// height. measure(0, 0) measures with unspecified size in both directions, because no
		// layout pass has run yet.
		namesedittxt.measure(0, 0);
		params = typeseditspinner.getLayoutParams();
		params.width = MOSFETtypewidth;
		params.height = namesedittxt.getMeasuredHeight();
		typeseditspinner.setLayoutParams(params);
		// The spinner's shown item is a view inflated from the adapter's layout, so its text size
		// is reset after layout. The listener is not removed, so it runs on every layout of the
		// view tree.
		typeseditspinner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override public void onGlobalLayout() {
				((TextView)typeseditspinner.getSelectedView()).setTextSize(sizelistview);
			}
		});

		params = pdheadtxt.getLayoutParams();
		params.width = MOSFETpdwidth;
		pdheadtxt.setLayoutParams(params);
		pdheadtxt.setTextSize(sizelistview);

		params = pdsedittxt.getLayoutParams();
		params.width = MOSFETpdwidth;
		pdsedittxt.setLayoutParams(params);
		pdsedittxt.setTextSize(sizelistview);

		params = usiheadtxt.getLayoutParams();
		params.width = MOSFETusiwidth;
		usiheadtxt.setLayoutParams(params);
		usiheadtxt.setTextSize(sizelistview);

		params = usisedittxt.getLayoutParams();
		params.width = MOSFETusiwidth;
		usisedittxt.setLayoutParams(params);
		usisedittxt.setTextSize(sizelistview);		

		params = uszheadtxt.getLayoutParams();
		params.width = MOSFETuszwidth;
		uszheadtxt.setLayoutParams(params);
		uszheadtxt.setTextSize(sizelistview);		
		
		params = uszsedittxt.getLayoutParams();
		params.width = MOSFETuszwidth;
		uszsedittxt.setLayoutParams(params);
		uszsedittxt.setTextSize(sizelistview);

		params = uziheadtxt.getLayoutParams();
		params.width = MOSFETuziwidth;
		uziheadtxt.setLayoutParams(params);
		uziheadtxt.setTextSize(sizelistview);

		params = uzisedittxt.getLayoutParams();
		params.width = MOSFETuziwidth;
		uzisedittxt.setLayoutParams(params);
		uzisedittxt.setTextSize(sizelistview);

		params = isheadtxt.getLayoutParams();
		params.width = MOSFETiswidth;
		isheadtxt.setLayoutParams(params);
		isheadtxt.setTextSize(sizelistview);
		
		params = issedittxt.getLayoutParams();
		params.width = MOSFETiswidth;
		issedittxt.setLayoutParams(params);
		issedittxt.setTextSize(sizelistview);

		params = trheadtxt.getLayoutParams();
		params.width = MOSFETtrwidth;
		trheadtxt.setLayoutParams(params);
		trheadtxt.setTextSize(sizelistview);

		params = trsedittxt.getLayoutParams();
		params.width = MOSFETtrwidth;
		trsedittxt.setLayoutParams(params);
		trsedittxt.setTextSize(sizelistview);

		params = cdheadtxt.getLayoutParams();
		params.width = MOSFETcdwidth;
		cdheadtxt.setLayoutParams(params);
		cdheadtxt.setTextSize(sizelistview);

		params = cdsedittxt.getLayoutParams();
		params.width = MOSFETcdwidth;
		cdsedittxt.setLayoutParams(params);
		cdsedittxt.setTextSize(sizelistview);

		params = rsiheadtxt.getLayoutParams();
		params.width = MOSFETrsiwidth;
		rsiheadtxt.setLayoutParams(params);
		rsiheadtxt.setTextSize(sizelistview);

		params = rsisedittxt.getLayoutParams();
		params.width = MOSFETrsiwidth;
		rsisedittxt.setLayoutParams(params);
		rsisedittxt.setTextSize(sizelistview);

		// Unlike the values above, the comparison modes have no empty-string check: the stored
		// text, or the resource default, is parsed directly.
		pdrgznak = Integer.parseInt(mySP.getString("MOSFETpdrgznak", String.valueOf(pdrgznakdefault)));
        usirgznak = Integer.parseInt(mySP.getString("MOSFETusirgznak", String.valueOf(usirgznakdefault)));
		uszrgznak = Integer.parseInt(mySP.getString("MOSFETuszrgznak", String.valueOf(uszrgznakdefault)));
		uzirgznak = Integer.parseInt(mySP.getString("MOSFETuzirgznak", String.valueOf(uzirgznakdefault)));
		isrgznak= Integer.parseInt(mySP.getString("MOSFETisrgznak", String.valueOf(isrgznakdefault)));
		trrgznak = Integer.parseInt(mySP.getString("MOSFETtrrgznak", String.valueOf(trrgznakdefault)));
		cdrgznak = Integer.parseInt(mySP.getString("MOSFETcdrgznak", String.valueOf(cdrgznakdefault)));
		rsirgznak = Integer.parseInt(mySP.getString("MOSFETrsirgznak", String.valueOf(rsirgznakdefault)));
	}
	
	/**
	 * Pressing Enter in any of the nine text fields hides the keyboard and runs mySearch. Only the
	 * key-down event triggers it, so one press searches once. Returning false lets the field still
	 * process the key.
	 */
	private void myEdittextClick() {
		namesedittxt.setOnKeyListener(new View.OnKeyListener() {
			@Override public boolean onKey(View v, int keyCode, KeyEvent event) {
				if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
					myKeyboardHidden(v);
					mySearch();
				}
				return false;
			}
		});

		pdsedittxt.setOnKeyListener(new View.OnKeyListener() {
			@Override public boolean onKey(View v, int keyCode, KeyEvent event) {
				if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
					myKeyboardHidden(v);
					mySearch();
				}
				return false;
			}
		});
		
		usisedittxt.setOnKeyListener(new View.OnKeyListener() {
			@Override public boolean onKey(View v, int keyCode, KeyEvent event) {
				if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
					myKeyboardHidden(v);
					mySearch();
				}
				return false;
			}
		});

		uszsedittxt.setOnKeyListener(new View.OnKeyListener() {
			@Override public boolean onKey(View v, int keyCode, KeyEvent event) {
				if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
					myKeyboardHidden(v);
					mySearch();
				}
				return false;
			}
		});

		uzisedittxt.setOnKeyListener(new View.OnKeyListener() {
			@Override public boolean onKey(View v, int keyCode, KeyEvent event) {
				if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
					myKeyboardHidden(v);
					mySearch();
				}
				return false;
			}
		});

		issedittxt.setOnKeyListener(new View.OnKeyListener() {
			@Override public boolean onKey(View v, int keyCode, KeyEvent event) {
				if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
					myKeyboardHidden(v);
					mySearch();
				}
				return false;
			}
		});

		trsedittxt.setOnKeyListener(new View.OnKeyListener() {
			@Override public boolean onKey(View v, int keyCode, KeyEvent event) {
				if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
					myKeyboardHidden(v);
					mySearch();
				}
				return false;
			}
		});

		cdsedittxt.setOnKeyListener(new View.OnKeyListener() {
			@Override public boolean onKey(View v, int keyCode, KeyEvent event) {
				if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
					myKeyboardHidden(v);
					mySearch();
				}
				return false;
			}
		});

		rsisedittxt.setOnKeyListener(new View.OnKeyListener() {
			@Override public boolean onKey(View v, int keyCode, KeyEvent event) {
				if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
					myKeyboardHidden(v);
					mySearch();
				}
				return false;
			}
		});
	}

	/**
	 * Any touch event on one of these fields, whether down, move or up, empties it, so a touched
	 * field always starts blank. Returning false lets the field still handle the touch itself.
	 */
	private void mysetOnTouchListener() {
		namesedittxt.setOnTouchListener(new View.OnTouchListener() {
			@Override public boolean onTouch(View v, MotionEvent event) {
				namesedittxt.setText(null);
				return false;
			}
		});
		pdsedittxt.setOnTouchListener(new View.OnTouchListener() {
			@Override public boolean onTouch(View v, MotionEvent event) {
				pdsedittxt.setText(null);
				return false;
			}
		});
		usisedittxt.setOnTouchListener(new View.OnTouchListener() {
			@Override public boolean onTouch(View v, MotionEvent event) {
				usisedittxt.setText(null);
				return false;
			}
		});
		uszsedittxt.setOnTouchListener(new View.OnTouchListener() {
			@Override public boolean onTouch(View v, MotionEvent event) {
				uszsedittxt.setText(null);
				return false;
			}
		});
		uzisedittxt.setOnTouchListener(new View.OnTouchListener() {
			@Override public boolean onTouch(View v, MotionEvent event) {
				uzisedittxt.setText(null);
				return false;
			}
		});		
		issedittxt.setOnTouchListener(new View.OnTouchListener() {
			@Override public boolean onTouch(View v, MotionEvent event) {
				issedittxt.setText(null);
				return false;
			}
		});
		trsedittxt.setOnTouchListener(new View.OnTouchListener() {
			@Override public boolean onTouch(View v, MotionEvent event) {
				trsedittxt.setText(null);
				return false;
			}
		});
		cdsedittxt.setOnTouchListener(new View.OnTouchListener() {
			@Override public boolean onTouch(View v, MotionEvent event) {
				cdsedittxt.setText(null);
				return false;
			}
		});
		rsisedittxt.setOnTouchListener(new View.OnTouchListener() {
			@Override public boolean onTouch(View v, MotionEvent event) {
				rsisedittxt.setText(null);
				return false;
			}
		});
	}	

	/**
	 * Hides the keyboard only while the input method is accepting text, using the window token of
	 * the given view, which may be a field or the search image. A missing InputMethodManager stops
	 * with AssertionError.
	 */
	private void myKeyboardHidden(View v) {
		InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm == null) throw new AssertionError();
		if (imm.isAcceptingText()) imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}	

}
