/*
 * Pins down the arithmetic and input rules of the recorders. It covers TraceArray's ring indexing
 * and which point and trace counts GrRecorder accepts or refuses. It also checks the step and
 * value to pixel mapping on each needle side, grid wrapping, cursor hit rectangles, click and drag
 * selection, and which enable flags produce which action commands. Recorders come from
 * RecordersTest.ready at 200 x 100 pixels with 100 points; those that take mouse events sit in a
 * Frame that close disposes. The last test runs Caller as a separate program, which leaves the
 * first-run flag set, and checks that it stops early.
 */
package Tde.GrRecorder;

import static Tde.GrRecorder.RecordersTest.*;
import static org.junit.jupiter.api.Assertions.*;

import Tde.Dialogs.DialogRulesTest;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.Vector;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/** The rules the recorders rest on. */
@Timeout(60)
class RecorderRulesTest {
	/**
	 * Used for its ready, paint and close helpers and for the one frame it tracks.
	 */
	RecordersTest recorders = new RecordersTest();

	@AfterEach
	void close() { recorders.close(); }

	@Test
	void traceArrayWrapsShiftsBothWaysAndIgnoresIndexesOutOfRange() {
		TraceArray trace = new TraceArray(4);
		// Five values into four slots overwrite the first; index 0 reads the newest, so the order
		// left is 5, 4, 3, 2.
		for (int i = 1; i <= 5; i++) trace.setVal(i);
		assertEquals(5, trace.ValAt(0), "the newest value");
		assertEquals(2, trace.ValAt(3), "the oldest value left after the wrap");
		// Shifting rotates the view: from 5, 4, 3, 2, shift(1) brings 2 to index 0 and gives 2, 5,
		// 4, 3, and shift(-2) then brings 4 to the front.
		trace.shift(1);
		assertEquals(2, trace.ValAt(0));
		trace.shift(-2);
		assertEquals(4, trace.ValAt(0));
		trace.shift(4);
		trace.shift(-4);
		assertEquals(4, trace.ValAt(0), "shifts of a whole length or more do nothing");
		trace.setValAt(2, 9);
		assertEquals(9, trace.ValAt(2));
		trace.setValAt(4, 7);
		trace.setValAt(-1, 7);
		// Writes outside 0..3 are dropped and reads there return 0; the loop confirms that no slot
		// took the 7.
		assertEquals(0, trace.ValAt(4));
		assertEquals(0, trace.ValAt(-1));
		for (int i = 0; i < 4; i++) assertNotEquals(7, trace.ValAt(i));
		// A requested length of 0 still yields a 2-element array.
		assertEquals(2, new TraceArray(0).trace.length);
	}

	@Test
	void stepPushesEveryTracesValueAndClearTrZeroesOneTrace() throws Exception {
		GrRecorder recorder = recorders.ready(new GrRecorder(), false);
		recorder.setNbTraces(2);
		recorder.setTrVal(0, 0.5);
		recorder.setTrVal(1, 0.7);
		recorder.Step();
		assertEquals(0.5, recorder.getTrValAt(0, 0));
		assertEquals(0.7, recorder.getTrValAt(1, 0));
		// Trace 1 is expected to read 0.7 at all 100 indexes after clearTr(0), so clearing one
		// trace leaves the others untouched.
		recorder.clearTr(0);
		for (int i = 0; i < 100; i++) {
			assertEquals(0, recorder.getTrValAt(0, i));
			assertEquals(0.7, recorder.getTrValAt(1, i));
		}
	}

	@Test
	void pointAndTraceCountsRebuildTheTracesAndBadCountsAreRefused() throws Exception {
		GrRecorder recorder = recorders.ready(new GrRecorder(), false);
		recorder.setTrVal(0, 0.5);
		recorder.Step();
		// A count of 1 is refused, so the count stays 100 and the stored 0.5 survives; an accepted
		// count of 10 rebuilds the traces at that length and drops the old values.
		recorder.setNbPoints(1);
		assertEquals(100, recorder.getNbPoints());
		assertEquals(0.5, recorder.getTrValAt(0, 0));
		recorder.setNbPoints(10);
		assertEquals(10, recorder.getTrace(0).trace.length);
		assertEquals(0, recorder.getTrValAt(0, 0));
		recorder.setNbTraces(3);
		assertEquals(3, recorder.getNbTraces());
		assertEquals(10, recorder.getTrace(2).trace.length);
		// A negative trace count is ignored; index 3 is past the last of three traces, so its
		// write is dropped and its read gives 0.
		recorder.setNbTraces(-1);
		assertEquals(3, recorder.getNbTraces());
		recorder.setTrVal(3, 0.9);
		assertEquals(0, recorder.getTrValAt(3, 0));
		recorder.setNbTraces(0);
		assertEquals(2, recorder.getTrace(0).trace.length, "an empty recorder hands out a dummy trace");
		// Painting with no traces must not throw.
		paint(recorder);
		// A first argument of 0 or a second argument of 1 each leave a newly constructed recorder
		// with no traces.
		assertEquals(0, new GrRecorder(0, 10).getNbTraces());
		assertEquals(0, new GrRecorder(2, 1).getNbTraces());
	}

