/*
 * Drives DlgSimpl's requests end to end. Each test starts the blocking call on a worker thread
 * with Driver.ask, then waits with dialog() until the matching dialog is showing and the worker
 * sits in its modal loop. It acts on the dialog's widgets on the event thread through press, type,
 * choose and slide, then reads the returned value with result, which waits at most ten seconds.
 * Every test gets a new shown owner Frame with the first-run flag already cleared, and that frame
 * is disposed afterwards.
 */
package Tde.Dialogs;

import static Tde.Dialogs.Driver.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Font;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.concurrent.FutureTask;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/** Each job of DlgSimpl as a caller uses it, behind the credits check. */
@Timeout(60)
class DialogsTest {
	/**
	 * Rebuilt before each test, so no test sees another test's frame or dialog state.
	 */
	Driver d;

	@BeforeEach
	void open() throws Exception { d = new Driver(); }
	@AfterEach
	void close() { d.frame.dispose(); }

	/**
	 * Month is zero-based as in GregorianCalendar, so date(2020, 0, 15, 8, 30) is 15 January 2020
	 * at 08:30 in the default time zone.
	 */
	static Date date(int year, int month, int day, int hour, int minute) {
		return new GregorianCalendar(year, month, day, hour, minute).getTime();
	}
	/**
	 * Reads one Calendar field in the default time zone, the same zone date() builds in, so hours
	 * and days compare without an offset.
	 */
	static int field(Date date, int field) {
		Calendar c = new GregorianCalendar();
		c.setTime(date);
		return c.get(field);
	}

	@Test
	void dsplMsgWaitsForOK() throws Exception {
		FutureTask<String> task = d.ask(() -> { d.dlg.dsplMsg("Note", "Saved", null); return "closed"; });
		YesNoInput msg = dialog(YesNoInput.class);
		assertEquals("Saved", msg.lblMsg.getText());
		// A message reuses the yes/no dialog with its Yes button hidden, so the test closes it
		// with Cancel.
		assertFalse(msg.btnYes.isVisible());
		// The pause gives a dsplMsg that did not block time to return; a task still running
		// afterwards shows the call waits for the dialog.
		Thread.sleep(200);
		assertFalse(task.isDone());
		press(msg.btnCancel);
		assertEquals("closed", d.result(task));
	}

	@Test
	void askforBooleanAnswersYesOrNo() throws Exception {
		FutureTask<Boolean> yes = d.ask(() -> d.dlg.askforBoolean(true, "Save", "Save it?", null));
		press(dialog(YesNoInput.class).btnYes);
		assertEquals(Boolean.TRUE, d.result(yes));
		FutureTask<Boolean> no = d.ask(() -> d.dlg.askforBoolean(true, "Save", "Save it?", null));
		press(dialog(YesNoInput.class).btnNo);
		assertEquals(Boolean.FALSE, d.result(no));
	}

	@Test
	void askforStringReturnsTheText() throws Exception {
		FutureTask<String> task = d.ask(() -> d.dlg.askforString("old", "Name", "Your name"));
		OneLineInput input = dialog(OneLineInput.class);
		// The first argument shows up in the field as its starting text.
		assertEquals("old", input.txtIn1.getText());
		type(input.txtIn1, "hello");
		press(input.btnOK);
		assertEquals("hello", d.result(task));
	}

	@Test
	void askforStringWithLengthsStaysOpenUntilTheTextFits() throws Exception {
		// With limits 2 and 5 as used here, a 1-character text is refused as too short, a
		// 6-character text as too long, and 3 characters are accepted.
		FutureTask<String> task = d.ask(() -> d.dlg.askforString("", "Code", "2 to 5", 2, 5));
		OneLineInput input = dialog(OneLineInput.class);
		type(input.txtIn1, "a");
		press(input.btnOK);
		assertEquals("Text too SHORT", input.lblErr.getText());
		type(input.txtIn1, "abcdef");
		press(input.btnOK);
		assertEquals("Text too LONG", input.lblErr.getText());
		// A refused entry leaves the dialog up with its error label, so the same input object is
		// typed into again.
		assertTrue(input.isShowing());
		type(input.txtIn1, "abc");
		press(input.btnOK);
		assertEquals("abc", d.result(task));
	}

