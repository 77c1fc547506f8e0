package Tde.Dialogs;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Scrollbar;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.ItemEvent;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/**
 * Test helper: a DlgSimpl over a Frame, behind the credits check; each call runs on a worker
 * thread while its modal dialog is found and driven on the event thread.
 */
class Driver {
	Frame frame = new Frame();
	DlgSimpl dlg = new DlgSimpl(frame);
	static volatile Thread worker;

	Driver() throws Exception {
		frame.setSize(300, 200);
		frame.setVisible(true);
		Field firstime = DlgSimpl.class.getDeclaredField("firstime");
		firstime.setAccessible(true);
		firstime.setBoolean(dlg, false);
	}
	<T> FutureTask<T> ask(Callable<T> call) {
		FutureTask<T> task = new FutureTask<T>(call);
		Thread thread = new Thread(task);
		thread.setDaemon(true);
		worker = thread;
		thread.start();
		return task;
	}
	<T> T result(FutureTask<T> task) throws Exception {
		return task.get(10, TimeUnit.SECONDS);
	}
	/** The dialog of that type once it is shown and the caller waits in its modal loop. */
	static <D extends Dialog> D dialog(Class<D> type) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			for (Window w : Window.getWindows())
				if (type.isInstance(w) && w.isShowing() && modal(worker)) {
					flush();
					return type.cast(w);
				}
			Thread.sleep(20);
		}
		throw new AssertionError("no " + type.getSimpleName() + " shown");
	}
	static boolean modal(Thread caller) {
		for (StackTraceElement e : caller.getStackTrace())
			if (e.getClassName().equals("java.awt.WaitDispatchSupport")) return true;
		return false;
	}
	/** Runs r on the event thread, then lets the events it posted (text events among them) run. */
	static void edt(Runnable r) throws Exception {
		EventQueue.invokeAndWait(r);
		flush();
	}
	static void flush() throws Exception {
		EventQueue.invokeAndWait(() -> {});
		EventQueue.invokeAndWait(() -> {});
	}
	static void press(final Button b) throws Exception {
		edt(() -> b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getLabel())));
	}
	static void type(final TextField t, final String text) throws Exception {
		edt(() -> t.setText(text));
	}
	/** Picks the item as a user does: an ItemEvent comes only when the item shown changes. */
	static void choose(final Choice c, final int index) throws Exception {
		edt(() -> {
			if (c.getSelectedIndex() == index) return;
			c.select(index);
			c.dispatchEvent(new ItemEvent(c, ItemEvent.ITEM_STATE_CHANGED, c.getItem(index), ItemEvent.SELECTED));
		});
	}
	static void slide(final Scrollbar s, final int value) throws Exception {
		edt(() -> {
			s.setValue(value);
			s.dispatchEvent(new AdjustmentEvent(s, AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED, AdjustmentEvent.TRACK, s.getValue()));
		});
	}
	static void check(final Checkbox c) throws Exception {
		edt(() -> {
			c.setState(true);
			c.dispatchEvent(new ItemEvent(c, ItemEvent.ITEM_STATE_CHANGED, c.getLabel(), ItemEvent.SELECTED));
		});
	}
}
