/*
 * Tests the main window of the mail client without a mail server. It covers startup creating the
 * inviate and ricevute folders, loading and editing account settings through setdata and the
 * Setting dialog, and saving, listing and deleting mail files. It also covers the about box and
 * closing the program. Mail files are written with Principale.messOnDisk under names such as mail0
 * and mail1, and the lists are rebuilt from those folders. Cleanup runs before and after each
 * test, so every test starts with empty folders, no setting.dat and no open windows.
 */
package velsanex;

import static org.junit.Assert.*;
import static velsanex.Finestre.*;

import java.awt.event.WindowEvent;
import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class PrincipaleTest {

  @Before
  @After
  public void pulizia() {
    pulisci();
  }

  /**
   * A subject and a recipient are enough for messOnDisk and for the lists, which show the subject.
   */
  static Messaggio messaggio(String subject) {
    Messaggio m = new Messaggio();
    m.setSubject(subject);
    m.setTo("a@localhost");
    return m;
  }

  @Test
  public void startCreatesFoldersAndReportsMissingSettings() {
    // The cleanup has emptied the folder, so the delete succeeds and the constructor's folder
    // creation becomes observable.
    new File("inviate").delete();
    Principale p = new Principale();
    assertTrue(new File("inviate").isDirectory() && new File("ricevute").isDirectory());
    // Without setting.dat the constructor reports a read error on the status bar.
    assertEquals("Errore nella lettura dei dati dal file.", p.StatusBar.getText());
    assertEquals(3, p.jMenuBar.getMenuCount());
    setdata sd = new setdata("smtp", "pop", "nome", "pass", "vero");
    sd.saveSetting();    // senza indirizzo né risposta
    // Settings without an address are still loaded.
    assertEquals("smtp", new Principale().settaggi.getSmtp());
    sd.setEmail("io@localhost");
    sd.setReplay("");
    sd.saveSetting();
    p = new Principale();
    // Once an address is saved (an empty reply is allowed), the status bar shows the program title
    // instead of an error.
    assertEquals("VelsaNex", p.StatusBar.getText());
    assertEquals("pop", p.settaggi.getPop());
  }

  @Test
  public void accountSettingsAreSavedLoadedClearedOrLeft() {
    new Principale().jMenuOpzioniSetting.doClick();
    Setting s = finestra(Setting.class);
    s.MailField.setText("io@localhost");
    s.SMTPField.setText("localhost");
    s.AccPassField.setText("segreto");
    // OK hides the dialog and writes the fields to disk, and a fresh setdata reads them back with
    // loadSetting returning 0.
    click(s.OkButton);
    assertFalse(s.isVisible());
    setdata letto = new setdata();
    assertEquals(0, letto.loadSetting());
    assertEquals("io@localhost", letto.getEmail());
    assertEquals("segreto", letto.getAccPass());

    Principale p = new Principale();
    assertEquals("localhost", p.settaggi.getSmtp());
    p.jMenuOpzioniSetting.doClick();
    s = finestra(Setting.class);
    assertEquals("io@localhost", s.MailField.getText());
    // Cancella only empties the fields on screen. No then closes the dialog without saving, so the
    // file still holds the earlier address.
    click(s.Cancella);
    assertEquals("", s.MailField.getText());
    assertEquals(0, s.AccPassField.getPassword().length);
    click(s.NoButton);
    assertFalse(s.isVisible());
    assertEquals(0, letto.loadSetting());
    assertEquals("io@localhost", letto.getEmail());
  }

  @Test
  public void saveWritesNextMailAndRefusesEmptySubject() {
    Principale p = new Principale();
    click(p.Invia);
    Smtp smtp = finestra(Smtp.class);
    smtp.toField.setText("a@localhost");
    // Saving with an empty subject is refused and writes no file.
    click(smtp.save);
    assertEquals("Vuoi scrive pecch\u00e8 manni st\u00f2 messaggio!", Smtp.statusBar.getText());
    assertEquals(0, new File("inviate").list().length);
    smtp.subjectField.setText("Primo");
    click(smtp.save);
    smtp.subjectField.setText("Secondo");
    click(smtp.save);
    assertEquals("Messaggio stipato", Smtp.statusBar.getText());
    // Two saves with subjects give two files, the second named mail1.
    assertTrue(new File("inviate/mail1").exists());
    // Clear empties the recipient, subject and body fields.
    smtp.clear.doClick();
    assertEquals("", smtp.toField.getText() + smtp.subjectField.getText() + smtp.mexField.getText());
    click(p.Aggiorna);
    assertTrue(trova(p.jListInviate.getModel(), "Secondo") >= 0);
    assertTrue(trova(p.jListInviate.getModel(), "Primo") >= 0);
  }

  @Test
  public void refreshReadsBothFolders() throws Exception {
    Principale p = new Principale();
    Principale.messOnDisk(messaggio("Arrivata"), "ricevute/");
    Principale.messOnDisk(messaggio("Mannata"), "inviate/");
    // Refresh rebuilds both lists from their folders, and each row shows a subject.
    p.jMenuOpzioniRefresca.doClick();
    assertEquals("Arrivata", p.jListRicevute.getModel().getElementAt(0));
    assertEquals("Mannata", p.jListInviate.getModel().getElementAt(0));
  }

  @Test
  public void tickedClickDeletesOneMail() throws Exception {
    Principale.messOnDisk(messaggio("Resta"), "inviate/");
    Principale.messOnDisk(messaggio("Va via"), "inviate/");
    Principale p = new Principale();
    // With the delete box ticked, clicking a row is expected to delete that mail from the list and
    // disk and untick the box.
    p.CancellaEmail.setSelected(true);
    p.jListInviate.setSelectedIndex(trova(p.jListInviate.getModel(), "Va via"));
    click(p.jListInviate);
    assertFalse(p.CancellaEmail.isSelected());
    assertEquals(1, p.jListInviate.getModel().getSize());
    assertEquals("Resta", p.jListInviate.getModel().getElementAt(0));
    assertEquals(1, new File("inviate").list().length);
  }

  /**
   * The 20-second timeout makes the test fail rather than hang if a delete-all loop never ends.
   */
  @Test(timeout = 20000)
  public void deleteAllBySentReceivedOrBoth() throws Exception {
    for (int i = 0; i < 2; i++) {
      Principale.messOnDisk(messaggio("r"), "ricevute/");
      Principale.messOnDisk(messaggio("i"), "inviate/");
    }
    new File("inviate/mail0").delete();    // i numeri possono avere buchi
    Principale p = new Principale();
    // Deleting sent mail leaves the two received files in place.
    p.jMenuOpzioniCancellaInviate.doClick();
    assertEquals(0, new File("inviate").list().length);
    assertEquals(2, new File("ricevute").list().length);
    p.jMenuOpzioniCancellaRicevute.doClick();
    assertEquals(0, new File("ricevute").list().length);
    Principale.messOnDisk(messaggio("r"), "ricevute/");
    Principale.messOnDisk(messaggio("i"), "inviate/");
    click(p.Aggiorna);
    p.jMenuOpzioniCancellaTutto.doClick();
    assertEquals(0, new File("inviate").list().length + new File("ricevute").list().length);
    assertEquals(0, p.jListInviate.getModel().getSize() + p.jListRicevute.getModel().getSize());
    new File("inviate/leggimi.txt").createNewFile();    // un file che non è una mail
    Principale.messOnDisk(messaggio("i"), "inviate/");
    click(p.Aggiorna);
    p.jMenuOpzioniCancellaInviate.doClick();
    // Deleting all sent mail removes only the mail files, and other files in the folder stay.
    assertArrayEquals(new String[] {"leggimi.txt"}, new File("inviate").list());
  }

  @Test
  public void aboutOpensWithImagesAndCloses() {
    new Principale().jMenuHelpAbout.doClick();
    AboutBox about = finestra(AboutBox.class);
    // A positive icon width shows that each image actually loaded.
    assertTrue(about.LabelLogo.getIcon().getIconWidth() > 0 && about.LabelVelsanex.getIcon().getIconWidth() > 0);
    assertEquals("VelsaNex, parte di POL.I Suite", about.LabelTitolo.getText());
    about.OKbotton.doClick();
    // OK disposes the about box.
    assertFalse(about.isDisplayable());
  }

  @Test
  public void closeBoxEndsTheProgram() throws Exception {
    // main runs in a separate JVM because closing the window is expected to end the process, which
    // would otherwise stop the test run. Exit code 0 shows the close ended it before main's own
    // exit with 3.
    Process java = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
        "-cp", System.getProperty("java.class.path"), PrincipaleTest.class.getName()).inheritIO().start();
    assertEquals(0, java.waitFor());
  }

  // avvia il programma e clicca la X della finestra
  public static void main(String[] args) throws Exception {
    Principale p = new Principale();
    p.show();
    // The close-box event is dispatched directly. If it does not end the program, the 20-second
    // sleep and exit code 3 make the parent test fail.
    p.dispatchEvent(new WindowEvent(p, WindowEvent.WINDOW_CLOSING));
    Thread.sleep(20000);
    System.exit(3);
  }
}
