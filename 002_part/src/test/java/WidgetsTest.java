/*
 * Tests the widget behaviour VisibleHuman builds on. It covers Button3D's press, repeat and
 * release notifications and Delay's single delayed key event on the event thread. It also covers
 * Scroller's paging and stepping inside its range and ImageSelector's mapping between pixel
 * position and value. Buttons sit in a Recorder panel, which captures what they report through
 * Notify's chain of action calls.
 */
import static java.awt.event.MouseEvent.MOUSE_DRAGGED;
import static java.awt.event.MouseEvent.MOUSE_PRESSED;
import static java.awt.event.MouseEvent.MOUSE_RELEASED;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Adjustable;
import java.awt.Canvas;
import java.awt.Event;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Panel;
import java.util.Vector;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/** The rules VisibleHuman's 3D widgets rest on. */
@Timeout(30)
class WidgetsTest {
	/** A parent that records the event ids its children notify. */
	static class Recorder extends Panel {
		/**
		 * Event ids as Integers, in arrival order; returning true stops Notify at this parent.
		 */
		Vector ids = new Vector();
		public boolean action(Event evt, Object obj) {
			ids.addElement(Integer.valueOf(evt.id));
			return true;
		}
	}

	@Test
	void textButtonFiresOnceAClickArrowRepeatsWhileHeldAndNotifiesTheRelease() throws Exception {
		Recorder parent = new Recorder();
		// Type 2 is a right-pointing arrow; the third button has font size 9 and starts inactive.
		Button3D text = new Button3D("Load"), arrow = new Button3D(2), inactive = new Button3D(9, "Resize", false);
		parent.add(text); parent.add(arrow); parent.add(inactive);

		Awt.mouse(text, MOUSE_PRESSED, 3, 3);
		assertTrue(text.mode < 0, "drawn sunken while pressed");
		// Holding for 700 ms, past Delay's 500 ms, shows that a text button does not repeat.
		Thread.sleep(700);
		Awt.mouse(text, MOUSE_RELEASED, 3, 3);
		assertTrue(text.mode > 0);
		assertEquals(1, parent.ids.size());
		assertEquals(Event.MOUSE_DOWN, parent.ids.elementAt(0));
		// An inactive button reports neither its press nor its release, so the count stays 1.
		Awt.click(inactive);
		assertEquals(1, parent.ids.size());

		parent.ids.removeAllElements();
		Awt.mouse(arrow, MOUSE_PRESSED, 3, 3);
		Thread.sleep(800);
		Awt.mouse(arrow, MOUSE_RELEASED, 3, 3);
		int n = parent.ids.size();
		// Held for 800 ms, repeats come at about 500, 600 and 700 ms; with the press and the
		// release that gives at least four ids.
		assertTrue(n >= 4, "repeats while held: " + n);
		assertEquals(Event.MOUSE_DOWN, parent.ids.firstElement());
		assertEquals(Event.KEY_PRESS, parent.ids.elementAt(1));
		assertEquals(Event.MOUSE_UP, parent.ids.lastElement());
		Thread.sleep(300);
		// Nothing arrives after release, since keyDown ignores repeats once pressed is cleared.
		assertEquals(n, parent.ids.size());
	}

	@Test
	void delayDeliversOneKeyPressOnTheEventThreadAfterItsTime() throws Exception {
		final Vector keys = new Vector();
		final boolean[] onEventThread = { false };
		Canvas target = new Canvas() {
			public boolean keyDown(Event evt, int key) {
				keys.addElement(Integer.valueOf(key));
				onEventThread[0] = EventQueue.isDispatchThread();
				return true;
			}
		};
		long start = System.currentTimeMillis();
		// Any negative key is passed through unchanged; -3 is checked on arrival.
		new Delay(200, -3, target);
		Awt.waitFor(() -> keys.size() == 1);
		assertTrue(System.currentTimeMillis() - start >= 200);
		assertEquals(-3, keys.elementAt(0));
		assertTrue(onEventThread[0]);
		// The extra wait shows that exactly one event is posted.
		Thread.sleep(300);
		assertEquals(1, keys.size());
	}

