/*
 * Runs a Swing mail client window that keeps sent and received messages as serialized Messaggio
 * objects, one per file named mail0, mail1 and so on, in the folders inviate/ and ricevute/. The
 * constructor creates the widgets, and jbInit wires each button and menu item to a handler,
 * creates the folders, fills both lists and loads the account settings held in settaggi.
 * setScrollBar is the one place the lists are filled: it re-reads both folders, stores the file
 * names in ricevute and inviate, and shows each message's subject, so list positions map straight
 * to file names. Receiving goes through Pop3Client and messOnDisk, while sending, viewing and
 * settings open Smtp and Setting dialogs that share settaggi.
 */
package velsanex;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;

/**
 * Main window with absolute positioning: every component is placed with setBounds in jbInit, and
 * the frame is fixed at 400 by 316 pixels.
 */
class Principale extends JFrame {
    
    /**
     * Account settings object passed by reference to the Setting, Smtp and Pop3Client objects;
     * jbInit fills it from disk through loadSetting.
     */
    setdata settaggi = new setdata();
    
    JLabel StatusBar;
    JPanel pannelloPrincipale;
    JScrollPane jScrollInviate;
    JScrollPane jScrollRicevute;
    JLabel RicevuteLabel;
    JLabel InviateLabel;
    JList jListRicevute;
    JList jListInviate;
    //stringhe contenti i percorsi alle caselle di posta
    String sendDirectory;
    /**
     * Both paths end in a slash because file paths are built by plain string concatenation, e.g.
     * "ricevute/" + "mail3".
     */
    String receiveDirectory;
    //nomi delle mail nelle caselle di posta
    String[] ricevute;
    /**
     * Names returned by File.list for each folder at the last refresh; entry i is the file behind
     * row i of the matching JList, so these arrays and the list data are always replaced together
     * in setScrollBar.
     */
    String[] inviate;
    JToolBar ToolBar;
    JButton Invia;
    JButton Ricevi;
    JButton Aggiorna;
    JButton Esci;
    /**
     * Toggle that makes a click on a list row delete that message instead of opening it;
     * deleteMail clears it after each delete.
     */
    JRadioButton CancellaEmail;
    
    // Barra dei menu
    JMenuBar jMenuBar;
    JMenu jMenuFile;
    JMenuItem jMenuFileExit;
    JMenu jMenuHelp;
    JMenuItem jMenuHelpAbout;
    JMenuItem jMenuFileInvia;
    JMenuItem RiceviMail;
    JMenu jMenuOpzioni;
    JMenuItem jMenuOpzioniSetting;
    JMenuItem jMenuOpzioniCancellaInviate;
    JMenuItem jMenuOpzioniCancellaTutto;
    JMenuItem jMenuOpzioniCancellaRicevute;
    JMenuItem jMenuOpzioniRefresca;
    
    //Costruttore
    public Principale() {
        jMenuBar = new JMenuBar();
        jMenuFile = new JMenu();
        jMenuFileExit = new JMenuItem();
        jMenuHelp = new JMenu();
        jMenuHelpAbout = new JMenuItem();
        ToolBar = new JToolBar();
        Invia = new JButton();
        Ricevi = new JButton();
        Aggiorna = new JButton();
        InviateLabel = new JLabel();
        RicevuteLabel = new JLabel();
        jScrollInviate = new JScrollPane();
        jScrollRicevute = new JScrollPane();
        jListRicevute = new JList();
        jListInviate = new JList();
        StatusBar = new JLabel();
        Esci = new JButton();
        CancellaEmail = new JRadioButton();
        jMenuFileInvia = new JMenuItem();
        RiceviMail = new JMenuItem();
        jMenuOpzioni = new JMenu();
        jMenuOpzioniSetting = new JMenuItem();
        jMenuOpzioniCancellaInviate = new JMenuItem();
        jMenuOpzioniCancellaTutto = new JMenuItem();
        jMenuOpzioniCancellaRicevute = new JMenuItem();
        jMenuOpzioniRefresca = new JMenuItem();
        
        // Needed so processWindowEvent below receives window events, which is how closing the
        // window ends the program.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        try {
            // Any exception from jbInit is only printed, so the window can still be shown partly
            // built.
            jbInit();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }
    
