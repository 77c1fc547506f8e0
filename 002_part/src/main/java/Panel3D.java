/*
 * Panel with a flow layout and gray background that draws a border with depth -2 when mode is
 * below 0 (the default) or 2 when above, and hands events up its parent chain. repaint paints at
 * once through getGraphics rather than queueing.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Panel;

public class Panel3D extends Panel implements Setting {
	int mode = -1, rinsets = 1;
	
	public Panel3D() {
		setLayout(flow); setBackground(gray);
	}
	public Panel3D(int mode) {
		this(); this.mode = mode;
	}
	public Panel3D(int mode, int inset) {
		this(mode); rinsets = inset;
	}
	/**
	 * Each side is twice rinsets, so 2 pixels by default.
	 */
	public Insets insets() {
		int n = rinsets*2;
		return new Insets(n,n,n,n);
	}
	public void repaint() {
		Graphics g = getGraphics();
		if (g == null) return;
		paintAll(g); g.dispose();
	}
	public void Draw3DRect(Graphics g, int mode, Color fillColor) {
		Canvas3D.Draw3DRect(g, 0, 0, size().width, size().height, mode, fillColor);
	}
	public void paint(Graphics g) { update(g); }
	public void update(Graphics g) {
		if (g == null) return;
		validate();
		int dx = size().width - 4, dy = size().height - 4;
		if (mode < 0) {
			Draw3DRect(g, -2, null); g.clipRect(2, 2, dx, dy);
		} else if (mode > 0) {
			Draw3DRect(g, 2, null); g.clipRect(2, 2, dx, dy);
		}
	}
	/**
	 * Stops at the first ancestor whose action returns true.
	 */
	public void Notify(Event evt, Object obj) {
		Component comp = getParent();
		while(comp != null) {
			if (comp.action(evt, obj)) return;
			comp = comp.getParent();
		}
	}
}
