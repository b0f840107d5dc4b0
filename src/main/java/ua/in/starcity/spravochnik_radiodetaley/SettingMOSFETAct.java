/*
 * Lets the user edit how the MOSFET table header is shown and which range and sign values are
 * stored: column widths, a header text size, per-column analog min/max values and a per-column
 * radio choice. onCreate reads resource defaults, overlays string values from the "mysetting"
 * preferences, fills the edit fields, radio groups and seek bar, and then attaches touch, key and
 * seek-bar listeners. myparamsapply turns the current width texts and sizelistview into header
 * label widths and text sizes. It runs once after onCreate fills the fields, after Enter in a
 * width field, and on any touch while an edit field has focus. The three buttons write nothing,
 * the resource defaults or the edited values to preferences, and then start MOSFETAct.
 */
package ua.in.starcity.spravochnik_radiodetaley;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

/**
 * The activity is its own click listener for the cancel, OK and default buttons. All other
 * interaction goes through anonymous listeners created in onCreate and myEdittextClick, plus the
 * dispatchTouchEvent override.
 */
public class SettingMOSFETAct extends Activity implements View.OnClickListener {
	Button btncancel, btnok, btndefault;
	/**
	 * Opened once in onCreate. Every value in it is written and read as a String, numbers
	 * included, so reads use getString and then parse the text.
	 */
	SharedPreferences mySP;
	/**
	 * One editor is created in onCreate and kept for the activity's life. onClick queues puts on
	 * it, and only commit() stores them, so the puts from one button press are written together.
	 */
	SharedPreferences.Editor mySPed;
	/**
	 * Scratch holder reused for each header label in myparamsapply. It is the label's own params
	 * object, changed in place and handed back with setLayoutParams so the new width is laid out.
	 */
	ViewGroup.LayoutParams params;
	TextView sizelistviewinttxt;//подписи
	SeekBar sbsizelistview;
	/**
	 * The ten width fields hold text that myparamsapply parses into header widths in pixels. The
	 * sixteen analog min/max fields are only saved to preferences by the OK button and never
	 * applied on this screen.
	 */
	EditText namewidthedit, typewidthedit, pdwidthedit, usiwidthedit, uszwidthedit, uziwidthedit, iswidthedit,
			trwidthedit, cdwidthedit, rsiwidthedit, //edittext ширины столбцов 
			pdanalogminedit, usianalogminedit, uszanalogminedit, uzianalogminedit,
			isanalogminedit, tranalogminedit, cdanalogminedit, rsianalogminedit,//edittext минимум диапазона аналоговых значений для текущих меток 
			pdanalogmaxedit, usianalogmaxedit, uszanalogmaxedit, uzianalogmaxedit,
			isanalogmaxedit, tranalogmaxedit, cdanalogmaxedit, rsianalogmaxedit;//edittext максимум диапазона аналоговых значений для текущих меток 
			/**
			 * Working values are set from resources, then replaced by stored preference values,
			 * then copied into the edit fields. After that only sizelistview is read again, by the
			 * seek bar listener, myparamsapply and the OK button. The others do not follow later
			 * edits in the fields.
			 */
			int sizelistview, MOSFETnamewidth, MOSFETtypewidth, MOSFETpdwidth,
			MOSFETusiwidth, MOSFETuszwidth, MOSFETuziwidth, MOSFETiswidth, MOSFETtrwidth, MOSFETcdwidth,
			MOSFETrsiwidth,//переменные ширины столбцов
			pdanalogmin, usianalogmin, uszanalogmin, uzianalogmin, isanalogmin, tranalogmin, cdanalogmin,
			rsianalogmin,//переменные диапазон аналоговых значений для текущих меток 
			pdanalogmax, usianalogmax, uszanalogmax, uzianalogmax, isanalogmax, tranalogmax, cdanalogmax,
			rsianalogmax;//переменные диапазон аналоговых значений для текущих меток 
			/**
			 * Default checked index for each sign group. All eight come from the one resource
			 * MOSFETrgznakdefault, and the default button writes them back.
			 */
			int 
				pdrgznakdefault, usirgznakdefault, uszrgznakdefault, uzirgznakdefault, isrgznakdefault, trrgznakdefault, cdrgznakdefault, rsirgznakdefault;//умолчания выбранной радиокнопки знака
			/**
			 * Snapshot of the resource values, taken in onCreate before preferences overwrite the
			 * working fields. This lets the default button write the resource values whatever was
			 * stored.
			 */
			int
				 sizelistviewdefault, namewidthdefault, typewidthdefault, pdwidthdefault, usiwidthdefault, uszwidthdefault, uziwidthdefault,
				 iswidthdefault, trwidthdefault, cdwidthdefault, rsiwidthdefault,//переменные - умолчания ширины колонок SP
				pdanalogmindefault, usianalogmindefault, uszanalogmindefault, uzianalogmindefault, isanalogmindefault, tranalogmindefault,
				cdanalogmindefault, rsianalogmindefault,//переменные диапазон аналоговых значений для текущих меток умолчания 
				pdanalogmaxdefault, usianalogmaxdefault, uszanalogmaxdefault, uzianalogmaxdefault, isanalogmaxdefault, tranalogmaxdefault,
				cdanalogmaxdefault, rsianalogmaxdefault;//переменные диапазон аналоговых значений для текущих меток умолчания 
	/**
	 * One slot shared by all twenty-six edit touch listeners. It holds the text the most recently
	 * touched field had at ACTION_DOWN, and it is what an emptied field gets back in
	 * dispatchTouchEvent and myparamsapply.
	 */
	String tempedit;//для хранения значения редакта до редактирования
	/**
	 * Header labels whose width and text size preview the settings. myparamsapply and the seek bar
	 * listener change them.
	 */
	TextView nameheadtxt, typeheadtxt, pdheadtxt, usiheadtxt, uszheadtxt, uziheadtxt, isheadtxt,
			trheadtxt,cdheadtxt,rsiheadtxt;//подписи шапки таблицы
	/**
	 * Each group's checked child is saved as its child index, not its view id, so the child order
	 * in the layout defines the stored numbers.
	 */
	RadioGroup pdrg, usirg, uszrg, uzirg, isrg, trrg, cdrg, rsirg;
	