    final void Aggiorna_mouseClicked(MouseEvent e) {
        // Recreates the folders first so the refresh below finds them even if they were removed
        // while the program runs.
        creaCartelle();
        setScrollBar();
        StatusBar.setText("Velsanex");
    }
    
    final void Esci_mouseClicked(MouseEvent e) {
        System.exit(0);
    }
    
    final void Invia_mouseClicked(MouseEvent e) {
        invia();
    }
    
    /**
     * The menu item and the toolbar button both end up in ricevi.
     */
    private void RiceviMail_actionPerformed(ActionEvent e) {
        ricevi();
    }
    
    final void Ricevi_mouseClicked(MouseEvent e) {
        ricevi();
    }
    
    //Click su una email
    private void clickOnMail(String mail, String origine) {
        try {
            // origine is a folder path ending in a slash and mail is a file name taken from
            // inviate or ricevute, so the two join into the file's path.
            FileInputStream fis = new FileInputStream(origine + mail);
            ObjectInputStream ois = new ObjectInputStream(fis);
            Messaggio mess = (Messaggio) ois.readObject();
            // The stored message goes to an Smtp dialog together with the send folder; invia uses
            // the same dialog class without a message.
            Smtp dlg1 = new Smtp(settaggi, mess, sendDirectory);
            dlg1.setLocation(250,200);
            dlg1.show();
            fis.close();
        }
        catch(IOException eee) {
            StatusBar.setText("Errore di IO");
        }
        catch (ClassNotFoundException eee) {
            StatusBar.setText("Classe non trovata");
        }
        catch (NumberFormatException eee) {
            StatusBar.setText("Errore nel tipo dei dati, inserire interi.");
        }
    }
    
    //Crea le cartelle dove verranno contenute le mail
    private void creaCartelle() {
        File t = new File(sendDirectory);
        File t1 = new File(receiveDirectory);
        // mkdir returns false and changes nothing when the folder already exists, so repeated
        // calls leave existing folders and their files untouched.
        t.mkdir();
        t1.mkdir();
    }
    
    //Cancella tutte le email
    private void deleteAllMail(int index) {
        int i, j, numMail;
        File f;
        if (index >= 0) {
            // Numbers can have gaps, so i walks upward past missing names while j counts deletions
            // up to the numMail files counted beforehand; e.g. with mail0 and mail2, i tests mail0
            // (deleted), then mail1 (missing) and mail2 (deleted).
            for( i = 0, j = 0, numMail = contaMail(sendDirectory) ; j < numMail ; j++) {
                do {
                    f = new File(sendDirectory+"mail"+ (i++));
                } while (!f.exists());
                f.delete();
            }
        }
        if (index <= 0) {
            for( i = 0, j = 0, numMail = contaMail(receiveDirectory) ; j < numMail ; j++) {
                do {
                    f = new File(receiveDirectory+"mail"+ (i++));
                } while (!f.exists());
                f.delete();
            }
        }
        // Refreshes both lists so the file-name arrays no longer hold deleted files.
        setScrollBar();
    }
    
    //Conta le email (mail0, mail1, ...) che stanno ora nella cartella
    private int contaMail(String directory) {
        return new File(directory).list(new FilenameFilter() {
            public boolean accept(File dir, String name) {
                // Accepts "mail" followed by a number without leading zeros, e.g. mail0 and mail12
                // but not mail07 or mail, which is the form of the names messOnDisk creates.
                return name.matches("mail(0|[1-9][0-9]*)");
            }
        }).length;
    }
    
