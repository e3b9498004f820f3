package velsanex;

/**
 * Classe che realizza l'eccezzione caricata dal client pop3
 */
class pop3Exception extends Exception
{
    /**
     * Carries only a message text; no cause is attached.
     */
    public pop3Exception(String s)
    {
        super(s);
    }
}
