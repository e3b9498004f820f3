/*
 * Drives the mail client end to end against a local SMTP and POP account. Each test builds a
 * Principale with settings for that account, writes mail through the Smtp window and polls the
 * inbox until the subject appears. It then opens the message and checks its fields, attachments
 * and status texts. Subjects carry System.nanoTime, so a test matches only its own message even if
 * the mailbox holds older ones. pulisci runs before and after each test to close windows and empty
 * the local folders and settings file.
 */
package velsanex;

import static org.junit.Assert.*;
import static velsanex.Finestre.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Con postfix e popa3d di questa macchina (mailhosts.sh): l'account velsanex@localhost */
public class MailTest {

  Principale p;

  @Before
  public void account() {
    pulisci();
    p = new Principale();
    p.settaggi = new setdata("localhost", "localhost", "velsanex", "velsanex", "VelsaNex");
    p.settaggi.setEmail("velsanex@localhost");
    p.settaggi.setReplay("velsanex@localhost");
  }

  @After
  public void chiudi() {
    pulisci();
  }

  // riceve finché arriva il messaggio con quell'oggetto
  int ricevi(String subject) throws Exception {
    // Polls at most 60 times, 500 ms apart, which gives a message about 30 seconds to arrive. The
    // return after fail is never reached because fail throws.
    for (int volta = 0; volta < 60; volta++) {
      click(p.Ricevi);
      int i = trova(p.jListRicevute.getModel(), subject);
      if (i >= 0) return i;
      Thread.sleep(500);
    }
    fail("non arriva " + subject);
    return -1;
  }

  // Invia dalla barra, poi i destinatari nella finestra che si apre
  Smtp scrive(String to) {
    click(p.Invia);
    // finestra returns the last visible Smtp window, which is the one the click just opened.
    Smtp smtp = finestra(Smtp.class);
    smtp.toField.setText(to);
    return smtp;
  }

  // un messaggio scritto da un altro programma, mandato così com'è dal ConnectSMTP del programma
  void mandaGrezzo(final String grezzo) throws Exception {
    // Overriding buildMessage sends the raw header and body exactly as given, so the reader is
    // tested on mail it did not format itself. From and To are still set on the message object.
    Messaggio m = new Messaggio() {
      public String buildMessage() {
        return "From: <velsanex@localhost>\r\nTo: <velsanex@localhost>\r\n" + grezzo;
      }
    };
    m.setFrom("velsanex@localhost");
    m.setTo("velsanex@localhost");
    ConnectSMTP c = new ConnectSMTP(m, p.settaggi);
    c.sendmessage();
    c.close();
  }

  @Test
  public void sendReceiveReadSaveAndForward() throws Exception {
    // The fixed seed gives 300 repeatable bytes for a binary attachment that must come back byte
    // for byte.
    byte[] bytes = new byte[300];
    new Random(7).nextBytes(bytes);
    File dati = new File("dati.bin"), levato = new File("levato.txt"), stipato = new File("stipato.bin");
    File nota = new File("nota.txt"), stipata = new File("stipata.txt");
    Files.write(dati.toPath(), bytes);
    Files.write(nota.toPath(), "Nota di prova\n".getBytes());
    Files.write(levato.toPath(), "via".getBytes());
    stipato.delete();
    stipata.delete();
    String subject = "Prova " + System.nanoTime();

    Smtp smtp = scrive("velsanex@localhost; root@localhost");
    assertEquals("velsanex@localhost", smtp.fromField.getText());
    smtp.subjectField.setText(subject);
    smtp.mexField.setText("Ciao a tutti");
    // Three files are attached through a chooser that answers by itself. Deleting index 0 removes
    // levato.txt, so both the box and getRiempAll must count 2.
    smtp.fc = sceglie(levato);
    smtp.open.doClick();
    smtp.fc = sceglie(dati);
    smtp.open.doClick();
    smtp.fc = sceglie(nota);
    smtp.open.doClick();
    smtp.attachmentBox.setSelectedIndex(0);
    smtp.delete.doClick();
    assertEquals(2, smtp.attachmentBox.getItemCount());
    assertEquals(2, smtp.mex.getRiempAll());
    click(smtp.send);
    assertEquals("C'\u00e8 l'aggio fatta a invi\u00e0 lo messaggio!", Smtp.statusBar.getText());

    int i = ricevi(subject);
    assertTrue(new File("ricevute").list().length > 0);
    p.jListRicevute.setSelectedIndex(i);
    click(p.jListRicevute);
    Smtp letto = finestra(Smtp.class);
    assertFalse(letto.sendMode);
    assertEquals("velsanex@localhost", letto.fromField.getText());
    // Recipients typed with "; " are expected back joined by ", ".
    assertEquals("velsanex@localhost, root@localhost", letto.toField.getText());
    // A received mail opens in read mode, with the subject shown prefixed by "I: ".
    assertEquals("I: " + subject, letto.subjectField.getText());
    assertEquals("Ciao a tutti", letto.mexField.getText().trim());
    assertEquals("dati.bin", letto.attachmentBox.getSelectedItem());
    assertEquals("nota.txt", letto.attachmentBox.getItemAt(1));

    // In read mode the open button saves the selected attachment to the chosen file. Index 0,
    // dati.bin, is selected by default.
    letto.fc = sceglie(stipato);
    letto.open.doClick();
    assertArrayEquals(bytes, Files.readAllBytes(stipato.toPath()));
    letto.attachmentBox.setSelectedIndex(1);
    letto.fc = sceglie(stipata);
    letto.open.doClick();
    assertEquals("Nota di prova\n", new String(Files.readAllBytes(stipata.toPath())));
    // Saving onto dati.bin, which already exists, is expected to end the status text with the
    // message checked here.
    letto.fc = sceglie(dati);
    letto.open.doClick();
    assertTrue(Smtp.statusBar.getText().endsWith("Gi\u00e0 ce st\u00e0"));

    // Sending from the read window mails it again, so a new message must arrive with the "I: "
    // subject.
    click(letto.send);
    assertEquals("C'\u00e8 l'aggio fatta a invi\u00e0 lo messaggio!", Smtp.statusBar.getText());
    ricevi("I: " + subject);
  }

