/*
 * Test helpers that run work on the AWT event thread and dispatch left-button mouse events there,
 * so handlers run on the thread they use in practice. waitFor polls every 20 ms for up to 10
 * seconds. Once the condition holds, it waits for already queued events to run.
 */
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.function.BooleanSupplier;

/** Test helper: mouse events as AWT delivers them, on the event thread, and waits with a timeout. */
class Awt {
	static void edt(Runnable r) throws Exception {
		EventQueue.invokeAndWait(r);
	}
	static void mouse(final Component c, final int id, final int x, final int y) throws Exception {
		// Press and drag events carry the button-1 down modifier; a release carries none, matching
		// what AWT reports once the button is up.
		edt(() -> c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(),
			id == MouseEvent.MOUSE_RELEASED ? 0 : InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1)));
	}
	static void click(Component c) throws Exception {
		mouse(c, MouseEvent.MOUSE_PRESSED, 3, 3);
		mouse(c, MouseEvent.MOUSE_RELEASED, 3, 3);
	}
	static void waitFor(BooleanSupplier condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
			Thread.sleep(20);
		}
		edt(() -> {});
	}
}
