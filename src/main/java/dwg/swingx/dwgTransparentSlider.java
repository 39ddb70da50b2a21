package dwg.swingx;

import javax.swing.JSlider;

/********************************************************************************************************************************

  dwgTransparentSlider.java: transparent slider for swing.

********************************************************************************************************************************/
public class dwgTransparentSlider extends JSlider
{
    // INSTANCE VARIABLES

    /** Tracker to retain dwg's preferences while the user is playing. */
    private int	valTracked;
    /** Value showing the current real slider position. */
    private int valCurrent;

    /** Constructor for tracked sliders. */
    public dwgTransparentSlider(int orientation, int min, int max, int value)
    {
	super(orientation, min, max, value);
	setOpaque(false);
	valTracked = getValue();
    }

    /** Set the value of the transparent slider, as done by Swing. */
    @Override
	public void setValue(int value)
    {
	// Records every value Swing sets, user drags included, apart from the tracked value.
	valCurrent = value;
	super.setValue(value);
    }

    /** Set the tracked value, and move the slider to it, unless the user is adjusting the slider. */
    public void dwgSetTrackedValue(int value)
    {
	// While the user drags, external updates are dropped, not queued, so the thumb isn't pulled
	// from under the mouse.
	if (!getValueIsAdjusting())
	{
	    valTracked = value;
	    // Calling super.setValue bypasses the override, so valCurrent keeps its old value here.
	    super.setValue(value);
	}
    }

    /** Return the tracked value of the slider. */
    public int dwgGetTrackedValue()
    {
	return valTracked;
    }

    /** Return the value of the slider according to Swing. */
    public int dwgGetCurrentValue()
    {
	return valCurrent;
    }

    /** Return true if the slider is at the tracked value. */
    public boolean dwgSetPerTracking()
    {
	// Compares with the model's live value, not valCurrent.
	if (valTracked == getValue())
	{
	    return true;
	}
	else
	{
	    return false;
	}
    }
}
