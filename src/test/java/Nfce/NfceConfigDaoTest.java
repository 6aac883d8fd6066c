/*
 * Round-trips NFC-e settings through NfceConfigDao: it inserts them, reads them back by company,
 * changes two fields and checks that the update kept the same row id.
 */
package Nfce;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NfceConfigDaoTest {

    @Test
    public void inserirLerAlterar() throws Exception {
        // Called only so the configuration is set before the DAO connects.
        BancoTeste.con();
        int empresa = -1 - BancoTeste.rnd.nextInt(1000000);
        NfceConfigDao dao = new NfceConfigDao();
        NfceConfig c = new NfceConfig();
        c.setId_empresa(empresa);
        c.setCert_codigouf("35");
        c.setCert_senha("123456");
        c.setDanfe_codcsc("CSC123");
        c.setMonitor_delay("30");
        c.setMonitor_modoemissor("1");
        dao.inserir(c);

        NfceConfig lida = dao.getNfceConfig(empresa);
        assertEquals("35", lida.getCert_codigouf());
        assertEquals("123456", lida.getCert_senha());
        assertEquals("CSC123", lida.getDanfe_codcsc());
        assertEquals("1", lida.getMonitor_modoemissor());

        lida.setMonitor_delay("60");
        lida.setCert_codigouf("41");
        dao.alterar(lida);
        NfceConfig alterada = dao.getNfceConfig(empresa);
        assertEquals(lida.getId(), alterada.getId());
        assertEquals("60", alterada.getMonitor_delay());
        assertEquals("41", alterada.getCert_codigouf());
    }
}
