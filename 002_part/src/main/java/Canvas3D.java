/*
 * Base canvas for the 3D widgets. It keeps a bevel mode and an active flag, repainting only when
 * either actually changes. It draws bevelled rectangles whose sign picks raised or sunken shading.
 * It also passes action notifications up the parent chain. Subclasses paint their content after
 * update has drawn the border and clipped drawing to the inside.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Component;
import java.awt.Event;
import java.awt.Graphics;

public class Canvas3D extends Canvas implements Setting {
	/**
	 * Zero draws no border, positive is raised and negative is sunken; in Draw3DRect the magnitude
	 * is the bevel width in pixels.
	 */
	int mode = 0;
	boolean active = true;

	public void setMode(int mode) {
		if (this.mode == mode) return;
		this.mode = mode; repaint();
	}
	public boolean getActive() { return active; }
	public void setActive(boolean active) {
		if (this.active == active) return;
		this.active = active; repaint();
	}
	public static void Draw3DRect(Graphics g, int x, int y, int w, int h, int mode, Color fillColor) {
		// Each pass draws one nested ring; mode 2 on a 10x6 rectangle draws rings of 10x6 and 8x4,
		// then fills 6x2 at (2, 2). Positive modes light the top and left edges, negative modes
		// the bottom and right.
		int n = Math.abs(mode);
		for (int i = 0; i < n; i++) {
			g.setColor(mode > 0 ? ltGray : dkGray);
			g.drawLine(x+i, y+i, x+w-1-i, y+i);
			g.drawLine(x+i, y+i, x+i, y+h-1-i);
			g.setColor(mode > 0 ? dkGray : ltGray);
			g.drawLine(x+i, y+h-1-i, x+w-1-i, y+h-1-i);
			g.drawLine(x+w-1-i, y+i, x+w-1-i, y+h-1-i);
		}
		if (fillColor == null) return;
		g.setColor(fillColor);
		g.fillRect(x+n, y+n, w-n*2, h-n*2);
	}
	public void Draw3DRect(Graphics g, int mode, Color fillColor) {
		Draw3DRect(g, 0, 0, size().width, size().height, mode, fillColor);
	}
	// a canvas laid out anew (resized) gets its layout(), as ImageSelector's expects
	public void validate() {
		if (!isValid()) layout();
		super.validate();
	}
	public void paint(Graphics g) { update(g); }
	public void update(Graphics g) {
		if (g == null) return;
		int dx = size().width - 4, dy = size().height - 4;
		if (mode != 0) {
			// Here only the sign of mode matters: a 2-pixel border is drawn, and the clip keeps
			// subclass drawing off it.
			Draw3DRect(g, mode < 0 ? -2 : 2, null); g.clipRect(2, 2, dx, dy);
		}
	}
	/**
	 * Each ancestor's action is tried in turn, stopping at the first that returns true; if none
	 * does, the event is dropped.
	 */
	public void Notify(Event evt, Object obj) {
		Component comp = getParent();
		while(comp != null) {
			if (comp.action(evt, obj)) return;
			comp = comp.getParent();
		}
	}
	public boolean mouseDrag(Event evt, int x, int y) {
		return delayDrag(evt, x, y);
	}
	/**
	 * Drags are refused by default; subclasses override this hook to handle mouseDrag.
	 */
	public boolean delayDrag(Event evt, int x, int y) { return false; }
}
