/*
 * Opens a plain socket to the account's SMTP server on port 25 and, within the constructor, runs
 * the exchange up to the recipients: greeting, helo, mail from, and one rcpt to per address.
 * Progress and server replies go to the shared status bar. If the connection or handshake fails,
 * the constructor only leaves isConnected false and returns. sendmessage and close use the streams
 * opened here.
 */
package velsanex;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.ConnectException;
import java.net.Socket;
import java.net.UnknownHostException;

class ConnectSMTP {

  private setdata account;

  private BufferedReader from;

  private boolean isConnected;

  private Messaggio mex;

  private Socket sok;

  private String str;

  private PrintWriter to;

  public ConnectSMTP(Messaggio m, setdata acc) {
    isConnected = false;
    mex = m;
    account = acc;
    Smtp.statusBar.setText("Connecting...");
    try {
      sok = new Socket(account.getSmtp(), 25);
    }
    catch (UnknownHostException uhe) {
      Smtp.statusBar.setText("Unknown host...Please check a right server");
      return;
    }
    catch (IOException ioe) {
      Smtp.statusBar.setText("Impossible to create a connection");
      return;
    }
    try {
      // Autoflush is on, so each println is sent at once and the next readLine sees the server's
      // answer to it.
      to = new PrintWriter(new BufferedWriter(new OutputStreamWriter(sok.getOutputStream())), true);
      from = new BufferedReader(new InputStreamReader(sok.getInputStream()));
      handshake();
    }
    catch (ConnectException ec) {
      // When a step is refused, the session is reset and then quit, and each reply is shown in
      // turn before the failure is reported.
      try {
        Smtp.statusBar.setText(str);
        to.println("rset");
        Smtp.statusBar.setText(from.readLine());
        to.println("quit");
        Smtp.statusBar.setText(from.readLine());
      }
      catch (IOException ioexception) {
        Smtp.statusBar.setText("Exiting procedure not completed");
      }
      Smtp.statusBar.setText("Impossible to create a connection");
      return;
    }
    catch (IOException ioe) {
      Smtp.statusBar.setText("Impossible to create a connection");
      return;
    }
    if (isConnected)
      Smtp.statusBar.setText("Ready...");
  }

  public void close() throws IOException {
    isConnected = false;
    try {
      to.println("quit");
      str = from.readLine();
      Smtp.statusBar.setText(str);
    }
    catch (IOException e) {
      Smtp.statusBar.setText("Unable to close connection: " + e);
      // If quit fails, the flag is set back to connected.
      isConnected = true;
    }
  }

  private void handshake() throws ConnectException, IOException {
    int count = 0;
    String str;
    str = from.readLine();
    if (!str.startsWith("220")) {
      throw new ConnectException();
    }
    to.println("helo " + account.getAccName());
    str = from.readLine();
    if (!str.startsWith("2")) {
      throw new ConnectException();
    }
    to.println("mail from: <" + mex.getFrom() + ">");
    str = from.readLine();
    if (!str.startsWith("2")) {
      throw new ConnectException();
    }
    int numdest = mex.getRiempTo();
    // A refused recipient is only counted, and the handshake fails only when every one is refused.
    // For example, 3 addresses with 1 refused gives a count of 1, not 3, so the handshake goes on.
    for (int i = 0; i < numdest; i++) {
      to.println("rcpt to: <" + mex.getTo(i) + ">");
      str = from.readLine();
      if (!str.startsWith("2")) {
        Smtp.statusBar.setText(str);
        count++;
      }
    }
    if (count == numdest) {
      Smtp.statusBar.setText("No recipient reacheble");
      throw new ConnectException();
    }
    isConnected = true;
  }

  public void sendmessage() throws IOException, ConnectException {
    // The reply to data is shown but not checked.
    to.println("data");
    Smtp.statusBar.setText(from.readLine());
    to.println(mex.buildMessage());
    // Together with println's own line end, this writes the line holding only a dot that ends the
    // message data; only the reply after it is checked for a 2xx code.
    to.println("\r\n.\r\n");
    str = from.readLine();
    if (!str.startsWith("2")) {
      throw new ConnectException();
    }
  }
}
