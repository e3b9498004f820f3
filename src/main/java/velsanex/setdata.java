/*
 * Holds one mail account's server names, credentials, address and reply-to, and keeps them in a
 * file through Java serialization. saveSetting writes the whole object to setting.dat, resolved
 * against the working directory. loadSetting reads such an object back and copies its values into
 * the current one through the setters.
 */
package velsanex;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

class setdata implements Serializable
{
    private String email, smtp_server, pop_server, replay;
    private String account_name, account_password, account_realName;
    /**
     * Serialized with the other fields, but loadSetting does not copy it, so the file in use stays
     * setting.dat.
     */
    private String dataFile = new String("setting.dat");

    /**
     * Leaves email and replay unset, so they stay null until setEmail and setReplay are called.
     */
    public setdata(String smtp, String pop, String acc_name, String acc_pass, String acc_rn)
    {
        setSmtp(smtp);
        setPop(pop);
        setAccName(acc_name);
        setAccPass(acc_pass);
        setAccRName(acc_rn);
    }

    public setdata()
    {
    }

    public String getAccName()
    {
        return account_name;
    }

    public String getAccPass()
    {
        return account_password;
    }

    public String getAccRName()
    {
        return account_realName;
    }

    public String getEmail()
    {
        return email;
    }

    public String getPop()
    {
        return pop_server;
    }

    public String getReplay()
    {
        return replay;
    }

    public String getSmtp()
    {
        return smtp_server;
    }

    /**
     * Returns 0 on success and -1 if the file is missing, unreadable or holds an unknown class.
     * Most setters used for the copy call new String on their argument. So a stored null account
     * name, password, real name, POP or SMTP server throws NullPointerException out of this
     * method, while a null email or reply-to is accepted.
     */
    public int loadSetting()
    {
        int esito = 0;
        FileInputStream fis;
        ObjectInputStream ois;
        setdata obj;
        try
        {
            fis = new FileInputStream(dataFile);
            ois = new ObjectInputStream(fis);
            obj = (setdata)ois.readObject();
            setAccName(obj.getAccName());
            setAccPass(obj.getAccPass());
            setAccRName(obj.getAccRName());
            setEmail(obj.getEmail());
            setPop(obj.getPop());
            setReplay(obj.getReplay());
            setSmtp(obj.getSmtp());
        } catch (FileNotFoundException e)
        {
            esito = -1;
        } catch (IOException e)
        {
            esito = -1;
        } catch (ClassNotFoundException e)
        {
            esito = -1;
        }
        return esito;
    }

    /**
     * Write errors, such as a missing directory or denied access, are ignored, so the caller
     * cannot tell whether the settings were stored. Closing the object stream also closes the file
     * stream.
     */
    public void saveSetting()
    {
        FileOutputStream fos;
        ObjectOutputStream oos;
        try
        {
            fos = new FileOutputStream(dataFile);
            oos = new ObjectOutputStream(fos);
            oos.writeObject(this);
            oos.close();
        } catch (FileNotFoundException e)
        {
        } catch (IOException e)
        {
        }
    }

    /**
     * This setter, like the password, real-name, POP and SMTP setters, copies with new String and
     * so throws NullPointerException on null.
     */
    public void setAccName(String data)
    {
        account_name = new String(data);
    }

    public void setAccPass(String data)
    {
        account_password = new String(data);
    }

    public void setAccRName(String data)
    {
        account_realName = new String(data);
    }

    public void setEmail(String data)
    {
        email = data;
    }

    public void setPop(String data)
    {
        pop_server = new String(data);
    }

    public void setReplay(String data)
    {
        replay = data;
    }

    public void setSmtp(String data)
    {
        smtp_server = new String(data);
    }
}
