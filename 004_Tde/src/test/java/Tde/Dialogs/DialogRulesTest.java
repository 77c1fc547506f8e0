/*
 * Tests the rules behind DlgSimpl's askfor... dialogs. These cover the limit checks that return
 * bounds codes, the error codes for bad choice arguments, and null results on Cancel. They also
 * cover how the date, calendar, time, font and colour editors treat field edits. Each askfor call
 * is wrapped in a FutureTask through Driver, so the test can find the open dialog and act on its
 * fields and buttons before reading the result. A final test runs a small program in a child JVM
 * and checks that its first askfor call ends it.
 */
package Tde.Dialogs;

import static Tde.Dialogs.DialogsTest.date;
import static Tde.Dialogs.DialogsTest.field;
import static Tde.Dialogs.Driver.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/** The rules the dialog jobs rest on. */
@Timeout(60)
public class DialogRulesTest {
	/**
	 * A new Driver for each test; its frame is disposed after each one.
	 */
	Driver d;

	@BeforeEach
	void open() throws Exception { d = new Driver(); }
	@AfterEach
	void close() { d.frame.dispose(); }

	@Test
	void limitsGiveTheBoundsCodes() {
		// NONE only requires the text to parse, so -99 passes; MIN and MAX each check one bound
		// and BOTH checks both, all inclusively.
		assertEquals(DlgSimpl.ISOK, DlgSimpl.LongLimits(DlgSimpl.NONE, "-99", 1, 10));
		assertEquals(DlgSimpl.ISOK, DlgSimpl.LongLimits(DlgSimpl.MIN, "1", 1, 10));
		assertEquals(DlgSimpl.ISLOW, DlgSimpl.LongLimits(DlgSimpl.MIN, "0", 1, 10));
		assertEquals(DlgSimpl.ISOK, DlgSimpl.LongLimits(DlgSimpl.MAX, "10", 1, 10));
		assertEquals(DlgSimpl.ISHIGH, DlgSimpl.LongLimits(DlgSimpl.MAX, "11", 1, 10));
		assertEquals(DlgSimpl.ISLOW, DlgSimpl.LongLimits(DlgSimpl.BOTH, "0", 1, 10));
		assertEquals(DlgSimpl.ISHIGH, DlgSimpl.LongLimits(DlgSimpl.BOTH, "11", 1, 10));
		assertEquals(DlgSimpl.ISOK, DlgSimpl.LongLimits(DlgSimpl.BOTH, "5", 1, 10));
		// Text that does not parse as a long, or a mode outside the known constants, gives
		// ISINVALID.
		assertEquals(DlgSimpl.ISINVALID, DlgSimpl.LongLimits(DlgSimpl.NONE, "1.5", 1, 10));
		assertEquals(DlgSimpl.ISINVALID, DlgSimpl.LongLimits(7, "5", 1, 10));

		// Doubles follow the same rules; 0.5 against a minimum of 0.5 is OK, so the bounds are
		// inclusive here too.
		assertEquals(DlgSimpl.ISOK, DlgSimpl.DoubleLimits(DlgSimpl.MIN, "0.5", 0.5, 1));
		assertEquals(DlgSimpl.ISLOW, DlgSimpl.DoubleLimits(DlgSimpl.MIN, "0.49", 0.5, 1));
		assertEquals(DlgSimpl.ISHIGH, DlgSimpl.DoubleLimits(DlgSimpl.MAX, "1.01", 0.5, 1));
		assertEquals(DlgSimpl.ISLOW, DlgSimpl.DoubleLimits(DlgSimpl.BOTH, "0.1", 0.5, 1));
		assertEquals(DlgSimpl.ISHIGH, DlgSimpl.DoubleLimits(DlgSimpl.BOTH, "2", 0.5, 1));
		assertEquals(DlgSimpl.ISOK, DlgSimpl.DoubleLimits(DlgSimpl.BOTH, "1", 0.5, 1));
		assertEquals(DlgSimpl.ISINVALID, DlgSimpl.DoubleLimits(DlgSimpl.NONE, "x", 0.5, 1));
		assertEquals(DlgSimpl.ISINVALID, DlgSimpl.DoubleLimits(-1, "1", 0.5, 1));
	}

