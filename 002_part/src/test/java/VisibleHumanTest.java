/*
 * Drives the VisibleHuman applet end to end in an AppletViewer against a SliceServer started on a
 * free port. Standard output is captured per test because the tests read status messages and
 * showDocument requests from it. Each test resets the viewer counter, starts a fresh applet, and
 * waits until all three preview selectors are visible. Teardown stops the applet and disposes the
 * viewer on the event thread. The checks cover view and resolution choice, slice stepping and
 * dragging, opening and closing image viewers, and viewer panning, scaling and downloading.
 */
import static java.awt.event.MouseEvent.MOUSE_DRAGGED;
import static java.awt.event.MouseEvent.MOUSE_PRESSED;
import static java.awt.event.MouseEvent.MOUSE_RELEASED;
import static org.junit.jupiter.api.Assertions.*;

import com.sun.net.httpserver.HttpServer;
import java.awt.Image;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.URL;
import java.util.Hashtable;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/** VisibleHuman as AppletViewer and SliceServer join it. */
@Timeout(60)
class VisibleHumanTest {
	/**
	 * Shared by every test; started once before them and stopped after them.
	 */
	static HttpServer server;
	static String site;
	VisibleHuman applet;
	AppletViewer viewer;
	ByteArrayOutputStream out;
	PrintStream stdout;

	@BeforeAll
	static void serve() throws Exception {
		// Port 0 lets the system choose a free port, and site is built from the port actually
		// bound.
		server = SliceServer.start(0);
		site = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}
	@AfterAll
	static void close() { server.stop(0); }

	@BeforeEach
	void start() throws Exception {
		stdout = System.out;
		out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		// The counter is static, so it is reset here to make viewer titles start at No.1 in every
		// test.
		VisibleHuman.no = 0;
		applet = new VisibleHuman();
		viewer = new AppletViewer(applet, 420, 560, new URL(site), new Hashtable());
		Awt.waitFor(() -> applet.select[0].visible && applet.select[1].visible && applet.select[2].visible);
	}
	@AfterEach
	void stop() throws Exception {
		// Stopping and disposing on the event thread keeps them from running alongside handlers
		// still in progress.
		Awt.edt(() -> { applet.stop(); viewer.dispose(); });
		System.setOut(stdout);
	}
	String out() { return out.toString(); }

	@Test
	void startShowsThePreviewsAndTheLogoWithAxialCurrent() throws Exception {
		// Width and height of the axial, sagittal and coronal previews, in selector order.
		int[][] sizes = { { 96, 55 }, { 55, 313 }, { 96, 313 } };
		for (int i = 0; i < 3; i++) {
			assertEquals(sizes[i][0], applet.select[i].getImage().getWidth(null));
			assertEquals(sizes[i][1], applet.select[i].getImage().getHeight(null));
		}
		// The logo loads asynchronously, so the test waits for its width to appear.
		Awt.waitFor(() -> applet.logo.getImage().getWidth(null) == 59);
		assertTrue(out().contains("status: Select Axial View"));
		assertFalse(applet.tagBtn[0].getActive());
		assertEquals("600", applet.slice.getText());
	}

	@Test
	void viewButtonsAndImagesMakeAViewCurrent() throws Exception {
		Awt.click(applet.tagBtn[1]);
		assertTrue(out().contains("status: Select Sagittal View"));
		assertEquals("860", applet.slice.getText());
		ImageSelector coronal = applet.select[2];
		// The press is 50 pixels off the selector line, so it picks the view without dragging the
		// slice.
		Awt.mouse(coronal, MOUSE_PRESSED, 40, coronal.pos + 50);
		Awt.mouse(coronal, MOUSE_RELEASED, 40, coronal.pos + 50);
		assertTrue(out().contains("status: Select Coronal View"));
		assertEquals("350", applet.slice.getText());
		assertEquals(1, applet.current);
	}

	@Test
	void arrowsStepTheSliceAndRepeatWhileHeld() throws Exception {
		Awt.mouse(applet.right, MOUSE_PRESSED, 3, 3);
		// Pressing steps once at once; after 900 ms held, repeats must have carried the value past
		// 603, and 300 ms after release it must not move again.
		assertEquals("601", applet.slice.getText());
		Thread.sleep(900);
		Awt.mouse(applet.right, MOUSE_RELEASED, 3, 3);
		int held = applet.select[2].getValue();
		assertTrue(held > 603, "repeats while held: " + held);
		Thread.sleep(300);
		assertEquals(held, applet.select[2].getValue());
		Awt.click(applet.left);
		assertEquals(String.valueOf(held - 1), applet.slice.getText());
	}

