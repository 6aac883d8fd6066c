/*
 * Runs the NFC-e monitor: a window that lists notes from the database, filtered by company, date
 * range and status, and a background loop that transmits each pending note and stores the outcome.
 * The three buttons go through botao, so any exception from pesquisar, consultar or recuperar
 * becomes a warning dialog. pesquisar fills the table rows and listaNfce in the same order, so a
 * selected row index finds its Nfce. The monitor thread runs ciclo off the Swing thread and hands
 * label text and the table refresh back through SwingUtilities.invokeLater. main must set the
 * configuration before building the frame, because the field initializers read it.
 */
package Nfce;

import Configuracao.Config;

import CyroDor.CyroDor;

import Mensagens.MsgTelaAtencao;
import Mensagens.MsgTelaOK;

import Util.VerificaNet;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

/**
 * Monitor de NFC-e: o início do programa, o monitor das notas pendentes e a tela.
 */
public class NfceTelaEmissor extends JFrame {

    public static NfceTelaEmissor nfceTelaEmissor;
    /**
     * Set true once the connection check in ciclo passes, and set false again when that cycle
     * ends, whether it succeeded or failed.
     */
    public static boolean ligado;
    public static NfceSysTray nfceSysTray;

    /**
     * The filter defaults are the configured company and today's date in ISO form (yyyy-MM-dd) for
     * both ends of the range.
     */
    JTextField txtEmpresa = new JTextField(String.valueOf(CyroDor.getConfig().getId_empresa()), 4);
    JTextField txtDataInicial = new JTextField(LocalDate.now().toString(), 8);
    JTextField txtDataFinal = new JTextField(LocalDate.now().toString(), 8);
    JComboBox<String> cbStatus = new JComboBox<>(new String[]{"Pendente", "Autorizado", "Denegada"});
    /**
     * The column order must match the array built in pesquisar.
     */
    DefaultTableModel modelo = new DefaultTableModel(new String[]{"Número", "Série", "Emissão", "Tipo Emissão",
            "Chave", "Valor", "Status", "Motivo", "Protocolo"}, 0);
    JTable tabela = new JTable(modelo);
    JLabel lblStatus = new JLabel(" ");
    /**
     * Kept parallel to the table rows; selecionada depends on row i of the view being element i of
     * this list.
     */
    List<Nfce> listaNfce = new ArrayList<>();

    /**
     * Lets method references that throw checked exceptions serve as button actions.
     */
    private interface Acao {
        void executar() throws Exception;
    }

    public NfceTelaEmissor() {
        super("Monitor de NFC-e " + CyroDor.getVersao());
        JPanel filtros = new JPanel(new FlowLayout(FlowLayout.LEFT));
        for (JComponent c : new JComponent[]{new JLabel("Empresa:"), txtEmpresa, new JLabel("Data inicial:"), txtDataInicial,
                new JLabel("Data final:"), txtDataFinal, new JLabel("Status:"), cbStatus, botao("Pesquisar", this::pesquisar)}) {
            filtros.add(c);
        }

        JPanel botoes = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        botoes.add(botao("Consultar", this::consultar));
        botoes.add(botao("Recuperar", this::recuperar));
        JPanel rodape = new JPanel(new BorderLayout());
        rodape.add(lblStatus, BorderLayout.CENTER);
        rodape.add(botoes, BorderLayout.EAST);

        // With no editor for Object, the class DefaultTableModel reports for every column, cells
        // cannot be edited.
        tabela.setDefaultEditor(Object.class, null);
        add(filtros, BorderLayout.NORTH);
        add(new JScrollPane(tabela), BorderLayout.CENTER);
        add(rodape, BorderLayout.SOUTH);
        setSize(1100, 500);
        setLocationRelativeTo(null);
    }

    private JButton botao(String texto, Acao acao) {
        JButton bt = new JButton(texto);
        bt.addActionListener(e -> {
            try {
                acao.executar();
            } catch (Exception ex) {
                new MsgTelaAtencao(this, ex.getMessage()).setVisible(true);
            }
        });
        return bt;
    }

    void pesquisar() throws Exception {
        // Replaces the list before clearing the rows, so the list and the table are rebuilt
        // together from the same query.
        listaNfce = new NfceDao().getListaNfceMonitor(txtEmpresa.getText(), txtDataInicial.getText(),
                txtDataFinal.getText(), (String) cbStatus.getSelectedItem());
        modelo.setRowCount(0);
        for (Nfce n : listaNfce) {
            modelo.addRow(new Object[]{n.getIde_numero(), n.getIde_serie(), n.getIde_dhEmi(), n.getIde_tpEmis(),
                    n.getIde_chaNfe(), n.getTotais_vnf(), n.getDados_status(), n.getAut_motivo(), n.getAut_protocolo()});
        }
    }

    private Nfce selecionada() throws Exception {
        if (tabela.getSelectedRow() < 0) {
            throw new Exception("Selecione uma NFC-e na lista.");
        }
        // Uses the view index directly; this holds only while the table has no row sorter.
        return listaNfce.get(tabela.getSelectedRow());
    }

