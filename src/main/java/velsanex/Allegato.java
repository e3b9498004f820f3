/*
 * Holds one attachment for a message: its name, its MIME type, a transfer encoding always set to
 * base64, and its content bytes.
 */
package velsanex;

import java.io.File;
import java.io.Serializable;

class Allegato implements Serializable {

  private byte buffer[];

  private String content_transfer_encoding;

  private String content_type;

  private File filename;

  private String name;

  public Allegato(String nome, Object Ffile, String content) {
    name = nome;
    content_type = content;
    content_transfer_encoding = "base64";
    // A File is read through Base64.encode and kept; a byte array is kept as given; any other
    // object leaves buffer null.
    if (Ffile instanceof File) {
      filename = (File) Ffile;
      buffer = Base64.encode(filename);
    }
    else {
      if (Ffile instanceof byte[]) {
        buffer = (byte[]) Ffile;
      }
    }
  }

  public byte[] getBuffer() {
    return buffer;
  }

  public String getContent_transfer_encoding() {
    return content_transfer_encoding;
  }

  public String getContent_type() {
    return content_type;
  }

  public File getFile() {
    return filename;
  }

  public String getName() {
    return name;
  }
}
