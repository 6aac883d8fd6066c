/*
 * Checks NfceDao on rows that BancoTeste writes to the database: loading one note with its items
 * and payments, filtering the monitor list, and undoing an authorization return whose XML write
 * fails. Each test makes its own company and notes, so the expected counts cover only its own
 * rows.
 */
package Nfce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;

import org.junit.Test;

public class NfceDaoTest {

    private final NfceDao dao = new NfceDao();

    @Test
    public void notaComItensEPagamentos() throws Exception {
        int empresa = BancoTeste.empresa("11222333000181", "123456");
        int id = BancoTeste.nota(empresa, null, "1", "12345678909");
        Nfce nfce = dao.getNfce(id);
        assertEquals("11222333000181", nfce.getEmpresa().getCnpj());
        assertEquals("12345678909", nfce.getDest_cpfcnpj());
        assertEquals(30.0, nfce.getTotais_vnf(), 0);

        ArrayList<NfceDet> det = dao.getListaNfceDet(id);
        assertEquals(2, det.size());
        assertEquals("REFRIGERANTE 2L", det.get(0).getProd_xprod());

        // Payments are fetched by the note's sale id, not by the note id used for the items above.
        ArrayList<NfceFPag> pag = dao.getListaNfceFPag(nfce.getId_venda());
        assertEquals(2, pag.size());
        assertEquals("03", pag.get(1).getFpag_tpag());
        assertEquals(20.0, pag.get(1).getFpag_vpag(), 0);
        assertEquals("123456", pag.get(1).getCart_caut());
    }

    @Test
    public void listaMonitorFiltraEmpresaDataEStatus() throws Exception {
        int empresa = BancoTeste.empresa("11222333000181", "123456");
        int[] ids = new int[3];
        // The last time is midnight after the end date; the expected count of 2 shows the end
        // bound takes in all of 12 January but not the 13th.
        String[] datas = {"2026-01-10 08:00:00", "2026-01-12 23:59:00", "2026-01-13 00:00:00"};
        for (int i = 0; i < 3; i++) {
            ids[i] = BancoTeste.nota(empresa, null, "1", null);
            BancoTeste.altera("update nfce set ide_dhemi = ? where id = ?", datas[i], ids[i]);
        }
        // Adds a note under the company from a second empresa call; the count of 2 below leaves no
        // room for it in the list.
        BancoTeste.nota(BancoTeste.empresa("11222333000181", "123456"), null, "1", null);
        ArrayList<Nfce> lista = dao.getListaNfceMonitor(String.valueOf(empresa), "2026-01-10", "2026-01-12", "Pendente");
        assertEquals(2, lista.size());
        // Newest emission comes first: the 12 January note before the 10 January one.
        assertEquals(ids[1], lista.get(0).getId());
        assertEquals(ids[0], lista.get(1).getId());

        BancoTeste.altera("update nfce set dados_status = 'Autorizado' where id = ?", ids[1]);
        assertEquals(1, dao.getListaNfceMonitor(String.valueOf(empresa), "2026-01-10", "2026-01-12", "Pendente").size());
    }

    @Test
    public void retornoQueFalhaDesfazTudo() throws Exception {
        int id = BancoTeste.nota(BancoTeste.empresa("11222333000181", "123456"), null, "1", null);
        Nfce nfce = dao.getNfce(id);
        nfce.setDados_status("Autorizado");
        nfce.setAut_status("100");
        nfce.setDados_xml("<nfeProc/>");
        // Renaming nfcexml makes the XML write inside alterarRetornoNfceAutorizado fail; the
        // finally puts the table back for later tests, and the swallowed exception lets the
        // asserts run.
        BancoTeste.altera("rename table nfcexml to nfcexml_fora");
        try {
            dao.alterarRetornoNfceAutorizado(nfce);
        } catch (Exception esperada) {
        } finally {
            BancoTeste.altera("rename table nfcexml_fora to nfcexml");
        }
        // Pendente and a null aut_status show the note row was rolled back together with the
        // failed XML write.
        assertEquals("Pendente", BancoTeste.valor("select dados_status from nfce where id = ?", id));
        assertNull(BancoTeste.valor("select aut_status from nfce where id = ?", id));
    }
}
