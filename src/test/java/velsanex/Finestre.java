package velsanex;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.ListModel;

/** Aiuti dei test: la cartella di lavoro, i click e le finestre aperte dal programma */
class Finestre {

  static void pulisci() {
    // This closes windows left by earlier tests, empties the mail folders and drops saved
    // settings, so each test starts with no account.
    for (Window w : Window.getWindows()) w.dispose();
    for (String dir : new String[] {"inviate", "ricevute"}) {
      File[] files = new File(dir).listFiles();
      // listFiles gives null while the folder does not exist yet.
      if (files != null) for (File f : files) f.delete();
    }
    new File("setting.dat").delete();
  }

  // i bottoni del programma ascoltano il mouseClicked
  static void click(Component c) {
    c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
  }

  // l'ultima finestra visibile di quella classe
  static <T extends Window> T finestra(Class<T> k) {
    T found = null;
    // The loop does not stop at a match, so the last match in getWindows order wins.
    for (Window w : Window.getWindows()) if (k.isInstance(w) && w.isVisible()) found = k.cast(w);
    return found;
  }

  // la riga di una lista con quell'oggetto, o -1
  static int trova(ListModel model, String subject) {
    for (int i = 0; i < model.getSize(); i++) if (subject.equals(model.getElementAt(i))) return i;
    return -1;
  }

  // un file chooser che risponde da solo con quel file
  static JFileChooser sceglie(final File file) {
    return new JFileChooser() {
      // Both open and save dialogs go through showDialog, so no dialog appears and the answer is
      // immediate.
      public int showDialog(Component parent, String approve) {
        setSelectedFile(file);
        return APPROVE_OPTION;
      }
    };
  }
}
