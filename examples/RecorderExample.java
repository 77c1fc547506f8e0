import Tde.GrRecorder.EventGrRecorder;
import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Timer;
import java.util.TimerTask;

/**
 * A Frame with an EventGrRecorder of two traces fed by a timer; click the time cursor,
 * the value cursor or the message to select it, drag to move it. Each event's command is printed.
 * The credits check ends the program at the recorder's first paint.
 */
public class RecorderExample {
	public static void main(String[] args) throws Exception {
		Frame frame = new Frame("Tde.GrRecorder example");
		final EventGrRecorder recorder = new EventGrRecorder();
		recorder.setNbTraces(2);
		recorder.setSelectable(true);
		recorder.enableAllClickEv(true, true);
		recorder.enableSelEndDragEv(true, true);
		recorder.enableSelDragEv(true, false);
		recorder.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				System.out.println(e.getActionCommand());
			}
		});
		frame.add("Center", recorder);
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) { System.exit(0); }
		});
		frame.pack();
		frame.setVisible(true);
		recorder.setMsg("two traces");
		recorder.moveMsg(new Point(10, 10));
		recorder.setTimeCursor(64);
		recorder.setValCursor(0.7);
		new Timer().scheduleAtFixedRate(new TimerTask() {
			double t = 0;
			public void run() {
				t += 0.1;
				recorder.setTrVal(0, 0.2 * Math.sin(t));
				recorder.setTrVal(1, 0.1 * Math.cos(t / 2));
				recorder.Step();
			}
		}, 0, 50);
	}
}
