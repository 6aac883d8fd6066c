/*
 * Drives NfceTelaEmissor directly: one monitor cycle over pending notes, then the search that
 * fills the table from the filter fields. Results are read straight from the nfce and nfcexml rows
 * through BancoTeste.valor.
 */
package Nfce;

import static Nfce.BancoTeste.valor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * A janela do monitor, criada como o main a cria: um ciclo do monitor contra o substituto da
 * SEFAZ (que denega o destinatário 12345678909) e a pesquisa da tela.
 */
public class NfceTelaEmissorTest {

    static String status(int id) throws Exception {
        return valor("select dados_status from nfce where id = ?", id);
    }

    @Test
    public void cicloTransmiteAsPendentes() throws Exception {
        BancoTeste.con();
        int emp = BancoTeste.empresa("11222333000181", "123456");
        // DUAS NOTAS GEMEAS (MESMA CHAVE GUARDADA E MESMO NUMERO): A MAIS NOVA SAI PRIMEIRO
        String chave = String.format("%036d%08d", 0, BancoTeste.rnd.nextInt(100000000));
        int repetida = BancoTeste.nota(emp, chave, "1", null);
        int autorizada = BancoTeste.nota(emp, chave, "1", null);
        // The newer twin gets the older one's number, making the two notes alike in key and
        // number.
        BancoTeste.altera("update nfce set ide_numero = ? where id = ?", valor("select ide_numero from nfce where id = ?", repetida), autorizada);
        int denegada = BancoTeste.nota(emp, null, "1", "12345678909");
        int semAssinatura = BancoTeste.nota(BancoTeste.empresa("11222333000181", "errada"), null, "1", null);
        new NfceTelaEmissor().ciclo();

        assertEquals("Autorizado", status(autorizada));
        // Exactly one stored XML row for the authorized note.
        assertEquals("1", valor("select count(*) from nfcexml where id_nfce = ?", autorizada));
        assertEquals("Denegada", status(denegada));
        // The older twin gets duplicity 204 but stays Pendente rather than taking a final status.
        assertEquals("204", valor("select aut_status from nfce where id = ?", repetida));
        assertTrue(valor("select aut_motivo from nfce where id = ?", repetida).contains("Duplicidade"));
        assertEquals("Pendente", status(repetida));
        assertEquals("Pendente", status(semAssinatura));
        // The note that failed keeps null aut_status and aut_motivo; nothing of the failure is
        // stored on its row.
        assertNull(valor("select aut_status from nfce where id = ?", semAssinatura));
        assertNull(valor("select aut_motivo from nfce where id = ?", semAssinatura));
    }

    @Test
    public void pesquisarPreencheATabelaPelosFiltros() throws Exception {
        BancoTeste.con();
        int emp = BancoTeste.empresa(null, "123456");
        int id = BancoTeste.nota(emp, null, "1", null);
        NfceTelaEmissor tela = new NfceTelaEmissor();
        tela.txtEmpresa.setText(String.valueOf(emp));
        tela.pesquisar();
        assertEquals(1, tela.modelo.getRowCount());
        // Column 0 holds the note number, and listaNfce keeps the notes in the same order as the
        // table rows.
        assertEquals(valor("select ide_numero from nfce where id = ?", id), tela.modelo.getValueAt(0, 0));
        assertEquals(id, tela.listaNfce.get(0).getId());

        tela.cbStatus.setSelectedItem("Autorizado");
        tela.pesquisar();
        // Switching the status filter to Autorizado drops the pending note, so the status combo
        // takes part in the search.
        assertEquals(0, tela.modelo.getRowCount());
    }
}