	@Test
	void scrollerPagesAndStepsWithinItsRange() throws Exception {
		Frame frame = new Frame();
		Scroller scroller = new Scroller(Adjustable.HORIZONTAL);
		frame.add("Center", scroller);
		// Creating peers gives the frame a real layout, so the thumb gets a size without the frame
		// being shown.
		frame.addNotify();
		frame.setSize(300, 80);
		frame.validate();
		try {
			// With a range of 0 to 100 and a page of 10, the highest reachable value is 100 - 10 =
			// 90, as the clamp below shows.
			scroller.setValue(0, 10, 0, 100, false);
			Thumb thumb = scroller.thumb;
			// A press near the far end of the thumb's area, beyond the thumb itself, pages forward
			// by 10; a press at x = 0 pages back.
			int end = thumb.getSize().width - 2;
			Awt.mouse(thumb, MOUSE_PRESSED, end, 5);
			Awt.mouse(thumb, MOUSE_RELEASED, end, 5);
			assertEquals(10, scroller.getValue());
			Awt.mouse(thumb, MOUSE_PRESSED, 0, 5);
			Awt.mouse(thumb, MOUSE_RELEASED, 0, 5);
			assertEquals(0, scroller.getValue());

			Awt.click(scroller.down);
			assertEquals(1, scroller.getValue());
			Awt.click(scroller.up);
			Awt.click(scroller.up);
			assertEquals(0, scroller.getValue());
			// Values outside the range clamp to its highest value, and a further step forward
			// stays at 90.
			scroller.setValue(500, false);
			assertEquals(90, scroller.getValue());
			Awt.click(scroller.down);
			assertEquals(90, scroller.getValue());

			scroller.setValue(0, false);
			Awt.mouse(thumb, MOUSE_PRESSED, end, 5);
			// Held for 1200 ms, paging repeats enough to go from 0 to 90 in steps of 10 and then
			// stops there.
			Thread.sleep(1200);
			Awt.mouse(thumb, MOUSE_RELEASED, end, 5);
			assertEquals(90, scroller.getValue(), "paging repeats while held and stops at the end");
		} finally {
			frame.dispose();
		}
	}

	@Test
	void imageSelectorTakesItsValueFromThePositionWithinItsBounds() throws Exception {
		ImageSelector selector = new ImageSelector(0, 500, 0, 1000);
		selector.setSize(104, 59);
		selector.setValue(500, false);
		// The line sits on a 99-pixel track starting at x = 2: value 500 gives 2 + 49500 / 1000 =
		// 51.
		assertEquals(2 + 500 * 99 / 1000, selector.pos);

		Awt.mouse(selector, MOUSE_PRESSED, 30, 20);
		Awt.mouse(selector, MOUSE_RELEASED, 30, 20);
		assertEquals(500, selector.getValue(), "a press away from the line moves nothing");

		Awt.mouse(selector, MOUSE_PRESSED, selector.pos, 20);
		Awt.mouse(selector, MOUSE_DRAGGED, 80, 20);
		// Dragging to x = 80 maps back as (80 - 2) * 1000 / 99 = 787.
		assertEquals((80 - 2) * 1000 / 99, selector.getValue());
		Awt.mouse(selector, MOUSE_RELEASED, 300, 20);
		// Releasing far past either end clamps the value to 999 or 0, the ends of the range 0 to
		// 1000 exclusive.
		assertEquals(999, selector.getValue());
		Awt.mouse(selector, MOUSE_PRESSED, selector.pos, 20);
		Awt.mouse(selector, MOUSE_RELEASED, -40, 20);
		assertEquals(0, selector.getValue());

		// setValue clamps the same way.
		selector.setValue(-5, false);
		assertEquals(0, selector.getValue());
		selector.setValue(1000, false);
		assertEquals(999, selector.getValue());
	}
}
