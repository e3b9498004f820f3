/*
 * Shows a fixed-size about dialog: a bevelled logo panel, title, author, site, e-mail and licence
 * labels, a small image and one OK button, all placed at absolute pixel positions. The constructor
 * creates the labels, turns on window events, lays everything out in jbInit and packs the dialog.
 * Both the OK button and the window's close box end in cancel, which disposes the dialog.
 */
package velsanex;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

class AboutBox extends JDialog implements ActionListener {

  JLabel LabelLogo;

  JLabel LabelLogo1;

  JLabel LabelTitolo;

  JLabel LabelTitolo1;

  JButton OKbotton = new JButton();

  String comments;

  String copyright;

  JLabel LabelAutore;

  JLabel LabelLicenza;

  JLabel LabelLicenza1;

  JLabel LabelIndirizzoSito;

  JLabel LabelIndirizzoEmail;

  JLabel LabelLicenza2;

  JLabel LabelSito;

  JLabel LabelEmail;

  JLabel LabelVelsanex;

  JPanel PannelloLogo;

  String product = "";

  String version = "1.0";

  public AboutBox(Frame parent) {
    super(parent);
    copyright = "Copyright (c) 2001";
    comments = "";
    LabelLicenza = new JLabel();
    LabelLicenza1 = new JLabel();
    LabelAutore = new JLabel();
    LabelIndirizzoSito = new JLabel();
    LabelIndirizzoEmail = new JLabel();
    LabelTitolo = new JLabel();
    PannelloLogo = new JPanel();
    LabelLogo = new JLabel();
    LabelTitolo1 = new JLabel();
    LabelLicenza2 = new JLabel();
    LabelSito = new JLabel();
    LabelEmail = new JLabel();
    LabelLogo1 = new JLabel();
    LabelVelsanex = new JLabel();
    // No WindowListener is registered, so without this mask processWindowEvent would not receive
    // the closing event.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    // If jbInit throws part way, the trace is printed and the dialog is still packed with whatever
    // components were added before the failure.
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    pack();
  }

  public void actionPerformed(ActionEvent e) {
    // Only events from OKbotton close the dialog; any other source is ignored.
    if (e.getSource() == OKbotton) {
      cancel();
    }
  }

  private void cancel() {
    dispose();
  }

  private void jbInit() throws Exception {
    setTitle("Informazioni 'ngoppa a chi \u00E8 fatto sto coso");
    // With a null layout each component sits exactly at its setBounds rectangle and is not moved
    // when text or fonts change; a component added here without bounds would have zero size.
    getContentPane().setLayout(null);
    setResizable(false);
    OKbotton.setBounds(new Rectangle(66, 217, 282, 23));
    OKbotton.setText("Vabbuono/Ok");
    OKbotton.addActionListener(this);
    LabelLicenza.setText("St\u00F2 programma usa la licenza GPL");
    LabelLicenza.setBounds(new Rectangle(14, 149, 174, 21));
    LabelLicenza1.setText("tutti quanti lo puonno us\u00E0 e copi\u00E0 per\u00F2 no lo");
    LabelLicenza1.setBounds(new Rectangle(14, 167, 214, 14));
    LabelAutore.setFont(new Font("Arial", Font.PLAIN, 11));
    LabelAutore.setText("Created by SampleSite.example");
    LabelAutore.setBounds(new Rectangle(185, 58, 168, 15));
    LabelIndirizzoSito.setForeground(Color.blue);
    LabelIndirizzoSito.setText("www.samplesite.example");
    LabelIndirizzoSito.setBounds(new Rectangle(222, 90, 122, 15));
    LabelIndirizzoEmail.setFont(new Font("MS Sans Serif", Font.PLAIN, 11));
    LabelIndirizzoEmail.setForeground(Color.blue);
    LabelIndirizzoEmail.setText("info@samplesite.example");
    LabelIndirizzoEmail.setBounds(new Rectangle(225, 108, 118, 15));
    LabelTitolo.setFont(new Font("Arial", Font.PLAIN, 12));
    LabelTitolo.setForeground(Color.black);
    LabelTitolo.setText("VelsaNex, parte di POL.I Suite");
    LabelTitolo.setBounds(new Rectangle(187, 14, 186, 27));
    // The panel keeps JPanel's default FlowLayout, so the two logo labels inside it need no bounds
    // and are placed side by side in the order they are added, LabelLogo1 first.
    PannelloLogo.setBorder(BorderFactory.createLoweredBevelBorder());
    PannelloLogo.setBounds(new Rectangle(8, 4, 161, 139));
    // Class.getResource with a relative name resolves against this class's package, so po.gif and
    // velsanex.gif must sit beside AboutBox on the class path.
    LabelLogo.setIcon(new ImageIcon(AboutBox.class.getResource("po.gif")));
    LabelTitolo1.setBounds(new Rectangle(187, 31, 66, 25));
    LabelTitolo1.setText("XP Version");
    LabelTitolo1.setForeground(Color.black);
    LabelTitolo1.setFont(new Font("Arial", Font.PLAIN, 12));
    LabelLicenza2.setBounds(new Rectangle(14, 184, 276, 14));
    LabelLicenza2.setText("putiti agghiust\u00E0 o 'nguai\u00E0 e ita sempe  rice chi l'\u00E8 fatto.");
    LabelSito.setBounds(new Rectangle(189, 90, 28, 15));
    LabelSito.setText("Sito:");
    LabelEmail.setToolTipText("");
    LabelEmail.setText("Email:");
    LabelEmail.setBounds(new Rectangle(188, 108, 28, 15));
    LabelLogo1.setIcon(new ImageIcon(AboutBox.class.getResource("po.gif")));
    LabelVelsanex.setIcon(new ImageIcon(AboutBox.class.getResource("velsanex.gif")));
    LabelVelsanex.setText("");
    LabelVelsanex.setBounds(new Rectangle(302, 150, 41, 42));
    getContentPane().add(PannelloLogo, null);
    PannelloLogo.add(LabelLogo1, null);
    PannelloLogo.add(LabelLogo, null);
    getContentPane().add(LabelLicenza1, null);
    getContentPane().add(LabelLicenza, null);
    getContentPane().add(LabelLicenza2, null);
    getContentPane().add(LabelIndirizzoSito, null);
    getContentPane().add(LabelTitolo, null);
    getContentPane().add(LabelAutore, null);
    getContentPane().add(LabelTitolo1, null);
    getContentPane().add(LabelIndirizzoEmail, null);
    getContentPane().add(LabelEmail, null);
    getContentPane().add(LabelSito, null);
    getContentPane().add(OKbotton, null);
    getContentPane().add(LabelVelsanex, null);
  }

  /**
   * Closing the window runs cancel first, then hands the event on to JDialog's normal processing.
   */
  protected void processWindowEvent(WindowEvent e) {
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      cancel();
    }
    super.processWindowEvent(e);
  }
}
