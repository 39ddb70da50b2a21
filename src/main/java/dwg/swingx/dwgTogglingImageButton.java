package dwg.swingx;

import java.awt.Color;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.FilteredImageSource;

import javax.swing.ImageIcon;
import javax.swing.JButton;

/********************************************************************************************************************************

  dwgTogglingImageButton: alternates the image on this button each time it is clicked.

********************************************************************************************************************************/
public class dwgTogglingImageButton extends JButton
{
	/** Number of toggling images. */
	final static int TOGGLERS = 2;
	/** TRUE once the event handler for this button is installed. */
	boolean	bTogglingListenerInstalled = false;

	// INSTANCE VARIABLES
	private int	iMode = 0;
	/**
	 * Next free slot in aListeners: the first added listener runs for clicks made in mode 0, the
	 * second for mode 1. A third add throws ArrayIndexOutOfBoundsException.
	 */
	private int	iAddingActionListener = 0;
	// normal images, loaded from files assumed to be of the format images/xxx where xxx is short for what it is
	private dwgImageIcon[] aImgNormal = new dwgImageIcon[TOGGLERS];
	// pressed images, loaded from files assumed to be of the format images/pressed_xxx
	private ImageIcon[] aImgPressed = new ImageIcon[TOGGLERS];
	// custom event handler for each mode -- in case user wants some
	private ActionListener[] aListeners = new ActionListener[TOGGLERS];
	// default event handler for all usages of this button
	private ActionListener installedTogglingActionListener;

	/**
	* Creates a toggling image button with the given up and down image paths and descriptions.
	* Assumes the image resides in images/xxx.
	* Assumes the pressed image resides in images/pressed_xxx.
	* If the pressed image can't be found, this method creates a darker version of the normal image.
	*/
	public dwgTogglingImageButton(String strUpNormalIcon, String strUpNormalDesc, String strDownNormalIcon, String strDownNormalDesc, Class callersClass, Insets insetsButton)
	{
		String[] astrPath = new String[TOGGLERS];
		String[] astrDesc = new String[TOGGLERS];
		int i;
		dwgImageFilterDarker filter;
		Image img;

		astrPath[0] = strUpNormalIcon;
		astrPath[1] = strDownNormalIcon;
		astrDesc[0] = strUpNormalDesc;
		astrDesc[1] = strDownNormalDesc;

		for (i = 0; i < TOGGLERS; i++)
		{
			String strPath;
			String strDesc;
			boolean bPressedFound = false;

			strPath = astrPath[i];
			strDesc = astrDesc[i];

			aImgNormal[i] = new dwgImageIcon(strPath, strDesc, callersClass);

			// get the pressed image filename
			strPath = strPath.replaceFirst("^images/", "images/pressed_");
			// A path not starting with images/ is left unchanged, so the pressed lookup loads the
			// normal image again.
			if (strPath != null)
			{
				aImgPressed[i] = new dwgImageIcon(strPath, "", callersClass);
				if (aImgPressed[i].getImage() != null)
				{
					bPressedFound = true;
				}
			}
			if (!bPressedFound)
			{
				// create darker version of the 'ready' button pic
				filter = new dwgImageFilterDarker();
				// Fallback pressed image: the normal image with each colour channel darkened by
				// the filter's default of 20.
				img = createImage(new FilteredImageSource(aImgNormal[i].getImage().getSource(), filter));
				aImgPressed[i] = new ImageIcon(img);
			}
		}

		// Starts in mode 0, showing the up image.
		setIcon(aImgNormal[iMode]);
		setPressedIcon(aImgPressed[iMode]);
		// A transparent background with no border, focus ring or content fill leaves only the icon
		// visible.
		setOpaque(false);
		setBackground(new Color(255, 255, 255, 0));
		setBorderPainted(false);
		setFocusPainted(false);
		setContentAreaFilled(false);
		setMargin(insetsButton);

		// install event listener
		installedTogglingActionListener = new TogglingActionListener();
	}

	/** Add a new action listener. */
	public void addTogglingActionListener(ActionListener listener)
	{
		aListeners[iAddingActionListener] = listener;
		iAddingActionListener++;
	}

	/** Reset the mode to the given mode (0 or 1). */
	public void resetMode(int iNewMode)
	{
		// iNewMode must be 0 or 1; any other value indexes past the image arrays.
		iMode = iNewMode;
		setIcon(aImgNormal[iMode]);
		setPressedIcon(aImgPressed[iMode]);
	}

	public class TogglingActionListener implements ActionListener
	{
		public TogglingActionListener()
		{
			// install listener just once so memory doesn't expand
			if (!bTogglingListenerInstalled)
			{
				bTogglingListenerInstalled = true;
				addActionListener(this);
			}
		}

		public void actionPerformed(ActionEvent event)
		{
			// The listener for the mode before the click runs after the icons switch; e.g. a click
			// in mode 0 shows the down image, then calls the first added listener.
			int iCurMode = iMode;

			if (iMode == 0)
			{
				iMode = 1;
			}
			else
			{
				iMode = 0;
			}
			setIcon(aImgNormal[iMode]);
			setPressedIcon(aImgPressed[iMode]);

			if (aListeners[iCurMode] != null)
			{
				aListeners[iCurMode].actionPerformed(event);
			}
		}
	}
}
