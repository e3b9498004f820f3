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

  JLabel jLabel1;

  JLabel jLabel2;

  JLabel jLabel3;

  JLabel jLabel4;

  JLabel jLabel5;

  JLabel jLabel6;

  JLabel jLabel7;

  JLabel jLabel8;

  JLabel jLabel9;

  JPanel jPanel1;

  String product = "";

  String version = "1.0";

  public AboutBox(Frame parent) {
    super(parent);
    copyright = "Copyright (c) 2001";
    comments = "";
    jLabel2 = new JLabel();
    jLabel3 = new JLabel();
    jLabel1 = new JLabel();
    jLabel4 = new JLabel();
    jLabel5 = new JLabel();
    LabelTitolo = new JLabel();
    jPanel1 = new JPanel();
    LabelLogo = new JLabel();
    LabelTitolo1 = new JLabel();
    jLabel6 = new JLabel();
    jLabel7 = new JLabel();
    jLabel8 = new JLabel();
    LabelLogo1 = new JLabel();
    jLabel9 = new JLabel();
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    pack();
  }

  public void actionPerformed(ActionEvent e) {
    if (e.getSource() == OKbotton) {
      cancel();
    }
  }

  private void cancel() {
    dispose();
  }

  private void jbInit() throws Exception {
    setTitle("Informazioni 'ngoppa a chi \u00E8 fatto sto coso");
    getContentPane().setLayout(null);
    setResizable(false);
    OKbotton.setBounds(new Rectangle(66, 217, 282, 23));
    OKbotton.setText("Vabbuono/Ok");
    OKbotton.addActionListener(this);
    jLabel2.setText("St\u00F2 programma usa la licenza GPL");
    jLabel2.setBounds(new Rectangle(14, 149, 174, 21));
    jLabel3.setText("tutti quanti lo puonno us\u00E0 e copi\u00E0 per\u00F2 no lo");
    jLabel3.setBounds(new Rectangle(14, 167, 214, 14));
    jLabel1.setFont(new Font("Arial", Font.PLAIN, 11));
    jLabel1.setText("Created by SampleSite.example");
    jLabel1.setBounds(new Rectangle(185, 58, 168, 15));
    jLabel4.setForeground(Color.blue);
    jLabel4.setText("www.samplesite.example");
    jLabel4.setBounds(new Rectangle(222, 90, 122, 15));
    jLabel5.setFont(new Font("MS Sans Serif", Font.PLAIN, 11));
    jLabel5.setForeground(Color.blue);
    jLabel5.setText("info@samplesite.example");
    jLabel5.setBounds(new Rectangle(225, 108, 118, 15));
    LabelTitolo.setFont(new Font("Arial", Font.PLAIN, 12));
    LabelTitolo.setForeground(Color.black);
    LabelTitolo.setText("VelsaNex, parte di POL.I Suite");
    LabelTitolo.setBounds(new Rectangle(187, 14, 186, 27));
    jPanel1.setBorder(BorderFactory.createLoweredBevelBorder());
    jPanel1.setBounds(new Rectangle(8, 4, 161, 139));
    LabelLogo.setIcon(new ImageIcon(AboutBox.class.getResource("po.gif")));
    LabelTitolo1.setBounds(new Rectangle(187, 31, 66, 25));
    LabelTitolo1.setText("XP Version");
    LabelTitolo1.setForeground(Color.black);
    LabelTitolo1.setFont(new Font("Arial", Font.PLAIN, 12));
    jLabel6.setBounds(new Rectangle(14, 184, 276, 14));
    jLabel6.setText("putiti agghiust\u00E0 o 'nguai\u00E0 e ita sempe  rice chi l'\u00E8 fatto.");
    jLabel7.setBounds(new Rectangle(189, 90, 28, 15));
    jLabel7.setText("Sito:");
    jLabel8.setToolTipText("");
    jLabel8.setText("Email:");
    jLabel8.setBounds(new Rectangle(188, 108, 28, 15));
    LabelLogo1.setIcon(new ImageIcon(AboutBox.class.getResource("po.gif")));
    jLabel9.setIcon(new ImageIcon(AboutBox.class.getResource("velsanex.gif")));
    jLabel9.setText("");
    jLabel9.setBounds(new Rectangle(302, 150, 41, 42));
    getContentPane().add(jPanel1, null);
    jPanel1.add(LabelLogo1, null);
    jPanel1.add(LabelLogo, null);
    getContentPane().add(jLabel3, null);
    getContentPane().add(jLabel2, null);
    getContentPane().add(jLabel6, null);
    getContentPane().add(jLabel4, null);
    getContentPane().add(LabelTitolo, null);
    getContentPane().add(jLabel1, null);
    getContentPane().add(LabelTitolo1, null);
    getContentPane().add(jLabel5, null);
    getContentPane().add(jLabel8, null);
    getContentPane().add(jLabel7, null);
    getContentPane().add(OKbotton, null);
    getContentPane().add(jLabel9, null);
  }

  protected void processWindowEvent(WindowEvent e) {
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      cancel();
    }
    super.processWindowEvent(e);
  }
}
