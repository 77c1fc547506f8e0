/*
 * Shows one Image inside a 2-pixel border, stretched by a shared scale times integer per-axis
 * factors and panned by an offset, and paints the background over any canvas area the image does
 * not cover. Loading is tracked by a needTrack flag: updateImage or a partial imageUpdate sets it
 * and starts a Delay, keyDown retries prepareImage on negative codes, and imageComplete clears it,
 * refreshes the size, repaints and reports the image through Notify. A mouse press stores its
 * position plus the current offset, so that later drag positions can be turned into new offsets.
 */
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.ImageObserver;

//-------------------------------------------------------------------
public class ImageCanvas extends Canvas3D {
    /**
     * Passed as the first argument of every Delay this canvas starts.
     */
    static int timeout = 1000;

    Image img;
    double scale = 1.0;
    int offsetX, offsetY;
    int mouseX, mouseY;
    int imageWidth, imageHeight;
    int pszx = 12, pszy = 12;
    /**
     * Integer stretch factors per axis, multiplied with scale; they let width and height be scaled
     * differently.
     */
    int xScale = 1, yScale = 1;

    boolean mousePressed = false;
    /**
     * True while the image is still loading and a Delay is pending; it keeps a second Delay from
     * being started.
     */
    boolean needTrack = false;

public ImageCanvas() {
    setBackground(Setting.black);
}
//-------------------------------------------------------------------
public Image getImage() { return img; }
public double getScale() { return scale; }
public int getOffsetX() { return offsetX; }
public int getOffsetY() { return offsetY; }
public int getImageWidth() { return imageWidth; }
public int getImageHeight() { return imageHeight; }
/**
 * Rounds to the nearest pixel, e.g. scale 0.5, xScale 2 and width 301 give 301.5, cut to 301.
 */
public int getScaledWidth() { return (int) (scale * xScale * imageWidth + 0.5); }
public int getScaledHeight() { return (int) (scale * yScale * imageHeight + 0.5); }
public void setScale(int x, int y) { xScale = x; yScale = y; }

public void setPreferredSize(int x, int y) {
    pszx = x;
    pszy = y;
    }

public Dimension preferredSize() {
    return new Dimension(pszx, pszy);
    }

public void update(Graphics g) {
    // Usable area is the canvas minus a 2-pixel border on each side.
    int w = size().width - 4, h = size().height - 4;
    super.update(g);
    g.setColor(getBackground());
    if (img != null) {
        imageWidth = img.getWidth(this);
        imageHeight = img.getHeight(this);
        int x = 2 - offsetX, y = 2 - offsetY;
        int sw = getScaledWidth(), sh = getScaledHeight();
        g.drawImage(img, x, y, sw, sh, this);
        // Each fill covers a strip the image leaves bare: left or top when the offset is negative,
        // right or bottom when the scaled image ends inside the area, e.g. w 300, sw 200 and
        // offsetX 0 fill 100 pixels from x 202.
        if (offsetX < 0) g.fillRect(2, 2, -offsetX, h);
        if (offsetY < 0) g.fillRect(2, 2, w, -offsetY);
        if (sw - offsetX < w) g.fillRect(sw + x, 2, w - sw + offsetX, sh);
        if (sh - offsetY < h) g.fillRect(2, sh + y, w, h - sh + offsetY);
        }
    else g.fillRect(2, 2, w, h);
    }
//-------------------------------------------------------------------
public void setScale(double s, boolean flush) {
    // An unchanged scale returns early, so no Notify or repaint happens.
    if (scale == s) return;
    scale = s;
    if (img != null) {
        Notify(null, img);
        if (flush) repaint();
        }
    }

public synchronized void setOffset(int x, int y, boolean flush) {
    if (x == offsetX && y == offsetY) return;
    offsetX = x;
    offsetY = y;
    if (flush) repaint();
    }
//-------------------------------------------------------------------
public int mouseDeltaX(int x) { return mouseX - x; }
public int mouseDeltaY(int y) { return mouseY - y; }

public boolean mouseDown(Event e, int x, int y) {
    mousePressed = true;
    // Stored in image coordinates, so mouseDeltaX(x) is the offset that keeps the pressed image
    // point under the cursor: a press at 50 with offset 100 stores 150, and a drag to 30 gives
    // offset 120.
    mouseX = x + offsetX;
    mouseY = y + offsetY;
    Notify(e, this);
    return true;
    }

public boolean delayDrag(Event e, int x, int y) {
    if (mousePressed) Notify(e, this);
    return true;
    }

public boolean mouseUp(Event e, int x, int y) {
    mousePressed = false;
    return true;
    }
//-------------------------------------------------------------------
public boolean imageUpdate(Image im, int flags, int x, int y, int width, int height) {
    boolean conti = true;
    // Returning false for any image other than the current one stops further updates for it.
    if (im != img) return false;

    if ((flags & ImageObserver.WIDTH)!=0) {
        imageWidth = width;
        }
    if ((flags & ImageObserver.HEIGHT)!=0) {
        imageHeight = height;
        }
    // Notify fires only when width and height arrive in the same call.
    if ((flags & ImageObserver.WIDTH)!=0 && (flags & ImageObserver.HEIGHT)!=0) {
        Notify(null, im);
        }
    if ((flags & (ImageObserver.FRAMEBITS + ImageObserver.ALLBITS))!=0) {
        conti = false;
        imageComplete();
        }
    else if ((flags & ImageObserver.SOMEBITS)!=0 && !needTrack && im == img) {
        needTrack = true;
        new Delay(timeout, -1, this);
        }
    if ((flags & ImageObserver.ERROR)!=0) {
        conti = false;
        // a failed image ends the tracking once, as a complete one does
        if (needTrack) imageComplete();
        }
    return conti;
    }

public void imageComplete() {
    needTrack = false;
    // a cached image completes before any size is reported
    if (img != null) {
        imageWidth = img.getWidth(this);
        imageHeight = img.getHeight(this);
        }
    repaint();
    Notify(null, img);
    }
//-------------------------------------------------------------------
public void updateImage(Image i) {
    img = i;
    // A null image, or one prepareImage reports as already loaded, completes at once without a
    // Delay.
    if (img==null || prepareImage(img, this)) {
        imageComplete();
        }
    else if (!needTrack) {
        needTrack = true;
        repaint();
        new Delay(timeout, -1, this);
        }
    }

// negative codes are delayed retries while the image is still loading
public boolean keyDown(Event e, int code) {
    if (code < 0 && needTrack) {
        if (!prepareImage(img, this)) {
            repaint();
            new Delay(timeout, code, this);
            }
        else imageComplete();
        }
    return true;
    }
//-------------------------------------------------------------------
} /*endclass ImageCanvas */
