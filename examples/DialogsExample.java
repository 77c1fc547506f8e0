/*
 * Walks through DlgSimpl's requests in a fixed order over one shown Frame and prints each answer.
 * Each call waits until its dialog is closed, so every dialog opens only after the one before it.
 */
import Tde.Dialogs.DlgSimpl;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.util.Date;

/**
 * Opens each dialog of Tde.Dialogs over a Frame in turn and prints what it returns.
 * The credits check ends the program at the first askfor... call.
 */
public class DialogsExample {
	public static void main(String[] args) {
		Frame frame = new Frame("Tde.Dialogs example");
		frame.setSize(400, 300);
		frame.setVisible(true);
		DlgSimpl dlg = new DlgSimpl(frame);
		dlg.dsplMsg("Message", "Each dialog follows in turn", null);
		System.out.println("Boolean: " + dlg.askforBoolean(true, "Boolean", "Yes or No?", null));
		System.out.println("String: " + dlg.askforString("text", "String", "Any text"));
		System.out.println("String 2-8: " + dlg.askforString("text", "String", "2 to 8 characters", 2, 8));
		System.out.println("Long: " + dlg.askforLong(5, "Long", "A whole number"));
		// BOTH enforces both the lower limit 1 and the upper limit 10.
		System.out.println("Long 1-10: " + dlg.askforLong(5, "Long", "1 to 10", 1, 10, DlgSimpl.BOTH));
		System.out.println("Double: " + dlg.askforDouble(0.5, "Double", "A number"));
		// With MIN only the lower limit 0 is checked, so the upper argument 0 does not cap the
		// value.
		System.out.println("Double min 0: " + dlg.askforDouble(0.5, "Double", "At least 0", 0, 0, DlgSimpl.MIN));
		System.out.println("Time: " + dlg.askforTime(new Date(), "Time", "Time of day"));
		System.out.println("Date: " + dlg.askforDate(new Date(), "Date", "Year, month, day"));
		// The extra 0 argument picks the calendar grid instead of separate year, month and day
		// fields.
		System.out.println("Calendar: " + dlg.askforDate(new Date(), "Calendar", "Pick a day", 0));
		System.out.println("Color: " + dlg.askforColor(Color.orange, "Color", "Mix a colour"));
		System.out.println("Font: " + dlg.askforFont(new Font("Serif", Font.PLAIN, 12), "Font", "Pick a font"));
		System.out.println("Choice: " + dlg.askforChoice(0, new String[] { "one", "two", "three" }, "Choice", "Pick one"));
		// The result holds the indexes of the chosen items; the print loop below prints none if it
		// is null.
		int[] chosen = dlg.askforChoices(new int[] { 1 }, new String[] { "one", "two", "three" }, "Choices", "Pick some");
		System.out.print("Choices:");
		for (int i = 0; chosen != null && i < chosen.length; i++) System.out.print(" " + chosen[i]);
		System.out.println();
		// An explicit exit is needed because the shown Frame keeps the AWT event thread, and so
		// the JVM, running.
		System.exit(0);
	}
}
