/*
 * Collects one mail's sender, reply address, up to 100 recipients, subject, text, charset,
 * boundary and attachments, and turns them into the header and body text that ConnectSMTP sends.
 * Without attachments, buildMessage yields a single text/plain part. With any attachment, it wraps
 * the text and each attachment in a multipart/mixed body split by the boundary. existAllegato
 * tracks whether attachments are present and is recomputed on every buildMessage.
 */
package velsanex;

import java.io.Serializable;
import java.util.StringTokenizer;
import java.util.Vector;

class Messaggio implements Serializable {

  private Vector allegato;

  private String boundary;

  private String charset;

  private final String content_transfer_encoding;

  private final String content_type;

  private boolean existAllegato;

  private String from;

  private final int max_to;

  private final String mime_version;

  private String reply_to;

  private String subject;

  private String text;

  private Vector to;

  public Messaggio() {
    content_type = "text/plain";
    content_transfer_encoding = "7bit";
    mime_version = "1.0";
    max_to = 100;
    to = new Vector();
    allegato = new Vector();
    existAllegato = false;
  }

  /**
   * Needs at least one recipient, because the first is read unconditionally; a boundary or charset
   * that was never set is written as the text null.
   */
  public String buildMessage() {
    String str = "";
    if (reply_to != null) {
      str += "Reply-To: <" + reply_to + ">" + "\r\n";
    }
    str += "From: <" + from + ">" + "\r\n";
    str = str + "To: <" + to.elementAt(0) + ">";
    for (int i = 1; i < to.size(); i++) {
      str = str + ", <" + to.elementAt(i) + ">";
    }
    str += "\r\n";
    str += "Subject: " + subject + "\r\n";
    str += "MIME-Version: 1.0" + "\r\n";
    existAllegato = (allegato.size() != 0);
    if (existAllegato) {
      str += "Content-Type: multipart/mixed;" + "\r\n";
      str = str + "\tboundary=\"" + boundary + "\"" + "\r\n\r\n";
      str = str + "--" + boundary + "\r\n";
    }
    str += "Content-Type: text/plain;" + "\r\n";
    str = str + "\tcharset=\"" + charset + "\"" + "\r\n";
    str += "Content-Transfer-Encoding: 7bit" + "\r\n\r\n";
    str = str + text + "\r\n\r\n";
    if (existAllegato) {
      str = str + "--" + boundary + "\r\n";
      for (int i = 0; i < allegato.size(); i++) {
        str = str + "Content-Type: " + ((Allegato) allegato.elementAt(i)).getContent_type() + ";" + "\r\n";
        str = str + "\tname=\"" + ((Allegato) allegato.elementAt(i)).getName() + "\"" + "\r\n";
        str = str + "Content-Transfer-Encoding: " + ((Allegato) allegato.elementAt(i)).getContent_transfer_encoding() + "\r\n\r\n";
        byte buf[] = ((Allegato) allegato.elementAt(i)).getBuffer();
        // Attachment bytes become text through the platform default charset and are inserted as
        // they are, with no line wrapping.
        str += new String(buf);
        str += "\r\n";
        // Each part ends in --boundary, with a line break only between parts, so the -- appended
        // after the loop turns the last marker into --boundary--. With boundary B and two
        // attachments, the parts are split by --B and the body ends in --B--.
        str = str + "--" + boundary;
        if (i != allegato.size() - 1) {
          str += "\r\n";
        }
      }

      str += "--" + "\r\n\r\n";
    }
    return str;
  }

  public boolean existAllegato() {
    return existAllegato;
  }

  /**
   * Returns the first attachment with exactly this name whose buffer Base64.decode accepts. One
   * that fails to decode is passed over for a later one of the same name, and null means none was
   * found.
   */
  public byte[] getAllegato(String nome_all) {
    for (int i = 0; i < allegato.size(); i++) {
      if (nome_all.compareTo(((Allegato) allegato.elementAt(i)).getName()) == 0) {
        try {
          return Base64.decode(((Allegato) allegato.elementAt(i)).getBuffer());
        }
        catch (Exception e) {
          // an attachment that cannot be decoded is skipped
        }
      }
    }

    return null;
  }

  public String getFrom() {
    return from;
  }

  public String getNameAllegato(int i) {
    if (i < allegato.size()) {
      return ((Allegato) allegato.elementAt(i)).getName();
    }
    return null;
  }

  public String getReply_to() {
    return reply_to;
  }

  public int getRiempAll() {
    return allegato.size();
  }

  public int getRiempTo() {
    return to.size();
  }

  public String getSubject() {
    return subject;
  }

  public String getText() {
    return text;
  }

  public String getTo(int i) {
    if (i < to.size()) {
      return (String) to.elementAt(i);
    }
    else {
      return null;
    }
  }

  public void removeAllegato(int i) {
    if (i < allegato.size()) {
      allegato.removeElementAt(i);
      if (allegato.size() == 0) {
        existAllegato = false;
      }
    }
  }

  public boolean setAllegato(String nome, Object Ffile, String content) {
    existAllegato = true;
    try {
      allegato.addElement(new Allegato(nome, Ffile, content));
    }
    catch (Exception e) {
      return existAllegato;
    }
    return existAllegato;
  }

  public void setBoundary(String boundary) {
    this.boundary = boundary;
  }

  public void setCharset(String charset) {
    this.charset = charset;
  }

  public void setFrom(String from) {
    this.from = from;
  }

  public void setReply_to(String reply) {
    reply_to = reply;
  }

  public void setSubject(String subject) {
    this.subject = subject;
  }

  public void setText(String text) {
    this.text = text;
  }

  /**
   * Replaces the whole list. Addresses may be split by semicolons, commas or white space, so a;b,
   * c gives three recipients and empty pieces vanish. Returns false when more than 100 addresses
   * are given, keeping the first 100.
   */
  public boolean setTo(String to) {
    if (this.to.size() != 0) {
      this.to.removeAllElements();
    }
    StringTokenizer myto = new StringTokenizer(to, ";, \t\n\f\r");
    int numtoken = myto.countTokens();
    for (int i = 0; i < numtoken; i++) {
      if (this.to.size() == max_to) {
        return false;
      }
      this.to.addElement(myto.nextToken());
    }

    return true;
  }
}
