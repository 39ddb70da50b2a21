/*
 * Tests image loading and the swingx controls without a display. Before each test, three
 * one-colour 40x20 PNGs are written into a fresh temporary images folder. Each has a white
 * top-left pixel, so colour checks read pixel (1,1). The base href is static in dwgSwingx, so it
 * is reset after every test to keep one test's setting from reaching the next.
 */
package dwg.swingx;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;

import java.awt.Graphics;
import java.awt.Insets;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import javax.imageio.ImageIO;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JSlider;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/********************************************************************************************************************************

  dwgSwingxTest.java: image loading and the swing controls, run headless.

********************************************************************************************************************************/
public class dwgSwingxTest
{
	@Rule
	public TemporaryFolder	tmp = new TemporaryFolder();

	@Before
	public void writeImages() throws Exception
	{
		// writeImage does not create folders, so images/ must exist before the PNGs are written
		// into it.
		tmp.newFolder("images");
		writeImage("images/play.png", 40, 20, 0xffff0000);
		// Green. It is never named in the button's constructor, yet the toggling test expects it
		// as the pressed icon for mode 0.
		writeImage("images/pressed_play.png", 40, 20, 0xff00ff00);
		writeImage("images/pause.png", 40, 20, 0xff0000ff);
	}

	@After
	public void clearBaseHref()
	{
		dwgSwingx.setBaseHref(null);
	}

	private File writeImage(String strName, int w, int h, int argb) throws Exception
	{
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
		for (int x = 0; x < w; x++)
		{
			for (int y = 0; y < h; y++)
			{
				img.setRGB(x, y, argb);
			}
		}
		// The white corner marks each tile's origin in the tiling test. fillColourOf reads (1,1)
		// to avoid it.
		img.setRGB(0, 0, 0xffffffff);
		File file = new File(tmp.getRoot(), strName);
		ImageIO.write(img, "png", file);
		return file;
	}

	private static int fillColourOf(Icon icon)
	{
		// Assumes the icon holds a BufferedImage; any other image type throws ClassCastException
		// here.
		return ((BufferedImage) ((ImageIcon) icon).getImage()).getRGB(1, 1);
	}

	@Test
	public void wrapperImageFromFileResourceAndBaseHref()
	{
		// An absolute path loads as a file.
		dwgWrapperImage fromFile = new dwgWrapperImage(tmp.getRoot() + "/images/pause.png");
		assertTrue(fromFile.getImageLoadSuccess() && fromFile.getLoadedFromFile());
		assertEquals(40, fromFile.getImage().getWidth(null));

		// Expects an 8-pixel-wide res.png found through this class's getResource.
		dwgWrapperImage fromJar = new dwgWrapperImage("res.png", dwgSwingxTest.class);
		assertTrue(fromJar.getImageLoadSuccess() && fromJar.getLoadedFromJar());
		assertEquals(8, fromJar.getImage().getWidth(null));

		// A relative name with no base href fails quietly: the success flag is false and the image
		// null, with no exception.
		dwgWrapperImage missing = new dwgWrapperImage("images/play.png");
		assertFalse(missing.getImageLoadSuccess());
		assertNull(missing.getImage());

		// With the temporary root as base href, the same relative name now resolves to a file.
		dwgSwingx.setBaseHref(tmp.getRoot() + "/");
		assertTrue(new dwgWrapperImage("images/play.png").getLoadedFromFile());
	}

