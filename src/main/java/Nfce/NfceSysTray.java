/*
 * Puts an icon with a popup menu in the desktop system tray for the emitter window held in pai.
 * The menu shows a disabled title with the version, an item that restores that window, and an item
 * that asks for confirmation before removing the icon and calling the window's fechar. The icon
 * and window live in static fields shared by the anonymous listeners. createImage separately loads
 * an image from the class path and returns null when it is not found.
 */
package Nfce;

import CyroDor.CyroDor;

import java.awt.AWTException;
import java.awt.Frame;
import java.awt.Image;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.SystemTray;
import java.awt.TrayIcon;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

/**
 * Classe destinada a manuseio, criação e configuração do SysTray
 */
public class NfceSysTray {

    /*
     * Propriedades.
     */
    public static TrayIcon trayIcon = null;
    /**
     * Read once at class initialization, so NfceTelaEmissor.nfceTelaEmissor must already be
     * assigned by then or pai stays null.
     */
    public static NfceTelaEmissor pai = NfceTelaEmissor.nfceTelaEmissor;

    /**
     * Construtor.
     */
    NfceSysTray() {
        // The constructor only builds the tray, so each new instance adds another icon and
        // overwrites the static trayIcon.
        criaAreaNotificacao();
    }

    /*
     * Método para criação da área de notificação (onde tem o relógio).
     */
    static void criaAreaNotificacao() {
        // Without tray support the method returns before trayIcon is assigned, leaving it null.
        if (!SystemTray.isSupported()) {
            System.out.println("Não da pra fazer, nem tenta!");
            return;
        }

        PopupMenu pop = new PopupMenu();
        final SystemTray tray = SystemTray.getSystemTray();
        String icoPath = "icoSysTrayNFCe.png";
        // This ImageIcon constructor reads a file path relative to the working directory, unlike
        // createImage, which looks on the class path.
        trayIcon = new TrayIcon(new ImageIcon(icoPath, "omt").getImage(), "<<< Acme Monitor de NFC-e >>>");
        trayIcon.setImageAutoSize(true);

        MenuItem item_1 = new MenuItem("     Acme Monitor NFC-e - " + CyroDor.getVersao());
        MenuItem item_2 = new MenuItem("Abrir");
        MenuItem item_3 = new MenuItem("Fechar (Não Recomendável)");

        item_1.setEnabled(false);

        pop.add(item_1);
        pop.addSeparator();
        pop.add(item_2);
        pop.add(item_3);

        trayIcon.setPopupMenu(pop);

        // If adding fails the method returns before any listener is attached.
        try {
            tray.add(trayIcon);
        } catch (AWTException e) {
            System.out.println("Não deu pra fazer isso...");
            return;
        }

        /*
         * Listeners (ações para os itens).
         */
        item_2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                try {
                    pai.setVisible(true);
                    // Frame.NORMAL brings the window back from a minimized state after making it
                    // visible.
                    pai.setExtendedState(Frame.NORMAL);
                } catch (Throwable ex) {
                    ex.printStackTrace();
                }
            }
        });

        item_3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {

                // While ligado is true the dialog warns that a transmission is running; both
                // branches then run the same shutdown steps.
                if (NfceTelaEmissor.ligado) {
                    int opUsuario = JOptionPane.showConfirmDialog(null, "Monitor de NFC-e neste momento está em processo de transmissão\nDeseja realmente fechar mesmo assim (não recomendado) ?", "Monitor de NFC-e", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
                    if (opUsuario == JOptionPane.YES_OPTION) {
                        try {
                            // The icon is removed, finalize is called on the stored instance,
                            // trayIcon is cleared and the window is closed; a Throwable at any
                            // step is logged at SEVERE and skips the steps after it.
                            tray.remove(trayIcon);
                            NfceTelaEmissor.nfceSysTray.finalize();
                            trayIcon = null;
                            pai.fechar();
                        } catch (Throwable ex) {
                            Logger.getLogger(NfceSysTray.class.getName()).log(Level.SEVERE, null, ex);
                        }
                    }
                } else {
                    int opUsuario = JOptionPane.showConfirmDialog(null, "Deseja realmente finalizar monitor de NFC-e ?", "Monitor de NFC-e", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
                    if (opUsuario == JOptionPane.YES_OPTION) {
                        try {
                            tray.remove(trayIcon);
                            NfceTelaEmissor.nfceSysTray.finalize();
                            trayIcon = null;
                            pai.fechar();
                        } catch (Throwable ex) {
                            Logger.getLogger(NfceSysTray.class.getName()).log(Level.SEVERE, null, ex);
                        }
                    }
                }
            }
        });
    }

    /**
     * Retorna a imagem carregada do recurso indicado.
     *
     * @param path = caminho do icone
     * @param description = descrição
     */
    protected static Image createImage(String path, String description) {
        // A path without a leading slash resolves relative to the Nfce package.
        URL imageURL = NfceSysTray.class.getResource(path);

        if (imageURL == null) {
            System.err.println("Caminho nao encontrado: " + path);
            return null;
        } else {
            return (new ImageIcon(imageURL, description)).getImage();
        }
    }
}
