package dwg.adverts;

/********************************************************************************************************************************

  dwgAdvertRequestData.java: holds meta-data about a request for our swing sub-servlet.

  EXAMPLE USAGE
  -------------

  dwgAdvertRequestData data1 = new dwgAdvertRequestData("streaming");
  String result = data1.toString();	=> "streaming"

  dwgAdvertRequestData data2 = new dwgAdvertRequestData("confirmed");
  String result = data2.toString();	=> "confirmed"

  dwgAdvertRequestData data3 = new dwgAdvertRequestData("streaming;confirmed");
  String result = data3.toString();	=> "streaming;confirmed"

********************************************************************************************************************************/
public class dwgAdvertRequestData
{
	/**
	 * Stays null after the no-argument constructor; toString then returns null, which string
	 * concatenation turns into the text null.
	 */
	private String	strData = null;

	/** Create an empty request data item. */
	public dwgAdvertRequestData()
	{
	}

	/** Create a request data item with this data. */
	public dwgAdvertRequestData(String strData)
	{
		this.strData = strData;
	}

	/** Set the data to the given string. */
	public void setString(String strData)
	{
		this.strData = strData;
	}

	/** Retrieve the data in string format. */
	public String getString()
	{
		return strData;
	}

	/** Return the data in string format. */
	public String toString()
	{
		// Sent unchanged as the request's data parameter, so separators such as ; pass straight
		// through.
		return strData;
	}
}
