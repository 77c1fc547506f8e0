/*
 * Checks what each recorder draws and reports by painting it straight into a 200 x 100 image and
 * sampling pixels. ready clears the first-run flag by reflection, can give the recorder a peer
 * through a Frame made displayable with addNotify but never shown, and fixes 100 points and the
 * size. paint, at, mouse, drag and listen are static so that RecorderRulesTest reuses them. close
 * disposes the Frame a test created.
 */
package Tde.GrRecorder;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.util.Vector;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/** Each recorder's job, painted into an image after setSize, behind the credits check. */
@Timeout(30)
class RecordersTest {
	/**
	 * Set only by ready with inFrame, so it stays null for recorders painted without a peer.
	 */
	Frame frame;

	@AfterEach
	void close() {
		if (frame != null) frame.dispose();
	}

	/** A recorder of 200 x 100 and 100 points, past the credits check; in a Frame when it needs a peer. */
	<R extends GrRecorder> R ready(R recorder, boolean inFrame) throws Exception {
		Field firstime = GrRecorder.class.getDeclaredField("firstime");
		firstime.setAccessible(true);
		// Cleared first so that painting in these tests does not run into the first-run check.
		firstime.setBoolean(recorder, false);
		if (inFrame) {
			frame = new Frame();
			// A null layout keeps the size set below instead of letting a layout manager change
			// it.
			frame.setLayout(null);
			frame.add(recorder);
			// addNotify creates the peers, so getGraphics and font metrics work without showing a
			// window.
			frame.addNotify();
		}
		recorder.setNbPoints(100);
		recorder.setSize(200, 100);
		return recorder;
	}
	static BufferedImage paint(Component c) {
		BufferedImage img = new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB);
		Graphics g = img.getGraphics();
		// paint is called directly, so the image holds exactly what the component draws, without
		// the clearing that update does.
		c.paint(g);
		g.dispose();
		return img;
	}
	/** The given colour, if it is painted at x, y or next to it; else the colour at x, y. */
	static Color at(BufferedImage img, int x, int y, Color expected) {
		// The 3 x 3 search, clipped to the image, tolerates one pixel of rounding in where a line
		// lands.
		for (int i = Math.max(0, x - 1); i <= Math.min(199, x + 1); i++)
			for (int j = Math.max(0, y - 1); j <= Math.min(99, y + 1); j++)
				if (img.getRGB(i, j) == expected.getRGB()) return expected;
		// On a miss it returns the actual colour, so assertion messages show what was painted.
		return new Color(img.getRGB(x, y));
	}
	static void mouse(final Component c, final int id, final int x, final int y) throws Exception {
		// invokeAndWait returns only after the listeners have run on the event thread, so state
		// can be checked right after the call.
		EventQueue.invokeAndWait(() -> c.dispatchEvent(
			new MouseEvent(c, id, System.currentTimeMillis(), 0, x, y, 1, false, MouseEvent.BUTTON1)));
	}
	static void drag(Component c, int x1, int y1, int x2, int y2) throws Exception {
		mouse(c, MouseEvent.MOUSE_PRESSED, x1, y1);
		// The midpoint step makes listeners see two drag events before the release.
		mouse(c, MouseEvent.MOUSE_DRAGGED, (x1 + x2) / 2, (y1 + y2) / 2);
		mouse(c, MouseEvent.MOUSE_DRAGGED, x2, y2);
		mouse(c, MouseEvent.MOUSE_RELEASED, x2, y2);
	}
	static Vector listen(EventGrRecorder recorder) throws Exception {
		// Vector's methods are synchronized, so the test thread reads what the event thread added.
		final Vector commands = new Vector();
		recorder.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) { commands.addElement(e.getActionCommand()); }
		});
		return commands;
	}

	@Test
	void traceArrayRotatesAndMagnifies() {
		TraceArray trace = new TraceArray(3);
		trace.setVal(1);
		trace.setVal(2);
		assertEquals(2, trace.ValAt(0));
		assertEquals(1, trace.ValAt(1));
		// magnify scales stored values: 2 times 10 reads back as 20.
		trace.magnify(10);
		assertEquals(20, trace.ValAt(0));
	}

	@Test
	void grRecorderDrawsItsTracesFromTheChosenSide() throws Exception {
		GrRecorder recorder = ready(new GrRecorder(), false);
		recorder.setTrVal(0, 0.3);
		// 100 steps fill every point with 0.3. It is drawn at y = 30 above the zero line at y =
		// 60, so the zero sits 0.4 up the height and 0.3 + 0.4 = 0.7 of 100 from the bottom gives
		// y = 30.
		for (int i = 0; i < 100; i++) recorder.Step();
		assertEquals(Color.orange, at(paint(recorder), 100, 30, Color.orange));
		assertEquals(Color.yellow, at(paint(recorder), 100, 60, Color.yellow), "zero line");
		recorder.setTrVal(0, 0.1);
		recorder.Step();
		BufferedImage newest = paint(recorder);
		// The newest value 0.1 lands at the needle edge x = 199, at 0.1 + 0.4 = 0.5 of the height,
		// y = 50.
		assertEquals(Color.orange, at(newest, 199, 50, Color.orange), "the newest value at the needle edge");
		assertNotEquals(Color.orange.getRGB(), newest.getRGB(199, 30), "not the oldest");
		assertEquals(0.1, recorder.getTrValAt(0, 0));
		assertEquals(0.3, recorder.getTrValAt(0, 1));

		recorder.setTrColor(0, Color.blue);
		// Moving the zero to 0.2 puts its line at y = 80 and the 0.3 values at 0.5 of the height,
		// y = 50.
		recorder.setTrZero(0, 0.2);
		recorder.setTrZeroColor(0, Color.green);
		BufferedImage img = paint(recorder);
		assertEquals(Color.blue, at(img, 100, 50, Color.blue));
		assertEquals(Color.green, at(img, 100, 80, Color.green));
		recorder.setHighlightColor(Color.magenta);
		recorder.hilightTr(0, true);
		assertEquals(Color.magenta, at(paint(recorder), 100, 50, Color.magenta));

		// On the top side values run across the width, so 0.3 + 0.2 = 0.5 of 200 gives x = 100.
		recorder.setNeedleSide(GrRecorder.GrRecorder_sideTOP);
		assertEquals(Color.magenta, at(paint(recorder), 100, 50, Color.magenta), "0.3 + 0.2 of the width");
	}

	@Test
	void gridRecorderDrawsItsGridAndMessage() throws Exception {
		GridGrRecorder recorder = ready(new GridGrRecorder(), true);
		recorder.setGrid(4, 2);
		// A 4 by 2 grid places lines at x = 150 and y = 50; half a division moves the vertical one
		// to 175.
		assertEquals(Color.green, at(paint(recorder), 150, 20, Color.green));
		assertEquals(Color.green, at(paint(recorder), 120, 50, Color.green));
		recorder.moveGrid(0.5, 0);
		assertEquals(Color.green, at(paint(recorder), 175, 20, Color.green));
		recorder.setGridColor(Color.cyan);
		assertEquals(Color.cyan, at(paint(recorder), 175, 20, Color.cyan));
		recorder.setGridVisible(false);
		assertNotEquals(Color.cyan, at(paint(recorder), 175, 20, Color.cyan));
		recorder.setGridVisible(true);

		recorder.setMsg("hello");
		recorder.moveMsg(new Point(60, 5));
		assertEquals("hello", recorder.getvisMsg());
		Rectangle box = recorder.getMsgRectangle();
		assertEquals(new Point(60, 5), box.getLocation());
		// The box width is the text width from the component's font metrics plus 2 px.
		assertEquals(recorder.getGraphics().getFontMetrics().stringWidth("hello") + 2, box.width);
		GridGrRecorder unplaced = new GridGrRecorder();
		unplaced.setMsg("hello");
		// A recorder with no peer still reports the same width.
		assertEquals(box.width, unplaced.getMsgRectangle().width, "measured before it is in a shown container");
		// Samples the bottom edge of the message box, 3 px in from its left side.
		int x = box.x + 3, y = box.y + box.height;
		assertEquals(Color.cyan, at(paint(recorder), x, y, Color.cyan), "frame of the message box");
		recorder.hilightMsg(true);
		assertEquals(Color.white, at(paint(recorder), x, y, Color.white));
		recorder.hilightMsg(false);
		recorder.frameMsg(false);
		assertNotEquals(Color.cyan, at(paint(recorder), x, y, Color.cyan));
		recorder.hilightGrid(true);
		assertEquals(Color.white, at(paint(recorder), 175, 20, Color.white));
	}

	@Test
	void cursorRecorderDrawsItsCursorsAndReadsTheValuesAtThem() throws Exception {
		CursorGrRecorder recorder = ready(new CursorGrRecorder(), false);
		recorder.setTrVal(0, 0.05);
		for (int i = 0; i < 100; i++) recorder.Step();
		recorder.setTimeCursor(25);
		recorder.setValCursor(0.3);
		BufferedImage img = paint(recorder);
		assertEquals(Color.red, at(img, 150, 20, Color.red), "time cursor");
		assertEquals(Color.red, at(img, 20, 70, Color.red), "value cursor");
		assertEquals(0.05, recorder.valAtTimeCursor(0));
		// With a trace index the value cursor is read relative to that trace's zero, 0.3 - 0.4;
		// the no-argument form gives the raw 0.3.
		assertEquals(0.3 - 0.4, recorder.valAtValCursor(0), 1e-9);
		assertEquals(0.3, recorder.valAtValCursor());

		recorder.setCursorColor(Color.blue);
		recorder.hilight_ValCursor(true);
		img = paint(recorder);
		assertEquals(Color.blue, at(img, 150, 20, Color.blue));
		assertEquals(Color.white, at(img, 20, 70, Color.white));
		recorder.setTimeCursorVis(false);
		recorder.setValCursorVis(false);
		img = paint(recorder);
		// With both cursors hidden, neither colour appears near their lines.
		assertNotEquals(Color.blue, at(img, 150, 20, Color.blue));
		assertNotEquals(Color.white, at(img, 20, 70, Color.white));
	}

	@Test
	void eventRecorderSelectsByClickAndMovesByDragWithEvents() throws Exception {
		EventGrRecorder recorder = ready(new EventGrRecorder(), true);
		Vector commands = listen(recorder);
		recorder.setSelectable(true);
		recorder.enableAllClickEv(true, true);
		recorder.enableEndDragEv(true, false);
		recorder.setTimeCursor(25);
		mouse(recorder, MouseEvent.MOUSE_CLICKED, 150, 40);
		// x = 150 is step 25, so the click selects the time cursor and, since positions are
		// enabled, reports C1 with the click point.
		assertEquals(EventGrRecorder.GrRecObj_TIMECURSOR, recorder.getSelected());
		assertEquals("C1[x=150,y=40]", commands.lastElement());
		drag(recorder, 150, 40, 170, 40);
		assertEquals(15, recorder.getTimeCursor());
		// The end-drag flag's second argument is false, so E1 carries no rectangle; 20 px right
		// moves the cursor 10 steps, to 15.
		assertEquals("E1", commands.lastElement());
	}
}
