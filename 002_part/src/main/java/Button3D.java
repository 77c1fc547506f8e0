/*
 * Builds a push button on a raised label: a press sinks it by the inherited depth and notifies
 * ancestors. A release raises it again. A nonzero type makes it an arrow button that draws a
 * triangle over the label. While an arrow button is held, it keeps notifying through Delay key
 * events posted back to itself.
 */
import java.awt.Event;
import java.awt.Font;
import java.awt.Graphics;

public class Button3D extends Label3D {
	/**
	 * 0 is a plain text button; 1, 2 and 3 point the triangle left, right and up, and any other
	 * value points it down.
	 */
	int type = 0;
	boolean pressed = false;

	public Button3D(String text) { super(text, depth); }
	public Button3D(String text, boolean active) {
		this(text); this.active = active;
	}
	public Button3D(int size, String text) {
		this(text); setFont(new Font(bfont.getName(), bfont.getStyle(), size));
	}
	public Button3D(int size, String text, boolean active) {
		this(size, text); this.active = active;
	}
	public Button3D(int type) {
		this(""); this.type = type;
	}
	public void setType(int type) {
		if (this.type == type) return;
		this.type = type; repaint();
	}
	public void update(Graphics g) {
		super.update(g);
		if (g == null || type == 0) return;
		// The triangle's half-size is half the smaller half-dimension; a 40x20 button gives x =
		// 20, y = 10, s = 5.
		int x = size().width/2, y = size().height/2, s = Math.min(x, y)/2;
		int[] xs, ys;
		switch (type) {
		case 1: xs = new int[] { x-s, x+s, x+s }; ys = new int[] { y, y-s, y+s }; break;
		case 2: xs = new int[] { x+s, x-s, x-s }; ys = new int[] { y, y-s, y+s }; break;
		case 3: xs = new int[] { x, x-s, x+s }; ys = new int[] { y-s, y+s, y+s }; break;
		default: xs = new int[] { x, x-s, x+s }; ys = new int[] { y+s, y-s, y-s }; break;
		}
		g.setColor(getActive() ? getForeground() : dkGray);
		g.fillPolygon(xs, ys, 3);
	}
	public boolean mouseDown(Event evt, int x, int y) {
		if (!getActive()) return true;
		pressed = true; setMode(-depth);
		Notify(evt, this);
		// The first repeat arrives after 500 ms with key -1, and keyDown reposts every 100 ms for
		// as long as pressed stays true.
		if (type != 0) new Delay(500, -1, this);
		return true;
	}
	public boolean mouseUp(Event evt, int x, int y) {
		if (!pressed) return true;
		pressed = false; setMode(depth);
		// Only arrow buttons report the release; a text button notifies once, on press.
		if (type != 0) Notify(evt, this);
		return true;
	}
	public boolean keyDown(Event evt, int key) {
		// Only negative keys repeat, and only while pressed, so the chain of Delays ends at the
		// first one posted after mouseUp.
		if (key < 0 && pressed) {
			Notify(evt, this);
			new Delay(100, key, this);
		}
		return true;
	}
}
