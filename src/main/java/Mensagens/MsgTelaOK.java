package Mensagens;

import java.awt.Frame;

import javax.swing.JOptionPane;

/**
 * Modal information message with an OK button.
 */
public class MsgTelaOK extends MsgTela {

    public MsgTelaOK(Frame owner, String texto) {
        super(owner, texto, JOptionPane.INFORMATION_MESSAGE);
    }
}
