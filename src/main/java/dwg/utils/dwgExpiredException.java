/*
 * Checked exception carrying a reason string, which toString returns as its whole text.
 */
package dwg.utils;

public class dwgExpiredException
	extends Exception
{
    String strReason = null;

    public dwgExpiredException(String _strReason)
    {
	strReason = _strReason;
    }


    public String toString()
    {
	return strReason;
    }
}