    void consultar() throws Exception {
        Nfce nfce = selecionada();
        // The note's settings are loaded from its own company, not from the filter field.
        nfce.setNfceConfig(new NfceConfigDao().getNfceConfig(nfce.getId_empresa()));
        new NfceProcessos().consultar(nfce);
    }

    void recuperar() throws Exception {
        NfceDao dao = new NfceDao();
        // Reloads the note by id instead of using the list copy, then attaches items, payments
        // (found by id_venda) and settings before the SEFAZ calls.
        Nfce nfce = dao.getNfce(selecionada().getId());
        nfce.setListaDet(dao.getListaNfceDet(nfce.getId()));
        nfce.setListaFPag(dao.getListaNfceFPag(nfce.getId_venda()));
        nfce.setNfceConfig(new NfceConfigDao().getNfceConfig(nfce.getId_empresa()));
        NfceProcessos processos = new NfceProcessos();
        processos.getChaveAcessoSefaz(nfce);
        processos.receupararXml(nfce);
        if ("Autorizado".equals(nfce.getDados_status())) {
            dao.alterarRetornoNfceRecuperada(nfce);
            new MsgTelaOK(this, "NFC-e recuperada.\n" + nfce.getAut_status() + "\n" + nfce.getAut_motivo()).setVisible(true);
        } else {
            new MsgTelaAtencao(this, nfce.getAut_status() + "\n" + nfce.getAut_motivo()).setVisible(true);
        }
        // Refreshes the list, which also clears the selection.
        pesquisar();
    }

    void ciclo() {
        String msg;
        try {
            VerificaNet net = new VerificaNet();
            net.start();
            // join makes the connection check synchronous on the monitor thread.
            net.join();
            if (net.isVal()) {
                ligado = true;
                msg = "Nenhuma NFC-e pendente";
                for (Nfce nfce : new NfceDao().getListaNfce()) {
                    // msg keeps only the last note's result; with no pending notes it stays
                    // "Nenhuma NFC-e pendente".
                    msg = transmitir(nfce);
                    status(msg);
                }
            } else {
                msg = "Sem conexão com a internet";
            }
        } catch (Exception ex) {
            msg = ex.getMessage();
        }
        ligado = false;
        // The lambda needs an effectively final copy of msg.
        String ultima = msg;
        SwingUtilities.invokeLater(() -> {
            try {
                pesquisar();
                lblStatus.setText(ultima);
            } catch (Exception ex) {
                lblStatus.setText(ex.getMessage());
            }
        });
    }

    private String transmitir(Nfce nfce) {
        String msg = "NFC-e " + nfce.getIde_numero() + ": ";
        try {
            NfceDao dao = new NfceDao();
            if (new NfceProcessos().transmitirMonitor(nfce)) {
                dao.alterarRetornoNfceAutorizado(nfce);
            } else if (Arrays.asList("110", "301", "302").contains(nfce.getAut_status())) {
                nfce.setDados_status("Denegada");
                dao.alterarRetornoNfceDenegada(nfce);
            } else if (nfce.getAut_status() != null) {
                dao.alterarRetornoNfceRejeitada(nfce);
            }
            // For example, number 123 with status "302" and reason X gives "NFC-e 123: 302 - X";
            // with a null status it is "NFC-e 123: X".
            return msg + (nfce.getAut_status() == null ? "" : nfce.getAut_status() + " - ") + nfce.getAut_motivo();
        } catch (Exception ex) {
            ex.printStackTrace();
            // The error becomes the message, so one failing note does not stop the loop in ciclo.
            return msg + ex.getMessage();
        }
    }

    private void status(String msg) {
        SwingUtilities.invokeLater(() -> lblStatus.setText(msg));
    }

    private void monitorar() {
        new Thread(() -> {
            while (true) {
                ciclo();
                // Falls back to 60 seconds when the settings cannot be read or monitor_delay is
                // not an integer.
                int espera = 60;
                try {
                    // Reads the delay for the configured company, not the one typed in the filter;
                    // "30" gives a 30000 ms sleep.
                    espera = Integer.parseInt(new NfceConfigDao().getNfceConfig(CyroDor.getConfig().getId_empresa()).getMonitor_delay());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                try {
                    Thread.sleep(espera * 1000L);
                } catch (InterruptedException ex) {
                    // Interruption is the only way this loop ends on its own.
                    return;
                }
            }
        }).start();
    }

    public void fechar() {
        System.exit(0);
    }

    public static void main(String[] args) throws Exception {
        // Must come first: the frame's field initializers and the directory setup both read this
        // configuration.
        CyroDor.setConfig(new Config());
        NfceFuncoes.diretorios();
        // ANTES DE TOCAR NO SYSTRAY, QUE LE nfceTelaEmissor AO CARREGAR
        nfceTelaEmissor = new NfceTelaEmissor();
        nfceSysTray = new NfceSysTray();
        // Closing only hides the window when a tray icon exists; without one, closing ends the
        // program.
        nfceTelaEmissor.setDefaultCloseOperation(NfceSysTray.trayIcon != null ? HIDE_ON_CLOSE : EXIT_ON_CLOSE);
        nfceTelaEmissor.setVisible(true);
        nfceTelaEmissor.monitorar();
    }
}