    //Cancella la email selezionata
    private void deleteMail(String mail, String origine) {
        try {
            File f = new File(origine + mail);
            f.delete();
        }
        catch (NumberFormatException eee) {
            StatusBar.setText("Errore nel tipo dei dati, inserire interi.");
        }
        // Clearing the toggle means each delete needs it selected again, so the next click opens a
        // message.
        CancellaEmail.setSelected(false);
        setScrollBar();
    }
    
    //Metodo per inviare una nuova email
    private void invia() {
        // No message is passed, so the dialog starts empty; it gets the send folder along with the
        // settings.
        Smtp dlg1 = new Smtp(settaggi, sendDirectory);
        dlg1.setLocation(250,200);
        dlg1.show();
    }
    
    //Click su una mmail inviata
    final void jListInviate_mouseClicked(MouseEvent e) {
        // getSelectedIndex is -1 when no row is selected, e.g. a click on an empty list; that case
        // does nothing.
        if(jListInviate.getSelectedIndex() != -1)
            if(CancellaEmail.isSelected())
                deleteMail(inviate[jListInviate.getSelectedIndex()], sendDirectory);
            else
            {
                // Clears any earlier text so an error set by clickOnMail is not mixed up with an
                // older one.
                StatusBar.setText("");
                clickOnMail(inviate[jListInviate.getSelectedIndex()], sendDirectory);
            }
    }
    
    //Click su una mail ricevuta
    final void jListRicevute_mouseClicked(MouseEvent e) {
        // Mirrors the sent-list handler, using the received file names and folder instead.
        if(jListRicevute.getSelectedIndex() != -1)
            if(CancellaEmail.isSelected())
                deleteMail(ricevute[jListRicevute.getSelectedIndex()], receiveDirectory);
            else
            {
                StatusBar.setText("");
                clickOnMail(ricevute[jListRicevute.getSelectedIndex()], receiveDirectory);
            }
    }
    
    public void jMenuFileExit_actionPerformed(ActionEvent e) {
        System.exit(0);
    }
    
    private void jMenuFileInvia_actionPerformed(ActionEvent e) {
        invia();
    }
    
    private void jMenuFileSetting_actionPerformed(ActionEvent e) {
        Setting dlg = new Setting(settaggi);
        dlg.setLocation(250, 200);
        dlg.show();
    }
    
    public void jMenuHelpAbout_actionPerformed(ActionEvent e) {
        AboutBox dlg = new AboutBox(this);
        dlg.setSize(400,300);
        dlg.setLocation(250,200);
        dlg.show();
    }
    
    private void jMenuOpzioniRefresca_actionPerformed(ActionEvent e) {
        setScrollBar();
    }
    
    private void jMenuOpzioniCancellaInviate_actionPerformed(ActionEvent e) {
        deleteAllMail(1);
    }
    
    private void jMenuOpzioniCancellaRicevute_actionPerformed(ActionEvent e) {
        deleteAllMail(-1);
    }
    
    private void jMenuOpzioniCancellaTutto_actionPerformed(ActionEvent e) {
        deleteAllMail(0);
    }
    
    private void jMenuOpzioniSetting_actionPerformed(ActionEvent e) {
        Setting dlg = new Setting(settaggi);
        dlg.setLocation(250, 200);
        dlg.show();
    }
    