	@Test
	void choiceCallsReturnCodesForBadArguments() {
		String[] items = { "a", "b" };
		// The codes are -2 for a null list, -3 for an empty one, -4 for an index past the end, -5
		// for an index of -2 and -6 for a null item.
		assertEquals(-2, d.dlg.askforChoice(0, null, "t", "m"));
		assertEquals(-3, d.dlg.askforChoice(0, new String[0], "t", "m"));
		assertEquals(-4, d.dlg.askforChoice(2, items, "t", "m"));
		assertEquals(-5, d.dlg.askforChoice(-2, items, "t", "m"));
		assertEquals(-6, d.dlg.askforChoice(0, new String[] { "a", null }, "t", "m"));

		// askforChoices returns its code as a one-element array; here a null item gives -4, and an
		// index too high or negative gives -5.
		assertArrayEquals(new int[] { -2 }, d.dlg.askforChoices(new int[0], null, "t", "m"));
		assertArrayEquals(new int[] { -3 }, d.dlg.askforChoices(new int[0], new String[0], "t", "m"));
		assertArrayEquals(new int[] { -4 }, d.dlg.askforChoices(new int[0], new String[] { "a", null }, "t", "m"));
		assertArrayEquals(new int[] { -5 }, d.dlg.askforChoices(new int[] { 2 }, items, "t", "m"));
		assertArrayEquals(new int[] { -5 }, d.dlg.askforChoices(new int[] { -1 }, items, "t", "m"));
	}

	@Test
	void cancelReturnsNull() throws Exception {
		// Each dialog type returns null on Cancel, even after a valid value has been typed.
		FutureTask<Boolean> yesNo = d.ask(() -> d.dlg.askforBoolean(true, "t", "m", null));
		press(dialog(YesNoInput.class).btnCancel);
		assertNull(d.result(yesNo));
		FutureTask<Long> number = d.ask(() -> d.dlg.askforLong(3, "t", "m", 1, 5, DlgSimpl.BOTH));
		OneLineInput line = dialog(OneLineInput.class);
		type(line.txtIn1, "4");
		press(line.btnCancel);
		assertNull(d.result(number));
		FutureTask<Date> date = d.ask(() -> d.dlg.askforDate(new Date(), "t", "m", 0));
		press(dialog(CalendarInput.class).btnCancel);
		assertNull(d.result(date));
		FutureTask<Color> color = d.ask(() -> d.dlg.askforColor(Color.red, "t", "m"));
		press(dialog(ColorInput.class).btnCancel);
		assertNull(d.result(color));
	}

	@Test
	void theDayReachesEachOfTheTwelveMonthsLastDayAndFebruaryHas29InALeapYearOnly() throws Exception {
		// Starting from January 31 of a leap year, picking a month clamps the day to that month's
		// length: March keeps 31, April gives 30 and February gives 29.
		FutureTask<Date> task = d.ask(() -> d.dlg.askforDate(date(2024, 0, 31, 0, 0), "t", "m"));
		DateInput input = dialog(DateInput.class);
		assertEquals(12, input.chMonth.getItemCount());
		choose(input.chMonth, 2);
		assertEquals(31, field(input.newdate, Calendar.DATE));
		choose(input.chMonth, 3);
		assertEquals(30, field(input.newdate, Calendar.DATE));
		choose(input.chMonth, 1);
		assertTrue(input.btnOK.isEnabled());
		press(input.btnOK);
		Date date = d.result(task);
		assertEquals(1, field(date, Calendar.MONTH));
		assertEquals(29, field(date, Calendar.DATE));

		task = d.ask(() -> d.dlg.askforDate(date(2023, 1, 10, 0, 0), "t", "m"));
		input = dialog(DateInput.class);
		// In a non-leap year, typing 29 for a February day is rejected with an error, and OK is
		// disabled.
		type(input.txtDay, "29");
		assertEquals("Bad Day value", input.lblErr.getText());
		assertFalse(input.btnOK.isEnabled());
		press(input.btnCancel);
		assertNull(d.result(task));
	}