	@Test
	void askforLongReturnsTheNumber() throws Exception {
		FutureTask<Long> task = d.ask(() -> d.dlg.askforLong(5, "Count", "How many"));
		OneLineInput input = dialog(OneLineInput.class);
		assertEquals("5", input.txtIn1.getText());
		type(input.txtIn1, "42");
		press(input.btnOK);
		assertEquals(Long.valueOf(42), d.result(task));
	}

	@Test
	void askforLongWithLimitsStaysOpenOnEachError() throws Exception {
		// With BOTH, both limits are checked: x fails to parse, 0 is below 1 and 11 is above 10.
		FutureTask<Long> task = d.ask(() -> d.dlg.askforLong(5, "Count", "1 to 10", 1, 10, DlgSimpl.BOTH));
		OneLineInput input = dialog(OneLineInput.class);
		String[][] errors = { { "x", "Invalid entry" }, { "0", "Value too LOW" }, { "11", "Value too HIGH" } };
		for (String[] error : errors) {
			type(input.txtIn1, error[0]);
			press(input.btnOK);
			assertEquals(error[1], input.lblErr.getText());
			assertTrue(input.isShowing());
		}
		// 10 equals the upper limit and is accepted, so the limit is inclusive.
		type(input.txtIn1, "10");
		press(input.btnOK);
		assertEquals(Long.valueOf(10), d.result(task));
	}

	@Test
	void askforDoubleReturnsTheNumberWithinItsLimits() throws Exception {
		FutureTask<Double> plain = d.ask(() -> d.dlg.askforDouble(0.5, "Ratio", "A number"));
		OneLineInput input = dialog(OneLineInput.class);
		type(input.txtIn1, "2.25");
		press(input.btnOK);
		assertEquals(Double.valueOf(2.25), d.result(plain));

		// With MAX only the upper limit is enforced: 1.5 is refused as above 1, but -3 passes
		// although it is below the lower limit 0.
		FutureTask<Double> limited = d.ask(() -> d.dlg.askforDouble(0.5, "Ratio", "At most 1", 0, 1, DlgSimpl.MAX));
		input = dialog(OneLineInput.class);
		type(input.txtIn1, "1.5");
		press(input.btnOK);
		assertEquals("Value too HIGH", input.lblErr.getText());
		type(input.txtIn1, "-3");
		press(input.btnOK);
		assertEquals(Double.valueOf(-3), d.result(limited));
	}

	@Test
	void askforTimeTakesTheSliderAndTheFields() throws Exception {
		FutureTask<Date> task = d.ask(() -> d.dlg.askforTime(date(2020, 0, 15, 8, 30), "Alarm", "When"));
		TimeInput input = dialog(TimeInput.class);
		assertEquals("8", input.txtHr.getText());
		assertEquals("30", input.txtMin.getText());
		// The slider counts minutes of the day, so 14 * 60 + 5 = 845 is 14:05, and moving it
		// rewrites both the hour and the minute field.
		slide(input.scrHrMin, 14 * 60 + 5);
		assertEquals("14", input.txtHr.getText());
		assertEquals("5", input.txtMin.getText());
		type(input.txtSec, "7");
		press(input.btnOK);
		Date time = d.result(task);
		assertEquals(14, field(time, Calendar.HOUR_OF_DAY));
		assertEquals(5, field(time, Calendar.MINUTE));
		assertEquals(7, field(time, Calendar.SECOND));
		// The date part of the starting value, the 15th, is kept; only the time fields change.
		assertEquals(15, field(time, Calendar.DATE));
	}

	@Test
	void askforDateTakesYearMonthAndDay() throws Exception {
		FutureTask<Date> task = d.ask(() -> d.dlg.askforDate(date(2020, 0, 15, 0, 0), "Birthday", "Which day"));
		DateInput input = dialog(DateInput.class);
		// Index 5 is June in the zero-based month list; the error label previews the chosen date,
		// so the check formats 15 June 2020 as yyyy MMM dd in the default locale.
		choose(input.chMonth, 5);
		assertTrue(input.lblErr.getText().startsWith(
			new java.text.SimpleDateFormat("yyyy MMM dd").format(date(2020, 5, 15, 0, 0))), input.lblErr.getText());
		type(input.txtYear, "2021");
		// Year and day are typed after the month is picked, and the returned date combines all
		// three: 20 June 2021.
		type(input.txtDay, "20");
		press(input.btnOK);
		Date date = d.result(task);
		assertEquals(2021, field(date, Calendar.YEAR));
		assertEquals(5, field(date, Calendar.MONTH));
		assertEquals(20, field(date, Calendar.DATE));
	}

