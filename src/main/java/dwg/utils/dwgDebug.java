/*
 * Process-wide debug switch and logger: while it is on, print writes each message, prefixed with
 * the current thread name, to standard output and to the optional listener.
 */
package dwg.utils;

public class dwgDebug
{
    private static boolean bDebug = false;
    private static dwgDebugListener listener = null;


    public static void print(String str)
    {
	if (bDebug) {
		System.out.println(Thread.currentThread().getName() + " " + str);
		if (listener != null) listener.dwgDebugPrintListener(Thread.currentThread().getName() + " " + str);
	}
    }


    public static boolean IsOn()
    {
	if (bDebug) return true;
	else return false;
    }


    /**
     * Replaces the listener and returns the previous one so a caller can restore it later; passing
     * null stops listener output.
     */
    public static dwgDebugListener setListener(dwgDebugListener _listener)
    {
	dwgDebugListener listenerPrev = listener;
     	listener = _listener;

	return listenerPrev;
    }



    public static void turnOn()
    {
        bDebug = true;
    }


    public static void turnOff()
    {
        bDebug = false;
    }


    public static void setDebug(boolean _bDebug)
    {
        bDebug = _bDebug;
    }
}