	@Test
	void draggingASelectorLineSetsTheSliceAndThePreviewFollowsOnRelease() throws Exception {
		ImageSelector coronal = applet.select[2];
		Image axial = applet.select[0].getImage();
		// Starting on the selector line itself matters, since a press away from it moves nothing.
		int y = coronal.pos;
		Awt.mouse(coronal, MOUSE_PRESSED, 40, y);
		Awt.mouse(coronal, MOUSE_DRAGGED, 40, y + 100);
		int value = coronal.getValue();
		assertTrue(value > 1100, "slice " + value);
		assertEquals(String.valueOf(value), applet.slice.getText());
		// During the drag only the slice number follows; the axial preview is replaced only on
		// release.
		assertSame(axial, applet.select[0].getImage());
		Awt.mouse(coronal, MOUSE_RELEASED, 40, y + 100);
		assertNotSame(axial, applet.select[0].getImage());
		Awt.waitFor(() -> applet.select[0].visible);
	}

	@Test
	void resolutionButtonsSetTheResolution() throws Exception {
		Awt.click(applet.tagBtn[3]);
		assertTrue(out().contains("status: Set resolution to Low"));
		// The current choice's button is shown inactive, as the view buttons are; picking Low
		// leaves tagBtn[4] active.
		assertFalse(applet.tagBtn[3].getActive());
		assertTrue(applet.tagBtn[4].getActive());
	}

	@Test
	void loadOpensCascadingViewersOfTheSlice() throws Exception {
		Awt.click(applet.load);
		// frameList holds the most recently opened viewer.
		ImageFrame first = VisibleHuman.frameList;
		assertEquals("2D Viewer No.1 Axial Medium Slice#600", first.getTitle());
		// An identity comparison: once loading ends, the button's text is set back to that very
		// constant, while during a load it reads Stop.
		Awt.waitFor(() -> applet.load.getText() == VisibleHuman.LOAD);
		assertEquals(864, first.canvas.getImage().getWidth(null));
		assertEquals(500, first.canvas.getImage().getHeight(null));
		Awt.click(applet.load);
		ImageFrame second = VisibleHuman.frameList;
		assertEquals("2D Viewer No.2 Axial Medium Slice#600", second.getTitle());
		// Each new viewer opens 24 pixels right of the one before.
		assertEquals(first.getLocation().x + 24, second.getLocation().x);
		Awt.waitFor(() -> applet.load.getText() == VisibleHuman.LOAD);

		Awt.click(applet.tagBtn[1]);
		Awt.click(applet.load);
		ImageFrame sagittal = VisibleHuman.frameList;
		// The counter keeps rising across views, and the sagittal viewer uses its own slice and a
		// 500x939 image.
		assertEquals("2D Viewer No.3 Sagittal Medium Slice#860", sagittal.getTitle());
		Awt.waitFor(() -> applet.load.getText() == VisibleHuman.LOAD);
		assertEquals(500, sagittal.canvas.getImage().getWidth(null));
		assertEquals(939, sagittal.canvas.getImage().getHeight(null));
	}

	@Test
	void stopClosesTheViewerThatIsLoading() throws Exception {
		Awt.click(applet.tagBtn[5]);
		final Object[] loading = new Object[2];
		// Both presses run in one event-thread task, so the second comes while the first load is
		// still under way and the button reads Stop.
		Awt.edt(() -> {
			press(applet.load);
			loading[0] = VisibleHuman.frameList;
			loading[1] = applet.load.getText();
			press(applet.load);
		});
		assertEquals("Stop", loading[1]);
		// Stop disposes the loading viewer and unlinks it from frameList.
		assertFalse(((ImageFrame)loading[0]).isDisplayable());
		assertNull(VisibleHuman.frameList);
		assertEquals("Load", applet.load.getText());
	}
	void press(Button3D button) {
		// Dispatches directly; callers run it on the event thread.
		button.dispatchEvent(new MouseEvent(button, MOUSE_PRESSED, 0, 0, 3, 3, 1, false, MouseEvent.BUTTON1));
		button.dispatchEvent(new MouseEvent(button, MOUSE_RELEASED, 0, 0, 3, 3, 1, false, MouseEvent.BUTTON1));
	}

