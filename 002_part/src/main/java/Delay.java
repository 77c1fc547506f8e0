/*
 * Posts one synthetic KEY_PRESS with the given key to a component after a wait, from a daemon
 * thread that starts in the constructor and hands the post to the AWT event thread.
 */
import java.awt.Component;
import java.awt.Event;
import java.awt.EventQueue;

public class Delay extends Thread {
	long ms;
	Event evt;
	Component target;

	public Delay(long ms, int key, Component target) {
		this.ms = ms; this.target = target;
		evt = new Event(target, System.currentTimeMillis(), Event.KEY_PRESS, 0, 0, key, 0);
		setDaemon(true); start();
	}
	public void run() {
		try { sleep(ms); } catch (InterruptedException e) { return; }
		EventQueue.invokeLater(new Runnable() {
			public void run() { target.postEvent(evt); }
		});
	}
}
