import java.util.ArrayList;
import java.util.List;

/**
 * A class in the definition file: its name, its base and interfaces, and its body of Property and
 * Token (a %{ %} block) items.
 */
public class Definition
{
    public boolean isReal;
    public Token name;
    public Token extended;
    /**
     * Starts empty rather than null, unlike body.
     */
    public List implemented = new ArrayList();
    public List body;
}
