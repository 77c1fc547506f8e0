// Stand-in for the image web site that served VisibleHuman: renders its slice JPEGs from a small synthetic body volume.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

/**
 * Usage: java -cp target/classes SliceServer port
 * Serves on 127.0.0.1 the previews <imgdir>JPEG[X|Y]-18/a_vm[X|Y]<n>-18.jpg and the slices
 * <imgdir>JPEG[-L|-M][X|Y]/a_vm[X|Y]<n>[-L|-M].jpg: axial (x by y), sagittal (X: y by z)
 * and coronal (Y: x by z) slices of a volume of 1728 x 1000 x 1878, n being the slice plus 1001,
 * and a blank logo.gif; any other path gets 404.
 */
public class SliceServer implements HttpHandler {
	static final int XMAX = 1728, YMAX = 1000, ZMAX = 1878;
	static final Pattern SLICE = Pattern.compile("(.*/)?JPEG(-L|-M|)([XY]?)(-18|)/a_vm\\3(\\d+)\\2\\4\\.jpg");
	// centre x, y, z, radius x, y, z as fractions of the volume, then the grey level;
	// a later part overrides an earlier one where they meet
	static final double[][] PARTS = {
		{ .5, .5, .075, .09, .22, .07, 130 },	// head
		{ .5, .5, .07, .075, .18, .055, 180 },	// brain
		{ .5, .5, .16, .05, .13, .04, 130 },	// neck
		{ .5, .5, .36, .26, .4, .2, 120 },	// trunk
		{ .17, .5, .36, .05, .13, .2, 120 },	// arms
		{ .83, .5, .36, .05, .13, .2, 120 },
		{ .4, .5, .75, .09, .2, .24, 120 },	// legs
		{ .6, .5, .75, .09, .2, .24, 120 },
		{ .41, .45, .3, .08, .22, .09, 40 },	// lungs
		{ .59, .45, .3, .08, .22, .09, 40 },
		{ .53, .38, .33, .06, .14, .05, 190 },	// heart
		{ .5, .8, .4, .02, .06, .23, 240 },	// spine
		{ .17, .5, .36, .012, .03, .18, 240 },	// arm bones
		{ .83, .5, .36, .012, .03, .18, 240 },
		{ .4, .5, .72, .02, .05, .2, 240 },	// thigh bones
		{ .6, .5, .72, .02, .05, .2, 240 },
	};

	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", new SliceServer());
		server.start();
		return server;
	}
	public static void main(String[] args) throws IOException {
		HttpServer server = start(Integer.parseInt(args[0]));
		System.out.println("SliceServer on http://127.0.0.1:" + server.getAddress().getPort() + "/");
	}
	public void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath(), type = "jpeg";
		Matcher m = SLICE.matcher(path);
		BufferedImage img = null;
		if (m.matches() && (m.group(2).isEmpty() || m.group(4).isEmpty())) {
			img = render(m.group(3), m.group(2) + m.group(4), Integer.parseInt(m.group(5)) - 1001);
		} else if (path.endsWith("/logo.gif")) {
			img = new BufferedImage(59, 59, BufferedImage.TYPE_BYTE_INDEXED);
			type = "gif";
		}
		if (img == null) {
			ex.sendResponseHeaders(404, -1); ex.close(); return;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, type, out);
		ex.getResponseHeaders().set("Content-Type", "image/" + type);
		ex.sendResponseHeaders(200, out.size());
		ex.getResponseBody().write(out.toByteArray());
		ex.close();
	}
	// view "" axial, "X" sagittal, "Y" coronal; res "-18" preview, "-M" half, "-L" quarter, "" full
	static BufferedImage render(String view, String res, int slice) {
		int w = view.equals("X") ? YMAX : XMAX, h = view.equals("") ? YMAX : ZMAX;
		if (res.equals("-18")) {
			slice *= view.equals("") ? 6 : 18;
			w = view.equals("X") ? 55 : 96;
			h = view.equals("") ? 55 : 313;
		} else if (res.equals("-M")) {
			w /= 2; h /= 2;
		} else if (res.equals("-L")) {
			w /= 4; h /= 4;
		} else if (!view.equals("")) {
			h /= 3;
		}
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		for (int j = 0; j < h; j++)
			for (int i = 0; i < w; i++) {
				double a = (i + 0.5) / w, b = (j + 0.5) / h;
				int d;
				if (view.equals("")) d = density(a, b, (slice + 0.5) / ZMAX);
				else if (view.equals("X")) d = density((slice + 0.5) / XMAX, a, b);
				else d = density(a, (slice + 0.5) / YMAX, b);
				img.setRGB(i, j, d << 16 | d << 8 | d);
			}
		return img;
	}
	static int density(double x, double y, double z) {
		double grey = 0;
		for (int k = 0; k < PARTS.length; k++) {
			double[] p = PARTS[k];
			double dx = (x - p[0]) / p[3], dy = (y - p[1]) / p[4], dz = (z - p[2]) / p[5];
			if (dx * dx + dy * dy + dz * dz <= 1) grey = p[6];
		}
		if (grey > 0) grey += 12 * Math.sin(z * 300 + x * 40 + y * 20);
		return (int)Math.max(0, Math.min(255, grey));
	}
}
