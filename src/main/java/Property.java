/**
 * A property of a Definition. typeReal is the C++ member type and typeResult the getter's return
 * type; the parser sets both from type.
 */
public class Property
{
    public boolean readOnly;
    public Token type;
    public Token id;
    public Token initialValue;
    /**
     * hull becomes Hull, as in m_timeHullUpdated.
     */
    public String idCapitalized;
    public String typeReal;
    public String typeResult;
}
