/*
 * Tests dwgDebug, dwgDownloadFileList, dwgProgStats and dwgPopupBrowser. Files live in a per-test
 * temporary folder, and the downloader reads file: URIs, so no server is needed. The browser test
 * checks a log file named by NETSCAPE_LOG, or netscape.log in the working directory, which the
 * launched browser command is expected to write.
 */
package dwg.utils;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/********************************************************************************************************************************

  dwgUtilsTest.java: debug output, the file-list downloader, the usage counter and the browser launcher.

********************************************************************************************************************************/
public class dwgUtilsTest
{
	@Rule
	public TemporaryFolder	tmp = new TemporaryFolder();

	private static String read(File file) throws Exception
	{
		return new String(Files.readAllBytes(file.toPath()), "UTF-8");
	}

	@Test
	public void debugReachesTheListenerOnlyWhileOn()
	{
		ArrayList arrHeard = new ArrayList();
		// The listener is static, and setListener returns the previous one, which finally restores
		// so other code still receives messages.
		dwgDebugListener listenerPrev = dwgDebug.setListener(str -> arrHeard.add(str));
		try
		{
			dwgDebug.turnOn();
			dwgDebug.print("on");
			dwgDebug.turnOff();
			dwgDebug.print("off");
		}
		finally
		{
			dwgDebug.setListener(listenerPrev);
		}
		assertEquals(1, arrHeard.size());
		// Each message is prefixed by the thread name and a space. The message printed after
		// turnOff never arrives.
		assertEquals(Thread.currentThread().getName() + " on", arrHeard.get(0));
	}

	@Test
	public void downloadFileListFetchesEachLinkAndReportsFailures() throws Exception
	{
		File dirFrom = tmp.newFolder("from");
		File dirTo = tmp.newFolder("to");
		Files.write(new File(dirFrom, "a.dwg").toPath(), "drawing a".getBytes());
		Files.write(new File(dirFrom, "b.dwg").toPath(), "drawing b".getBytes());
		Files.write(new File(dirFrom, "c.png").toPath(), "picture c".getBytes());
		String strFrom = dirFrom.toURI().toString();
		File fileList = new File(dirFrom, "list.html");
		// Five links in order: a, a missing file, the folder's parent "..", b, and a PNG. Files
		// are fetched whatever their extension.
		Files.write(fileList.toPath(), ("<A HREF=\"" + strFrom + "a.dwg\">a</A>\n<A HREF=\"" + strFrom + "missing.dwg\">\n"
			+ "<A HREF=\"" + strFrom + "..\">up</A>\n<A HREF=\"" + strFrom + "b.dwg\">b</A>\n<A HREF=\"" + strFrom + "c.png\">c</A>\n").getBytes());
		ArrayList arrErrors = new ArrayList();

		// The constructor does the whole download before returning, reporting each failure to the
		// listener.
		new dwgDownloadFileList(fileList.toURI().toString(), dirTo.getPath(), str -> arrErrors.add(str));

		assertEquals("drawing a", read(new File(dirTo, "a.dwg")));
		assertEquals("drawing b", read(new File(dirTo, "b.dwg")));
		assertEquals("picture c", read(new File(dirTo, "c.png")));
		// Exactly three files: failed links leave nothing behind in the target folder.
		assertEquals(3, dirTo.list().length);
		assertEquals("Failed to get file " + strFrom + "missing.dwg", arrErrors.get(0));
		assertEquals("Failed to get file " + strFrom + "..", arrErrors.get(1));
		// One error each for the missing file and "..", in list order.
		assertEquals(2, arrErrors.size());

		new dwgDownloadFileList(strFrom + "none.html", dirTo.getPath(), str -> arrErrors.add(str));
		// A list that cannot be read gives its own message, appended after the two earlier errors.
		assertEquals("Failed to get list of files from " + strFrom + "none.html", arrErrors.get(2));
	}

	@Test
	public void progStatsCountPersistsAndMeetsItsLimit() throws Exception
	{
		String strFile = tmp.getRoot() + "/stats.txt";
		// increment saves each time, so a new instance on the same file reads 2.
		dwgProgStats stats = new dwgProgStats(strFile);
		stats.increment();
		stats.increment();

		stats = new dwgProgStats(strFile);
		assertEquals(2, stats.getCount());
		stats.setMaxCount(2);
		// At count 2 with max 2, hasReachedMax holds but isOverLimit does not. Only after the
		// unsaved increment to 3 is the count over the limit.
		assertTrue(stats.hasReachedMax());
		assertFalse(stats.isOverLimit());
		stats.incrementNoSaveYet();
		assertFalse(stats.isCountSaved());
		assertTrue(stats.isOverLimit());
		// The unsaved increment never reached the file, so a fresh instance still reads 2.
		assertEquals(2, new dwgProgStats(strFile).getCount());
	}

	@Test
	public void popupBrowserStartsANewBrowserWhenNoneIsRunning() throws Exception
	{
		String strLog = System.getenv("NETSCAPE_LOG");
		File fileLog = new File(strLog == null ? "netscape.log" : strLog);
		// Deleting any old log lets the wait below see only this run's file.
		fileLog.delete();

		dwgPopupBrowser.displayPage("http://www.example.com/page?x=1");

		// the second start is not waited for, so look for its log a while
		for (int i = 0; i < 100 && !fileLog.exists(); i++)
		{
			Thread.sleep(100);
		}
		// An extra pause after the file appears gives its writer time to finish before the read.
		Thread.sleep(100);
		// Expects the exact URL, once, followed by a newline.
		assertEquals("http://www.example.com/page?x=1\n", read(fileLog));
	}
}