	@Test
	void calendarStepsMonthsAcrossTheYearEnd() throws Exception {
		FutureTask<Date> task = d.ask(() -> d.dlg.askforDate(date(2020, 11, 15, 0, 0), "t", "m", 0));
		CalendarInput input = dialog(CalendarInput.class);
		// According to these assertions, 599 shows the month after the starting one, across the
		// year end, and 612 shows the month twelve before it; the 15th is kept.
		slide(input.scrDate, 599);
		// 1 January 2021 is a Friday, the sixth cell
		assertEquals("1", input.btn[5].getLabel());
		assertEquals("31", input.btn[0].getLabel(), "days past the 35th cell wrap to the first row");
		slide(input.scrDate, 612);
		press(input.btnOK);
		Date date = d.result(task);
		assertEquals(2019, field(date, Calendar.YEAR));
		assertEquals(11, field(date, Calendar.MONTH));
		assertEquals(15, field(date, Calendar.DATE));

		// Going back a month and then forward into February clamps the 31st to 28.
		task = d.ask(() -> d.dlg.askforDate(date(2021, 0, 31, 0, 0), "t", "m", 0));
		input = dialog(CalendarInput.class);
		slide(input.scrDate, 601);
		slide(input.scrDate, 599);
		press(input.btnOK);
		date = d.result(task);
		assertEquals(2021, field(date, Calendar.YEAR));
		assertEquals(1, field(date, Calendar.MONTH));
		assertEquals(28, field(date, Calendar.DATE));
	}

	@Test
	void timeTakesTwelveHourValuesAsAmOrPm() throws Exception {
		FutureTask<Date> task = d.ask(() -> d.dlg.askforTime(date(2020, 0, 15, 8, 30), "t", "m"));
		TimeInput input = dialog(TimeInput.class);
		// Ticking PM adds twelve to a morning hour, so 8 becomes 20.
		check(input.chkPM);
		assertEquals(20, field(input.newdate, Calendar.HOUR_OF_DAY), "PM, the hour left as it is");
		// 12 is not accepted as an hour in either half of the day.
		type(input.txtHr, "12");
		assertEquals("Bad Hour value", input.lblErr.getText());
		type(input.txtHr, "3");
		assertEquals(15, field(input.newdate, Calendar.HOUR_OF_DAY));
		// Ticking AM takes the hour back to 3.
		check(input.chkAM);
		assertEquals(3, field(input.newdate, Calendar.HOUR_OF_DAY), "AM, the hour left as it is");
		type(input.txtHr, "11");
		press(input.btnOK);
		Date time = d.result(task);
		// OK keeps the minutes at 30.
		assertEquals(11, field(time, Calendar.HOUR_OF_DAY));
		assertEquals(30, field(time, Calendar.MINUTE));
	}

	@Test
	void fontStyleIsTheStylePickedAndBadSizesDisableOK() throws Exception {
		FutureTask<Font> task = d.ask(() -> d.dlg.askforFont(new Font("Serif", Font.BOLD, 12), "t", "m"));
		FontInput input = dialog(FontInput.class);
		assertEquals("Bold", input.chStyle.getSelectedItem());
		// Picking an item sets newfont's style to that item alone: index 0 gives plain, 2 italic
		// and 1 bold, and going back to 0 clears the bold rather than adding to it.
		int[] styles = { Font.PLAIN, Font.ITALIC, Font.BOLD, Font.PLAIN };
		int[] picks = { 0, 2, 1, 0 };
		for (int i = 0; i < picks.length; i++) {
			choose(input.chStyle, picks[i]);
			assertEquals(styles[i], input.newfont.getStyle(), input.chStyle.getSelectedItem());
		}
		// 0, 100 and text that is not a number are rejected, while 99 is accepted.
		String[] bad = { "0", "100", "x" };
		for (String size : bad) {
			type(input.txtSize, size);
			assertEquals("Bad Point Size", input.lblErr.getText());
			assertFalse(input.btnOK.isEnabled());
		}
		type(input.txtSize, "99");
		assertTrue(input.btnOK.isEnabled());
		press(input.btnOK);
		Font font = d.result(task);
		assertEquals(Font.PLAIN, font.getStyle());
		assertEquals(99, font.getSize());
	}

