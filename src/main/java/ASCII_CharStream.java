import java.io.InputStream;
import java.io.Reader;

/**
 * The char stream under the name odc.java uses for it. JavaCC generates it as SimpleCharStream.
 */
public class ASCII_CharStream extends SimpleCharStream
{
    /**
     * startLine and startColumn are the position reported for the first character read.
     */
    public ASCII_CharStream(InputStream stream, int startLine, int startColumn)
    {
        super(stream, startLine, startColumn);
    }

    public ASCII_CharStream(Reader stream, int startLine, int startColumn)
    {
        super(stream, startLine, startColumn);
    }
}
