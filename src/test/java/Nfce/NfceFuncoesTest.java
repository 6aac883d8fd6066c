/*
 * Checks static helpers of NfceFuncoes: the payment-form lookup in both directions, the QR code
 * URL built from a note and its config, and the IBS/CBS group tests on a code.
 */
package Nfce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class NfceFuncoesTest {

    @Test
    public void formaPagamentoNosDoisSentidos() {
        assertEquals("03", NfceFuncoes.getFormaPagamento("cartao de credito"));
        assertEquals("Vale Combustivel", NfceFuncoes.getFormaPagamento("13"));
        // The lookup needs the exact lowercase unaccented text; accented or capitalized words give
        // an empty string.
        assertEquals("", NfceFuncoes.getFormaPagamento("Cartão de Crédito"));
    }

    @Test
    public void urlQRCodeXML() throws Exception {
        NfceConfig config = new NfceConfig();
        config.setDanfe_idtoken("000001");
        config.setDanfe_codcsc("CSC123");
        config.setDanfe_urlqrcode("http://q/?");
        Nfce nfce = new Nfce();
        nfce.setNfceConfig(config);
        nfce.setIde_chaNfe("35261211222333000181650010000001231123456780");
        nfce.setIde_tpamb("1");
        nfce.setIde_dhEmi("2026-12-17 10:30:00.0");
        nfce.setDest_cpfcnpj("12345678909");
        nfce.setTotais_vnf(30);
        nfce.setTotais_vicms(1.5);
        nfce.setAut_digVal("abc123=");
        // The expected URL pins the parameter order, the fixed nVersao=100 and two decimals on
        // amounts (30 → 30.00, 1.5 → 1.50); the CSC does not appear in it, only cIdToken.
        assertEquals("http://q/?chNFe=35261211222333000181650010000001231123456780&nVersao=100&tpAmb=1&cDest=12345678909"
                + "&dhEmi=323032362d31322d31375431303a33303a30302d30333a3030&vNF=30.00&vICMS=1.50&digVal=6162633132333d"
                + "&cIdToken=000001&cHashQRCode=1674F07CD9B8C1ED843CB453E8185229DA2660C0", NfceFuncoes.getURlQRCodeXML(nfce));
    }

    @Test
    public void gruposIBSCBS() {
        assertTrue(NfceFuncoes.temGrupoIBSCBS("550"));
        assertFalse(NfceFuncoes.temGrupoIBSCBS("410"));
        // A null code gives false instead of throwing.
        assertFalse(NfceFuncoes.temGrupoIBSCBS(null));
        assertTrue(NfceFuncoes.temGrupoReducao("200"));
        assertFalse(NfceFuncoes.temGrupoReducao("000"));
    }
}
