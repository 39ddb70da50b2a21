// Example: one window with the library's controls. Run from the project root after `mvn -B package`:
//   java -cp target/classes example/Example.java
// The README gives the full run, with the ad server and browser stand-ins from stubs/.

import dwg.adverts.dwgAdvert;
import dwg.adverts.dwgAdvertRequest;
import dwg.swingx.*;
import dwg.utils.dwgPopupBrowser;

import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.*;

public class Example
{
	public static void main(String[] args)
	{
		// images/ names resolve under example/
		dwgSwingx.setBaseHref("example/");
		// send() makes a blocking network request on the main thread before any window exists. It
		// can return null, and both the print below and showWindow allow for that.
		dwgAdvert ad = new dwgAdvertRequest(468, 60, "example").send();
		System.out.println("advert: " + (ad == null ? "<null>" : ad.toString()));
		// The window is built on the Swing event thread. The advert, or null, is captured for use
		// there.
		SwingUtilities.invokeLater(() -> showWindow(ad));
	}

	/**
	 * Must run on the event dispatch thread, as main arranges. Every control goes onto one panel
	 * that becomes the frame's content pane.
	 */
	static void showWindow(dwgAdvert ad)
	{
		JFrame frame = new JFrame("dwg example");
		dwgBgImagePanel panel = new dwgBgImagePanel("images/background.png");
		panel.setLayout(new FlowLayout());

		dwgTogglingImageButton buttonPlay = new dwgTogglingImageButton("images/play.png", "Play", "images/pause.png", "Pause", null, new Insets(0, 0, 0, 0));
		// The order of adding matters: the toggling-button test expects the first listener to
		// serve clicks in mode 0 and the second clicks in mode 1.
		buttonPlay.addTogglingActionListener(e -> System.out.println("clicked in mode 0: play"));
		buttonPlay.addTogglingActionListener(e -> System.out.println("clicked in mode 1: pause"));
		panel.add(buttonPlay);
		// Range 0 to 100, starting at 50.
		panel.add(new dwgTransparentSlider(JSlider.HORIZONTAL, 0, 100, 50));
		panel.add(new dwgNumericTextField(6));

		JButton buttonOpen = new JButton("Open MP3...");
		buttonOpen.addActionListener(e -> {
			JFileChooser chooser = new JFileChooser();
			chooser.setFileFilter(new dwgMp3FileFilter());
			// Cancelling the dialog does nothing; only an approved choice is printed.
			if (chooser.showOpenDialog(frame) == JFileChooser.APPROVE_OPTION)
			{
				System.out.println("chosen: " + chooser.getSelectedFile());
			}
		});
		panel.add(buttonOpen);

		// A non-advert answer still gives an advert object whose image is null, so both checks are
		// needed before making the label.
		if (ad != null && ad.getImage() != null)
		{
			JLabel labelAd = new JLabel(ad.getImage());
			labelAd.addMouseListener(new MouseAdapter()
			{
				public void mouseClicked(MouseEvent e)
				{
					// The URL is null when the answer held no link, and the click is then ignored.
					if (ad.getUrl() != null)
					{
						dwgPopupBrowser.displayUrl(ad.getUrl());
					}
				}
			});
			panel.add(labelAd);
		}

		frame.setContentPane(panel);
		// Closing the window ends the whole JVM.
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setSize(640, 200);
		frame.setVisible(true);
	}
}
