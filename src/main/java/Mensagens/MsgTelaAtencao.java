package Mensagens;

import java.awt.Frame;

import javax.swing.JOptionPane;

/**
 * Modal warning message with an OK button.
 */
public class MsgTelaAtencao extends MsgTela {

    public MsgTelaAtencao(Frame owner, String texto) {
        super(owner, texto, JOptionPane.WARNING_MESSAGE);
    }
}