    private void jbInit() throws Exception {
        // The folders are relative paths, so they are resolved against the process's working
        // directory.
        sendDirectory = new String("inviate/");
        receiveDirectory = new String("ricevute/");
        // Must run before setScrollBar, because File.list returns null for a folder that does not
        // exist.
        creaCartelle();
        setScrollBar();
        pannelloPrincipale = (JPanel) this.getContentPane();
        pannelloPrincipale.setLayout(null);
        this.setResizable(false);
        this.setSize(new Dimension(400, 316));
        this.setTitle("Velsanex: ricevere la posta in paternese");
        jMenuFile.setBorder(null);
        jMenuFile.setText("File");
        // getResource with a bare name looks next to the Principale class, so the gif files must
        // be packaged in the velsanex package.
        jMenuFileExit.setIcon(new ImageIcon(Principale.class.getResource("esci.gif")));
        jMenuFileExit.setText("Iessi");
        jMenuFileExit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jMenuFileExit_actionPerformed(e);
            }
        });
        jMenuHelp.setText("Aiutamme");
        jMenuHelpAbout.setText("Ma chi l'è fatto stò coso...");
        jMenuHelpAbout.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jMenuHelpAbout_actionPerformed(e);
            }
        });
        Invia.setToolTipText("Manna nò messaggio nuovo");
        Invia.setIcon(new ImageIcon(Principale.class.getResource("invia.gif")));
        // Toolbar buttons use mouseClicked listeners rather than ActionListeners, so they react to
        // mouse clicks.
        Invia.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                Invia_mouseClicked(e);
            }
        });
        Ricevi.setIcon(new ImageIcon(Principale.class.getResource("ricevi.gif")));
        Ricevi.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                Ricevi_mouseClicked(e);
            }
        });
        Ricevi.setToolTipText("Piglia li messaggi");
        Aggiorna.setMaximumSize(new Dimension(59, 33));
        Aggiorna.setMinimumSize(new Dimension(59, 33));
        Aggiorna.setPreferredSize(new Dimension(59, 33));
        Aggiorna.setToolTipText("Refresca");
        Aggiorna.setIcon(new ImageIcon(Principale.class.getResource("update.gif")));
        Aggiorna.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                Aggiorna_mouseClicked(e);
            }
        });
        ToolBar.setBorder(BorderFactory.createEtchedBorder());
        ToolBar.setBounds(new Rectangle(9, 2, 377, 31));
        // Style 3 is Font.BOLD | Font.ITALIC, the same style RicevuteLabel gets.
        InviateLabel.setFont(new java.awt.Font("Dialog", 3, 12));
        InviateLabel.setForeground(SystemColor.activeCaptionText);
        InviateLabel.setText("Mail c'hà mannato");
        InviateLabel.setBounds(new Rectangle(4, 32, 118, 23));
        RicevuteLabel.setBounds(new Rectangle(239, 34, 156, 21));
        RicevuteLabel.setText("Mail c'hà t'enno arrivate");
        RicevuteLabel.setForeground(SystemColor.activeCaptionText);
        RicevuteLabel.setFont(new java.awt.Font("Dialog", 3, 12));
        jScrollInviate.setAutoscrolls(true);
        jScrollInviate.setBounds(new Rectangle(4, 54, 192, 173));
        jScrollRicevute.setBounds(new Rectangle(201, 54, 193, 173));
        jListInviate.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                jListInviate_mouseClicked(e);
            }
        });
        StatusBar.setBorder(BorderFactory.createEtchedBorder());
        StatusBar.setText("VelsaNex");
        StatusBar.setBounds(new Rectangle(4, 231, 388, 28));
        jListRicevute.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                jListRicevute_mouseClicked(e);
            }
        });
        Esci.setToolTipText("Iessi da Velsanex");
        Esci.setIcon(new ImageIcon(Principale.class.getResource("esci.gif")));
        Esci.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                Esci_mouseClicked(e);
            }
        });
        CancellaEmail.setText("Etta st'email");
        CancellaEmail.setToolTipText("Selezionare per elimiare una email invece di visualizzarla");
        CancellaEmail.setHorizontalAlignment(SwingConstants.RIGHT);
        jMenuFileInvia.setIcon(new ImageIcon(Principale.class.getResource("invia.gif")));
        jMenuFileInvia.setText("Manna n'email");
        jMenuFileInvia.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jMenuFileInvia_actionPerformed(e);
            }
        });
        RiceviMail.setIcon(new ImageIcon(Principale.class.getResource("ricevi.gif")));
        RiceviMail.setText("Piglia l'email");
        RiceviMail.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                RiceviMail_actionPerformed(e);
            }
        });
        jMenuOpzioni.setText("'Mposta Velsanex");
        jMenuOpzioniSetting.setIcon(new ImageIcon(Principale.class.getResource("setting.gif")));
        jMenuOpzioniSetting.setText("'Mposta l'account");
        jMenuOpzioniSetting.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jMenuOpzioniSetting_actionPerformed(e);
            }
        });
        jMenuOpzioniCancellaInviate.setText("Cancella l'email cà mannato");
        jMenuOpzioniCancellaInviate.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jMenuOpzioniCancellaInviate_actionPerformed(e);
            }
        });
        jMenuOpzioniCancellaTutto.setText("Cancella tutte quanta le email");
        jMenuOpzioniCancellaTutto.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jMenuOpzioniCancellaTutto_actionPerformed(e);
            }
        });
        jMenuOpzioniCancellaRicevute.setText("Cancella l'email cà t'enno mannate");
        jMenuOpzioniCancellaRicevute.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jMenuOpzioniCancellaRicevute_actionPerformed(e);
            }
        });
        jMenuOpzioniRefresca.setIcon(new ImageIcon(Principale.class.getResource("update.gif")));
        jMenuOpzioniRefresca.setText("Refresca");
        jMenuOpzioniRefresca.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jMenuOpzioniRefresca_actionPerformed(e);
            }
        });
        pannelloPrincipale.add(RicevuteLabel, null);
        pannelloPrincipale.add(InviateLabel, null);
        pannelloPrincipale.add(jScrollInviate, null);
        pannelloPrincipale.add(jScrollRicevute, null);
        pannelloPrincipale.add(StatusBar, null);
        // Each list goes into its scroll pane's viewport so long mailboxes can scroll.
        jScrollRicevute.getViewport().add(jListRicevute, null);
        jScrollInviate.getViewport().add(jListInviate, null);
        pannelloPrincipale.add(ToolBar, null);
        ToolBar.add(Invia);
        ToolBar.add(Ricevi);
        ToolBar.add(Aggiorna);
        ToolBar.add(Esci, null);
        ToolBar.add(CancellaEmail, null);
        jMenuBar.add(jMenuFile);
        jMenuBar.add(jMenuOpzioni);
        jMenuBar.add(jMenuHelp);
        this.setJMenuBar(jMenuBar);
        jMenuFile.add(jMenuFileInvia);
        jMenuFile.add(RiceviMail);
        jMenuFile.addSeparator();
        jMenuFile.add(jMenuFileExit);
        jMenuHelp.add(jMenuHelpAbout);
        jMenuOpzioni.add(jMenuOpzioniRefresca);
        jMenuOpzioni.add(jMenuOpzioniSetting);
        jMenuOpzioni.addSeparator();
        jMenuOpzioni.add(jMenuOpzioniCancellaInviate);
        jMenuOpzioni.add(jMenuOpzioniCancellaRicevute);
        jMenuOpzioni.add(jMenuOpzioniCancellaTutto);
        // Settings are loaded last, once the status bar exists, so a failure can be shown there;
        // -1 is the value treated as a read error.
        if (settaggi.loadSetting() == -1)
            StatusBar.setText("Errore nella lettura dei dati dal file.");
    }
    
    public static void main(String[] args) {
        new Principale().show();
    }
    
    /**
     * salvataggio delle email su disco
     */
    public static void messOnDisk(Messaggio mess, String dirToSave) throws Exception {
        File f;
        // Picks the lowest unused number from 0 up: with mail0, mail1 and mail3 present, the loop
        // tests mail0, mail1 and mail2 and writes mail2, so gaps left by deletes are filled again.
        int k = 0;
        do {
            f = new File(dirToSave + "mail" + (k++));
        } while (f.exists());
        // The whole Messaggio is written with Java serialization, which setScrollBar and
        // clickOnMail read back with readObject.
        FileOutputStream fos = new FileOutputStream(f);
        ObjectOutputStream oos = new ObjectOutputStream(fos);
        oos.writeObject(mess);
        oos.close();
    }
    
    //Invoke the default when you click X
    protected void processWindowEvent(WindowEvent e) {
        super.processWindowEvent(e);
        // After the default handling, a closing window ends the process through the exit menu
        // handler, which gets null because it never reads its event.
        if(e.getID() == WindowEvent.WINDOW_CLOSING)
            jMenuFileExit_actionPerformed(null);
    }
    
    //Receivie a mail
    private void ricevi() {
        StatusBar.setText("Velsanex");
        Vector mail = new Vector();
        // Pop3Client receives settaggi, the same object the Setting dialog is given.
        Pop3Client pop3 = new Pop3Client(settaggi);
        try {
            StatusBar.setText("Me stace arrivanno la posta...");
            // Ricevi adds received messages to the Vector; after an exception the loop below still
            // saves whatever the Vector already holds.
            pop3.Ricevi(mail);
        }
        catch(pop3Exception pop3e) {
            StatusBar.setText(pop3e.getMessage());
        }
        catch(IOException pop3e) {
            StatusBar.setText("Non riesco a parlà co lo server.");
        }
        
        // Each message gets its own mailN file; if one fails its error is shown and the rest are
        // still saved, so the status bar ends with the last error.
        int index = mail.size();
        for(int i = 0; i < index; i++) {
            Messaggio mess = (Messaggio) mail.elementAt(i);
            try {
                //Salva su hard disk il messaggio
                messOnDisk(mess, receiveDirectory);
            }
            catch(FileNotFoundException ee) {
                StatusBar.setText("Tengo probblemi cò lo file re ingresso");
            }
            catch (IOException ee) {
                StatusBar.setText("Tengo probblemi co l'I/O");
            }
            catch(Exception ee) {
                StatusBar.setText("Ma come l'ha scritto stò messaggio?");
            }
            // The lists are reloaded after every saved message, so each one shows up as soon as it
            // is written.
            setScrollBar();
        }
    }
    
    //Metodo per l'update della finestra principale
    private void setScrollBar() {
        // Every entry in both folders is listed, not only mailN names, and each one is read back
        // as a Messaggio.
        File fricevute = new File(receiveDirectory);
        File finviate = new File(sendDirectory);
        ricevute = fricevute.list();
        inviate = finviate.list();
        // Each subject array has the same length and order as its name array, so row i of a JList
        // shows the subject of ricevute[i] or inviate[i].
        int ricevuteIndex = ricevute.length;
        int inviateIndex = inviate.length;
        String[] strRicevute = new String[ricevuteIndex];
        String[] strInviate = new String[inviateIndex];
        try {
            for(int i = 0; i < ricevuteIndex; i++) {
                FileInputStream fis = new FileInputStream(receiveDirectory + ricevute[i]);
                ObjectInputStream ois = new ObjectInputStream(fis);
                Messaggio mess = (Messaggio) ois.readObject();
                strRicevute[i] = mess.getSubject();
                fis.close();
            }
            for(int i = 0; i < inviateIndex; i++) {
                FileInputStream fis = new FileInputStream(sendDirectory + inviate[i]);
                ObjectInputStream ois = new ObjectInputStream(fis);
                Messaggio mess = (Messaggio) ois.readObject();
                strInviate[i] = mess.getSubject();
                fis.close();
            }
        }
    catch(FileNotFoundException xe){}
    catch(StreamCorruptedException xe){}
    catch(IOException xe){}
    catch(ClassNotFoundException xe){}
     try {
         // setListData replaces the whole list model, which also clears the current selection.
         jListRicevute.setListData(strRicevute);
         jListInviate.setListData(strInviate);
     }
     catch (NumberFormatException e) {
         System.out.println("Errore nel tipo dei dati, inserire interi.");
     }
    }
}