	/**
	 * The steps run in a fixed order: find views, read resource defaults, keep a copy of them,
	 * overlay preferences, fill the widgets, apply the header preview, then attach listeners.
	 * myparamsapply parses the width fields, so it has to come after they are filled.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	// The layout must be set before any findViewById call, or every lookup below returns null.
	setContentView(R.layout.setting_mosfet);
	
	// All three buttons share this activity as listener, and onClick tells them apart by view id.
	btncancel = (Button)findViewById(R.id.MOSFETbtncancel);
	btnok = (Button)findViewById(R.id.MOSFETbtnok);
	btndefault = (Button)findViewById(R.id.MOSFETbtndefault);
	btncancel.setOnClickListener(this);
	btnok.setOnClickListener(this);
	btndefault.setOnClickListener(this);
	// The seek bar drives sizelistview, and this label shows that number in parentheses, for
	// example "(14)".
	sizelistviewinttxt = (TextView)findViewById(R.id.MOSFETsizelistviewinttxt);//подпись sizelistview
	sbsizelistview = (SeekBar)findViewById(R.id.MOSFETsbsizelistview);//сичек sizelistview
	namewidthedit = (EditText)findViewById(R.id.MOSFETnamewidthedit);//указание ширины столбцов
	typewidthedit = (EditText)findViewById(R.id.MOSFETtypewidthedit);
	pdwidthedit = (EditText)findViewById(R.id.MOSFETpdwidthedit);
	usiwidthedit = (EditText)findViewById(R.id.MOSFETusiwidthedit);
	uszwidthedit = (EditText)findViewById(R.id.MOSFETuszwidthedit);
	uziwidthedit = (EditText)findViewById(R.id.MOSFETuziwidthedit);
	iswidthedit = (EditText)findViewById(R.id.MOSFETiswidthedit);
	trwidthedit = (EditText)findViewById(R.id.MOSFETtrwidthedit);
	cdwidthedit = (EditText)findViewById(R.id.MOSFETcdwidthedit);
	cdwidthedit = (EditText)findViewById(R.id.MOSFETcdwidthedit);
	rsiwidthedit = (EditText)findViewById(R.id.MOSFETrsiwidthedit);
	rsiwidthedit = (EditText)findViewById(R.id.MOSFETrsiwidthedit);
	//указание диапазонов аналоговых значений для текущих меток c признаком
	pdanalogminedit = (EditText)findViewById(R.id.MOSFETpdanalogminedit);
	pdanalogmaxedit = (EditText)findViewById(R.id.MOSFETpdanalogmaxedit);
	usianalogminedit = (EditText)findViewById(R.id.MOSFETusianalogminedit);
	usianalogmaxedit = (EditText)findViewById(R.id.MOSFETusianalogmaxedit);
	uszanalogminedit = (EditText)findViewById(R.id.MOSFETuszanalogminedit);
	uszanalogmaxedit = (EditText)findViewById(R.id.MOSFETuszanalogmaxedit);
	uzianalogminedit = (EditText)findViewById(R.id.MOSFETuzianalogminedit);
	uzianalogmaxedit = (EditText)findViewById(R.id.MOSFETuzianalogmaxedit);
	isanalogminedit = (EditText)findViewById(R.id.MOSFETisanalogminedit);
	isanalogmaxedit = (EditText)findViewById(R.id.MOSFETisanalogmaxedit);
	
	tranalogminedit = (EditText)findViewById(R.id.MOSFETtranalogminedit);
	tranalogmaxedit = (EditText)findViewById(R.id.MOSFETtranalogmaxedit);
	cdanalogminedit = (EditText)findViewById(R.id.MOSFETcdanalogminedit);
	cdanalogmaxedit = (EditText)findViewById(R.id.MOSFETcdanalogmaxedit);
	rsianalogminedit = (EditText)findViewById(R.id.MOSFETrsianalogminedit);
	rsianalogmaxedit = (EditText)findViewById(R.id.MOSFETrsianalogmaxedit);
	
	nameheadtxt = (TextView)findViewById(R.id.MOSFETnameheadtxt);//подписи шапки таблицы
	typeheadtxt = (TextView)findViewById(R.id.MOSFETtypeheadtxt);
	pdheadtxt = (TextView)findViewById(R.id.MOSFETpdheadtxt);
	usiheadtxt = (TextView)findViewById(R.id.MOSFETusiheadtxt);
	uszheadtxt = (TextView)findViewById(R.id.MOSFETuszheadtxt);
	uziheadtxt = (TextView)findViewById(R.id.MOSFETuziheadtxt);
	isheadtxt = (TextView)findViewById(R.id.MOSFETisheadtxt);
	trheadtxt = (TextView)findViewById(R.id.MOSFETtrheadtxt);
	cdheadtxt = (TextView)findViewById(R.id.MOSFETcdheadtxt);
	rsiheadtxt = (TextView)findViewById(R.id.MOSFETrsiheadtxt);
	//группы радио кнопок для выбора признака уходит в минус или в плюс - ZNAK
	pdrg = (RadioGroup)findViewById(R.id.MOSFETpdrg);
	usirg = (RadioGroup)findViewById(R.id.MOSFETusirg);
	uszrg = (RadioGroup)findViewById(R.id.MOSFETuszrg);
	uzirg = (RadioGroup)findViewById(R.id.MOSFETuzirg);
	isrg = (RadioGroup)findViewById(R.id.MOSFETisrg);
	trrg = (RadioGroup)findViewById(R.id.MOSFETtrrg);
	cdrg = (RadioGroup)findViewById(R.id.MOSFETcdrg);
	rsirg = (RadioGroup)findViewById(R.id.MOSFETrsirg);
	
	// The file is private to the app. Every key this screen uses starts with MOSFET.
	mySP = getSharedPreferences("mysetting", MODE_PRIVATE);
	mySPed = mySP.edit();
	//здесь считываются умолчания из resources
	// размер шрифта шапки
	sizelistview = getResources().getInteger(R.integer.MOSFETsizelistviewint);
	// Column widths start from integer resources. They act as pixel widths once myparamsapply
	// assigns them to LayoutParams.width.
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
	//диапазон аналоговых значений умолчание
	pdanalogmin = getResources().getInteger(R.integer.MOSFETanalogmin);
	// Every min field reads the same MOSFETanalogmin resource and every max field the same
	// MOSFETanalogmax resource. All eight ranges therefore start out equal, and only stored
	// preferences make them differ.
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
	
	// Default checked index for every sign group, taken from one shared resource.
	pdrgznakdefault = getResources().getInteger(R.integer.MOSFETrgznakdefault);
	usirgznakdefault = getResources().getInteger(R.integer.MOSFETrgznakdefault);
	uszrgznakdefault = getResources().getInteger(R.integer.MOSFETrgznakdefault);
	uzirgznakdefault = getResources().getInteger(R.integer.MOSFETrgznakdefault);
	isrgznakdefault = getResources().getInteger(R.integer.MOSFETrgznakdefault);
	trrgznakdefault = getResources().getInteger(R.integer.MOSFETrgznakdefault);
	cdrgznakdefault = getResources().getInteger(R.integer.MOSFETrgznakdefault);
	rsirgznakdefault = getResources().getInteger(R.integer.MOSFETrgznakdefault);
	
	//запоминание умолчаний, считанных из resources
	sizelistviewdefault = sizelistview;
	// Copied here, before the preference reads below replace the working fields, so these keep the
	// resource values that the default button writes.
	namewidthdefault = MOSFETnamewidth;
	typewidthdefault = MOSFETtypewidth;
	pdwidthdefault = MOSFETpdwidth;
	usiwidthdefault = MOSFETusiwidth;
	uszwidthdefault = MOSFETuszwidth;
	uziwidthdefault = MOSFETuziwidth;
	iswidthdefault = MOSFETiswidth;
	trwidthdefault = MOSFETtrwidth;
	cdwidthdefault = MOSFETcdwidth;
	rsiwidthdefault = MOSFETrsiwidth;
	//диапазон аналоговых значений умолчание
	pdanalogmindefault = pdanalogmin;
	// The same snapshot is taken for the range defaults, pair by pair.
	pdanalogmaxdefault = pdanalogmax;
	usianalogmindefault = usianalogmin;
	usianalogmaxdefault = usianalogmax;
	uszanalogmindefault = uszanalogmin;
	uszanalogmaxdefault = uszanalogmax;
	uzianalogmindefault = uzianalogmin;
	uzianalogmaxdefault = uzianalogmax;
	isanalogmindefault = isanalogmin;
	isanalogmaxdefault = isanalogmax;
	tranalogmindefault = tranalogmin;
	tranalogmaxdefault = tranalogmax;
	cdanalogmindefault = cdanalogmin;
	cdanalogmaxdefault = cdanalogmax;
	rsianalogmindefault = rsianalogmin;
	rsianalogmaxdefault = rsianalogmax;
	//переменные берутся здесь из mysetting с умолчанием из значений переменных
	String we= mySP.getString("MOSFETsizelistview",String.valueOf(sizelistview));
	// getString returns the given default when the key is missing, so a missing key parses back to
	// the resource value: resource 14 becomes "14" and then 14 again. A stored empty string is
	// skipped and also leaves the resource value. Any other stored text goes to Integer.parseInt
	// and must be a plain integer, or a NumberFormatException is thrown here.
	if (!we.equals("")) sizelistview = Integer.parseInt(we);
	we = mySP.getString("MOSFETnamewidth",String.valueOf(MOSFETnamewidth));
	// Each width key follows the same pattern: stored text wins over the resource value unless it
	// is empty.
	if (!we.equals("")) MOSFETnamewidth = Integer.parseInt(we);
	we = mySP.getString("MOSFETtypewidth",String.valueOf(MOSFETtypewidth));
	if (!we.equals("")) MOSFETtypewidth = Integer.parseInt(we);
	we = mySP.getString("MOSFETpdwidth",String.valueOf(MOSFETpdwidth));
	if (!we.equals("")) MOSFETpdwidth = Integer.parseInt(we);
	we = mySP.getString("MOSFETusiwidth",String.valueOf(MOSFETusiwidth));
	if (!we.equals("")) MOSFETusiwidth = Integer.parseInt(we);
	we = mySP.getString("MOSFETuszwidth",String.valueOf(MOSFETuszwidth));
	if (!we.equals("")) MOSFETuszwidth = Integer.parseInt(we);
	we = mySP.getString("MOSFETuziwidth",String.valueOf(MOSFETuziwidth));
	if (!we.equals("")) MOSFETuziwidth = Integer.parseInt(we);
	we = mySP.getString("MOSFETiswidth",String.valueOf(MOSFETiswidth));
	if (!we.equals("")) MOSFETiswidth = Integer.parseInt(we);
	we = mySP.getString("MOSFETtrwidth",String.valueOf(MOSFETtrwidth));
	if (!we.equals("")) MOSFETtrwidth = Integer.parseInt(we);
	we = mySP.getString("MOSFETcdwidth",String.valueOf(MOSFETcdwidth));
	if (!we.equals("")) MOSFETcdwidth = Integer.parseInt(we);
	we = mySP.getString("MOSFETrsiwidth",String.valueOf(MOSFETrsiwidth));
	if (!we.equals("")) MOSFETrsiwidth = Integer.parseInt(we);
	//диапазон аналоговых значений
	we = mySP.getString("MOSFETpdanalogmin",String.valueOf(pdanalogmin));
	// The analog range keys use the same missing-or-empty fallback as the widths, each min and max
	// under its own key.
	if (!we.equals("")) pdanalogmin = Integer.parseInt(we);
	we = mySP.getString("MOSFETpdanalogmax",String.valueOf(pdanalogmax));
	if (!we.equals("")) pdanalogmax = Integer.parseInt(we);
	we = mySP.getString("MOSFETusianalogmin",String.valueOf(usianalogmin));
	if (!we.equals("")) usianalogmin = Integer.parseInt(we);
	we = mySP.getString("MOSFETusianalogmax",String.valueOf(usianalogmax));
	if (!we.equals("")) usianalogmax = Integer.parseInt(we);
	we = mySP.getString("MOSFETuszanalogmin",String.valueOf(uszanalogmin));
	if (!we.equals("")) uszanalogmin = Integer.parseInt(we);
	we = mySP.getString("MOSFETuszanalogmax",String.valueOf(uszanalogmax));
	if (!we.equals("")) uszanalogmax = Integer.parseInt(we);
	we = mySP.getString("MOSFETuzianalogmin",String.valueOf(uzianalogmin));
	if (!we.equals("")) uzianalogmin = Integer.parseInt(we);
	we = mySP.getString("MOSFETuzianalogmax",String.valueOf(uzianalogmax));
	if (!we.equals("")) uzianalogmax = Integer.parseInt(we);
	we = mySP.getString("MOSFETisanalogmin",String.valueOf(isanalogmin));
	if (!we.equals("")) isanalogmin = Integer.parseInt(we);
	we = mySP.getString("MOSFETisanalogmax",String.valueOf(isanalogmax));
	if (!we.equals("")) isanalogmax = Integer.parseInt(we);
	
	we = mySP.getString("MOSFETtranalogmin",String.valueOf(tranalogmin));
	if (!we.equals("")) tranalogmin = Integer.parseInt(we);
	we = mySP.getString("MOSFETtranalogmax",String.valueOf(tranalogmax));
	if (!we.equals("")) tranalogmax = Integer.parseInt(we);
	we = mySP.getString("MOSFETcdanalogmin",String.valueOf(cdanalogmin));
	if (!we.equals("")) cdanalogmin = Integer.parseInt(we);
	we = mySP.getString("MOSFETcdanalogmax",String.valueOf(cdanalogmax));
	if (!we.equals("")) cdanalogmax = Integer.parseInt(we);
	we = mySP.getString("MOSFETrsianalogmin",String.valueOf(rsianalogmin));
	if (!we.equals("")) rsianalogmin = Integer.parseInt(we);
	we = mySP.getString("MOSFETrsianalogmax",String.valueOf(rsianalogmax));
	if (!we.equals("")) rsianalogmax = Integer.parseInt(we);
	//переменные записываются в соответствующие edit из переменных где загружены из mysetting
	namewidthedit.setText(String.valueOf(MOSFETnamewidth));
	// The edits now show the loaded values. From here on, myparamsapply and the OK button read the
	// edit text, not these int fields.
	typewidthedit.setText(String.valueOf(MOSFETtypewidth));
	pdwidthedit.setText(String.valueOf(MOSFETpdwidth));
	usiwidthedit.setText(String.valueOf(MOSFETusiwidth));
	uszwidthedit.setText(String.valueOf(MOSFETuszwidth));
	uziwidthedit.setText(String.valueOf(MOSFETuziwidth));
	iswidthedit.setText(String.valueOf(MOSFETiswidth));
	trwidthedit.setText(String.valueOf(MOSFETtrwidth));
	cdwidthedit.setText(String.valueOf(MOSFETcdwidth));
	rsiwidthedit.setText(String.valueOf(MOSFETrsiwidth));
	//diapason analog
	pdanalogminedit.setText(String.valueOf(pdanalogmin));
	// The range fields are filled in min/max pairs, each from its own stored key.
	pdanalogmaxedit.setText(String.valueOf(pdanalogmax));
	
	usianalogminedit.setText(String.valueOf(usianalogmin));
	usianalogmaxedit.setText(String.valueOf(usianalogmax));
	
	uszanalogminedit.setText(String.valueOf(uszanalogmin));
	uszanalogmaxedit.setText(String.valueOf(uszanalogmax));
	
	uzianalogminedit.setText(String.valueOf(uzianalogmin));
	uzianalogmaxedit.setText(String.valueOf(uzianalogmax));
	
	isanalogminedit.setText(String.valueOf(isanalogmin));
	isanalogmaxedit.setText(String.valueOf(isanalogmax));
	
	tranalogminedit.setText(String.valueOf(tranalogmin));
	tranalogmaxedit.setText(String.valueOf(tranalogmax));
	
	cdanalogminedit.setText(String.valueOf(cdanalogmin));
	cdanalogmaxedit.setText(String.valueOf(cdanalogmax));
	
	rsianalogminedit.setText(String.valueOf(rsianalogmin));
	rsianalogmaxedit.setText(String.valueOf(rsianalogmax));
	//надпись над сичком отражает числом значение сичка
	sizelistviewinttxt.setText("("+sizelistview+")");
	//выбор на радиокнопке загоняется из настроек
	View radioButton = pdrg.getChildAt(Integer.parseInt(mySP.getString("MOSFETpdrgznak",String.valueOf(pdrgznakdefault))));
	((RadioButton) radioButton).setChecked(true);
	
	// The stored sign value is a child index: getChildAt picks that child, and the cast expects it
	// to be a RadioButton. For example, a stored "1" checks the second child of the group. The
	// index was written by indexOfChild in onClick, so reopening the screen shows the choice that
	// was saved.
	radioButton = usirg.getChildAt(Integer.parseInt(mySP.getString("MOSFETusirgznak",String.valueOf(usirgznakdefault))));
	((RadioButton) radioButton).setChecked(true);
	radioButton = uszrg.getChildAt(Integer.parseInt(mySP.getString("MOSFETuszrgznak",String.valueOf(uszrgznakdefault))));
	((RadioButton) radioButton).setChecked(true);
	radioButton = uzirg.getChildAt(Integer.parseInt(mySP.getString("MOSFETuzirgznak",String.valueOf(uzirgznakdefault))));
	((RadioButton) radioButton).setChecked(true);
	
	radioButton = isrg.getChildAt(Integer.parseInt(mySP.getString("MOSFETisrgznak",String.valueOf(isrgznakdefault))));
	((RadioButton) radioButton).setChecked(true);
	radioButton = trrg.getChildAt(Integer.parseInt(mySP.getString("MOSFETtrrgznak",String.valueOf(trrgznakdefault))));
	((RadioButton) radioButton).setChecked(true);
	radioButton = cdrg.getChildAt(Integer.parseInt(mySP.getString("MOSFETcdrgznak",String.valueOf(cdrgznakdefault))));
	((RadioButton) radioButton).setChecked(true);
	radioButton = rsirg.getChildAt(Integer.parseInt(mySP.getString("MOSFETrsirgznak",String.valueOf(rsirgznakdefault))));
	((RadioButton) radioButton).setChecked(true);
	//myparamsapply применить настройки
	myparamsapply();
	//seekbar колбэк при перемещении ползунка, сичек отражает значение sizelistview
	if (sbsizelistview != null){
		// setProgress runs before the listener is attached, so the initial value does not trigger
		// onProgressChanged. The headers already got this size from myparamsapply above.
		sbsizelistview.setProgress(sizelistview);
		// Only onProgressChanged does work; the start and stop tracking callbacks are empty.
		sbsizelistview.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			public void onStopTrackingTouch(SeekBar seekBar) {};//при прекращении
			public void onStartTrackingTouch(SeekBar seekBar) {}; //при начале трекинга
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {//прогресс
				// Progress becomes the header text size directly: progress 18 sets every header to
				// 18 sp. Widths are left alone, and the value reaches preferences only when OK is
				// pressed.
				sizelistview = progress;
				sizelistviewinttxt.setText("("+sizelistview+")");//ставим числом размер шрифта в подпись sbsizelistview
				//ставим в подписи шапки таблицы новый размер sizelistview в шапке
				nameheadtxt.setTextSize(sizelistview);
				typeheadtxt.setTextSize(sizelistview);
				pdheadtxt.setTextSize(sizelistview);
				usiheadtxt.setTextSize(sizelistview);
				uszheadtxt.setTextSize(sizelistview);
				uziheadtxt.setTextSize(sizelistview);
				isheadtxt.setTextSize(sizelistview);
				trheadtxt.setTextSize(sizelistview);
				cdheadtxt.setTextSize(sizelistview);
				rsiheadtxt.setTextSize(sizelistview);
			}
		});
	}
	
	// Keeps the soft keyboard hidden when the window gains focus, so it appears only after the
	// user taps an edit field.
	getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	
	// Adds Enter handling to the ten width fields only. The range fields finish editing only
	// through dispatchTouchEvent.
	myEdittextClick();//закрытие клавиатуры действием
	//слушатель касания: поле очищается, прежнее значение запоминается в tempedit
	namewidthedit.setOnTouchListener(new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// On ACTION_DOWN the current text goes into tempedit before the clear below, so
			// tempedit holds the value the field had before the touch.
			if (event.getAction() == MotionEvent.ACTION_DOWN) tempedit=namewidthedit.getText().toString();//запоминание значения для восстановления, если поле останется пустым
			// The clear runs for every event of the touch (down, move and up), not just
			// ACTION_DOWN, so the field is empty when the user starts typing.
			namewidthedit.setText(null);
			// Returning false leaves the event to the EditText, so it still takes focus and places
			// the cursor.
			return false;
		}
	});
	// Same clear-and-remember listener as above, here for the type width field. The twenty-six
	// listeners differ only in which field they read and clear.
	typewidthedit.setOnTouchListener(new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) tempedit=typewidthedit.getText().toString();//запоминание значения для восстановления, если поле останется пустым
			typewidthedit.setText(null);
			return false;
		}
	});
	pdwidthedit.setOnTouchListener(new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) tempedit=pdwidthedit.getText().toString();//запоминание значения для восстановления, если поле останется пустым
			pdwidthedit.setText(null);
			return false;
		}
	});
	usiwidthedit.setOnTouchListener(new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) tempedit=usiwidthedit.getText().toString();//запоминание значения для восстановления, если поле останется пустым
			usiwidthedit.setText(null);
			return false;
		}
	});
	uszwidthedit.setOnTouchListener(new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) tempedit=uszwidthedit.getText().toString();//запоминание значения для восстановления, если поле останется пустым
			uszwidthedit.setText(null);
			return false;
		}
	});
	uziwidthedit.setOnTouchListener(new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) tempedit=uziwidthedit.getText().toString();//запоминание значения для восстановления, если поле останется пустым
			uziwidthedit.setText(null);
			return false;
		}
	});
	iswidthedit.setOnTouchListener(new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) tempedit=iswidthedit.getText().toString();//запоминание значения для восстановления, если поле останется пустым
			iswidthedit.setText(null);
			return false;
		}
	});
	trwidthedit.setOnTouchListener(new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) tempedit=trwidthedit.getText().toString();//запоминание значения для восстановления, если поле останется пустым
			trwidthedit.setText(null);
			return false;
		}
	});
	cdwidthedit.setOnTouchListener(new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) tempedit=cdwidthedit.getText().toString();//запоминание значения для восстановления, если поле останется пустым
			cdwidthedit.setText(null);
			return false;
		}
	});
	rsiwidthedit.setOnTouchListener(new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) tempedit=rsiwidthedit.getText().toString();//запоминание значения для восстановления, если поле останется пустым
			rsiwidthedit.setText(null);
			return false;
		}
	});
	//diapason analog
	pdanalogminedit.setOnTouchListener(new View.OnTouchListener() {
		// The range fields get the same listener. Their restored or typed values are read only by
		// the OK button.
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) tempedit=pdanalogminedit.getText().toString();//запоминание значения для восстановления, если поле останется пустым
			pdanalogminedit.setText(null);
			return false;
		}
	});
	pdanalogmaxedit.setOnTouchListener(new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) tempedit=pdanalogmaxedit.getText().toString();//запоминание значения для восстановления, если поле останется пустым
			pdanalogmaxedit.setText(null);
			return false;
		}
	});
	usianalogminedit.setOnTouchListener(new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) tempedit=usianalogminedit.getText().toString();//запоминание значения для восстановления, если поле останется пустым
			usianalogminedit.setText(null);
			return false;
		}
	});
	usianalogmaxedit.setOnTouchListener(new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) tempedit=usianalogmaxedit.getText().toString();//запоминание значения для восстановления, если поле останется пустым
			usianalogmaxedit.setText(null);
			return false;
		}
	});
	uszanalogminedit.setOnTouchListener(new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) tempedit=uszanalogminedit.getText().toString();//запоминание значения для восстановления, если поле останется пустым
			uszanalogminedit.setText(null);
			return false;
		}
	});
	uszanalogmaxedit.setOnTouchListener(new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) tempedit=uszanalogmaxedit.getText().toString();//запоминание значения для восстановления, если поле останется пустым
			uszanalogmaxedit.setText(null);
			return false;
		}
	});
	uzianalogminedit.setOnTouchListener(new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) tempedit=uzianalogminedit.getText().toString();//запоминание значения для восстановления, если поле останется пустым
			uzianalogminedit.setText(null);
			return false;
		}
	});
	uzianalogmaxedit.setOnTouchListener(new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) tempedit=uzianalogmaxedit.getText().toString();//запоминание значения для восстановления, если поле останется пустым
			uzianalogmaxedit.setText(null);
			return false;
		}
	});
	isanalogminedit.setOnTouchListener(new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) tempedit=isanalogminedit.getText().toString();//запоминание значения для восстановления, если поле останется пустым
			isanalogminedit.setText(null);
			return false;
		}
	});
	isanalogmaxedit.setOnTouchListener(new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) tempedit=isanalogmaxedit.getText().toString();//запоминание значения для восстановления, если поле останется пустым
			isanalogmaxedit.setText(null);
			return false;
		}
	});
	
	// The tr, cd and rsi range fields follow the same pattern as the fields above.
	tranalogminedit.setOnTouchListener(new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) tempedit=tranalogminedit.getText().toString();//запоминание значения для восстановления, если поле останется пустым
			tranalogminedit.setText(null);
			return false;
		}
	});
	tranalogmaxedit.setOnTouchListener(new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) tempedit=tranalogmaxedit.getText().toString();//запоминание значения для восстановления, если поле останется пустым
			tranalogmaxedit.setText(null);
			return false;
		}
	});
	cdanalogminedit.setOnTouchListener(new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) tempedit=cdanalogminedit.getText().toString();//запоминание значения для восстановления, если поле останется пустым
			cdanalogminedit.setText(null);
			return false;
		}
	});
	cdanalogmaxedit.setOnTouchListener(new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) tempedit=cdanalogmaxedit.getText().toString();//запоминание значения для восстановления, если поле останется пустым
			cdanalogmaxedit.setText(null);
			return false;
		}
	});
	rsianalogminedit.setOnTouchListener(new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) tempedit=rsianalogminedit.getText().toString();//запоминание значения для восстановления, если поле останется пустым
			rsianalogminedit.setText(null);
			return false;
		}
	});
	rsianalogmaxedit.setOnTouchListener(new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) tempedit=rsianalogmaxedit.getText().toString();//запоминание значения для восстановления, если поле останется пустым
			rsianalogmaxedit.setText(null);
			return false;
		}
	});
	
	}
	
	/**
	 * Header widths come from the edit fields' current text, not from the int fields. An empty or
	 * non-numeric field makes parseInt throw, so a focused field left empty by the touch listener
	 * first gets tempedit back, as dispatchTouchEvent also does before it calls this method.
	 */
	void myparamsapply(){//применение параметров настроек отображения
		// When nothing has focus, getCurrentFocus returns null and the instanceof test is false,
		// so the restore step is skipped.
		View focus = getCurrentFocus();
		if (focus instanceof EditText && ((EditText) focus).getText().toString().equals("")) ((EditText) focus).setText(tempedit);//по Enter пустое поле получает значение до редактирования
		//в шапку записывается нужная ширина NAMEWIDTH
		params = nameheadtxt.getLayoutParams();
		// The field text becomes the label width in pixels: "120" gives a label 120 px wide. The
		// change takes effect when the params are passed back below.
		params.width = Integer.parseInt(namewidthedit.getText().toString());
		// setLayoutParams is what requests a new layout; changing params.width alone does not.
		nameheadtxt.setLayoutParams(params);
		// Text size comes from sizelistview, not from an edit field, so a seek bar change is kept
		// when the widths are reapplied.
		nameheadtxt.setTextSize(sizelistview);
		//в шапку записывается нужная ширина TYPEWIDTH
		params = typeheadtxt.getLayoutParams();;
		// The remaining nine headers repeat the same width-then-size steps, each from its own
		// width field.
		params.width = Integer.parseInt(typewidthedit.getText().toString());
		typeheadtxt.setLayoutParams(params);
		typeheadtxt.setTextSize(sizelistview);
		//в шапку записывается нужная ширина PDWIDTH
		params = pdheadtxt.getLayoutParams();;
		params.width = Integer.parseInt(pdwidthedit.getText().toString());
		pdheadtxt.setLayoutParams(params);
		pdheadtxt.setTextSize(sizelistview);
		//в шапку записывается нужная ширина USIWIDTH
		params = usiheadtxt.getLayoutParams();;
		params.width = Integer.parseInt(usiwidthedit.getText().toString());
		usiheadtxt.setLayoutParams(params);
		usiheadtxt.setTextSize(sizelistview);
		//в шапку записывается нужная ширина USZWIDTH
		params = uszheadtxt.getLayoutParams();;
		params.width = Integer.parseInt(uszwidthedit.getText().toString());
		uszheadtxt.setLayoutParams(params);
		uszheadtxt.setTextSize(sizelistview);
		//в шапку записывается нужная ширина UZIWIDTH
		params = uziheadtxt.getLayoutParams();;
		params.width = Integer.parseInt(uziwidthedit.getText().toString());
		uziheadtxt.setLayoutParams(params);
		uziheadtxt.setTextSize(sizelistview);
		//в шапку записывается нужная ширина ISWIDTH
		params = isheadtxt.getLayoutParams();;
		params.width = Integer.parseInt(iswidthedit.getText().toString());
		isheadtxt.setLayoutParams(params);
		isheadtxt.setTextSize(sizelistview);
		//в шапку записывается нужная ширина TRWIDTH
		params = trheadtxt.getLayoutParams();;
		params.width = Integer.parseInt(trwidthedit.getText().toString());
		trheadtxt.setLayoutParams(params);
		trheadtxt.setTextSize(sizelistview);
		//в шапку записывается нужная ширина CDWIDTH
		params = cdheadtxt.getLayoutParams();;
		params.width = Integer.parseInt(cdwidthedit.getText().toString());
		cdheadtxt.setLayoutParams(params);
		cdheadtxt.setTextSize(sizelistview);
		//в шапку записывается нужная ширина RSIWIDTH
		params = rsiheadtxt.getLayoutParams();;
		params.width = Integer.parseInt(rsiwidthedit.getText().toString());
		rsiheadtxt.setLayoutParams(params);
		rsiheadtxt.setTextSize(sizelistview);
	};
	
