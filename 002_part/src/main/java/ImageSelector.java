/*
 * Extends ImageCanvas with a marker line across the image that stands for an integer value between
 * minimum and maximum-1, horizontal for a VERTICAL type and vertical otherwise. setValue clamps
 * the value, maps it to a pixel position within the 2-pixel border and repaints when the line
 * moves. A press within three pixels of the line starts a drag that moves the value through
 * Notify; any other press is passed on as a KEY_PRESS event. The marker stays hidden from
 * updateImage until the image completes.
 */
import java.awt.Color;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Scrollbar;

//-------------------------------------------------------------------
public class ImageSelector extends ImageCanvas {
    int type, pos, value, minimum, maximum;
    Color color = Setting.gray;
    boolean visible = false;

public ImageSelector(int t, int v, int min, int max) {
    type = t;
    minimum = min;
    maximum = max;
    setValue(v, false);
    }

public void layout() {
    // Recomputes pos because the pixel span depends on the current size.
    setValue(value, true);
    }

public void setColor(Color c) {
    if (c == color) return;
    color = c;
    drawPos();
    }

public void update(Graphics g) {
    super.update(g);
    drawPos(g);
    }

/**
 * Length of the track along the selecting axis, minus the border and one pixel.
 */
private int getSelectHeight() {
    return ((type == Scrollbar.VERTICAL) ? 
        size().height : size().width) - 4 - 1;
    }

/**
 * Draws straight onto the screen so a colour change needs no full repaint; nothing is drawn while
 * hidden or without a Graphics.
 */
private synchronized void drawPos() {
    if (!visible) return;
    Graphics g = getGraphics();
    if (g == null) return;
    drawPos(g);
    g.dispose();
    }

private void drawPos(Graphics g) {
    if (g == null || !visible) return;
    g.setColor(color);
    if (type == Scrollbar.VERTICAL) 
        g.drawLine(2, pos, size().width - 2 - 1, pos);
    else
        g.drawLine(pos, 2, pos, size().height - 2 - 1);
    }

private int Value2Pos(int v) {
    // Example: minimum 0, maximum 100 and a track of 195 put value 50 at 50·195/100 + 2 = 99.
    return (v - minimum) * getSelectHeight() / (maximum - minimum) + 2;
    }

private int Pos2Value(int p) {
    int len = getSelectHeight();
    
    // Positions outside the track are clamped first, so the result stays within minimum and
    // maximum; a value of maximum is then lowered by setValue.
    if ((p -= 2) < 0) p = 0;
    if (p > len) p = len;
    return p * (maximum - minimum) / len + minimum;  
    }
//------------------------------------------------------------------    
public int getValue() { return value; }

public synchronized boolean setValue(int v, boolean flush) {
    int oldValue = value;
    int oldPos = pos;
    
    if (v < minimum) v = minimum;
    if (v >= maximum) v = maximum - 1;
    value = v;
    
    pos = Value2Pos(value);
    // Repaints only when the pixel position changes; the result reports only whether the value
    // changed.
    if (pos != oldPos && flush) repaint();
    
    if (value == oldValue) return false;
    return true;
    }

private boolean setMouse(int x, int y) {
    return setValue(Pos2Value(type == Scrollbar.VERTICAL? y : x), true);
    }
//-------------------------------------------------------------------
public void updateImage(Image m) {
    visible = false;
    super.updateImage(m);
    }

public void imageComplete() {
    // Unlike ImageCanvas, no Notify is sent and the size is not re-read; the marker position is
    // recomputed and the marker shown.
    needTrack = false;
    setValue(value, false);
    visible = true;
    repaint();
    }
//-------------------------------------------------------------------
public boolean mouseDown(Event e, int x, int y) {
    int mouse = (type == Scrollbar.VERTICAL? y : x);
    // Accepts presses strictly within three pixels of the line.
    if (pos - 4 < mouse && mouse < pos + 4) {
        setValue(Pos2Value(mouse), true);
        Notify(e, this);
        mousePressed = true;
        }
    else {
        e.id = Event.KEY_PRESS;
        Notify(e, this);
        }
    return true;
    }

public boolean mouseUp(Event e, int x, int y) {
    if (mousePressed) {
        mousePressed = false;
        setMouse(x, y);
        Notify(e, this);
        }
    return true;
    }

public boolean delayDrag(Event e, int x, int y) {
    if (mousePressed) {
        setMouse(x, y);
        e.id = Event.MOUSE_DRAG;
        Notify(e, this);
        }
    return true;
    }
//-------------------------------------------------------------------
} /*endclass ImageSelector*/
