/*
 * Shows a fixed-size window of seven inputs for mail account settings. The inputs are filled from
 * a setdata object passed to the constructor and written back into that same object on
 * confirmation. The constructor stores the object, then jbInit builds every component at absolute
 * coordinates, pre-fills the inputs when the object is non-null, and wires three buttons to the
 * handler methods through mouse listeners. Confirming copies every input into the shared object,
 * calls saveSetting and hides the window. Cancelling only hides it, and clearing only empties the
 * inputs.
 */
package velsanex;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/***
 * La maschera di Setting
 * permette di settare i parametri x accedere alla posta
 *
 */
class Setting extends JFrame {
	/**
	 * Shared with the caller, so values applied on confirmation are visible through the caller's
	 * reference; jbInit skips pre-filling when it is null.
	 */
	setdata currentSetting;
	public Setting(setdata corrente) {
		super();
		// Lets window events reach processWindowEvent even when no window listener is registered.
		this.enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		// Must be assigned before jbInit runs, because jbInit reads it to pre-fill the inputs.
		currentSetting=corrente;
		  try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	JTextField MailField;
	JTextField POPField;
	/**
	 * SMTPField and AccRNameLabel are created by field initializers, which run before the
	 * constructor body; every other component here is created in jbInit.
	 */
	JTextField SMTPField=new JTextField();
	JTextField ReplayField;
	JTextField AccNameField;
	JTextField AccRNamField;
	JLabel MailLabel;
	JLabel POPLabel;
	JLabel SMTPLabel;
	JLabel ReplayLabel;
	JLabel AccNameLabel;
	JLabel AccRNameLabel = new JLabel();
	JLabel AccPassLabel;
	JPasswordField AccPassField;
	JButton OkButton;
	JPanel contentPane;
	JPanel PannelloContenitore;
	JButton NoButton;
	JButton Cancella;


	/**
	 * Resets only what is on screen; currentSetting keeps its previous values unless the confirm
	 * button is clicked afterwards.
	 */
	void Cancella_mouseClicked(MouseEvent e) {
		MailField.setText("");
		   POPField.setText("");
		   SMTPField.setText("");
		   ReplayField.setText("");
		   AccNameField.setText("");
		   AccRNamField.setText("");
		   AccPassField.setText("");
}

  void NoButton_mouseClicked(MouseEvent e) {
	   // Hiding keeps the components and their text, so showing the same window again displays the
	   // last typed values rather than reloading them from currentSetting.
	   super.hide();
  }

  /**
   * All seven setters run before saveSetting, so the save sees the complete set of new values.
   */
  void OkButton_mouseClicked(MouseEvent e) {
	   currentSetting.setEmail(MailField.getText());
	   currentSetting.setPop(POPField.getText());
	   currentSetting.setSmtp(SMTPField.getText());
	   currentSetting.setReplay(ReplayField.getText());
	   currentSetting.setAccName(AccNameField.getText());
	   currentSetting.setAccRName(AccRNamField.getText());
	   // getPassword returns a char array, which is turned into a String because the setter
	   // receives a String here.
	   currentSetting.setAccPass(new String( AccPassField.getPassword()));
	   currentSetting.saveSetting();
	   super.hide();

  }
  /**
   * Crea e dispone i componenti della finestra
   */
  private void jbInit() throws Exception {
	  MailField = new JTextField();
		POPField = new JTextField();
		ReplayField = new JTextField();
		AccNameField = new JTextField();
		AccRNamField = new JTextField();
		MailLabel = new JLabel();
		POPLabel = new JLabel();
		SMTPLabel = new JLabel();
		ReplayLabel = new JLabel();
		AccNameLabel = new JLabel();
		AccPassLabel = new JLabel();
		AccPassField = new JPasswordField();
		PannelloContenitore = new JPanel();
		NoButton = new JButton();
		OkButton = new JButton();
		Cancella=new JButton();

		// Every input column starts at x=163 (164 for the password) with width 212, so inputs end
		// around x=375, inside the 393-wide panel.
		AccNameField.setBounds(new Rectangle(163, 95, 212, 21));

		if (currentSetting!=null)	{
			MailField.setText(currentSetting.getEmail());
			POPField.setText(currentSetting.getPop());
			SMTPField.setText(currentSetting.getSmtp());
			ReplayField.setText(currentSetting.getReplay());
			AccNameField.setText(currentSetting.getAccName());
			AccRNamField.setText(currentSetting.getAccRName());
			AccPassField.setText(currentSetting.getAccPass());
		};
		// Rows sit about 27 px apart: mail y=13, pop 40, smtp 67, account name 95, reply 122, real
		// name 149, password 176.
		AccPassField.setBounds(new Rectangle(164, 176, 212, 21));
		AccPassLabel.setAlignmentY(20.0f);
		AccPassLabel.setToolTipText("");
		AccPassLabel.setHorizontalAlignment(SwingConstants.TRAILING);
		AccPassLabel.setHorizontalTextPosition(SwingConstants.LEADING);
		AccPassLabel.setText("La Passw\u00f2rd:");
		// Labels are right-aligned (TRAILING) and end at x=159, just left of the input column at
		// 163.
		AccPassLabel.setBounds(new Rectangle(44, 180, 115, 17));
		POPLabel.setBounds(new Rectangle(6, 44, 153, 17));
		POPLabel.setText("Lo pop re chi t\u00E9 dato l'email:");
		POPLabel.setHorizontalTextPosition(SwingConstants.LEADING);
		POPLabel.setHorizontalAlignment(SwingConstants.TRAILING);
		POPLabel.setToolTipText("");
		POPLabel.setAlignmentY(20.0f);
		MailLabel.setAlignmentY(20.0f);
		MailLabel.setToolTipText("");
		MailLabel.setHorizontalAlignment(SwingConstants.TRAILING);
		MailLabel.setHorizontalTextPosition(SwingConstants.LEADING);
		MailLabel.setText("L'indirizzo re posta tuo:");
		MailLabel.setBounds(new Rectangle(25, 17, 134, 17));
		MailField.setBounds(new Rectangle(163, 13, 212, 21));
		ReplayField.setBounds(new Rectangle(163, 122, 212, 21));
		AccNameLabel.setAlignmentY(20.0f);
		AccNameLabel.setToolTipText("");
		AccNameLabel.setHorizontalAlignment(SwingConstants.TRAILING);
		AccNameLabel.setHorizontalTextPosition(SwingConstants.LEADING);
		AccNameLabel.setText("Lo nome ca usi:");
		AccNameLabel.setBounds(new Rectangle(39, 99, 120, 17));
		AccRNamField.setBounds(new Rectangle(163, 149, 212, 21));
		SMTPLabel.setAlignmentY(20.0f);
		SMTPLabel.setToolTipText("");
		SMTPLabel.setHorizontalAlignment(SwingConstants.TRAILING);
		SMTPLabel.setHorizontalTextPosition(SwingConstants.LEADING);
		SMTPLabel.setText("L'Smtp p\u00E9 invi\u00E0 li messaggi:");
		SMTPLabel.setBounds(new Rectangle(0, 71, 159, 17));
		SMTPField.setBounds(new Rectangle(163, 67, 212, 21));
		AccRNameLabel.setAlignmentY(20.0f);
		AccRNameLabel.setToolTipText("");
		AccRNameLabel.setHorizontalAlignment(SwingConstants.TRAILING);
		AccRNameLabel.setHorizontalTextPosition(SwingConstants.LEADING);
		AccRNameLabel.setText("Lo vero nome tuo:");
		AccRNameLabel.setBounds(new Rectangle(44, 153, 115, 17));

		contentPane = (JPanel) getContentPane();
		// With a null layout, position and size come only from setBounds, so a component added
		// without bounds is not visible.
		contentPane.setLayout(null);
		this.setResizable(false);
		// 400x285 is the outer frame size; the panel at (2,1) sized 393x273 fills the content
		// area, and resizing is disabled so these coordinates stay valid.
		this.setSize(new Dimension(400, 285));
		this.setTitle("Settaggio re l'account");
		ReplayLabel.setAlignmentY(20.0f);
		ReplayLabel.setToolTipText("");
		ReplayLabel.setHorizontalAlignment(SwingConstants.TRAILING);
		ReplayLabel.setHorizontalTextPosition(SwingConstants.LEADING);
		ReplayLabel.setText("L'indirizzo re risposta:");
		ReplayLabel.setBounds(new Rectangle(23, 126, 136, 17));
		POPField.setBounds(new Rectangle(163, 40, 212, 21));
		PannelloContenitore.setBounds(new Rectangle(2, 1, 393, 273));
		PannelloContenitore.setLayout(null);
		OkButton.setBounds(new Rectangle(205, 222, 93, 25));
		// mouseClicked fires only for an actual mouse press and release on the button, so
		// activating the buttons from the keyboard does not call these handlers.
		OkButton.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				OkButton_mouseClicked(e);
			}
		});
		OkButton.setToolTipText("Salva e Chiure");
		OkButton.setText("Vabbuono");
		NoButton.setBounds(new Rectangle(302, 222, 75, 25));
		NoButton.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				NoButton_mouseClicked(e);
			}
		});
		NoButton.setToolTipText("Face finta re nienti e Chiure");
		NoButton.setText("Iessi");
		Cancella.setToolTipText("Cancella tutti li campi");
		Cancella.setText("Pulizza");
		// The three buttons share the row at y=222: clear at x=116, confirm at 205, cancel at 302.
		Cancella.setBounds(new Rectangle(116, 222, 84, 25));
		Cancella.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				Cancella_mouseClicked(e);
			}
		});
		// Components go into PannelloContenitore rather than directly into contentPane, so the
		// panel's bounds define the coordinate origin for all of them.
		contentPane.add(PannelloContenitore, null);

		PannelloContenitore.add(MailField, null);
		PannelloContenitore.add(POPField, null);
		PannelloContenitore.add(AccNameField, null);
		PannelloContenitore.add(SMTPField, null);
		PannelloContenitore.add(ReplayField, null);
		PannelloContenitore.add(AccRNamField, null);
		PannelloContenitore.add(AccPassField, null);
		PannelloContenitore.add(NoButton, null);
		PannelloContenitore.add(OkButton, null);

		PannelloContenitore.add(MailLabel, null);
		PannelloContenitore.add(POPLabel, null);
		PannelloContenitore.add(SMTPLabel, null);
		PannelloContenitore.add(AccNameLabel, null);
		PannelloContenitore.add(ReplayLabel, null);
		PannelloContenitore.add(AccRNameLabel, null);
		PannelloContenitore.add(AccPassLabel, null);
		PannelloContenitore.add(Cancella, null);

  }


}