	@Override
	public void onClick(View v) {
		Intent intent;
		// The intent carries no extras; everything this screen changes is in the committed
		// preferences.
		intent = new Intent (getApplicationContext(),MOSFETAct.class);
		switch (v.getId()) {
		case R.id.MOSFETbtncancel:
			//Отмена изменений
			startActivity(intent);
			break;
		case R.id.MOSFETbtndefault:
			//СБРОС СОХРАНЯЕМ В ПРЕФЫ из SP по умолчанию
			mySPed.putString("MOSFETnamewidth", String.valueOf(namewidthdefault));
			mySPed.putString("MOSFETtypewidth", String.valueOf(typewidthdefault));
			mySPed.putString("MOSFETpdwidth", String.valueOf(pdwidthdefault));
			mySPed.putString("MOSFETusiwidth", String.valueOf(usiwidthdefault));
			mySPed.putString("MOSFETuszwidth", String.valueOf(uszwidthdefault));
			mySPed.putString("MOSFETuziwidth", String.valueOf(uziwidthdefault));
			mySPed.putString("MOSFETiswidth", String.valueOf(iswidthdefault));
			mySPed.putString("MOSFETtrwidth", String.valueOf(trwidthdefault));
			mySPed.putString("MOSFETcdwidth", String.valueOf(cdwidthdefault));
			mySPed.putString("MOSFETrsiwidth", String.valueOf(rsiwidthdefault));
			mySPed.putString("MOSFETsizelistview", String.valueOf(sizelistviewdefault));
			mySPed.putString("MOSFETpdanalogmin", String.valueOf(pdanalogmindefault));
			mySPed.putString("MOSFETpdanalogmax", String.valueOf(pdanalogmaxdefault));
			mySPed.putString("MOSFETusianalogmin", String.valueOf(usianalogmindefault));
			mySPed.putString("MOSFETusianalogmax", String.valueOf(usianalogmaxdefault));
			mySPed.putString("MOSFETuszanalogmin", String.valueOf(uszanalogmindefault));
			mySPed.putString("MOSFETuszanalogmax", String.valueOf(uszanalogmaxdefault));
			mySPed.putString("MOSFETuzianalogmin", String.valueOf(uzianalogmindefault));
			mySPed.putString("MOSFETuzianalogmax", String.valueOf(uzianalogmaxdefault));
			mySPed.putString("MOSFETisanalogmin", String.valueOf(isanalogmindefault));
			mySPed.putString("MOSFETisanalogmax", String.valueOf(isanalogmaxdefault));
			
			mySPed.putString("MOSFETtranalogmin", String.valueOf(tranalogmindefault));
			mySPed.putString("MOSFETtranalogmax", String.valueOf(tranalogmaxdefault));
			mySPed.putString("MOSFETcdanalogmin", String.valueOf(cdanalogmindefault));
			mySPed.putString("MOSFETcdanalogmax", String.valueOf(cdanalogmaxdefault));
			mySPed.putString("MOSFETrsianalogmin", String.valueOf(rsianalogmindefault));
			mySPed.putString("MOSFETrsianalogmax", String.valueOf(rsianalogmaxdefault));
			//значения знака
			mySPed.putString("MOSFETpdrgznak", String.valueOf(pdrgznakdefault));
			mySPed.putString("MOSFETusirgznak", String.valueOf(usirgznakdefault));
			mySPed.putString("MOSFETuszrgznak", String.valueOf(uszrgznakdefault));
			mySPed.putString("MOSFETuzirgznak", String.valueOf(uzirgznakdefault));
			mySPed.putString("MOSFETisrgznak", String.valueOf(isrgznakdefault));
			mySPed.putString("MOSFETtrrgznak", String.valueOf(trrgznakdefault));
			mySPed.putString("MOSFETcdrgznak", String.valueOf(cdrgznakdefault));
			mySPed.putString("MOSFETrsirgznak", String.valueOf(rsirgznakdefault));
			// commit writes synchronously, so the values are stored before MOSFETAct is started
			// below.
			mySPed.commit();
			Toast.makeText(getApplicationContext(), "Настройки по умолчанию", Toast.LENGTH_SHORT).show();

			startActivity(intent);
			break;
		case R.id.MOSFETbtnok:
			//СОХРАНЯЕМ В ПРЕФЫ значения сохраняются только если заданы в EDITTEXT
			String str ="";
			// str only carries each field's text from the check to the put, and it is overwritten
			// for the next field.
			if (!namewidthedit.getText().toString().equals("")){
			str = namewidthedit.getText().toString();
			mySPed.putString("MOSFETnamewidth", str);}			
			if (!typewidthedit.getText().toString().equals("")){
			str = typewidthedit.getText().toString();
			mySPed.putString("MOSFETtypewidth", str);}			
			if (!pdwidthedit.getText().toString().equals("")){
			str = pdwidthedit.getText().toString();
			mySPed.putString("MOSFETpdwidth", str);}
			
			if (!usiwidthedit.getText().toString().equals("")){
			str = usiwidthedit.getText().toString();
			mySPed.putString("MOSFETusiwidth", str);}
			
			if (!uszwidthedit.getText().toString().equals("")){
			str = uszwidthedit.getText().toString();
			mySPed.putString("MOSFETuszwidth", str);}
				
			if (!uziwidthedit.getText().toString().equals("")){
			str = uziwidthedit.getText().toString();
			mySPed.putString("MOSFETuziwidth", str);}
			
			if (!iswidthedit.getText().toString().equals("")){
			str = iswidthedit.getText().toString();
			mySPed.putString("MOSFETiswidth", str);}
			
			if (!trwidthedit.getText().toString().equals("")){
			str = trwidthedit.getText().toString();
			mySPed.putString("MOSFETtrwidth", str);}
					
			if (!cdwidthedit.getText().toString().equals("")){
			str = cdwidthedit.getText().toString();
			mySPed.putString("MOSFETcdwidth", str);}
			
			if (!rsiwidthedit.getText().toString().equals("")){
			str = rsiwidthedit.getText().toString();
			mySPed.putString("MOSFETrsiwidth", str);}
			
			//diapason analog
			
			if (!pdanalogminedit.getText().toString().equals("")){
			// Range values follow the same rule: empty text keeps the value stored before.
			str = pdanalogminedit.getText().toString();
			mySPed.putString("MOSFETpdanalogmin", str);}
			
			if (!pdanalogmaxedit.getText().toString().equals("")){
			str = pdanalogmaxedit.getText().toString();
			mySPed.putString("MOSFETpdanalogmax", str);}
			
			if (!usianalogminedit.getText().toString().equals("")){
			str = usianalogminedit.getText().toString();
			mySPed.putString("MOSFETusianalogmin", str);}
			
			if (!usianalogmaxedit.getText().toString().equals("")){
			str = usianalogmaxedit.getText().toString();
			mySPed.putString("MOSFETusianalogmax", str);}
			
			if (!uszanalogminedit.getText().toString().equals("")){
			str = uszanalogminedit.getText().toString();
			mySPed.putString("MOSFETuszanalogmin", str);}
			
			if (!uszanalogmaxedit.getText().toString().equals("")){
			str = uszanalogmaxedit.getText().toString();
			mySPed.putString("MOSFETuszanalogmax", str);}
			
			if (!uzianalogminedit.getText().toString().equals("")){
			str = uzianalogminedit.getText().toString();
			mySPed.putString("MOSFETuzianalogmin", str);}
			
			if (!uzianalogmaxedit.getText().toString().equals("")){
			str = uzianalogmaxedit.getText().toString();
			mySPed.putString("MOSFETuzianalogmax", str);}
			
			if (!isanalogminedit.getText().toString().equals("")){
			str = isanalogminedit.getText().toString();
			mySPed.putString("MOSFETisanalogmin", str);}
			
			if (!isanalogmaxedit.getText().toString().equals("")){
			str = isanalogmaxedit.getText().toString();
			mySPed.putString("MOSFETisanalogmax", str);}
			
			if (!tranalogminedit.getText().toString().equals("")){
			str = tranalogminedit.getText().toString();
			mySPed.putString("MOSFETtranalogmin", str);}
			
			if (!tranalogmaxedit.getText().toString().equals("")){
			str = tranalogmaxedit.getText().toString();
			mySPed.putString("MOSFETtranalogmax", str);}
			
			if (!cdanalogminedit.getText().toString().equals("")){
			str = cdanalogminedit.getText().toString();
			mySPed.putString("MOSFETcdanalogmin", str);}
			
			if (!cdanalogmaxedit.getText().toString().equals("")){
			str = cdanalogmaxedit.getText().toString();
			mySPed.putString("MOSFETcdanalogmax", str);}
			
			if (!rsianalogminedit.getText().toString().equals("")){
			str = rsianalogminedit.getText().toString();
			mySPed.putString("MOSFETrsianalogmin", str);}
			
			if (!rsianalogmaxedit.getText().toString().equals("")){
			str = rsianalogmaxedit.getText().toString();
			mySPed.putString("MOSFETrsianalogmax", str);}
			
			//размер отображения листа
			mySPed.putString("MOSFETsizelistview", String.valueOf(sizelistview));
			//значения знака: индекс выбранной радиокнопки в группе
			mySPed.putString("MOSFETpdrgznak", String.valueOf(pdrg.indexOfChild(findViewById(pdrg.getCheckedRadioButtonId()))));
			// For each group, getCheckedRadioButtonId gives the checked button's id, findViewById
			// turns it into the view, and indexOfChild turns that into its position. With the
			// third button checked, "2" is stored, and onCreate reverses this with getChildAt.
			mySPed.putString("MOSFETusirgznak", String.valueOf(usirg.indexOfChild(findViewById(usirg.getCheckedRadioButtonId()))));
			mySPed.putString("MOSFETuszrgznak", String.valueOf(uszrg.indexOfChild(findViewById(uszrg.getCheckedRadioButtonId()))));
			mySPed.putString("MOSFETuzirgznak", String.valueOf(uzirg.indexOfChild(findViewById(uzirg.getCheckedRadioButtonId()))));
			mySPed.putString("MOSFETisrgznak", String.valueOf(isrg.indexOfChild(findViewById(isrg.getCheckedRadioButtonId()))));
			mySPed.putString("MOSFETtrrgznak", String.valueOf(trrg.indexOfChild(findViewById(trrg.getCheckedRadioButtonId()))));
			mySPed.putString("MOSFETcdrgznak", String.valueOf(cdrg.indexOfChild(findViewById(cdrg.getCheckedRadioButtonId()))));
			mySPed.putString("MOSFETrsirgznak", String.valueOf(rsirg.indexOfChild(findViewById(rsirg.getCheckedRadioButtonId()))));
			// One commit covers everything queued in this branch. sizelistview went in without an
			// empty check because it is an int from the seek bar, not edit text.
			mySPed.commit();
			Toast.makeText(getApplicationContext(), "Настройки сохранены", Toast.LENGTH_SHORT).show();
			//СОХРАНИТЬ
			//загружаем теми же данными
			startActivity(intent);
			break;
		default:
			// Reached only for a view id other than the three buttons. It shows a diagnostic toast
			// and starts nothing.
			Toast.makeText(getApplicationContext(), "onclick=default", Toast.LENGTH_LONG).show();
			break;
		}

	}
	/**
	 * Sees every touch before any view does, so on ACTION_DOWN the focused field is finished
	 * first. An empty field gets tempedit back, it loses focus, the keyboard is hidden and the
	 * header preview is reapplied. Only then does super deliver the touch, and a tapped edit
	 * field's own listener overwrites tempedit after that.
	 */
	@Override //событие для EDITTEXT диспатч тач ивент
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// сокрытие клавиатуры при тапе на экран
		if (ev.getAction() == MotionEvent.ACTION_DOWN ){
			View v = getCurrentFocus();
			if ( v instanceof EditText) {
				// For example, the user taps the pd width field, which saves "80" to tempedit and
				// clears the field, types nothing, then taps elsewhere. This line puts "80" back
				// before myparamsapply parses it.
				if (((EditText) v).getText().toString().equals("")) ((EditText)v).setText(tempedit);//если пусто то подставит значение до редактирования
				// Clearing focus ends the edit, so a later touch finds no focused EditText and
				// skips this block.
				v.clearFocus();//очистить фокус
				myKeyboardHidden(v);
				// Called after the restore, because myparamsapply parses every width field and
				// would throw on empty text.
				myparamsapply();
			}
		}
		// The event always continues to the normal dispatch; this override never consumes it.
		return super.dispatchTouchEvent(ev);
	}
	/**
	 * Gives the ten width fields one Enter behavior: hide the keyboard and reapply the header
	 * preview, leaving focus where it is.
	 */
	public void myEdittextClick(){//по Enter считаем что завершил редактировать
		namewidthedit.setOnKeyListener(new View.OnKeyListener(){//enter при нажатии на click
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Only the key-down of Enter acts, so one press applies once rather than once for
				// down and once for up.
				if ((event.getAction() == KeyEvent.ACTION_DOWN)&&(keyCode == KeyEvent.KEYCODE_ENTER)){//нажатие кнопки Enter
					myKeyboardHidden(v);//спрятать клавиатуру на эдит
					// Focus is still on this field, so if the user cleared it and pressed Enter,
					// the restore step in myparamsapply refills it from tempedit.
					myparamsapply();//применить значения на лейбле
				}
				// false lets the EditText go on to handle Enter as usual after this listener.
				return false;
			}
		});
		// The same Enter listener is repeated for each remaining width field.
		typewidthedit.setOnKeyListener(new View.OnKeyListener(){
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if ((event.getAction() == KeyEvent.ACTION_DOWN)&&(keyCode == KeyEvent.KEYCODE_ENTER)){//нажатие кнопки Enter
					myKeyboardHidden(v);//спрятать клавиатуру на эдит
					myparamsapply();//применить значения на лейбле
				}
				return false;
			}
		});
		pdwidthedit.setOnKeyListener(new View.OnKeyListener(){
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if ((event.getAction() == KeyEvent.ACTION_DOWN)&&(keyCode == KeyEvent.KEYCODE_ENTER)){//нажатие кнопки Enter
					myKeyboardHidden(v);//спрятать клавиатуру на эдит
					myparamsapply();//применить значения на лейбле
				}
				return false;
			}
		});
		usiwidthedit.setOnKeyListener(new View.OnKeyListener(){
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if ((event.getAction() == KeyEvent.ACTION_DOWN)&&(keyCode == KeyEvent.KEYCODE_ENTER)){//нажатие кнопки Enter
					myKeyboardHidden(v);//спрятать клавиатуру на эдит
					myparamsapply();//применить значения на лейбле
				}
				return false;
			}
		});
		uszwidthedit.setOnKeyListener(new View.OnKeyListener(){
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if ((event.getAction() == KeyEvent.ACTION_DOWN)&&(keyCode == KeyEvent.KEYCODE_ENTER)){//нажатие кнопки Enter
					myKeyboardHidden(v);//спрятать клавиатуру на эдит
					myparamsapply();//применить значения на лейбле
				}
				return false;
			}
		});
		uziwidthedit.setOnKeyListener(new View.OnKeyListener(){
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if ((event.getAction() == KeyEvent.ACTION_DOWN)&&(keyCode == KeyEvent.KEYCODE_ENTER)){//нажатие кнопки Enter
					myKeyboardHidden(v);//спрятать клавиатуру на эдит
					myparamsapply();//применить значения на лейбле
				}
				return false;
			}
		});
		iswidthedit.setOnKeyListener(new View.OnKeyListener(){
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if ((event.getAction() == KeyEvent.ACTION_DOWN)&&(keyCode == KeyEvent.KEYCODE_ENTER)){//нажатие кнопки Enter
					myKeyboardHidden(v);//спрятать клавиатуру на эдит
					myparamsapply();//применить значения на лейбле
				}
				return false;
			}
		});
		trwidthedit.setOnKeyListener(new View.OnKeyListener(){
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if ((event.getAction() == KeyEvent.ACTION_DOWN)&&(keyCode == KeyEvent.KEYCODE_ENTER)){//нажатие кнопки Enter
					myKeyboardHidden(v);//спрятать клавиатуру на эдит
					myparamsapply();//применить значения на лейбле
				}
				return false;
			}
		});
		cdwidthedit.setOnKeyListener(new View.OnKeyListener(){
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if ((event.getAction() == KeyEvent.ACTION_DOWN)&&(keyCode == KeyEvent.KEYCODE_ENTER)){//нажатие кнопки Enter
					myKeyboardHidden(v);//спрятать клавиатуру на эдит
					myparamsapply();//применить значения на лейбле
				}
				return false;
			}
		});
		rsiwidthedit.setOnKeyListener(new View.OnKeyListener(){
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if ((event.getAction() == KeyEvent.ACTION_DOWN)&&(keyCode == KeyEvent.KEYCODE_ENTER)){//нажатие кнопки Enter
					myKeyboardHidden(v);//спрятать клавиатуру на эдит
					myparamsapply();//применить значения на лейбле
				}
				return false;
			}
		});
	}
	
	/**
	 * Hides the soft keyboard for the window of the given view. Callers pass the field that was
	 * being edited.
	 */
	private void myKeyboardHidden(View v){
		InputMethodManager imm;
		// The manager is fetched from the application context on each call.
		imm = (InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
		// A null manager stops here with an AssertionError instead of failing at the calls below.
		if (imm == null)throw new AssertionError();
		if (imm.isAcceptingText()){ // верно, если отображается виртуальная клавиатура
			// The window token of v selects the window, and flags 0 asks for no special hide mode.
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
	}
}