	@Test
	void askforDateWithACalendarPicksTheClickedDay() throws Exception {
		FutureTask<Date> task = d.ask(() -> d.dlg.askforDate(date(2020, 0, 15, 0, 0), "Meeting", "Which day", 0));
		CalendarInput input = dialog(CalendarInput.class);
		// 1 January 2020 is a Wednesday, the fourth cell
		assertEquals("1", input.btn[3].getLabel());
		// Cell 3 holds day 1, so cell 3 + 19 holds day 20 of the same month.
		press(input.btn[3 + 19]);
		press(input.btnOK);
		Date date = d.result(task);
		assertEquals(20, field(date, Calendar.DATE));
		assertEquals(0, field(date, Calendar.MONTH));
	}

	@Test
	void askforColorMixesTheSliders() throws Exception {
		FutureTask<Color> task = d.ask(() -> d.dlg.askforColor(new Color(1, 2, 3), "Paint", "Mix"));
		ColorInput input = dialog(ColorInput.class);
		// Each slide also updates its text field; green is never moved, so the result keeps the
		// starting 2.
		slide(input.scrR, 200);
		slide(input.scrB, 50);
		assertEquals("200", input.txtR.getText());
		press(input.btnOK);
		assertEquals(new Color(200, 2, 50), d.result(task));
	}

	@Test
	void askforFontTakesFamilyStyleAndSize() throws Exception {
		FutureTask<Font> task = d.ask(() -> d.dlg.askforFont(new Font("Serif", Font.PLAIN, 12), "Text", "Font"));
		FontInput input = dialog(FontInput.class);
		// Taking the last family in the list avoids naming a font that may be missing; the
		// returned name is compared with that same item.
		int family = input.chType.getItemCount() - 1;
		choose(input.chType, family);
		// Style index 1 maps to Font.BOLD, as the style assertion below checks.
		choose(input.chStyle, 1);
		type(input.txtSize, "20");
		press(input.btnOK);
		Font font = d.result(task);
		assertEquals(input.chType.getItem(family), font.getName());
		assertEquals(Font.BOLD, font.getStyle());
		assertEquals(20, font.getSize());
	}

	@Test
	void askforChoiceReturnsTheChosenIndex() throws Exception {
		FutureTask<Integer> task = d.ask(() -> d.dlg.askforChoice(0, new String[] { "a", "b", "c" }, "Pick", "One"));
		ChoiceInput input = dialog(ChoiceInput.class);
		// The label first shows the default index, then the index just picked.
		assertEquals("Default Item # = 0", input.lblSelectd.getText());
		choose(input.choice1, 2);
		assertEquals("Item # = 2", input.lblSelectd.getText());
		press(input.btnOK);
		assertEquals(Integer.valueOf(2), d.result(task));
	}

	@Test
	void askforChoicesMovesEachItemBothWays() throws Exception {
		// { 1 } starts with the second item, "two", already selected.
		FutureTask<int[]> task = d.ask(() -> d.dlg.askforChoices(new int[] { 1 }, new String[] { "one", "two", "three" }, "Pick", "Some"));
		ChoiceInput input = dialog(ChoiceInput.class);
		assertEquals("1 items selected", input.lblSelectd.getText());
		// choice1 adds an item and choice2 removes one, moving the count from 1 to 2 and back to
		// 1; the final assertion shows that "one" was added and "two" removed.
		choose(input.choice1, 1);
		assertEquals("2 items selected", input.lblSelectd.getText());
		choose(input.choice2, 1);
		assertEquals("1 items selected", input.lblSelectd.getText());
		press(input.btnOK);
		assertArrayEquals(new int[] { 0 }, d.result(task), "one chosen, two removed");
	}
}
