/*
 * JUnit tests for the odc parser that feed it definition text from memory. compile parses with
 * unit() and passes the list to output, which writes the headers into a temporary folder; compile
 * then reads back the .enum.h and .h. error runs only unit() on text meant to fail and returns the
 * ParseException message. The tests check the generated ids, class code, syntax messages,
 * duplicate reports and the id ranges for Objects and Bytes.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class odcTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Parses and writes the headers as main does; returns the .enum.h and the .h.
     */
    private String[] compile(String text) throws Exception
    {
        odc parser = new odc(new ByteArrayInputStream(text.getBytes("US-ASCII")));
        List list = parser.unit();
        File file = new File(folder.getRoot(), "odc\\test.od");
        parser.output(file.getPath(), list);
        return new String[] {
            new String(Files.readAllBytes(new File(file + ".enum.h").toPath()), "US-ASCII"),
            new String(Files.readAllBytes(new File(file + ".h").toPath()), "US-ASCII")
        };
    }

    private String error(String text)
    {
        try
        {
            new odc(new ByteArrayInputStream(text.getBytes())).unit();
        }
        catch(ParseException e)
        {
            return e.getMessage();
        }
        // fail throws, so the return below is never reached.
        fail("no error for " + text);
        return null;
    }

    @Test
    public void compileWritesBothHeaders() throws Exception
    {
        String[] headers = compile(
            "%{ #include \"host.h\" %}\n" +
            "// the root\n" +
            "Object { S32 created @ 1; };\n" +
            "/* a real class */ real Ship @ 0x11 extends Object\n" +
            "{\n" +
            "    readonly S16 hull @ 012;\n" +
            "    S8 speed @ 3;\n" +
            "    readonly Object target @ 0x10;\n" +
            "    Objects crew @ 0xC0;\n" +
            "    readonly Bytes name @ 0x80;\n" +
            "    %{ int extra; %}\n" +
            "};\n" +
            "Hidden @ 3 extends Object;\n");

        assertTrue(headers[0].contains("const TypeId TYPE_SHIP = 17;"));
        assertTrue(headers[0].contains("const TypeId TYPE_HIDDEN = 3;"));
        assertTrue(headers[0].contains("const PropertyId PROPERTY_HULL = 10;"));

        String h = headers[1];
        assertTrue(h.contains(" #include \"host.h\" \n"));
        // Ship's declaration starts on the fourth line of the input, which the #line directive
        // reports.
        assertTrue(h.contains("#line 4 \"" + folder.getRoot() + "/odc\\\\test.od\"\n" +
                              "class Ship\n:\n"));
        assertTrue(h.contains("\tpublic Object\n{"));
        assertTrue(h.contains("\tS16 hull() const { return m_hull; }"));
        assertTrue(h.contains("\tvoid setSpeed(S32 time, S8 value) {"));
        // Readonly properties must get no setter.
        assertFalse(h.matches("(?s).*set(Hull|Target|Name).*"));
        assertTrue(h.contains("\t\t\tS16 value = buffer.get();\n\t\t\tm_hull = value;\n" +
                              "\t\t\tm_timeHullUpdated = time;\n"));
        // Objects and Bytes properties have their update times reset to 0.
        assertTrue(h.contains("\t\tm_timeCrewUpdated = 0;\n"));
        assertTrue(h.contains("\t\tm_timeNameUpdated = 0;\n"));
        assertTrue(h.contains("\t\tcase TYPE_SHIP:\n\t\t\tresult = new Ship();"));
        // Hidden is not declared real, so it gets no factory case.
        assertFalse(h.contains("new Hidden()"));
        // The %{ %} block inside a body must come after that class's input method.
        assertTrue(h.indexOf(" int extra; ") > h.indexOf("void input(", h.indexOf("class Ship")));
    }

    @Test
    public void syntaxErrorNamesWhatWasExpected()
    {
        String message = error("Object { S32 created @ 1 };");
        assertTrue(message, message.contains("Encountered \" \"}\""));
        assertTrue(message, message.contains("\"=\""));
        assertTrue(message, message.contains("\";\""));
    }

    @Test
    public void namesAndIdsGivenTwice()
    {
        assertEquals("A twice", error("A @ 1; A @ 2;"));
        // 0x101 is 257, reported as 1, so ids are compared in their low byte and clash with A's 1.
        assertEquals("(B@) 1 twice", error("A @ 1; B @ 0x101;"));
        // 0400 is octal 256, reported as id 0, which is taken even for the only class.
        assertEquals("(A@) 0 twice", error("A @ 0400;"));
        assertEquals("x twice", error("A { S8 x @ 1; bool x @ 2; };"));
        assertEquals("(y@) 1 twice", error("A { S8 x @ 1; S8 y @ 1; };"));
        assertEquals("(x@) 0 twice", error("A { S8 x @ 256; };"));
    }

    @Test
    public void objectsAndBytesIdsOutsideTheirRange()
    {
        // Objects accepts 0xC0 in compileWritesBothHeaders but rejects 0xBF; Bytes accepts 0x80
        // but rejects 0xC0.
        assertEquals("(o@) 191 error", error("A { Objects o @ 0xBF; };"));
        assertEquals("(b@) 192 error", error("A { Bytes b @ 0xC0; };"));
    }
}