	@Test
	void eachNeedleSideConvertsPositionsStepsAndValues() throws Exception {
		GrRecorder recorder = recorders.ready(new GrRecorder(), false);
		// 200 x 100 pixels, 100 points
		int[][] positions = { { 150, 70 }, { 50, 70 }, { 60, 25 }, { 60, 75 } };
		// A worked case for step 25 and value 0.3. With time along x, 100 points over 200 pixels
		// are 2 px per step, so the step lands 50 px from the needle edge, at x = 150 or 50, and
		// 0.3 of the 100-pixel height is y = 70. With time along y it is 1 px per step, giving y =
		// 25 or 75, and 0.3 of the width is x = 60.
		for (int side = 0; side < 4; side++) {
			recorder.setNeedleSide(side);
			assertEquals(new Point(positions[side][0], positions[side][1]), recorder.convertPos(25, 0.3), "side " + side);
			assertEquals(25, recorder.convertStepRange(recorder.convertPos(25, 0.3)), "side " + side);
			// Converting back must give the step exactly and the value to within 0.011, a little
			// over one pixel of the 100-pixel span.
			assertEquals(0.3, recorder.convertValRange(recorder.convertPos(25, 0.3)), 0.011, "side " + side);
		}
		// An index outside the four sides falls back to the right side.
		recorder.setNeedleSide(7);
		assertEquals(GrRecorder.GrRecorder_sideRIGHT, recorder.getNeedleSide());
	}

	@Test
	void moveGridWrapsFractionsIntoOneDivision() throws Exception {
		GridGrRecorder recorder = recorders.ready(new GridGrRecorder(), false);
		// 4 by 2 divisions put vertical lines every 50 px and horizontal ones every 50 px; half a
		// division is 25 px, so a vertical line moves from 150 to 175.
		recorder.setGrid(4, 2);
		double[] halves = { 0.5, 1.5, -0.5, -1.5 };
		// Every move is expected to leave the line at 175. That holds only if each call sets the
		// offset, wrapped into one division, instead of adding to the last one; 1.5, -0.5 and -1.5
		// all reduce to half a division.
		for (double move : halves) {
			recorder.moveGrid(move, 0);
			assertEquals(Color.green, at(paint(recorder), 175, 20, Color.green), "moved " + move);
			assertNotEquals(Color.green, at(paint(recorder), 150, 20, Color.green), "moved " + move);
		}
		// A vertical move of -0.5 is expected to bring a horizontal line to y = 75.
		recorder.moveGrid(0, -0.5);
		assertEquals(Color.green, at(paint(recorder), 10, 75, Color.green));
	}

	@Test
	void cursorsArePlacedPerNeedleSide() throws Exception {
		CursorGrRecorder recorder = recorders.ready(new CursorGrRecorder(), false);
		recorder.setTimeCursor(25);
		recorder.setValCursor(0.3);
		// Each rectangle is the cursor line widened by 2 px on every side: the time cursor for
		// step 25 lies at x = 150 or 50, or at y = 25 or 75, and the value cursor for 0.3 lies at
		// y = 70 or x = 60.
		Rectangle[][] targets = {
			{ new Rectangle(148, -2, 4, 104), new Rectangle(-2, 68, 204, 4) },
			{ new Rectangle(48, -2, 4, 104), new Rectangle(-2, 68, 204, 4) },
			{ new Rectangle(-2, 23, 204, 4), new Rectangle(58, -2, 4, 104) },
			{ new Rectangle(-2, 73, 204, 4), new Rectangle(58, -2, 4, 104) } };
		for (int side = 0; side < 4; side++) {
			recorder.setNeedleSide(side);
			paint(recorder);
			assertEquals(targets[side][0], recorder.getTimeCursorTarget(), "time cursor, side " + side);
			assertEquals(targets[side][1], recorder.getValCursorTarget(), "value cursor, side " + side);
		}
	}

	/**
	 * Places the cursors at step 25 (x = 150) and value 0.25 (y = 75) and the message at 10, 10,
	 * in a Frame so that mouse events reach the recorder.
	 */
	EventGrRecorder selectable() throws Exception {
		EventGrRecorder recorder = recorders.ready(new EventGrRecorder(), true);
		recorder.setSelectable(true);
		recorder.setTimeCursor(25);
		recorder.setValCursor(0.25);
		recorder.setMsg("msg");
		recorder.moveMsg(new Point(10, 10));
		return recorder;
	}

	@Test
	void aClickSelectsTheTimeCursorFirstThenTheValueCursorThenTheMessageAndAMissClears() throws Exception {
		EventGrRecorder recorder = selectable();
		// The point 150, 75 lies on both cursors and picks the time cursor; 50, 75 lies only on
		// the value cursor; 15, 15 is inside the message box; and 100, 30 hits nothing, which
		// clears the selection to 0.
		int[][] clicks = { { 150, 75, 1 }, { 50, 75, 2 }, { 15, 15, 3 }, { 100, 30, 0 } };
		for (int[] click : clicks) {
			mouse(recorder, MouseEvent.MOUSE_CLICKED, click[0], click[1]);
			assertEquals(click[2], recorder.getSelected());
		}
		// With selection off, even a click on both cursors selects nothing.
		recorder.setSelectable(false);
		mouse(recorder, MouseEvent.MOUSE_CLICKED, 150, 75);
		assertEquals(0, recorder.getSelected());
	}

