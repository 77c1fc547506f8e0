/*
 * Opens a window for one image, with a scrolling ImageCanvas and a control row of Quit, Download,
 * Resize, 1:1, a percentage label and a scale slider. Each frame is pushed at the head of the
 * doubly linked list in VisibleHuman.frameList and unlinks itself in dispose. The slider holds the
 * base-2 logarithm of the scale times step, so getScale gives 2 to the power value/step; moving it
 * only updates the label, and Resize applies it to the canvas. action dispatches on the source
 * object, and the image event resyncs the scrollbars and, once loading has ended, enables Download
 * and reports this frame to root.
 */
import java.awt.Adjustable;
import java.awt.BorderLayout;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;

//-------------------------------------------------------------------
class ImageFrame extends Frame implements Setting {
    VisibleHuman root;
    ImageFrame prev, next;
    String path;
    Panel controls;
    Panel picture;
    ImageCanvas canvas;
    Scroller hScroll, vScroll;
    Label3D lbScale;
    Scroller sbScale;
    Button3D Quit, Download, Resize, Org;
    /**
     * Slider units per doubling of scale.
     */
    int step;
    boolean canDownload;

public ImageFrame(VisibleHuman r, String l, String p, Image m, int x, int y, int w, int h, 
    double scale, int xScale, int yScale, int maxScale, int minStep) {

    super(l);
    root = r;

    next = VisibleHuman.frameList;
    VisibleHuman.frameList = this;
    if (next != null) next.prev = this;
    prev = null;

    path = p;
    reshape(x, y, w, h);
    step = minStep;
    // Download is offered only when both axes are stretched by the same factor.
    canDownload = (xScale == yScale);

    picture = new Panel();
    picture.setLayout(new BorderLayout());
    picture.add("South", hScroll = new Scroller(Adjustable.HORIZONTAL));
    picture.add("East", vScroll = new Scroller(Adjustable.VERTICAL));
    picture.add("Center", canvas = new ImageCanvas());
    canvas.setScale(scale, false);
    canvas.setScale(xScale, yScale);

    controls = new Panel();
    controls.add(Quit = new Button3D("Quit"));
    controls.add(Download = new Button3D("Download", false));
    controls.add(Resize = new Button3D(9, "Resize", false));
    controls.add(Org = new Button3D(9, "1:1", scale != 1.0));
    controls.add(lbScale = new Label3D("" + (int) (scale * 100 + 0.5) + "%", Label.LEFT));
    controls.add(sbScale = new Scroller(Adjustable.HORIZONTAL));
    // Example: step 4 and scale 0.5 give log2 of -1, so value -4, within a range of -4·maxScale to
    // 4·maxScale+1.
    sbScale.setValue((int)Math.round(Math.log(scale) / Math.log(2) * step),
        1, -step * maxScale, step * maxScale + 1, false);

    add("Center", picture);
    add("South", controls);
    show();

    canvas.updateImage(m);
    }
//-------------------------------------------------------------------
public void layout() {
    super.layout();
    updateScroller(false);
    }

/**
 * Without an image there is nothing to scroll, so the scrollbars are left as they are.
 */
private void updateScroller(boolean flush) {
    if (canvas.img == null) return;
    // Validating first makes canvas.size() the laid-out size used as the visible span.
    picture.validate();
    hScroll.setValue(canvas.getOffsetX(), canvas.size().width, 0, canvas.getScaledWidth(), true);
    vScroll.setValue(canvas.getOffsetY(), canvas.size().height, 0, canvas.getScaledHeight(), true);
    // The offsets are read back from the scrollbars, so the canvas uses whatever value each
    // Scroller keeps.
    canvas.setOffset(hScroll.getValue(), vScroll.getValue(), flush);
    }
//-------------------------------------------------------------------
public double getScale() {
    // Example: slider value -4 with step 4 gives 0.5, value 0 gives 1.0.
    return Math.pow(2, (double)sbScale.getValue() / step);
    }
//-------------------------------------------------------------------
public void dispose() {
    // root is told before the unlink; a null prev means this frame is the list head.
    root.action(null, this);
    if (prev != null) prev.next = next;
    else VisibleHuman.frameList = next;
    if (next != null) next.prev = prev;
    super.dispose();
    }
//-------------------------------------------------------------------
public boolean action(Event e, Object obj) {
    if (obj == Quit) {
        dispose();
        return true;
        }
    else if (obj == Download) {
        root.action(null, path);
        return true;
        }
    else if (obj == Resize) {
        canvas.setScale(getScale(), true);
        Resize.setActive(false);
        Org.setActive(canvas.getScale() != 1.0);
        return true;
        }
    else if (obj == Org) {
        // Slider goes to 0, that is scale 1; Resize applies it before the sbScale branch refreshes
        // the label, so Resize ends up inactive.
        sbScale.setValue(0, true);
        action(e, Resize);
        action(e, sbScale);
        return true;
        }
    else if (obj == sbScale) {
        double d = getScale();
        lbScale.setText("" + (int)(d * 100 + 0.5) + "%");
        Resize.setActive(canvas.getScale() != d);
        return true;
        }
    else if (obj == hScroll) {
        canvas.setOffset(hScroll.getValue(), canvas.getOffsetY(), true);
        return true;
        }
    else if (obj == vScroll) {
        canvas.setOffset(canvas.getOffsetX(), vScroll.getValue(), true);
        return true;
        }
    else if (obj == canvas) {
        // The drag is turned into offsets through the canvas's stored press point, then the
        // offsets are taken back from the scrollbars.
        hScroll.setValue(canvas.mouseDeltaX(e.x), true);
        vScroll.setValue(canvas.mouseDeltaY(e.y), true);
        canvas.setOffset(hScroll.getValue(), vScroll.getValue(), true);
        return true;
        }
    else if (obj == canvas.getImage()) {
        updateScroller(true);
        // needTrack false means loading has ended, so Download and root are reached only after
        // completion.
        if (!canvas.needTrack) {
            if (canDownload) Download.setActive(true);
            root.action(e, this);
            }
        return true;
        }
    return true;
    }
//-------------------------------------------------------------------
} /*endclass ImageFrame*/
