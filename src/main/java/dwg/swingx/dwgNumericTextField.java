package dwg.swingx;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

/********************************************************************************************************************************

  dwgNumericTextField.java: numeric text field for swing.

********************************************************************************************************************************/
public class dwgNumericTextField extends JTextField
{
    public dwgNumericTextField(int columns)
    {
	super(columns);
    }

    public dwgNumericTextField(String text, int columns)
    {
	super(text, columns);
    }

    protected Document createDefaultModel()
    {
	// The JTextField constructor uses this model before setting any initial text, so that text is
	// filtered too.
	return new dwgNumericTextDocument();
    }

    // a document that only stores numeric characters
    static class dwgNumericTextDocument extends PlainDocument
    {
	public void insertString(int offset, String s, AttributeSet attributeSet) throws BadLocationException
	{
	    // A null insertion changes nothing.
	    if (s == null)
	    {
		return;
	    }

	    // work out number of chars we should insert:
	    // string with all non-numerics removed
	    StringBuffer strbNumbersOnly = new StringBuffer(s);
	    for (int i = 0; i < strbNumbersOnly.length(); i++)
	    {
		// if this isn't a numeric character, remove from buffer
		if (!Character.isDigit(strbNumbersOnly.charAt(i)))
		{
		    strbNumbersOnly.deleteCharAt(i);
		    // Step back after a deletion, since the next character has moved into position i. E.g.
		    // pasting 12a3-4 stores 1234; Character.isDigit also keeps non-ASCII digits.
		    i--;
		}
	    }

	    // insert what's left
	    super.insertString(offset, strbNumbersOnly.toString(), attributeSet);
	}
    }
}
