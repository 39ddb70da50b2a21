/*
 * Keeps a usage count stored in a small text file and compares it with a maximum. The constructor
 * loads the count, incrementNoSaveYet raises it in memory and marks it unsaved, and saveCount
 * writes it back; increment does both in that order.
 */
package dwg.utils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class dwgProgStats
{
    private int cCount = 0;
    private int maxCount = 99;
    private String strFileName = null;
    private boolean bRegistered = false;
    private boolean bCountAfterRegistered = false;
    private boolean bCountSaved = true;

    /**
     * A name containing / is used as given; any other name is placed in the system temp directory.
     */
    public dwgProgStats(String _strFileName)
    {
	// Get the count from the store file
	if (_strFileName.indexOf("/") >= 0) strFileName = _strFileName;
	else strFileName = System.getProperty("java.io.tmpdir") + System.getProperty("file.separator") + _strFileName;
	try {
		BufferedReader readerTxt = new BufferedReader(new FileReader(strFileName));
		String lineTxt = null;
		// Each <count>N</count> line sets the count, so the last one wins; a missing or unreadable
		// file leaves it at 0.
		while ((lineTxt = readerTxt.readLine()) != null) {
			if (lineTxt.startsWith("<") && lineTxt.endsWith(">")) {
				if (lineTxt.startsWith("<count>") && lineTxt.endsWith("</count>")) {
					cCount = Integer.parseInt(lineTxt.substring("<count>".length(), lineTxt.length() - "</count>".length()));
				}
			}
		}
		readerTxt.close();
	}
	catch (IOException e) {}
    }


    public int getCount()
    {
	return cCount;
    }


    public boolean isCountSaved()
    {
	return bCountSaved;
    }


    public boolean isOverLimit()
    {
	// With the default maxCount of 99, a count of 99 has reached the max but only goes over the
	// limit at 100.
	if (cCount > maxCount) return true;
	else return false;
    }

    public boolean hasReachedMax()
    {
	if (cCount >= maxCount) return true;
	else return false;
    }


    public void setMaxCount(int _maxCount)
    {
	maxCount = _maxCount;
    }


    public void incrementNoException()
    {
	try {
		increment();
	}
	catch (IOException e) {
	}
    }


    public void increment()
	throws IOException
    {
	incrementNoSaveYet();
	saveCount();
    }


    public void incrementNoSaveYet()
    {
	bCountSaved = false;
	cCount++;
    }


    public void saveCount()
	throws IOException
    {
	// Writing is skipped when nothing changed since the last save, or when registered without
	// bCountAfterRegistered; otherwise the file is overwritten with the single count line.
	if (bCountSaved || (bRegistered && !bCountAfterRegistered)) return;
	else {
		PrintWriter writerTxt = new PrintWriter(new BufferedWriter(new FileWriter(strFileName)));
		writerTxt.println("<count>" + cCount + "</count>");
		writerTxt.flush();
		writerTxt.close();
		bCountSaved = true;
	}
    }
}