	@Test
	public void wrapperImageOverHttpCountsOnlyAnImageThatLoaded() throws Exception
	{
		byte[] abPng = Files.readAllBytes(new File(tmp.getRoot(), "images/play.png").toPath());
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			// Only /play.png gets real PNG bytes. Other paths get text with status 200, so any
			// failure must come from decoding rather than from the status.
			byte[] ab = exchange.getRequestURI().getPath().equals("/play.png") ? abPng : "not an image".getBytes();
			exchange.sendResponseHeaders(200, ab.length);
			try (OutputStream os = exchange.getResponseBody()) { os.write(ab); }
		});
		server.start();
		try
		{
			// an http address is not put behind the base href
			dwgSwingx.setBaseHref(tmp.getRoot() + "/");
			String strServer = "http://127.0.0.1:" + server.getAddress().getPort();
			dwgWrapperImage fromUrl = new dwgWrapperImage(strServer + "/play.png");
			assertTrue(fromUrl.getImageLoadSuccess() && fromUrl.getLoadedFromUrl());
			assertEquals(40, fromUrl.getImage().getWidth(null));

			dwgWrapperImage notImage = new dwgWrapperImage(strServer + "/text");
			// Neither flag may be set: a 200 answer that is not an image does not count as loaded
			// from the URL.
			assertFalse(notImage.getImageLoadSuccess() || notImage.getLoadedFromUrl());
			assertNull(notImage.getImage());
		}
		finally
		{
			server.stop(0);
		}
	}

	@Test
	public void bgImagePanelTilesItsImage() throws Exception
	{
		// A 50x30 blue tile with a white top-left pixel, painted into a 120x70 panel.
		dwgBgImagePanel panel = new dwgBgImagePanel(writeImage("tile.png", 50, 30, 0xff0000ff).getPath());
		panel.setSize(120, 70);
		BufferedImage img = new BufferedImage(120, 70, BufferedImage.TYPE_INT_ARGB);
		Graphics g = img.getGraphics();
		// paintComponent is called directly on an offscreen Graphics, so no window is needed.
		panel.paintComponent(g);
		g.dispose();

		// Tiles start at x 0, 50, 100 and y 0, 30, 60, so (100,60) and (50,30) are tile corners
		// and white, while (101,60) is blue. This shows the image repeats from the origin.
		assertEquals(0xffffffff, img.getRGB(100, 60));
		assertEquals(0xffffffff, img.getRGB(50, 30));
		assertEquals(0xff0000ff, img.getRGB(101, 60));
	}

	@Test
	public void togglingImageButtonSwitchesOnEachButton()
	{
		dwgSwingx.setBaseHref(tmp.getRoot() + "/");
		new dwgTogglingImageButton("images/play.png", "Play", "images/pause.png", "Pause", null, new Insets(0, 0, 0, 0));
		dwgTogglingImageButton button = new dwgTogglingImageButton("images/play.png", "Play", "images/pause.png", "Pause", null, new Insets(0, 0, 0, 0));
		StringBuffer strbClicks = new StringBuffer();
		button.addTogglingActionListener(e -> strbClicks.append("play "));
		button.addTogglingActionListener(e -> strbClicks.append("pause "));
		Icon iconPressedPlay = button.getPressedIcon();
		// In mode 0 the pressed icon is the green pressed_play.png image.
		assertEquals(0xff00ff00, fillColourOf(iconPressedPlay));

		// doClick(0) clicks with no press delay, and runs the listener for the current mode before
		// switching.
		button.doClick(0);
		assertEquals("Pause", ((ImageIcon) button.getIcon()).getDescription());
		// In mode 1 the pressed icon is a different object from the shown icon.
		assertNotSame(button.getIcon(), button.getPressedIcon());
		button.doClick(0);
		assertEquals("Play", ((ImageIcon) button.getIcon()).getDescription());
		// Going back to mode 0 restores the very same pressed icon object.
		assertSame(iconPressedPlay, button.getPressedIcon());
		assertEquals("play pause ", strbClicks.toString());

		// resetMode(1) shows the blue pause image without running any listener; the next click
		// then runs only the mode 1 listener.
		button.resetMode(1);
		assertEquals(0xff0000ff, fillColourOf(button.getIcon()));
		assertNotSame(button.getIcon(), button.getPressedIcon());
		button.doClick(0);
		assertEquals("play pause pause ", strbClicks.toString());
	}

	@Test
	public void transparentSliderTracksItsValue()
	{
		dwgTransparentSlider slider = new dwgTransparentSlider(JSlider.HORIZONTAL, 0, 100, 20);
		// When not adjusting, the tracked value also moves the slider, and dwgSetPerTracking
		// reports true.
		slider.dwgSetTrackedValue(30);
		assertEquals(30, slider.getValue());
		assertTrue(slider.dwgSetPerTracking());

		slider.setValue(40);
		assertEquals(40, slider.dwgGetCurrentValue());
		// After a direct setValue the current value becomes 40 and dwgSetPerTracking reports
		// false.
		assertFalse(slider.dwgSetPerTracking());

		// While the value is adjusting, dwgSetTrackedValue changes neither the tracked value
		// (still 30) nor the slider value (still 40).
		slider.setValueIsAdjusting(true);
		slider.dwgSetTrackedValue(50);
		assertEquals(30, slider.dwgGetTrackedValue());
		assertEquals(40, slider.getValue());
	}

	@Test
	public void fileFiltersMatchExtensionsInAnyCase()
	{
		dwgFileFilter filter = new dwgFileFilter("dwg", "Drawings");
		// Matching ignores case and accepts directories. A name that is only ".dwg", or one with
		// an empty extension, is rejected.
		assertTrue(filter.accept(new File("plan.DWG")));
		assertTrue(filter.accept(tmp.getRoot()));
		assertFalse(filter.accept(new File("plan.txt")));
		assertFalse(filter.accept(new File(".dwg")));
		assertFalse(filter.accept(new File("plan.")));

		dwgMp3FileFilter mp3 = new dwgMp3FileFilter();
		assertTrue(mp3.accept(new File("song.Mp3")));
		assertFalse(mp3.accept(new File("song.wav")));
		assertEquals("MP3 files", mp3.getDescription());
	}

	@Test
	public void imageFilterDarkerStopsAtZero()
	{
		// Default step: 0xFF becomes 0xEB, so each colour channel drops by 0x14, with 0x10 and
		// 0x05 clamped to 0 and alpha 0x80 kept. With step 0x10, the channels 10, 20, 30 become
		// 00, 10, 20.
		assertEquals(0x80EB0000, new dwgImageFilterDarker().filterRGB(0, 0, 0x80FF1005));
		assertEquals(0xFF001020, new dwgImageFilterDarker(0x10).filterRGB(0, 0, 0xFF102030));
	}

	@Test
	public void numericTextFieldKeepsOnlyDigits()
	{
		// Every non-digit in the initial text is dropped, the minus sign included: "1ab2-3"
		// becomes "123".
		dwgNumericTextField field = new dwgNumericTextField("1ab2-3", 10);
		assertEquals("123", field.getText());
	}
}
