package Mensagens;

import java.awt.Frame;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * Modal dialog showing a text with an icon and an OK button that closes it.
 */
class MsgTela extends JDialog {

    MsgTela(Frame owner, String texto, int tipo) {
        super(owner, "Monitor de NFC-e", true);
        JOptionPane pane = new JOptionPane(texto, tipo);
        pane.addPropertyChangeListener(JOptionPane.VALUE_PROPERTY, e -> dispose());
        setContentPane(pane);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        pack();
        setLocationRelativeTo(owner);
    }
}
