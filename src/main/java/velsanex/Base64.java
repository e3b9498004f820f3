/*
 * Reads a whole file into memory and returns it MIME-encoded, and decodes such bytes back to the
 * original content.
 */
package velsanex;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

/**
 * Codifica e decodifica base64 degli allegati (righe MIME di 76 caratteri)
 */
class Base64 {

  public static byte[] encode(File file) {
    try {
      return java.util.Base64.getMimeEncoder().encode(Files.readAllBytes(file.toPath()));
    }
    catch (IOException e) {
      // Rethrown unchecked, so callers need no throws clause.
      throw new UncheckedIOException(e);
    }
  }

  public static byte[] decode(byte[] text) {
    // The MIME decoder skips line breaks and other characters outside the base64 alphabet.
    return java.util.Base64.getMimeDecoder().decode(text);
  }
}