  @Test
  public void plainMailKeepsItsText() throws Exception {
    String subject = "Semplice " + System.nanoTime();
    Smtp smtp = scrive("velsanex@localhost");
    smtp.subjectField.setText(subject);
    // The line that starts with dots must come back exactly, with its leading dots neither doubled
    // nor dropped by SMTP transparency.
    smtp.mexField.setText("Riga uno\n...a presto\nRiga due");
    click(smtp.send);
    p.jListRicevute.setSelectedIndex(ricevi(subject));
    click(p.jListRicevute);
    assertEquals("Riga uno\n...a presto\nRiga due", finestra(Smtp.class).mexField.getText().trim());
  }

  /**
   * The longer timeout covers two ricevi waits of up to about 30 seconds each.
   */
  @Test(timeout = 120000)
  public void mailFromOtherClientsIsReadToo() throws Exception {
    String vuoto = "Vuoto " + System.nanoTime(), mime = "Mime " + System.nanoTime();
    mandaGrezzo("Subject: " + vuoto);    // senza corpo: dopo la testa c'è subito il "."
    // For multipart mail, only the text/plain part should show as the body. The octet-stream part,
    // whose name sits on a folded header line, should be listed as dati.bin.
    mandaGrezzo("Subject: " + mime + "\r\nMIME-Version: 1.0\r\nContent-Type: multipart/mixed; boundary=confine\r\n\r\n"
        + "Questo messaggio e' in formato MIME.\r\n\r\n"
        + "--confine\r\nContent-Type: text/plain; charset=us-ascii\r\n\r\nTesto vero\r\n"
        + "--confine\r\nContent-Type: application/octet-stream;\r\n\tname=dati.bin\r\n\r\nAAEC\r\n--confine--");
    p.jListRicevute.setSelectedIndex(ricevi(vuoto));
    click(p.jListRicevute);
    // The mail without a body opens with an empty text area.
    assertEquals("", finestra(Smtp.class).mexField.getText());
    p.jListRicevute.setSelectedIndex(ricevi(mime));
    click(p.jListRicevute);
    Smtp letto = finestra(Smtp.class);
    assertEquals("Testo vero", letto.mexField.getText().trim());
    assertEquals("dati.bin", letto.attachmentBox.getSelectedItem());
  }

  @Test
  public void refusalsAndServerErrorsReachTheStatusBar() throws Exception {
    // The host is unresolvable, yet the first click is expected to stop at the empty recipient
    // field before any connection is tried.
    p.settaggi.setSmtp("nessuno.invalid");
    Smtp smtp = scrive("");
    click(smtp.send);
    assertEquals("A rice a chi lo vuoi mann\u00e0 sto messaggio!", Smtp.statusBar.getText());
    smtp.toField.setText("velsanex@localhost");
    click(smtp.send);
    assertEquals("Unknown host...Please check a right server", Smtp.statusBar.getText());
    // With an empty sender address the send is refused with its own message, rather than the
    // unknown-host error the host would give.
    p.settaggi.setEmail("");
    click(scrive("velsanex@localhost").send);
    assertEquals("A rice chi si!", Smtp.statusBar.getText());

    // POP failures go to the main window's status bar. A wrong password gives a fixed message,
    // while an unknown host shows the exception text itself.
    p.settaggi.setAccPass("sbagliata");
    click(p.Ricevi);
    assertEquals("Ha sbagliato la passw\u00f2rd!!!", p.StatusBar.getText());
    p.settaggi.setPop("nessuno.invalid");
    p.RiceviMail.doClick();
    assertTrue(p.StatusBar.getText().startsWith("java.net.UnknownHostException"));
  }
}
