// Stand-in for a browser's applet viewer: a Frame that hosts one applet, as no served viewer runs applets on Java 17.
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/**
 * Usage: java -cp target/classes AppletViewer AppletClass width height [codebase=url] [name=value ...]
 * The applet is sized to width x height before init(), then started;
 * closing the window stops and destroys it and ends the program.
 */
public class AppletViewer extends Frame implements AppletStub, AppletContext {
	Applet applet;
	URL codeBase;
	Hashtable params;

	public AppletViewer(Applet applet, int width, int height, URL codeBase, Hashtable params) {
		super(applet.getClass().getName());
		this.applet = applet; this.codeBase = codeBase; this.params = params;
		setLayout(new BorderLayout());
		add("Center", applet);
		applet.setStub(this);
		addNotify();
		Insets in = getInsets();
		setSize(width + in.left + in.right, height + in.top + in.bottom);
		applet.setSize(width, height);
		applet.init();
		setVisible(true);
		validate();
		applet.start();
	}
	public static void main(String[] args) throws Exception {
		Hashtable params = new Hashtable();
		URL codeBase = new File(".").getAbsoluteFile().toURI().toURL();
		for (int i = 3; i < args.length; i++) {
			int eq = args[i].indexOf('=');
			String name = args[i].substring(0, eq), value = args[i].substring(eq+1);
			if (name.equals("codebase")) codeBase = new URL(value);
			else params.put(name.toLowerCase(), value);
		}
		Applet applet = (Applet)Class.forName(args[0]).getDeclaredConstructor().newInstance();
		final AppletViewer viewer = new AppletViewer(applet,
			Integer.parseInt(args[1]), Integer.parseInt(args[2]), codeBase, params);
		viewer.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				viewer.applet.stop();
				viewer.applet.destroy();
				System.exit(0);
			}
		});
	}
	// AppletStub
	public boolean isActive() { return isShowing(); }
	/**
	 * A browser gives the page's URL as document base; this stub gives the code base.
	 */
	public URL getDocumentBase() { return codeBase; }
	public URL getCodeBase() { return codeBase; }
	public String getParameter(String name) { return (String)params.get(name.toLowerCase()); }
	public AppletContext getAppletContext() { return this; }
	public void appletResize(int width, int height) { applet.setSize(width, height); }
	// AppletContext
	public AudioClip getAudioClip(URL url) { return null; }
	public Image getImage(URL url) { return Toolkit.getDefaultToolkit().getImage(url); }
	/**
	 * Gives null for any name, where a browser returns the named applet on the page.
	 */
	public Applet getApplet(String name) { return null; }
	public Enumeration getApplets() {
		Vector v = new Vector(); v.addElement(applet); return v.elements();
	}
	/**
	 * Only prints the URL, where a browser would show the document.
	 */
	public void showDocument(URL url) { System.out.println("showDocument: " + url); }
	public void showDocument(URL url, String target) { showDocument(url); }
	public void showStatus(String status) { System.out.println("status: " + status); }
	/**
	 * Drops the stream, so getStream always gives null; a browser keeps streams by key.
	 */
	public void setStream(String key, InputStream stream) {}
	public InputStream getStream(String key) { return null; }
	public Iterator getStreamKeys() { return null; }
}
