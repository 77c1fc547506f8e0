/*
 * Applet that lets a user pick a slice in one of three views and open it in a separate viewer
 * window at one of three resolutions. init reads applet parameters into static and instance
 * fields, builds three preview selectors with view and resolution buttons, picks the default view
 * and resolution, and loads the first previews. Each selector's value picks the preview image
 * shown in another selector, and updatePreview reloads an image only when that value crosses a
 * bucket boundary. action routes every button, selector and frame event; Load builds an image path
 * from the current view, slice and resolution, opens an ImageFrame, and shows Stop while that
 * frame loads.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.Toolkit;
import java.net.MalformedURLException;
import java.net.URL;

public class VisibleHuman extends Applet
                          implements Runnable, Setting {

  static URL codeBase, document;
  static double scale = 1.0;
  /**
   * no counts opened frames and, with wrap, picks each new frame's cascade position; selectScale
   * and selectScale2 are the bucket sizes updatePreview uses to decide when a preview must be
   * reloaded.
   */
  static int
    selectScale = 18, selectScale2 = 6, maxp = 2, step = 50,
    wFrame = 580, hFrame = 420, offset = 24, no, wrap, sliceOfs = 1001;
  static String LOAD = "Load", imgdir = "./";

  static ImageFrame frameList = null;
  static String[] tagName =
    { "Axial", "Sagittal", "Coronal",
      "Low", "Medium", "High" };
  /**
   * After init, sliceNo no longer holds the parameter values but the last selector values whose
   * previews were loaded; current is a view index 0 to 2 and resolution an index 3 to 5 into
   * tagName and tagBtn.
   */
  int sliceNo[] = { 860, 350, 600 }, current, resolution;
  boolean canStop = false;

  Panel panel, view[];
  Panel3D board, resolutions, controls, adjust;
  Label3D slice;
  Button3D tagBtn[], home, load, left, right;
  ImageCanvas logo;

  ImageSelector select[];

  public void init() {
    int def = 1, defView = 2;
    Dimension dp = Toolkit.getDefaultToolkit().getScreenSize();
    view = new Panel[4];
    tagBtn = new Button3D[6];
    select = new ImageSelector[3];
    String value;
    if ((value = getParameter("wframe")) != null)
      wFrame = Integer.valueOf(value).intValue();
    if ((value = getParameter("hframe")) != null)
      hFrame = Integer.valueOf(value).intValue();
    if ((value = getParameter("slicex")) != null)
      sliceNo[0] = Integer.valueOf(value).intValue();
    if ((value = getParameter("slicey")) != null)
      sliceNo[1] = Integer.valueOf(value).intValue();
    if ((value = getParameter("slicez")) != null)
      sliceNo[2] = Integer.valueOf(value).intValue();
    if ((value = getParameter("scale")) != null)
      scale = Double.valueOf(value).doubleValue();
    if ((value = getParameter("maxp")) != null)
      maxp = Integer.valueOf(value).intValue();
    if ((value = getParameter("step")) != null)
      step = Integer.valueOf(value).intValue();
    if ((value = getParameter("defaultRes")) != null)
      def = Integer.valueOf(value).intValue();
    if ((value = getParameter("defaultView")) != null)
      defView = Integer.valueOf(value).intValue();
    if ((value = getParameter("imgdir")) != null)
      imgdir = value;
    codeBase = getCodeBase();
    setLayout(new BorderLayout());
    logo = new ImageCanvas();
    logo.setPreferredSize(59, 59);
    logo.mode = 1;
    select[0] = new ImageSelector(0, sliceNo[0], 0, 1728);
    select[0].setPreferredSize(100, 59);
    select[0].mode = 1;
    select[1] = new ImageSelector(0, sliceNo[1], 0, 1000);
    select[1].setPreferredSize(59, 317);
    select[1].mode = 1;
    select[2] = new ImageSelector(1, sliceNo[2],0,1878);
    select[2].setPreferredSize(100, 317);
    select[2].mode = 1;
    home = new Button3D("Home");
    view[3] = new Panel();
    view[3].setLayout(new BorderLayout());
    view[3].add("South", home);
    view[3].add("Center", logo);
    board = new Panel3D();
    board.add(view[3]);
    int i;
    for (i = 0; i < 3; i++) {
      view[i] = new Panel();
      view[i].setLayout(new BorderLayout());
      view[i].add("South", tagBtn[i] = new Button3D(9, tagName[i]));
      view[i].add("Center", select[i]);
      tagBtn[i].setRatio(2);
      board.add(view[i]);
    }

    resolutions = new Panel3D();
    resolutions.add(tagBtn[3+0] = new Button3D(9, tagName[3+0]));
    resolutions.add(tagBtn[3+1] = new Button3D(9, tagName[3+1]));
    resolutions.add(tagBtn[3+2] = new Button3D(9, tagName[3+2]));
    tagBtn[3+1].setRatio(3);

    adjust = new Panel3D();
    adjust.setLayout(new FlowLayout(FlowLayout.CENTER, 4, 2));
    adjust.add(left = new Button3D(1));
    adjust.add(right = new Button3D(2));
    left.setBase(tagBtn[0].getBase() - 8);
    right.setBase(tagBtn[0].getBase() - 8);
    controls = new Panel3D();
    controls.add(adjust);
    controls.add(slice = new Label3D(String.valueOf(sliceNo[2])));
    controls.add(load = new Button3D(LOAD));
    load.setRatio(3);
    slice.setActive(false);

    panel = new Panel();
    panel.setLayout(new GridLayout(2, 1));
    panel.add(controls);
    panel.add(resolutions);
    add("Center", board);
    add("South", panel);
    // Both are set to -1 so the next two calls never return early and so set every button's state;
    // they must run after left, right and slice exist, because setCurrent updates them.
    resolution = -1;
    current = -1;
    setCurrent(defView);
    setResolution(def+3);
    // Number of cascade steps before new frames wrap back, limited by screen size
    int wrapX = (dp.width - offset * 4 - wFrame) / offset;
    wrap = (dp.height - offset * 4 - hFrame) / offset;
    if (wrap > wrapX)
      wrap = wrapX;
    if (wrap < 1)
      wrap = 1;
    logo.updateImage(getImage(codeBase, "logo.gif"));
    // Integer division makes -18/18 = -1 and -18/6 = -3, which differ from the bucket of any slice
    // value of 0 or more, so updatePreview loads all three images.
    sliceNo[2] = sliceNo[1] = sliceNo[0] = -selectScale;  //indicates preview images undefined
    updatePreview();
  }

  public void start() {
    invalidate();
    repaint(1000);
  }

  private void updatePreview() {
    // A selector's value picks the image of another selector: select[0] feeds select[1], select[1]
    // feeds select[2], and select[2] feeds select[0]. For example, value 860 is in bucket 860/18 =
    // 47, giving file a_vmX1048-18.jpg; moving to 861 stays in bucket 47 and loads nothing.
    if (sliceNo[0]/selectScale != select[0].getValue()/selectScale) {
      sliceNo[0] = select[0].getValue();
      select[1].updateImage(getImage( codeBase, imgdir + "JPEGX-18/a_vmX" + (sliceNo[0]/selectScale + sliceOfs)+"-18.jpg" ));
    }
    if (sliceNo[1]/selectScale != select[1].getValue()/selectScale) {
      sliceNo[1] = select[1].getValue();
      select[2].updateImage(getImage( codeBase, imgdir + "JPEGY-18/a_vmY" + (sliceNo[1]/selectScale + sliceOfs)+"-18.jpg" ));
    }
    if (sliceNo[2]/selectScale2 != select[2].getValue()/selectScale2) {
      sliceNo[2] = select[2].getValue();
      select[0].updateImage(getImage( codeBase, imgdir + "JPEG-18/a_vm" + (sliceNo[2]/selectScale2 + sliceOfs)+"-18.jpg" ));
    }
  }

  public void stop() {
    // Repeats until frameList becomes null, so each dispose call must advance or clear frameList,
    // or this loop never ends.
    while (frameList != null)
      frameList.dispose();
  }

  private void setCurrent(int current) {
    if (this.current == current)
      return;
    this.current =  current;
    // From here the parameter holds the tag index shown to the user, one step ahead of the view
    // index: current 2 shows tagName[0], and tagBtn[0] selects view 2.
    current = (current + 1) % 3;
    showStatus("Select " + tagName[current] + " View");
    for (int i = 0; i < 3; i++) {
      tagBtn[i].setActive(i != current);
      select[i].setMode(i == current ? -1 : 1);
      select[i].setColor((i == this.current) ? Color.cyan : Color.red);
    }
    // The step buttons get types 3 and 4 only for view 2 and types 1 and 2 for the other views.
    left.setType(this.current == 2 ? 3 : 1);
    right.setType(this.current == 2 ? 4 : 2);
    slice.setText(String.valueOf(select[this.current].getValue()));
  }

  private void setResolution(int res) {
    if (resolution == res)
      return;
    resolution = res;
    showStatus("Set resolution to " + tagName[resolution]);
    for (int i = 3; i < 6; i++)
      tagBtn[i].setActive(i != resolution);
  }

  public void run() {
    showStatus(document.toString());
    getAppletContext().showDocument(document);
  }

  private void showHTML(String link) {
    try {
      // The link is resolved against the code base, so a relative link opens a page next to the
      // applet; an unparseable link leaves document as it was and starts nothing.
      document = new URL(codeBase, link);
      new Delay( 100L, -1, this);
    }
    catch(MalformedURLException e){}
  }

  public boolean keyDown( Event evt, int key )
    { if( key < 0 ) { new Thread(this).start();}; return true;}

  public boolean action(Event event, Object arg) {
    if (arg == load) {
      // Pressing Load while a frame is loading cancels it: the flag is cleared, the label reset
      // and the frame at the head of frameList disposed.
      if (canStop) {
	canStop = false;
	load.setText(LOAD);
	if (frameList != null)
	  frameList.dispose();
	return true;
      }
      // coord uses no before the ++no in the title, so the first frame opens at 24*(0+2) = 48.
      int coord = offset * (no%wrap+2);
      int sno = select[current].getValue();
      int dataType = 1;
      double iScale = 1.0;
      String preDir = imgdir + "JPEG";
      updatePreview();
      // Only Low and Medium get a directory suffix; High uses the plain directory. For example,
      // view 2 at Medium with slice 600 gives imgdir + "JPEG-M/a_vm1601-M.jpg".
      switch (resolution) {
      case 3+0:
        preDir += "-L";
        break;
      case 3+1:
        preDir += "-M";
	break;
      }

      String urlPath;
      switch (current) {
      case 0:
	urlPath = preDir + "X/a_vmX" + (sno + sliceOfs);
	// High resolution in views 0 and 1 opens with data type 3 and the scale parameter; every other
	// case keeps type 1 and scale 1.0.
	if (resolution == 3+2) {
	  dataType = 3;
	  iScale = scale;
	}
	break;
      case 1:
	urlPath = preDir + "Y/a_vmY" + (sno + sliceOfs);
	if (resolution == 3+2) {
	  dataType = 3;
	  iScale = scale;
	}
	break;
      default:
	urlPath = preDir + "/a_vm" + (sno + sliceOfs);
	break;
      }
      switch (resolution) {
      case 3+0:
        urlPath += "-L";
        break;
      case 3+1:
        urlPath += "-M";
	break;
      }

      String imgName = urlPath + ".jpg";
      // The flag is set before the frame is built, so the frame can clear it through this applet
      // while its constructor runs; the label turns to Stop only if the flag is still set
      // afterwards.
      canStop = true;
      new ImageFrame(this,
		     "2D Viewer No." + (++no) + " " +
		     tagBtn[(current + 1) % 3].getText() + " " +
		     tagBtn[resolution].getText() + " " +
		     "Slice#" + sno, imgName, getImage( codeBase, imgName),
		     coord, coord, wFrame, hFrame, iScale,
		     1, dataType, maxp, step);
      if (canStop)
	load.setText("Stop");
      else
	canStop = false;
      return true;
    }
    else if (arg == left) {
      // Pressing or holding steps the slice by one and updates the label only if the selector
      // accepts the new value; preview images reload only on release.
      if (event.id != Event.MOUSE_UP) {
	int s = select[current].getValue() - 1;
	if (select[current].setValue(s, true))
	  slice.setText(String.valueOf(s));
      }
      else
	updatePreview();
      return true;
    }
    else if (arg == right) {
      if (event.id != Event.MOUSE_UP) {
	int s = select[current].getValue() + 1;
	if (select[current].setValue(s, true))
	  slice.setText(String.valueOf(s));
      }
      else
	updatePreview();
      return true;
    }
    else if (arg == select[0]) {
      switch (event.id) {
      // Mouse down selects this selector's view, release reloads previews, drags change nothing,
      // and any other event selects the view named by the tag button under this selector.
      case Event.MOUSE_DOWN:
	setCurrent(0);
	break;
      case Event.MOUSE_UP:
	updatePreview();
	break;
      case Event.MOUSE_DRAG:
	break;
      default:
	setCurrent(2);
	break;
      }
      slice.setText(String.valueOf(select[current].getValue()));
      return true;
    }
    else if (arg == select[1]) {
      switch (event.id) {
      case Event.MOUSE_DOWN:
	setCurrent(1);
	break;
      case Event.MOUSE_UP:
	updatePreview();
	break;
      case Event.MOUSE_DRAG:
	break;
      default:
	setCurrent(0);
	break;
      }
      slice.setText(String.valueOf(select[current].getValue()));
      return true;
    }
    else if (arg == select[2]) {
      switch (event.id) {
      case Event.MOUSE_DOWN:
	setCurrent(2);
	break;
      case Event.MOUSE_UP:
	updatePreview();
	break;
      case Event.MOUSE_DRAG:
	break;
      default:
	setCurrent(1);
	break;
      }
      slice.setText(String.valueOf(select[current].getValue()));
      return true;
    }
    else if (arg == tagBtn[0]) {
      setCurrent(2);
      return true;
    }
    else if (arg == tagBtn[1]) {
      setCurrent(0);
      return true;
    }
    else if (arg == tagBtn[2]) {
      setCurrent(1);
      return true;
    }
    else if (arg == tagBtn[3+0]) {
      setResolution(3+0);
      return true;
    }
    else if (arg == tagBtn[3+1]) {
      setResolution(3+1);
      return true;
    }
    else if (arg == tagBtn[3+2]) {
      setResolution(3+2);
      return true;
    }
    else if ((arg == logo) || (arg == home)) {
      if ((event.id == Event.MOUSE_DOWN) || (arg == home))
	showHTML("http://www.viewer-lab.example");
      return true;
    }
    else if (arg instanceof String) {
      showHTML((String)arg);
      return true;
    }
    else if ((frameList != null) && (arg == frameList)) {
      // An event from the head frame ends the loading state and turns the Load button back from
      // Stop.
      if (canStop) {
	canStop = false;
	if (load.getText() != LOAD)
	  load.setText(LOAD);
      }
      return true;
    }
    else
      return false;
  }
}
