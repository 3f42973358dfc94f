/*
 * Tests LJListAdapter, a multi-column list adapter, by playing native code's part.
 * createTwoColumns builds two columns before each test; a test then sets styles or column kinds,
 * show() adds three rows and lays out a ListView with a header, and the test acts on the row views
 * and compares the NativeCalls log. The helpers find a row's views by walking its view tree, so
 * assertions reach its TextViews, CheckBoxes, Buttons, EditTexts and Spinners whatever layout the
 * adapter builds. Row numbers given to views() and texts() skip the header, while ListView
 * positions passed to performItemClick and setSelection count it.
 */
package com.midadex.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.midadex.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LJListAdapterTest {

	private Activity activity;
	private LJListAdapter adapter;
	private ListView list;

	@Before
	public void createTwoColumns() {
		NativeCalls.clear();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// 7 is logged first in every adapter native call.
		adapter = new LJListAdapter(activity, 7);
		// 8 and the control id 3 follow it in the logs of edit and drop-down calls.
		adapter.setLVExtColumnHandlerPtr(8);
		adapter.setControlId(3);
		adapter.insertColumn("name", 100, Gravity.LEFT, false);
		adapter.insertColumn("value", 100, Gravity.LEFT, false);
	}

	/** Native code's part: three rows, a ListView whose first row is a header, a fixed size (as
	 * the window lays it out too, so its size never changes and its rows are kept). */
	private void show() {
		for (String[] row : new String[][] {{"b", "2"}, {"a", "1"}, {"c", "3"}})
			adapter.add(new ArrayList<>(Arrays.asList(row)));
		list = new ListView(activity);
		list.addHeaderView(new TextView(activity));
		activity.setContentView(list, new ViewGroup.LayoutParams(480, 800));
		list.setAdapter(adapter);
		layout();
	}

	/**
	 * Lays out by hand as well as idling, so rows rebuilt after a data change are in place before
	 * children are read.
	 */
	private void layout() {
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The views of one type in list row {@code row} (0 = first item, below the header). */
	private <T extends View> List<T> views(int row, Class<T> type) {
		List<T> found = new ArrayList<>();
		// getChildAt counts the header as child 0, hence row + 1.
		collect(list.getChildAt(row + 1), type, found);
		return found;
	}

	/**
	 * Depth first, parent before children, so found views come in the row's tree order.
	 */
	private static <T extends View> void collect(View v, Class<T> type, List<T> found) {
		if (type.isInstance(v))
			found.add(type.cast(v));
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collect(((ViewGroup) v).getChildAt(i), type, found);
	}

	private String texts(int row) {
		StringBuilder s = new StringBuilder();
		for (TextView t : views(row, TextView.class))
			s.append(t.getText());
		return s.toString();
	}

	private static void touch(View v, int action) {
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
	}

	@Test
	public void threeRowsOfTwoColumnsShowTheirTexts() {
		show();

		// The header plus three rows.
		assertEquals(4, list.getChildCount());
		// Rows show in insertion order until a sort.
		assertEquals("b2", texts(0));
		assertEquals("a1", texts(1));
		assertEquals("c3", texts(2));
	}

	@Test
	public void headerClickSortsAndASecondClickReverses() {
		show();
		TextView header = new TextView(activity);
		header.setOnClickListener(new LJHeaderOnClickListener(adapter, 0));

		// The first click sorts column 0 ascending; layout() refreshes the rows before they are
		// read.
		header.performClick();
		layout();
		assertEquals("a1b2c3", texts(0) + texts(1) + texts(2));
		header.performClick();
		layout();
		assertEquals("c3b2a1", texts(0) + texts(1) + texts(2));
	}

	/** Native code's own calls on rows with images, one of them without a second value. */
	@Test
	public void cellTextSearchAndSortWithRowImagesAndAShortRow() {
		adapter.setStyleSubImages();
		// This row has only the value d, so its second column is empty and texts(0) gives just d.
		adapter.addTextWithImage("d", R.drawable.arrow_up, 0);
		show();

		// Row 1 is b2 here, since the image row d was added first; its value becomes 9.
		adapter.setColumnString(1, 1, "9");
		assertEquals("b9", texts(1));
		// Rows run d, b, a, c, so a is at 2; a string in no row gives -1.
		assertEquals(2, adapter.findString("a", -1));
		assertEquals(-1, adapter.findString("x", -1));
		// Ascending on column 1 orders the strings empty, 1, 3, 9, which puts the short row d
		// first.
		adapter.sortColumn(1, true);
		layout();
		assertEquals("da1c3b9", texts(0) + texts(1) + texts(2) + texts(3));
	}

	@Test
	public void rowClickSelectsAndChecksAndACheckBoxTapChecks() {
		adapter.setStyleCheck(true);
		adapter.setSelectChangeCommand(5);
		adapter.setCheckChangedCommand(6);
		show();
		list.setOnItemClickListener(new LJNativeListViewOnItemClickListener(11, 12, adapter));

		// ListView position 2 is item 1 once the header is counted; the click selects and checks
		// it, logging select command 5 and check command 6 with index 1 before the item click
		// listener's own call.
		list.performItemClick(list.getChildAt(2), 2, 0);
		layout();
		// Tapping item 2's check box logs check command 6 for index 2.
		views(2, CheckBox.class).get(0).performClick();

		assertEquals("native-activity: LJListAdapter.nativeOnSelectChanged(7, 5, 1)\n"
				+ "native-activity: LJListAdapter.nativeOnCheckedChanged(7, 6, 1)\n"
				+ "native-activity: LJNativeListViewOnItemClickListener.nativeListViewOnItemClick(11, 12, 1)\n"
				+ "native-activity: LJListAdapter.nativeOnCheckedChanged(7, 6, 2)\n", NativeCalls.read());
		layout();
		// The selected row gets a bitmap background, the other none; both rows end up checked.
		assertTrue(list.getChildAt(2).getBackground() instanceof BitmapDrawable);
		assertNull(list.getChildAt(1).getBackground());
		assertTrue(views(1, CheckBox.class).get(0).isChecked());
		assertTrue(views(2, CheckBox.class).get(0).isChecked());
	}

	/** A selection by keys, past the header row. */
	@Test
	public void rowSelectionSelectsTheItemAndReachesNativeCode() {
		adapter.setSelectChangeCommand(5);
		show();
		list.setOnItemSelectedListener(new LJNativeListViewOnItemSelectedListener(11, 13));

		// Position 2 is item 1: the adapter's current selection becomes 1, and the adapter and the
		// listener both log it.
		list.setSelection(2);
		layout();

		assertEquals("native-activity: LJListAdapter.nativeOnSelectChanged(7, 5, 1)\n"
				+ "native-activity: LJNativeListViewOnItemSelectedListener.nativeListViewOnItemSelected(LinearLayout, 11, 13)\n", NativeCalls.read());
		assertEquals(1, adapter.getCurSelected());
	}

	@Test
	public void buttonTapReachesNativeCodeWithItsRow() {
		// The button's command 9 is logged through the check-changed call with the row index 2.
		adapter.insertRightButton(R.drawable.arrow_down, 9, false);
		show();

		Button button = views(2, Button.class).get(0);
		touch(button, MotionEvent.ACTION_DOWN);
		touch(button, MotionEvent.ACTION_UP);

		assertEquals("native-activity: LJListAdapter.nativeOnCheckedChanged(7, 9, 2)\n", NativeCalls.read());
	}

	@Test
	public void editedCellReportsItsNewTextOnLosingFocus() {
		// setExtColumn(1, 4) gives column 1 EditText cells, as views() finds.
		adapter.setExtColumn(1, 4);
		show();

		EditText cell = views(1, EditText.class).get(0);
		assertTrue(cell.requestFocus());
		cell.setText("9");
		// Losing focus, not typing, sends the text: the log holds 7, 8, control 3, row and column
		// 1 and the text 9, and the cell string is updated.
		cell.clearFocus();

		assertEquals("native-activity: LJListAdapter.nativeOnEditTextLostFocus(7, 8, 3, 1, 1, 9)\n", NativeCalls.read());
		assertEquals("9", adapter.getColumnString(1, 1));
	}

	/** Native code answers a touch by filling the drop-down and selecting the cell's value. */
	private void fillOnTouch(View cell, String selected) {
		touch(cell, MotionEvent.ACTION_DOWN);
		adapter.LVClearDropDown();
		for (String item : new String[] {"1", "2", "3"})
			adapter.LVDropDownAddString(item);
		adapter.LVSetSelection(selected);
		layout();
	}

	@Test
	public void dropDownPicksReachNativeCodeEvenBackToTheFirstValue() {
		// setExtColumn(1, 2) with the nch_spinner drop-down style gives column 1 Spinner cells.
		adapter.setExtColumn(1, 2);
		adapter.SetCBDropDownStyle(R.layout.nch_spinner);
		show();
		Spinner spinner = views(1, Spinner.class).get(0);

		// The touch logs nativeOnDropDownClicked; the list is then filled with 1, 2, 3 and 1
		// selected.
		fillOnTouch(spinner, "1");
		// Picking position 2 logs index 2 and text 3 and stores 3 in the cell.
		spinner.setSelection(2);
		layout();
		assertEquals("3", adapter.getColumnString(1, 1));
		// Back to position 0, the starting value; this pick must be logged too, with index 0 and
		// text 1.
		spinner.setSelection(0);
		layout();

		assertEquals("native-activity: LJListAdapter.nativeOnDropDownClicked(7, 8, 3, 1, 1)\n"
				+ "native-activity: LJListAdapter.nativeOnDropDownItemClicked(7, 8, 3, 1, 1, 2, 3)\n"
				+ "native-activity: LJListAdapter.nativeOnDropDownItemClicked(7, 8, 3, 1, 1, 0, 1)\n", NativeCalls.read());
		assertEquals("1", ((TextView) spinner.getSelectedView()).getText().toString());
	}

	@Test
	public void comboCellShowsTheSelectionAndReportsAPick() {
		// setExtColumn(1, 3) with the combobox layout gives LJComboBox cells.
		adapter.setExtColumn(1, 3);
		adapter.SetCBRes(R.layout.combobox);
		adapter.SetCBDropDownStyle(R.layout.nch_spinner);
		show();
		LJComboBox combo = views(1, LJComboBox.class).get(0);

		fillOnTouch(combo, "3");
		assertEquals("3", combo.getText().toString());
		// Picking position 1 logs index 1 and text 2, and both the combo and the cell then show 2.
		combo.onItemClick(null, null, 1, 1);

		assertEquals("native-activity: LJListAdapter.nativeOnDropDownClicked(7, 8, 3, 1, 1)\n"
				+ "native-activity: LJListAdapter.nativeOnDropDownItemClicked(7, 8, 3, 1, 1, 1, 2)\n", NativeCalls.read());
		assertEquals("2", combo.getText().toString());
		assertEquals("2", adapter.getColumnString(1, 1));
	}
}
