package dwg.utils;

import java.io.IOException;
import java.net.URL;

public class dwgPopupBrowser {

  // Define some inner constants.
  private static final String      WIN_ID = "Windows";
  private static final String    WIN_PATH = "rundll32";
  private static final String WIN_FLAG = "url.dll,FileProtocolHandler";

  private static final String   MACOS_ID = "Mac OS X";
  private static final String MACOS_PATH = "/usr/bin/open";

  // Browser used on other platforms.
  private static final String    UNIX_PATH = "netscape";
  private static final String UNIX_FLAG = "-remote openURL";


  // The main entry point to this class...
  public static void displayUrl(URL url)  {
     // Display the URL...
     displayPage(url.toString());
  }


  // Static method that displays the given page in a browser...
  public static void displayPage(String urlSpec)  {
     boolean windows = bIsWindowsPlatform();
     boolean mac = bIsMACOSPlatform();
     String cmd = null;
     try  {
      // Windows is tested before Mac. Any os.name starting with Windows matches, while Mac needs
      // exactly Mac OS X.
      if (windows) {
        // This indicates that we are running in the Windows OS.
        // A simple command will be used to pass the URL to the user's
        // default browser:
        //   rundll32 url.dll,FileProtocolHandler <url>
        cmd = WIN_PATH + " " + WIN_FLAG + " " + urlSpec;
        // exec splits the command on whitespace, so a URL containing spaces arrives as several
        // arguments.
        Runtime.getRuntime().exec(cmd);

      } else if (mac) {
        cmd = MACOS_PATH + " " + urlSpec;
        Runtime.getRuntime().exec(cmd);

      } else {
        // Assume Unix or Linux on this system.  First ask a running
        // netscape to open the URL; if that fails, start a new one.
        cmd = UNIX_PATH + " " + UNIX_FLAG + "(" + urlSpec + ")";
        Process p = Runtime.getRuntime().exec(cmd);
        try {
          // Blocks until the remote request exits. A nonzero code means it failed, so a new
          // browser is started with the URL.
          int exitCode = p.waitFor();
          if (exitCode != 0) { // Then we got an error
		cmd = UNIX_PATH + " " + urlSpec;
            Runtime.getRuntime().exec(cmd);
          }
        }
        catch (InterruptedException x) {
          // If the wait is interrupted, the fallback launch is skipped.
          System.err.println("Error bringing up browser, strCmd='" + cmd + "'");
          System.err.println("Caught: " + x);
        }
      }

    }  catch(IOException x) {
      // Couldn't start the browser
      System.err.println("Could not invoke browser, command=" + cmd);
      System.err.println("Caught: " + x);
    }
  }


  // Helper method to determine what type of OS we're running on...
  public static boolean bIsWindowsPlatform()  {
    // A null os.name counts as not Windows, and Unix is then assumed.
    String os = System.getProperty("os.name");
    if ( os != null && os.startsWith(WIN_ID))
      return true;
    else
      return false;
  }


  public static boolean bIsMACOSPlatform()  {
    String os = System.getProperty("os.name");
    if ( os != null && os.equals(MACOS_ID))
      return true;
    else
      return false;
  }

}