	@Test
	void colorsGoByNameAndAMixedColourCanBeNamed() throws Exception {
		FutureTask<Color> task = d.ask(() -> d.dlg.askforColor(Color.black, "t", "m"));
		ColorInput input = dialog(ColorInput.class);
		// A named colour fills its R field and scroller, and Add stays disabled because the colour
		// already has a name.
		choose(input.chColor, 6);
		assertEquals(Color.red, input.newcolor);
		assertEquals("255", input.txtR.getText());
		assertEquals(255, input.scrR.getValue());
		assertFalse(input.btnAdd.isEnabled());

		// Changing green leaves a colour with no name, which enables Add and makes the name field
		// editable.
		slide(input.scrG, 100);
		assertEquals("no name", input.chColor.getSelectedItem());
		assertTrue(input.btnAdd.isEnabled());
		assertTrue(input.txtDefault.isEditable());
		type(input.txtDefault, "rose");
		press(input.btnAdd);
		// The new name is appended at index 14, and the label's count of remaining names is
		// updated.
		assertEquals("rose", input.chColor.getItem(14));
		assertEquals("9 availables names", input.lblErr.getText());
		// Another unnamed mix with a name already in the list adds nothing, so the list stays at
		// 15.
		slide(input.scrB, 9);
		type(input.txtDefault, "blue");
		press(input.btnAdd);
		assertEquals(15, input.chColor.getItemCount(), "a name already there is not added");
		choose(input.chColor, 1);
		assertEquals(Color.white, input.newcolor);
		// Choosing the added name brings back its colour, (255, 100, 0).
		choose(input.chColor, 14);
		press(input.btnOK);
		assertEquals(new Color(255, 100, 0), d.result(task));
	}

	/** A caller that would print after its first askfor... call. */
	public static class Caller {
		/**
		 * Prints before and after its first askfor call and then exits with 3; the test below
		 * needs exit value 0 and no "after" line, so the call itself must end the JVM.
		 */
		public static void main(String[] args) {
			Frame frame = new Frame();
			frame.setVisible(true);
			System.out.println("before the call");
			new DlgSimpl(frame).askforLong(1, "t", "m");
			System.out.println("after the call");
			System.exit(3);
		}
	}

	/** Runs main in a child JVM on this class path; it must end with exit value 0. Returns its output. */
	public static String runToEnd(Class main) throws Exception {
		// The java launcher of the running JVM, given this JVM's class path so the child finds the
		// same classes.
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		// Error output is merged so that everything the child prints appears in one stream.
		Process child = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), main.getName())
			.redirectErrorStream(true).start();
		assertTrue(child.waitFor(40, TimeUnit.SECONDS));
		StringBuilder out = new StringBuilder();
		BufferedReader reader = new BufferedReader(new InputStreamReader(child.getInputStream()));
		for (String line; (line = reader.readLine()) != null; ) out.append(line).append('\n');
		// The captured output is the failure message, which shows what the child printed.
		assertEquals(0, child.exitValue(), out.toString());
		return out.toString();
	}

	@Test
	void creditsCheckEndsTheCallersProgramAtTheFirstAskfor() throws Exception {
		String out = runToEnd(Caller.class);
		assertTrue(out.contains("before the call"), out);
		assertFalse(out.contains("after the call"), out);
	}
}
