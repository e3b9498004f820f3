/*
 * Builds a Swing window for writing or resending a mail message held in a Messaggio, then sends it
 * through ConnectSMTP or writes it to a directory through Principale.messOnDisk. One constructor
 * fills the fields from an existing message and the other starts an empty one showing the
 * account's address. Both set sendMode and then call jbInit, which builds the layout and wires the
 * buttons to the handler methods. sendMode decides whether the attachment button adds a file to
 * the message or saves the selected attachment to disk. The handlers report progress and errors
 * through the shared static status bar instead of dialogs.
 */
package velsanex;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.ConnectException;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

class Smtp extends JFrame
{
    setdata account;
    JPanel contentPane;
    JTextField subjectField = new JTextField(), fromField = new JTextField(), toField = new JTextField();
    JTextPane mexField = new JTextPane();
    JLabel fileLabel = new JLabel(), subjectLabel = new JLabel(), fromLabel = new JLabel(), toLabel = new JLabel(), messageLabel = new JLabel();
    JButton save = new JButton(), send = new JButton(), open = new JButton(), delete = new JButton(), clear = new JButton(), exit = new JButton();
    JComboBox attachmentBox = new JComboBox();
    JScrollPane mexScrollPane = new JScrollPane();
    GridBagLayout gridBagLayoutNorth = new GridBagLayout();
    BorderLayout borderLayoutPrincipale = new BorderLayout();
    JPanel centerPanel = new JPanel();
    BorderLayout borderLayoutCenter = new BorderLayout();
    JPanel southPanel = new JPanel();
    GridBagLayout gridBagLayoutSouth = new GridBagLayout();
    JPanel northPanel = new JPanel();
    JPanel buttonPanel = new JPanel();
    GridLayout gridLayoutButton = new GridLayout();
    /**
     * Static, so one label is shared by every Smtp window. Each jbInit adds it to its own
     * southPanel, and since an AWT component has only one parent, the newest window takes it from
     * earlier ones.
     */
    static JLabel statusBar = new JLabel();
    /**
     * True for a new message from the second constructor and false for a window opened on an
     * existing message. It must be set before jbInit because it chooses the open button's label.
     */
    boolean sendMode;
    Border border1;
    TitledBorder titledBorder1;
    TitledBorder titledBorder2;
    /**
     * Directory passed to Principale.messOnDisk when the message is saved.
     */
    String sendDirectory;
    /**
     * Message the window edits; the handlers write the field contents into it before saving or
     * sending.
     */
    Messaggio mex;
    /**
     * One chooser per window, so the add and save dialogs both start in the directory last used.
     */
    JFileChooser fc = new JFileChooser();

