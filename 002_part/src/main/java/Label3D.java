/*
 * Draws a text string centred in a bordered area whose border and colour follow mode and the
 * active state, and passes mouse presses on through Notify while active. The preferred size is
 * base high and base*ratio wide, with ratio derived from the text length.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.FontMetrics;
import java.awt.Graphics;

public class Label3D extends Canvas3D {
	String text;
	int    base  = 22;
	int    ratio = 2;
	boolean raise = false, fill = true;

	/**
	 * Text must not be null here. ratio is half the length rounded up, so "Hello" gives 3 and a 66
	 * by 22 preferred size; an empty string gives 0, which is raised to 1.
	 */
	public Label3D(String text) {
		setFont(bfont); setForeground(black); this.text = text;
		ratio = (this.text.length()+1)/2; if (ratio == 0) ratio++;
	}
	public Label3D(String text, int mode) {
		this(text); this.mode = mode;
	}
	public Label3D(String text, int mode, boolean raise) {
		this(text, mode); this.raise = raise;
	}
	public int getBase() { return base; }
	public void setBase(int base) { this.base = base; }
	public int getRatio() { return ratio; }
	public void setRatio(int ratio) { this.ratio = ratio; }
	public String getText() { return text; }
	/**
	 * Compares references, so an equal but distinct String still repaints and returns true.
	 */
	public boolean setText(String text) {
		if (this.text == text) return false;
		this.text = text; repaint(); return true;
	}
	public boolean getRaise() { return raise; }
	public boolean setRaise(boolean raise) { 
		if (this.raise == raise) return false;
		this.raise = raise; repaint(); return true;
	}
	public Dimension preferredSize() { return new Dimension(base * ratio, base); }

	public void update(Graphics g) {
		if (g == null) return;
		int dx = size().width - 4, dy = size().height - 4, n;
		Color fillColor = fill ? getBackground() : null;
		if (mode < 0 || (mode > 0 && !getActive())) {
			Draw3DRect(g, -2, fillColor); g.clipRect(2, 2, dx, dy);
		} else if (mode > 0) {
			Draw3DRect(g, 2, fillColor); g.clipRect(2, 2, dx, dy);
		} else if (fill) {
			g.setColor(fillColor); g.fillRect(0, 0, size().width, size().height);
		}
		if (text == null) return;
		FontMetrics fm = g.getFontMetrics();
		int offs = (size().width-fm.stringWidth(text)) / 2;
		// Baseline is the vertical margin plus font size minus descent; height 22, size 14 and
		// descent 3 give 4 + 11 = 15.
		n = (size().height-fm.getFont().getSize()) / 2;
		n += (fm.getFont().getSize()-fm.getDescent());
		if (getActive()) {
			if (raise) {
				g.setColor(ltGray);
				if (mode < 0) g.drawString(text, offs-1, n-1);
				else if (mode > 0) g.drawString(text, offs+1, n+1);
			}
			g.setColor(getForeground());
		} else {
			g.setColor(Color.blue); 
		}
		g.drawString(text, offs, n);
	}
	public boolean mouseDown(Event evt, int x, int y) {
		if (getActive()) Notify(evt, this);
		return true;
	}
}