	@Test
	void viewerPansDownloadsAndQuits() throws Exception {
		Awt.click(applet.load);
		final ImageFrame frame = VisibleHuman.frameList;
		// Download becomes active once the image has loaded.
		Awt.waitFor(() -> frame.Download.getActive());
		Awt.click(frame.hScroll.down);
		Awt.click(frame.vScroll.down);
		assertEquals(1, frame.canvas.getOffsetX());
		assertEquals(1, frame.canvas.getOffsetY());
		// Dragging from (100, 100) to (60, 80) moves the offset opposite to the pointer: 1 + 40 =
		// 41 and 1 + 20 = 21.
		Awt.mouse(frame.canvas, MOUSE_PRESSED, 100, 100);
		Awt.mouse(frame.canvas, MOUSE_DRAGGED, 60, 80);
		Awt.mouse(frame.canvas, MOUSE_RELEASED, 60, 80);
		assertEquals(41, frame.canvas.getOffsetX());
		assertEquals(21, frame.canvas.getOffsetY());

		Awt.click(frame.Download);
		Awt.waitFor(() -> out().contains("showDocument: " + site + "JPEG-M/a_vm1601-M.jpg"));
		Awt.click(frame.Quit);
		assertFalse(frame.isDisplayable());
		assertNull(VisibleHuman.frameList);
	}

	@Test
	void homeAndLogoShowTheHomePageAndStoppingClosesEveryViewer() throws Exception {
		String home = "showDocument: http://www.viewer-lab.example";
		Awt.click(applet.home);
		Awt.waitFor(() -> out().contains(home));
		Awt.click(applet.logo);
		// The logo must print the same home request again, so its first and last positions in the
		// output differ.
		Awt.waitFor(() -> out().indexOf(home) != out().lastIndexOf(home));

		Awt.click(applet.load);
		// The first viewer finishes loading, and the second is stopped right after opening, so
		// stop must close both.
		Awt.waitFor(() -> applet.load.getText() == VisibleHuman.LOAD);
		ImageFrame first = VisibleHuman.frameList;
		Awt.click(applet.load);
		ImageFrame second = VisibleHuman.frameList;
		Awt.edt(() -> applet.stop());
		assertNull(VisibleHuman.frameList);
		assertFalse(first.isDisplayable());
		assertFalse(second.isDisplayable());
	}

	@Test
	void viewerScaleStepsWithinItsRangeResizeZoomsAndOneToOneResets() throws Exception {
		Awt.click(applet.load);
		final ImageFrame frame = VisibleHuman.frameList;
		Awt.waitFor(() -> frame.Download.getActive());
		// One arrow step shows 101%, and Resize turns active because the shown scale differs from
		// the canvas scale.
		Awt.click(frame.sbScale.down);
		assertEquals("101%", frame.lbScale.getText());
		assertTrue(frame.Resize.getActive());
		Awt.edt(() -> frame.sbScale.thumb.moveThumb(49));
		assertEquals("200%", frame.lbScale.getText());
		// Thumb moves past either end clamp the label to the 25% to 400% range.
		Awt.edt(() -> frame.sbScale.thumb.moveThumb(1000));
		assertEquals("400%", frame.lbScale.getText());
		Awt.edt(() -> frame.sbScale.thumb.moveThumb(-1000));
		assertEquals("25%", frame.lbScale.getText());
		// Moving the scroller only changes the label; the canvas keeps 1.0 until Resize applies
		// it, giving 864 / 4 = 216 pixels.
		assertEquals(1.0, frame.canvas.getScale());
		Awt.click(frame.Resize);
		assertEquals(0.25, frame.canvas.getScale());
		assertEquals(864 / 4, frame.canvas.getScaledWidth());
		assertFalse(frame.Resize.getActive());
		assertTrue(frame.Org.getActive());
		// Org resets both scale and label to 100% and makes itself inactive again.
		Awt.click(frame.Org);
		assertEquals(1.0, frame.canvas.getScale());
		assertEquals("100%", frame.lbScale.getText());
		assertFalse(frame.Org.getActive());
	}
}