	@Test
	void aDragMovesTheSelectedCursorOrMessage() throws Exception {
		EventGrRecorder recorder = selectable();
		mouse(recorder, MouseEvent.MOUSE_CLICKED, 150, 40);
		// Dragging 20 px right is 10 steps toward the needle edge, so step 25 becomes 15. Dragging
		// 20 px up on the value cursor adds 0.2, giving 0.45. The message follows the drag offset
		// from 10, 10 to 30, 40.
		drag(recorder, 150, 40, 170, 40);
		assertEquals(15, recorder.getTimeCursor());
		mouse(recorder, MouseEvent.MOUSE_CLICKED, 50, 75);
		drag(recorder, 50, 75, 50, 55);
		assertEquals(0.45, recorder.getValCursor(), 1e-9);
		mouse(recorder, MouseEvent.MOUSE_CLICKED, 15, 15);
		drag(recorder, 15, 15, 35, 45);
		assertEquals(new Point(30, 40), recorder.getMsgRectangle().getLocation());
		// After a miss clears the selection, a drag over the plot moves nothing.
		mouse(recorder, MouseEvent.MOUSE_CLICKED, 100, 30);
		drag(recorder, 100, 30, 120, 30);
		assertEquals(15, recorder.getTimeCursor(), "nothing selected, nothing moves");
	}

	@Test
	void eachEnableSettingFiresItsEvents() throws Exception {
		EventGrRecorder recorder = selectable();
		Vector commands = listen(recorder);
		mouse(recorder, MouseEvent.MOUSE_CLICKED, 150, 40);
		drag(recorder, 150, 40, 170, 40);
		// With no enable flag set, selecting and dragging fire no command.
		assertEquals(0, commands.size(), "nothing enabled, nothing fired");

		// The second flag decides whether a position is appended: C0 here without it, and
		// C2[x=50,y=75] below with it.
		recorder.enableAllClickEv(true, false);
		mouse(recorder, MouseEvent.MOUSE_CLICKED, 100, 30);
		assertEquals("C0", commands.lastElement());
		recorder.enableSuccessClickEv(true, true);
		mouse(recorder, MouseEvent.MOUSE_CLICKED, 100, 30);
		// After enableSuccessClickEv, a click that selects nothing no longer fires, while a click
		// on the value cursor does.
		assertEquals(1, commands.size(), "a click that selects nothing is no success");
		mouse(recorder, MouseEvent.MOUSE_CLICKED, 50, 75);
		assertEquals("C2[x=50,y=75]", commands.lastElement());

		recorder.enableSelDragEv(true, true);
		recorder.enableSelEndDragEv(true, true);
		commands.removeAllElements();
		// The drag passes its midpoint, so two D events carry the offset from the press point so
		// far (5, -10, then 10, -20), and the release adds one E event with the total.
		drag(recorder, 50, 75, 60, 55);
		assertEquals("D2[x=50,y=75,width=5,height=-10]", commands.elementAt(0));
		assertEquals("D2[x=50,y=75,width=10,height=-20]", commands.elementAt(1));
		assertEquals("E2[x=50,y=75,width=10,height=-20]", commands.elementAt(2));

		// Drags with nothing selected are reported under these flags with 0 as the selection and,
		// since the second flag is false, with no rectangle.
		recorder.enableDragEv(true, false);
		recorder.enableEndDragEv(true, false);
		mouse(recorder, MouseEvent.MOUSE_CLICKED, 100, 30);
		commands.removeAllElements();
		drag(recorder, 10, 90, 20, 90);
		assertEquals("[D0, D0, E0]", commands.toString());
		// Turning the flags off stops those events again.
		recorder.enableDragEv(false, false);
		recorder.enableEndDragEv(false, false);
		commands.removeAllElements();
		drag(recorder, 10, 90, 20, 90);
		assertEquals(0, commands.size());
	}

	/** A program whose recorder would let it go on past the first paint. */
	public static class Caller {
		/**
		 * Prints "shown", waits ten seconds, then prints "still running" and exits with 3; the
		 * test below expects the second line never to appear.
		 */
		public static void main(String[] args) throws Exception {
			Frame frame = new Frame();
			frame.add(new EventGrRecorder());
			frame.pack();
			frame.setVisible(true);
			System.out.println("shown");
			Thread.sleep(10000);
			System.out.println("still running");
			System.exit(3);
		}
	}

	@Test
	void creditsCheckEndsTheProgramAtTheFirstPaintInAFrame() throws Exception {
		String out = DialogRulesTest.runToEnd(Caller.class);
		assertFalse(out.contains("still running"), out);
	}
}