    /**
     * Fills the window from an existing message. Recipients are joined with ", ", so for three
     * recipients a, b, c the field shows "a, b, c". The subject gets the prefix "I: ", the body
     * text is copied, and each attachment name goes into the combo box, which is disabled when
     * there are none. sendMode is false, so the open button saves attachments instead of adding
     * them.
     */
    Smtp(setdata sd, Messaggio m, String sendIn)
    {
        sendDirectory = new String(sendIn);
        // Lets processWindowEvent receive window events even though no WindowListener is
        // registered.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        account = sd;
        sendMode = false;
        mex = m;
        fromField.setText(mex.getFrom());
        // il numero di destinatari
        String to = mex.getTo(0);
        int i, numDest = mex.getRiempTo();
        for (i = 1; i < numDest; i++)
        {
            to = to + ", " + mex.getTo(i);
        }
        toField.setText(to);
        subjectField.setText("I: " + mex.getSubject());
        mexField.setText(mex.getText());
        if (mex.existAllegato())
        {
            for (i = 0; i < mex.getRiempAll(); i++)
            {
                attachmentBox.addItem(mex.getNameAllegato(i));
            }
            attachmentBox.setEnabled(true);
        } else attachmentBox.setEnabled(false);
        // Exceptions from building the UI are only printed; the object is still constructed.
        try
        {
            jbInit();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Starts an empty message whose sender field shows the account address, with sendMode true so
     * the open button adds attachments. All steps, including jbInit, are inside one try, so an
     * exception skips the remaining steps and is only printed.
     */
    Smtp(setdata sd, String sendIn)
    {
        sendDirectory = new String(sendIn);
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        try
        {
            mex = new Messaggio();
            attachmentBox.setEnabled(false);
            account = sd;
            fromField.setText(sd.getEmail());
            sendMode = true;
            jbInit();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Dot-stuffs the body for SMTP so the server does not read a lone "." as end of data. The text
     * is split with each "\n" kept as its own token, and any line starting with "." gets a second
     * dot. For "a\n.b\n." the tokens are "a", "\n", ".b", "\n", "." and the result is
     * "a\n..b\n..". The message is changed in place and also returned; empty text yields no tokens
     * and stays empty.
     */
    private Messaggio LookForEscape(Messaggio m)
    {
        String controlledText = "";
        String token;
        StringTokenizer parser = new StringTokenizer(m.getText(), "\n", true);
        while (parser.hasMoreTokens())
        {
            token = parser.nextToken();
            if (token.startsWith("."))
            {
                token = "." + token;
            }
            controlledText += token;
        }
        m.setText(controlledText);
        return m;
    }


    /**
     * Empties recipient, subject and body but keeps the sender field and the attachments already
     * in the message.
     */
    void clear_actionPerformed(ActionEvent e)
    {
        statusBar.setText("Resetting dei campi...");
        toField.setText("");
        subjectField.setText("");
        mexField.setText("");
        statusBar.setText("Stao aspettano...");
    }

    /**
     * Removes the selected attachment from the message by index before removing it from the box,
     * while that index still matches the box position. The box is disabled once it holds no items.
     */
    void delete_actionPerformed(ActionEvent e)
    {
        if (attachmentBox.getItemCount() != 0)
        {
            statusBar.setText("Rimozione dell'allegato...");
            mex.removeAllegato(attachmentBox.getSelectedIndex());
            attachmentBox.removeItem(attachmentBox.getSelectedItem());
            statusBar.setText("In Attesa...");
        }
        if (attachmentBox.getItemCount() == 0) attachmentBox.setEnabled(false);
    }

    /**
     * hide only makes the window invisible; the frame is not disposed.
     */
    void exit_mouseClicked(MouseEvent e)
    {
                /*  invisibile      */

        hide();
    }

    /**
     * Picks a MIME type from the file name's extension, compared without regard to case. The
     * extension starts at the first dot, so "photo.JPG" gives ".JPG" and "image/jpg". "a.tar.zip"
     * gives ".tar.zip" and falls to "application/octet-stream", as does a name with no dot.
     */
    private String filtro(File f)
    {
        String name, extension, ret;
        name = f.getName();
        int dot = name.indexOf(".");
        extension = dot >= 0 ? name.substring(dot) : "";
        if (extension.equalsIgnoreCase(".zip")) ret = "application/zip";
        else if (extension.equalsIgnoreCase(".exe")) ret = "application/exe";
        else if (extension.equalsIgnoreCase(".jpg")) ret = "image/jpg";
        else if (extension.equalsIgnoreCase(".gif")) ret = "image/gif";
        else if (extension.equalsIgnoreCase(".html") || extension.equalsIgnoreCase(".htm")) ret = "text/html";
        else if (extension.equalsIgnoreCase(".txt")) ret = "text/plain";
        else ret = "application/octet-stream";
        return ret;
    }

    /**
     * Builds the layout and listeners, and reads sendMode, so the constructors set that first. The
     * north grid holds the from, to and subject rows, with labels in columns 1-2 and stretching
     * fields in column 3. The south grid holds the attachment row, then the button row, then the
     * status bar, and the message pane fills the center.
     */
    private void jbInit() throws Exception
    {
        contentPane = (JPanel)this.getContentPane();
        border1 = BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.black, 1), BorderFactory.createEmptyBorder(1, 1, 1, 1));
        titledBorder1 = new TitledBorder("");
        titledBorder2 = new TitledBorder("");
        contentPane.setLayout(borderLayoutPrincipale);
        // The close operation set here does not run, because processWindowEvent handles closing
        // without calling the superclass.
        this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        this.setSize(new Dimension(400, 300));
        this.setTitle("client SMTP");
        northPanel.setLayout(gridBagLayoutNorth);
        // The sender field is read-only; send_mouseClicked takes the sender from the account in
        // any case.
        fromField.setPreferredSize(new Dimension(1000, 21));
        fromField.setEditable(false);
        fromLabel.setMinimumSize(new Dimension(10, 17));
        fromLabel.setPreferredSize(new Dimension(10, 17));
        fromLabel.setToolTipText("");
        fromLabel.setHorizontalAlignment(SwingConstants.LEFT);
        fromLabel.setText("L'indirizzo tuo re posta:");
        toLabel.setMaximumSize(new Dimension(10, 17));
        toLabel.setMinimumSize(new Dimension(10, 17));
        toLabel.setPreferredSize(new Dimension(10, 17));
        toLabel.setHorizontalAlignment(SwingConstants.LEFT);
        toLabel.setText("A chi vuoi mann\u00e0 st\u00f2 messaggio:");
        subjectLabel.setMinimumSize(new Dimension(35, 17));
        subjectLabel.setPreferredSize(new Dimension(35, 17));
        subjectLabel.setToolTipText("");
        subjectLabel.setHorizontalAlignment(SwingConstants.LEFT);
        subjectLabel.setText("Che ce vuoi scrive?");
        centerPanel.setLayout(borderLayoutCenter);
        messageLabel.setText("Scrivi ste quatto chiacchiere:");
        southPanel.setLayout(gridBagLayoutSouth);
        fileLabel.setHorizontalAlignment(SwingConstants.CENTER);
        fileLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        fileLabel.setText("Agghiungi no file");
        buttonPanel.setLayout(gridLayoutButton);
        gridLayoutButton.setHgap(30);
        buttonPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
        // Both modes give the send button the same label; only the open button's label depends on
        // sendMode.
        if (sendMode)
        {
            open.setText("Agghiungi");
            send.setText("Manna");
        } else
        {
            open.setText("Stipa");
            send.setText("Manna");
        }
        // Sending runs from a mouse click, and any exception it throws is dropped here without a
        // status message. The action listener added later calls an empty method.
        send.addMouseListener(new java.awt.event.MouseAdapter()
        {
            public void mouseClicked(MouseEvent e)
            {
                try
                {
                    send_mouseClicked(e);
                }
                catch (Exception ex)
                {
                }
            }
        });
        save.setText("Stipa");
        save.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                save_actionPerformed(e);
            }
        });
        // Saving likewise runs from mouseClicked, while the action listener above calls an empty
        // method.
        save.addMouseListener(new java.awt.event.MouseAdapter()
        {
            public void mouseClicked(MouseEvent e)
            {
                save_mouseClicked(e);
            }
        });
        exit.setText("Iessi");
        exit.addMouseListener(new java.awt.event.MouseAdapter()
        {
            public void mouseClicked(MouseEvent e)
            {
                exit_mouseClicked(e);
            }
        });
        delete.setText("Levallo");
        delete.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                delete_actionPerformed(e);
            }
        });
        clear.setText("Raccapo");
        clear.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                clear_actionPerformed(e);
            }
        });
        // Exceptions from the attachment dialog or the file write, other than the IOException
        // handled inside, are dropped here.
        open.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                try
                {
                    open_actionPerformed(e);
                } catch (Exception ex)
                {
                }
            }
        });
        contentPane.setBorder(titledBorder2);
        statusBar.setBorder(BorderFactory.createLoweredBevelBorder());
        statusBar.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
        statusBar.setMinimumSize(new Dimension(1000, 21));
        statusBar.setPreferredSize(new Dimension(1000, 21));
        // Each new window resets the shared status bar's text.
        statusBar.setText("Stao aspettanno...");
        attachmentBox.setAlignmentX(Component.LEFT_ALIGNMENT);
        attachmentBox.setMinimumSize(new Dimension(800, 21));
        attachmentBox.setPreferredSize(new Dimension(800, 21));
        attachmentBox.setMaximumRowCount(5);
        northPanel.setMinimumSize(new Dimension(375, 63));
        northPanel.setPreferredSize(new Dimension(1384, 63));
        subjectField.setAlignmentX(Component.LEFT_ALIGNMENT);
        subjectField.setPreferredSize(new Dimension(1000, 21));
        toField.setPreferredSize(new Dimension(1000, 21));
        southPanel.setMinimumSize(new Dimension(527, 103));
        send.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                send_actionPerformed(e);
            }
        });
        contentPane.add(northPanel, BorderLayout.NORTH);
        northPanel.add(fromLabel,
                new GridBagConstraints(1, 0, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 1), 310, 0));
        northPanel.add(toField,
                new GridBagConstraints(3, 1, 1, 1, 1.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.BOTH, new Insets(0, 2, 0, 0), 320, 0));
        northPanel.add(toLabel,
                new GridBagConstraints(1, 1, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 1), 10, 0));
        northPanel.add(subjectField,
                new GridBagConstraints(3, 2, 1, 1, 1.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.BOTH, new Insets(0, 2, 0, 0), 320, 0));
        northPanel.add(fromField,
                new GridBagConstraints(3, 0, 1, 1, 1.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.VERTICAL, new Insets(0, 3, 0, 0), 259, 0));
        northPanel.add(subjectLabel,
                new GridBagConstraints(1, 2, 2, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 1), 10, 0));
        contentPane.add(southPanel, BorderLayout.SOUTH);
        southPanel.add(attachmentBox,
                new GridBagConstraints(2, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 1, 0, 0), 229, 2));
        southPanel.add(fileLabel,
                new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 1), 44, 10));
        southPanel.add(open,
                new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 3, 0, 2), 0, 0));
        southPanel.add(delete,
                new GridBagConstraints(4, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        // The status bar spans columns 1-4 of row 2, under the button row, which spans six columns
        // in row 1.
        southPanel.add(statusBar,
                new GridBagConstraints(1, 2, 4, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 344, 6));
        southPanel.add(buttonPanel,
                new GridBagConstraints(0, 1, 6, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(1, 1, 1, 2), 491, 0));
        buttonPanel.add(send, null);
        buttonPanel.add(save, null);
        buttonPanel.add(clear, null);
        buttonPanel.add(exit, null);
        contentPane.add(centerPanel, BorderLayout.CENTER);
        centerPanel.add(messageLabel, BorderLayout.NORTH);
        centerPanel.add(mexScrollPane, java.awt.BorderLayout.CENTER);
        // The text pane goes into the scroll pane's viewport so long messages scroll.
        mexScrollPane.getViewport().add(mexField, null);
    }

    /**
     * In sendMode, lets the user pick a file and registers it in the message under its file name,
     * with a type from filtro. The name is listed in the box, which is enabled on the first
     * attachment. Otherwise, writes the bytes of the selected attachment, looked up by its name,
     * to a file chosen in a save dialog. Cancelling either dialog leaves the working message in
     * the status bar.
     */
    void open_actionPerformed(ActionEvent e) throws Exception
    {
        File file;
        String content_type;
        if (sendMode == true)
        {
            statusBar.setText("Stao agghiongenno l'allegato...");
            if (JFileChooser.APPROVE_OPTION == fc.showOpenDialog(this))
            {
                file = fc.getSelectedFile();
                if (!attachmentBox.isEnabled()) attachmentBox.setEnabled(true);
                content_type = filtro(file);
                mex.setAllegato(file.getName(), file, content_type);
                attachmentBox.addItem(file.getName());
                statusBar.setText("Allegato agghiunto...");
            }
        } else //modo recive
        {
            statusBar.setText("Stipanno...");
            // The box is disabled when the message has no attachments, so there is nothing to
            // save.
            if (attachmentBox.isEnabled())
            {
                if (JFileChooser.APPROVE_OPTION == fc.showSaveDialog(this))
                {
                    file = fc.getSelectedFile();
                    // An existing file is never overwritten; the status bar says it already
                    // exists.
                    if (!file.exists())
                    {
                        try
                        {
                            FileOutputStream fos = new FileOutputStream(file);
                            fos.write(mex.getAllegato((String)attachmentBox.getSelectedItem()));
                            fos.close();
                            statusBar.setText("S\u00f2 riuscito a stip\u00e0...");
                        } catch (IOException ioe)
                        {
                            statusBar.setText("Non riesco a apr\u00ec lo file " + file.getName());
                        }
                    } else
                    {
                        statusBar.setText("Non riesco a cre\u00e0 lo file " + file.getName() + " : Gi\u00e0 ce st\u00e0");
                    }
                }
            } else statusBar.setText("Non ce sta lo file ra salv\u00e0!");
        }
    }

    /**
     * Only WINDOW_CLOSING is handled, by hiding the window. Since the superclass method is not
     * called, other window events reach no listener and the default close operation does not run.
     */
    protected void processWindowEvent(WindowEvent e)
    {
        if (e.getID() == WindowEvent.WINDOW_CLOSING)
        {
            hide();
        }
    }


    void save_actionPerformed(ActionEvent e)
    {
    }

    /**
     * Saving needs a non-empty subject. The four fields are copied into the message, with the
     * recipient list parsed by setTo, whose result is ignored here. Then the message is written to
     * sendDirectory. FileNotFoundException is caught before its superclass IOException so each
     * gets its own status text, and any other exception gets a third.
     */
    void save_mouseClicked(MouseEvent e)
    {
        if ("".equals(subjectField.getText())) statusBar.setText("Vuoi scrive pecch\u00e8 manni st\u00f2 messaggio!");
        else
        {
            statusBar.setText("Stao stipanno...");
            mex.setFrom(fromField.getText());
            mex.setTo(toField.getText());
            mex.setSubject(subjectField.getText());
            mex.setText(mexField.getText());
            try
            {
                Principale.messOnDisk(mex, sendDirectory);
                statusBar.setText("Messaggio stipato");
            } catch (FileNotFoundException ee)
            {
                statusBar.setText("Mannaggia: c'\u00e8 stato no problema mente steva salvanno.");
            } catch (IOException ee)
            {
                statusBar.setText("Errore 'ncoppa I/O");
            } catch (Exception ee)
            {
                statusBar.setText("Ma come l'ha scritto sto messaggio!");
            }
        }
    }

    void send_actionPerformed(ActionEvent e)
    {
    }

    /**
     * Requires non-empty sender and recipient fields. The message gets a fixed MIME boundary and
     * charset, and the reply-to and sender come from the account rather than from the field. If
     * setTo returns false, the status shows a warning but sending continues. ConnectException is
     * caught before the general IOException so a connection failure is reported separately. A
     * failure in close is reported as its own error, and success is shown only after close
     * returns.
     */
    void send_mouseClicked(MouseEvent e)
    {
        if (fromField.getText().equals(""))
        {
            statusBar.setText("A rice chi si!");
            return;
        }
        if (toField.getText().equals(""))
        {
            statusBar.setText("A rice a chi lo vuoi mann\u00e0 sto messaggio!");
            return;
        }
        statusBar.setText("Stao mannanno lo messaggio...");
        mex.setBoundary("----=_000_0013_01C0FFF6.EAB2D4C0");
        mex.setCharset("iso-8859-1");
        mex.setReply_to(account.getReplay());
        mex.setFrom(account.getEmail());
        if (!mex.setTo(toField.getText()))
        {
            statusBar.setText("Lo messaggio lo vogli mann\u00e0 sulo a li primi ciento!");
        }
        mex.setSubject(subjectField.getText());
        mex.setText(mexField.getText());
        // The connection receives the same message object that LookForEscape then changes in
        // place, just before sendmessage.
        ConnectSMTP connection = new ConnectSMTP(mex, account);
        try
        {
            LookForEscape(mex);
            connection.sendmessage();
        } catch (ConnectException ec)
        {
            statusBar.setText("Non me riesco a connette...");
            return;
        } catch (IOException ioe)
        {
            statusBar.setText("Non pozzo invi\u00e0 lo messaggio...");
            return;
        }
        try
        {
            connection.close();
        } catch (Exception eio)
        {
            statusBar.setText("Mannaggia: eggio fallito l'invio " + eio);
            return;
        }
        statusBar.setText("C'\u00e8 l'aggio fatta a invi\u00e0 lo messaggio!");
    }
}
